/*
 * Shows a quiz confirmation popup: a centred background, a close button, title texts, yes and no
 * buttons, and a one-row sentence made of a quiz text, a count and a quest text. The count starts
 * at 0; setCount updates it and re-runs layoutAnswers so the row stays centred as the number's
 * width changes. Yes clears screens through GameState and closes the popup; no and close only
 * close it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class QuizConfirmPopup extends BasePopup {

	private final int width = 728;
	private final int height = 476;

	Image popupBackground;

	Label countLabel;

	TextLabel quizLabel;

	TextLabel questLabel;

	/**
	 * Shown in countLabel; it changes only through setCount.
	 */
	int count = 0;

	Group answerGroup = new Group();

	public QuizConfirmPopup(Skin skin) {
		super(skin);
		sizeContent(width, height);
		buildUi();
	}

	private void addCloseButton() {	
		Button closePopup = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closePopup.setSize(72.600006f,72.600006f);
		// The button straddles the background's right edge: the background starts at (728 -
		// 473.22) / 2 = 127.39, so x = 127.39 + 473.22 - 72.6 + 36.3 = 564.31.
		closePopup.setPosition(popupBackground.getX() + popupBackground.getWidth() - closePopup.getWidth() + (closePopup.getWidth()/2),  328);
		closePopup.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Only the first touch pointer acts; clicks from any further pointer are ignored.
				if(event.getPointer()>0){
					return;
				}
				GameHelper.playSound("button_click");
				close();
			}
		});
		content.addActor(closePopup);
	}

	private void buildUi() {
		// The background must come first, because addCloseButton reads popupBackground's position and
		// size.
		addBackground();
		addCloseButton();
		addConfirmButtons();
		addAnswerLabels();

	}

	/**
	 * Lays out the quiz text, the count and the quest text in one row. Each TextLabel's x is
	 * offset by half its draw width. With a quiz draw width of 100, the quiz label's x is 50 and
	 * the count starts at 100.
	 */
	private void layoutAnswers() {
		quizLabel.setPosition(quizLabel.getDrawWidth() / 2, 0);
		countLabel.setPosition(quizLabel.getX() + (quizLabel.getDrawWidth() / 2), 5);
		questLabel.setPosition(countLabel.getX() + countLabel.getWidth() + (questLabel.getDrawWidth() / 2), 0);

		answerGroup.setWidth(quizLabel.getDrawWidth() + countLabel.getWidth() + questLabel.getDrawWidth());
		// Centred horizontally using the summed widths from the line above, at a fixed y of 238.
		answerGroup.setPosition((content.getWidth() - answerGroup.getWidth()) / 2, 238 );
	}

	private void addAnswerLabels() {
		quizLabel = new TextLabel();
		quizLabel.setText("@###quiz_confirm_only");
		answerGroup.addActor(quizLabel);

		Label.LabelStyle style1 = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);

		countLabel = new Label("", style1);
		countLabel.setText(""+count);
		answerGroup.addActor(countLabel);

		questLabel = new TextLabel();
		questLabel.setText("@###quiz_confirm_only_quest1");
		answerGroup.addActor(questLabel);

		layoutAnswers();

		content.addActor(answerGroup);

		TextLabel questLabel2 = new TextLabel();
		questLabel2.setText("@###quiz_confirm_only_quest2");
		// 364 is half the 728 content width, so this and the other fixed-x texts share the popup's
		// centre line.
		questLabel2.setPosition(364, 213);
		content.addActor(questLabel2);
	}

	private void addConfirmButtons() {

		TextLabel quizConf = new TextLabel();
		quizConf.setText("@###quiz_confirm");
		quizConf.setPosition(364, 333);

		content.addActor(quizConf);

		TextLabel quizConfTitle = new TextLabel();
		quizConfTitle.setText("@###quiz_confirm_title");
		quizConfTitle.setPosition(364, 283);

		content.addActor(quizConfTitle);

		LocalizedButton yesButton = GameHelper.createCustomButton("quiz_conf_yes", "quiz_conf_yes_sel", skin);

		yesButton.setSize(134.64f,60.72f);

		yesButton.setText("@###quiz_confirm_yes");
		// The two buttons sit 30 pixels either side of the centre 364: yes spans 199.36 to 334 and
		// no starts at 394.
		yesButton.setPosition(364 - yesButton.getWidth() - 30, 110);

		content.addActor(yesButton);

		yesButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// Only yes clears the screens before closing; no just closes.
				GameState.clearScreens();
				close();
			}
		});

		LocalizedButton noButton = GameHelper.createCustomButton("quiz_conf_no", "quiz_conf_no_sel", skin);

		noButton.setSize(134.64f,60.72f);
		noButton.setText("@###quiz_confirm_no");

		noButton.setPosition(394, 110);

		content.addActor(noButton);

		noButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});	
	}

	private void addBackground() {
		popupBackground = new Image(skin.getDrawable("quiz_conf_bg"));
		popupBackground.setSize(473.22003f, 283.80002f);
		popupBackground.setPosition( (width - popupBackground.getWidth()) / 2 , (height - popupBackground.getHeight()) / 2);
		// The background passes touches through, so it never blocks the buttons drawn over it.
		popupBackground.setTouchable(Touchable.disabled);
		content.addActor(popupBackground);
	}

	/**
	 * Needs countLabel, which the constructor creates; re-layout is required because a longer
	 * number would otherwise overlap the quest text.
	 */
	public void setCount(int count) {
		this.count = count;
		countLabel.setText("" + count);
		layoutAnswers();
	}
}
