/*
 * Shows a row of VariationBootButton buttons, one per table template, in a fixed-size popup with a
 * close button and a heading. The constructor builds only the static layout; setData supplies the
 * full template list and the eligible template IDs, builds the buttons and sends a tracking event
 * listing all and locked template IDs. Each button calls back onOptionSelected, which dispatches
 * "onVariationSelection" and closes for an eligible template, or opens a NotEnoughChipsPopup for a
 * locked one. setData must run before any selection, since isEligible reads eligibleTemplates.
 */
package app.variation.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.message.NLBootResponse;
import app.message.TemplateDetailResponse;
import app.melviRen.NotEnoughChipsPopup;
import app.ui.BasePopup;
import app.ui.TextLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectVariationTablePopup extends BasePopup {

    Image backgroundImage;

    /**
     * Fixed popup size, used for the content area, the background, and centering the close button,
     * heading and button row.
     */
    protected final float popupWidth = 506.88f;
    protected final float popupHeight = 289.2f;

    private Group buttonsGroup;

    /**
     * Set by setData, cleared by close, and can also be set from outside through setTableLoaded.
     */
    private boolean tableLoaded = false;

    /**
     * Raw lists: allTemplates entries are cast to TemplateDetailResponse, and eligibleTemplates is
     * searched with boxed template IDs.
     */
    private List allTemplates = null;
    private List eligibleTemplates = null;
    /**
     * Comma-joined template IDs, rebuilt from empty on every attachOptionButtons call; locked IDs
     * are the subset that is not eligible.
     */
    private String templateIds = "";
    private String lockedTemplateIds = "";
    private NotEnoughChipsPopup tableView = null;

    public SelectVariationTablePopup(Skin skin) {
        super(skin);
        buildLayout();
    }

    /**
     * Requires allTemplates to be set; replaces any earlier row so repeated setData calls do not
     * stack buttons.
     */
    private void attachOptionButtons() {
        if (buttonsGroup != null) {
            buttonsGroup.remove();
        }
        buttonsGroup = new Group();
        templateIds = "";
        lockedTemplateIds = "";
        content.addActor(buttonsGroup);

        int length = allTemplates.size();
        GameState.logDebug("SelectVariationTablePopup : attachOptionButtons : length = " + length);

        VariationBootButton bt = null;
        float posX = 0;

        for (int i = 0; i < length; i++) {

            final TemplateDetailResponse template = (TemplateDetailResponse) allTemplates.get(i);

            boolean eligible = isEligible(template.getTemplateID());
            bt = new VariationBootButton(skin, SelectVariationTablePopup.this, template, eligible);
            bt.setPosition(posX, 0);
            bt.setName("boot" + i);
            buttonsGroup.addActor(bt);
            // Buttons go left to right with a 6 gap between neighbors.
            posX += bt.getWidth() + 6;

            // Appends a comma only after the first entry, so IDs 101 then 102 give "101,102".
            templateIds = templateIds + (templateIds.equals("") ? "" : ",") + template.getTemplateID();

            if (!eligible) {
                lockedTemplateIds = lockedTemplateIds + (lockedTemplateIds.equals("") ? "" : ",") + template.getTemplateID();
            }
        }

        GameState.logDebug("SelectVariationTablePopup : attachOptionButtons : templateIds = " + templateIds + " : lockedTemplateIds = " + lockedTemplateIds);

        // Row width is length buttons plus 6 per gap: three buttons of 106.26 give 330.78; the row
        // is then centered, shifted 2 left and 25 down.
        buttonsGroup.setSize(bt.getWidth() * length + 6 * (length - 1), bt.getHeight());
        buttonsGroup.setPosition(
                popupWidth / 2 - buttonsGroup.getWidth() / 2f - 2,
                popupHeight / 2 - buttonsGroup.getHeight() / 2f - 25
        );

        GameState.logDebug("SelectVariationTablePopup : attachOptionButtons : buttonsGroup.getWidth() = " + buttonsGroup.getWidth() + " : buttonsGroup.getHeight() = " + buttonsGroup.getHeight());
        GameState.logDebug("SelectVariationTablePopup : attachOptionButtons : buttonsGroup.getX() = " + buttonsGroup.getX() + " : buttonsGroup.getY() = " + buttonsGroup.getY());
    }

    private void buildLayout() {
        sizeContent(popupWidth, popupHeight);
        attachBackground();
        attachCloseButton();
        attachHeader();
    }

    /**
     * indexOf compares with equals on the autoboxed Integer, so a match needs the list to hold
     * Integer values.
     */
    private boolean isEligible(int templateId) {
        return eligibleTemplates.indexOf(templateId) != -1;
    }

    /**
     * Each call creates a new NotEnoughChipsPopup and adds it to this popup itself rather than to
     * content.
     */
    private void openTable(int smallBlind, int raise) {
        tableView = new NotEnoughChipsPopup(skin, "selectVariationTable");
        tableView.setup(smallBlind, raise);
        tableView.show(true, false);
        addActor(tableView);
    }


    private void attachBackground() {
        backgroundImage = new Image(skin.getDrawable("big_popup_bg"));
        backgroundImage.setSize(popupWidth, popupHeight);
        content.addActor(backgroundImage);
    }

    private void attachCloseButton() {
        Actor closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(78f, 78f);
        // With a 78 button and 0.6 factors, 46.8 lies inside the popup and 31.2 sticks out past
        // the top-right corner.
        closeButton.setPosition(
                popupWidth - closeButton.getWidth() * 0.60f,
                popupHeight - closeButton.getHeight() * 0.60f
        );
        closeButton.setName("buttonClose");

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(closeButton);
    }

    private void attachHeader() {
        TextLabel heading = new TextLabel();
        heading.setSize(348f, 28f);
        // Using 0.475 instead of 0.5 shifts the heading slightly left: (506.88 - 348) × 0.475 is
        // about 75.47, against 79.44 for true centering; y works out to 239.2.
        heading.setPosition(
                (popupWidth - heading.getWidth()) * 0.475f,
                popupHeight - heading.getHeight() - 35f + 13
        );
        heading.setName("popup_header");
        heading.setText("@###variation_select_a_table_header");
        content.addActor(heading);
    }

    /**
     * Called by each VariationBootButton with its own template.
     */
    public void onOptionSelected(TemplateDetailResponse template) {

        if (isEligible(template.getTemplateID())) {
            GlobalData.getInstance().getCurrentController().dispatchAction("onVariationSelection", template.getTemplateID());
            close();

            // boot selected
        } else {
            // For a locked template, the ante is passed as the small blind and the maximum buy-in
            // as the raise; the tracking event records the player's chip stack.
            openTable(template.getAnte(), template.getMaxBuyin());
            Map<String, String> map = new HashMap<String, String>();
            map.put("st1", "Variations");
            map.put("st3", template.getTemplateID() + "");
            map.put("n", "TableTypeSelected");
            map.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
            TrackingUtility.sendMap(map);
        }

    }


    public void setData(NLBootResponse bootVO) {

        // Both lists are taken as returned; attachOptionButtons then reads them straight away.
        allTemplates = bootVO.getAllTemplates();
        eligibleTemplates = bootVO.getEligibleTemplateIds();

        GameState.logDebug("SelectVariationTablePopup : setData : getAllTemplate = " + allTemplates.toString() + " : eligibleTemplateId = " + eligibleTemplates.toString());

        attachOptionButtons();
        // Set only after the buttons exist.
        tableLoaded = true;

        // When getVarOutSide is true, the var-outside image name replaces "Variations" as the tracking
        // origin.
        String origin = bootVO.getVarOutSide() ? GlobalData.getInstance().getAbFeatures().getVarOutSideImage() : "Variations";

        Map<String, String> map = new HashMap<String, String>();
        map.put("st1", origin);
        map.put("st2", templateIds);
        map.put("st3", lockedTemplateIds);
        map.put("n", "SelectTableLoaded");
        map.put("v", allTemplates.size() + "");
        TrackingUtility.sendMap(map);
    }

    public void setTableLoaded(boolean tableLoaded) {
        this.tableLoaded = tableLoaded;
    }

    /**
     * Sends a "ClosedBoot" event on every close, including the close that follows an eligible
     * selection.
     */
    @Override
    public void close() {
        super.close();
        tableLoaded = false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("st1", "MelviRen");
        map.put("n", "ClosedBoot");
        TrackingUtility.sendMap(map);
    }

}
