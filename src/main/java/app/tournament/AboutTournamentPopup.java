/*
 * Builds a modal popup that explains tournaments. It holds a sized background, a centred header,
 * three gold star bullets with four localized text lines, an okay button and a corner close
 * button. The constructor calls its builders in a fixed order, because every later step places
 * actors against the content width and height that addBackground sets through sizeContent.
 * GameConfig.state moves the header and the text lines. The two buttons play a click sound and
 * close the popup, and act also closes it once ten seconds of frame time have passed.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class AboutTournamentPopup extends BasePopup {

	private Image backgroundImage;
	/**
	 * Running total of the delta times passed to act, starting at zero for each new popup.
	 */
	private float remainingTime = 0f;

	public AboutTournamentPopup(Skin skin) {
		super(skin);
		addBackground();
		addHeader();
		addAboutText();
		
		addOkayButton();
		addCloseButton();

	}

	private void addOkayButton() {

		LocalizedButton okayButton = GameHelper.createCustomButton(
				"greenbutton", "greenbutton_sel", skin);

		okayButton.setOffset(0, 5);
		okayButton.setSize(170, 81);
		okayButton.setFontSize(50);
		okayButton.setText("@###okay_button");

		// Centres the button in the 607.2-wide content: x = 303.6 - 85 = 218.6, and y = 40.5 - 30
		// = 10.5 puts it near the bottom edge.
		okayButton.setPosition(content.getWidth() / 2 - okayButton.getWidth()
				/ 2, okayButton.getHeight() / 2 - 30);

		okayButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});

		content.addActor(okayButton);

	}

	private void addBackground() {
		backgroundImage = new Image(skin.getDrawable("big_popup_bg"));
		backgroundImage.setSize(607.2F, 372);

		content.addActor(backgroundImage);
		sizeContent(backgroundImage.getWidth(), backgroundImage.getHeight());
	}

	private void addCloseButton() {
		Actor closeBtn = GameHelper.createButton("close_btn", "close_btn_sel",
				skin);
		closeBtn.setSize(78, 78);

		// Pushes the button 40% of its size past the background's top-right corner. With a 78
		// button on a 607.2 x 372 background it sits at (560.4, 325.2) and overhangs by 31.2 on
		// each side.
		closeBtn.setPosition(backgroundImage.getX() + backgroundImage.getWidth()
				- closeBtn.getWidth() * 0.6f, backgroundImage.getY()
				+ backgroundImage.getHeight() - closeBtn.getHeight() * 0.6f);

		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});

		content.addActor(closeBtn);
	}

	private void addAboutText() {
		Label.LabelStyle textStyle = new Label.LabelStyle(
				GamePlayScreen.cardBackTexture.getFont(),
				Color.valueOf("ffb400"));
		// Left edge of the star column: 80 when state is above zero, otherwise 100. The text
		// column starts 180 further right, at 260 or 280.
		int leftMost;
		
		if(GameConfig.state>0)
		{
			leftMost= 80;
		}
		else
		{
			leftMost= 100;
		}
		int leftShift= leftMost+180;
		
		Label star1 = new Label("*", textStyle);
		star1.setX(leftMost);
		// The first star sits at 57.5% of the content height, about 213.9 on a 372-high
		// background. Each later star is 35 lower.
		star1.setY(content.getHeight() * 0.575f);
		content.addActor(star1);

		
		TextLabel text1 = new TextLabel();
		text1.setText("@###aboutTourney1");
		content.addActor(text1);

		Label star2 = new Label("*", textStyle);
		star2.setX(leftMost);
		star2.setY(star1.getY() - 35);
		content.addActor(star2);

		TextLabel text2 = new TextLabel();
		text2.setText("@###aboutTourney2");
		content.addActor(text2);

		Label star3 = new Label("*", textStyle);
		star3.setX(leftMost);
		star3.setY(star2.getY() - 35);
		content.addActor(star3);

		TextLabel text3 = new TextLabel();
		text3.setText("@###aboutTourney31");
		content.addActor(text3);

		TextLabel text4 = new TextLabel();
		text4.setText("@###aboutTourney32");
		content.addActor(text4);

		// Horizontal text offsets differ for each GameConfig.getState() value
		if (GameConfig.getState() == 0) {
			// Each line's y lifts it by 70% of the height difference between star and text, so it
			// lines up with its bullet whatever the font height.
			text1.setPosition(leftShift, star1.getY()
					+ (star1.getHeight() - text1.getHeight()) * 0.7f);
			text2.setPosition(leftShift + 4, star2.getY()
					+ (star2.getHeight() - text2.getHeight()) * 0.7f);
			text3.setPosition(leftShift + 27, star3.getY()
					+ (star3.getHeight() - text3.getHeight()) * 0.7f);
			// The fourth line has no bullet of its own. It goes 23 below the third line and starts
			// left of the text column, for example 280 - 106 = 174 when state is 0.
			text4.setPosition(leftShift - 106, text3.getY() - 23);

		} else if (GameConfig.getState() == 1) {
			text1.setPosition(leftShift + 21, star1.getY()
					+ (star1.getHeight() - text1.getHeight()) * 0.7f);
			text2.setPosition(leftShift + 4, star2.getY()
					+ (star2.getHeight() - text2.getHeight()) * 0.7f);
			text3.setPosition(leftShift + 55, star3.getY()
					+ (star3.getHeight() - text3.getHeight()) * 0.7f);
			text4.setPosition(leftShift - 105, text3.getY() - 23);

		} else if (GameConfig.getState() == 2) {
			text1.setPosition(leftShift + 31, star1.getY()
					+ (star1.getHeight() - text1.getHeight()) * 0.7f);
			text2.setPosition(leftShift - 6, star2.getY()
					+ (star2.getHeight() - text2.getHeight()) * 0.7f);
			text3.setPosition(leftShift + 22, star3.getY()
					+ (star3.getHeight() - text3.getHeight()) * 0.7f);
			text4.setPosition(leftShift - 105, text3.getY() - 23);

		} else if (GameConfig.getState() == 3) {
			text1.setPosition(leftShift + 16, star1.getY()
					+ (star1.getHeight() - text1.getHeight()) * 0.7f);
			text2.setPosition(leftShift + 10, star2.getY()
					+ (star2.getHeight() - text2.getHeight()) * 0.7f);
			text3.setPosition(leftShift + 27, star3.getY()
					+ (star3.getHeight() - text3.getHeight()) * 0.7f);
			text4.setPosition(leftShift - 115, text3.getY() - 23);
		}
	
	
		
	}

	private void addHeader() {
		
		TextLabel starttext;
		// Extra upward shift for the header: 7 when state is above zero, otherwise none.
		int extra=0;
		if(GameConfig.state>0)
		{
			extra=7;
		}
		else
		{
			extra=0;
		}
		starttext = new TextLabel();
		starttext.setText("@###aboutTournamentHeader");
		// Centres the header horizontally. It is dropped 7.5 of its own heights below the top,
		// then raised by 23 plus the state shift.
		starttext.setPosition(
				(content.getWidth() - starttext.getWidth()) / 2,
				content.getHeight() - starttext.getHeight() * 7.5f
						+ 13 + 10 + extra);
		content.addActor(starttext);
	}

	@Override
	public void act(float animatedTime) {
		
		super.act(animatedTime);
		
		remainingTime = remainingTime + animatedTime;
		// Auto-closes once the summed deltas reach 10, so the popup dismisses itself without a
		// click.
		if (remainingTime >= 10) {
			close();
		}
	}
}
