/*
 * Builds a modal subscription popup with a framed background and heading, a dimmed band of
 * subscription offers, a chip strip, and close, okay and info buttons. The constructor fetches the
 * daily-chips payment wall when the SDK reports ready, then buildPopup lays the parts out in a
 * fixed order, because later steps read actors and flags set by earlier ones. Offers come from the
 * given pack infos, matched by index to payment wall slots; a purchased first pack is shown apart
 * from the scrolling list. Text comes from the payment wall when the SDK is ready and GameConfig
 * state is not 1, and from key-based TextLabels otherwise. Opening, received offers and closing
 * are each reported as maps through TrackingUtility.
 */
package subscription;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallSlot;

import analytics2.GameState;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.SubscriptionPackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class SubscriptionsPopup extends BasePopup {
    private Image separator;
    private Image chipIcon;
    /**
     * Tracking map built in populateItems only when no purchased pack is featured; it stays null
     * otherwise.
     */
    private Map eventParams;

    Group scrollContent;

    private Image background;
    private Image shade;
    private Image chipStrip;
    private Table itemTable;
    private ScrollPane scrollPane;
    private Group popupGroup;
    private final int popupWidth;
    private final int popupHeight;
    /**
     * Every SubscriptionItem placed in the scrolling table, in slot order; a featured purchased
     * pack is not added here.
     */
    private List items;
    /**
     * Number of offers in the scrolling table, not counting a featured pack; populateItems and
     * createScrollPane use it to choose the pane position and whether to add the scroll fade.
     */
    private int itemCount;
    /**
     * Set by populateItems when the first pack is purchased; it selects the narrower scroll layout
     * and suppresses the call-to-action line and the received-offers event.
     */
    private boolean hasFeaturedItem;
    private String source;
    /**
     * Null unless the SDK is ready; every text branch that reads it has a fixed fallback for null.
     */
    private PaymentWall paymentWall;
    float originX;
    ChangeListener clickListener;
    private List packInfos;

    public SubscriptionsPopup(Skin skin, List packInfos, String source, float originX) {
        super(skin);
        this.popupWidth = 753;
        this.popupHeight = 461;
        this.items = new ArrayList();
        this.itemCount = 0;
        this.hasFeaturedItem = false;
        this.source = "";
        this.paymentWall = null;

        // One listener serves all three buttons and tells them apart by actor name, so the names
        // set in addButtons must match the ones checked here; any other name opens the info popup.
        this.clickListener = new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                GameHelper.playSound("button_click");

                Group target = ((Button) event.getListenerActor());
                if (target.getName().equals("buttonClose") || target.getName().equals("buttonOkay")) {
                    animateClose();
                    Map changeToMap = new HashMap();
                    changeToMap.put("n", "UserClosesSubscriptionWindow");
                    TrackingUtility.sendMap(changeToMap);
                } else {
                    // Reads source at click time, after the constructor has stored it, and passes
                    // on the same callback object that the close tween is started with.
                    InfoPopup infoPopup = new InfoPopup(SubscriptionsPopup.this.skin, SubscriptionsPopup.this.callback, SubscriptionsPopup.this.source, false);
                    GlobalData.getInstance().getCurrentScreen().getStage().addActor(infoPopup);
                    infoPopup.animateIn(SubscriptionsPopup.this.callback);
                    infoPopup.show(true, false);
                }

            }
        };
        this.packInfos = packInfos;
        this.originX = originX;
        // Fetched before buildPopup because createPopupFrame and addChipsRow read it for their
        // text; populateItems fetches it again.
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            this.paymentWall = DormeVoGameApi.getInstance().getDailyChipsWall();
        }

        this.buildPopup();

        // Assigned only after building, so source is still empty while the popup is laid out; only
        // the click listener reads it.
        this.source = source;
    }

    private void addBackdrop() {
        // Black at 30 percent alpha over the white drawable gives a dim band; its y of 89 and
        // height of 253.44 are the reference for vertically centering the separator, the featured
        // item and the scroll fade.
        this.shade = new Image(this.skin.getDrawable("whiteimg"));
        this.shade.setSize(759.0F, 253.44F);
        this.shade.setColor(0.0F, 0.0F, 0.0F, 0.3F);
        this.shade.setPosition(10.0F, 89.0F);
        this.popupGroup.addActor(this.shade);
        this.chipStrip = new Image(this.skin.getDrawable("Sub_Daily-chips-BG-strip"));
        this.chipStrip.setSize(626.34F, 33.66F);
        // With the background at its default x of 0, this centers the strip: 777.48 / 2 - 626.34 /
        // 2 = 75.57.
        this.chipStrip.setPosition((this.background.getX() + this.background.getWidth()) / 2.0F - this.chipStrip.getWidth() / 2.0F, 342.0F);
        this.popupGroup.addActor(this.chipStrip);
    }

    private void createPopupFrame() {
        this.popupGroup = new Group();
        this.sizeContent(753.0F, 461.0F);
        this.background = new Image(this.skin.getDrawable("sub_popup_bg"));
        this.background.setSize(777.48004F, 445.50003F);
        this.popupGroup.addActor(this.background);
        // Sets the group's transform origin; with a background height of 445.5 the y is 222.75 -
        // 60 = 162.75, and x follows the originX passed to the constructor plus 75.
        this.popupGroup.setOrigin(originX + 75, this.background.getHeight() / 2.0F - 60.0F);
        this.content.addActor(this.popupGroup);


        String popupHeadingText;
        // Three heading branches: only an SDK-ready session with GameConfig state other than 1
        // shows the payment wall heading (or the fixed fallback) in a plain Label; both other
        // cases show the same key-based TextLabel.
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            if(GameConfig.getState() == 1) {
                TextLabel styledTextImage = new TextLabel();
                styledTextImage.setText("@###sub_Subscriptions_header");
                styledTextImage.setPosition((this.popupGroup.getX() + this.background.getWidth()) / 2.0F - styledTextImage.getWidth() / 2.0F, this.popupGroup.getY() + this.background.getHeight() - styledTextImage.getHeight() - 28.0F);
                this.popupGroup.addActor(styledTextImage);
            }else{
                popupHeadingText = paymentWall != null ? paymentWall.getPaymentWallHeading() : "Subscriptions";
                Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontLight.getFont(), Color.valueOf("610401"));
                Label nameBox = new Label(" ", labelStyle);
                nameBox.setText(popupHeadingText);
                nameBox.setAlignment(Align.center);
                nameBox.setPosition((this.popupGroup.getX() + this.background.getWidth()) / 2.0F - nameBox.getWidth() / 2.0F, this.popupGroup.getY() + this.background.getHeight() - nameBox.getHeight() - 10.0F);
                this.popupGroup.addActor(nameBox);
            }
        } else {
            TextLabel styledTextImage = new TextLabel();
            styledTextImage.setText("@###sub_Subscriptions_header");
            styledTextImage.setPosition((this.popupGroup.getX() + this.background.getWidth()) / 2.0F - styledTextImage.getWidth() / 2.0F, this.popupGroup.getY() + this.background.getHeight() - styledTextImage.getHeight() - 28.0F);
            this.popupGroup.addActor(styledTextImage);
        }
    }

    private void addButtons() {
        // Named buttonOkay, so clicking it closes the popup and sends the same tracking event as
        // the corner close button.
        LocalizedButton localizedButton = GameHelper.createCustomButton("Sub_Close-Button", "Sub_Close-Button_sel", this.skin);
        localizedButton.setSize(147.84001F, 53.460003F);
        localizedButton.setText("@###sub_btn_close");
        localizedButton.setName("buttonOkay");
        localizedButton.setOffset(-3.0F, 5.0F);
        // With the background at x 0 this centers the button: 388.74 - 147.84 / 2 = 314.82.
        localizedButton.setPosition((this.background.getX() + this.background.getWidth()) / 2.0F - localizedButton.getWidth() / 2.0F, this.background.getY() + 12.0F);
        localizedButton.addListener(this.clickListener);
        this.popupGroup.addActor(localizedButton);
        Group closeGroup = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", this.skin);
        closeGroup.setSize(72.600006F, 72.600006F);
        closeGroup.setName("buttonClose");
        // Placed at fractions of the background size, 0.92 * 777.48 ≈ 715.28 across and 0.86 *
        // 445.5 ≈ 383.13 up, which puts it near the top right corner.
        closeGroup.setPosition(this.background.getX() + this.background.getWidth() * 0.92F, this.background.getY() + this.background.getHeight() * 0.86F);
        closeGroup.addListener(this.clickListener);
        this.popupGroup.addActor(closeGroup);
        Group infoGroup = GameHelper.createCustomButton("Sub_Info-button", "Sub_Info-button_sel", this.skin);
        infoGroup.setSize(49.500004F, 49.500004F);
        // The listener does not match this name, so a click opens the info popup instead of
        // closing.
        infoGroup.setName("buttonInfo");
        infoGroup.setPosition(this.background.getX() + 20.0F, this.background.getY() + 20.0F);
        infoGroup.addListener(this.clickListener);
        this.popupGroup.addActor(infoGroup);
    }

    private void addChipsRow() {
        float xPos;
        // yPos keeps 12 unless the payment wall label branch below lowers it to 2.
        float yPos=12f;
        // Holds whichever label was created, so the chip icon can be positioned against it
        // afterwards.
        Widget textObj;
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            if (GameConfig.getState() == 1) {
                TextLabel styledTextImage = new TextLabel();
                styledTextImage.setText("@###sub_dailychips_gold");
                styledTextImage.setPosition((this.chipStrip.getX() + this.chipStrip.getWidth()) / 2.0F - styledTextImage.getWidth() / 2.0F + 50.0F, this.chipStrip.getY() + 12.0F);
                this.popupGroup.addActor(styledTextImage);
                textObj = styledTextImage;
            } else {
                String chipsPopupText = this.paymentWall != null ? this.paymentWall.getShortTitle() : "Daily Chips";
                Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("fdba02"));
                Label nameBox = new Label(" ", labelStyle);
                nameBox.setAlignment(Align.left);
                nameBox.setText(chipsPopupText);
                nameBox.setPosition((this.chipStrip.getX() + this.chipStrip.getWidth()) / 2.0F - nameBox.getWidth() / 2.0F + 10.0F, this.chipStrip.getY() + 5.0F);
                this.popupGroup.addActor(nameBox);
                textObj = nameBox;
            }
        } else {
            TextLabel styledTextImage = new TextLabel();
            styledTextImage.setText("@###sub_dailychips_gold");
            styledTextImage.setPosition((this.chipStrip.getX() + this.chipStrip.getWidth()) / 2.0F - styledTextImage.getWidth() / 2.0F + 50.0F, this.chipStrip.getY() + 12.0F);
            this.popupGroup.addActor(styledTextImage);
            textObj = styledTextImage;
        }

        this.chipIcon = new Image(this.skin.getDrawable("chip_red"));
        this.chipIcon.setSize(28.380001F, 29.7F);
        // Offsets follow the label branch: 6 left and 2 down beside the payment wall Label,
        // otherwise 70 left and 12 down beside the TextLabel.
        if (DormeVoGameApi.getInstance().isSdkReady() && GameConfig.getState() != 1) {
            xPos = 6;
            yPos = 2;
        }else{
            xPos = 70f;
        }
        // The icon sits left of the text, with its right edge xPos units before the text's x.
        this.chipIcon.setPosition(textObj.getX() - this.chipIcon.getWidth() - xPos, textObj.getY() - yPos);
        this.popupGroup.addActor(this.chipIcon);

        // The call-to-action line appears only when no purchased pack is featured, because a
        // featured item fills that part of the band.
        if (!this.hasFeaturedItem) {
            String chipPopText;
            if (DormeVoGameApi.getInstance().isSdkReady()) {
                if (GameConfig.getState() == 1) {
                    TextLabel styledTextImage = new TextLabel();
                    styledTextImage.setText("@###sub_never_run_out");
                    styledTextImage.setPosition((this.background.getX() + this.background.getWidth()) / 2.0F, 70F);
                    this.popupGroup.addActor(styledTextImage);
                } else {
                    chipPopText = this.paymentWall != null ? this.paymentWall.getCallToAction() : "Subscribe now and never run out of chips";
                    Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("ffffff"));
                    Label nameBox = new Label(" ", labelStyle);
                    nameBox.setAlignment(Align.center);
                    nameBox.setText(chipPopText);
                    nameBox.setPosition((this.background.getX() + this.background.getWidth()) / 2.0F, 65F);
                    this.popupGroup.addActor(nameBox);
                }
            } else {
                TextLabel styledTextImage = new TextLabel();
                styledTextImage.setText("@###sub_never_run_out");
                styledTextImage.setPosition((this.background.getX() + this.background.getWidth()) / 2.0F, 70F);
                this.popupGroup.addActor(styledTextImage);
            }
        }
    }

    private void addSeparator() {
        this.separator = new Image(this.skin.getDrawable("Sub_seperation-bar"));
        this.separator.setSize(3.3000002F, 275.22F);
        this.separator.setPosition(260.0F, this.shade.getY() + this.shade.getHeight() / 2.0F - this.separator.getHeight() / 2.0F);
        this.popupGroup.addActor(this.separator);
    }

    private void addScrollFade() {
        Image fade = new Image(this.skin.getDrawable("sub_scroll_transparent"));
        fade.setSize(25.740002F, 237.6F);
        fade.setPosition(this.background.getX() + this.background.getWidth() - 35.0F, this.shade.getY() + this.shade.getHeight() / 2.0F - fade.getHeight() / 2.0F + 2.0F);
        this.content.addActor(fade);
    }

    private void populateItems() {
        // Table and count are rebuilt on each call.
        this.itemTable = new Table();
        this.itemCount = 0;
        List paymentWallSlots = null;


        // Starts from the pack count; when the SDK is ready and slots exist, the slot count
        // replaces it, except that a single purchased pack keeps it at 1 so only the featured item
        // is built. For example, 3 pack infos and 4 slots give 4 iterations.
        int itemsLen = packInfos != null ? packInfos.size() : 0;

        if (DormeVoGameApi.getInstance().isSdkReady()) {
            paymentWall = DormeVoGameApi.getInstance().getDailyChipsWall();

            if (paymentWall != null && paymentWall.getPaymentWallSlots() != null) {
                paymentWallSlots = paymentWall.getPaymentWallSlots();

                if (paymentWallSlots != null) {
                    int paymentWallSlotsLen = paymentWallSlots.size();
                    GameState.logDebug("SubscriptionsPopup : attactItems : paymentWallSlotsLen = " + paymentWallSlotsLen);
                    if (itemsLen == 1 && packInfos.get(0) != null && ((SubscriptionPackInfo) packInfos.get(0)).isPurchased()) {
                        itemsLen = 1;
                    } else {
                        itemsLen = paymentWallSlotsLen;
                    }
                }
            }
        }


        GameState.logDebug("SubscriptionsPopup : attactItems : itemsLen = " + itemsLen);

        String st2Val = "";
        SubscriptionItem packItem = null;
        PaymentWallSlot paymentWallSlot;
        for (int i = 0; i < itemsLen; i++) {
            paymentWallSlot = null;

            if (DormeVoGameApi.getInstance().isSdkReady()) {
                // Without a ready SDK, paymentWallSlots stays null and every item is built from
                // its pack info alone.
                if (paymentWall != null && paymentWallSlots != null && paymentWallSlots.get(i) != null) {
                    paymentWallSlot = (PaymentWallSlot) paymentWallSlots.get(i);
                }
            }

            GameState.logDebug("~~~ SubscriptionsPopup : attactItems : packInfoList = " + packInfos);

            GameState.logDebug("~~~ SubscriptionsPopup : attactItems : i = " + i);
            // A purchased first pack is shown on its own, left of the scrolling list
            if (i == 0 && packInfos != null && !packInfos.isEmpty() && packInfos.get(i) != null && ((SubscriptionPackInfo) packInfos.get(i)).isPurchased()) {
                this.addSeparator();
                this.hasFeaturedItem = true;

                packItem = new SubscriptionItem(this.skin, (SubscriptionPackInfo) packInfos.get(i), null);
                // Offset so the item lines up with the separator, which is centered in the shade.
                packItem.setPosition(37F, this.shade.getY() + this.shade.getHeight() / 2.0F - this.separator.getHeight() / 2.0F + 10.0F);

                this.popupGroup.addActor(packItem);
                packItem.setPurchased(true);

                // A lone purchased pack is centered in the popup instead, and the separator is
                // hidden because there is no list beside it.
                if (packInfos.size() == 1) {
                    packItem.setPosition(this.background.getX() + this.background.getWidth() / 2.0F - 110.0F, this.shade.getY() + this.shade.getHeight() / 2.0F - this.separator.getHeight() / 2.0F + 10.0F);
                    this.separator.setVisible(false);
                }
            } else {
                ++this.itemCount;
                // Slots past the end of packInfos get a null pack info, so with 3 infos and 4
                // slots the fourth item is built from its slot alone.
                packItem = new SubscriptionItem(this.skin, packInfos != null && i <= packInfos.size() - 1 ? (SubscriptionPackInfo) packInfos.get(i) : null, paymentWallSlot);
                // Each cell takes 212.52 of width plus 14 of left padding, 226.52 in all.
                this.itemTable.add(packItem).width(212.52F).padLeft(14.0F);
                this.items.add(packItem);
                // Each summary is followed by ~~~, so two items give A~~~B~~~.
                st2Val = st2Val + packItem.getPaymentSummary() + "~~~";
            }
        }

        // The fade is added once items overflow the pane: two featured-layout cells take 453.04 of
        // its 468 width and three normal cells take 679.56 of 758, so one more cell no longer
        // fits.
        if (this.hasFeaturedItem) {
            if (this.itemCount > 2) {
                this.addScrollFade();
            }
        } else {
            if (this.itemCount > 3) {
                this.addScrollFade();
            }
            // The received-offers event carries the joined summaries and is sent only when no pack
            // is featured.
            this.eventParams = new HashMap();
            this.eventParams.put("st2", st2Val);
            this.eventParams.put("n", "ReceivedSubscriptionsSR");
            TrackingUtility.sendMap(this.eventParams);

            GameState.logDebug("~~~~~~ SubscriptionsPopup : st2Val = " + st2Val);
        }

    }

    private void animateClose() {
        // Tween type 3 toward (0.2, 0.2) over half a second on the popup group; close runs only at
        // the END trigger, so the popup stays on stage until the tween finishes.
        Tween
                .to(this.popupGroup, 3, 0.5F)
                .target(0.2F, 0.2F)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {
                        SubscriptionsPopup.this.close();
                    }
                })
                .start(this.callback);
    }

    private void createScrollPane() {
        this.scrollContent = new Group();
        // Depends on itemTable, itemCount, hasFeaturedItem and separator from populateItems, so it
        // must run after it.
        this.scrollPane = GameState.addScrollableTable(this.itemTable, this.scrollContent, true, true);
        this.scrollPane.setHeight(500.0F);
        // Without a featured pack the pane spans nearly the whole band; with one it is narrowed to
        // the area right of the separator.
        if (!this.hasFeaturedItem) {
            this.scrollPane.setWidth(758.0F);
            this.scrollPane.setPosition(10.0F, -170.0F);
        } else {
            this.scrollPane.setWidth(468.0F);
            // The separator is at x 260, so more than two items start at 300, fewer than two at
            // 280, and exactly two at 260 + 20, also 280.
            if (this.itemCount > 2) {
                this.scrollPane.setPosition(300.0F, -160.0F);
            } else if (this.itemCount < 2) {
                this.scrollPane.setPosition(280.0F, -160.0F);
            } else if (this.itemCount == 2) {
                this.scrollPane.setPosition(this.separator.getX() + 20.0F, -160.0F);
            }
        }

        this.popupGroup.addActor(this.scrollPane);
    }

    /**
     * Sends the opening event: st1 carries the launch action payload when its tag is SUBSCPN, and
     * st2 carries the entry point data when the entry point is SUBSCRIPTION, each left empty
     * otherwise.
     */
    private void reportOpened() {
        Map changeToMap = new HashMap();
        changeToMap.put("st1", "");
        if (GlobalData.getInstance().getLaunchAction() != null && GlobalData.getInstance().getLaunchAction().getTag().equalsIgnoreCase("SUBSCPN")) {
            changeToMap.put("st1", "" + GlobalData.getInstance().getLaunchAction().getPayload());
            // The launch action is cleared after reading, so the next opening reports an empty st1
            // unless a new one arrives.
            GlobalData.getInstance().setLaunchAction(null);
        }

        changeToMap.put("st2", "");
        // Entry point data is sent once and then reset to an empty string, so a later opening from
        // the same entry point reports empty st2 until new data is set.
        if ("SUBSCRIPTION".equalsIgnoreCase(GlobalData.getInstance().getEntryPoint())) {
            changeToMap.put("st2", GlobalData.getInstance().getEntryPointData());
            GlobalData.getInstance().setEntryPointData("");
        }

        changeToMap.put("n", "clickedOnSubscription");
        // v carries the tracking value from GlobalData as a string.
        changeToMap.put("v", "" + GlobalData.getInstance().getTrackingValue());
        TrackingUtility.sendMap(changeToMap);
    }

    /**
     * Order matters: the frame creates background and popupGroup, the backdrop reads background,
     * items need the shade and set itemCount and hasFeaturedItem, the scroll pane and chip row
     * read those, and buttons are added last so they draw above the rest.
     */
    protected void buildPopup() {

        this.createPopupFrame();
        this.addBackdrop();
        this.populateItems();
        this.createScrollPane();
        this.addChipsRow();
        this.addButtons();
        this.reportOpened();
    }
}
