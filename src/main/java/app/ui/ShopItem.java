/*
 * Holds one store entry: id, enabled flag, description, title, amount, count, and URLs for a
 * picture and an icon. It also fills Image actors from those URLs. setImage and setIcon store the
 * actor and start a remote texture load straight away, and the callback swaps in the loaded
 * region. So the matching URL setter must run before setImage or setIcon. The main image must also
 * have a parent by the time the load finishes, because its size is taken from that parent.
 */
package app.ui;

import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ShopItem {
	long id;
	String description;
	boolean enabled;

	String imageUrl;
	String iconUrl;

	long amount;

	String title;

	Image image;

	Image icon;

	long count;

	public ShopItem(long id, boolean enabled, String description) {
		this.id = id;
		this.enabled = enabled;
		this.description = description;
	}

	/**
	 * The callback scales the image to 80% of its parent's height and keeps the region's aspect
	 * ratio.
	 */
	private void loadImage() {
		RemoteTextureLoader.loadTexture(imageUrl, new RemoteTextureLoader.TextureCallback() {
			@Override
			public void onLoaded(TextureRegion region) {
				float h = region.getRegionHeight();
				float w = region.getRegionWidth();

				// For example, a parent 100 tall and a 200 by 100 region give a height of 80 and a
				// width of 80 * 200 / 100 = 160.
				float imgWidth = image.getParent().getHeight() * 0.8f * w / h;

				image.setSize(imgWidth, image.getParent().getHeight() * 0.8f);
				// The image is centred within its parent and then raised 5 pixels.
				image.setPosition(image.getParent().getWidth() / 2 - image.getWidth() / 2, image.getParent().getHeight() / 2 - image.getHeight() / 2 + 5);
				image.setDrawable(new Image(region).getDrawable());
				image.setSize(imgWidth, image.getParent().getHeight() * 0.8f);
			}
		}, false, new ByteChunk());

	}

	private void loadIcon() {
		RemoteTextureLoader.loadTexture(iconUrl, new RemoteTextureLoader.TextureCallback() {
			@Override
			public void onLoaded(TextureRegion region) {
				// Only the drawable is replaced here, so the icon keeps whatever size and position
				// the caller gave it.
				icon.setDrawable(new Image(region).getDrawable());
			}
		}, false, new ByteChunk());

	}

	public String getTitle() {
		return title;
	}

	public long getId() {
		return id;
	}

	public long getAmount() {
		return amount;
	}

	public String getDescription() {
		return description;
	}

	public long getCount() {
		return count;
	}

	/**
	 * The actor is stored before loading starts, because the load callback reads this field.
	 */
	public void setImage(Image image) {
		this.image = image;
		loadImage();
	}

	public void setIcon(Image icon) {
		this.icon = icon;
		loadIcon();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageUrl(String url) {
		this.imageUrl = url;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
