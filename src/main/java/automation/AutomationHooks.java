/*
 * Keeps string values keyed by integer id and forwards them, or any given message, as
 * "AUTOMATION_HOOKS" events to the game's message handler. While disabled, sending does nothing
 * and putHook ignores writes, but takeHook still removes entries.
 */
package automation;

import app.lobby.TeenPattiGame;

import java.util.HashMap;

public class AutomationHooks {
   private static AutomationHooks instance = null;
   /**
    * The int ids are boxed to Integer keys, so put, get and remove match on the numeric value.
    */
   HashMap hooks = new HashMap();
   private boolean enabled = false;

   private AutomationHooks() {
   }

   public static AutomationHooks getInstance() {
      if (instance == null) {
         instance = new AutomationHooks();
      }

      return instance;
   }

   // Returns the literal "null" when no hook is available.
   public String peekHook(int id) {
      return this.enabled && this.hooks.containsKey(id) ? (String)this.hooks.get(id) : "null";
   }

   public void putHook(int id, String value) {
      if (this.enabled) {
         this.hooks.put(id, value);
      }
   }

   /**
    * A stored value is sent either peeked (kept) or taken (removed); exceptions raised by the
    * handler are swallowed.
    */
   public void sendHook(int id, boolean remove) {
      try {
         if (this.enabled) {
            if (remove) {
               TeenPattiGame.messageHandler.onEvent("AUTOMATION_HOOKS", this.takeHook(id));
            } else {
               TeenPattiGame.messageHandler.onEvent("AUTOMATION_HOOKS", this.peekHook(id));
            }
         }
      } catch (Exception e) {
      }

   }

   public void sendMessage(String message) {
      try {
         if (this.enabled) {
            TeenPattiGame.messageHandler.onEvent("AUTOMATION_HOOKS", message);
         }
      } catch (Exception e) {
      }

   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * The enabled flag is not checked here; a missing id yields the string "null", as in peekHook.
    */
   public String takeHook(int id) {
      return this.hooks.containsKey(id) ? (String)this.hooks.remove(id) : "null";
   }
}
