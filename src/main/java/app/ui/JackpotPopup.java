/*
 * Shows a jackpot win popup: a titled panel with the pot amount beside a chip icon, an info label,
 * a close button and an OK button, with a coin particle effect drawn over it. The constructor
 * stores the amount and the chip type, then builds every actor into content. It also reports a
 * tracking event and starts a tween on an invisible image whose end callback closes the popup, so
 * the popup dismisses itself if the player does nothing. The dismissable flag is shared by close,
 * draw and onOpened: once close sets it, the coins stop drawing, and onClosed disposes the effect
 * and resets the flag.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.message.JackpotSideshowWinner;

public class JackpotPopup extends BasePopup {
    LocalizedButton okButton;
    ParticleEffect coinEffect;
    IconLabel dataLabel;
    TextLabel announceLabel;

    /**
     * Content size in pixels; the background, button and label positions are all computed from
     * these two values.
     */
    protected final int width = 666;
    protected final int height = 409;
    /**
     * The title is vertically centred in a band this tall whose bottom edge sits at titleY.
     */
    private final int titleBandHeight = 90;
    private final int titleY = 319;
    /**
     * Holds the winner's pot amount, which createChipRow formats for display next to the chip
     * icon.
     */
    private Long jackpotId;

    /**
     * Invisible target for the auto-close tween; it is never added to content and only serves as
     * the tween's key in the shared table tween manager.
     */
    Image tapArea ;
    private boolean unionChip;


    public JackpotPopup(Skin skin, JackpotSideshowWinner winner , boolean unionChip){
        super(skin);
        jackpotId = winner.getPotAmount();
        // unionChip must be set before buildLayout and initParticles, because both choose the chip
        // icon or coin images from it.
        this.unionChip = unionChip;
        buildLayout();
        initParticles();
    }


    private void buildLayout(){
        sizeContent(width, height);

        // Actors are added in draw order, background first; createAnnounceLabel must come after
        // createOkButton because it positions itself above the stored okButton.
        content.addActor(createBackground());
        content.addActor(createTitle());
        content.addActor(createCloseButton());
        content.addActor(createChipRow());
        content.addActor(createDataLabel());
        content.addActor(createOkButton());
        content.addActor(createAnnounceLabel());

        // Sends the "SawCongratsPopup" event once per construction, before any player input.
        reportSeen();
        // Removes any tween still registered for the current tapArea before a new image replaces
        // it, so an old timer cannot close this popup.
        if (GamePlayScreen.tableTweenManager.containsTarget(tapArea)) {
            GamePlayScreen.tableTweenManager.killTarget(tapArea);
        }

        tapArea = new Image();
        // Auto-close timer: when this tween on the invisible image ends, its END callback calls
        // close(), the same path the buttons take.
        Tween.to(tapArea, 2, 15)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        close();
                    }
                })
            .target(0,0)
                .start(GamePlayScreen.tableTweenManager);


    }


    private Image createBackground(){
        Image frontImg = new Image(skin.getDrawable("big_popup_bg"));
        frontImg.setSize(width, height);
        return frontImg;
    }

    private Button createOkButton() {
        LocalizedButton button = GameHelper.createCustomButton("greenbtnlong", "greenbtnlong_sel", skin);
        okButton = button;
        button.setSize(261.36002f, 64.68f);
        // Centred horizontally, (666 - 261.36) / 2 = 202.32; y is 64.68 * 0.6 - 15, about 23.8.
        button.setPosition((width - button.getWidth()) / 2, (button.getHeight() * 0.6f) - 15);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Only the OK button dispatches "jackpot_ok" to the current controller; the close
                // button skips this and just closes.
                GlobalData.getInstance().getCurrentController().dispatchAction("jackpot_ok",null);
                close();
            }
        });
        button.setText("@###jackpot_congrasok");
        button.setTooltip("Roboto-Medium_0.ttf");
        button.setFontSize(50);
        button.setTextLimit(GameConfig.STATE_4);
        button.setOffset(0, 5);
        return button;
    }
    private TextLabel createAnnounceLabel() {
        TextLabel label = new TextLabel();
        announceLabel = label;
        label.setText("@###jackpot_annou_infotxt");
        // Centred and placed 25 px above the OK button's top edge, which needs okButton to be
        // assigned already.
        label.setPosition((width - label.getWidth())/2 -1 , okButton.getY() + okButton.getHeight()+25);
        label.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        return label;
    }
    private void reportSeen() {
        Map<String, Object> m = new HashMap<>();
        m.put("st1", "Jackpot");
        m.put("n", "SawCongratsPopup");
        TrackingUtility.sendMap(m);
    }
    private Button createCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(78, 78);
        closeButton.setPosition(width - closeButton.getWidth()*0.9f, height - closeButton.getHeight()*0.8f);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        return closeButton;
    }
    protected Group createChipRow(){
        Group group = new Group();

        Image chipImage;
        if (unionChip){
            chipImage = new Image(skin.getDrawable("u_chip_icon"));
            chipImage.setSize(48f,48f);
        }else {
            chipImage = new Image(skin.getDrawable("successful_chip"));
            chipImage.setSize(48f,48f);
        }
        chipImage.setPosition(0,0);

        String s_value = NumberFormatter.formatAmount(jackpotId,GameState.getIndiaLocale());
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.YELLOW);
        // This local label shadows the dataLabel field, which holds the separate info label made
        // by createDataLabel.
        Label dataLabel = new Label(s_value , labelStyle);
        dataLabel.setAlignment(Align.center);

        // Places the amount 10 px right of the 48 px icon and 9 px above its bottom.
        dataLabel.setPosition(chipImage.getX()+ chipImage.getWidth() + 10, chipImage.getY()+ 9);

        group.addActor(chipImage);
        group.addActor(dataLabel);

        // The group is never given a size, so its width and height stay 0 and this resolves to x =
        // 333 / 2 + 115 = 281.5 and y = 409 * 0.44, about 180.
        group.setPosition( (333f-group.getWidth())/2 + 115f, (409f-group.getHeight())*0.44f);

        return group;
    }
    protected Image createTitle() {
        TextLabel title = new TextLabel();
        title.setTag("Roboto-Medium_0.ttf");
        title.setTextColor("#620502");
        title.setShadow("#e1cc10", 1,3,2);
        title.setFontSize(60);
        title.setText("@###congratstitle");
        title.setSize(171f,36f);
        // Centres the 36 px title in the 90 px band: 319 + (90 - 36) / 2 = 346.
        title.setPosition((width - title.getWidth())/2 , titleY + (titleBandHeight - title.getHeight())/2 -7+7);
        return title;
    }
    protected Actor createDataLabel() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.storagePanel.getFont(), Color.WHITE);
        IconLabel label = new IconLabel("@###jackpotpopupdata", labelStyle);
        dataLabel = label;
        label.setAlignment(Align.center);
        // Horizontally centred; vertically at 63% of the free height plus 15.
        label.setPosition((width - label.getWidth())/2 -1 , (height - label.getHeight())*0.63f +15);
        label.setFontSize(GamePlayScreen.storagePanel.getSize());
        return label;
    }

    public void initParticles() {
        coinEffect = new ParticleEffect();
        // Both variants load the same coindrop effect file and differ only in the image folder,
        // u_coins or coins.
        if (unionChip){
            coinEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindrop"), Gdx.files.internal(GameHelper.particlePath + "/u_coins"));
        }else {
            coinEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindrop"), Gdx.files.internal(GameHelper.particlePath + "/coins"));
        }

        coinEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);
        // Places the whole effect at (400, 235) after the first emitter was placed at the screen
        // centre.
        coinEffect.setPosition(400,235);
    }
    @Override
    public void draw(Batch batch, float parentAlpha){
        super.draw(batch,parentAlpha);
        // The effect advances every frame, even after dismissal, but is drawn only while
        // dismissable is false.
        coinEffect.update(Gdx.graphics.getDeltaTime());
        if (!dismissable)
            coinEffect.draw(batch);
    }

    @Override
    public void onClosed() {
        super.onClosed();

        super.close();
        // After the base close handling, the particle effect is disposed and the flag is reset to
        // false.
        coinEffect.dispose();
        dismissable = false;

    }

    @Override
    public void onOpened() {
        super.onOpened();
        coinEffect.start();
        // The long chip sound plays only if the popup has not already been dismissed.
        if (!dismissable)
            GameHelper.playSound("chipcollectionlong");
    }


    @Override
    public void close() {
        // Setting the flag first hides the coins on the next draw and keeps onOpened from starting
        // the long sound.
        dismissable = true;
        GameHelper.stopSoundLater("chipcollectionlong");
        GameHelper.playSound("chips_collection");
        hidePopup();
        // Killing the tween after hiding stops the auto-close timer from calling close() again
        // once the player has closed the popup by hand.
        if (GamePlayScreen.tableTweenManager.containsTarget(tapArea)) {
            GamePlayScreen.tableTweenManager.killTarget(tapArea);
        }

    }
}
