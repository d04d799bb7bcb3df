/*
 * Builds the self-transfer popup, where the player picks an amount of gift chips with a
 * GiftChipsWidget and continues to a ChipsConfirmPopup for that amount. A second button, hidden
 * when the popup is shown on a game table, closes the popup and opens the current game screen's
 * deal popup. Outside a game table the close button does the same. inGameTable also selects the
 * title text, the continue button's position and whether the shown and closed analytics events are
 * sent.
 */
package ui.bankroll;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.paymentwall.PaymentWall;

import java.util.HashMap;
import java.util.Map;

import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.DealContextConfig;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class SelfTransferPopup extends BasePopup{
	GiftChipsData owner;
	boolean inGameTable;
	public SelfTransferPopup(Skin skin, GiftChipsData owner, final TweenManager tweenManager, final boolean inGameTable){
		super(skin);
		this.inGameTable = inGameTable;
		this.owner = owner;
		// The background size fixes the content size; content is then centred in the popup, with
		// its origin at its own centre.
		Image bg = new Image(skin.getDrawable("big_popup_bg"));
		bg.setSize(615.12f, 375.54f);
		content.addActor(bg);
		content.setSize(bg.getWidth(), bg.getHeight());
		content.setPosition(this.getWidth() / 2 - content.getWidth() / 2, this.getHeight() / 2 - content.getHeight() / 2);
		content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);
		// Called after content is sized, because the button is placed from content's width and
		// height.
		addCloseButton();
		BasePanel panelBg = new BasePanel(skin, content);
		final GiftChipsWidget giftChipsWidget = new GiftChipsWidget(skin, panelBg, this.owner, tweenManager, null, true, inGameTable);
		// childrenOnly lets the widget's children receive input while the widget group itself
		// ignores touches.
		giftChipsWidget.setTouchable(Touchable.childrenOnly);
		content.addActor(giftChipsWidget);

		LocalizedButton playBtn = GameHelper.createCustomButton("brollgreenbtn", "brollgreenbtnsel", skin);
		playBtn.setSize(159.72f, 64.020004f);
		playBtn.setText("@###brollrunningbtn1");
		playBtn.setOffset(0, 6);
		content.addActor(playBtn);
		// Sits 120 px left of centre. The continue button mirrors it 120 px right, or is centred
		// when this one is hidden on a game table.
		playBtn.setPosition(content.getWidth() / 2 - playBtn.getWidth() / 2 - 120, 10);
		playBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				Map<String, String> dataMap = new HashMap<>();
				dataMap.put("st1", "ChipsBank");
				if(GlobalData.getInstance().getGiftChips() != null)
					dataMap.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
				dataMap.put("st3", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
				dataMap.put("n", "UserClicksOnBuyChipsOnSelfTransfer");
				TrackingUtility.sendMap(dataMap);
				// The popup closes and the deal opens only on a GamePlayScreen that has a deal
				// config; otherwise the click only logs.
				if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
					GamePlayScreen gameScreen = (GamePlayScreen)GlobalData.getInstance().getCurrentScreen();
					DealContextConfig tournamentInfo = gameScreen.getTournamentPopup();
					if(tournamentInfo != null){
						SelfTransferPopup.this.close();

						PaymentWall paymentWall = null;
						// A payment wall is fetched and set as the lobby wall only when the SDK is
						// ready and the chips type is not 10; otherwise showDealPopup receives
						// null.
						if(DormeVoGameApi.getInstance().isSdkReady() && tournamentInfo.getChipsType() != 10){
							paymentWall = DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.tableSpecialKey, false);
							DormeVoGameApi.getInstance().setLobbyWall(paymentWall);
						}

						gameScreen.showDealPopup(tournamentInfo, paymentWall, true);
					}
				}
			}
		});
		if(inGameTable)
			playBtn.setVisible(false);
		LocalizedButton continueBtn = GameHelper.createCustomButton("brolloutchips", "brolloutchipssel", skin);
		continueBtn.setSize(159.72f, 64.020004f);
		continueBtn.setText("@###brollrunningbtn2");
		continueBtn.setOffset(0, 6);
		content.addActor(continueBtn);
		if(inGameTable)
			continueBtn.setPosition(content.getWidth() / 2 - continueBtn.getWidth() / 2, 10);
		else
			continueBtn.setPosition(content.getWidth() / 2 - continueBtn.getWidth() / 2 + 120, 10);
		continueBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				Map<String, String> dataMap = new HashMap<>();
				dataMap.put("st1", "ChipsBank");
				if(GlobalData.getInstance().getGiftChips() != null)
					dataMap.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
				dataMap.put("st3", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
				dataMap.put("n", "UserClicksOnContinueSelfTransfer");
				dataMap.put("v", "" + giftChipsWidget.getSelectedChips());
				TrackingUtility.sendMap(dataMap);
				// The amount is the widget's current selection at click time; this popup is passed
				// along and is not closed here.
				final ChipsConfirmPopup confirmPopup = new ChipsConfirmPopup(skin, giftChipsWidget.getSelectedChips(), true, SelfTransferPopup.this);
				// The click arrived through the stage, so getStage returns it here.
				getStage().addActor(confirmPopup);
				confirmPopup.animateIn(tweenManager);
				confirmPopup.show(true, true);

				Map<String, String> accountMap = new HashMap<>();
				// st1 here is GameTable or Contextual, unlike the ChipsBank tag used on the other
				// events.
				if(inGameTable){
					accountMap.put("st1", "GameTable");
				}
				else{
					accountMap.put("st1", "Contextual");
				}
				accountMap.put("n", "ClickedOnMyAccount");
				// Slider progress and the selected amount are logged only when gift chips data
				// exists.
				if (GlobalData.getInstance().getGiftChips() != null) {
					accountMap.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
					accountMap.put("st3", "" + giftChipsWidget.getSliderProgress());
					accountMap.put("v", "" + giftChipsWidget.getSelectedChips());

				}
				TrackingUtility.sendMap(accountMap);
			}
				});

		TextLabel title = new TextLabel();
		if(inGameTable)
			title.setText("@###brollrunningtitle3");
		else
			title.setText("@###brollrunningtitle1");
		// The title sits 47 px and the subtitle 110 px below the top edge, both at the horizontal
		// centre.
		title.setPosition(content.getWidth() / 2, content.getHeight() - 47);
		content.addActor(title);

		TextLabel subTitle = new TextLabel();
		subTitle.setText("@###brollrunningtitle2");
		subTitle.setPosition(content.getWidth() / 2, content.getHeight() - 110);
		content.addActor(subTitle);
		// The shown event is sent once, at construction, and only outside a game table.
		if(!inGameTable){
			Map<String, String> dataMap = new HashMap<>();
			dataMap.put("st1", "ChipsBank");
			if(GlobalData.getInstance().getGiftChips() != null)
				dataMap.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
			if(GlobalData.getInstance().getAccountDetails() != null)
				dataMap.put("st3", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
			dataMap.put("n", "UserShownContextualSelfTransferPopup");
			TrackingUtility.sendMap(dataMap);
		}

	}
	private void addCloseButton() {
		Button closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeBtn.setSize(55, 55);
		// Placed so that 30% of the button overhangs the top-right corner of content.
		closeBtn.setPosition(content.getWidth() - closeBtn.getWidth() * 0.7f, content.getHeight() - closeBtn.getHeight() * 0.7f);
		content.addActor(closeBtn);
		closeBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The analytics event and the follow-up deal popup apply only outside a game
				// table; on a game table the button only closes the popup.
				if(!inGameTable){
					Map<String, String> dataMap = new HashMap<>();
					dataMap.put("st1", "ChipsBank");
					if(GlobalData.getInstance().getGiftChips() != null)
						dataMap.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
					dataMap.put("st3", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
					dataMap.put("n", "UserClosesContextualSelfTransferPopup");
					TrackingUtility.sendMap(dataMap);
				}
				close();
				if(!inGameTable)
					if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
						GamePlayScreen gameScreen = (GamePlayScreen)GlobalData.getInstance().getCurrentScreen();
						DealContextConfig tournamentInfo = gameScreen.getTournamentPopup();
						// Same path as the buy button: with a deal config on the current
						// GamePlayScreen, the deal popup opens after this popup closes.
						if(tournamentInfo != null){
							SelfTransferPopup.this.close();

							PaymentWall paymentWall = null;
							if(DormeVoGameApi.getInstance().isSdkReady() && tournamentInfo.getChipsType() != 10){
								paymentWall = DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.tableSpecialKey, false);
								DormeVoGameApi.getInstance().setLobbyWall(paymentWall);
							}

							gameScreen.showDealPopup(tournamentInfo, paymentWall, true);
						}
					}
			}
		});
	}

}
