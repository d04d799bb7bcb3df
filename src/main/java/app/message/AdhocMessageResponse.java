/*
 * Holds the display data of one message: an image, two buttons, two labels, an action, redirect
 * text and several int and boolean flags. load reads all eleven fields from JSON after the base
 * fields, and toJson writes them back under matching keys. Apart from load, only the setters for
 * minimize and strRedirect change any field.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AdhocMessageResponse extends BaseMessage {

    // Fields
    private String image;
    private String button1;
    private String button2;
    private String action;
    private int minimize;
    private int priority;
    private String strRedirect;
    private String label1;
    private String label2;
    private boolean showClose;
    private int templateId;

    // Constructor
    public AdhocMessageResponse() {
	// The type code is fixed for this class, and the receiver and sender ids start at zero.
	super(2097287, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	image = json.getString("image");
	button1 = json.getString("button1");
	button2 = json.getString("button2");
	action = json.getString("action");
	minimize = json.getInt("minimize");
	priority = json.getInt("priority");
	strRedirect = json.getString("strRedirect");
	label1 = json.getString("label1");
	label2 = json.getString("label2");
	showClose = json.getBoolean("showClose");
	// The JSON key is spelled templateID while the field is templateId. toJson and toString use
	// that same key, so a rename must touch all three places.
	templateId = json.getInt("templateID");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("image", image);
	json.put("button1", button1);
	json.put("button2", button2);
	json.put("action", action);
	json.putInt("minimize", minimize);
	json.putInt("priority", priority);
	json.put("strRedirect", strRedirect);
	json.put("label1", label1);
	json.put("label2", label2);
	json.putBoolean("showClose", showClose);
	json.putInt("templateID", templateId);
	return json;
    }

    // Setters and Getters
    public String getAction() {
        return action;
    }

    public String getButton1() {
        return button1;
    }

    public String getButton2() {
        return button2;
    }

    public String getImage() {
        return image;
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public int getMinimize() {
        return minimize;
    }

    public String getStrRedirect() {
        return strRedirect;
    }

    public int getTemplateId() {
        return templateId;
    }

    /**
     * minimize and strRedirect are the only fields a caller can overwrite, and the new value goes
     * out on the next toJson call.
     */
    public void setMinimize(int minimize) {
        this.minimize = minimize;
    }

    public void setStrRedirect(String strRedirect) {
        this.strRedirect = strRedirect;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	// Lists only this class's fields, in declaration order, and no base message fields. templateId
	// is labelled by its JSON key, templateID.
	sb.append("AdhocMessageResponse{").append("image=").append(image)
		.append(",button1=").append(button1).append(",button2=").append(
			button2).append(",action=").append(action).append(
			",minimize=").append(minimize).append(",priority=")
		.append(priority).append(",strRedirect=").append(strRedirect)
		.append(",label1=").append(label1).append(",label2=").append(
			label2).append(",showClose=").append(showClose).append(
			",templateID=").append(templateId).append("}");
	return sb.toString();
    }
}
