package app.lobby;

/** Lets tests start the game as DesktopLauncher.main does, without its window. */
public final class DesktopLauncherAccess {
	private DesktopLauncherAccess() {
	}

	public static TeenPattiGame prepare(String... args) {
		return DesktopLauncher.prepare(args);
	}
}
