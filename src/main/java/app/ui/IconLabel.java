/*
 * A Label that, depending on GameConfig state and the text it receives, either draws its text
 * normally or draws an image region in place of the text. setText sorts input into routes: strings
 * matching the plain-text pattern become ordinary text and drop any region, while strings starting
 * with "@###" are looked up through GameHelper.findTextStyle, whose MenuItem supplies the region
 * and the text shown. draw then picks between the region and the superclass text using the same
 * state, forceLabel and plainText flags, so it depends on what setText stored. attachItem keeps
 * the label in the children of at most one MenuItem.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.messaging2.MenuItem;

public class IconLabel extends Label {

	private String key;
	MenuItem item;
	float imageWidth, imageHeight;
	float shadowSize;
	private int wrapWidth;
	float shadowOffsetX, shadowOffsetY;
	float offsetX, offsetY;

	TextureRegion region;

	float posX, posY;
	String subtitle;

	private boolean forceLabel = false;
	private boolean screenshot = false;

	private boolean tinted = false;
	private boolean clipped = false;
	String shadowColor = "#bb000000";
	private boolean shadowEnabled = false;
	private boolean pinned = false;
	

	public void setTinted(boolean tinted) {
		this.tinted = tinted;
	}

	private int fontSize = 20;
	private String hexColor = "#ffffff";

	boolean plainText = false;
	String category = "";

	/**
	 * Returns true only when the whole string is one or more letters, digits, whitespace or any of
	 * @ , _ . + /; null is treated as empty and returns false. For example "Hello, 100" passes,
	 * while "@###top_winners" fails because of the # characters.
	 */
	public static boolean isPlainText(String text) {
		if (text == null) {
			text = "";
		}
		return text.matches("^[@0-9a-zA-Z,_.+/\\s]+$");
	}

	/**
	 * Runs the text through setTextSafe after the superclass has stored it, so "@###" lookup and
	 * plain-text detection also apply at construction; empty text skips that step.
	 */
	public IconLabel(CharSequence text, LabelStyle style) {
		super(text, style);
		setTextSafe("" + text);
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setImageSize(float w, float h) {
		this.imageWidth = w;
		this.imageHeight = h;
	}

	/**
	 * The given size is divided by GameHelper.normalScale, so with a scale of 2 a 100×40 request
	 * becomes 50×20. The label is then moved so the image keeps the old horizontal centre: a label
	 * at x 10 and width 80 has centre 50, so a 50-wide image is placed at x 25. invalidate runs
	 * even when texture is null.
	 */
	public void setTexture(Texture texture, float w, float h) {

		invalidate();

		if (texture != null) {
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			if (region == null) {
				this.region = new TextureRegion(texture);
			} else {
				region.setTexture(texture);
			}

			w /= GameHelper.normalScale;
			h /= GameHelper.normalScale;

			setImageSize(w, h);

			setPosition(
					getX() + getWidth() / 2 - (getImageWidth() / 2),
					getY());

			setSize(getImageWidth(), getImageHeight());
		}
	}

	/**
	 * Same scaling as setTexture, but copies the given region's bounds and keeps the current
	 * position; a null region leaves everything unchanged.
	 */
	public void setRegion(TextureRegion r, float w, float h) {
		if (r != null) {
			if (region == null) {
				this.region = new TextureRegion(r);
			} else {
				this.region.setRegion(r);
			}

			w /= GameHelper.normalScale;
			h /= GameHelper.normalScale;

			setImageSize(w, h);

			setSize(getImageWidth(), getImageHeight());
		}
	}

	public void setShadow(String color, float size, float shadowOffsetX, float shadowOffsetY) {
		this.shadowEnabled = true;
		shadowColor = color;
		shadowSize = size;
		this.shadowOffsetX = shadowOffsetX;
		this.shadowOffsetY = shadowOffsetY;
	}

	/**
	 * An "@###" key is resolved first, so the format pattern comes from the looked-up item; a
	 * pattern "%d chips" with argument 5 gives "5 chips", which then goes through setText.
	 */
	public void setFormattedText(String text, Object ... args) {
		if (("" + text).startsWith("@###")) {
			text = GameHelper.findTextStyle("" + text).getText();
		}
		setText(String.format(text, args));
	}

	public void setHexColor(String color) {
		this.hexColor = color;
	}

	public void setFontSize(int size) {
		this.fontSize = size;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// The region path needs a non-zero state or forceLabel, and text not marked plain by the
		// last setText; it then draws only with a region, visibility, non-empty text and
		// GameHelper.assetsLoaded false. Otherwise the normal text is drawn, also only while
		// assetsLoaded is false.
		if ((GameConfig.getState() != 0 || forceLabel) && (!plainText)) {
			if (region != null && isVisible() && getText().length() > 0 && !GameHelper.assetsLoaded) {

				Color previousColor = null;
				// When tinted, the batch colour becomes the style's font colour for the image and
				// is restored afterwards, so later actors are not tinted.
				if (getStyle() != null && tinted) {
					previousColor = new Color(batch.getColor());
					batch.setColor(getStyle().fontColor);
				}

				// The image is lowered by a quarter of the font size plus the offset; the default
				// size 20 gives 5, and integer division makes size 22 give 5 as well.
				batch.draw(region, getX() + offsetX, getY() + offsetY - getFontSize() / 4,
						getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

				if (previousColor != null) {
					batch.setColor(previousColor);
				}

			}
		} else {
			if (!GameHelper.assetsLoaded) {
				super.draw(batch, parentAlpha);
			}
		}
	}

	public void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public float getShadowOffsetY() {
		return shadowOffsetY;
	}

	public String getShadowColor() {
		return shadowColor;
	}

	public float getImageHeight() {
		return imageHeight;
	}

	public String getKey() {
		return key;
	}

	public int getWrapWidth() {
		return wrapWidth;
	}

	public void setWrapLength(int wrapWidth) {
		this.wrapWidth = wrapWidth;
	}

	public String getHexColor() {
		return hexColor;
	}

	public int getFontSize() {
		return fontSize;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public float getImageWidth() {
		return imageWidth;
	}

	public float getShadowSize() {
		return shadowSize;
	}

	public float getShadowOffsetX() {
		return shadowOffsetX;
	}

	@Override
	public void pack() {
		super.pack();
		// When an image region with non-zero width is set, the text-based size from super.pack is
		// replaced by the image size.
		if (region != null && getImageWidth() != 0) {
			setSize(getImageWidth(), getImageHeight());
		}
	}

	public boolean isShadowEnabled() {
		return shadowEnabled;
	}

	/**
	 * Never clears existing text, since empty strings are ignored; otherwise it sets, packs to the
	 * new content and makes the label ignore touch input.
	 */
	public void setTextSafe(String text) {
		if(text.length() == 0) {
			return;
		}
		
		setText(text);
		pack();
		setTouchable(Touchable.disabled);
	}

	public boolean isPinned() {
		return pinned;
	}

	/**
	 * Also records the position in posX and posY; setTexture goes through this override when
	 * re-centring.
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		posX = x;
		posY = y;
	}

	@Override
	public void setText(CharSequence text) {
		int res = 0;
		TextureRegion texture = null;

		// Null becomes empty and surrounding whitespace is trimmed before any check, so "  "
		// counts as empty.
		text = ((text == null) ? "" : text).toString().trim();
		res = text.length();

		// Empty text clears the label and detaches it from its MenuItem, which also drops the
		// region.
		if (!(res > 0)) {
			super.setText("");

			attachItem(null);

			return;
		} else {
			if((text.toString().equals(getText()))) {
				return;
			}
		}

		// Plain text is shown as given and any region is dropped, so draw falls back to normal
		// text rendering.
		if (isPlainText(text.toString())) {
			plainText = true;
			super.setText(text);
			
			if(region != null) {
				region = null;
			}
			return;
		} else {
			plainText = false;
		}

		// The item's name becomes the category. With state 0 the item is only attached; otherwise
		// its region is loaded and, if present, applied with the item's size before attaching, so
		// a missing region leaves the label unattached. In both cases the item's text is what gets
		// shown.
		if (("" + text).startsWith("@###")) {
			MenuItem textItem = GameHelper.findTextStyle("" + text);
			category = textItem.getName();

			if(GameConfig.getState() == 0) {
				attachItem(textItem);
			}
			else {
				// try finding texture
				texture = textItem.loadRegion();
				if (texture != null) {

					setRegion(texture, textItem.getRegionWidth(), textItem.getRegionHeight());

					attachItem(textItem);
				}
			}

			text = textItem.getText();
		} 

		// Same condition as in draw: when this is not an image label the text is set directly and
		// screenshot is cleared.
		if (!(GameConfig.getState() != 0 || forceLabel) || plainText) {
			screenshot = false;
			super.setText(text);
		} 
		else {
			
			// In image mode the text is replaced only when it differs; if no region was loaded in
			// this call and the label is visible, an ANDROIDTEXT event carrying this label goes to
			// the message handler.
			screenshot = true;

			String currText = "";
			currText = getText().toString();

			if (currText != null && !(text.equals(currText))) {

				super.setText(text);

				if (texture == null) {
					if(isVisible()) {
						TeenPattiGame.messageHandler.onEvent("ANDROIDTEXT", this);
					}
				}
			}
		}
	}

	public boolean isScreenShot() {

		System.out.println("isScreenShot : " + screenshot);

		return screenshot;
	}

	/**
	 * With a positive state a non-null item's region and size are applied. Otherwise the region is
	 * dropped, the item's text replaces the current text only when the label already has text,
	 * else the label is detached, and the label is repacked.
	 */
	public void applyItem(MenuItem item) {
		this.item = item;

		if (GameConfig.getState() > 0) {
			if (item != null) 
				setRegion(item.loadRegion(), item.getRegionWidth(), item.getRegionHeight());
		}
		else {
			region = null;
			
			if(item != null && getText().length() > 0) {
				super.setText(item.getText());
			}
			else {	
				attachItem(null);
			}
			pack();
		}

		if(item != null && item.getName().equals("lobby_sign_in_reward1")) {
		
		}
	}

	/**
	 * Removing the label from the previous item's children first keeps it registered with one item
	 * at most; null detaches it and drops the region.
	 */
	public void attachItem(MenuItem item) {
		if(this.item != null) {
			this.item.children.remove(this);
		}
		
		if(item != null) {
			item.addChild(this);
		}
		else {
			region = null;
		}
		this.item = item;
	}

	public void setForceLabel(boolean forceLabel) {
		this.forceLabel = forceLabel;
	}

	public void setClipped(boolean clipped) {
		this.clipped = clipped;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}
}
