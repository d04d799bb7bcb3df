/*
 * A popup message with a show flag and a list of image strings, along with type and priority
 * inherited from AbstractPopup. toJson adds type and priority to the parent's JSON itself, and
 * fromJson restores them with the flag and the list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class HowtoPlaypopup extends AbstractPopup {
	public HowtoPlaypopup() {
		super(2097281, 0, 0);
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
		return "HowtoPlaypopup{" +
				"type=" + type +
				",priority=" + priority +
				",showpopup=" + showpopup +
				",image=" + image +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		// These two inherited fields are written by this class; fromJson must read them under the
		// same keys.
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
		// priority is read as a float, so the value sent under "priority" must be numeric.
		priority = messageJson.readFloat("priority");
		showpopup = messageJson.readBoolean("showpopup");
		image = new ListConverter().jsonToList(messageJson.readJson("image"));
	}
}
