/*
 * Maps a table's list of seated players onto a fixed array of PlayerView seats and drives those
 * views through a hand: joins, bets, shows, and pot or jackpot results. The players list and the
 * seats array are parallel, so list index i is drawn by seats[i]. rotateToMyPlayer reorders the
 * list in place so the active player lands at index size/2, and every later handler finds seats
 * through that order. Seat index 2 gets the local-player handling: joker cards, the tipping winner
 * flag, the sit sound, the hint, and balance reports to DormeVoGameApi, which are sent only when
 * its SDK reports ready.
 */
package app.ui;

import com.dormevo.api.constants.BalanceIncreaseReason;

import java.util.Collections;
import java.util.List;

import analytics2.GameState;
import analytics2.DormeVoGameApi;
import app.core.GlobalData;
import app.forceshow.ForceTokensPopupManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.JackpotWinner;
import app.message.PlayerCardDetails;
import app.message.PotWinners;
import app.message.GamePlayNotif;
import app.message.TableSeat;
import app.variation.ui.GameOverlay;
import app.ui.PlayerView.PlayerState;

public class GameSeats {

    /**
     * Parallel to seats, so entry i is drawn by seats[i]. It is stored by reference in setPlayers
     * and rotated in place by rotateToMyPlayer, so the caller's list is reordered as well. It is
     * null until setPlayers is called, and the lookups return null while it is.
     */
    private List players;
    private PlayerView[] seats;
    /**
     * Id that rotateToMyPlayer moves to the middle and that handlePotWinners compares against to
     * choose an open-card win. It is 0 until setActivePlayerId is called.
     */
    private long activePlayerId = 0;
    private GamePlayScreen table;
    private boolean isReady = false;

    public GameSeats(PlayerView[] seats, GamePlayScreen table) {
        this.seats = seats;
        this.table = table;
    }
    
    /**
     * Blanks the bet label and amount on every seat. It runs when a show starts, so only the
     * showing seat keeps bet text.
     */
    private void resetSeatTexts()
    {
    	for(int i=0;i<seats.length;i++)
    	{
    		seats[i].setBetLabelText("");
    		seats[i].setBetText("");
    	}
    }
    public PlayerView getSeat(int index) {
        return seats[index];
    }
    /**
     * Resolves the id to its TableSeat, then uses that object's list position as the seat index.
     * It returns null when no players are set, when the id is absent, or when indexOf finds no
     * match.
     */
    public PlayerView getSeatByPlayerId(long playerId) {
        if (players == null) {
            return null;
        }
        TableSeat player = findPlayerById(playerId);
        if (player == null) {
            return null;
        }

        int seatIndex = players.indexOf(player);
        return seatIndex == -1 ? null : seats[seatIndex];
    }
    public int getSeatCount() {
        return seats.length;
    }
    /**
     * Linear scan that compares ids with ==. It returns the first match, so with duplicate ids the
     * later entries are never found.
     */
    public TableSeat findPlayerById(long playerId) {
        if (players == null) {
            return null;
        }

        for (int i = 0; i < getPlayers().size(); i++) {
            TableSeat player = (TableSeat) getPlayers().get(i);
            if (player.getId() == playerId) {
                return player;
            }
        }

        return null;
    }
    public TableSeat getPlayerById(long playerId) {
        if (players == null) {
            return null;
        }

        TableSeat player = findPlayerById(playerId);
        return player != null ? player : null;
    }
    public List getPlayers() {
        return players;
    }
    /**
     * Marks the winner's seat if the id is seated, then reports the win separately. The report
     * goes out only for the local player id with the SDK ready, and it sends the amount plus stack
     * plus amount: a stack of 1000 and a win of 500 gives newBalance 1500. The report does not
     * depend on the seat being found.
     */
    public void handleJackpotWin(JackpotWinner jackpotWinner) {
        PlayerView winnerSeat = getSeatByPlayerId(jackpotWinner.getPlayerID());

        if (winnerSeat != null) {
            winnerSeat.setChipsWon(jackpotWinner.getPotAmount());
            winnerSeat.setState(PlayerView.PlayerState.JACKPOTWIN);
        }

        if (jackpotWinner.getPlayerID() == GlobalData.getInstance().getPlayerId() && DormeVoGameApi.getInstance().isSdkReady()) {
            long winAmount = jackpotWinner.getPotAmount();
            long chipMoneyFlow = GlobalData.getInstance().getAccountDetails().getChipsStack();
            long newBalance = chipMoneyFlow + winAmount;

            DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", winAmount, newBalance, BalanceIncreaseReason.WIN);
        }
    }

