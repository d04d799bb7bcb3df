/*
 * Holds one leaderboard entry, set once through the constructor and read by PlayerRankRow to
 * choose the row's background, trophy, text and avatar source; the avatar id is the only field
 * with a setter.
 */
package app.tournament;

public class PlayerInfo {
    private String name;
    private String rank;
    private String avatarId;
    private String facebookId;
    private String chips;
    private boolean selected;
    private boolean winner;

    /**
     * Rank and chips are kept as strings and shown exactly as given; the avatar id is stored
     * through setAvatarId rather than by direct assignment.
     */
    public PlayerInfo(String name, String rank, String facebookId, String chips,boolean selected,boolean winner,String avatarId) {
        this.name = name;
        this.rank = rank;
        this.facebookId = facebookId;
        this.chips = chips;
        this.selected = selected;
        this.winner  = winner;
        setAvatarId(avatarId);
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getChips() {
        return chips;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }
}
