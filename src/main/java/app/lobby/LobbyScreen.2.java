package app.lobby;

import bonus.BonusPanel;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.dormevo.api.paymentwall.PaymentWall;

import app.config.GameConfig;
import controls.ControlPanel;
import controls.ControlView;
import app.core.GlobalData;
import events.EventBanner;
import extras.ExtraPanel;
import app.friends.FriendsInfraManager;
import friends.FriendsPanel;
import gifts.GiftHistoryPopup;
import ui.bankroll.HistoryEntry;
import ui.bankroll.HistoryModel;
import inbox.InboxPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loyalty.LoyaltyClubPopup;
import loyalty.LoyaltyInfoPopup;
import messages.AbFeatures;
import app.message.AdvVideoCompleteResponse;
import app.message.AllLotteryTicket;
import messages.DealEntry;
import app.message.EarnChipsRequest;
import app.message.EarnChipsResponse;
import app.message.EventProcessingDealInfo;
import app.message.FriendsLeaderBoardResponse;
import app.message.GiftHistoryDetails;
import app.message.GiftHistoryResponse;
import app.message.InboxDetailsResponse;
import app.message.LotteryCount;
import app.message.LoyaltyIntroPopup;
import app.message.PlayerLoyaltyPointsDetails;
import app.message.ScratchCardDetail;
import app.message.ScratchCardRequest;
import app.message.ScratchCardStoreRequest;
import app.message.ScratchCardStoreResponse;
import app.message.ScratchCardWinningPopUp;
import app.message.VerifyCodeResponse;
import app.message.VipCongratulationMessage;
import app.message.VipPlayerDealResponse;
import app.message.VipShopResponse;
import app.messaging.MessageHandler;
import popups.BasePopup;
import popups.ContactInvitePopup;
import popups.DealOverlay;
import app.ui.EnterCodePopup;
import popups.EventOverlay;
import popups.FreeChipsOfferPopup;
import app.ui.FreeChipsPopup;
import popups.GameButton;
import app.ui.InviteFriendsPopup;
import app.ui.LeaderboardPopup;
import popups.LobbyPanel;
import popups.LocalizedLabel;
import popups.LotteryPopup;
import popups.MessagePopup;
import popups.PromoBadge;
import popups.PromoBanner;
import popups.ReferralPopup;
import app.ui.RewardDetailsDialog;
import popups.RewardInfoPopup;
import popups.SidePanel;
import app.ui.VideoAdRewardPopup;
import app.ui.VideoAdsPopup;
import app.ui.WinSuccessPopup;
import rewards.RewardPanel;
import app.scratchcard.ScratchCardSaleScreen;
import app.scratchcard.ScratchScreen;
import ui.bankroll.BankRollPopup;
import store.StoreDialog;
import store.StorePanel;
import store.VipHelpPopup;
import store.VipPaymentSuccessPopup;
import store.VipStoreView;
import tween.TweenAnimation;
import tween.TweenListener;
import tween.TweenSequence;
import tween.TweenSource;
import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import widgets.LobbyWidget;