    /**
     * Applies a pot result in two passes, winners first and then losers, mapping each player id to
     * a seat through the current players order. Actions are switched off first and switched back
     * on only for a non-side-show winner whose view has seat index 2.
     */
    public void handlePotWinners(PotWinners potWinners) {
        table.actionsEnabled = false;
        // Folds the forced flag into isSideShow, so every later side-show check also covers forced
        // side shows.
        potWinners.setSideShow(potWinners.isSideShow() || potWinners.isForceSideShow());
        
    	if (DormeVoGameApi.getInstance().isSdkReady()) {
			long potSize = potWinners.getPotAmount();
			int potSizeBars = DormeVoGameApi.getInstance().getBonusChips(1, potSize);
			DormeVoGameApi.getInstance().sendBalance("POT_SIZE", potSizeBars);
        }
        List<PlayerCardDetails> winners = potWinners.getWinnerCardList();
        List<PlayerCardDetails> loosers = potWinners.getOpponentCardList();
        boolean isThisMyWinner = false;
        // The chip collection sound plays only for a full show, not for a side show.
        if(potWinners.isSideShow() == false)
        	GameHelper.playSound("chips_collection");
        
        for (int i = 0; i < winners.size(); i++)
        {
            PlayerCardDetails playerWithHand = winners.get(i);
            // For an unseated id, findPlayerById gives null and indexOf then yields -1. Such
            // winners skip all seat updates but still get scheduleTimeout below.
            int winnerPosition = players.indexOf(findPlayerById(playerWithHand.getPlayerID()));
        
            if (winnerPosition >= 0) {
            	PlayerView playerView = getSeat(winnerPosition);
            	// Raising the z-index to the upper-seat count draws the winner above the other
            	// seats.
            	playerView.setZIndex(GameHelper.playerSeatsUpper.length);
            	playerView.stopCardTweens();
                List winnerJokerCardsList = null;
                // Tipping applies only when the A/B feature and a positive dealer tip amount are
                // both present. The winner flag is false for any other seat and true for seat 2 in
                // the branch below.
                if(winnerPosition!=2)
                {
                	if(GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isTippingDealerEnabled())
                	{
                		if(table.tableInfo != null && table.tableInfo.getTippingDealerAmt()>0)
                			TippingOverlay.getInstance().setWinner(false);
                	}
                }
                else
                {
                    // Only seat 2 takes joker cards from the overlay; every other seat opens with
                    // null.
                    winnerJokerCardsList= GameOverlay.getInstance().getJokerCards();
                	
                	if(GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isTippingDealerEnabled())
                	{
                		if(table.tableInfo != null && table.tableInfo.getTippingDealerAmt()>0)
                			TippingOverlay.getInstance().setWinner(true);
                	}
                	if (DormeVoGameApi.getInstance().isSdkReady()) {
            			long potSize = potWinners.getPotAmount();
            			int potSizeBars = DormeVoGameApi.getInstance().getBonusChips(1, potSize);
            			DormeVoGameApi.getInstance().sendBalance("POT_SIZE", potSizeBars);
                    }
                }
                List winnerJokersInHandCardsData = playerWithHand.getJokersInModifiedCards();
                GameState.logDebug("GameSeats : handlePotWinner : winnerJokerCardsList = "+ winnerJokerCardsList +" : winnerPosition = "+ winnerPosition +" : winnerJokersInHandCardsData = "+ winnerJokersInHandCardsData);
                playerView.setOpenCardsData(playerWithHand.getPlayerHandCard(), winnerJokerCardsList, winnerJokersInHandCardsData);
                playerView.setWinRankIndex(potWinners.getWinnerCardType());

                //reset chaal and bet text
                if (potWinners.isSideShow() == false) {
                	playerView.setBetLabelText("");
                	playerView.setBetText("");
                	
                	// Shows the jackpot contribution only on a view whose own seat index is 2, and
                	// only when the table has jackpots and the split popup is not hidden for this
                	// table id. Every other case gets -1.
                	if(table.tableInfo.isJackpotEnabled() && playerView.getSeatIndex() == 2 && JackpotSplitPopup.shouldHide("" + table.tableId) == false)
                		playerView.setPotPassAmount(potWinners.getChipsToJackpot());
                	else playerView.setPotPassAmount(-1);
                	
                	if(playerView.getSeatIndex() == 2)
                	{
                		table.actionsEnabled = true;
                	}
                }

                // With losers present, the winner becomes SIDESHOWWIN or WINNERWITHOPEN. The hint
                // and the balance report for seat 2 are skipped on side shows.
                if (loosers.isEmpty() == false) {
                	setSeatState(winnerPosition, potWinners.isSideShow() ? PlayerState.SIDESHOWWIN : PlayerState.WINNERWITHOPEN);
                	
                	playerView.setJackpotAmount(potWinners.getPotAmount());
                	if(winnerPosition == 2 && potWinners.isSideShow() == false)
                	{
                		table.enableHint();
                		
                		if (DormeVoGameApi.getInstance().isSdkReady()) {
                        	long winAmount = potWinners.getPotAmount();
                        	long newBalance = GlobalData.getInstance().getAccountDetails().getChipsStack() + winAmount; 
                			DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", winAmount, newBalance, BalanceIncreaseReason.WIN);
                			// Also counts one game won, under a key chosen by the out-of-coins
                			// flag: NO_LIMIT_GAMES_WON when the flag is set, FIXED_LIMIT_GAMES_WON
                			// otherwise.
                			String gameKey = GlobalData.getInstance().isOutOfCoins() ? "NO_LIMIT_GAMES_WON" : "FIXED_LIMIT_GAMES_WON";
                			DormeVoGameApi.getInstance().sendBalanceIncrease(gameKey, 1, 1, BalanceIncreaseReason.WIN);
                		}
                	}
                } else {
                	// With no losers, the winner's cards open only if it is the active player and
                	// its view already was OPENCARDS, SIDESHOWWIN or SEEN. Any other winner gets
                	// WINNERWITHCLOSE.
                	PlayerState state = playerView.getState();
                    if (activePlayerId == playerWithHand.getPlayerID() && (state == PlayerState.OPENCARDS ||state == PlayerState.SIDESHOWWIN || state == PlayerState.SEEN)) {
                    	setSeatState(winnerPosition, PlayerState.WINNERWITHOPEN);
                    	playerView.setJackpotAmount(potWinners.getPotAmount());
                    	
                    	if(winnerPosition == 2)
                    	{
                    		table.enableHint();

                    		if (DormeVoGameApi.getInstance().isSdkReady()) {
                            	long winAmount = potWinners.getPotAmount();
                            	long newBalance = GlobalData.getInstance().getAccountDetails().getChipsStack() + winAmount; 
                    			DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", winAmount, newBalance, BalanceIncreaseReason.WIN);
                    			String gameKey = GlobalData.getInstance().isOutOfCoins() ? "NO_LIMIT_GAMES_WON" : "FIXED_LIMIT_GAMES_WON";
                    			DormeVoGameApi.getInstance().sendBalanceIncrease(gameKey, 1, 1, BalanceIncreaseReason.WIN);
                    		}
                    	
                    	}
                    } else {
                    	setSeatState(winnerPosition, PlayerState.WINNERWITHCLOSE);
                    	playerView.setJackpotAmount(potWinners.getPotAmount());
                    	
                    	if(winnerPosition == 2)
                    	{
                    		table.enableHint();

                    		if (DormeVoGameApi.getInstance().isSdkReady()) {
                            	long winAmount = potWinners.getPotAmount();
                            	long newBalance = GlobalData.getInstance().getAccountDetails().getChipsStack() + winAmount; 
                    			DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", winAmount, newBalance, BalanceIncreaseReason.WIN);
                    			String gameKey = GlobalData.getInstance().isOutOfCoins() ? "NO_LIMIT_GAMES_WON" : "FIXED_LIMIT_GAMES_WON";
                    			DormeVoGameApi.getInstance().sendBalanceIncrease(gameKey, 1, 1, BalanceIncreaseReason.WIN);
                    		}
                    	
                    	}
                    }
                }
            }
            // Runs for each winner, seated or not, passing its collected suite.
            table.scheduleTimeout(playerWithHand.getPlayerID(), playerWithHand.getSuiteCollected());
        }

        // Each seated loser opens its hand with the winning rank index and becomes SIDESHOWLOSE or
        // LOSERWITHOPEN.
        for (int i = 0; i < loosers.size(); i++) {
            PlayerCardDetails playerWithHand = loosers.get(i);
            // Set once a loser's id equals getPlayerId() and never reset. Losers handled before
            // that one pass false to the force-show button check.
            if(GlobalData.getInstance().getPlayerId() == playerWithHand.getPlayerID())
            	isThisMyWinner = true;
            int looserPosition = players.indexOf(findPlayerById(playerWithHand.getPlayerID()));
            if (looserPosition >= 0) {
            	PlayerView playerView = getSeat(looserPosition);
            	playerView.stopCardTweens();
                List looserJokerCardsList = null;
                if(looserPosition == 2)
                {
                	looserJokerCardsList= GameOverlay.getInstance().getJokerCards();
                }
                List loserJokersInHandCardsData = playerWithHand.getJokersInModifiedCards();
                GameState.logDebug("GameSeats : handlePotWinner : loserJokerCardsList = "+ looserJokerCardsList +" : looserPosition = "+ looserPosition +" : loserJokersInHandCardsData = "+ loserJokersInHandCardsData);
                playerView.setOpenCardsData(playerWithHand.getPlayerHandCard(), looserJokerCardsList, loserJokersInHandCardsData);
                playerView.setWinRankIndex(potWinners.getWinnerCardType());

                setSeatState(looserPosition, potWinners.isSideShow() ? PlayerState.SIDESHOWLOSE : PlayerState.LOSERWITHOPEN);
                
                // Bet text is cleared only after a full show. In a side show the text stays, and a
                // forced side show rechecks the force-token popup's more button.
                if(potWinners.isSideShow() == false)
                {
                	playerView.setBetLabelText("");
                	playerView.setBetText("");
                }
                else
                {
                	if(potWinners.isForceSideShow())
                	{
                		ForceTokensPopupManager.getInstance().checkMoreButtonVisibility(isThisMyWinner);
                	}
                }
            }
        }
    }
    /**
     * Returns true if any winner maps to players list index 3. The loop keeps going after a hit,
     * and an empty winner list gives false.
     */
    public boolean isThirdSeatWinner(PotWinners potWinners) {
    	List<PlayerCardDetails> winners = potWinners.getWinnerCardList();

        boolean isThirdSeatWinner = false;
    	for(int i=0;i<winners.size();i++)
    	{
    		PlayerCardDetails playerWithHand = winners.get(i);
			if (players.indexOf(findPlayerById(playerWithHand.getPlayerID())) == 3) {
	    		isThirdSeatWinner = true;
    		}    		
    	}
    	return isThirdSeatWinner;
    }

