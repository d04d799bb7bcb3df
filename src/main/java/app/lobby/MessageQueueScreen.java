/*
 * Base screen that queues timed events while paused and replays them on resume. When the state is
 * not PAUSED, postMessage posts the event to the render thread with Gdx.app.postRunnable, where
 * the subclass's handleMessage runs it. When paused, it stores the event in pendingMessages, and
 * resume sets RESUMED and dispatches the queue in arrival order. Clicks from the shared
 * clickListener reach onButtonClicked unless the button is disabled.
 */
package app.lobby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import analytics2.GameState;
import app.messaging2.TimedEvent;

public abstract class MessageQueueScreen extends app.messaging2.BaseScreen {
	protected Stage stage;
	protected boolean active;

	public enum ScreenState{
		PAUSED,
		RESUMED
	}

	/**
	 * Starts as null, so until the first pause, messages are dispatched at once.
	 */
	ScreenState state;

	InputListener clickListener = new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // Every actor given this listener must be a Button, because of this cast.
            if(((Button)event.getListenerActor()).isDisabled() == true) return;
            onButtonClicked(event, x, y);
        }
    };

    public MessageQueueScreen(TeenPattiGame gdxGame) {
		super(gdxGame);
		GameState.logDebug("Screen launching--->>"+getClass().getSimpleName());
	}

	public Stage getStage() {
		return stage;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	// Popups shown over the current screen; the table screen gives its own layer.
	public Group getPopupLayer() {
		return stage.getRoot();
	}
	
	public ScreenState getState() {
		return state;
	}

	public abstract void handleMessage(TimedEvent message);

    private void dispatchMessage(final TimedEvent message){
    	Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				handleMessage(message);
			}
		});
    }

    ArrayList<TimedEvent> pendingMessages = new ArrayList<TimedEvent>();

	public void clearPendingMessages(){
		pendingMessages.clear();
	}

	/**
	 * A null tag is dropped. A COMPLETED tag while paused discards everything queued so far and
	 * calls onMessagesFlushed, then is queued itself.
	 */
	public void postMessage(String tag, Object payload){
		if(tag == null) return;
		if(getState() == ScreenState.PAUSED){
			if(tag.equals("COMPLETED")){
				clearPendingMessages();
				onMessagesFlushed();
			}
			TimedEvent message = new TimedEvent(tag, payload, false, System.currentTimeMillis());
			pendingMessages.add(message);
		}else{
			if(tag.equals("COMPLETED")){
			}
			TimedEvent message = new TimedEvent(tag, payload, true, System.currentTimeMillis());
			dispatchMessage(message);
		}
	}

	// Called when a COMPLETED message arrives while paused
	public void onMessagesFlushed(){

	}

	@Override
	public void dispose() {
		super.dispose();
		clearPendingMessages();
	}

	public void setState(ScreenState state) {
		this.state = state;
	}

    // Defined to overriden by subclasses
    public void onButtonClicked(InputEvent event, float x, float y){

    }

	public void flushPendingMessages(){

		for(int i=0;i<pendingMessages.size();i++){
			TimedEvent message = pendingMessages.get(i);
			// Order becomes the time the message waited; queued at 1000 ms and flushed at 1250 ms
			// gives 250.
			message.setOrder(System.currentTimeMillis() - message.getTimestamp());
			dispatchMessage(message);
		}

		clearPendingMessages();
	}

	@Override
	public void pause() {
		setState(ScreenState.PAUSED);
	}

	@Override
	public void resume() {
		setState(ScreenState.RESUMED);
		flushPendingMessages();
	}

}
