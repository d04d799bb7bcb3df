/*
 * Builds a payment result popup and fills it with rows of credited chips. The constructor lays out
 * the background, header, an optional OK button and a close button. The caller then adds the
 * result rows through addResultContent or showTransactionResult. The okayButton field is shared
 * state: addAmountLabel and addVipMessage each move it down, and addVipMessage then places its
 * text relative to the button's new spot. Closing runs through close → closeWithRefresh →
 * BasePopup.close, followed by trial-mode refresh, lobby nudge dismissal and the adhoc-message
 * check. Subclasses replace the header, the data row, the OK button and the close behavior through
 * the protected methods.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.message.ChipDetails;
import analytics2.GameState;
import analytics2.NumberFormatter;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

/**
 * Popup shown after a successful transaction, listing the credited chips.
 */
public class TransactionSuccessPopup extends BasePopup {

    /** The OK button at the bottom. */
    private LocalizedButton okayButton;

    /** The popup width. */
    protected float popupWidth = 507;
    
    /** The popup height. */
    protected float popupHeight = 318;

    /** Whether the OK button is shown. */
    protected boolean hasOkayButton;
    
    /** The band height. */
    protected final float bandHeight;

    /** The band y. */
    protected final float bandY;

    /**
     * Instantiates a new transaction success popup.
     *
     * @param skin the skin
     * @param showOkButton the show ok button
     */
    public TransactionSuccessPopup(final Skin skin,
            boolean showOkButton) {
        super(skin);
        // Field initializers run after super(skin), so this uses the initial height of 318 rather
        // than the 312.18 set later in setupLayout. That gives (int)(318 / 3.5) = (int)90.857 = 90
        // for bandHeight and 318 − 90 = 228 for bandY. Both values stay fixed from then on.
        bandHeight = (int) (popupHeight/3.5f);
        bandY = popupHeight - bandHeight;
        // This must be set before setupLayout, which reads it to decide whether to build the OK
        // button.
        hasOkayButton = showOkButton;
        setupLayout();
    }


    /**
     * Adds the vip message.
     */
    private void addVipMessage() {
        // When okayButton is built (showOkButton was true and this class's createOkayButton ran),
        // each call moves the button down by half its height plus 10, e.g.
        // 62.70 / 2 + 10 = 41.35. addAmountLabel does the same, so with both a bonus and VIP the
        // shift applies twice.
        if (okayButton != null) {
            okayButton.setPosition(
                    okayButton.getX(),
                    okayButton.getY()
                    - okayButton.getHeight() / 2 - 10);
        }
        TextLabel message = new TextLabel();
        message.setText("@###vip_succ_payment");
        // Placed after the move so the message sits 20 above the button's new top edge, or 20
        // above the bottom when there is no button.
        message.setPosition(
                ((popupWidth - message.getWidth()) / 2),
                (okayButton != null ? okayButton.getY() + okayButton.getHeight() : 0) + 20);
        content.addActor(message);
    }


    /**
     * On okay clicked.
     */
    private void onOkayClicked() {
        close();
    }


    /**
     * Setup layout.
     */
    private void setupLayout() {
        // These values replace the field defaults before any actor is sized. Every later layout
        // reads them, but bandY and bandHeight keep the values already computed from 318.
        popupWidth = 536.58f;
        popupHeight = 312.18002f;
        sizeContent(popupWidth, popupHeight);
        // Actors draw in the order they are added. The background goes first and the close button
        // last, so the close button stays on top. Result rows added later draw above everything.
        content.addActor(createBackground());
        content.addActor(createHeader());
        if (hasOkayButton) {
            content.addActor(createOkayButton());
        }
        content.addActor(createCloseButton());
    }


    /**
     * Creates the background.
     *
     * @return the image
     */
    private Image createBackground() {
        final Image image = new Image(skin.getDrawable("big_popup_bg"));
        image.setSize(popupWidth, popupHeight);
        return image;
    }


