/*
 * Shows the scratch-card store as a popup with the cards in one horizontal row that scrolls, a
 * one-time tooltip for free cards and an odds popup for each card. The constructor builds the
 * background, close button, header and card row, starts the cards' entry animations, and after a
 * short tween shows the free-card tooltip. openOddsPopup sets popupOpen, stops the card animations
 * and places an OddsPopup under the chosen card; when that popup is dismissed, the flag is cleared
 * and the cards animate again. When the store closes it sends a tracking map with the card ids,
 * the new-tag ids, the free card id and the chip count.
 */
package app.scratchcard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.message.ScratchCardDetail;
import app.message.ScratchCardInfo;
import app.message.ScratchCardStoreResponse;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class ScratchCardSaleScreen extends BasePopup {

	private ScratchCardStoreResponse storeResponse = null;
	private TextureAtlas atlas = null;
	private Table cellTable = null;
	private Group itemGroup = null;

	private OddsPopup oddsPopup = null;
	
	// Set while the odds popup is open
	private boolean popupOpen = false;
	
	private FreeCardTooltip freeInfoPopup = null;
	
	/**
	 * Passed to each ScratchCardWidget. The constructor's delay tween runs on the shared
	 * BaseScreen.tweenManager instead.
	 */
	private TweenManager tweenManager;			

	public ScratchCardSaleScreen(Skin skin, TextureAtlas atlas, TweenManager tm, ScratchCardStoreResponse response) {
		super(skin);
		this.atlas = atlas;
		tweenManager = tm;
		storeResponse = response;
		addBackground();
		addCloseButton();
		addHeaderLabel();
		addItemRows();
		
		// Shows the free card info from a tween callback
		Tween.to(new Image(), 1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) 
			{
				showFreeInfo();
			}

		}).start(BaseScreen.tweenManager);
		
		// Clears the global new-card-glow flag each time the store is built.
		GlobalData.getInstance().setNewCardGlowShown(false);
	}
	
	private float getOddsPopupX(int index, OddsPopup popup)
	{		
		ScratchCardWidget item = getItem(index);
		
		float x = 0f;
		
		// The first card lines up the popup's left edge with the card. The second and third move
		// it left by 45% of the popup's width, so it stays inside the store. Any other index gives
		// x = 0.
		switch (index) {
		case 0:					
			x = item.getX();
			break;

		case 1:
		case 2:
			x = item.getX() - (popup.getWidth() * 0.45f);
			break;

		default:
			break;
		}
		
		return x;
	}
	
	private float getItemBottomY(int index)
	{
		float bottomY = 0f;
		ScratchCardWidget item = getItem(index);
		
		float y = item.getY();
		// Puts the popup 45 units below the card's y position.
		bottomY = y - 45f;
		
		return bottomY;
	}
	
	private ScratchCardWidget getItem(int index)
	{
		ScratchCardWidget item = null;
		Array<Cell> array = cellTable.getCells();
		// cellTable must already exist, which addItemRows ensures. The index must be within the
		// number of cells, or Array.get throws IndexOutOfBoundsException.
		item = (ScratchCardWidget) array.get(index).getActor();
		return item;
	}
	
	private void resetItems()
	{		
		// stop flame and glow animations
		ScratchCardWidget item = null;

		Array<Cell> array = cellTable.getCells();
		for (int i = 0; i < array.size; ++i) 
		{
			item = (ScratchCardWidget) array.get(i).getActor();
			item.stopAnimations();
		}
		
	}

	private void addBackground() {

		Image background = new Image(skin.getDrawable("sub_popup_bg"));
		background.setSize(839.52f, 461.34003f);

		content.addActor(background);

		sizeContent(background.getWidth(), background.getHeight());

	}

	private void addCloseButton() {

		Actor close = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		close.setSize(77.880005f, 77.880005f);
		// Lets the button stick out past the top-right corner, by 10% of its width and 20% of its
		// height.
		close.setPosition(content.getWidth() -  close.getWidth()*0.9f, content.getHeight() - close.getHeight()*0.8f);

		content.addActor(close);

		close.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				GameHelper.playSound("button_click");
				close();

			}
		});

	}
	
	private void animateItemsIn()
	{
		ScratchCardWidget item = null;

		Array<Cell> array = cellTable.getCells();
		for (int i = 0; i < array.size; ++i) 
		{

			item = (ScratchCardWidget) array.get(i).getActor();
			// Staggers the pulses by index, starting 0.1 after the first: 0.1, 0.2, 0.3 and so on.
			item.playScratchPulse(true, 0.1f + (i * 0.1f));
		}
		
		updateItemStates();
	}

	private void addHeaderLabel() {

		TextLabel heading = new TextLabel();

		float width = 178.20001f;
		float height = 40.920002f;


		heading.setSize(width, height);
		heading.setPosition((content.getWidth() - heading.getWidth()) / 2, content.getHeight() - heading.getHeight()*1.5f + 7);

		heading.setTag("Roboto-Medium_0.ttf");	

		String fontColor = "#620502";

		heading.setTextColor(fontColor);
		heading.setShadow("#e1cc10", 1f, 3f, 2f);
		heading.setFontSize(80);

		heading.setText("@###sc_header");

		content.addActor(heading);


	}

	private void addItemRows() {

		// With no store response nothing is built, and the entry animation is skipped too.
		if (storeResponse == null)
			return;

		cellTable = new Table();
		itemGroup = new Group();

		if (storeResponse != null && storeResponse.getScratchCardDetails().size() > 0)
		{
			ScrollPane scrollPane = GameState.addScrollableTable(cellTable, itemGroup, true, true);

			ScratchCardDetail scratchCardDetail = null;

			ScratchCardWidget item = null;

			List<ScratchCardDetail> items = null;
			items = storeResponse.getScratchCardDetails();
			int size = 0;

			if(items != null)
				size = items.size();

			float totalHeight = 0.0f;

			cellTable.clearChildren();

			for (int i = 0; i < size; ++i)
			{

				scratchCardDetail = items.get(i);		

				item = new ScratchCardWidget(atlas, skin, tweenManager, scratchCardDetail, (i + 1));
				item.setName("storeItem"+i);

				// Each widget stores its own index, which lines up with the cell order used by
				// getItem and openOddsPopup.
				item.setSelectedIndex(i);

				// set total height
				totalHeight += item.getWidth();

				cellTable.add(item);
			}
			
			// set scroll pane size if the item count > 3
			if(size > 3)
			{
				// With four or more cards the pane is capped at 89% of the content width (839.52
				// gives about 747.2) so the row scrolls. Its height is 1.2 times the last card's
				// height.
				scrollPane.setSize(content.getWidth() * 0.89f, item.getHeight() * 1.2f);
				scrollPane.setPosition(35f, -15f);
			}
			else
			{
				// With three or fewer cards the pane is exactly as wide as the cards, so three
				// cards 200 wide give a 600-wide pane.
				scrollPane.setSize(totalHeight, item.getHeight() * 1.2f);
				scrollPane.setPosition(35f, -15f);
			}

			content.addActor(scrollPane);

			// Scroll pane layout
			scrollPane.layout();	
		}

		// Item cards animation
		animateItemsIn();
	}
	
	public String getAllItemIds()
	{
		String itemSKUIds = "";
		
		for (int i = 0; i < storeResponse.getScratchCardDetails().size(); i++)
		{	
			// Adds an underscore after every id, so ids 12 and 15 give "12_15_".
			itemSKUIds += ((ScratchCardDetail) storeResponse.getScratchCardDetails().get(i)).getSkusid()+"_";
		}
		
		return itemSKUIds;
	}
	
	public String getFreeItemId()
	{
		String itemFreeSKUId = "NA";
		
		for (int i = 0; i <storeResponse.getScratchCardDetails().size(); i++)
		{
			// Any card with a price of zero or less counts as free; if several are free, the last
			// one wins.
			if(((ScratchCardDetail) storeResponse.getScratchCardDetails().get(i)).getPrice() <= 0)
			{	
				itemFreeSKUId = ""+((ScratchCardDetail) storeResponse.getScratchCardDetails().get(i)).getSkusid();
			}
		}
		
		return itemFreeSKUId;
	}
	
	public String getWinningIds()
	{
		String winningSKUIds = "NA";
		
		for (int i = 0; i <storeResponse.getScratchCardDetails().size(); i++)
		{
			if(((ScratchCardDetail) storeResponse.getScratchCardDetails().get(i)).isNewTag())
			{
				// "NA" is replaced only at the first new-tagged card, so the result is either "NA"
				// or a list of ids each followed by an underscore.
				if(winningSKUIds.contains("NA"))
					winningSKUIds = "";
				
				winningSKUIds += ((ScratchCardDetail) storeResponse.getScratchCardDetails().get(i)).getSkusid()+"_";
			}
		}
		
		return winningSKUIds;
	}
	
	public void updateItemStates()
	{
		Array<Cell> array = cellTable.getCells();
		
		for (int i = 0; i < array.size; ++i)
		{
			ScratchCardWidget item = (ScratchCardWidget) array.get(i).getActor();
			// Passes false while the odds popup is open. The delays grow by 1.7 per card: 2, 3.7,
			// 5.4 and so on.
			item.animateIn(!popupOpen, 2f+(i*1.7f));
		}
	}
	
	public void openOddsPopup(int index)
	{
		List<ScratchCardInfo> oddsList = ((ScratchCardDetail) storeResponse.getScratchCardDetails().get(index)).getScratchCardInfo();

		popupOpen = true;

		// stop flame and glow animations
		resetItems();

		oddsPopup = new OddsPopup(skin);
		// The popup is created before its position is worked out because getOddsPopupX reads its
		// width, which is taken before showOdds has built anything.
		Vector2 stagePos = new Vector2(getOddsPopupX(index, oddsPopup), getItemBottomY(index));
		Vector2 localPos = stageToLocalCoordinates(stagePos);
		
		// Only the first card gets a left-side arrow (flag 1); every other card gets a right-side
		// arrow (flag 2).
		int flag = index == 0 ? 1 : 2;
		oddsPopup.showOdds(oddsList, flag, localPos);
		oddsPopup.show(true, true);
		content.addActor(oddsPopup);
		
		oddsPopup.setListener(new PopupListener()
		{
			@Override
			public void onOpen() 
			{
			}

			@Override
			public void onClose() 
			{
			}

			@Override
			public void dismiss() {
				// Clearing the flag before updateItemStates lets the cards play their full
				// animations again.
				popupOpen = false;
				// update items.
				updateItemStates();
			}
		});
	}

	public void showFreeInfo() 
	{
		// The flag is set before the loop, so the tooltip check runs only once even if no card is
		// free.
		if(PreferenceStore.getFlag("scFreeInfoshown"))
			return;
		
		PreferenceStore.setFlagSameName("scFreeInfoshown", true);
		
		List<ScratchCardDetail> items = storeResponse.getScratchCardDetails();
		for (int i = 0; i < items.size(); ++i)
		{
			if(items.get(i).getPrice() <= 0)
			{
				int flag = i == 0 ? 1 : 2;
				
				freeInfoPopup = new FreeCardTooltip(skin);
				freeInfoPopup.show(true, true);
				float displayX = getItem(i).getX();
				displayX += getItem(i).getWidth() * 0.85f;

				// Cards other than the first show the tooltip to their left instead of their
				// right. The third card is moved further left, by 1.22 of its width.
				if(flag == 2)
					displayX = getItem(i).getX() - getItem(i).getWidth() * 1.07f;
				
				if(i == 2)
					displayX = getItem(i).getX() - getItem(i).getWidth() * 1.22f;
				
				freeInfoPopup.show(flag, displayX);
				// freeInfoPopup keeps only the last tooltip made, but every tooltip is added to
				// content.
				content.addActor(freeInfoPopup);
			}
		}
	}
	
	@Override
	public void close() {
		// The store is closed first, and then the tracking map is built from storeResponse.
		super.close();
		
		HashMap<String, String> pro = new HashMap<String, String>();
		
		Map<String, String>conf = new HashMap<String, String>();
		conf.put("st1", ""+getAllItemIds());
		conf.put("st2", ""+getWinningIds());
		conf.put("st3", ""+getFreeItemId());
		conf.put("n", "ClosedScratchCardSaleScreen");
		conf.put("v", ""+GlobalData.getInstance().getAccountDetails().getChipsStack());
		
		TrackingUtility.sendMap(conf);;
	}

}
