/*
 * Wraps a list of LanguageDetails entries for JSON. toJson turns the list into a JSON array under
 * "langDetailsList" with a fresh ListConverter. fromJson builds a new list from that key, which
 * replaces whatever list the field held.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class LanguageDetailsList extends AbstractMessage {
  private List<LanguageDetails> languageDetailsList;

  public LanguageDetailsList() {
    super(2097251, 0L, 0L);
  }

  /**
   * Returns the field itself, so callers see and can change the same list that toJson later
   * writes. It is null until fromJson assigns it.
   */
  public List<LanguageDetails> getLanguageDetailsList() {
    return languageDetailsList;
  }

  @Override
  public String toString() {
    return "LanguageDetailsList{" +
        "langDetailsList=" + languageDetailsList +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    // The JSON key is langDetailsList, not the field name, and fromJson must read the same key for
    // a round trip to restore the list.
    json.put("langDetailsList", new ListConverter<LanguageDetails>().toJsonArray(languageDetailsList));
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    languageDetailsList = new ListConverter<LanguageDetails>().toList(json.get("langDetailsList"));
  }
}
