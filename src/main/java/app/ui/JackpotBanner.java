/*
 * Builds a jackpot banner group: a titled background label, a counting amount label wrapped in its
 * own sub-group, and a help button. The constructor takes its skin from GamePlayScreen.tableSkin,
 * builds the children through init and buildLayout, then positions the group. setJackpotId drives
 * the counting label that buildLayout creates, so it only works after construction.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.CountingLabel;

public class JackpotBanner extends Group{


    private Group labelGroup;
    private String jackpotId;
    private CountingLabel jackpotLabel;
    Skin skin =null;
    private TextLabel titleLabel=null;

    public JackpotBanner()
	{
        skin = GamePlayScreen.tableSkin;
        init();
        // Centres the banner horizontally in the design area and aligns its top with the top edge,
        // using this group's own size as it stands after the children are added.
        setPosition(GameHelper.designWidth/2-getWidth()/2, GameHelper.designHeight-getHeight());

    }

    private void buildLayout() {

        titleLabel = new TextLabel(skin.getDrawable("jack_pot_bg"));
        titleLabel.setSize(349.80002f,37.620003f);
        titleLabel.setPosition(this.getWidth()/2 - titleLabel.getWidth()/2,this.getHeight()/2-titleLabel.getHeight());
        this.addActor(titleLabel);
        titleLabel.setAlign(GameConfig.STATE_17);
        titleLabel.setTag("Roboto-Medium_0.ttf");
        titleLabel.setFontSize(28);
        titleLabel.setText("@###jackpottext");
        titleLabel.setOffset(-102f,4.5f);

        Label.LabelStyle labelStyle=new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(),Color.WHITE);

        jackpotLabel=new CountingLabel("",labelStyle);
        jackpotLabel.pack();
        jackpotLabel.setAnchor(0,0);
        labelGroup=new Group();
        labelGroup.addActor(jackpotLabel);
        this.addActor(labelGroup);
        // Places the amount 215 units right of and 22 units above the title label's origin, so the
        // title must already be positioned when this runs.
        labelGroup.setPosition(titleLabel.getX()+215f,titleLabel.getY()+22f);
        // Added last because createHelpButton reads titleLabel's position and size.
        this.addActor(createHelpButton());



	}

	private void init()
	{
        buildLayout();
		
	}

    private Button createHelpButton()
    {

        Button helpButton = GameHelper.createButton("jhtlp_btn_normal", "jhelp_btn_highlight", skin);
        helpButton.setSize(33,33);
        // Right-aligns the 33-unit button inside the title label: x is the title's x plus its
        // width minus 33, and y is 3 above the title's bottom.
        helpButton.setPosition(titleLabel.getX()+titleLabel.getWidth()-helpButton.getWidth(),titleLabel.getY()+3);
        helpButton.addListener(new ClickListener()
        {


            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentScreen().postMessage("jackpotHelp", null);
            }
        });
        return helpButton;

    }

    public void setJackpotId(String jackpotId) {

        this.jackpotId = jackpotId;
        Long jackpot= Long.parseLong(jackpotId);
        jackpotLabel.compact=true;
        // Counts on from the label's previous end value to the new amount instead of restarting
        // from zero; a non-numeric id makes parseLong throw NumberFormatException after the field
        // is stored but before the label changes.
        jackpotLabel.setRange(jackpotLabel.getEndValue(),jackpot);
        jackpotLabel.start();

    }
}
