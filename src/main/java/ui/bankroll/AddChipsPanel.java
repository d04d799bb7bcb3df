/*
 * Builds the bank-roll panel that invites the player to add chips: a dark backing image, a graphic
 * centred on it, a title above and a button below, all laid out from the panel size that BasePanel
 * sets. Clicking the button sends an analytics event and then hands control to the owning
 * BankRollPopup. Building the panel sends a second event describing the gift-chip state held in
 * GlobalData.
 */
package ui.bankroll;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class AddChipsPanel extends BasePanel {
    TextLabel title;

    public AddChipsPanel(Skin skin, Group stage, final BankRollPopup popup) {
        super(skin, stage);
        Actor bg = new Image(skin.getDrawable("whiteimg"));
        bg.setColor(Color.valueOf("241502"));
        addActor(bg);

        // The backing is centred horizontally and dropped 30 units below centre, which leaves room
        // for the title above it.
        bg.setSize(557.04004f, 287.1f);
        bg.setPosition(getWidth() / 2 - bg.getWidth() / 2, getHeight() / 2 - bg.getHeight() / 2 - 30);

        Actor graphics = new Image(skin.getDrawable("brolladdchipgraphics"));
        graphics.setSize(554.4f, 255.42001f);
        graphics.setPosition(bg.getX() + bg.getWidth() / 2 - graphics.getWidth() / 2, bg.getY() + bg.getHeight() / 2 - graphics.getHeight() / 2);
        addActor(graphics);

        // buildTitle must run first because it creates title; the position it sets is then
        // replaced so the title sits 17 units above the backing's top edge.
        buildTitle();
        title.setPosition(getWidth() / 2 - title.getWidth() / 2, bg.getY() + bg.getHeight() + 17);

        final LocalizedButton addButton = GameHelper.createCustomButton("broll_sideyellowbtn", "broll_sideyellowbtnsel", skin);
        addButton.setText("@###brollAddchips");
        addButton.setSize(157.08f, 58.74f);
        addButton.setOffset(0f, 5f);
        addActor(addButton);
        // This has to come after the graphic is positioned, since the button hangs 20 units below
        // the graphic's bottom edge.
        addButton.setPosition(graphics.getX() + graphics.getWidth() / 2 - addButton.getWidth() / 2, graphics.getY() - addButton.getHeight() - 20);

        addButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                Map<String ,String> param=new HashMap<>();
                param.put("st1","ChipsBank");
                param.put("st2","GiftChips");
                param.put("n","ClicksOnAddChips");
                TrackingUtility.sendMap(param);


                GameHelper.playSound("button_click");
                // Delegates to the popup as if its left-hand button "leftButtons3" had been
                // pressed, passing null as the second argument.
                popup.performLHSButtonClick("leftButtons3",null);
            }
        });


        // Sent once each time the panel is built. When GlobalData has no gift-chip data, only st1
        // and n are sent. Otherwise st2 and v both carry the total chips, and st3 is added only
        // when seller status is false, which gives the literal value "First_Timefalse".
        Map<String, String> param = new HashMap<>();
        param.put("st1", "ChipsBank");
        param.put("n", "GiftChipsLoaded");
        if (GlobalData.getInstance().getGiftChips() != null) {
            param.put("st2", GlobalData.getInstance().getGiftChips().getTotalChips() + "");
            if (!GlobalData.getInstance().getGiftChips().isSellerStatus()) {
                param.put("st3", "First_Time" + GlobalData.getInstance().getGiftChips().isSellerStatus());
            }
            param.put("v", GlobalData.getInstance().getGiftChips().getTotalChips() + "");
        }
        TrackingUtility.sendMap(param);
    }


    private void buildTitle() {
        title = new TextLabel(skin.getDrawable("broll_addchipstitle"));
        title.setText("@###brolladdChiptitle");
        title.setSize(551.76f, 31.02f);
        addActor(title);
        title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() - title.getHeight() - 10);
    }
}
