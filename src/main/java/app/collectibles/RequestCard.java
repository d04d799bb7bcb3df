/*
 * Builds one row of the collectibles friend list. The row is a strip showing a friend's suit icon,
 * avatar, online state, name and status message, with a Request button at its right end. The
 * constructor calls buildBackground and then buildContent, and buildContent ends in
 * buildRequestButton, so each step only reads actors that earlier steps created. A click sends a
 * CtsButtonRequest built from the friend's data, stores this card in the SocialState singleton,
 * disables the button and passes the sender id back to the CollectiblesPanel. The public
 * disableRequest, enableRequest and setStatusText methods let the row change after construction.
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

public class RequestCard extends Group {

    /**
     * Both sizes are read only while the card is built, so changing them later does not resize any
     * actor already created.
     */
    public float cardWidth = 444.84003f;
    private float cardHeight = 58.08f;
    Skin skin;
    private CtsAppInviteDetails friendData;
    private CollectiblesPanel callback;
    private Image background, suitIcon,avatarImage;
    private Image profileBackground, onlineIcon;
    private Label nameLabel,statusLabel,requestLabel;
    private Button requestButton;
    /**
     * friendData must be set before the two build calls, because buildContent reads it for every
     * child actor.
     */
    public RequestCard(CtsAppInviteDetails friendData, Skin skin, CollectiblesPanel callback){
        this.skin = skin;
        this.friendData= friendData;
        this.callback = callback;

        buildBackground();
        buildContent();
    }
    private void buildBackground() {
        background = new Image(skin.getDrawable("collectibles_Strip_bg"));
        background.setSize(cardWidth,cardHeight);
        setSize(cardWidth,cardHeight);
        addActor(background);
        // With the origin at the centre, any scale or rotation applied to the whole card pivots
        // around its middle.
        setOrigin(cardWidth/2,cardHeight/2);
    }
    private void buildContent() {
        // A suit id of 0 still resolves to a drawable, because getCollectibleIconName falls back
        // to the club icon, so the image always exists and is only hidden below.
        suitIcon = new Image(skin.getDrawable(SocialState.getInstance().getCollectibleIconName(friendData.getSuitId())));
        suitIcon.setSize(30.36f, 30.36f);
        suitIcon.setPosition(8, cardHeight/2 - suitIcon.getHeight()/2);
        addActor(suitIcon);
        if(friendData.getSuitId()==0){
            suitIcon.setVisible(false);
        }
        profileBackground = new Image(skin.getDrawable("collectibles_Profile_bg"));
        profileBackground.setSize(48.18f, 48.18f);
        // The frame starts where the suit icon ends, even when that icon is hidden: x = 8 + 30.36
        // = 38.36, y = 29.04 - 24.09 + 1 = 5.95.
        profileBackground.setPosition(suitIcon.getX()+suitIcon.getWidth(), cardHeight/2 - profileBackground.getHeight()/2+1);
        addActor(profileBackground);

        avatarImage = new Image(skin.getDrawable("silhoutte_male"));
        avatarImage.setSize(45.54f, 45.54f);
        // The 45.54 avatar sits inside the 48.18 frame with a 1.32 inset on every side.
        avatarImage.setPosition(profileBackground.getX() + profileBackground.getWidth()/2 - avatarImage.getWidth()/2, profileBackground.getY() + profileBackground.getHeight()/2 - avatarImage.getHeight()/2);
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
        // The silhouette stays shown until onLoaded runs. Only the drawable is swapped, so the
        // avatar keeps the size and position set above.
        TextureDownloadTask.enqueue(new TextureDownloadTask(url, new TextureDownloadTask.TextureLoadCallback() {
            @Override
            public void onLoaded(TextureRegion region) {
                Image temp = new Image(region);
                temp.setSize(avatarImage.getWidth(),avatarImage.getHeight());
                avatarImage.setDrawable(temp.getDrawable());
            }
        }, false, new ByteChunk()));

        onlineIcon = new Image(skin.getDrawable("collectibles_online icon"));
        onlineIcon.setSize(10.56f, 11.88f);
        // Sits 5 past the avatar's right edge, at y = 29.04 + 3 = 32.04. The name and status
        // labels are placed from this icon.
        onlineIcon.setPosition(avatarImage.getX()+avatarImage.getWidth()+5,cardHeight/2+3);
        addActor(onlineIcon);
        if(!friendData.isOnline()){
            // Only the drawable changes, so the offline icon keeps the 10.56 by 11.88 size.
            onlineIcon.setDrawable(skin.getDrawable("fi_friend_item_offline_icon"));
        }
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.nameFont.getFont(), Color.WHITE);
        nameLabel = new Label(friendData.getName(),style);
        nameLabel.setTouchable(Touchable.disabled);
        nameLabel.setAlignment(Align.left);
        nameLabel.setPosition(onlineIcon.getX() + 15, onlineIcon.getY() - 3);
        addActor(nameLabel);

        Label.LabelStyle statusStyle = new Label.LabelStyle(GamePlayScreen.smallFont.getFont(), Color.valueOf("fcde02"));
        statusLabel = new Label(friendData.getErrMsg(),statusStyle);
        statusLabel.setTouchable(Touchable.disabled);
        statusLabel.setAlignment(Align.left);
        // Placed 20 below the online icon, at y = 12.04, so it reads as a second line under the
        // name at y = 29.04.
        statusLabel.setPosition(onlineIcon.getX()+2, onlineIcon.getY() - 20);
        addActor(statusLabel);


        buildRequestButton();
    }

    private void buildRequestButton() {
        Group tempBg = new Group();
        tempBg.setSize(92.4f,39.600002f);
        // The holder ends at 340 + 92.4 = 432.4, which leaves 12.44 before the card's 444.84 right
        // edge.
        tempBg.setPosition(340,7.92f);
        addActor(tempBg);

        requestButton = new Button();
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.disabled = skin.getDrawable("collectibles_Disabled-button_send-and-request");
        style.up = skin.getDrawable("collectibles_friends search button");
        style.down = skin.getDrawable("collectibles_friends search button over");
        requestButton.setStyle(style);
        requestButton.setSize(tempBg.getWidth(),tempBg.getHeight());
        requestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This runs only while the button is enabled, because disableRequest also makes it
                // untouchable.
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                GameHelper.playSound("button_click");
                CtsButtonRequest reqs = new CtsButtonRequest(-1L,GlobalData.getInstance().getPlayerId(), GlobalData.getInstance().getPlayerId(), friendData.getSenderId(),friendData.getMsgType(),friendData.getAutoId());
                MessageHandler.peekInstance().sendMessage(reqs);
                // Later code can reach the last clicked card through getRequestCard. Each click
                // replaces the stored card.
                SocialState.getInstance().setRequestCard(RequestCard.this);
                // Disabling right after sending stops a second tap from sending the same request
                // again.
                disableRequest();
                TeenPattiGame.messageHandler.onEvent("showToast", "Requested Successfully");

                callback.updateAfterCollect(friendData.getSenderId());

                Map<String, String> eventMap = new HashMap<String, String>();
                // st1 is the four suit counts joined by underscores, for example "2_0_5_1".
                eventMap.put("st1", "" + SocialState.getInstance().getStateKey());
                eventMap.put("st3", "" + SocialState.getInstance().getTargetSuit());
                eventMap.put("n", "ClickedRequestCard");
                eventMap.put("v", "" + friendData.getSenderId());
                TrackingUtility.sendMap(eventMap);
            }
        });
        tempBg.addActor(requestButton);

        Label.LabelStyle requestStyle = new Label.LabelStyle(GamePlayScreen.buttonFont.getFont(), Color.valueOf("FEBB36"));
        requestLabel = new Label("Request",requestStyle);
        requestLabel.setTouchable(Touchable.disabled);
        requestLabel.setAlignment(Align.center);
        requestLabel.setPosition(10, 14);
        tempBg.addActor(requestLabel);

        // The starting state comes from isStatus. After that, only the two methods below change
        // it.
        if(friendData.isStatus()){
            enableRequest();
        }else{
            disableRequest();
        }
    }

    public void setStatusText(String text){
        statusLabel.setText(text);
    }
    /**
     * setDisabled makes the button use its disabled drawable, and the touchable change blocks
     * clicks. enableRequest reverses both and also restores the label colour.
     */
    public void disableRequest(){
        requestButton.setDisabled(true);
        requestButton.setTouchable(Touchable.disabled);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonFont.getFont(), Color.valueOf("626262"));
        requestLabel.setStyle(style);

    }
    public void enableRequest(){
        requestButton.setDisabled(false);
        requestButton.setTouchable(Touchable.enabled);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonFont.getFont(), Color.valueOf("fbe438"));
        requestLabel.setStyle(style);
    }
}
