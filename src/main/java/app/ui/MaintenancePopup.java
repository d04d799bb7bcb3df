/*
 * One popup class serves two notices, server maintenance and a version update. The constructor
 * builds nothing, so a caller must invoke showMaintenance or showUpdate. Each runs setupPopup
 * first, which sizes content, adds the background and wraps a single named button in buttonGroup.
 * It then adds a title image and a text group, which read popupBackground and so depend on
 * setupPopup having run. The name given to the button is what the shared buttonListener switches
 * on. "okay_button" exits the application, "update_okay_button" closes the popup and
 * "update_button" sends a "settingRateUs" event.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.concurrent.TimeUnit;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.DownTimePage;
import app.message.VersionUpdateResponse;
import app.messaging2.CountdownTimer;

public class MaintenancePopup extends BasePopup {
    private Group buttonGroup;
    private Image popupBackground;
    protected final float popupWidth = 704.88f;
    protected final float popupHeight = 384.12003f;
    private final float footerHeight = 85;
    /**
     * 384.12 - 85 = 299.12, a band at the top of the popup used to center the title images
     * vertically.
     */
    private final float footerY = popupHeight - footerHeight;

    public MaintenancePopup(Skin skin) {
        super(skin);
    }

    /**
     * The name chooses the localized text and also becomes the actor name that buttonListener
     * reads. A name matching none of the three cases leaves the button without text.
     */
    private Group createButton(final String buttonName) {
        LocalizedButton button = GameHelper.createCustomButton("green_button_big","green_button_big_sel",skin);
        button.setSize(261.36002f, 64.68f);
        if(buttonName.equalsIgnoreCase("okay_button")){
            button.setText("@###okay_button");
        }
        else if(buttonName.equalsIgnoreCase("update_button")){
            button.setText("@###install_now");
        }
        else if(buttonName.equalsIgnoreCase("update_okay_button")){
            button.setText("@###okay_button");
        }
        button.setName(buttonName);
        // 352.44 is half of popupWidth, so x = 352.44 - 130.68 = 221.76, centering the button 20
        // units above the bottom.
        button.setPosition((352.44f) - button.getWidth() / 2, 20);
        // All buttons share one listener, which tells them apart by name.
        button.addListener(buttonListener);
        return button;
    }

    private void setupPopup(String buttonName){
        sizeContent(this.popupWidth, this.popupHeight);
        this.content.addActor(createBackground());
        buttonGroup = new Group();
        buttonGroup.addActor(createButton(buttonName));
        this.content.addActor(buttonGroup);
    }

    private Image createBackground(){
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(this.popupWidth, this.popupHeight);
        return this.popupBackground;
    }

    protected Image createMaintenanceText(){
        TextLabel titleLabel = new TextLabel(skin.getDrawable("maintainencetxt"));
        titleLabel.setSize(titleLabel.getWidth()*0.55f,titleLabel.getHeight()*0.55f);
        // Vertically centered in the footer band, then lowered by 1 (the +7-8). For a scaled
        // height of 40: 299.12 + 22.5 - 1 = 320.62.
        titleLabel.setPosition((this.popupWidth - titleLabel.getWidth()) / 2, footerY + (footerHeight - titleLabel.getHeight()) / 2+7-8);
        return titleLabel;
    }

    protected Image createMandatoryText(){
        TextLabel titleLabel = new TextLabel(skin.getDrawable("mandatorytext"));
        titleLabel.setSize(titleLabel.getWidth()*0.55f,titleLabel.getHeight()*0.55f);
        titleLabel.setPosition((this.popupWidth - titleLabel.getWidth()) / 2, footerY + (footerHeight - titleLabel.getHeight()) / 2+7-8);
        return titleLabel;
    }

    /**
     * The upper line shows text1 in white, 30 above the background's center (352.44, 192.06). The
     * lower line shows text2 in gold, 30 below it.
     */
    protected Actor createTextGroup(String text,String text1,String text2){

        Group group = new Group();

        Label.LabelStyle  style = new  Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        Label.LabelStyle  style1 = new  Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.GOLD);

        Label upperLine = new Label("",style);
        Label  lowerLine = new Label("",style1);
        Label  labelLine = new Label("",style);

        labelLine.setText(text);
        upperLine.setText(text1);
        lowerLine.setText(text2);
        upperLine.setAlignment(Align.center);
        lowerLine.setAlignment(Align.center);
        labelLine.setAlignment(Align.center);

        upperLine.setPosition(popupBackground.getX()+popupBackground.getWidth()/2f, popupBackground.getY()+popupBackground.getHeight()/2f + 30);
        lowerLine.setPosition(popupBackground.getX()+popupBackground.getWidth()/2f, popupBackground.getY()+popupBackground.getHeight()/2f - 30);

        group.addActor(upperLine);
        group.addActor(lowerLine);

        return group;
    }


    /**
     * Only the duration from downtimePage is used, and it drives the countdown. The okay button
     * here exits the application.
     */
    public void showMaintenance(DownTimePage downtimePage){

        long duration = downtimePage.getDuration();
        downtimePage.getStartTime();
        setupPopup("okay_button");
        this.content.addActor(createMaintenanceText());


        this.content.addActor(createCountdownGroup(duration));

    }

    public void showUpdate(VersionUpdateResponse versionData){
        versionData.getHeader();
        String content1 = versionData.getContent1();
        String content2 = versionData.getContent2();
        String label = versionData.getLabel();
        versionData.getUrl();
        // This is a boxed Boolean, so a null value would throw NullPointerException when unboxed
        // in the if below.
        Boolean closeEnabled = versionData.isCloseEnabled();
        versionData.isUpdateStatus();

        // When closing is enabled, the button only dismisses the popup. Otherwise it is an install
        // button that sends "settingRateUs" and leaves the popup open.
        if(closeEnabled){
            setupPopup("update_okay_button");
        }else{
            setupPopup("update_button");
        }

        this.content.addActor(createMandatoryText());
        this.content.addActor(createTextGroup(label,content1,content2));
    }

    protected Actor createCountdownGroup(long duration){
        Group group = new Group();

        Label.LabelStyle  style = new  Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        Label.LabelStyle  style1 = new  Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.GOLD);

        Label firstLine = new Label("",style);
        Label  secondLine = new Label("",style);
        Label  thirdLine = new Label("",style1);

        firstLine.setText("We had to take the game down to install");
        secondLine.setText("improvements.");
        thirdLine.setText("We'll be back soon");
        firstLine.setAlignment(Align.center);
        secondLine.setAlignment(Align.center);
        thirdLine.setAlignment(Align.center);

        // The first line is centered at (352.44, 222.06). The second line is 25 below and shifted
        // by the first line's width, and the gold third line sits to its right on the same y.
        firstLine.setPosition(popupBackground.getX()+popupBackground.getWidth()/2f, popupBackground.getY()+popupBackground.getHeight()/2f + 30);
        secondLine.setPosition(firstLine.getX() + firstLine.getWidth() - 135, firstLine.getY() - 25);
        thirdLine.setPosition(secondLine.getX()+secondLine.getWidth()+170,secondLine.getY());

        long days = TimeUnit.MILLISECONDS.toDays(duration);
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);


        // The timer is started and configured whether or not it is added. It hides itself when it
        // finishes and ignores touches.
        final CountdownTimer timer = new CountdownTimer(GamePlayScreen.chipTexture.getFont(),Color.GOLD);
        timer.setHideOnFinish(true);
        timer.setTouchable(Touchable.disabled);
        timer.setDuration(duration);
        timer.start();
        timer.setPosition(thirdLine.getX()+thirdLine.getWidth()+105,thirdLine.getY()-15);
        timer.setScale(1.3f);


        // A positive duration shows the running timer. A zero or negative duration shows no timer.
        // thirdLine is added again below in both cases, so "We'll be back soon" always appears,
        // once.
        if(duration>0)
            group.addActor(timer);
        else
            group.addActor(thirdLine);

        group.addActor(firstLine);
        group.addActor(secondLine);

        group.addActor(thirdLine);

        return group;
    }


    /**
     * Reads the name of the event target, so it relies on the names set in createButton.
     */
    ClickListener buttonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            String buttonName = event.getTarget().getName();
            if (buttonName.equals("okay_button")) {
                // Exits the whole application, not just the popup, during maintenance.
                Gdx.app.exit();
            }
            else if (buttonName.equals("update_okay_button")) {
                close();
            }
            else if (buttonName.equals("update_button")) {
                TeenPattiGame.messageHandler.onEvent("settingRateUs",null);
            }

        }
    };


}
