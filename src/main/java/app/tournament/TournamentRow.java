/*
 * Builds one fixed-size row for a tournament prize: a background image, the rank text and, when
 * the prize has no usable image URL, chip icons with formatted amounts. The group takes its size
 * from the background first, and the title and chip positions are computed from that size. Only
 * chip types 4 and 1 are drawn, and each type's amount is read from getChipValues() at the index
 * that type has in getChipTypes(). One chip is centered vertically with its amount to the right;
 * two chips get side-by-side slots with each amount under its icon.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.lobby.GamePlayScreen;
import app.message.PrizeDetails;

public class TournamentRow extends Group {
    /**
     * Stored from the constructor; the methods here use their own parameters instead.
     */
    PrizeDetails info;

    public TournamentRow(Skin skin, PrizeDetails info) {
        this.info = info;
        addBackground(skin);
        addTitle(info.getRank());
        addPrizeChips(info,skin);
    }

    private void addBackground(Skin skin) {
        Image background = new Image(skin.getDrawable("individualUserBgBig"));
        background.setSize(508.2f,79.200005f);
        // The group copies the background size, 508.2 by 79.2, which addTitle and addPrizeChips
        // use for every position, so addBackground must run first.
        setSize(background.getWidth(), background.getHeight());
        addActor(background );
    }

    private void addPrizeChips(PrizeDetails info,Skin skin) {
        // Chips are drawn only when the image URL is null, empty, "na" or "null"; any other URL
        // leaves the row with just background and rank.
        if (info.getImageUrl() == null || info.getImageUrl().isEmpty() ||  info.getImageUrl().equals("na") ||  info.getImageUrl().equals("null")) {
            List<Image> chipImages = new ArrayList<>();
            List<Label> chipLabels = new ArrayList<>();

            // Common style for numeric labels
            Label.LabelStyle numberStyle = new Label.LabelStyle(
                    info.getChipTypes().size() ==1 ?GamePlayScreen.cardBackTexture.getFont():GamePlayScreen.buttonTexture.getFont(),
                    Color.valueOf("E79401")
            );

            if(info.getChipTypes().contains(4)) {
                // Create image
                Image chipImage = new Image(skin.getDrawable("u_chip"));
                chipImage.setSize(43.56f,44.22f);
                chipImages.add(chipImage);
                addActor(chipImage);

                // Create label
                long chipScore = (Long) info.getChipValues().get(info.getChipTypes().indexOf(4));
                // Amounts above 9999 use compact formatting; for example 10000 goes to
                // formatCompact while 9999 goes to formatAmount with the India locale.
                String formattedScore = chipScore > 9999 ? NumberFormatter.formatCompact(chipScore, 0, 4) :
                       NumberFormatter.formatAmount(chipScore, GameState.getIndiaLocale());

                Label chipLabel = new Label(formattedScore, numberStyle);
                chipLabels.add(chipLabel);
                addActor(chipLabel);
            }
            // Type 1 is checked after type 4, so when both are present the type 4 chip takes the
            // first, left slot.
            if(info.getChipTypes().contains(1)) {
                // Create image
                Image chipImage = new Image(skin.getDrawable("chip_icon"));
                chipImage.setSize(42.90f, 42.90f);
                chipImages.add(chipImage);
                addActor(chipImage);

                // Create label
                long chipScore = (Long) info.getChipValues().get(info.getChipTypes().indexOf(1));
                String formattedScore = chipScore > 9999 ?  NumberFormatter.formatCompact(chipScore, 0, 4) :
                         NumberFormatter.formatAmount(chipScore, GameState.getIndiaLocale());
                Label chipLabel = new Label(formattedScore, numberStyle);
                chipLabels.add(chipLabel);
                addActor(chipLabel);
            }


            // Calculate total content width
            if (chipImages.size() > 1) {
                // Two-chip layout: 40% of 508.2 is 203.28 and padding is half the remainder,
                // 152.46, so slot i starts at 203.28 + i * 152.46, giving slots at 203.28 and
                // 355.74, each 152.46 wide.
                float totalContentWidth = getWidth() * 0.4f;
                float padding = (getWidth() - totalContentWidth) * 0.5f;
                float startX = totalContentWidth;


                for (int i = 0; i < chipImages.size(); i++) {
                    float centerX = startX + (i * padding);
                    Image chipImage = chipImages.get(i);
                    chipImage.setSize(chipImage.getWidth() * 1.0f, chipImage.getHeight() * 1.0f);

                    // The icon is centered in its slot at 37.5% of row height, 29.7, and its label
                    // below at 5%, 3.96.
                    chipImage.setPosition(
                            centerX + (padding - chipImage.getWidth()) * 0.5f,
                            getHeight() * 0.375f
                    );

                    Label chipLabel = chipLabels.get(i);
                    // Label sits below its image
                    chipLabel.setPosition(
                            centerX + (padding - chipLabel.getWidth()) * 0.5f,
                            getHeight() * 0.05f
                    );
                    addActor(chipLabel);
                }
            } else if (chipImages.size() == 1) {
                // Single chip: startX is 60% of the width, 304.92, and the icon sits 15 left of
                // it, 3 more for type 4, giving x 289.92 for type 1 and 286.92 for type 4.
                float totalContentWidth = getWidth() * 0.60f;
                float startX = totalContentWidth;
                // Single item case
                Image chipImage = chipImages.get(0);
                chipImage.setPosition(
                        startX -15 + (info.getChipTypes().contains(1) ? 0:-3),
                        (getHeight() - chipImage.getHeight()) * 0.5f
                );


                // Position label to the right of image
                Label chipLabel = chipLabels.get(0);
                // The label starts one fifth of the icon width past the icon's right edge; for the
                // 42.90-wide type 1 icon that is 289.92 + 51.48 = 341.4.
                chipLabel.setPosition(
                        chipImage.getX() + chipImage.getWidth() * 1.2f,
                        (getHeight() - chipLabel.getHeight()) * 0.5f
                );
                addActor(chipLabel);

            }
        }

    }

    private void addTitle(String rank) {
        Label titleLabel = new Label(""
                , new Label.LabelStyle(GamePlayScreen.goldTexture.getFont(), Color.valueOf("E79401")));
        titleLabel.setAlignment(Align.center);
        // Y is computed while the label text is still empty, before setText puts in the rank; x is
        // fixed at 85.
        titleLabel.setY((getHeight() - titleLabel.getHeight()) * 0.5f);
        titleLabel.setX(85);
        titleLabel.setText(rank);
        addActor(titleLabel);
    }
}
