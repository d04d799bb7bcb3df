/*
 * Shows up to three tournaments as cards, along with the player's chip count, and turns taps and
 * incoming events into popups. The constructor lays out the fixed buttons and title. The card row
 * and the chip display are built only when handleMessage receives a "tourList" event.
 * handleMessage routes every event by its tag to a show or set method, including the Pixmap events
 * that later fill in card titles, banners and skins, which therefore need the cards to exist
 * already. The store, payment and failed-deal paths share preference counters keyed by the player
 * id, and they also share the global turn index.
 */
package app.lobby;

import app.tournament.PrizeItem;
import app.tournament.TournamentCard;
import app.tournament.TournamentCompletedPopup;
import app.tournament.TournamentDetailPopup;
import app.tournament.TournamentFinishPopup;
import app.tournament.TournamentHistoryPopup;
import app.tournament.TournamentInfoPopup;

import app.config.GameConfig;

import app.core.GlobalData;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

import app.message.EventProcessingDealInfo;
import app.message.PaymentCompleteResponse;
import app.message.PaymentShopResponse;
import app.message.PrizeDetails;
import app.message.PromotionalStoreMessage;
import app.message.TournamentDetails;
import app.message.TournamentHistoryDetailsList;
import app.message.TournamentList;
import app.message.TournamentPlayerDetails;
import app.message.TournamentWinner;

import app.messaging2.CountingLabel;
import app.messaging2.TimedEvent;

import app.ui.BootedOutPopup;
import app.ui.DailyBonusPopup;
import app.ui.LocalizedButton;
import app.ui.OutOfChipsPopup;
import app.ui.PermissionPopup;
import app.ui.PixmapSlice;
import app.ui.ScratchCardPopup;
import app.ui.TextLabel;

import store.StorePopup;
import store.StorePromoPopup;
import store.StoreWindow;
import store.TransactionFailPopup;
import store.TransactionSuccessPopup;
import store.TxnFailPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.paymentwall.PaymentWall;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Buttons here never act directly: the shared listener sends an action name to the current
 * controller, and the results come back later as tagged events through handleMessage.
 */
public class TournamentLobby extends BaseScreen

{

    /**
     * True when the list is empty or when any shown tournament has entry fee chip type 4. It is
     * recomputed on every rebuild and sent as the payload of the BTN_BUYGOLDBAR action.
     */
    private boolean emptyState;

    LocalizedButton historyButton = null;

    /**
     * Slots in display order, left to right. Slot i holds the tournament at list place
     * cardOrder[i], and slots past the shown count stay null.
     */
    TournamentCard[] tournamentCards = new TournamentCard[3];

    TournamentList tournamentList = null;

    /**
     * Set to GameHelper.zoom, which is also the background's height, so this is the top edge that
     * the title and buttons hang down from.
     */
    float topY = 0;

    Skin uiSkin = null;

    TournamentHistoryPopup historyPanel = null;

    /**
     * Size of the last history list opened. It bounds the TOURHISTROYTAG loop in handleMessage, so
     * icon events for places at or beyond it are dropped.
     */
    int historyCount = 0;

    TournamentDetailPopup prizesPanel = null;

    TournamentFinishPopup resultsPanel = null;

    StoreWindow storeWindow = null;

    OutOfChipsPopup promoWindow = null;

    Group bonusLayer = null;

    DailyBonusPopup bonusPopup = null;

    /**
     * Created by addGoldDisplay, so it stays null until the first tournament list has been
     * handled.
     */
    private CountingLabel goldLabel = null;

    Button goldBarButton;

    private Group cardsGroup = null;

    /**
     * Maps each display slot to a list place. It is reset to 0, 1, 2 on every rebuild and then
     * permuted by the time-left sort.
     */
    int[] cardOrder = new int[]{0, 1, 2};

    /**
     * One listener serves every button and picks its action from the actor's name, so a button's
     * setName value must match one of these strings exactly. The click sound plays before the name
     * is checked.
     */
    ClickListener clickListener = new ClickListener() {

        @Override

        public void clicked(InputEvent event, float x, float y)

        {

            GameHelper.playSound("button_click");

            String name = event.getTarget().getName();

            if (name.equals("tour_histroy"))

            {

                GlobalData.getInstance().getCurrentController().dispatchAction("tour_histroy", null);

            }

            else if (name.equals("tour_help"))

            {

                // A tap on the rules button is recorded as a tracking event before the controller
                // is asked to open the rules.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("st1", "TournamentLobby");

                param.put("n", "ClickedRules");

                TrackingUtility.sendMap(param);

                GlobalData.getInstance().getCurrentController().dispatchAction("tour_help", null);

            }

            else if (name.equals("BTN_BUYGOLDBAR"))

            {

                // Sends the emptyState value left by the latest buildTournamentCards with the
                // action.
                GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYGOLDBAR", emptyState);

            }

            else if (name.equals("btn_back"))

            {

                GlobalData.getInstance().getCurrentController().dispatchAction("TRYINGLOBBY", null);

            }

        }

    };

    StorePopup storePopup = null;
    PermissionPopup storagePermissionWindow;
    ScratchCardPopup scratchCardWindow;

    /**
     * The order of these calls matters. The history button is created first because the help, back
     * and gold bar buttons take their y, and help also its x, from it. The cards group is added
     * last, so scene2d draws it above everything added before.
     */
    public TournamentLobby(TeenPattiGame game)

