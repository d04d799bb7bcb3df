/*
 * Full-screen reward store that lists reward products as cards in a scrollable row, with back,
 * points, help and redeem-history buttons at the top and a bottom bar holding a premium-table
 * button and a terms link. The constructor only builds the fixed chrome. A controller then calls
 * showRewardPage to fill in the points and cards, showSelectedItem after a redemption, and
 * showProduct for a redeem-history entry. Tapping a card opens a RedeemRewardDialog with the
 * current points. Each child popup is animated with the lobby tween manager when screenName is
 * "LobbyScreen" and with the table tween manager otherwise.
 */
package store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.core.GlobalData;
import app.message.RedeemHistoryResponse;
import app.message.ProductDetails;
import app.message.RewardStoreComplete;
import app.message.RewardStoreDetails;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.ui.BasePopup;
import app.ui.LocalizedButton;

public class RewardStoreView extends BasePopup {

    public static String PREFERRED_ORDER_KEY = "userPreferredRewardStoreOrder";
    RedeemRewardDialog detailPopup;
    private Button backButton;
    private Label pointsLabel;
    private Button pointsButton;
    Image underlineImage;
    private long points;
    private List rewards;
    private List rowItems;
    private final int panelWidth = GameHelper.designWidth;
    private final int panelHeight = GameHelper.portraitHeight;
    private Table rowTable = null;
    private Group rowGroup = null;
    /**
     * One listener instance is shared by every card that populateRewards creates.
     */
    InputListener rowClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Ignores touches from any pointer but the first, so a second finger cannot open
            // another popup.
            if (event.getPointer() > 0) return;

            GameHelper.playSound("button_click");
            // getListenerActor returns the card that carries this listener even when the tap lands
            // on one of the card's children.
            RewardProductCard card = (RewardProductCard) event.getListenerActor();


