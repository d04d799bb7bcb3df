/*
 * An Image that, besides its own drawable, draws a separate texture region holding text, centered
 * in the actor's bounds and shifted by an offset. setText() decides where that region comes from.
 * A text starting with "@###" is resolved through GameHelper.findTextStyle to a MenuItem whose
 * region, text and size are copied and which becomes the container. Any other text goes to
 * TeenPattiGame.messageHandler as an ANDROIDTEXTIMAGE event. Color, font size, shadow, alignment
 * and tag are only stored and read back.
 */
package app.ui;

import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.messaging2.MenuItem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TextLabel extends Image {
    private float angle;
    float shadowX;
    float shadowY;
    float shadowRadius;
    private MenuItem container;
    private String sourceText="";
    String shadowColor = "#bb000000";
    private boolean shadowEnabled=false;
    private String textColor = "#ffffff";
    private boolean locked=false;
    private int fontSize=20;
    float offsetX;
    float offsetY;
    private float drawWidth;
    private int align=0;
    String tag;
    String text;
    TextureRegion region;
    float drawHeight;
    private boolean ready=false;
    public boolean needsLayout=false;
    boolean skipDraw;


    public TextLabel(Drawable drawable) {
        super(drawable);
    }

    public TextLabel() {
        this.setSize(10,10);
    }

    /**
     * Draw sizes are the given sizes divided by GameHelper.largeScale: with a scale of 2, 200 by
     * 40 draws as 100 by 20. A null texture changes nothing.
     */
    public void setTexture(Texture texture,float width, float height) {
        if (texture != null) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            if (this.region == null)
                this.region = new TextureRegion(texture);
            else
                this.region.setTexture(texture);
            this.setDrawWidth(width/GameHelper.largeScale);
            this.drawHeight = height/GameHelper.largeScale;
        }
    }

    public void setTextureRegion(TextureRegion graphic, float drawWidth, float drawHeight) {
        if (graphic != null) {
            if (this.region == null)
                this.region = new TextureRegion(graphic);
            else
                this.region.setRegion(graphic);
            this.setDrawWidth(drawWidth/GameHelper.largeScale);
            this.drawHeight = drawHeight/GameHelper.largeScale;
        }
    }


    public void setNeedsLayout(boolean bln) {
        this.needsLayout = bln;
    }

    public void setShadow(String color, float x, float y, float radius) {
        this.shadowEnabled=true;
        this.shadowColor = color;
        this.shadowX = x;
        this.shadowY = y;
        this.shadowRadius = radius;
    }


    /**
     * A "@###" key is first replaced by its style entry's text, then String.format fills the
     * placeholder: "Bet %s" with "50" gives "Bet 50".
     */
    public void setFormattedText(String text,String param) {
        String format=text;
        if(text.toString().startsWith("@###")){
            format=GameHelper.findTextStyle(""+format).getText();
        }
        setText(String.format(format,param));
 }

    public void setTextColor(String textColor) {
        this.textColor=textColor;
    }
    public void setAngle(float angle) {
        this.angle=angle;
    }


    public void setFontSize(int fontSize) {
        this.fontSize=fontSize;
    }

    public void setDrawWidth(float drawWidth) {
        this.drawWidth=drawWidth;
    }

    public void setTag(String tag) {
        this.tag=tag;
    }


    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch,alpha);

        // The region is skipped when skipDraw is set, no region exists, the actor is hidden or the
        // text is empty, but super.draw has already drawn the Image drawable.
        if(skipDraw||region==null||!isVisible()||getText().length()<=0);
        else {
            float rotation = getRotation();
            // A non-zero angle overrides the actor's rotation, for the text region only.
            if (angle != 0)
                rotation = angle;
            // The region is drawn only while GameHelper.assetsLoaded is false. It is centered and
            // then offset: width 100 and drawWidth 60 place it 20 from the left edge before
            // offsetX is added.
            if (region != null && isVisible() && !GameHelper.assetsLoaded)
                batch.draw(region,
                        getX() + (getWidth() / 2)-(getDrawWidth() / 2)+offsetX,
                        getY() + (getHeight() / 2)-(drawHeight / 2)+offsetY, getOriginX(),
                        getOriginY(),
                        getDrawWidth(), drawHeight,
                        getScaleX(), getScaleY(),
                        rotation);
        }
    }

    public void setOffset(float x,float y) {
       offsetX=x;
       offsetY=y;
    }

    public MenuItem getContainer() {
        return container;
    }

    public float getShadowRadius() {
        return  shadowRadius;
    }


    public String getText() {
        return  text;
    }
    
    public String getShadowColor() {
        return shadowColor;
    }

 public String getSourceText() {
    return sourceText;
}    


public TextureRegion getRegion() {
    return region;
}

public int getAlign() {
    return align;
}

public String getTextColor() {
    return textColor;
}

public int getFontSize() {
    return fontSize;
}

public float getDrawHeight() {
    return drawHeight;
}

    public float getDrawWidth() {
        return drawWidth;
    }

    public String getTag() {
        return tag;
    }

    public float getShadowX() {
        return shadowX;
    }
    public float getShadowY() {
        return  shadowY;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public void setText(String str) {
        // Null, empty and whitespace-only strings all set the text to "" without touching the
        // region; an unchanged string returns without reloading anything.
        if(str==null||str.length()==0||str.trim().length()==0)
            this.text="";
        else if(str.equals(getText()));
        else {
            this.text = str;
            TextureRegion tex=null;
            // texts starting with "@###" are looked up as a text style entry
            if(text.toString().startsWith("@###")){
                MenuItem container=GameHelper.findTextStyle(""+text);
                // A non-null tex marks that the style supplied a region, which keeps the event
                // below from being posted.
                tex=container.loadRegion();
                text=container.getText();
                setTextureRegion(container.loadRegion(),container.getRegionWidth(),container.getRegionHeight());
                attachTo(container);
            }

            if (tex == null)
                TeenPattiGame.messageHandler.onEvent("ANDROIDTEXTIMAGE", this);
            // The container's minimum width and height become the offset only while the offset is
            // 0,0, so an offset set explicitly to 0,0 is also replaced.
            if((getContainer()!=null)&&(offsetX==0&&offsetY==0))
                setOffset(getContainer().getMinWidth(),getContainer().getMinHeight());
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void refresh() {
        // Does nothing until a container has been set; otherwise reloads the region and its sizes
        // from it.
        if(getContainer()!=null)
            setTextureRegion(getContainer().loadRegion(),getContainer().getRegionWidth(),getContainer().getRegionHeight());
    }

    public void attachTo(MenuItem container) {
        // Removing the label from the previous container's children keeps it from staying listed
        // there after the move.
        if(getContainer()!=null)
        getContainer().children.remove(this);
        container.addChild(this);
        setContainer(container);
    }

    public void setContainer(MenuItem container) {
        this.container=container;
    }

    public void setLocked(boolean bln) {
        locked=bln;
    }

    public void setSourceText(String text) {
        this.sourceText=text;
    }


    public void setAlign(int align) {
       this.align=align;
    }
}
