/*
 * Builds one fixed-size prize row for a RankPrize: a background, the rank centred on x = 35, and
 * an icon-and-amount pair for each prize item. Each element of the rank's raw list is cast to
 * PrizeItem and matched by type code; items of other types are skipped. The pairs are then placed,
 * with the u-chip pair first when one exists.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.GamePlayScreen;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class PrizeRow extends Group {
    Image background;
    Label rankLabel;
    RankPrize rankPrize;

    public PrizeRow(Skin skin, RankPrize rankPrize) {
        this.rankPrize = rankPrize;
        background = new Image(skin.getDrawable("trprizerow_bg"));
        final float rowWidth = 186.78001f;
        final float rowHeight =52.800003f;
        background.setSize(rowWidth,rowHeight);
        setSize(background.getWidth(), background.getHeight());
        addActor(background);
        final float rankX = 35f;
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
        rankLabel = new Label(""+rankPrize.getRank(),style);
        rankLabel.setPosition(rankX-rankLabel.getWidth()/2, getHeight()/2-rankLabel.getHeight()/2);
        addActor(rankLabel);
        Image uChipIcon = null;
        Label uChipLabel = null;
        Image priceChipIcon = null;
        Label priceChipLabel = null;
        style = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.valueOf("f2ce78"));
        // Amounts above 999 go through formatCompact with arguments 2 and 4; 999 and below are
        // written in full with the India locale, so 999 is shown in full and 1000 compactly.
        for (int i = 0; i < rankPrize.getPrizes().size(); i++) {
            PrizeItem prize = (PrizeItem) rankPrize.getPrizes().get(i);
            if(prize.getType()==PrizeItem.TYPE_U_CHIP){
                uChipIcon = new Image(skin.getDrawable("u_chip"));
                uChipIcon.setSize(29.20f, 29.60f);
                addActor(uChipIcon);
                long amount = prize.getAmount();
                uChipLabel = new Label(""+(amount>999?NumberFormatter.formatCompact(amount,2,4): NumberFormatter.formatAmount(amount, GameState.getIndiaLocale())),style);
                addActor(uChipLabel);
            } else if(prize.getType()==PrizeItem.TYPE_CHIP){
                priceChipIcon = new Image(skin.getDrawable("chip_icon"));
                addActor(priceChipIcon);
                priceChipIcon.setSize(29.20f,29.20f);
                long amount = prize.getAmount();
                priceChipLabel = new Label(""+(amount>999?NumberFormatter.formatCompact(amount,2,4): NumberFormatter.formatAmount(amount, GameState.getIndiaLocale())),style);
                addActor(priceChipLabel);
            }
        }
        // Icon slots: with a u-chip prize it sits at x = 90 and a chip prize at x = 145; a chip
        // prize alone takes the first slot at x = 92. Every icon sits 21 units up.
        if(uChipIcon!=null){
            uChipIcon.setVisible(true);
            uChipLabel.setVisible(true);
            uChipIcon.setPosition(90, 0+21);
            // The label is centred horizontally under its icon and nudged 3 left; its top overlaps
            // the icon's bottom by 3 units.
            uChipLabel.setPosition(uChipIcon.getX()+uChipIcon.getWidth()/2-uChipLabel.getWidth()/2-3, uChipIcon.getY()-uChipLabel.getHeight()+3);
            if(priceChipIcon!=null){
                priceChipIcon.setPosition(145, 0+21);
                // The second-slot label is centred without the 3-unit left nudge used for
                // first-slot labels.
                priceChipLabel.setPosition(priceChipIcon.getX()+priceChipIcon.getWidth()/2-priceChipLabel.getWidth()/2, priceChipIcon.getY()-priceChipLabel.getHeight()+3);
            }
        }else if(priceChipIcon!=null) {
            priceChipIcon.setPosition(92, 0+21);
            priceChipLabel.setPosition(priceChipIcon.getX()+priceChipIcon.getWidth()/2-priceChipLabel.getWidth()/2-3, priceChipIcon.getY()-priceChipLabel.getHeight()+3);
        }

    }
}
