/*
 * Draws one 50.16-tall row of the history table, split into four equal columns across the width it
 * is given. Column 0 shows the entry id with a day label or a status icon, column 1 the code,
 * column 2 the chip amount beside a red chip, and column 3 a share button or status icon followed
 * by a status label. The entry's status, compared against the HistoryEntry constants, decides
 * which of these pieces appear. The share button opens a CouponSharePopup on the row's stage and
 * logs an analytics event.
 */
package ui.bankroll;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class HistoryRow extends Group {
    HistoryEntry entry;

    public HistoryRow(final Skin skin, final HistoryEntry entry, float width, final TweenManager tweenManager) {
        this.entry = entry;
        setSize(width, 50.160004f);

        Image sep = new Image(skin.getDrawable("whiteimg"));
        sep.setColor(Color.valueOf("4f2d07"));
        sep.setSize(getWidth(), 5);
        sep.setPosition(0, getHeight() - sep.getHeight());
        addActor(sep);

        // slot is one column width; with a 583.44 row it is 145.86, so column 1 is centred at
        // 218.79. All vertical centring uses (getHeight() - 5) / 2 = 22.58, the middle of the area
        // below the 5-unit separator strip at the top.
        float slot = getWidth() / 4f;

        // Pending entries show a fixed label in the code column instead of their code.
        if (entry.getStatus() == HistoryEntry.STATUS_PENDING) {

            TextLabel textMyAcc = new TextLabel();
            textMyAcc.setText("@###broll_myacc");
            addActor(textMyAcc);
            textMyAcc.setPosition((slot + slot / 2), (getHeight() - 5) / 2 - textMyAcc.getHeight() / 2);
        } else {
            Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("ffc000"));
            Label code = new Label(entry.getCode() + "", style);
            code.pack();
            addActor(code);
            code.setPosition((slot + slot / 2) - code.getWidth() / 2, (getHeight() - 5) / 2 - code.getHeight() / 2);
        }

        // Active entries get the id as a number with a day label, a share button and a status
        // label. A status that matches none of these branches gets only the code and the chip
        // amount.
        if (entry.getStatus() == HistoryEntry.STATUS_ACTIVE) {
            Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
            Label days = new Label(entry.getId() + "", style);
            days.pack();
            addActor(days);

            TextLabel day = new TextLabel();
            // Only the exact id "1" selects the singular text; ids such as "10" or "01" take the
            // plural one.
            if(entry.getId().equals("1")) {
                day.setText("@###broll_day");
            }else{
                day.setText("@###broll_days");
            }
            addActor(day);

            // The number and the word are placed as one group centred in column 0, with the word
            // immediately to the right of the number.
            days.setPosition((slot / 2) - (days.getWidth() + (day.getDrawWidth() * 0.66f)) / 2, (getHeight() - 5) / 2 - days.getHeight() / 2);
            day.setPosition(days.getX() + days.getWidth() + day.getDrawWidth() / 2 - (day.getDrawWidth() - (day.getDrawWidth() * 0.66f)) / 2, (getHeight() - 5) / 2 - day.getHeight() / 2);

            Actor share = GameHelper.createButton("brollshare", "brollsharesel", skin);
            share.setSize(41.649998f, 42f);
            addActor(share);
            share.setPosition(slot * 3 + 5, (getHeight() - 5) / 2 - share.getHeight() / 2);

            share.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    GameHelper.playSound("button_click");
                    // Integer.parseInt throws NumberFormatException for a non-numeric id, so the
                    // id of an active entry must be an integer string. Otherwise no popup is shown
                    // and the tracking event below is never sent.
                    share(entry.getCode(), entry.getAmount(), skin, tweenManager, entry.getMessage(), Integer.parseInt(entry.getId()));

                    Map<String, String> param = new HashMap<>();
                    param.put("st1", "ChipsBank");
                    param.put("st3", entry.getCode() + "");
                    param.put("n", "UserClicksOnShareInHistory");
                    param.put("v", entry.getAmount() + "");
                    TrackingUtility.sendMap(param);
                }
            });

            TextLabel pending = new TextLabel();
            pending.setText("@###brollhistrypending");
            addActor(pending);

            pending.setPosition(slot * 3 + 50 + pending.getDrawWidth() / 2 - (pending.getDrawWidth() - (pending.getDrawWidth() * 0.66f)) / 2, (getHeight() - 5) / 2 - pending.getHeight() / 2 + 3);

        } else if (entry.getStatus() == HistoryEntry.STATUS_REDEEMED || entry.getStatus() == HistoryEntry.STATUS_PENDING) {

            // Redeemed and pending entries both get tick icons in columns 0 and 3 and the same
            // status label; pending ones differ only in the code column chosen above.
            Actor tick = new Image(skin.getDrawable("brolltick"));
            tick.setSize(33f, 29.7f);
            addActor(tick);
            tick.setPosition(slot / 2 - tick.getWidth() / 2, (getHeight() - 5) / 2 - tick.getHeight() / 2);

            Actor tick1 = new Image(skin.getDrawable("brolltick"));
            tick1.setSize(33f, 29.7f);
            addActor(tick1);
            tick1.setPosition(slot * 3 + 10, (getHeight() - 5) / 2 - tick1.getHeight() / 2);

            TextLabel pending = new TextLabel();
            pending.setText("@###brollhistryredeem");
            addActor(pending);

            pending.setPosition(slot * 3 + 50 + pending.getDrawWidth() / 2 - (pending.getDrawWidth() - (pending.getDrawWidth() * 0.66f)) / 2, (getHeight() - 5) / 2 - pending.getHeight() / 2 + 3);

        } else if (entry.getStatus() == HistoryEntry.STATUS_EXPIRED) {

            // Expired entries use cross icons in the same two places, with their own status label.
            Actor tick = new Image(skin.getDrawable("brollcross"));
            tick.setSize(27.060001f, 30.36f);
            addActor(tick);
            tick.setPosition(slot / 2 - tick.getWidth() / 2, (getHeight() - 5) / 2 - tick.getHeight() / 2);

            Actor tick1 = new Image(skin.getDrawable("brollcross"));
            tick1.setSize(27.060001f, 30.36f);
            addActor(tick1);
            tick1.setPosition(slot * 3 + 10, (getHeight() - 5) / 2 - tick1.getHeight() / 2);

            TextLabel pending = new TextLabel();
            pending.setText("@###brollhistryexpired");
            addActor(pending);

            pending.setPosition(slot * 3 + 50 + pending.getDrawWidth() / 2 - (pending.getDrawWidth() - (pending.getDrawWidth() * 0.66f)) / 2, (getHeight() - 5) / 2 - pending.getHeight() / 2 + 3);

        }
        // This is added for every status: the red chip sits 30 units into column 2, and the amount
        // text from BankRollPopup.formatChips sits 3 units to its right, vertically centred on the
        // chip.
        Actor redChip = new Image(skin.getDrawable("chip_red"));
        redChip.setSize(21.5f, 22.5f);
        addActor(redChip);

        Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        Label label = new Label(BankRollPopup.formatChips(entry.getAmount()) + "", chipStyle);
        label.pack();
        addActor(label);


        float headerWidth = label.getWidth() + redChip.getWidth();

        redChip.setPosition(slot * 2 + 30, (getHeight() - 5) / 2 - redChip.getHeight() / 2);
        label.setPosition(redChip.getX() + redChip.getWidth() + 3, redChip.getY() + redChip.getHeight() / 2 - label.getHeight() / 2);
    }


    /**
     * Creates, adds and animates a CouponSharePopup for the given coupon. getStage() is null until
     * the row has been added to a stage, so this must only be called while the row is on stage, as
     * it is from the share click.
     */
    public void share(String code, long chips, Skin skin, TweenManager tween, String message, int day) {
        BasePopup couponSharePopup = new CouponSharePopup(skin, code, chips, message, true, day);
        getStage().addActor(couponSharePopup);
        couponSharePopup.animateIn(tween);
        couponSharePopup.show(false, false);
    }
}
