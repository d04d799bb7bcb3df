/*
 * Shows a one-off speech bubble with a fixed message about reporting players, plus a close button,
 * positioned relative to the design width and GameHelper.zoom. Construction lays out the children
 * and immediately sends a tracking event. The group hides itself either when the close button is
 * tapped or, through act, once more than ten seconds of visible time have accumulated.
 */
package app.friends;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.TableInfo;

public class ReportTooltip extends Group
{
    Skin skin;
    /**
     * Visible time accumulated by act, reset to zero when the timeout hides the group.
     */
    float elapsed;
    public ReportTooltip(Skin skin)
    {
        this.skin = skin;
        buildLayout();
        trackShown();
    }

    private void buildLayout()
    {
        Actor bubble = new Image(skin.getDrawable("rp_tooltip"));
        bubble.setSize(252.12001f, 97.020004f);
        addActor(bubble);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(),Color.WHITE);
        Label message = new Label("Now you can report players for\ncheating/abusing by tapping \non their player profile", style);
        message.setAlignment(Align.center);

        // Centres the label inside the bubble, then raises it by 5.
        message.setPosition(bubble.getX() + (bubble.getWidth() / 2 - message.getWidth() / 2),
                bubble.getY() + (bubble.getHeight() / 2 - message.getHeight() / 2) + 5);
        addActor(message);

        Actor closeButton = GameHelper.createCustomButton("round_close_but", "round_close_but_sel", skin);
        closeButton.setSize(34.98f, 35.640003f);
        // Puts the close button over the bubble's top-left corner: 10 to the left of its edge and
        // its centre 5 below the top.
        closeButton.setPosition(bubble.getX() - 10, bubble.getY() + bubble.getHeight() - closeButton.getHeight() / 2 - 5);
        closeButton.setName("closePlayerProfile");
        addActor(closeButton);

        // Sizing the group to the bubble must come first, because the position below is computed
        // from getWidth and getHeight.
        setSize(bubble.getWidth(), bubble.getHeight());
        setPosition(GameHelper.designWidth / 2 - getWidth() / 2 - 70, GameHelper.zoom / 2.0f - getHeight() + 5);

        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                ReportTooltip.this.setVisible(false);
            }
        });
    }

    private void trackShown()
    {
        // The table key is added only when table info exists; the source and event name keys are
        // always sent.
        Map<String, String> details = new HashMap();
        TableInfo info = GlobalData.getInstance().getTableInfo();
        if (info != null) {
            details.put("st1", info.getTableId() + "_" + GlobalData.getInstance().getOffset());
        }
        details.put("st2", "GameTable");
        details.put("n", "ReportToolTipShown");
        TrackingUtility.sendMap(details);
    }

    @Override
    public void act(float delta)
    {
        if (isVisible())
        {
            // Time accrues only while visible; once the total passes 10 the group hides and the
            // counter restarts for the next time it is shown.
            if ((elapsed += delta) > 10)
            {
                setVisible(false);
                elapsed = 0;
            }
        }
    }
}