    /**
     * Creates the close button.
     *
     * @return the button
     */
    private Button createCloseButton() {
        final Button button = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        button.setName("buttonClose");
        button.setSize(78f, 78f);
        // The close button is centered on the top-right corner: x = 536.58 − 39 = 497.58 and y =
        // 312.18 − 39 = 273.18.
        button.setPosition(popupWidth - button.getWidth()* 0.5f, popupHeight
                - button.getHeight() * 0.5f);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // This goes through onClose, which is overridable, so subclasses can send extra
                // requests when the close button is used.
                onClose();
            }
        });
        return button;
    }


    /**
     * Creates the header.
     *
     * @return the actor
     */
    protected Image createHeader() {
        final TextLabel header = new TextLabel();
        header.setText("@###transaction_success_header");
        header.setSize(376f, 26f);
        header.setPosition((popupWidth - header.getWidth()) / 2,
                bandY + (bandHeight - header.getHeight()) / 2 + 4);
        return header;
    }


    /**
     * Creates the data row.
     *
     * @param value the value
     * @param cType the c type
     * @return the actor
     */
    protected Actor createDataRow(Object value, int cType) {
        // The value's text must parse as a long. Otherwise parseLong throws NumberFormatException
        // before any actor is built.
        long amount = Long.parseLong(value.toString());

        // adding chips icon and label
        final Group amountRow = new Group();
        // A cType of 1 picks the chip_icon drawable, and every other type falls back to u_chip.
        // addAmountLabel applies the same rule.
        Actor chipIcon = null;
        if (cType == 1) {
            chipIcon = new Image(skin.getDrawable("chip_icon"));
        } else {
            chipIcon = new Image(skin.getDrawable("u_chip"));
        }
        chipIcon.setSize(47f, 47f);

        Label.LabelStyle amountStyle = new Label.LabelStyle(
                GamePlayScreen.cardBackTexture.getFont(), Color.ORANGE);

        final IconLabel amountLabel = new IconLabel(NumberFormatter.formatAmount(
                amount, GameState.getIndiaLocale()), amountStyle);

        amountLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        amountLabel.setPosition(
                chipIcon.getWidth(),
                ((chipIcon.getHeight() - amountLabel.getHeight()) / 2));
        amountRow.addActor(chipIcon);
        amountRow.addActor(amountLabel);
        // The row is the 47-wide icon followed by the amount label. Its height equals the icon's,
        // and the label is centered vertically inside it.
        amountRow.setSize(chipIcon.getWidth() + amountLabel.getWidth(), chipIcon.getHeight());

        Label.LabelStyle whiteStyle = new Label.LabelStyle(
                GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);

        IconLabel descLabel = new IconLabel(
                "@###transaction_success_data", whiteStyle);
        descLabel.setFontSize(GamePlayScreen.cardBackTexture.getSize());
        descLabel.setAlignment(Align.center);
        // The description sits directly on top of the 47-high amount row inside innerGroup.
        descLabel.setPosition(0, amountRow.getHeight());

        Group innerGroup = new Group();
        innerGroup.addActor(amountRow);
        innerGroup.addActor(descLabel);
        // innerGroup takes its width from the description, and the amount row is later centered
        // within that width. For example, a 300-wide description and a 150-wide row give the row x
        // = 75. A row wider than the description gets a negative x and sticks out to the left.
        innerGroup.setSize(descLabel.getWidth(), descLabel.getHeight() + amountRow.getHeight());
        // The whole block is placed slightly above the vertical middle, at y = (312.18 − height) ×
        // 0.525.
        innerGroup.setPosition((popupWidth - innerGroup.getWidth()) / 2,
                (popupHeight - innerGroup.getHeight()) * 0.525f);

        amountRow.setPosition((innerGroup.getWidth() - amountRow.getWidth()) / 2, 0);

        return innerGroup;
    }


    /**
     * Creates the okay button.
     *
     * @return the button
     */
    protected Button createOkayButton() {
        final float buttonWidth = 127.68f;
        final float buttonHeight = 62.70f;
        
        // This assigns the shared field as well as returning the button. That is why addVipMessage
        // and addAmountLabel can later move it, and why their null check tells whether the button
        // exists.
        okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayButton.setName("payment_okayBtn");
        okayButton.setTooltip("Roboto-Medium_0.ttf");
        okayButton.setSize(buttonWidth, buttonHeight);
        okayButton.setOffset(0, 5);
        okayButton.setText("@###okay_button");
        // Centered horizontally at x = (536.58 − 127.68) / 2 = 204.45, near the bottom at y =
        // 62.70 × 0.3 − 7 = 11.81.
        okayButton.setPosition(
                (popupWidth - okayButton.getWidth()) / 2, 
                (buttonHeight * 0.3f) - 7);
        // onOkayClicked calls close, which in this class already runs the adhoc check. The extra
        // call afterwards only shows something if the pending flag was set again in between,
        // because the first check clears it.
        okayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                onOkayClicked();
                showAdhocMessageIfNeeded();
            }
        });

        return okayButton;
    }


    /**
     * Close with refresh.
     */
    public void closeWithRefresh() {
    	// This calls BasePopup.close directly, skipping this class's close override, so it
    	// performs no lobby nudge dismissal. When the session was in trial mode, it dispatches the
    	// boot-option refresh and then clears the trial flag.
    	super.close();
        if (GlobalData.getInstance().isTrialMode()) {
            GlobalData.getInstance().getCurrentController()
                    .dispatchAction("refreshBootSelectionOptions", null);
            GlobalData.getInstance().setTrialMode(false);
        }
        showAdhocMessageIfNeeded();
    }


    /**
     * Show adhoc message if needed.
     */
    private void showAdhocMessageIfNeeded() {
        // getAbFeatures() must be non-null here. The message is shown only when isShowHelpPopup() is true and
        // an adhoc message is pending, and setAdhocPending(false) follows it.
        if (GlobalData.getInstance().getAbFeatures()
                .isShowHelpPopup()) {
            if(GlobalData.getInstance().isAdhocPending()) {
                GlobalData.getInstance().getCurrentScreen()
                .postMessage("adhoc_msg", null);
                GlobalData.getInstance().setAdhocPending(false);
            }
        }
    }


    /**
     * Adds the result content.
     *
     * @param actualChips the actual chips
     * @param cType the c type
     * @param bonusChips the bonus chips
     * @param showVip the show vip
     * @param data the data
     */
    public void addResultContent(Object actualChips, int cType,
            long bonusChips, boolean showVip, List data) {
        content.addActor(createDataRow(actualChips, cType));
        if (bonusChips > 0) {
            addAmountLabel(bonusChips, cType);
        }
        if (showVip && cType != 6) {
            addVipMessage();
        }
    }


    /**
     * On close.
     */
    protected void onClose() {
        // The click sound is played here rather than in the close button's listener, so subclasses
        // that call super.onClose keep it.
        GameHelper.playSound("button_click");
        close();
        showAdhocMessageIfNeeded();
    }


    /**
     * Adds the amount label.
     *
     * @param amount the amount
     * @param cType the c type
     */
    private void addAmountLabel(long amount, int cType) {
        // The bonus block sits below the data row. A 24.42 plus icon is centered at x = (536.58 −
        // 24.42) / 2 = 256.08, y = 90, and the chip and amount row is centered at y = 50. The
        // amount uses a plain Label with the style's default size, unlike the IconLabel in
        // createDataRow.
        final Group amountRow = new Group();
        Actor image = new Image(skin.getDrawable("deal_plus"));
        image.setSize(24.42f, 24.42f);
        image.setPosition((popupWidth - image.getWidth()) / 2, 90);
        content.addActor(image);
        Actor chipIcon = null;
        if (cType == 1) {
            chipIcon = new Image(skin.getDrawable("chip_icon"));
        } else {
            chipIcon = new Image(skin.getDrawable("u_chip"));
        }
        chipIcon.setSize(47f, 47f);

        Label.LabelStyle amountStyle = new Label.LabelStyle(
                GamePlayScreen.cardBackTexture.getFont(), Color.ORANGE);

        final Label amountLabel = new Label(NumberFormatter.formatAmount(
                amount, GameState.getIndiaLocale()), amountStyle);
        amountLabel.setPosition(
                        chipIcon.getWidth(),
                        ((chipIcon.getHeight() - amountLabel.getHeight()) / 2 ) );

        amountRow.addActor(chipIcon);
        amountRow.addActor(amountLabel);
        amountRow.setSize(chipIcon.getWidth() + amountLabel.getWidth(), chipIcon.getHeight());
        amountRow.setPosition((popupWidth - amountRow.getWidth()) / 2,
                50);

        // When okayButton exists, this is the same downward shift as in addVipMessage.
        if (okayButton != null) {
            okayButton.setPosition(okayButton.getX(),
                    okayButton.getY() - okayButton.getHeight() / 2 - 10);
        }

        content.addActor(amountRow);
    }


    /**
     * Show transaction result.
     *
     * @param actualChips the actual chips
     * @param cType the c type
     * @param bonusChips the bonus chips
     * @param showVip the show vip
     * @param data the data can be null
     */
    public void showTransactionResult(Object actualChips, int cType,
            long bonusChips, boolean showVip, List data) {
        List details;
        // Without a detail list, a default one is built. It holds one entry for the parsed
        // actualChips and a second entry for bonusChips when that is above zero, both with the
        // same cType. A caller-supplied list is used as is and gets reordered by buildItemGroups.
        if (data == null || data.size() == 0) {
            details = new ArrayList();
            final ChipDetails chipDetails = new ChipDetails();
            chipDetails.setChips(
                    Long.parseLong(actualChips.toString()));
            chipDetails.setCType(cType);
            details.add(chipDetails);
            if(bonusChips>0) {
                final ChipDetails bonusDetails = new ChipDetails();
                bonusDetails.setChips(
                        bonusChips);
                bonusDetails.setCType(cType);
                details.add(bonusDetails);
            }   
        } else {
            details = data;
        }
        // The panel that holds the item rows is 147.84 high and starts at y = 80, so its top is at
        // 227.84. It is centered on the content group's width.
        Image middleImage = new Image(skin.getDrawable("ftsalemiddlebg"));
        middleImage.setSize(477.84003f, 147.84001f);
        middleImage.setPosition(content.getWidth() / 2f - middleImage.getWidth() / 2f, 80);
        content.addActor(middleImage);

        TextLabel successLabel = new TextLabel();
        successLabel.setSize(middleImage.getWidth(), 0);
        // Both branches place the header 120 above the panel's bottom, at y = 200. Only the text
        // depends on whether cType is 6.
        if(cType == 6) {
            successLabel.setText("@###broll_transaction_success_header");
            successLabel.setPosition(middleImage.getX(), middleImage.getY() + 120);
        }else {
            successLabel.setText("@###ftSale_transaction_success_header");
            successLabel.setPosition(middleImage.getX(), middleImage.getY() + 120);
        }
        content.addActor(successLabel);

        // A single item is centered on the panel at y = 80 + 70 − 25 = 125.
        if (details.size() == 1) {
            ArrayList actors = buildItemGroups(details);
            content.addActor((Group)actors.get(0));
            ((Group) actors.get(0)).setPosition(
                                middleImage.getX()
                                + middleImage.getWidth() / 2f
                                - ((Group) actors.get(0)).getWidth() / 2f,
                                middleImage.getY() + 70f - 25f);
        }else if (details.size() == 2) {
            Label.LabelStyle plusStyle = new Label.LabelStyle(
                    GamePlayScreen.fontLight.getFont(), Color.valueOf("eecb07")); 
            Label plusLabel = new Label(" + ", plusStyle);
            plusLabel.pack();

            ArrayList actors = buildItemGroups(details);
            boolean isFtSale = false;

			// Group names hold the detail's cType, so a name of "5" marks the item type that
			// buildItemGroups moved to the end.
			for (int k = 0; k < actors.size(); k++) {
				if (((Group) actors.get(k)).getName().equals("5")) {
					isFtSale = true;
				}
			}
			// With that item present, the two groups are stacked instead of joined by "+". The
			// first sits at y = 135 and the moved item at y = 95, left-aligned with the first.
			if (isFtSale) {
				content.addActor((Group) actors.get(0));
				content.addActor((Group) actors.get(1));
				((Group) actors.get(0)).setPosition(
						middleImage.getX() + middleImage.getWidth() / 2f
								- ((Group) actors.get(0)).getWidth() / 2f,
						middleImage.getY() + 70f - 15f);

				((Group) actors.get(1)).setPosition(
						((Group) actors.get(0)).getX(),
						middleImage.getY() + 30f - 15f);
			} else {
				// Otherwise the row is first group, " + ", second group, centered as a whole. For
				// example, widths of 100, 40 and 120 give a total of 260, so the first group
				// starts at the panel's center minus 130 and the plus label starts 100 further
				// right. The plus label is vertically centered on the first group, 1 higher.
				content.addActor((Group) actors.get(0));
				content.addActor(plusLabel);
				content.addActor((Group) actors.get(1));
				float totalWidth = ((Group) actors.get(0)).getWidth() + ((Group) actors.get(1)).getWidth()+  plusLabel.getWidth();
				
				((Group) actors.get(0)).setPosition(
						middleImage.getX() + middleImage.getWidth() / 2f -
						totalWidth / 2f,
						middleImage.getY() + 70f - 25f);
			
				plusLabel.setPosition(
						middleImage.getX() + middleImage.getWidth() / 2f - totalWidth / 2
								+ ((Group) actors.get(0)).getWidth(),
						middleImage.getY() + 70f + ((Group) actors.get(0)).getHeight()/2 - plusLabel.getHeight()/2
								+ 1f - 25f);
				
				((Group) actors.get(1)).setPosition(
						middleImage.getX() + middleImage.getWidth() / 2f - totalWidth / 2
								+ ((Group) actors.get(0)).getWidth() + plusLabel.getWidth(),
						middleImage.getY() + 70f - 25f);
			}
    	} 
    	else if (details.size() == 3) {
            Label.LabelStyle plusStyle = new Label.LabelStyle(
                    GamePlayScreen.fontLight.getFont(), Color.valueOf("eecb07")); 
            Label plusLabel = new Label(" + ", plusStyle);
            plusLabel.pack();

            // Three items give a "+" row of the first two at y = 135 and the third centered below
            // at y = 95. Because of the reordering, that third item is the type-5 one when the
            // list has one. Lists longer than three get only the panel and the header.
            ArrayList actors = buildItemGroups(details);
            
            content.addActor((Group)actors.get(0));
            content.addActor(plusLabel);
            content.addActor((Group) actors.get(1));
            content.addActor((Group) actors.get(2));
            float totalWidth = ((Group) actors.get(0)).getWidth() + ((Group) actors.get(1)).getWidth()+  plusLabel.getWidth();

            ((Group) actors.get(0)).setPosition(
                            middleImage.getX() + middleImage.getWidth() / 2f -
                            totalWidth / 2f,
                            middleImage.getY() + 70f - 15f);
        
            plusLabel.setPosition(
                            middleImage.getX() + middleImage.getWidth() / 2f - totalWidth / 2
                                    + ((Group) actors.get(0)).getWidth(),
                            middleImage.getY() + 70f + ((Group) actors.get(0)).getHeight()/2 - plusLabel.getHeight()/2
                                    + 1f - 15f);
            
            ((Group) actors.get(1)).setPosition(
                            middleImage.getX() + middleImage.getWidth() / 2f - totalWidth / 2
                                    + ((Group) actors.get(0)).getWidth() + plusLabel.getWidth(),
                            middleImage.getY() + 70f - 15f);

            ((Group) actors.get(2)).setPosition(
                            middleImage.getX() + middleImage.getWidth() / 2f
                                    - ((Group) actors.get(2)).getWidth() / 2f,
                            middleImage.getY() + 30f - 15f);
        }
        // This uses the same VIP rule as addResultContent.
        if (showVip && cType != 6) {
            addVipMessage();
        }
    }


    /**
     * Builds the item groups. The first entry of type 5 is moved to the end
     * of the list before the groups are built.
     *
     * @param details the details
     * @return the array list
     */
    ArrayList buildItemGroups(List details) {
        // Despite its name, cType here holds the list index of the first type-5 entry, or −1 when
        // there is none.
        int cType = -1;
        ChipDetails ftSaleDetails = null;
        for (int i = 0; i < details.size(); i++) {
            if (((ChipDetails) details.get(i)).getCType() == 5) {
                cType = i;
                break;
            }
        }
        if (cType != -1) {
            ftSaleDetails = (ChipDetails) details.get(cType);
            // This reorders the list passed in, so the caller sees the type-5 entry at the end.
            details.remove(cType);
        }
        if (ftSaleDetails != null) {
            details.add(ftSaleDetails);
        }

        ArrayList items = new ArrayList();
        for (int k = 0; k < details.size(); k++) {
            Group itemGroup = new Group();
            itemGroup.setName(((ChipDetails) details.get(k)).getCType() + "");
            String name = "";
            float width = 0;
            float height = 0;
            int spacing = 0;
            // Type 5 gets its own drawable, a 28.4×38.8 size and a 3-pixel gap before the label.
            // Every other type gets a 31.02×31.68 chip icon with no gap.
            if (((ChipDetails) details.get(k)).getCType() == 5) {
                name = "ftsale_tab2content";
                width = 28.4f;
                height = 38.8f;
                spacing = 3;
            } else {
                name = "chip_icon";
                width = 31.02f;
                height = 31.68f;
                spacing = 0;
            }

            Actor icon = new Image(skin.getDrawable(name));
            icon.setSize(width, height);

            Label.LabelStyle chipsStyle = new Label.LabelStyle(
                    GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("eecb07")); 

            String chips = NumberFormatter.formatInr(
                    ((ChipDetails) details.get(k)).getChips());

            // The label defaults to the formatAmount text. The checks below may replace it with
            // formatInr's text minus its last three characters. For EUR that happens when the text
            // contains ",", and for other currencies when it contains ".", so for example "12.50"
            // becomes "12".
            Label chipsLabel = new Label("" + NumberFormatter.formatAmount(
                    ((ChipDetails) details.get(k)).getChips(), GameState.getIndiaLocale()), chipsStyle); 

            if(!("EUR".equals(GlobalData.getInstance().getCurrency())) && chips.contains(".")) {
                chipsLabel = new Label(chips.substring(0, chips.length() - 3), chipsStyle); 
            }
            if("EUR".equals(GlobalData.getInstance().getCurrency()) && chips.contains(",")) {
                chipsLabel = new Label(chips.substring(0, chips.length() - 3), chipsStyle); 
            }
            chipsLabel.pack();

            itemGroup.addActor(icon);
            itemGroup.addActor(chipsLabel);
            // The group is as high as its icon. The label follows the icon and the gap, centered
            // on the icon and raised by 2.
            itemGroup.setSize(icon.getWidth() + chipsLabel.getWidth() + spacing, icon.getHeight());

            icon.setPosition(0,0);
            chipsLabel.setPosition(((icon.getWidth()+spacing)),(icon.getHeight()/2) - chipsLabel.getHeight() / 2 + 2);
  
        	items.add(itemGroup);
            
        }
        return items;
    }

    /**
     * Close.
     */
    @Override
    public void close() {
        // closeWithRefresh already runs the adhoc check once, and the check at the end only acts
        // if the flag was set again. The nudge dismissal applies only while the lobby is the
        // current screen.
        closeWithRefresh();
        if (GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
            ((LobbyScreen) GlobalData.getInstance()
                    .getCurrentScreen()).dismissNudgeDialog();
        }
        showAdhocMessageIfNeeded();
    }
}
