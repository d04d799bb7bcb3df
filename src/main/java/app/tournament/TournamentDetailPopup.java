/*
 * Shows a tournament's details: a left panel with a countdown bar, the player's rank, the player
 * count and the chip balance, and a right panel listing prizes by rank. The constructor draws the
 * background, the close button and the optional top and bottom images. populate then builds the
 * timer section, prize list and badge from the message data and starts the countdown. populate
 * must run before the popup acts, because act reads countdownTimer and timerFiller, which populate
 * creates. Each frame act scales the fill bar to elapsed over duration and closes the popup once
 * the countdown stops; updateTimer adds paused seconds to the elapsed count.
 */
package app.tournament;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.message.PrizeDetails;
import app.message.TournamentDetails;
import app.message.TournamentPlayerDetails;

import app.config.GameConfig;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import analytics2.GameState;
import analytics2.NumberFormatter;

import app.messaging2.CountdownTimer;


import app.ui.BasePopup;
import app.ui.TextLabel;

public class TournamentDetailPopup extends BasePopup {
    private Image pendingImage;
    Label badgeLabel;

    /**
     * Popup size; the left panel (leftPanelWidth) and the list area (listWidth) split it exactly,
     * 295.68 + 549.12 = 844.8.
     */
    private final float width = 844.80005f;
    private final float height = 475.2f;

    private final float leftPanelWidth = 295.68002f;
    /**
     * Height of the left timer area, used to centre the timer bar vertically, and also the top
     * edge from which the prize list hangs down.
     */
    private final float timerAreaHeight = 356.40002f;
    private final float listWidth = 549.12f;

    // Timer fill image
    private Image timerFiller = null;

    // List of prizes ranks
    private Table listTable = null;
    private Group listGroup = null;

    // Special tournament format
    private TextLabel limitLabel = null;

    // Current player's rank
    private Label rankValueLabel = null;

    // Number of players in the tournament
    private Label playersValueLabel = null;

    // Number of chips the player has
    private Label chipsLabel = null;

    // Countdown timer
    private CountdownTimer countdownTimer = null;

    private TweenManager actorCleaner = null;
    /**
     * Set by populate for special tournaments; addTimerSection then builds its actors but leaves
     * them off the popup.
     */
    private boolean isEnded = false;
    TextureRegion badgeRegion;
    TextureRegion topRegion;
    TextureRegion bottomRegion;

    public TournamentDetailPopup(Skin skin, TextureRegion topRegion, TextureRegion badgeRegion, TextureRegion bottomRegion) {
        super(skin);

        addBackground();
        addCloseButton();
        // Only add the top image if there is one
        this.badgeRegion=badgeRegion;
        this.topRegion = topRegion;
        this.bottomRegion = bottomRegion;
        if (topRegion!= null) {
            addTopImage(topRegion);
        }

        // Add the side image if there is one
        if (bottomRegion != null) {
            addBottomImage(bottomRegion);
        }
    }

