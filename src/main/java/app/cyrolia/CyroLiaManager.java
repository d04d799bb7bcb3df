/*
 * Keeps one lazily created manager that holds the tween manager, skin and stage given to init, and
 * opens the auction popups on that stage. showCyroLia and showMainPopup first check that
 * GlobalData has an auction with at least one shop item. The offer popup is rebuilt on each show,
 * while the item dialog and the main panel are made once and reused. updateTimers forwards one
 * time extension to whichever of the three kept popups exist.
 */
package app.cyrolia;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.core.GlobalData;
import app.ui.BasePopup;


public class CyroLiaManager {
    public static CyroLiaManager instance;
    private TweenManager sequence;
    private Skin skin;
    private Stage stage;
    CyroLiaPopup dutchPopup;
    CyroLiaPanel mainPopup;
    CyroLiaDialog itemPopup;

    protected CyroLiaManager() {

    }

    /**
     * Created on first call with a constructor that does nothing, so init has to follow before any
     * show method, because they use stage and skin without checks.
     */
    public static CyroLiaManager getInstance() {
        if (instance == null) {
            instance = new CyroLiaManager();
        }
        return instance;
    }


    public void hideItemPopup() {
        if (null != itemPopup) {
            itemPopup.close();
        }

    }

    public void showCyroLia(float originx) {
        if (GlobalData.getInstance().getAuction() == null || GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 0)
            return;

        // Any earlier offer popup and the item dialog are closed first, so a repeated call leaves
        // only the new popup on the stage; originx becomes the horizontal pivot of the new popup's
        // panel.
        if (dutchPopup != null) {
            dutchPopup.close();
            dutchPopup = null;
            hideItemPopup();
        }
        dutchPopup = new CyroLiaPopup(skin, originx, sequence);
        stage.addActor(dutchPopup);
        dutchPopup.show(true, false);
        dutchPopup.animateIn(sequence);

    }

    /**
     * The dialog is built once with the skin from init and reused, so each call reopens and
     * re-adds the same instance.
     */
    public void showItemPopup() {
        if (itemPopup == null) {
            itemPopup = new CyroLiaDialog(skin);
        }
        itemPopup.open(sequence);
        itemPopup.showAnimated();
        stage.addActor(itemPopup);
        itemPopup.show(true, false);
        itemPopup.animateIn(sequence);
    }

    public void showFooter() {
        // A new footer popup is made on each call and not stored, so updateTimers never reaches
        // it.
        BasePopup footerPopup = new CompensationPopup(skin);
        stage.addActor(footerPopup);
        footerPopup.show(false, false);
        footerPopup.animateIn(sequence);
    }

    public void updateTimers(long extendMs) {

        if (itemPopup != null) {
            itemPopup.updateCountdown(extendMs);
        }
        if (mainPopup != null) {
            mainPopup.extendTimer(extendMs);
        }
        if (dutchPopup != null) {
            dutchPopup.extendCountdown(extendMs);
        }
    }

    public void init(TweenManager sequence, Skin skin, Stage stage) {
        this.sequence = sequence;
        this.skin = skin;
        this.stage = stage;
    }


    public void showMainPopup(boolean animate) {
        // With no auction or no items, an existing panel is hidden rather than removed.
        if (GlobalData.getInstance().getAuction() == null || GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 0) {
            if (mainPopup != null)
                mainPopup.setVisible(false);
            return;
        }
        // Built once at the stage size of that moment; later calls only replay the entrance when
        // animate is true, show the panel, re-add it and refresh its price.
        if (mainPopup == null)
            mainPopup = new CyroLiaPanel(skin, stage.getWidth(), stage.getHeight());
        if (animate) {
            mainPopup.playEntrance();
        }
        mainPopup.setVisible(true);
        stage.addActor(mainPopup);
        mainPopup.updatePrice();
    }
}
