/*
 * Holds a template's settings: an id, ante, min and max buy-in, a fixedLimit int, a boolean, a
 * player cap, a small blind and a List of variations. load reads the eight scalar fields after
 * BaseMessage.load and decodes the list from its nested JSON object with MessageListCodec. toJson
 * writes all nine back in the same order. templateID, ante, both buy-ins, fixedLimit and the list
 * have getters, but permium, maxPlayer and smallBlind do not.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class TemplateDetailResponse extends BaseMessage {

	private int templateID;
	private int ante;
	/**
	 * minBuyin and maxBuyin are plain ints, and nothing here checks that min is at most max.
	 */
	private int minBuyin;
	private int maxBuyin;
	private int fixedLimit;
	/**
	 * load and toJson both spell the key permium, so incoming JSON has to match that spelling
	 * exactly.
	 */
	private boolean permium;
	private int maxPlayer;
	private int smallBlind;
	private List variationList;

	public TemplateDetailResponse() {
		super(3145733, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		templateID = jO.getInt("templateID");
		ante = jO.getInt("ante");
		minBuyin = jO.getInt("minBuyin");
		maxBuyin = jO.getInt("maxBuyin");
		fixedLimit = jO.getInt("fixedLimit");
		permium = jO.getBoolean("permium");
		maxPlayer = jO.getInt("maxPlayer");
		smallBlind = jO.getInt("smallBlind");
		variationList = new MessageListCodec().decode(jO.getJsonObject("variationList"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("templateID", templateID);
		jO.putInt("ante", ante);
		jO.putInt("minBuyin", minBuyin);
		jO.putInt("maxBuyin", maxBuyin);
		jO.putInt("fixedLimit", fixedLimit);
		jO.putBoolean("permium", permium);
		jO.putInt("maxPlayer", maxPlayer);
		jO.putInt("smallBlind", smallBlind);
		jO.put("variationList", new MessageListCodec().encode(variationList));
		return jO;
	}

	public int getAnte() {
		return ante;
	}

	public int getFixedLimit() {
		return fixedLimit;
	}

	public int getMaxBuyin() {
		return maxBuyin;
	}

	public int getMinBuyin() {
		return minBuyin;
	}

	public int getTemplateID() {
		return templateID;
	}

	public List getVariationList() {
		return variationList;
	}

	@Override
    public String toString() {
       return "TemplateDetailResponse{"
            + "templateID=" + templateID
            + ",ante=" + ante
            + ",minBuyin=" + minBuyin
            + ",maxBuyin=" + maxBuyin
            + ",fixedLimit=" + fixedLimit
            + ",permium=" + permium
            + ",maxPlayer=" + maxPlayer
            + ",smallBlind=" + smallBlind
            + ",variationList=" + variationList
            + "}";
    }
}
