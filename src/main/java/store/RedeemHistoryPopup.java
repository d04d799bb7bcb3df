/*
 * Shows the redeem history as an 840 by 461 popup with a background, close button, header, a table
 * of RedeemHistoryItem rows inside a group, and an initially hidden empty message. buildUi runs
 * once from the constructor; setData is then called with each server response. setData either
 * clears the rows and shows the empty message, or hides it and lets populateItems rebuild the
 * table with one row per history entry.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.List;

import analytics2.GameState;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.RedeemHistoryDetails;
import app.message.RedeemHistoryResponse;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class RedeemHistoryPopup extends BasePopup
{
    

    private Image background;
    private TextLabel headerLabel;
    private TextLabel emptyLabel;
 

    private final int panelWidth = 840;
    private final int panelHeight = 461;
	/**
	 * Both are created in addItemTable; populateItems and setData use them, so they must not be
	 * called before the constructor finishes.
	 */
	private Table itemTable=null;
	private Group listGroup=null;

    public RedeemHistoryPopup(Skin skin)
    {
        super(skin);
        

        buildUi();
    }

    private void addHeader()
    {
        headerLabel = new TextLabel();
        // Centred horizontally on the background, with the header's top 25 px below the
        // background's top edge.
        headerLabel.setPosition(
                background.getX() + background.getWidth() / 2 - headerLabel.getWidth() / 2,
                (background.getY() + background.getHeight()) - headerLabel.getHeight() - 25
        );
        content.addActor(headerLabel);
        headerLabel.setText("@###redeemhistoryheader");
		headerLabel.setOffset(0, -15);
    }

    private void addEmptyMessage()
    {
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
        emptyLabel = new TextLabel();
        emptyLabel.setPosition(
                background.getX() + background.getWidth() / 2 - headerLabel.getWidth() / 2,
                background.getY() + background.getHeight() / 2 - headerLabel.getHeight()/2
        );
        emptyLabel.setVisible(false);
        content.addActor(emptyLabel);
		emptyLabel.setText("@###noitemclaimedyet");
    }

	private void populateItems(RedeemHistoryResponse response)
	{   
		Actor last = null;
        // Raw list; each element is cast to RedeemHistoryDetails when its row is built.
        List historyItems=null;
		int size = 0;
		int index = 0;
		
		//adding runtime rows
		if (response != null)
		{
            historyItems=response.getRedeemHistoryDetailsList();
			size = historyItems.size();
		}

		// Old rows are cleared first, so each call replaces the list instead of appending to it.
		itemTable.clearChildren();
        if (historyItems != null)
		{
			index = 0;
			for (; index < size; index++)
			{
				RedeemHistoryItem item = new RedeemHistoryItem(skin);
				item.setItem((RedeemHistoryDetails)historyItems.get(index));
				// row() after each add puts every item on its own table row, stacking the entries
				// vertically.
				itemTable.add(item);
				itemTable.row();
				last = item;
			}
		}
        // The group is resized only when at least one row was added: width comes from the row
        // (807) and height is fixed at 326 whatever the entry count.
        if (last != null)
		{
			listGroup.setSize(last.getWidth(), 326);
		}
		// Centres the group vertically in the content, then lowers it 30 px. If the content height
		// is 461: (461 - 326) / 2 - 30 = 37.5.
		listGroup.setPosition(15, ((content.getHeight()-listGroup.getHeight())/2)-30);
	}

    private void addItemTable()
    {
		itemTable = new Table();
		listGroup = new Group();
		GameState.addScrollableTableSimple(itemTable, listGroup);
		// The group, not the table, is added to the content; the table reaches the screen through
		// the GameState helper above.
		content.addActor(listGroup);
    }

    private void buildUi()
    {
        sizeContent(panelWidth, panelHeight);

        addBackground();
        addCloseButton();
        addHeader();
        addItemTable();
        // Added after the table, so the empty message is drawn on top of it.
        addEmptyMessage();
        addPlaceholder();
    }

   
    private void setEmptyVisible(boolean visible)
    {
        emptyLabel.setVisible(visible);
        
    }

    private void addBackground()
    {
        background = new Image(skin.getDrawable("redeem_history_bg"));
        background.setSize(panelWidth, panelHeight);
        content.addActor(background);
    }

   

    private void addPlaceholder()
    {
    }

    private void addCloseButton()
    {
        Actor closeBtn = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeBtn.setSize(78, 78);
        // Placed so the button straddles the top-right corner: x = 840 - 39 - 30 = 771, y = 461 -
        // 39 - 30 = 392.
        closeBtn.setPosition(panelWidth - closeBtn.getWidth()/2-30, panelHeight - closeBtn.getHeight()/2-30);
        content.addActor(closeBtn);

        closeBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                close();
            }
        });
    }

    public void setData(RedeemHistoryResponse response)
    {
        // A null response changes nothing. An empty list clears the rows and shows the empty message.
        if (response != null)
        {
            // The empty branch only clears the table, so listGroup keeps the size and position
            // from the last non-empty response.
            if (response.getRedeemHistoryDetailsList().size() == 0)
            {
                itemTable.clearChildren();
                setEmptyVisible(true);
            }
            else
            {
                setEmptyVisible(false);
				populateItems(response);
            }
        }
    }
}
