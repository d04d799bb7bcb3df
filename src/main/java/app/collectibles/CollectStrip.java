/*
 * Shows a panel of friends' card exchanges: showCards draws a background, a close button, a
 * summary message and a scroll pane of FriendCardRow cells, two to a row. populateCards totals the
 * cards and the friends with a positive count, then rewrites the message from those totals,
 * because buildMessage ran before the totals were rebuilt. The close button hands control back
 * through the panel's showFriendPanel(0), and each non-null list sends one tracking map.
 */
package app.collectibles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.CtsCollectAndSentBackDetails;

public class CollectStrip extends Group {
    private Image background;
    float width = 445.50003f;
    float height = 243.54001f;
    private Label messageLabel;
    private String message = "";
    private String prefix = "";
    private String suffix = "";
    Table table = new Table();
    ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
    ScrollPane scrollPane = new ScrollPane(this.table, this.scrollStyle);
    /**
     * Sum of getCnt over entries with a positive count, reset and rebuilt by populateCards.
     */
    int cardCount;
    /**
     * Number of entries whose count is positive.
     */
    int friendCount;
    private Skin skin;
    private CollectiblesPanel listener;
    private boolean sendMode;

    public CollectStrip(CollectiblesPanel listener) {
        this.skin = GameState.getSkin();
        this.listener = listener;
        this.table.align(Align.topLeft);
    }

    private void buildBackground() {
        setSize(this.width, this.height);
        this.background = new Image(this.skin.getDrawable("collectibles_Slide_bg"));
        this.background.setSize(this.width, this.height);
        addActor(this.background);
    }

    private void buildCloseButton() {
        Actor button = GameHelper.createCustomButton("round_close_but", "round_close_but_sel", this.skin);
        button.setSize(40.0f, 40.0f);
        // The close button is centred on the top-right corner and pulled 10 inward: x = 445.5 - 20
        // - 10 = 415.5, y = 243.54 - 20 - 10 = 213.54.
        button.setPosition((this.background.getX() + this.background.getWidth()) - (button.getWidth() / 2.0f) - 10.0f, (this.background.getY() + this.background.getHeight()) - (button.getHeight() / 2.0f) - 10.0f);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                CollectStrip.this.listener.showFriendPanel(0);
            }
        });
        addActor(button);
    }

    /**
     * Needs the size set by buildBackground, because the label is centred on the strip and placed
     * 28 below its top.
     */
    private void buildMessage(List<CtsCollectAndSentBackDetails> list) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontMedium.getFont(), Color.YELLOW);
        this.message = buildMessageText(list);
        this.messageLabel = new Label(this.message, labelStyle);
        this.messageLabel.setTouchable(Touchable.disabled);
        this.messageLabel.setAlignment(Align.center);
        this.messageLabel.pack();
        this.messageLabel.setPosition((getWidth() / 2.0f) - (this.messageLabel.getWidth() / 2.0f), getHeight() - 28.0f);
        addActor(this.messageLabel);
    }

    /**
     * In send mode, 3 entries with 2 positive give Successfully Sent Cards to 2 of 3 Friends!,
     * with the prefix following the positive count and the noun following the list size. In
     * receive mode, 2 friends and 5 cards give 2 Friends Have Sent You 5 Cards, but the empty
     * message is chosen from the player's collect count, not from these totals.
     */
    private String buildMessageText(List<CtsCollectAndSentBackDetails> list) {
        if (list == null) {
            return "No Friends to Send Card";
        }
        if (this.sendMode) {
            if (SocialState.getInstance().countPositive(list) != 1) {
                this.prefix = "Successfully Sent Cards to ";
            } else {
                this.prefix = "Successfully Sent Card to ";
            }
            if (list.size() != 1) {
                this.suffix = " Friends!";
            } else {
                this.suffix = " Friend!";
            }
            this.message = this.prefix + SocialState.getInstance().countPositive(list) + " of " + list.size() + this.suffix;
        } else if (SocialState.getInstance().getPlayer().getCollectCount() <= 0) {
            this.message = "You have no cards from friends!";
        } else {
            if (this.friendCount != 1) {
                this.prefix = " Friends Have Sent You ";
            } else {
                this.prefix = " Friend Has Sent You ";
            }
            if (this.cardCount != 1) {
                this.suffix = " Cards";
            } else {
                this.suffix = " Card";
            }
            this.message = this.friendCount + this.prefix + this.cardCount + this.suffix;
        }
        return this.message;
    }

    /**
     * Clears the table and the totals first; a null list stops here, so the scroll pane is not
     * added and the message stays as buildMessage left it.
     */
    private void populateCards(List<CtsCollectAndSentBackDetails> list) {
        this.table.clear();
        this.table.padTop(10.0f);
        // The scroll pane leaves 35 at the top for the message, so it is 243.54 - 35 = 208.54
        // high.
        this.scrollPane.setSize(this.width, this.height - 35.0f);
        this.scrollPane.setPosition(0.0f, 0.0f);
        this.cardCount = 0;
        this.friendCount = 0;
        if (list == null) {
            return;
        }
        Map hashMap = new HashMap();
        int i = 0;
        // Each pass lays out two entries side by side in one table row.
        while (i < list.size()) {
            FriendCardRow friendCardRow = new FriendCardRow(this.skin, list.get(i), this.sendMode);
            // Each cell is half the strip width, 222.75, so two fill a row.
            friendCardRow.setSize(this.width / 2.0f, 50.0f);
            this.table.add(friendCardRow).padTop(2.0f);
            if (list.get(i).getCnt() > 0) {
                this.cardCount += list.get(i).getCnt();
                this.friendCount++;
            }
            i++;
            if (i < list.size()) {
                friendCardRow = new FriendCardRow(this.skin, list.get(i), this.sendMode);
                friendCardRow.setSize(this.width / 2.0f, 50.0f);
                this.table.add(friendCardRow).padTop(2.0f);
                // row() comes only after a second cell, so 5 entries make the rows (0,1), (2,3)
                // and (4), and an odd last entry sits alone.
                this.table.row();
                if (list.get(i).getCnt() > 0) {
                    this.cardCount += list.get(i).getCnt();
                    this.friendCount++;
                }
            }
            i++;
        }
        this.messageLabel.setText(buildMessageText(list));
        addActor(this.scrollPane);

        hashMap.put("st1", "" + SocialState.getInstance().getStateKey());
        // st3 joins the list size and the card total, so 4 entries carrying 6 cards give 4_6.
        hashMap.put("st3", list.size() + "_" + this.cardCount);
        hashMap.put("n", "ClickedCollectStrip");
        TrackingUtility.sendMap(hashMap);
    }

    public boolean isSendMode() {
        return this.sendMode;
    }

    public void setSendMode(boolean sendMode) {
        this.sendMode = sendMode;
    }

    /**
     * Order matters: the background sets the size that the message centres on, and populateCards
     * calls setText on the label that buildMessage creates.
     */
    public void showCards(List<CtsCollectAndSentBackDetails> list, boolean sendMode) {
        this.sendMode = sendMode;
        buildBackground();
        buildCloseButton();
        buildMessage(list);
        populateCards(list);
    }
}