    /**
     * Clears effects on every view; seat states and texts are left as they are.
     */
    public void resetSeats() {
    	if (this.seats != null) {
            for (PlayerView seat : this.seats) {
                seat.clearEffects();
            }
        }
    }

    public void setActivePlayerId(long id) {
        activePlayerId = id;
    }

    /**
     * Writes one seat's bet amount and action label from a notification. FORCE_SHOW_CHAAL is
     * renamed to show, so it takes the show text and the seat reset. Any action other than CHAAL,
     * BLIND or show keeps an empty label.
     */
    public void showPlayerAction(int seatIndex, String action, GamePlayNotif notification, boolean hasAnimation) {
        long pot = notification.getBetAmount();
        if (action.equalsIgnoreCase("FORCE_SHOW_CHAAL")) {
            action = "show";
        } else if (action.equalsIgnoreCase("FORCE_SHOW_REFUND")) {
            // a refund keeps its action as it is
        }
        String text = "";
        if (action.equalsIgnoreCase("CHAAL")) {
            // A chaal moves the seat to SEEN unless it is already in that state.
            if(seats[seatIndex].getState() != PlayerState.SEEN)
            	setSeatState(seatIndex, PlayerState.SEEN);
            text = "@###chaal_text";
        } else if (action.equalsIgnoreCase("BLIND")) {
            text =  "@###blind_text";
        } else if (action.equalsIgnoreCase("show")) {
            text = "@###show_text";
        }

        PlayerView seat = getSeat(seatIndex);

        if (action.equalsIgnoreCase("show")) {
        	resetSeatTexts();
        }
        seat.setBetText("" + pot);
        seat.setBetLabelText(text);

        // Chips move only for a non-zero bet when isRecon is false. They are either animated into
        // the pot, or the round timer restarts with the table's last event time and new pot value.
        if (pot != 0 && notification.isRecon() == false) {
        	
        	if(hasAnimation == true)
        		seat.animatePotChips("" + pot, false, false, false);
        	else
        		table.startRoundTimer(table.lastEventTime, table.newPotValue);
        }
        
        // A zero bet blanks the texts just set, so pot 0 leaves both labels empty instead of
        // showing 0.
        if(pot == 0)
        	{
	        seat.setBetLabelText("");
	    	seat.setBetText("");
        	}
    }

