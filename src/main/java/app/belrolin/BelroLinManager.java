package app.belrolin;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import analytics2.GameState;

import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.message.BelroLinResponse;
import app.message.SwitchGameBonusResponse;
import app.message.SwitchTableDetail;
import app.ui.BasePopup;

/**
 * Keeps the switch-game offer the server sends (BelroLinResponse) and shows its popups: the join
 * popup for the offered switch option, and the bonus popup for a SwitchGameBonusResponse. The
 * instance is dropped when the game is disposed.
 */
public class BelroLinManager {
    public static BelroLinManager instance;
    private BelroLinResponse response;
    private BasePopup popup;

    public static BelroLinManager getInstance() {
        if (instance == null) {
            instance = new BelroLinManager();
        }
        return instance;
    }

    public void setResponse(BelroLinResponse response) {
        this.response = response;
    }

    /**
     * Shows the first switch option of the stored offer; it closes itself after the offer's
     * autoclosure seconds.
     */
    public void show(Skin skin, Stage stage) {
        autoHideTable();
        if (response == null || response.getAvailableSwitchOptions() == null || response.getAvailableSwitchOptions().isEmpty()) {
            return;
        }
        SwitchTableDetail option = (SwitchTableDetail) response.getAvailableSwitchOptions().get(0);
        if (response.getAutoclosure() > 0) {
            JoinPopup.autoCloseDelay = response.getAutoclosure();
        }
        open(new JoinPopup(skin, response.getHeader(), option.getTarget(), option.getTargetGameLimit(), option.getReward()), stage);
    }

    /** Shows the reward of a switch-game bonus on the current screen. */
    public void showBonus(SwitchGameBonusResponse bonus) {
        autoHideTable();
        open(new BonusPopup(GameState.getSkin(), bonus), GlobalData.getInstance().getCurrentScreen().getStage());
    }

    private void open(BasePopup newPopup, Stage stage) {
        popup = newPopup;
        stage.addActor(popup);
        popup.show(true, false);
        popup.animateIn(BaseScreen.tweenManager);
    }

    /** Closes the popup this manager shows, if it is still open. */
    public void autoHideTable() {
        if (popup != null && popup.getStage() != null) {
            popup.close();
        }
        popup = null;
    }
}