            showRewardDetail(card.product);
        }
    };
    private Group bottomBar = null;
    private Button premiumButton = null;
    Image placeholderImage = new Image();
    private Group termsGroup = null;
    RewardStoreDetails rewardPage = null;
    /**
     * Stays empty until showRewardPage copies the first product's terms URL into it.
     */
    private String termsUrl = "";
    private boolean lobbyMode;
    private String screenName;
    RewardStoreComplete selectedItem = null;
    RedeemHistoryResponse selectedOffer = null;

    /**
     * lobbyMode and screenName are stored before buildLayout; they are later passed to
     * RedeemRewardDialog, and screenName also picks the tween manager.
     */
    public RewardStoreView(Skin skin, int state, boolean isLobbyMode, String screenName) {
        super(skin);
        lobbyMode = isLobbyMode;
        this.screenName = screenName;
        buildLayout();
    }

    private void addBackButton() {
        backButton = GameHelper.createButton("back", "back_sel", skin);
        backButton.setSize(67, 66);
        backButton.setPosition(10, getX() + getHeight() - backButton.getHeight());
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                // Sends a hide_key event to the message handler before closing.
                TeenPattiGame.messageHandler.onEvent("hide_key", "");
                close();
            }
        });
        content.addActor(backButton);
    }

    private void addBackground() {
        Actor background = new Image(skin.getDrawable("whiteimg"));
        background.setColor(Color.valueOf("6a0902"));
        background.setTouchable(Touchable.disabled);
        // Covers the whole design-width by portrait-height panel and is untouchable, so it never
        // consumes touches meant for the controls.
        background.setSize(panelWidth, panelHeight);
        background.setPosition(0, 0);
        content.addActor(background);
    }

    private void addPremiumBar() {
        Group group = new Group();
        bottomBar = group;
        content.addActor(group);
        Image image = new Image(skin.getDrawable("redeem_bottom_bar_bg"));
        image.setSize(GameHelper.designWidth, 74);
        image.setPosition(0, 0);
        group.addActor(image);
        Label.LabelStyle style1 = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        Label textLabel = new Label("Win all the above prizes by Playing", style1);
        textLabel.setAlignment(Align.left);
        textLabel.setPosition(image.getX() + 100, image.getY() + image.getHeight() / 2 - textLabel.getHeight() / 2);
        group.addActor(textLabel);
        premiumButton = GameHelper.createButton("premium_table_button", "premium_table_button_sel", skin);
        premiumButton.setSize(196, 63);
        // Placed 10 pixels right of the text, vertically centred on it, then lowered 10 pixels.
        premiumButton.setPosition(textLabel.getX() + textLabel.getWidth() + 10, textLabel.getY() + textLabel.getHeight() / 2 - premiumButton.getHeight() / 2 - 10);
        premiumButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                // Both GameState values are set before the Button_Premium_Table action is
                // dispatched.
                GameState.setTableLimit(7);
                GameState.setSeatIndex(7);
                GlobalData.getInstance().getCurrentController().dispatchAction("Button_Premium_Table", null);
            }
        });
        group.addActor(premiumButton);
        // The group takes the bar image's size, 74 high.
        group.setWidth(image.getWidth());
        group.setHeight(image.getHeight());
        group.setPosition(0, 0);
    }

    private void addRedeemHistoryButton() {
        LocalizedButton card = GameHelper.createCustomButton("redeem_history_but", "redeem_history_but_sel", skin);
        card.setSize(180, 52);
        // Right-aligned 20 pixels from the panel edge and vertically centred on the back button.
        card.setPosition(panelWidth - card.getWidth() - 20, backButton.getY() + (backButton.getHeight() / 2) - (card.getHeight() / 2));
        card.setTooltip("Roboto-Medium_0.ttf");
        card.setText("@###redeemhistoryy");
        card.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("sendRedeemHistoryRequest", null);
            }
        });
        content.addActor(card);
    }

    /**
     * Rebuilds the card row: clears the table, adds one card per product and records it in a fresh
     * rowItems list, which refreshSelection later searches.
     */
    private void populateRewards(List list) {
        rewards = list;
        int length;
        clearRows(rewards);
        length = rewards.size();
        rowItems = new ArrayList();
        for (int i = 0; i < length; i++) {

            RewardProductCard card = new RewardProductCard(skin);
            card.setProduct((ProductDetails) rewards.get(i));
            card.addListener(rowClickListener);
            rowTable.add(card);
            rowItems.add(card);
        }

        // An invisible card one sixth the normal width acts as trailing padding after the last
        // real card.
        Actor actor = new RewardProductCard(skin);
        actor.setVisible(false);
        actor.setWidth(actor.getWidth() / 6f);
        rowTable.add(actor);

        rowGroup.setSize(GameHelper.designWidth, actor.getHeight());
        // Centres the row vertically, then lowers it 50 pixels; for example, a panel 1000 high and
        // a card 300 high give 500 - 150 - 50 = 350.
        float oriy = panelHeight / 2 - actor.getHeight() / 2 - 50;
        rowGroup.setPosition(0, oriy);
    }

    private void addTermsLink() {
        // Must run after addPremiumBar, because it adds into bottomBar and positions itself from
        // premiumButton.
        Group g = termsGroup = new Group();

        bottomBar.addActor(g);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("ffbf00"));
        Label textLabel = new Label("Terms", labelStyle);
        textLabel.setAlignment(Align.left);
        textLabel.setPosition(0, 0);
        g.addActor(textLabel);
        underlineImage = new Image(skin.getDrawable("whiteimg"));
        underlineImage.setColor(Color.valueOf("cdab42"));
        underlineImage.setSize(textLabel.getWidth(), 2);
        // The underline has the label's width and runs along the label's bottom edge.
        underlineImage.setPosition(textLabel.getX() + textLabel.getWidth() / 2 - underlineImage.getWidth() / 2, textLabel.getY());
        g.addActor(underlineImage);

        g.setSize(textLabel.getWidth(), textLabel.getHeight() + underlineImage.getHeight());
        // Sits 100 pixels right of the premium button, and the group is sized to enclose the text
        // plus the 2-pixel underline.
        g.setPosition(premiumButton.getX() + premiumButton.getWidth() + 100, (premiumButton.getY() + premiumButton.getHeight() / 2) - textLabel.getHeight() / 2 + 10);
        g.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Opens whatever showRewardPage stored; before that the URL is the empty string.
                Gdx.net.openURI(termsUrl);
            }
        });
    }

    private void addPointsButton() {
        pointsButton = GameHelper.createButton("u_points_but", "u_points_but_sel", skin);
        pointsButton.setSize(240, 66);
        pointsButton.setPosition(backButton.getX() + backButton.getWidth() + 25, backButton.getY());
        pointsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                openHelpPage();
            }
        });
        content.addActor(pointsButton);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.valueOf("ffbf00"));
        // Shows "0" until setPoints formats the real total; it sits 70 pixels into the points
        // button and is untouchable, so taps reach the button.
        pointsLabel = new Label("0", style);
        pointsLabel.setAlignment(Align.left);
        pointsLabel.setPosition(pointsButton.getX() + 70, pointsButton.getY() + pointsButton.getHeight() / 2 - pointsLabel.getHeight() / 2);
        pointsLabel.setTouchable(Touchable.disabled);
        content.addActor(pointsLabel);
    }

    private void clearRows(List list) {
        // Only the table's children are removed; rowItems is replaced separately by
        // populateRewards.
        rowTable.clearChildren();
    }

    private void initRewardTable() {
        rowTable = new Table();
        Group group = new Group();
        rowGroup = group;
        GameState.addScrollableTableSimple(rowTable, group);
        content.addActor(rowGroup);
    }

    /**
     * Order matters: the back button anchors the points and history buttons, the points button
     * anchors the help button, and the premium bar must exist before the terms link.
     */
    private void buildLayout() {
        addBackground();
        initRewardTable();
        addBackButton();
        addPointsButton();
        addRedeemHistoryButton();
        addPremiumBar();
        addTermsLink();
        Button bt = createHelpButton();
        content.addActor(bt);
    }


    private Button createHelpButton() {
        Button card = GameHelper.createButton("rewardhelpnewbtn", "rewardhelpnewbtn_sel", skin);
        // Scales the base size by 1.2, giving about 54.78 by 64.02 pixels; the button sits just
        // right of the points button.
        card.setSize(1.2f * 45.65f, 1.2f * 53.35f);
        card.setPosition(pointsButton.getX() + pointsButton.getWidth() - 2 + 10, pointsButton.getY() + 2);
        card.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) {
                    return;
                }
                GameHelper.playSound("button_click");
                openHelpPage();


                // Besides opening help, reports a HowToEarn / ClickedH2E tracking event.
                Map map = new HashMap();
                map.put("st1", "HowToEarn");
                map.put("n", "ClickedH2E");
                map.put("v", "3");
                TrackingUtility.sendMap(map);

            }
        });
        return card;
    }


    private void showProductPopup(RedeemHistoryResponse product) {
        RedeemHistoryPopup pp = new RedeemHistoryPopup(skin);
        pp.setData(product);
        addActor(pp);
        pp.show(true, true);
        if (screenName.equals("LobbyScreen")) {
            pp.animateIn(BaseScreen.tweenManager);
        } else {
            pp.animateIn(GamePlayScreen.tableTweenManager);
        }
    }

    private void showRedeemPopup(RewardStoreComplete list) {
        // Closes the open detail dialog first, so the success popup replaces it instead of
        // stacking on it.
        if (detailPopup != null) {
            detailPopup.close();
            detailPopup = null;
        }
        RedeemSuccessPopup pp = new RedeemSuccessPopup(skin);
        pp.setDetails(list);
        addActor(pp);
        pp.show(true, true);
        if (screenName.equals("LobbyScreen")) {
            pp.animateIn(BaseScreen.tweenManager);
        } else {
            pp.animateIn(GamePlayScreen.tableTweenManager);
        }
    }

    private void showRewardDetail(ProductDetails product) {
        // A new dialog is created for each tap and receives the latest points from setPoints.
        detailPopup = new RedeemRewardDialog(skin, lobbyMode,screenName);
        detailPopup.setReward(product, points);
        addActor(detailPopup);
        detailPopup.show(true, true);
        if (screenName.equals("LobbyScreen")) {
            detailPopup.animateIn(BaseScreen.tweenManager);
        } else {
            detailPopup.animateIn(GamePlayScreen.tableTweenManager);
        }
    }

    private void setPoints(long number) {
        // Keeps the raw value for showRewardDetail and displays it formatted with GameState's
        // India locale.
        points = number;
        String format = NumberFormatter.formatAmount(number, GameState.getIndiaLocale());
        pointsLabel.setText(format);
    }

    private void openHelpPage() {
        // Passes the content group as the payload of the NEWHELP action.
        GlobalData.getInstance().getCurrentController().dispatchAction("NEWHELP", content);
    }

    /**
     * Updates every card whose product id matches the redeemed item, then replaces the points
     * total with the item's reward points. It needs rowItems from populateRewards and a non-null
     * selectedItem.
     */
    private void refreshSelection() {
        int length = rowItems.size();
        for (int i = 0; i < length; i++) {
            RewardProductCard card = (RewardProductCard) rowItems.get(i);
            if (card.product.getProductId() == selectedItem.getProductId()) {
                card.updatePoints(selectedItem);
            }
        }
        setPoints(selectedItem.getRewardPoints());
    }

    public void showRewardPage(RewardStoreDetails reward, long number, boolean isFirstTime) {
        rewardPage = reward;
        List details = reward.getProductDetails();
        setPoints(number);
        populateRewards(details);
        // Reads index 0, so the product list must hold at least one entry; points and cards are
        // set up before this line.
        termsUrl = ((ProductDetails) rewardPage.getProductDetails().get(0)).getTermsConditions();

        // On a first visit the help page opens automatically after the cards are built.
        if (isFirstTime) {
            openHelpPage();
        }
    }

    public void showProduct(RedeemHistoryResponse offer) {
        selectedOffer = offer;
        showProductPopup(offer);
    }

    public void showSelectedItem(RewardStoreComplete selectedItem) {
        this.selectedItem = selectedItem;
        // The success popup is shown before refreshSelection updates the card and the points
        // total.
        showRedeemPopup(selectedItem);
        refreshSelection();
    }
}
