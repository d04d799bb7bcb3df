package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.message.InviteMsgDet;
import app.message.TippingDealerResponse;
import app.message.AddFriendNujShown;
import app.message.CcdChangeCardBtnClickRequest;
import app.messaging2.AnimatedImage;
import app.messaging2.CountingButton;
import app.messaging2.CountingLabel;
import app.messaging2.TintableGroup;
import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.core.GlobalData;
import app.core.Analytics;
import app.config.GameConfig;
import app.controller.GameScreenController;
import app.lucky7.ui.GameMessageRouter;
import app.lucky7.ui.Lucky7Manager;
import app.variation.ui.GameOverlay;
import app.messaging.MessageHandler;
import app.friends.FriendHandHint;
import app.friends.FriendsInfraManager;
import app.friends.Tooltip;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;

public class PlayerView extends TintableGroup {
    /**
     * Indexed by winRankIndex in the SIDESHOWWIN and WINNERWITHOPEN branches of setState, so valid
     * indexes are 0 to 6. Index 0 is an empty string, which showMessage treats as a request to
     * hide the rank banner, so a rank of 0 shows nothing instead of an empty strip.
     */
    public static String[] WINNER_RANK_KEYS = {"","@###winner_rank_trio", "@###winner_rank_purerun", "@###winner_rank_normalrun", "@###winner_rank_color", "@###winner_rank_pair", "@###winner_rank_highcard"};
    /**
     * Start delay of the pot fly-in tweens in animatePotChips, paired with DURATION_SECONDS as
     * their length. With 1.8 and 1 the chips land 2.8 s after the call, wait 1 s more, then drift
     * and fade over another second, so the whole pot display lasts about 4.8 s.
     */
    public static float DELAY_SECONDS = 1.8f;
    public static float DURATION_SECONDS = 1f;
    /**
     * Set through setWinRankIndex and read when setState runs a winner or side-show-win case, so
     * it must be set before changeState is called for that state.
     */
    private int winRankIndex;
    /**
     * Empty Image used only as a tween target so hideSmiley can run a timer; showSmiley kills its
     * tweens before replacing it.
     */
    Image hideImage;
    ParticleEffect particleEffect;
    AnimatedImage smileyActor;
    /**
     * Gates only the drawing in draw(); the effect is updated every frame regardless. showWinner
     * turns it on after a non-jackpot win pulse completes, and resetParticles or any setState to a
     * state other than the two winner-with states turns it off.
     */
    boolean particlesActive;

    Group smileyGroup;
    /**
     * Written only by storeState. Because changeState calls setState before storeState,
     * comparisons against getState() inside setState read the state being left; calling setState
     * directly leaves this field unchanged.
     */
    PlayerState state;
    /**
     * Created once by showChangeCardButton and not reset in this class, so later calls to that
     * method return at once. While it is visible, layoutBetButton lifts seat 2's bet badge 30 px
     * higher.
     */
    public Group changeCardGroup;
    private OnCompleteListener listener;
    LocalizedButton changeCardButton;
    /**
     * Zeroed by setState for every state except WINNERWITHOPEN and WINNERWITHCLOSE; showWinner
     * turns it into the string handed to animatePotChips.
     */
    long jackpotAmount;
    public Group bestHandGroup;
    Image stripImage;
    /**
     * Holds the endless timeline from animateMyCard so stopCardTweens can kill it; each
     * animateMyCard call replaces it after killing the previous one.
     */
    Timeline cardAnimation;
    private Image playerImage;
    /**
     * Shown on the pot badge in place of the passed amount in the jackpot branch of
     * animatePotChips, using the same length-based formatting.
     */
    long chipsWon;
    /**
     * Drives the second pot group, potGroupB: a value above zero is shown and animated, and as
     * that group's fade starts the value is posted with JACKPOTPASS and set to -1, so later pot
     * animations skip it.
     */
    long potPassAmount;

    private Group baseLayer;
    private Group turnLayer;
    private Group chipsLayer;
    private Group cardsLayer;
    private Group faceCardsLayer;
    private Group overlayLayer;
    private Group winLayer;
    private Group avatarGroup;
    private Group effectsLayer;
    private Tooltip tooltip;
    private FriendHandHint nujBanner;
    /**
     * Zeroed by setState for every state except the two winner-with states. When non-zero it is
     * counted into the chip label at the moment the pot fade starts in animatePotChips.
     */
    private long winAmount;
    Image chatFadeImage;
    /**
     * Groups handed in through setGroups; this class never adds to them, it only empties them in
     * clearGroups.
     */
    Group tableGroupA;

    /**
     * Reset to 0 by setState unless the state being left was BLIND, SEEN or OPENCARDS; animatePot
     * counts it into the chip label when the pot fade starts.
     */
    private long tipAmount;
    Group tableGroupB;
    boolean highlighted = false;
    /**
     * Makes seat 2's OPENCARDS flip play once per hand; resetForNewHand clears it.
     */
    private boolean cardsOpened = false;
    /**
     * Created lazily by playHandEffect and reused on later calls; clearEffects detaches both from
     * the win layer.
     */
    private Image handStarEffect = null;
    private Image handBlueEffect = null;


