/*
 * A popup message with a show flag and a list of image strings, plus the type and priority fields
 * it inherits from AbstractPopup. Unlike the plain messages, toJson writes type and priority
 * itself, and fromJson reads them back, with priority as a float.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class HowtoEarnpopup extends AbstractPopup {
	public HowtoEarnpopup() {
		super(2097282, 0, 0);
	}

	private boolean showpopup;
	private List<String> image;

    /**
     * Returns the inherited type as last set by fromJson.
     */
    @Override
    public int getType() {
        return type;
    }

    public boolean isShowpopup() {
		return showpopup;
	}

	public List<String> getImage() {
		return image;
	}

	@Override public String toString() {
		return "HowtoEarnpopup{" +
				"type=" + type +
				",priority=" + priority +
				",showpopup=" + showpopup +
				",image=" + image +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		// type and priority are written here by this class after the parent's JSON, under the same
		// keys that fromJson reads.
		messageJson.putValue("type", type);
		messageJson.putValue("priority", priority);
		messageJson.putValue("showpopup", showpopup);
		messageJson.putValue("image", 
				new ListConverter().listToJson(image));
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		type = messageJson.readInt("type");
		priority = messageJson.readFloat("priority");
		showpopup = messageJson.readBoolean("showpopup");
		// The image list is rebuilt through ListConverter from the JSON under "image", replacing
		// any earlier list.
		image = new ListConverter().jsonToList(messageJson.readJson("image"));
	}
}
