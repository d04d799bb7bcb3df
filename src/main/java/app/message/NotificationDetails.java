/*
 * Holds one notification's name, header, url, content and a long timer. load reads them from JSON
 * and toJson writes them back with matching keys. Getters expose each of the five values, and
 * nothing but load assigns them.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class NotificationDetails extends BaseMessage {

    // Fields
    private String name;
    private String header;
    private String url;
    private String content;
    private long timer;

    // Constructor
    public NotificationDetails() {
	super(2097345, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	name = json.getString("name");
	header = json.getString("header");
	url = json.getString("url");
	content = json.getString("content");
	// timer is the only long here: it is read with getLong and written with putLong, while the
	// other four values are strings.
	timer = json.getLong("timer");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("name", name);
	json.put("header", header);
	json.put("url", url);
	json.put("content", content);
	json.putLong("timer", timer);
	return json;
    }

    // Setters and Getters
    public String getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public long getTimer() {
        return timer;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("NotificationDetails{").append("name=")
		.append(name).append(",header=").append(header).append(",url=")
		.append(url).append(",content=").append(content).append(",timer=")
		.append(timer).append("}");
	return sb.toString();
    }
}
