/*
 * A player API with access to its binder and a fullscreen switch.
 */
package youtube.player;

import android.os.IBinder;

public interface PlayerService extends PlayerApi {

  IBinder getBinder();

  void setFullscreen(boolean fullscreen);

}
