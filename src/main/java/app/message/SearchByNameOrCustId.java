/*
 * Search message pairing a name string with an int searchType. The constructor sets them directly,
 * and load and toJson map them to keys of the same names.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SearchByNameOrCustId extends BaseMessage {
    private String name;
    private int searchType;

    /**
     * Only constructor; with no no-argument form, an instance has to be built with ids and search
     * fields before load can overwrite them.
     */
    public SearchByNameOrCustId(long senderId, long receiverId, String name, int searchType) {
        super(18874378, senderId, receiverId);
        this.name = name;
        this.searchType = searchType;
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.name = object.getString("name");
        this.searchType = object.getInt("searchType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.put("name", this.name);
        object.putInt("searchType", this.searchType);
        return object;
    }

    @Override
    public String toString() {
        return "SearchByNameOrCustID{name=" + this.name + ",searchType=" + this.searchType + "}";
    }
}
