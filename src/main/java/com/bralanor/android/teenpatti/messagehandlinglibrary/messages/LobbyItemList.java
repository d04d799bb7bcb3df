/*
 * Wraps a list of Integer item ids for JSON. toJson converts the list to a JSON array under
 * "itemId" through a new ListConverter. fromJson builds a fresh list from that key, which replaces
 * the previous one.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class LobbyItemList extends AbstractMessage {
  private List<Integer> itemIds;

  public LobbyItemList() {
    super(2097304, 0L, 0L);
  }

  public List<Integer> getItemIds() {
    // Returns the stored list itself rather than a copy. It is null until fromJson sets it.
    return itemIds;
  }

  @Override
  public String toString() {
    return "LobbyItemList{" +
        "itemId=" + itemIds +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    // The key is the singular itemId even though it holds the whole list, and fromJson reads the
    // same spelling.
    json.put("itemId", new ListConverter<Integer>().toJsonArray(itemIds));
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    itemIds = new ListConverter<Integer>().toList(json.get("itemId"));
  }
}
