/*
 * Explains inviting contacts as a list of star-marked localized entries under a header, with an
 * okay button that just closes the popup. The constructor order matters. createBackground sizes
 * content through sizeContent. The header reads popupBackground, the info texts read content's
 * height, and the button reads content's width. The six stars stack downward from 75% of content's
 * height, and each entry's labels are placed from its star after all labels exist. Those positions
 * are set only when GameConfig.getState() is 0 or 1.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;

public class InviteContactsPopup extends BasePopup {
    Image popupBackground;
    Label.LabelStyle starStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("ffb400"));

    public InviteContactsPopup(Skin skin) {
        super(skin);
        createBackground();
        createHeader();
        createInfoTexts();
        createOkayButton();
    }

    private void createOkayButton(){
        LocalizedButton okayBtn = GameHelper.createCustomButton("greenbutton","greenbutton_sel",skin);
        // The button is 127.38 wide, so with content 839.52 wide it lands at x = 419.76 - 63.69 =
        // 356.07.
        okayBtn.setSize(127.380005f, 59.4f);
        okayBtn.setOffset(0,5);
        okayBtn.setText("@###okay_button");
        okayBtn.setPosition((content.getWidth() /2f) - (okayBtn.getWidth()/2f), 10);
        okayBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(okayBtn);
    }

    private void createBackground(){
        popupBackground = new Image(skin.getDrawable("sub_popup_bg"));
        popupBackground.setSize(839.52f,461.34003f);
        content.addActor(popupBackground);
        // Sets the content to 839.52 x 461.34, which later steps use for layout.
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
    }

    private void createInfoTexts(){
        Label.LabelStyle starStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("ffffff"));

        // Star x is 30 when state is 0 and 25 for any other state.
        int starX = (GameConfig.state == 0 ? 30 : 25);

        Actor star = new Label("*", starStyle);
        star.setX(starX);
        // First star at 461.34 * 0.75 = 346.0. The next stars follow at 286.0, 226.0, 166.0, 131.0
        // and 71.0.
        star.setY((content.getHeight()) * 0.75f);
        content.addActor(star);
        TextLabel contactsInfo = new TextLabel();
        contactsInfo.setText("@###invite_contacts_info1");
        content.addActor(contactsInfo);
        TextLabel contactsInfo2 = new TextLabel();
        contactsInfo2.setText("@###invite_contacts_info12");
        content.addActor(contactsInfo2);

        Actor star1 = new Label("*", starStyle);
        star1.setX(starX);
        star1.setY(star.getY() - 60);
        content.addActor(star1);
        TextLabel contactsInfo21 = new TextLabel();
        contactsInfo21.setText("@###invite_contacts_info2");
        content.addActor(contactsInfo21);
        TextLabel contactsInfo3 = new TextLabel();
        contactsInfo3.setText("@###invite_contacts_info22");
        content.addActor(contactsInfo3);

        Actor star2 = new Label("*", starStyle);
        star2.setX(starX);
        star2.setY(star1.getY() - 60);
        content.addActor(star2);
        TextLabel contactsInfo4 = new TextLabel();
        contactsInfo4.setText("@###invite_contacts_info3");
        content.addActor(contactsInfo4);
        TextLabel contactsInfo5 = new TextLabel();
        contactsInfo5.setText("@###invite_contacts_info32");
        content.addActor(contactsInfo5);

        Actor star3 = new Label("*", starStyle);
        star3.setX(starX);
        star3.setY(star2.getY() - 60);
        content.addActor(star3);
        TextLabel contactsInfo6 = new TextLabel();
        contactsInfo6.setText("@###invite_contacts_info4");
        content.addActor(contactsInfo6);

        Actor star4 = new Label("*", starStyle);
        star4.setX(starX);
        // This gap is 35 instead of 60 because the entry under star3 has a single label, while the
        // entries above it have two.
        star4.setY(star3.getY() - 35);
        content.addActor(star4);
        TextLabel contactsInfo7 = new TextLabel();
        contactsInfo7.setText("@###invite_contacts_info5");
        content.addActor(contactsInfo7);
        TextLabel contactsInfo8 = new TextLabel();
        contactsInfo8.setText("@###invite_contacts_info52");
        content.addActor(contactsInfo8);

        Actor star5 = new Label("*", starStyle);
        star5.setX(starX);
        star5.setY(star4.getY() - 60);
        content.addActor(star5);
        TextLabel contactsInfo11 = new TextLabel();
        contactsInfo11.setText("@###invite_contacts_info6");
        content.addActor(contactsInfo11);

        // The positions are computed after setText so that getDrawWidth reflects each label's
        // text. For a state other than 0 or 1, every info label stays at its default position.
        if(GameConfig.getState() == 0){
            // x is 30 plus half the label's draw width. y is the star's y plus 70% of the height
            // difference between star and label: for a star 30 high and a label 20 high, y = 346.0
            // + 7 = 353.0.
            contactsInfo.setPosition( (contactsInfo.getDrawWidth()/2f) + 30, star.getY() + (star.getHeight() - contactsInfo.getHeight()) * 0.7f);
            // The second line takes its x from the first line's draw width scaled by 0.15, not
            // from its own width, and sits 25 units below the first line.
            contactsInfo2.setPosition((contactsInfo.getDrawWidth() * 0.15f) + 30, contactsInfo.getY() - 25);
            contactsInfo21.setPosition((contactsInfo21.getDrawWidth()/2f) + 30, star1.getY() + (star1.getHeight() - contactsInfo21.getHeight()) * 0.7f);
            contactsInfo3.setPosition((contactsInfo3.getDrawWidth() * 0.5f) + 30, contactsInfo21.getY() - 25);
            contactsInfo4.setPosition((contactsInfo4.getDrawWidth()/2f) + 30, star2.getY() + (star2.getHeight() - contactsInfo4.getHeight()) * 0.7f);
            contactsInfo5.setPosition((contactsInfo5.getDrawWidth() * 0.5f) + 30, contactsInfo4.getY() - 25);
            contactsInfo6.setPosition((contactsInfo6.getDrawWidth()/2f) + 30, star3.getY() + (star3.getHeight() - contactsInfo6.getHeight()) * 0.7f);
            contactsInfo7.setPosition((contactsInfo7.getDrawWidth()/2f) + 30, star4.getY() + (star4.getHeight() - contactsInfo7.getHeight()) * 0.7f);
            contactsInfo8.setPosition((contactsInfo8.getDrawWidth() * 0.5f) + 30, contactsInfo7.getY() - 25);
            contactsInfo11.setPosition((contactsInfo11.getDrawWidth()/2f) + 30, star5.getY() + (star5.getHeight() - contactsInfo11.getHeight()) * 0.7f);
        }else if(GameConfig.getState() == 1) {
            contactsInfo.setPosition((contactsInfo.getDrawWidth() / 2f) + 30, star.getY() + (star.getHeight() - contactsInfo.getHeight()) * 0.7f);
            contactsInfo2.setPosition((contactsInfo.getDrawWidth() * 0.2f) + 30, contactsInfo.getY() - 25);
            contactsInfo21.setPosition((contactsInfo21.getDrawWidth() / 2f) + 30, star1.getY() + (star1.getHeight() - contactsInfo21.getHeight()) * 0.7f);
            contactsInfo3.setPosition((contactsInfo3.getDrawWidth() * 0.5f) + 30, contactsInfo21.getY() - 25);
            contactsInfo4.setPosition((contactsInfo4.getDrawWidth() / 2f) + 30, star2.getY() + (star2.getHeight() - contactsInfo4.getHeight()) * 0.7f);
            contactsInfo5.setPosition((contactsInfo5.getDrawWidth() * 0.5f) + 30, contactsInfo4.getY() - 25);
            contactsInfo6.setPosition((contactsInfo6.getDrawWidth() / 2f) + 30, star3.getY() + (star3.getHeight() - contactsInfo6.getHeight()) * 0.7f);
            contactsInfo7.setPosition((contactsInfo7.getDrawWidth() / 2f) + 30, star4.getY() + (star4.getHeight() - contactsInfo7.getHeight()) * 0.7f);
            contactsInfo8.setPosition((contactsInfo8.getDrawWidth() * 0.5f) + 30, contactsInfo7.getY() - 25);
            contactsInfo11.setPosition((contactsInfo11.getDrawWidth() / 2f) + 30, star5.getY() + (star5.getHeight() - contactsInfo11.getHeight()) * 0.7f);
        }
    }

    private void createHeader(){
        TextLabel contactsInfo1 = new TextLabel();
        // The header sits 45 below the top in state 0 and 35 otherwise, giving y 416.34 or 426.34,
        // at x 419.76.
        int height = GameConfig.state == 0 ? 45 : 35;
        contactsInfo1.setPosition(popupBackground.getWidth() / 2f, popupBackground.getHeight() - height);
        contactsInfo1.setText("@###invite_contacts_info_header");
        content.addActor(contactsInfo1);
    }
}
