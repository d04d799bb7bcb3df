/*
 * Shows a confirm popup that asks whether to continue a challenge and reports the user's choices
 * to analytics. The constructor builds the widgets and then sends a "TappedChallengeContinue"
 * event. Yes dispatches a play action, and no closes the popup. The close button and a six-second
 * timer also close it. Every exit path that closes the popup also cancels the pending timer on the
 * shared table tween manager, so a later timer callback does not close it a second time.
 */
package app.challenge;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;


import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ChallengeDetails;
import app.message.TableInfo;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class ChallengeDialog extends BasePopup {
    Button closeButton;
    Image backgroundImage;
    ChallengeDetails challenge;
    /**
     * Session and slot ids are only used as the "st3" analytics value, joined as
     * "<sessionId>_<slotId>".
     */
    long sessionId;
    Skin popupSkin;
    long slotId;
    /**
     * This is a blank Image that is never added to the content. It serves only as the tween target
     * for the auto-close timer, so cancelling means killing tweens on this object.
     */
    Image pendingImage;

    public ChallengeDialog(Skin skin, ChallengeDetails challengeDetails, long sessionId, long slotId) {
        super(skin);
        this.popupSkin = skin;
        this.challenge = challengeDetails;
        this.sessionId = sessionId;
        this.slotId = slotId;
        // The UI is built before the analytics map so that a slow or failing tracking call happens
        // after the popup already has its widgets.
        buildUi();
        HashMap hashMap = new HashMap();
        TableInfo tableInfo = GlobalData.getInstance().getTableInfo();
        if (tableInfo != null) {
            // At a table, "st1" holds the table id and the global offset joined by "_". Without
            // table info it falls back to "Lobby".
            hashMap.put("st1", tableInfo.getTableId() + "_" + GlobalData.getInstance().getOffset());
        } else {
            hashMap.put("st1", "Lobby");
        }
        String challengeIdLevel = challengeDetails.getChallengeId() + "_" + challengeDetails.getChallengeLevel();
        hashMap.put("st2", "" + challengeIdLevel);
        hashMap.put("st3", sessionId + "_" + slotId);
        hashMap.put("n", "TappedChallengeContinue");
        TrackingUtility.sendMap(hashMap);
    }

    private void buildCloseButton() {
        this.closeButton = GameHelper.createButton("round_close_but", "round_close_but_sel", this.popupSkin);
        this.closeButton.setSize(35.0f, 36.0f);
        // The close button is centred on the top-right corner of the content, then nudged inward.
        // With content 405.9 wide and a 35-wide button, x = 405.9 - 17.5 - 7 = 381.4.
        this.closeButton.setPosition((this.content.getWidth() - (this.closeButton.getWidth() / 2.0f)) - 7.0f, (this.content.getHeight() - (this.closeButton.getHeight() / 2.0f)) - 3.0f);
        this.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent inputEvent, float x, float y) {
                // Only the first pointer (index 0) counts, so a second finger touching the button
                // is ignored.
                if (inputEvent.getPointer() > 0) {
                    return;
                }
                GameHelper.playSound("button_click");
                ChallengeDialog.this.close();
                if (ChallengeDialog.this.pendingImage != null) {
                    if (GamePlayScreen.tableTweenManager.containsTarget(ChallengeDialog.this.pendingImage)) {
                        GamePlayScreen.tableTweenManager.killTarget(ChallengeDialog.this.pendingImage);
                    }
                }
            }
        });
        this.content.addActor(this.closeButton);
        // closes the dialog automatically after a delay
        this.pendingImage = new Image();
        // Runs a 6-second tween of tween type 1 on the dummy image purely as a timer. It is
        // started on GamePlayScreen.tableTweenManager, so it only advances while that manager is
        // updated.
        Tween.to(this.pendingImage, 1, 6.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                ChallengeDialog.this.close();
                if (ChallengeDialog.this.pendingImage != null) {
                    if (GamePlayScreen.tableTweenManager.containsTarget(ChallengeDialog.this.pendingImage)) {
                        GamePlayScreen.tableTweenManager.killTarget(ChallengeDialog.this.pendingImage);
                    }
                }
            }
        }).start(GamePlayScreen.tableTweenManager);
    }

    /**
     * The background must be built first. It sizes the content, and the buttons, description and
     * close button all position themselves from that size.
     */
    private void buildUi() {
        buildBackground();
        buildButtons();
        buildDescription();
        buildCloseButton();
    }

    private void buildBackground() {
        this.backgroundImage = new Image(this.popupSkin.getDrawable("Invt_contacts_allow_access_popup_bg"));
        this.backgroundImage.setSize(405.90002f, 200.64001f);
        this.content.setSize(this.backgroundImage.getWidth(), this.backgroundImage.getHeight());
        // Centres the content inside the popup using the popup's own width and height.
        this.content.setPosition((getWidth() / 2.0f) - (this.content.getWidth() / 2.0f), (getHeight() / 2.0f) - (this.content.getHeight() / 2.0f));
        this.content.addActor(this.backgroundImage);
        // The origin is set to the centre so that any scaling of the content happens about its
        // middle.
        this.content.setOrigin(this.content.getWidth() / 2.0f, this.content.getHeight() / 2.0f);
    }

    private void buildButtons() {
        LocalizedButton yesButton = GameHelper.createCustomButton("button_settings", "button_settings_sel", this.popupSkin);
        yesButton.setText("@###ch_confirmationyes");
        yesButton.setSize(112.200005f, 59.4f);
        yesButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
                GameHelper.playSound("button_click");
                // Hands the play request to the current controller. This handler does not close
                // the popup or cancel the timer itself.
                GlobalData.getInstance().getCurrentController().dispatchAction("Button_ChallengePlayInGame", null);
                HashMap hashMap = new HashMap();
                // For yes, st1 depends on whether the current screen is the game screen: table info
                // or "Game" inside it, "Lobby" outside. v is 1 here and -1 for no. Only the no
                // handler closes the dialog.
                if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                    TableInfo tableInfo = GlobalData.getInstance().getTableInfo();
                    if (tableInfo != null) {
                        hashMap.put("st1", tableInfo.getTableId() + "_" + GlobalData.getInstance().getOffset());
                    } else {
                        hashMap.put("st1", "Game");
                    }
                } else {
                    hashMap.put("st1", "Lobby");
                }
                String challengeIdLevel = ChallengeDialog.this.challenge.getChallengeId() + "_" + ChallengeDialog.this.challenge.getChallengeLevel();
                hashMap.put("st2", "" + challengeIdLevel);
                hashMap.put("st3", ChallengeDialog.this.sessionId + "_" + ChallengeDialog.this.slotId);
                hashMap.put("n", "ChallengeContinueAction");
                hashMap.put("v", "1");
                TrackingUtility.sendMap(hashMap);
            }
        });
        this.content.addActor(yesButton);
        yesButton.setOffset(0.0f, 4.0f);
        // The gap splits the spare width into three equal gaps around the two buttons. The
        // background sits at x 0, so gap = (405.9 - 2 × 112.2) / 3 = 60.5.
        float gap = ((this.backgroundImage.getX() + this.backgroundImage.getWidth()) - (yesButton.getWidth() * 2.0f)) / 3.0f;
        LocalizedButton noButton = GameHelper.createCustomButton("button_cancel", "button_cancel_sel", this.popupSkin);
        noButton.setText("@###ch_confirmationno");
        noButton.setSize(112.200005f, 59.4f);
        noButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                GameHelper.playSound("button_click");
                HashMap hashMap = new HashMap();
                TableInfo tableInfo = GlobalData.getInstance().getTableInfo();
                if (tableInfo != null) {
                    hashMap.put("st1", tableInfo.getTableId() + "_" + GlobalData.getInstance().getOffset());
                } else {
                    hashMap.put("st1", "Lobby");
                }
                String challengeIdLevel = ChallengeDialog.this.challenge.getChallengeId() + "_" + ChallengeDialog.this.challenge.getChallengeLevel();
                hashMap.put("st2", "" + challengeIdLevel);
                hashMap.put("st3", ChallengeDialog.this.sessionId + "_" + ChallengeDialog.this.slotId);
                hashMap.put("n", "ChallengeContinueAction");
                hashMap.put("v", "-1");
                TrackingUtility.sendMap(hashMap);
                ChallengeDialog.this.close();
                // The timer is killed here so that the six-second callback cannot call close again
                // after the user has already dismissed the popup.
                if (ChallengeDialog.this.pendingImage != null && GamePlayScreen.tableTweenManager.containsTarget(ChallengeDialog.this.pendingImage)) {
                    GamePlayScreen.tableTweenManager.killTarget(ChallengeDialog.this.pendingImage);
                }
            }
        });
        this.content.addActor(noButton);
        noButton.setOffset(0.0f, 5.0f);
        // The no button goes on the left, a quarter of its height above the background bottom
        // (59.4 / 4 = 14.85).
        noButton.setPosition(gap, this.backgroundImage.getY() + (noButton.getHeight() / 4.0f));
        // The yes button is placed from the no button's final x, so this line must run after the
        // previous one. This gives x = 60.5 + 112.2 + 60.5 = 233.2, leaving another 60.5 gap
        // before the right edge.
        yesButton.setPosition(noButton.getX() + yesButton.getWidth() + gap, noButton.getY());
    }

    private void buildDescription() {
        TextLabel styledTextImage = new TextLabel();
        styledTextImage.setText("@###ch_confirmationDes");
        this.content.addActor(styledTextImage);
        // The description label is placed at a fixed offset (200, 130) from the background's
        // origin.
        styledTextImage.setPosition(this.backgroundImage.getX() + 200.0f, this.backgroundImage.getY() + 130.0f);
    }
}
