/*
 * Holds an error code and its text. load reads them and toJson writes them under "errorCode" and
 * "errorInfo", with a getter for each.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ErrorDetails extends BaseMessage
{
	private int errorCode;
	private String errorInfo;

	public ErrorDetails ()
	{
		super(2097379, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		errorCode = jobj.getInt("errorCode");
		errorInfo = jobj.getString("errorInfo");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("errorCode", errorCode);
		jobj.put("errorInfo", errorInfo);
		return jobj;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorInfo()
	{
		return errorInfo;
	}

	/**
	 * The label is "ErrorDet" rather than the class name, so searches in printed output must use
	 * that label.
	 */
	@Override
	public String toString ()
	{
		return "ErrorDet{"
			+ "errorCode="+ errorCode
			+ ",errorInfo="+ errorInfo
			+ "}";
	}
}
