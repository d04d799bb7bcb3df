package app.core;

import com.badlogic.gdx.graphics.Pixmap;

import config.Settings;

import game.GameController;
import app.lobby.GameScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import message.AccountData;
import message.AchievementData;
import message.AdConfig;
import message.AvatarData;
import message.BannerData;
import message.BonusData;
import message.BoosterData;
import message.CashbackData;
import message.ChallengeData;
import message.ChatData;
import message.ClubData;
import message.CollectionData;
import message.ContestData;
import message.CouponData;
import message.DailyRewardData;
import message.DeckData;
import message.EventData;
import message.FriendsData;
import message.GameRules;
import message.GiftData;
import message.HandData;
import message.HistoryData;
import message.InboxData;
import message.JackpotData;
import message.LeaderboardData;
import message.LevelData;
import message.LobbyData;
import message.MatchData;
import message.MissionData;
import message.NotificationData;
import message.OfferData;
import message.PackageData;
import message.PaymentData;
import message.PlayerData;
import message.PlayerStats;
import message.ProfileData;
import message.PromoConfig;
import message.PromoData;
import message.PurchaseData;
import message.QuizData;
import message.RankData;
import message.ReferralData;
import message.RewardData;
import message.RoomData;
import message.RoundData;
import message.ScoreData;
import message.SeasonData;
import message.SeasonRewardData;
import message.ServerConfig;
import message.SettingsData;
import message.ShopData;
import message.SpinWheelData;
import message.StreakData;
import message.SubscriptionData;
import message.TableData;
import message.TaskData;
import message.TournamentData;
import message.VipData;
import message.WalletData;

import platform.AppLifecycle;

import screens.BaseScreen;
import screens.LoadingScreen;
import app.lobby.LobbyScreen;
import screens.MenuScreen;
import screens.ScreenState;
import screens.SplashScreen;

import sound.SoundPlayer;

import ui.Hud;

import util.Logger;
import util.SessionStore;

/**
 * Process-wide holder of login, player, table, store and ad state, reached through getInstance().
 * Most members are plain getters and setters. A few setters also copy their value into
 * ScreenState, SessionStore or SoundPlayer, and a few getters create or clear state as they run.
 */
public class GlobalData {

	private static GlobalData instance;

	public static Random random = new Random();

	/**
	 * Index 0 to 3 maps to these letters in this order. The array is public and mutable, so a
	 * write through it changes the value every reader sees.
	 */
	public static String[] suits = { "D", "C", "H", "S" };

	public static boolean debugMode = false;

