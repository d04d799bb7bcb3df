/*
 * Shows the result of a quiz with a background, a result image loaded from a remote URL, two share
 * buttons and a retake section with a countdown. The constructor builds every widget. showResult
 * stores the result, spins a loader, restarts the retake countdown and requests the image.
 * setQuizImage, called back by the loader, places the image, makes the share buttons clickable and
 * hides the loader; for a positive quiz id it also dispatches quiz_success a second later. act
 * watches the countdown and swaps the placeholder retake button for the live one once the timer
 * stops running.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.QuizResult;
import app.messaging2.ByteChunk;
import app.messaging2.CountdownTimer;
import app.messaging2.RemoteTextureLoader;

public class QuizResultPopup extends BasePopup {
    Image questionBg;
    Group retakeGroup;
    Group masterGroup;
    /**
     * A value above zero triggers the delayed quiz_success dispatch in setQuizImage.
     */
    long quizId;
    private Image loaderImage;
    CountdownTimer timer;
    TextLabel opensInLabel;
    LocalizedButton retakeButton;
    LocalizedButton retakeHideButton;
    /**
     * Set by showResult; the share handlers read it, so the share buttons stay untouchable until
     * the image arrives.
     */
    QuizResult quizResult;
    private final int width;
    private final int height;
    /**
     * Remaining wait before a retake is allowed; above zero hides the live retake button. The
     * constructor reads it from GameState, and showResult overwrites it.
     */
    long lastRetakeTime;
    private Group imageGroup;
    Image quizImage;
    /**
     * Set by initLoader to BaseScreen's shared manager; hideLoader calls it without a null check.
     */
    private TweenManager tweenManager;
    boolean retakeEnabled;
    
    /**
     * Sizes the content to 626 by 400 before building, because the widget positions below are
     * computed from width and height.
     */
    public QuizResultPopup(Skin skin, boolean showRetakeSection, String url) {
        super(skin);
        this.width = 626;
        this.height = 400;
        this.lastRetakeTime = 0L;
        this.imageGroup = null;
        this.quizImage = null;
        this.tweenManager = null;
        this.retakeEnabled = showRetakeSection;
        this.lastRetakeTime = GameState.getQuizTimeLeft();
        this.sizeContent((float)this.width, (float)this.height);
        this.buildUi();
    }
    
    private void addTitle() {
        TextLabel quizTitleLabel = new TextLabel();
        quizTitleLabel.setText("@###quiz_title");
        quizTitleLabel.setPosition(313.0f, 363.0f);
        this.content.addActor(quizTitleLabel);
    }
    
    private void addQuestionLogo() {
        Image questionLogo = new Image(this.skin.getDrawable("quiz_question_logo"));
        questionLogo.setSize(252.12001f, 138.6f);
        float x = (this.width - questionLogo.getWidth()) / 2.0f;
        // y = 400 − 138.6 + 69.3 − 20 = 310.7, so the logo reaches above the content's 400 height.
        float y = this.height - questionLogo.getHeight() + questionLogo.getHeight() / 2.0f - 20.0f;
        questionLogo.setPosition(x, y);
        questionLogo.setTouchable(Touchable.disabled);
        this.content.addActor(questionLogo);
    }
    
    /**
     * Added right after the background, so the result image draws over it but under the controls
     * added later.
     */
    private void addImageGroup() {
        this.imageGroup = new Group();
        this.content.addActor(this.imageGroup);
    }
    
    private void addQuestionBackground() {
        this.questionBg = new Image(this.skin.getDrawable("quiz_question_bg"));
        this.questionBg.setSize((float)this.width, (float)this.height);
        this.questionBg.setTouchable(Touchable.disabled);
        this.questionBg.setY(-10.0f);
        this.content.addActor(this.questionBg);
    }
    
    private void addCloseButton() {
        Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", this.skin);
        closeButton.setSize(72.600006f, 72.600006f);
        // x = 626 − 43.56 = 582.44 and y = 400 − 58.08 = 341.92, so the button overhangs the
        // top-right corner.
        closeButton.setPosition(this.width - closeButton.getWidth() * 0.6f, this.height - closeButton.getHeight() * 0.8f);
        closeButton.addListener(new ClickListener() {
            public void clicked(final InputEvent event, final float x, final float y) {
                // Ignores touches from any pointer but the first.
                if (event.getPointer() > 0) {
                    return;
                }

                GameHelper.playSound("button_click");
                QuizResultPopup.this.close();
            }
        });
        this.content.addActor(closeButton);
    }
    
    /**
     * The call order sets the draw order. initLoader comes last because it reads questionBg's
     * position and size.
     */
    private void buildUi() {
        this.addQuestionBackground();
        this.addImageGroup();
        this.addCloseButton();
        this.addQuestionLogo();
        this.addTitle();
        this.addMasterSection();
        this.addRetakeSection();
        this.initLoader(BaseScreen.tweenManager);
    }
    
    /**
     * Example: state 1 gives "_hi.png", and any value outside 0–3 gives just ".png". The result is
     * appended to the image name both in the download URL and in the shared file path.
     */
    private String getImageSuffix() {
        int language = GameConfig.getState();
        String suffix;
        switch (language) {
            case 0:
                suffix = "_en";
                break;
            case 1:
                suffix = "_hi";
                break;
            case 2:
                suffix = "_mr";
                break;
            case 3:
                suffix = "_gu";
                break;
            default:
                suffix = "";
        }

        return suffix + ".png";
    }
    
    private void initLoader(TweenManager manager) {
        this.tweenManager = manager;
        this.loaderImage = new Image(this.skin.getDrawable("roundloader"));
        this.loaderImage.setSize(88.0f, 88.0f);
        this.loaderImage.setOrigin(this.loaderImage.getWidth() / 2.0f, this.loaderImage.getHeight() / 2.0f);
        // With questionBg at y −10: x = 313 − 44 = 269, which centers it, and y = −10 + 44 + 125 =
        // 159.
        this.loaderImage.setPosition(this.questionBg.getX() + this.questionBg.getWidth() / 2.0f - this.loaderImage.getWidth() / 2.0f, this.questionBg.getY() + this.loaderImage.getHeight() / 2.0f + 125.0f);
        this.content.addActor(this.loaderImage);
        this.loaderImage.setVisible(false);
    }
    
    /**
     * Also kills the loader's endless tween, so the manager stops updating a hidden image.
     */
    private void hideLoader() {
        if (this.loaderImage != null) {
            this.loaderImage.setVisible(false);
            if (this.tweenManager.containsTarget(this.loaderImage)) {
                this.tweenManager.killTarget(this.loaderImage);
            }
        }
    }
    
    /**
     * Rotation is reset first, so each run starts level; showResult passes 1.0, so one turn takes
     * 3 seconds.
     */
    private void showLoader(final float duration) {
        if (this.loaderImage != null) {
            this.loaderImage.setVisible(true);
            this.loaderImage.setRotation(0.0f);
            // Endless full turn of the loader
            Tween.to(this.loaderImage, 4, duration * 3.0f).ease(TweenEquations.easeNone).repeat(-1, 0.0f).target(-360.0f).start(this.tweenManager);
        }
    }
    
    /**
     * The two share buttons sit 20 either side of the center (width / 2 = 313): fb at x = 313 −
     * 80.4 − 20 = 212.6, and whapp at 333.
     */
    private void addMasterSection() {
        this.masterGroup = new Group();
        Image masterLabel = new Image(this.skin.getDrawable("quiz_master_label"));
        masterLabel.setSize(332.64f, 36.300003f);
        masterLabel.setTouchable(Touchable.disabled);
        masterLabel.setPosition((this.width - masterLabel.getWidth()) / 2.0f, 75.0f);
        this.masterGroup.addActor(masterLabel);
        TextLabel tellFndLabel = new TextLabel();
        tellFndLabel.setText("@###quiz_tellfnd");
        // Placed at the vertical middle of the label image: y = 75 + 36.3 / 2 = 93.15.
        tellFndLabel.setPosition(this.width / 2.0f,masterLabel.getY() + masterLabel.getHeight()/ 2.0f);
        this.masterGroup.addActor(tellFndLabel);


        Actor fbButton = GameHelper.createButton("quiz_master_fb", "quiz_master_fb_sel", this.skin);
        fbButton.setSize(80.4f, 81.0f);
        fbButton.setPosition(this.width/2 - fbButton.getWidth() - 20, 0.0f);
        fbButton.addListener(new ClickListener() {
            public void clicked(final InputEvent event, final float x, final float y) {
                GameHelper.playSound("button_click");
                // Hands the whole result to the handler, then closes the popup and sends the
                // tracking event.
                TeenPattiGame.messageHandler.onEvent("BTN_QuizShare", QuizResultPopup.this.quizResult);
                QuizResultPopup.this.close();
                GlobalData.getInstance().getPlayerId();
                final Map<String, String> mapToSend = new HashMap<String, String>();
                mapToSend.put("st1", "Quiz");
                mapToSend.put("st2", "FBshared");
                mapToSend.put("st3", "" + QuizResultPopup.this.quizResult.getImageName());
                mapToSend.put("n", "QuizResultShared");
                TrackingUtility.sendMap(mapToSend);
            }
        });
        this.masterGroup.addActor(fbButton);
        Actor whapp_button = GameHelper.createButton("quiz_master_whapp", "quiz_master_whapp_sel", this.skin);
        whapp_button.setSize(80.4f, 81.0f);
        whapp_button.setPosition(this.width/2 + 20, 0.0f);
        whapp_button.addListener(new ClickListener() {
            public void clicked(final InputEvent event, final float x, final float y) {
                QuizResultPopup.this.quizResult.getImageName();
                QuizResultPopup.this.getImageSuffix();
                GameHelper.playSound("button_click");
                String s = "W";
                if (GlobalData.getInstance().getPlatformIndex() == 1) {
                    s = "L";
                }
                
                final String urlQuery = GlobalData.getInstance().getServerParam("inviteURL");
                // Builds the invite link
                // "<inviteURL>/W?quizplayerid=<playerId>&quizimagename=<name>"; it uses "L" instead
                // of "W" when getPlatformIndex() is 1.
                String s2 = urlQuery + "/" + s + "?quizplayerid=" + GlobalData.getInstance().getPlayerId() + "&" + "quizimagename" + "=" + QuizResultPopup.this.quizResult.getImageName();
                final String string = QuizResultPopup.this.quizResult.getHeader().toString();
                String s3 = QuizResultPopup.this.quizResult.getUrl();
                String s4 = QuizResultPopup.this.quizResult.getContent();
                // The handler reads this list by position: header, content with the link, result
                // URL, image path with suffix, then three fixed values.
                final List<String> list = new ArrayList<String>();
                list.add(string);
                list.add(s4 + " " + "\n" + s2);
                list.add(s3);
                list.add("com.example.cardgame.playstore/quiz/" + QuizResultPopup.this.quizResult.getImageName() + QuizResultPopup.this.getImageSuffix());
                list.add("0");
                list.add("false");
                list.add("false");
                TeenPattiGame.messageHandler.onEvent("shareThroughOtherApp", list);
                final Map<String, String> mapToSend = new HashMap<String, String>();
                mapToSend.put("st1", "Quiz");
                mapToSend.put("st2", "AndroidShared");
                mapToSend.put("st3", QuizResultPopup.this.quizResult.getImageName());
                mapToSend.put("n", "QuizResultShared");
                TrackingUtility.sendMap(mapToSend);
                QuizResultPopup.this.close();
            }
        });
        this.masterGroup.addActor(fbButton);
        this.masterGroup.addActor(whapp_button);
        this.content.addActor(this.masterGroup);
    }
    
    /**
     * The live retake button and retakeHideButton occupy the same spot, and the countdown decides
     * which one shows. The group stays hidden until showResult.
     */
    private void addRetakeSection() {
        this.retakeGroup = new Group();

        this.retakeButton = GameHelper.createCustomButton("quiz_retake_btn", "quiz_retake_btn_sel", this.skin);
        this.retakeButton.setText("@###quiz_retake");
        this.retakeButton.setSize(146.52f, 54.780003f);
        this.retakeButton.setPosition(50.0f, 15.0f);
        this.retakeButton.addListener(new ClickListener() {
            public void clicked(final InputEvent event, final float x, final float y) {
                GameHelper.playSound("button_click");
                QuizResultPopup.this.close();
                final Map<String, String> mapToSend = new HashMap<String, String>();
                mapToSend.put("st1", "Quiz");
                mapToSend.put("n", "ClickedRetakeQuiz");
                TrackingUtility.sendMap(mapToSend);
                // Closes first, then asks the current controller to start the quiz again.
                GlobalData.getInstance().getCurrentController().dispatchAction("start_quiz", null);
            }
        });

        this.retakeGroup.addActor(this.retakeButton);
        
        if (this.lastRetakeTime > 0L) {
            this.retakeButton.setVisible(false);
        }
        
        this.retakeHideButton = GameHelper.createCustomImageButton("retake_hide", this.skin);
        this.retakeHideButton.setText("@###quiz_retake1");
        this.retakeHideButton.setSize(146.52f, 54.780003f);
        this.retakeHideButton.setPosition(50.0f, 15.0f);
        this.retakeGroup.addActor(this.retakeHideButton);
        
        this.opensInLabel = new TextLabel();
        this.opensInLabel.setText("@###quiz_opensin");
        // Centers the label under the retake button: x = 50 + 73.26 minus half its drawn width.
        this.opensInLabel.setPosition(this.retakeButton.getX() + this.retakeButton.getWidth() / 2.0f - this.opensInLabel.getDrawWidth() / 2.0f, 8.0f);
        this.retakeGroup.addActor(this.opensInLabel);
        
        this.timer = new CountdownTimer(GamePlayScreen.timerFont.getFont(), Color.WHITE);
        this.timer.setHideOnFinish(true);
        // act also hides the timer once it stops running.
        this.timer.setTouchable(Touchable.disabled);
        this.timer.setPosition(this.opensInLabel.getX() + this.opensInLabel.getDrawWidth() / 2.0f + 10.0f, 3.0f);
        this.retakeGroup.addActor(this.timer);
        
        this.retakeGroup.setVisible(false);
        this.content.addActor(this.retakeGroup);
    }
    
    
    /**
     * Can run again on an open popup: it hides any earlier image and spins the loader until the
     * new one arrives.
     */
    public void showResult(final Long lastRetakeTime, final QuizResult quizResult, final long quizId) {
        this.quizResult = quizResult;
        this.showLoader(1.0f);
        this.quizId = quizId;
        this.masterGroup.setTouchable(Touchable.disabled);
        this.lastRetakeTime = lastRetakeTime;
        if (this.quizImage != null) {
            this.quizImage.setVisible(false);
        }
        // At zero or below, the buttons keep their current state, and act shows the live button
        // once the timer reports it is not running.
        if (this.lastRetakeTime > 0L) {
            this.retakeButton.setVisible(false);
            this.retakeHideButton.setVisible(true);
            this.opensInLabel.setVisible(true);
        }
        if (this.timer != null) {
            // Restarts the countdown from lastRetakeTime on every call.
            this.timer.reset();
            this.timer.setDuration(this.lastRetakeTime);
            this.timer.start();
        }
        final boolean retakeHidden = GlobalData.getInstance().getQuizData().isRetakeHidden();
        // When the retake section shows, the share buttons move right by 100 to make room for it.
        if (!retakeHidden) {
            this.masterGroup.setX(100.0f);
        }
        this.retakeGroup.setVisible(!retakeHidden);
        // The result's image comes from where the questions' do; setQuizImage puts it in place of the loader.
        RemoteTextureLoader.loadTexture(GlobalData.getInstance().getServerParam("quizImagesURL") + quizResult.getImageName() + getImageSuffix(), this::setQuizImage, false, new ByteChunk());
    }

    /**
     * The first call creates the image at two thirds of the texture's size; later calls swap only
     * the drawable and keep that first size.
     */
    public void setQuizImage(final TextureRegion drawable) {
        if (this.quizImage == null) {
            (this.quizImage = new Image(drawable)).setSize(this.quizImage.getWidth()*0.66f, this.quizImage.getHeight()*0.66f);
            this.imageGroup.addActor(this.quizImage);
        }
        else {
            this.quizImage.setDrawable(new Image(drawable).getDrawable());
        }
        this.quizImage.setVisible(true);
        this.quizImage.setTouchable(Touchable.disabled);
        
        // Places the image 12 from the left, with its top 35 below the content's top edge.
        this.quizImage.setPosition(12.0f, this.height - this.quizImage.getHeight() - 35.0f);
        
        if (this.quizId > 0L) {
            GameHelper.playSound("quiz_btn");
   
            // Reports the quiz success after a one second delay
            Tween.to(new Image(), 3, 1.0f).target(1.0f, 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                public void onEvent(final int type, final BaseTween<?> source) {
                    GlobalData.getInstance().getCurrentController().dispatchAction("quiz_success", Long.valueOf(QuizResultPopup.this.quizId));
                }
            }).start(BaseScreen.tweenManager);
        }
        // The share buttons become clickable only here, once quizResult and the image are both in
        // place.
        this.masterGroup.setTouchable(Touchable.enabled);
        this.hideLoader();
    }
    
    /**
     * Runs every frame. Once the countdown stops, it shows the live retake button and clears the
     * retake-hidden flag, and it repeats this on each frame after.
     */
    public void act(final float delta) {
        super.act(delta);
        if (this.timer != null && !this.timer.isRunning()) {
            this.timer.setVisible(false);
            this.opensInLabel.setVisible(false);
            this.retakeHideButton.setVisible(false);
            this.retakeButton.setVisible(true);
            GlobalData.getInstance().getQuizData().setRetakeHidden(false);
        }
    }
}
