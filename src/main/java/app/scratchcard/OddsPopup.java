/*
 * Builds a small popup that lists the prize odds for one scratch card, with an arrow that points
 * back toward the card it belongs to. showOdds builds it in a fixed order: the background first,
 * then two text labels, the arrow, the close button, a call to hideShade and last a scrolling
 * table of OddsRow entries. Each step after the background reads backgroundImage's position and
 * size, so addBackground must run before the others.
 */
package app.scratchcard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.List;

import analytics2.GameState;
import app.lobby.GameHelper;
import app.message.ScratchCardInfo;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class OddsPopup extends BasePopup {

	private Image backgroundImage;
	private Table oddsTable = null;
	/**
	 * Holds the table of rows inside the scroll pane; stays null when the odds list is null or
	 * empty.
	 */
	private Group scrollGroup = null;

	/**
	 * Width of the last odds row built, which is also used to size and centre the scroll pane;
	 * stays 0 when no rows are added.
	 */
	private float rowWidth = 0;

	public OddsPopup(Skin skin) {
		super(skin);
	}

	/**
	 * Flag 1 puts the arrow on the background's left edge and flag 2 on its right edge; any other
	 * flag leaves it at 0,0. backgroundImage must already be set.
	 */
	private void addArrow(int flag) {
		float x = 0;
		float y = 0;

		float width = 50.820004f;
		float height = 65.340004f;

		Image arrow = new Image(skin.getDrawable("SC_odds_info_bg_arrow"));
		arrow.setSize(width, height);

		switch (flag) {
		// left
		case 1:
			// Pulls the arrow 9% of its width past the left edge so it overlaps the background
			// border; with width 50.82 that is about 4.57 units.
			x = backgroundImage.getX() - width * 0.09f;
			y = backgroundImage.getY() + 80;
			break;
			
		// right
		case 2:
			// Mirrors the arrow so it faces the other way, and sets x one unit inside the right
			// edge so there is no gap at the border.
			arrow.setScaleX(-1f);
			x = backgroundImage.getX() + backgroundImage.getWidth() - 1;
			y = backgroundImage.getY() + 80;
			break;
		}

		arrow.setPosition(x, y);

		content.addActor(arrow);
	}

	private void addBackground(Vector2 pos) {
		float width = 366.30002f;
		float height = 314.16f;
		
		backgroundImage = new Image(skin.getDrawable("SC_odds_info_bg"));
		backgroundImage.setSize(width, height);
		backgroundImage.setPosition(pos.x, pos.y);
		// Both the image and content are set to pos, and the labels below add content's offset to
		// the image's coordinates.
		content.setPosition(pos.x, pos.y);
		content.addActor(backgroundImage);

		sizeContent(backgroundImage.getWidth(), backgroundImage.getHeight());
	}

	private void addCloseButton() {

		float width = 52.800003f;
		float height = 52.800003f;

		Actor close = GameHelper.createButton("close_btn_green_click", "close_btn_green_normal", skin);
		close.setSize(width, height);
		close.setPosition(backgroundImage.getX() + backgroundImage.getWidth() - close.getWidth(), backgroundImage.getY() + backgroundImage.getHeight() - close.getHeight()); 
		content.addActor(close);

		close.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				GameHelper.playSound("button_click");
				close();

			}
		});

	}

	private void addTryLuckLabel() {

		TextLabel tryLuckLabel = new TextLabel();

		tryLuckLabel.setText("@###sc_try_luck");

		// Adds content's offset because the label goes on the popup itself, not into content. The
		// label is centred on the background, 5 units further left, and sits 65 units below the
		// background's top.
		tryLuckLabel.setPosition(content.getX() + backgroundImage.getX() + backgroundImage.getWidth()/2 - (tryLuckLabel.getWidth()/2+5), content.getY() + backgroundImage.getY() + backgroundImage.getHeight() - 65);
		addActor(tryLuckLabel);

	}

	private void addOddsLabel() {

		TextLabel oddsLabel = new TextLabel();

		oddsLabel.setText("@###sc_odds_of_winning");

		// Uses the same centring as the try-luck label, but sits 100 units below the top, so it
		// appears under that label.
		oddsLabel.setPosition(content.getX() + backgroundImage.getX() + backgroundImage.getWidth()/2 - (oddsLabel.getWidth()/2+5), content.getY() + backgroundImage.getY() + backgroundImage.getHeight() - 100);
		addActor(oddsLabel);
	}

	private void addOddsRows(List<ScratchCardInfo> oddsList) {

		// Returns with no table or scroll pane, so an empty list shows the frame with no rows.
		if(oddsList == null || oddsList.isEmpty())
			return;

		oddsTable = new Table();
		scrollGroup = new Group();

		ScrollPane scrollPane = GameState.addScrollableTable(oddsTable, scrollGroup, true, true);

		int size = oddsList.size();

		float totalHeight = 0.0f;

		ScratchCardInfo cardInfo = null;

		OddsRow row = null;

		oddsTable.clearChildren();

		for (int index = 0; index < size; ++index)
		{
			cardInfo = oddsList.get(index);

			row = new OddsRow(skin, cardInfo, index);
			// The row name carries its index, so each row can be looked up by name later, for
			// example oddsRow0.
			row.setName("oddsRow"+index);

			// Rows are stacked one per table row, so their heights add up to give the full list
			// height.
			totalHeight += row.getHeight();

			oddsTable.add(row);
			oddsTable.row();
		}

		// Reads the last row's width, so all rows are assumed to share one width; the list is not
		// empty at this point.
		rowWidth = row.getWidth();

		// set scroll pane size if the item count > 3
		if(size > 3)
		{
			// With four or more rows the pane is capped at half the background height (314.16
			// gives 157.08), so the extra rows scroll.
			scrollPane.setSize(row.getWidth(), backgroundImage.getHeight() * 0.5f);
			scrollPane.setPosition(backgroundImage.getX()+backgroundImage.getWidth()/2-(row.getWidth()/2), backgroundImage.getY() + 35f);
		}
		else
		{
			scrollPane.setSize(row.getWidth(), totalHeight);
			// With three or fewer rows the pane fits every row exactly, and its y offset is a
			// quarter of the popup's own height.
			scrollPane.setPosition(backgroundImage.getX()+backgroundImage.getWidth()/2-(row.getWidth()/2), backgroundImage.getY() + getHeight() * 0.25f);
		}

		content.addActor(scrollPane);

		// Scroll pane layout
		scrollPane.layout();

	}

	public void showOdds(List<ScratchCardInfo> oddsList, int flag, Vector2 pos) {

		// addBackground must run first: it sets backgroundImage and the content position that every
		// later step reads.
		addBackground(pos);
		addTryLuckLabel();
		addOddsLabel();
		addArrow(flag);
		addCloseButton();
		hideShade();

		addOddsRows(oddsList);
	}

}