	private PromoData promoData;
	private PromoConfig promoConfig;
	private int currentLevel;
	private AccountData accountData;
	private int maxLevel;
	private ProfileData profileData;
	private LevelData levelData;
	private StreakData streakData;
	private LobbyData lobbyData;
	private BannerData bannerData;
	private DailyRewardData dailyRewardData;
	private VipData vipData;
	private TableData tableData;
	private List seatList;
	private TableData lastTableData;
	private FriendsData friendsData;
	private String deviceId;
	private ReferralData referralData;
	private SubscriptionData subscriptionData;
	private ChallengeData challengeData;
	private long timerStart;
	private ChatData chatData;
	private Hud.Listener hudListener;
	private boolean tutorialShown;
	private boolean rateUsShown;
	private boolean offerShown;
	private CollectionData collectionData;
	private boolean landscape;
	private int onlineCount;
	private ServerConfig serverConfig;
	private AchievementData achievementData;
	private boolean reconnecting;
	private SettingsData settingsData;
	private WalletData walletData;
	private PlayerStats playerStats;
	private RoundData roundData;
	private RoomData roomData;
	private NotificationData notificationData;
	private PurchaseData purchaseData;
	private PaymentData paymentData;
	private boolean popupOpen;
	private TaskData taskData;
	private GameController gameController;
	private AvatarData avatarData;
	ClubData clubData;
	private PackageData packageData;
	private MissionData missionData;
	private boolean firstLaunch;
	private SpinWheelData spinWheelData;
	private MatchData matchData;
	private long serverTime;
	private TournamentData tournamentData;
	private OfferData offerData;
	private LeaderboardData leaderboardData;
	private InboxData inboxData;
	private List playerList;
	private boolean loggedIn;
	private boolean gameStarted;
	private Locale locale;
	private Map translations;
	private String gameMode;
	private PlayerData playerData;
	private boolean notificationsEnabled;
	private List friendList;
	private boolean facebookLinked;
	private BoosterData boosterData;
	private boolean quizEnabled;
	private boolean greaterThanMarshmellow;
	private PlayerState playerState = null;
	int screenState = 0;
	private String errorMessage = "";
	private boolean offline = false;
	private double cardWidth = 100.0;
	private double cardHeight = 200.0;
	private String country = "Unknown";
	private String versionName = "";
	private int screenWidth = 0;
	private int screenHeight = 0;
	private float offsetX = 0.0F;
	private float offsetY = 0.0F;
	private float scale = 0.0F;
	private boolean paused = false;
	private HandData handData = null;
	private Map configMap = null;
	private int seatIndex = 0;
	private List cardList = null;
	private boolean vibrationOn = false;
	private boolean autoPlay = false;
	private boolean hintsEnabled = false;
	private String profilePictureUrl = "https://graph.facebook.com/__USER_ID__/picture?width=92&height=92";
	private Map urlQueryMap = null;
	private DeckData deckData = null;
	private boolean inBackground = false;
	private boolean connected = false;
	private boolean retrying = false;
	private String sessionToken = null;
	private GameRules gameRules = null;
	private Pixmap avatarPixmap = null;
	private Pixmap framePixmap = null;
	private Pixmap backgroundPixmap = null;
	private boolean adsRemoved = false;
	private BaseScreen currentScreen = null;
	private Settings settings = null;
	private boolean rewardPending = false;
	private short minPlayers = 2;
	private short maxPlayers = 5;
	private boolean newUser = false;
	private boolean sessionTokenSet = false;
	private boolean updateAvailable = false;
	private long lastLoginTime = -1L;
	private String referrer = null;
	private String installSource = null;
	private String displayName = "";
	private String profileImageUrl = "";
	private int winCount = 0;
	private int selectedSeat = -1;
	private int playerCount = 4;
	private int lossCount = 0;
	private boolean autoSitIn = false;
	private int experience = 0;
	private int gamesPlayed = 0;
	private int rank = 0;
	private long chips = 0L;
	private String languageCode = "";
	private String appPackage = "";
	private String appVersion = "";
	private String loginType = "";
	private boolean vipUser = false;
	private String pushToken = null;
	private String advertisingId = "na";
	private String installId = "na";
	private String region = "Unknown";
	private boolean firstPurchaseDone = false;
	private String playerName = null;
	private Boolean muted = Boolean.FALSE;
	private String urlQueries = "";
	private String campaignSource = "";
	private ContestData contestData = null;
	private ShopData shopData = null;
	private HistoryData historyData = null;
	private boolean shopOpened = false;
	private Boolean bonusClaimed = Boolean.FALSE;
	private Boolean dailyBonusAvailable = Boolean.FALSE;
	private ArrayList notificationQueue = new ArrayList<>();
	private boolean privateTable = false;
	private int winStreak = 0;
	private int bestStreak = 0;
	private int handsPlayed = 0;
	/**
	 * Starts as "0", but setUrlQueries overwrites it with null when the query has no acreferrerid
	 * key. campaignId behaves the same way for key "c".
	 */
	private String acReferrerId = "0";
	private String quizPlayerId = null;
	private String quizImageName = null;
	private boolean inviteSent = false;
	private String couponCode = "";
	private boolean showTips = true;
	private boolean adsEnabled = false;
	private boolean showChat = true;
	private GiftData giftData = null;
	public JackpotData jackpotData = null;
	public QuizData quizData = null;
	ArrayList productIds = new ArrayList<>();
	Map skuDataMap = new HashMap<>();
	private String currency = "INR";
	private float price = 0.0F;
	private boolean purchaseEnabled = true;
	private String displayCurrency = "INR";
	private boolean purchasePending = false;
	private long lastBonusTime = 0L;
	private long nextBonusTime = 0L;
	private int bonusDay = 0;
	private int bonusStreak = 0;
	private boolean bonusCollected = false;
	private int retryCount = 0;
	private int unreadMessages = 0;
	private boolean inviteRewarded = false;
	private boolean chatEnabled = true;
	private String tableId = "";
	private int tableType = 0;
	private String roomId = "";
	private int roomType = 0;
	private boolean emojiEnabled = true;
	private String gameId = "";
	private String matchId = "";
	private int bootAmount = 0;
	private int potLimit = 0;
	private boolean showLeaderboard = true;
	private String campaignId = "0";
	private boolean appUpdated = false;
	private boolean showRateUs = true;
	private boolean showNotifications = true;
	private int requestCounter = 0;
	private EventData eventData = null;
	private ScoreData scoreData = null;
	private boolean giftPending = false;
	private boolean rewardVideoReady = false;
	private boolean adLoaded = false;
	private boolean interstitialReady = false;
	private RankData rankData = null;
	private RewardData rewardData = null;
	private int rewardAmount = 0;
	private SeasonData seasonData = null;
	private SeasonRewardData seasonRewardData = null;
	private boolean seasonActive = false;
	private boolean premiumTableUnlocked = false;
	private long lastSyncTime = 0L;
	private boolean premiumThemeUnlocked = false;
	private boolean syncPending = false;
	private int selectedTheme = 0;
	private BonusData bonusData = null;
	private boolean themeChanged = false;
	private int selectedAvatar = -1;
	private CouponData couponData = null;
	String lastAction = "";
	public AdConfig adConfig = null;
	private boolean showBanner = true;
	private CashbackData cashbackData = null;
	private String shareText = "";
	private String shareUrl = "";
	private boolean cashbackShown = false;
	private boolean bannerHidden = false;

	/**
	 * Protected, so instances come from getInstance(), subclasses or this package.
	 */
	protected GlobalData() {
	}

	public static void setDebugMode(boolean value) {
		debugMode = value;
	}

