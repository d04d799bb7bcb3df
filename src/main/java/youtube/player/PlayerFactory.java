/*
 * Factory that builds a player service and the embedded view that attaches to it through the
 * service's binder.
 */
package youtube.player;

import android.app.Activity;
import android.content.Context;

public final class PlayerFactory extends PlayerFactoryBase {

  @Override
  public final PlayerService createPlayer(
      Context context, String developerKey, PlayerApi.InitListener listener,
      PlayerApi.ErrorListener errorListener) {
    // Also passes the app's own package name and the style read from the context.
    return new PlayerImpl(context, developerKey, context.getPackageName(),
        PlayerStyles.getStyle(context), listener, errorListener);
  }

  @Override
  public final EmbeddedPlayer createPlayerView(
      Activity activity, PlayerService playerService, boolean allowFullScreen)
      throws ApiChecker.UnavailableException {
    // The view is built from the service's binder; ApiChecker may throw UnavailableException.
    return ApiChecker.createView(activity, playerService.getBinder(), allowFullScreen);
  }

}
