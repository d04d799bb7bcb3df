/*
 * Wraps org.json's JSONObject. Parse and put errors are rethrown as the messaging library's
 * JSONException. The package-private field and constructor let JsonArray share wrap and unwrap, so
 * the org.json types never leave the package.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.JSONException;

/**
 * The game's JSON object, on JSON-java. Reads are opt-style: an absent key gives the type's
 * default (0, false, null), so a message missing an optional key still loads. Nested objects and
 * arrays come back as JsonObject and JsonArray.
 */
public class JsonObject {
	final JSONObject obj;

	public JsonObject() {
		this(new JSONObject());
	}

	public JsonObject(String json) {
		try {
			obj = new JSONObject(json);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	JsonObject(JSONObject obj) {
		this.obj = obj;
	}

	/**
	 * JSONObject.NULL becomes Java null, so a key present with a JSON null reads as null in
	 * getString, getJsonObject and getJsonArray, like an absent key.
	 */
	static Object wrap(Object v) {
		if (v instanceof JSONObject) return new JsonObject((JSONObject) v);
		if (v instanceof JSONArray) return new JsonArray((JSONArray) v);
		return v == JSONObject.NULL ? null : v;
	}

	/**
	 * Turns wrappers back into their org.json values before storing, so nested values are held as
	 * org.json types and get can wrap them again.
	 */
	static Object unwrap(Object v) {
		if (v instanceof JsonObject) return ((JsonObject) v).obj;
		if (v instanceof JsonArray) return ((JsonArray) v).arr;
		return v;
	}

	public Object get(String key) {
		return wrap(obj.opt(key));
	}

	public boolean has(String key) {
		return obj.has(key);
	}

	public int getInt(String key) {
		return obj.optInt(key);
	}

	public long getLong(String key) {
		return obj.optLong(key);
	}

	/**
	 * The explicit 0 default replaces optDouble's NaN, so an absent or non-numeric key reads as 0.
	 */
	public double getDouble(String key) {
		return obj.optDouble(key, 0);
	}

	public float getFloat(String key) {
		return (float) getDouble(key);
	}

	public boolean getBoolean(String key) {
		return obj.optBoolean(key);
	}

	/**
	 * Converts any value with toString, so a stored 5 gives "5".
	 */
	public String getString(String key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	public JsonObject getJsonObject(String key) {
		Object v = get(key);
		return v instanceof JsonObject ? (JsonObject) v : null;
	}

	public JsonArray getJsonArray(String key) {
		Object v = get(key);
		return v instanceof JsonArray ? (JsonArray) v : null;
	}

	/** The list wrapper object that MessageListCodec writes and reads. */
	public JsonObject getArray(String key) {
		return getJsonObject(key);
	}

	/**
	 * JSON-java rejects a null key and a non-finite number, so putDouble with NaN throws here. A
	 * null value removes the key.
	 */
	public JsonObject put(String key, Object value) {
		try {
			obj.put(key, unwrap(value));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
		return this;
	}

	public JsonObject putValue(String key, Object value) {
		return put(key, value);
	}

	public JsonObject putString(String key, String value) {
		return put(key, value);
	}

	public JsonObject putInt(String key, int value) {
		return put(key, value);
	}

	public JsonObject putLong(String key, long value) {
		return put(key, value);
	}

	public JsonObject putBoolean(String key, boolean value) {
		return put(key, value);
	}

	public JsonObject putDouble(String key, double value) {
		return put(key, value);
	}

	public JsonObject putFloat(String key, float value) {
		return put(key, value);
	}

	@Override
	public String toString() {
		return obj.toString();
	}
}
