/*
 * Builds a chip-bank panel: a title, then a gift-chips line when the global gift-chips total is
 * above zero, then a scrollable column with one row per pack in the given list. Construction ends
 * by sending one "ChipsBankLoaded" tracking event, whose fields depend on whether the list holds
 * exactly one pack. The order of calls in the constructor matters, because the gift line is placed
 * relative to the title, which must already exist.
 */
package ui.bankroll;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.message.HighPriceSku;
import app.ui.TextLabel;

public class ChipsBankPopup extends BasePanel {

	private TextLabel titleLabel = null;
	ChipsPackList chipsList;
	
	/**
	 * The chipsList argument must be non-null. It is stored before addChipsList reads it, and
	 * addTitle must run before addChipsLabel, which reads titleLabel's position.
	 */
	public ChipsBankPopup(Skin skin, Group group,ChipsPackList chipsList) {
		super(skin, group);
		this.chipsList = chipsList;
		addTitle();
		if(GlobalData.getInstance() != null && GlobalData.getInstance().getGiftChips() != null) {
		     GameState.logDebug("BrollAddChips : BrollAddChips : GlobalData.getInstance().getGiftChips().getTotalChips() = " + GlobalData.getInstance().getGiftChips().getTotalChips());
			if(GlobalData.getInstance().getGiftChips().getTotalChips() > 0) {
				addChipsLabel();
			}
		}
		// The single flag is true only for exactly one pack, so an empty list gives false and
		// builds no rows.
		addChipsList(chipsList.getItems().size() == 1);
	}

	private void addChipsLabel() {
		TextLabel giftTitleLabel = new TextLabel();
		giftTitleLabel.setText("@###brollgifttitle");
		giftTitleLabel.setOffset(-70, 0);
		giftTitleLabel.setSize(551.76f,31.02f);
		// The gift line is centred horizontally and sits 7 units below the title's bottom edge.
		giftTitleLabel.setPosition(getWidth() / 2 - giftTitleLabel.getWidth() / 2, titleLabel.getY() - titleLabel.getHeight() - 7 );
		addActor(giftTitleLabel);
		
		Image chipimage = new Image(skin.getDrawable("chip_red"));
		chipimage.setSize(28.38f,29.70f);
		// The chip icon starts 30 units right of the gift label's centre and is vertically centred
		// on it. The amount text then follows the icon.
		chipimage.setPosition(giftTitleLabel.getX() + giftTitleLabel.getWidth() / 2 + 30, giftTitleLabel.getY() + giftTitleLabel.getHeight() / 2 - chipimage.getHeight() / 2);
		addActor(chipimage);
		
		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
		Label label = new Label(" " + BankRollPopup.formatChips(GlobalData.getInstance().getGiftChips().getTotalChips()), style);
		label.pack();
		label.setPosition(chipimage.getX() + chipimage.getWidth(), chipimage.getY() + chipimage.getHeight() / 2 - label.getHeight() / 2);
		addActor(label);
	}
	
	private void addChipsList(boolean single) {

		Table table = new Table();
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		
		for(int i = 0; i < chipsList.getItems().size(); i++) {
			// The items list is raw, so each element must be a ChipsPack or this cast throws
			// ClassCastException.
			AddChipsRowView addChipsRowView = new AddChipsRowView(skin, (ChipsPack) chipsList.getItems().get(i), single);
			addChipsRowView.setName("addChips" + i);
			table.add(addChipsRowView);
			table.row();
		}
		
		table.setPosition(0, 0);
		ScrollPane pane = new ScrollPane(table,style);
		
		addActor(pane);
		// The pane is 50 units shorter than the panel. With a height of 400, the pane is 350 tall
		// and y = 200 - 175 - 25 = 0, so it sits on the bottom edge and leaves the top 50 for the
		// title.
		pane.setSize(getWidth(), getHeight() - 50);
		pane.setPosition(0, getHeight() / 2 - pane.getHeight() / 2 - 25);
		
		Map<String, String> map = new HashMap<>();
        map.put("st1", "ChipsBank");
        
        // For a single pack, st2 is the parent SKU id of the high-price SKU matched to that pack's
        // chip count, and is left out if none is found. Otherwise st2 is the first pack's chip
        // count.
        if(single){
        	 map.put("st3", "Multiple_Purchase");
          	if(chipsList != null && chipsList.getItems().size() > 0) {
          		HighPriceSku highPriceSku = BankRollPopup.findHighPriceSku(((ChipsPack)chipsList.getItems().get(0)).getChips());
        		if(highPriceSku != null) {
        			map.put("st2", "" + highPriceSku.getParentSkuId());
        		}
        	}
        } else if (chipsList.getItems().size() > 0) {
            map.put("st2", "" + ((ChipsPack)chipsList.getItems().get(0)).getChips());       
        }

        map.put("n", "ChipsBankLoaded");

        // The "v" field is sent only when gift-chip data exists.
        if(GlobalData.getInstance().getGiftChips() != null) {
            map.put("v", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
        }
        
        TrackingUtility.sendMap(map);
	}

	private void addTitle() {
		titleLabel  = new TextLabel(skin.getDrawable("broll_addchipstitle"));
		titleLabel.setText("@###brolladdChiptitle");
		titleLabel.setSize(551.76f,31.02f);
		addActor(titleLabel);
		// The title is centred horizontally, 10 units below the panel's top edge.
		titleLabel.setPosition(getWidth() / 2 - titleLabel.getWidth() / 2, getHeight() - titleLabel.getHeight() - 10);
	}

}
