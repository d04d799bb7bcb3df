/*
 * Lays out the history tab of the bank-roll popup: a title, a decorative line and, when the model
 * has entries, a four-column table with header cells, a scrolling list of HistoryRow actors and
 * three vertical dividers. An empty model instead shows one placeholder label and hides the
 * backing image. The column width is a quarter of the backing width, and the headers, the dividers
 * and each row all derive it, so they stay aligned. The TweenManager is only passed through to the
 * rows for their share popups.
 */
package ui.bankroll;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.ui.TextLabel;

public class HistoryPanel extends BasePanel {
    HistoryModel history;
    Image background;
    TweenManager callback;

    public HistoryPanel(Skin skin, Group stage, HistoryModel history, TweenManager callback) {
        super(skin, stage);
        this.callback = callback;
        this.history = history;
        background = new Image(skin.getDrawable("whiteimg"));
        background.setColor(Color.valueOf("201202"));
        background.setSize(583.44f, 358.38f);
        // The backing is 583.44 wide, centred, and sits 6 units above the panel's bottom; the
        // headers, list and dividers are all positioned relative to it.
        background.setPosition(getWidth() / 2 - background.getWidth() / 2, 6);
        addActor(background);

        TextLabel title = new TextLabel();
        title.setText("@###brollhistrytitle");
        title.setPosition(getWidth() / 2, getHeight() - 30);
        addActor(title);

        Image textLine = new Image(skin.getDrawable("brollhistorytextline"));
        textLine.setSize(255.42001f, 22.44f);
        textLine.setPosition(getWidth() / 2 - textLine.getWidth() / 2, getHeight() - textLine.getHeight() - 50);
        addActor(textLine);

        // With the 583.44 backing, each column is 145.86 wide; HistoryRow gets the same value by
        // taking a quarter of the width it is given.
        float width = background.getWidth() / 4f;

        // The four header cells are 60 tall, sit flush with the backing's top edge and take one
        // column each.
        if (history.getEntries().size() > 0) {
            TextLabel text1 = new TextLabel(skin.getDrawable("broll_historyheader"));
            text1.setSize(width, 60);
            text1.setPosition(background.getX(), background.getY() + background.getHeight() - text1.getHeight());
            text1.setText("@###brollhistry1");
            addActor(text1);

            TextLabel text2 = new TextLabel(skin.getDrawable("broll_historyheader"));
            text2.setSize(width, 60);
            text2.setPosition(background.getX() + 1 * width, background.getY() + background.getHeight() - text2.getHeight());
            text2.setText("@###brollhistry2");
            addActor(text2);

            TextLabel text3 = new TextLabel(skin.getDrawable("broll_historyheader"));
            text3.setSize(width, 60);
            text3.setPosition(background.getX() + 2 * width, background.getY() + background.getHeight() - text3.getHeight());
            text3.setText("@###brollhistry3");
            addActor(text3);

            TextLabel text4 = new TextLabel(skin.getDrawable("broll_historyheader"));
            text4.setSize(width, 60);
            text4.setPosition(background.getX() + width * 3, background.getY() + background.getHeight() - text4.getHeight());
            text4.setText("@###brollhistry4");
            addActor(text4);

        }

        if (history.getEntries().size() > 0) {
            buildHistoryList();
        } else {
            TextLabel noHistory = new TextLabel();
            noHistory.setText("@###broll_nohistory");
            noHistory.setPosition(getWidth() / 2, background.getY() + background.getHeight() / 2);
            addActor(noHistory);

            background.setVisible(false);
        }

        //line
        if (history.getEntries().size() > 0) {
            // The dividers are added after the scroll pane, so scene2d draws them over the rows.
            // Each is as tall as the backing and is placed 9 units left of a column boundary.
            Image line1 = new Image(skin.getDrawable("broll_historyline"));
            line1.setSize(13.860001f, background.getHeight());
            addActor(line1);

            Image line2 = new Image(skin.getDrawable("broll_historyline"));
            line2.setSize(13.860001f, background.getHeight());
            addActor(line2);

            Image line3 = new Image(skin.getDrawable("broll_historyline"));
            line3.setSize(13.860001f, background.getHeight());
            addActor(line3);

            line1.setPosition(background.getX() + width - 9, background.getY());
            line2.setPosition(background.getX() + 2 * width - 9, background.getY());
            line3.setPosition(background.getX() + width * 3f - 9, background.getY());
        }
    }

    /**
     * Stacks one HistoryRow per entry in a Table inside a ScrollPane whose style has no drawables.
     * It then sizes the pane so the list starts just under the header row, and logs a
     * HistoryLoaded event. It is called only when there is at least one entry.
     */
    void buildHistoryList() {
        Table content = new Table();
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();

        ScrollPane pane = new ScrollPane(content, style);
        float height = 0;
        for (int i = 0; i < history.getEntries().size(); i++) {
            Actor row = new HistoryRow(skin, (HistoryEntry) history.getEntries().get(i), background.getWidth(), callback);
            content.add(row);
            content.row();
            height += row.getHeight();
        }

        // This is the height available to rows: 358.38 - 55 = 303.38.
        float pageHeight = background.getHeight() - 55;

        content.setPosition(0, 0);

        // In both branches the pane's top edge ends at background.y + pageHeight - 4, just below
        // the headers; only the overflow branch makes the pane shorter than its content, so only
        // it scrolls. Rows are 50.16 tall, so six rows (300.96) fit and seven (351.12) scroll. For
        // example, three rows total 150.48, which gives a pane 148.48 tall at y = 6 + 152.9 - 2 =
        // 156.9.
        if (height > pageHeight) {
            pane.setSize(background.getWidth(), (background.getHeight() - 55) - 2);
            pane.setPosition(background.getX(), background.getY() - 2);
        } else {
            pane.setSize(background.getWidth(), height - 2);
            pane.setPosition(background.getX(), background.getY() + (pageHeight - height) - 2);
        }

        addActor(pane);

        Map<String, String> param = new HashMap<>();
        param.put("st1", "ChipsBank");
        if (history != null) {
            // st2 carries the entry count as text, for example "3" for the sample model.
            param.put("st2", "" + history.getEntries().size());
        }
        param.put("n", "HistoryLoaded");
        TrackingUtility.sendMap(param);
    }
}
