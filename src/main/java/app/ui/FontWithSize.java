/*
 * Holds a BitmapFont together with an integer size; both are fixed in the constructor and only
 * read back through getters.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontWithSize {
    private BitmapFont font;
    private int size;

    public FontWithSize(BitmapFont font, int size) {
        this.font = font;
        this.size = size;
    }

    public BitmapFont getFont() {
        return this.font;
    }

    public int getSize() {
        return this.size;
    }
}
