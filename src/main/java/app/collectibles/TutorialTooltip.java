/*
 * Draws a step-by-step tutorial overlay: a half-transparent black backdrop plus, for each step, a
 * container holding a tooltip box, an optional pointer, the message and an optional Next button.
 * show builds the container for a step from a position code, which picks the pointer's rotation
 * and where the box sits relative to the pointer. Clicking Next or the backdrop calls advance,
 * which hides the current container, raises stepCount and asks CollectiblesScreen.configureTip for
 * the next step. Whether the steps stop at 2 depends on the collectibles progress read once from
 * GlobalData in the constructor.
 */
package app.collectibles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.CollectibleDetail;
import app.message.GetCollectiblesRes;
import app.messaging2.TintableGroup;

public class TutorialTooltip extends TintableGroup {
	public Group container;
	Image tooltipBox,pointer;
	Label messageLabel;
	private final String className = this.getClass().getSimpleName();
	private Skin skin;
	private CollectiblesScreen controller;
	/**
	 * stepCount counts advances starting from zero. position holds the code last passed to show
	 * and decides what a backdrop click does.
	 */
	private int stepCount,position;
	private GetCollectiblesRes session;
	private CollectibleDetail progress;
	Image backdrop;
	public TutorialTooltip(Skin skin, CollectiblesScreen controller){
		this.skin = skin;
		this.controller = controller;
		session = GlobalData.getInstance().getCollectibles();
		if (session != null) {
			progress = session.getCtsList();
		}
		buildBackdrop();
	}
	private void buildBackdrop() {
		backdrop = new Image(skin.getDrawable("whiteimg"));
		// The white image is tinted to black at 50% alpha, so it dims everything beneath it. Being
		// touchable, it catches clicks that land outside the tooltip's own actors.
		backdrop.setColor(0, 0, 0, 0.5f);
		backdrop.setSize(844.80005f,475.20f);
		backdrop.setPosition(0, 0);
		backdrop.setVisible(true);
		addActor(backdrop);
		backdrop.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Position 5 ends the tour on a backdrop click without asking the controller for
				// another tip; every other position moves to the next step.
				if (position == 5) {
					container.setVisible(false);
					backdrop.setVisible(false);
				}else {
					advance();
				}
				
			}
			
		});
		
	}
	private void advance(){
		GameHelper.playSound("button_click");
		container.setVisible(false);
		// When progress reports the tutorial as seen, steps stop at 2: at stepCount 2 a click
		// hides everything without calling the controller. On the other path the count always
		// grows, so 2 becomes 3 and configureTip(3, false) still runs.
		if (progress != null && progress.getNujSeen()) {
			if (stepCount < 2) {
				stepCount += 1;
				controller.configureTip(stepCount,false);
				backdrop.setVisible(true);	
			} else {
				container.setVisible(false);
				backdrop.setVisible(false);
			}
		}else {
			stepCount += 1;
			controller.configureTip(stepCount,false);
			backdrop.setVisible(true);
		}
		// On the unseen path, once the count passes 2 the backdrop is hidden again, even though it
		// was just made visible above.
		if (stepCount > 2) {
			backdrop.setVisible(false);
		}
	}
	public void show(int position,Vector2 pointerPosition,String message,Vector2 tooltipBoxSize,boolean isWithButton,boolean isVisible){	
		this.position = position;
		// Each call makes a new container. advance and the backdrop click only touch the latest
		// one, so show must have run before either is triggered.
		container = new Group();
		container.setVisible(true);
		pointer = new Image(skin.getDrawable("fi_tooltip_pointer"));
		pointer.setSize(53.460003f,34.32f);

		float pointerX = pointerPosition.x;
		float pointerY = pointerPosition.y;
		System.out.println(" Tool tip position: " + position);
		// Codes 0 and 1 only move the rotation origin, 3 and 4 turn the pointer 90 degrees, and 2
		// and 5 turn it -90; any other code leaves it unrotated.
		switch(position)
		{
		case 1:
			pointer.setOrigin(0f, pointer.getHeight()/2f);
			break;
		case 0:
			pointer.setOrigin(0, 0);
			break;
		case 3:
			pointer.setRotation(90);
			break;
		case 4:
			pointer.setRotation(90);
			break;
		case 2:
			pointer.setRotation(-90);
			break;
		case 5:
			pointer.setRotation(-90);
			break;
		}
		pointer.setPosition(pointerX, pointerY);

		tooltipBox = new Image(skin.getDrawable("fi_tooltip"));
		tooltipBox.setSize(tooltipBoxSize.x, tooltipBoxSize.y);

		// Codes 2 and 5 share one formula, and 3 and 4 differ only by a 20 px horizontal offset;
		// an unknown code leaves the box at (0,0). For code 2 with the pointer at (400, 300) and a
		// 100 px tall box: x = 400 + 53.46 - 250 = 203.46 and y = 300 - 34.32 - 100 - 5 = 160.68.
		if (position == 0) {
			tooltipBox.setPosition(pointerPosition.x, pointerPosition.y);	
		} else if (position == 1){
			tooltipBox.setPosition(pointer.getX() + pointer.getWidth() -25,
					pointer.getY() - tooltipBox.getHeight()/2 + 20);
		} else if (position == 2){			
			tooltipBox.setPosition(pointer.getX() + pointer.getWidth() -250, 
					pointer.getY() - pointer.getHeight() - tooltipBox.getHeight() - 5 );		
		} else if (position == 3){
			tooltipBox.setPosition(pointer.getX() + pointer.getWidth()/2 - 270, 
					pointer.getY() - pointer.getHeight()/2 + 47);				
		} else if (position == 4){
			tooltipBox.setPosition(pointer.getX() + pointer.getWidth()/2 -250, 
					pointer.getY() - pointer.getHeight()/2 + 47);
		} else if (position == 5){
			tooltipBox.setPosition(pointer.getX() + pointer.getWidth() -250, 
					pointer.getY() - pointer.getHeight() - tooltipBox.getHeight() - 5);				
		}

		messageLabel = new Label(""+message, new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE));
		messageLabel.setSize(tooltipBox.getWidth() - 25f, tooltipBox.getHeight() - 5);
		// With a Next button the text is raised 20 px instead of 5 px, which frees the lower part
		// of the box where the button is placed 35 px below centre.
		if (isWithButton) {
			messageLabel.setPosition(
					tooltipBox.getX() + tooltipBox.getWidth()/2 - messageLabel.getWidth()/2 + 6,
					tooltipBox.getY() + tooltipBox.getHeight()/2 - messageLabel.getHeight()/2 + 20
					);	
		}else {
			messageLabel.setPosition(
					tooltipBox.getX() + tooltipBox.getWidth()/2 - messageLabel.getWidth()/2 + 6,
					tooltipBox.getY() + tooltipBox.getHeight()/2 - messageLabel.getHeight()/2 + 5
					);
		}
		// The names let the label and the Next button be found with Group.findActor.
		messageLabel.setName("NUJInfo");
		messageLabel.setWrap(true);
		messageLabel.setAlignment(Align.center);




		container.addActor(tooltipBox);
		// The pointer is still built and positioned when isVisible is false; it is just not added.
		if(isVisible){
			container.addActor(pointer);
		}	
		container.addActor(messageLabel);

		if(isWithButton){
			Actor btnNext = GameHelper.createCustomButton("collectibles_next-button", "collectibles_next-button-over", skin);
			btnNext.setSize(85.80f,38.940002f);
			btnNext.setName("colNUJNextBtn");
			btnNext.setPosition(
					tooltipBox.getX() + tooltipBox.getWidth()/2 - btnNext.getWidth()/2,
					tooltipBox.getY() + tooltipBox.getHeight()/2 - btnNext.getHeight()/2 - 35
					);

			btnNext.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					advance();			
				}		
			});

			Label btnNextLabel = new Label("Next",
					new Label.LabelStyle(GamePlayScreen.tipPanel.getFont(), Color.WHITE));
			btnNextLabel.setPosition(
					btnNext.getX() + btnNext.getWidth()/2 - btnNextLabel.getWidth()/2,
					btnNext.getY() + btnNext.getHeight()/2 - btnNextLabel.getHeight()/2 + 5
					);
			btnNextLabel.setWrap(true);
			btnNextLabel.setAlignment(Align.center);
			// Not touchable, so presses on the text reach btnNext.
			btnNextLabel.setTouchable(Touchable.disabled);
			container.addActor(btnNext);
			container.addActor(btnNextLabel);

			// re-add the backdrop so it sits above the earlier children
			addActor(backdrop);
		}
		// The container is added after any re-add of the backdrop, so it stays above the backdrop
		// and its Next button receives clicks.
		addActor(container);	
	}
}
