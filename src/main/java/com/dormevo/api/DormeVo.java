package com.dormevo.api;

import android.content.Context;
import android.util.AtomicFile;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevo.api.constants.AttributionProvider;
import com.dormevo.api.constants.BalanceDecreaseReason;
import com.dormevo.api.constants.BalanceIncreaseReason;
import com.dormevo.api.paymentwall.PaymentWallContainer;
import com.dormevo.internal.ApplicationMessageQueue;
import com.dormevo.internal.BillingConnector;
import com.dormevo.internal.GoogleProductService;
import com.dormevo.internal.GsonMapper;
import com.dormevo.internal.LogWrapper;
import com.dormevo.internal.LoggerMessageStation;
import com.dormevo.internal.MessageBatcher;
import com.dormevo.internal.MessageStation;
import com.dormevo.internal.PricingSession;
import com.dormevo.internal.SessionStarter;
import com.dormevo.internal.SRMessageConverter;
import com.dormevo.internal.StaticConfig;
import com.dormevo.internal.config.Configuration;
import com.dormevo.internal.config.PricingConfigV3;
import com.dormevo.internal.paymentwall.PaymentWallAdProviderImpl;
import com.dormevo.internal.paymentwall.PaymentWallPackageFile;
import com.dormevo.internal.paymentwall.PaymentWallPackageValidator;
import com.dormevo.internal.protocol.MessageFactory;
import com.dormevo.internal.scraper.BillingCountryPriceScraper;
import com.dormevo.internal.scraper.InfoUtils;
import com.dormevo.internal.scraper.ScraperDispatcher;
import com.dormevo.internal.scraper.ScraperFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.squareup.tape.ObjectQueue;
import com.squareup.tape.InMemoryObjectQueue;
import com.squareup.tape.FileObjectQueue;

/**
 * The main entry point for the Pricing Services SDK.  This class is a singleton that can only
 * be initialized once using the {@link #initialize(Context, String, InputStream, Locale)} method.
 *
 * A session, delineated by the {@link #notifyStartSession} methods must be started prior to sending
 * of any SDK messages.  The session must be terminated by calling the  {@link #notifyStopSession}
 * method.  No messages may be sent outside of the session's scope.
 */
public class DormeVo {

  private static final String QUEUE_NAME = "com.dormevo.queue";
  private static final String NONURGENT_BATCH = "com.dormevo.nonurgent_batch";
  private static final String FB_ENABLE_TAG = "FB_ENABLED";
  private static final String MARKET_KIND = "GOOGLE_PLAY";
  private static final String DEVICE_WALLET = "GOOGLE_PLAY";
  private static final String SR_LOCALE = Locale.US.toString();
  private static final String BACKEND_ENDPOINT = System.getProperty("dormevo.backend", "https://backend.pricingservice.example");

  private BillingCountryPriceScraper billingCountryPriceScraper;
  /**
   * These three fields cache the queues of the most recent user; initMessageStation rebuilds them
   * only when the user id changes.
   */
  private ApplicationMessageQueue<JsonObject> lastApplicationQueue;
  private MessageBatcher lastMessageBatcher;
  private String lastUserId;

  private final Context context;
  private final MessageFactory messageFactory;
  private final PricingConfigV3 config;
  private final BillingConnector billingConnector;

  protected final ScheduledThreadPoolExecutor internalSRThread;

  private final String programId;

  /**
   * Assigned once by initialize and never cleared, so a created instance lives for the rest of the
   * process.
   */
  static DormeVo singleton;
  // Invariant: If this is non-null, then singleton is non-null.
  static PricingSession currentSession;

  protected static Configuration configuration;

  protected static Locale uiLocale;

  /*
    A flag that allows blocking the session handling methods (e.g. notifyStartSession,
    notifyStopSession, etc.) for a time window.  This is used to disallow starting or stopping a
    session while a displayed paywall may be in progress of the purchase workflow.
   */
  private static boolean blockSessionHandling = false;

  protected static final ThreadGroup INTERNAL_THREAD_GROUP = new ThreadGroup("outgoing");

