/*
 * Holds one player's display data for a leaderboard row; every value is set in the constructor,
 * and only the avatar name, photo path and source have setters afterwards.
 */
package app.ui.nlbattle;

/**
 * Class storing information about player
 */
public class PlayerInfo {
	
	private String name;
	private String rank;
	/**
	 * Kept as text; PlayerRow parses it with Long.parseLong, so it must be null or a decimal whole
	 * number.
	 */
	private String score;
	private String facebookId;
	private boolean highlighted;
	private boolean green;
	private String photoPath;
	private String avatarName;
	/**
	 * PlayerRow uses this code to pick the avatar image: 3 uses the photo path, 2 uses the
	 * Facebook id.
	 */
	private int source;
	
	/**
	 * The argument order differs from the field order: facebookId comes before score, and thumbURL
	 * is stored as the photo path.
	 */
	public PlayerInfo(String name, String rank, String facebookId,
			String score, boolean highlighted,boolean green, String avatar, int src,String thumbURL) {
		super();
		this.name = name;
		this.rank = rank;
		this.facebookId = facebookId;
		this.score = score;
		this.highlighted = highlighted;
		this.green=green;
		setAvatarName(avatar);
		setSource(src);
		setPhotoPath(thumbURL);
	}

	public String getAvatarName() {
		return avatarName;
	}

	public String getScore() {
		return score;
	}
	public String getPhotoPath()
	{
		return photoPath;
	}
	public String getFacebookId() {
		return facebookId;
	}
	public int getSource() {
		return source;
	}
	
	public String getName() {
		return name;
	}
	public String getRank() {
		return rank;
	}
	public boolean isHighlighted() {
		return highlighted;
	}
	
	public boolean isGreen() {
		return green;
	}

	public void setAvatarName(String avatarName) {
		this.avatarName = avatarName;
	}

	public void setPhotoPath(String thumbURL) {
		this.photoPath=thumbURL;
	}

	public void setSource(int src) {
	this.source=src;
		
	}
	
}
