/*
 * Builds a fixed 534×327 popup that offers two pairs of mode buttons, and setMode chooses which
 * pair the player sees. buildLayout creates the background, a centered white label, a close button
 * and both pairs, and it leaves all four buttons hidden. setMode(1) shows the "modeopt3/modeopt4"
 * pair, and setMode(2) shows the "modeopt1/modeopt2" pair. Each time it also sets the label text
 * and centers the label again. Each mode button plays a click sound and dispatches a named action,
 * with null data, to the current controller. The popup itself never reacts to that choice.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;

/**
 * <h1>NoLimitModePopup</h1>
 * Popup for choosing a no limit mode. It holds the UI elements (buttons,
 * labels, background) and their positions on the popup.
 */

public class NoLimitModePopup extends BasePopup {
	
    /** The pop width and height. */
	protected final int popWidth = 534, popHeight = 327;

	/** The background image. */
	Image popupBackground;

	/** The no limit label. */
	private IconLabel noLimitLabel;

	/** The premium limitted but. */
	private LocalizedButton premiumLimittedBut;

	/** The premium no limit but. */
	private LocalizedButton premiumNoLimitBut;

	/** The no limit normal but. */
	private LocalizedButton noLimitNormalBut;

	/** The no limit premium but. */
	private LocalizedButton noLimitPremiumBut;

    /**
     * Instantiates a new no limit mode popup.
     *
     * @param pokerSkin the poker skin
     */
    public NoLimitModePopup(final Skin pokerSkin) {
        // BasePopup supplies the skin and content fields, so buildLayout can only run after this
        // call.
        super(pokerSkin);

        buildLayout();
    }
    
