/*
 * Draws one day's tile in a daily-reward strip. Its background and title colour depend on whether
 * the day is past, current or upcoming, and it also shows a multiplier caption such as 2X and a
 * tick on past days. The constructor only stores the skin; bind does all the building. bind
 * chooses the background first because the title, multiplier and tick are placed relative to it.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.lobby.GamePlayScreen;
import app.message.MultiplierDetails;
import app.ui.TextLabel;

public class DayRewardTile extends Group
{
  Image dayBackground;
  MultiplierDetails dayData = null;
  protected final int tileWidth = 87, tileHeight = 88;
  private Image tickIcon;
  private TextLabel dayTitle;
  private Label multiplierLabel;
  private int dayIndex;
  private String dayColor;
  private Skin skin;

  public DayRewardTile(Skin skin)
  {
    this.skin = skin;
  }

  private void applyBackground(int dayIter, int currentDayIter)
  {
    // Maps the day to 0 for past, 1 for current and 2 for upcoming. With activeDay 3, day 2 gives
    // 0 (grey, previous_day_bg) and day 4 gives 2 (next_day_bg).
    int caseVal = (dayIter == currentDayIter) ? 1 : (dayIter < currentDayIter) ? 0 : 2;
    String skin_name = "";
    switch (caseVal)
    {
      case 0:
        dayColor = "A5A5A5";
        skin_name = "previous_day_bg";
        break;
      case 1:
        dayColor = "3A0000";
        skin_name = "present_day_bg";
        break;
      case 2:
        dayColor = "254100";
        skin_name = "next_day_bg";
        break;
    }

    dayBackground = new Image(skin.getDrawable(skin_name));
    dayBackground.setSize(tileWidth, tileHeight);
    addActor(dayBackground);
  }

  private void addMultiplier()
  {
    // MultiplierLabel
    Label.LabelStyle multiLabelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(),
        Color.valueOf("E7A723"));
    multiplierLabel = new Label("1X", multiLabelStyle);
    multiplierLabel.setAlignment(Align.center);
    multiplierLabel.setPosition(
        dayBackground.getX() + dayBackground.getWidth() / 2
            - multiplierLabel.getWidth() / 2,
        dayBackground.getY() + multiplierLabel.getHeight() - 12);
    addActor(multiplierLabel);
  }

  private void addTitle()
  {
    dayTitle = new TextLabel();
    dayTitle.setPosition(
        dayBackground.getX() + dayBackground.getWidth() / 2
            - dayTitle.getWidth() / 2,
        dayBackground.getY() + dayBackground.getHeight()
            - dayTitle.getHeight() - 5);
    dayTitle.setOffset(0, -5);
    addActor(dayTitle);
  }

  private void addTick()
  {
    tickIcon = new Image(skin.getDrawable("tick_graphic"));
    tickIcon.setSize(34, 33);
    tickIcon.setPosition(
        dayBackground.getX() + dayBackground.getWidth() - tickIcon.getWidth()
            - 8,
        dayBackground.getY() + 10);
    tickIcon.setVisible(false);
    addActor(tickIcon);
  }

  /**
   * Must run after applyBackground, since each add step reads dayBackground's position and size.
   */
  private void buildTile()
  {
    addTitle();
    addMultiplier();
    addTick();
    this.setSize(tileWidth, tileHeight);
  }

  public void bind(MultiplierDetails item, int activeDay,
      int rewardMapIndex)
  {
    this.dayData = item;
    this.dayIndex = rewardMapIndex;
    applyBackground(item.getReturnDay(), activeDay);
    buildTile();

    // The title is the fixed prefix followed by the return day, so day 4 gives @###day_a4. The
    // colour comes from dayColor, which applyBackground has just set.
    dayTitle.setText("@###day_a" + this.dayData.getReturnDay());
    dayTitle.setColor(Color.valueOf(dayColor));

    float multiVal = this.dayData.getMultiplier();
    // Whole multipliers drop the decimal part: 2.0 shows as 2X and 1.5 as 1.5X.
    if (multiVal == Math.round(multiVal))
      multiplierLabel.setText(Math.round(multiVal) + "X");
    else
      multiplierLabel.setText(multiVal + "X");

    // Placed again after the text is set, this time 5 px further left than in addMultiplier.
    multiplierLabel.setPosition(
        this.dayBackground.getX() + this.dayBackground.getWidth() / 2
            - multiplierLabel.getWidth() / 2 - 5,
        this.dayBackground.getY() + multiplierLabel.getHeight() - 12);

    // Ticks only days before activeDay, which are the same tiles that got the past background.
    if (this.dayData.getReturnDay() < activeDay)
      tickIcon.setVisible(true);
    else
      tickIcon.setVisible(false);

  }
}
