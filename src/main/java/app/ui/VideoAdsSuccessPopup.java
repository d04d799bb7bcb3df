/*
 * Shows a reward confirmation over a faint dark tint, with the credited amount beside a chip icon.
 * The amount arrives as a decimal string and is formatted once, when the layout is built. The OK
 * and close buttons do the same thing: both hide the panel group and close the popup, ignoring
 * touches from any pointer but the first.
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
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class VideoAdsSuccessPopup extends BasePopup {

	Group panelGroup;
	private final int popupWidth = 753;
	private final int popupHeight = 461;
	String amount;

	public VideoAdsSuccessPopup(Skin skin,String amount) {
		super(skin);
		this.amount=amount;
		buildLayout();
	}

	private void buildLayout() {

		// Content is sized before any actor is placed; the image and text positions below come
		// from the 753x461 size.
		sizeContent(popupWidth, popupHeight);

		panelGroup = new Group();
		Image whimg = new Image(skin.getDrawable("whiteimg"));
		// Black at 10% alpha. At 853x481 from x -60, it reaches 60 past the left edge, 40 past the
		// right edge and 20 above the top.
		whimg.setColor(0,0,0,.1f);
		whimg.setSize(853, 481);
		whimg.setPosition(-60,0);
		panelGroup.addActor(whimg);

		Image img = new Image(skin.getDrawable("quiz_awesome"));
		img.setSize(357.06f, 195.36f);
		// Centred: ((753 - 357.06) / 2, (461 - 195.36) / 2) = (197.97, 132.82).
		img.setPosition((popupWidth - img.getWidth()) / 2, (popupHeight - img.getHeight()) / 2);
		panelGroup.addActor(img);

		TextLabel congts = new TextLabel();
		congts.setText("@###videoads_succ");
		congts.setPosition(img.getX() + img.getWidth() / 2, img.getY() + img.getHeight() / 2 + 30);
		panelGroup.addActor(congts);

		Image chipimg = new Image(skin.getDrawable("chip_icon"));
		chipimg.setSize(35.5f, 35.5f);
		// Placed two chip widths left of the image's centre and 60 below the heading.
		chipimg.setPosition(img.getX() + img.getWidth() / 2 - chipimg.getWidth() * 2, congts.getY() - 60);
		chipimg.setTouchable(Touchable.disabled);
		panelGroup.addActor(chipimg);

		Label.LabelStyle textfont;

		textfont = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
			
		Label text = new Label("", textfont);
		String Aamount;
				// amount must be a decimal integer string, since Long.parseLong throws
				// NumberFormatException otherwise. Amounts of 1,000,000 and up are shown in
				// compact form; smaller ones are written in full with the India locale.
				if (Long.parseLong(amount) > 999999) {
					Aamount = NumberFormatter.formatCompact(Long.parseLong(amount), 2, 4);
				} else {
					Aamount = NumberFormatter.formatAmount(Long.parseLong(amount), GameState.getIndiaLocale());
				}

				text.setText(Aamount);
				text.setTouchable(Touchable.disabled);
		text.setPosition(chipimg.getX() + chipimg.getWidth() + 5, chipimg.getY() + 20);
		panelGroup.addActor(text);

		LocalizedButton  ok_button = GameHelper.createCustomButton("greenbutton","greenbutton_sel",skin);
		ok_button.setSize(148.61f, 69.3f);
		// This works out to x = 197.97 + 148.61 - 30 = 316.58 and y = 132.82 + 69.3 - 90 = 112.12.
		ok_button.setPosition(img.getX() + ok_button.getWidth() - 30,img.getY()+ok_button.getHeight()-90);
		ok_button.setText("@###okay_button");
		panelGroup.addActor(ok_button);

		final Button close_btn = GameHelper.createButton("close_btn_green_normal","close_btn_green_click",skin);
		close_btn.setSize(55,55);
		// Inset into the image's top-right corner and raised by 10.
		close_btn.setPosition(img.getX()+img.getWidth()-close_btn.getWidth(),img.getY()+img.getHeight()-close_btn.getHeight()+10);
		close_btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(event.getPointer()>0)
					return;
				GameHelper.playSound("button_click");
				// Hides the panel and then closes the popup; the OK button below does the same.
				panelGroup.setVisible(false);
				close();		
			}
		});
		panelGroup.addActor(close_btn);

		ok_button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if(event.getPointer()>0)
					return;
				GameHelper.playSound("button_click");
				panelGroup.setVisible(false);
				
              close();
			}
		});

		content.addActor(panelGroup);
	}	
}
