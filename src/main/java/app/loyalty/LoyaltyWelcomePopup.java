/*
 * Builds the loyalty welcome or level-up popup from an intro packet's chip, status-point and
 * force-token values. The constructor sizes the content frame first, because each later builder
 * positions its actors from content's width and height. It then adds the header, the body in
 * buildContent's order and the close button last, so the close button draws above the rest. The
 * status value from GlobalData picks the branches: 1 gets the welcome texts, character art and
 * points row. Building the info panel may also report the chip grant to the DormeVo SDK. Closing
 * stores the status under a per-player preference key.
 */
package app.loyalty;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.constants.BalanceIncreaseReason;

import java.util.HashMap;
import java.util.Map;

import app.message.LoyaltyBenefitInfoReq;
import app.message.LoyaltyIntroPopup;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.core.GlobalData;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import analytics2.NumberFormatter;
import analytics2.GameState;
import analytics2.PreferenceStore;

public class LoyaltyWelcomePopup extends BasePopup {
    private Image backgroundImage;
    private TextLabel statusLabel;
    private Group infoPanel;
    /**
     * These defaults are replaced in the constructor by the packet's force token, chips and status
     * point.
     */
    long hammerCount = 50;
    long chipCount = 1000000;
    long pointCount = 100;
    private Skin popupSkin;

    public LoyaltyWelcomePopup(Skin skin, LoyaltyIntroPopup packet) {
        super(skin);
        popupSkin = skin;
        chipCount = packet.getChips();
        pointCount = packet.getStatusPoint();
        hammerCount = packet.getForceToken();
        // Must come first: it sets content's size, which every later builder uses for its layout.
        setupBackground();
        addHeaderText();
        buildContent();
        // Added last, so it sits on top of all other content actors.
        content.addActor(createCloseButton());
    }

