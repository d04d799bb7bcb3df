/*
 * Shows a showdown offer taken from an SDBroken message and lets the player accept it with chips,
 * hammer tokens or a shop item, or dismiss it. The constructor stores the offer and runs init,
 * which lays out the popup and starts the auto-close timer. The close and buy buttons share one
 * listener that branches on the button's name. Every exit runs through close(). The sendCloseEvent
 * flag decides whether close() also dispatches "onSDBPopupForceClose" and sends a reset request
 * with type -1, amount 0 and last argument 1, so paths that already sent their own request clear
 * the flag before closing.
 */
package app.ui.bonus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.SDBroken;
import app.message.SdResetCounterRequest;
import app.messaging.MessageHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class ShowdownOfferPopup extends BasePopup {
    private Image tooltipImage;
    /**
     * Set in the constructor before init runs. Every builder and the listener read its ctype and
     * amount, so it must not be null.
     */
    private SDBroken offer = null;
    /**
     * One Timer per popup, created with the field. close() cancels it, and a cancelled Timer
     * rejects new tasks, so scheduleAutoClose is only called from init.
     */
    private Timer closeTimer = new Timer();
    /**
     * Stays true so that a timer-driven or external close reports the dismissal. The listener sets
     * it false on paths that send their own request first.
     */
    private boolean sendCloseEvent = true;

    public ShowdownOfferPopup(Skin skin, SDBroken offer) {
        super(skin);
        this.offer = offer;
        init();
    }

    /**
     * Routes taps by actor name. "buttonClose" is a dismissal, and any other name (here only
     * "buyBtn") is treated as accepting the offer.
     */
    ChangeListener buttonListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            GameHelper.playSound("button_click");
            Button button = (Button) event.getListenerActor();
            long channelId = GlobalData.getInstance().getTableInfo().getTableId();
            if (button.getName().equals("buttonClose")) {
                GlobalData.getInstance().getCurrentController().dispatchAction("onSDBPopupForceClose", null);
                // This is the same request close() would send. Clearing sendCloseEvent right after
                // it keeps close() from sending it a second time.
                SdResetCounterRequest request = new SdResetCounterRequest(channelId, GlobalData.getInstance().getPlayerId(), -1, 0L, 1);
                MessageHandler.peekInstance().sendMessage(request);
                sendCloseEvent = false;
                close();
            } else {
                // Falls back to 0 when no table info is held. The counter, total and table id stay
                // 0 when there is no showdown entry.
                int showdownOfferType = GlobalData.getInstance().getTableInfo() != null ? GlobalData.getInstance().getTableInfo().getShowdownOfferType() : 0;
                int currentCounter = 0;
                int totalTime = 0;
                long tableId = 0;
                if (GlobalData.getInstance().getShowdownEntry() != null) {
                    totalTime = GlobalData.getInstance().getShowdownEntry().getTotalCount();
                    currentCounter = GlobalData.getInstance().getShowdownEntry().getCount();
                    tableId = GlobalData.getInstance().getShowdownEntry().getTableId();
                }

                Map map = new HashMap();
                map.put("st1", offer.getCtype() + "");
                map.put("st2", showdownOfferType + "");
                // Tracks progress as "count/total". For example, counter 3 with total 5 gives
                // "3/5".
                map.put("st3", currentCounter + "/" + totalTime);
                map.put("n", "TapShowDownOffer");
                map.put("v", tableId + "");
                TrackingUtility.sendMap(map);
                // If the balance can't cover the amount, the buy flow opens, the purchase-pending
                // flag is set and the popup stays open. Otherwise a type-2 request carrying ctype
                // and amount is sent, the entry is cleared and the popup closes without the
                // dismissal report. For example, amount 5000 with 3000 chips opens the chip
                // purchase.
                if (offer.getCtype() == 1) {//chips offer
                    if (offer.getAmount() > GlobalData.getInstance().getAccountDetails().getChipsStack()) {
                        GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYCHIPS", null);
                        GlobalData.getInstance().setSdbPurchasePending(true);

                    } else {
                        SdResetCounterRequest request = new SdResetCounterRequest(channelId, GlobalData.getInstance().getPlayerId(), offer.getCtype(), offer.getAmount(), 2);
                        MessageHandler.peekInstance().sendMessage(request);
                        GlobalData.getInstance().setShowdownEntry(null);
                        sendCloseEvent = false;
                        close();
                    }
                } else if (offer.getCtype() == 5) {//hammer offer
                    if (offer.getAmount() > GlobalData.getInstance().getAccountDetails().getForceToken()) {
                        GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYHAMMER", null);
                        GlobalData.getInstance().setSdbPurchasePending(true);

                    } else {
                        SdResetCounterRequest request = new SdResetCounterRequest(channelId, GlobalData.getInstance().getPlayerId(), offer.getCtype(), offer.getAmount(), 2);
                        MessageHandler.peekInstance().sendMessage(request);
                        GlobalData.getInstance().setShowdownEntry(null);
                        sendCloseEvent = false;
                        close();
                    }
                } else if (offer.getCtype() == 2) {//shop offer
                    int skuId = offer.getSkusId();
                    GlobalData.getInstance().setSdbPurchasePending(true);
                    GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", skuId);
                    sendCloseEvent = false;
                    close();
                }
            }
        }
    };

    private void scheduleAutoClose() {
        // java.util.Timer delays are in milliseconds, and a negative value makes schedule throw
        // IllegalArgumentException. The task hands close() from the timer's own thread to the
        // render thread.
        int slName = offer.getAutoClsTime();
        closeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> close());
            }
        }, slName);
    }

    /*
     * building tooltip
     * */
    private void buildTooltip() {
        // Must run first: it sizes content to the tooltip, and the later builders place actors
        // relative to the tooltip image.
        tooltipImage = new Image(skin.getDrawable("sdb_bigToolTip"));
        tooltipImage.setSize(370.26f, 201.96f);
        sizeContent(tooltipImage.getWidth(), tooltipImage.getHeight());
        content.setX(48);
        content.setY(124);
        content.addActor(tooltipImage);
    }

    /*
     * building tooltip buttons
     * */
    private void buildButtons() {
        //close button
        Button closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(46.2f, 46.2f);
        closeButton.setName("buttonClose");
        // Centres the button on a point 10 px right of the tooltip's left edge and 5 px below its
        // top, so it overlaps that corner.
        closeButton.setPosition((tooltipImage.getX() + 10) - (closeButton.getWidth() / 2), tooltipImage.getY() + tooltipImage.getHeight() - (5 + closeButton.getHeight() / 2));
        closeButton.addListener(buttonListener);
        content.addActor(closeButton);

        //Buy Button
        LocalizedButton buyButton = GameHelper.createCustomButton("sdb_continueBtn", "sdb_continueBtn_highlight", skin);
        buyButton.setSize(171.6f, 66);
        buyButton.setText("@###sdb_yescontinue");
        buyButton.setOffset(0, 16);
        buyButton.setName("buyBtn");
        // The tooltip sits at x 0 inside content, so half its width is the horizontal centre.
        buyButton.setPosition((tooltipImage.getWidth() / 2) - (buyButton.getWidth() / 2), 40);
        buyButton.addListener(buttonListener);
        content.addActor(buyButton);

        //offer text
        Group offerTextGroup = new Group();
        // Default style for chip and hammer offers. Ctype 2 swaps in font22 and prefixes the
        // currency text.
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FDF001"));
        String iconName = "chip_red";
        String offerStrName = "";
        if (offer.getCtype() == 1) {
            iconName = "chip_red";
            offerStrName = "";
        } else if (offer.getCtype() == 5) {
            iconName = "fs_hammer_small";
            offerStrName = "";
        } else if (offer.getCtype() == 2) {
            iconName = "arrow_premium";
            offerStrName = GlobalData.getInstance().getCurrency() + " ";
            style = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.valueOf("FDF001"));
        }
        // An unknown ctype keeps the "chip_red" icon and no prefix.
        Image iconImage = new Image(skin.getDrawable(iconName));
        iconImage.setSize(23.1f, 24.42f);
        iconImage.setTouchable(Touchable.disabled);
        offerTextGroup.addActor(iconImage);

        String offerName = NumberFormatter.formatInr(offer.getAmount());
        Label offerText = new Label(offerStrName + offerName, style);
        offerText.setPosition(iconImage.getX() + iconImage.getWidth() + 5, 3);
        offerTextGroup.addActor(offerText);
        offerText.setTouchable(Touchable.disabled);

        // pack() must come before getWidth() so the group width includes the measured text.
        offerText.pack();
        content.addActor(offerTextGroup);
        offerTextGroup.setSize(iconImage.getWidth() + offerText.getWidth(), iconImage.getHeight());
        // The shop offer is scaled to 0.7 and uses different x and y offsets. Its position is
        // computed from the group's unscaled width.
        if (offer.getCtype() == 2) {
            offerTextGroup.setScale(.7f, .7f);
            offerTextGroup.setPosition((buyButton.getX()
                    + buyButton.getWidth() / 2) - (offerTextGroup.getWidth() / 2f) + 5
                    , buyButton.getY() + 11);
        } else {
            offerTextGroup.setPosition((buyButton.getX()
                    + buyButton.getWidth() / 2) - (offerTextGroup.getWidth() / 2f) - 5
                    , buyButton.getY() + 13f);
        }


    }

    /*
     * building question messgae
     * */
    private void buildQuestionText() {
        Group keyMsgGroup = new Group();
        TextLabel questionText = new TextLabel();
        questionText.setText("@###sdb_wouldyoulike");
        questionText.setPosition(0, 0);
        questionText.setAlign(Align.center);
        keyMsgGroup.addActor(questionText);
        // Sizes the group to the drawn text so its bounds match what is rendered.
        keyMsgGroup.setSize(questionText.getDrawWidth(), questionText.getDrawHeight());
        keyMsgGroup.setPosition(181, 125);
        content.addActor(keyMsgGroup);
    }

    /*
     * building tooltip message
     * */
    private void buildHeaderText() {
        TextLabel tooltipMsg = new TextLabel();
        tooltipMsg.setText("@###sdb_oopsyourshowdown");
        // X is (x + width) / 2 minus half the label width, which centres the label when the
        // tooltip sits at x 0.
        tooltipMsg.setPosition((tooltipImage.getX() + tooltipImage.getWidth()) / 2 - (tooltipMsg.getWidth() / 2), tooltipImage.getY() + tooltipImage.getHeight() - 35);
        content.addActor(tooltipMsg);
    }


    /**
     * Lets a caller suppress the dismissal report before closing the popup from outside.
     */
    public void setSendCloseEvent(boolean sendCloseEvent) {
        this.sendCloseEvent = sendCloseEvent;
    }

    @Override
    public void close() {
        // Closes the popup first, then reports when the flag is set, then stops the timer so a
        // pending task cannot close it again.
        super.close();
        if (sendCloseEvent) {
            long channelId = GlobalData.getInstance().getTableInfo().getTableId();
            GlobalData.getInstance().getCurrentController().dispatchAction("onSDBPopupForceClose", null);
            SdResetCounterRequest request = new SdResetCounterRequest(channelId, GlobalData.getInstance().getPlayerId(), -1, 0L, 1);
            MessageHandler.peekInstance().sendMessage(request);
        }
        if(closeTimer!=null){
            closeTimer.cancel();
        }
    }

    protected void init() {
        // Tooltip first, because the header and buttons read its size and position. The timer
        // starts only after the layout is built.
        buildTooltip();
        buildHeaderText();
        buildButtons();
        buildQuestionText();
        scheduleAutoClose();
        hideShade();
    }
}
