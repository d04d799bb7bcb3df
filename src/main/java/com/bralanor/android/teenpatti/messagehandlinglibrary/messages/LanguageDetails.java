/*
 * Maps one language entry, an int id and a name, to and from JSON under the keys "id" and "name",
 * on top of the fields AbstractMessage handles. LanguageDetailsList converts lists of this type.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LanguageDetails extends AbstractMessage {
  private int languageId;
  private String languageName;

  public LanguageDetails() {
    super(2097252, 0L, 0L);
  }

  @Override
  public String toString() {
    // Through string concatenation a null languageName prints as null, e.g.
    // LanguageDetails{id=2,name=null}.
    return "LanguageDetails{" +
        "id=" + languageId +
        ",name=" + languageName +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("id", languageId);
    json.put("name", languageName);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    // The base fields are read from the same text first, and then the string is parsed a second
    // time for this class's own keys.
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    languageId = json.getInt("id");
    languageName = json.getString("name");
  }

}