    private void addBenefitsButton() {
        LocalizedButton button = GameHelper.createCustomButton("loyality_Button_default", "loyality_Button_Highlight",
            popupSkin);
        button.setText("@###loyalty_check_benefits");
        button.setSize(242.88f, 54.78f);
        // The button is 242.88 wide and centered near the bottom edge at y 6.
        button.setPosition(content.getWidth() / 2 - button.getWidth() / 2, 6);
        content.addActor(button);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Asks the server for benefit info by passing the request to the message handler
                // as a socket send. It uses -1, the player id and the benefits dialog's level-up
                // actor name.
                LoyaltyBenefitInfoReq packet = new LoyaltyBenefitInfoReq(-1,
                        GlobalData.getInstance().getPlayerId(), LoyaltyBenefitsDialog.levelUpActorName);
                TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", packet);

                // Sending Track for LoyaltyPopup
                HashMap hashMap = new HashMap<String, String>();
                Map<String, String> params = new HashMap<String, String>();
                params.put("st1", "LoyaltyLevel");
                // st2 carries the stored loyalty status value, while v carries the point count
                // from the packet.
                params.put("st2", GlobalData.getInstance().getLoyaltyInfo()
                        .getStatusPoints() + "");
                params.put("n", "ClickedBenefits");
                params.put("v", pointCount + "");
                TrackingUtility.sendMap(params);
            }
        });

        Group benefitTextGroup = new Group();
        content.addActor(benefitTextGroup);

        TextLabel extraTxt = new TextLabel();
        extraTxt.setText("@###loyalty_extra_txt");
        // TextLabel positions act as centers here, so each x is half its own draw width, plus the
        // previous label's edge where one exists.
        extraTxt.setPosition((extraTxt.getDrawWidth() / 2.0f), extraTxt.getDrawHeight() / 2.0f);
        benefitTextGroup.addActor(extraTxt);

        TextLabel bonusTxt = new TextLabel();
        bonusTxt.setText("@###loyalty_bonuses_txt");
        // Each following part starts at the previous edge, minus 20, so neighboring phrases
        // overlap slightly.
        bonusTxt.setPosition(extraTxt.getDrawWidth() + (bonusTxt.getDrawWidth() / 2.0f) - 20, bonusTxt.getDrawHeight() / 2.0f);
        benefitTextGroup.addActor(bonusTxt);

        TextLabel moreTxt = new TextLabel();
        moreTxt.setText("@###loyalty_many_more_txt");
        moreTxt.setPosition(bonusTxt.getX() + (bonusTxt.getDrawWidth() / 2.0f) + (moreTxt.getDrawWidth() / 2.0f) - 20, moreTxt.getDrawHeight() / 2.0f);
        benefitTextGroup.addActor(moreTxt);

        benefitTextGroup.setWidth(moreTxt.getDrawWidth() + bonusTxt.getDrawWidth() + extraTxt.getDrawWidth());
        // The line is centered with a 14-unit right shift and sits 10 units below the button's top
        // edge, overlapping it slightly.
        benefitTextGroup.setPosition(content.getWidth() / 2 - benefitTextGroup.getWidth() / 2 + 14, button.getY() + button.getHeight() - 10);
    }

    private void addCongratsText() {
        TextLabel congratsText = new TextLabel();
        congratsText.setText("@###loyality_congrats_text_eng");
        // backgroundImage keeps its default y of 0 because setupBackground only changes its x, so
        // this is content height minus half the text height minus 100.
        congratsText.setPosition(content.getWidth() / 2, backgroundImage.getY() + content.getHeight() - congratsText.getDrawHeight() / 2 - 100);
        content.addActor(congratsText);
    }

    private void addHeaderText() {

        TextLabel congratsText = new TextLabel();
        // Status 1 is treated as first entry into the club. Any other value gets the new-status
        // text, the level-up sound and a header 4 units lower.
        int level = GlobalData.getInstance().getLoyaltyInfo().getStatusPoints();
        if (level != 1) {
            congratsText.setText("@###loyality_new_status_text_eng");
            congratsText.setPosition(content.getWidth() / 2, content.getHeight() - congratsText.getDrawHeight() / 2 - 42);
            GameHelper.playSound("ly_level_up");
        } else {
            GameHelper.playSound("ly_intro_welcome_popup");
            congratsText.setText("@###ly_clubtextnew");
            congratsText.setPosition(content.getWidth() / 2,
                    content.getHeight() - congratsText.getDrawHeight() / 2 - 38);
        }
        // Named so that other code can find the header actor.
        congratsText.setName("loyaltyWelcome_header");
        content.addActor(congratsText);
    }

    private void addInfoPanel() {
        infoPanel = new Group();
        infoPanel.setSize(279.18f, 140.58f);
        // Centers the 279.18 x 140.58 panel horizontally at y 100. Every later actor in this
        // method is placed inside it.
        infoPanel.setPosition(content.getWidth() / 2 - infoPanel.getWidth() / 2, 100);
        content.addActor(infoPanel);

        Image darkBackground = new Image(popupSkin.getDrawable("loyality_dark_bg"));
        darkBackground.setSize(infoPanel.getWidth(), infoPanel.getHeight());
        infoPanel.addActor(darkBackground);

        TextLabel lvlText = new TextLabel();
        // The header key is chosen by appending the status value, so each status needs its own
        // text entry.
        lvlText.setText("@###loyalty_inner_header_lvl" + GlobalData.getInstance().getLoyaltyInfo().getStatusPoints());
        lvlText.setPosition(lvlText.getDrawWidth() / 2.0f, lvlText.getDrawHeight() / 2.0f);

        TextLabel welcomeBonusText = new TextLabel();
        welcomeBonusText.setText("@###loyalty_welcome_bonus");
        welcomeBonusText.setPosition(lvlText.getX() + (lvlText.getDrawWidth() / 2) + (welcomeBonusText.getDrawWidth() / 2) - 30, welcomeBonusText.getDrawHeight() / 2);

        Group welcomeBonusGroup = new Group();
        welcomeBonusGroup.addActor(lvlText);
        welcomeBonusGroup.addActor(welcomeBonusText);
        welcomeBonusGroup.setWidth(lvlText.getDrawWidth() + welcomeBonusText.getDrawWidth());

        infoPanel.addActor(welcomeBonusGroup);

        // The "level + welcome bonus" pair is centered with a 10-unit shift, 42 below the panel
        // top.
        welcomeBonusGroup.setPosition(infoPanel.getWidth() / 2 - welcomeBonusGroup.getWidth() / 2 + 10, infoPanel.getHeight() - 42);


        Image chipIconImage = new Image(popupSkin.getDrawable("chip_icon"));
        chipIconImage.setSize(34.32f, 34.32f);
        // Both icons sit at x -20, which is left of the group origin. The chip sits 12 below the
        // bonus row and the hammer directly under it.
        chipIconImage.setPosition(-20, welcomeBonusGroup.getY() - chipIconImage.getHeight() - 12);

        Image hammerIconImage = new Image(popupSkin.getDrawable("lobby_hammer_icon"));
        hammerIconImage.setSize(43.56f, 46.86f);
        hammerIconImage.setPosition(-20, welcomeBonusGroup.getY() - chipIconImage.getHeight() - hammerIconImage.getHeight() - 9);

        Group countGroup = new Group();

        BitmapFont arialFont = GamePlayScreen.fontRegular.getFont();
        Label.LabelStyle labelStyle = new Label.LabelStyle(arialFont, Color.valueOf("feea00"));
        Label count = new Label("", labelStyle);
        String amountText = "";
        if (chipCount > 9999999) {
            amountText = NumberFormatter.formatCompact(chipCount, 2, 4);
        } else {
            amountText = NumberFormatter.formatAmount(chipCount, GameState.getIndiaLocale());
        }
        count.setText(amountText);
        count.setName("loyalty_chipcount");
        count.pack();

        countGroup.addActor(count);

        // Reports the granted chips only when the SDK is ready. The new balance is the grant plus
        // the current stack; for example, 1,000,000 granted on a 250,000 stack reports 1,250,000.
        if(DormeVoGameApi.getInstance().isSdkReady()) {
            long newBalance = chipCount + GlobalData.getInstance().getAccountDetails().getChipsStack();

            DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS",
                    chipCount, newBalance, BalanceIncreaseReason.GRANT);
        }

        Label hammerLabel = new Label("", labelStyle);

        if (hammerCount > 9999999) {
            amountText = NumberFormatter.formatCompact(hammerCount, 2, 4);
        } else {
            amountText = NumberFormatter.formatAmount(hammerCount, GameState.getIndiaLocale());
        }
        hammerLabel.setText(amountText);
        hammerLabel.setName("loyalty_hammercount");
        hammerLabel.pack();
        countGroup.addActor(hammerLabel);

        // The count group takes the wider of the two labels, so the hammer label can be centered
        // under the chip count, shifted 5 left and placed one label height plus 10 below.
        if (hammerLabel.getWidth() > count.getWidth()) {
            countGroup.setWidth(hammerLabel.getWidth());
        } else {
            countGroup.setWidth(count.getWidth());
        }
        hammerLabel.setPosition(countGroup.getWidth() / 2 - hammerLabel.getWidth() / 2 - 5, -count.getHeight() - 10);

        // The counts start 20 units right of the chip icon. The y is 50 above the hammer icon,
        // which lines the chip count up with the chip icon.
        countGroup.setPosition(chipIconImage.getX() + chipIconImage.getWidth() + 20, hammerIconImage.getY() + 50);

        Group iconGroup = new Group();
        iconGroup.addActor(chipIconImage);
        iconGroup.addActor(hammerIconImage);
        iconGroup.addActor(countGroup);
        iconGroup.setWidth(chipIconImage.getWidth() + countGroup.getWidth() + 30);
        iconGroup.setPosition(content.getWidth() / 2 - iconGroup.getWidth(), 16);
        infoPanel.addActor(iconGroup);

        Label pointLabel = new Label("", labelStyle);
        if (pointCount > 9999999) {
            amountText = NumberFormatter.formatCompact(pointCount, 2, 4);
        } else {
            amountText = NumberFormatter.formatAmount(pointCount, GameState.getIndiaLocale());
        }
        pointLabel.setText(amountText);
        pointLabel.pack();
        pointLabel.setPosition(0, 0);

        Group pointGroup = new Group();
        pointGroup.addActor(pointLabel);

        TextLabel points = new TextLabel();
        points.setText("@###loyalty_point_txt");
        // Places the points caption's center past the number, with a 22-unit gap.
        points.setPosition(pointLabel.getWidth() + (points.getDrawWidth() / 2) + 22, -4);

        pointGroup.addActor(points);
        pointGroup.setWidth(pointLabel.getWidth() + points.getDrawWidth());

        pointGroup.setPosition(darkBackground.getWidth() / 2 - pointGroup.getWidth() / 2, 18);
        // The points row appears only for status 1. For other statuses it is never added, and the
        // icon group drops from y 16 to 10.
        if (GlobalData.getInstance().getLoyaltyInfo().getStatusPoints() == 1) {
            infoPanel.addActor(pointGroup);
        } else {
            iconGroup.setPosition(content.getWidth() / 2 - iconGroup.getWidth(), 10);
        }

    }

    private void addCharacter() {

        Image character = new Image(popupSkin.getDrawable("loyality_character"));
        character.setSize(343.2f, 301.62f);
        // Dividing by 2.36 lets the art extend past the right edge: with content 429.66 wide and
        // art 343.2, x is about 284.2 and its right edge about 627.4.
        character.setPosition(content.getWidth() - character.getWidth() / 2.36f, 0);
        content.addActor(character);

    }

    private void addStarBadge() {
        Image starBadgeBackground = new Image(popupSkin.getDrawable("loyality_star_bg"));
        starBadgeBackground.setSize(181.5f, 181.5f);
        starBadgeBackground.setPosition(content.getWidth() / 2 - starBadgeBackground.getWidth() / 2, backgroundImage.getY() + content.getHeight() - starBadgeBackground.getHeight() - 70);
        content.addActor(starBadgeBackground);

        // The badge drawable name ends with the status value. Status 6 uses a wider 66 x 47.52
        // box, and every other value uses a 54.12 square.
        Image starBadge = new Image(popupSkin.getDrawable("ly_lvl" + GlobalData.getInstance().getLoyaltyInfo().getStatusPoints()));
        if (GlobalData.getInstance().getLoyaltyInfo().getStatusPoints() == 6) {
            starBadge.setSize(66, 47.52f);
        } else {
            starBadge.setSize(54.12f, 54.12f);
        }

        // Centers the badge on the star background, which is itself 70 below the content top.
        starBadge.setPosition(content.getWidth() / 2 - starBadge.getWidth() / 2,
                starBadgeBackground.getY() + starBadgeBackground.getHeight() / 2 - starBadge.getHeight() / 2);
        content.addActor(starBadge);
    }

    private void addStatusRow() {
        Group statusGroup = new Group();
        content.addActor(statusGroup);

        TextLabel youAreText = new TextLabel();
        youAreText.setText("@###loyalty_you_are_now");
        statusGroup.addActor(youAreText);
        youAreText.setPosition(youAreText.getDrawWidth() / 2.0f, youAreText.getDrawHeight() / 2.0f);
        youAreText.setName("loyalty_text");

        statusLabel = new TextLabel();
        statusLabel.setText("@###ly_txt_lvl" + GlobalData.getInstance().getLoyaltyInfo().getStatusPoints());
        // Chains three phrases by their centers with 10-unit overlaps. The sum of widths plus 10
        // then centers the row at y 240, shifted 10 right.
        statusLabel.setPosition(youAreText.getX() + (youAreText.getDrawWidth() / 2) + (statusLabel.getDrawWidth() / 2) - 10, youAreText.getDrawHeight() / 2);
        statusLabel.setName("loyalty_status");
        statusGroup.addActor(statusLabel);

        TextLabel memberText = new TextLabel();
        memberText.setText("@###loyalty_status_member");
        memberText.setPosition(statusLabel.getX() + (statusLabel.getDrawWidth() / 2) + (memberText.getDrawWidth() / 2) - 10, memberText.getDrawHeight() / 2);
        statusGroup.addActor(memberText);

        statusGroup.setWidth(youAreText.getDrawWidth() + statusLabel.getDrawWidth() + memberText.getDrawWidth() + 10);
        statusGroup.setPosition(content.getWidth() / 2 - statusGroup.getWidth() / 2 + 10, 240);
    }


    private Button createCloseButton() {
        Button btn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", popupSkin);
        btn.setSize(50, 50);
        // With a 50 x 50 button, x is content width minus 45, so it overhangs the right edge by 5.
        // y is content height minus 62.5.
        btn.setPosition(content.getWidth() - btn.getWidth() * 0.90f,
                content.getHeight() - btn.getHeight() * 1.25f);
        btn.setName("btn_loyalty_close");
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // The level is saved before closing. The key ends with getPlayerId(), so each
                // value gets its own entry.
                saveSeenLevel();
                close();
            }
        });
        return btn;
    }

    private void saveSeenLevel() {
        // The key appends the player id to a fixed prefix. The stored value is the current status
        // points, not the packet's value.
        PreferenceStore.setIntSameKey("ly_club_id" + GlobalData.getInstance().getPlayerId(), GlobalData.getInstance().getLoyaltyInfo().getStatusPoints());
    }

    private void setupBackground() {

        backgroundImage = new Image(popupSkin.getDrawable("broll_popupbg"));

        // Content takes this full 429.66 x 467.28 size before the image shrinks. The frame keeps
        // its size while only the background shrinks, as done at the end of this method.
        backgroundImage.setSize(429.66f, 467.28f);

        content.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        // Centers content within the popup, and centers its origin, so any scaling or rotation of
        // content pivots on its middle.
        content.setPosition(getWidth() / 2 - content.getWidth() / 2, getHeight() / 2 - content.getHeight() / 2);
        content.addActor(backgroundImage);
        content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);

        Image topDesign = new Image(popupSkin.getDrawable("top_design"));
        topDesign.setSize(118.14f, 97.68f);
        topDesign.setPosition(content.getWidth() / 2 - topDesign.getWidth() / 2,
                content.getHeight() - topDesign.getHeight());
        content.addActor(topDesign);

        Image sideDesign = new Image(popupSkin.getDrawable("side_design"));
        sideDesign.setSize(74.4f, 79.8f);
        sideDesign.setPosition(3, content.getHeight() - sideDesign.getHeight() - 24 + 10);
        content.addActor(sideDesign);

        // The right-hand ornament copies the side region into a new TextureRegion flipped
        // horizontally, so the left image's drawable is not mirrored.
        TextureRegion flipTexture = new TextureRegion(popupSkin.getRegion("side_design"));
        flipTexture.flip(true, false);
        sideDesign = new Image(flipTexture);

        sideDesign.setSize(74.4f, 79.8f);
        sideDesign.setPosition(content.getWidth() - sideDesign.getWidth() - 3, content.getHeight() - sideDesign.getHeight() - 24 + 10);
        content.addActor(sideDesign);

        // Shrinking by 24 in height and 30 in width leaves the ornaments overhanging. Recentering
        // gives x = (429.66 - 399.66) / 2 = 15, while y stays 0.
        backgroundImage.setHeight(backgroundImage.getHeight() - 24);
        backgroundImage.setWidth(backgroundImage.getWidth() - 30);
        backgroundImage.setX(content.getWidth() / 2 - backgroundImage.getWidth() / 2);
    }

    private void buildContent() {
        // The add order sets the draw order: the status-1 character draws over the info panel, and
        // the benefits button draws over both.
        addStarBadge();
        addCongratsText();
        addStatusRow();
        addInfoPanel();
        if (GlobalData.getInstance().getLoyaltyInfo().getStatusPoints() == 1)
            addCharacter();
        addBenefitsButton();
    }
}
