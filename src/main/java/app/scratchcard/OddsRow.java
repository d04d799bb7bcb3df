/*
 * Lays out one table row of two equal cells side by side: a chip icon with a compact credit amount
 * on the left and a percentage on the right. rowWidth and rowHeight start at zero and grow as each
 * cell is added. The chip column must therefore be built first, since the percent column positions
 * itself from rowWidth.
 */
package app.scratchcard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.GamePlayScreen;
import app.message.ScratchCardInfo;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class OddsRow extends Group {
    private float rowWidth;
    private float rowHeight;
    private Skin skin;

    public OddsRow(Skin skin, ScratchCardInfo scratchCardInfo, int position ){
        this.skin = skin;
        buildRow(scratchCardInfo, position );
    }

    private void buildRow(ScratchCardInfo scratchCardInfo, int position) {
        addChipColumn(scratchCardInfo.getChipsQuantity());
        addPercentColumn(scratchCardInfo.getPercentage());
        // A row whose position is above 0 reports one unit less height, 36.62 instead of 37.62,
        // while the width ends at 135.96 + 135.96 = 271.92.
        float extraHeight = position > 0 ? 1 : 0;
        setSize(rowWidth,rowHeight - extraHeight);
    }

    private void addChipColumn(double chips){
        Image chipsColumn = new Image(skin.getDrawable("SC_odds_info_table_column"));
        chipsColumn.setSize(135.96f,37.620003f);
        addActor(chipsColumn);

        Group chipIconWithTextGroup = new Group();

        Image chipIcon = new Image(skin.getDrawable("successful_chip"));
        chipIcon.setSize(23.1f , 23.1f);
        chipIconWithTextGroup.addActor(chipIcon);

        // The cast drops any fraction of chips before formatting, so 1500.9 is formatted as 1500.
        String cr = GameState.formatCrLabel(NumberFormatter.formatCompact((long) chips, 2, 4));
        Label chipsAmt = new Label(cr, new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("D8D4D1FF")));
        chipsAmt.setPosition(chipIcon.getX() + chipIcon.getWidth() + 5, chipIcon.getY() + chipIcon.getHeight() / 2 - chipsAmt.getHeight() / 2);
        chipIconWithTextGroup.addActor(chipsAmt);

        // The width is icon + 5 + label, matching the label's offset of icon width plus 5, so the
        // centring below puts the pair in the middle of the cell.
        chipIconWithTextGroup.setSize((chipIcon.getWidth() + chipsAmt.getWidth() + 5), chipIcon.getHeight());
        chipIconWithTextGroup.setPosition(chipsColumn.getWidth() / 2 - chipIconWithTextGroup.getWidth() / 2,
                chipsColumn.getHeight() / 2 - chipIconWithTextGroup.getHeight() / 2);
        addActor(chipIconWithTextGroup);

        // The icon is nudged 2 down after the group has been sized and centred, so only the icon
        // moves and the label and the group's bounds stay where they are.
        chipIcon.setY(chipIcon.getY() - 2f);
        rowWidth = rowWidth + chipsColumn.getWidth() ;
        rowHeight = rowHeight + chipsColumn.getHeight();

    }

    private void addPercentColumn(double percentage){
        Image percentColumn = new Image(skin.getDrawable("SC_odds_info_table_column"));
        percentColumn.setSize(135.96f,37.620003f);
        addActor(percentColumn);
        // The cell starts one unit left of the first cell's right edge, at 134.96, so the two
        // cells overlap by one unit.
        percentColumn.setPosition(rowWidth - 1, 0);

        // Java's double-to-string concatenation prints the value as it is, so 12.5 shows as 12.5%
        // and 10 shows as 10.0%.
        Label percentNum = new Label(percentage + "%", new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(),Color.valueOf("D8D4D1FF")));
        percentNum.setPosition(percentColumn.getX() + percentColumn.getWidth() / 2 - percentNum.getWidth() / 2,
                percentColumn.getHeight() / 2 - percentNum.getHeight() / 2);
        addActor(percentNum);

        rowWidth = rowWidth + percentColumn.getWidth();
    }
}
