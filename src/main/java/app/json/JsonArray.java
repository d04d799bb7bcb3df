/*
 * Wraps org.json's JSONArray, sharing JsonObject's wrap and unwrap, so values go in as the
 * org.json types and any parse error is rethrown as the messaging library's JSONException.
 */
package app.json;

import org.json.JSONArray;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.JSONException;

/** The game's JSON array, on JSON-java; elements come back wrapped as JsonObject and JsonArray. */
public class JsonArray {
	final JSONArray arr;

	public JsonArray() {
		this(new JSONArray());
	}

	public JsonArray(String json) {
		try {
			arr = new JSONArray(json);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	JsonArray(JSONArray arr) {
		this.arr = arr;
	}

	public JsonArray put(Object value) {
		arr.put(JsonObject.unwrap(value));
		return this;
	}

	public int length() {
		return arr.length();
	}

	/**
	 * opt gives null for an index past the end, and wrap also turns a JSON null into null.
	 */
	public Object get(int index) {
		return JsonObject.wrap(arr.opt(index));
	}

	public JsonObject getJsonObject(int index) {
		Object v = get(index);
		return v instanceof JsonObject ? (JsonObject) v : null;
	}

	public String getString(int index) {
		Object v = get(index);
		return v == null ? null : v.toString();
	}

	/**
	 * An index that is absent or not numeric gives 0.
	 */
	public int getInt(int index) {
		return arr.optInt(index);
	}

	public long getLong(int index) {
		return arr.optLong(index);
	}

	@Override
	public String toString() {
		return arr.toString();
	}
}
