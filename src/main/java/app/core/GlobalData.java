/*
 * Gives screens, controllers and login code one shared GlobalData object, so they read and write
 * common state instead of passing it to each other; getInstance() builds the object on first use,
 * and resetInstance() drops it so the next call starts again from the field initializers. Almost
 * every member stores or returns a single field. A few do more: setUrlQueries parses a query
 * string into urlQueryMap and copies chosen keys into other fields, and setMuted forwards the
 * value to GameState only on lobby or gameplay screens. getPlayerState and getCardList create
 * their objects lazily, the two premium getters clear their flags whenever accountData reports
 * premium disabled, and clearData nulls session objects but keeps tokens, flags and the shared
 * collections.
 */
package app.core;

import com.badlogic.gdx.graphics.Pixmap;

import analytics2.GameState;
import app.controller.BaseController;
import app.lobby.MessageQueueScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LoginScreen;
import app.config2.AppConfig;
import app.message.*;
import app.messaging2.ConfigData;
import app.messaging2.TimedEvent;
import app.ui.PlayerView;
import com.facebook.Profile;
import core.GameStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import app.lobby.LobbyScreen;




/**
 * Process-wide holder of login, player, table, store and ad state, reached through getInstance().
 * Most members are plain getters and setters. A few setters also copy their value into
 * the game's mute state, and a few getters create or clear state as they run.
 */
public class GlobalData {

	/**
	 * Null until the first getInstance() call and again after resetInstance(); every getInstance()
	 * caller shares the object stored here, so a write made through one caller is what all others
	 * read.
	 */
	private static GlobalData instance;

	/**
	 * Static and created without a seed, so draws differ from run to run; it is not part of the
	 * instance and survives resetInstance().
	 */
	public static Random random = new Random();

	/**
	 * Four one-letter codes indexed 0 to 3. The array is public and its elements are writable, so
	 * changing one element changes it for every reader in the process.
	 */
	public static String[] suits = { "D", "C", "H", "S" };

	/**
	 * Static like random, so resetInstance() leaves it as it was; setDebugMode and isDebugMode are
	 * plain wrappers around it.
	 */
	public static boolean debugMode = false;

	/**
	 * promoData and promoConfig are both nulled by clearData, so any promotion state has to be
	 * stored again after a clear.
	 */
	private Object promoData;
	private Object promoConfig;
	private int currentLevel;
	/**
	 * Read by isPremiumTableUnlocked and isPremiumThemeUnlocked and nulled by clearData. The
	 * accountDetails field further down has the same type but is separate, and neither of those
	 * methods touches it.
	 */
	private AccountDetailResponse accountData;
	private int maxLevel;
	/**
	 * Shared by two accessor pairs, getProfileData/setProfileData and
	 * getLoyaltyInfo/setLoyaltyInfo; only setLoyaltyInfo also updates the loyaltyProfile flag.
	 */
	private PlayerLoyaltyPointsDetails profileData;
	private Object levelData;
	private Object streakData;
	private Object lobbyData;
	private Object bannerData;
	private Object dailyRewardData;
	private Object vipData;
	private Object tableData;
	private List seatList;
	private Object lastTableData;
	private Object friendsData;
	private String deviceId;
	private Object referralData;
	private Object subscriptionData;
	private Object challengeData;
	/**
	 * Zero until startTimer() runs, so getElapsedTime() called first returns the whole epoch time
	 * in milliseconds rather than a short interval.
	 */
	private long timerStart;
	private Object chatData;
	private Object hudListener;
	private boolean tutorialShown;
	private boolean rateUsShown;
	private boolean offerShown;
	private Object collectionData;
	private boolean landscape;
	private int onlineCount;
	private Object serverConfig;
	private Object achievementData;
	private boolean reconnecting;
	private Object settingsData;
	private Object walletData;
	private Object playerStats;
	private Object roundData;
	private Object roomData;
	private Object notificationData;
	private Object purchaseData;
	private Object paymentData;
	private boolean popupOpen;
	private Object taskData;
	private Object gameController;
	private Object avatarData;
	Object clubData;
	private Object packageData;
	private Object missionData;
	private boolean firstLaunch;
	private Object spinWheelData;
	private Object matchData;
	private long serverTime;
	private Object tournamentData;
	private Object offerData;
	private Object leaderboardData;
	private Object inboxData;
	/**
	 * Stored as given by setPlayerList and nulled by clearData, so getPlayerList() returns null
	 * after a clear until a new list is set.
	 */
	private List playerList;
	private boolean loggedIn;
	private boolean gameStarted;
	/**
	 * getLocale() exposes only the country part of this locale and reads a null locale as "".
	 */
	private Locale locale;
	/**
	 * Replaced as a whole by setTranslations; getTranslation casts each value it returns to
	 * String.
	 */
	private Map translations;
	private String gameMode;
	private Object playerData;
	private boolean notificationsEnabled;
	/**
	 * Nulled by clearData, so getCurrentTableInfo() returns null after a clear until
	 * setCurrentTableInfo runs again.
	 */
	private CurrentTableInfo currentTableInfo;
	private boolean facebookLinked;
	/**
	 * The only field isBoosterEmpty() reads; forceTokenDetails holds the same type separately, and
	 * clearData nulls this one but not that one.
	 */
	private ForceTokenDetails boosterData;
	private boolean quizEnabled;
	private boolean greaterThanMarshmellow;
	/**
	 * Created on demand by getPlayerState(), so balance and guest lookups never see null, even
	 * before any login data has arrived.
	 */
	private PlayerState playerState = null;
	/**
	 * Package-visible and also wrapped by getScreenState/setScreenState, so classes in app.core
	 * can write it without the setter.
	 */
	int screenState = 0;
	private String errorMessage = "";
	private boolean offline = false;
	/**
	 * The defaults give a card of 100 by 200, a 1:2 width-to-height ratio, until setCardWidth or
	 * setCardHeight change them.
	 */
	private double cardWidth = 100.0;
	private double cardHeight = 200.0;
	private String country = "Unknown";
	/**
	 * There is no setter for this field, so getVersionName() returns "" on every instance.
	 */
	private String versionName = "";
	private int screenWidth = 0;
	private int screenHeight = 0;
	private float offsetX = 0.0F;
	private float offsetY = 0.0F;
	private float scale = 0.0F;
	/**
	 * Read by setMuted together with inBackground. setPaused changes it, while setGamePaused
	 * writes the separate gamePaused field that setMuted never reads.
	 */
	private boolean paused = false;
	private Object handData = null;
	/**
	 * Null until setConfigMap runs, so getConfigMap() callers must handle null. clearData does not
	 * touch it.
	 */
	private Map configMap = null;
	private int seatIndex = 0;
	/**
	 * setCardList never stores an empty list here, but getCardList() stores the empty list it
	 * creates, so the field can hold either null or an empty list.
	 */
	private List cardList = null;
	private boolean vibrationOn = false;
	private boolean autoPlay = false;
	private boolean hintsEnabled = false;
	private String profilePictureUrl = "https://graph.facebook.com/__USER_ID__/picture?width=92&height=92";
	/**
	 * Null until the first setUrlQueries call. After that, the same map gains entries on every
	 * call and is never emptied, not even by clearData.
	 */
	private Map urlQueryMap = null;
	private Object deckData = null;
	/**
	 * A primitive, while isInBackground/setInBackground use Boolean, so the value is boxed or
	 * unboxed on every access.
	 */
	private boolean inBackground = false;
	private boolean connected = false;
	private boolean retrying = false;
	/**
	 * Kept across clearData. The setter also raises sessionTokenSet, even when the token it stores
	 * is null.
	 */
	private String sessionToken = null;
	private Object gameRules = null;
	private Pixmap avatarPixmap = null;
	private Pixmap framePixmap = null;
	private Pixmap backgroundPixmap = null;
	private boolean adsRemoved = false;
	/**
	 * Drives setMuted's screen check and getLoginScreen(); those two methods care only about the
	 * runtime type of the object stored here.
	 */
	private MessageQueueScreen currentScreen = null;
	private Object settings = null;
	private boolean rewardPending = false;
	private short minPlayers = 2;
	private short maxPlayers = 5;
	private boolean newUser = false;
	private boolean sessionTokenSet = false;
	private boolean updateAvailable = false;
	/**
	 * Stays -1 until setLastLoginTime runs, which lets readers tell an unset time apart from a
	 * real one.
	 */
	private long lastLoginTime = -1L;
	private String referrer = null;
	private String installSource = null;
	private String displayName = "";
	private String profileImageUrl = "";
	private int winCount = 0;
	/**
	 * Stays -1 until setSelectedSeat runs, unlike seatIndex, which starts at 0.
	 */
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
	/**
	 * advertisingId and installId start as "na" rather than null, so they can be concatenated or
	 * compared before their setters run without a null check.
	 */
	private String advertisingId = "na";
	private String installId = "na";
	private String region = "Unknown";
	private boolean firstPurchaseDone = false;
	private String playerName = null;
	/**
	 * Boxed, so setMuted(null, ...) can store null here, and isMuted() then returns null.
	 */
	private Boolean muted = Boolean.FALSE;
	private String urlQueries = "";
	/**
	 * Starts as "", although setCampaignSource turns null or empty input into "na";
	 * getCampaignSource() therefore returns "" only before the setter's first call.
	 */
	private String campaignSource = "";
	private Object contestData = null;
	private Object shopData = null;
	private Object historyData = null;
	private boolean shopOpened = false;
	private Boolean bonusClaimed = Boolean.FALSE;
	private Boolean dailyBonusAvailable = Boolean.FALSE;
	/**
	 * Only a getter exists. Callers add and remove entries through the returned list itself, and
	 * the list lasts until resetInstance(), surviving clearData.
	 */
	private ArrayList notificationQueue = new ArrayList<>();
	private boolean privateTable = false;
	private int winStreak = 0;
	private int bestStreak = 0;
	private int handsPlayed = 0;
	/**
	 * Starts as "0", but setUrlQueries overwrites it with the map's value for acreferrerid, which
	 * is null when that key has never been seen.
	 */
	private String acReferrerId = "0";
	private String quizPlayerId = null;
	private String quizImageName = null;
	private boolean inviteSent = false;
	private String couponCode = "";
	private boolean showTips = true;
	private boolean adsEnabled = false;
	private boolean showChat = true;
	private Object giftData = null;
	/**
	 * Public and also wrapped by accessors, so a direct field write and a setter call change the
	 * same value; the same holds for quizData and auctionCompensation.
	 */
	public Object jackpotData = null;
	public QuizFeatureInfo quizData = null;
	ArrayList productIds = new ArrayList<>();
	/**
	 * Keyed by product id through setSkuData; a second call for the same id replaces the earlier
	 * entry, and clearData leaves the map intact.
	 */
	Map skuDataMap = new HashMap<>();
	/**
	 * getCurrency() returns "INR" whenever this field is null or empty, so clearing it through
	 * setCurrency falls back to that code.
	 */
	private String currency = "INR";
	/**
	 * Changed only by setPrice(String), which keeps the old value when parsing fails.
	 */
	private float price = 0.0F;
	private boolean purchaseEnabled = true;
	private String displayCurrency = "INR";
	private boolean purchasePending = false;
	private long lastBonusTime = 0L;
	private long nextBonusTime = 0L;
	private int bonusDay = 0;
	private int bonusStreak = 0;
	private boolean bonusCollected = false;
	private int inviteHammers = 0;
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
	/**
	 * Starts as "0". setUrlQueries sets it from key c on every call, and sets it to null if c has
	 * never appeared in the map.
	 */
	private String campaignId = "0";
	private boolean appUpdated = false;
	private boolean showRateUs = true;
	private boolean showNotifications = true;
	/**
	 * Incremented before each read by nextRequestId(), so ids run 1, 2, 3 and so on, restarting
	 * from 0 only on a new instance.
	 */
	private int requestCounter = 0;
	private Object eventData = null;
	private Object scoreData = null;
	private boolean giftPending = false;
	private boolean rewardVideoReady = false;
	private boolean adLoaded = false;
	private boolean interstitialReady = false;
	private Object rankData = null;
	private Object rewardData = null;
	private int rewardAmount = 0;
	private Object seasonData = null;
	private Object seasonRewardData = null;
	private boolean seasonActive = false;
	private boolean premiumTableUnlocked = false;
	private long lastSyncTime = 0L;
	private boolean premiumThemeUnlocked = false;
	private boolean syncPending = false;
	private int selectedTheme = 0;
	private Object bonusData = null;
	private boolean themeChanged = false;
	private int selectedAvatar = -1;
	private Object couponData = null;
	String lastAction = "";
	public AuctionCompensationPopup auctionCompensation = null;
	private boolean showBanner = true;
	private Object cashbackData = null;
	private String shareText = "";
	private String shareUrl = "";
	private boolean cashbackShown = false;
	private boolean bannerHidden = false;

