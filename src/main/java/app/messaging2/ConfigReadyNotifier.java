/*
 * Delivers the parsed config on the application thread: first to the listener, then to
 * custom-message parsing.
 */
package app.messaging2;

class ConfigReadyNotifier implements Runnable {

    final ConfigDownloadTask owner;

    ConfigReadyNotifier(ConfigDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onConfigLoaded(owner.jsonConfig);
        RemoteConfigLoader.parseCustomMsgConfig(owner.jsonConfig);
    }
}
