/*
 * Builds a boot-selection popup that lists up to four table templates as BootSelector tiles and
 * reports each step through TrackingUtility. The constructor picks the popup size and draws the
 * frame. show then turns the NLBootResponse into one map per template in bootList, lays those out
 * in a row, and adds the extras for the CCD or showdown case. onBootClicked either dispatches the
 * chosen template to the current controller or opens a NotEnoughChipsPopup as a child. The static
 * hasFixedLimit flag is shared by all instances and is reset and recomputed on each show.
 */
package app.melviRen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.message.NLBootResponse;
import app.message.SDStreakDetail;
import app.message.TemplateDetailResponse;

import app.ui.BasePopup;
import app.ui.TextLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MelviRenPopup extends BasePopup {
    /**
     * Static, so every instance sees one value. show sets it to false, then to true when any
     * listed template has a fixed limit of 1, and buildBootRow passes it to every tile.
     */
    private static boolean hasFixedLimit;
    Group infoOverlay;
    Image background;
    TextLabel headerLabel;
    /**
     * One Map per template, built in show. buildBootRow and the CCD tracking read its keys back by
     * name: bootType, bootAmount, isLocked, templateId, maxBuyIn and isFixedLimit.
     */
    private List bootList;
    private Group bootRow;
    /**
     * Default size. The constructor switches to 678 x 415 for a non-CCD response when the showdown
     * bonus is on, and every build method positions against these two values.
     */
    protected  float popupWidth = 506.88f;
    protected  float popupHeight = 289.2f;
    private boolean showing = false;
    private List variationList = null;
    private boolean isShowdown = false;
    /**
     * Per-tile flag: set when the current template matches a streak entry and reset after each
     * BootSelector is created. anyVariationMatched stays true once any tile has matched, and
     * decides whether buildInfoBar runs.
     */
    private boolean variationMatched = false;
    private boolean anyVariationMatched = false;

    private NotEnoughChipsPopup chipsPopup = null;

    public MelviRenPopup(Skin skin, NLBootResponse response) {
        super(skin);
        this.isShowdown = GlobalData.getInstance().getAbFeatures().isShowDownBonusEnabled();
        if (!response.getCcdType() && this.isShowdown) {
            this.popupWidth = 678.0f;
            this.popupHeight = 415.0f;
        }
        // The size must be settled before this call, because the background, close button and
        // header read popupWidth and popupHeight as they are built.
        this.buildLayout();
    }

    /**
     * Draws the showdown bonus legend along the bottom: a strip, an icon, two bullets and several
     * localized labels. Later labels are placed from the draw widths of earlier ones, so creation
     * order matters. GameConfig.state == 1 applies a second set of offsets, and the yellow label
     * after bootNew is added only when state is not 1.
     */
    private void buildInfoBar() {
        Group infoGroup = new Group();

        Image infoBg = new Image(skin.getDrawable("sdb_info_bg"));
        infoBg.setSize(566.94f, 61.38f);
        infoBg.setPosition(content.getWidth() / 2.0f - infoBg.getWidth() / 2.0f, 20.0f);
        infoGroup.addActor(infoBg);

        Image infoIcon = new Image(skin.getDrawable("sdb_info_icon"));
        infoIcon.setSize(54.780003f, 39.600002f);
        infoIcon.setPosition(infoBg.getX() - 20.0f, infoBg.getY() + infoBg.getHeight() / 2.0f - infoIcon.getHeight() * 0.4f);
        if (GameConfig.state == 1) {
            infoIcon.setPosition(infoBg.getX() - 20.0f, infoBg.getY() + infoBg.getHeight() / 2.0f - infoIcon.getHeight() * 0.4f);
        }
        infoGroup.addActor(infoIcon);


        Image bullet1 = new Image(skin.getDrawable("sdb_info_bullet"));
        bullet1.setSize(9.900001f, 9.900001f);
        bullet1.setPosition(103.0f, 50.0f);
        infoGroup.addActor(bullet1);
        if (GameConfig.state == 1) {
            bullet1.setPosition(100.0f, 50.0f);
        }

        Image bullet2 = new Image(skin.getDrawable("sdb_info_bullet"));
        bullet2.setSize(9.900001f, 9.900001f);
        bullet2.setPosition(103.0f, 30.0f);
        infoGroup.addActor(bullet2);
        if (GameConfig.state == 1) {
            bullet2.setPosition(100.0f, 30.0f);
        }

        TextLabel bootNew = new TextLabel();
        bootNew.setText("@###sdb_boot_info_new");
        bootNew.setPosition(286.0f, 30.0f);
        if (GameConfig.state == 1) {
            bootNew.setPosition(380.0f, 33.0f);
        }
        infoGroup.addActor(bootNew);

        TextLabel bootNewYellow = new TextLabel();
        bootNewYellow.setText("@###sdb_boot_info_yellow");
        bootNewYellow.setPosition(bootNew.getX() + bootNew.getDrawWidth() - 94.0f, 30.0f);
        if (GameConfig.state != 1) {
            infoGroup.addActor(bootNewYellow);
        }

        TextLabel bootInfo = new TextLabel();
        bootInfo.setText("@###sdb_boot_info");
        bootInfo.setPosition(210.0f, 50.0f);
        if (GameConfig.state == 1) {
            bootInfo.setPosition(135.0f, 53.0f);
        }
        infoGroup.addActor(bootInfo);

        TextLabel showdown = new TextLabel();
        showdown.setText("@###sdb_boot_showdown");
        showdown.setPosition(58.0f, 25.0f);
        if (GameConfig.state == 1) {
            showdown.setPosition(58.0f, 25.0f);
        }
        infoGroup.addActor(showdown);

        TextLabel bootInfoYellow = new TextLabel();
        bootInfoYellow.setText("@###sdb_boot_info_yellow");
        // Chains the yellow and white parts after bootInfo by draw width, overlapping by 15 and 50
        // units, or leaving 25-unit gaps when state is 1.
        bootInfoYellow.setPosition(bootInfo.getX() + bootInfo.getDrawWidth() - 15.0f, bootInfo.getY());
        if (GameConfig.state == 1) {
            bootInfoYellow.setPosition(bootInfo.getX() + bootInfo.getDrawWidth() + 25.0f, bootInfo.getY());
        }
        infoGroup.addActor(bootInfoYellow);

        TextLabel bootInfoWhite = new TextLabel();
        bootInfoWhite.setText("@###sdb_boot_info_white");
        bootInfoWhite.setPosition(bootInfoYellow.getX() + bootInfoYellow.getDrawWidth() - 50.0f, bootInfo.getY());
        if (GameConfig.state == 1) {
            bootInfoWhite.setPosition(bootInfoYellow.getX() + bootInfoYellow.getDrawWidth() + 25.0f, bootInfo.getY());
        }
        infoGroup.addActor(bootInfoWhite);

        infoGroup.setPosition(5.0f, 0.0f);
        content.addActor(infoGroup);
    }

    private void buildBackground() {
        background = new Image(skin.getDrawable("big_popup_bg"));
        background.setSize(this.popupWidth, this.popupHeight);
        content.addActor(background);
    }

    private void buildCloseButton() {
        final Actor closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(78.0f, 78.0f);
        // Places the 78 x 78 button so 40% of it sticks out past the top-right corner; at the
        // default size x is 506.88 - 46.8 = 460.08.
        closeButton.setPosition(this.popupWidth - closeButton.getWidth() * 0.6f, this.popupHeight - closeButton.getHeight() * 0.6f);
        closeButton.setName("buttonClose");
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                GameHelper.playSound("button_click");
                MelviRenPopup.this.close();
            }
        });
        content.addActor(closeButton);
    }

    private void buildHeader() {
        this.headerLabel = new TextLabel();
        this.headerLabel.setSize(348.0f, 28.0f);
        // The 0.475 factor puts the header slightly left of centre: at the default size x is
        // (506.88 - 348) * 0.475 = 75.47 and y is 289.2 - 28 - 35 + 13 = 239.2.
        this.headerLabel.setPosition((this.popupWidth - this.headerLabel.getWidth()) * 0.475f, this.popupHeight - this.headerLabel.getHeight() - 35.0f + 13.0f);
        this.headerLabel.setName("popup_header");
        this.headerLabel.setText("@###melviRenHeader");
        content.addActor(this.headerLabel);
    }

    /**
     * Creates one BootSelector per bootList entry, left to right, spaced 20 units apart in the
     * non-CCD showdown case and 6 otherwise, then centres the row. In the showdown case each
     * template ID is also looked up in variationList to attach its streak and build the tracking
     * strings. bootLength must not exceed the size of bootList.
     */
    private void buildBootRow(final int bootLength, final boolean isCCD) {
        this.bootRow = new Group();
        content.addActor(this.bootRow);
        int bootRowMargin;
        if (!isCCD && this.isShowdown) {
            bootRowMargin = 20;
        }
        else {
            bootRowMargin = 6;
        }
        float x = 0.0f;
        Actor selectable = null;
        String tempId = "";
        String bootTId = "";
        for (int i = 0; i < bootLength; ++i) {
            final int bootType = (int) ((Map)this.bootList.get(i)).get("bootType");
            final int bootAmount = (int) ((Map)this.bootList.get(i)).get("bootAmount");
            // The stored value is true when the template is not among the eligible IDs; it becomes
            // BootSelector's fifth argument.
            final boolean isEligible = (boolean) ((Map)this.bootList.get(i)).get("isLocked");
            final int bootTempId = (int) ((Map)this.bootList.get(i)).get("templateId");
            final int maxBuyIn = (int) ((Map)this.bootList.get(i)).get("maxBuyIn");
            final int isFixedLimit = (int) ((Map)this.bootList.get(i)).get("isFixedLimit");
            // Collects template IDs as a semicolon list; IDs 11 and 12 give "11;12;".
            tempId = tempId + bootTempId +";";
            SDStreakDetail streak = null;
            // Linear search for the entry whose temp ID equals this template; a match breaks out
            // with streak pointing at it. Without a match, streak is left at the last entry
            // inspected and variationMatched stays false.
            if (!isCCD && this.isShowdown && this.variationList != null && this.variationList.size() > 0) {
                for (int j = 0; j < this.variationList.size(); j++) {
                    streak = (SDStreakDetail)this.variationList.get(j);
                    SDStreakDetail sdStreakDetail = (SDStreakDetail)this.variationList.get(j);
                    if (sdStreakDetail.getTempId() == bootTempId) {
                        this.variationMatched = true;
                        anyVariationMatched = true;
                        break;
                    }
                }
                if (this.variationMatched) {
                    // Appends the streak as count/total: sdCnt 2 and totalCnt 5 give "2/5;", and
                    // an unmatched template adds "-1;".
                    bootTId = bootTId + streak.getSdCnt() + "/" + streak.getTotalCnt() +";";
                }
                else {
                    bootTId = bootTId + -1+ ";";
                }
            }
            // variationMatched is cleared right after, so the next template starts unmatched.
            selectable = new BootSelector(this.skin, this, bootType, bootAmount, isEligible, bootTempId, maxBuyIn, isFixedLimit, MelviRenPopup.hasFixedLimit, isCCD, this.variationMatched, streak, !isCCD && this.isShowdown);
            this.variationMatched = false;
            selectable.setPosition(x, 0.0f);
            selectable.setName("NL_boot" + i);
            this.bootRow.addActor(selectable);
            x += selectable.getWidth() + bootRowMargin;
        }
        if (GlobalData.getInstance().getAbFeatures().isShowDownBonusEnabled()) {
            Map<String, Object> map = new HashMap<>();
            map.put("st2",""+tempId);
            map.put("st3",""+bootTId);
            map.put("n","ShowdownNLSelector");
            TrackingUtility.sendMap(map);
        }
        float y;
        // Offset subtracted from the centred y: -20 raises the row 20 units above centre, and 25
        // lowers it 25 units below.
        if (!isCCD && this.isShowdown && this.variationList != null && this.variationList.size() > 0) {
            y = -20.0f;
        }
        else {
            y = 25.0f;
        }
        // Width is computed from the last tile's size: 4 tiles of width w with a 20-unit margin
        // give 4w + 60.
        this.bootRow.setSize(selectable.getWidth() * bootLength + bootRowMargin * (bootLength - 1), selectable.getHeight());
        this.bootRow.setPosition(this.popupWidth / 2.0f - this.bootRow.getWidth() / 2.0f - 2.0f, this.popupHeight / 2.0f - this.bootRow.getHeight() / 2.0f - y);
    }

    /**
     * Shows a hint bubble hanging below the background's right edge. Clicking the bubble, or
     * pressing the info button again, empties it and nulls infoOverlay so the next press builds a
     * fresh one. Each opening is tracked as CCDInfoButtonClicked.
     */
    private void buildVariationInfo() {
        this.infoOverlay = new Group();
        Image image = new Image(skin.getDrawable("ccd_variation_nuj_bg"));
        image.setSize(336.6f, 90.420006f);
        this.infoOverlay.setPosition(background.getX() + background.getWidth() - image.getWidth() - 2.0f, background.getY() - image.getHeight() + 19.0f);
        this.infoOverlay.addActor(image);
        content.addActor(this.infoOverlay);
        this.infoOverlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MelviRenPopup.this.infoOverlay.clear();
                MelviRenPopup.this.infoOverlay = null;
            }
        });
        final TextLabel styledTextImage = new TextLabel();
        styledTextImage.setText("@###ccd_variation_nuj");
        styledTextImage.setPosition(140.0f, 27.0f);
        styledTextImage.setName("changePattiInfoText");

        if (GameConfig.state == 1) {
            styledTextImage.setPosition(140.0f, 30.0f);
        }

        this.infoOverlay.addActor(styledTextImage);
        Image hammer = new Image(skin.getDrawable("lobby_hammer_icon"));
        hammer.setSize(38.940002f, 48.84f);
        hammer.setPosition(styledTextImage.getX() + 144.0f, styledTextImage.getY() - 19.0f);
        if (GameConfig.state == 1) {
            hammer.setPosition(styledTextImage.getX() + 144.0f, styledTextImage.getY() - 22.0f);
        }
        this.infoOverlay.addActor(hammer);
        Map<String,Object> popupInfoBtn =new HashMap<>();
        popupInfoBtn.put("n","CCDInfoButtonClicked");
        TrackingUtility.sendMap(popupInfoBtn);
    }

    /**
     * Builds only the frame; the tile row and the CCD or showdown extras are added later by show.
     */
    private void buildLayout() {
        this.sizeContent(this.popupWidth, this.popupHeight);
        this.buildBackground();
        this.buildCloseButton();
        this.buildHeader();
    }

    /**
     * The int is boxed to Integer, so a match is found only when the list holds Integer values; an
     * empty list gives false.
     */
    private boolean containsId(List list, final int i) {
        return list.indexOf(i) != -1;
    }

    /**
     * Opens the chips dialog as a child actor of this popup; onBootClicked passes bootAmount as
     * the required chips and maxBuyIn as the second amount.
     */
    private void showChipsPopup(int requiredChips, int amount) {
        chipsPopup = new NotEnoughChipsPopup(skin, "melviRenSelection");
        chipsPopup.setup(requiredChips, amount);
        chipsPopup.show(true, false);
        chipsPopup.hideShade();
        addActor(chipsPopup);
    }

    private void buildCenterHeader() {
        TextLabel textImage = new TextLabel();
        textImage.setText("@###ccd_variation_center_header");
        textImage.setPosition(background.getX() + background.getWidth() / 2.0f - textImage.getDrawWidth() / 2.0f + 80.0f, 190.0f);
        if (GameConfig.state == 1) {
            textImage.setPosition(background.getX() + background.getWidth() / 2.0f - textImage.getDrawWidth() / 2.0f + 40.0f, 195.0f);
        }
        content.addActor(textImage);
    }

    private void buildInfoButton() {
        Actor infoButton = GameHelper.createCustomButton("Sub_Info-button", "Sub_Info-button_sel", skin);
        infoButton.setSize(49.500004f, 49.500004f);
        infoButton.setName("changePattiInfo");
        infoButton.setPosition(this.background.getX() + this.background.getWidth() - infoButton.getWidth() - 10.0f, this.background.getY() + infoButton.getHeight() - 40.0f);
        this.content.addActor(infoButton);
        infoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Toggles the hint bubble: builds it when absent, otherwise empties it and drops
                // the reference.
                if (infoOverlay == null) {
                    buildVariationInfo();
                }
                else {
                    infoOverlay.clear();
                    infoOverlay = null;
                }
            }
        });
    }

    public void clearBootRow() {
        this.bootRow.remove();
    }

    public boolean isShowing() {
        return this.showing;
    }

    /**
     * An unlocked template goes to the current controller as onBootSelection with its template ID,
     * and a locked one opens the chips dialog instead. The click is tracked with st3 set to "0" or
     * "1" for these two cases. The stored ad data is then cleared when the showdown bonus is
     * enabled.
     */
    public void onBootClicked(final int bootType, final boolean isLocked, final int bootAmount, int templateId, int maxBuyIn) {
        Map<String, Object> nUJDisplayed = new HashMap<>();
        nUJDisplayed.put("st1","MelviRen");
        nUJDisplayed.put("n","ClickedPlayNow");
        nUJDisplayed.put("v",""+bootAmount);
        if (!isLocked) {
            GlobalData.getInstance().getCurrentController().dispatchAction("onBootSelection", templateId);
            nUJDisplayed.put("st3","0");
        } else {
            showChipsPopup(bootAmount, maxBuyIn);
            nUJDisplayed.put("st3","1");
        }
        TrackingUtility.sendMap(nUJDisplayed);
        if (GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isShowDownBonusEnabled()) {
            GlobalData.getInstance().setDataAd(null);
        }
    }

    /**
     * Converts the response into bootList and builds the row, then branches on CCD type. A CCD
     * response gets the info button, a header chosen by hasFixedLimit and a CCDBootPopUpShown
     * event; any other response gets a BootSelectorLoaded event. Each call adds new actors to the
     * content.
     */
    public void show(NLBootResponse nlBootResponse) {
        final int[] bootType = { 1, 2, 3, 4 };
        List<TemplateDetailResponse> allTemplates = nlBootResponse.getAllTemplates();
        final List eligibleTemplateIds = nlBootResponse.getEligibleTemplateIds();
        if (nlBootResponse.getStreakDetails() != null) {
            this.variationList = nlBootResponse.getStreakDetails();
        }
        this.bootList = new ArrayList();
        int len;
        // Caps the tiles at four, the length of bootType; with six templates only the first four
        // are used, tagged as boot types 1 to 4.
        if (allTemplates.size() <= 4) {
            len = allTemplates.size();
        }
        else {
            len = 4;
        }
        MelviRenPopup.hasFixedLimit = false;
        for (int i = 0; i < len; ++i) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("bootType", bootType[i]);
            map.put("bootAmount", allTemplates.get(i).getAnte());
            map.put("templateId", allTemplates.get(i).getTemplateID());
            // True when the template's ID is absent from the eligible list; a click on that tile
            // then routes to the chips dialog.
            map.put("isLocked", !this.containsId(eligibleTemplateIds, allTemplates.get(i).getTemplateID()));
            map.put("maxBuyIn", allTemplates.get(i).getMaxBuyin());
            map.put("isFixedLimit", allTemplates.get(i).getFixedLimit());
            if (allTemplates.get(i).getFixedLimit() == 1) {
                MelviRenPopup.hasFixedLimit = true;
            }
            this.bootList.add(map);
        }
        this.buildBootRow(len, nlBootResponse.getCcdType());
        this.showing = true;
        if (nlBootResponse.getCcdType()) {
            this.buildInfoButton();
            if (hasFixedLimit) {
                this.headerLabel.setText("@###ccd_variation_header2");
            }
            else {
                this.headerLabel.setText("@###ccd_variation_header1");
            }
            // CCD responses always keep the default size, and this puts the header 5 units higher
            // than buildHeader did: y = 289.2 - 28 - 30 + 13 = 244.2.
            this.headerLabel.setPosition((this.popupWidth - this.headerLabel.getWidth()) * 0.475f, this.popupHeight - this.headerLabel.getHeight() - 30.0f + 13.0f);
            Map<String, Object> viewCCDBoot = new HashMap<>();
            viewCCDBoot.put("st1","Lobby");
            viewCCDBoot.put("st2","CCD");
            String CCDAmount ="";
            for (int j =0; j<bootList.size();j++){
                // Joins the boot amounts with underscores; 100 and 500 give "100_500_".
                CCDAmount = CCDAmount + ((Map) bootList.get(j)).get("bootAmount") + "_";
            }
            viewCCDBoot.put("st3",""+CCDAmount);
            viewCCDBoot.put("n","CCDBootPopUpShown");
            viewCCDBoot.put("v",""+GlobalData.getInstance().getAccountDetails().getChipsStack());
            TrackingUtility.sendMap(viewCCDBoot);
        }
        else {
            Map<String, Object> nUJDisplayed = new HashMap<>();
            nUJDisplayed.put("st1","NoLimit");
            nUJDisplayed.put("n","BootSelectorLoaded");
            TrackingUtility.sendMap(nUJDisplayed);
        }
        // The centre header appears only for CCD lists with no fixed-limit template, and the
        // showdown legend only when at least one tile matched a streak.
        if (nlBootResponse.getCcdType() && !MelviRenPopup.hasFixedLimit) {
            this.buildCenterHeader();
        }
        if (!nlBootResponse.getCcdType() && this.isShowdown && this.anyVariationMatched) {
            this.buildInfoBar();
        }
    }

    @Override
    public void close() {
        super.close();
        this.showing = false;
        Map<String, Object> backBtn = new HashMap<>();
        backBtn.put("st1","MelviRen");
        backBtn.put("n","ClosedBoot");
        TrackingUtility.sendMap(backBtn);
    }
}
