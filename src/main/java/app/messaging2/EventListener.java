/*
 * Callback that receives an event as a string key with an arbitrary value.
 */
package app.messaging2;

public interface EventListener {
    void onEvent(String key,Object value);



}
