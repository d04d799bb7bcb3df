/*
 * Describes a suggested table switch under type code 4194358. It holds an id, a text and a target
 * string, a long reward, target game and template ids, a long game limit and a fixed-limit flag.
 * load reads the eight fields by key after super.load, and toJson writes them back in the same
 * order. Getters return the stored values unchanged.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SwitchTableDetail extends BaseMessage{
    private int id;
    private String text;
    /**
     * target is a string while targetGid and targetTemplateId are ints; the three are read
     * independently, and nothing here checks that they agree.
     */
    private String target;
    private long reward;
    private int targetGid;
    private int targetTemplateId;
    /**
     * targetGameLimit is a long, read with getLong and written with putLong, the same width as
     * reward.
     */
    private long targetGameLimit;
    private boolean isFixedLimit;

    public SwitchTableDetail(){
        super(4194358,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        id = json.getInt("id");
        text = json.getString("text");
        target = json.getString("target");
        reward = json.getLong("reward");
        targetGid = json.getInt("targetGid");
        targetTemplateId = json.getInt("targetTemplateId");
        targetGameLimit = json.getLong("targetGameLimit");
        isFixedLimit = json.getBoolean("isFixedLimit");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("id", id);
        json.put("text", text);
        json.put("target", target);
        json.putLong("reward", reward);
        json.putInt("targetGid", targetGid);
        json.putInt("targetTemplateId", targetTemplateId);
        json.putLong("targetGameLimit", targetGameLimit);
        json.putBoolean("isFixedLimit", isFixedLimit);

        return json;
    }


    public int getId() {
        return id;
    }

    public long getReward() {
        return reward;
    }

    public String getTarget() {
        return target;
    }

    public long getTargetGameLimit() {
        return targetGameLimit;
    }

    public int getTargetGid() {
        return targetGid;
    }

    public int getTargetTemplateId() {
        return targetTemplateId;
    }

    public boolean isFixedLimit() {
        return isFixedLimit;
    }

    @Override
    public String toString() {
        return "SwitchTableDetail{" +
                "id=" + id+ "," + 
                "text=" + text+ "," + 
                "target=" + target+ "," + 
                "reward=" + reward+ "," + 
                "targetGid=" + targetGid+ "," + 
                "targetTemplateId=" + targetTemplateId+ "," + 
                "targetGameLimit=" + targetGameLimit+ "," + 
                "isFixedLimit=" + isFixedLimit+ 
                "}";
    }

}
