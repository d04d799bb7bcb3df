/*
 * Shows a 690 by 380 help popup for the rewards feature: a header, a close button, a "play
 * premium" button, and five bullet images each paired with a localized text line. buildUi adds the
 * background first, because the header, the premium button and the first bullet take their
 * positions from it. The premium button writes a table limit and seat index of 4 into GameState
 * and then dispatches "Button_Premium_Table" through the current controller. It does not close the
 * popup; only the close button does.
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

import analytics2.GameState;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class RewardHelpPopup extends BasePopup
{
	Image background ;
	private TextLabel headerLabel;
	protected final int panelWidth = 690;
	protected final int panelHeight = 380;
	private IconLabel helpText1;
	private IconLabel helpText2;
	private IconLabel helpText3;
	private IconLabel helpText4;
	private IconLabel helpText5;
	private LocalizedButton playPremiumButton;

	public RewardHelpPopup(Skin skin)
	{
		super(skin);
		buildUi();
	}

	private void addHeader()
	{
		headerLabel = new TextLabel();
		headerLabel.setSize(294, 43);
		headerLabel.setText("@###RewardHelpheader");
		// Centred horizontally; y = 380 - 43 - 20 = 317, so the header's top is 20 px below the
		// panel's top.
		headerLabel.setPosition(background.getX() + background.getWidth() / 2 - headerLabel.getWidth() / 2,
								(background.getY() + background.getHeight()) - headerLabel.getHeight() - 20);
		headerLabel.setOffset(0, 5);
		content.addActor(headerLabel);
	}

	private void addPlayPremiumButton()
	{
		playPremiumButton = GameHelper.createCustomButton("reward_product_info_playpremiumbut", "reward_product_info_playpremiumbut_sel", skin);
		playPremiumButton.setSize(265, 84);
		// x = (690 - 265) / 2 = 212.5; the background is at y 0, so y = 0 - 84 + 34 = -50 and the
		// button hangs 50 px below the panel.
		playPremiumButton.setPosition((panelWidth - playPremiumButton.getWidth()) / 2, background.getY() - playPremiumButton.getHeight() + 34);
		playPremiumButton.setText("@###play_ppremium");
		playPremiumButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameHelper.playSound("button_click");
				// Both GameState values are set before the dispatch, so they are already in place
				// when the action is handled.
				GameState.setTableLimit(4);
				GameState.setSeatIndex(4);
				// The action carries no payload.
				GlobalData.getInstance().getCurrentController().dispatchAction("Button_Premium_Table", null);
			}
		});
		content.addActor(playPremiumButton);
	}

	private void buildUi()
	{
		sizeContent(panelWidth, panelHeight);

		addBackground();
		addHeader();
		addCloseButton();
		addPlayPremiumButton();
		addHelpBullets();
	}

	private void addBackground()
	{
		background = new Image(skin.getDrawable("redeem_history_bg"));
		background.setSize(panelWidth, panelHeight);
		content.addActor(background);
	}

	private void addCloseButton()
	{
		Actor closeBtn = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		closeBtn.setSize(78, 78);
		// x = 690 - 46.8 = 643.2; y = 380 - 39 * 1.6 = 317.6.
		closeBtn.setPosition(panelWidth - closeBtn.getWidth() * 0.6f, panelHeight - (closeBtn.getHeight() / 2) * 1.6f);
		content.addActor(closeBtn);

		closeBtn.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				GameHelper.playSound("button_click");
				close();
			}
		});
	}

	private void addHelpBullets()
	{
		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
		Image bullet1 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet1.setSize(8, 12);
		// Only the first bullet is placed from the background: y = 380 - 12 - 102 = 266. The other
		// four use fixed y values, so a change to panelHeight moves this bullet alone.
		bullet1.setPosition(20, background.getY() + background.getHeight() - bullet1.getHeight() - 102);
		content.addActor(bullet1);

		helpText1 = new IconLabel(" ", style);
		helpText1.setAlignment(Align.left);
		helpText1.setOffset(0, 34);
		helpText1.setText("@###rewardhelppopup1");
		// Each text starts 10 px right of its bullet, with its top 15 px below the bullet's top:
		// here y = 266 + 12 - height - 15.
		helpText1.setPosition(bullet1.getX() + 10, bullet1.getY() + bullet1.getHeight() - helpText1.getHeight() - 15);
		content.addActor(helpText1);
		//
		Image bullet2 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet2.setSize(8, 12);
		// Bullets 2 to 5 sit at y 215, 160, 105 and 50, 55 px apart; bullet 1 is 51 px above
		// bullet 2.
		bullet2.setPosition(bullet1.getX(), 215);
		content.addActor(bullet2);

		helpText2 = new IconLabel(" ", style);
		helpText2.setAlignment(Align.left);
		helpText2.setOffset(0, 35);
		helpText2.setText("@###rewardhelppopup2");
		helpText2.setPosition(bullet2.getX() + 10, bullet2.getY() + bullet2.getHeight() - helpText2.getHeight() - 15);
		content.addActor(helpText2);
		//
		Image bullet3 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet3.setSize(8, 12);
		bullet3.setPosition(bullet1.getX(), 160);
		content.addActor(bullet3);

		helpText3 = new IconLabel(" ", style);
		helpText3.setAlignment(Align.left);
		helpText3.setOffset(0, 35);
		helpText3.setText("@###rewardhelppopup3");
		helpText3.setPosition(bullet3.getX() + 10, bullet3.getY() + bullet3.getHeight() - helpText3.getHeight() - 15);
		content.addActor(helpText3);
		//
		Image bullet4 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet4.setSize(8, 12);
		bullet4.setPosition(bullet1.getX(), 105);
		content.addActor(bullet4);

		helpText4 = new IconLabel(" ", style);
		helpText4.setAlignment(Align.left);
		helpText4.setOffset(0, 35);
		helpText4.setText("@###rewardhelppopup4");
		helpText4.setPosition(bullet4.getX() + 10, bullet4.getY() + bullet4.getHeight() - helpText4.getHeight() - 15);
		content.addActor(helpText4);
		//
		Image bullet5 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet5.setSize(8, 12);
		bullet5.setPosition(bullet1.getX(), 50);
		content.addActor(bullet5);

		helpText5 = new IconLabel(" ", style);
		helpText5.setAlignment(Align.left);
		helpText5.setOffset(0, 25);
		helpText5.setText("@###rewardhelppopup5");
		// The last text is lowered by 5 instead of 15, so it sits 10 px higher against its bullet
		// than the other four.
		helpText5.setPosition(bullet5.getX() + 10, bullet5.getY() + bullet5.getHeight() - helpText5.getHeight() - 5);
		content.addActor(helpText5);
	}
}
