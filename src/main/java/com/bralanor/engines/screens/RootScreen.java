package com.bralanor.engines.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bralanor.engines.common.GameScreen;
import com.bralanor.engines.common.ScreenEvent;
import com.bralanor.engines.utils.GamePlayUtils;

import java.util.ArrayList;

/**
 * Base screen that queues up events while it is paused
 */
public abstract class RootScreen extends GameScreen<ScreenHolder> {


	/**
	 * Finite states for the screen
	 */
	public enum ScreenStates { PAUSED,RESUMED};

	protected com.badlogic.gdx.scenes.scene2d.g  rootGroup;

	/**
	 * Starts null until onPause or onResume runs; null counts as not paused, so events dispatched
	 * before then are posted at once.
	 */
	ScreenStates screenState;

	public com.badlogic.gdx.scenes.scene2d.g getRootGroup() {
		return rootGroup;
	}

	/**
	 * Forwards clicks to handleInputEvent unless the clicked actor reports I()
	 */
	com.badlogic.gdx.scenes.scene2d.f inputListener = new com.badlogic.gdx.scenes.scene2d.utils.d() {

		public void b(InputEvent event, float x, float y) {
			super.b(event, x, y);
			if((((com.badlogic.gdx.scenes.scene2d.ui.a)event.d()).I())) {
				return;
			} else {
				handleInputEvent(event, x, y);
			}
		};

	};

	/**
	 * Queues up the events posted while the screen is paused.
	 * These events are sent to handleEvent in the order received
	 * when the screen resumes
	 */
	ArrayList<ScreenEvent> pendingEvents=new ArrayList<ScreenEvent>();

	public RootScreen(ScreenHolder   holder) {
		super(holder);
		GamePlayUtils.logDebug("Screen launching--->>"+getClass().getSimpleName());
	}

	public ScreenStates getScreenState() {
		return screenState;
	}

	public void setScreenState(ScreenStates screenState) {
		this.screenState = screenState;
	}

	@Override
	public void onPause() {
		setScreenState(ScreenStates.PAUSED);
	}

	@Override
	public void onResume() {
		// The state becomes RESUMED before the flush, so events dispatched from now on are posted
		// directly instead of being queued.
		setScreenState(ScreenStates.RESUMED);
		flushPendingEvents();//Process events posted while screen was paused
	}

	@Override
	public void onDispose() {
		super.onDispose();
		// Events still queued at dispose are dropped and never reach handleEvent.
		clearPendingEvents();
	}

	/**
	 * Posts the events that need to be processed in screen
	 * @param string :name of event
	 * @param params : info associated with the event
	 */
	public void dispatchEvent(String string,Object params) {
		// A null event name is dropped silently and is never queued.
		if(string==null)return;

		if(getScreenState()==ScreenStates.PAUSED) {

			// A COMPLETED event while paused discards everything queued before it and is then
			// queued itself, so after resume it is the only event delivered.
			if(string.equals("COMPLETED")) {
				clearPendingEvents();//Completed event takes priority over pending events
				onCompleted();
			}
			//the flag is false for queued events
			final ScreenEvent screenEvent=new ScreenEvent(string, params,false,System.currentTimeMillis());
			pendingEvents.add(screenEvent);
		}
		else {
			string.equals("COMPLETED");
			final ScreenEvent screenEvent=new ScreenEvent(string, params,true,System.currentTimeMillis());
			// Not delivered synchronously: handleEvent runs on a later render-thread pass, after
			// this method has returned.
			postEvent(screenEvent);
		}
	}

	/**
	 * Posts the event to the handleEvent method on the render thread.
	 * @param screenEvent
	 */
	private void postEvent(final ScreenEvent screenEvent) {
		// libGDX runs posted runnables in the order they were posted, which keeps handleEvent
		// calls in dispatch order.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				handleEvent(screenEvent);
			}
		});

	}

	/**
	 * Sends the pending events to the process event
	 * queue in order that they were received
	 */
	public void flushPendingEvents() {
		for (int i = 0; i < pendingEvents.size(); i++) {
			/*
			 * Find the difference between current time and last recorded time and notify after that time
			 */
			ScreenEvent screenEvent=pendingEvents.get(i);
			// The delay is the time the event spent in the queue, e.g. queued at 10,000 ms and
			// flushed at 12,500 ms gives 2,500.
			screenEvent.setDelay(System.currentTimeMillis()-screenEvent.getTimestamp());
			postEvent(screenEvent);
		}
		// Cleared once after the loop, not per item, so the indices stay valid while iterating.
		clearPendingEvents();
	}

	/**
	 * clears the event queue and
	 * doesn't process any events
	 */
	public void clearPendingEvents() {
		pendingEvents.clear();
	}

	/**
	 * Can be overridden to clear UI and all
	 * the previous task on completed event
	 */
	public void onCompleted() {
	}

	/**
	 * Handle a click on the screen
	 * @param event : input event
	 * @param x: position on the screen
	 * @param y: position on the screen
	 */
	public void handleInputEvent(InputEvent event, float x, float y) {
	}

	/**
	 * Method to update events in the queue
	 * @param screenEvent
	 */
	public abstract void handleEvent(ScreenEvent screenEvent);
}