    /**
     * Builds the badge number label hidden; its text stays empty unless badgeNo is positive, and
     * it becomes visible only when addBadgeImage, given a non-null badgeRegion, places it beside
     * the badge image.
     */
    private void addBadge(int badgeNo){
        badgeLabel=new Label("",new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("620502")));
        if(badgeNo>0)
            badgeLabel.setText(""+badgeNo);
        badgeLabel.setVisible(false);
        badgeLabel.setTouchable(Touchable.disabled);
        content.addActor(badgeLabel);
        addBadgeImage(badgeRegion);
    }
    // Add the background, with green areas
    private void addBackground() {
        Image bg = new Image(skin.getDrawable("luckydrawnewbg"));
        bg.setSize(width, height);

        content.addActor(bg);

        sizeContent(width, height);

        // Left side of popup, green tint
        Image green = new Image(skin.getDrawable("luckydrawnewlhs"));
        green.setSize(292.7f, 471.94003f);
        green.setPosition(3, 1);

        content.addActor(green);

        // Reuses bg for the title strip, which starts at the list area's left edge and sits 1 unit
        // below the popup's top.
        bg = new Image(skin.getDrawable("luckydrawnewgreentitle"));
        bg.setSize(544.5f, 61.38f);

        bg.setX(leftPanelWidth);
        bg.setY(height - bg.getHeight() - 1);

        content.addActor(bg);
    }

    // Add the close button
    private void addCloseButton() {
        Actor btn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        btn.setSize(19.5f * 4f, 19.5f * 4f);
        btn.setPosition((width) - (btn.getWidth() * 0.9f), (height) - (btn.getHeight() * 0.95f));

        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignores clicks from any pointer but the first, so a second touch cannot close
                // the popup.
                if (event.getPointer() > 0) {
                    return;
                }
                GameHelper.playSound("button_click");
                TeenPattiGame.messageHandler.onEvent("hide_key", "");
                close();
            }
        });

        content.addActor(btn);
    }

    // Prize label
    private void addPrizeLabel() {
        TextLabel label = new TextLabel();
        label.setText("@###prizetourne");

        content.addActor(label);

        // Centres the prize heading over the list area, which starts at leftPanelWidth and is
        // listWidth wide.
        label.setX(leftPanelWidth + ((listWidth - label.getWidth()) * 0.5f));
        label.setY(437.18402f);
        label.setOffset(0, 0);
    }

    // Panel containing the timer and player data
    private void addTimerSection() {
        Image bg = new Image(skin.getDrawable("tourneyTimerBg"));
        bg.setSize(138.6f, 27.060001f);
        // Places the bar slightly right of the panel centre: (295.68 - 138.6) × 0.55 ≈ 86.39.
        bg.setX((leftPanelWidth - bg.getWidth()) * 0.55f);
        bg.setY((timerAreaHeight - bg.getHeight()) * .525f);

        timerFiller = new Image(skin.getDrawable("tourneyTimerFiller"));
        timerFiller.setSize(137.94f, 26.400002f);
        // Centres the fill inside the bar background; populate and act later shrink it with scaleX
        // to show progress.
        timerFiller.setX(bg.getX() + (bg.getWidth() - timerFiller.getWidth()) * 0.5f);
        timerFiller.setY(bg.getY() + (bg.getHeight() - timerFiller.getHeight()) * 0.5f);

        Image timer = new Image(skin.getDrawable("tourneyTimer"));
        timer.setSize(34.98f, 36.960003f);
        timer.setX(bg.getX() - (timer.getWidth() * 0.4f));
        timer.setY(bg.getY() + ((bg.getHeight() - timer.getHeight()) * 0.7f));


        // Right edge of the clock icon; the countdown text starts 17 units past it.
        float xPos = timer.getX() + timer.getWidth();

        countdownTimer = new CountdownTimer(GamePlayScreen.font22Alt.getFont(), Color.WHITE);
        countdownTimer.setTouchable(Touchable.disabled);
        countdownTimer.setPosition(xPos + 17f, timerFiller.getY());

        // Special tournament format
        TextLabel format = new TextLabel();
        format.setText("@###tourney_formatYellow");
        format.setY(258.39f);
        format.setOffset(0, 0);

        // Limit/No limit text
        limitLabel = new TextLabel();
        limitLabel.setText("@###tourney_formatNoLimit");
        limitLabel.setY(format.getY());

        format.setX(100);
        limitLabel.setX(180);

        // End in text
        TextLabel endsIn = new TextLabel();
        endsIn.setText("@###tourney_endInMaroon");
        endsIn.setX((leftPanelWidth - endsIn.getWidth()) * 0.525f);
        endsIn.setY(timer.getY() + timer.getHeight() * 1.25f);

        // Current rank header
        TextLabel rankText = new TextLabel();
        rankText.setText("@###tourney_rankMaroon");
        rankText.setX(75);
        rankText.setY(133.65001f);

        // Current rank label
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);

        rankValueLabel = new Label("-", style);
        rankValueLabel.setAlignment(Align.center);
        // Centres the rank value under its header and 40 units below it; playersValueLabel is laid
        // out the same way under its own header.
        rankValueLabel.setX(rankText.getX() + (rankText.getWidth() - rankValueLabel.getWidth()) * 0.5f);
        rankValueLabel.setY(rankText.getY() - 40);

        // Number of players text
        TextLabel playersText = new TextLabel();
        playersText.setText("@###tourney_playersMaroon");
        playersText.setX(200);
        playersText.setY(rankText.getY());

        // Number of players value
        playersValueLabel = new Label("-", style);
        playersValueLabel.setAlignment(Align.center);
        playersValueLabel.setX(playersText.getX() + (playersText.getWidth() - playersValueLabel.getWidth()) * 0.5f);
        playersValueLabel.setY(rankValueLabel.getY());

        // Chips icon
        Image chipsImg = new Image(skin.getDrawable("tourneChip"));
        chipsImg.setSize(34.98f, 34.98f);
        chipsImg.setX(45);
        chipsImg.setY(32);

        // Number of chips label
        style = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);

        chipsLabel = new Label("0", style);
        chipsLabel.setX(chipsImg.getX() + 45);
        chipsLabel.setY(chipsImg.getY() + 3);

        // For special tournaments none of these are shown, yet every field set above still exists,
        // so populate can write to chipsLabel, rankValueLabel, playersValueLabel, limitLabel,
        // countdownTimer and timerFiller without null checks.
        if(!isEnded) {
            content.addActor(bg);
            content.addActor(timerFiller);
            content.addActor(timer);
            content.addActor(countdownTimer);
            content.addActor(format);
            content.addActor(limitLabel);
            content.addActor(endsIn);
            content.addActor(rankText);
            content.addActor(rankValueLabel);
            content.addActor(playersText);
            content.addActor(playersValueLabel);
            content.addActor(chipsImg);
            content.addActor(chipsLabel);
        }
    }

    // Table section
    private void addListSection() {
        listTable = new Table();
        listGroup = new Group();

        // listTable holds the prize rows and listGroup is the actor placed on the popup; populate
        // sizes and positions listGroup once rows exist.
        GameState.addScrollableTable(listTable, listGroup, false, true);

        content.addActor(listGroup);

        // "More entries" shade
        Image shade = new Image(skin.getDrawable("tourneyMoreShade"));
        // The shade and the arrow ignore touches so touches reach the list beneath them; the arrow
        // is added before the shade, so the shade draws over it.
        shade.setTouchable(Touchable.disabled);
        shade.setSize(539.88f, 159.72f);
        shade.setX(width - (shade.getWidth() * 1.015f));
        shade.setY( timerAreaHeight * 0.04f);

        Image arrowImg = new Image(skin.getDrawable("tourneyArrowDown"));
        arrowImg.setTouchable(Touchable.disabled);
        arrowImg.setSize(18.480001f, 9.900001f);
        arrowImg.setX(shade.getX() + (shade.getWidth() - arrowImg.getWidth()) * 0.5f);
        arrowImg.setY(shade.getY() + arrowImg.getHeight());

        content.addActor(arrowImg);
        content.addActor(shade);

        // Rank header
        TextLabel label = new TextLabel();
        label.setText("@###rankHeaderTourne");
        label.setX(leftPanelWidth + 100);
        label.setY(380.16f);

        content.addActor(label);

        // Prize header
        TextLabel prizeLabel = new TextLabel();
        prizeLabel.setText("@###prizeHeaderTourne");
        prizeLabel.setX(665.68005f);
        prizeLabel.setY(label.getY());

        content.addActor(prizeLabel);
    }

    // Formats a number for display, or "--" when it is not positive
    private String formatTime(long value) {
        // Formats any amount, not only times: positive values go through NumberFormatter with the
        // locale from GameState.getIndiaLocale(), and zero or negative values show "--".
        if (value > 0) {
            return NumberFormatter.formatAmount(value, GameState.getIndiaLocale());
        } else {
            return "--";
        }
    }

    // Hide the pending image, if any
    private void hideImage() {
        // Does nothing when no pendingImage is set; otherwise hides it and stops any tween
        // actorCleaner runs on it.
        if (pendingImage != null) {
            pendingImage.setVisible(false);

            if (actorCleaner.containsTarget(pendingImage)) {
                actorCleaner.killTarget(pendingImage);
            }
        }
    }

    // Add an image to the top
    private void addTopImage(TextureRegion region) {
        hideImage();

        Actor bg = new Image(region);
        bg.setSize(297.9f, 117.899994f);
        // Pinned to the top-left corner, overhanging the left edge by 1 unit and the top by 1.5.
        bg.setPosition(-1, content.getHeight() - bg.getHeight() + 1.5f);

        content.addActor(bg);
    }

    // Add an image to the left
    private void addBottomImage(TextureRegion region) {
        hideImage();

        Actor bg = new Image(region);

        bg.setSize(284.46002f, 246.18001f);
        bg.setPosition(9, 30);

        content.addActor(bg);
    }


    // Add the badge image next to the badge label
    private void addBadgeImage(TextureRegion region) {
        if(badgeLabel==null)
            return;
        if(region==null)
            return;

        hideImage();
        // The margin depends on GameConfig.getState(): 7 when it is 0, otherwise 27; it is used
        // negatively, so the label overlaps the image's right edge by that amount.
        int xFactor = GameConfig.getState() == 0 ? 7 : 27;
        int pxMarginMean = -1 * xFactor;
        Image bg = new Image(region);
        bg.setColor(Color.valueOf("620502"));
        // Combined width of image and label less the margin, used to centre the pair in a
        // 283.8528-wide span. Example: state 0, label 20 wide and image 40 wide give xPos = -7 +
        // 60 = 53 and x = (283.8528 - 53) / 2 ≈ 115.43.
        float xPos = pxMarginMean + (badgeLabel.getWidth() + bg.getWidth());
        bg.setPosition((283.8528f - xPos) * 0.5f,content.getHeight()-bg.getHeight()-125);


        badgeLabel .setVisible(true);

        // Vertically centres the label on the image, 2 units higher when the state is 0; the image
        // is added after the label, so it draws over any overlap.
        badgeLabel.setPosition(bg.getX()+bg.getWidth()+pxMarginMean,bg.getY()+(bg.getHeight()-badgeLabel.getHeight())/2f
        + (GameConfig.getState() == 0 ? 2 : 0));
        content.addActor(bg);
    }

    // Update the timer value
    public void updateTimer() {
        // While the countdown runs, the seconds GameState reports as paused are added to its
        // elapsed count; once it has stopped, the popup closes instead.
        long seconds = GameState.getPausedSeconds();

        if (countdownTimer != null && countdownTimer.isRunning()) {
            countdownTimer.setElapsed(countdownTimer.getElapsed() + seconds);
        } else {
            close();
        }
    }

    // Fill the popup with details of the message/tourney
    public void populate(TournamentPlayerDetails msg, TournamentDetails details) {
        // msg and details are both read without null checks, so callers must pass non-null values.
        long chips = msg.getChipBal();

        String sChipsBal = formatTime(chips);

        // Must be set before addTimerSection, which reads isEnded when deciding whether to show
        // its actors.
        if( details.isSpecialTournament() ) {
            isEnded = true;
        }

        // These create the labels, timer bar, countdown, limit label, listTable and listGroup that
        // the rest of this method fills in.
        addTimerSection();
        addListSection();
        addPrizeLabel();

        // Chips balance
        chipsLabel.setText(sChipsBal);

        // Rank
        rankValueLabel.setText(formatTime(msg.getRank()));

        // Number of players
        playersValueLabel.setText((formatTime(details.getNoOfPlayers())));
        addBadge(details.getTournamentNo());
        // Shift the chips label when there is no balance to show
        chipsLabel.setX(sChipsBal.equals("--") ? 150f : 80f);

        long totalLen = details.getEndTime() - details.getStartTime();
        // Time already passed and its share of the whole. Example: start 0, end 3600000 and
        // timeLeft 900000 give totalLen 3600000, current 2700000 and factor 0.75. If end equals
        // start, the float division yields NaN or infinity rather than throwing.
        long current = totalLen - details.getTimeLeft();

        float factor = current * 1f / totalLen;

        timerFiller.setScaleX(factor);

        // Start timer
        countdownTimer.setDuration(totalLen);
        countdownTimer.start();
        // The countdown starts with current / 1000 already elapsed; in the example above that is
        // 2700.
        countdownTimer.setElapsed(current / 1000);

        // A limit type of 0 selects the no-limit text; any other value selects the limit text.
        String tag = "@###" + (details.getLimitType() == 0 ? "tourney_formatNoLimit" : "tourney_formatLimit");

        limitLabel.setText(tag);

        TournamentRow prizeRow = null;
        float totalHeight = 0f;

        // One TournamentRow per prize, each on its own table row in list order; the row heights
        // are summed to size the visible area.
        for (int i = 0; i < details.getPrizeList().size(); i++) {
            prizeRow = new TournamentRow(skin, (PrizeDetails) details.getPrizeList().get(i));

            listTable.add(prizeRow);
            listTable.row();
            totalHeight += prizeRow.getHeight();
        }

        // Limit the visible list height
        float maxHeight = 332.64f;

        // Caps the visible height: five 80-high rows sum to 400 and are cut to 332.64, so
        // listGroup then sits at y = 356.4 - 332.64 = 23.76.
        if (totalHeight > maxHeight) {
            totalHeight = maxHeight;
        }

        // Sized only when at least one prize exists; the width comes from the last row, and the
        // group is centred in the list area with its top at timerAreaHeight.
        if (prizeRow != null) {
            listGroup.setHeight(totalHeight);
            listGroup.setWidth(prizeRow.getWidth());
            listGroup.setX(leftPanelWidth + (listWidth - listGroup.getWidth()) * 0.5f);
            listGroup.setY(timerAreaHeight - listGroup.getHeight());
        }
    }

    // Update the popup timer bar
    @Override public void act(float dt) {
        super.act(dt);
        if (countdownTimer.isRunning()) {
            // The fill width follows elapsed over duration each frame; the popup closes as soon as
            // the countdown is no longer running.
            timerFiller.setScaleX(countdownTimer.getElapsed() / countdownTimer.getDuration());
        } else {
            close();
        }
    }
}
