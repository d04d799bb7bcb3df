/*
 * Builds a popup that offers a chip bonus for watching a video ad. The constructor adds the
 * background first, because addBackground calls sizeContent and every later position is taken from
 * the content's size; the header, content rows and close button follow. addContent shows the bonus
 * amount twice, once on a centred chip row and once inside the watch-ad button. That button's
 * click asks the current controller to play the ad and then closes the popup.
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
import analytics2.NumberFormatter;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ForceTokenDetails;

public class FreeChipsPopup extends BasePopup {

	private Image popupBackground;


	public FreeChipsPopup(Skin skin) {
		super(skin);
		addBackground();
		addHeader();
		addContent();
		addCloseButton();
	}

	private void addHeader() {
		TextLabel header = new TextLabel();
		header.setText("@###free_instant_chips_header");
		// Centred horizontally; vertically it sits 6.5 header heights below the top, raised by 13.
		float x = (content.getWidth() - header.getWidth()) / 2;
		float y = content.getHeight() - header.getHeight() * 6.5f + 13;
		header.setPosition(x, y);
		content.addActor(header);
	}

	private void addBackground() {
		popupBackground = new Image(skin.getDrawable("big_popup_bg"));
		popupBackground.setSize(607.2f, 372f);
		content.addActor(popupBackground);
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
	}

	private void addCloseButton() {
		Button closeBtn = GameHelper.createButton("close_btn_green_normal","close_btn_green_click",skin);
		closeBtn.setSize(78f, 78f);
		// Sticks 60% of its width past the right edge: x = 607.2 - 46.8 = 560.4, and y = 372 -
		// 23.4 = 348.6.
		closeBtn.setPosition(popupBackground.getX() + popupBackground.getWidth() - closeBtn.getWidth() * 0.6f, popupBackground.getY() + popupBackground.getHeight() - closeBtn.getHeight() / 2 * 0.6f);
		closeBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				FreeChipsPopup.this.close();
			}
		});
		content.addActor(closeBtn);
	}

	ForceTokenDetails profile = GlobalData.getInstance().getForceTokenDetails();

	private void addContent() {
		TextLabel header = new TextLabel();
		header.setText("@###free_instant_chips_content_one");
		header.setPosition(content.getWidth() / 2, (content.getHeight() - header.getHeight()) / 2 + 30);
		content.addActor(header);

		// The chip icon, amount and footer text are grouped so the whole row can be centred once
		// its width is known.
		Group line = new Group();
		content.addActor(line);

		Image chip = new Image(skin.getDrawable("chip_icon"));
		chip.setSize(35.5f, 35.5f);
		chip.setPosition(0, 0);
		line.addActor(chip);

		Label.LabelStyle font = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);

		Label text3 = new Label("", font);
		long playerChips = GlobalData.getInstance().getAbFeatures().getAdsBonusAmt();
		String formattedChips;
		// Amounts of 1000 and up use the compact form, while 999 and below are written in full
		// with the India locale. The same string is reused inside the button.
		if (playerChips > 999) {
			formattedChips = NumberFormatter.formatCompact(playerChips, 2, 4);
		} else {
			formattedChips = NumberFormatter.formatAmount(playerChips, GameState.getIndiaLocale());
		}
		text3.setText(formattedChips);
		// pack sizes the label to its text, so the x offsets and row width that follow use its
		// real width.
		text3.pack();
		text3.setPosition(chip.getX() + chip.getWidth() + 10, chip.getHeight() / 2 - text3.getHeight() / 2 + 2);
		line.addActor(text3);

		TextLabel footer = new TextLabel();
		footer.setText("@###free_instant_chips_content_two");
		float x = text3.getX() + text3.getWidth() + footer.getDrawWidth() / 2;
		float y = text3.getY() + footer.getHeight() + 3;
		footer.setPosition(x, y);
		line.addActor(footer);

		// The row width is the sum of its three parts; the row is then centred and placed 31 below
		// the header.
		line.setSize(chip.getWidth() + text3.getWidth() + footer.getDrawWidth(), chip.getHeight());
		line.setPosition((content.getWidth() - line.getWidth()) / 2, header.getY() - line.getHeight() - 31);

		LocalizedButton watchAdButton = GameHelper.createCustomButton("but_watch_another","but_watch_another_sel",skin);
		watchAdButton.setSize(193.27f, 84.7f);
		x = content.getWidth() / 2 - watchAdButton.getWidth() / 2;
		// The button sits 30 below the chip row.
		y = line.getY() - watchAdButton.getHeight() - 30;
		watchAdButton.setPosition(x, y);
		watchAdButton.setText("@###watch_ad_button");
		watchAdButton.setOffset(20,12);
		content.addActor(watchAdButton);

		Group line6 = new Group();
		// line6 is a child of the button, so its position is in the button's coordinates and it
		// moves with the button.
		watchAdButton.addActor(line6);

		TextLabel watchAd = new TextLabel();
		watchAd.setText("@###videoads_get");
		// The overlay parts take no touches, so a tap on them falls through to the button's
		// listener.
		watchAd.setTouchable(Touchable.disabled);
		watchAd.setWidth(watchAd.getDrawWidth());
		watchAd.setPosition(0, watchAd.getHeight() / 2);
		line6.addActor(watchAd);

		Image chip2 = new Image(skin.getDrawable("bonuschip"));
		chip2.setSize(15.6f, 16f);
		chip2.setPosition(watchAd.getX() + watchAd.getDrawWidth() - 3, 0);
		chip2.setTouchable(Touchable.disabled);
		line6.addActor(chip2);

		Label.LabelStyle font2 = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);

		Label text6 = new Label("", font2);
		text6.setText(formattedChips);
		text6.pack();
		text6.setTouchable(Touchable.disabled);
		text6.setPosition(chip2.getX() + chip2.getWidth() + 3, chip2.getY() + chip2.getHeight() / 2- text6.getHeight() / 2 + 1);
		line6.addActor(text6);

		// The width is label, chip and amount together; the +3-3 cancels out.
		line6.setSize(watchAd.getDrawWidth() + chip2.getWidth() + text6.getWidth()+3-3,chip2.getHeight());
		line6.setPosition(watchAdButton.getX() - watchAdButton.getWidth()/2-40 - line6.getWidth() / 2, 5);

		watchAdButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores touches from any pointer but the first.
				if(event.getPointer()>0)
					return;
				GameHelper.playSound("button_click");
				// The controller gets "AutoPopup" as its argument, and the popup closes right away
				// without waiting for the ad.
				GlobalData.getInstance().getCurrentController().dispatchAction("onUnityVideoAdPlay", "AutoPopup");
				FreeChipsPopup.this.close();
			}
		});
	}
}