    public void setSeatState(int seatIndex, PlayerState state) {
    	setSeatStateWithExtra(seatIndex, state, null);
    }

    /**
     * Indexes the seats array directly, so seatIndex must be within the array.
     */
    public void setSeatStateWithExtra(int seatIndex, PlayerState state, Object extra) {
        PlayerView seat = getSeat(seatIndex);
        seat.changeState(state);
    }

    public void setPlayers(List players) {
        this.players = players;
    }

    /**
     * Fills seat 2's open cards once. If the seat is already OPENCARDS the call is ignored, so
     * repeated calls keep the first card data.
     */
    public void showSeatTwoOpenCards(List handCards, List jokerCardsList, List jokersInHandCardsData, boolean isFinalRound)
    {
	    PlayerView seat = getSeat(2);
		if(seat.getState() != PlayerState.OPENCARDS)
		{
			seat.setOpenCardsData(handCards, jokerCardsList, jokersInHandCardsData);
	        setSeatState(2, PlayerState.OPENCARDS);
		}
    }

    /**
     * Rotates the players list so the active player sits at index size/2, then rebinds every seat
     * to its new entry. If activePlayerId is not found, index 0 is rotated to the middle. Every
     * list index must also be a valid seats index.
     */
    public void rotateToMyPlayer(boolean isLateGameJoin) {
        if (players == null) {
            return;
        }
        int myPlayerIndex = 0;
        for (int i = 0; i < getPlayers().size(); i++) {

            TableSeat player = (TableSeat) getPlayers().get(i);
            if (player.getId() == activePlayerId) {
                myPlayerIndex = i;
                break;
            }
        }
        // Collections.rotate moves entry i to (i + distance) mod size. With 5 players and
        // myPlayerIndex 4, the distance is 2 - 4 = -2, so entry 4 lands at index 2.
        GameState.logDebug("myPlayerIndex" + myPlayerIndex);
        // move the local player to the middle seat
        Collections.rotate(getPlayers(), (getPlayers().size() / 2) - myPlayerIndex);
        for (int i = 0; i < getPlayers().size(); i++) {
            TableSeat player = (TableSeat) getPlayers().get(i);
            long id = ((TableSeat) getPlayers().get(i)).getId();
            PlayerView seat = getSeat(i);
            seat.setSeatNumber(""+id);
            // The mute icon shows only when the chat-mute feature is on and the id is in
            // GlobalData's player id list.
            if(GlobalData.getInstance().getAbFeatures().isChatMute() && GlobalData.getInstance().getPlayerIds().contains(id))
            	seat.getChatMuteIcon().setVisible(true);
            else seat.getChatMuteIcon().setVisible(false);
            // state 1: the seat is taken
            if (player.getState() == 1) {
                // A seat that was LEFT becomes JOINED, with the sit sound at seat 2. Seats already
                // occupied keep their state but still refresh balance and name.
                if (seat.getState() == PlayerState.LEFT) {
                    if (i == 2)
                        GameHelper.playSound("player_sit");
                    setSeatState(i, PlayerState.JOINED);
                }
                seat.setPotAmount(player.getSeatPlayerBalance());
                seat.setPlayerName("" + player.getPlayer().getLoginId());

            } else {
                // Any other player state marks the view LEFT, and hides the timer alert if that
                // view still shows cards.
                setSeatState(i, PlayerState.LEFT);
                if(seat.areCardsShowing())
                    table.hideTimerAlert();
            }
        }
    }
}
