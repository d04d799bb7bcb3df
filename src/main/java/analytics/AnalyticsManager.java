/*
 * Passes commands that arrive as maps on to the DormeVo SDK, and in this code only the
 * "initialize" command leads to any SDK calls. setDependencies must run before that command,
 * because initializeSdk hands the stored Context and config stream to DormeVo.initialize.
 * Initialization then starts a session with a builder from getNewConfiguration and reports the
 * advertising id read from GlobalData attributes. After that it has DormeVoGameApi register its ad
 * listener, send balances and apply the server's tag list. One lazily created instance holds the
 * shared context, stream and listener.
 */
package analytics;

import android.content.Context;

import com.dormevo.api.DormeVo;
import com.dormevo.api.SessionConfigurationBuilder;

import analytics2.GameState;
import analytics2.DormeVoGameApi;

import app.core.GlobalData;
import app.message.DormeVoConfig;
import app.message.SrabNameValue;
import app.messaging2.EventListener;

import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AnalyticsManager {


    private final String tag = this.getClass().getSimpleName();


    /**
     * Set by the first getInstance call and reused by every later call, so state given to
     * setDependencies stays on that one object.
     */
    private static AnalyticsManager instance = null;
    private Context context = null;
    private InputStream configStream = null;


    protected EventListener callback = null;

    protected AnalyticsManager(){}

    public static AnalyticsManager getInstance()
    {
        if(instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }


    /**
     * The steps run in a fixed order: the SDK is initialized with the stored context and stream,
     * and only then are the session, advertising id, ad listener, balances and tags sent.
     */
    private void initializeSdk(String m_username, long mrmt_lifetime, String advertisingId, String email)
    {
        log("initializeDormeVo : userId = "+m_username+" : totalPurchase = "+mrmt_lifetime);
        DormeVo.initialize(context, "YOUR_SCIENTIFIC_REVENUE_API_KEY", configStream, null);
        DormeVo.notifyStartSession(m_username, getNewConfiguration(mrmt_lifetime, email));
        DormeVo.notifyAdvertisingId(advertisingId);
        DormeVoGameApi.getInstance().registerAdListener();
        DormeVoGameApi.getInstance().sendPlayedGamesBalances();
        syncItemFlags();
    }


    /**
     * Tags are copied from the server config only once DormeVoGameApi reports the SDK ready;
     * otherwise nothing happens. The loop skips null entries, and each entry's flag is the inverse
     * of getRemoveTag, so an entry marked for removal passes false.
     */
    private void syncItemFlags()
    {
        if(DormeVoGameApi.getInstance().isSdkReady()) {
            DormeVoConfig srConfig = DormeVoGameApi.getInstance().getServerConfig();
            if(srConfig != null) {
                List<SrabNameValue> ls = srConfig.getSrABNameValueList();
                if (ls != null) {
                    for (int i = 0, n = ls.size(); i < n; i++) {
                        SrabNameValue srNV = ls.get(i);
                        if (srNV != null) {
                            if (DormeVoGameApi.getInstance() != null)
                                DormeVoGameApi.getInstance().setUserTag(!srNV.getRemoveTag(), srNV.getTag());
                        }
                    }
                }
            }
        }
    }


    private void log(String msg)
    {
        GameState.logDebug(tag+" : "+msg);
    }




    /**
     * Builds the session settings: the new-user flag is false, the UI locale is fixed at en-US and
     * the lifetime value is the one passed in. The tag set is created empty and nothing is added
     * to it here.
     */
    public SessionConfigurationBuilder getNewConfiguration(long mrmt_lifetime,
                                                           String email)
    {
        boolean isQaUser = !(GlobalData.getInstance().isProductionServer());
        log("getNewConfiguration : isQaUser = "+isQaUser);
        Set<String> tags = new HashSet<>();
        log("KKKK getNewConfiguration : GlobalData.getInstance().getAbFeatures().isSubscriptionEnable() = "+GlobalData.getInstance().getAbFeatures().isSubscriptionEnable());
        SessionConfigurationBuilder newConfig = new SessionConfigurationBuilder();
        newConfig.withNewUserFlag(false);
        Locale locale = new Locale("en", "US");
        newConfig.withUiLocale(locale);
        newConfig.withRmtLifetimeValue(mrmt_lifetime);
        newConfig.withTags(tags);
        return newConfig;
    }




    /**
     * The command name under "apiMethodKey" is first mapped to an operation number, and then the
     * number is dispatched. An unknown name leaves operation at -1, so nothing runs. A missing key
     * makes the String switch throw NullPointerException.
     */
    public void handleApiCall(Map map)
    {
        if(map == null)return;
        String methodKey = (String)map.get("apiMethodKey");

        int operation = -1;

        switch(methodKey)
        {
            case "initialize":
                operation = 0;
                break;

            case "addTagWithResponse":
                operation = 1;
                break;

            case "getData":
                operation = 2;
                break;

            case "updateData":
                operation = 3;
                break;

            case "test":
                operation = 4;
                break;
        }

        switch(operation)
        {
            case 0:
                String m_username = (String)map.get("apiMethodValue");
                // The cast unboxes a Long, so the caller must store a long value under
                // "apiMethodValue2". An Integer or a missing value throws.
                long mrmt_lifetime = (long)map.get("apiMethodValue2");
                String email = (String)map.get("apiMethodValue3");
                String addId = (String)GlobalData.getInstance().getAttributes().get("advertisingId");

                initializeSdk(m_username, mrmt_lifetime, addId, email);
                break;

            case 1:

                break;

            case 2:
                String tag = (String)map.get("apiMethodValue");
                break;

            case 3:
                String data = (String)map.get("apiMethodValue");
                break;


        }

    }


    /**
     * Must be called before an "initialize" command, because initializeSdk reads context and
     * configStream from these fields.
     */
    public void setDependencies(Context context, EventListener callback, InputStream configStream)
    {
        this.context = context;
        this.callback = callback;
        this.configStream = configStream;
    }




}
