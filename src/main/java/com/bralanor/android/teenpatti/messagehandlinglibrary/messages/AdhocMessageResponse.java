/*
 * Holds image, button, label, action and redirect strings plus minimize, priority, showClose and
 * templateID, under code 2097287. fromJson fills all eleven fields after the superclass reads its
 * own part, and toJson writes the same eleven keys back. The key names in both methods must stay
 * identical for a round trip to rebuild the object. Only minimize and strRedirect have setters;
 * every other field changes only through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AdhocMessageResponse extends AbstractMessage {
    private String image;
    private String button1;
    private String button2;
    private String action;
    /**
     * minimize and priority are plain ints. getMinimize exposes minimize, while priority has no
     * getter and can be seen only through toJson and toString.
     */
    private int minimize;
    private int priority;
    private String strRedirect;
    private String label1;
    private String label2;
    /**
     * showClose has no accessor either; it travels only in the JSON and in the toString text.
     */
    private boolean showClose;
    private int templateID;

    public AdhocMessageResponse() {
        super(2097287, 0, 0);
    }

    public String getImage() {
        return this.image;
    }

    public String getButton1() {
        return this.button1;
    }

    public String getButton2() {
        return this.button2;
    }

    public String getAction() {
        return this.action;
    }

    public int getMinimize() {
        return this.minimize;
    }

    /**
     * Overrides the value that fromJson stored, and toJson then emits whatever was set here.
     */
    public void setMinimize(int minimize) {
        this.minimize = minimize;
    }

    public String getStrRedirect() {
        return this.strRedirect;
    }

    public void setStrRedirect(String strRedirect) {
        this.strRedirect = strRedirect;
    }

    public String getLabel1() {
        return this.label1;
    }

    public String getLabel2() {
        return this.label2;
    }

    public int getTemplateID() {
        return this.templateID;
    }

    /**
     * Lists only this class's eleven fields. Superclass state is left out because super.toString
     * is not called.
     */
    @Override
    public String toString() {
        return "AdhocMessageResponse{" +
                "image=" + this.image +
                ",button1=" + this.button1 +
                ",button2=" + this.button2 +
                ",action=" + this.action +
                ",minimize=" + this.minimize +
                ",priority=" + this.priority +
                ",strRedirect=" + this.strRedirect +
                ",label1=" + this.label1 +
                ",label2=" + this.label2 +
                ",showClose=" + this.showClose +
                ",templateID=" + this.templateID +
                '}';
    }

    /**
     * Starts from the superclass JSON and adds one key per field, in declaration order. String
     * fields that were never filled are handed to put as null.
     */
    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("image", this.image);
        json.put("button1", this.button1);
        json.put("button2", this.button2);
        json.put("action", this.action);
        json.put("minimize", this.minimize);
        json.put("priority", this.priority);
        json.put("strRedirect", this.strRedirect);
        json.put("label1", this.label1);
        json.put("label2", this.label2);
        json.put("showClose", this.showClose);
        json.put("templateID", this.templateID);
        return json;
    }

    /**
     * The superclass reads its shared fields first. The same string is then parsed a second time
     * into a local MessageJson to pull the eleven subclass keys. Renaming a key here without the
     * matching change in toJson breaks the round trip.
     */
    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.image = json.getString("image");
        this.button1 = json.getString("button1");
        this.button2 = json.getString("button2");
        this.action = json.getString("action");
        this.minimize = json.getInt("minimize");
        this.priority = json.getInt("priority");
        this.strRedirect = json.getString("strRedirect");
        this.label1 = json.getString("label1");
        this.label2 = json.getString("label2");
        this.showClose = json.getBoolean("showClose");
        this.templateID = json.getInt("templateID");
    }
}
