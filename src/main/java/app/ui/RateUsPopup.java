/*
 * Presents a star rating prompt with a later/submit button and a close button. addStars builds a
 * triangle of stars: level 0 has five stars and level 4 has one, and clicking any star picks that
 * level as the rating and lights all of its stars. The submit button routes by the picked level
 * and the age-gate setting, logs the rating as 5 minus the level index, and closes; the close
 * button logs its own event. When GameConfig's state is 0, the stars move right by 30 and a text
 * label appears beside each level.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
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
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class RateUsPopup extends BasePopup {

	protected final int popupWidth = 678;
	protected final int popupHeight = 415;
	Image popupBackground;
	LocalizedButton  submitButton;
	/**
	 * Indexed [position][level]. Only entries with position < 5 - level are filled; the rest stay
	 * null.
	 */
	Image[][] starGrid;
	TextLabel headerText;
	Label ratingLabel;
	String[] ratingTexts = {"Excellent", "Very Good", "Good", "OK", "Not Bad"};
	/**
	 * -1 means no star has been picked yet. Otherwise it holds the level index 0 to 4, where 0 is
	 * the five-star Excellent level.
	 */
	int selectedRating = -1;
	private Button closeButton;
	boolean firstTime ;

	public RateUsPopup(Skin skin) {
		super(skin);
		popupBackground = new Image(skin.getDrawable("big_popup_bg"));
		headerText = new TextLabel();
		headerText.setText("@###cust_rateus_title");
		headerText.setName("rateUsHeader");

		// firstTime stays false unless the state is 0; it controls the 30 margin and the text
		// labels in addStars.
		if(GameConfig.getState() == 0)
			firstTime = true;

		closeButton = GameHelper.createButton("close_btn","close_btn_sel",skin);
		closeButton.setSize(78,78);
		submitButton = GameHelper.createCustomButton("later_button","later_sel",skin);
		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.accentFont.getFont(), Color.YELLOW);
		popupBackground.setSize(popupWidth, popupHeight);
		submitButton.setSize(192.72f, 62.7f);
		submitButton.setName("SubmitRating");
		// Positions use the background size set just above. Actors are then added background
		// first, so later ones draw over it.
		setupButtons();
		content.addActor(popupBackground);
		addDescription();
		addStars();
		content.addActor(submitButton);
		content.addActor(headerText);
		content.addActor(closeButton);
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
		submitButton.setText("@###rate_later");
		submitButton.setOffset(0,-3);
	}

	private void addDescription() {
		TextLabel description = new TextLabel();
		description.setText("@###cust_rateus_desc");
		description.setPosition((popupBackground.getWidth() - description.getWidth()) / 2, popupBackground.getHeight() / 2 + 80);
		content.addActor(description);
	}

	private void addStars() {
		int marginX = 0;
		if (firstTime) 
			marginX = 30;
		 
		int Num = 5;
		starGrid = new Image[5][5];

		for (int col = 0; col < Num; col++) {

			ratingLabel = new Label(ratingTexts[col], new Label.LabelStyle(GamePlayScreen.ratingFont.getFont(), Color.valueOf("e8bf00")));
			ratingLabel.setTouchable(Touchable.disabled);
			for (int row = 0; row < Num - col; row++) {
				starGrid[row][col] = new Image(skin.getDrawable("rate_star"));
				starGrid[row][col].setSize(48, 47);
				starGrid[row][col].setName("reateus" + row + col);
				// x = 678/4 + 10 + margin + 70 per star, and y = 207.5 - level * 43.5 + 10. For
				// example, without the margin, star 0 of level 0 is at (179.5, 217.5), and level 4
				// sits at y 43.5.
				starGrid[row][col].setPosition(popupBackground.getWidth() / 4 + 10 + marginX + row * 70, popupBackground.getHeight() / 2 - col * (starGrid[row][col].getHeight() / 2 + 20) + 10);

				// Captures the level for the listener, since col changes as the loop runs.
				final int rowIndex = col;
				starGrid[row][col].addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						selectedRating = rowIndex;
						// Resets every non-null star first, since the grid is triangular, then
						// lights each star of the clicked level. The listener goes by the level,
						// not by which star was clicked.
						for (int i = 0; i < Num; i++)
							for (int j = 0; j < Num; j++)
								if (starGrid[i][j] != null) {
									starGrid[i][j].setDrawable(skin.getDrawable("rate_star"));
								}
						for (int j = 0; j < Num - rowIndex; j++)
							starGrid[j][rowIndex].setDrawable(skin.getDrawable("rate_star_sel"));
					}
				});
				// Set inside the inner loop, but every star of a level shares one y, so the label
				// lines up with its level; its right edge sits at a quarter of the width.
				ratingLabel.setPosition(popupBackground.getWidth() / 4 - ratingLabel.getWidth() + marginX, starGrid[row][col].getY() + ratingLabel.getHeight() - 20 );

				if(firstTime){
					// Adding the same label once per star still leaves a single copy, because
					// scene2d moves an actor that already has a parent.
					content.addActor(ratingLabel);
				}
				content.addActor(starGrid[row][col]);
			}
		}
	}

	private void setupButtons() {
		headerText.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - headerText.getWidth() / 2, headerText.getY() + popupBackground.getHeight() - headerText.getHeight() - 40 + 7);
		// Centred, and half of it sits below the bottom edge: y = -31.35 + 10 = -21.35.
		submitButton.setPosition((popupBackground.getWidth() - submitButton.getWidth()) / 2, -submitButton.getHeight() / 2+10);
		submitButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {	
				GameHelper.playSound("button_click");
				// && binds tighter than ||, so this branch runs for the two highest ratings (index
				// 0 or 1). It also runs regardless of rating whenever the age-gate entry exists
				// and is enabled.
				if(selectedRating >= 0 && selectedRating < 2 || GlobalData.getInstance().getAgeGateRateUs() != null && GlobalData.getInstance().getAgeGateRateUs().isEnable()){
					GlobalData.getInstance().getCurrentController().dispatchAction("btnRateUs",null);
					Map map = new HashMap();
					map.put("st1", "RateUs");
					map.put("n", "UserRated");
					// Reported as a star count: index 1 gives 5 - 1 = 4.
					map.put("v", (5-selectedRating)+"");
					TrackingUtility.sendMap(map);
					RateUsPopup.this.close();
				}else if(selectedRating>=0){
					Map map = new HashMap();
					map.put("st1", "RateUs");
					map.put("n", "SawFeedBackForm");
					map.put("v", (5-selectedRating)+"");
					TrackingUtility.sendMap(map);
					RateUsPopup.this.close();
				}else{
					RateUsPopup.this.close();
				}
			}

		});

		// Half the button sticks out past the right edge: x = 678 - 39 = 639, y = 415 - 39 - 15 =
		// 361.
		closeButton.setPosition(popupBackground.getX()+popupBackground.getWidth()-closeButton.getWidth()/2,popupBackground.getHeight() - closeButton.getHeight() * 0.5f - 15);
		closeButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if(event.getPointer()>0)
					return;
				GameHelper.playSound("button_click");
				Map map = new HashMap();
				map.put("st1", "RateUs");
				map.put("n", "ClosedRateUs");
				TrackingUtility.sendMap(map);
				RateUsPopup.this.close();
			}
		});
	}
}