    {

        super(game);

        // The same skin is also handed to GameState, so code outside this screen reads this
        // instance.
        GameState.setSkin(uiSkin = new Skin(uiAtlas));

        topY = GameHelper.zoom;

        addBackground();

        addTitle();

        addHistoryButton();

        addHelpButton();

        addBackButton();

        addGoldBarButton();

        addCardsGroup();

        // Moves the history button 3 units lower than addHistoryButton placed it (-13 against
        // -10). The other buttons have already copied its earlier y, so they do not move with it.
        historyButton.setPosition(GameHelper.designWidth - historyButton.getWidth() - 10, topY - historyButton.getHeight() - 13);

    }

    private void addBackButton()

    {

        Button backButton = GameHelper.createButton("back", "back_sel", uiSkin);

        backButton.setSize(66.66f, 66.00f);

        // Placed 9 units below the history button's y at the time of the call, at the far left.
        backButton.setPosition(10, historyButton.getY() - 9f);

        backButton.setName("btn_back");

        backButton.addListener(clickListener);

        stage.addActor(backButton);

    }

    Group goldGroup;

    private void addGoldBarButton()

    {

        goldBarButton = GameHelper.createButton("tournaments_gold_display", "tournaments_display_sel", uiSkin);

        // Holds the chip icon and count. It is added to the stage after the button so it draws on
        // top of it, and it stays empty until addGoldDisplay runs.
        goldGroup = new Group();

        goldBarButton.setSize(166.32f, 64.02f);

        goldBarButton.setPosition(70, historyButton.getY() - 9f);

        goldBarButton.setName("BTN_BUYGOLDBAR");

        goldBarButton.addListener(clickListener);

        stage.addActor(goldBarButton);

        stage.addActor(goldGroup);

    }

    private void addCardsGroup()

    {

        cardsGroup = new Group();

        stage.addActor(cardsGroup);

    }

    private void addHelpButton()

    {

        Button helpButton = GameHelper.createButton("lobby_help_sel", "lobby_help", uiSkin);

        helpButton.setSize(61.38f, 60.72f);

        // The x leaves a 10-unit gap from the history button. History sits at designWidth - 135.4,
        // and help's right edge is designWidth - 206.78 + 61.38 = designWidth - 145.4.
        helpButton.setPosition(GameHelper.designWidth - historyButton.getWidth() - helpButton.getWidth() - 20, historyButton.getY() - 6f);

        helpButton.setName("tour_help");

        helpButton.addListener(clickListener);

        stage.addActor(helpButton);

    }

    private void addHistoryButton()

    {

        historyButton = GameHelper.createCustomButton("tournaments_histroy", "tournaments_histroy_sel", uiSkin);

        historyButton.setSize(125.4f, 54.12f);

        historyButton.setText("@###tournaments_histroy");

        historyButton.setPosition(GameHelper.designWidth - historyButton.getWidth() - 10, topY
                - historyButton.getHeight() - 10);

        historyButton.setName("tour_histroy");

        historyButton.addListener(clickListener);

        stage.addActor(historyButton);

    }

    /**
     * Centred on the design size and placed inside cardsGroup, so the next rebuild's clearChildren
     * removes it along with the cards.
     */
    private void showNoTournamentsMessage()

    {

        TextLabel txtView = new TextLabel();

        txtView.setSize(261f, 29f);

        txtView.setFontSize(60);

        txtView.setText("@###tourn_notournament");

        txtView.setPosition((GameHelper.designWidth - txtView.getWidth()) / 2, (GameHelper.designHeight - txtView.getHeight()) / 2);

        txtView.setTouchable(Touchable.disabled);

        cardsGroup.addActor(txtView);

    }

    private void addGoldDisplay()

    {

        // the icon and the count of an earlier list go first
        goldGroup.clearChildren();

        Image img = new Image(uiSkin.getDrawable("chip_icon"));

        img.setSize(35.5f, 35.5f);

        // Sits 10 units in from the button's left edge and is centred vertically on it, then
        // raised by 3 units.
        img.setPosition(goldBarButton.getX() + 10, goldBarButton.getY() + (goldBarButton.getHeight() - img.getHeight()) / 2 + 3);

        goldGroup.addActor(img);

        img.setTouchable(Touchable.disabled);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);

        // Starts as "0" and gets its real text from updateGoldLabel at the end of this method.
        goldLabel = new CountingLabel("0", style);

        goldLabel.setPosition(img.getX() + img.getWidth() - 1.5f, img.getY() + (img.getHeight() - goldLabel.getHeight()) * 0.35f);

        goldLabel.setTouchable(Touchable.disabled);

        goldGroup.addActor(goldLabel);

        // The group size uses the label width measured while the text is still "0", before the
        // real count is set.
        goldGroup.setSize(img.getWidth() + goldLabel.getWidth(), img.getHeight());

