/*
 * Lets the player join a private table by typing a code, rejoin the previous one, or create a new
 * one from a list of table templates picked with a slider. The constructor builds every actor into
 * content in a fixed order, after buildBackground has sized content so that later steps can place
 * actors from its width and height. The three action buttons share one listener, which picks the
 * action by actor name and dispatches it to the current controller with the code text, nothing, or
 * the selected template id. selectedIndex is shared by the slider and the create action. showError
 * and close toggle an error strip, and close also empties the code field.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.TemplateDetailResponse;

/**
 * We create this popup for private table .
 * This popup cover all the facilities of creating and joining the private table.
 */
public class PrivateTablePopup extends BasePopup {
    private Image popupBackground;
    private TextField codeField;
    /**
     * Raw list whose elements are cast to TemplateDetailResponse wherever they are read; it must
     * hold at least one entry, because buildSlider reads element 0.
     */
    private List tables = null;

    /**
     * Vertical anchors: enterY is measured from the bottom for the join section, while createY is
     * subtracted from the content height for the create section.
     */
    int enterY = 170;
    int createY = 260;
    /**
     * Index of the template shown by the slider and sent by the create button; the slider keeps it
     * within 0 to tableCount - 1.
     */
    private int selectedIndex = 0;
    private int tableCount = 0;
    private Image errorBackground;
    private TextLabel errorLabel;

    public PrivateTablePopup(Skin skin, List tables) {
        super(skin);
        this.tables = tables;
        // Cached once here; the slider placement divides by tableCount - 1.
        this.tableCount = tables.size();
        // buildBackground must come first, because it sets the content size that every later step
        // reads.
        buildBackground();
        buildCloseButton();
        buildHeader();
        buildDimOverlay();
        buildInputSection();
        buildEnterButton();
        buildJoinPreviousButton();
        buildErrorMessage();
        buildDivider();
        buildCreateButton();
        buildSlider();
    }

    /**
     * This method build the background of the popup.
     */
    private void buildBackground(){
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(667.92004f,409.2f);
        this.content.addActor(popupBackground);
        this.sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
    }

    /**
     * Build the dim overlay behind the input section.
     */
    private void buildDimOverlay(){
        Image shadedArea = new Image(skin.getDrawable("whiteimg"));

        // Half-transparent black; touches pass through it, and because it is added before the
        // input section it is drawn beneath the field and buttons.
        shadedArea.setColor(0, 0, 0, 0.5f);
        shadedArea.setTouchable(Touchable.disabled);
        shadedArea.setSize(647.68f, enterY);
        // The overlay is enterY tall and starts at y = 145, so it covers 145 to 315.
        shadedArea.setPosition(10f, 145f);

        this.content.addActor(shadedArea);
    }

    /**
     * This method build "create" button position.
     */
    private void buildCreateButton(){
        LocalizedButton createBtn = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        createBtn.setSize(127.380005f, 59.4f);
        createBtn.setFontSize(50);
        createBtn.setText("@###privatetable_create");
        // x = 667.92 - 127.38 - 31.845 = 508.695; y = 409.2 - 260 - 59.4 - 70 = 19.8.
        createBtn.setPosition(content.getWidth() - createBtn.getWidth()-(createBtn.getWidth()/4), content.getHeight()-createY - createBtn.getHeight() -70);
        createBtn.addListener(buttonListener);
        createBtn.setName("private_table_create");
        this.content.addActor(createBtn);
    }

    /**
     * This method build the separator line between the enter button and create button .
     */
    private void buildDivider(){
        Image line = new Image(skin.getDrawable("private_table_divider_line"));
        line.setSize(644.16003f, 5.94f);
        // Centred, 5 px below content height minus createY: 409.2 - 260 - 5 = 144.2.
        line.setPosition((content.getWidth()-line.getWidth())/2, content.getHeight()-createY-5);
        this.content.addActor(line);

        TextLabel orLbl = new TextLabel();
        orLbl.setText("@###or_text");
        // The "or" label is centred at the divider's height so it sits on the line.
        orLbl.setPosition((content.getWidth()-orLbl.getWidth())/2,line.getY());
        this.content.addActor(orLbl);
    }

