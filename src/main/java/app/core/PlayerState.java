package app.core;

/**
 * The player's chip balance and whether the player plays as a guest, kept by GlobalData.
 */
public class PlayerState {

	private long balance;
	private Boolean guest = Boolean.FALSE;

	public long getBalance() {
		return balance;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public Boolean isGuest() {
		return guest;
	}

	public void setGuest(Boolean guest) {
		this.guest = guest;
	}
}
