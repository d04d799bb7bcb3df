package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.message.PayTMRequest;
import app.message.SdResetCounterRequest;
import app.messaging.MessageHandler;
import analytics2.GameState;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import app.ui.IconLabel;

/**
 * TransactionFailPopup class is used for transaction fail popup.
 */
public class TransactionFailPopup extends TransactionSuccessPopup {
	
	/** The compact layout. */
	protected boolean compactLayout;
	
	
	/**
	 * Instantiates a new transaction fail popup.
	 *
	 * @param skin the skin
	 * @param compactLayout the compact layout
	 */
    public TransactionFailPopup(final Skin skin,
            boolean compactLayout) {
        // The parent constructor builds the layout and calls the overridden createHeader and
        // createOkayButton before compactLayout is assigned below. The same flag is also passed on
        // as the parent's show-OK-button switch.
        super(skin, compactLayout);
        // Only createDataRow reads this, and it runs after construction through
        // showTransactionResult.
        this.compactLayout = compactLayout;
    }


    /**
     * Creates the header.
     *
     * @return the image
     */
    @Override
    protected Image createHeader() {
        final TextLabel header = new TextLabel();
        // With popupWidth 536.58, bandY 228 and bandHeight 90, this 348 x 28 header lands at
        // (94.29, 259).
        header.setSize(348f, 23f + 5f);
        header.setPosition((popupWidth - header.getWidth()) / 2,
                bandY + (bandHeight - header.getHeight()) / 2);
        header.setText("@###transactionfailheader");
        return header;
    }


    /**
     * Creates the data row.
     *
     * @param value the value
     * @param cType the c type
     * @return the actor
     */
    @Override
    protected Actor createDataRow(Object value, int cType) {
        // value and cType are ignored, so the row always shows the fixed failure text.
        Label.LabelStyle whiteStyle = new Label.LabelStyle(
                GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);

        IconLabel l3b = new IconLabel(
                "@###transactionfaildata", whiteStyle);
        l3b.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        l3b.setAlignment(Align.center);
        // Compact layout places the text higher, at 55% of the free vertical space rather than
        // 40%.
        if(compactLayout) {
            l3b.setPosition(
                    (popupWidth - l3b.getWidth()) / 2,
                    (popupHeight - l3b.getHeight()) * 0.55f);
        } else {
            l3b.setPosition(
                    (popupWidth - l3b.getWidth()) / 2,
                    (popupHeight - l3b.getHeight()) * 0.40f);
        }
        return l3b;
    }


    /**
     * Creates the okay button.
     *
     * @return the button
     */
    @Override
    protected Button createOkayButton() {
        // This button is only returned. The parent's private okayButton field stays unset for this
        // popup.
        final LocalizedButton okayButton = GameHelper.createCustomButton("greenbtnlong", "greenbtnlong_sel",
                skin);
        okayButton.setSize(261.36002f, 68.64f);
        // x = (536.58 - 261.36) / 2 = 137.61, with a fixed 35 above the bottom edge.
        okayButton.setPosition((popupWidth - okayButton.getWidth()) / 2, 35);
        okayButton.setText("@###transactionfailbutton");
        okayButton.setTooltip("Roboto-Medium_0.ttf");
        okayButton.setFontSize(50);
        okayButton.setTextLimit(GameConfig.STATE_4);
        okayButton.setOffset(0, 1);
        // Adding listener
        okayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // The event is reported before the popup closes.
                GlobalData.getInstance().getCurrentController()
                        .dispatchAction("paymentTryAgainClicked", null);

                close();
            }
        });

        return okayButton;
    }


    /**
     * On close.
     */
    @Override
    protected void onClose() {
        // The parent's work (click sound, close, ad hoc check) runs first, so the requests below
        // are sent after the popup has closed.
        super.onClose();
        if(GlobalData.getInstance().getAbFeatures() != null
                && GlobalData.getInstance().getAbFeatures().isPaytmEnabled()) {
            // The last flag is false when the current screen object is a LobbyScreen and true
            // otherwise. The other arguments match in both branches.
            final PayTMRequest request;
            if(GlobalData.getInstance().getCurrentScreen()
                    instanceof LobbyScreen) {
                request = new PayTMRequest(-1L, GlobalData.getInstance()
                        .getPlayerId(), false,
                1, false);
            } else {
                request = new PayTMRequest(-1L, GlobalData.getInstance()
                        .getPlayerId(), false,
                1, true);
            }
            TeenPattiGame.messageHandler.onEvent(
                    "SENDSOCKETMESSAGE", request);
        }
        if(GlobalData.getInstance().getAbFeatures() != null
                && GlobalData.getInstance().getAbFeatures().isShowDownBonusEnabled()) {
            // Sends the reset request, then clears the purchase-pending flag, clears screens and reports
            // the forced close, in that order.
            if(GlobalData.getInstance().isSdbPurchasePending()) {
                final long chipId = GlobalData.getInstance()
                        .getShowdownEntry().getTableId();
                final SdResetCounterRequest request = 
                        new SdResetCounterRequest (
                        chipId, GlobalData.getInstance()
                                .getPlayerId(), -1, 0L,
                        1);
                MessageHandler.peekInstance().sendMessage(request);
                GlobalData.getInstance().setSdbPurchasePending(false);
                GameState.clearScreens();
                GlobalData.getInstance().getCurrentController().dispatchAction(
                        "onSDBPopupForceClose", null);
            }
        }
    }
    
    
    /**
     * Show transaction result.
     *
     * @param value the value
     * @param cType the c type
     * @param bonus the bonus
     * @param showVip the show vip
     * @param details the details
     */
    @Override
    public void showTransactionResult(Object value, int cType, 
            long bonus, boolean showVip, List details) {
        // Skips the parent's middle-panel layout. Only the data row and the bonus or VIP parts are
        // added.
        addResultContent(value, cType, bonus, showVip, details);
    }


    /**
     * Close.
     */
    @Override
    public void close() {
        // Calls closeWithRefresh directly rather than the parent's close, so the LobbyScreen nudge
        // dismissal and the parent's extra ad hoc check do not run.
        super.closeWithRefresh();
        // Past a close count of 2, the purchase-pending flag is cleared and the count reset to 0.
        if (GlobalData.getInstance().getSdbCloseCount() > 2) {
            GlobalData.getInstance().setSdbPurchasePending(false);
            GlobalData.getInstance().setSdbCloseCount(0);
        }
    }
}
