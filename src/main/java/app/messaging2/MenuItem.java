/*
 * Describes one menu entry by name and text, with optional styling, a texture, an atlas region and
 * a list of child actors that display it. Identity depends on the name alone: equals and hashCode
 * compare names, so two items with the same name match in sets and maps. After the item changes,
 * updateChildren asks each bound TextLabel, LocalizedButton or IconLabel child to refresh from it.
 */
package app.messaging2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

import app.lobby.GameHelper;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class MenuItem {

    String color="#bb000000";
    String font;
    float prefWidth, prefHeight;
    private float minWidth, minHeight;
    float scale;

    /**
     * Raw list of the actors added through addChild; updateChildren skips elements of any other
     * type.
     */
    public ArrayList children=new ArrayList();

    public boolean isBold() {
        return bold;
    }

    public MenuItem(String name, String text) {
        this.name = name;
        this.text = text;
    }

    private String name = "";
    /**
     * An item starts with bold and html off, and disabled, until these are set.
     */
    private boolean bold = false;
    private boolean html = false;
    private boolean enabled;

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHtml() {


        return html;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Turns customStyle on; no method in this class turns it back off.
     */
    public void setCustomStyle(String color, float prefWidth, float prefHeight, float scale) {
        customStyle = true;
        this.color = color;
        this.prefWidth = prefWidth;
        this.prefHeight = prefHeight;
        this.scale = scale;
    }

    private int styleId = 0;
    private boolean customStyle = false;
    private boolean lingual = false;

    public float getScale() {
        return scale;
    }

    public String getColor() {
        return color;
    }

    float regionWidth, regionHeight;

    public void setRegionSize(float w, float h) {
        this.regionWidth = w;
        this.regionHeight = h;
    }

    private Texture texture;

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    private String textColor = "#ffffff";
    private int fontSize = 20;

    public String getName() {
        return name;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MenuItem)) {
            return false;
        }
        MenuItem item = (MenuItem) obj;
        // A null name in the argument item throws here, while hashCode maps a null name to 0.
        return item.getName().equals(getName());
    }

    @Override
    public int hashCode() {
        return getName() == null ? 0 : getName().hashCode();
    }

    private String text = "";

    public void setTexture(Texture texture) {
        // The previous texture is disposed before it is replaced, so the item owns its texture;
        // passing the texture it already holds disposes that same texture.
        disposeTexture();
        this.texture = texture;

    }

    public void setFont(String font) {
        this.font = font;
    }

    public TextureRegion loadRegion() {
        // Looks the name up in the shared main atlas and records the region's size. A missing name
        // makes findRegion return null, and the next line then throws.
        TextureRegion region = GameHelper.mainAtlas.findRegion("" + getName());
        this.setRegionSize(region.getRegionWidth(), region.getRegionHeight());
        return region;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    public void clearChildren() {
        children.clear();
    }

    /**
     * The field still points at the disposed texture afterwards.
     */
    public void disposeTexture() {
        if (texture != null) {
            texture.dispose();
        }
    }

    public float getRegionHeight() {
        return regionHeight;
    }
    public int getStyleId() {
        return styleId;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFont() {
        return font;
    }

    public float getRegionWidth() {
        return regionWidth;
    }

    public float getPrefWidth() {
        return prefWidth;
    }

    public float getPrefHeight() {
        return prefHeight;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public boolean isCustomStyle() {
        return customStyle;
    }

    public boolean isLingual() {

        return lingual;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect what updateChildren
     * visits.
     */
    public Object getChildren() {

        return children;

    }

    public void updateChildren() {
        if(children!=null){
            for(int i=0;i<children.size();i++){
                Object actor=children.get(i);
                // Children are checked in insertion order, and an actor matching none of the three
                // types is left alone.
                if(actor instanceof TextLabel){
                    ((TextLabel)actor).refresh();
                }
                else if(actor instanceof LocalizedButton){
                    ((LocalizedButton)actor).refreshFromOwner();
                }
                else if(actor instanceof IconLabel){
                ((IconLabel)actor).applyItem(this);

                }
            }
        }
    }

    /**
     * Children are appended, so duplicates are kept and each one is refreshed.
     */
    public void addChild(Actor item) {
    children.add(item);
    }

    public void setLingual(boolean lingual) {

        this.lingual = lingual;
    }




}
