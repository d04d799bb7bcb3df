/*
 * Lays out video thumbnails in one column, one thumbnail per row with 5 units of bottom padding.
 * items keeps the thumbnails in the order they were added.
 */
package app.share;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import app.message.ShareWorthyPopUpResponse;

public class ItemTable extends Table {
	SavedVideosPopup host;
	public ArrayList<VideoThumbnail> items = new ArrayList<>();
	/** Creates a default, unskinned table. */
	public ItemTable (SavedVideosPopup host) {

		super();
		this.host=host;
	}

	public void addItem (Skin skin,int index,ShareWorthyPopUpResponse link) {
		final VideoThumbnail button = new VideoThumbnail(skin,this.host,index,link);


		// Each new row's cell is sized to that thumbnail's own width and height.
		row().size(button.getWidth(),button.getHeight()).padBottom(5f);
		add(button);
		items.add(button);

	}
	 
	
}