    /**
     * This method build the enter button for the joining the table.
     */
    private void buildEnterButton(){
        LocalizedButton enterBtn = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        enterBtn.setSize(127.380005f, 59.4f);
        enterBtn.setFontSize(50);
        enterBtn.setText("@###private_table_Enter");
        // Same x as the create button; y = 170 + 29.7 = 199.7.
        enterBtn.setPosition(content.getWidth() - enterBtn.getWidth()-(enterBtn.getWidth()/4), enterY+enterBtn.getHeight()/2);
        enterBtn.setName("private_table_enter");
        enterBtn.addListener(buttonListener);
        this.content.addActor(enterBtn);
    }

    /**
     * This method build the error message for the showing the error message on the table creation and joining.
     */
    private void buildErrorMessage(){
        errorBackground = new Image(skin.getDrawable("private_table_error_bg"));
        errorBackground.setSize(242.88f, 30.36f);
        // x = (667.92 - 242.88) / 2 = 212.52; y = 170 - 15.18 + 10 = 164.82.
        errorBackground.setPosition((content.getWidth()-errorBackground.getWidth())/2, enterY-errorBackground.getHeight()/2 + 10f);
        this.content.addActor(errorBackground);

        errorLabel = new TextLabel();
        errorLabel.setText("@###validcode");
        errorLabel.setPosition((content.getWidth()-errorLabel.getWidth())/2,errorBackground.getY()+errorBackground.getHeight()-errorLabel.getHeight()-10);
        this.content.addActor(errorLabel);
        // The strip starts hidden; showError reveals it.
        setErrorVisible(false);
    }

    /**
     *  This method build the join button for the join previous private table, so that
     *  user doesn't need to type the code again and again for join the table.
     */
    private void buildJoinPreviousButton(){
        // Drawables are looked up with GameHelper.languageSuffix appended, so the button image
        // changes with that suffix.
        LocalizedButton joinBtn = new LocalizedButton(
            skin.getDrawable("private_table_join_the_last_button" + GameHelper.languageSuffix),
            skin.getDrawable("private_table_join_the_last_button_sel" + GameHelper.languageSuffix)
            , null);

        joinBtn.setSize(180.18001f, 50.160004f);
        joinBtn.setText("@###join_previous_table");
        // x = 667.92 - 180.18 - 10 = 477.74; y = 170 - 25.08 + 10 = 154.92.
        joinBtn.setPosition(content.getWidth()-joinBtn.getWidth()-10f, enterY-joinBtn.getHeight()/2 + 10f);
        joinBtn.setName("private_table_previous");
        joinBtn.addListener(buttonListener);
        this.content.addActor(joinBtn);
    }

    /**
     * This Button Listener have the handler for the button of the popup.
     */
    ClickListener buttonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Branches on the names given to the enter, previous and create buttons; any other
            // name does nothing.
            String name = event.getTarget().getName();


