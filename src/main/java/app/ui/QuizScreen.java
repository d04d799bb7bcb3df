/*
 * Shows one quiz question at a time as a popup: a question image fetched from the server, a
 * current/total counter and four answer buttons. setQuiz() is called for each question. It resets
 * the view to a spinner and loads the image; when the image arrives it shows the image, counter
 * and buttons. Tapping a button hides them, stores the 1-based choice in the quiz props and, after
 * a tween delay, dispatches "submitAnswer" with those props. The close button dispatches
 * "cancel_quiz" with the count of unanswered questions, and each step sends a tracking map.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.QuizFeatureResponse;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class QuizScreen extends BasePopup {
    String category;
    Label scoreLabel;
    QuizFeatureResponse quiz;
    Image questionImage;
    Button[] answerButtons;
    String imageUrl;
    private final int screenWidth;
    private final int screenHeight;
    TextLabel loadingLabel;
    TextLabel goodJobLabel;
    private LoadingSpinner spinner;
    /**
     * These start at 1 and 0 and get real values only in setQuiz(), so the counter reads "1/0"
     * until then.
     */
    int currentQuestion;
    int totalQuestions;
    private boolean busy;

    public QuizScreen(Skin skin, QuizFeatureResponse quiz) {
        super(skin);
        this.screenWidth = 626;
        this.screenHeight = 400;
        this.spinner = null;
        this.answerButtons = new Button[4];
        this.currentQuestion = 1;
        this.totalQuestions = 0;
        this.busy = false;
        this.quiz = quiz;
        // Content must be sized before buildUi(), because answer buttons are positioned from
        // content.getWidth().
        sizeContent(626.0f, 400.0f);
        buildUi();
    }

    private void addQuestionLogo() {
        Image logo = new Image(this.skin.getDrawable("quiz_question_logo"));
        logo.setSize(252.12001f, 138.6f);
        // x = (626 − 252.12) / 2 = 186.94 and y = 400 − 138.6 + 69.3 − 20 = 310.7, so the top half
        // of the logo rises above the 400-high content, minus 20.
        logo.setPosition((626.0f - logo.getWidth()) / 2.0f, (400.0f - logo.getHeight()) + (logo.getHeight() / 2.0f) + -20.0f);
        logo.setTouchable(Touchable.disabled);
        this.content.addActor(logo);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.scoreFont.getFont(), Color.WHITE);
        this.scoreLabel = new Label("", style);
        this.scoreLabel.setPosition(338.0f, 365.0f);
        this.scoreLabel.setText(this.currentQuestion + "/" + this.totalQuestions);
        this.content.addActor(this.scoreLabel);
    }

    private void addQuestionTop() {
        Image questionDetails = new Image(this.skin.getDrawable("quiz_question_top"));
        questionDetails.setSize(597.96f, 186.12001f);
        questionDetails.setTouchable(Touchable.disabled);
        questionDetails.setPosition(12.0f, (400.0f - questionDetails.getHeight()) - 30.0f);
        this.content.addActor(questionDetails);
    }

    private void addQuestionBackground() {
        Image question = new Image(this.skin.getDrawable("quiz_question_bg"));
        question.setSize(626.0f, 400.0f);
        question.setTouchable(Touchable.disabled);
        question.setY(-10.0f);
        this.content.addActor(question);
    }

    private void addCloseButton() {
        Button button = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", this.skin);
        button.setSize(72.600006f, 72.600006f);
        // x = 626 − 43.56 = 582.44 and y = 400 − 58.08 = 341.92, which leaves 40% of the button
        // past the right edge and 20% past the top.
        button.setPosition(626.0f - (button.getWidth() * 0.6f), 400.0f - (button.getHeight() * 0.8f));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only pointers 0 and below act; taps from further touch pointers are ignored.
                if (event.getPointer() <= 0) {
                    GameHelper.playSound("button_click");
                    // The payload is the count of questions not yet answered, total − (current −
                    // 1); for example, a total of 5 on question 3 gives 3.
                    GlobalData.getInstance().getCurrentController().dispatchAction("cancel_quiz", Integer.valueOf(QuizScreen.this.totalQuestions - (QuizScreen.this.currentQuestion - 1)));
                }
            }
        });
        this.content.addActor(button);
    }

    /**
     * Order matters. addQuestionLogo() creates scoreLabel, which setQuiz() and the click handlers
     * use. createLoadingLabels() creates the spinner before it is shown at the end. Actors added
     * later draw above earlier ones.
     */
    private void buildUi() {
        addQuestionBackground();
        addQuestionTop();
        addCloseButton();
        addQuestionLogo();
        for (int i = 0; i < 4; i++) {
            createAnswerButton(i);
            this.answerButtons[i].setVisible(false);
        }
        this.questionImage = new Image();
        this.content.addActor(this.questionImage);
        createLoadingLabels();
        this.questionImage.setVisible(false);
        this.spinner.setVisible(true);
        this.spinner.start();
    }

    /**
     * Maps GameConfig.getState() 0–3 to a suffix and appends ".png"; any other state gives just
     * ".png". For example, state 1 gives "_hi.png".
     */
    private String getLanguageSuffix() {
        String suffix;
        switch (GameConfig.getState()) {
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
                break;
        }
        return suffix + ".png";
    }

    private LoadingSpinner createSpinner() {
        LoadingSpinner spinner2 = new LoadingSpinner(this.skin.getDrawable("loadingDots"), 0.7f, 133);
        // The group size is multiplied by 0.66 again, while the dots image inside keeps the size
        // set by the spinner: 133 × 0.66 × 0.7 = 61.446, then ≈ 40.55. Centring uses the smaller
        // value: x = (626 − 40.55) / 2 ≈ 292.7.
        spinner2.setSize(spinner2.getWidth() * 0.66f, spinner2.getHeight() * 0.66f);
        spinner2.setPosition((626.0f - spinner2.getWidth()) / 2.0f, 130.0f);
        return spinner2;
    }

    private void createLoadingLabels() {
        this.loadingLabel = new TextLabel();
        this.loadingLabel.setText("@###quiz_loading");
        this.loadingLabel.setPosition(313.0f, 270.0f);
        this.content.addActor(this.loadingLabel);
        this.goodJobLabel = new TextLabel();
        this.goodJobLabel.setText("@###quiz_goodjob");
        this.goodJobLabel.setPosition(313.0f, 80.0f);
        this.content.addActor(this.goodJobLabel);
        this.loadingLabel.setTouchable(Touchable.disabled);
        this.goodJobLabel.setTouchable(Touchable.disabled);
        this.loadingLabel.setVisible(false);
        this.goodJobLabel.setVisible(false);
        this.spinner = createSpinner();
        this.spinner.setVisible(false);
        this.content.addActor(this.spinner);
    }

    private void createAnswerButton(final int i) {
        this.answerButtons[i] = GameHelper.createButton("quiz_answer", "quiz_answer_sel", this.skin);
        this.answerButtons[i].setSize(223.74f, 93.060005f);
        if (i == 0) {
            // The buttons form a 2×2 grid: even indices on the left, odd on the right, and 0 and 1
            // on the top row. With 223.74 × 93.06 buttons on 626-wide content, left x ≈ 313 −
            // 223.74 − 44.75 + 10 = 54.51 and right x ≈ 313 + 44.75 − 10 = 347.75. Top y ≈ 130.28
            // − 37 = 93.28 and bottom y ≈ 46.53 − 10 − 37 = −0.47.
            this.answerButtons[i].setPosition((((this.content.getWidth() / 2.0f) - this.answerButtons[i].getWidth()) - (this.answerButtons[i].getWidth() / 5.0f)) + 10.0f, ((float) (this.answerButtons[i].getHeight() * 1.4d)) - 37);
        }
        if (i == 1) {
            this.answerButtons[i].setPosition(((this.content.getWidth() / 2.0f) + (this.answerButtons[i].getWidth() / 5.0f)) - 10.0f, ((float) (this.answerButtons[i].getHeight() * 1.4d)) - 37);
        }
        if (i == 2) {
            this.answerButtons[i].setPosition((((this.content.getWidth() / 2.0f) - this.answerButtons[i].getWidth()) - (this.answerButtons[i].getWidth() / 5.0f)) + 10.0f, ((this.answerButtons[i].getHeight() / 2.0f) - 10.0f) - 37);
        }
        if (i == 3) {
            this.answerButtons[i].setPosition(((this.content.getWidth() / 2.0f) + (this.answerButtons[i].getWidth() / 5.0f)) - 10.0f, ((this.answerButtons[i].getHeight() / 2.0f) - 10.0f) - 37);
        }
        this.answerButtons[i].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("quiz_btn");
                // Switches to the loading state at once. The buttons are hidden below too, so a
                // further tap can't land before the next question's image arrives.
                QuizScreen.this.questionImage.setVisible(false);
                QuizScreen.this.scoreLabel.setVisible(false);
                QuizScreen.this.loadingLabel.setVisible(true);
                QuizScreen.this.goodJobLabel.setVisible(true);
                QuizScreen.this.spinner.setVisible(true);
                QuizScreen.this.spinner.start();
                float delay = 0.3f;
                // The last question waits 2 s instead of 0.3 s and shows the wait/calculating
                // texts; every other question sets the loading texts back.
                if (QuizScreen.this.currentQuestion == QuizScreen.this.totalQuestions) {
                    delay = 2.0f;
                    QuizScreen.this.loadingLabel.setText("@###quiz_wait");
                    QuizScreen.this.goodJobLabel.setText("@###quiz_calculating");
                    Map<String, String> map = new HashMap<>();
                    map.put("st1", "Quiz");
                    map.put("v", "" + QuizScreen.this.totalQuestions);
                    map.put("n", "SawCalculatingScreen");
                    TrackingUtility.sendMap(map);
                } else {
                    QuizScreen.this.loadingLabel.setText("@###quiz_loading");
                    QuizScreen.this.goodJobLabel.setText("@###quiz_goodjob");
                }
                for (int i = 0; i < QuizScreen.this.answerButtons.length; i++) {
                    QuizScreen.this.answerButtons[i].setVisible(false);
                }
                // Here i is the captured button index again, because the loop's i is out of scope,
                // so buttons 0–3 give options 1–4. The option is stored before the delayed
                // dispatch, which sends this same props object.
                QuizScreen.this.quiz.getQuizFeatureProps().setSelectedOption(i + 1);
                // Submits the answer once the delay tween completes
                Tween.to(new Image(), 3, delay).target(1.0f, 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    // The tween on a throwaway Image acts only as a timer; this END callback fires
                    // after delay seconds.
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        GlobalData.getInstance().getCurrentController().dispatchAction("submitAnswer", QuizScreen.this.quiz.getQuizFeatureProps());
                    }
                }).start(BaseScreen.tweenManager);
                // Sent at once on tap, not when submitAnswer is dispatched. st2 is the 1-based
                // option and v the question number.
                Map<String, String> map = new HashMap<>();
                map.put("st1", "Quiz");
                map.put("st2", "" + (i + 1));
                map.put("st3", QuizScreen.this.category);
                map.put("v", "" + QuizScreen.this.currentQuestion);
                map.put("n", "AnswerSelected");
                TrackingUtility.sendMap(map);
            }
        });
        this.content.addActor(this.answerButtons[i]);
    }

    public void setQuiz(QuizFeatureResponse quiz) {
        this.quiz = quiz;
        // The props' question count becomes the current number and the max question number becomes
        // the total.
        this.currentQuestion = quiz.getQuizFeatureProps().getQuestionCount();
        this.totalQuestions = quiz.getQuizFeatureProps().getMaxQuestionNumber();
        this.scoreLabel.setText(this.currentQuestion + "/" + this.totalQuestions);
        this.questionImage.setVisible(false);
        // Everything but the spinner stays hidden until the image arrives; the counter text is set
        // now but shown only in the callback.
        this.scoreLabel.setVisible(false);
        this.loadingLabel.setVisible(false);
        this.goodJobLabel.setVisible(false);
        this.spinner.setVisible(true);
        this.spinner.start();
        for (int i = 0; i < 4; i++) {
            this.answerButtons[i].setVisible(false);
        }
        // category holds the question URL path and is sent as st3 in tracking, here and on each
        // answer.
        this.category = quiz.getQuizFeatureProps().getQuestionUrl();
        // URL = server param "quizImagesURL" + question path + language suffix; for example, state
        // 0 gives base + path + "_en.png".
        this.imageUrl = GlobalData.getInstance().getServerParam("quizImagesURL") + quiz.getQuizFeatureProps().getQuestionUrl() + getLanguageSuffix();
        RemoteTextureLoader.loadTexture(this.imageUrl, new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion questionTexture) {
                int i;
                GameHelper.playSound("quiz_btn");
                // Drawn at 66% of the texture size: a 600 × 300 region becomes 396 × 198, placed
                // at x = (626 − 396) / 2 + 5 = 120 and y = (400 − 198) / 2 = 101.
                QuizScreen.this.questionImage.setSize(((float) questionTexture.getRegionWidth()) * 0.66f, ((float) questionTexture.getRegionHeight()) * 0.66f);
                QuizScreen.this.questionImage.setDrawable(new Image(questionTexture).getDrawable());
                QuizScreen.this.questionImage.setPosition(((626.0f - QuizScreen.this.questionImage.getWidth()) / 2.0f) + 5.0f, (400.0f - QuizScreen.this.questionImage.getHeight()) / 2.0f);
                QuizScreen.this.questionImage.setTouchable(Touchable.disabled);
                QuizScreen.this.questionImage.setVisible(true);
                QuizScreen.this.scoreLabel.setVisible(true);
                QuizScreen.this.loadingLabel.setVisible(false);
                QuizScreen.this.goodJobLabel.setVisible(false);
                QuizScreen.this.spinner.setVisible(false);
                // stop() kills the spinner's tweens, so the next start() can create them again.
                QuizScreen.this.spinner.stop();
                for (i = 0; i < QuizScreen.this.answerButtons.length; i++) {
                    QuizScreen.this.answerButtons[i].setVisible(true);
                }
            }
        }, false, new ByteChunk());
        // Sent as soon as the image load is requested, before the image has arrived.
        Map<String, String> map = new HashMap<>();
        map.put("st1", "Quiz");
        map.put("st3", this.category);
        map.put("v", "" + this.currentQuestion);
        map.put("n", "QuestionLoaded");
        TrackingUtility.sendMap(map);
    }
}
