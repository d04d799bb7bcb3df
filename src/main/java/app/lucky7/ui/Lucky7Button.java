/*
 * Draws one bet button as a scene2d group: three stacked state groups (normal, selected, disabled)
 * with one shown at a time, a fully transparent hit image on top, and a BetChip showing the amount
 * bet. A click on the hit image sends that image's name to BetButtonPanel.onButtonSelected, except
 * while the button is in state 2. After a round, showResult lays a darkening patch over the
 * button, and showWinAnimation plays a spinner and a pulsing text, then calls the panel's
 * restoreBets through chained tween callbacks. Every tween runs on the tween manager held by
 * GameState.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameState;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.TextLabel;

public class Lucky7Button extends Group{

    /**
     * The three state groups all sit at the origin with the same size. Only normalGroup starts
     * visible, whatever state the constructor receives, until setState switches them.
     */
    private Group normalGroup  = null;
    private Group selectedGroup = null;
    private Group disabledGroup = null;

    private Image normalImage = null;
    private Image disabledImage = null;
    private Image clickImage = null;
    /**
     * Holds only the patch from the latest showResult call, so that applyStateAndClear can remove
     * it.
     */
    private Image blackPatch = null;

    private BetChip bidButton = null;
    private Skin skin;
    private int index;
    /**
     * Set by the constructor and by setState. clickListener reads it and ignores clicks while it
     * is 2.
     */
    private int state;
    private long tableId;
    BetButtonPanel callback;

    public Lucky7Button(Skin skin, int index , int state, BetButtonPanel callback,long tableId){
        this.skin = skin;
        this.index = index;
        this.state = state;
        this.callback = callback;
        this.tableId = tableId;
        // The order matters. The state groups are added before clickImage, so clickImage is drawn
        // over them and is hit first. addBidButton runs last because it reads normalImage's width,
        // which addNormalGroup sets, and this puts the chip on top.
        setSize(161f , 173f);
        addNormalGroup();
        addSelectedGroup();
        addDisabledGroup();
        addClickImage();
        addBidButton();
    }

    private void addBidButton(){
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontNumber.getFont(), Color.WHITE);
        String tag = "biddingBtn" + index;
        bidButton = new BetChip(skin,"lucky7_win","chip_icon",20 , 20,tableId,style,true,false,9999,tag);
        // Centres the chip on the button, then shifts it 14 right. For example, a chip 40 wide
        // gives 46.53 - 20 + 14 = 40.53 for x; y is fixed at 15.
        bidButton.setPosition(normalImage.getWidth()/2 - bidButton.getTotalWidth()/2 +(20-6) , 15);
        // The chip takes no input, so presses over it fall through to clickImage underneath.
        bidButton.setTouchable(Touchable.disabled);
        addActor(bidButton);
    }

    private void addClickImage() {
        clickImage = new Image(skin.getDrawable("lucky7_button_disabled"));
        // Uses the same size as the state images, so the hit area covers them exactly.
        clickImage.setSize(93.060005f, 109.560005f);
        clickImage.setPosition(0f, 0f);
        addActor(clickImage);
        // This name, for example "lucky7_btn_1", is the value clickListener passes to
        // onButtonSelected.
        clickImage.setName("lucky7_btn_" + index);

        clickImage.addListener(clickListener);
        // Fully transparent colour hides the image, but it stays touchable, so it still receives
        // clicks.
        clickImage.setColor(0,0,0,0);
    }

    private void addNormalGroup(){
        normalGroup = new Group();
        normalImage = new Image(skin.getDrawable("lucky7_button"));
        normalImage.setSize(93.060005f, 109.560005f);
        normalImage.setTouchable(Touchable.disabled);
        normalGroup.addActor(normalImage);
        normalGroup.setSize(normalImage.getWidth(), normalImage.getHeight());
        normalGroup.setPosition(0 , 0);
        addActor(normalGroup);
        // createLabel centres the label using the group's width and height, so the group's size
        // must be set before this call.
        TextLabel label = createLabel(normalGroup, 1, 1.3f);
        normalGroup.addActor(label);
        normalGroup.setTouchable(Touchable.disabled);
    }

    private void addDisabledGroup(){
        disabledGroup = new Group();
        disabledImage = new Image(skin.getDrawable("lucky7_button_disabled"));
        disabledImage.setSize(93.060005f, 109.560005f);
        disabledImage.setTouchable(Touchable.disabled);
        disabledGroup.addActor(disabledImage);
        disabledGroup.setSize(disabledImage.getWidth(), disabledImage.getHeight());
        disabledGroup.setPosition(0 , 0);
        addActor(disabledGroup);
        TextLabel label = createLabel(disabledGroup, 0, 1.1f);
        disabledGroup.addActor(label);
        disabledGroup.setVisible(false);
        disabledGroup.setTouchable(Touchable.disabled);
    }

    private void addSelectedGroup(){
        selectedGroup = new Group();
        Image image = new Image(skin.getDrawable("lucky7_button_sel"));
        image.setSize(93.060005f, 109.560005f);
        image.setTouchable(Touchable.disabled);
        selectedGroup.addActor(image);
        selectedGroup.setSize(image.getWidth(), image.getHeight());
        selectedGroup.setPosition(0 , 0);
        addActor(selectedGroup);
        TextLabel label = createLabel(selectedGroup, 2, 1.1f);
        selectedGroup.addActor(label);
        selectedGroup.setVisible(false);
        selectedGroup.setTouchable(Touchable.disabled);
    }

    // index: 0 under 7, 1 lucky 7, 2 over 7; state: 0 disabled, 1 normal, otherwise selected
    private String getButtonName(int index , int state){
        // An index outside 0 to 2 matches no case and returns the empty name.
        String buttonName = "";
        switch (index){
            case 0:
                if(state == 0)
                    buttonName = "lucky7_under7_disabled";
                else if(state == 1)
                    buttonName = "lucky7_under7_normal";
                else
                    buttonName = "lucky7_under7_sel";
                break;
            case 1:
                if(state == 0)
                    buttonName = "lucky7_disabled";
                else if(state == 1)
                    buttonName = "lucky7_normal";
                else
                    buttonName = "lucky7_sel";
                break;
            case 2:
                if(state == 0)
                    buttonName = "lucky7_over7_disabled";
                else if(state == 1)
                    buttonName = "lucky7_over7_normal";
                else
                    buttonName = "lucky7_over7_sel";
                break;
        }
        return buttonName;
    }

    private TextLabel createLabel(Group group, int buttonState,float scale){
        TextLabel numberLabel = new TextLabel();
        // The label shows the name from getButtonName behind the same "@###" prefix that
        // TooltipPopup gives its text labels.
        numberLabel.setText("@###" + getButtonName(index,buttonState));
        // The middle button lowers the scale by 1.4, which lifts its label. For example, the
        // normal state gives 1.3 - 1.4 = -0.1, so y = h/2 + 0.1 × label height. Index 0 keeps 1.3,
        // so a label 20 high on a 109.56 group sits at 54.78 - 26 = 28.78.
        if(index == 1){
            scale = scale - 1.4f;
        }
        numberLabel.setPosition(group.getWidth()/2 - numberLabel.getWidth()/2, group.getHeight()/2 - numberLabel.getHeight() * scale);
        numberLabel.setTouchable(Touchable.disabled);
        return numberLabel;
    }

    private void showDisabledState(){
        normalGroup.setVisible(false);
        selectedGroup.setVisible(false);
        disabledGroup.setVisible(true);
    }

    private void showNormalState(){
        normalGroup.setVisible(true);
        selectedGroup.setVisible(false);
        disabledGroup.setVisible(false);
    }

    private void showSelectedState(){
        normalGroup.setVisible(false);
        selectedGroup.setVisible(true);
        disabledGroup.setVisible(false);
    }

    /**
     * Passing true detaches clickListener from clickImage, and passing false attaches it. Clicks
     * reach the panel only while it is attached.
     */
    public void setClickEnabled(boolean enabled){
        if(enabled){
            clickImage.removeListener(clickListener);
        }else{
            clickImage.addListener(clickListener);
        }
    }

    public void applyStateAndClear(int state){
        setState(state);
        // Removes only the most recent overlay made by showResult.
        if(blackPatch != null)blackPatch.remove();
    }

    public void setState(int state){
        this.state = state;
        // Any value other than 0, 1 or 2 is still stored in state but leaves the visible group
        // unchanged.
        switch (state){
            case 1:
                showNormalState();
                break;
            case 2:
                showSelectedState();
                break;
            case 0:
                showDisabledState();
                break;
        }
    }

    public void showResult(boolean result){
        // Each call builds a new overlay the size of the button. It starts fully transparent and
        // is then tweened up.
        blackPatch = new Image(skin.getDrawable("lucky7_buttonBlackPatch"));
        blackPatch.setSize(93.060005f, 109.560005f);
        addActor(blackPatch);
        blackPatch.setTouchable(Touchable.disabled);
        blackPatch.setColor(0,0,0,0);

        // A win tweens the patch with type 5 to 0.4 over 0.4 s. A loss tweens it to 0.6 over only
        // 0.1 s and plays the loser sound.
        if(result){
            Tween.to(blackPatch,5,0.4f).target(0.4f).start(GameState.getInstance().getTweenManager());
        }else{
            Tween.to(blackPatch,5,0.1f).target(0.6f).start(GameState.getInstance().getTweenManager());
            GameHelper.playSound("lucky7_looser");
        }
    }

    public void showWinAnimation(final boolean result){
        // Only a winning result animates; false does nothing at all.
        if(result){
            GameHelper.playSound("lucky7_winner");
            showSelectedState();
            Image diceRoller = new Image(skin.getDrawable("lucky7_winnerSpin"));
            diceRoller.setSize(133.98001f , 136.62001f);
            addActor(diceRoller);
            // The spinner starts at scale 0 and pivots near its own centre. It is offset by (-20,
            // -18) so the larger image lies over the 93 × 110 button.
            diceRoller.setOrigin(67 , 67);
            diceRoller.setPosition(-20, -18);
            diceRoller.setScale(0);
            diceRoller.setTouchable(Touchable.disabled);
            // The three tweens run in parallel with their own delays: 0–0.5 s to (1, 1), 0.5–2.4 s
            // to -360, then 1.4–2.4 s back to (0, 0). The timeline therefore completes at 2.4 s.
            Timeline spinSequence = Timeline.createParallel();
            spinSequence.beginParallel();
            spinSequence.push(Tween.to(diceRoller,3,0.5f).target(1.0f, 1.0f));
            spinSequence.push(Tween.to(diceRoller,4,1.9f).delay(0.5f).target(-360));
            spinSequence.push(Tween.to(diceRoller,5,1f).delay(1.4f).target(0.0f, 0.0f));
            // On completion, WinSpinFinishListener receives this button and the result flag, which
            // leads to a delayed, conditional restoreBets.
            spinSequence.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new WinSpinFinishListener(this, result)).start(GameState.getInstance().getTweenManager());

            Image winText = new Image(skin.getDrawable("lucky7_winnerText"));
            winText.setSize(96.36f,52.800003f);
            addActor(winText);
            winText.setPosition(0 ,25);
            winText.setOrigin(45 , 26);
            winText.setScale(0);
            winText.setTouchable(Touchable.disabled);
            // The text grows in over 0.5 s, pulses three times between 1.05 and 1.0 in 0.2 s
            // steps, and shrinks out over 0.5 s, finishing after 2.0 s.
            Timeline textSequence = Timeline.createSequence();
            textSequence.beginSequence();
            textSequence.push(Tween.to(winText,3,0.5f).target(1.0f, 1.0f));
            textSequence.push(Tween.to(winText,3,0.2f).target(1.05f, 1.05f));
            textSequence.push(Tween.to(winText,3,0.2f).target(1.0f, 1.0f));
            textSequence.push(Tween.to(winText,3,0.2f).target(1.05f, 1.05f));
            textSequence.push(Tween.to(winText,3,0.2f).target(1.0f, 1.0f));
            textSequence.push(Tween.to(winText,3,0.2f).target(1.05f, 1.05f));
            textSequence.push(Tween.to(winText,3,0.5f).target(0.0f, 0.0f));
            textSequence.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> event) {
                    // The empty image only serves as a target, so this tween works as a 0.2 s
                    // timer. restoreBets therefore runs about 2.2 s after the animation starts.
                    Image dumyImage = new Image();
                    Tween.to(dumyImage,2,0.2f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> event) {
                            callback.restoreBets();
                        }
                    }).start(GameState.getInstance().getTweenManager());
                }
            }).start(GameState.getInstance().getTweenManager());
        }
    }

    InputListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // A button already in state 2 ignores further clicks.
            if(state == 2){
                return;
            }
            // The target is clickImage, so the name is the "lucky7_btn_" + index set in
            // addClickImage.
            String name = event.getTarget().getName();
            callback.onButtonSelected(name);
        }
    };

    /**
     * After the amount changes, the chip's total width can change, so it is re-centred with the
     * same formula as addBidButton. Nothing happens if the chip was never created.
     */
    public void updateBidButton(long amount , boolean isAnimated){
        if(bidButton != null) {
            bidButton.setAmount(amount, isAnimated);
            bidButton.setPosition(normalImage.getWidth() / 2 - bidButton.getTotalWidth() / 2 + (20-6), 15);
        }
    }
}