            if(name.equals("private_table_enter")){
                clearFocus();
                GameHelper.playSound("button_click");
                // Surrounding whitespace is trimmed; an empty code is still dispatched.
                String code = codeField.getText().trim();

                GlobalData.getInstance().getCurrentController().dispatchAction("private_table_enter",code);
            } else if(name.equals("private_table_previous")){
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("private_table_previous", null);
            } else if(name.equals("private_table_create")){
                clearFocus();
                GameHelper.playSound("button_click");
                // Sends the template id of the table currently chosen on the slider.
                int templateId  = ((TemplateDetailResponse)tables.get(selectedIndex)).getTemplateID();
                GlobalData.getInstance().getCurrentController().dispatchAction("private_table_create",templateId);
            }
        }
    };

    private void buildSlider(){
        Image bar = new Image(skin.getDrawable("private_table_slider"));
        bar.setSize(257.40002f, 29.7f);
        // Bar x = (667.92 - 257.4) / 2 = 205.26; y = 409.2 - 260 - 29.7 - 90 = 29.5.
        bar.setPosition((content.getWidth()-bar.getWidth())/2, content.getHeight()-createY-bar.getHeight()-90);
        this.content.addActor(bar);

        final LocalizedButton minus = GameHelper.createCustomButton("private_table_minus","private_table_minus_hilight", skin);
        minus.setSize(43.56f, 43.56f);
        minus.setPosition(bar.getX(), bar.getY() - 7f);
        this.content.addActor(minus);

        final LocalizedButton plus = GameHelper.createCustomButton("private_table_plus", "private_table_plus_hilight", skin);
        plus.setSize(43.56f, 43.56f);
        plus.setPosition(bar.getX()+bar.getWidth()-plus.getWidth(), bar.getY() - 7f);
        this.content.addActor(plus);

        final Image ball = new Image(skin.getDrawable("private_table_slider_thumb"));
        ball.setSize(21.12f, 38.940002f);
        // The starting thumb x equals the left end used by the click handlers, which matches
        // selectedIndex 0.
        ball.setPosition(minus.getX()+ball.getWidth()+25f, minus.getY()+3f);
        this.content.addActor(ball);

        final Image toolTip = new Image(skin.getDrawable("private_table_slider_tooltip"));
        toolTip.setSize(81.18f, 40.920002f);
        // The tooltip sits on top of the thumb, shifted left by half its width plus 10.
        toolTip.setPosition(ball.getX()-toolTip.getWidth()/2 + 10f, ball.getY()+ball.getHeight());
        this.content.addActor(toolTip);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("e7c919"));
        // Shows the ante of the first template as text, matching the initial index.
        final Label tableLabel = new Label(((TemplateDetailResponse)tables.get(0)).getAnte()+"", labelStyle);
        // The label's own width is used as its offset inside the tooltip.
        tableLabel.setPosition(toolTip.getX()+tableLabel.getWidth()-2, toolTip.getY()+15f-2);
        this.content.addActor(tableLabel);

        minus.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Clamped at 0; the thumb and label are still placed again when already at the
                // left end.
                if(selectedIndex > 0)
                selectedIndex--;

                float left = minus.getX()+ball.getWidth()+25f;
                // Linear placement between left and plus.x - 25: with the bar above, left = 205.26
                // + 21.12 + 25 = 251.38 and the right end is 394.1, so with 5 tables index 2 gives
                // 251.38 + 142.72 * 2 / 4 = 322.74. The tableCount > 1 test avoids dividing by
                // zero.
                ball.setPosition(tableCount > 1 ? left + (plus.getX()-25f-left)*selectedIndex/(tableCount-1) : left, minus.getY()+3f);
                // The tooltip and ante label are moved after the thumb so they stay above it.
                toolTip.setPosition(ball.getX()-toolTip.getWidth()/2 + 10f, ball.getY()+ball.getHeight());
                tableLabel.setText(((TemplateDetailResponse)tables.get(selectedIndex)).getAnte()+"");
                tableLabel.setPosition(toolTip.getX()+tableLabel.getWidth()-2, toolTip.getY()+15f-2);

            }
        });

        plus.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");

                // With one table nothing moves; otherwise the index is clamped at tableCount - 1
                // before the same placement as the minus button.
                if(tables.size() > 1){
                    if(selectedIndex < tableCount-1){
                        selectedIndex++;
                    }

                    float left = minus.getX()+ball.getWidth()+25f;
                    ball.setPosition(tableCount > 1 ? left + (plus.getX()-25f-left)*selectedIndex/(tableCount-1) : left, plus.getY()+3);
                    toolTip.setPosition(ball.getX()-toolTip.getWidth()/2 + 10f, ball.getY()+ball.getHeight());
                    tableLabel.setText(((TemplateDetailResponse)tables.get(selectedIndex)).getAnte()+"");
                    tableLabel.setPosition(toolTip.getX()+tableLabel.getWidth()-2, toolTip.getY()+15f-2);
                }
            }
        });
    }

    /**
     * This method build the input section of the popup .
     * Here we write or display player choosed data to join in the private table.
     * after typing the the code here you can join the table.
     */
    private void buildInputSection() {
        TextLabel lblIntro = new TextLabel();
        lblIntro.setText("@###join_table");
        lblIntro.setPosition(this.content.getX() + lblIntro.getWidth(), this.content.getHeight()-enterY);
        this.content.addActor(lblIntro);

        TextLabel lblIntroCreate = new TextLabel();
        lblIntroCreate.setText("@###create_private_table");
        lblIntroCreate.setPosition(this.content.getX() + lblIntroCreate.getWidth()+30f, this.content.getHeight()-createY - lblIntroCreate.getHeight() - lblIntroCreate.getHeight()/2-12f);
        this.content.addActor(lblIntroCreate);

        TextLabel lblBootCreate = new TextLabel();
        lblBootCreate.setText("@###privatetable_boot");
        lblBootCreate.setPosition(this.content.getX() + lblIntroCreate.getWidth()+15f, this.content.getHeight()-createY - lblIntroCreate.getHeight() -100);
        this.content.addActor(lblBootCreate);

        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.background = skin.getDrawable("enter_code_bg_big");
        textFieldStyle.disabledFontColor = Color.BLACK;
        textFieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.cursor = skin.getDrawable("input_cursor");
        textFieldStyle.selection = skin.getDrawable("input_cursor");

        this.codeField = new TextField("",textFieldStyle);
        // Codes are capped at 10 characters and shown centred; the field starts empty.
        codeField.setMaxLength(10);
        codeField.setSelection(0,0);
        codeField.setAlignment(Align.center);

        codeField.setSize(233.6f,43.2f);
        // x = (667.92 - 233.6) / 2 = 217.16; y = 170 + 21.6 + 25 = 216.6.
        codeField.setPosition((content.getWidth() - codeField.getWidth()) / 2, enterY+codeField.getHeight()/2+25f);

        this.content.addActor(codeField);

        TextLabel lblEnterCode = new TextLabel();
        lblEnterCode.setText("@###private_entercode");
        // Centred, 15 px above the top of the code field.
        lblEnterCode.setPosition((this.content.getWidth() - lblEnterCode.getWidth())/2, codeField.getY()+codeField.getHeight()+15);
        this.content.addActor(lblEnterCode);


    }

    /**
     * This method build the close button in the top right corner of the popup .
     */
    private void buildCloseButton(){
        Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(55,55);
        // The button overhangs the corner: x = 667.92 - 49.5 = 618.42, so the 55 px button reaches
        // 5.5 px past the right edge.
        closeButton.setPosition(content.getWidth()-closeButton.getWidth()*0.9f, content.getHeight() - closeButton.getHeight()*0.8f);
        closeButton.setName("buttonClose");
        this.content.addActor(closeButton);
        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
    }

    /**
     * Build the header of the popup .
     */
    private void buildHeader(){
        TextLabel lblHeader = new TextLabel();
        lblHeader.setText("@###private_table_play");
        // Centred; y is content height minus 4.5 label heights plus 7.
        lblHeader.setPosition((content.getWidth()-lblHeader.getWidth())/2, content.getHeight()-lblHeader.getHeight()*4.5f+7);
        lblHeader.setName("popup_header");
        this.content.addActor(lblHeader);
    }

    private void clearFocus(){
    }

    /**
     * I create here this method to handle the visibility of the error messageform .
     * @param isvisible : show the messages.
     */
    private void setErrorVisible(boolean isvisible){
        // The on-screen keyboard is hidden on every call, both when showing and when hiding the
        // error.
        Gdx.input.setOnscreenKeyboardVisible(false);
        // Both error actors are assigned together in buildErrorMessage, so checking one covers
        // both.
        if(errorBackground != null){
            errorBackground.setVisible(isvisible);
            errorLabel.setVisible(isvisible);
        }
    }

    /**
     * I use this to show the error while clicking on the join or create button in the popup .
     * @param message
     */
    public void showError(String message){
        setErrorVisible(true);
        // The message is prefixed with the same "@###" marker the other texts here use, so callers
        // pass the bare name.
        errorLabel.setText("@###"+message);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Polled each frame, so close() runs on every frame that the back key stays down.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            close();
        }
    }

    /**
     * I write this method to close the popup and clear the typed code of the popup .
     */
    @Override
    public void close(){
        super.close();
        // Hides the error strip and empties the code field, so the next opening shows no old error
        // or typed code.
        setErrorVisible(false);
        codeField.setText("");
    }
}
