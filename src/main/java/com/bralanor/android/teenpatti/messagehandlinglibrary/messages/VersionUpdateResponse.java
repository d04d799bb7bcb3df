/*
 * Describes a version update prompt: an updateStatus flag, a header, two content strings, a label,
 * a url and a closeEnabled flag. Only fromJson fills these seven fields, reading the two booleans
 * with getBoolean and the five strings with getString. toJson writes the same seven keys after the
 * superclass's part.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VersionUpdateResponse extends AbstractMessage {

	private boolean updateStatus;
	/**
	 * The string fields stay null until fromJson runs, and toString prints "null" for each of them
	 * before then.
	 */
	private String header;
	private String content1;
	private String content2;
	private String label;
	private String url;
	private boolean closeEnabled;


	public VersionUpdateResponse() {
		super(2097181,0,0);
	}

	public boolean getUpdateStatus(){
		return updateStatus;
	}
	public String getHeader(){
		return header;
	}
	public String getContent1(){
		return content1;
	}
	public String getContent2(){
		return content2;
	}
	public String getLabel(){
		return label;
	}
	public String getUrl(){
		return url;
	}
	public  boolean getCloseEnabled(){
		return closeEnabled;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VersionUpdateResponse{updateStatus=").append(updateStatus).append(",header=").append(header).append(",content1=").append(content1)
				.append(",content2=").append(content2).append(",label=").append(label).append(",url=").append(url)
				.append(",closeEnabled=").append(closeEnabled).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("updateStatus",updateStatus);
		json.put("header",header);
		json.put("content1",content1);
		json.put("content2",content2);
		json.put("label",label);
		json.put("url",url);
		json.put("closeEnabled",closeEnabled);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		// Each key read here is one that toJson writes. A message produced by toJson and fed back
		// therefore restores all seven fields.
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		updateStatus = json.getBoolean("updateStatus");
		header = json.getString("header");
		content1 = json.getString("content1");
		content2 = json.getString("content2");
		label = json.getString("label");
		url = json.getString("url");
		closeEnabled = json.getBoolean("closeEnabled");
	}
}
