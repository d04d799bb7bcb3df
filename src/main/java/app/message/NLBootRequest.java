/*
 * Request carrying a gameId and six boolean options under message code 3145743. The nine-argument
 * constructor fills them and passes fromId and toId to BaseMessage. The no-argument constructor
 * leaves them at defaults for load to fill. There are no getters, so outside this class the values
 * show only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class NLBootRequest extends BaseMessage {

    private int gameId;
    private boolean variation;
    private boolean betRummy;
    private boolean recon;
    private boolean multipleTable;
    private boolean ccdType;
    private boolean varOutSide;

    public NLBootRequest() {
        super(3145743, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        gameId = js.getInt("gameId");
        variation = js.getBoolean("variation");
        // Some JSON keys differ from the field names: betRummy uses "IsBetRummy" with a capital I,
        // and multipleTable uses "isMultipleTable". load, toJson and toString must keep the same
        // spellings.
        betRummy = js.getBoolean("IsBetRummy");
        recon = js.getBoolean("recon");
        multipleTable= js.getBoolean("isMultipleTable");
        ccdType=js.getBoolean("ccdType");
        varOutSide=js.getBoolean("varOutSide");
    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putInt("gameId", gameId);
        js.putBoolean("variation", variation);
        js.putBoolean("IsBetRummy", betRummy);
        js.putBoolean("recon", recon);
        js.putBoolean("isMultipleTable",multipleTable);
        js.putBoolean("ccdType", ccdType);
        js.putBoolean("varOutSide", varOutSide);

        return js;
    }

    @Override
    public String toString() {
        return "NLBootRequest{" + "gameId=" + gameId + ",variation=" + variation + ",IsBetRummy=" + betRummy + ",recon=" + recon + ",isMultipleTable=" + multipleTable + ",ccdType=" + ccdType + ",varOutSide=" + varOutSide + '}';
    }

    /**
     * Arguments come as gameId followed by the six flags in field order. The flags are all
     * booleans, so swapping two of them still compiles but stores the wrong values.
     */
    public NLBootRequest(long fromId, long toId, int gameId, boolean variation, boolean betRummy, boolean recon, boolean multipleTable, boolean ccdType, boolean varOutSide) {
        super(3145743, fromId, toId);
        this.gameId = gameId;
        this.variation = variation;
        this.betRummy = betRummy;
        this.recon = recon;
        this.multipleTable=multipleTable;
        this.ccdType=ccdType;
        this.varOutSide=varOutSide;
    }

}
