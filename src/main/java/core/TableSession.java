package core;

/**
 * The private table the player was invited to (from a share link): LoginFlow stores what the
 * server answered, and the table screen asks to sit at it.
 */
public class TableSession {
	private static TableSession instance;
	private long tableId;
	private int templateId;
	private String shortUrl;

	public static TableSession getInstance() {
		if (instance == null) {
			instance = new TableSession();
		}
		return instance;
	}

	public long getTableId() {
		return tableId;
	}

	public void setTableId(long tableId) {
		this.tableId = tableId;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
}