    /**
     * The unlimited pair sits side by side, with the background at its default origin (0,0). The
     * first button gets x = 534/2 − 155 − 19 − 1 = 92 and y = 327/2 − 158/2 − 30 = 54.5. The
     * second button gets x = 92 + 155 + 55 = 302 at the same y.
     */
    private void createUnlimitedButtons() {
		noLimitNormalBut = GameHelper.createCustomButton("no_limit_regular_but", "no_limit_regular_but_sel",
				skin);
		noLimitNormalBut.setSize(155, 158);
		noLimitNormalBut.setText("@###modeopt1");
		noLimitNormalBut.setOffset(0, -12);
		noLimitNormalBut.setPosition(
				popupBackground.getX() + popupBackground.getWidth() / 2 - noLimitNormalBut.getWidth() - 19 - 1,
				popupBackground.getY() + popupBackground.getHeight() / 2 - noLimitNormalBut.getHeight() / 2 - 30);
		// The listener only forwards the choice to the controller. It does not close the popup, so
		// any closing has to happen on the controller side.
		noLimitNormalBut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				GameHelper.playSound("button_click");
	            GlobalData.getInstance().getCurrentController().
	                dispatchAction("onClickNoLimitNormalBut", null);
			}
		});
		content.addActor(noLimitNormalBut);
		
		noLimitPremiumBut = GameHelper.createCustomButton("no_limit_premium_but", "no_limit_premium_but_sel",
				skin);
		noLimitPremiumBut.setSize(155, 158);
		noLimitPremiumBut.setText("@###modeopt2");
		noLimitPremiumBut.setOffset(0, -12);
		noLimitPremiumBut.setPosition(noLimitNormalBut.getX() + noLimitNormalBut.getWidth() + 55,
				noLimitNormalBut.getY());
		noLimitPremiumBut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				GameHelper.playSound("button_click");
	            GlobalData.getInstance().getCurrentController().
	                dispatchAction("onClickNoLimitPremiumBut", null);
			}
		});
		content.addActor(noLimitPremiumBut);
		
		// The pair stays hidden until setMode(2) makes it visible.
		setUnlimitedVisible(false);
	}
	
    /**
     * The limited pair uses the same size and position formulas as the unlimited pair, so the two
     * pairs occupy exactly the same spots. Only one pair may be visible at a time, or their
     * buttons overlap and both receive clicks. The premium drawables are reused here for both
     * buttons.
     */
    private void createLimitedButtons() {
		premiumLimittedBut = GameHelper.createCustomButton("no_limit_premium_but", "no_limit_premium_but_sel",
				skin);
		premiumLimittedBut.setSize(155, 158);
		premiumLimittedBut.setText("@###modeopt3");
		premiumLimittedBut.setOffset(0, -12);
		premiumLimittedBut.setPosition(
				popupBackground.getX() + popupBackground.getWidth() / 2 - premiumLimittedBut.getWidth() - 19 - 1,
				popupBackground.getY() + popupBackground.getHeight() / 2 - premiumLimittedBut.getHeight() / 2 - 30);
		premiumLimittedBut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				GameHelper.playSound("button_click");
	            GlobalData.getInstance().getCurrentController().
	                dispatchAction("onClickPremiumLimittedBut", null);
			}
		});
		content.addActor(premiumLimittedBut);
		
		premiumNoLimitBut = GameHelper.createCustomButton("no_limit_premium_but", "no_limit_premium_but_sel",
				skin);
		premiumNoLimitBut.setSize(155, 158);
		premiumNoLimitBut.setText("@###modeopt4");
		premiumNoLimitBut.setOffset(0, -12);
		premiumNoLimitBut.setPosition(premiumLimittedBut.getX() + premiumLimittedBut.getWidth() + 55,
				premiumLimittedBut.getY());
		premiumNoLimitBut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				GameHelper.playSound("button_click");
	            GlobalData.getInstance().getCurrentController().
	                dispatchAction("onClickPremiumNoLimitBut", null);
			}
		});
		content.addActor(premiumNoLimitBut);
		
		// The pair stays hidden until setMode(1) makes it visible.
		setLimitedVisible(false);
	}

	/**
	 * Order matters: the background must exist first because the label and buttons are positioned
	 * from popupBackground. The buttons are added last, so they draw above it, and both pairs end up
	 * hidden.
	 */
	private void buildLayout() {
		sizeContent(534, 327);
		createBackground();
		createModeLabel();
		createCloseButton();
		createLimitedButtons();
		createUnlimitedButtons();
	}
	
	private void setUnlimitedVisible(boolean visible) {
		noLimitNormalBut.setVisible(visible);
		noLimitPremiumBut.setVisible(visible);
	}
	
	private void setLimitedVisible(boolean visible) {
		premiumLimittedBut.setVisible(visible);
		premiumNoLimitBut.setVisible(visible);
	}

	private void createBackground() {
		popupBackground = new Image(skin.getDrawable("premium_no_limit_bg"));
		popupBackground.setSize(534, 327);
		content.addActor(popupBackground);
	}

	private void createCloseButton() {
		final Actor button = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		button.setSize(78, 78);
		// The close button hangs partly outside the top-right corner. Its x is 534 − 78 × 0.6 =
		// 487.2, so its right edge reaches 565.2, and its y is 327 − 39 − 10 = 278. It uses the
		// popWidth and popHeight fields, which match the size given to sizeContent.
		button.setPosition(popWidth - button.getWidth() * 0.6f, popHeight - (button.getHeight() / 2) - 10);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});
		content.addActor(button);
	}

	private void createModeLabel() {
		final Label.LabelStyle whiteStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(),
				Color.WHITE);
		noLimitLabel = new IconLabel("", whiteStyle);
		noLimitLabel.setAlignment(Align.center);
		noLimitLabel.setText(" ");
		// The label is centered using the width it reports for the placeholder " " text. setMode
		// repeats the same formula after changing the text.
		noLimitLabel.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - noLimitLabel.getWidth() / 2,
				popupBackground.getY() + popupBackground.getHeight() - noLimitLabel.getHeight() - 55);
		content.addActor(noLimitLabel);
		noLimitLabel.setOffset(0, 10);
	}
	
	/**
	 * Mode 1 shows the limited pair and mode 2 the unlimited pair, and each mode hides the other
	 * pair. Any other value changes nothing, so the buttons keep whatever visibility they had,
	 * which is all hidden right after construction.
	 */
	public void setMode(int mode) {
        switch (mode) {
        	case 1:
        		noLimitLabel.setText("@###mode2");
        		setLimitedVisible(true);
        		setUnlimitedVisible(false);
        		// The label is re-centered after setText, so its x comes from the width for the
        		// new text. The 55 keeps its top edge 55 below the background's top.
        		noLimitLabel.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2f
        				- this.noLimitLabel.getWidth() / 2, this.popupBackground.getY()
        				+ this.popupBackground.getHeight() - this.noLimitLabel.getHeight() - 55);
        		break;
        	case 2:
        		noLimitLabel.setText("@###mode1");
        		setLimitedVisible(false);
        		setUnlimitedVisible(true);
        		noLimitLabel.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2f
        				- this.noLimitLabel.getWidth() / 2, this.popupBackground.getY()
        				+ this.popupBackground.getHeight() - this.noLimitLabel.getHeight() - 55);
        		break;
        }
    }
}
