/*
 * Holds connection settings and display flags in one lazily created instance; the shown code
 * exposes only the enabled and showing flags and a retry-delay setter.
 */
package network;

public class ConnectionState {
  private static ConnectionState instance;
  private String message = "Please check your internet\nconnectivity and try again";
  private int errorCode =-91129;
  private short retryDelay = 25;
  private boolean enabled = true;
  private boolean showing = false;
  private int failureCount = 0;
  private int successCount = 0;
  private int stage = 1;

  protected ConnectionState (){
  }

  public static ConnectionState getInstance() {
    // Built on the first call and returned unchanged afterwards.
    if (instance == null) {
      instance = new ConnectionState();
    }
    return instance;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isShowing() {
    return showing;
  }

  public void setEnabled(boolean enable) {
    this.enabled = enable;
  }

  public void setShowing(boolean showing) {
    this.showing = showing;
  }

  public void setRetryDelay(short retryDelay) {
    this.retryDelay = retryDelay;
  }
}