public class LobbyScreen extends BaseScreen implements ControlPanel.Listener,
        BasePopup.PopupListener {

    public static Skin skin;
    GameButton mainGameButton;
    ReferralPopup referralPopup;
    PromoBanner promoBanner;
    Image lobbyImage;
    private LocalizedLabel statusLabel;
    Button playButton;
    private Group headerGroup;
    private Group contentGroup;
    private Group footerGroup;
    private Pixmap promoPixmap;
    private RewardInfoPopup rewardInfoPopup;
    Button storeButton;
    Group hammerGroup;
    LobbyWidget lobbyWidget;
    DealEntry dealEntry;
    Image avatarImage;
    Button menuButton;
    private int pendingCount;
    Image bannerImage;
    LocalizedLabel titleLabel;
    private Group overlayGroup;
    Image badgeImage;
    LoyaltyClubPopup loyaltyClubPopup;
    Image nudgeImage;
    LocalizedLabel buyChipsLabel;
    Image iconImage;
    SidePanel sidePanel;
    LocalizedLabel playLabel;
    BankRollPopup bankRollPopup;
    LocalizedLabel bottomLabel;
    LocalizedLabel promoLabel;
    private TweenSequence tweenSequence;
    private Group scratchCardGroup;
    EnterCodePopup enterCodePopup;
    PromoBadge promoBadge;
    private Group bankRollGroup;
    FriendsPanel friendsPanel;
    Image glowImage;
    private ControlView primaryControl;
    private ControlView secondaryControl;
    Group bottomGroup;
    /**
     * Always exactly three avatar buttons. The loops iterate over the whole array.
     */
    GameButton[] avatarButtons = new GameButton[3];
    LobbyPanel activePanel = null;
    InboxPopup inboxPopup = null;
    ExtraPanel extraPanel = null;
    boolean freeChipsRequested = false;
    long lastEventId;
    long eventTime;
    private boolean initialized;
    private boolean refreshPending;
    Group hammerOverlay;
    private int avatarIndex;
    private boolean dailyBonusShown;
    private long lastUpdateTime;
    InviteFriendsPopup invitePopup;
    ContactInvitePopup contactInvitePopup;
    VipStoreView vipStoreView;
    private GiftHistoryPopup giftHistoryPopup;
    StorePanel storePanel;
    StoreDialog storeDialog;
    private RewardPanel rewardPanel;
    private BonusPanel bonusPanel;
    private LotteryPopup lotteryPopup;
    DealOverlay dealOverlay;
    EventOverlay eventOverlay;
    boolean storeOpen;
    EventBanner eventBanner;
    private ScratchCardSaleScreen saleScreen;
    private ScratchScreen scratchScreen;
    private int avatarCount;

    private void sendSkuDetails()
    {
        List<EventProcessingDealInfo> skuItems = GlobalData.getInstance().getSkuFlag().getDeals();
        // Outside test mode the offer popup is shown directly, and no "skuDetails" dispatch
        // happens here.
        if(!GameConfig.isTestMode)
            showSkuOffer();
        else {
            Map<String, Object> map = new HashMap<String, Object>();
            Object data = null;
            map.put("failedtxndeal", data);
            ArrayList<String> skuDetailsSendReq = new ArrayList<String>();
            for (int i = 0; i < skuItems.size(); i++) {
                skuDetailsSendReq.add(skuItems.get(i).getProdId() + "");
            }
            // Nothing is stored or dispatched when there are no deals, so an empty list never
            // replaces the stored item list.
            if (skuItems.size() > 0) {
                GlobalData.getInstance().setItemListAlt(skuDetailsSendReq);
                Network.dispatcher.dispatch("skuDetails", map);
            }
        }
    }

    /**
     * scratchScreen is assigned only by showScratchCardPurchase, so that must have run first.
     */
    private void dismissPurchaseResult()
    {
        scratchScreen.dismissResult();
    }

    private void blinkPromoButton()
    {
        promoLabel.setVisible(GameConfig.isEnabled);
        promoBadge.setVisible(GameConfig.isEnabled);
        // As in setPromoTexture, this detached Image drives a tween used purely as a timer. When
        // the tween fires its event, the listener hides the badge.
        Image image = new Image();
        if(GameConfig.isEnabled)
        {
            TweenAnimation tween = TweenAnimation.create(image, 2, 10F);
            tween.setTriggers(4);
            tween.setListener(new TweenListener() {

                public void onEvent(int i, TweenSource source)
                {
                    promoBadge.setVisible(false);
                }
            });
            tween.start(tweenManager);
        }
    }

    private void showSkuOffer()
    {
        // Created lazily, once, and kept for later offers.
        if(bankRollPopup == null)
            bankRollPopup = new BankRollPopup(skin, tweenManager);

        if(GlobalData.getInstance().getSkuFlag().getDeals() != null && GlobalData.getInstance().getSkuFlag().getDeals().size() > 0)
        {
            List<EventProcessingDealInfo> deals = GlobalData.getInstance().getSkuFlag().getDeals();
            // a stored flag selects the second deal instead of the first
            if(!PreferenceStore.getBoolean("FAILEDSECBOOL_"+GlobalData.getInstance().getUserId()))
            {
                bankRollPopup.setDeal(((EventProcessingDealInfo)deals.get(0)).getProdId(), ((EventProcessingDealInfo)deals.get(0)).getTitle(), ((EventProcessingDealInfo)deals.get(0)).getPrice(),((EventProcessingDealInfo)deals.get(0)).getOldPrice(),((EventProcessingDealInfo)deals.get(0)).getChips(),((EventProcessingDealInfo)deals.get(0)).getBonusChips(),((EventProcessingDealInfo)deals.get(0)).getDiscount(),((EventProcessingDealInfo)deals.get(0)).getCurrency(),((EventProcessingDealInfo)deals.get(0)).getExpiry());
            }
            else {
                // This branch needs at least two deals. With the flag set and only one deal,
                // get(1) throws IndexOutOfBoundsException.
                bankRollPopup.setDeal(((EventProcessingDealInfo)deals.get(1)).getProdId(), ((EventProcessingDealInfo)deals.get(1)).getTitle(), ((EventProcessingDealInfo)deals.get(1)).getPrice(),((EventProcessingDealInfo)deals.get(1)).getOldPrice(),((EventProcessingDealInfo)deals.get(1)).getChips(),((EventProcessingDealInfo)deals.get(1)).getBonusChips(),((EventProcessingDealInfo)deals.get(1)).getDiscount(),((EventProcessingDealInfo)deals.get(1)).getCurrency(),((EventProcessingDealInfo)deals.get(1)).getExpiry());

            }

            bankRollPopup.showPopup(true, false);
            bankRollPopup.startCountdown();
            // The bankroll popup is reused across calls. Re-adding it is harmless, because scene2d
            // detaches an actor from its old parent before adding it again.
            stage.addActor(bankRollPopup);
        }
    }

    /**
     * saleScreen exists only after updateScratchCardState has handled an active sale.
     */
    private void setScratchCount(int i)
    {
        saleScreen.setCount(i);
    }

    /**
     * When group is non-null, it must be a Group. The popup is then embedded in it instead of
     * being placed on the stage.
     */
    private void showRewardPanel(boolean flag,Object group)
    {
        rewardInfoPopup = new RewardInfoPopup(skin,flag);
        rewardInfoPopup.build();
        rewardInfoPopup.showPopup(true, false);
        if(group != null)
        {
            ((Group)group).addActor(rewardInfoPopup);
            rewardInfoPopup.setEmbedded(true);
        }
        else
            stage.addActor(rewardInfoPopup);

        rewardInfoPopup.animateIn(tweenManager);
        rewardInfoPopup.setListener(this);
    }

    private void showDealWindow(VipPlayerDealResponse p3)
    {
        VipHelpPopup vipdealwindow;
        vipdealwindow = new VipHelpPopup(skin, p3);
        vipdealwindow.showPopup(true, true);
        stage.addActor(vipdealwindow);
        vipdealwindow.animateIn(tweenManager);
    }

    private void updateScratchCardState(ScratchCardStoreResponse p3)
    {

        // With no sale active, the scratch-card button replaces the play label, bottom label and
        // avatar buttons. This happens only when scratch cards are enabled and the store holds at
        // least one card. Otherwise the normal bottom bar is restored: play label and avatar
        // buttons for non-premium players, bottom label and relaid buttons for premium ones.
        if(!p3.isSaleActive()) {
            AbFeatures feat = GlobalData.getInstance().getSessionData();
            if (feat != null && GlobalData.getInstance().getSessionData().isScratchCardEnabled() && GlobalData.getInstance().getScratchCardStore() != null
                    && GlobalData.getInstance().getScratchCardStore().getCards().size() > 0) {
                scratchCardGroup.setVisible(true);
                playLabel.setVisible(false);
                bottomLabel.setVisible(false);
                // All three avatarButtons slots must be filled before this runs.
                for (int i = 0; i < avatarButtons.length; i++) {
                    avatarButtons[i].setVisible(false);
                }

                HashMap<String, String> map = new HashMap<String, String>();
                Map<String, String> v = new HashMap<>();
                v.put("n", "SawScratchCardButton");
                v.put("v", GlobalData.getInstance().getStoreClient().getVersion() + "");
                TrackingUtility.sendMap(v);
            } else {
                scratchCardGroup.setVisible(false);

                if (!GlobalData.getInstance().getPremiumFlag()) {
                    playLabel.setVisible(true);
                    for (int i = 0; i < avatarButtons.length; i++)
                        avatarButtons[i].setVisible(true);
                } else {
                    bottomLabel.setVisible(true);
                    layoutBottomButtons();
                }
            }
            updateScratchCard();
        }
        else
        {
            // Any previous sale screen is closed first, so at most one is open, and saleScreen
            // always refers to the visible one.
            if(this.saleScreen != null)
                this.saleScreen.close();

            this.saleScreen = new ScratchCardSaleScreen(skin, uiAtlas, tweenManager,p3);
            this.saleScreen.showPopup(true, true);
            stage.addActor(this.saleScreen);
            this.saleScreen.animateIn(tweenManager);

            Map<String, String> v = new HashMap<>();
            v.put("st1", "" + this.saleScreen.getSkuId());
            v.put("st2", "" + this.saleScreen.getDiscount());
            v.put("st3", "" + this.saleScreen.getPrice());
            v.put("n", "SawScratchCardSaleScreen");
            v.put("v", GlobalData.getInstance().getStoreClient().getVersion() + "");
            TrackingUtility.sendMap(v);
        }
    }

    /**
     * Builds the history model from the response details, so empty details give an empty model.
     * The model is applied only while the gift history popup is attached; otherwise it is dropped.
     */
    private void updateRankList(GiftHistoryResponse p3)
    {
        List<HistoryEntry> items = new ArrayList<HistoryEntry>();
        for(int i=0; i<p3.getDetails().size(); i++){
            GiftHistoryDetails det = p3.getDetails().get(i);
            int collect = det.getCollectCount();
            String date = det.getDate();

            HistoryEntry entry = new HistoryEntry(date, det.getName(), det.getAmount(), collect, det.getStatus());
            items.add(entry);
        }
        HistoryModel model = new HistoryModel(items);

        if(giftHistoryPopup != null && giftHistoryPopup.hasParent())
            giftHistoryPopup.setHistory(model);
    }

    private void showMessageDialog(String s)
    {

        BasePopup basepopup;
        basepopup = new MessagePopup(skin, s);
        stage.addActor(basepopup);
        basepopup.showPopup(true, true);
        basepopup.setListener(this);
    }

    /**
     * Scratch cards must be enabled for anything to happen. The purchase is tracked only when a
     * store exists, but the scratch screen opens either way.
     */
    private void showScratchCardPurchase(ScratchCardWinningPopUp p3)
    {
        if(GlobalData.getInstance().getSessionData() == null || GlobalData.getInstance().getSessionData().isScratchCardEnabled() == false)
            return;

        Map<String, String> v;
        if(GlobalData.getInstance().getScratchCardStore() != null) {
            // The scratch card index is 1-based, so the stored index must be at least 1 and no
            // greater than the number of cards. An index of 0 reads position -1 and throws.
            ScratchCardDetail det = GlobalData.getInstance().getScratchCardStore().getCards().get(GlobalData.getInstance().getScratchCardIndex()-1);

            HashMap<String, String> map = new HashMap<String, String>();
            v = new HashMap<>();
            v.put("st1", det.getSkusid() + "");
            v.put("st2", (det.isNewTag() ? "1" : "0") + "");
            // st3 is "1" only for a card with a positive expiry time.
            v.put("st3", (det.getExpiryTime() > 0 ? "1" : "0") + "");
            v.put("n", "PurchasedScratchCard");
            v.put("v", GlobalData.getInstance().getStoreClient().getVersion() + "");
            TrackingUtility.sendMap(v);
        }


        scratchScreen = new ScratchScreen(skin, uiAtlas, p3);
        scratchScreen.showPopup(false, false);
        stage.addActor(scratchScreen);
    }

    private void showInfoDialog(String info)
    {
        BasePopup basepopup = new LoyaltyInfoPopup(skin, BaseScreen.tweenManager, info);
        basepopup.showPopup(true, false);
        stage.addActor(basepopup);
        basepopup.setListener(this);
        basepopup.animateIn(BaseScreen.tweenManager);
    }

    private void showInviteDialog(VipCongratulationMessage obj)
    {
        VipPaymentSuccessPopup dialog = new VipPaymentSuccessPopup(skin,null);
        stage.addActor(dialog);
        dialog.setMessage(obj);
        dialog.showPopup(true,true);
        dialog.animateIn(tweenManager);
        dialog.setListener(this);

        GameHelper.playSound("button_click");
    }

    /**
     * Status 2 keeps the code popup open and shows an error in it. Status 5 closes it with no
     * reward popup. Any other status closes it and opens a WinSuccessPopup.
     */
    private void handleInviteResponse(VerifyCodeResponse resp)
    {
        if(resp.getStatus() == 2)
        {
            if(enterCodePopup != null) {
                enterCodePopup.showError("@###invt_frnds_entercodeerr");
            }

        }
        else if(resp.getStatus() == 5)
        {
            if(enterCodePopup != null)
                enterCodePopup.close();
        }
        else{
            if(enterCodePopup != null)
                enterCodePopup.close();
            WinSuccessPopup winPopup;
            winPopup = new WinSuccessPopup(skin, resp);
            winPopup.showPopup(true, true);
            stage.addActor(winPopup);
            winPopup.setListener(this);
        }
    }

    /**
     * When the friends infrastructure is enabled, this does nothing. The popup is built once and
     * reused across calls.
     */
    private void updateDailyBonus(InboxDetailsResponse p3)
    {
        if(FriendsInfraManager.getInstance().isFriendsInfraEnabled())
            return;
        if(inboxPopup == null)
            inboxPopup = new InboxPopup(skin);
        inboxPopup.setMessages(p3.getMessages(), eventTime>1000L);
        // When dailyBonusShown is set, the popup is closed instead of shown and the flag is
        // cleared. So the next call shows the popup again.
        if(dailyBonusShown == false) {
            inboxPopup.showPopup(true, true);
            inboxPopup.setListener(this);
            inboxPopup.animateIn(tweenManager);
        }else
        {
            inboxPopup.close();
            dailyBonusShown = false;
        }
        // The popup is added only when it is detached, so a reused instance is not inserted twice.
        if(!inboxPopup.hasParent())
            stage.addActor(inboxPopup);
    }

    private void showWelcomeDialog()
    {
        BasePopup basepopup = new VideoAdsPopup(skin);
        basepopup.showPopup(true, false);
        basepopup.animateIn(tweenManager);
        stage.addActor(basepopup);
        basepopup.setListener(this);
    }

    private void showRateDialog()
    {
        BasePopup basepopup = new RewardDetailsDialog(skin);
        stage.addActor(basepopup);
        basepopup.animateIn(tweenManager);
        basepopup.showPopup(true, false);
        basepopup.setListener(this);
    }

    private void showPrizeDialog(AdvVideoCompleteResponse resp)
    {
        BasePopup dialog = new VideoAdRewardPopup(skin, resp);
        dialog.showPopup(true, true);
        stage.addActor(dialog);
        dialog.animateIn(tweenManager);
        dialog.setListener(this);
    }

    private void showVideoAdPopup()
    {
        BasePopup basepopup = new FreeChipsPopup(skin);
        basepopup.showPopup(true, true);
        stage.addActor(basepopup);
        basepopup.animateIn(tweenManager);
        basepopup.setListener(this);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("st1", "VideoAd");
        map.put("st3", "" + GlobalData.getInstance().getVideoAdCount());
        map.put("n", "AdPopUpSeen");
        TrackingUtility.sendMap(map);
    }

    private void showOfferPopup(EarnChipsResponse p3,boolean fromLink)
    {
        FreeChipsOfferPopup offerpopup = new FreeChipsOfferPopup(skin,  p3, lastEventId, fromLink, freeChipsRequested);

        offerpopup.showPopup(true, true);
        stage.addActor(offerpopup);
        offerpopup.setListener(this);
        offerpopup.animateIn(tweenManager);
        // The popup is still added to the stage, but it stays hidden while a deal or event overlay
        // is visible. This method never makes it visible again.
        if(dealOverlay != null && dealOverlay.isVisible())
        {
            offerpopup.setVisible(false);
        }
        if(eventOverlay != null && eventOverlay.isVisible())
        {
            offerpopup.setVisible(false);
        }

    }

    private void updateTournament(AllLotteryTicket p3)
    {
        if(lotteryPopup != null)
            lotteryPopup.setTickets(true, p3);

    }

    /**
     * Nothing is shown on iOS. Session data must be non-null here, because it is read before the
     * platform check.
     */
    private void showInviteScreen(EarnChipsResponse p3,boolean fromLink)
    {
        boolean v3 =  GlobalData.getInstance().getSessionData().isContactInviteEnabled();
        if(Gdx.app.getType() != Application.ApplicationType.iOS) {
            // The session's contact-invite flag chooses between the plain invite popup and the
            // contact popup. Only the contact path sends a tracking event. Both popups are cached
            // in fields and reused.
            if (!v3) {
                if (invitePopup == null) {
                    invitePopup = new InviteFriendsPopup(skin);
                }
                invitePopup.setData(p3, lastEventId, fromLink, freeChipsRequested);
                invitePopup.showPopup(true, true);
                stage.addActor(invitePopup);
                invitePopup.setListener(this);
                invitePopup.animateIn(tweenManager);
                if (dealOverlay != null && dealOverlay.isVisible()) {
                    invitePopup.setVisible(false);
                }
                if (eventOverlay != null && eventOverlay.isVisible()) {
                    invitePopup.setVisible(false);
                }
            } else {

                Map<String, String> map = new HashMap<String, String>();
                map.put("st1", "ABI_InviteScreen");
                map.put("st2", "1");
                map.put("v", "" + GlobalData.getInstance().getStoreClient().getVersion());
                TrackingUtility.sendMap(map);

                if (contactInvitePopup == null) {
                    contactInvitePopup = new ContactInvitePopup(skin);
                }
                contactInvitePopup.setData(p3, lastEventId, fromLink, freeChipsRequested);
                contactInvitePopup.showPopup(true, true);
                stage.addActor(contactInvitePopup);
                contactInvitePopup.setListener(this);
                contactInvitePopup.animateIn(tweenManager);

                if (dealOverlay != null && dealOverlay.isVisible()) {
                    contactInvitePopup.setVisible(false);
                }
                if (eventOverlay != null && eventOverlay.isVisible()) {
                    contactInvitePopup.setVisible(false);
                }
            }

        }

    }

    private void playChipsAnimation(boolean flag)
    {
        if(!flag || avatarImage == null)
            return;
        // Alpha is forced back to 1 so each run starts fully opaque, whatever an earlier run left
        // behind.
        avatarImage.setColor(avatarImage.getColor().r, avatarImage.getColor().g, avatarImage.getColor().b, 1.0F);
        // The tween repeats three times. When its event fires, the listener hides the avatar,
        // restores the buy-chips text and kills any remaining tweens on the image.
        TweenAnimation tween = TweenAnimation.create(avatarImage, 5, 0.8F).target(0.0F).repeat(3, 0.0F);
        tween.setTriggers(8);
        tween.setListener(new TweenListener() {

            public void onEvent(int i, TweenSource source)
            {
                avatarImage.setVisible(false);
                if(hammerGroup != null)
                {
                    hammerOverlay.setVisible(false);
                    animateHammer(false);
                }
                if(buyChipsLabel != null)
                    buyChipsLabel.setText("@###lobby_buy_chips");
                BaseScreen.tweenManager.killTarget(avatarImage);
            }
        });
        tween.start(tweenManager);
        // The avatar becomes visible only when the session enables the buy-chips animation.
        // Otherwise the tween runs on a hidden image.
        if(GlobalData.getInstance() != null)
        {
            AbFeatures feat = GlobalData.getInstance().getSessionData();
            if(feat != null && feat.isBuyChipsAnimationEnabled())
                avatarImage.setVisible(true);
        }
    }

    private void handleTournamentList(EarnChipsResponse p3, List friendCount) {
   }

    /**
     * activePanel starts as null, so it must be assigned before this is called.
     */
    private void refreshGame() {
        activePanel.showSheens();
    }

    /**
     * A new popup is created on each call, and the field keeps the latest one for
     * handleInviteResponse.
     */
    private void showInviteCodePopup()
    {
        enterCodePopup = new EnterCodePopup(skin, lastEventId);
        enterCodePopup.showPopup(true, false);
        stage.addActor(enterCodePopup);
        enterCodePopup.setListener(this);

    }

    /**
     * The bankroll group is hidden when the count is 0, or when it is 2 and bankroll is disabled.
     * For example, 2 with bankroll disabled becomes 1, and every other value becomes 3.
     */
    private void updateRewardPanel()
    {
        if((avatarCount == 0) || (avatarCount == 2 && !GlobalData.getInstance().isBankRollEnabled()))
        {
            if(bankRollGroup != null)
                bankRollGroup.setVisible(false);
        }
        if(avatarCount == 2 && !GlobalData.getInstance().isBankRollEnabled())
            avatarCount = 1;
        else
            avatarCount = 3;
    }

    private void showWinnerDialog(FriendsLeaderBoardResponse resp)
    {
        BasePopup dialog = new LeaderboardPopup(skin, resp, eventTime);
        dialog.showPopup(true, true);
        stage.addActor(dialog);
        dialog.setListener(this);
        dialog.animateIn(tweenManager);
    }

    private void updateCodeEntry(Map p3)
    {
        if(referralPopup == null)
            showEventPopup(ReferralPopup.Mode.ENTER_CODE);
        referralPopup.setData(p3);


    }

    /**
     * Stops the nudge only while it has a running tween. The colour is reset to opaque white
     * before the tween is killed, because a fade cut off midway would leave the image partly
     * transparent the next time it is shown.
     */
    private void hideCollectibleNudge()
    {
        if(nudgeImage != null && tweenManager != null && tweenManager.containsTarget(nudgeImage))
        {
            nudgeImage.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            tweenManager.killTarget(nudgeImage);
            nudgeImage.setVisible(false);
        }
    }

    /**
     * Takes ownership of the pixmap and disposes it in every case, even when there is no banner to
     * receive it. The Texture has already copied the pixels by then, so disposing afterwards does
     * not affect the banner.
     */
    private void setPromoTexture(final Pixmap pixmap)
    {
        // The tween animates a fresh Image that is never added to the stage, so nothing visible
        // moves. It only acts as a delay before the listener swaps the banner texture.
        Image image = new Image();
        TweenAnimation tween = TweenAnimation.create(image, 2, 0.2F);
        tween.setTriggers(4);
        tween.setListener(new TweenListener() {

            public void onEvent(int i, TweenSource source)
            {
                if(promoBanner != null)
                    promoBanner.setTexture(new TextureRegion(new Texture(pixmap)));
                if(pixmap != null)
                    pixmap.dispose();
            }
        });
        tween.start(tweenManager);
    }

    /**
     * Any open VIP store view is closed before it is replaced. The "skuDetails" dispatch here
     * carries this deal's SKU as the only item, under the "viddealpayment" key.
     */
    private void showPaymentDialog(VipPlayerDealResponse resp, String type)
    {
        if(vipStoreView != null)
        {
            vipStoreView.close();
        }
        vipStoreView = new VipStoreView(skin,pendingCount,type);
        stage.addActor(vipStoreView);
        vipStoreView.prepare();
        vipStoreView.setDeal(resp,type);
        vipStoreView.showPopup(true, false);
        vipStoreView.animateIn(tweenManager);
        vipStoreView.setListener(this);
        List<String> v = new ArrayList<>();
        Map<String, Object> v1 = new HashMap<String, Object>();
        v.add("" + resp.getSkuId());
        GlobalData.getInstance().setItemListAlt(v);
        v1.put("viddealpayment", null);
        Network.dispatcher.dispatch("skuDetails", v1);
        vipStoreView.setListener(new BasePopup.PopupListener(){
            @Override
            public void onShow(){
            }
            @Override
            public void onHide(){
            }
            @Override
            public void dismiss()
            {
                activePanel.refresh();
            }
        });
    }

    /**
     * With the friends infrastructure enabled, the caller's event type is overridden with 7.
     */
    private void sendSocketMessage(int eventType)
    {
        if(FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
            eventType = 7;
        }
        EarnChipsRequest req = new EarnChipsRequest(-1L, lastEventId, eventType, 1);
        Network.dispatcher.dispatch("SENDSOCKETMESSAGE", req);
    }

    /**
     * This owns the pixmap and disposes it after the texture is made, even when no lottery popup
     * exists.
     */
    private void setTournamentImage(Pixmap pixmap1)
    {
        if(lotteryPopup != null)
            lotteryPopup.setBannerTexture(new TextureRegion(new Texture(pixmap1)));
        if(pixmap1 != null)
            pixmap1.dispose();

    }

    /**
     * The map must hold a VipShopResponse under "keyPaymentShopResponse" and a PaymentWall under
     * "keyPaymentWallAd". The wall is shown through the SDK only when the SDK is ready and the
     * wall is non-null.
     */
    private void showVipStore(Map resp, String type)
    {
        if(vipStoreView != null)
        {
            vipStoreView.close();
        }
        VipShopResponse shopResponse = (VipShopResponse) resp.get("keyPaymentShopResponse");
        PaymentWall paymentWall = (PaymentWall) resp.get("keyPaymentWallAd");
        GameState.logDebug("LobbyScreen : vipStoreWindow : vipShopResponse = " + shopResponse);
        vipStoreView = new VipStoreView(skin,GlobalData.getInstance().getIndex(),type);
        stage.addActor(vipStoreView);
        vipStoreView.prepare();
        vipStoreView.setShop(shopResponse,paymentWall,type);
        vipStoreView.showPopup(true, false);
        vipStoreView.animateIn(tweenManager);

        if (DormeVoGameApi.getInstance().isSdkReady() && paymentWall!=null) {
            DormeVoGameApi.getInstance().showPaymentWall(
                    paymentWall, "StoreInLobby");
        }
        vipStoreView.setListener(this);

        HashMap<String, String> map = new HashMap<String, String>();
        HashMap<String, String> v = new HashMap<String, String>();
        v.put("st1", "VIP");
        v.put("st2", "store");
        v.put("st3", GlobalData.getInstance().getVipLevelName());
        v.put("n", "VIPStoreLoaded");
        TrackingUtility.sendMap(v);
     }

    private void sendScratchCardRequest()
    {
         // This uses the same 1-based index as showScratchCardPurchase. The raw index is sent as
         // well, not the list position.
         ScratchCardDetail det = GlobalData.getInstance().getScratchCardStore().getCards().get(GlobalData.getInstance().getScratchCardIndex()-1);
         ScratchCardRequest req = new ScratchCardRequest(-1L, GlobalData.getInstance().getUserId(), det.getCardId(),det.getSkusid(),false,1, GlobalData.getInstance().getScratchCardIndex());
         MessageHandler.peekInstance().sendMessage(req);
   }

    private void updateTournamentInfo(LotteryCount p3)
    {
     if(lotteryPopup != null)
         lotteryPopup.setTicketCount(p3);
    }

    /**
     * When scratch cards are disabled, this does nothing.
     */
    private void sendDailyClaim()
    {
        if(GlobalData.getInstance().getSessionData() == null || GlobalData.getInstance().getSessionData().isScratchCardEnabled() == false)
            return;
        ScratchCardStoreRequest req = new ScratchCardStoreRequest(-1L, GlobalData.getInstance().getUserId(), true);
        MessageHandler.peekInstance().sendMessage(req);

    }

    /**
     * This needs loyalty enabled and loyalty details present. The popup appears only when the club
     * id stored for this user differs from the current one, and not while an earlier popup is
     * still attached. It goes into bottomGroup rather than the stage.
     */
    private void showClubInvite(LoyaltyIntroPopup p3)
    {
        if(!GlobalData.getInstance().isLoyaltyEnabled())
            return;
        int prevClub = PreferenceStore.getInt("ly_club_id" + GlobalData.getInstance().getUserId());
        PlayerLoyaltyPointsDetails info = GlobalData.getInstance().getLoyaltyDetails();
        if((info != null) && (prevClub != info.getClubId()))
        {
            if((loyaltyClubPopup != null) && (loyaltyClubPopup.hasParent()))
                return;
            loyaltyClubPopup = new LoyaltyClubPopup(skin, p3);
            loyaltyClubPopup.showPopup(false, false);
            bottomGroup.addActor(loyaltyClubPopup);
            loyaltyClubPopup.setListener(this);
            loyaltyClubPopup.animateIn(tweenManager);
        }
    }

}
