/*
 * Sends client technical metrics to a metrics server over libGDX HTTP. beginEntry creates the
 * current entry and, when aggregated, queues it; flushEntries later turns queued entries of the
 * two Analytics metric names into min, max and average reports and sends every other queued entry
 * on its own. Each JSON report is posted to baseUrl plus /ctm while techMetricsEnabled is true,
 * and sendMap sends a URL-encoded parameter string by GET. All state is static and shared, and
 * responses are only logged.
 */
package analytics2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import app.core.GlobalData;

import app.core.Analytics;
import app.json.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

public abstract class TrackingUtility {
    /**
     * Prefix for every request URL; setBaseUrl replaces it.
     */
    private static String baseUrl = "https://metrics.example";
    private static String sessionId = "";
    private static TrackingEntry currentEntry;
    /**
     * Entries queued by beginEntry until flushEntries empties it; all of them compare equal.
     */
    private static Queue pendingEntries = new PriorityQueue();
    /**
     * When false, sendTechMetrics sends nothing; sendRequest, used by sendMap, ignores this flag.
     */
    public static boolean			techMetricsEnabled					= true;
    /**
     * Integer samples gathered during flushEntries for the two aggregated metrics, cleared at its
     * end.
     */
    private static List firstMetricValues = new ArrayList();
    private static List secondMetricValues = new ArrayList();



    /**
     * The list must be non-empty, since minOf and maxOf throw on an empty list; flushEntries
     * checks the size before calling.
     */
    private static void sendAggregateMetric(List metricValues, String metricName) {
        int min = minOf(metricValues);
        int max = maxOf(metricValues);
        int avg = averageOf(metricValues);
        String json = buildAggregateJson(min, max, avg, metricName, 1);
        sendTechMetrics(json, "/a");
    }
    /**
     * Integer mean truncated toward zero, or 0 for an empty list. Example: [3, 4] sums to 7, and 7
     * / 2 gives 3.
     */
    private static int averageOf(List list) {
        int sum = 0;
        if (!list.isEmpty()) {
            Integer val = 0;
            for (Integer integer : (List<Integer>) list) {
                val = val + integer;
            }
            sum = val / list.size();
        }
        return sum;
    }

    /**
     * count is always 0, versionName comes from GlobalData's getLocale, and sessionId carries the
     * "sid=" prefix.
     */
    private static String buildAggregateJson(int min, int max, int avg, String counter, int type) {
        JsonObject json = new JsonObject();
        json.put("name", counter);
        json.put("type", type);
        json.put("sessionId",sessionParam());
        JsonObject data = new JsonObject();
        data.put("min",min);
        data.put("max",max);
        data.put("avg",avg);
        data.put("count", 0);
        String versionName = GlobalData.getInstance().getLocale();
        data.put("versionName",versionName);
        json.put("data",data);
        return json.toString();
    }

    /**
     * Same layout as buildAggregateJson but with a single value in place of min, max and avg.
     */
    private static String buildValueJson(String value, String counter, int type) {
        JsonObject json = new JsonObject();
        json.put("name", counter);
        json.put("type", type);
        json.put("sessionId",sessionParam());
        JsonObject data = new JsonObject();
        data.put("value",value);
        data.put("count", 0);
        String versionName = GlobalData.getInstance().getLocale();
        data.put("versionName",versionName);

        json.put("data",data);
        return json.toString();
    }

    private static int maxOf(List list) {
        return (Integer) Collections.max(list);
    }

    private static int minOf(List list) {
        return (Integer) Collections.min(list);
    }

    private static String userIdParam() {
        return "uid=" + GlobalData.getInstance().getGameStats().getPlayerId();
    }

    private static String sessionParam() {
        return "sid=" + sessionId;
    }

    /**
     * Entries whose URL-encoded value equals FIRST_METRIC or SECOND_METRIC, ignoring case, must
     * have a numeric name, which is parsed into the matching sample list. Any other entry is sent
     * at once as a type 3 report, with its value as the counter name. Each list is then sent as
     * one aggregate and everything is cleared, so a second flush sends nothing new.
     */
    public static void flushEntries() {
        for (Iterator it = pendingEntries.iterator(); it.hasNext(); ) {
            TrackingEntry e = (TrackingEntry) it.next();
            boolean isFirstMetric = e.getValue().equalsIgnoreCase(Analytics.FIRST_METRIC);
            if (isFirstMetric) {
                firstMetricValues.add(Integer.parseInt(e.getName()));
            }
            boolean isSecondMetric = e.getValue().equalsIgnoreCase(Analytics.SECOND_METRIC);
            if (isSecondMetric) {
                secondMetricValues.add(Integer.parseInt(e.getName()));
            } else if (!isFirstMetric) {
                String json = buildValueJson("" + e.getName(), e.getValue(), 3);
                sendTechMetrics(json, "/a");
            }
        }
        if (firstMetricValues.size() > 0) {
            sendAggregateMetric(firstMetricValues, Analytics.FIRST_METRIC);
        }
        if (secondMetricValues.size() > 0) {
            sendAggregateMetric(secondMetricValues, Analytics.SECOND_METRIC);
        }
        pendingEntries.clear();
        firstMetricValues.clear();
        secondMetricValues.clear();
    }

