/*
 * Shows the reward result after a video ad: the bonus amount from an AdvVideoCompleteResponse,
 * plus either a "watch another" button or an OK button. The constructor reports the balance
 * increase to the game API when its SDK is ready and then builds the layout. The watch button
 * dispatches "onUnityVideoAdPlay" through the current controller; OK and close hide the panel and
 * close the popup. Which button shows depends on how many videos were watched against the allowed
 * maximum.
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
import com.dormevo.api.constants.BalanceIncreaseReason;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.AdvVideoCompleteResponse;
import app.core.GlobalData;
import analytics2.NumberFormatter;
import analytics2.GameState;
import analytics2.DormeVoGameApi;

public class VideoAdRewardPopup extends BasePopup{
	Group panelGroup;
	private LocalizedButton okButton;
	private LocalizedButton watchAnotherButton;
	private final int width = 753;
	private final int height = 461;
	String chipsText = "";
	private AdvVideoCompleteResponse videoAdState;
	public VideoAdRewardPopup(Skin skin, AdvVideoCompleteResponse videoAdState) {
		super(skin);
		this.videoAdState = videoAdState;
		// The bonus is kept as text here and parsed back to a number in buildUi for formatting.
		chipsText = "" + videoAdState.getAdvBonusAmt();

		// The report is sent only when the SDK is ready; otherwise the popup still builds without
		// reporting.
		if (DormeVoGameApi.getInstance().isSdkReady()) {
			long chipsBonuschipAmount = videoAdState.getAdvBonusAmt();
			long balance = GlobalData.getInstance().getAccountDetails().getChipsStack();
			// The reported new balance is the current chip stack plus the bonus, e.g. 10,000 + 500
			// = 10,500.
			long newBalance = balance + chipsBonuschipAmount;

			DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", chipsBonuschipAmount, newBalance,
					BalanceIncreaseReason.GRANT);
		}

		buildUi();
	}


	private void buildUi() {
		sizeContent(width, height);
		panelGroup=new Group();
		Image background = new Image(skin.getDrawable("whiteimg"));
		background.setColor(0, 0, 0, 0.1f);
		// A faint dark layer larger than the content, from x = -60 to 793, so it reaches past both
		// sides of the 753-wide popup.
		background.setSize(853, 481);
		background.setPosition(-60,0);
		panelGroup.addActor(background);
		Image bg = new Image(skin.getDrawable("vip_confirm"));
		bg.setSize(364.32f,203.94f);
		// The dialog is centred: ((753 - 364.32) / 2, (461 - 203.94) / 2) = (194.34, 128.53).
		bg.setPosition((width - bg.getWidth()) / 2,
				(height - bg.getHeight()) / 2);
		panelGroup.addActor(bg);
		TextLabel stringResourceManager=new TextLabel();
		stringResourceManager.setText("@###videoads_succ");
		stringResourceManager.setName("videoadsSuccessMsg");
		stringResourceManager.setPosition(bg.getX()+bg.getWidth()/2.0f, bg.getY()+bg.getHeight()/2.0f+30);
		panelGroup.addActor(stringResourceManager);
		//chips
		Image chipIcon=new Image(skin.getDrawable("chip_icon"));
		chipIcon.setSize(35.5f, 35.5f);
		// The chip icon starts two icon widths left of the dialog centre, 60 pixels below the
		// success message.
		chipIcon.setPosition(bg.getX()+(bg.getWidth()/2.0f)-chipIcon.getWidth()*2, stringResourceManager.getY()-60);
		chipIcon.setTouchable(Touchable.disabled);
		panelGroup.addActor(chipIcon);

		//chipamt
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel
				.getFont(),
				Color.WHITE);
		Label chipamt = new Label("", labelStyle);
		String amountStr = NumberFormatter.formatAmount(Long.parseLong(chipsText),
				GameState.getIndiaLocale());
		// Amounts above 999,999 switch to compact formatting; smaller ones keep the full locale
		// format.
		if (Long.parseLong(chipsText) > 999999) {
			amountStr = NumberFormatter.formatCompact(Long.parseLong(chipsText), 2, 4);
		}
		chipamt.setText(amountStr);
		chipamt.setName("videoChipAmt");
		chipamt.setTouchable(Touchable.disabled);
		chipamt.setPosition(chipIcon.getX()+chipIcon.getWidth()+5, chipIcon.getY()+20);
		panelGroup.addActor(chipamt);
		//chipamt end
		//okbutton
		okButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin); 
		okButton.setSize(148.61f,69.299995f);
		okButton.setPosition(bg.getX()+okButton.getWidth()-30, bg.getY()+okButton.getHeight()-90);
		okButton.setText("@###okay_button");
		panelGroup.addActor(okButton);
		// Both buttons start hidden; the count check at the end of buildUi shows exactly one.
		okButton.setVisible(false);

		watchAnotherButton = GameHelper.createCustomButton("but_watch_another", "but_watch_another_sel", skin); 
		watchAnotherButton.setSize(193.26999f,84.7f);
		watchAnotherButton.setPosition(bg.getX()+bg.getWidth()/2-watchAnotherButton.getWidth()/2, bg.getY()-watchAnotherButton.getHeight()/2);
		watchAnotherButton.setText("@###watch_another_button");
		watchAnotherButton.setName("watchAnotherButton");
		watchAnotherButton.setOffset(20, 12);
		panelGroup.addActor(watchAnotherButton);

		Group buttonChildGroup = new Group();
		// The row is a child of the button, so its coordinates are relative to the button.
		watchAnotherButton.addActor(buttonChildGroup);
		//add get label
		TextLabel getDepaperDollLabel = new TextLabel();
		getDepaperDollLabel.setText("@###videoads_get");
		getDepaperDollLabel.setTouchable(Touchable.disabled);
		getDepaperDollLabel.setWidth(getDepaperDollLabel.getDrawWidth());
		getDepaperDollLabel.setPosition(0,
				getDepaperDollLabel.getHeight() / 2);
		buttonChildGroup.addActor(getDepaperDollLabel);

		//add bonuschipicon
		Image bonusChipWayIcon = new Image(skin.getDrawable("bonuschip"));
		bonusChipWayIcon.setSize(15.6f, 16);
		// The chip icon overlaps the end of the label text by 3 pixels.
		bonusChipWayIcon.setPosition(getDepaperDollLabel.getX() + getDepaperDollLabel.getDrawWidth()-3, 0);

		bonusChipWayIcon.setTouchable(Touchable.disabled);
		buttonChildGroup.addActor(bonusChipWayIcon);

		//add bonuschipamt
		Label.LabelStyle labelStyleChip1 = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(),
				Color.WHITE);
		Label bonusChipWayAmt = new Label("", labelStyleChip1);
		long bonusAmt = GlobalData.getInstance().getAbFeatures().getAdsBonusAmt();
		String bonusAmount = NumberFormatter.formatAmount(bonusAmt,
				GameState.getIndiaLocale());

		// In this row the compact format applies above 999, a lower threshold than the reward
		// amount above.
		if (bonusAmt > 999) {
			bonusAmount = NumberFormatter.formatCompact(bonusAmt, 2, 4);
		}
		bonusChipWayAmt.setText(bonusAmount);//@fromsessiondata

		bonusChipWayAmt.pack();
		bonusChipWayAmt.setTouchable(Touchable.disabled);
		bonusChipWayAmt.setPosition(bonusChipWayIcon.getX()
		+ bonusChipWayIcon.getWidth() + 3, bonusChipWayIcon.getY()
		+ bonusChipWayIcon.getHeight() / 2 - bonusChipWayAmt.getHeight() / 2 + 1);
		buttonChildGroup.addActor(bonusChipWayAmt);

		float chidGroupWidth = getDepaperDollLabel.getDrawWidth()
		+ bonusChipWayIcon.getWidth() + bonusChipWayAmt.getWidth();
		buttonChildGroup.setSize(chidGroupWidth + 3 - 3, bonusChipWayIcon.getHeight());
		float childGroupStartXPos = watchAnotherButton.getX() + (watchAnotherButton.getWidth()/2)-270-(buttonChildGroup.getWidth()/2);
		buttonChildGroup.setPosition(childGroupStartXPos, 4);
		watchAnotherButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// As with the other buttons, a click from a second or later pointer is ignored.
				if(event.getPointer()>0){
					return;
				}
				GameHelper.playSound("button_click");
				// Asks the current controller to play another rewarded video, then closes this popup.
				GlobalData.getInstance().getCurrentController().dispatchAction(
						"onUnityVideoAdPlay", "Reward");
				close();
			}
		});

		watchAnotherButton.setVisible(false);

		//okbutton end
		//close button
		Button closeVideoAdButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		closeVideoAdButton.setSize(59,59);
		closeVideoAdButton.setPosition(bg.getX()+bg.getWidth()-closeVideoAdButton.getWidth()+10, bg.getY()+bg.getHeight()-closeVideoAdButton.getHeight()+10);
		closeVideoAdButton.setName("closeVideoAds");
		closeVideoAdButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(event.getPointer()>0){
					return;
				}
				GameHelper.playSound("button_click");
				// The panel is hidden before close, in both the close and OK handlers.
				panelGroup.setVisible(false);
				close();			}
		});
		panelGroup.addActor(closeVideoAdButton);
		//close button end

		okButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(event.getPointer()>0){
					return;
				}
				GameHelper.playSound("button_click");
				panelGroup.setVisible(false);
				close();			}
		});
		content.addActor(panelGroup);

		// Watching another video is offered only while the count is below the maximum; at or above
		// it, only OK is shown.
		if (videoAdState.getVideoAdsCount() < videoAdState.getMaxVideoAdsCount()) {
			watchAnotherButton.setVisible(true);
			okButton.setVisible(false);
		} else {
			watchAnotherButton.setVisible(false);
			okButton.setVisible(true);
		}
	}
}