	/**
	 * The body is empty because every field has an initializer or a default. Code outside
	 * subclasses and the package goes through getInstance(), so it shares one object.
	 */
	protected GlobalData() {
	}

	public static void setDebugMode(boolean value) {
		debugMode = value;
	}

	/**
	 * Only the static reference is dropped. Code that still holds the old object keeps reading and
	 * writing it, and those writes are not seen through the next getInstance().
	 */
	public static void resetInstance() {
		instance = null;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * Creates the instance on the first call and then returns that same object until
	 * resetInstance() is called.
	 */
	public static GlobalData getInstance() {
		if (instance == null) {
			instance = new GlobalData();
		}
		return instance;
	}

	public Object getPromoData() {
		return promoData;
	}

	public void setPromoData(Object promoData) {
		this.promoData = promoData;
	}

	public Object getPromoConfig() {
		return promoConfig;
	}

	public void setPromoConfig(Object promoConfig) {
		this.promoConfig = promoConfig;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public AccountDetailResponse getAccountData() {
		return accountData;
	}

	public void setAccountData(AccountDetailResponse accountData) {
		this.accountData = accountData;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public PlayerLoyaltyPointsDetails getProfileData() {
		return profileData;
	}

	public void setProfileData(PlayerLoyaltyPointsDetails profileData) {
		this.profileData = profileData;
	}

	public Object getLevelData() {
		return levelData;
	}

	public void setLevelData(Object levelData) {
		this.levelData = levelData;
	}

	public Object getStreakData() {
		return streakData;
	}

	public void setStreakData(Object streakData) {
		this.streakData = streakData;
	}

	public Object getLobbyData() {
		return lobbyData;
	}

	public void setLobbyData(Object lobbyData) {
		this.lobbyData = lobbyData;
	}

	public Object getBannerData() {
		return bannerData;
	}

	public void setBannerData(Object bannerData) {
		this.bannerData = bannerData;
	}

	public Object getDailyRewardData() {
		return dailyRewardData;
	}

	public void setDailyRewardData(Object dailyRewardData) {
		this.dailyRewardData = dailyRewardData;
	}

	public Object getVipData() {
		return vipData;
	}

	public void setVipData(Object vipData) {
		this.vipData = vipData;
	}

	public Object getTableData() {
		return tableData;
	}

	public void setTableData(Object tableData) {
		this.tableData = tableData;
	}

	public void setSeatList(List seatList) {
		this.seatList = seatList;
	}

	public void setLastTableData(Object lastTableData) {
		this.lastTableData = lastTableData;
	}

	public Object getFriendsData() {
		return friendsData;
	}

	public void setFriendsData(Object friendsData) {
		this.friendsData = friendsData;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Object getReferralData() {
		return referralData;
	}

	public void setReferralData(Object referralData) {
		this.referralData = referralData;
	}

	public Object getSubscriptionData() {
		return subscriptionData;
	}

	public void setSubscriptionData(Object subscriptionData) {
		this.subscriptionData = subscriptionData;
	}

	public Object getChallengeData() {
		return challengeData;
	}

	public void setChallengeData(Object challengeData) {
		this.challengeData = challengeData;
	}

	/**
	 * Uses wall-clock time, so a change to the device clock between startTimer and getElapsedTime
	 * shifts the result, possibly below zero.
	 */
	public void startTimer() {
		timerStart = System.currentTimeMillis();
	}

	/**
	 * Example: startTimer at 10000 ms and a call here at 12500 ms returns 2500.
	 */
	public long getElapsedTime() {
		return System.currentTimeMillis() - timerStart;
	}

	public Object getChatData() {
		return chatData;
	}

	public void setChatData(Object chatData) {
		this.chatData = chatData;
	}

	public Object getHudListener() {
		return hudListener;
	}

	public void setHudListener(Object hudListener) {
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

	public Object getCollectionData() {
		return collectionData;
	}

	public void setCollectionData(Object collectionData) {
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

	public Object getServerConfig() {
		return serverConfig;
	}

	public void setServerConfig(Object serverConfig) {
		this.serverConfig = serverConfig;
	}

	public Object getAchievementData() {
		return achievementData;
	}

	public void setAchievementData(Object achievementData) {
		this.achievementData = achievementData;
	}

	public boolean isReconnecting() {
		return reconnecting;
	}

	public void setReconnecting(boolean reconnecting) {
		this.reconnecting = reconnecting;
	}

	public Object getSettingsData() {
		return settingsData;
	}

	public void setSettingsData(Object settingsData) {
		this.settingsData = settingsData;
	}

	public Object getWalletData() {
		return walletData;
	}

	public void setWalletData(Object walletData) {
		this.walletData = walletData;
	}

	public Object getPlayerStats() {
		return playerStats;
	}

	public void setPlayerStats(Object playerStats) {
		this.playerStats = playerStats;
	}

	public Object getRoundData() {
		return roundData;
	}

	public void setRoundData(Object roundData) {
		this.roundData = roundData;
	}

	public Object getRoomData() {
		return roomData;
	}

	public void setRoomData(Object roomData) {
		this.roomData = roomData;
	}

	public Object getNotificationData() {
		return notificationData;
	}

	public void setNotificationData(Object notificationData) {
		this.notificationData = notificationData;
	}

	public Object getPurchaseData() {
		return purchaseData;
	}

	public void setPurchaseData(Object purchaseData) {
		this.purchaseData = purchaseData;
	}

	public Object getPaymentData() {
		return paymentData;
	}

	public void setPaymentData(Object paymentData) {
		this.paymentData = paymentData;
	}

	public boolean isPopupOpen() {
		return popupOpen;
	}

	public void setPopupOpen(boolean popupOpen) {
		this.popupOpen = popupOpen;
	}

	public Object getTaskData() {
		return taskData;
	}

	public void setTaskData(Object taskData) {
		this.taskData = taskData;
	}

	public Object getGameController() {
		return gameController;
	}

	public void setGameController(Object gameController) {
		this.gameController = gameController;
	}

	public Object getAvatarData() {
		return avatarData;
	}

	public void setAvatarData(Object avatarData) {
		this.avatarData = avatarData;
	}

	public Object getClubData() {
		return clubData;
	}

	public void setClubData(Object clubData) {
		this.clubData = clubData;
	}

	public Object getPackageData() {
		return packageData;
	}

	public void setPackageData(Object packageData) {
		this.packageData = packageData;
	}

	public Object getMissionData() {
		return missionData;
	}

	public void setMissionData(Object missionData) {
		this.missionData = missionData;
	}

	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	public void setFirstLaunch(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
	}

	public Object getSpinWheelData() {
		return spinWheelData;
	}

	public void setSpinWheelData(Object spinWheelData) {
		this.spinWheelData = spinWheelData;
	}

	public Object getMatchData() {
		return matchData;
	}

	public void setMatchData(Object matchData) {
		this.matchData = matchData;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public Object getTournamentData() {
		return tournamentData;
	}

	public void setTournamentData(Object tournamentData) {
		this.tournamentData = tournamentData;
	}

	public Object getOfferData() {
		return offerData;
	}

	public void setOfferData(Object offerData) {
		this.offerData = offerData;
	}

	public Object getLeaderboardData() {
		return leaderboardData;
	}

	public void setLeaderboardData(Object leaderboardData) {
		this.leaderboardData = leaderboardData;
	}

	public Object getInboxData() {
		return inboxData;
	}

	public void setInboxData(Object inboxData) {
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

	/**
	 * Replaces the whole table at once; a key missing from the new map makes getTranslation return
	 * "" for it from then on.
	 */
	public void setTranslations(Map translations) {
		this.translations = translations;
	}

	/**
	 * Example: with translations {hello: Hi}, key hello gives "Hi", while key bye and a null map
	 * both give "". A key present with a null value passes containsKey and returns null, and a
	 * non-String value throws ClassCastException on the cast.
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

	public Object getPlayerData() {
		return playerData;
	}

	public void setPlayerData(Object playerData) {
		this.playerData = playerData;
	}

	public void setNotificationsEnabled(boolean notificationsEnabled) {
		this.notificationsEnabled = notificationsEnabled;
	}

	public CurrentTableInfo getCurrentTableInfo() {
		return currentTableInfo;
	}

	public void setCurrentTableInfo(CurrentTableInfo currentTableInfo) {
		this.currentTableInfo = currentTableInfo;
	}

	public boolean isFacebookLinked() {
		return facebookLinked;
	}

	/** Signed in with Facebook or as a guest: also the app type the login sends, 2 Facebook, 1 guest (0 until one is chosen). */
	public void setFacebookLinked(boolean facebookLinked) {
		this.facebookLinked = facebookLinked;
		// gameStats belongs to this instance, so after resetInstance() the new instance's
		// GameStats receives an app type only when this setter runs again.
		gameStats.setAppType(facebookLinked ? 2 : 1);
	}

	public ForceTokenDetails getBoosterData() {
		return boosterData;
	}

	public void setBoosterData(ForceTokenDetails boosterData) {
		this.boosterData = boosterData;
	}

	public boolean isBoosterEmpty() {
		ForceTokenDetails boosterData = this.boosterData;
		// A null boosterData gives false, not true. With boosterData present, totals of 0 or -1
		// give true and a total of 1 gives false.
		return boosterData != null && boosterData.getTotalToken() <= 0;
	}

	public void setQuizEnabled(boolean quizEnabled) {
		this.quizEnabled = quizEnabled;
	}

	public boolean isGreaterThanMarshmellow() {
		return greaterThanMarshmellow;
	}

	public void setGreaterThanMarshmellow(boolean greaterThanMarshmellow) {
		this.greaterThanMarshmellow = greaterThanMarshmellow;
		// Logs after storing, so the logged value is the one now held in the field.
		GameState.logDebug("GlobalData : setGreaterThanMarshmellow : isGreaterThanMarshmellow = " + this.greaterThanMarshmellow);
	}

	public PlayerState getPlayerState() {
		// Because creation is lazy, setPlayerState(null) is undone by the next call here, which
		// installs a fresh PlayerState.
		if (playerState == null) {
			playerState = new PlayerState();
		}
		return playerState;
	}

	public void setPlayerState(PlayerState playerState) {
		this.playerState = playerState;
	}

	public long getBalance() {
		// Goes through getPlayerState(), so reading the balance before any player data exists
		// creates the PlayerState object as a side effect.
		return getPlayerState().getBalance();
	}

	public void setBalance(long balance) {
		// Writes into the current PlayerState; replacing that object later with setPlayerState
		// drops this balance unless the new object carries one.
		getPlayerState().setBalance(balance);
	}

	public Boolean isGuest() {
		// Delegates the same way getBalance does, creating PlayerState first if none exists.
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

	public List getCardList() {
		if (cardList == null) {
			// The created list is kept in the field, so items a caller adds to it are returned by
			// later calls until setCardList or clearData replaces it.
			cardList = new ArrayList<>();
		}
		return cardList;
	}

	public void setCardList(List cardList) {
		// The field is assigned before the size check, so a null argument leaves the field null
		// and then throws NullPointerException at size().
		this.cardList = cardList;
		// an empty list is stored as null
		if (cardList.size() == 0) {
			// Example: setCardList(new ArrayList()) leaves null here, and the next getCardList()
			// builds a new list instead of returning the caller's.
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

	public void setUrlQueries(String queries) {
		// The raw string is kept in urlQueries before any parsing; a null argument is stored and
		// then throws NullPointerException at split.
		urlQueries = queries;
		// Created once and then reused, so keys from earlier calls stay in the map and can supply
		// values to the lookups below.
		if (urlQueryMap == null) {
			urlQueryMap = new HashMap<>();
		}
		// parse "key=value&key=value"; keys without a value map to ""
		String[] pairs = queries.split("&");
		// Example: "acreferrerid=42&c=x&flag" maps acreferrerid to 42, c to x and flag to "". The
		// pair "k=" also maps to "", because String.split drops the trailing empty piece, and
		// "k=a=b" keeps only a.
		for (String pair : pairs) {
			String[] parts = pair.split("=");
			String value;
			if (parts.length <= 1 || (value = parts[1]) == null) {
				value = "";
			}
			// A later duplicate key overwrites the earlier one, and a pair such as "=v" is stored
			// under the empty key.
			urlQueryMap.put(parts[0], value);
		}
		String referrerId = (String) urlQueryMap.get("acreferrerid");
		String campaign = (String) urlQueryMap.get("c");
		// These two fields are written on every call, even to null when the key was never seen,
		// while the quiz and coupon values below replace fields only when non-empty. The writes go
		// through getInstance(), so they reach the shared object even if this method runs on
		// another GlobalData.
		getInstance().setAcReferrerId(referrerId);
		getInstance().setCampaignId(campaign);
		// Reads this object's field, which matches the value just written only when this object is
		// the shared instance.
		GameState.logDebug("GlobalData : setUrlQueries : acReferrerId = " + acReferrerId);
		String quizPlayer = (String) urlQueryMap.get("quizplayerid");
		String quizImage = (String) urlQueryMap.get("quizimagename");
		// A missing or empty value keeps the previous quiz player id instead of clearing it; the
		// image name below follows the same rule.
		if (quizPlayer != null && !quizPlayer.isEmpty()) {
			getInstance().setQuizPlayerId(quizPlayer);
		}
		if (quizImage != null && !quizImage.isEmpty()) {
			getInstance().setQuizImageName(quizImage);
		}
		String coupon = (String) urlQueryMap.get("couponcode");
		// A missing or empty couponcode leaves the last stored code in place rather than blanking
		// it.
		if (coupon != null && !coupon.isEmpty()) {
			getInstance().setCouponCode(coupon);
		}
		// Logs the parsed value, which may be null, rather than the stored field.
		GameState.logDebug("GlobalData : setUrlQueries : bRollCouponCode = " + coupon);
	}

	public Object getDeckData() {
		return deckData;
	}

	public void setDeckData(Object deckData) {
		this.deckData = deckData;
	}

	/**
	 * Boxes the primitive field, so this never returns null even though its return type is
	 * Boolean.
	 */
	public Boolean isInBackground() {
		return inBackground;
	}

	/**
	 * The field is a primitive boolean, so a null argument throws NullPointerException on unboxing
	 * .
	 */
	public void setInBackground(Boolean inBackground) {
		// Unboxes into the primitive field; setMuted reads the new value on its next call.
		this.inBackground = inBackground;
	}

	public Boolean isConnected() {
		// Boxes the primitive, so the result is never null.
		return connected;
	}

	public void setConnected(Boolean connected) {
		// Unboxes into the primitive field, so a null argument throws NullPointerException, just
		// as in setInBackground.
		this.connected = connected;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	/**
	 * The flag is set even for a null token, so isSessionTokenSet() means the setter has run, not
	 * that a token exists.
	 */
	public void setSessionToken(String sessionToken) {
		sessionTokenSet = true;
		this.sessionToken = sessionToken;
	}

	public boolean isSessionTokenSet() {
		return sessionTokenSet;
	}

	public void setSessionTokenSet(boolean sessionTokenSet) {
		// Lets callers clear the flag without touching sessionToken, making isSessionTokenSet()
		// false while the old token stays readable.
		this.sessionTokenSet = sessionTokenSet;
	}

	public Object getGameRules() {
		return gameRules;
	}

	public void setGameRules(Object gameRules) {
		this.gameRules = gameRules;
	}

	public Pixmap getAvatarPixmap() {
		return avatarPixmap;
	}

	public void setAvatarPixmap(Pixmap pixmap) {
		// Only the reference is stored; this class never calls dispose() on a Pixmap it replaces,
		// so whoever owns the old one must release it.
		avatarPixmap = pixmap;
	}

	public Pixmap getFramePixmap() {
		return framePixmap;
	}

	public void setFramePixmap(Pixmap pixmap) {
		// Follows the same ownership rule as the avatar pixmap: the replaced frame Pixmap is not
		// disposed here.
		framePixmap = pixmap;
	}

	public Pixmap getBackgroundPixmap() {
		return backgroundPixmap;
	}

	public void setBackgroundPixmap(Pixmap pixmap) {
		// Follows the same ownership rule again for the background Pixmap.
		backgroundPixmap = pixmap;
	}

	public boolean isAdsRemoved() {
		return adsRemoved;
	}

	public void setAdsRemoved(boolean adsRemoved) {
		this.adsRemoved = adsRemoved;
	}

	public MessageQueueScreen getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(MessageQueueScreen currentScreen) {
		// The runtime type stored here decides whether setMuted reaches GameState and whether
		// getLoginScreen returns a screen.
		this.currentScreen = currentScreen;
	}

	public Object getSettings() {
		return settings;
	}

	public void setSettings(Object settings) {
		this.settings = settings;
	}

	public boolean isRewardPending() {
		return rewardPending;
	}

	public void setRewardPending(boolean rewardPending) {
		this.rewardPending = rewardPending;
	}

	/**
	 * The heartbeat's interval in seconds and the length of its answer history (LoginFlow starts
	 * it with them). Neither field has a setter, so they stay 2 and 5 for the life of the instance.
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
		GameState.logDebug("GlobalData : setAppPackage : appPackage = " + appPackage);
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
		// May return null, because setMuted stores its Boolean argument as given.
		return muted;
	}

	/**
	 * The field always changes, but the game's mute state changes only when the condition below
	 * holds. With skipSound true, on another screen, or while backgrounded or paused, it keeps its
	 * previous state until this is called again.
	 */
	public void setMuted(Boolean muted, boolean skipSound) {
		this.muted = muted;
		// apply to the sound player only on gameplay screens while the app is active
		if (!skipSound && (getCurrentScreen() instanceof LobbyScreen || getCurrentScreen() instanceof GamePlayScreen)
				&& GameHelper.soundEnabled && !inBackground && !paused) {
			// Example: on a GamePlayScreen with GameHelper.soundEnabled true, not in the
			// background and not paused, setMuted(TRUE, false) mutes GameState, while
			// setMuted(TRUE, true) only updates the field. A later change to soundEnabled,
			// inBackground or paused does not reapply the stored value.
			GameState.setMuted(muted);
		}
	}

	public String getCampaignSource() {
		return campaignSource;
	}

	public void setCampaignSource(String campaignSource) {
		// Example: null and "" both store "na", while "ads" is stored unchanged.
		this.campaignSource = campaignSource == null || campaignSource.isEmpty() ? "na" : campaignSource;
	}

	public Object getContestData() {
		return contestData;
	}

	public void setContestData(Object contestData) {
		this.contestData = contestData;
	}

	public Object getShopData() {
		return shopData;
	}

	public void setShopData(Object shopData) {
		this.shopData = shopData;
	}

	public Object getHistoryData() {
		return historyData;
	}

	public void setHistoryData(Object historyData) {
		this.historyData = historyData;
	}

	public void setShopOpened(boolean shopOpened) {
		// Writes shopOpened, which is separate from the shopOpen field that setShopOpen writes.
		this.shopOpened = shopOpened;
	}

	public Boolean isBonusClaimed() {
		// Boxed, so a null passed to setBonusClaimed is returned as null; the same holds for
		// isDailyBonusAvailable.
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

	public ArrayList getNotificationQueue() {
		// Returns the live list, not a copy, so a change made by one caller is seen by all others.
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

	public Object getGiftData() {
		return giftData;
	}

	public void setGiftData(Object giftData) {
		this.giftData = giftData;
	}

	public Object getJackpotData() {
		return jackpotData;
	}

	public void setJackpotData(Object jackpotData) {
		this.jackpotData = jackpotData;
	}

	public QuizFeatureInfo getQuizData() {
		return quizData;
	}

	public void setQuizData(QuizFeatureInfo quizData) {
		this.quizData = quizData;
	}

	public ArrayList getProductIds() {
		return productIds;
	}

	public void setProductIds(ArrayList list) {
		productIds = list;
	}

	public Map getSkuDataMap() {
		return skuDataMap;
	}

	public void setSkuData(String productId, Map skuData) {
		// Logs the whole map through its toString before storing it.
		GameState.logDebug("GlobalData : setSkuData : productId = " + productId + " : skuData = " + skuData);
		// HashMap accepts a null key, so a null productId still stores an entry under null.
		skuDataMap.put(productId, skuData);
	}

	public String getCurrency() {
		String s = currency;
		// The null test runs first, and then both the length check and isEmpty() reject "".
		// Example: null and "" give "INR", while "USD" is returned unchanged.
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

	public void setPrice(String value) {
		try {
			// Example: "49.99" stores 49.99f. Input such as "abc" or null throws inside
			// parseFloat; the trace is printed and price keeps its previous value.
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

	public String getDisplayCurrency() {
		String s = displayCurrency;
		// Uses the same fallback as getCurrency: null or "" yields "INR", and any other value is
		// returned as stored.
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
		// purchasePending is separate from the pendingPurchase field that setPendingPurchase
		// writes; each setter changes only its own field.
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

	public int nextRequestId() {
		// Pre-increments, so the first call returns 1. The call after the one that returns
		// Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
		return ++requestCounter;
	}

	public Object getEventData() {
		return eventData;
	}

	public void setEventData(Object eventData) {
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

	public Object getRankData() {
		return rankData;
	}

	public void setRankData(Object rankData) {
		this.rankData = rankData;
	}

	public Object getRewardData() {
		return rewardData;
	}

	public void setRewardData(Object rewardData) {
		this.rewardData = rewardData;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}

	public void setRewardAmount(int rewardAmount) {
		this.rewardAmount = rewardAmount;
	}

	public Object getSeasonData() {
		return seasonData;
	}

	public void setSeasonData(Object seasonData) {
		this.seasonData = seasonData;
	}

	public Object getSeasonRewardData() {
		return seasonRewardData;
	}

	public void setSeasonRewardData(Object seasonRewardData) {
		this.seasonRewardData = seasonRewardData;
	}

	public boolean isSeasonActive() {
		return seasonActive;
	}

	public void setSeasonActive(boolean seasonActive) {
		this.seasonActive = seasonActive;
	}

	public boolean isPremiumTableUnlocked() {
		// cleared when the account is no longer active
		if (getInstance().getAccountData() != null && !getInstance().getAccountData().isPremiumEnabled()) {
			// Reading can change the flag. Once cleared it stays false until
			// setPremiumTableUnlocked(true), even if the account later reports premium enabled.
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

	public boolean isPremiumThemeUnlocked() {
		// cleared when the account is no longer active
		if (getInstance().getAccountData() != null && !getInstance().getAccountData().isPremiumEnabled()) {
			// Follows the same rule as the table flag: after one read with premium disabled, the
			// theme flag reads false until setPremiumThemeUnlocked(true).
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

	public Object getBonusData() {
		return bonusData;
	}

	public void setBonusData(Object bonusData) {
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

	public Object getCouponData() {
		return couponData;
	}

	public void setCouponData(Object couponData) {
		this.couponData = couponData;
	}

	public String getLastAction() {
		return lastAction;
	}

	public void setLastAction(String lastAction) {
		this.lastAction = lastAction;
	}

	public AuctionCompensationPopup getAuctionCompensation() {
		return auctionCompensation;
	}

	public void setAuctionCompensation(AuctionCompensationPopup auctionCompensation) {
		this.auctionCompensation = auctionCompensation;
	}

	public boolean isShowBanner() {
		return showBanner;
	}

	public void setShowBanner(boolean showBanner) {
		this.showBanner = showBanner;
	}

	public Object getCashbackData() {
		return cashbackData;
	}

	public void setCashbackData(Object cashbackData) {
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
	 * hands out a new empty list and getCurrentTableInfo() returns null.
	 */
	public void clearData() {
		// Nulling accountData also stops both premium getters from clearing their flags until new
		// account data is stored.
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
		// boosterData is cleared but forceTokenDetails is not, so isBoosterEmpty() turns false
		// while getForceTokenDetails() still returns data.
		boosterData = null;
		shopData = null;
		currentTableInfo = null;
		promoData = null;
		promoConfig = null;
		offerData = null;
		inboxData = null;
	}

	/**
	 * Null until setServerParams or prepareConnection runs; until then getServerParam returns null
	 * for every key.
	 */
	private Map serverParams;
	private String clickSource;
	private BaseController currentController;
	private ABFeatures abFeatures;
	private long playerId;
	/**
	 * Created along with the instance, so it is never null here; resetInstance() discards it with
	 * the rest of the object.
	 */
	private GameStats gameStats = new GameStats();
	/**
	 * Separate from accountData although it has the same type; clearData does not null this field,
	 * and the premium getters do not read it.
	 */
	private AccountDetailResponse accountDetails;
	private UserProfileDetailsResponse socialProfile;
	private Profile userProfile;
	private AvatarList avatarList;
	private String referrerTag;
	private boolean profilePanelPending;
	private LobbyItemList lobbyItems;
	private EventProcessingMessageResponse eventProcessing;
	private boolean blocked;
	private ChallengesBundle challenges;
	private CyroLiaPopup auction;
	private ReturningBonusResponse returningBonus;
	private GiftChips giftChips;
	private ChatMuteAttribute chatMuteAttribute;
	private LoyaltyConfigDetails loyaltyConfig;
	private LoyaltyIntroPopup loyaltyWelcome;
	private FriendNujShow friendNujShow;
	private CcdEnableMessage ccdEnable;
	private GamePlayPopup gamePlayPopup;
	private VideoAdsDetail videoAdsDetail;
	private TargetDealConfigResponse targetDealConfig;
	private ForceTokenDetails forceTokenDetails;
	private NotificationEnbleList notificationEnableList;
	private List itemList;
	private List chatMessages;
	private List templateList;
	private AdhocMessageResponse adhocResponse;
	private boolean adhocPending;
	private AgeGateRateUs ageGateRateUs;
	private BackGroundImage skinConfig;
	private CcdChangeCardBtnClickResponse ccdResponse;
	private PlayerBattleDetails playerBattleDetails;
	private BattleDetails battleData;
	private ScratchCardWinningPopUp scratchCardWin;
	private int cardIndex;
	private int subscriptionDays;
	private int subscriptionState;
	private int forceUsedToday;
	private boolean trialMode;
	private boolean bonusExpired;
	private boolean freshSession;
	private ConfigData configData;
	private ErrorDetails networkState;
	private boolean notificationsOn;
	private boolean vibrateOn;
	private String promoTag;
	private int tokenShortfall;
	private int platformIndex;
	private Map<String, String> pendingParams;
	private TableInfo tableInfo;
	private boolean productionServer;
	/**
	 * Starts as an empty HashMap, but setAttributes can replace it with any map, including null.
	 */
	private Map attributes = new HashMap();
	private String changeCard;
	private String changedCard;
	private LimitFbDetails limitFbDetails;
	private ChallengeDetails challengeDetails;
	private GetCollectiblesRes collectibles;
	private SDStreakDetail streakDetail;
	private ShowdownEntryPopup showdownEntry;
	private SDButton sdButton;
	private GameSetup gameSetup;
	private JackpotWinner jackpotWinner;
	private TableState tableState;
	private HBetWinAmount hBetWinAmount;
	private TimedEvent launchAction;
	private HighPriceSkuDetails highPriceSkus;
	private LotteryEnable lotteryEnable;
	private EmoticonList emoticons;
	private TemplateDetailResponse variationTemplate;
	private BattleWinner battleWinner;
	private SubscriptionDailychips pendingDailyChips;
	private ScratchCardStoreResponse scratchCardStore;
	/**
	 * PlayerView.PlayerState, a different type from the PlayerState held in playerState.
	 */
	private PlayerView.PlayerState myState;
	private boolean sdbPurchasePending;
	private int sdbCloseCount;
	private long activeVipAmount;
	private int activeVipId;
	private String adStateAlt;
	private boolean affiliate;
	private int alpha;
	private boolean audioOn;
	private String authToken;
	private boolean bankRollEnabled;
	private boolean battleEnabled;
	private boolean battleSchedule;
	private NLBootResponse bootResponse;
	private long bootedOutInfo;
	/**
	 * Exposed only by getCache(), which returns this live map, so its entries persist until
	 * resetInstance().
	 */
	private Map cacheValue = new HashMap();
	private Object cacheStore;
	private int storeType;
	private boolean compactLayout;
	private Object connectionValue;
	private String connectionType;
	private boolean contactsSynced;
	private List couponList;
	private boolean gameActive;
	private boolean tournamentEnabled;
	private boolean customAvatar;
	private Object dataAd;
	private String dealFixValue;
	private boolean defaultLocale = true; // the Play build: nothing in the tree makes another
	private String deviceToken;
	private String lastProductId;
	private boolean dirtyValue;
	private String displayTag;
	private boolean doubleRequested;
	private boolean enabledValue;
	private String entryPoint;
	private String entryPointData;
	private String experimentGroup;
	private boolean expired;
	private boolean flagPending;
	private boolean flagStatus;
	private boolean paidUser;
	private boolean freeRewardEnabled;
	private boolean freeScratchCard;
	private boolean gamePaused;
	private boolean gcmTokenRegistered;
	private String helpVideoIds;
	private boolean inLobby;
	private boolean inTournament;
	private boolean initialized;
	private boolean inviteBonusEnabled;
	private ShareWorthyPopUpResponse lastVideo;
	private double latitude;
	private int levelValue;
	private int levelCount;
	private int limitValue;
	private boolean loadedValue;
	private boolean loading;
	private boolean localOnly;
	private boolean localRegion;
	private String localeData;
	private String localeVersion;
	private boolean lockedValue = true; // the promotion bonus stays locked until a promo code unlocks it (PromoCodePanel)
	private boolean loggedOut;
	private Object loginOptionConfig;
	private double longitude;
	private boolean loyaltyEnabled;
	private boolean loyaltyProfile;
	/**
	 * getMutedPlayerIds() returns this live list; callers edit it in place, and clearData leaves
	 * it intact. playerIds below follows the same pattern.
	 */
	private List mutedPlayerIds = new ArrayList();
	private int nativePopupCount;
	private boolean newCardGlowShown;
	private int offsetValue;
	private boolean outOfCoins;
	private String partnerId;
	private boolean pendingPurchase;
	private Object pendingRequest;
	private Pixmap pixmapValue;
	private boolean played;
	private List playerIds = new ArrayList();
	private Object popupSettings;
	private boolean popupSettingsReceived;
	private boolean priceHasCurrency;
	private String profileId;
	private long purchaseState;
	private String pushNotificationAmount;
	private String pushNotificationMessage;
	private List langDetailsList;
	private boolean installDay;
	private boolean recordingEnabled;
	private String referralType = "";
	private boolean refreshed;
	private boolean saving;
	private int ccdAttemptsLeft;
	private boolean scratchCardPurchase;
	private boolean searchUsed;
	private boolean serverPaymentEnabled;
	private Object sessionState;
	private boolean shareInProgress;
	private ShareWorthyPopUpResponse shareResponse;
	private boolean shopOpen;
	private boolean showAdhoc;
	private boolean showingAds;
	private boolean skipped;
	private List skuList;
	private boolean socialBarEnabled;
	private boolean soundState;
	private int storeEntryPoint;
	private boolean storePrices;
	private int switchOptionIndex;
	private boolean switchRequested;
	private boolean syncDone;
	private long inviteBonusAmt;
	private boolean syncing;
	private String tableName;
	private int targetDealStage;
	private int targetDealType;
	private String titleText;
	private boolean trackingOn;
	private String trackingValue;
	private boolean transitioning;
	private boolean tutorialDone;
	private String urlPending;
	private VersionUpdateResponse vibrationConfig;
	private int videoAdCount;
	private String vipLevelName;
	private int vipPopupCount;
	private String vipPopupImage;
	private long vipPopupTime;
	private int vipdealId;
	private boolean visibleValue;

	public BaseController getCurrentController() {
		return currentController;
	}

	public void setCurrentController(BaseController currentController) {
		this.currentController = currentController;
	}

	public ABFeatures getAbFeatures() {
		return abFeatures;
	}

	public void setAbFeatures(ABFeatures abFeatures) {
		this.abFeatures = abFeatures;
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public GameStats getGameStats() {
		return gameStats;
	}

	public AccountDetailResponse getAccountDetails() {
		return accountDetails;
	}

	public void setAccountDetails(AccountDetailResponse accountDetails) {
		this.accountDetails = accountDetails;
	}

	public UserProfileDetailsResponse getSocialProfile() {
		return socialProfile;
	}

	public void setSocialProfile(UserProfileDetailsResponse socialProfile) {
		this.socialProfile = socialProfile;
	}

	public Profile getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(Profile userProfile) {
		this.userProfile = userProfile;
	}

	public AvatarList getAvatarList() {
		return avatarList;
	}

	public void setAvatarList(AvatarList avatarList) {
		this.avatarList = avatarList;
	}

	public String getReferrerTag() {
		return referrerTag;
	}

	public void setReferrerTag(String referrerTag) {
		this.referrerTag = referrerTag;
	}

	public boolean isProfilePanelPending() {
		return profilePanelPending;
	}

	public void setProfilePanelPending(boolean profilePanelPending) {
		this.profilePanelPending = profilePanelPending;
	}

	public LobbyItemList getLobbyItems() {
		return lobbyItems;
	}

	public void setLobbyItems(LobbyItemList lobbyItems) {
		this.lobbyItems = lobbyItems;
	}

	public EventProcessingMessageResponse getEventProcessing() {
		return eventProcessing;
	}

	public void setEventProcessing(EventProcessingMessageResponse eventProcessing) {
		this.eventProcessing = eventProcessing;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	/**
	 * Reads the challenges field; getChallengeData and getChallengeDetails return two other,
	 * unrelated fields.
	 */
	public ChallengesBundle getUltimateChallenges() {
		return challenges;
	}

	public void setUltimateChallenges(ChallengesBundle challenges) {
		this.challenges = challenges;
	}

	public CyroLiaPopup getAuction() {
		return auction;
	}

	public void setAuction(CyroLiaPopup auction) {
		this.auction = auction;
	}

	public ReturningBonusResponse getReturningBonusState() {
		return returningBonus;
	}

	public void setReturningBonusState(ReturningBonusResponse returningBonus) {
		this.returningBonus = returningBonus;
	}

	public GiftChips getGiftChips() {
		return giftChips;
	}

	public void setGiftChips(GiftChips giftChips) {
		this.giftChips = giftChips;
	}

	public PlayerLoyaltyPointsDetails getLoyaltyInfo() {
		// Returns the same field as getProfileData().
		return profileData;
	}

	public void setLoyaltyInfo(PlayerLoyaltyPointsDetails profileData) {
		this.profileData = profileData;
		// hasLoyaltyProfile() follows only this setter. setProfileData writes the same field
		// without updating the flag, so after setProfileData(null) the flag can still read true.
		loyaltyProfile = profileData != null;
	}

	public ChatMuteAttribute getChatMuteAttribute() {
		return chatMuteAttribute;
	}

	public void setChatMuteAttribute(ChatMuteAttribute chatMuteAttribute) {
		this.chatMuteAttribute = chatMuteAttribute;
	}

	public LoyaltyConfigDetails getLoyaltyConfig() {
		return loyaltyConfig;
	}

	public void setLoyaltyConfig(LoyaltyConfigDetails loyaltyConfig) {
		this.loyaltyConfig = loyaltyConfig;
	}

	public LoyaltyIntroPopup getLoyaltyWelcome() {
		return loyaltyWelcome;
	}

	public void setLoyaltyWelcome(LoyaltyIntroPopup loyaltyWelcome) {
		this.loyaltyWelcome = loyaltyWelcome;
	}

	public FriendNujShow getFriendNujShow() {
		return friendNujShow;
	}

	public void setFriendNujShow(FriendNujShow friendNujShow) {
		this.friendNujShow = friendNujShow;
	}

	/**
	 * Returns ccdEnable; the change-card data is spread over this field, ccdResponse,
	 * ccdAttemptsLeft, changeCard and changedCard.
	 */
	public CcdEnableMessage getChangeCardInfo() {
		return ccdEnable;
	}

	public void setChangeCardInfo(CcdEnableMessage ccdEnable) {
		this.ccdEnable = ccdEnable;
	}

	public GamePlayPopup getGamePlayPopup() {
		return gamePlayPopup;
	}

	public void setGamePlayPopup(GamePlayPopup gamePlayPopup) {
		this.gamePlayPopup = gamePlayPopup;
	}

	public VideoAdsDetail getVideoAdsDetail() {
		return videoAdsDetail;
	}

	public void setVideoAdsDetail(VideoAdsDetail videoAdsDetail) {
		this.videoAdsDetail = videoAdsDetail;
	}

	public TargetDealConfigResponse getTargetDealConfig() {
		return targetDealConfig;
	}

	public void setTargetDealConfig(TargetDealConfigResponse targetDealConfig) {
		this.targetDealConfig = targetDealConfig;
	}

	public ForceTokenDetails getForceTokenDetails() {
		return forceTokenDetails;
	}

	public void setForceTokenDetails(ForceTokenDetails forceTokenDetails) {
		this.forceTokenDetails = forceTokenDetails;
	}

	public NotificationEnbleList getNotificationEnableList() {
		return notificationEnableList;
	}

	public void setNotificationEnableList(NotificationEnbleList notificationEnableList) {
		this.notificationEnableList = notificationEnableList;
	}

	public List getItemList() {
		return itemList;
	}

	public void setItemList(List itemList) {
		this.itemList = itemList;
	}

	public List getChatMessages() {
		return chatMessages;
	}

	public void setChatMessages(List chatMessages) {
		this.chatMessages = chatMessages;
	}

	public List getTemplateList() {
		return templateList;
	}

	public void setTemplateList(List templateList) {
		this.templateList = templateList;
	}

	public AdhocMessageResponse getAdhocResponse() {
		return adhocResponse;
	}

	public void setAdhocResponse(AdhocMessageResponse adhocResponse) {
		this.adhocResponse = adhocResponse;
	}

	public boolean isAdhocPending() {
		return adhocPending;
	}

	public void setAdhocPending(boolean adhocPending) {
		this.adhocPending = adhocPending;
	}

	public AgeGateRateUs getAgeGateRateUs() {
		return ageGateRateUs;
	}

	public void setAgeGateRateUs(AgeGateRateUs ageGateRateUs) {
		this.ageGateRateUs = ageGateRateUs;
	}

	public BackGroundImage getSkinConfig() {
		return skinConfig;
	}

	public void setSkinConfig(BackGroundImage skinConfig) {
		this.skinConfig = skinConfig;
	}

	public CcdChangeCardBtnClickResponse getCcdResponse() {
		return ccdResponse;
	}

	public void setCcdResponse(CcdChangeCardBtnClickResponse ccdResponse) {
		this.ccdResponse = ccdResponse;
	}

	public PlayerBattleDetails getPlayerBattleDetails() {
		return playerBattleDetails;
	}

	public void setPlayerBattleDetails(PlayerBattleDetails playerBattleDetails) {
		this.playerBattleDetails = playerBattleDetails;
	}

	public BattleDetails getBattleData() {
		return battleData;
	}

	public void setBattleData(BattleDetails battleData) {
		this.battleData = battleData;
	}

	public ScratchCardWinningPopUp getScratchCardWin() {
		return scratchCardWin;
	}

	public void setScratchCardWin(ScratchCardWinningPopUp scratchCardWin) {
		this.scratchCardWin = scratchCardWin;
	}

	public int getCardIndex() {
		return cardIndex;
	}

	public void setCardIndex(int cardIndex) {
		this.cardIndex = cardIndex;
	}

	public int getSubscriptionDays() {
		return subscriptionDays;
	}

	public void setSubscriptionDays(int subscriptionDays) {
		this.subscriptionDays = subscriptionDays;
	}

	public int getSubscriptionState() {
		return subscriptionState;
	}

	public void setSubscriptionState(int subscriptionState) {
		this.subscriptionState = subscriptionState;
	}

	public int getForceUsedToday() {
		return forceUsedToday;
	}

	public void setForceUsedToday(int forceUsedToday) {
		this.forceUsedToday = forceUsedToday;
	}

	public boolean isTrialMode() {
		return trialMode;
	}

	public void setTrialMode(boolean trialMode) {
		this.trialMode = trialMode;
	}

	public boolean isBonusExpired() {
		return bonusExpired;
	}

	public void setBonusExpired(boolean bonusExpired) {
		this.bonusExpired = bonusExpired;
	}

	public boolean isFreshSession() {
		return freshSession;
	}

	public void setFreshSession(boolean freshSession) {
		this.freshSession = freshSession;
	}

	public ConfigData getConfigData() {
		return configData;
	}

	public void setConfigData(ConfigData configData) {
		this.configData = configData;
	}

	public ErrorDetails getNetworkState() {
		return networkState;
	}

	public void setNetworkState(ErrorDetails networkState) {
		this.networkState = networkState;
	}

	public boolean isNotificationsOn() {
		return notificationsOn;
	}

	/**
	 * notificationsOn is separate from the notificationsEnabled field that setNotificationsEnabled
	 * writes; each setter changes only its own field.
	 */
	public void setNotificationsOn(boolean notificationsOn) {
		this.notificationsOn = notificationsOn;
	}

	public boolean isVibrateOn() {
		return vibrateOn;
	}

	/**
	 * vibrateOn is separate from the vibrationOn field behind isVibrationOn/setVibrationOn, so
	 * setting one leaves the other as it was.
	 */
	public void setVibrateOn(boolean vibrateOn) {
		this.vibrateOn = vibrateOn;
	}

	public String getPromoTag() {
		return promoTag;
	}

	public void setPromoTag(String promoTag) {
		this.promoTag = promoTag;
	}

	public int getTokenShortfall() {
		return tokenShortfall;
	}

	public void setTokenShortfall(int tokenShortfall) {
		this.tokenShortfall = tokenShortfall;
	}

	public int getPlatformIndex() {
		return platformIndex;
	}

	public void setPlatformIndex(int platformIndex) {
		this.platformIndex = platformIndex;
	}

	/**
	 * Returns null after a setUrlQueries call in which key c has never been seen.
	 */
	public String getCampaignId() {
		return campaignId;
	}

	public Map<String, String> getPendingParams() {
		return pendingParams;
	}

	public void setPendingParams(Map<String, String> pendingParams) {
		this.pendingParams = pendingParams;
	}

	public TableInfo getTableInfo() {
		return tableInfo;
	}

	public void setTableInfo(TableInfo tableInfo) {
		this.tableInfo = tableInfo;
	}

	public boolean isProductionServer() {
		return productionServer;
	}

	public void setProductionServer(boolean productionServer) {
		this.productionServer = productionServer;
	}

	public Map getAttributes() {
		return attributes;
	}

	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}

	/**
	 * Reads changeCard, while getChangedCard reads the separate changedCard field.
	 */
	public String getCardCode() {
		return changeCard;
	}

	public void setCardCode(String changeCard) {
		this.changeCard = changeCard;
	}

	public String getChangedCard() {
		return changedCard;
	}

	public void setChangedCard(String changedCard) {
		this.changedCard = changedCard;
	}

	public LimitFbDetails getLimitFbDetails() {
		return limitFbDetails;
	}

	public void setLimitFbDetails(LimitFbDetails limitFbDetails) {
		this.limitFbDetails = limitFbDetails;
	}

	public ChallengeDetails getChallengeDetails() {
		return challengeDetails;
	}

	public void setChallengeDetails(ChallengeDetails challengeDetails) {
		this.challengeDetails = challengeDetails;
	}

	public GetCollectiblesRes getCollectibles() {
		return collectibles;
	}

	public void setCollectibles(GetCollectiblesRes collectibles) {
		this.collectibles = collectibles;
	}

	public SDStreakDetail getStreakDetail() {
		return streakDetail;
	}

	public void setStreakDetail(SDStreakDetail streakDetail) {
		this.streakDetail = streakDetail;
	}

	public ShowdownEntryPopup getShowdownEntry() {
		return showdownEntry;
	}

	public void setShowdownEntry(ShowdownEntryPopup showdownEntry) {
		this.showdownEntry = showdownEntry;
	}

	public SDButton getSdButton() {
		return sdButton;
	}

	public void setSdButton(SDButton sdButton) {
		this.sdButton = sdButton;
	}

	/**
	 * Returns the gameSetup field under a different name; setCurrentGame writes the same field.
	 */
	public GameSetup getCurrentGame() {
		return gameSetup;
	}

	public void setCurrentGame(GameSetup gameSetup) {
		this.gameSetup = gameSetup;
	}

	public JackpotWinner getJackpotWinner() {
		return jackpotWinner;
	}

	public void setJackpotWinner(JackpotWinner jackpotWinner) {
		this.jackpotWinner = jackpotWinner;
	}

	public TableState getTableState() {
		return tableState;
	}

	public void setTableState(TableState tableState) {
		this.tableState = tableState;
	}

	public HBetWinAmount getHBetWinAmount() {
		return hBetWinAmount;
	}

	public void setHBetWinAmount(HBetWinAmount hBetWinAmount) {
		this.hBetWinAmount = hBetWinAmount;
	}

	public TimedEvent getLaunchAction() {
		return launchAction;
	}

	public void setLaunchAction(TimedEvent launchAction) {
		this.launchAction = launchAction;
	}

	public HighPriceSkuDetails getHighPriceSkus() {
		return highPriceSkus;
	}

	public void setHighPriceSkus(HighPriceSkuDetails highPriceSkus) {
		this.highPriceSkus = highPriceSkus;
	}

	public LotteryEnable getLotteryEnable() {
		return lotteryEnable;
	}

	public void setLotteryEnable(LotteryEnable lotteryEnable) {
		this.lotteryEnable = lotteryEnable;
	}

	public EmoticonList getEmoticons() {
		return emoticons;
	}

	public void setEmoticons(EmoticonList emoticons) {
		this.emoticons = emoticons;
	}

	public TemplateDetailResponse getVariationTemplate() {
		return variationTemplate;
	}

	public void setVariationTemplate(TemplateDetailResponse variationTemplate) {
		this.variationTemplate = variationTemplate;
	}

	public BattleWinner getBattleWinner() {
		return battleWinner;
	}

	public void setBattleWinner(BattleWinner battleWinner) {
		this.battleWinner = battleWinner;
	}

	public SubscriptionDailychips getPendingDailyChips() {
		return pendingDailyChips;
	}

	public void setPendingDailyChips(SubscriptionDailychips pendingDailyChips) {
		this.pendingDailyChips = pendingDailyChips;
	}

	/**
	 * Returns the scratchCardStore field; setScratchCardData writes it.
	 */
	public ScratchCardStoreResponse getScratchCardData() {
		return scratchCardStore;
	}

	public void setScratchCardData(ScratchCardStoreResponse scratchCardStore) {
		this.scratchCardStore = scratchCardStore;
	}

	public PlayerView.PlayerState getMyState() {
		return myState;
	}

	public void setMyState(PlayerView.PlayerState myState) {
		this.myState = myState;
	}

	public boolean isSdbPurchasePending() {
		return sdbPurchasePending;
	}

	public void setSdbPurchasePending(boolean sdbPurchasePending) {
		this.sdbPurchasePending = sdbPurchasePending;
	}

	public int getSdbCloseCount() {
		return sdbCloseCount;
	}

	public void setSdbCloseCount(int sdbCloseCount) {
		this.sdbCloseCount = sdbCloseCount;
	}

	/**
	 * The login screen while it is the current screen, else null.
	 */
	public LoginScreen getLoginScreen() {
		return currentScreen instanceof LoginScreen ? (LoginScreen) currentScreen : null;
	}

	public long getActiveVipAmount() {
		return activeVipAmount;
	}

	public void setActiveVipAmount(long activeVipAmount) {
		this.activeVipAmount = activeVipAmount;
	}

	public int getActiveVipId() {
		return activeVipId;
	}

	public void setActiveVipId(int activeVipId) {
		this.activeVipId = activeVipId;
	}

	public void setAdStateAlt(String adStateAlt) {
		this.adStateAlt = adStateAlt;
	}

	public boolean isAffiliate() {
		return affiliate;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Writes audioOn, not soundState, so getSoundState() does not change when this runs.
	 */
	public void setAudioOn(boolean audioOn) {
		this.audioOn = audioOn;
	}

	public String getAuthToken() {
		return authToken;
	}

	public boolean isBankRollEnabled() {
		return bankRollEnabled;
	}

	public boolean isBattleEnabled() {
		return battleEnabled;
	}

	public boolean hasBattleSchedule() {
		return battleSchedule;
	}

	public void setBootResponse(NLBootResponse bootResponse) {
		this.bootResponse = bootResponse;
	}

	public long getBootedOutInfo() {
		return bootedOutInfo;
	}

	public Map getCache() {
		return cacheValue;
	}

	public Object getCacheStore() {
		return cacheStore;
	}

	public int getStoreType() {
		return storeType;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public boolean isCompactLayout() {
		return compactLayout;
	}

	public void setConnection(Object connectionValue) {
		this.connectionValue = connectionValue;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void setContactsSynced(boolean contactsSynced) {
		this.contactsSynced = contactsSynced;
	}

	public void setCouponList(List couponList) {
		this.couponList = couponList;
	}

	public boolean hasCustomAvatar() {
		return customAvatar;
	}

	public void setDataAd(Object dataAd) {
		this.dataAd = dataAd;
	}

	public String getDealFixValue() {
		return dealFixValue;
	}

	public boolean isDefaultLocale() {
		return defaultLocale;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getLastProductId() {
		return lastProductId;
	}

	public void setLastProductId(String lastProductId) {
		this.lastProductId = lastProductId;
	}

	public boolean isDirty() {
		return dirtyValue;
	}

	public void setDisplayTag(String displayTag) {
		this.displayTag = displayTag;
	}

	public void setDoubleRequested(boolean doubleRequested) {
		this.doubleRequested = doubleRequested;
	}

	public boolean isEnabled() {
		return enabledValue;
	}

	public String getEntryPoint() {
		return entryPoint;
	}

	public String getEntryPointData() {
		return entryPointData;
	}

	public void setEntryPointData(String entryPointData) {
		this.entryPointData = entryPointData;
	}

	public String getExperimentGroup() {
		return experimentGroup;
	}

	public boolean checkExpired() {
		return expired;
	}

	public void setFlagPending(boolean flagPending) {
		this.flagPending = flagPending;
	}

	public void setFlagStatus(boolean flagStatus) {
		this.flagStatus = flagStatus;
	}

	public void setPaidUser(boolean paidUser) {
		this.paidUser = paidUser;
	}

	public void setFreeRewardEnabled(boolean freeRewardEnabled) {
		this.freeRewardEnabled = freeRewardEnabled;
	}

	public void setFreeScratchCard(boolean freeScratchCard) {
		this.freeScratchCard = freeScratchCard;
	}

	/**
	 * Writes gamePaused, which setMuted does not read; setPaused controls the paused check there.
	 */
	public void setGamePaused(boolean gamePaused) {
		this.gamePaused = gamePaused;
	}

	public boolean isGcmTokenRegistered() {
		return gcmTokenRegistered;
	}

	public String getHelpVideoIds() {
		return helpVideoIds;
	}

	public boolean isInLobby() {
		return inLobby;
	}

	public boolean isInTournament() {
		return inTournament;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isInviteBonusEnabled() {
		return inviteBonusEnabled;
	}

	public ShareWorthyPopUpResponse getLastVideo() {
		return lastVideo;
	}

	public void setLastVideo(ShareWorthyPopUpResponse lastVideo) {
		this.lastVideo = lastVideo;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getLevel() {
		// Returns levelValue, which is separate from currentLevel behind
		// getCurrentLevel/setCurrentLevel.
		return levelValue;
	}

	public int getLevelCount() {
		return levelCount;
	}

	public void setLevelCount(int levelCount) {
		this.levelCount = levelCount;
	}

	public int getLimit() {
		return limitValue;
	}

	public void setLimit(int limitValue) {
		this.limitValue = limitValue;
	}

	public boolean isLoaded() {
		return loadedValue;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isLocalOnly() {
		return localOnly;
	}

	public void setLocalOnly(boolean localOnly) {
		this.localOnly = localOnly;
	}

	public boolean isLocalRegion() {
		return localRegion;
	}

	public String getLocaleData() {
		return localeData;
	}

	public String getLocaleVersion() {
		return localeVersion;
	}

	public boolean isLocked() {
		return lockedValue;
	}

	public void setLocked(boolean lockedValue) {
		this.lockedValue = lockedValue;
	}

	public boolean isLoggedOut() {
		return loggedOut;
	}

	public void setLoginOptionConfig(Object loginOptionConfig) {
		this.loginOptionConfig = loginOptionConfig;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public boolean isLoyaltyEnabled() {
		return loyaltyEnabled;
	}

	public boolean hasLoyaltyProfile() {
		return loyaltyProfile;
	}

	public List getMutedPlayerIds() {
		return mutedPlayerIds;
	}

	public int getNativePopupCount() {
		return nativePopupCount;
	}

	public void setNativePopupCount(int nativePopupCount) {
		this.nativePopupCount = nativePopupCount;
	}

	public void setNewCardGlowShown(boolean newCardGlowShown) {
		this.newCardGlowShown = newCardGlowShown;
	}

	public int getOffset() {
		// Returns offsetValue, an int, which is separate from the float fields offsetX and
		// offsetY.
		return offsetValue;
	}

	public boolean isOutOfCoins() {
		return outOfCoins;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPaused(boolean paused) {
		// Changing paused does not reapply or undo the mute state in GameState; only the next
		// setMuted call looks at it.
		this.paused = paused;
	}

	/**
	 * pendingPurchase is separate from purchasePending, which isPurchasePending reads.
	 */
	public void setPendingPurchase(boolean pendingPurchase) {
		this.pendingPurchase = pendingPurchase;
	}

	public void setPendingRequest(Object pendingRequest) {
		this.pendingRequest = pendingRequest;
	}

	/**
	 * Returns pixmapValue, which is separate from the avatar, frame and background pixmaps.
	 */
	public Pixmap getPixmap() {
		return pixmapValue;
	}

	public boolean checkPlayed() {
		return played;
	}

	public List getPlayerIds() {
		return playerIds;
	}

	public void setPopupSettings(Object popupSettings) {
		this.popupSettings = popupSettings;
	}

	public void setPopupSettingsReceived(boolean popupSettingsReceived) {
		this.popupSettingsReceived = popupSettingsReceived;
	}

	public void setPriceHasCurrency(boolean priceHasCurrency) {
		this.priceHasCurrency = priceHasCurrency;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	/** The id of the challenge whose Play was tapped last (ChallengeItem). */
	public long getPurchaseState() {
		return purchaseState;
	}

	public void setPurchaseState(long purchaseState) {
		this.purchaseState = purchaseState;
	}

	public String getPushNotificationAmount() {
		return pushNotificationAmount;
	}

	public void setPushNotificationAmount(String pushNotificationAmount) {
		this.pushNotificationAmount = pushNotificationAmount;
	}

	public void setPushNotificationMessage(String pushNotificationMessage) {
		this.pushNotificationMessage = pushNotificationMessage;
	}

	public void setLangDetailsList(List langDetailsList) {
		this.langDetailsList = langDetailsList;
	}

	public void setInstallDay(boolean installDay) {
		this.installDay = installDay;
	}

	public boolean isRecordingEnabled() {
		return recordingEnabled;
	}

	public void setRecordingEnabled(boolean recordingEnabled) {
		this.recordingEnabled = recordingEnabled;
	}

	public String getReferralType() {
		return referralType;
	}

	public void setReferralType(String referralType) {
		this.referralType = referralType;
	}

	public boolean isRefreshed() {
		return refreshed;
	}

	public int getInviteHammers() {
		return inviteHammers;
	}

	public void setInviteHammers(int inviteHammers) {
		this.inviteHammers = inviteHammers;
	}

	public void setSaving(boolean saving) {
		this.saving = saving;
	}

	public int getCcdAttemptsLeft() {
		return ccdAttemptsLeft;
	}

	public void setCcdAttemptsLeft(int ccdAttemptsLeft) {
		this.ccdAttemptsLeft = ccdAttemptsLeft;
	}

	public boolean isScratchCardPurchase() {
		return scratchCardPurchase;
	}

	public void setScratchCardPurchase(boolean scratchCardPurchase) {
		this.scratchCardPurchase = scratchCardPurchase;
	}

	public void setSearchUsed(boolean searchUsed) {
		this.searchUsed = searchUsed;
	}

	public boolean isServerPaymentEnabled() {
		return serverPaymentEnabled;
	}

	public Object getSessionState() {
		return sessionState;
	}

	public void setShareInProgress(boolean shareInProgress) {
		this.shareInProgress = shareInProgress;
	}

	public void setShareResponse(ShareWorthyPopUpResponse shareResponse) {
		this.shareResponse = shareResponse;
	}

	public void setShopOpen(boolean shopOpen) {
		this.shopOpen = shopOpen;
	}

	public void setShowAdhoc(boolean showAdhoc) {
		this.showAdhoc = showAdhoc;
	}

	public boolean isShowingAds() {
		return showingAds;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public void setSkuList(List skuList) {
		this.skuList = skuList;
	}

	public boolean isSocialBarEnabled() {
		return socialBarEnabled;
	}

	public boolean getSoundState() {
		return soundState;
	}

	public int getStoreEntryPoint() {
		return storeEntryPoint;
	}

	public void setStoreEntryPoint(int storeEntryPoint) {
		this.storeEntryPoint = storeEntryPoint;
	}

	public boolean hasStorePrices() {
		return storePrices;
	}

	public void setSwitchOptionIndex(int switchOptionIndex) {
		this.switchOptionIndex = switchOptionIndex;
	}

	public void setSwitchRequested(boolean switchRequested) {
		this.switchRequested = switchRequested;
	}

	public void setSyncDone(boolean syncDone) {
		this.syncDone = syncDone;
	}

	public long getInviteBonusAmt() {
		return inviteBonusAmt;
	}

	public void setInviteBonusAmt(long inviteBonusAmt) {
		this.inviteBonusAmt = inviteBonusAmt;
	}

	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	public String getTableName() {
		return tableName;
	}

	public int getTargetDealStage() {
		return targetDealStage;
	}

	public int getTargetDealType() {
		return targetDealType;
	}

	public void setTargetDealType(int targetDealType) {
		this.targetDealType = targetDealType;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTrackingOn(boolean trackingOn) {
		this.trackingOn = trackingOn;
	}

	public String getTrackingValue() {
		return trackingValue;
	}

	public void setTransitioning(boolean transitioning) {
		this.transitioning = transitioning;
	}

	public boolean isTutorialDone() {
		return tutorialDone;
	}

	public void setUrlPending(String urlPending) {
		this.urlPending = urlPending;
	}

	public VersionUpdateResponse getVibrationConfig() {
		return vibrationConfig;
	}

	public void setVibrationConfig(VersionUpdateResponse vibrationConfig) {
		this.vibrationConfig = vibrationConfig;
	}

	public int getVideoAdCount() {
		return videoAdCount;
	}

	public String getVipLevelName() {
		return vipLevelName;
	}

	public void setVipPopupCount(int vipPopupCount) {
		this.vipPopupCount = vipPopupCount;
	}

	public void setVipPopupImage(String vipPopupImage) {
		this.vipPopupImage = vipPopupImage;
	}

	public void setVipPopupTime(long vipPopupTime) {
		this.vipPopupTime = vipPopupTime;
	}

	public int getVipdealId() {
		return vipdealId;
	}

	public boolean isVisible() {
		return visibleValue;
	}

	public String getServerParam(String key) {
		// The cast is unchecked, so a non-String value throws ClassCastException; a missing key
		// returns null, just as a null map does.
		return serverParams == null ? null : (String) serverParams.get(key);
	}

	/**
	 * Replaces the whole map; once it is non-null, prepareConnection() leaves it alone.
	 */
	public void setServerParams(Map serverParams) {
		this.serverParams = serverParams;
	}

	/**
	 * Falls back to the default server settings when neither launch nor stored ones were applied.
	 */
	public void prepareConnection() {
		// Only a null map is replaced. An empty map passes this check and is kept, so every
		// getServerParam lookup then returns null.
		if (serverParams == null) {
			serverParams = AppConfig.defaults();
		}
	}

	public String getLocale() {
		// Returns the country part, not the language: a locale of en and IN gives "IN", and a
		// locale built from a language alone gives "".
		return locale == null ? "" : locale.getCountry();
	}

	public void recordClick(String source) {
		// Keeps only the latest source, overwriting the previous one on each call.
		clickSource = source;
	}

	/**
	 * A blocked account counts as logged out, so a lost connection offers no reconnect.
	 */
	public void onAccountBlocked() {
		// No method here sets loggedOut back to false; only a fresh instance after resetInstance()
		// starts at false again.
		loggedOut = true;
	}

	public void onDailyChipsPopupClosed() {
		// After this runs, getPendingDailyChips() returns null until setPendingDailyChips stores a
		// new value.
		pendingDailyChips = null;
	}

	public List getCouponList() {
		// Returns the stored list itself, or null before setCouponList has run.
		return couponList;
	}

	public void setGameActive(boolean gameActive) {
		this.gameActive = gameActive;
	}

	public void setTournamentEnabled(boolean tournamentEnabled) {
		this.tournamentEnabled = tournamentEnabled;
	}
}