    /**
     * Appends session and user parameters to body and sends the result as the content of a GET to
     * baseUrl plus resourceUrl; failure and cancellation are only logged, with no retry.
     */
    private static void sendRequest(final String body, String resourceUrl) {

        String urlParams = body + "&" + sessionParam() + "&" + userIdParam();
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + resourceUrl);
        request.setMethod("GET");
        request.setContent(urlParams);
        GameState.logDebug("TrackingUtility : sendRequest : request.getUrl() = " + request.getUrl());
        GameState.logDebug("TrackingUtility : sendRequest : request.getContent() = " + request.getContent());
        Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
            @Override
            public void cancelled() {
                GameState.logDebug("TrackingUtility : sendRequest : cancelled");
            }

            @Override
            public void failed(Throwable t) {
                GameState.logDebug("TrackingUtility : sendRequest : failed");
            }

            @Override
            public void handleHttpResponse(HttpResponse response) {
                GameState.logDebug("TrackingUtility : sendRequest : handleHttpResponse : Success");
                try {
                    response.getResultAsStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * beginEntry must have run first, since currentEntry starts null; the latest entry is sent as
     * type 2 whether or not it was queued.
     */
    public static void sendCurrentEntry() {
        String json = buildValueJson(currentEntry.getName(), currentEntry.getValue(), 2);
        sendTechMetrics(json, "/a");
    }

    private static void sendTechMetrics(String json, String resourceUrl) {

        if(techMetricsEnabled){
            HttpRequest request = new HttpRequest();
            request.setUrl(baseUrl + "/ctm");
            request.setMethod("POST");
            request.setContent(json);
            GameState.logDebug("TrackingUtility : sendTechMetricsRequest : request.getUrl() = " + request.getUrl());
            GameState.logDebug("TrackingUtility : sendTechMetricsRequest : request.getContent() = " + request.getContent());
            Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
                @Override
                public void cancelled() {
                    GameState.logDebug("TrackingUtility : sendTechMetricsRequest : cancelled");
                }
                @Override
                public void failed(Throwable t) {
                    GameState.logDebug("TrackingUtility : sendTechMetricsRequest : failed");
                }
                @Override
                public void handleHttpResponse(HttpResponse response) {
                    GameState.logDebug("TrackingUtility : sendTechMetricsRequest : handleHttpResponse : Success");
                    try {
                        response.getResultAsStream().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Queues the current entry only when enabled; beginEntry passes its isAggregate flag here.
     */
    public static void enqueueCurrent(boolean enabled) {
        if (!enabled) {
            return;
        }
        pendingEntries.add(currentEntry);
    }

    public static void setTechMetricsEnabled(boolean enabled) {
        TrackingUtility.techMetricsEnabled = enabled;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static void beginEntry(String value, String name, boolean isAggregate) {
        currentEntry = new TrackingEntry();
        currentEntry.setValue(value);
        currentEntry.setName(name);

        enqueueCurrent(isAggregate);
    }

    public static void sendMap(Map stats) {
        sendEncodedMap(stats, "/a");
    }

    /**
     * Builds key=value pairs joined by &, with values URL-encoded, null or empty values replaced
     * by "na", and keys used as they are. Example: {a: "x y"} gives "a=x+y". stats must hold at
     * least one key, because the trailing & is cut with substring, which throws on an empty
     * string.
     */
    public static void sendEncodedMap(Map stats, String field) {
        String entry = "";
        String statValue;
        try {
            for (Iterator it = stats.keySet().iterator(); it.hasNext(); ) {
                String statKey = (String) it.next();
                statValue = (String) stats.get(statKey);
                if (statValue == null || statValue.isEmpty()) {
                    statValue = "na";
                }
                entry = entry + statKey + "=" + URLEncoder.encode(statValue, "UTF-8") + "&";
            }

            sendRequest(entry.substring(0, entry.length() - 1), field);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