    /**
     * Shared by the first change-card button and every replacement built in
     * refreshChangeCardButton. A click plays a sound and sends a change-card request built from
     * the table id and GlobalData's player id through the message handler's SENDSOCKETMESSAGE
     * event; it does not use this seat's index.
     */
    ClickListener changeCardClick = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            long tableID = GlobalData.getInstance().getTableInfo().getTableId();
            long channelID = GlobalData.getInstance().getPlayerId();
            CcdChangeCardBtnClickRequest ccdChangeCardBtnClickRequest = new CcdChangeCardBtnClickRequest(tableID, channelID);
            TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", ccdChangeCardBtnClickRequest);
        }
    };
    /**
     * Tween target used only as a timer by showMessage; killing its tweens cancels a pending
     * auto-hide of the rank banner.
     */
    Image messageTimer;
    public Image placeholderImage;
    /**
     * Tween target for the timer in showWinAnimation; it is never added to the stage or drawn.
     */
    Image fadeTarget;
    /**
     * Fixed at construction and expected to be 0 to 4. Seats 0 and 1 put the bet badge left of
     * their cards, seats 3 and 4 to the right, and seat 2 gets the larger cards and the
     * interactive controls.
     */
    int seatIndex;
    private Image profileBg;
    Image glowCards;
    private Image profileGlow;
    /**
     * Parallel to cards: each face card takes the size and position of the back with the same
     * index, and most card logic swaps visibility or scale between the two of a pair.
     */
    private Image[] cardBacks;
    private CardView[] cards;
    private Image dealerIcon;
    private Image senderIcon;
    Image chatMuteIcon;
    private CountingLabel chipsLabel;
    private Image noChipsImage;
    private Image chipIcon;
    private IconLabel nameLabel;
    Label statusLabel;
    Label seatLabel;
    private IconLabel betLabel;
    private BetAmountLabel betButton;
    private BetAmountLabel potButton;
    /**
     * Null unless the tipping flag from getAbFeatures() was on at construction. showTipping uses
     * it without a null check, so it must only be called when that flag is on.
     */
    private TipBox tippingIcon;
    private TextLabel seenLabel;
    Image loaderImage;
    private TextLabel seeButton;
    private TextLabel myPackLabel;
    /**
     * potGroup holds this button with the chip image stacked above it and carries the main pot
     * amount; potGroupB is the same pair for the pass amount. Both start hidden and are shown by
     * the START callback of their fly-in tweens.
     */
    TextButton potChipsButton;
    Image potChipsImage;
    public Group potGroup;

    TextButton potChipsButtonB;
    Image potChipsImageB;
    public Group potGroupB;
    private Group chatGroup;
    private Image chatBubble;
    private IconLabel chatLabel;
    private Label chatLabelPlain;
    private Image sunEffect;


    TextLabel winLabel;
    Group winTypeGroup;
    IconLabel winTypeLabel;
    Image winTypeBg;


    /**
     * Must run after construction and before showTooltip, which uses the tooltip without a null
     * check. Seats 0 to 2 anchor it 25 px in from the profile's left edge, seats 3 and 4 at 18 px
     * in from its right edge, both 52 px above the profile background's y. The anchor is converted
     * to stage coordinates because the tooltip is added to the stage, not to this group, so this
     * view's scale and fade do not apply to it.
     */
    public void attachTooltip(final Stage stage) {
        tooltip = new Tooltip(GamePlayScreen.tableSkin, this);
        if (seatIndex <= 2) {
            tooltip.show(false, localToStageCoordinates(new Vector2(25, profileBg.getY() + 52)));
        } else {
            tooltip.show(true, localToStageCoordinates(new Vector2(profileBg.getWidth() - 18, profileBg.getY() + 52)));
        }
        stage.addActor(tooltip);
        tooltip.setVisible(false);
    }

    /**
     * Sizes potGroup to the packed button forced to 20 px high, centres the 40-px chip image on
     * top of it, then centres the group over the chip label and sets it just above the label. For
     * a button that packs to 60 px wide: group 60x20, image at x 10, y 20.
     */
    public void setPotChipsText(String text) {
        potChipsButton.setText(text);
        potChipsButton.pack();
        potChipsButton.setHeight(20);
        potGroup.setSize(potChipsButton.getWidth(), potChipsButton.getHeight());
        potChipsImage.setPosition(potGroup.getWidth() / 2 - potChipsImage.getWidth() / 2, potChipsButton.getHeight());
        potGroup.setPosition((chipsLabel.getX() + chipsLabel.getWidth() / 2 - potGroup.getWidth() / 2), (chipsLabel.getY() + chipsLabel.getHeight()) );
    }

    /**
     * Builds the seat in dependency order: layers first, then the cards, because the see button,
     * seen label, pack label, glow and seat-2 bet label all take their positions from
     * cardBacks[1]. It ends hidden in state LEFT, with particles, the avatar click area and the
     * NUJ banner set up last.
     */
    public PlayerView(int index) {
        // Must come first, since every actor created below is added to one of the layers it
        // builds.
        initLayers();

        messageTimer = new Image();
        placeholderImage = new Image();
        fadeTarget = new Image();
        seatIndex = index;

        profileBg = new Image(GamePlayScreen.tableSkin.getDrawable("profile_bg"));
        profileBg.setSize(109, 164);
        // The 109x164 size feeds every getWidth()/getHeight() fraction used for layout below.
        setSize(109, 164);

        baseLayer.addActor(profileBg);
        glowCards = new Image(GamePlayScreen.tableSkin.getDrawable("glowbgforcards"));
        profileGlow = new Image(GamePlayScreen.tableSkin.getDrawable("fi_profile_glow"));
        profileGlow.setSize(99.66f, 147.84001f);
        profileGlow.setPosition(4, 10);
        baseLayer.addActor(profileGlow);
        profileGlow.setVisible(false);
        // Seat 2's glow is about 1.44 times the other seats' (144.4 against 100.32 wide), while
        // its cards are 1.5 times larger (48x69 against 32x46).
        if (getSeatIndex() == 2) {
            glowCards.setSize(144.4f, 98.799995f);
        } else {
            glowCards.setSize(100.32001f, 68.64f);
        }
        cardsLayer.addActor(glowCards);

        cardBacks = new Image[3];
        cards = new CardView[3];
        for (int j = 0; j < cardBacks.length; j++) {
            cardBacks[j] = new Image(GamePlayScreen.tableSkin.getDrawable("cardback"));
            cards[j] = new CardView(index, GamePlayScreen.drawCard(), null, false);

            // Other seats: 32x46 cards from x 15.6 (109/7), 21.3 px apart, hanging below the
            // profile at y -35.1 (-46 + 164/15). Seat 2: 48x69 cards right of the profile from x
            // 103.6 (109 - 5.45), 32 px apart, at y 20.2 (82 - 34.5 - 27.3). setCardPosition later
            // re-places them with slightly wider spacing.
            if (index != 2){
                cardBacks[j].setSize(32, 46);
                cardBacks[j].setPosition((getWidth() / 7) + ((2 * cardBacks[j].getWidth() * j) / 3),
                        (-cardBacks[j].getHeight()) + (getHeight() / 15));
            }
            else {
                cardBacks[j].setSize(48, 69);
                cardBacks[j].setPosition(((getWidth()) + (2 * cardBacks[j].getWidth() * j) / 3) - (getWidth() / 20),
                        getHeight() / 2 - cardBacks[j].getHeight() / 2 - (getHeight() / 6));
            }

            cards[j].setSize(cardBacks[j].getWidth(), cardBacks[j].getHeight());
            cards[j].setPosition(cardBacks[j].getX(), cardBacks[j].getY());
            // Centred origins make scale and rotation on each card pivot about its middle, which
            // the per-card tweens rely on.
            cardBacks[j].setOrigin(cardBacks[j].getWidth() / 2, cardBacks[j].getHeight() / 2);
            cards[j].setOrigin(cards[j].getWidth() / 2, cards[j].getHeight() / 2);
            cardsLayer.addActor(cardBacks[j]);
            faceCardsLayer.addActor(cards[j]);
        }
        // Centres the glow on the middle card, nudged right by a fraction of its own width:
        // 144.4/40 is about 3.6 px for seat 2, 100.32/25 about 4.0 px for the others.
        if(getSeatIndex() == 2){
            glowCards.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (glowCards.getWidth() / 2) + glowCards.getWidth() / 40f,
                    cardBacks[1].getY() + (cardBacks[1].getHeight() / 2) - (glowCards.getHeight() / 2));
        }else {
            glowCards.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (glowCards.getWidth() / 2) + glowCards.getWidth() / 25f,
                    cardBacks[1].getY() + (cardBacks[1].getHeight() / 2) - (glowCards.getHeight() / 2));
        }
        dealerIcon = new Image(GamePlayScreen.tableSkin.getDrawable("dealer_icon"));
        dealerIcon.setSize(32, 32);
        // Top-right corner, lowered by an eighth of the height: x 77 (109 - 32), y 111.5 (164 - 32
        // - 20.5).
        dealerIcon.setPosition(getWidth() - dealerIcon.getWidth(), (getHeight() - dealerIcon.getHeight()) - (getHeight() / 8));

        senderIcon = new Image(GamePlayScreen.tableSkin.getDrawable("fi_friend_icon_Profile"));
        senderIcon.setSize(34.32f, 34.32f);
        senderIcon.setOrigin(senderIcon.getWidth() / 2f, senderIcon.getHeight() / 2f);

        // Seat 2 opens the friends tab on its received-requests view; any other seat posts
        // PLAYERCLICKED with its seat index to the current screen. Either branch hides the icon
        // and sends a click event tagged with the table template id and GlobalData's offset.
        senderIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (index == 2) {
                    FriendsInfraManager.getInstance().openFriendsInfraTab("navRequests", "viewReceived", false);
                    showFriendIcon(false, false);
                    Map<String, String> trackMap = new HashMap<>();
                    trackMap.put("st1", GlobalData.getInstance().getTableInfo().getTemplateId() + "_" + GlobalData.getInstance().getOffset());
                    trackMap.put("n", "OnGameTableSelfRequestsIconClicked");
                    TrackingUtility.sendMap(trackMap);
                } else {
                    GlobalData.getInstance().getCurrentScreen().postMessage("PLAYERCLICKED", index);
                    showFriendIcon(false, false);
                    Map<String, String> trackMap = new HashMap<>();
                    trackMap.put("st1", GlobalData.getInstance().getTableInfo().getTemplateId() + "_" + GlobalData.getInstance().getOffset());
                    trackMap.put("n", "OnGameTableSenderIconClicked");
                    TrackingUtility.sendMap(trackMap);
                }
                showFriendIcon(false, false);
            }
        });

        // Seat 2: top-left, lowered by an eighth of the height. Seats 0 and 1: left edge at a
        // third of the height (54.7). Seats 3 and 4: right edge at the same height.
        if (index == 2) {
            senderIcon.setPosition(0, getHeight() - senderIcon.getHeight() - (getHeight() / 8));
        } else if (index < 2) {
            senderIcon.setPosition(0, getHeight()/ 3);
        } else {
            senderIcon.setPosition(getWidth() - senderIcon.getWidth(), getHeight() / 3);
        }

        chatMuteIcon = new Image(GamePlayScreen.tableSkin.getDrawable("chat_mute_icon_on_profile"));
        chatMuteIcon.setSize(32.34f, 31.02f);
        chatMuteIcon.setPosition(5, getHeight() - 55);
        chipsLayer.addActor(chatMuteIcon);
        chatMuteIcon.setVisible(false);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
        Label.LabelStyle labelStyle_YEllow = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.YELLOW);
        // The chip counter is placed with setAnchor, not setPosition: the pot and tip badges are
        // placed from getAnchorX/getAnchorY, while potGroup and the inactive-pot reset use
        // getX/getY. Anchor here is x 58.1 (54.5 + 3.6), y 27.3.
        chipsLabel = new CountingLabel("0,0,000", labelStyle_YEllow);
        chipsLabel.pack();

        chipsLabel.setAnchor(getWidth() / 2 + (getWidth() / 30), getHeight() / 6);
        chipsLabel.setName("playerChips");

        // Shown instead of the chip counter by showChipsFallback, at the same height band.
        noChipsImage = new Image(GamePlayScreen.tableSkin.getDrawable("player_prof_nochips"));
        noChipsImage.setSize(86, 24);
        noChipsImage.setPosition(getWidth() / 2 - noChipsImage.getWidth() / 2 - (getWidth() / 40),
                getHeight() / 6.5f - noChipsImage.getHeight() / 2);
        noChipsImage.setVisible(false);
        baseLayer.addActor(noChipsImage);
        chipIcon = new Image(GamePlayScreen.tableSkin.getDrawable("chip_red"));
        chipIcon.setSize(24, 22);
        chipIcon.setPosition(getWidth() / 12, getHeight() / 6);
        baseLayer.addActor(chipIcon);


        Label.LabelStyle labelStyle_Name = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), labelStyle.fontColor);
        nameLabel = new IconLabel("", labelStyle_Name);
        nameLabel.setName("PlayerName");
        nameLabel.setForceLabel(true);
        nameLabel.setFontSize(19);
        nameLabel.pack();
        nameLabel.setPosition((getWidth() / 2) - (nameLabel.getWidth() / 2) + (getWidth() / 30),
                (getHeight() - nameLabel.getHeight()) - (getHeight() / 6) - (nameLabel.getHeight() / 2));
        nameLabel.setOffset(0, -8);
        baseLayer.addActor(nameLabel);
        nameLabel.setSubtitle("DroidSansFallback.ttf");
        // Six spaces give the name label a packed size and a position before a real name arrives;
        // setPlayerName keeps them, being under the 8-character limit.
        setPlayerName("      ");

        statusLabel = new Label("", labelStyle_YEllow);
        statusLabel.setName("p_text");
        statusLabel.setTouchable(Touchable.disabled);
        seatLabel = new Label("" + index, labelStyle_YEllow);
        chipsLayer.addActor(dealerIcon);
        chipsLayer.addActor(senderIcon);
        senderIcon.setVisible(false);
        Label.LabelStyle betStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), labelStyle.fontColor);

        betLabel = new IconLabel("", betStyle);
        betLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        betLabel.pack();

        // These label positions hold only until setBetLabelText("") below calls layoutBetButton,
        // which re-places the label beside the bet badge for every seat.
        switch (seatIndex) {
            case 0:
            case 1:
                betLabel.setPosition(-betLabel.getWidth(), 0);
                break;

            case 3:
            case 4:
                betLabel.setPosition((getWidth()) + 20, 0);
                break;
            case 2:
                betLabel.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (betLabel.getWidth() / 2),
                        cardBacks[1].getY() + (cardBacks[1].getHeight()) + (betLabel.getHeight()));
                break;
        }
        betLabel.setName("static_betText");
        overlayLayer.addActor(betLabel);
        baseLayer.addActor(chipsLabel);
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(null, null, null, GamePlayScreen.fontBold.getFont());
        textButtonStyle.fontColor = Color.valueOf("fca600");
        CountingButton countingButtonBet = new CountingButton("", textButtonStyle);
        betButton = new BetAmountLabel(countingButtonBet, new Image(GamePlayScreen.tableSkin.getDrawable("betbg")));
        CountingButton countingButtonPot = new CountingButton("", textButtonStyle);
        potButton = new BetAmountLabel(countingButtonPot, new Image(GamePlayScreen.tableSkin.getDrawable("betbg")));

        // Checked once here; without the flag tippingIcon stays null and is never added to the
        // overlay.
        if (GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isTippingDealerEnabled()) {
            tippingIcon = new TipBox(new Image(GamePlayScreen.tableSkin.getDrawable("tippingblue")));
        }
        // Must come after betButton is created, since layoutBetButton positions both betButton and
        // betLabel from it.
        setBetLabelText("");

        // Centred on the middle card 3 px to the right and added to the face-card layer for every
        // seat; setSeenVisible controls it.
        seenLabel = new TextLabel(GamePlayScreen.tableSkin.getDrawable("seen_popup" + GameHelper.languageSuffix));
        seenLabel.setSize(55, 24);
        seenLabel.setSourceText("Seen_text");
        seenLabel.setAlign(GameConfig.STATE_8);
        seenLabel.setFontSize(25);
        seenLabel.setTag("Roboto-Medium_" + 0 + ".ttf");
        seenLabel.setText("@###Seen_text");
        seenLabel.setOffset(0, 1);
        seenLabel.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (seenLabel.getWidth() / 2) + 3,
                cardBacks[1].getY() + (cardBacks[1].getHeight() / 2) - (seenLabel.getHeight() / 2));
        seenLabel.setOrigin(seenLabel.getWidth() / 2, seenLabel.getHeight() / 2);
        faceCardsLayer.addActor(seenLabel);
        // The spinner and the See button are only added to the layer for seat 2, so other seats
        // never show them even though both are built; the spinner is centred on the button.
        loaderImage = new Image(GamePlayScreen.tableSkin.getDrawable("roundloader"));
        loaderImage.setSize(35.2f, 35.2f);
        loaderImage.setOrigin(loaderImage.getWidth() / 2, loaderImage.getHeight() / 2);
        seeButton = new TextLabel(GamePlayScreen.tableSkin.getDrawable("see_btn" + GameHelper.languageSuffix));
        seeButton.setSize(86, 38);

        seeButton.setAlign(GameConfig.STATE_7);
        seeButton.setName("see");
        seeButton.setFontSize(28);
        seeButton.setTag("Roboto-Medium_" + 0 + ".ttf");
        seeButton.setText("@###Seetext");
        seeButton.setOffset(11, 3);
        seeButton.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (seeButton.getWidth() / 2),
                cardBacks[1].getY() + (cardBacks[1].getHeight() / 2) - (seeButton.getHeight() / 2));
        if (index == 2) {
            faceCardsLayer.addActor(loaderImage);
            faceCardsLayer.addActor(seeButton);
        }
        loaderImage.setPosition(seeButton.getX() + seeButton.getWidth() / 2 - loaderImage.getWidth() / 2,
                seeButton.getY() + seeButton.getHeight() / 2 - loaderImage.getHeight() / 2);


        // Initial spot is the middle card's centre nudged right by a fifteenth of its width (about
        // 4.3 px); layoutMyPack re-places it for seat 2 when packing.
        myPackLabel = new TextLabel(GamePlayScreen.tableSkin.getDrawable("pack_main" + GameHelper.languageSuffix));

        myPackLabel.setText("@###pack_text");
        myPackLabel.setTag("Roboto-Medium_" + 0 + ".ttf");
        myPackLabel.setSize(65, 34);
        myPackLabel.setOffset(0, 1);
        myPackLabel.setName("mypack");
        myPackLabel.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (myPackLabel.getWidth() / 2) + (myPackLabel.getWidth() / 15),
                cardBacks[1].getY() + (cardBacks[1].getHeight() / 2) - (myPackLabel.getHeight() / 2));
        faceCardsLayer.addActor(myPackLabel);

        // Returning false from touchDown means this listener does not claim the touch, so it
        // receives no touchUp. The press dispatches seefromPlayerview to the current controller,
        // hides the button, starts the spinner (which setState stops through toggleLoader(false)
        // on the next state) and records the tap time under Analytics.EVENT_SEE_TAP.
        seeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GlobalData.getInstance().getCurrentController().dispatchAction("seefromPlayerview", null);
                setSeeButtonVisible(false);

                toggleLoader(true);
                Analytics.getInstance().setLong(Analytics.EVENT_SEE_TAP, System.currentTimeMillis());
                return false;
            }
        });

        // Offsets of the first pot-badge position from the chip label centre: seats 0 and 1 use
        // -13/12, seats 3 and 4 the bet badge width minus 3 and 10, seat 2 17/28. animatePotChips
        // and animatePot re-place the badge from the chip anchor before each use.
        int xOff, yOff;
        switch (seatIndex) {
            case 0:
            case 1:
                xOff = -13;
                yOff = 12;
                break;

            case 3:
            case 4:
                xOff = (int) betButton.getWidth() - 3;
                yOff = 10;
                break;

            default:
                xOff = 17;
                yOff = 28;
                break;
        }

        potButton.setPosition(chipsLabel.getX() + (chipsLabel.getWidth() / 2) - (potButton.getIcon().getWidth() / 2) + xOff,
                chipsLabel.getY() + (chipsLabel.getHeight() / 2) - potButton.getIcon().getHeight() + yOff);
        // One style object is shared by both pot buttons, so a change to it affects potGroup and
        // potGroupB alike.
        TextButton.TextButtonStyle potButtonStyle = new TextButton.TextButtonStyle(GamePlayScreen.tableSkin.getDrawable("betbg"), null, null,
                GamePlayScreen.fontRegular.getFont());
        potChipsButton = new TextButton("", potButtonStyle);

        potChipsImage = new Image(GamePlayScreen.atlas.createSprite("potchips", 1));
        potChipsImage.setSize(40, 36);
        potGroup = new Group();
        potGroup.addActor(potChipsImage);
        potGroup.addActor(potChipsButton);
        potGroup.setVisible(false);


        potChipsButtonB = new TextButton("", potButtonStyle);

        potChipsImageB = new Image(GamePlayScreen.atlas.createSprite("potchips", 1));
        potChipsImageB.setSize(40, 36);
        potGroupB = new Group();
        potGroupB.addActor(potChipsImageB);
        potGroupB.addActor(potChipsButtonB);
        potGroupB.setVisible(false);


        // Overlay children draw in the order added: bet badge, pot badge, tipping icon, the two
        // pot groups, then the chat bubble and, from initTooltip, the NUJ banner on top.
        overlayLayer.addActor(betButton);
        overlayLayer.addActor(potButton);
        if (tippingIcon != null) {
            overlayLayer.addActor(tippingIcon);
        }


        overlayLayer.addActor(potGroup);
        overlayLayer.addActor(potGroupB);
        switch (seatIndex) {
            case 3:
            case 2:
            case 1:
            case 0:
                betButton.positionChip(false);
                break;

            case 4:
            default:
                betButton.positionChip(false);
        }
        potButton.positionChip(false);

            // The bubble sprite is the atlas region named chatbubble whose index is the seat
            // index. Seats 0 and 4 get a 200x48 bubble, the rest 185x59, and the group takes the
            // bubble's size; showChat("") then starts it hidden.
            chatGroup = new Group();
            chatBubble = new Image(GamePlayScreen.atlas.createSprite("chatbubble", index));
            chatBubble.setName("chat_bubble");
            if (index == 0 || index == 4) {
                chatBubble.setSize(200, 48);
            } else {
                chatBubble.setSize(185, 59);
            }
            Label.LabelStyle chatStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), labelStyle.fontColor);
            chatLabel = new IconLabel("", chatStyle);
            chatLabel.setName("chat_txt");
            chatLabel.setOffset(0, 3);

            chatLabelPlain = new Label("", chatStyle);
            chatLabelPlain.setName("chat_txt");

            chatGroup.addActor(chatBubble);
            chatGroup.addActor(chatLabel);
            chatGroup.addActor(chatLabelPlain);
            chatGroup.setSize(chatBubble.getWidth(), chatBubble.getHeight());
            showChat("", false, false);

           // Worked positions: seat 0 at (-193.5, 12), left of the profile; seat 1 at (3.6, 96.4);
           // seat 2 at (0.9, 146.4); seat 3 at (-24.1, 146.4); seat 4 at (109, 82), right of the
           // profile.
           if (index == 0) {
            chatGroup.setPosition((-getWidth()) - (getWidth() / 2) - (30), getHeight() / 2 - (70));
        } else if (index == 1) {
            chatGroup.setPosition(getWidth() / 8 - (15) + (5), getHeight()  / 10+ 130 - (50));
        }else if (index == 2) {
            chatGroup.setPosition(getWidth() / 10 - (10), (getHeight() / 10 + 130));
        }  else if (index == 3) {
            chatGroup.setPosition((getWidth() / 10) -  (35), (getHeight() / 10 + 130));
        } else if (index == 4) {
           chatGroup.setPosition((getWidth()), getHeight() / 2 );
        }

        overlayLayer.addActor(chatGroup);
        // 288.9 px square centred on the profile, moved right by a twelfth of the width (9.1) and
        // down by a tenth of the height (16.4); it lives in the bottom layer, behind the profile.
        sunEffect = new Image(GamePlayScreen.tableSkin.getDrawable("sun_effects"));
        sunEffect.setSize(288.9f, 288.9f);
        sunEffect.setOrigin(sunEffect.getWidth() / 2, sunEffect.getHeight() / 2);
        sunEffect.setPosition((getWidth() / 2) - (sunEffect.getWidth() / 2) + (getWidth() / 12), (getHeight() / 2) - (sunEffect.getHeight() / 2) - (getHeight() / 10));
        effectsLayer.addActor(sunEffect);
        sunEffect.setVisible(false);
        // x works out to 26.7 (54.5 - 30.5 + 2.7) and y to getY() plus 43.2, taken from this
        // view's position at construction time. setupPlayerClick copies this position, so it has
        // to run afterwards.
        avatarGroup.setPosition(getWidth() / 2 - (avatarGroup.getWidth() / 2) + (getWidth() / 40), getY() + (getHeight() / 3.8f));
        winLabel = new TextLabel();
        winLabel.setText("@###win_txt");
        winLabel.setSize(150, 36);
        // Shrinks the 150x36 label to 108x25.9 before it is placed at the top of the profile.
        winLabel.setSize(winLabel.getWidth() * 0.72f, winLabel.getHeight() * 0.72f);
        winLabel.setPosition(1, 139f);
        winLabel.setOrigin(winLabel.getWidth() / 2, winLabel.getHeight() / 2);
        winLayer.addActor(winLabel);

        winTypeGroup = new Group();
        // The rank banner color is set both in the label style and through setHexColor.
        Label.LabelStyle winRankStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("cc9900"));
        winTypeLabel = new IconLabel("", winRankStyle);
        winTypeLabel.setHexColor("#cc9900");
        winTypeLabel.setFontSize(GamePlayScreen.fontRegular.getSize());
        winTypeBg = new Image(GamePlayScreen.tableSkin.getDrawable("wintypebg"));
        winTypeBg.setSize(98.25f, 22.5f);
        winTypeGroup.addActor(winTypeBg);
        winTypeGroup.addActor(winTypeLabel);
        winLayer.addActor(winTypeGroup);
        // Hidden before changeState(LEFT) so LEFT's hidePlayerView finds the view invisible and
        // skips its shrink-and-fade; LEFT still resets the hand visuals and installs the
        // silhouette avatar.
        setVisible(false);
        changeState(PlayerState.LEFT);
        initParticles();
        // Centred origin makes the shrink in hidePlayerView and the scale reset in resetPosition
        // act about the view's middle.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        setupPlayerClick();
        initTooltip();
    }

    /**
     * Any pending auto-hide is cancelled first so an older timer cannot clear this new message.
     * Null or empty text hides the rank banner; otherwise the text is set, the banner laid out
     * against the middle card, and with fadeOut a 1.5 s timer on messageTimer calls
     * showMessage("") to hide it again.
     */
    private void showMessage(String message, float delay, boolean fadeOut) {
        if (GamePlayScreen.tableTweenManager.containsTarget(messageTimer)) {
            GamePlayScreen.tableTweenManager.killTarget(messageTimer);
        }
        if (message == null || message.length() == 0) {
            winTypeGroup.setVisible(false);
        } else {
            winTypeLabel.setText(message);
            winTypeGroup.setVisible(true);
            layoutMessage();
            if (fadeOut) {
                Tween.to(messageTimer, 2, 1.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        showMessage("", 0f, false);
                    }
                }).start(GamePlayScreen.tableTweenManager);
            }
        }
    }

    /**
     * Always resets first: the win label takes the sun effect's rgb at full alpha, the sun effect
     * is hidden with its tweens killed, and the label is hidden. With show, a 2 s tween on
     * fadeTarget starting after delay passes every callback type to ResultEventListener together
     * with the jackpot and smiley flags.
     */
    private void showWinAnimation(boolean show, float delay, final boolean jackpot, final boolean fadeSmiley) {
        winLabel.setColor(sunEffect.getColor().r, sunEffect.getColor().g, sunEffect.getColor().b, 1);
        sunEffect.setVisible(false);
        hideWinEffectFallback();
        winLabel.setVisible(false);

        if (show) {
            Tween.to(fadeTarget, 1, 2.0f)
                    .target(0, 0).delay(delay).setCallbackTriggers(TweenCallback.ANY).setCallback(new ResultEventListener(this, jackpot, fadeSmiley))
                    .start(GamePlayScreen.tableTweenManager);
        }
    }

    /**
     * Children draw in the order added, so this sets the stacking: effects at the bottom, then
     * base profile, avatar, turn, chips, card backs, face cards, overlay, and the win layer on
     * top.
     */
    private void initLayers() {
        effectsLayer = new Group();
        baseLayer = new Group();

        chipsLayer = new Group();
        turnLayer = new Group();
        cardsLayer = new Group();
        faceCardsLayer = new Group();
        overlayLayer = new Group();
        winLayer = new Group();
        avatarGroup = new Group();
        // setPlayerImage sizes every avatar to this 61x61 box, and setupPlayerClick makes its
        // click area the same size.
        avatarGroup.setSize(61, 61);
        addActor(effectsLayer);
        addActor(baseLayer);
        addActor(avatarGroup);
        addActor(turnLayer);
        addActor(chipsLayer);
        addActor(cardsLayer);
        addActor(faceCardsLayer);
        addActor(overlayLayer);
        addActor(winLayer);

        turnLayer.setName("layerTurn");
    }

    /**
     * With reveal, sets the win or jackpot text, starts the pot fly-in from the jackpot amount,
     * sends JACKPOTWIN to the controller or TABLEWINANIMATION to the screen, and pulses the label.
     * The scale tween runs 0.15 s, waits 0.25 s, and returns in 0.15 s, so it completes at 0.55 s,
     * when a non-jackpot win starts the particles. The label's visibility then follows result
     * whether or not reveal was set.
     */
    final void showWinner(boolean result, boolean reveal, final boolean jackpot, final boolean fadeSmiley) {
        if (reveal) {
            if (jackpot) {
                winLabel.setText("@###jackpotwin");
            } else {
                winLabel.setText("@###win_txt");
            }

            winLabel.setRotation(0);
            // A jackpot amount of 0 becomes the string "0", which is not empty, so animatePotChips
            // still runs its full animation.
            animatePotChips("" + getJackpotAmount(), true, false, jackpot);
            if (jackpot) {
                GlobalData.getInstance().getCurrentController().dispatchAction("JACKPOTWIN",null);
            } else {
                GlobalData.getInstance().getCurrentScreen().postMessage("TABLEWINANIMATION", null);
            }
            Tween.to(winLabel, 4, 0.15f)
                    .target(360f).start(GamePlayScreen.tableTweenManager);
            Tween.to(winLabel, 3, 0.15f)
                    .target(1.3f, 1.3f).repeatYoyo(1, 0.25f)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            if (!jackpot) {
                                particlesActive = true;
                                particleEffect.start();
                            }
                        }
                    }).start(GamePlayScreen.tableTweenManager);

        }


        winLabel.setVisible(result);

        // Needs the feature flag on and a sidebar button that exists and is not broken. The 3.5 s
        // timer runs on a throwaway Image, and the callback reads the button again at that moment,
        // only acting when the current controller is a GameScreenController.
        if (GlobalData.getInstance().getAbFeatures().isShowDownBonusEnabled() && GlobalData.getInstance().getSdButton() != null && !GlobalData.getInstance().getSdButton().isBroken()) {
            // Refresh the side-show button once the win animation has played out.
            final Image dummyImage = new Image();
            Tween.to(dummyImage, 5, 3.5f).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    if (GlobalData.getInstance().getCurrentController() instanceof GameScreenController) {
                        GameScreenController gameController = (GameScreenController) GlobalData.getInstance().getCurrentController();
                        if (null != gameController && GlobalData.getInstance().getSdButton()!=null) {
                            gameController.updateSdBtnAfterWin(GlobalData.getInstance().getSdButton().getCntLeft());
                        }
                    }
                }
            }).start(GamePlayScreen.tableTweenManager);
        }
    }

    /**
     * The wait is two full loops of the smiley animation, each frame lasting the 0.05 s used in
     * showSmiley: a 20-frame smiley waits 2 s. Then a type-5 tween to 0 and a type-3 tween to 0.5
     * run together for 1 s, and the end of the second removes the actors that the fields hold at
     * that moment.
     */
    private void hideSmiley() {
        float loopDuration = smileyActor.getDrawable().getFrameCount() * 0.05f;
        Tween.to(hideImage, 2, loopDuration * 2).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(smileyGroup, 5, 1).target(0).setCallbackTriggers(TweenCallback.ANY).start(GamePlayScreen.tableTweenManager);
                Tween.to(smileyGroup, 3, 1)
                        .target(0.5f, 0.5f).setCallbackTriggers(TweenCallback.END)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                removeActor(smileyActor);
                                removeActor(smileyGroup);
                            }
                        }).start(GamePlayScreen.tableTweenManager);
            }
        }).target(0, 0).start(GamePlayScreen.tableTweenManager);
    }

    /**
     * Pulses the three face cards right to left after the pause. Card 2 ends at 0.825 s (0.33 +
     * 0.165 + 0.33), card 1 at 0.9075 s, card 0 at 0.99 s, so the returned openCardsDuration +
     * 1.32 falls 0.33 s after the last pulse and callers use it as the delay for rank text, glow
     * and win effects.
     */
    private float flipCards(float openCardsDuration) {
        Timeline.createSequence().pushPause(openCardsDuration).push(
                Timeline.createParallel().
                        push(Tween.to(cards[2], 3, 0.33f).target(1.2f, 1.2f).repeatYoyo(1, 0.165f))
                        .push(Tween.to(cards[1], 3, 0.33f).target(1.2f, 1.2f).repeatYoyo(1, 0.0825f).delay(0.165f))
                        .push(Tween.to(cards[0], 3, 0.33f).target(1.2f, 1.2f).repeatYoyo(1, 0f).delay(0.33f))
        ).setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // On completion every card is reset to its laid-out position and full
                        // scale, then each joker card not yet converted is revealed.
                        showAllCards();
                        for(int index=0 ; index<cards.length ; index++) {
                            if (cards[index].hasJokerCard() && !cards[index].isJokerConverted()) {
                                cards[index].revealCard();
                            }
                        }
                    }
                }).start(GamePlayScreen.tableTweenManager);
        return openCardsDuration + 1.32f;
    }


    private void setCardBacksVisible(boolean visible) {
        for (int j = 0; j < cardBacks.length; j++) {
            cardBacks[j].setVisible(visible);
        }
    }

    /**
     * hideDealerIcon is false only from DEALME, which keeps the dealer marker for the hand about
     * to start. Everything else returns to the unpacked, white-tinted, face-down-hidden state, and
     * the once-per-hand flags are cleared.
     */
    private void resetForNewHand(boolean hideDealerIcon) {
        setCardBacksVisible(false);
        setFaceCardsVisible(false);
        if (hideDealerIcon) {
            setDealerIconVisible(false);
        }
        setSeeButtonVisible(false);
        setSeenVisible(false, false);
        setPackedState(false);

        showWinAnimation(false, 0f, false, false);
        setBetLabelText("");
        betButton.setVisible(false);
        potButton.setVisible(false);
        if (tippingIcon != null) {
            tippingIcon.setVisible(false);
        }
        showAllCards();
        winLabel.setVisible(false);

        setCardsOpened(false);
        potGroupB.setVisible(false);
        // a card a joker took last hand is dealt afresh
        resetCardsHighlight();

    }

    /**
     * Returns 0 without animating when the face cards already show, after forcing the backs flat
     * and the faces full size. Otherwise it kills running card tweens, and each back runs a 0.15 s
     * tween to (0, 1); at its START the faces are set to scale (0, 1), and at its END the faces
     * become visible and grow back to (1, 1) over 0.15 s, hence the 0.30 returned.
     */
    private float openCardsAnimation() {

        GameState.logDebug("cardsOpenAnimations");
        setSeeButtonVisible(false);
        setSeenVisible(false, false);
        if (areCardsShowing()) {
            setAllCards(false, true);
            return 0;
        }
        hideCards2();
        for (int j = 0; j < cards.length; j++) {
            Tween.to(cardBacks[j], 3, 0.15f)
                    .target(0, 1)
                    .setCallbackTriggers(TweenCallback.ANY)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // Callback types 2 and 4 are TweenCallback.START and
                            // TweenCallback.END, the only types handled here.
                            if (type == 2) {
                                setCardBacksVisible(true);
                                setFaceCardsVisible(false);
                                setAllCards(true, false);
                            } else if (type == 4) {
                                for (int j = 0; j < cards.length; j++) {
                                    cardBacks[j].setVisible(false);
                                    cards[j].setVisible(true);
                                    final int i = j;
                                    Tween.to(cards[i], 3, 0.15f)
                                            .setCallbackTriggers(TweenCallback.END)
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    // Forces the exact final scale once the grow tween
                                                    // ends.
                                                    cards[i].setScale(1, 1);
                                                }
                                            })
                                            .target(1, 1)
                                            .start(GamePlayScreen.tableTweenManager);
                                }
                            }
                        }
                    })
                    .start(GamePlayScreen.tableTweenManager);
        }
        return 0.30f;
    }

    private void setFaceCardsVisible(boolean visible) {
        if (cards == null)
            return;
        for (int j = 0; j < cards.length; j++) {
            cards[j].setVisible(visible);
        }
    }

    /**
     * Seat 2 also posts the color to the current screen as PLAYERCOLOR before tinting itself.
     */
    private void setPlayerColor(Color c) {
        if (seatIndex == 2) {
            GlobalData.getInstance().getCurrentScreen().postMessage("PLAYERCOLOR", c);
        }
        setColor(c);
    }

    /**
     * Reverse of openCardsAnimation, started after delay: at START the faces show and the backs
     * are flattened; at END the backs replace the faces and grow back to (1, 1) over 0.1 s. The
     * seen label returns unless the stored state is PACKED at that time, and any rank banner is
     * cleared.
     */
    private void hideCards(float delay) {
        for (int j = 0; j < cardBacks.length; j++) {

            Tween.to(cards[j], 3, 0.1f)
                    .target(0, 1)
                    .delay(delay)
                    .setCallbackTriggers(TweenCallback.ANY)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            if (type == 2) {
                                setCardBacksVisible(false);
                                setFaceCardsVisible(true);
                                setAllCards(false, true);
                            } else if (type == 4) {
                                for (int j = 0; j < cardBacks.length; j++) {
                                    cards[j].setVisible(false);
                                    cardBacks[j].setVisible(true);
                                    if (getState() != PlayerState.PACKED) {
                                        setSeenVisible(true, false);
                                    }
                                    showMessage("", 0, false);
                                    Tween.to(cardBacks[j], 3, 0.1f)
                                            .target(1, 1)
                                            .start(GamePlayScreen.tableTweenManager);
                                }
                            }
                        }
                    })
                    .start(GamePlayScreen.tableTweenManager);
        }
    }

    /**
     * trail places the pack label over the face cards, below the middle card's centre; otherwise
     * it is centred on the middle back. Both shift left by a sixth of the 65-px width (about 10.8
     * px), and trail adds 10 px back.
     */
    private void layoutMyPack(boolean trail) {
        if (trail) {
            myPackLabel.setPosition(cards[1].getX() + (cards[1].getWidth() / 2) - myPackLabel.getWidth() / 2 - myPackLabel.getWidth() / 6 + 10,
                    cards[1].getY() + (cards[1].getHeight() / 2) - myPackLabel.getHeight() - (myPackLabel.getHeight() / 10));
        } else {
            myPackLabel.setPosition(cards[1].getX() + (cards[1].getWidth() / 2) - myPackLabel.getWidth() / 2 - myPackLabel.getWidth() / 6,
                    cardBacks[1].getY() + (cardBacks[1].getHeight() / 2) - myPackLabel.getHeight() / 2);
        }
    }

    /**
     * Card 0 stands for the whole row; returns false while the arrays are not built.
     */
    private boolean isCardBackVisible() {
        if (cardBacks == null)
            return false;
        Actor target = cardBacks[0];
        if (target == null) {
            return false;
        }
        return target.isVisible();
    }

    boolean areCardsShowing() {
        if (cards == null)
            return false;
        Actor target = cards[0];
        if (target == null) {
            return false;
        }
        return target.isVisible();
    }

    /**
     * Runs only when friends infra is enabled. With a positive cool-off the banner shows if now is
     * past both the last-shown time plus the cool-off and every invite's recorded time plus its
     * own cool-off, for seats other than 2. Times are milliseconds cut to whole seconds: last
     * shown at 1,000,000 ms with a 600,000 ms cool-off opens the window after second 1600.
     */
    private void checkNujAnimation() {
        if (FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
            Map<Long, InviteMsgDet> messages = FriendsInfraManager.getInstance().getInviteMsgMap();

            boolean showNUJ = false;
            if (GlobalData.getInstance().getFriendNujShow() != null) {
                if (GlobalData.getInstance().getFriendNujShow().getCoolOffTime() > 0) {
                    long startTimeSecond = (GlobalData.getInstance().getFriendNujShow().getLastNujShownTime() + GlobalData.getInstance().getFriendNujShow().getCoolOffTime()) / 1000L;
                    long currentTimeSecond = System.currentTimeMillis() / 1000L;
                    int friendsLimit = GlobalData.getInstance().getFriendNujShow().getFriendCount();
                    int cFriendsCount = 0;
                    long maxReceived = 0;

                    if (messages != null) {
                        for (Map.Entry<Long, InviteMsgDet> entry : messages.entrySet()) {
                            InviteMsgDet friendRequest = entry.getValue();
                            maxReceived = Math.max(maxReceived, (friendRequest.getRecorded() + GlobalData.getInstance().getFriendNujShow().getCoolOffTimeLastFriendReqSent()) / 1000L);
                            cFriendsCount++;
                        }
                    }
                    if (currentTimeSecond > startTimeSecond && currentTimeSecond > maxReceived && seatIndex != 2) {
                        // A friend count limit of 0 or less never blocks the banner; a limit of 5
                        // with 5 or more entries in the invite map does. Each showing also sends
                        // an AddFriendNujShown message with -1 and the player id.
                        if (!(friendsLimit > 0 && friendsLimit <= cFriendsCount)) {
                            showNujBanner();
                            AddFriendNujShown addFriendNUJShownRequest = new AddFriendNujShown(-1, GlobalData.getInstance().getPlayerId());
                            MessageHandler.peekInstance().sendMessage(addFriendNUJShownRequest);
                        }
                    }
                    // Set whenever a cool-off is configured, shown or not, so the once-per-player
                    // fallback below runs only when no cool-off is set.
                    showNUJ = true;
                }
            }

            // With no timed window configured, the banner shows at most once per player id,
            // remembered through a preference flag. Seat 2 never shows it.
            if (!showNUJ) {
                if (!PreferenceStore.getFlag("addFriendNUJGameTable" + GlobalData.getInstance().getPlayerId()) && seatIndex != 2) {
                    PreferenceStore.setFlagSameName("addFriendNUJGameTable" + GlobalData.getInstance().getPlayerId(), true);
                    showNujBanner();
                }
            }
            Map<String, String> trackMap = new HashMap<>();
            trackMap.put("st1", GlobalData.getInstance().getTableInfo().getTemplateId() + "_" + GlobalData.getInstance().getOffset());
            trackMap.put("n", "NUJAnimationShown");
            TrackingUtility.sendMap(trackMap);
        }
    }


    /**
     * packed greys the seat with color 777777 and hides the See button and seen label; unpacking
     * restores white. If the face cards are visible the backs are simply hidden, otherwise the
     * backs slide together. Seat 2 dispatches MYPACK to the controller either at once or when its
     * last slide ends, and the pack label's visibility follows packed.
     */
    private void setPackedState(boolean packed) {
        if (packed) {
            setSeeButtonVisible(false);
            setSeenVisible(false, false);
            // Actor names handed to the TintableGroup base through setExcludedNames before the
            // color changes; the unpacked branch hands over only the turn layer and the two
            // loyalty names.
            Array array = new Array();
            array.add(myPackLabel.getName());
            array.add(chatBubble.getName());
            array.add(chatLabel.getName());
            array.add(chatLabelPlain.getName());
            array.add(turnLayer.getName());
            array.add("loyalty1");
            array.add("loyalty2");
            setExcludedNames(array);
            setPlayerColor(Color.valueOf("777777"));
            if (cards != null && cards[0] != null && cards[0].isVisible()) {

                setCardBacksVisible(false);
                if (seatIndex == 2) {
                    layoutMyPack(true);
                    GlobalData.getInstance().getCurrentController().dispatchAction("MYPACK", null);
                }
            } else {
                if (seatIndex == 2) {
                    layoutMyPack(false);
                }

                if (seatIndex == 2) {
                    // Seat 2 slides each back left by a quarter of its width times its index over
                    // 0.5 s: with 48-px cards, card 1 moves 12 px and card 2 24 px, and only the
                    // last tween carries the MYPACK callback.
                    for (int j = 0; j < cardBacks.length; j++) {
                        if (j != cardBacks.length - 1) {
                            Tween.to(cardBacks[j], 1, 0.5f).target(cardBacks[j].getX() - cardBacks[j].getWidth() / 4 * j, cardBacks[j].getY()).setCallbackTriggers(TweenCallback.END).start(GamePlayScreen.tableTweenManager);
                        } else {
                            Tween.to(cardBacks[j], 1, 0.5f).target(cardBacks[j].getX() - cardBacks[j].getWidth() / 4 * j, cardBacks[j].getY()).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    GlobalData.getInstance().getCurrentController().dispatchAction("MYPACK", null);
                                }
                            }).start(GamePlayScreen.tableTweenManager);
                        }
                    }

                } else {
                    // Other seats pull the outer backs inward by a quarter width (8 px for 32-px
                    // cards) while the middle one stays.
                    Tween.to(cardBacks[0], 1, 0.5f).target(cardBacks[0].getX() + cardBacks[0].getWidth() / 4, cardBacks[0].getY()).setCallbackTriggers(TweenCallback.END).start(GamePlayScreen.tableTweenManager);
                    Tween.to(cardBacks[2], 1, 0.5f).target(cardBacks[2].getX() - cardBacks[2].getWidth() / 4, cardBacks[2].getY()).setCallbackTriggers(TweenCallback.END).start(GamePlayScreen.tableTweenManager);
                }
            }
        } else {
            Array array = new Array();
            array.add(turnLayer.getName());
            array.add("loyalty1");
            array.add("loyalty2");
            setExcludedNames(array);
            setPlayerColor(Color.valueOf("ffffff"));
        }
        myPackLabel.setVisible(packed);
    }

    /**
     * Hiding leaves touchability alone, so a button disabled through disableSeeButton stays
     * untouchable until it is shown again.
     */
    private void setSeeButtonVisible(boolean visible) {
        if (visible) {
            seeButton.setTouchable(Touchable.enabled);
        }
        seeButton.setVisible(visible);
    }

    /**
     * Shows or hides the "seen" label.
     *
     * @param visible : true => Visible else no
     * @param animate : true => Animate the label
     */
    private void setSeenVisible(boolean visible, boolean animate) {
        // With animate, a 0.2 s tween to 360 and a scale tween to 1.3 that waits 0.5 s and
        // returns, completing at 0.9 s, when the scale is forced back to 1. Visibility is applied
        // at once either way.
        if (animate) {
            seenLabel.setRotation(0);
            Tween.to(seenLabel, 4, 0.2f)
                    .target(360f).start(GamePlayScreen.tableTweenManager);

            Tween.to(seenLabel, 3, 0.2f)
                    .target(1.3f, 1.3f).repeatYoyo(1, 0.5f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    seenLabel.setScale(1, 1);
                }
            })
                    .start(GamePlayScreen.tableTweenManager);
        }
        seenLabel.setVisible(visible);
    }

    /**
     * Stops the tooltip's tweens without hiding it; hideAvatar hides it as well.
     */
    void hideTooltip() {
        if (GamePlayScreen.tableTweenManager.containsTarget(tooltip)) {
            GamePlayScreen.tableTweenManager.killTarget(tooltip);
        }
    }

    /**
     * Replaces any earlier smiley, then builds the atlas animation named smiley plus the number
     * with 0.05 s frames. The group snaps to scale 0.3, grows to 1.5 over 0.5 s, and at that point
     * settles to 1 over 0.2 s while hideSmiley's two-loop timer starts.
     */
    public void showSmiley(int number) {
        if (smileyGroup != null) {
            removeActor(smileyGroup);
        }
        if (smileyActor != null) {
            removeActor(smileyActor);
        }

        smileyGroup = new Group();
        String smileyName = "smiley" + number;
        smileyActor = GameState.createAnimatedSprite(GameHelper.secondaryAtlas, smileyName, 0.05f);
        smileyActor.setSize(58.08f, 58.08f);
        smileyGroup.setSize(58.08f, 58.08f);
        smileyGroup.setPosition(27, 45);
        smileyActor.start();
        smileyActor.getDrawable().resetTime();
        smileyActor.setName(smileyName);
        smileyGroup.addActor(smileyActor);
        GameHelper.playSound("ly_close_button_appear");
        addActor(smileyGroup);

        // The older hide timer must be cancelled: its callback reads the smiley fields when it
        // fires, so it would remove the new smiley early.
        if (GamePlayScreen.tableTweenManager.containsTarget(hideImage)) {
            GamePlayScreen.tableTweenManager.killTarget(hideImage);
        }

        hideImage = new Image();
        smileyGroup.setOrigin(smileyGroup.getWidth() / 2, smileyGroup.getHeight() / 2);
        Tween.to(smileyGroup, 3, 0).target(0.3f, 0.3f).setCallbackTriggers(TweenCallback.END).start(GamePlayScreen.tableTweenManager);
        Tween.to(smileyGroup, 3, 0.5f)
                .target(1.5f, 1.5f).setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        Tween.to(smileyGroup, 3, 0.2f)
                                .target(1f, 1f).setCallbackTriggers(TweenCallback.END)
                                .start(GamePlayScreen.tableTweenManager);
                        hideSmiley();
                    }
                })
                .start(GamePlayScreen.tableTweenManager);

    }


    /**
     * Stops the change-card shake, then adds a yellow strip with the best-hand title at a fixed
     * spot right of the profile; its origin at (156, 98) is the pivot for the shake below.
     */
    public void showBestHand() {
        stopCardTweens();
        bestHandGroup = new Group();

        stripImage = new Image(GamePlayScreen.tableSkin.getDrawable("CCD_YellowStrip"));
        stripImage.setSize(119.46001f, 19.140001f);
        bestHandGroup.setSize(119.46001f, 19.140001f);
        stripImage.setPosition(105, 95);
        bestHandGroup.addActor(stripImage);


        TextLabel bestHandTitle = new TextLabel();
        bestHandTitle.setText("@###ccd_besthand");
        bestHandTitle.setPosition(160, 98);
        bestHandTitle.setName("bestHandLabel");
        bestHandGroup.addActor(bestHandTitle);
        bestHandGroup.setOrigin(156, 98);
        addActor(bestHandGroup);
        bestHandGroup.setZIndex(1);

        // Shake the banner left and right with a decaying amplitude.
        Timeline actionSequence = Timeline.createSequence();
        // beginSequence right after createSequence nests a second sequence, closed by the end()
        // below. Nine 0.07 s steps with swings of 13, 13, 8, 4 and finally 0 make the banner
        // settle in 0.63 s.
        actionSequence.beginSequence();
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(13, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(-13, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(13, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(-13, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(8, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(-8, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(4, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(-4, 0));
        actionSequence.push(Tween.to(bestHandGroup, 4, 0.07f).target(0, 0));
        actionSequence.end();
        actionSequence.start(GamePlayScreen.tableTweenManager);
        // With bestHandGroup now visible, layoutBetButton lifts seat 2's bet badge 30 px to clear
        // the banner.
        layoutBetButton();
    }

    /**
     * Stops the endless sun-effect tweens that showSunEffect starts, as well as hiding it.
     */
    public void hideWinEffectFallback() {
        sunEffect.setVisible(false);
        if (GamePlayScreen.tableTweenManager.containsTarget(sunEffect)) {
            GamePlayScreen.tableTweenManager.killTarget(sunEffect);
        }
    }

    /**
     * Runs only the first time, while changeCardGroup is null. It tracks the appearance, builds
     * the button group, waits 1 s on a throwaway Image, adds the group, slides it to y 28 over 0.5
     * s, then starts the card shake. While the ccdnuj counter is below 3, that last step also
     * sends the change-card request without a click.
     */
    public void showChangeCardButton() {
        if (changeCardGroup == null) {

            Map<String, String> trackMap = new HashMap<>();
            // The same counter below 3 selects the CCD_NUJ tag instead of CCD_Used, and the card
            // code goes out as st3.
            if (PreferenceStore.getIntSameKey("ccdnuj") < 3) {
                trackMap.put("st1", "CCD_NUJ");
            } else {
                trackMap.put("st1", "CCD_Used");
            }
            trackMap.put("st3", GlobalData.getInstance().getCardCode());
            trackMap.put("n", "CCDButtonAppears");
            TrackingUtility.sendMap(trackMap);
            changeCardGroup = new Group();
            changeCardButton = GameHelper.createCustomButton("CCD_ChangeCardBtn_Yellow",
                    "CCD_ChangeCardBtn_Yellow_Sel", GamePlayScreen.tableSkin);
            changeCardButton.setSize(121.44f, 36.960003f);
            changeCardGroup.setSize(121.44f, 36.960003f);
            changeCardGroup.setName("changeCardGrp");
            changeCardButton.setText("@###ccd_changecard");
            changeCardButton.setName("ccdChangeCardBtn");
            changeCardButton.setPosition(101, 60);
            changeCardButton.addListener(changeCardClick);
            changeCardGroup.setVisible(true);
            changeCardGroup.addActor(changeCardButton);
            changeCardButton.setOffset(0, 2);

            // The throwaway Image is never drawn; the 1 s tween on it only serves as a delay
            // before the group is added.
            Tween.to(new Image() , 1, 1f).target(0, 68).start(GamePlayScreen.tableTweenManager).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    addActor(changeCardGroup);
                    changeCardGroup.setZIndex(1);
                    GameHelper.playSound("Change_card_button_appearance");
                    Tween.to(changeCardGroup, 1, 0.5f).target(0, 28).start(GamePlayScreen.tableTweenManager).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                            animateMyCard();
                            if (PreferenceStore.getIntSameKey("ccdnuj") < 3) {
                                long tableID = GlobalData.getInstance().getTableInfo().getTableId();
                                long channelID = GlobalData.getInstance().getPlayerId();
                                CcdChangeCardBtnClickRequest ccdChangeCardBtnClickRequest = new CcdChangeCardBtnClickRequest(tableID, channelID);
                                TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", ccdChangeCardBtnClickRequest);
                            }
                        }
                    });
                }
            });
        }
    }

    public void resetParticles() {
        particlesActive = false;
    }

    /**
     * Kills the previous shake first, then builds a timeline for the card whose data matches
     * GlobalData's card code, ignoring case, and records that index with setLevelCount. Twelve
     * 0.15 s steps make a 1.8 s shake that repeats forever with 1 s between passes. A null or
     * empty code matches nothing and leaves an empty timeline; two matching cards would shake one
     * after the other.
     */
    public void animateMyCard() {
        stopCardTweens();
        cardAnimation = Timeline.createSequence();
        for (int i = 0; i < 3; i++) {
            if (GlobalData.getInstance().getCardCode() != null && !GlobalData.getInstance().getCardCode().isEmpty() && cards[i].getCardData().equalsIgnoreCase(GlobalData.getInstance().getCardCode())) {
                GlobalData.getInstance().setLevelCount(i);
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(9f, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(-9f, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(8f, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(-8f, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(7f, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(-7f, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(5, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(-5, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(3, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(-3, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(0, 0));
                cardAnimation
                        .push(Tween.to(cards[i], 4, 0.15f)
                                .target(0, 0));
            }

        }
        cardAnimation.beginSequence();
        cardAnimation.end()
        .repeat(-1, 1);
        cardAnimation.start(GamePlayScreen.tableTweenManager);
    }

    /**
     * The argument sets the period of the first tween, which repeats forever toward -200 from
     * rotation 0. The second yoyos forever toward 0.3 over half that period, starting from the
     * alpha of 0 just set. Both run until hideWinEffectFallback or showWinAnimation kills them.
     */
    public void showSunEffect(final float delay) {
        sunEffect.setVisible(true);
        sunEffect.setColor(sunEffect.getColor().r, sunEffect.getColor().g, sunEffect.getColor().b, 0f);
        sunEffect.setRotation(0);
        Linear easing = TweenEquations.easeNone;
        Tween.to(sunEffect, 4, delay)
                .ease(easing)
                .repeat(-1, 0)
                .target(-200)
                .start(GamePlayScreen.tableTweenManager);

        Tween.to(sunEffect, 5, delay / 2)
                .ease(easing)
                .repeatYoyo(-1, 0)
                .target(0.3f)
                .start(GamePlayScreen.tableTweenManager);
    }


    /**
     * Empty or null input only hides the badge. Otherwise the badge is reset and the amount
     * formatted, then one of three paths runs. Active jackpot: the badge shows chipsWon and flies
     * in from near the top centre. Active non-jackpot: potGroup, and potGroupB when a pass amount
     * is set, fly in from a point on the table. Inactive: the badge flies out to the table point
     * and the screen is told to animate the pot.
     */
    public void animatePotChips(String currentBet, boolean isActiveOnly, boolean moveToChips, boolean isSeatJackpot) {
        if (currentBet == null || currentBet.length() == 0) {
            potButton.setVisible(false);
            return;
        }
        String potAmount = currentBet;
        if (GamePlayScreen.tableTweenManager.containsTarget(potButton)) {
            GamePlayScreen.tableTweenManager.killTarget(potButton);

        }

        potButton.reset();
        potButton.setVisible(false);

        // Example: "12345" (5 characters) goes through formatCompact with 2 and 4; "1500" (4) is
        // grouped for GameState.getIndiaLocale(); "950" passes through unchanged. A string that is
        // not a number makes the parse throw.
        if (potAmount.length() > 4) {
            potAmount = NumberFormatter.formatCompact(Long.parseLong(potAmount), 2, 4);
        } else if (potAmount.length() > 3) {
            potAmount = NumberFormatter.formatAmount(Double.parseDouble(potAmount), GameState.getIndiaLocale());
        }
        potButton.getAmountButton().setText("" + potAmount);
        switch (seatIndex) {
            case 4:
            case 3:
            case 2:
            case 1:
            case 0:
                potButton.layoutForSide(false);
                break;

            default:
                potButton.layoutForSide(false);
        }


        // Badge anchored on the chip counter: half the icon width left of the anchor x plus 24,
        // and 14 px below the label's mid height.
        potButton.setPosition((chipsLabel.getAnchorX() - potButton.getIcon().getWidth() / 2) + 24,
                (chipsLabel.getAnchorY() + chipsLabel.getHeight() / 2) - 14);

        if (isActiveOnly) {

            if (isSeatJackpot) {

                String potAmtToString = "" + getChipsWon();


                if (potAmtToString.length() > 4) {
                    potAmtToString = NumberFormatter.formatCompact(Long.parseLong(potAmtToString), 2, 4);
                } else if (potAmtToString.length() > 3) {
                    potAmtToString = NumberFormatter.formatAmount(Double.parseDouble(potAmtToString), GameState.getIndiaLocale());
                }
                potButton.getAmountButton().setText("" + potAmtToString);
                // Start point in stage space: the design width's middle, 100 px right of centring
                // the badge, at the top of the design height; converting it to local coordinates
                // lets the tween run inside this view.
                Vector2 localPotPos = new Vector2(GameHelper.designWidth / 2 - potButton.getWidth() / 2 + 100,
                        GameHelper.designHeight - potButton.getHeight());
                localPotPos = stageToLocalCoordinates(localPotPos);

                potButton.setVisible(false);

                // Tween.from treats the given values as the start and the badge's current position
                // as the end, so the badge flies from the top of the table to its spot by the chip
                // counter after DELAY_SECONDS.
                Tween.from(potButton, 2, DURATION_SECONDS)
                        .target(localPotPos.x, localPotPos.y)
                        .setCallbackTriggers(TweenCallback.ANY).delay(DELAY_SECONDS)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                // START (2) shows the badge and plays its effect for 3 s; END (4)
                                // waits 1 s, then moves it 10 px down while a type-5 tween to 0
                                // runs over DURATION_SECONDS.
                                if (type == 2) {
                                    potButton.setVisible(true);
                                    potButton.playEffect(3f);
                                } else if (type == 4) {
                                    Tween.to(potButton, 1, DURATION_SECONDS)
                                            .delay(1)
                                            .target(potButton.getX(), potButton.getY() - 10)
                                            .start(GamePlayScreen.tableTweenManager);
                                    Tween.to(potButton, 5, DURATION_SECONDS).delay(1)
                                            .target(0).setCallbackTriggers(TweenCallback.ANY)
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {

                                                    // At the fade's START a non-zero win amount is
                                                    // counted into the chip label; at its END the badge
                                                    // hides.
                                                    if (type == 2 && getWinAmount() != 0) {
                                                        setPotAmount(getWinAmount());
                                                    }
                                                    if (type == 4) {
                                                        potButton.setVisible(false);
                                                    }
                                                }
                                            })
                                            .start(GamePlayScreen.tableTweenManager);
                                }
                            }
                        })
                        .start(GamePlayScreen.tableTweenManager);

            } else {
                // Start point for the pot groups: right of the design width's middle by half the
                // badge width plus 10, at flipped y 220.
                Vector2 localPotPos = new Vector2(GameHelper.designWidth / 2 + potButton.getWidth() / 2 + 10,
                        GameHelper.flipY(220));
                localPotPos = stageToLocalCoordinates(localPotPos);
                setPotChipsText("" + potAmount);

                // Only positive pass amounts are shown: potGroupB gets the formatted pass amount,
                // flies in like the main pot, then drifts 10 px up while it fades.
                if (getPotPassAmount() > 0) {
                    String passAmountToString = String.valueOf(getPotPassAmount() + "");

                    if (passAmountToString.length() > 4) {
                        passAmountToString = NumberFormatter.formatCompact(Long.parseLong(passAmountToString), 2, 4);
                    } else if (passAmountToString.length() > 3) {
                        passAmountToString = NumberFormatter.formatAmount(Double.parseDouble(passAmountToString), GameState.getIndiaLocale());
                    }
                    setSideBetText(passAmountToString);

                    Tween.from(potGroupB, 2, DURATION_SECONDS)
                            .target(localPotPos.x, localPotPos.y).setCallbackTriggers(TweenCallback.ANY).delay(DELAY_SECONDS)
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    if (type == 2) {
                                        potGroupB.setVisible(true);
                                    } else if (type == 4) {

                                        Tween.to(potGroupB, 1, DURATION_SECONDS).delay(1).target(potGroupB.getX(), potGroupB.getY() + 10).start(GamePlayScreen.tableTweenManager);
                                        Tween.to(potGroupB, 5, DURATION_SECONDS).delay(1).target(0).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> source) {
                                                if (type == 2) {
                                                    // Posts the pass amount to the screen as JACKPOTPASS
                                                    // at the fade's START, then marks it as spent with
                                                    // -1.
                                                    GlobalData.getInstance().getCurrentScreen().postMessage("JACKPOTPASS", getPotPassAmount());
                                                    setPotPassAmount(-1);
                                                }
                                                if (type == 4) {
                                                    potGroupB.setVisible(false);
                                                }
                                            }
                                        }).start(GamePlayScreen.tableTweenManager);
                                    }
                                }
                            })
                            .start(GamePlayScreen.tableTweenManager);
                }

                // The main pot group appears with the chips_collection sound, then drifts to
                // centre over the chip label 10 px lower while fading, and the win amount is
                // counted in as the fade starts.
                Tween.from(potGroup, 2, DURATION_SECONDS)
                        .target(localPotPos.x, localPotPos.y).setCallbackTriggers(TweenCallback.ANY).delay(DELAY_SECONDS)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                if (type == 2) {
                                    potGroup.setVisible(true);
                                    GameHelper.playSound("chips_collection");
                                } else if (type == 4) {

                                    Tween.to(potGroup, 1, DURATION_SECONDS).delay(1).target(chipsLabel.getX() + chipsLabel.getWidth() / 2 - potGroup.getWidth() / 2, potGroup.getY() - 10).start(GamePlayScreen.tableTweenManager);
                                    Tween.to(potGroup, 5, DURATION_SECONDS).delay(1).target(0).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent(int type, BaseTween<?> source) {
                                            if (type == 2 && getWinAmount() != 0) {
                                                setPotAmount(getWinAmount());
                                                // For seat 2, while GameMessageRouter reports being
                                                // in game, the same win amount also goes to
                                                // Lucky7Manager.changeTableId.
                                                if (GameMessageRouter.getInstance().isInGame() && seatIndex == 2) {
                                                    Lucky7Manager.getInstance().changeTableId(getWinAmount());
                                                }
                                            }
                                            if (type == 4) {
                                                potGroup.setVisible(false);
                                            }
                                        }
                                    }).start(GamePlayScreen.tableTweenManager);


                                }
                            }
                        })
                        .start(GamePlayScreen.tableTweenManager);
            }

        } else {

            // The badge travels from its anchored spot to the table point 3 px lower over
            // DURATION_SECONDS; on arrival it is moved back above the chip label, hidden, and the
            // screen gets animatePotbyPlayer.
            Vector2 localPotPos = new Vector2(GameHelper.designWidth / 2 + potButton.getWidth() / 2 + 10 + 0, GameHelper.flipY(220) + 0);
            localPotPos = stageToLocalCoordinates(localPotPos);
            potButton.setVisible(true);
            Tween.to(potButton, 2, DURATION_SECONDS)
                    .target(localPotPos.x, localPotPos.y - 3).setCallbackTriggers(TweenCallback.END)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            potButton.setPosition((chipsLabel.getX() + chipsLabel.getWidth() / 2) - (potButton.getIcon().getWidth() / 2),
                                    (chipsLabel.getY() + chipsLabel.getHeight()));
                            potButton.setVisible(false);
                            GlobalData.getInstance().getCurrentScreen().postMessage("animatePotbyPlayer", null);
                        }
                    })
                    .start(GamePlayScreen.tableTweenManager);
        }

    }

    /**
     * Does nothing when already hidden. Otherwise a 1 s shrink to 0.5 and a type-5 tween to 0 run
     * together, and the latter's END empties the external groups and hides the view; resetPosition
     * undoes the scale and fade on the next setState.
     */
    public void hidePlayerView() {
        if (isVisible()) {

            Tween.to(this, 3, 1).target(0.5f, 0.5f).start(GamePlayScreen.tableTweenManager);
            Tween.to(this, 5, 1).target(0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    clearGroups();
                    PlayerView.this.setVisible(false);
                }
            }).start(GamePlayScreen.tableTweenManager);
        }
    }


    /**
     * Requires tippingIcon to exist. The icon appears at the chip anchor with alpha 0,
     * TippingOverlay shows the tip message, then the icon fades in over 0.1 s, flies to 80 px
     * above the table point over DURATION_SECONDS, fades out over 0.5 s and hides.
     */
    public void showTipping(TippingDealerResponse tipDet) {
        if (GamePlayScreen.tableTweenManager.containsTarget(tippingIcon)) {
            GamePlayScreen.tableTweenManager.killTarget(tippingIcon);
        }
        tippingIcon.setVisible(true);
        tippingIcon.setColor(tippingIcon.getColor().r, tippingIcon.getColor().g, tippingIcon.getColor().b, 1);
        tippingIcon.setPosition(chipsLabel.getAnchorX() - tippingIcon.getIcon().getWidth() / 2 - 10, (chipsLabel.getAnchorY() + chipsLabel.getHeight() / 2));
        final Vector2 localPotPos = stageToLocalCoordinates(new Vector2(GameHelper.designWidth / 2 + tippingIcon.getWidth() / 2 - 10,
                GameHelper.flipY(220)));

        tippingIcon.setColor(1, 1, 1, 0);
        TippingOverlay.getInstance().showTip(tipDet.getMessage(), tipDet.getTippingPlayerId());

        Tween.to(tippingIcon, 5, 0.1f).target(1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(tippingIcon, 2, DURATION_SECONDS).target(localPotPos.x, localPotPos.y + 80).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        Tween.to(tippingIcon, 5, 0.5f).target(0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                tippingIcon.setVisible(false);
                            }
                        }).start(GamePlayScreen.tableTweenManager);
                    }
                }).start(GamePlayScreen.tableTweenManager);
            }
        }).start(GamePlayScreen.tableTweenManager);

    }

    /**
     * Same formatting and pot-group flights as the active non-jackpot path of animatePotChips,
     * with three differences: the caller supplies the start delay, each group's START also posts
     * animatePotbyPlayer, and the main group counts the tip amount into the chip label instead of
     * the win amount.
     */
    public void animatePot(String currentBet, float delay) {
        if (currentBet == null || currentBet.length() == 0) {
            potButton.setVisible(false);
            return;
        }
        String potAmount = currentBet;
        if (GamePlayScreen.tableTweenManager.containsTarget(potButton)) {
            GamePlayScreen.tableTweenManager.killTarget(potButton);

        }

        potButton.reset();
        potButton.setVisible(false);

        if (potAmount.length() > 4) {
            potAmount = NumberFormatter.formatCompact(Long.parseLong(potAmount), 2, 4);
        } else if (potAmount.length() > 3) {
            potAmount = NumberFormatter.formatAmount(Double.parseDouble(potAmount), GameState.getIndiaLocale());
        }
        potButton.getAmountButton().setText("" + potAmount);
        switch (seatIndex) {
            case 4:
            case 3:
            case 2:
            case 1:
            case 0:
                potButton.layoutForSide(false);
                break;

            default:
                potButton.layoutForSide(false);
        }


        potButton.setPosition((chipsLabel.getAnchorX() - potButton.getIcon().getWidth() / 2) + 24,
                (chipsLabel.getAnchorY() + chipsLabel.getHeight() / 2) - 14);


        Vector2 localPotPos = new Vector2(GameHelper.designWidth / 2 + potButton.getWidth() / 2 + 10,
                GameHelper.flipY(220));
        localPotPos = stageToLocalCoordinates(localPotPos);
        setPotChipsText("" + potAmount);

        if (getPotPassAmount() > 0) {
            String passAmountToString = String.valueOf(getPotPassAmount() + "");
            if (passAmountToString.length() > 4) {
                passAmountToString = NumberFormatter.formatCompact(Long.parseLong(passAmountToString), 2, 4);
            } else if (passAmountToString.length() > 3) {
                passAmountToString = NumberFormatter.formatAmount(Double.parseDouble(passAmountToString), GameState.getIndiaLocale());
            }
            setSideBetText(passAmountToString);
            Tween.from(potGroupB, 2, DURATION_SECONDS)
                    .target(localPotPos.x, localPotPos.y).setCallbackTriggers(TweenCallback.ANY).delay(delay)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            if (type == 2) {
                                potGroupB.setVisible(true);
                                GlobalData.getInstance().getCurrentScreen().postMessage("animatePotbyPlayer", null);
                            } else if (type == 4) {
                                Tween.to(potGroupB, 1, DURATION_SECONDS).delay(1).target(potGroupB.getX(), potGroupB.getY() + 10).start(GamePlayScreen.tableTweenManager);
                                Tween.to(potGroupB, 5, DURATION_SECONDS)
                                        .delay(1).target(0).setCallbackTriggers(TweenCallback.ANY)
                                        .setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> source) {
                                                if (type == 2) {
                                                    GlobalData.getInstance().getCurrentScreen().postMessage("JACKPOTPASS", getPotPassAmount());
                                                    setPotPassAmount(-1);
                                                }
                                                if (type == 4) {
                                                    potGroupB.setVisible(false);
                                                }
                                            }
                                        })
                                        .start(GamePlayScreen.tableTweenManager);
                            }
                        }
                    })
                    .start(GamePlayScreen.tableTweenManager);
        }

        Tween.from(potGroup, 2, DURATION_SECONDS).target(localPotPos.x, localPotPos.y).setCallbackTriggers(TweenCallback.ANY).delay(delay)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if (type == 2) {
                            potGroup.setVisible(true);
                            GameHelper.playSound("chips_collection");
                            GlobalData.getInstance().getCurrentScreen().postMessage("animatePotbyPlayer", null);
                        } else if (type == 4) {

                            Tween.to(potGroup, 1, DURATION_SECONDS)
                                    .delay(1).target(chipsLabel.getX() + chipsLabel.getWidth() / 2 - potGroup.getWidth() / 2, potGroup.getY() - 10)
                                    .start(GamePlayScreen.tableTweenManager);
                            Tween.to(potGroup, 5, DURATION_SECONDS)
                                    .delay(1).target(0).setCallbackTriggers(TweenCallback.ANY)
                                    .setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent(int type, BaseTween<?> source) {
                                            if (type == 2 && getTipAmount() != 0) {
                                                setPotAmount(getTipAmount());
                                            }
                                            if (type == 4) {
                                                potGroup.setVisible(false);
                                            }
                                        }
                                    })

                                    .start(GamePlayScreen.tableTweenManager);


                        }
                    }
                })
                .start(GamePlayScreen.tableTweenManager);

    }


    /**
     * For seat 2 the new state is also reported to the current controller before anything is drawn.
     */
    public void setState(PlayerState state) {
        // Seat 2 reports the new state to the current controller before anything is drawn, and any
        // running See spinner is stopped first for every seat.
        if (getSeatIndex() == 2) {
            GlobalData.getInstance().getCurrentController().dispatchAction("SettingPlayerState",state);
        }
        toggleLoader(false);
        // Win and jackpot amounts and the particles survive only into WINNERWITHOPEN or
        // WINNERWITHCLOSE, so they must be set after the previous state change and before
        // changeState for a winner state.
        if ((state != PlayerState.WINNERWITHOPEN)
                && (state != PlayerState.WINNERWITHCLOSE)) {
            setWinAmount(0);
            setJackpotAmount(0);
            particlesActive = false;
        }
        // getState() still holds the state being left: the tip amount is kept only when coming
        // from BLIND, SEEN or OPENCARDS.
        if (!(getState() == PlayerState.BLIND)
                && !(getState() == PlayerState.SEEN)
                && !(getState() == PlayerState.OPENCARDS)) {
            setTipAmount(0);
        }

        // The external groups are emptied unless the state being left is DEALME.
        if (getState() != PlayerState.DEALME) {

            clearGroups();
        }
        resetPosition();
        // The card glow is killed unless the state being left is SIDESHOWWIN, so a side-show win's
        // glow pulse can run on through the next transition.
        if (getState() != PlayerState.SIDESHOWWIN) {
            showGlow(0, false, 0);
        }
        showMessage("", 0, false);
        switch (state) {
            case LEFT:
                clearGroups();
                setStatusLabel("LEFT" + seatIndex);
                resetForNewHand(true);
                setPlayerImage(new Image(GamePlayScreen.tableSkin.getDrawable("silhoutte_male")));
                hidePlayerView();
                hideAvatar();
                // The listener fires once and is cleared, so each setListener call covers a single
                // LEFT.
                if (listener != null) {
                    listener.onComplete();
                    listener = null;
                }

                break;

            // A joined seat is shown greyed with color 999999, with the chat actors, turn layer
            // and loyalty names handed to setExcludedNames.
            case JOINED: {
                setStatusLabel("JOINED");
                resetForNewHand(true);
                setVisible(true);
                final Array seatLabelNameSet = new Array();
                seatLabelNameSet.add(chatBubble.getName());
                seatLabelNameSet.add(chatLabel.getName());
                seatLabelNameSet.add(chatLabelPlain.getName());
                seatLabelNameSet.add(turnLayer.getName());
                seatLabelNameSet.add("loyalty1");
                seatLabelNameSet.add("loyalty2");
                setExcludedNames(seatLabelNameSet);
                setPlayerColor(Color.valueOf("999999"));
                break;
            }

            // Keeps the dealer icon, clears the hand visuals, and may show the NUJ banner through
            // checkNujAnimation.
            case DEALME:
                setVisible(true);
                setStatusLabel("DEALME");
                resetForNewHand(false);
                setPackedState(false);
                checkNujAnimation();
                break;

            case PACKED:
                setVisible(true);
                setStatusLabel("PACKED");
                showAllCards();
                // Card backs are shown unless both backs and faces are already visible; with both
                // showing, setPackedState then hides the backs and keeps the faces.
                if (!isCardBackVisible() || !areCardsShowing()) {
                    setCardBacksVisible(true);
                }
                setBetLabelText("");
                betButton.setVisible(false);
                setPackedState(true);
                if (2 == seatIndex) {
                    GlobalData.getInstance().getCurrentScreen().postMessage("closeccd", Boolean.TRUE);
                }

                break;

            // Kills card tweens first so an unfinished open or hide animation cannot flip the
            // cards after they are set face down; only seat 2 gets the See button.
            case BLIND:
                hideCards2();
                setVisible(true);
                setStatusLabel("BLIND");
                if (2 == seatIndex) {
                    setSeeButtonVisible(true);
                }
                setPackedState(false);

                setSeenVisible(false, false);
                showAllCards();
                setCardBacksVisible(true);
                setFaceCardsVisible(false);
                setPackedState(false);

                break;

            case SEEN:
                setVisible(true);
                setStatusLabel("SEEN");
                // Seat 2 stops here after the status text, keeping whatever card layout it had.
                if (2 == seatIndex)
                    break;
                setPackedState(false);
                setSeenVisible(true, true);
                showAllCards();
                setCardBacksVisible(true);
                setFaceCardsVisible(false);
                setPackedState(false);

                break;

            case OPENCARDS: {
                setVisible(true);
                setStatusLabel("OPENCARDS");
                showAllCards();
                float delay = openCardsAnimation();
                // Seat 2 also pulses its cards, once per hand thanks to cardsOpened.
                if (2 == seatIndex && !isCardsOpened()) {
                    flipCards(delay);
                    setCardsOpened(true);
                }
                setPackedState(false);
                break;
            }

            // Seat 2 already holds face cards, so it flips after a 0.5 s pause and its rank banner
            // fades 1.5 s after showing. Other seats open their cards, flip, and hide them again 3
            // s after the open animation, whose END also clears the rank banner. Both start a glow
            // at the flip delay with 4 repeats, five 0.2 s fades or 1 s.
            case SIDESHOWWIN: {

                setVisible(true);
                setSeeButtonVisible(false);
                setStatusLabel("SIDESHOWWIN");
                GameHelper.playSound("cards_revealng");
                if (2 == seatIndex) {
                    showAllCards();
                    setFaceCardsVisible(true);
                    setCardBacksVisible(false);
                    float cardFlipDelay = flipCards(0.5f);
                    showMessage(WINNER_RANK_KEYS[winRankIndex], cardFlipDelay, true);

                    setPackedState(false);

                    showGlow(cardFlipDelay, true, 4);

                } else {

                    float openCardsTime = openCardsAnimation();
                    float cardFlipDelay = flipCards(openCardsTime);
                    showMessage(WINNER_RANK_KEYS[winRankIndex], cardFlipDelay, false);
                    hideCards(openCardsTime + 3f);
                    setPackedState(false);
                    showGlow(cardFlipDelay, true, 4);
                }

                break;
            }

            // Seat 2 simply shows its face cards; other seats open them and hide them again 2 s
            // after the open animation.
            case SIDESHOWLOSE:
                setVisible(true);
                setSeeButtonVisible(false);
                setStatusLabel("SIDESHOWLOSE");

                if (2 == seatIndex) {
                    showAllCards();
                    setFaceCardsVisible(true);
                    setCardBacksVisible(false);
                    setPackedState(false);
                } else {
                    showAllCards();
                    hideCards(openCardsAnimation() + 2f);
                    setPackedState(false);
                }

                break;

            case LOSERWITHOPEN:
                setVisible(true);
                setStatusLabel("LOSERWITHOPEN");
                showAllCards();
                openCardsAnimation();
                setPackedState(false);

                break;


            // With the open animation running, cards open in 0.3 s, the flip delay becomes 1.62 s,
            // and the rank banner and win animation start from that delay, with the smiley flag
            // set.
            case WINNERWITHOPEN: {
                setVisible(true);
                setStatusLabel("WINNERWITHOPEN");
                showAllCards();
                setPackedState(false);
                setSeenVisible(false, false);
                setSeeButtonVisible(false);
                showAllCards();
                float openCardsTime = openCardsAnimation();
                float cardFlipDelay = flipCards(openCardsTime);
                showMessage(WINNER_RANK_KEYS[winRankIndex], cardFlipDelay, false);
                showWinAnimation(true, cardFlipDelay, false, true);
                setPackedState(false);
                if (2 == seatIndex) {
                    GlobalData.getInstance().getCurrentScreen().postMessage("closeccd", Boolean.TRUE);
                }
                break;
            }

            // Cards stay face down: the win animation starts at once and the faces are kept
            // hidden.
            case WINNERWITHCLOSE:
                setVisible(true);
                setStatusLabel("WINNERWITHCLOSE");
                showAllCards();
                setPackedState(false);
                setSeenVisible(false, false);
                setSeeButtonVisible(false);
                showWinAnimation(true, 0f, false, false);
                setFaceCardsVisible(false);
                setCardBacksVisible(true);
                setPackedState(false);
                break;
            // Like WINNERWITHOPEN but with no rank banner and with the jackpot flag passed to the
            // win animation.
            case JACKPOTWIN: {
                setVisible(true);
                setStatusLabel("JACKPOTWIN");
                showAllCards();
                setPackedState(false);
                setSeenVisible(false, false);
                setSeeButtonVisible(false);
                showAllCards();
                float jackpotDelay = openCardsAnimation();
                float cardFlipDelay = flipCards(jackpotDelay);
                showMessage("", 0, false);
                showWinAnimation(true, cardFlipDelay, true, false);
                setPackedState(false);
                break;
            }

            default:
                break;
        }
    }


    /**
     * Fades the profile glow from alpha 0 after the delay and yoyos repeatNumber times before
     * hiding: 10 repeats make eleven 0.5 s passes, 5.5 s. Hiding kills any running glow tween
     * first.
     */
    public void showProfileGlow(float delay, boolean show, int repeatNumber) {
        if (show) {
            profileGlow.setVisible(true);

            profileGlow.setColor(profileGlow.getColor().r, profileGlow.getColor().g, profileGlow.getColor().b, 0);
            Tween.to(profileGlow, 5, 0.5f)
                    .delay(delay)
                    .target(1)
                    .repeatYoyo(repeatNumber, 0)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            profileGlow.setVisible(false);
                        }
                    }).start(GamePlayScreen.tableTweenManager);
        } else {
            if (GamePlayScreen.tableTweenManager.containsTarget(profileGlow)) {
                GamePlayScreen.tableTweenManager.killTarget(profileGlow);
            }
            profileGlow.setVisible(false);
        }
    }


    /**
     * Seat 2's banner sits just above the middle card, other seats' just below it; the label is
     * centred on the banner background and raised 1.3 px.
     */
    public void layoutMessage() {
        winTypeLabel.pack();
        if (seatIndex == 2) {
            winTypeBg.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (winTypeBg.getWidth() / 2),
                    cardBacks[1].getY() + cardBacks[1].getHeight());
        } else {
            winTypeBg.setPosition(cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - (winTypeBg.getWidth() / 2),
                    (cardBacks[1].getY() - winTypeBg.getHeight()));
        }
        winTypeLabel.setPosition(winTypeBg.getX() + (winTypeBg.getWidth() / 2) - (winTypeLabel.getWidth() / 2),
                winTypeBg.getY() + (winTypeBg.getHeight() / 2) - (winTypeLabel.getHeight() / 2) + 1.3f);
        winTypeLabel.setOffset(0, 3);
    }

    /**
     * The NUJ banner starts hidden in the overlay layer; showNujBanner reveals it.
     */
    void initTooltip() {
        nujBanner = new FriendHandHint(GamePlayScreen.tableSkin, this);
        overlayLayer.addActor(nujBanner);
        nujBanner.setVisible(false);
    }


    /**
     * Sizes potGroupB like setPotChipsText sizes potGroup, but places it left of and below a stage
     * point near the top of the table, converted to local coordinates, so the pass amount starts
     * apart from the main pot.
     */
    public void setSideBetText(String text) {
        potChipsButtonB.setText(text);
        potChipsButtonB.pack();
        potChipsButtonB.setHeight(20);

        potGroupB.setSize(potChipsButtonB.getWidth(), potChipsButtonB.getHeight());
        potChipsImageB.setPosition(potGroupB.getWidth() / 2 - potChipsImageB.getWidth() / 2, potChipsButtonB.getHeight());

        Vector2 localPotPos = new Vector2(GameHelper.designWidth / 2 - potButton.getWidth() / 2 + 100,
                GameHelper.designHeight - potButton.getHeight());
        localPotPos = stageToLocalCoordinates(localPotPos);
        potGroupB.setPosition((localPotPos.x - potGroupB.getWidth()), (localPotPos.y - potChipsImageB.getHeight()));
    }


    /**
     * Without the friends feature only seat 2 gets a click area, which posts PLAYERCLICKED with an
     * empty string. With it every seat gets one that posts its seat index, plays a sound, and when
     * the sender icon shows hides it and tracks the click. The area is a transparent 61x61 image
     * in the top layer at the avatar's position.
     */
    void setupPlayerClick() {
        if (!GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
            if (seatIndex != 2) {
                return;
            } else {
                Image playerClick = new Image();
                playerClick.setSize(61, 61);
                playerClick.setPosition(avatarGroup.getX(), avatarGroup.getY());
                winLayer.addActor(playerClick);
                playerClick.addListener(
                        new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                GlobalData.getInstance().getCurrentScreen().postMessage("PLAYERCLICKED", "");
                            }
                        }
                );
            }
            return;
        }
        Image playerClick = new Image();
        playerClick.setSize(61, 61);
        playerClick.setPosition(avatarGroup.getX(), avatarGroup.getY());
        playerClick.setName("playerImageClick");
        winLayer.addActor(playerClick);
        playerClick.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        GlobalData.getInstance().getCurrentScreen().postMessage("PLAYERCLICKED", seatIndex);
                        GameHelper.playSound("button_click");
                        if (isSenderIconVisible()) {
                            showFriendIcon(false, false);
                            Map<String, String> trackMap = new HashMap<>();
                            trackMap.put("st1", GlobalData.getInstance().getTableInfo().getTemplateId() + "_" + GlobalData.getInstance().getOffset());
                            if (seatIndex == 2) {
                                trackMap.put("n", "OnGameTableSelfRequestsProfileClicked");
                            } else {
                                trackMap.put("n", "OnGameTableSenderIconClicked");
                            }
                            TrackingUtility.sendMap(trackMap);
                        }
                    }
                }
        );
    }


    /**
     * An empty string hides the bet badge. Otherwise anything longer than three characters is
     * compacted, so "1500" goes through formatCompact while "950" stays, and outside compact
     * layout the text gets two leading spaces.
     */
    public void setBetText(String bet) {
        if (bet != null && bet.length() == 0) {
            betButton.setVisible(false);
        } else {
            if (bet.length() > 3) {
                bet = NumberFormatter.formatCompact(Long.parseLong(bet), 2, 4);
            }
            betLabel.setVisible(true);
            betButton.setVisible(true);
            betButton.getAmountButton().setText("" + bet);
            if (!GlobalData.getInstance().isCompactLayout()) {
                betButton.getAmountButton().setText("  " + bet);
            }
            switch (seatIndex) {
                case 4:
                case 3:
                case 2:
                case 1:
                case 0:
                    betButton.layoutForSide(false);
                    break;
                default:
                    betButton.layoutForSide(false);
            }
        }
    }

    /**
     * Same pattern as showProfileGlow but on the card glow with 0.2 s passes: 4 repeats give five
     * passes, 1 s after the delay.
     */
    public void showGlow(float delay, boolean show, int repeatNumber) {
        if (show) {
            glowCards.setVisible(true);
            glowCards.setColor(glowCards.getColor().r, glowCards.getColor().g, glowCards.getColor().b, 0);
            Tween.to(glowCards, 5, 0.2f)
                    .delay(delay)
                    .target(1)
                    .repeatYoyo(repeatNumber, 0)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            glowCards.setVisible(false);
                        }
                    }).start(GamePlayScreen.tableTweenManager);
        } else {
            if (GamePlayScreen.tableTweenManager.containsTarget(glowCards)) {
                GamePlayScreen.tableTweenManager.killTarget(glowCards);
            }
            glowCards.setVisible(false);
        }
    }


    /**
     * Lasts until setSeeButtonVisible(true) makes the button touchable again.
     */
    public void disableSeeButton() {
        seeButton.setTouchable(Touchable.disabled);
    }

    /**
     * Called at most once per setListener call, when the seat enters LEFT.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * Undoes what playHandEffect leaves behind: detaches both effect images and returns the card
     * layer to scale 1 at (0, 0).
     */
    public void clearEffects() {

        if (handBlueEffect != null) {
            handBlueEffect.remove();
        }
        if (handStarEffect != null) {
            handStarEffect.remove();
        }
        cardsLayer.setScale(1);
        cardsLayer.setPosition(0, 0);
    }

    /**
     * Switches the pot badge, bet badge and chip icon together between the tourneChip and chip_red
     * drawables; a null argument would fail when unboxed.
     */
    public void setChipIcon(Boolean tournaRound) {
        if (tournaRound) {
            potButton.setChip("tourneChip");
            betButton.setChip("tourneChip");
            chipIcon.setDrawable(GamePlayScreen.tableSkin.getDrawable("tourneChip"));
        } else {
            potButton.setChip("chip_red");
            betButton.setChip("chip_red");
            chipIcon.setDrawable(GamePlayScreen.tableSkin.getDrawable("chip_red"));
        }
    }

    /**
     * Reveals only the first hidden back, so repeated calls reveal the cards left to right, one
     * per call.
     */
    public void showNextCardBack() {
        for (int j = 0; j < cardBacks.length; j++) {
            if (!cardBacks[j].isVisible()) {
                cardBacks[j].setVisible(true);
                break;
            }
        }
    }


    /**
     * Clears each card's joker-converted flag so the next hand's jokers are revealed again by
     * flipCards.
     */
    public void resetCardsHighlight() {
        if (cards == null)
            return;

        for (int j = 0; j < cards.length; j++) {
            if (cards[j] != null) {
                cards[j].setJokerConverted(false);
            }
        }
    }

    /**
     * Kills the shake timeline from animateMyCard and resets each card's rotation to 0, so no
     * leftover rotation remains on a card stopped mid-animation.
     */
    public void stopCardTweens() {
        for (int j = 0; j < 3; j++) {
            if (cardAnimation != null) {
                cardAnimation.kill();
            }
            cards[j].setRotation(0);
        }
    }

    /**
     * Acts only once the change-card group has children. Disabling swaps in the inactive
     * drawables, stops the shake and blocks touches; enabling swaps in the yellow button, restarts
     * the shake and allows touches. The new button gets the same size, text, listener and position
     * as in showChangeCardButton.
     */
    public void refreshChangeCardButton(boolean isDisable) {
        if (changeCardGroup != null && changeCardGroup.hasChildren()) {
            changeCardButton.remove();
            if (isDisable) {
                stopCardTweens();
                changeCardButton = GameHelper.createCustomButton("CCD_ChangeCardBtn_Deactive", "CCD_ChangeCardBtn_Deactive", GamePlayScreen.tableSkin);
                changeCardGroup.setTouchable(Touchable.disabled);
            } else {
                changeCardButton = GameHelper.createCustomButton("CCD_ChangeCardBtn_Yellow", "CCD_ChangeCardBtn_Yellow_Sel", GamePlayScreen.tableSkin);
                animateMyCard();
                changeCardGroup.setTouchable(Touchable.enabled);
            }
            changeCardButton.setSize(121.44f, 36.960003f);
            changeCardGroup.setSize(121.44f, 36.960003f);
            changeCardButton.setText("@###ccd_changecard");
            changeCardButton.addListener(changeCardClick);
            changeCardButton.setPosition(101, 60);
            changeCardGroup.addActor(changeCardButton);
            changeCardButton.setOffset(0, 2);
        }
    }

    /**
     * These are the groups that clearGroups empties on state changes and in hidePlayerView.
     */
    public void setGroups(Group changeCard, Group bestHand) {
        tableGroupA = changeCard;
        tableGroupB = bestHand;
    }

    public void storeState(PlayerState state) {
        this.state = state;
    }

    public void showAllCards() {
        setAllCards(true, true);
    }

    /**
     * Also re-lays every card through setCardPosition, so it doubles as a position reset.
     */
    public void setAllCards(boolean cardBack, boolean cardFront) {
        for (int j = 0; j < cardBacks.length; j++) {
            setCardPosition(cardBack, cardFront, j);
        }
    }

    /**
     * Seat 4 uses a 65 px inset, others 80, from the group centre: seat 4's 200-px bubble puts the
     * text at x 35, seat 0's at 20, and the 185-px bubbles at 12.5. y is mid height minus half the
     * label height plus the height/4.5 lift, less 8.
     */
    public void layoutChatBubble() {

        float buffer = 0;
        if (seatIndex == 4) {
            buffer = 65;
        } else {
            buffer = 80;
        }
        chatLabel.setPosition(
                (chatGroup.getWidth() / 2) - buffer,
                (chatGroup.getHeight() / 2) - ((chatLabel.getHeight() / 2)) + (chatGroup.getHeight() / 4.5f)
                        - 8);

        chatLabelPlain.setPosition(
                (chatGroup.getWidth() / 2) - buffer,
                (chatGroup.getHeight() / 2) - ((chatLabelPlain.getHeight() / 2)) + (chatGroup.getHeight() / 4.5f) - 8);
    }


    /**
     * Replaces the constructor layout with a wider spacing factor of 2.12: other seats from x 18.2
     * (109/6) with 22.6 px steps, seat 2 from 103.6 with 33.9 px steps. A scale of (0, 1) hides a
     * card by flattening it, which the open and hide animations grow back from; faces always take
     * their back's position.
     */
    public void setCardPosition(boolean cardBack, boolean cardFront, int j) {
        if (!(seatIndex == 2)) {
            cardBacks[j].setPosition((getWidth() / 6) + ((2.12f * cardBacks[j].getWidth() * j) / 3),
                    (-cardBacks[j].getHeight()) + (getHeight() / 15));
        } else {
            cardBacks[j].setPosition(((getWidth()) + (2.12f * cardBacks[j].getWidth() * j) / 3) - (getWidth() / 20),
                    getHeight() / 2 - cardBacks[j].getHeight() / 2 - (getHeight() / 6));
        }

        if (cardBack) {
            cardBacks[j].setScale(1, 1);
        } else {
            cardBacks[j].setScale(0, 1);
        }
        if (cardFront) {
            cards[j].setScale(1, 1);
        } else {
            cards[j].setScale(0, 1);
        }
        cards[j].setPosition(cardBacks[j].getX(), cardBacks[j].getY());
    }

    /**
     * Empties the external groups from setGroups; null groups are skipped.
     */
    public void clearGroups() {
        if (tableGroupA != null) {
            tableGroupA.clear();
        }
        if (tableGroupB != null) {
            tableGroupB.clear();
        }
    }

    /**
     * Does nothing while the chip counter is hidden. Above 1,000,000 the new amount is set
     * directly; otherwise the counter runs from its current end value to the new amount.
     */
    public void setPotAmount(long potAmount) {
        if (chipsLabel.isVisible()) {
            if (potAmount > 1000000) {
                chipsLabel.updateText(potAmount, true, false);
            } else {
                chipsLabel.setRange(chipsLabel.getEndValue(), potAmount);
                chipsLabel.setZeroVisible(true);
                chipsLabel.start();
            }
        }
    }

    /**
     * Removes nothing unless both actor and group exist.
     */
    public void removeSmiley() {

        if (smileyActor != null && smileyGroup != null) {
            removeActor(smileyActor);
            removeActor(smileyGroup);
        }

    }

    /**
     * Rebuilds the open-card list with the card matching GlobalData's card code, ignoring case,
     * replaced by the new card, which is also stored as the changed card. Both joker lists are
     * passed empty, so no joker arrangement applies. If the new card matches the best hand from
     * the stored CCD response, the best-hand banner is shown.
     */
    public void updateOpenCards(String mapCardResponse) {
        List<String> openCardsData = new ArrayList<>();
        List<String> openJokerData = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (cards[i].getCardData().equalsIgnoreCase(GlobalData.getInstance().getCardCode())) {
                openCardsData.add(mapCardResponse);
                GlobalData.getInstance().setChangedCard(mapCardResponse);
            } else {
                openCardsData.add(cards[i].getCardData());
            }
            setOpenCardsData(openCardsData, openJokerData, openJokerData);
        }
        if (mapCardResponse.equalsIgnoreCase(GlobalData.getInstance().getCcdResponse().getBestHand())) {
            showBestHand();
        }

    }

    public void setCardsOpened(boolean cardsOpened) {
        this.cardsOpened = cardsOpened;
    }

    /**
     * Result is in stage coordinates, unlike getPotCenter, which stays local.
     */
    public Vector2 getCardCenter(int index) {
        Vector2 point = new Vector2(cardBacks[index].getX() + cardBacks[index].getWidth() / 2,
                cardBacks[index].getY() + cardBacks[index].getHeight() / 2);

        point = localToStageCoordinates(point);

        return point;
    }

    /**
     * setState never resets this; after posting, the pot animations store -1, and any value of 0
     * or less is skipped.
     */
    public void setPotPassAmount(long PASS_ROUND) {
        this.potPassAmount = PASS_ROUND;
    }


    public int getSeatIndex() {
        return seatIndex;
    }

    public void setChipsWon(long chipsWon) {
        this.chipsWon = chipsWon;
    }

    /**
     * Stage coordinates of the chip icon's centre.
     */
    public Vector2 getChipCenter() {
        Vector2 point = new Vector2(chipIcon.getX() + chipIcon.getWidth() / 2, chipIcon.getY() + chipIcon.getHeight() / 2);

        return localToStageCoordinates(point);
    }

    /**
     * Strings of two or more characters become capitalised: "CALL" shows as "Call"; one-character
     * strings pass as given. The label is repacked and re-laid against the bet badge.
     */
    public void setBetLabelText(String text) {
        if (text != null && text.length() >= 2) {
            text = Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase();
        }
        betLabel.setText("" + text);
        betLabel.pack();
        layoutBetButton();
    }

    /**
     * Midpoint, in this view's local coordinates, between card 0's getX/getY corner and card 2's
     * far corner.
     */
    public Vector2 getPotCenter() {
        Vector2 topLeft = getTopLeftCard();
        Vector2 bottomRight = getBottomRightCard();
        Vector2 center = new Vector2((topLeft.x + bottomRight.x) * 0.5f, (topLeft.y + bottomRight.y) * 0.5f);
        return center;
    }

    /**
     * Other seats put the badge 26 px below y 0 for 46-px cards (-23 + 7 - 10): seats 3 and 4 half
     * a badge right of card 2, seats 0 and 1 at card 0's left minus the badge width plus 12. Seat
     * 2 puts it above the middle card, 15 px left of its centre. The label always sits half its
     * width left of the badge plus 10, at the badge's mid height.
     */
    public void layoutBetButton() {
        switch (seatIndex) {
            case 3:
            case 4:
                betButton.setPosition(cardBacks[2].getX() + cardBacks[2].getWidth() + betButton.getWidth() / 2
                        , (-cardBacks[0].getHeight()) / 2 + 7 - 10);
                betLabel.setPosition(
                        betButton.getX() - (betLabel.getWidth() / 2) + 10,
                        betButton.getY() + (betButton.getHeight() / 2));
                break;

            case 0:
            case 1:
                betButton.setPosition(cardBacks[0].getX() - betButton.getWidth() + 12,
                        -cardBacks[0].getHeight() / 2 + 7 - 10);
                betLabel.setPosition(
                        betButton.getX() - (betLabel.getWidth() / 2) + 10,
                        betButton.getY() + (betButton.getHeight() / 2));
                break;

            case 2:
                betButton.setPosition((cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - 15)
                        , (cardBacks[1].getY() + cardBacks[1].getHeight()) + (betButton.getHeight() / 2) + 7);

                // Lift the bet above the change-card / best-hand banner when one is shown.
                if ((changeCardGroup != null && changeCardGroup.isVisible())
                        || (bestHandGroup != null && bestHandGroup.isVisible())) {
                    betButton.setPosition((cardBacks[1].getX() + (cardBacks[1].getWidth() / 2) - 15)
                            , (cardBacks[1].getY() + cardBacks[1].getHeight()) + (betButton.getHeight() / 2) + 37);
                }
                betLabel.setPosition(
                        betButton.getX() - (betLabel.getWidth() / 2) + 10,
                        betButton.getY() + (betButton.getHeight() / 2));
                break;
        }
    }

    /**
     * Shifts the pot centre by half the actor's size so the actor ends up centred there.
     */
    public Vector2 getPotPosition(Actor actor) {
        Vector2 position = getPotCenter();
        position.x -= actor.getWidth() * 0.5f;
        position.y -= actor.getHeight() * 0.5f;
        return position;
    }

    /**
     * Seat 2 never shows the no-chips image. Other seats hide the counter, show the image, and
     * still restart the counter from 0 to 100.
     */
    public void showChipsFallback() {
        if (seatIndex != 2) {
            noChipsImage.setVisible(true);
            chipsLabel.setVisible(false);
            chipsLabel.setRange(0, 100);
            chipsLabel.start();
        }
    }

    /**
     * Far corner of card 2, local coordinates.
     */
    public Vector2 getBottomRightCard() {
        Vector2 point = new Vector2();
        point.x = cardBacks[2].getX() + cardBacks[2].getWidth();
        point.y = cardBacks[2].getY() + cardBacks[2].getHeight();
        return point;
    }

    /**
     * With joker data, GameOverlay.arrangeHand gives the arranged card for each slot. Where it
     * differs from the dealt card, the arranged card is used as the joker card and passed first to
     * setCard, unless that card is already joker-converted. Otherwise the dealt card goes first
     * and GameOverlay decides whether it is in the joker-in-hand list. An exception from the
     * second setCard call is printed and the loop goes on.
     */
    public void setOpenCardsData(List<String> openCardsData, List<String> jokerCardsData, List<String> jokerInHand) {

        GameState.logDebug("PlayerView : setOpenCardsData :  openCardsData = " + openCardsData + " : jokerCards = " + jokerCardsData + " : jokersInHandCards = " + jokerInHand);

        String[] cardsArr = openCardsData.toArray(new String[openCardsData.size()]);
        String[] jokerCardsArr = null;
        if (jokerCardsData != null && jokerCardsData.size() > 0) {
            jokerCardsArr = GameOverlay.getInstance().arrangeHand(openCardsData, jokerCardsData);

            GameState.logDebug("PlayerView : setOpenCardsData :  jokerCardsData = " + Arrays.toString(jokerCardsArr));
        }

        boolean isJokerFromHand = false;

        for (int j = 0; j < cardsArr.length; j++) {
            String jokerCard = "";

            if (jokerCardsArr != null) {
                if (!jokerCardsArr[j].equals(cardsArr[j])) {
                    jokerCard = jokerCardsArr[j];
                } else {
                    isJokerFromHand = GameOverlay.getInstance().containsCard(jokerInHand, cardsArr[j]);
                }
            } else
                isJokerFromHand = GameOverlay.getInstance().containsCard(jokerInHand, cardsArr[j]);

            if (!jokerCard.isEmpty() && !cards[j].isJokerConverted()) {

                GameState.logDebug("PlayerView : setOpenCardsData : 2");
                cards[j].setCard(seatIndex, jokerCard, cardsArr[j], isJokerFromHand);

            } else {

                GameState.logDebug("PlayerView : setOpenCardsData : 3");
                try {
                    cards[j].setCard(seatIndex, cardsArr[j], jokerCard, isJokerFromHand);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns card 0's getX/getY, the corner scene2d uses as an actor's position.
     */
    public Vector2 getTopLeftCard() {
        Vector2 point = new Vector2();
        point.x = cardBacks[0].getX();
        point.y = cardBacks[0].getY();
        return point;
    }

    public Image getChatMuteIcon() {
        return chatMuteIcon;
    }


    /**
     * Centres the seat number in the profile.
     */
    public void setSeatNumber(String seatNum) {
        seatLabel.setText("" + seatNum);
        seatLabel.pack();
        seatLabel.setPosition(getWidth() / 2 - seatLabel.getWidth() / 2, getHeight() / 2 - seatLabel.getHeight() / 2);
    }

    public boolean isCardsOpened() {
        return cardsOpened;
    }

    /**
     * Clears the avatar group, so only the newest image stays; it is made untouchable so clicks
     * reach the click area in the win layer, and takes the view's current tint.
     */
    public void setPlayerImage(Image playerAvatar) {

        playerImage = playerAvatar;
        avatarGroup.clear();
        playerImage.setTouchable(Touchable.disabled);
        avatarGroup.addActor(playerImage);
        playerImage.setColor(getColor());
        playerImage.setSize(avatarGroup.getWidth(), avatarGroup.getHeight());
        playerImage.setName("playerImage1");
    }

    public long getPotPassAmount() {
        return potPassAmount;
    }

    /**
     * Names longer than 8 characters are cut to 7: "ABCDEFGHI" shows as "ABCDEFG", while an
     * 8-character name stays whole. The name is repositioned at y 105, centred and shifted right
     * by width/30. A null name would fail on length().
     */
    public void setPlayerName(String name) {
        if (name.length() > 8) name = name.substring(0, 7);
        nameLabel.setText("" + name);
        nameLabel.pack();
        nameLabel.setPosition((getWidth() / 2) - (nameLabel.getWidth() / 2) + (getWidth() / 30), 105);

    }

    public long getChipsWon() {
        return chipsWon;
    }

    /**
     * Order matters: setState runs first so it can compare against the state being left, then the
     * new state is stored.
     */
    public void changeState(PlayerState state) {
        setState(state);
        storeState(state);
    }

    public Group getTurnLayer() {
        return turnLayer;
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Never null after construction, since the constructor's LEFT state installs the silhouette
     * image.
     */
    public Drawable getPlayerDrawable() {
        return playerImage.getDrawable();
    }


    /**
     * Centres the status text in the profile.
     */
    public void setStatusLabel(String text) {
        statusLabel.setText("" + text);
        statusLabel.pack();
        statusLabel.setPosition(getWidth() / 2 - statusLabel.getWidth() / 2,
                getHeight() / 2 - statusLabel.getHeight() / 2);
    }

    /**
     * Stage coordinates of the avatar box centre.
     */
    public Vector2 getAvatarCenter() {
        Vector2 point = new Vector2(new Vector2(avatarGroup.getX() + avatarGroup.getWidth() / 2,
                avatarGroup.getY() + avatarGroup.getHeight() / 2));

        return localToStageCoordinates(point);

    }

    public void setJackpotAmount(long jackpotAmount) {
        this.jackpotAmount = jackpotAmount;
    }

    public long getJackpotAmount() {
        return jackpotAmount;
    }

    public void setTipAmount(long tipAmount) {
        this.tipAmount = tipAmount;
    }

    public PlayerState getState() {
        return state;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }

    public long getTipAmount() {
        return tipAmount;
    }

    /**
     * Any change also kills and hides the card glow.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        this.showGlow(0, false, 0);
    }


    public long getWinAmount() {
        return winAmount;
    }

    public void setWinRankIndex(int rankIndex) {
        this.winRankIndex = rankIndex;
    }

    /**
     * Only acts once attachTooltip has created the tooltip.
     */
    public void hideAvatar() {
        if (tooltip != null) {
            hideTooltip();
            tooltip.setVisible(false);
        }
    }

    public void showNujBanner() {
        nujBanner.setVisible(true);

        nujBanner.playAnimation();

    }

    public enum PlayerState {
        JOINED, LEFT, PACKED, DEALME, SEEN, BLIND, WINNERWITHOPEN, WINNERWITHCLOSE, OPENCARDS, SIDESHOWWIN, SIDESHOWLOSE, LOSERWITHOPEN, JACKPOTWIN;
    }

    /**
     * Seat 2 loads the particle file parttttnew1, other seats parttttnew, both with images from
     * the same folder. The whole effect ends up at this seat's entry in
     * GameHelper.playerSeatsUpper, shifted right by width/30 (about 3.6) and down 24.
     */
    public void initParticles() {

        particleEffect = new ParticleEffect();
        if (seatIndex == 2) {
            particleEffect.load(Gdx.files.internal(GameHelper.particlePath + "/parttttnew1"), Gdx.files.internal(GameHelper.particlePath + "/images"));
        } else {
            particleEffect.load(Gdx.files.internal(GameHelper.particlePath + "/parttttnew"), Gdx.files.internal(GameHelper.particlePath + "/images"));
        }

        particleEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        Vector2 center = GameHelper.playerSeatsUpper[seatIndex];
        particleEffect.setPosition(center.x + getWidth() / 30, center.y - 24);
    }

    /**
     * Shows an endless spin of 0.9 s per turn toward -360 from rotation 0; hiding also kills that
     * spin.
     */
    void toggleLoader(boolean show) {
        if (show) {
            loaderImage.setVisible(true);
            loaderImage.setRotation(0);
            Tween.to(loaderImage, 4, 0.9f).ease(TweenEquations.easeNone).repeat(-1, 0).target(-360).start(GamePlayScreen.tableTweenManager);
        } else {
            loaderImage.setVisible(false);

            if (GamePlayScreen.tableTweenManager.containsTarget(loaderImage)) {
                GamePlayScreen.tableTweenManager.killTarget(loaderImage);
            }
        }
    }

    /**
     * Null or blank hides the bubble. Icon text goes to chatLabel unchanged; plain text is wrapped
     * at 170 px and trimmed. The bubble hides after a 5 s timer, and a newer message kills the
     * older timer, so each message gets its full 5 s.
     */
    public void showChat(String message, boolean useIcons, boolean leftSide) {
        if (message == null || message.trim().length() == 0) {
            chatGroup.setVisible(false);
        } else {
            chatGroup.setVisible(true);
            chatLabelPlain.setWidth(170);
            chatLabelPlain.setWrap(true);
            if (useIcons) {
                chatLabelPlain.setVisible(false);
                chatLabel.setVisible(true);
                chatLabel.setText(message);

            } else {
                chatLabel.setVisible(false);
                chatLabelPlain.setVisible(true);

                // Trim the message until the wrapped text fits in the bubble.
                boolean iterate = true;
                int count = 0;
                while (iterate) {
                    count++;
                    chatLabelPlain.setText(message);
                    chatLabelPlain.pack();
                    chatLabelPlain.setWidth(170);
                    chatLabelPlain.setWrap(true);

                    // Each pass drops the last two characters while the wrapped height exceeds 40
                    // px, for at most 39 trims (78 characters), after which the text is kept as
                    // is.
                    if (chatLabelPlain.getHeight() > 40 && count < 40) {
                        message = message.substring(0, message.length() - 2);
                    } else iterate = false;
                }
            }
            layoutChatBubble();
            // Only when GameConfig.getState() returns 1 does a left-side message shift the icon
            // label 15 px left, and only for seats 0 and 4.
            if (leftSide && GameConfig.getState() == 1) {
                if (seatIndex == 0 || seatIndex == 4) {
                    chatLabel.setOffset(-15, 0);
                }
            }
            if (GamePlayScreen.tableTweenManager.containsTarget(chatFadeImage)) {
                GamePlayScreen.tableTweenManager.killTarget(chatFadeImage);
            }
            chatFadeImage = new Image();
            Tween.to(chatFadeImage, 2, 5).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    chatGroup.setVisible(false);
                }
            }).target(0, 0).start(GamePlayScreen.tableTweenManager);
        }
    }

    public boolean isSenderIconVisible() {
        if (senderIcon == null)
            return false;
        return senderIcon.isVisible();
    }

    public void setDealerIconVisible(boolean visible) {
        dealerIcon.setVisible(visible);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * After the delay both effect images join the win layer, then a parallel block runs: the star
     * tween that removes it after 0.066 s, the blue image fading and growing to 3 over 0.25 s, and
     * the card layer sequence. That sequence scales to 2.3 and 1.45 in 0.1 s, then settles to 1
     * over 0.7 s while a 0.3 s shake runs, so the whole effect takes the delay plus 0.8 s. The
     * card layer's origin is moved to the pot centre so the scaling centres on the cards.
     */
    public void playHandEffect(float delay) {
        Vector2 potCenter = getPotCenter();
        cardsLayer.setOrigin(potCenter.x, potCenter.y);

        if (handStarEffect == null) {
            handStarEffect = new Image(GameState.getSkin().getDrawable("handCardStarEffect"));
        }
        handStarEffect.setSize(237.6f, 232.32f);
        handStarEffect.setOrigin(Align.center);
        handStarEffect.setPosition(potCenter.x - handStarEffect.getWidth() * 0.5f, potCenter.y - (handStarEffect.getHeight() * 0.5f));


        if (handBlueEffect == null) {
            handBlueEffect = new Image(GameState.getSkin().getDrawable("handCardBlueEffect"));
        }
        handBlueEffect.setSize(99.00001f, 41.58f);

        handBlueEffect.setOrigin(Align.center);
        handBlueEffect.setScale(0.3f);
        handBlueEffect.setPosition(potCenter.x - handBlueEffect.getWidth() * 0.5f, potCenter.y - (handBlueEffect.getHeight() * 0.5f));

        Timeline seq = Timeline.createSequence();

        seq.push(Tween.to(new Image(), 1, delay).target(0, 0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                winLayer.addActor(handStarEffect);
                winLayer.addActor(handBlueEffect);
            }
        }));
        seq.beginParallel();
        seq.push(Tween.to(handStarEffect, 3, 0.066f)
                .target(1.f, 1.f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                handStarEffect.remove();
            }
        }));


        Quad easing = Quad.IN;
        seq.push(Tween.to(handBlueEffect, 5, 0.25f).target(0).ease(easing));
        seq.push(Tween.to(handBlueEffect, 3, 0.25f).target(3, 3).ease(easing).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                handBlueEffect.remove();
            }
        }));


        seq.beginSequence();
        seq.push(Tween.to(cardsLayer, 3, 0.05f).target(2.3f, 2.3f));
        seq.push(Tween.to(cardsLayer, 3, 0.05f).target(1.4499999f, 1.4499999f));
        seq.beginParallel();
        seq.push(Tween.to(cardsLayer, 3, 0.7f).target(1, 1));
        seq.beginSequence();
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(5, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(-5, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(0, 5));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(0, -5));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(0, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(5, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(-5, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(0, 5));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(0, -5));
        seq.push(Tween.to(cardsLayer, 1, 0.01f).target(0, 0));

        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(2.5f, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(-2.5f, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(0, 2.5f));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(0, -2.5f));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(0, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(2.5f, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(-2.5f, 0));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(0, 2.5f));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(0, -2.5f));
        seq.push(Tween.to(cardsLayer, 1, 0.02f).target(0, 0));

        // Four end() calls close, in order, the inner shake sequence, the settle parallel, the
        // card-layer sequence and the outer parallel opened after the delay tween.
        seq.end();
        seq.end();
        seq.end();
        seq.end();
        seq.start(GamePlayScreen.tableTweenManager);
        GameHelper.playSound("hit");
    }

    public void onIdle() {
    }

    /**
     * Visibility follows friendIcon. Only when showing with handleAnimation does it track the
     * appearance as self or others, play a sound, and fade the icon in from alpha 0 over 0.3 s
     * while it shrinks from scale 2 to 1 over 0.4 s.
     */
    public void showFriendIcon(boolean friendIcon, boolean handleAnimation) {

        senderIcon.setVisible(friendIcon);
        if (friendIcon && handleAnimation) {
            Map<String, String> trackMap = new HashMap<>();
            trackMap.put("st1", GlobalData.getInstance().getTableInfo().getTemplateId() + "_" + GlobalData.getInstance().getOffset());
            if (seatIndex == 2) {
                trackMap.put("st2", "self");
            } else {
                trackMap.put("st2", "others");
            }
            trackMap.put("n", "OnGameTableIconAppeared");
            TrackingUtility.sendMap(trackMap);
            GameHelper.playSound("collectible_card_appear");
            senderIcon.setColor(new Color(1, 1, 1, 0));
            senderIcon.setScale(2);
            Timeline sq = Timeline.createParallel();
            sq.beginParallel();
            sq.push(Tween.to(senderIcon, 5, 0.3f).target(1));
            sq.push((Tween.to(senderIcon, 3, 0.4f).target(1, 1))).start(GamePlayScreen.tableTweenManager);
        }
    }

    /**
     * The effect is updated every frame even while inactive; it is only drawn while
     * particlesActive is set, and after the children, so it appears over the whole seat.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        particleEffect.update(Gdx.graphics.getDeltaTime());
        if (particlesActive) {
            particleEffect.draw(batch);
        }
    }

    /**
     * Kills every tween on the face cards and backs, then resets all cards to their laid-out
     * positions at full scale, so a half-run open or hide animation cannot finish afterwards.
     */
    public void hideCards2() {
        for (int j = 0; j < cardBacks.length; j++) {
            if (cards != null && cards[j] != null) {
                GamePlayScreen.tableTweenManager.killTarget(cards[j]);
            }
            GamePlayScreen.tableTweenManager.killTarget(cardBacks[j]);
        }
        showAllCards();

    }

    /**
     * Requires attachTooltip to have run. It stops running tooltip and sender-icon tweens and the
     * profile glow, sets the text and size, and only with animate plays the tooltip, optionally
     * with the animated friend icon and a 10-repeat profile glow starting after 0.5 s.
     */
    public void showTooltip(String message, boolean animate, boolean withFriendIcon, boolean withGlow, Vector2 target) {
        hideTooltip();
        hideFriendIcon();
        showProfileGlow(0, false, 0);
        tooltip.setMessage(message);
        tooltip.resize(target);
        if (animate) {
            tooltip.playAnimation();
            if (withFriendIcon) {
                showFriendIcon(true, true);
            }
            if (withGlow) {
                showProfileGlow(0.5f, true, 10);
            }
        }
    }

    /**
     * Resets every built face card; null entries are skipped.
     */
    public void resetCardsAll() {
        if (cards == null) {
            return;
        }
        for (int j = 0; j < cards.length; j++) {
            if (cards[j] != null) {
                cards[j].reset();
            }
        }
    }

    /**
     * Undoes hidePlayerView: kills tweens on the view, restores scale 1, and starts a zero-length
     * type-5 tween to 1 that applies on the manager's next update.
     */
    public void resetPosition() {
        if (GamePlayScreen.tableTweenManager.containsTarget(this)) {
            GamePlayScreen.tableTweenManager.killTarget(this);
        }
        this.setScale(1, 1);
        Tween.to(this, 5, 0).target(1).start(GamePlayScreen.tableTweenManager);
    }

    /**
     * Kills the icon's appear tweens only; visibility is left as it is.
     */
    void hideFriendIcon() {
        if (GamePlayScreen.tableTweenManager.containsTarget(senderIcon)) {
            GamePlayScreen.tableTweenManager.killTarget(senderIcon);
        }
    }
}