        updateGoldLabel();

    }

    private void addBackground()

    {

        Image bg = new Image(uiSkin.getDrawable("whiteimg"));

        // Tinting a white drawable with a hex colour gives a solid fill without a separate
        // texture.
        bg.setColor(Color.valueOf("630103"));

        bg.setTouchable(Touchable.disabled);

        bg.setSize(GameHelper.designWidth, GameHelper.zoom);

        bg.setPosition(0, 0);

        stage.addActor(bg);

    }

    /**
     * Rebuilds the card row from tournamentList, showing at most the first three entries, and
     * resets emptyState and cardOrder along the way.
     */
    private void buildTournamentCards()

    {

        // A list that comes again replaces the cards, the message and the flag of the one before.
        cardsGroup.clearChildren();

        tournamentCards = new TournamentCard[3];

        emptyState = false;

        int count = tournamentList.getTournamentDetList().size();

        // A list of five tournaments shows only places 0 to 2, and the rest are never read.
        if (count > 3)
            count = 3;

        if (count == 0)

        {

            // With zero entries the loops below do nothing and timeList has length 0, so only the
            // message is shown.
            emptyState = true;

            showNoTournamentsMessage();

        }

        long timeList[] = new long[count];

        // The previous sort left cardOrder permuted, so it goes back to 0, 1, 2 before the times
        // are sorted again.
        for (int i = 0; i < 3; ++i)

        {

            cardOrder[i] = i;

        }

        for (int i = 0; i < count; ++i)

        {

            timeList[i] = ((TournamentDetails) tournamentList.getTournamentDetList().get(i)).getTimeLeft();

            // A single type-4 entry fee among the shown tournaments is enough to set the flag,
            // even when others exist.
            if (((TournamentDetails) tournamentList.getTournamentDetList().get(i)).getEntryFeeChipType() == 4)

            {

                emptyState = true;

            }

        }
        List<TournamentDetails> list = tournamentList.getTournamentDetList().subList(0, count);

        // order the cards by time left, shortest first
        for (int a = 0; a < count - 1; a++)

        {

            for (int b = a + 1; b < list.size(); b++)

            {

                // Swaps times and slots together so each time stays paired with its list place.
                // With times [50, 10, 30], a=0 swaps 50 and 10, giving order [1, 0, 2]. Then a=1
                // swaps 50 and 30, giving [1, 2, 0], so slot 0 shows list place 1.
                if (timeList[a] > timeList[b])

                {

                    long temp = timeList[a];

                    timeList[a] = timeList[b];

                    timeList[b] = temp;

                    int temp1 = cardOrder[a];
                    cardOrder[a] = cardOrder[b];
                    cardOrder[b] = temp1;

                }

            }

        }

        for (int i = 0; i < count; ++i)

        {

            // Each card gets the whole list and its list place and reads its own details from
            // there.
            TournamentCard card = new TournamentCard(uiSkin, tournamentList, cardOrder[i]);

            // Spreads the cards with equal gaps at both ends and between them. For instance, with
            // a width of 1280, cards 300 wide and a count of 3, the gap is (1280 - 900) / 4 = 95,
            // giving x of 95, 490 and 885.
            float gap = 1f * (GameHelper.designWidth - card.getWidth() * count) / (count + 1);

            card.setPosition(gap + i * (card.getWidth() + gap), 0);

            cardsGroup.addActor(card);

            tournamentCards[i] = card;

        }

    }

    private void addTitle()

    {

        TextLabel hstyle = new TextLabel();

        hstyle.setSize(261f, 29f);

        hstyle.setFontSize(60);

        hstyle.setText("@###tournaments_title");

        // Centred horizontally and placed 10 units below the top edge.
        hstyle.setPosition((GameHelper.designWidth - hstyle.getWidth()) / 2, topY - hstyle.getHeight() - 10);

        hstyle.setOffset(0, -5f);

        stage.addActor(hstyle);

    }

    /**
     * Does nothing while no account details are loaded. Counts above 99999 use the compact form,
     * so 99999 is written in full while 100000 is shortened.
     */
    private void updateGoldLabel()

    {

        if (GlobalData.getInstance().getAccountDetails() != null)

        {

            long chips = GlobalData.getInstance().getAccountDetails().getChipsStack();

            String txt = chips > 99999 ? NumberFormatter.formatCompact(chips, 2, 4) : NumberFormatter.formatAmount(chips, GameState.getIndiaLocale());

            goldLabel.setText("" + txt);

        }

    }

    private void showBootedOutWindow(boolean message)

    {

        BootedOutPopup bootOut = new BootedOutPopup(uiSkin, GlobalData.getInstance().getBootedOutInfo());

        // The event's boolean goes straight to the popup as its leave-on-okay setting.
        bootOut.setLeaveOnOkay(message);

        bootOut.show(true, false);

        bootOut.animateIn(tweenManager);

        stage.addActor(bootOut);

    }

    private void requestStoragePermission(String messageType)

    {

        // Hands the request type to the platform message handler under the event name
        // "showpermissionwindow".
        TeenPattiGame.messageHandler.onEvent("showpermissionwindow", messageType);

    }

    /**
     * When the player is blocked and the counters allow it, the failed deal is offered first. The
     * failure popup is then shown in every case, and trial mode is switched off.
     */
    private void showPaymentFailure(String message)

    {

        if (GlobalData.getInstance().isBlocked())

        {

            int txn02 = PreferenceStore.getIntSameKey("FAILEDTXTET2_" + GlobalData.getInstance().getPlayerId());

            int txn03 = PreferenceStore.getIntSameKey("FAILEDTXTET3_" + GlobalData.getInstance().getPlayerId());

            // The deal follows a failed payment only when both the FAILEDTXTET2_ and FAILEDTXTET3_
            // counters are zero and the turn index is 1. Every preference key is suffixed with the
            // player id, so each id keeps its own counters.
            if (txn02 == 0 && txn03 == 0 && GameState.getTurnIndex() == 1)

            {

                // The deal here also needs the grid store window to have been opened at least once
                // and a non-empty deal list.
                if (storeWindow != null && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null)

                {

                    if (GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0)

                    {

                        storeWindow.showFirstChipCoin();

                        showFailedDeal();

                    }

                }

            }

        }

        // Added after any deal window, so it draws above it on the stage.
        TransactionFailPopup payFailedDialog = new TransactionFailPopup(uiSkin, true);

        payFailedDialog.showTransactionResult(message, 0, 0L, false, null);

        payFailedDialog.show(true, false);

        stage.addActor(payFailedDialog);

        if (GlobalData.getInstance().isTrialMode())

        {

            GlobalData.getInstance().setTrialMode(false);

        }
    }


    /**
     * Shows the result, and when the player is blocked with turn index 1, resets all three failure
     * counters and sets the purchase flag.
     */
    private void showPaymentSuccess(PaymentCompleteResponse response)

    {

        TransactionSuccessPopup payCompleteDialog = new TransactionSuccessPopup(uiSkin, true);

        payCompleteDialog.showTransactionResult(response.getChips(), response.getChipType(), response.getOfferChips(), response.isTransactionComplete(), response.getChipDetails());

        payCompleteDialog.show(true, false);

        stage.addActor(payCompleteDialog);

        if (GlobalData.getInstance().isBlocked() && GameState.getTurnIndex() == 1)

        {

            PreferenceStore.setIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getPlayerId(), 0);

            PreferenceStore.setIntSameKey("FAILEDTXTET2_" + GlobalData.getInstance().getPlayerId(), 0);

            PreferenceStore.setIntSameKey("FAILEDTXTET3_" + GlobalData.getInstance().getPlayerId(), 0);

            // showGridStore reads this flag to skip the failed deal once, then clears it.
            PreferenceStore.setFlagSameName("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId(), true);

        }
    }


    /**
     * Opens at most one permission window at a time. A window that is still on the stage blocks a
     * new one. Declining does nothing, and accepting forwards the request type.
     */
    private void showStoragePermissionWindow(final String message)

    {

        if (storagePermissionWindow == null || (!storagePermissionWindow.hasParent()))

        {

            storagePermissionWindow = new PermissionPopup(uiSkin, true, "UTP would like to access\nyour storage", false,

                    new PermissionPopup.PermissionCallback()

                    {

                        @Override

                        public void onAccepted()

                        {

                            requestStoragePermission(message);

                        }

                        @Override

                        public void onDeclined()

                        {

                        }

                    }, "");

            storagePermissionWindow.show(true, true);

            // The time is stored when the window opens, not when it is answered, and
            // handleMessage's once-a-day gate compares against it.
            PreferenceStore.setLongSameKey("curretntimeforpermission", new Date().getTime());

            stage.addActor(storagePermissionWindow);

        }

    }

    private void showPromoWindow(PaymentShopResponse response)

    {

        // Any previous out-of-chips window is closed first, so at most one stays open. A new one
        // opens only when the shop status is 1.
        if (promoWindow != null)

        {

            promoWindow.close();

            promoWindow = null;

        }

        if (response.getStatus() == 1)

        {

            promoWindow = new OutOfChipsPopup(uiSkin);

            promoWindow.show(true, true);

            stage.addActor(promoWindow);

        }
    }


    /**
     * The parameter named stage hides the screen's stage field, so the field is reached through
     * this.stage.
     */
    private void showScratchCard(ScratchCardPopup.Stage2 stage)

    {

        scratchCardWindow = new ScratchCardPopup(uiSkin, tweenManager);

        scratchCardWindow.showStage(stage, null);

        scratchCardWindow.show(true, false);

        this.stage.addActor(scratchCardWindow);

        scratchCardWindow.animateIn(tweenManager);

    }

    private void showRowStore(PaymentShopResponse response, String tableType)

    {

        // The store counts as opened from the lobby whenever GameState reports not busy.
        boolean isFromLobby = !GameState.isBusyNow();

        // A row store already open is removed before its replacement is built.
        if (storePopup != null)

            storePopup.remove();

        storePopup = new StorePopup(uiSkin, GlobalData.getInstance().getPlatformIndex(), tableType, isFromLobby, false);

        stage.addActor(storePopup);

        storePopup.initLayout();

        storePopup.setItems(response, tableType);

        storePopup.show(true, false);

        storePopup.animateIn(tweenManager);

        showPromoWindow(response);

    }

    private void showStorePromo(PromotionalStoreMessage promoMsg)

    {

        PaymentWall wall = null;
        // When the SDK is not ready, the popup receives a null payment wall.
        if (DormeVoGameApi.getInstance().isSdkReady())
            wall = DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.mainStorefrontSpecialKey, false);

        StorePromoPopup popup = new StorePromoPopup(uiSkin, promoMsg, wall);

        popup.show(true, true);

        stage.addActor(popup);

    }

    /**
     * Replaces any open grid store with one built from shopMap, then decides from the player's
     * counters and purchase flag whether the failed deal should follow.
     */
    private void showGridStore(Map<String, Object> shopMap, String tableType)

    {

        boolean isFromLobby = !GameState.isBusyNow();

        // The shop map carries the shop response and the payment wall under these two keys.
        PaymentShopResponse response = (PaymentShopResponse) shopMap.get("keyPaymentShopResponse");

        PaymentWall wallIntegration = (PaymentWall) shopMap.get("keyPaymentWallAd");

        if (storeWindow != null)

            storeWindow.remove();

        storeWindow = new StoreWindow(uiSkin, GlobalData.getInstance().getPlatformIndex(), tableType, isFromLobby, false, shopMap);

        stage.addActor(storeWindow);

        storeWindow.initSizes();

        storeWindow.setStoreData(shopMap, tableType);

        storeWindow.show(true, false);

        storeWindow.animateIn(tweenManager);

        showPromoWindow(response);

        // The failed deal is offered here only while the FAILEDTXTET1_ counter for the current
        // player id is zero and no purchase flag is set.
        if (GlobalData.getInstance().isBlocked() && PreferenceStore.getIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getPlayerId()) == 0 && !PreferenceStore.getFlag("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId()))

        {

            showFailedDeal();

        }

        // Clearing the flag after the check means a purchase suppresses the failed deal for
        // exactly one grid store opening. The next opening offers it again if the FAILEDTXTET1_
        // counter is still zero.
        if (GlobalData.getInstance().isBlocked() && PreferenceStore.getFlag("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId()))

        {

            PreferenceStore.setFlagSameName("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId(), false);

        }

    }

    /**
     * Builds a texture only while a history panel exists. The pixmap is disposed either way, which
     * is fine once its pixels are in the texture.
     */
    private void setHistoryImage(Pixmap bannerPixmap, int icon_index)

    {

        if (historyPanel != null)

        {

            Texture bannerTexture = new Texture(bannerPixmap);

            bannerTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            historyPanel.addPrizeIcon(new TextureRegion(bannerTexture), icon_index);

        }

        if (bannerPixmap != null)

        {

            bannerPixmap.dispose();

            bannerPixmap = null;

        }
    }

    private void showTournamentCompleted()

    {

        TournamentCompletedPopup popup = new TournamentCompletedPopup(uiSkin);

        popup.show(true, true);

        popup.animateIn(tweenManager);

        stage.addActor(popup);

    }

    private void showHistory(TournamentHistoryDetailsList history)

    {

        historyPanel = new TournamentHistoryPopup(uiSkin);

        historyPanel.show(true, true);

        historyPanel.animateIn(tweenManager);

        historyPanel.populate(history);

        historyCount = history.getTrnDetails().size();

        stage.addActor(historyPanel);

    }

    private void showHelpWindow()

    {

        TournamentInfoPopup popup = new TournamentInfoPopup(uiSkin);

        popup.show(true, true);

        popup.animateIn(tweenManager);

        stage.addActor(popup);

    }

    /**
     * The slice id is matched through findCardById. When no card matches, the banner is not shown
     * anywhere.
     */
    private void setBannerImage(Pixmap bannerPixmap, long trId)

    {

        Texture bannerTexture = new Texture(bannerPixmap);

        bannerTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TournamentCard card = findCardById(trId);

        if (card != null)

        {

            card.setBanner(new TextureRegion(bannerTexture));

        }

        if (bannerPixmap != null)

        {

            bannerPixmap.dispose();

            bannerPixmap = null;

        }

    }

    /**
     * The index is a list place, which setCardPriceSkin turns into a card.
     */
    private void setPriceSkinImage(Pixmap priceSkinPixmap, int index)

    {

        Texture priceSkinTexture = new Texture(priceSkinPixmap);

        priceSkinTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        setCardPriceSkin(new TextureRegion(priceSkinTexture), index);


        if (priceSkinPixmap != null)

        {

            priceSkinPixmap.dispose();

            priceSkinPixmap = null;

        }

    }

    private void setSkinImage(Pixmap skinPixmap, int index)

    {

        Texture skinTexture = new Texture(skinPixmap);

        skinTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        setCardSkin(new TextureRegion(skinTexture), index);


        if (skinPixmap != null)

        {

            skinPixmap.dispose();

            skinPixmap = null;

        }

    }

    /**
     * Matches the title to a card the same way banners are matched.
     */
    private void setTitleImage(Pixmap titlePixmap, long trId)

    {

        Texture titileTexture = new Texture(titlePixmap);

        titileTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TournamentCard card = findCardById(trId);

        if (card != null)

        {

            card.setNameImage(new TextureRegion(titileTexture));

        }

        if (titlePixmap != null)

        {

            titlePixmap.dispose();

            titlePixmap = null;

        }

    }

    /**
     * A winner whose prize details have no rank is ignored. A null winner still opens an empty
     * results panel. A panel that is still on the stage is reused instead of stacked.
     */
    private void showResults(TournamentWinner trWinner)

    {

        if (trWinner != null && trWinner.getPrizeDetails().getRank() == null)

            return;

        if (resultsPanel == null || (!resultsPanel.hasParent()))

        {

            resultsPanel = new TournamentFinishPopup(uiSkin, tweenManager);

            stage.addActor(resultsPanel);

            resultsPanel.animateIn(tweenManager);

            resultsPanel.show(true, true);

        }

        if (trWinner != null)

        {

            PrizeDetails prizeDetails = trWinner.getPrizeDetails();

            ArrayList<PrizeItem> prizeItems = null;

            if (prizeDetails.getRank() != null)

            {

                prizeItems = new ArrayList<>();

                // Chip types and chip values are parallel lists read by the same index. Type 4
                // maps to the U chip, type 1 to the plain chip, and other types pass through.
                // Amounts of zero or less are dropped, so types [1, 4] with values [500, 0] give
                // one chip item of 500.
                for (int i = 0; i < prizeDetails.getChipTypes().size(); ++i)

                {

                    int type = (Integer) prizeDetails.getChipTypes().get(i);

                    long chips = (Long) prizeDetails.getChipValues().get(i);

                    if (type == 4)
                        type = PrizeItem.TYPE_U_CHIP;

                    else if (type == 1)
                        type = PrizeItem.TYPE_CHIP;

                    if (chips > 0)

                        prizeItems.add(new PrizeItem(type, chips));

                }

            }

            // The rank and player count come from the winner itself, not from its prize details.
            resultsPanel.showResults(trWinner.getRank(), trWinner.getNoOfPlayers(), prizeItems);

        }

    }

    /**
     * The two detail objects are keyed by their simple class names, and the three images by fixed
     * strings. An image that is absent arrives as null.
     */
    private void showPrizes(Map<String, Object> prizesMap)

    {

        TournamentPlayerDetails pDet = (TournamentPlayerDetails) prizesMap.get(TournamentPlayerDetails.class.getSimpleName());

        TournamentDetails tDet = (TournamentDetails) prizesMap.get(TournamentDetails.class.getSimpleName());

        TextureRegion nameRegion = (TextureRegion) prizesMap.get("tournamentName");

        TextureRegion bannerRegion = (TextureRegion) prizesMap.get("tournamentbanner");
        TextureRegion priceSkinRegion = (TextureRegion) prizesMap.get("tournamentpriceskin");

        prizesPanel = new TournamentDetailPopup(uiSkin, bannerRegion, nameRegion, priceSkinRegion);

        prizesPanel.populate(pDet, tDet);

        prizesPanel.show(true, true);

        prizesPanel.animateIn(tweenManager);

        stage.addActor(prizesPanel);

    }

    private void showFailedDeal()

    {

        List<EventProcessingDealInfo> failedTransactionList = GlobalData.getInstance().getEventProcessing().getEventProcessingDeals();

        // Outside test mode the deal opens at once. In test mode, product ids are sent as strings
        // for SKU lookup, and handleMessage answers a "failedtxndeal" event by opening the deal
        // window.
        if (!GameConfig.isTestMode)

        {

            showDealWindow();

        }

        else

        {

            // fetch the SKU details first; the deal window opens once they arrive
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("failedtxndeal", null);

            List<String> list = new ArrayList<>();
            for (int i = 0; i < failedTransactionList.size(); i++)

            {
                list.add("" + failedTransactionList.get(i).getProdId());
            }
            // With an empty deal list nothing is sent and no window opens.
            if (failedTransactionList.size() > 0)

            {
                GlobalData.getInstance().setSkuList(list);
                TeenPattiGame.messageHandler.onEvent("skuDetails", map);

            }
        }

    }

    /**
     * One deal popup is built and reused. It stays hidden unless the deal list is non-null and
     * non-empty.
     */
    private void showDealWindow()

    {

        if (dealWindow == null)

        {

            dealWindow = new TxnFailPopup(uiSkin, tweenManager);

        }

        if (GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null)

        {

            if (GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0)

            {

                List<EventProcessingDealInfo> failedTransactions = GlobalData.getInstance().getEventProcessing().getEventProcessingDeals();

                // Until the FAILEDSECBOOL_ flag is set for this player the first deal is shown,
                // and after that the second. The list must therefore hold at least two deals once
                // the flag is set.
                if (!PreferenceStore.getFlag("FAILEDSECBOOL_" + GlobalData.getInstance().getPlayerId()))

                {

                    dealWindow.show(failedTransactions.get(0).getProdId(), failedTransactions.get(0).getPrice(), failedTransactions.get(0).getStrikeAmount(), failedTransactions.get(0).getChips(), failedTransactions.get(0).getHeader(), failedTransactions.get(0).getSpecialOfferTag(), failedTransactions.get(0).getPopupContent(), failedTransactions.get(0).getPercentageNumber(), failedTransactions.get(0).getDealId());

                }

                else

                {

                    dealWindow.show(failedTransactions.get(1).getProdId(), failedTransactions.get(1).getPrice(), failedTransactions.get(1).getStrikeAmount(), failedTransactions.get(1).getChips(), failedTransactions.get(1).getHeader(), failedTransactions.get(1).getSpecialOfferTag(), failedTransactions.get(1).getPopupContent(), failedTransactions.get(1).getPercentageNumber(), failedTransactions.get(1).getDealId());

                }

                dealWindow.show(true, false);

                dealWindow.playOpenAnimation();

                // scene2d's addActor removes an actor from its old parent first, so showing the
                // reused window again moves it to the top of the stage.
                stage.addActor(dealWindow);

            }

        }
    }


    TxnFailPopup dealWindow;

    /**
     * Scans the three slots in order and returns the first match, or null. Title and banner
     * images, and through the list, skin and price skin images, all depend on it.
     */
    TournamentCard findCardById(long id)

    {

        if (tournamentCards != null)

            for (int i = 0; i < tournamentCards.length; ++i)

            {

                // Cards are matched by comparing their getPrizePool value with the id. A card
                // reporting -1 never matches, nor does a slot with no card.
                long rid = tournamentCards[i] != null ? tournamentCards[i].getPrizePool() : -1;

                if (rid != -1 && rid == id)

                    return tournamentCards[i];

            }

        return null;

    }


    public void setCardPriceSkin(TextureRegion region, int index)

    {

        if (tournamentCards != null)

        {

            // The index is the tournament's place in the list; its card is found by the
            // tournament's id, as titles and banners are, since cardOrder maps slots to list
            // places and not back. The tournament must be on a card.
            findCardById(((TournamentDetails) tournamentList.getTournamentDetList().get(index)).getTournamentId()).setPriceSkin(region);

        }

    }

    /**
     * Uses the same index-to-card rule as setCardPriceSkin.
     */
    public void setCardSkin(TextureRegion region, int index)

    {

        if (tournamentCards != null)

        {

            findCardById(((TournamentDetails) tournamentList.getTournamentDetList().get(index)).getTournamentId()).setCardImage(region);

        }

    }

    public void showBonusPopup(String bonusMessage, String chips, String extraChips, String premiumchips, String hammerchips, DailyBonusPopup.BonusType bonusType)

    {

        // The sound setting is static, so it applies to every bonus popup, not just this one.
        DailyBonusPopup.playSounds = true;

        bonusPopup = new DailyBonusPopup(uiSkin);

        bonusPopup.resetPosition();

        // The four extra amount fields are always "0" from this screen.
        bonusPopup.populate(bonusMessage, chips, extraChips, premiumchips, hammerchips, "0", "0", "0", "0",

                bonusType);

        // Messages containing this key get an extra layout refresh.
        if (bonusMessage.contains("noti_popup_msg"))

        {

            bonusPopup.refreshLayout();

        }

        stage.addActor(bonusPopup);

        bonusPopup.animateIn(tweenManager);

        bonusPopup.show(true, true);

    }

    /**
     * Compares the tag exactly against each case in turn, and the first match wins. Tags with no
     * case fall to the image loops at the end, where unknown tags do nothing. Every payload is
     * cast to the type its tag expects.
     */
    @Override

    public void handleMessage(TimedEvent event)

    {

        if (event.getTag().equals("tourCompletedPopup"))

        {

            showTournamentCompleted();

        }

        else if (event.getTag().equals("tour_prizes"))

        {

            showPrizes((Map<String, Object>) event.getPayload());

        }

        else if (event.getTag().equals("tour_histroy"))

        {

            showHistory((TournamentHistoryDetailsList) event.getPayload());

        }

        else if (event.getTag().equals("bootedout"))

        {

            showBootedOutWindow((Boolean) event.getPayload());

        }

        else if (event.getTag().equals("7340043"))

        {

            showResults((TournamentWinner) event.getPayload());

        }

        else if (event.getTag().equals("tour_help"))

        {

            showHelpWindow();

        }

        else if (event.getTag().equals("show_store_promo_msg"))

        {

            showStorePromo((PromotionalStoreMessage) event.getPayload());

        }

        else if (event.getTag().equals("failTxnClicked"))

        {

            showFailedDeal();

        }

        else if (event.getTag().equals("showShopWindow"))

        {

            Map<String, Object> shopResponseMap = (Map<String, Object>) event.getPayload();

            PaymentShopResponse response = (PaymentShopResponse) shopResponseMap.get("keyPaymentShopResponse");

            // Turn index 0 gives tableNormal when the shop status is 1 and tableTournament
            // otherwise. Index 1 gives tableNormal, and any other index gives tableTournament. The
            // index is then reset to 0, so it steers only one store opening.
            String tableType = (GameState.getTurnIndex() == 0 ? response.getStatus() != 1 : GameState.getTurnIndex() != 1) ? "tableTournament" : "tableNormal";

            GameState.setTurnIndex(0);

            String storeStyle = GlobalData.getInstance().getAbFeatures().getStoreDealLayout();

            Map<String, Object> param = new HashMap<String, Object>();

            param.put("st1", "Store");

            param.put("st3", "Lobby");

            param.put("n", "NewStoreLoaded");

            if (response != null)

            {

                // The tracked "v" value is the tab type while locked and "1" otherwise.
                if (GameState.isLockedNow())

                {

                    int ftSale = StoreWindow.findFtSaleTabType(response);

                    param.put("v", "" + StoreWindow.getTabType(ftSale, response));

                }

                else

                {

                    int ftSale = StoreWindow.findFtSaleTabType(response);

                    StoreWindow.getTabType(ftSale, response);

                    param.put("v", "1");

                }

            }

            // Only a trimmed, case-insensitive "Row" selects the row store. A null or any other
            // value gives the grid.
            if (storeStyle != null && storeStyle.trim().equalsIgnoreCase("Row"))

            {

                showRowStore(response, tableType);

                param.put("st2", "Row");

            }

            else

            {

                showGridStore(shopResponseMap, tableType);

                param.put("st2", "Grid");

            }

            // Tracking is sent after the store has been shown, with the chosen layout recorded
            // under st2.
            TrackingUtility.sendMap(param);

        }

        else if (event.getTag().equals("bonusWindowOpen"))

        {

            // The payload must be a HashMap, not just any Map, for this cast to succeed.
            HashMap<String, Object> eventmap = (HashMap<String, Object>) event.getPayload();

            String bonusMessage = (String) eventmap.get("bonusWindowMessage");

            String bonusChip1 = (String) eventmap.get("bonusChip1");

            String bonusChip2 = (String) eventmap.get("bonusChip2");

            String premiumchips = (String) eventmap.get("premiumchips");

            String hammerchips = (String) eventmap.get("hammerchips");

            // A missing or empty second chip amount, premium amount or hammer amount defaults to
            // "0". The message and the first chip amount are passed on as received.
            if (bonusChip2 == null || bonusChip2.isEmpty())

            {

                bonusChip2 = "0";

            }

            if (premiumchips == null || premiumchips.isEmpty())

            {

                premiumchips = "0";

            }

            if (hammerchips == null || hammerchips.isEmpty())

            {

                hammerchips = "0";

            }

            DailyBonusPopup.BonusType type = (DailyBonusPopup.BonusType) eventmap.get("bonusWindowType");

            showBonusPopup(bonusMessage, bonusChip1, bonusChip2, premiumchips, hammerchips, type);

        }

        else if (event.getTag().equals("tourList"))

        {

            // A new list rebuilds both the cards and the chip display. Later image events then
            // match against the new cards only.
            tournamentList = (TournamentList) event.getPayload();

            buildTournamentCards();

            addGoldDisplay();

        }

        else if (event.getTag().equals("playerDetails"))

        {

            // Only the chip count is refreshed, which relies on the chip display already being
            // built.
            updateGoldLabel();

        }

        else if (event.getTag().equals("paymentSuccess"))

        {

            showPaymentSuccess((PaymentCompleteResponse) event.getPayload());

        }

        else if (event.getTag().equals("paymentFailure"))

        {

            showPaymentFailure((String) event.getPayload());

        }

        else if (event.getTag().equals("scratchCardWindowOpen"))

        {

            showScratchCard(ScratchCardPopup.Stage2.ENTER_CODE);

        }

        else if (event.getTag().equals("showcustompermissionwindow"))

        {

            final long currentTime = new Date().getTime();

            long lastPermisssionTime = PreferenceStore.getLongSameKey("curretntimeforpermission");

            final long dayInMiliseconds = 86400000;

            final String requestType = event.getPayload().toString();

            // ask at most once a day, and only while the permission is still missing
            if (currentTime - lastPermisssionTime > dayInMiliseconds && !PreferenceStore.getFlag("isstoragepermissionGiven") && !PreferenceStore.getFlag("storagePermission"))

            {

                // A new Timer is created for each request and runs the task once after 100 ms.
                Timer timer = new Timer();

                TimerTask ttask = new TimerTask()

                {

                    @Override

                    public void run()

                    {

                        // The window is built on the render thread; the Timer's thread only hands it over.
                        Gdx.app.postRunnable(() -> showStoragePermissionWindow(requestType));

                        ArrayList<String> trakerList = new ArrayList<>();

                        trakerList.add("Custom");

                        trakerList.add("storagePermission");

                        trakerList.add("PermissionRequested");

                        // Unlike the window, the tracking action is dispatched directly from the
                        // Timer's thread.
                        GlobalData.getInstance().getCurrentController().dispatchAction("nativeTrackingMarshmallow", trakerList);

                    }

                };

                timer.schedule(ttask, 100);

            }

        }

        else if (event.getTag().equals("storepromotag"))

        {

            // The promo image is used only when a grid store window has been created.
            if (storeWindow != null)

            {

                Pixmap promoAd = (Pixmap) event.getPayload();

                storeWindow.addPromoImage(new TextureRegion(new Texture(promoAd)));

            }

        }

        else if (event.getTag().equals("store_promo_msg"))

        {

            if (storeWindow != null)

            {

                PromotionalStoreMessage promoMsg = (PromotionalStoreMessage) event.getPayload();

                storeWindow.showPromotion(promoMsg);

                // An enablePopup of 2 always opens the promo popup. A value of 1 opens it only
                // while the game's isActive is true and sets it false, so later messages with 1 do
                // not open it.
                if (promoMsg.getEnablePopup() == 2)

                    showStorePromo(promoMsg);

                else if (promoMsg.getEnablePopup() == 1)

                {

                    if (((TeenPattiGame) this.game).isActive)

                    {

                        ((TeenPattiGame) this.game).isActive = false;

                        showStorePromo((PromotionalStoreMessage) event.getPayload());

                    }

                }

            }

            if (storePopup != null)

            {

                PromotionalStoreMessage promoMsg = (PromotionalStoreMessage) event.getPayload();

                storePopup.showPromotion(promoMsg);

                if (promoMsg.getEnablePopup() == 2)

                    showStorePromo(promoMsg);

                else if (promoMsg.getEnablePopup() == 1)

                {

                    if (((TeenPattiGame) this.game).isActive)

                    {

                        ((TeenPattiGame) this.game).isActive = false;

                        showStorePromo((PromotionalStoreMessage) event.getPayload());

                    }

                }

            }

        }

        else if (event.getTag().equals("failedtxndeal"))

        {

            showDealWindow();

        }

        else

        {

            // Title and banner slices carry an id that findCardById matches. Skin and price skin
            // tags use their 0 to 2 suffix as the list place, so "TOURSKINTAG2" skins the card
            // showing list place 2.
            for (int i = 0; i < 3; ++i)

            {

                if (event.getTag().equals("TOURTITLETAG" + i))

                {

                    PixmapSlice slice = (PixmapSlice) event.getPayload();

                    setTitleImage(slice.getPixmap(), slice.getSliceId());

                }

            }

            for (int i = 0; i < 3; ++i)

            {

                if (event.getTag().equals("TOURBANNERTAG" + i))

                {

                    PixmapSlice slice = (PixmapSlice) event.getPayload();

                    setBannerImage(slice.getPixmap(), slice.getSliceId());

                }

            }

            for (int i = 0; i < 3; ++i)

            {

                if (event.getTag().equals("TOURSKINTAG" + i))

                {

                    setSkinImage((Pixmap) event.getPayload(), i);

                }

            }

            for (int i = 0; i < 3; ++i)

            {

                if (event.getTag().equals("TOURPRICESKINTAG" + i))

                {

                    setPriceSkinImage((Pixmap) event.getPayload(), i);

                }

            }

            // A history of four entries accepts TOURHISTROYTAG0 to 3, and the suffix is the icon's
            // row index.
            for (int i = 0; i < historyCount; ++i)

            {

                if (event.getTag().equals("TOURHISTROYTAG" + i))

                {

                    setHistoryImage((Pixmap) event.getPayload(), i);

                }

            }

        }

    }

    /**
     * Every pause records the time and asks the controller to return to the main lobby.
     */
    @Override

    public void pause()

    {

        super.pause();

        GameState.setPauseTimeNow();

        GlobalData.getInstance().getCurrentController().dispatchAction("takeToMainLobby", null);

    }

    @Override

    public void resume()

    {

        super.resume();

        // Time passed while paused, so each card's countdown and the prizes panel's countdown are
        // refreshed. Empty slots are skipped.
        for (int i = 0; i < tournamentCards.length; ++i)

        {

            TournamentCard card = tournamentCards[i];

            if (card != null)

                card.updateTimer();

        }

        if (prizesPanel != null)

        {

            prizesPanel.updateTimer();

        }

    }

    @Override

    public boolean scrolled(float amountX, float amountY)

    {

        // Scrolling is never consumed here.
        return false;

    }

    

    public boolean touchCancelled(int screenX, int screenY, int pointer, int button)

    {

        return false;

    }

    @Override

    public boolean touchDown(int screenX, int screenY, int pointer, int button)

    {

        // Sends "hide_key" on every touch before the base screen handles it.
        TeenPattiGame.messageHandler.onEvent("hide_key", null);

        return super.touchDown(screenX, screenY, pointer, button);

    }

}
