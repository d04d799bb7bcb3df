/*
 * Builds a popup that shows chip amounts, each times a multiplier, beside the resulting chips,
 * using the ChipsConversion list in a CommonAccountUxResponse. The constructor stores the response
 * and calls build. build stacks actors in draw order: background, bottom panel, header, close
 * button and description text. It then adds either a two-row conversion table with a combined
 * total or single-entry rows, depending on list size. popupBackground is set first and read by
 * later steps for placement. build sends a "SawCommonAccount" tracking event and records
 * openedTime, which the close listener uses to report how long the popup stayed open.
 */
package app.ui;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ChipsConversion;
import app.message.CommonAccountUxResponse;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.HashMap;
import java.util.Map;

public class CommonAccountPopup extends BasePopup {


    /**
     * Set by addBackground; addEnjoyText and addCloseButton read its position and size, so it must
     * exist before they run.
     */
    Image popupBackground;

    /**
     * Stays 0 until the last step of build sets it to the current time in milliseconds; the close
     * listener subtracts it to get the open duration.
     */
    long openedTime = 0;

    /**
     * Filled only by addChipTotals: the first list entry when its gid is 1, otherwise the second
     * entry whatever its gid. Stays null when addEntries ran instead.
     */
    ChipsConversion primaryEntry;
    /**
     * The other of the first two list entries; entries past index 1 are not shown in the table
     * layout.
     */
    ChipsConversion secondaryEntry;

    ChangeListener closeListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            GameHelper.playSound("button_click");
            close();

