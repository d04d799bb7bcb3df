/*
 * Shows a finished battle's result, built once in the constructor and filled in later by
 * showResult. buildLayout adds the background, header, okay and close buttons, then the result row
 * (three atlas images alternating with two labels for place and points), and starts a five-second
 * timer that closes the popup. showResult writes place and points into those labels, re-packs them
 * and recentres the row horizontally while keeping the y set at build time. It then shows a strip
 * of chip and item amounts, or, with null rewards, swaps the row header and drops the row 30
 * units. Every call ends by sending a tracking map.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

public class ResultPopup extends BasePopup {

    /**
     * Shows the place; blank until showResult.
     */
    Label valueLabel;
    /**
     * Shows the points; blank until showResult.
     */
    Label secondValueLabel;
    /**
     * Row heading added by createResultRow, separate from the top title from createHeader;
     * showResult changes its text when there are no rewards.
     */
    TextLabel headerLabel;
    protected final float popupWidth = 475.20f;
    protected final float popupHeight = 252.00002f;
    protected final float footerHeight = 56.000004f;
    /**
     * Used with footerHeight only to place the top title; 196 + 56 equals popupHeight, so that
     * band is the popup's top strip.
     */
    protected final float bodyOffset = 196.00002f;

    /**
     * Created in showResult, and only when rewards is non-null; null before that.
     */
    Image hammerIcon = null;
    Image chipIcon = null;

    /**
     * Last list passed to showResult, null included.
     */
    ArrayList rewardList = null;

    /**
     * Half-size atlas images that frame the two value labels; their order with the labels depends
     * on GameConfig.getState().
     */
    Image finishedImage1;
    Image finishedImage2;
    Image finishedImage3;

    private Image popupBackground;

    public ResultPopup(Skin skin) {
        super(skin);
        buildLayout();
    }

    private void buildLayout() {
        // Runs first because the builders below centre against content's width and height.
        sizeContent(popupWidth, popupHeight);

        content.addActor(createBackground());
        content.addActor(createHeader());
        content.addActor(createOkayButton());
        content.addActor(createCloseButton());
        // createResultRow adds its actors to content itself instead of returning one.
        createResultRow();
        // The timer starts here, at construction, so the five seconds count from when the popup is
        // built, not from showResult.
        scheduleAutoClose();
    }
    private Image createBackground() {

        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(popupWidth, popupHeight);
        return popupBackground;
    }

    private Button createCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(78f, 78f);
        // 0.6 of the 78-unit button sits inside the corner, so 31.2 units overhang the right and
        // top edges.
        closeButton.setPosition(popupWidth - 0.6f * closeButton.getWidth() ,
                popupHeight - 0.6f * closeButton.getHeight() );
        closeButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                ResultPopup.this.close();
            }
        });
        return closeButton;
    }

    private void scheduleAutoClose() {
        // libGDX's Timer posts the task to the render thread.
        Timer.Task timerTask = new Timer.Task() {
            @Override
            public void run() {
                if (ResultPopup.this != null) {
                    ResultPopup.this.close();
                }
            }
        };
        Timer.schedule(timerTask,5f); // close popup after 5 seconds
    }

    private void createResultRow(){

        headerLabel = new TextLabel();
        headerLabel.setText("@###nlb_congwon");
        content.addActor(headerLabel);
        headerLabel.setPosition(content.getWidth() / 2 - headerLabel.getWidth() / 2, content.getHeight() / 2 +30);


        // Both value labels share this orange regular-font style.
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("ffaa01"));

        // Labels start as a single space, so the first layout uses a space's width; showResult
        // redoes it with real text.
        valueLabel = new Label(" ", labelStyle);
        secondValueLabel = new Label(" ", labelStyle);


        valueLabel.pack();
        secondValueLabel.pack();

        finishedImage1 = new Image(GameHelper.mainAtlas.findRegion("nlb_battle_finished1"));
        finishedImage2 = new Image(GameHelper.mainAtlas.findRegion("nlb_battle_finished2"));
        finishedImage3 = new Image(GameHelper.mainAtlas.findRegion("nlb_battle_finished3"));

        if(finishedImage1!=null) {
            // Each image is shown at half its region's natural size.
            finishedImage1.setSize(finishedImage1.getWidth() * 0.5f, finishedImage1.getHeight() * 0.5f);
            finishedImage2.setSize(finishedImage2.getWidth() * 0.5f, finishedImage2.getHeight() * 0.5f);
            finishedImage3.setSize(finishedImage3.getWidth() * 0.5f, finishedImage3.getHeight() * 0.5f);

            // Row width is the sum of all five pieces, and both branches add the same terms; e.g.
            // images 60, 40, 60 and labels 30, 50 give 240, so the row starts at content width/2 -
            // 120.
            float totalWidth = 0;
            if(GameConfig.getState()==0) {
                totalWidth = finishedImage1.getWidth() + valueLabel.getWidth() + finishedImage2.getWidth() + secondValueLabel.getWidth()+finishedImage3.getWidth();
            }else{
                totalWidth = finishedImage1.getWidth() + valueLabel.getWidth() + finishedImage2.getWidth() + secondValueLabel.getWidth()+finishedImage3.getWidth();
            }
            // The row is centred on y=125: each image's bottom is 125 minus half finishedImage1's
            // height.
            finishedImage1.setPosition(content.getWidth() / 2 - (totalWidth) / 2, 125 - (finishedImage1.getHeight() / 2));

            // State 0 orders the row image1, place, image2, points, image3; any other state swaps
            // place and points.
            if(GameConfig.getState()==0) {
                content.addActor(finishedImage1);
                content.addActor(valueLabel);
                content.addActor(finishedImage2);
                content.addActor(secondValueLabel);
                content.addActor(finishedImage3);
            }else{
                content.addActor(finishedImage1);
                content.addActor(secondValueLabel);
                content.addActor(finishedImage2);
                content.addActor(valueLabel);
                content.addActor(finishedImage3);
            }

            if(GameConfig.getState()==0) {
                // Each x is the row start plus the widths of everything before it; labels sit 7
                // units above the images' bottom in state 0 and 3 units otherwise.
                valueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth(), 125 - finishedImage1.getHeight()/2+7);
                finishedImage2.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth(), 125 - finishedImage1.getHeight()/2);
                secondValueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth()+finishedImage2.getWidth(), 125 - finishedImage1.getHeight()/2+7);
                finishedImage3.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth()+finishedImage2.getWidth()+secondValueLabel.getWidth(), 125 - finishedImage1.getHeight()/2);
            }else{
                secondValueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth(), 125 - finishedImage1.getHeight()/2+3);
                finishedImage2.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+secondValueLabel.getWidth(), 125 - finishedImage1.getHeight()/2);
                valueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+secondValueLabel.getWidth()+finishedImage2.getWidth(), 125 - finishedImage1.getHeight()/2+3);
                // The sum of all four earlier widths is the same whichever label comes first.
                finishedImage3.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth()+finishedImage2.getWidth()+secondValueLabel.getWidth(), 125 - finishedImage1.getHeight()/2);
            }
        }
    }

    protected Image createHeader() {
        TextLabel label;

            label = new TextLabel();
            label.setText("@###nlb_lastbattleheader");
        // -3+13-11 nets to -1, so the title sits 1 unit below the vertical centre of the band from
        // 196 to 252.
        label.setPosition((popupWidth - label.getWidth()) / 2, bodyOffset + (footerHeight - label.getHeight()) / 2 - 3+13-11);
        return label;
    }

    protected Button createOkayButton() {
        LocalizedButton okayButton;

            okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
            okayButton.setTooltip("Roboto-Medium_0.ttf");
            okayButton.setSize(170f, 81f);
            okayButton.setOffset(0,5);
            okayButton.setText("@###okay_button");
        okayButton.setPosition((popupWidth - okayButton.getWidth()) / 2,
                -okayButton.getHeight() / 2 + 10-18.5f);
            okayButton.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("button_click");
                    ResultPopup.this.close();
                }
            });
        return okayButton;
    }


    /**
     * Relies on createResultRow having built the labels and images; rewards entries are cast to
     * TypedReward, and null rewards switch to the no-prize layout.
     */
    public void showResult(long place , long point ,ArrayList rewards ){

        valueLabel.setText("" + place);
        secondValueLabel.setText("" + point);

        // Packing resizes the labels to the new text before their widths are summed below.
        valueLabel.pack();
        secondValueLabel.pack();

        float totalWidth = 0;
        if(GameConfig.getState()==0) {
            totalWidth = finishedImage1.getWidth() + valueLabel.getWidth() + finishedImage2.getWidth() + secondValueLabel.getWidth()+finishedImage3.getWidth();
        }else{
            totalWidth = finishedImage1.getWidth() + valueLabel.getWidth() + finishedImage2.getWidth() + secondValueLabel.getWidth()+finishedImage3.getWidth();
        }

        // Only x is recomputed; each y keeps its build-time value, so each call with null rewards
        // lowers the row by another 30.
        finishedImage1.setPosition(content.getWidth() / 2 - totalWidth /2, finishedImage1.getY());
        if(GameConfig.getState()==0) {
            valueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth(), valueLabel.getY());
            finishedImage2.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth(), finishedImage2.getY());
            secondValueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth()+finishedImage2.getWidth(), secondValueLabel.getY());
            finishedImage3.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth()+finishedImage2.getWidth()+secondValueLabel.getWidth(), finishedImage3.getY());
        }else{
            secondValueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth(), secondValueLabel.getY());
            finishedImage2.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+secondValueLabel.getWidth(), finishedImage2.getY());
            valueLabel.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+secondValueLabel.getWidth()+finishedImage2.getWidth(), valueLabel.getY());
            finishedImage3.setPosition(content.getWidth() / 2 - totalWidth/2+finishedImage1.getWidth()+valueLabel.getWidth()+finishedImage2.getWidth()+secondValueLabel.getWidth(), finishedImage3.getY());
        }
        //tracking

        Map map=new HashMap();


        // With no rewards the tracked reward value is 0_0, the heading text changes and moves to
        // content's vertical centre, and all five row pieces drop 30 units.
        if(rewards==null) {
            map.put("st3","0_0");

            headerLabel.setText("@###nlb_wellplayed");
            headerLabel.setPosition(content.getWidth() / 2 - headerLabel.getWidth() / 2, content.getHeight() / 2);

            finishedImage1.setY(finishedImage1.getY()-30);
            finishedImage2.setY(finishedImage2.getY()-30);
            finishedImage3.setY(finishedImage3.getY()-30);
            valueLabel.setY(valueLabel.getY()-30);
            secondValueLabel.setY(secondValueLabel.getY()-30);
        }

        this.rewardList = rewards;

        // Created on every call but added to content only when rewards is non-null.
        Group progressGroup = new Group();

        if(rewards!=null) {
            Image priceText = new Image(GameHelper.mainAtlas.findRegion("nlb_battle_pricetxt"));
            // The prize image is centred horizontally with its top 3 units below finishedImage1's
            // bottom.
            priceText.setPosition((content.getWidth()-priceText.getWidth())*0.5f,finishedImage1.getY()-priceText.getHeight()-3);
            content.addActor(priceText);

            // Background of the reward strip; its width is set below to fit what the strip shows.
            Image nlbannoucementbtn = new Image(skin.getDrawable("bonustextbg"));
            nlbannoucementbtn.setSize(130.8f, 35.4f);
            // Each call with rewards adds a new strip and prize image to content; earlier ones
            // stay.
            content.addActor(progressGroup);
            progressGroup.addActor(nlbannoucementbtn);

            Label.LabelStyle bonusText = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("FED227"));
            Label.LabelStyle plusText = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);

            hammerIcon = new Image(skin.getDrawable("lobby_hammer_icon"));
            hammerIcon.setSize(23.6f, 29.6f);
            progressGroup.addActor(hammerIcon);
            Label hammerText = new Label("", bonusText);
            progressGroup.addActor(hammerText);

            chipIcon = new Image(skin.getDrawable("chip_icon"));
            progressGroup.addActor(chipIcon);
            chipIcon.setSize(30, 29.6f);
            Label chipText = new Label("", bonusText);
            progressGroup.addActor(chipText);

            Actor plusLabel = new Label(" + ", plusText);
            progressGroup.addActor(plusLabel);

            long itemsValue = 0;
            long chipValue = 0;
            // Entries whose type matches neither id change nothing, and a later entry of the same
            // type overwrites the earlier text and value.
            for (int j = 0; j < rewards.size(); j++) {
                TypedReward reward = (TypedReward) rewards.get(j);
                long value = reward.getValue();
                String text = "";
                // Only values above 999,999,999 use the compact formatter with 0 and 4, so e.g.
                // 5,000,000 still takes the locale path.
                if (value > 999999999) {
                    text = NumberFormatter.formatCompact(value, 0, 4);
                } else {
                    text = NumberFormatter.formatAmount(value, GameState.getIndiaLocale());
                }

                if (reward.getType() == TypedReward.typeFiveId) {
                    hammerText.setText(text);
                    hammerText.pack();
                    itemsValue = value;
                } else if (reward.getType() == TypedReward.typeOneId) {
                    chipText.setText(text);
                    chipText.pack();
                    chipValue = value;
                }
            }
            // Layout is chosen by which values are non-zero, not by which entries exist: a reward
            // with value 0 counts as absent.
            if (itemsValue != 0) {

                if (chipValue != 0) {
                    // Strip width is both icons, both texts and the plus sign; the group is
                    // centred horizontally with its bottom at y=35.
                    progressGroup.setSize(hammerIcon.getWidth() + chipIcon.getWidth() + hammerText.getWidth() + chipText.getWidth() + plusLabel.getWidth(), nlbannoucementbtn.getHeight());
                    progressGroup.setPosition(content.getWidth() / 2 - progressGroup.getWidth() / 2, 35);

                    // The background gets 5 units over the content width with both rewards and 15
                    // with one.
                    nlbannoucementbtn.setWidth(progressGroup.getWidth() + 5);

                    // Left to right: chip icon at its default x=0, chip text, plus, then the
                    // hammer icon moved after the plus, then its text; every piece takes the
                    // hammer icon's y.
                    chipText.setPosition(chipIcon.getX() + chipIcon.getWidth(), hammerIcon.getY());
                    plusLabel.setPosition(chipText.getX() + chipText.getWidth(), hammerIcon.getY());

                    hammerIcon.setPosition(plusLabel.getX() + plusLabel.getWidth(), hammerIcon.getY());
                    hammerText.setPosition(hammerIcon.getX() + hammerIcon.getWidth(), hammerIcon.getY());
                } else {
                    // Hidden rather than removed, so the unused actors stay in the group.
                    chipIcon.setVisible(false);
                    chipText.setVisible(false);
                    plusLabel.setVisible(false);

                    progressGroup.setSize(hammerIcon.getWidth() + hammerText.getWidth(), nlbannoucementbtn.getHeight());
                    progressGroup.setPosition(content.getWidth() / 2 - progressGroup.getWidth() / 2, 35);

                    nlbannoucementbtn.setWidth(progressGroup.getWidth() + 15);
                    hammerText.setPosition(hammerIcon.getX() + hammerIcon.getWidth(), hammerIcon.getY());

                }
            } else {
                // With both values 0, nothing is sized, placed or hidden, and the strip keeps its
                // default size.
                if (chipValue != 0) {
                    hammerIcon.setVisible(false);
                    hammerText.setVisible(false);
                    plusLabel.setVisible(false);

                    progressGroup.setSize(chipIcon.getWidth() + chipText.getWidth(), nlbannoucementbtn.getHeight());
                    progressGroup.setPosition(content.getWidth() / 2 - progressGroup.getWidth() / 2, 35);

                    nlbannoucementbtn.setWidth(progressGroup.getWidth() + 15);
                    chipText.setPosition(chipIcon.getX() + chipIcon.getWidth(), chipIcon.getY());

                }
            }

            // Tracked as chip_items, e.g. 500 chips and 2 items give 500_2.
            map.put("st3", chipValue + "_" + itemsValue);
        }

        //tracking
        map.put("st1","NLBattle");
        // Only the place is tracked; points are not sent.
        map.put("st2", ""+place);
        map.put("n","ResultsPopupShown");
        // Sent on every call, and st3 is always set: either 0_0 or the chip and item values.
        TrackingUtility.sendMap(map);


    }
}
