package core;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in player's identity as the login flow sends it: who the player is (account, name,
 * partner), how the app runs (type, version, locale, time zone) and the ids the server gives back.
 * The platform's login fills it; GlobalData.getGameStats() holds the one instance.
 */
public class GameStats {

	private long playerId;
	private long accountId;
	private String loginToken;
	private String sessionToken;
	private String partnerId = "";
	private String name = "";
	private String email = "";
	private String locale = "";
	private String appVersionName = "";
	private String timeZone = "";
	private double chips;
	private int appType;
	private List friendIds = new ArrayList();

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public double getChips() {
		return chips;
	}

	public void setChips(double chips) {
		this.chips = chips;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public List getFriendIds() {
		return friendIds;
	}

	public void setFriendIds(List friendIds) {
		this.friendIds = friendIds;
	}

	/**
	 * Forgets the signed-in player (logout); the app's own values (type, version, locale, time
	 * zone) stay.
	 */
	public void reset() {
		playerId = 0L;
		accountId = 0L;
		loginToken = null;
		sessionToken = null;
		partnerId = "";
		name = "";
		email = "";
		chips = 0.0;
		friendIds = new ArrayList();
	}
}
