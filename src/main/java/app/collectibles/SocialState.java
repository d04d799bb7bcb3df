/*
 * Holds app-wide collectibles state as a lazily created singleton. It stores the player's
 * CollectibleDetail, a few profile fields and the last SendCard and RequestCard that were clicked.
 * Suits share one numbering everywhere: 1 clubs, 2 diamonds, 3 hearts, 4 spades. applyAction,
 * getSelectedCount, getPlayerValueFor and the icon and name lookups all follow it. Most count
 * readers return 0 while no player is set. reset drops the instance, so the next getInstance
 * builds a fresh one with every field cleared.
 */
package app.collectibles;

import java.util.List;

import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.message.CollectibleDetail;
import app.message.CtsCollectAndSentBackDetails;
import app.message.CtsLobbyReq;
import app.messaging.MessageHandler;

public class SocialState {
    private static SocialState instance;
    private CollectibleDetail player = null;
    private String name =null,avatarId =null;
    private int count =0,rank=0,level=0;
    private boolean ready = false;
    /**
     * Unlike the other fields, index is package-visible, so code in the same package can reach it
     * without going through the setter.
     */
    int index=0;
    private SendCard sendCard;
    private RequestCard requestCard;
    private boolean online,friend;
    /**
     * The constructor is protected, so outside the package the only way to get an instance is
     * getInstance.
     */
    protected SocialState(){
    }
    public static SocialState getInstance() {
        if(instance==null){
            instance = new SocialState();
        }
        return instance;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setRequestCard(RequestCard requestCard) {
        this.requestCard = requestCard;
    }

    public void setSendCard(SendCard sendCard) {
        this.sendCard = sendCard;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * action follows the suit numbering, for example action 3 with cnt 7 sets the heart count to
     * 7. Any other action, or a missing player, changes nothing.
     */
    public void applyAction(int action,int cnt){
        if(player!=null) {
            switch (action) {
                case 1:
                    player.setClubCount(cnt);
                    break;
                case 2:
                    player.setDiamondCount(cnt);
                    break;
                case 3:
                    player.setHeartCount(cnt);
                    break;
                case 4:
                    player.setSpadeCount(cnt);
                    break;
            }
        }
    }
    /**
     * Only the static reference is cleared. Callers still holding the old instance keep using it.
     */
    public void reset(){
        instance = null;
    }
    public String getStateKey(){
        // The order is clubs, diamonds, hearts, spades. Counts 2, 0, 5 and 1 give "2_0_5_1".
        return player.getClubCount()+"_"+player.getDiamondCount()+"_"+player.getHeartCount()+"_"+player.getSpadeCount();
    }
    public String buildAvatarUrl(String name){
        // Builds the avatar path from the given name plus ".png".
        return "https://assets.game.example/images/avatar/"+name+".png";
    }

    /**
     * Returns the player's count for the current target suit. For example, a target of 4 with a
     * spade count of 3 gives 3. A target outside 1 to 4 gives 0.
     */
    public int getSelectedCount() {
        if(player!=null){
            int selectedSuit = getTargetSuit();
            if(selectedSuit==1 ){
                return player.getClubCount();
            }else if(selectedSuit==2){
                return player.getDiamondCount();
            }else if(selectedSuit==3){
                return player.getHeartCount();
            }else if(selectedSuit==4){
                return player.getSpadeCount();
            }
        }
        return 0;
    }


    public CollectibleDetail getPlayer() {
        return player;
    }


    public int getRank() {
        return rank;
    }

    public int getCount() {
        return count;
    }


    public String buildFacebookPhotoUrl(String userId){
        // Asks for a 50 by 50 picture of the given user, with getReferrerTag appended as the
        // access_token parameter.
        return "https://graph.facebook.com/" + userId + "/picture?height=50&width=50&access_token=" + GlobalData.getInstance().getReferrerTag();
    }
    public RequestCard getRequestCard() {
        return requestCard;
    }

    public SendCard getSendCard() {
        return sendCard;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Counts the entries whose cnt is above zero. Counts of 3, 0, -1 and 2 give 2, and a null list
     * gives 0.
     */
    public int countPositive(List<CtsCollectAndSentBackDetails> list){
        int count = 0;
        if(list == null){
            return count;
        }
        for(int i = 0; i<list.size(); i++){
            if(list.get(i).getCnt()>0)
                count++;
        }
        return count;
    }
    /**
     * Any value outside 1 to 4, including 0, returns the club icon name. This is why the cards can
     * always load a drawable.
     */
    public String getCollectibleIconName(int suitValue) {
        String name = "collectibles_Club";
        switch (suitValue) {
            case 1:
                name = "collectibles_Club";
                break;
            case 2:
                name = "collectibles_Diamond";
                break;
            case 3:
                name = "collectibles_Hearts";
                break;
            case 4:
                name = "collectibles_Spade";
                break;
        }
        return name;
    }
    /**
     * Like the icon lookup, any unknown suit falls back to "Clubs".
     */
    public String getSuitName(int suit) {
        String name = "Clubs";
        switch (suit) {
            case 1:
                name = "Clubs";
                break;
            case 2:
                name = "Diamonds";
                break;
            case 3:
                name = "Hearts";
                break;
            case 4:
                name = "Spades";
                break;
        }
        return name;
    }
    public int getTargetCount() {
        return player!=null?player.getTargetCount():0;
    }
    public int getTargetSuit() {
        return player!=null?player.getTargetSuit():0;
    }
    /**
     * Works like getSelectedCount, but for a suit the caller passes in instead of the target suit.
     */
    public int getPlayerValueFor(int suit){
        if (player != null) {
            if (suit == 1) {
                return player.getClubCount();
            } else if (suit == 2) {
               return player.getDiamondCount();
            } else if (suit == 3) {
                return player.getHeartCount();
            } else if (suit == 4) {
                return player.getSpadeCount();
            }
        }
        return 0;
    }
    public boolean hasProfile(){
        boolean isProfile = false;
        // All four checks must hold. The null checks come before getAbFeatures().isCollectible(), so
        // evaluation stops at the first missing piece.
        if(FriendsInfraManager.getInstance().isFriendsInfraEnabled() && GlobalData.getInstance()!=null && GlobalData.getInstance().getAbFeatures()!=null && GlobalData.getInstance().getAbFeatures().isCollectible()){
            isProfile = true;
        }
        return isProfile;
    }
    public boolean isFriend() {
        return friend;
    }
    public boolean isOnline() {
        return online;
    }
    public void sendPendingRequest(){
        // The lobby request goes out only when hasProfile holds. Otherwise the call does nothing.
        if(SocialState.getInstance().hasProfile()){
            CtsLobbyReq req = new CtsLobbyReq(-1L, GlobalData.getInstance().getPlayerId());
            MessageHandler.peekInstance().sendMessage(req);
        }
    }
    public void setPlayer(CollectibleDetail player) {
        this.player = player;
        // count is derived from the new player, so it must be set here. Passing null gives a count
        // of 0.
        setCount(getSelectedCount());
    }
}
