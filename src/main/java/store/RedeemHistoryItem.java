/*
 * Builds one 807 by 84 row of the redeem history list: a background, a thumbnail frame with an
 * icon holder, a name label, a points label beside an icon, a "Claimed :" label with its value,
 * and an info button. The constructor sizes the row and lays out placeholder text. setItem later
 * stores the details, fills the labels and starts an asynchronous thumbnail load into the icon
 * holder. A click on the info button sends the stored details through the current controller.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.RedeemHistoryDetails;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class RedeemHistoryItem extends Group {
    private Group iconGroup;
    private Image thumbnailImage;
    private Label nameLabel;
    private Label pointsLabel;
    private Label claimedLabel;
    private Button infoButton;
    /**
     * Set only by setItem; the info listener reads it at click time, so a click before setItem
     * dispatches null.
     */
    private RedeemHistoryDetails item;
    private final int rowWidth = 807;
    private final int rowHeight = 84;
	InputListener infoListener = new ClickListener()
	{
		public void clicked(InputEvent e, float x, float y)
		{
			// Only the first touch pointer (index 0) triggers the action; clicks from extra
			// fingers return before the sound and the dispatch.
			if (e.getPointer() > 0)
			{
				return;
			}
			
			GameHelper.playSound("button_click");
			GlobalData.getInstance().getCurrentController().dispatchAction("redeemHistoryItemInfoClick",item);
		}
	};
	private Skin skin;

    public RedeemHistoryItem(Skin skin)
    {   this.skin=skin;
        // Size must be set before buildLayout, because the child positions below read getWidth and
        // getHeight.
        setSize(rowWidth,rowHeight);
        buildLayout();
    }

    private void addBackground()
    {
        Image bg = new Image(skin.getDrawable("redeem_history_itm_bg"));
        bg.setSize(rowWidth, rowHeight);
        addActor(bg);
    }

    private void addPointsRow()
    {
        // "up" icon
        Image upIcon = new Image(skin.getDrawable("up_icon"));
        upIcon.setSize(37, 42);
        // The row's own x and y are still 0 here, so these are offsets inside the row: y = 0 +
        // 84/2 - 42/2 = 21.
        upIcon.setPosition(
                getX() + 350,
                getY() + getHeight() / 2 - upIcon.getHeight() / 2
        );
        addActor(upIcon);

        // points text
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        pointsLabel = new Label("3000", style);
        pointsLabel.setAlignment(Align.left);
        // Placed 12 px past the icon, at x = 350 + 37 + 12 = 399, and centred on the icon using
        // the label's preferred height for the placeholder text.
        pointsLabel.setPosition(
                upIcon.getX() + upIcon.getWidth() + 12,
                upIcon.getY() + upIcon.getHeight()/2 - pointsLabel.getHeight()/2
        );
        addActor(pointsLabel);
    }

    private void addClaimedRow()
    {
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("C37807"));
        Label claimed = new Label("Claimed :", style);
        claimed.setAlignment(Align.left);
        claimed.setPosition(
                getX() + 500,
                getY() + getHeight() / 2 - claimed.getHeight()/2
        );
        addActor(claimed);

        // claimed value
        Label.LabelStyle dateStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        claimedLabel = new Label("2000", dateStyle);
        claimedLabel.setAlignment(Align.left);
        // The value starts 10 px after the caption's width, on the same baseline y as the caption.
        claimedLabel.setPosition(
                claimed.getX() + claimed.getWidth() + 10,
                claimed.getY()
        );
        addActor(claimedLabel);
    }

    private void addThumbnail()
    {
        thumbnailImage = new Image(skin.getDrawable("redeem_history_image_bg"));
        thumbnailImage.setSize(80, 81);
        // With the numbers here, y = 84 - 81 - 5 = -2.
        thumbnailImage.setPosition(getX() + 10, rowHeight - thumbnailImage.getHeight() - 5); // Align to top-left
        addActor(thumbnailImage);
        // Empty holder for the remote icon; it exists before any load so the callback in
        // loadThumbnail has a parent to add to. Its position is x = 10 + 3 = 13, y = -2 + 10 = 8.
        iconGroup = new Group();
        float iconOffsetX = 3;
        float iconOffsetY = 10;
        float iconX = thumbnailImage.getX() + iconOffsetX;   // x position of icon inside parent
        float iconY = thumbnailImage.getY() + iconOffsetY;

        iconGroup.setPosition(iconX, iconY);

        // Add group to parent
        addActor(iconGroup);
    }

    private void addInfoButton()
    {

        // --- INFO BUTTON ---
        infoButton = GameHelper.createButton("reward_history_infor_but", "reward_history_infor_but", skin);
        infoButton.setSize(46,45);
        // Right edge 10 px inside the row: x = 807 - 46 - 10 = 751; vertically y = 42 - 22.5 =
        // 19.5.
        infoButton.setPosition(
                getX() + getWidth() - infoButton.getWidth() - 10,
                getY() + getHeight() / 2 - infoButton.getHeight() / 2
        );
		infoButton.addListener(infoListener);
        addActor(infoButton);
    }

    private void addBagLabel()
    {
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("C37807"));
        nameLabel = new Label("Bag", style);
        nameLabel.setAlignment(Align.left);

        // Position to the right of thumbnail
        float labelX = thumbnailImage.getX() + thumbnailImage.getWidth() + 20;
        // Centres the label on the thumbnail's mid-height; the next line then raises it 2 px.
        float labelY = thumbnailImage.getY() + thumbnailImage.getHeight() / 2 - nameLabel.getHeight() / 2;

        nameLabel.setPosition(labelX, labelY+2);
        addActor(nameLabel);
    }

    /**
     * Order matters: addBagLabel reads thumbnailImage, so addThumbnail must run first. Actors
     * added later are drawn above earlier ones, so the background comes first.
     */
    private void buildLayout()
    {
        addBackground();
        addThumbnail();
        addBagLabel();
        addPointsRow();
        addClaimedRow();
        addInfoButton();
    }

    private void loadThumbnail(String url)
    {
        // When the texture arrives the callback adds a new 69 by 69 image to iconGroup. Nothing
        // here removes an earlier icon, so each call adds one more child.
        RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback()
		{
			public void onLoaded(TextureRegion textureRegion)
			{
				Actor icon = new Image(textureRegion);
				icon.setSize(69, 69);
				iconGroup.addActor(icon);
			}
		}, false, new ByteChunk());
    }

    public void setItem(RedeemHistoryDetails item)
    {
        this.item = item;

        // The thumbnail address is a fixed base path plus the item's image name.
        loadThumbnail("https://assets.cardgame.example/images/store/" + item.getImage());

        // Product name, truncated to 20 characters
        String name = item.getProductName();
        // Names longer than 20 characters keep their first 20 and gain "...": a 25-character name
        // becomes 23 characters, while a name of exactly 20 is left as is.
        if (name.length() > 20)
        {
            name = name.substring(0, 20) + "...";
        }
        nameLabel.setText(name);
        // Concatenating with "" turns the values into text; a null claimed date would show as
        // "null".
        pointsLabel.setText(item.getRpCost() + "");
        claimedLabel.setText(item.getClaimedDate() + "");
    }

}
