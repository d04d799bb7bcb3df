/*
 * Shows a table-info strip over a background: four caption and value pairs (max blind, max chaal,
 * boot amount, max pot) and a hint label. The constructor builds every label hidden except the
 * hint, sets the captions to their text keys and sets each value to a single space. Callers pass
 * the amounts to setAmounts, then call updateVisibility. That call shows or hides the strip,
 * toggles the hint and reruns layoutLabels, so positions follow the current text widths.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.config.GameConfig;
import app.lobby.GamePlayScreen;
import app.ui.PlayerView.PlayerState;

public class TableInfoPanel extends Group {

    /**
     * Taken from GamePlayScreen.tableSkin, which must be loaded before a panel is constructed.
     */
    private Skin skin;
    private Image background;
    /**
     * Visible from construction; only updateVisibility changes it, based on isOpen.
     */
    IconLabel hintLabel;

    private IconLabel maxBlindLabel = null;
    private IconLabel maxChaalLabel = null;
    private IconLabel bootAmountLabel = null;
    private IconLabel maxPotLabel = null;


    private IconLabel maxBlindAmountLabel= null;
    private IconLabel maxChaalAmountLabel = null;
    private IconLabel bootAmountValueLabel = null;
    private IconLabel maxPotAmountLabel = null;
	
	public TableInfoPanel(float width, float height) {
        this.setSize(width, height);

        skin = GamePlayScreen.tableSkin;
        
        
        buildLayout(width, height);
    }
	
	private void buildLayout(float width, float height){

        // The background fills the whole panel and starts hidden, like the labels.
        background = new Image(skin.getDrawable("playeractioninfopopup"));
        background.setSize(width, height);
        addActor(background);
        background.setVisible(false);

        // Captions use white, and amounts use the orange style; the amount labels also get the
        // same colour as a hex string.
        LabelStyle needStyle = new LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        LabelStyle szStyle = new LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("fca600"));

        //for MaxBlind text
        maxBlindLabel = new IconLabel("",needStyle);
        maxBlindLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        maxBlindLabel.setAlignment(Align.left);
        maxBlindLabel.setName("maxBlind");
        addActor(maxBlindLabel);
        maxBlindLabel.setVisible(false);

      //for MaxChaal text
        maxChaalLabel = new IconLabel("",needStyle);
        maxChaalLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        maxChaalLabel.setAlignment(Align.left);
        maxChaalLabel.setName("maxChaal");
        addActor(maxChaalLabel);
        maxChaalLabel.setVisible(false);

        //for BootAmount text
        bootAmountLabel = new IconLabel("",needStyle);
        bootAmountLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        bootAmountLabel.setAlignment(Align.left);
        bootAmountLabel.setName("bootAmountText");
        addActor(bootAmountLabel);
        bootAmountLabel.setVisible(false);

      //for MaxPot text
        maxPotLabel = new IconLabel("",needStyle);
        maxPotLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        maxPotLabel.setAlignment(Align.left);
        maxPotLabel.setName("maxPot");
        addActor(maxPotLabel);
        maxPotLabel.setVisible(false);

        //for MaxBlind amount
        maxBlindAmountLabel = new IconLabel("",szStyle);
        maxBlindAmountLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        maxBlindAmountLabel.setAlignment(Align.left);
        maxBlindAmountLabel.setSubtitle("Roboto-Medium_0.ttf");
        maxBlindAmountLabel.setHexColor("#fca600");
        maxBlindAmountLabel.setName("maxBlindAmount");
        addActor(maxBlindAmountLabel);
        maxBlindAmountLabel.setVisible(false);


      //for MaxChaal amount
        maxChaalAmountLabel = new IconLabel("",szStyle);
        maxChaalAmountLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        maxChaalAmountLabel.setAlignment(Align.left);
        maxChaalAmountLabel.setSubtitle("Roboto-Medium_0.ttf");
        maxChaalAmountLabel.setHexColor("#fca600");
        maxChaalAmountLabel.setName("maxChaalAmount");
        addActor(maxChaalAmountLabel);
        maxChaalAmountLabel.setVisible(false);


      //for BootAmount amount
        bootAmountValueLabel = new IconLabel("", szStyle);
        bootAmountValueLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        bootAmountValueLabel.setAlignment(Align.left);
        bootAmountValueLabel.setSubtitle("Roboto-Medium_0.ttf");
        bootAmountValueLabel.setHexColor("#fca600");
        bootAmountValueLabel.setName("bootAmount");
        addActor(bootAmountValueLabel);
        bootAmountValueLabel.setVisible(false);

      //for MaxPot amount
        maxPotAmountLabel = new IconLabel("", szStyle);
        maxPotAmountLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        maxPotAmountLabel.setAlignment(Align.left);
        maxPotAmountLabel.setSubtitle("Roboto-Medium_0.ttf");
        maxPotAmountLabel.setHexColor("#fca600");
        maxPotAmountLabel.setName("maxPotAmount");
        addActor(maxPotAmountLabel);
        maxPotAmountLabel.setVisible(false);

        // Runs after all eight labels exist, so both null checks in setAmounts pass and the
        // captions receive their text keys here.
        setAmounts(" "," "," "," ");

        LabelStyle hintStyle = new LabelStyle(GamePlayScreen.hintFont.getFont(), Color.valueOf("FFA626"));
        hintLabel = new IconLabel("@###gametable_text1",hintStyle);
        hintLabel.setHexColor("#FFA626");
        hintLabel.setFontSize(GamePlayScreen.hintFont.getSize());
        addActor(hintLabel);

        // Right-aligned 45 units in from the right edge and centred vertically; layoutLabels
        // repeats this placement.
        hintLabel.setPosition(getWidth()-(hintLabel.getWidth()+45),getHeight()/2.0f-hintLabel.getHeight()/2.0f);



    }


    /**
     * Each group of four is written only when all four of its labels exist. The captions are reset
     * to the same keys on every call, and the values are shown as given. Nothing is repositioned
     * here, so call layoutLabels afterwards.
     */
    public void setAmounts(String maxblind, String maxChaal, String bootAmount, String maxPot){
            if(maxBlindLabel != null && maxChaalLabel != null && bootAmountLabel != null && maxPotLabel != null) {
                maxBlindLabel.setText("@###gametable_info_maxblind");
                maxChaalLabel.setText("@###game_table_info_maxchaal");
                bootAmountLabel.setText("@###gametable_info_bootamount");
                maxPotLabel.setText("@###game_table_info_maxpot");
            }

            if(maxBlindAmountLabel != null && maxChaalAmountLabel != null && bootAmountValueLabel != null && maxPotAmountLabel != null) {
                maxBlindAmountLabel.setText(""+maxblind);
                maxChaalAmountLabel.setText(""+maxChaal);
                bootAmountValueLabel.setText(""+bootAmount);
                maxPotAmountLabel.setText(""+maxPot);
            }

    }


    /**
     * Lays the pairs out in two columns and two rows: captions at x 60 and 295, the top row 10
     * units under the top edge and the bottom row at y 10. pack() first sizes each label to its
     * current text, so each amount can start exactly where its caption ends.
     */
    public void layoutLabels(){
            maxBlindLabel.pack();
            maxBlindLabel.setPosition(60,getHeight() - maxBlindLabel.getHeight() - 10);



            maxChaalLabel.pack();
            maxChaalLabel.setPosition(60,10);

            bootAmountLabel.pack();
            bootAmountLabel.setPosition(295,getHeight() - bootAmountLabel.getHeight() - 10);

            maxPotLabel.pack();
            maxPotLabel.setPosition(295,10);

            maxBlindAmountLabel.pack();
            // The amount sits flush against the right end of its caption, on the same y.
            maxBlindAmountLabel.setPosition(maxBlindLabel.getX() + maxBlindLabel.getWidth(), maxBlindLabel.getY());

            maxChaalAmountLabel.pack();
            maxChaalAmountLabel.setPosition(maxChaalLabel.getX() + maxChaalLabel.getWidth(), maxChaalLabel.getY());

            bootAmountValueLabel.pack();
            bootAmountValueLabel.setPosition(bootAmountLabel.getX() + bootAmountLabel.getWidth(), bootAmountLabel.getY());

            maxPotAmountLabel.pack();
            maxPotAmountLabel.setPosition(maxPotLabel.getX() + maxPotLabel.getWidth(), maxPotLabel.getY());




            // The top-row captions get a y offset 14 greater than the bottom-row captions; all
            // four share the same -13 x offset.
            maxBlindLabel.setOffset(-13f, 14f);
            maxChaalLabel.setOffset(-13f, 0f);
            bootAmountLabel.setOffset(-13f, 14f);
            maxPotLabel.setOffset(-13f, 0f);

            // amounts are shifted differently depending on the configured state
            if(GameConfig.getState()>0){
                // For example, a caption at x 60 that is 100 wide puts its amount at 160. When the
                // state is above 0 the amount moves to 140 and top-row amounts also rise 16;
                // otherwise it moves to 170 with no vertical change.
                maxBlindAmountLabel.setPosition(maxBlindAmountLabel.getX()-20, maxBlindAmountLabel.getY()+16);
                maxChaalAmountLabel.setPosition(maxChaalAmountLabel.getX()-20, maxChaalAmountLabel.getY());
                bootAmountValueLabel.setPosition(bootAmountValueLabel.getX()-20, bootAmountValueLabel.getY()+16);
                maxPotAmountLabel.setPosition(maxPotAmountLabel.getX()-20, maxPotAmountLabel.getY());

            }
            else {
                maxBlindAmountLabel.setPosition(maxBlindAmountLabel.getX()+10, maxBlindAmountLabel.getY());
                maxChaalAmountLabel.setPosition(maxChaalAmountLabel.getX()+10, maxChaalAmountLabel.getY());
                bootAmountValueLabel.setPosition(bootAmountValueLabel.getX()+10, bootAmountValueLabel.getY());
                maxPotAmountLabel.setPosition(maxPotAmountLabel.getX() + 10, maxPotAmountLabel.getY());
            }

        // Same anchor as in buildLayout, recomputed from the hint's current size.
        hintLabel.setPosition(getWidth()-(hintLabel.getWidth()+45),getHeight()/2.0f-hintLabel.getHeight()/2.0f);

    }





    /**
     * PACKED and JOINED force the strip visible whatever haveToShow says. The hint is shown only
     * when isOpen is false, independent of the strip, and every call ends with a full layoutLabels
     * pass.
     */
    public void updateVisibility(boolean haveToShow, PlayerState status, boolean isOpen) {
        if (status == PlayerState.PACKED || status == PlayerState.JOINED){
            haveToShow = true;
        }

        // The null checks let this run even when the layout was only partly built.
        if (background != null){
            background.setVisible(haveToShow);
        }

        if (maxBlindLabel != null)
            maxBlindLabel.setVisible(haveToShow);

        if (maxChaalLabel != null)
            maxChaalLabel.setVisible(haveToShow);

        if (bootAmountLabel != null)
            bootAmountLabel.setVisible(haveToShow);


        if (maxPotLabel != null)
            maxPotLabel.setVisible(haveToShow);

        if (maxBlindAmountLabel != null)
            maxBlindAmountLabel.setVisible(haveToShow);

        if (maxChaalAmountLabel != null)
            maxChaalAmountLabel.setVisible(haveToShow);

        if (bootAmountValueLabel != null)
            bootAmountValueLabel.setVisible(haveToShow);

        if (maxPotAmountLabel != null)
            maxPotAmountLabel.setVisible(haveToShow);

        if (hintLabel != null){
            if(!isOpen)
                hintLabel.setVisible(true);
            else
                hintLabel.setVisible(false);
        }


        layoutLabels();
    }
	
}
