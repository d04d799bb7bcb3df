/*
 * Shows the player's tournament history as a list of rows, each with a rank, a prize summary and
 * an optional icon. The constructor builds a fixed frame: background, close button, header, an
 * empty table and a scroll-hint overlay. populate turns each history entry into a row group, adds
 * a hidden spacer when the rows overflow the visible area, and sizes the list. addPrizeIcon then
 * decorates a row by its index, so it has to follow populate.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.List;

import app.message.TournamentHistoryDetails;
import app.message.TournamentHistoryDetailsList;

import analytics2.GameState;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

import app.ui.BasePopup;
import app.ui.TextLabel;

public class TournamentHistoryPopup extends BasePopup {

    private Table rowTable = null;
    private Group rowGroup = null;

    private final float rowScale = 0.4f;

    public TournamentHistoryPopup(Skin skin) {
        super(skin);

        addBackground();
        addCloseButton();
        addHeader();
        addTable();
        addScrollHints();
    }

    // Create a single row representing a history entry
    private Group createHistoryRow(TournamentHistoryDetails details) {
        Group group = new Group();

        Image bg = new Image(skin.getDrawable("redeem_history_itm_bg"));
        bg.setSize(806.52f, 84.48f);

        group.addActor(bg);

        group.setSize(bg.getWidth(), bg.getHeight());

        Image seperator1 = new Image(skin.getDrawable("tourney_seperator"));
        seperator1.setSize(3.3000002f, 48.18f);
        seperator1.setPosition(300f, (group.getHeight() - seperator1.getHeight()) * 0.5f);
        group.addActor(seperator1);

        Image seperator2 = new Image(skin.getDrawable("tourney_seperator"));
        seperator2.setSize(3.3000002f, 48.18f);
        // The second separator sits at 0.575 of the row width, 806.52 × 0.575 ≈ 463.75; the first
        // is fixed at 300.
        seperator2.setPosition(group.getWidth() * 0.575f, (group.getHeight() - seperator2.getHeight()) * 0.5f);
        group.addActor(seperator2);

        // Half the distance between the two separators
        float widthThird = (seperator2.getX() - seperator1.getX()) / 2f;

        if (details != null) {
            List<Integer> chipTypes = details.getPrizeDetails().getChipTypes();
            List<Integer> chipValues = details.getPrizeDetails().getChipValues();

            // Exactly two prize types are stacked one above the other; a single type is centred;
            // no types show the no-prize text.
            boolean combinedPrizes = chipTypes.size() == 2;

            // Trophy icon
            Image icon = new Image(skin.getDrawable("trophy_history"));
            icon.setSize(39.600002f, 43.56f);

            group.addActor(icon);

            // Rank of the player
            Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("ffffff"));

            Label rankLbl = new Label("#" + details.getRank(), style);
            rankLbl.setText("#" + details.getRank());

            group.addActor(rankLbl);

            float totalWidth = icon.getWidth() + rankLbl.getWidth();

            float offset = widthThird - totalWidth / 2f;

            icon.setPosition(seperator1.getX() + offset - 25, (group.getHeight() - icon.getHeight()) / 2f);
            // The rank sits just right of the trophy, raised from the icon's bottom by half the
            // summed heights of icon and label.
            rankLbl.setPosition(
                    icon.getX() + icon.getWidth(),
                    icon.getY() + (icon.getHeight() + rankLbl.getHeight()) / 2f
            );

            TextLabel prizeGroup;

            float xPos = 0;

            if (chipTypes.size() == 0) {
                prizeGroup = new TextLabel();
                prizeGroup.setText("@###tournament_histroy_noprize");

                xPos = group.getWidth();
            } else {
                prizeGroup = new TextLabel();
                prizeGroup.setText("@###tournament_histroy_prizewon");

                Image prizesBg = new Image(skin.getDrawable("tourney_prizes_bg"));
                prizesBg.setSize(209.88f, 73.26f);
                prizesBg.setPosition(group.getWidth() - prizesBg.getWidth() - 5f, (group.getHeight() - prizesBg.getHeight()) * 0.5f);

                group.addActor(prizesBg);

                // xPos is the right limit for centring the prize text: the row's right edge when
                // there is no prize, otherwise the prizes background's left edge.
                xPos = prizesBg.getX();

                float initHeight = group.getHeight();
                // With two prizes each gets half the row: 84.48 × 0.5 = 42.24, and the upper one
                // starts at y = 42.24.
                initHeight *= combinedPrizes ? 0.5f : 1f;

                float initY = combinedPrizes ? initHeight * 1f : 0f;

                // A single prize is centred vertically, two prizes are stacked
                float factor = combinedPrizes ? 0f : 0.5f;

                // Chip
                if (chipTypes.contains(1)) {
                    // Type 1 lands in the upper half when combined (y = 42.24) or is centred when
                    // alone ((84.48 - 33) × 0.5 = 25.74).
                    icon = new Image(skin.getDrawable("chip_icon"));
                    icon.setSize(32.5f, 33f);
                    icon.setPosition(prizesBg.getX() + 20f, initY + (initHeight - icon.getHeight()) * factor);

                    group.addActor(icon);

                    style = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("E79401"));

                    Label lbl = new Label("", style);
                    lbl.setText("");
                    lbl.setPosition(prizesBg.getX() + 60f, icon.getY() + (icon.getHeight() + lbl.getHeight()) * 0.6f);

                    group.addActor(lbl);
                    // The value is read at the same index as the type in chipTypes, so chipTypes
                    // and chipValues must line up entry for entry.
                    lbl.setText("" + chipValues.get(chipTypes.indexOf(1)));
                }

                // Ucoins
                if (chipTypes.contains(4)) {
                    // Type 4 uses 1 - factor and ignores initY, so it lands in the lower half when
                    // combined (42.24 - 33.3 = 8.94) and is centred when alone ((84.48 - 33.3) ×
                    // 0.5 = 25.59). Types other than 1 and 4 draw no icon or value.
                    icon = new Image(skin.getDrawable("u_chip"));
                    icon.setSize(32.85f, 33.3f);
                    icon.setPosition(prizesBg.getX() + 18f, (initHeight - icon.getHeight()) * (1f - factor));

                    group.addActor(icon);

                    style = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);

                    Label lbl = new Label("", style);
                    lbl.setText("");
                    lbl.setPosition(prizesBg.getX() + 60f, icon.getY() + (icon.getHeight() + lbl.getHeight()) * 0.6f);

                    group.addActor(lbl);
                    lbl.setText("" + chipValues.get(chipTypes.indexOf(4)));
                }
            }

            // Centres the prize text horizontally between the second separator and xPos, and
            // vertically in the row.
            prizeGroup.setX(seperator2.getX() + (xPos - seperator2.getX() - prizeGroup.getWidth()) * 0.5f);
            prizeGroup.setY((group.getHeight() - prizeGroup.getHeight()) * 0.5f);

            group.addActor(prizeGroup);
        }

        return group;
    }

    // Add the background image
    private void addBackground() {
        Image bg = new Image(skin.getDrawable("big_popup_bg"));
        bg.setSize(839.52f, 461.34003f);

        content.addActor(bg);

        sizeContent(bg.getWidth(), bg.getHeight());
    }

    // Add the close button
    private void addCloseButton() {
        Actor btn = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        btn.setSize(77.880005f, 77.880005f);
        // Overhangs the top-right corner by 10% of its width past the right edge and 20% of its
        // height past the top.
        btn.setPosition(content.getWidth() - btn.getWidth() * 0.9f, content.getHeight() - btn.getHeight() * 0.8f);

        content.addActor(btn);

        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");

                close();
            }
        });
    }

    // Add the header image
    private void addHeader() {
        TextLabel image = new TextLabel();
        image.setSize(178.20001f, 40.920002f);
        // Centred horizontally; vertically it sits 1.75 header heights below the top, then 7 units
        // higher.
        image.setPosition((content.getWidth() - image.getWidth()) / 2f, content.getHeight() - image.getHeight() * 1.75f + 7f);
        image.setTag("Roboto-Medium_0.ttf");
        image.setTextColor("#620502");
        image.setShadow("#e1cc10", 1, 3, 2);
        image.setFontSize(80);

        image.setText("@###tournamentHistoryHeader");

        content.addActor(image);
    }

    // Add the list of prizes
    private void addTable() {
        rowTable = new Table();
        rowGroup = new Group();

        // rowTable holds the rows and rowGroup is the actor added to the popup; populate later
        // sizes and positions rowGroup.
        GameState.addScrollableTableSimple(rowTable, rowGroup);

        content.addActor(rowGroup);
    }

    // Add the prize table "scroll hint" images
    private void addScrollHints() {
        Image img = new Image(skin.getDrawable("tourney_slider_gradient"));
        img.setSize(821.7f, 191.40001f);
        // Both hint images ignore touches so they do not block the list beneath; the gradient is
        // added after the arrow, so it draws over it.
        img.setTouchable(Touchable.disabled);
        img.setX((content.getWidth() - img.getWidth()) * 0.5f);
        img.setY((content.getHeight()) * 0.01f );
        Image arrowImg = new Image(skin.getDrawable("tourneyArrowDown"));
        arrowImg.setSize(18.480001f, 9.900001f);
        arrowImg.setTouchable(Touchable.disabled);
        arrowImg.setX((content.getWidth() - arrowImg.getWidth()) * 0.5f);
        arrowImg.setY(img.getY() + arrowImg.getHeight() + 2);
        content.addActor(arrowImg);
        content.addActor(img);
    }

    // Fills the table with the contents of the message
    public void populate(TournamentHistoryDetailsList msg) {
        // count ends equal to the number of history entries, since every loop pass adds exactly
        // one row.
        int count = 0;

        for (int i = 0; i < msg.getTrnDetails().size(); i++) {
            Group group = createHistoryRow((TournamentHistoryDetails) msg.getTrnDetails().get(i));

            rowTable.add(group);
            rowTable.row();

            count++;
        }

        // A blank row built for its size; it goes into the table, hidden, only when the rows
        // overflow the visible area.
        Group group = createHistoryRow(null);
        group.setVisible(false);

        // The list area runs from 5% to 72.5% of the content height; with 461.34 that is 23.07 to
        // 334.47, which is 311.40 high.
        float tableTop = content.getHeight() * 0.725f;
        float tableBtm = content.getHeight() * 0.05f;

        float listHeight = count * group.getHeight();

        float height = tableTop - tableBtm;

        // Example: four rows need 4 × 84.48 = 337.92 > 311.40, so the spacer is appended and the
        // height is clamped; three rows (253.44) fit and get no spacer.
        if (listHeight > height) {
            rowTable.add(group);
            listHeight = height;
        }

        // The spacer's height is halved only after the overflow check above has used its full
        // height.
        group.setHeight(group.getHeight() * 0.5f);

        rowGroup.setSize(group.getWidth(), listHeight);
        // Centred horizontally, with its top at tableTop and extending down by listHeight.
        rowGroup.setPosition((content.getWidth() - rowGroup.getWidth()) / 2f, tableTop - listHeight);
    }

    // Add a prize icon to the corresponding [index] prize row
    public void addPrizeIcon(TextureRegion region, int index) {
        // index counts table cells in the order populate added them, so 0 is the first history
        // entry; an index past the last cell makes get throw.
        Cell cell = rowTable.getCells().get(index);
        Group group = (Group) cell.getActor();

        Image img = new Image(region);
        img.setColor(Color.valueOf("CC8B0B"));
        // Scales the region to 0.6 × 1.75 = 1.05 of its size and tints it; x places it 40% of the
        // way across the space left beside it within the row's first 40%.
        img.setSize(img.getWidth() * 0.6f * 1.75f, img.getHeight() * 0.6f * 1.75f);
        img.setPosition((group.getWidth() * 0.4f - img.getWidth()) * 0.4f, (group.getHeight() - img.getHeight()) * 0.5f);

        group.addActor(img);
    }
}