            // The event carries the entry count as st3 and the open duration as v. Example: opened
            // at 1,000 ms and closed at 4,500 ms gives v = "3500".
            Map<String, String> evt = new HashMap<>();
            evt.put("st3", "" + accounts.getChipsConversionList().size());
            evt.put("n", "ClosedCommonAccount");
            evt.put("v", "" + (System.currentTimeMillis() - openedTime));
            TrackingUtility.sendMap(evt);

        }
    };
    /**
     * Set once in the constructor before build; the whole layout and both tracking events read its
     * conversion list.
     */
    CommonAccountUxResponse accounts;

    /**
     * build runs inside the constructor, so every actor is in place when the popup is returned.
     */
    public CommonAccountPopup(Skin skin, CommonAccountUxResponse data) {
        super(skin);
        this.accounts = data;
        build();
    }

    /**
     * Adds a centered title and two bulleted description lines. With the background at the origin
     * and 759 wide, a header w wide gets x = 379.5 - w/2, at y 330.
     */
    private void addEnjoyText() {

        TextLabel header = new TextLabel();
        header.setText("@###common_enjoy_single");
        header.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - header.getWidth() / 2, 330);
        content.addActor(header);

        // Bullets sit at x 30, one at y 290 and one at y 260. Each text label is placed 5 above
        // its bullet, but its x is fixed (390, then 321) rather than taken from the bullet.
        Actor bullet = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin.getDrawable("common_Bullet_point"));
        bullet.setSize(11.88f, 12.540001f);
        bullet.setPosition(30, 290);
        content.addActor(bullet);

        TextLabel label = new TextLabel();
        label.setText("@###common_des1");
        label.setPosition(390, bullet.getY() + 5);
        content.addActor(label);

        bullet = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin.getDrawable("common_Bullet_point"));
        bullet.setSize(11.88f, 12.540001f);
        bullet.setPosition(30, 260);
        content.addActor(bullet);

        label = new TextLabel();
        label.setText("@###common_des2");
        label.setPosition(321, bullet.getY() + 5);
        content.addActor(label);


    }

    /**
     * Header text goes at (400, 405) and the logo at x 90, 25 below the header's y.
     */
    private void addHeader() {

        TextLabel header = new TextLabel();
        header.setText("@###common_header");
        header.setPosition(400, 405);
        content.addActor(header);

        Image logo = new Image(skin.getDrawable("common_UG_Icon"));
        logo.setSize(63.36f, 63.36f);
        logo.setPosition(90, header.getY() - 25);

        content.addActor(logo);


    }

    /**
     * Lays out three rows: the primary entry as chips times multiplier with its result, the
     * secondary entry the same way about 55 units lower, and a total row with the sum of both
     * results. Only build calls it, and only when the list has more than one entry, so indexes 0
     * and 1 both exist.
     */
    private void addChipTotals() {

        // the entry with gid 1 is shown in the first row
        if (accounts.getChipsConversionList().size() >= 1) {
            if (((ChipsConversion) accounts.getChipsConversionList().get(0)).getGid() == 1) {
                primaryEntry = (ChipsConversion) accounts.getChipsConversionList().get(0);
                secondaryEntry = (ChipsConversion) accounts.getChipsConversionList().get(1);
            } else {
                secondaryEntry = (ChipsConversion) accounts.getChipsConversionList().get(0);
                primaryEntry = (ChipsConversion) accounts.getChipsConversionList().get(1);
            }
        }


        // Left column icons: the first at (120, 156), the second 49.5 + 8 below it at y 98.5. The
        // chip icons beside both start 10 right of the first icon's right edge, at x 179.5.
        Drawable utp_icon = skin.getDrawable("utp_icon");
        Image UTPicon = new com.badlogic.gdx.scenes.scene2d.ui.Image(utp_icon);
        UTPicon.setSize(49.500004f, 49.500004f);
        UTPicon.setPosition(120, 156);

        this.content.addActor(UTPicon);

        Drawable chip_icon_red = skin.getDrawable("chip_red");
        Image im_chip_icon = new com.badlogic.gdx.scenes.scene2d.ui.Image(chip_icon_red);
        im_chip_icon.setSize(30.36f, 33f);
        im_chip_icon.setPosition(UTPicon.getX() + UTPicon.getWidth() + 10, UTPicon.getY() + 5);
        this.content.addActor(im_chip_icon);


        Drawable ur_icon = skin.getDrawable("ur_icon");
        Image URicon = new com.badlogic.gdx.scenes.scene2d.ui.Image(ur_icon);
        URicon.setSize(49.500004f, 49.500004f);
        URicon.setPosition(120, UTPicon.getY() - URicon.getHeight() - 8);
        this.content.addActor(URicon);


        Drawable chip_icon_red2 = skin.getDrawable("chip_icon_red");
        Image im_chip_icon2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(chip_icon_red2);
        im_chip_icon2.setSize(34.32f, 34.32f);
        im_chip_icon2.setPosition(UTPicon.getX() + UTPicon.getWidth() + 10, URicon.getY() + 5);
        this.content.addActor(im_chip_icon2);


        // The three equal signs share x 475 at y 164, 109 and 53. The chip icon after each one
        // sits 10 to the right of the sign and 2 lower.
        BitmapFont font = GamePlayScreen.cardBackTexture.getFont();
        Label.LabelStyle textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

        Label equalSign = new Label("=", textstyle);
        equalSign.setPosition(475, 164);
        this.content.addActor(equalSign);


        Drawable chip_icon_red21 = skin.getDrawable("chip_red");
        Image im_chip_icon21 = new com.badlogic.gdx.scenes.scene2d.ui.Image(chip_icon_red21);
        im_chip_icon21.setSize(30.36f, 33f);
        im_chip_icon21.setPosition(equalSign.getX() + equalSign.getWidth() + 10, equalSign.getY() - 2);
        this.content.addActor(im_chip_icon21);

        font = GamePlayScreen.cardBackTexture.getFont();
        textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

        equalSign = new Label("=", textstyle);
        equalSign.setPosition(475, 109);
        this.content.addActor(equalSign);


        Drawable chip_icon_red3 = skin.getDrawable("chip_red");
        Image im_chip_icon3 = new com.badlogic.gdx.scenes.scene2d.ui.Image(chip_icon_red3);
        im_chip_icon3.setSize(30.36f, 33f);
        im_chip_icon3.setPosition(equalSign.getX() + equalSign.getWidth() + 10, equalSign.getY() - 2);
        this.content.addActor(im_chip_icon3);


        font = GamePlayScreen.cardBackTexture.getFont();
        textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

        equalSign = new Label("=", textstyle);
        equalSign.setPosition(475, 53);
        this.content.addActor(equalSign);


        Drawable chip_icon_red5 = skin.getDrawable("chip_red");
        Image im_chip_icon5 = new com.badlogic.gdx.scenes.scene2d.ui.Image(chip_icon_red5);
        im_chip_icon5.setSize(36.960003f, 39.600002f);
        im_chip_icon5.setPosition(equalSign.getX() + equalSign.getWidth() + 10, equalSign.getY() - 2);
        this.content.addActor(im_chip_icon5);


        // Total row caption, icon and second caption. The second caption sits 40 right of the
        // icon's right edge, at 300 + 49.5 + 40 = 389.5, level with the first caption.
        TextLabel totalLabel = new TextLabel();
        totalLabel.setText("@###common_total_chips1");
        totalLabel.setPosition(200, 65);
        this.content.addActor(totalLabel);

        Drawable ugIcon = skin.getDrawable("common_UG_Icon");
        Image UGIcon = new com.badlogic.gdx.scenes.scene2d.ui.Image(ugIcon);
        UGIcon.setSize(49.500004f, 49.500004f);
        UGIcon.setPosition(300, 45);
        this.content.addActor(UGIcon);

        TextLabel totalLabel2 = new TextLabel();
        totalLabel2.setText("@###common_total_chips2");
        totalLabel2.setPosition(UGIcon.getX() + UGIcon.getWidth() + 40, totalLabel.getY());
        this.content.addActor(totalLabel2);


        // Amounts below 10,000,000,000 use formatInr and larger ones formatCompact(value, 2, 4),
        // and the multiplier follows "  x ". The same threshold applies to both result amounts and
        // the total.
        String chips = (primaryEntry.getChips() < 10000000000L ? NumberFormatter.formatInr(primaryEntry.getChips()) :
                NumberFormatter.formatCompact(primaryEntry.getChips(), 2, 4)) + "" +
                "  x " + primaryEntry.getMultiplier();

        font = GamePlayScreen.buttonTexture.getFont();
        textstyle = new Label.LabelStyle(font, Color.valueOf("FFFFFF"));

        Label chipsLabel = new Label(chips, textstyle);
        chipsLabel.setPosition(220, 165);
        this.content.addActor(chipsLabel);

        String resultChips = primaryEntry.getResultChips() < 10000000000L ? NumberFormatter.formatInr(primaryEntry.getResultChips()) :
                NumberFormatter.formatCompact(primaryEntry.getResultChips(), 2, 4);

        font = GamePlayScreen.buttonTexture.getFont();
        textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

        Label resultLabel = new Label(resultChips, textstyle);
        // The result starts 10 right of the chip icon after the first equal sign and 2 above the
        // chips text, so it lines up with row one.
        resultLabel.setPosition(im_chip_icon21.getX() + im_chip_icon21.getWidth() + 10, chipsLabel.getY() + 2);
        this.content.addActor(resultLabel);

        // secondary
        chips = (secondaryEntry.getChips() < 10000000000L ? NumberFormatter.formatInr(secondaryEntry.getChips()) :
                NumberFormatter.formatCompact(secondaryEntry.getChips(), 2, 4)) + "" +
                "  x " + secondaryEntry.getMultiplier();

        font = GamePlayScreen.buttonTexture.getFont();
        textstyle = new Label.LabelStyle(font, Color.valueOf("FFFFFF"));

        // The secondary row repeats the primary layout at y 110, with its result placed after the
        // second equal sign's chip icon.
        chipsLabel = new Label(chips, textstyle);
        chipsLabel.setPosition(220, 110);
        this.content.addActor(chipsLabel);

        resultChips = secondaryEntry.getResultChips() < 10000000000L ? NumberFormatter.formatInr(secondaryEntry.getResultChips()) :
                NumberFormatter.formatCompact(secondaryEntry.getResultChips(), 2, 4);

        font = GamePlayScreen.buttonTexture.getFont();
        textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

        resultLabel = new Label(resultChips, textstyle);
        resultLabel.setPosition(im_chip_icon3.getX() + im_chip_icon3.getWidth() + 10, chipsLabel.getY() + 2);
        this.content.addActor(resultLabel);


        // The total is the sum of both result amounts as a long. It is placed 5 right of the
        // largest chip icon and 10 above that icon's y.
        long totr = primaryEntry.getResultChips() + secondaryEntry.getResultChips();
        long totr1 = primaryEntry.getResultChips() + secondaryEntry.getResultChips();
        resultChips = totr < 10000000000L ? NumberFormatter.formatInr(totr1) :
                NumberFormatter.formatCompact(totr1, 2, 4);

        font = GamePlayScreen.buttonTexture.getFont();
        textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

        chipsLabel = new Label(resultChips, textstyle);
        chipsLabel.setPosition(im_chip_icon5.getX() + im_chip_icon5.getWidth() + 5, im_chip_icon5.getY() + 10);
        this.content.addActor(chipsLabel);

    }

    /**
     * build runs this when the list has at most one entry, so the loop body runs once or not at
     * all, and an empty list adds no rows. Each pass places its actors at fixed positions: URicon
     * at (100, 105) and UTPicon at x 400 on the same y.
     */
    private void addEntries() {
        for (ChipsConversion cc : (java.util.List<ChipsConversion>) accounts.getChipsConversionList()) {
            Drawable ur_icon = skin.getDrawable("ur_icon");
            Image URicon = new com.badlogic.gdx.scenes.scene2d.ui.Image(ur_icon);
            URicon.setSize(49.500004f, 49.500004f);
            URicon.setPosition(100, 105);
            this.content.addActor(URicon);


            Drawable utp_icon = skin.getDrawable("utp_icon");
            Image UTPicon = new com.badlogic.gdx.scenes.scene2d.ui.Image(utp_icon);
            UTPicon.setSize(49.500004f, 49.500004f);
            UTPicon.setPosition(400, URicon.getY());
            this.content.addActor(UTPicon);


            BitmapFont font = GamePlayScreen.bonusPanel.getFont();
            Label.LabelStyle textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

            Label equalSign = new Label("=", textstyle);
            equalSign.setPosition(365, 115);
            this.content.addActor(equalSign);


            Drawable chip_icon_red = skin.getDrawable("chip_red");
            Image im_chip_icon = new com.badlogic.gdx.scenes.scene2d.ui.Image(chip_icon_red);
            im_chip_icon.setSize(30.36f, 33f);
            im_chip_icon.setPosition(UTPicon.getX() + UTPicon.getWidth() + 10, UTPicon.getY() + 5);
            this.content.addActor(im_chip_icon);

            Drawable chip_icon_red2 = skin.getDrawable("chip_icon_red");
            Image im_chip_icon2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(chip_icon_red2);
            im_chip_icon2.setSize(34.32f, 34.32f);
            im_chip_icon2.setPosition(URicon.getX() + URicon.getWidth() + 10, URicon.getY() + 5);
            this.content.addActor(im_chip_icon2);

            // Here chips switch to formatCompact from 1,000,000 up and result amounts from
            // 100,000,000 up, lower thresholds than addChipTotals uses. Example: 2,500,000 chips
            // go through formatCompact, while 999,999 go through formatInr.
            String chips = (cc.getChips() < 1000000 ? NumberFormatter.formatInr(cc.getChips()) :
                    NumberFormatter.formatCompact(cc.getChips(), 2, 4)) + "" +
                    "  x " + cc.getMultiplier();


            font = GamePlayScreen.buttonTexture.getFont();
            textstyle = new Label.LabelStyle(font, Color.valueOf("FFFFFF"));

            Label chipsLabel = new Label(chips, textstyle);
            chipsLabel.setPosition(im_chip_icon2.getX() + im_chip_icon2.getWidth() + 5, 115);
            this.content.addActor(chipsLabel);


            String resultChips = cc.getResultChips() < 100000000 ? NumberFormatter.formatInr(cc.getResultChips()) :
                    NumberFormatter.formatCompact(cc.getResultChips(), 2, 4);

            font = GamePlayScreen.buttonTexture.getFont();
            textstyle = new Label.LabelStyle(font, Color.valueOf("FFFF00"));

            chipsLabel = new Label(resultChips, textstyle);
            // The result label starts 5 right of the chip icon beside UTPicon, at 5 above the
            // other chip icon's y.
            chipsLabel.setPosition(im_chip_icon.getX() + im_chip_icon.getWidth() + 5, im_chip_icon2.getY() + 5);
            this.content.addActor(chipsLabel);

        }
    }

    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(759, 462.00003f);

        // The content size follows the background, 759 by about 462. This runs first in build
        // because later steps place actors relative to popupBackground.
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        // Added before every other actor, so all later actors draw above it. Its position is never
        // set, so it stays at the content origin.
        content.addActor(popupBackground);
    }

    /**
     * The button is 58.08 × 1.25 = 72.6 square, with its corner at 93% of the background width and
     * 86% of its height, about (705.9, 397.3), so it reaches past the right edge.
     */
    private void addCloseButton() {
        Actor closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(58.08f * 1.25f, 58.08f * 1.25f);
        closeButton.setName("buttonClose");
        closeButton.setPosition(popupBackground.getX() + popupBackground.getWidth() * 0.93f, popupBackground.getY() + popupBackground.getHeight() * 0.86f);
        closeButton.addListener(closeListener);
        content.addActor(closeButton);
    }

    /**
     * A panel from (60, 40), about 647 by 176. It is added before the rows so it draws behind the
     * conversion table.
     */
    private void addBottomBackground() {
        Actor background = new Image(skin.getDrawable("common_Bg_2_big"));
        background.setSize(646.80005f, 176.22f);
        background.setPosition(60, 40);
        content.addActor(background);


    }

    /**
     * Later actors draw above earlier ones, so this call order also sets the layering.
     */
    public void build() {
        addBackground();
        addBottomBackground();
        addHeader();
        addCloseButton();
        addEnjoyText();
        // More than one entry gives the two-row table with a total; zero or one entry gives the
        // single-row layout.
        if (accounts.getChipsConversionList().size() > 1) {
            addChipTotals();
        } else {
            addEntries();
        }

        // Sent after the layout is built. openedTime is set last, so the close event measures time
        // from this point.
        Map<String, String> evt = new HashMap<>();
        evt.put("st3", "" + accounts.getChipsConversionList().size());
        evt.put("n", "SawCommonAccount");
        TrackingUtility.sendMap(evt);
        openedTime = System.currentTimeMillis();
    }
}
