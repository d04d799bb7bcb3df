/*
 * Builds a fixed 591 x 469 daily return bonus popup and fills it from a DailyReturnBonusPopup. The
 * constructor lays out the static parts inside the BasePopup content group, placing each one
 * relative to backgroundImage, detailsBackground or playPremiumButton, so the build order matters.
 * showReward then writes the day, the multiplier and the description, and adds a row of up to five
 * DayRewardTile actors above the premium button. The premium button sets two GameState values and
 * dispatches an action to the current controller; the close button calls the inherited close.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import analytics2.GameState;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.DailyReturnBonusPopup;
import app.message.MultiplierDetails;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;

public class DailyRewardPopup extends BasePopup {
    Image backgroundImage;
    private LocalizedButton playPremiumButton;
    private Image detailsBackground;
    private IconLabel dayLabel;
    private IconLabel descriptionLabel;
    private IconLabel multiplierLabel;

    Group rewardRow;

    /**
     * Content size handed to sizeContent, also used as the background size and the anchor for the
     * close button.
     */
    protected final int popupWidth = 591;
    protected final int popupHeight = 469;

    /**
     * Running x of the next reward tile inside rewardRow; addRewards advances it by each tile's
     * width minus 5.
     */
    float rowX=0,rowY=0;

    /**
     * Set by showReward and read by addRewards for the player's return day.
     */
    DailyReturnBonusPopup reward=null;


    public DailyRewardPopup(Skin skin)
    {
        super(skin);
        buildLayout();
    }

    private void buildDescriptionLabel()
    {
        IconLabel.LabelStyle style = new IconLabel.LabelStyle(GamePlayScreen.buttonTexture.getFont(), (Color.valueOf("E7A723")));
        descriptionLabel =new IconLabel("", style);
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setWidth(450);
        descriptionLabel.setWrap(true);
        descriptionLabel.setText(" ");
        // Centred under the details panel with a 15 px gap: x = 295.5 - 225 = 70.5, y = 245 minus
        // the label height minus 15.
        descriptionLabel.setPosition((backgroundImage.getX()+ backgroundImage.getWidth()/2 -descriptionLabel.getWidth()/2),detailsBackground.getY() -descriptionLabel.getHeight()-15);
        content.addActor(descriptionLabel);
    }

    private void buildPlayPremiumButton()
    {
        playPremiumButton = GameHelper.createCustomButton("reward_product_info_playpremiumbut", "reward_product_info_playpremiumbut_sel", skin);
        playPremiumButton.setSize(265, 84);
        playPremiumButton.setText("@###play_ppremium");
        // Centred horizontally, 25 px above the background's bottom: x = 295.5 - 132.5 = 163, y =
        // 25.
        playPremiumButton.setPosition(backgroundImage.getX()+backgroundImage.getWidth()/2-playPremiumButton.getWidth()/2,backgroundImage.getY()+25);
        playPremiumButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");

                // Both GameState values are written before the current controller receives the action.
                GameState.setTableLimit(3);
                GameState.setSeatIndex(3);

                GlobalData.getInstance().getCurrentController().dispatchAction("Button_Premium_Table",null);
            }
        });
        content.addActor(playPremiumButton);
    }

    private void addRewards(List<MultiplierDetails> multiplierConfig) {
        // At most five reward tiles are shown
        int count=multiplierConfig.size();
        if(count>5)
            count=5;

        // Each tile is budgeted 87 px, so five tiles give a 435 px row; seven configs also give
        // 435 because the count is capped first.
        int totalWidth=count*87;

        rewardRow=new Group();
        rewardRow.setWidth(totalWidth);
        content.addActor(rewardRow);

        for(int i=0;i<count;i++)
        {
            DayRewardTile two=new DayRewardTile(skin);
            // Each tile gets its own config entry, the player's return day and its index in the
            // row.
            two.bind(multiplierConfig.get(i),reward.getPlayerMultiplierDetails().getReturnDay(),i);
            two.setPosition(rowX,rowY);
            rewardRow.addActor(two);
            // Stepping by the tile width minus 5 makes neighbouring tiles overlap by 5 px.
            rowX+=two.getWidth()-5;
        }

        // The row rests 2 px above the premium button's top, y = 25 + 84 + 2 = 111, so the button
        // must already exist, which the constructor ensures.
        rewardRow.setPosition((backgroundImage.getY() + backgroundImage.getWidth() / 2 - rewardRow.getWidth() / 2), playPremiumButton.getY()+playPremiumButton.getHeight()+2);

    }

    private void buildLayout() {
        // The background comes first because the other builders read its size, the day details
        // before the description because the description is placed below detailsBackground, and
        // the premium button before any showReward because addRewards stacks the row on it.
        sizeContent(popupWidth, popupHeight);
        buildBackground();
        buildDayDetails();
        buildDescriptionLabel();
        buildCloseButton();
        buildPlayPremiumButton();
    }

    private void buildBackground() {
        backgroundImage = new Image(skin.getDrawable("daily_rewards_bg"));
        backgroundImage.setSize(popupWidth, popupHeight);
        content.addActor(backgroundImage);
    }

    private void buildCloseButton() {
        Actor closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(78, 78);
        // For the 78 x 78 button this gives x = 591 - 46.8 = 544.2 and y = 469 - 156 = 313.
        closeButton.setPosition(popupWidth - closeButton.getWidth() * 0.6f, popupHeight - closeButton.getHeight() * 2f);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                DailyRewardPopup.this.close();
            }
        });
        this.content.addActor(closeButton);
    }

    private void buildDayDetails() {
        detailsBackground = new Image(skin.getDrawable("day_details_bg"));
        detailsBackground.setSize(288, 74);
        // Centred horizontally and 150 px below the top: x = 295.5 - 144 = 151.5, y = 469 - 74 -
        // 150 = 245.
        detailsBackground.setPosition(backgroundImage.getX() + backgroundImage.getWidth() / 2 - detailsBackground.getWidth() / 2, backgroundImage.getY() + backgroundImage.getHeight() - detailsBackground.getHeight() - 150);
        content.addActor(detailsBackground);

        IconLabel.LabelStyle style = new IconLabel.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
        dayLabel = new IconLabel("", style);
        dayLabel.setAlignment(Align.left);
        // The day label starts 18 px inside the panel's left edge, 3 px above its vertical centre.
        dayLabel.setPosition(detailsBackground.getX() + 18, detailsBackground.getY() + detailsBackground.getHeight() / 2 - dayLabel.getHeight() / 2 + 3);
        content.addActor(dayLabel);
        dayLabel.setOffset(30,-15);

        style = new IconLabel.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), (Color.valueOf("E7A723")));
        multiplierLabel = new IconLabel("", style);
        multiplierLabel.setAlignment(Align.left);
        multiplierLabel.setColor(Color.valueOf("E7A723"));
        multiplierLabel.setHexColor("#E7A723");

        // Placed 80 px past the day label's right end, at the same height.
        multiplierLabel.setPosition(dayLabel.getX()+dayLabel.getWidth()+80, dayLabel.getY());
        content.addActor(multiplierLabel);

        multiplierLabel.setOffset(65,-15);


        // At state 3 the first offset value of both labels is 10 larger than the defaults set
        // above.
        if(GameConfig.getState()== 3)
        {
            dayLabel.setOffset(40,-15);
            multiplierLabel.setOffset(75,-15);
        }

    }

    public void showReward(DailyReturnBonusPopup returnBonus)
    {
        reward=returnBonus;
        dayLabel.setFontSize(22);
        // The day text is looked up from a key ending in the return day, e.g. day 3 gives
        // "@###day_a3", followed by " :".
        dayLabel.setText(GameHelper.findTextStyle("@###day_a"+reward.getPlayerMultiplierDetails().getReturnDay()).getText() + " :");

        // Drops a zero fraction, e.g. "2.0" becomes "2"
        String value=""+reward.getPlayerMultiplierDetails().getMultiplier();
        String[] parts=value.split("\\.");
        // A value with no dot is kept as it is, and a fraction such as "1.5" is kept too, since
        // only an all-zero fraction is dropped.
        if(parts.length>1)
        {
            char c=parts[1].charAt(0);
            if(c=='0' && parts[1].matches("0+"))
                value=""+parts[0];

        }


        multiplierLabel.setFontSize(22);
        multiplierLabel.setText(value +"X "+GameHelper.findTextStyle("@###multipliertext").getText());
        // The two format arguments swap places by state: at state 0 or below the multiplier comes
        // first and the count second; for any other state the count comes first.
        if (GameConfig.getState() <=0)
            descriptionLabel.setFormattedText("@###dailymultiplierdesc",value,""+reward.getMultiplierGCount());
        else
            descriptionLabel.setFormattedText("@###dailymultiplierdesc",""+reward.getMultiplierGCount(),value);

        descriptionLabel.setPinned(true);
        descriptionLabel.setOffset(10,-30);
        descriptionLabel.setColor(Color.valueOf("E7A723"));

        // Runs last and needs reward already set, because addRewards reads the return day from it.
        addRewards(reward.getMultiplierConfig());
    }


}
