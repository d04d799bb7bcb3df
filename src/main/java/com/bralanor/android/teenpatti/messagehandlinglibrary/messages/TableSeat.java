/*
 * One table seat: its id and state, the seated Player, the seat's balance, an fbuid and a force
 * token. fromJson builds the nested player through MessageFactory using the classID inside the
 * player JSON, and toJson writes the player back as nested JSON through player.toJson. Getters
 * expose state, player, balance and force token.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TableSeat extends AbstractMessage {
    private int id;
    private int state;
    private Player player;
    private long seatPlayerBalance;
    private long fbuid;
    private long forceToken;

    public TableSeat() {
        super(4194320, 0, 0);
    }

    public int getState() {
        return state;
    }

    public Player getPlayer() {
        return player;
    }

    public long getSeatPlayerBalance() {
        return seatPlayerBalance;
    }

    public long getForceToken() {
        return forceToken;
    }

    @Override
    public String toString() {
        return "TableSeat{" +
                "id=" + id +
                ",state=" + state +
                ",player=" + player +
                ",seatPlayerBalance=" + seatPlayerBalance +
                ",fbuid=" + fbuid +
                ",forceToken=" + forceToken +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("id", id);
        json.put("state", state);
        // player must be non-null here, since toJson is called on it directly. A seat whose
        // fromJson has not run has a null player, and this line would throw NullPointerException.
        json.put("player", player.toJson());
        json.put("seatPlayerBalance", seatPlayerBalance);
        json.put("fbuid", fbuid);
        json.put("forceToken", forceToken);

        return json;
    }

    @Override
    public void fromJson(String playerInfoJson) {
        super.fromJson(playerInfoJson);
        MessageJson messageJson = new MessageJson(playerInfoJson);
        id = messageJson.getInt("id");
        state = messageJson.getInt("state");
        // The nested player JSON is fetched twice: once for its int classID, which picks the type
        // MessageFactory creates, and once as a string passed along with it. The result is cast to
        // Player, so a classID naming another type throws ClassCastException.
        player = (Player) MessageFactory.create(messageJson.getNested("player").getInt("classID"), messageJson.getNested("player").toString());
        seatPlayerBalance = messageJson.getLong("seatPlayerBalance");
        fbuid = messageJson.getLong("fbuid");
        forceToken = messageJson.getLong("forceToken");
    }
}
