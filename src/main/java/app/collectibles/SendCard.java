/*
 * Builds one row of the collectibles friend list, with a Send button and an optional "Help me!"
 * bubble. The row shows the friend's suit icon, avatar, online state, name and status. The
 * constructor calls buildBackground and then buildContent, and buildContent creates the help
 * bubble before the Send button so that disableSend can hide it. A click sends a CtsButtonRequest,
 * stores this card in SocialState, disables the button and logs an event. playAnimation runs a
 * two-step tween on the suit icon through the shared TweenManager and then hands off to the
 * CollectiblesPanel's animateSentCard.
 */
package app.collectibles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.CtsAppInviteDetails;
import app.message.CtsButtonRequest;
import app.messaging.MessageHandler;
import app.messaging2.ByteChunk;
import app.messaging2.TextureDownloadTask;
import analytics2.TrackingUtility;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class SendCard extends Group {

    /**
     * Both sizes are read only while the card is built. Changing them later leaves the built
     * actors as they are.
     */
    public float cardWidth = 444.84003f;
    private float cardHeight = 58.08f;
    Skin skin;
    private CtsAppInviteDetails friendData;
    private CollectiblesPanel navigator;
    private Image background, suitIcon, avatarImage;
    private Image avatarFrame, onlineIcon, helpBackground;
    private Label nameLabel, statusLabel, sendLabel, helpLabel;
    private Button sendButton;
    /**
     * This manager runs the suit icon tweens in playAnimation. They advance only while its owner
     * keeps updating it.
     */
    private TweenManager animationCallback;
    private Group helpGroup;

    /**
     * friendData, the tween manager and the navigator must all be set before the build calls,
     * because buildContent and later clicks read them.
     */
    public SendCard(CtsAppInviteDetails friendData, Skin skin, TweenManager cb, CollectiblesPanel navigator) {
        this.skin = skin;
        this.friendData = friendData;
        this.animationCallback = cb;
        this.navigator = navigator;
        buildBackground();
        buildContent();
    }

    private void buildBackground() {
        background = new Image(skin.getDrawable("collectibles_Strip_bg"));
        background.setSize(cardWidth, cardHeight);
        setSize(cardWidth, cardHeight);
        addActor(background);
        // With the origin at the centre, any scale or rotation applied to the whole card pivots
        // around its middle.
        setOrigin(cardWidth/2,cardHeight/2);
    }

    private void buildContent() {
        // For suit id 0 the lookup still returns the club icon, so the image exists and is then
        // hidden.
        suitIcon = new Image(skin.getDrawable(SocialState.getInstance().getCollectibleIconName(friendData.getSuitId())));
        suitIcon.setSize(30.36f, 30.36f);
        suitIcon.setPosition(8, cardHeight / 2 - suitIcon.getHeight() / 2);
        addActor(suitIcon);
        if (friendData.getSuitId() == 0) {
            suitIcon.setVisible(false);
        }
        avatarFrame = new Image(skin.getDrawable("collectibles_Profile_bg"));
        avatarFrame.setSize(48.18f, 48.18f);
        // The frame starts at x = 8 + 30.36 = 38.36 even when the suit icon is hidden, which keeps
        // every row aligned.
        avatarFrame.setPosition(suitIcon.getX() + suitIcon.getWidth(), cardHeight / 2 - avatarFrame.getHeight() / 2 + 1);
        addActor(avatarFrame);

        avatarImage = new Image(skin.getDrawable("silhoutte_male"));
        avatarImage.setSize(45.54f, 45.54f);
        // The 45.54 avatar has a 1.32 inset inside the 48.18 frame.
        avatarImage.setPosition(avatarFrame.getX() + avatarFrame.getWidth() / 2 - avatarImage.getWidth() / 2, avatarFrame.getY() + avatarFrame.getHeight() / 2 - avatarImage.getHeight() / 2);
        addActor(avatarImage);

        String url = "";
        // Profile type 1 builds an avatar path, type 2 a social photo link and type 3 a fixed
        // storage prefix plus the image name. Any other type leaves url empty, and it is still
        // enqueued.
        switch (friendData.getProfileType()) {
            case 1:
                url = SocialState.getInstance().buildAvatarUrl(friendData.getProfileImage());
                break;
            case 2:
                url = SocialState.getInstance().buildFacebookPhotoUrl(friendData.getProfileImage());
                break;
            case 3:
                url = "https://s3-ap-southeast-1.amazonaws.com/game.player.profile/" + friendData.getProfileImage();
                break;
        }
        // The silhouette stays until onLoaded swaps in the downloaded drawable. Size and position
        // do not change.
        TextureDownloadTask.enqueue(new TextureDownloadTask(url, new TextureDownloadTask.TextureLoadCallback() {
            @Override
            public void onLoaded(TextureRegion region) {
                Image temp = new Image(region);
                temp.setSize(avatarImage.getWidth(), avatarImage.getHeight());
                avatarImage.setDrawable(temp.getDrawable());
            }
        }, false, new ByteChunk()));

        onlineIcon = new Image(skin.getDrawable("collectibles_online icon"));
        onlineIcon.setSize(10.56f, 11.88f);
        // Placed 5 past the avatar's right edge, at y = 32.04. The labels and the help bubble are
        // placed relative to it.
        onlineIcon.setPosition(avatarImage.getX() + avatarImage.getWidth() + 5, cardHeight / 2 + 3);
        addActor(onlineIcon);
        if (!friendData.isOnline()) {
            onlineIcon.setDrawable(skin.getDrawable("fi_friend_item_offline_icon"));
        }
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.nameFont.getFont(), Color.WHITE);
        nameLabel = new Label(friendData.getName(), style);
        nameLabel.setTouchable(Touchable.disabled);
        nameLabel.setAlignment(Align.left);
        nameLabel.setPosition(onlineIcon.getX() + 15, onlineIcon.getY() - 3);
        addActor(nameLabel);

        Label.LabelStyle statusStyle = new Label.LabelStyle(GamePlayScreen.smallFont.getFont(), Color.valueOf("fcde02"));
        statusLabel = new Label(friendData.getErrMsg(), statusStyle);
        statusLabel.setTouchable(Touchable.disabled);
        statusLabel.setAlignment(Align.left);
        // At y = 12.04 the status becomes the second line. The help bubble is positioned from this
        // label's width.
        statusLabel.setPosition(onlineIcon.getX() + 2, onlineIcon.getY() - 20);
        addActor(statusLabel);

        // buildHelpBubble reads statusLabel's size, so it needs the label first. It must also run
        // before buildSendButton, because disableSend sets helpGroup visible or hidden and would
        // fail if helpGroup were still null.
        buildHelpBubble();
        buildSendButton();

        // This runs after buildSendButton, so it overrides the hide that disableSend applies
        // during construction. A disabled card whose helptag is true still shows the bubble.
        if (friendData.isHelptag()) {
            helpGroup.setVisible(true);
        } else {
            helpGroup.setVisible(false);
        }
    }

    private void buildHelpBubble() {
        helpGroup = new Group();
        helpGroup.setSize(63.36f, 24.42f);
        // The bubble starts 4 to the right of the status text and is centred on its vertical
        // middle, so a longer status pushes it further right.
        helpGroup.setPosition(statusLabel.getX() + statusLabel.getWidth() + 4, statusLabel.getY() + statusLabel.getHeight() / 2 - helpGroup.getHeight()/2);
        addActor(helpGroup);

        helpBackground = new Image(skin.getDrawable("collectibles_Request_-bg"));
        helpBackground.setSize(helpGroup.getWidth(), helpGroup.getHeight());
        helpGroup.addActor(helpBackground);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.smallFont.getFont(), Color.WHITE);
        helpLabel = new Label("Help me!", style);
        helpLabel.setTouchable(Touchable.disabled);
        helpLabel.setAlignment(Align.left);
        helpLabel.setPosition(5, 5);
        helpGroup.addActor(helpLabel);
    }

    private void buildSendButton() {
        Group tempBg = new Group();
        tempBg.setSize(92.4f, 39.600002f);
        // The holder ends at 340 + 92.4 = 432.4, inside the 444.84 card width.
        tempBg.setPosition(340, 7.92f);
        addActor(tempBg);

        sendButton = new Button();
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.disabled = skin.getDrawable("collectibles_Disabled-button_send-and-request");
        style.up = skin.getDrawable("collectibles_friends search button");
        style.down = skin.getDrawable("collectibles_friends search button over");
        sendButton.setStyle(style);
        sendButton.setSize(tempBg.getWidth(), tempBg.getHeight());
        sendButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                GameHelper.playSound("button_click");
                CtsButtonRequest reqs = new CtsButtonRequest(-1L, GlobalData.getInstance().getPlayerId(), GlobalData.getInstance().getPlayerId(), friendData.getSenderId(), friendData.getMsgType(), friendData.getAutoId());
                MessageHandler.peekInstance().sendMessage(reqs);
                // Later code reaches the last clicked card through getSendCard. The next click on
                // any card replaces it.
                SocialState.getInstance().setSendCard(SendCard.this);
                // Disabling right after sending stops repeat taps, and it also hides the help
                // bubble.
                disableSend();

                Map<String, String> eventMap = new HashMap<String, String>();
                // st1 is the four suit counts joined by underscores, for example "2_0_5_1". st3 is
                // this card's suit id.
                eventMap.put("st1", "" + SocialState.getInstance().getStateKey());
                eventMap.put("st3", "" + friendData.getSuitId());
                eventMap.put("n", "ClickedSendCard");
                eventMap.put("v", "" + friendData.getSenderId());
                TrackingUtility.sendMap(eventMap);
            }
        });
        tempBg.addActor(sendButton);

        Label.LabelStyle sendStyle = new Label.LabelStyle(GamePlayScreen.buttonFont.getFont(), Color.valueOf("FEBB36"));
        sendLabel = new Label("Send", sendStyle);
        sendLabel.setTouchable(Touchable.disabled);
        sendLabel.setAlignment(Align.center);
        // The x of 23 here, against 10 for "Request", lets the shorter word sit near the middle of
        // the same 92.4 button.
        sendLabel.setPosition(23, 14);
        tempBg.addActor(sendLabel);

        if (friendData.isStatus()) {
            enableSend();
        } else {
            disableSend();
        }
    }

    /**
     * Besides greying out the button and label, this hides the help bubble. enableSend does not
     * show the bubble again.
     */
    private void disableSend() {
        sendButton.setDisabled(true);
        sendButton.setTouchable(Touchable.disabled);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonFont.getFont(), Color.valueOf("a59e94"));
        sendLabel.setStyle(style);
        helpGroup.setVisible(false);
    }

    private void enableSend() {
        sendButton.setDisabled(false);
        sendButton.setTouchable(Touchable.enabled);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonFont.getFont(), Color.valueOf("fbe438"));
        sendLabel.setStyle(style);
    }

    public void setStatusText(String text) {
        statusLabel.setText(text);
    }

    // Pulses the suit icon, then hands over to the panel's sent-card animation.
    public void playAnimation(final int suit, final int count){
        // The origin is set here rather than at build time so that the tween pivots on the icon's
        // centre.
        suitIcon.setOrigin(suitIcon.getWidth() / 2, suitIcon.getHeight() / 2);
        // After 0.2 s reaching 1.6, the return tween and the panel animation start together.
        Tween.to(suitIcon, 3,0.2f).target(1.6f, 1.6f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The return tween waits 0.1 s. It ends 0.3 s after this callback, while
                // animateSentCard is started straight away.
                Tween.to(suitIcon, 3, 0.2f).target(1.0f, 1.0f).delay(0.1f).start(animationCallback);
                navigator.animateSentCard(suit,count, true);
            }
        }).start(animationCallback);
    }
}