  /**
   * Creates the main instance of the Pricing Services SDK.
   * @param context the application context
   * @param programId the unique program id
   * @param pricingConfigInputStream the input stream from which will be read the pricing configuration
   * @param uiLocale the {@link java.util.Locale} to use to adhere to application UI localization.
   */
  private DormeVo(Context context, String programId, InputStream pricingConfigInputStream,
                            Locale uiLocale) {
    super();

    if (programId == null) {
      throw new IllegalArgumentException("ProgramId must not be null");
    }

    this.programId = programId;
    this.context = context;
    // A pool of one thread, so all scheduled SDK work runs one task at a time, in submission
    // order, across every session.
    this.internalSRThread = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        return new Thread(INTERNAL_THREAD_GROUP, r);
      }
    });

    // Set the uiLocale first, because its value is needed to initialize the pricing config.
    DormeVo.uiLocale = uiLocale == null ?
        context.getResources().getConfiguration().locale : uiLocale;
    // Must run before LogWrapper.init, which takes this configuration; it is stored in
    // srglobalconfig.dat, one file shared by all users.
    configuration = createGlobalConfiguration(context);

    // Reads DormeVo.uiLocale, so the static locale has to be assigned on the line above
    // first.
    config = StaticConfig.retrievePricingConfig(pricingConfigInputStream, DormeVo.uiLocale);

    billingConnector = new BillingConnector(context);

    // Depends on both config and billingConnector, so it must come after them; one scraper is
    // reused by every session.
    billingCountryPriceScraper =
        new BillingCountryPriceScraper(config, context, billingConnector);

    messageFactory = new MessageFactory();

    LoggerMessageStation loggerMessageStation =
        new LoggerMessageStation(BACKEND_ENDPOINT, programId);

    // Logging is initialized last, so no LogWrapper call can come earlier in this constructor.
    LogWrapper.init(configuration, loggerMessageStation);

    LogWrapper.debug("Initializing Pricing Services");
  }

  /**
   * Returns the payment walls of the current session.
   *
   * @return the current {@link PaymentWallContainer}, or null if no session is active.
   */
  public static PaymentWallContainer getCurrentPaymentWalls() {

    // Locks the class monitor, the same lock the static synchronized methods use, so the session
    // cannot be stopped between the check and the read.
    synchronized (DormeVo.class) {
      if (!verifySessionIsActiveWithGenericMessage()) {
        return null;
      }
      return currentSession.getCurrentPaymentWalls();
    }
  }

  /**
   * Initialize the Pricing Services SDK.  This method must be called before using the
   * SDK.  Only the first call has an effect; later calls are ignored.
   * @param context the application context
   * @param programId the unique program id
   * @param pricingConfig the input stream from which to read the pricing config
   * @param uiLocale the {@link java.util.Locale} to use to adhere to application UI localization.
   *     used when the developer wants to use a locale different from the locale set for the
   *     device.  If null, the locale set for the device will be used.
   */
  public static synchronized void initialize(Context context, String programId,
                                             InputStream pricingConfig, Locale uiLocale) {
    // Later calls are ignored even when they pass a different context, program id, config or
    // locale.
    if (singleton == null) {
      singleton = startService(context, programId, pricingConfig, uiLocale);
    }
  }

  /**
   * Set the given user tag, if a session is active.
   * @param userTag the tag to be added
   */
  public static synchronized void notifyAddUserTag(String userTag) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyAddUserTag(userTag);
    }
  }

  public static synchronized void notifyAdvertisingId(String id) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyAdvertisingId(id);
    }
  }

  public static synchronized void notifyAttributionData(AttributionProvider provider,
                                                        Object attributionData) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyAttributionData(provider, attributionData);
    }
  }

  /**
   * Notify the Pricing Services SDK of a balance change due to any condition.  For example when
   * the user updates their in-app currency balance based a bonus or subscription payout.
   *
   * @param currency the in-app currency type
   * @param newQuantity the quantity of in-app currency
   */
  public static synchronized void notifyBalance(String currency, long newQuantity) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyBalance(currency, newQuantity);
    }
  }

  /**
   * Notify the Pricing Services SDK of a when the user's in-app currency balance has decreased.
   *
   * @param currency the in-app currency type
   * @param quantity the amount by which the balance was decreased
   * @param newBalance the new balance calculated by the client
   * @param itemId the id of the in app item from the store
   * @param reason the reason for the balance decrease
   */
  public static synchronized void notifyBalanceDecrease(String currency, long quantity, long newBalance,
                                                        String itemId, BalanceDecreaseReason reason) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyBalanceDecrease(currency, quantity, newBalance, itemId, reason);
    }
  }

  /**
   * Notify the Pricing Services SDK of a when the user's in-app currency balance has increased
   * as a result of some action other than purchasing in-app currency from the store.  If the
   * balance increase is the result of purchase from the store
   * {@link #notifyBalanceIncreaseAfterPurchase} should be called instead.
   *
   * @param currency the in-app currency type
   * @param quantity the amount by which the balance was increased
   * @param newBalance the new balance calculated by the client
   * @param reason the reason for the balance increase
   */
  public static synchronized void notifyBalanceIncrease(String currency, long quantity,
                                                        long newBalance, BalanceIncreaseReason reason) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyBalanceIncrease(currency, quantity, newBalance, reason);
    }
  }

  /**
   * Notify the Pricing Services SDK of a when the user's in-app currency balance has increased
   * as a result of purchasing in-app currency from the store.
   *
   * @param currency the in-app currency type
   * @param quantity the amount by which the balance was increased
   * @param newBalance the new balance calculated by the client
   * @param purchaseItem the in app item from the store
   */
  public static synchronized void notifyBalanceIncreaseAfterPurchase(String currency, long quantity,
                                                                     long newBalance, String purchaseItem) {
    if (verifySessionIsActiveWithGenericMessage()) {
        currentSession.notifyBalanceIncreaseAfterPurchase(currency, quantity, newBalance, purchaseItem);
    }
  }

  /**
   * Generic counter change, for example {@code "beatenbosses"} with a change of {@code "2"}.
   * @param name the type of counter being increased, ex. Wins, Losses, Kills
   * @param amount the amount which the counter was increased
   * @param operation the operation type used to update the counter
   */
  public static synchronized void notifyCounterChanged(String name, long amount, String operation) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyCounterChanged(name, amount, operation);
    }
  }

  /**
   * Adds or removes the Facebook-enabled user tag for the current session.
   *
   * @param isFacebookEnabled {@code true} if the Facebook API is enabled for the current session,
   *     {@code false} if not
   */
  public static synchronized void notifyFacebookEnabled(boolean isFacebookEnabled) {
    if (verifySessionIsActiveWithGenericMessage()) {
      if (isFacebookEnabled) {
        currentSession.notifyAddUserTag(FB_ENABLE_TAG);
      } else {
        currentSession.notifyRemoveUserTag(FB_ENABLE_TAG);
      }
    }
  }

  /**
   * Generic health change with a new value.
   * @param levelupAmount  the new level of health amount.
   */
  public static synchronized void notifyHealthChanged(long levelupAmount) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyHealthChanged(levelupAmount);
    }
  }

  /**
   * Notifies of a business logic specific key value pair change.
   * @param keyValuePairs the key value pairs Map to be used in upcoming requests for payment wall data.
   */
  public static synchronized void notifyKeyValuePairWithMap(Map<String, String> keyValuePairs) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyKeyValuePairWithMap(keyValuePairs);
    }
  }

  /**
   * Generic level change with a new value.
   * @param levelupAmount  the new level amount.
   */
  public static synchronized void notifyLevelChanged(long levelupAmount) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyLevelChanged(levelupAmount);
    }
  }

  /**
   * Callback for when the payment wall is actually closed. This callback will also request that
   * session handling be unblocked.
   */
  public static synchronized void notifyPaymentWallClosed() {
    if (verifySessionIsActiveWithGenericMessage()) {
      // The flag is changed only while a session is active; while it is set, notifyStartSession
      // and notifyStopSession return without effect.
      blockSessionHandling = false;
      currentSession.notifyPaymentWallClosed();
    }
  }

  /**
   * Callback for when the payment wall is actually displayed. This callback will also request that
   * session handling be blocked.
   *
   * @param sku the sku shown on the payment wall
   * @param paywallDefinitionId the id of the displayed payment wall definition
   */
  public static synchronized void notifyPaymentWallDisplayed(String sku, String paywallDefinitionId) {
    if (verifySessionIsActiveWithGenericMessage()) {
      // From here until notifyPaymentWallClosed, no session can be started or stopped.
      blockSessionHandling = true;
      currentSession.notifyPaymentWallDisplayed(sku, paywallDefinitionId);
    }
  }

  /**
   * Generic message that indicates that a purchase of the sku item has started, but not been
   * completed.
   *
   * @param item the sku item being purchased.
   * @param quantity the quantity of the item being purchased.
   */
  public static synchronized void notifyPurchaseStarted(String item, int quantity) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyPurchaseStarted(item, quantity);
    }
  }

  /**
   * Generic message used when the purchase is successfully completed
   *
   * @param sku the purchased sku (not forwarded)
   * @param extendedSku the extended sku of the purchased item
   * @param quantity the purchased quantity
   * @param purchaseStateData the purchase state data
   * @param paywallDefinitionId the id of the payment wall definition
   */
  public static synchronized void notifyPurchaseSucceded(String sku, String extendedSku,
                                                         int quantity, String purchaseStateData,
                                                         String paywallDefinitionId) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyPurchaseSucceded(extendedSku, quantity, purchaseStateData, paywallDefinitionId);
    }
  }

  /**
   * Remove a previously set user tag.
   * @param userTag the tag to be removed
   */
  public static synchronized void notifyRemoveUserTag(String userTag) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyRemoveUserTag(userTag);
    }
  }

  /**
   * Generic set counter to an exact amount
   * @param name the type of counter being increased, ex. Wins, Losses, Kills
   * @param amount the amount which the counter was set to
   * @param operation the operation type used to update the counter
   */
  public static synchronized void notifySetCounter(String name, long amount, String operation) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifySetCounter(name, amount, operation);
    }
  }

  /**
   * Start a new session. A semantic session is defined as a time period during which the user
   * interacts with the application for some specific purpose.  For example, in the context of
   * a game this could be a round, match, quest, battle, etc.. This call should be made at the
   * beginning of a session.  An already active session is stopped first.
   *
   * @param userId a unique identifier for the player. The developers should map a single user to
   *     a single user id throughout the life cycle of the application
   * @param configuration the configuration for the session.
   */
  public static synchronized void notifyStartSession(String userId,
      SessionConfigurationBuilder configuration) {
    if (singleton == null) {
      LogWrapper.error("Pricing Services as not been started yet please call initialize first.");
      return;
    }

    // Checked before the old session is stopped, so a blocked start leaves the current session
    // running.
    if (blockSessionHandling) {
      LogWrapper.info("Purchase flow is currently open, preventing creation of a new session");
      return;
    }

    // Stopping calls a synchronized method while holding the class lock; the lock is reentrant.
    // The block flag is already known to be false, so this stop cannot be refused.
    if (currentSession != null) {
      LogWrapper.info("Starting a session with an already active session, terminating the old session");
      notifyStopSession();
    }

    // startSessionInternal reads configuration.getUiLocale(), so null is replaced by an empty
    // builder rather than passed on.
    if (configuration == null) {
      configuration = new SessionConfigurationBuilder();
    }

    currentSession = singleton.startSessionInternal(userId, configuration);
  }

  /**
   * Stop the current active session. This call should be made at the end of a session.
   */
  public static synchronized void notifyStopSession() {
    // Uses the plain check so that only this more specific error message is logged.
    if (!verifySessionIsActive()) {
      LogWrapper.error("Attempting to stop a session with no active session, please start the session first");
      return;
    }

    if (blockSessionHandling) {
      LogWrapper.info("Purchase flow is currently open, preventing stopping the session");
      return;
    }

    // The session is stopped before the reference is cleared, so the session methods above still
    // see it as active during stopSession.
    currentSession.stopSession();
    currentSession = null;

    // Clean up the scheduled queue
    if (singleton.internalSRThread != null) {
      for (Runnable runnable : singleton.internalSRThread.getQueue()) {
        singleton.internalSRThread.remove(runnable);
      }
    }
  }

  /**
   * Generic XP change with a new value.
   * @param xpAmount the new XP amount.
   */
  public static synchronized void notifyXPChanged(long xpAmount) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.notifyXPChanged(xpAmount);
    }
  }

  /**
   * Send a request to server to refresh the details of payment walls.
   */
  public static synchronized void refreshPaymentWallFromServer() {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.refreshPaymentWallFromServer();
    }
  }

  /**
   * Remove the ad listener.
   */
  public static synchronized void removeAdListener() {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.removeAdListener();
    }
  }

  /**
   * Returns a copy of the user attributes {@link Map}, or an empty {@link Map} if no
   * session is active.
   *
   * @return a copy of the user attributes {@link Map} or an empty {@link Map} if no
   *    session is active.
   */
  public static synchronized Map<String, String> retrieveUserAttributesMap() {
    // A fresh map, so callers can modify the result without touching the session's attributes.
    Map<String, String> outgoingMap = new HashMap<>();

    if (verifySessionIsActiveWithGenericMessage()) {
      outgoingMap.putAll(currentSession.userAttributesMap);
    }

    return outgoingMap;
  }

  /**
   * Recreates the message queue when the queue file could not be opened.
   *
   * @param messageQueueFile the file backing the message queue that needs to be recreated.
   * @return the recreated queue.
   */
  private ObjectQueue retryCreateBackingOutgoingQueue(File messageQueueFile) {
    // Deletes the existing file so the queue is opened from scratch; if that also fails,
    // InMemoryObjectQueue is returned, so callers always get a store.
    try {
      if (messageQueueFile.exists()) {
        messageQueueFile.delete();
      }
      SRMessageConverter converter = new SRMessageConverter();
      return new FileObjectQueue(messageQueueFile, converter);
    } catch (Exception e) {
      LogWrapper.error("Unable to recreate the the message log queue", e);
      return new InMemoryObjectQueue();
    }
  }

  /**
   * Set the ad listener.
   * @param adListener the ad listener to be set.
   */
  public static synchronized void setAdListener(PaymentWallAdListener adListener) {
    if (verifySessionIsActiveWithGenericMessage()) {
      currentSession.setAdListener(adListener);
    }
  }

  private static DormeVo startService(Context context, String programId,
      InputStream pricingConfig, Locale locale) {
    if (locale != null) {
      String localeString = locale.toString();
      // Splits at the first '-', '_', whitespace or '|'. For example, "en-us" becomes language
      // "en" and country "US". A string with no separator is left unchanged.
      Pattern localePattern = Pattern.compile("([^-_\\s\\|]*)[-_\\s\\|]([^-_\\s\\|]*)");
      Matcher m = localePattern.matcher(localeString);

      if (m.find()) {
        locale = new Locale(m.group(1), m.group(2).toUpperCase(Locale.ENGLISH));
      }
    }

    return new DormeVo(context, programId, pricingConfig, locale);
  }

  /**
   * Also used where no error should be logged; verifySessionIsActiveWithGenericMessage adds the
   * log line.
   */
  private static boolean verifySessionIsActive() {
    //Invariant: Check is singleton == null isn't necessary because the invariant guarantees that
    // currentSession == null when singleton == null
    return singleton != null && currentSession != null;
  }

  /**
   * Returns whether a session is active and logs one error when it is not; callers skip their work
   * on false.
   */
  private static boolean verifySessionIsActiveWithGenericMessage() {
    boolean isSessionActive = verifySessionIsActive();

    if (!verifySessionIsActive()) {
      LogWrapper.error("Attempting to notify of an event with no active session");
    }

    return isSessionActive;
  }

  PricingSession startSessionInternal(String userId, SessionConfigurationBuilder configuration) {
    // A null or all-whitespace id becomes "sr_device_user"; the trimmed id is then used in file
    // and queue names.
    if (userId == null) {
      userId = "sr_device_user";
    }

    userId = userId.trim();

    if (userId.equals("")) {
      LogWrapper.warn("UserId only contains white spaces, defaulting to device user");
      userId = "sr_device_user";
    }

    // A new random id for every session start, even for the same user.
    final String sessionId = UUID.randomUUID().toString();
    Locale sessionUILocale = configuration.getUiLocale();
    // A locale set for the session overrides the global one. If both are null, SR_LOCALE ("en_US")
    // is sent to the ad provider.
    Locale selectedLocale = sessionUILocale != null ? sessionUILocale : uiLocale;
    final GoogleProductService googleProductsService =
        new GoogleProductService(billingConnector, context);
    final String adProviderUserId = userId;

    // A per-user file: user id "p1" is stored in ".p1_wall.dat" under the app's files directory.
    final PaymentWallPackageFile paymentWallDataRepository = new PaymentWallPackageFile(
          adProviderUserId,
          new AtomicFile(new File(context.getFilesDir(), "." + adProviderUserId + "_wall.dat")),
          GsonMapper.getInstance(), new JsonParser());

    String localeForAdService = selectedLocale == null ? SR_LOCALE : selectedLocale.toString();

    final PaymentWallAdProviderImpl adProvider = new PaymentWallAdProviderImpl(adProviderUserId, config,
        paymentWallDataRepository, new PaymentWallPackageValidator(), localeForAdService);
    // Returns a new station each time but reuses the previous user's queues when the id matches.
    final MessageStation messageStation = initMessageStation(context, adProviderUserId);
    final ScraperDispatcher scraperDispatcher =
        ScraperFactory.createScraperDispatcher(new InfoUtils(context), DEVICE_WALLET, MARKET_KIND, context, billingCountryPriceScraper, internalSRThread);
    PricingSession session = new PricingSession(adProviderUserId, DormeVo.configuration.installationId, programId, sessionId,
        messageStation, messageFactory, scraperDispatcher, adProvider, GsonMapper.getInstance(),
        googleProductsService, DormeVo.configuration, internalSRThread);
    // The session start work runs on the internal thread.
    session.interalThread.schedule(
        new SessionStarter(session, session, configuration), 0L, TimeUnit.MILLISECONDS);
    return session;
  }

  /**
   * Create a backing store queue for outgoing messages
   *
   * @param context the application context.
   * @param queueName the name of the queue file.
   * @return a backing queue file store.
   */
  private ObjectQueue createBackingOutgoingQueue(Context context, String queueName) {
    // The full queue name, such as "com.dormevo.queue.p1", is used directly as the file
    // name.
    File backingStorage = new File(context.getFilesDir(), queueName);

    try {
      SRMessageConverter converter = new SRMessageConverter();
      return new FileObjectQueue(backingStorage, converter);
    } catch (IOException ex) {
      LogWrapper.warn("Unable to create the message queue attempting to recreate the file", ex);
      return retryCreateBackingOutgoingQueue(backingStorage);
    } catch (Exception ex) {
      LogWrapper.warn("Unable to create message queue file: " + queueName);
      return new InMemoryObjectQueue();
    }
  }

  private Configuration createGlobalConfiguration(Context context) {
    AtomicFile backingStorage = new AtomicFile(new File(context.getFilesDir(), "srglobalconfig.dat"));
    return new Configuration(backingStorage, new JsonParser(), new Gson());
  }

  /**
   * @param context the application context.
   * @param userId the user id whose queues are used.
   * @return a queue backed by a file store.
   */
  private MessageStation initMessageStation(Context context, String userId) {
    // lastUserId is null on the first call, so the queues are always built once; userId is never
    // null here because startSessionInternal defaults it.
    if (!userId.equals(this.lastUserId)) {
      this.lastUserId = userId;
      // For user "p1" the two files are "com.dormevo.queue.p1" and
      // "com.dormevo.nonurgent_batch.p1".
      String queueName = QUEUE_NAME + "." + userId;
      String nonUrgent = NONURGENT_BATCH + "." + userId;
      ObjectQueue store = createBackingOutgoingQueue(context, queueName);
      this.lastApplicationQueue = new ApplicationMessageQueue<JsonObject>(store);
      ObjectQueue nonUrgentStore = createBackingOutgoingQueue(context, nonUrgent);
      // Non-urgent messages go to a separate file-backed queue that is wrapped by the batcher.
      this.lastMessageBatcher = new MessageBatcher(new ApplicationMessageQueue<JsonObject>(nonUrgentStore), configuration);
    }
    LogWrapper.debug("Using server URL="+ BACKEND_ENDPOINT);
    MessageStation station = new MessageStation(programId, this.lastApplicationQueue, this.lastMessageBatcher,
          BACKEND_ENDPOINT, context, internalSRThread);
    return station;
  }
}
