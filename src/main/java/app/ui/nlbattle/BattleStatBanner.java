/*
 * Shows a banner beside an anchor button: a background, a text label on it and a close button on
 * its top-right corner, all laid out once in the constructor and left hidden. Code elsewhere must
 * call setVisible(true) to show it. act then hides it after five seconds of visible time, and the
 * close button hides it sooner; both paths reset elapsed, so the next showing gets the full five
 * seconds.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.LocalizedButton;
import app.ui.TextLabel;
import app.lobby.GameHelper;

public class BattleStatBanner extends Group {

    Skin skin;
    LocalizedButton anchorButton;
    float elapsed;

    public BattleStatBanner(Skin skin, LocalizedButton anchorButton){
        this.skin = skin;
        this.anchorButton = anchorButton;

        buildContent();
    }

    private void buildContent(){

        Image bg = new Image(skin.getDrawable("nlb"));
        bg.setSize(328.68002f,89.100006f);
        // The anchor's position is read once here, so moving the anchor later does not move the
        // banner.
        bg.setPosition(anchorButton.getX()+anchorButton.getWidth()-15f,anchorButton.getY()-17f);
        addActor(bg);

        TextLabel name = new TextLabel();
        name.setText("@###nlb_battle_stat_announ");
        name.setPosition(bg.getX()+bg.getWidth()/2+5f,bg.getY()+bg.getHeight()/2-5f);
        addActor(name);

        Button closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeBtn.setSize(39f, 39f);
        // 0.6 of the 39-unit button sits inside the corner, so about 15.6 units overhang the top
        // and right edges.
        closeBtn.setPosition(bg.getX()+bg.getWidth() - 0.6f * closeBtn.getWidth(),
                bg.getY()+bg.getHeight() - 0.6f * closeBtn.getHeight() );
        addActor(closeBtn);
        closeBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                setVisible(false);
                elapsed = 0;
            }
        });

        setVisible(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(isVisible()){
            // Time counts only while the banner is visible. elapsed is reset on the timeout and
            // when the close button hides the banner.
            elapsed+=delta;
            if(elapsed>5)
            {
                setVisible(false);
                elapsed = 0;
            }
        }
    }
}
