/*
 * Holds shared game-session values in one process-wide object obtained through getInstance: UI
 * objects such as the Stage, Skin, TextureAtlas and TweenManager, the three response messages, and
 * numbers such as score, lives, mode, scene and stage indices and timing values. Every setter
 * stores its argument as given and every getter returns the stored field, so there is no
 * validation or derived state. Until a setter runs, its getter returns the field's initial value.
 */
package app.game;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;


import app.message.MiniGamePlayEnabledRes;
import app.message.MiniGamePlayRes;
import app.message.MiniGameWindowResponse;

public class GameState 
{
    /**
     * The single shared object; it stays null until the first getInstance call creates it.
     */
    private static GameState instance;

	private Stage 					stage = null;
	private Skin 					skin = null;
	/**
	 * Starts at -1, as do score, lastTick, lives and deadline, so each of these getters returns -1
	 * until its setter has been called.
	 */
	private int 					sceneIndex = -1;

	/**
	 * Has no initializer, so getStageIndex returns 0 until setStageIndex is called.
	 */
	private int 					stageIndex;
	private String title = null;
	private int      score = -1;
	private long        lastTick = -1;

	private int      lives = -1;

	private MiniGameWindowResponse        mapData = null;
	private TextureAtlas 			atlas = null;
	private TweenManager 			tweenManager = null;
	private MiniGamePlayEnabledRes        config = null;
	private MiniGamePlayRes        settings = null;

	private boolean         paused = false;
	/**
	 * Starts as an empty string, unlike title, which starts as null.
	 */
	private String        message = "";
	/**
	 * Package-private, so classes in app.game can read or change it directly without going through
	 * setDebug or isDebug.
	 */
	boolean       debug = false;
	private boolean		 soundEnabled = true;
	private int			mode = 0;

	private boolean 		musicEnabled = true;
	private long         elapsedTime = 0;
	private boolean		hidden = false;
	private long deadline = -1;
	private int counter = 0;
	private boolean locked = false;

	/**
	 * Protected rather than private, so subclasses and classes in app.game can still create
	 * objects other than the one getInstance returns.
	 */
	protected GameState()
	{
	}

	public static GameState getInstance()
	{
		// The object is created on the first call and the same one is returned on every later
		// call.
		if(instance == null)
		{
			instance = new GameState();
		}
		return instance;
	}

	public void setElapsedTime(long time)
	{
		elapsedTime = time;
	}

	public void setSoundEnabled(boolean v)
	{
		this.soundEnabled = v;
	}

	public void setTitle(String s)
	{
		title = s;
	}




	public void setDebug(boolean v)
	{
		debug = v;
	}

	public void setDeadline(long d)
	{
		deadline = d;
	}

	public void setPaused(boolean b)
	{
		paused = b;
	}

	public void setMusicEnabled(boolean v)
	{
		musicEnabled = v;
	}

	public void setConfig(MiniGamePlayEnabledRes res)
	{
		config = res;
	}

	public void setSettings(MiniGamePlayRes res)
	{
		settings = res;
	}

	public void setMapData(MiniGameWindowResponse mapData)
	{
		this.mapData = mapData;
	}

	public void setMode(int v)
	{
		mode = v;
	}

	public void setMessage(String s)
	{
		message = s;
	}

	public void setLastTick(long t)
	{
		lastTick = t;
	}


	public void setLives(int s)
	{
		lives = s;
	}


	public void setSkin(Skin s)
	{
		skin = s;
	}


	public void setStage(Stage v)
	{
		stage = v;
	}


	public void setLocked(boolean v)
	{
		locked = v;
	}


	public void setHidden(boolean v)
	{
		hidden = v;
	}

	public void setScore(int v){
		score = v;
	}

	public void setAtlas(TextureAtlas t)
	{
		atlas = t;
	}

	public void setTweenManager(TweenManager v)
	{
		tweenManager = v;
	}


	public int getSceneIndex(){
		return sceneIndex;
	}


	public int getStageIndex(){
		return stageIndex;
	}





	public long getElapsedTime()
	{
		return elapsedTime;
	}

	public String getTitle()
	{
		return title;
	}

	public long getDeadline()
	{
		return deadline;
	}

	public MiniGamePlayEnabledRes getConfig()
	{
		return config;
	}

	public MiniGamePlayRes getSettings()
	{
		return settings;
	}

	public MiniGameWindowResponse getMapData()
	{
		return mapData;
	}


	public int getMode()
	{
		return mode;
	}

	public String getMessage()
	{
		return message;
	}

	public long getLastTick()
	{
		return lastTick;
	}


	public int getLives()
	{
		return lives;
	}


	public Skin getSkin()
	{
		return skin;
	}


	public Stage getStage()
	{
		return stage;
	}


	public int getScore(){
		return score;
	}

	public TextureAtlas getAtlas()
	{
		return atlas;
	}

	public TweenManager getTweenManager()
	{
		return tweenManager;
	}

	public boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public boolean isDebug()
	{
		return debug;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public boolean isMusicEnabled()
	{
		return musicEnabled;
	}



	public boolean isLocked()
	{
		return locked;
	}



	public boolean isHidden()
	{
		return hidden;
	}


    public void setSceneIndex(int v){
		sceneIndex = v;
    }


    public void setStageIndex(int v){
		stageIndex = v;
    }
}
