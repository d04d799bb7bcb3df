/*
 * Groups a given icon image, resized to 56.76 x 24.42 with the group sized to match, with a
 * localized tip label scaled to 95% and placed near the icon's middle.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TipBox extends Group {
    protected Image icon;

    public TipBox(Image icon) {
        this.icon = icon;

        icon.setSize(56.760002f,24.42f);
        setSize(icon.getWidth(), icon.getHeight());
        addActor(icon);

        TextLabel tipText = new TextLabel();

        tipText.setText("@###tip_text");
        tipText.setScale(0.95f,0.95f);
        // For an icon at (0, 0): x = 28.38 + 5 = 33.38 and y = 12.21 - 2 = 10.21.
        tipText.setPosition(icon.getX() + icon.getWidth() / 2f+ 5 , icon.getY() + icon.getHeight() / 2f - 2);
        addActor(tipText);

    }

    public Image getIcon() {
        return icon;
    }
}