	/**
	 * Only the singleton reference is dropped. The static random, suits and debugMode keep their
	 * values.
	 */
	public static void resetInstance() {
		instance = null;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * Created on the first call. After resetInstance() the next call builds a fresh object with
	 * every default, while references still held to the old object keep its state.
	 */
	public static GlobalData getInstance() {
		if (instance == null) {
			instance = new GlobalData();
		}
		return instance;
	}

	public PromoData getPromoData() {
		return promoData;
	}

	public void setPromoData(PromoData promoData) {
		this.promoData = promoData;
	}

	public PromoConfig getPromoConfig() {
		return promoConfig;
	}

	public void setPromoConfig(PromoConfig promoConfig) {
		this.promoConfig = promoConfig;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public AccountData getAccountData() {
		return accountData;
	}

	public void setAccountData(AccountData accountData) {
		this.accountData = accountData;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public ProfileData getProfileData() {
		return profileData;
	}

	public void setProfileData(ProfileData profileData) {
		this.profileData = profileData;
	}

	public LevelData getLevelData() {
		return levelData;
	}

	public void setLevelData(LevelData levelData) {
		this.levelData = levelData;
	}

	public StreakData getStreakData() {
		return streakData;
	}

	public void setStreakData(StreakData streakData) {
		this.streakData = streakData;
	}

	public LobbyData getLobbyData() {
		return lobbyData;
	}

	public void setLobbyData(LobbyData lobbyData) {
		this.lobbyData = lobbyData;
	}

	public BannerData getBannerData() {
		return bannerData;
	}

	public void setBannerData(BannerData bannerData) {
		this.bannerData = bannerData;
	}

	public DailyRewardData getDailyRewardData() {
		return dailyRewardData;
	}

	public void setDailyRewardData(DailyRewardData dailyRewardData) {
		this.dailyRewardData = dailyRewardData;
	}

	public VipData getVipData() {
		return vipData;
	}

	public void setVipData(VipData vipData) {
		this.vipData = vipData;
	}

	public TableData getTableData() {
		return tableData;
	}

	public void setTableData(TableData tableData) {
		this.tableData = tableData;
	}

	public void setSeatList(List seatList) {
		this.seatList = seatList;
	}

	public void setLastTableData(TableData lastTableData) {
		this.lastTableData = lastTableData;
	}

	public FriendsData getFriendsData() {
		return friendsData;
	}

	public void setFriendsData(FriendsData friendsData) {
		this.friendsData = friendsData;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public ReferralData getReferralData() {
		return referralData;
	}

	public void setReferralData(ReferralData referralData) {
		this.referralData = referralData;
	}

	public SubscriptionData getSubscriptionData() {
		return subscriptionData;
	}

	public void setSubscriptionData(SubscriptionData subscriptionData) {
		this.subscriptionData = subscriptionData;
	}

	public ChallengeData getChallengeData() {
		return challengeData;
	}

	public void setChallengeData(ChallengeData challengeData) {
		this.challengeData = challengeData;
	}

	public void startTimer() {
		timerStart = System.currentTimeMillis();
	}

	/**
	 * Measured on the wall clock in milliseconds. Before any startTimer() the base is 0, so the
	 * result is the whole epoch time. A change to the system clock can make the result jump or
	 * turn negative.
	 */
	public long getElapsedTime() {
		return System.currentTimeMillis() - timerStart;
	}

	public ChatData getChatData() {
		return chatData;
	}

	public void setChatData(ChatData chatData) {
		this.chatData = chatData;
	}

	public Hud.Listener getHudListener() {
		return hudListener;
	}

	public void setHudListener(Hud.Listener hudListener) {
		this.hudListener = hudListener;
	}

	public boolean isTutorialShown() {
		return tutorialShown;
	}

	public void setTutorialShown(boolean tutorialShown) {
		this.tutorialShown = tutorialShown;
	}

	public boolean isRateUsShown() {
		return rateUsShown;
	}

	public void setRateUsShown(boolean rateUsShown) {
		this.rateUsShown = rateUsShown;
	}

	public boolean isOfferShown() {
		return offerShown;
	}

	public void setOfferShown(boolean offerShown) {
		this.offerShown = offerShown;
	}

	public CollectionData getCollectionData() {
		return collectionData;
	}

	public void setCollectionData(CollectionData collectionData) {
		this.collectionData = collectionData;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public int getOnlineCount() {
		return onlineCount;
	}

	public void setOnlineCount(int onlineCount) {
		this.onlineCount = onlineCount;
	}

	public ServerConfig getServerConfig() {
		return serverConfig;
	}

	public void setServerConfig(ServerConfig serverConfig) {
		this.serverConfig = serverConfig;
	}

	public AchievementData getAchievementData() {
		return achievementData;
	}

	public void setAchievementData(AchievementData achievementData) {
		this.achievementData = achievementData;
	}

	public boolean isReconnecting() {
		return reconnecting;
	}

	public void setReconnecting(boolean reconnecting) {
		this.reconnecting = reconnecting;
	}

	public SettingsData getSettingsData() {
		return settingsData;
	}

	public void setSettingsData(SettingsData settingsData) {
		this.settingsData = settingsData;
	}

	public WalletData getWalletData() {
		return walletData;
	}

	public void setWalletData(WalletData walletData) {
		this.walletData = walletData;
	}

	public PlayerStats getPlayerStats() {
		return playerStats;
	}

	public void setPlayerStats(PlayerStats playerStats) {
		this.playerStats = playerStats;
	}

	public RoundData getRoundData() {
		return roundData;
	}

	public void setRoundData(RoundData roundData) {
		this.roundData = roundData;
	}

	public RoomData getRoomData() {
		return roomData;
	}

	public void setRoomData(RoomData roomData) {
		this.roomData = roomData;
	}

	public NotificationData getNotificationData() {
		return notificationData;
	}

	public void setNotificationData(NotificationData notificationData) {
		this.notificationData = notificationData;
	}

	public PurchaseData getPurchaseData() {
		return purchaseData;
	}

	public void setPurchaseData(PurchaseData purchaseData) {
		this.purchaseData = purchaseData;
	}

	public PaymentData getPaymentData() {
		return paymentData;
	}

	public void setPaymentData(PaymentData paymentData) {
		this.paymentData = paymentData;
	}

	public boolean isPopupOpen() {
		return popupOpen;
	}

	public void setPopupOpen(boolean popupOpen) {
		this.popupOpen = popupOpen;
	}

	public TaskData getTaskData() {
		return taskData;
	}

	public void setTaskData(TaskData taskData) {
		this.taskData = taskData;
	}

	public GameController getGameController() {
		return gameController;
	}

	public void setGameController(GameController gameController) {
		this.gameController = gameController;
	}

	public AvatarData getAvatarData() {
		return avatarData;
	}

	public void setAvatarData(AvatarData avatarData) {
		this.avatarData = avatarData;
	}

	public ClubData getClubData() {
		return clubData;
	}

	public void setClubData(ClubData clubData) {
		this.clubData = clubData;
	}

	public PackageData getPackageData() {
		return packageData;
	}

	public void setPackageData(PackageData packageData) {
		this.packageData = packageData;
	}

	public MissionData getMissionData() {
		return missionData;
	}

	public void setMissionData(MissionData missionData) {
		this.missionData = missionData;
	}

	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	public void setFirstLaunch(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
	}

	public SpinWheelData getSpinWheelData() {
		return spinWheelData;
	}

	public void setSpinWheelData(SpinWheelData spinWheelData) {
		this.spinWheelData = spinWheelData;
	}

	public MatchData getMatchData() {
		return matchData;
	}

	public void setMatchData(MatchData matchData) {
		this.matchData = matchData;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public TournamentData getTournamentData() {
		return tournamentData;
	}

	public void setTournamentData(TournamentData tournamentData) {
		this.tournamentData = tournamentData;
	}

	public OfferData getOfferData() {
		return offerData;
	}

	public void setOfferData(OfferData offerData) {
		this.offerData = offerData;
	}

	public LeaderboardData getLeaderboardData() {
		return leaderboardData;
	}

	public void setLeaderboardData(LeaderboardData leaderboardData) {
		this.leaderboardData = leaderboardData;
	}

	public InboxData getInboxData() {
		return inboxData;
	}

	public void setInboxData(InboxData inboxData) {
		this.inboxData = inboxData;
	}

	public List getPlayerList() {
		return playerList;
	}

	public void setPlayerList(List playerList) {
		this.playerList = playerList;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public boolean isGameStarted() {
		return gameStarted;
	}

	public void setGameStarted(boolean gameStarted) {
		this.gameStarted = gameStarted;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void setTranslations(Map translations) {
		this.translations = translations;
	}

	/**
	 * A missing map or missing key gives "" rather than null. A key mapped to null still returns
	 * null, and a non-String value throws ClassCastException.
	 */
	public String getTranslation(String key) {
		Map translations = this.translations;
		if (translations != null && translations.containsKey(key)) {
			return (String) this.translations.get(key);
		}
		return "";
	}

	public String getGameMode() {
		return gameMode;
	}

	public void setGameMode(String gameMode) {
		this.gameMode = gameMode;
	}

	public PlayerData getPlayerData() {
		return playerData;
	}

	public void setPlayerData(PlayerData playerData) {
		this.playerData = playerData;
	}

	public void setNotificationsEnabled(boolean notificationsEnabled) {
		this.notificationsEnabled = notificationsEnabled;
	}

	/**
	 * Creates and stores an empty list on demand, so callers can add to the result without a null
	 * check.
	 */
	public List getFriendList() {
		if (friendList == null) {
			friendList = new ArrayList<>();
		}
		return friendList;
	}

	public void setFriendList(List friendList) {
		this.friendList = friendList;
	}

	public boolean isFacebookLinked() {
		return facebookLinked;
	}

	public void setFacebookLinked(boolean facebookLinked) {
		this.facebookLinked = facebookLinked;
	}

	public BoosterData getBoosterData() {
		return boosterData;
	}

	public void setBoosterData(BoosterData boosterData) {
		this.boosterData = boosterData;
	}

	/**
	 * Returns false when there is no booster data, so missing data is not treated as empty. A
	 * count of zero or below counts as empty.
	 */
	public boolean isBoosterEmpty() {
		BoosterData boosterData = this.boosterData;
		return boosterData != null && boosterData.getCount() <= 0;
	}

	public void setQuizEnabled(boolean quizEnabled) {
		this.quizEnabled = quizEnabled;
	}

	public boolean isGreaterThanMarshmellow() {
		return greaterThanMarshmellow;
	}

	public void setGreaterThanMarshmellow(boolean greaterThanMarshmellow) {
		this.greaterThanMarshmellow = greaterThanMarshmellow;
		Logger.log("GlobalData : setGreaterThanMarshmellow : isGreaterThanMarshmellow = " + this.greaterThanMarshmellow);
	}

	/**
	 * Created on first use, so getBalance, setBalance and isGuest never see a null state.
	 * setPlayerState(null) only postpones creation to the next call.
	 */
	public PlayerState getPlayerState() {
		if (playerState == null) {
			playerState = new PlayerState();
		}
		return playerState;
	}

	public void setPlayerState(PlayerState playerState) {
		this.playerState = playerState;
	}

	public long getBalance() {
		return getPlayerState().getBalance();
	}

	public void setBalance(long balance) {
		getPlayerState().setBalance(balance);
	}

	public Boolean isGuest() {
		return getPlayerState().isGuest();
	}

	public int getScreenState() {
		return screenState;
	}

	public void setScreenState(int screenState) {
		this.screenState = screenState;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isOffline() {
		return offline;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	public double getCardWidth() {
		return cardWidth;
	}

	public void setCardWidth(double cardWidth) {
		this.cardWidth = cardWidth;
	}

	public double getCardHeight() {
		return cardHeight;
	}

	public void setCardHeight(double cardHeight) {
		this.cardHeight = cardHeight;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenSize(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public Map getConfigMap() {
		return configMap;
	}

	public void setConfigMap(Map configMap) {
		this.configMap = configMap;
	}

	public int getSeatIndex() {
		return seatIndex;
	}

	public void setSeatIndex(int seatIndex) {
		this.seatIndex = seatIndex;
	}

	/**
	 * Creates and stores an empty list on demand, so this never returns null and items added to
	 * the returned list stay.
	 */
	public List getCardList() {
		if (cardList == null) {
			cardList = new ArrayList<>();
		}
		return cardList;
	}

	/**
	 * The argument is assigned before size() is called, so null leaves the field null and then
	 * throws NullPointerException. An empty list is not kept: getCardList() later returns a new
	 * list, and later additions to the passed list are not seen here.
	 */
	public void setCardList(List cardList) {
		this.cardList = cardList;
		// an empty list is stored as null
		if (cardList.size() == 0) {
			this.cardList = null;
		}
	}

	public boolean isVibrationOn() {
		return vibrationOn;
	}

	public void setVibrationOn(boolean vibrationOn) {
		this.vibrationOn = vibrationOn;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public boolean isHintsEnabled() {
		return hintsEnabled;
	}

	public void setHintsEnabled(boolean hintsEnabled) {
		this.hintsEnabled = hintsEnabled;
	}

	public Map getUrlQueryMap() {
		return urlQueryMap;
	}

	/**
	 * Merges the "key=value" pairs from queries into urlQueryMap without clearing it first, so
	 * keys from an earlier call remain until overwritten. urlQueries is assigned before parsing,
	 * so a null argument is stored and then throws NullPointerException on split. Example:
	 * "acreferrerid=42&c=spring&flag" adds acreferrerid -> "42", c -> "spring", flag -> "".
	 */
	public void setUrlQueries(String queries) {
		urlQueries = queries;
		if (urlQueryMap == null) {
			urlQueryMap = new HashMap<>();
		}
		// parse "key=value&key=value"; keys without a value map to ""
		String[] pairs = queries.split("&");
		for (String pair : pairs) {
			// Only the text between the first and second "=" is kept: "a=b=c" stores a -> "b",
			// "=x" stores key "" -> "x", and "a=" splits to just ["a"] and stores a -> "". An
			// empty queries string adds the single entry "" -> "".
			String[] parts = pair.split("=");
			String value;
			if (parts.length <= 1 || (value = parts[1]) == null) {
				value = "";
			}
			urlQueryMap.put(parts[0], value);
		}
		String referrerId = (String) urlQueryMap.get("acreferrerid");
		String campaign = (String) urlQueryMap.get("c");
		// These two are written even when the key is absent, which replaces the "0" defaults with
		// null. The writes go through getInstance(), so on an object that is no longer the current
		// singleton they reach the singleton, not this object.
		getInstance().setAcReferrerId(referrerId);
		getInstance().setCampaignId(campaign);
		Logger.log("GlobalData : setUrlQueries : acReferrerId = " + acReferrerId);
		String quizPlayer = (String) urlQueryMap.get("quizplayerid");
		String quizImage = (String) urlQueryMap.get("quizimagename");
		// The quiz and coupon values replace earlier ones only when present and non-empty.
		// Otherwise the value already stored stays.
		if (quizPlayer != null && !quizPlayer.isEmpty()) {
			getInstance().setQuizPlayerId(quizPlayer);
		}
		if (quizImage != null && !quizImage.isEmpty()) {
			getInstance().setQuizImageName(quizImage);
		}
		String coupon = (String) urlQueryMap.get("couponcode");
		if (coupon != null && !coupon.isEmpty()) {
			getInstance().setCouponCode(coupon);
		}
		Logger.log("GlobalData : setUrlQueries : bRollCouponCode = " + coupon);
	}

	public DeckData getDeckData() {
		return deckData;
	}

	public void setDeckData(DeckData deckData) {
		this.deckData = deckData;
	}

	public Boolean isInBackground() {
		return inBackground;
	}

	/**
	 * The field is a primitive boolean, so a null argument throws NullPointerException on unboxing
	 * before ScreenState is touched. ScreenState.inBackground is kept equal to this field for code
	 * that reads the static.
	 */
	public void setInBackground(Boolean inBackground) {
		this.inBackground = inBackground;
		ScreenState.inBackground = inBackground;
	}

	public Boolean isConnected() {
		return connected;
	}

	/**
	 * The field is a primitive boolean, so a null argument throws NullPointerException on
	 * unboxing.
	 */
	public void setConnected(Boolean connected) {
		this.connected = connected;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	/**
	 * The flag is set even for a null token, so isSessionTokenSet() means the setter has run, not
	 * that a token exists. Every call, including one with null, is also passed to
	 * SessionStore.storeToken.
	 */
	public void setSessionToken(String sessionToken) {
		sessionTokenSet = true;
		this.sessionToken = sessionToken;
		SessionStore.storeToken(sessionToken);
	}

	public boolean isSessionTokenSet() {
		return sessionTokenSet;
	}

	public void setSessionTokenSet(boolean sessionTokenSet) {
		this.sessionTokenSet = sessionTokenSet;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public void setGameRules(GameRules gameRules) {
		this.gameRules = gameRules;
	}

	public Pixmap getAvatarPixmap() {
		return avatarPixmap;
	}

	public void setAvatarPixmap(Pixmap pixmap) {
		avatarPixmap = pixmap;
	}

	public Pixmap getFramePixmap() {
		return framePixmap;
	}

	public void setFramePixmap(Pixmap pixmap) {
		framePixmap = pixmap;
	}

	public Pixmap getBackgroundPixmap() {
		return backgroundPixmap;
	}

	public void setBackgroundPixmap(Pixmap pixmap) {
		backgroundPixmap = pixmap;
	}

	public boolean isAdsRemoved() {
		return adsRemoved;
	}

	public void setAdsRemoved(boolean adsRemoved) {
		this.adsRemoved = adsRemoved;
	}

	public BaseScreen getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(BaseScreen currentScreen) {
		this.currentScreen = currentScreen;
	}

	public Settings getSettings() {
		return settings;
	}

	public void setSettings(Settings settings) {
		this.settings = settings;
	}

	public boolean isRewardPending() {
		return rewardPending;
	}

	public void setRewardPending(boolean rewardPending) {
		this.rewardPending = rewardPending;
	}

	/**
	 * Neither field has a setter, so they stay 2 and 5 for the life of the instance.
	 */
	public short getMinPlayers() {
		return minPlayers;
	}

	public short getMaxPlayers() {
		return maxPlayers;
	}

	public boolean isNewUser() {
		return newUser;
	}

	public void setNewUser(boolean newUser) {
		this.newUser = newUser;
	}

	public boolean isUpdateAvailable() {
		return updateAvailable;
	}

	public void setUpdateAvailable(boolean updateAvailable) {
		this.updateAvailable = updateAvailable;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public void setInstallSource(String installSource) {
		this.installSource = installSource;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public int getWinCount() {
		return winCount;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	public int getSelectedSeat() {
		return selectedSeat;
	}

	public void setSelectedSeat(int selectedSeat) {
		this.selectedSeat = selectedSeat;
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public int getLossCount() {
		return lossCount;
	}

	public void setLossCount(int lossCount) {
		this.lossCount = lossCount;
	}

	public boolean isAutoSitIn() {
		return autoSitIn;
	}

	public void setAutoSitIn(boolean autoSitIn) {
		this.autoSitIn = autoSitIn;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getGamesPlayed() {
		return gamesPlayed;
	}

	public void setGamesPlayed(int gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public long getChips() {
		return chips;
	}

	public void setChips(long chips) {
		this.chips = chips;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public void setAppPackage(String appPackage) {
		Logger.log("GlobalData : setAppPackage : appPackage = " + appPackage);
		this.appPackage = appPackage;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public boolean isVipUser() {
		return vipUser;
	}

	public void setVipUser(boolean vipUser) {
		this.vipUser = vipUser;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public String getAdvertisingId() {
		return advertisingId;
	}

	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}

	public String getInstallId() {
		return installId;
	}

	public void setInstallId(String installId) {
		this.installId = installId;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public boolean isFirstPurchaseDone() {
		return firstPurchaseDone;
	}

	public void setFirstPurchaseDone(boolean firstPurchaseDone) {
		this.firstPurchaseDone = firstPurchaseDone;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public Boolean isMuted() {
		return muted;
	}

	/**
	 * The field and ScreenState.muted always change, but SoundPlayer changes only when the
	 * condition below holds. With skipSound true, on another screen, or while backgrounded or
	 * paused, the player keeps its previous state until this is called again. On the path that
	 * reaches SoundPlayer, muted must be non-null because !muted unboxes it. getSettings() is
	 * consulted only on lobby, game and menu screens, and must be non-null there.
	 */
	public void setMuted(Boolean muted, boolean skipSound) {
		this.muted = muted;
		ScreenState.muted = muted;
		// apply to the sound player only on gameplay screens while the app is active
		if (!skipSound && !(getCurrentScreen() instanceof LoadingScreen) && !(getCurrentScreen() instanceof SplashScreen)
				&& (getCurrentScreen() instanceof LobbyScreen || getCurrentScreen() instanceof GameScreen
						|| getCurrentScreen() instanceof MenuScreen)
				&& getSettings().isSoundEnabled() && AppLifecycle.getInstance().isForeground()
				&& !AppLifecycle.getInstance().isPaused()) {
			SoundPlayer.getInstance().setEnabled(!muted);
		}
	}

	public String getCampaignSource() {
		return campaignSource;
	}

	/**
	 * Null and "" are stored as "na", the same placeholder advertisingId and installId start with.
	 */
	public void setCampaignSource(String campaignSource) {
		this.campaignSource = campaignSource == null || campaignSource.isEmpty() ? "na" : campaignSource;
	}

	public ContestData getContestData() {
		return contestData;
	}

	public void setContestData(ContestData contestData) {
		this.contestData = contestData;
	}

	public ShopData getShopData() {
		return shopData;
	}

	public void setShopData(ShopData shopData) {
		this.shopData = shopData;
	}

	public HistoryData getHistoryData() {
		return historyData;
	}

	public void setHistoryData(HistoryData historyData) {
		this.historyData = historyData;
	}

	public void setShopOpened(boolean shopOpened) {
		this.shopOpened = shopOpened;
	}

	public Boolean isBonusClaimed() {
		return bonusClaimed;
	}

	public void setBonusClaimed(Boolean bonusClaimed) {
		this.bonusClaimed = bonusClaimed;
	}

	public Boolean isDailyBonusAvailable() {
		return dailyBonusAvailable;
	}

	public void setDailyBonusAvailable(Boolean dailyBonusAvailable) {
		this.dailyBonusAvailable = dailyBonusAvailable;
	}

	/**
	 * Returns the live list and there is no setter. Callers change it in place, and clearData does
	 * not empty it.
	 */
	public ArrayList getNotificationQueue() {
		return notificationQueue;
	}

	public boolean isPrivateTable() {
		return privateTable;
	}

	public void setPrivateTable(boolean privateTable) {
		this.privateTable = privateTable;
	}

	public int getWinStreak() {
		return winStreak;
	}

	public void setWinStreak(int winStreak) {
		this.winStreak = winStreak;
	}

	public int getBestStreak() {
		return bestStreak;
	}

	public void setBestStreak(int bestStreak) {
		this.bestStreak = bestStreak;
	}

	public int getHandsPlayed() {
		return handsPlayed;
	}

	public void setHandsPlayed(int handsPlayed) {
		this.handsPlayed = handsPlayed;
	}

	public String getAcReferrerId() {
		return acReferrerId;
	}

	public void setAcReferrerId(String acReferrerId) {
		this.acReferrerId = acReferrerId;
	}

	public String getQuizPlayerId() {
		return quizPlayerId;
	}

	public void setQuizPlayerId(String quizPlayerId) {
		this.quizPlayerId = quizPlayerId;
	}

	public String getQuizImageName() {
		return quizImageName;
	}

	public void setQuizImageName(String quizImageName) {
		this.quizImageName = quizImageName;
	}

	public boolean isInviteSent() {
		return inviteSent;
	}

	public void setInviteSent(boolean inviteSent) {
		this.inviteSent = inviteSent;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public boolean isShowTips() {
		return showTips;
	}

	public void setShowTips(boolean showTips) {
		this.showTips = showTips;
	}

	public boolean isAdsEnabled() {
		return adsEnabled;
	}

	public void setAdsEnabled(boolean adsEnabled) {
		this.adsEnabled = adsEnabled;
	}

	public boolean isShowChat() {
		return showChat;
	}

	public void setShowChat(boolean showChat) {
		this.showChat = showChat;
	}

	public GiftData getGiftData() {
		return giftData;
	}

	public void setGiftData(GiftData giftData) {
		this.giftData = giftData;
	}

	public JackpotData getJackpotData() {
		return jackpotData;
	}

	public void setJackpotData(JackpotData jackpotData) {
		this.jackpotData = jackpotData;
	}

	public QuizData getQuizData() {
		return quizData;
	}

	public void setQuizData(QuizData quizData) {
		this.quizData = quizData;
	}

	/**
	 * Returns the live list. setProductIds replaces the reference and does not copy the list.
	 */
	public ArrayList getProductIds() {
		return productIds;
	}

	public void setProductIds(ArrayList list) {
		productIds = list;
	}

	public Map getSkuDataMap() {
		return skuDataMap;
	}

	/**
	 * Entries are added or replaced by productId and never removed in this class. clearData leaves
	 * them in place.
	 */
	public void setSkuData(String productId, Map skuData) {
		Logger.log("GlobalData : setSkuData : productId = " + productId + " : skuData = " + skuData);
		skuDataMap.put(productId, skuData);
	}

	/**
	 * A null or empty currency falls back to "INR", so this never returns null or "". The setter
	 * itself accepts any value.
	 */
	public String getCurrency() {
		String s = currency;
		if (s != null && s.length() != 0 && !currency.isEmpty()) {
			return currency;
		}
		return "INR";
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public float getPrice() {
		return price;
	}

	/**
	 * Parsed with Float.parseFloat. Null or unparsable text leaves price at its previous value and
	 * only prints the stack trace. Example: "49.99" gives 49.99f, while "49,99" is rejected.
	 */
	public void setPrice(String value) {
		try {
			price = Float.parseFloat(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPurchaseEnabled() {
		return purchaseEnabled;
	}

	public void setPurchaseEnabled(boolean purchaseEnabled) {
		this.purchaseEnabled = purchaseEnabled;
	}

	/**
	 * Same fallback to "INR" as getCurrency for a null or empty display currency.
	 */
	public String getDisplayCurrency() {
		String s = displayCurrency;
		if (s != null && s.length() != 0 && !displayCurrency.isEmpty()) {
			return displayCurrency;
		}
		return "INR";
	}

	public void setDisplayCurrency(String displayCurrency) {
		this.displayCurrency = displayCurrency;
	}

	public boolean isPurchasePending() {
		return purchasePending;
	}

	public void setPurchasePending(boolean purchasePending) {
		this.purchasePending = purchasePending;
	}

	public long getLastBonusTime() {
		return lastBonusTime;
	}

	public void setLastBonusTime(long lastBonusTime) {
		this.lastBonusTime = lastBonusTime;
	}

	public long getNextBonusTime() {
		return nextBonusTime;
	}

	public void setNextBonusTime(long nextBonusTime) {
		this.nextBonusTime = nextBonusTime;
	}

	public int getBonusDay() {
		return bonusDay;
	}

	public void setBonusDay(int bonusDay) {
		this.bonusDay = bonusDay;
	}

	public boolean isBonusCollected() {
		return bonusCollected;
	}

	public void setBonusCollected(boolean bonusCollected) {
		this.bonusCollected = bonusCollected;
	}

	public int getUnreadMessages() {
		return unreadMessages;
	}

	public void setUnreadMessages(int unreadMessages) {
		this.unreadMessages = unreadMessages;
	}

	public boolean isInviteRewarded() {
		return inviteRewarded;
	}

	public void setInviteRewarded(boolean inviteRewarded) {
		this.inviteRewarded = inviteRewarded;
	}

	public boolean isChatEnabled() {
		return chatEnabled;
	}

	public void setChatEnabled(boolean chatEnabled) {
		this.chatEnabled = chatEnabled;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public int getTableType() {
		return tableType;
	}

	public void setTableType(int tableType) {
		this.tableType = tableType;
	}

	public String getRoomId() {
		return roomId;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public boolean isEmojiEnabled() {
		return emojiEnabled;
	}

	public void setEmojiEnabled(boolean emojiEnabled) {
		this.emojiEnabled = emojiEnabled;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getMatchId() {
		return matchId;
	}

	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	public int getBootAmount() {
		return bootAmount;
	}

	public void setBootAmount(int bootAmount) {
		this.bootAmount = bootAmount;
	}

	public int getPotLimit() {
		return potLimit;
	}

	public void setPotLimit(int potLimit) {
		this.potLimit = potLimit;
	}

	public boolean isShowLeaderboard() {
		return showLeaderboard;
	}

	public void setShowLeaderboard(boolean showLeaderboard) {
		this.showLeaderboard = showLeaderboard;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public void setAppUpdated(boolean appUpdated) {
		this.appUpdated = appUpdated;
	}

	public boolean isShowRateUs() {
		return showRateUs;
	}

	public void setShowRateUs(boolean showRateUs) {
		this.showRateUs = showRateUs;
	}

	public boolean isShowNotifications() {
		return showNotifications;
	}

	public void setShowNotifications(boolean showNotifications) {
		this.showNotifications = showNotifications;
	}

	/**
	 * Pre-increment, so the first id of an instance is 1. The counter survives clearData, and only
	 * a new instance from resetInstance starts again at 1. After Integer.MAX_VALUE the next id
	 * wraps to Integer.MIN_VALUE.
	 */
	public int nextRequestId() {
		return ++requestCounter;
	}

	public EventData getEventData() {
		return eventData;
	}

	public void setEventData(EventData eventData) {
		this.eventData = eventData;
	}

	public boolean isGiftPending() {
		return giftPending;
	}

	public void setGiftPending(boolean giftPending) {
		this.giftPending = giftPending;
	}

	public boolean isRewardVideoReady() {
		return rewardVideoReady;
	}

	public void setRewardVideoReady(boolean rewardVideoReady) {
		this.rewardVideoReady = rewardVideoReady;
	}

	public boolean isAdLoaded() {
		return adLoaded;
	}

	public void setAdLoaded(boolean adLoaded) {
		this.adLoaded = adLoaded;
	}

	public boolean isInterstitialReady() {
		return interstitialReady;
	}

	public void setInterstitialReady(boolean interstitialReady) {
		this.interstitialReady = interstitialReady;
	}

	public RankData getRankData() {
		return rankData;
	}

	public void setRankData(RankData rankData) {
		this.rankData = rankData;
	}

	public RewardData getRewardData() {
		return rewardData;
	}

	public void setRewardData(RewardData rewardData) {
		this.rewardData = rewardData;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}

	public void setRewardAmount(int rewardAmount) {
		this.rewardAmount = rewardAmount;
	}

	public SeasonData getSeasonData() {
		return seasonData;
	}

	public void setSeasonData(SeasonData seasonData) {
		this.seasonData = seasonData;
	}

	public SeasonRewardData getSeasonRewardData() {
		return seasonRewardData;
	}

	public void setSeasonRewardData(SeasonRewardData seasonRewardData) {
		this.seasonRewardData = seasonRewardData;
	}

	public boolean isSeasonActive() {
		return seasonActive;
	}

	public void setSeasonActive(boolean seasonActive) {
		this.seasonActive = seasonActive;
	}

	/**
	 * This getter has a side effect. While account data exists and is inactive, the flag is
	 * cleared, and it stays false even if the account becomes active again until
	 * setPremiumTableUnlocked(true) runs. With no account data, the stored flag is returned
	 * unchanged. Account data is read from getInstance(), not this object.
	 */
	public boolean isPremiumTableUnlocked() {
		// cleared when the account is no longer active
		if (getInstance().getAccountData() != null && !getInstance().getAccountData().isActive()) {
			premiumTableUnlocked = false;
		}
		return premiumTableUnlocked;
	}

	public void setPremiumTableUnlocked(boolean premiumTableUnlocked) {
		this.premiumTableUnlocked = premiumTableUnlocked;
	}

	public long getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	/**
	 * Same rule as isPremiumTableUnlocked: an inactive account clears the flag, and only the
	 * setter restores it.
	 */
	public boolean isPremiumThemeUnlocked() {
		// cleared when the account is no longer active
		if (getInstance().getAccountData() != null && !getInstance().getAccountData().isActive()) {
			premiumThemeUnlocked = false;
		}
		return premiumThemeUnlocked;
	}

	public void setPremiumThemeUnlocked(boolean premiumThemeUnlocked) {
		this.premiumThemeUnlocked = premiumThemeUnlocked;
	}

	public boolean isSyncPending() {
		return syncPending;
	}

	public void setSyncPending(boolean syncPending) {
		this.syncPending = syncPending;
	}

	public int getSelectedTheme() {
		return selectedTheme;
	}

	public void setSelectedTheme(int selectedTheme) {
		this.selectedTheme = selectedTheme;
	}

	public BonusData getBonusData() {
		return bonusData;
	}

	public void setBonusData(BonusData bonusData) {
		this.bonusData = bonusData;
	}

	public boolean isThemeChanged() {
		return themeChanged;
	}

	public void setThemeChanged(boolean themeChanged) {
		this.themeChanged = themeChanged;
	}

	public int getSelectedAvatar() {
		return selectedAvatar;
	}

	public void setSelectedAvatar(int selectedAvatar) {
		this.selectedAvatar = selectedAvatar;
	}

	public CouponData getCouponData() {
		return couponData;
	}

	public void setCouponData(CouponData couponData) {
		this.couponData = couponData;
	}

	public String getLastAction() {
		return lastAction;
	}

	public void setLastAction(String lastAction) {
		this.lastAction = lastAction;
	}

	public AdConfig getAdConfig() {
		return adConfig;
	}

	public void setAdConfig(AdConfig adConfig) {
		this.adConfig = adConfig;
	}

	public boolean isShowBanner() {
		return showBanner;
	}

	public void setShowBanner(boolean showBanner) {
		this.showBanner = showBanner;
	}

	public CashbackData getCashbackData() {
		return cashbackData;
	}

	public void setCashbackData(CashbackData cashbackData) {
		this.cashbackData = cashbackData;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public boolean isCashbackShown() {
		return cashbackShown;
	}

	public void setCashbackShown(boolean cashbackShown) {
		this.cashbackShown = cashbackShown;
	}

	public boolean isBannerHidden() {
		return bannerHidden;
	}

	public void setBannerHidden(boolean bannerHidden) {
		this.bannerHidden = bannerHidden;
	}

	/**
	 * Nulls only the fields listed here. The session token, player state, wallet, settings, flags,
	 * skuDataMap, urlQueryMap and notificationQueue keep their values. Afterwards getCardList()
	 * and getFriendList() hand out new empty lists.
	 */
	public void clearData() {
		accountData = null;
		playerData = null;
		contestData = null;
		historyData = null;
		cardList = null;
		deckData = null;
		gameRules = null;
		seatList = null;
		playerList = null;
		tableData = null;
		handData = null;
		boosterData = null;
		shopData = null;
		friendList = null;
		promoData = null;
		promoConfig = null;
		offerData = null;
		inboxData = null;
	}
}
