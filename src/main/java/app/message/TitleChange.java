/*
 * Describes a title in nine fields: three strings (title, nextTitle and shareCode) and six
 * numbers. funChips and powerChips are long, while level, startSlab, endSlab and titleId are int.
 * load reads them after the base fields and toJson appends them under the same names. No getters
 * are declared, so toString and toJson are the only ways the values leave the object.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TitleChange extends BaseMessage {
    private String title;
    private long funChips;
    private long powerChips;
    private int level;
    private int startSlab;
    private int endSlab;
    private String nextTitle;
    private String shareCode;
    private int titleId;

    public TitleChange() {
        // Only constructor, so every field comes from load; until then the strings stay null and
        // the numbers zero.
        super(2097177, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.title = object.getString("title");
        this.funChips = object.getLong("funChips");
        this.powerChips = object.getLong("powerChips");
        this.level = object.getInt("level");
        this.startSlab = object.getInt("startSlab");
        this.endSlab = object.getInt("endSlab");
        this.nextTitle = object.getString("nextTitle");
        this.shareCode = object.getString("shareCode");
        this.titleId = object.getInt("titleId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        // Strings are written with put and numbers with the typed putters, in the same order that
        // load reads them.
        object.put("title", this.title);
        object.putLong("funChips", this.funChips);
        object.putLong("powerChips", this.powerChips);
        object.putInt("level", this.level);
        object.putInt("startSlab", this.startSlab);
        object.putInt("endSlab", this.endSlab);
        object.put("nextTitle", this.nextTitle);
        object.put("shareCode", this.shareCode);
        object.putInt("titleId", this.titleId);
        return object;
    }

    @Override
    public String toString() {
        return "TitleChange{title=" + this.title + ",funChips=" + this.funChips + ",powerChips=" + this.powerChips + ",level=" + this.level + ",startSlab=" + this.startSlab
                + ",endSlab=" + this.endSlab + ",nextTitle=" + this.nextTitle + ",shareCode=" + this.shareCode + ",titleId=" + this.titleId + "}";
    }
}
