/*
 * Extends a scene2d Button so it can also draw a pre-rendered texture region centered over itself.
 * It also carries text, font size, colour, shadow, tooltip and length-limit settings, which other
 * code reads through its getters. setText resolves keys that start with "@###" through
 * GameHelper.findTextStyle to a MenuItem, copies that item's region and text, and attaches the
 * button to it. When no region results, the button passes itself to the message handler as an
 * "ANDROIDTEXTBUTTON" event. Region sizes are stored divided by GameHelper.largeScale.
 */
package app.ui;

import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.messaging2.MenuItem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class LocalizedButton extends Button {

	public TextureRegion region;
	float regionWidth, regionHeight;
	float offsetX, offsetY;
	private int textLimit;
	String tooltip;
	String text,resolvedKey;
	boolean noDraw;
	MenuItem owner;
	float shadowX,shadowY,shadowSize;
	String shadowColor = "#bb000000";
	private boolean hasShadow = false;
	private boolean active = false;
	private int fontSize = 20;
	private String textColor = "#ffffff";
	private float rotationOverride;

	public LocalizedButton(ButtonStyle style) {
		super(style);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
		if (!noDraw) {
			if (region != null && isVisible() && !GameHelper.assetsLoaded) {			
				float selfRotation = getRotation();				
				// A rotationOverride of 0 means the button's own rotation is used, so an override
				// cannot force exactly zero.
				float rot = (rotationOverride != 0.0f ? rotationOverride : selfRotation);
					// Centers the region on the button, then shifts it by the offset: with width
					// 170, regionWidth 100 and offsetX 0, the region is drawn at getX() + 35.
					batch.draw(region, getX() + getWidth() / 2 - this.regionWidth
							/ 2 + offsetX, getY() + getHeight() / 2 - this.regionHeight
							/ 2 + offsetY, getOriginX(), getOriginY(), regionWidth, regionHeight,
							getScaleX(), getScaleY(), rot);
			
			}
		}
	}

	public LocalizedButton(Drawable up, Drawable down, Drawable checked) {
		super(up, down, checked);
	}
	public void setOffset(float offX,float  offY) {
		this.offsetX = offX;
		this.offsetY = offY;
	}
	public LocalizedButton(Drawable up) {
		super(up);
	}

	public LocalizedButton(Drawable up, Drawable down) {
		super(up, down);

	}
	public float getShadowSize() {
		return shadowSize;
	}
	public String getShadowColor() {
		return shadowColor;
	}
	public LocalizedButton() {
		super();

	}
	public String getText() {
		return this.text;
	}
	public int getTextLimit() {
		return textLimit;
	}
	public String getTextColor() {
		return textColor;
	}
	public int getFontSize() {
		return fontSize;
	}
	public String getTooltip() {
		return this.tooltip;
	}
	public float getShadowX() {
		return shadowX;
	}
	public float getShadowY() {
		return shadowY;
	}
	public boolean hasShadowFlag() {
		return hasShadow;
	}

	public void refreshFromOwner() {
		if (this.owner != null) {
			this.setRegion(owner.loadRegion(), owner.getRegionWidth(), owner.getRegionHeight());			
		}
	}
	public void attachTo(MenuItem owner) {
		// Removes itself from the previous owner's children first, so it is not listed under two
		// owners; the new owner must be non-null.
		if (this.owner != null) this.owner.children.remove(this);
		this.owner = owner;
		owner.addChild(this);
	}
	public void setActive(boolean active) {
		this.active = active;

	}

	public void setNoDraw(boolean noDraw) {
		this.noDraw = noDraw;

	}
	public void setTextLimit(int maxLen) {
		this.textLimit = maxLen;
	}

	public void setText(String text) {
		this.text = text;
		TextureRegion tmp = null;
		// "@###" marks a localization key resolved to a pre-rendered text region
		if (text.toString().startsWith("@###")) {
			MenuItem owner = GameHelper.findTextStyle(this.text+"");			
			resolvedKey = owner.getName();
			tmp = owner.loadRegion();
			this.text = owner.getText();			
			this.setRegion(owner.loadRegion(),owner.getRegionWidth(), owner.getRegionHeight());		
			this.attachTo(owner);
		}
		// tmp stays null for plain text or when the item has no region; in that case the button is
		// handed to the message handler instead.
		if (tmp == null ) {			
		    TeenPattiGame.messageHandler.onEvent("ANDROIDTEXTBUTTON", this);			
		}
		// The owner's min size becomes the offset only when no offset has been set. Both popups
		// call setOffset(0, 5) before setText, so their offset is kept.
		if (this.owner != null && this.offsetX == 0 && this.offsetY == 0) {
			this.setOffset( this.owner.getMinWidth(), this.owner.getMinHeight());
		}		
	}
	public void setTexture(Texture tmp,  float width, float height) {
		if (tmp != null) {
			tmp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			// The first region is copied into a new TextureRegion, and later calls reuse that
			// object. A null texture leaves both the region and its size unchanged.
			if (this.region == null) this.region = new TextureRegion(tmp);
			else this.region.setTexture(tmp);
			this.regionWidth = width / GameHelper.largeScale;
			this.regionHeight = height / GameHelper.largeScale ;			
		}
	}

	public void setRegion(TextureRegion tmp, float width, float height) {
		if (tmp != null) {			
			if (this.region == null) this.region = new TextureRegion(tmp);
			else this.region.setRegion(tmp);
			// Sizes are divided by largeScale: for example, 340 wide with largeScale 2 is drawn
			// 170 wide.
			this.regionWidth = width / GameHelper.largeScale;
			this.regionHeight = height / GameHelper.largeScale ;			
		}
	}
	public void setShadow(String color, float nx, float ny, float sz) {
		this.hasShadow = true;
		this.shadowColor = color;
		this.shadowX = nx;
		this.shadowY = ny ;	
		this.shadowSize = sz;
	}

	public void setTextColor(String color) {
		this.textColor = color;
	}
	public void setFontSize(int sz) {
		this.fontSize = sz;
	}
	public void setTooltip(String tip) {
		this.tooltip = tip;
		
	}
	
}
