/*
 * Shows a fixed-layout notice popup with a login banner, the current user's profile picture and
 * name, and a title and message filled in later by showInfo. setUp builds the background first,
 * because addBackground sizes content and every later position reads that size. It then sends a
 * "shown" tracking map. The close and okay buttons each send their own tracking map, play a click
 * sound and close. The map names the current screen under "n" only when it is one of the three
 * known screens.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.message.LimitFbDetails;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.LoginScreen;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import analytics2.TrackingUtility;

public class NfbLoginPopup extends BasePopup {

    /**
     * Not read by the shown code; the layout takes its size from the background image instead.
     */
    private final int popupWidth = 728, popupHeight = 406;
    Image loginImage, profileImage;
    TextLabel userNameLabel;
    Label titleLabel,messageLabel;
    Button closeButton;
    LimitFbDetails limitFbDetails;


    public NfbLoginPopup(Skin skin) {
        super(skin);
        setUp();
    }

    /**
     * Tracking maps use "st1" for the popup name and "st2" for the event, and "n" is left out when
     * the screen is none of the three checked.
     */
    private void setUp() {
        addBackground();
        addLabels();
        addCloseButton();
        addTitle();
        addOkayButton();

        Map map = new HashMap();
        map.put("st1", "NFbLoginPopup");
        map.put("st2", "shown");
        // Tracking event tagged with the screen the popup is shown on
        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
            map.put("n", "GamePlayScreen");
        } else if (GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
            map.put("n", "LobbyScreen");
        } else if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) {
            map.put("n", "LoginScreen");
        }
        TrackingUtility.sendMap(map);
    }

    private void addTitle() {
        TextLabel title = new TextLabel();
        title.setText("@###nfblogintitle");
        // Sets the label's position to the horizontal middle and 50 px below the top of content.
        title.setPosition(content.getWidth() / 2, content.getHeight() - 50);
        content.addActor(title);
    }

    private void addCloseButton() {

        closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(77.880005f, 77.880005f);

        // With content 613.8 × 376.2, the button sits at x = 613.8 - 54.516 = 559.284, overhanging
        // the right and top edges by 30% of its size.
        closeButton.setPosition(content.getWidth() - closeButton.getWidth() * 0.7f,
                content.getHeight() - closeButton.getHeight() * 0.7f);
        content.addActor(closeButton);

        closeButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x,
                                float y) {
                Map map = new HashMap();
                map.put("st1", "NFbLoginPopup");
                map.put("st2", "closeButton");
                // Tracking event tagged with the current screen
                if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                    map.put("n", "GamePlayScreen");
                } else if (GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
                    map.put("n", "LobbyScreen");
                } else if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) {
                    map.put("n", "LoginScreen");
                }
                TrackingUtility.sendMap(map);
                GameHelper.playSound("button_click");
                close();
            }
        });
    }

    private void addOkayButton() {

        LocalizedButton okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayButton.setOffset(0, 5f);
        okayButton.setSize(170, 81);
        okayButton.setText("@###okay_button");
        // y = 40.5 + 20 - 100 = -39.5, so the button hangs below content's bottom edge; x = 306.9
        // - 85 = 221.9 centres it.
        okayButton.setPosition(content.getWidth() / 2 - okayButton.getWidth() / 2, okayButton.getHeight() / 2 + 20 - 100);
        okayButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x,
                                float y) {
                Map map = new HashMap();
                map.put("st1", "NFbLoginPopup");
                map.put("st2", "btn_ok");
                // Tracking event tagged with the current screen
                if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                    map.put("n", "GamePlayScreen");
                } else if (GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
                    map.put("n", "LobbyScreen");
                } else if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) {
                    map.put("n", "LoginScreen");
                }
                TrackingUtility.sendMap(map);
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(okayButton);

    }

    /**
     * sizeContent takes the image's size, so content becomes 613.8 × 376.2 for all later layout.
     */
    private void addBackground() {
        Actor bgImage = new Image(skin.getDrawable("big_popup_bg"));
        bgImage.setSize(613.80005f, 376.2f);
        content.addActor(bgImage);
        sizeContent(bgImage.getWidth(), bgImage.getHeight());
    }

    /**
     * Both text labels start empty and are positioned in showInfo once their text is known. The
     * profile image is an empty 50×50 slot at the banner's origin until a picture loads.
     */
    private void addLabels() {
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        titleLabel = new Label("", style);
        titleLabel.setAlignment(Align.center);
        content.addActor(titleLabel);
        titleLabel.pack();
        messageLabel = new Label("", style);
        content.addActor(messageLabel);
        messageLabel.pack();

        profileImage = new Image();
        profileImage.setSize(50, 50);

        loginImage = new Image(skin.getDrawable("nfbloginimage"));
        loginImage.setSize(308.22f,49.500004f);
        // Centred horizontally and 30 px below the vertical middle: x = 306.9 - 154.11 = 152.79, y
        // = 188.1 - 24.75 - 30 = 133.35.
        loginImage.setPosition(content.getWidth()/2-loginImage.getWidth()/2,content.getHeight()/2-loginImage.getHeight()/2-30);
        content.addActor(loginImage);
        content.addActor(profileImage);
        profileImage.setPosition(loginImage.getX(), loginImage.getY());

        userNameLabel = new TextLabel();
        userNameLabel.setFontSize(24);
        userNameLabel.setOffset(0.0f,-5f);
        // Starts 12 px right of the banner's centre, at the banner's mid-height.
        userNameLabel.setPosition(loginImage.getX()+loginImage.getWidth()/2+12,loginImage.getY()+loginImage.getHeight()/2);
        content.addActor(userNameLabel);

    }

    /**
     * Needs to run after construction, since it fills labels created by setUp. Each label is
     * re-packed after its text changes so its width is correct for centring. The title is then
     * placed so its top edge sits at y 272, and the message at y 60.
     */
    public void showInfo(LimitFbDetails details){
        this.limitFbDetails=details;
        titleLabel.setText(details.getText());
        titleLabel.pack();
        messageLabel.setText(details.getImageURL());
        messageLabel.pack();
        titleLabel.setPosition(content.getWidth() / 2- titleLabel.getWidth()/2, 272 - titleLabel.getHeight());
        messageLabel.setPosition(content.getWidth() / 2- messageLabel.getWidth()/2, 60);
        // The picture is requested at 100×100 for the current profile's id. When it loads, only
        // the drawable is swapped, so it shows in the 50×50 slot set earlier.
        String urlString = "https://graph.facebook.com/" + GlobalData.getInstance().getUserProfile().getId() + "/picture?height=100&width=100";

        RemoteTextureLoader.loadTexture(urlString, new RemoteTextureLoader.TextureCallback() {
            public void onLoaded(TextureRegion txReg) {
                profileImage.setDrawable(new Image(txReg).getDrawable());
            }
        }, false, new ByteChunk());
        String userName= GlobalData.getInstance().getUserProfile().getFirstName()+" "+ GlobalData.getInstance().getUserProfile().getLastName();
        // Long names are cut to 23 characters
        if(userName.length()>23)
            userName=userName.substring(0,23)+"...";
        userNameLabel.setText(""+userName);

    }
}
