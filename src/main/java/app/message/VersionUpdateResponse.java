/*
 * Response holding an update flag, five strings (a header, two content lines, a label and a url)
 * and a closeEnabled flag, all read by load and exposed through getters. toJson writes the same
 * seven keys back, so a loaded response can be re-serialised.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VersionUpdateResponse extends BaseMessage {
    private boolean updateStatus;
    private String header;
    private String content1;
    private String content2;
    private String label;
    private String url;
    private boolean closeEnabled;

    public VersionUpdateResponse() {
        // This is the only constructor, so every string is null and both flags are false until
        // load runs, and getters called earlier return those defaults.
        super(2097181, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        updateStatus = json.getBoolean("updateStatus");
        // The strings are taken straight from getString with no defaults applied, so the getters
        // return whatever the JSON held for each key.
        header = json.getString("header");
        content1 = json.getString("content1");
        content2 = json.getString("content2");
        label = json.getString("label");
        url = json.getString("url");
        closeEnabled = json.getBoolean("closeEnabled");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        // Writes the booleans with putBoolean and the strings with put, matching the getBoolean
        // and getString calls in load.
        json.putBoolean("updateStatus", updateStatus);
        json.put("header", header);
        json.put("content1", content1);
        json.put("content2", content2);
        json.put("label", label);
        json.put("url", url);
        json.putBoolean("closeEnabled", closeEnabled);
        return json;
    }

    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public String getHeader() {
        return header;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    @Override
    public String toString() {
        return "VersionUpdateResponse{updateStatus=" + updateStatus + ",header=" + header + ",content1=" + content1 + ",content2=" + content2 + ",label=" + label + ",url=" + url + ",closeEnabled=" + closeEnabled + "}";
    }

}
