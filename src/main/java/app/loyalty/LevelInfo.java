package app.loyalty;

/**
 * One loyalty level as LoyaltySlider shows it: the level (club id), the points reached in it and
 * the points it needs (-1: no cap). nextLevel, when set, is filled after this one (a level-up).
 */
public class LevelInfo {
	private final int level;
	private final int progress;
	private final int levelPoints;
	private final LevelInfo nextLevel;

	public LevelInfo(int level, int progress, int levelPoints, LevelInfo nextLevel) {
		this.level = level;
		this.progress = progress;
		this.levelPoints = levelPoints;
		this.nextLevel = nextLevel;
	}

	public int getLevel() {
		return level;
	}

	public int getProgress() {
		return progress;
	}

	public int getLevelPoints() {
		return levelPoints;
	}

	public LevelInfo getNextLevel() {
		return nextLevel;
	}
}
