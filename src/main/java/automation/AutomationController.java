/*
 * Drives the game's scene2d UI from text commands. handleMessage routes "@@" hook requests to
 * AutomationHooks and answers "currentSceneIndex" with a numeric screen code. It passes every
 * other message to handleCommand as JSON, whose integer "action" selects clicking, repeated
 * clicking, text entry, server parameter changes, popup removal, or reading an actor's text or
 * visibility. Actors are found by a "/"-separated name path from the current screen's stage root,
 * optionally prefixed with the name of the seat actor for "playerid". Both singletons ignore
 * messages until enabled, and replies leave through AutomationHooks.sendMessage.
 */
package automation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Pools;

import app.controller.BaseController;
import app.controller.FallbackScreen;
import app.controller.GameScreenController;
import app.controller.LobbyScreenController;
import app.controller.LogoutScreen;
import app.controller.MlLobbyScreen;
import app.controller.TournamentScreen;

import app.core.GlobalData;

import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import analytics2.GameState;
import analytics2.PreferenceStore;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import app.json.JsonArray;
import app.json.JsonObject;

import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.PlayNowButtons;
import app.ui.TextLabel;

/**
 * Singleton created on the first getInstance call; the static query helpers work without an
 * instance, while message handling goes through it.
 */
public class AutomationController {
   private static AutomationController instance = null;
   public static Map sharedValues = new HashMap();
   /**
    * Read by handleMessage and handleCommand, which return at once while it is false;
    * startFromLaunchParams sets it only when the "automation" launch parameter is "1".
    */
   private boolean enabled = false;

   private AutomationController() {
   }

   /**
    * Yields the seat actor's name so callers can prefix paths with it, e.g. a seat named "seat2"
    * turns path "chips" into "seat2/chips". It returns "" when playerid is 0, when the current
    * screen is not a GamePlayScreen, or when any step throws; a seat lookup that returns null
    * makes getName throw, and the empty catch sends that case to the same "" return.
    */
   public static String getPlayerName(JsonObject json) {
      try {
         int playerId = json.getInt("playerid");
         if (playerId == 0) {
            return "";
         } else if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
            Actor playerView = ((GamePlayScreen)GlobalData.getInstance().getCurrentScreen()).getSeatArray().getSeatByPlayerId(playerId);
            PrintStream out = System.out;
            StringBuilder message = new StringBuilder();
            message.append("getJsonAnyGamePlayerView1a");
            message.append(playerView.getName());
            out.println(message.toString());
            return playerView.getName();
         }
      } catch (Exception e) {
      }

      PrintStream out = System.out;
      StringBuilder message = new StringBuilder();
      message.append("getJsonAnyGamePlayerView");
      message.append("");
      out.println(message.toString());
      return "";
   }

   // Resolves a "/"-separated path of actor names starting at the stage root.
   public static Actor findActorByPath(String path) {
      try {
         if (path != null && path.length() > 0) {
            // libGDX Group.findActor searches all descendants, not only direct children, so a
            // single name matches the first actor with that name anywhere under the root.
            if (!path.contains("/")) {
               return GlobalData.getInstance().getCurrentScreen().getStage().getRoot().findActor(path);
            }

            // For "a/b/c", "a" is found under the root, "b" under "a", and "c" is returned from
            // under "b". Each intermediate hit must be a Group, otherwise the cast throws and the
            // catch yields null.
            String[] names = path.split("/");
            Group group = null;

            for(int i = 0; i < names.length; ++i) {
               String name = names[i];
               // A trailing slash such as "a/" splits into one element, so this branch runs with
               // group still null; the resulting NullPointerException is caught and null is
               // returned.
               if (i == names.length - 1) {
                  return group.findActor(name);
               }

               if (i == 0) {
                  group = (Group)GlobalData.getInstance().getCurrentScreen().getStage().getRoot().findActor(name);
               } else {
                  group = (Group)group.findActor(name);
               }

               if (group == null) {
                  return null;
               }
            }
         }
      } catch (Exception e) {
      }

      return null;
   }

   public static AutomationController getInstance() {
      if (instance == null) {
         instance = new AutomationController();
      }

      return instance;
   }

   /**
    * Presses an actor in one of two ways. When its parent is a PlayNowButtons, handleClickAt
    * receives the actor's origin x in parent coordinates. Otherwise the failed cast drops into the
    * catch, which fires a touch pair instead. With a null actor, the fire in the catch throws out
    * of this method after the event is freed.
    */
   public static void clickActor(Actor actor) {
      // The event comes from the shared pool and is reset so no state from an earlier use leaks
      // in; button 0 is the primary button.
      InputEvent event = Pools.obtain(InputEvent.class);
      event.reset();
      event.setListenerActor(actor);
      event.setButton(0);
      event.setRelatedActor(actor);

      // Any exception here, including the ClassCastException for an ordinary parent, selects the
      // touch fallback.
      try {
         ((PlayNowButtons)actor.getParent()).handleClickAt(actor.localToParentCoordinates(new Vector2(0.0F, 0.0F)).x);
      } catch (Exception e) {
         // not inside a PlayNowButtons: simulate a touch instead
         event.setType(InputEvent.Type.touchDown);
         // The same event object is fired twice with its type switched, giving a press and then a
         // release on the actor.
         actor.fire(event);
         event.setType(InputEvent.Type.touchUp);
         actor.fire(event);
      } finally {
         // Returning the event to the pool in finally keeps the pool balanced even when fire
         // throws.
         Pools.free(event);
      }

   }

   /**
    * Returns "false" for an actor that is missing or hidden, because isComponentVisible is checked
    * first. Otherwise it rebuilds the same path, looks the actor up again and returns its text if
    * it is one of the five text-bearing types, else "".
    */
   public static String getComponentText(JsonObject json) {
      if (!isComponentVisible(json)) {
         return "false";
      } else {
         String playerName = getPlayerName(json);
         String path = json.getString("path");
         StringBuilder builder;
         if (playerName != null && playerName.length() > 0) {
            builder = new StringBuilder();
            builder.append(playerName);
            builder.append("/");
            builder.append(path);
            path = builder.toString();
         }

         PrintStream out = System.out;
         builder = new StringBuilder();
         builder.append("path11>>");
         builder.append(path);
         out.println(builder.toString());
         Actor actor = findActorByPath(path);
         if (actor == null) {
            return "";
         } else {
            StringBuilder text;
            // Appending to "" turns each getText result, whatever its CharSequence type, into a
            // plain String.
            if (actor instanceof Label) {
               text = new StringBuilder();
               text.append("");
               text.append(((Label)actor).getText());
               return text.toString();
            } else if (actor instanceof TextButton) {
               text = new StringBuilder();
               text.append("");
               text.append(((TextButton)actor).getText());
               return text.toString();
            } else if (actor instanceof IconLabel) {
               text = new StringBuilder();
               text.append("");
               text.append(((IconLabel)actor).getText());
               return text.toString();
            } else if (actor instanceof TextLabel) {
               text = new StringBuilder();
               text.append("");
               text.append(((TextLabel)actor).getText());
               return text.toString();
            } else if (actor instanceof LocalizedButton) {
               text = new StringBuilder();
               text.append("");
               text.append(((LocalizedButton)actor).getText());
               return text.toString();
            } else {
               return "";
            }
         }
      }
   }

   /**
    * Maps the active controller to a code from 1 to 6, or -1 for null or an unlisted type. The
    * first matching instanceof wins, so the test order fixes the code for an object that is an
    * instance of several of these types.
    */
   private int getComponentType(BaseController controller) {
      if (controller != null) {
         if (controller instanceof FallbackScreen) {
            return 1;
         }

         if (controller instanceof LogoutScreen) {
            return 2;
         }

         if (controller instanceof MlLobbyScreen) {
            return 3;
         }

         if (controller instanceof LobbyScreenController) {
            return 4;
         }

         if (controller instanceof GameScreenController) {
            return 5;
         }

         if (controller instanceof TournamentScreen) {
            return 6;
         }
      }

      return -1;
   }

   /**
    * Gives the text when there is any. For a visible actor with no text, getComponentText returns
    * "", so this returns "true"; a hidden or missing actor already yields "false" from
    * getComponentText.
    */
   public static String getComponentValue(JsonObject json) {
      String text = getComponentText(json);
      if (text != null && text.length() != 0) {
         return text;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(isComponentVisible(json));
         return builder.toString();
      }
   }

   // An actor counts as visible only if it and all of its ancestors are visible.
   public static boolean isComponentVisible(JsonObject json) {
      String playerName = getPlayerName(json);
      String path = json.getString("path");
      StringBuilder builder;
      if (playerName != null && playerName.length() > 0) {
         builder = new StringBuilder();
         builder.append(playerName);
         builder.append("/");
         builder.append(path);
         path = builder.toString();
      }

      Actor actor = findActorByPath(path);
      if (actor == null) {
         return false;
      } else {
         // Climbs one parent per pass while the current actor is visible. Stepping above the root
         // gives null and returns true, and the first hidden actor on the way ends the loop with
         // false.
         for(boolean visible = actor.isVisible(); visible; visible = actor.isVisible()) {
            actor = actor.getParent();
            if (actor == null) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Runs one JSON command. Action 0 clicks once, 7 clicks "num" times, 8 sets server parameters,
    * 1 replies with text, 2 with visibility, 4 with a list of values, 9 types into a TextField and
    * 6 runs a named operation; other codes do nothing.
    */
   public void handleCommand(String command) {
      if (!this.enabled) {
         return;
      }

      System.out.println("LLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLL");

      try {
         // Malformed JSON or a missing key throws here or below and ends in the catch at the
         // bottom, which prints the stack trace.
         JsonObject json = new JsonObject(command);
         if (json.getInt("action") == 0) {
            String playerName = getPlayerName(json);
            String path = json.getString("path");
            Actor actor = findActorByPath(playerName != null && playerName.length() > 0 ? playerName + "/" + path : path);
            // A missing actor is only logged; clickActor then throws on it and the outer catch
            // reports that.
            if (actor == null) {
               System.out.println(".................>>>>>>");
            }

            clickActor(actor);
         } else {
            int action = json.getInt("action");
            // With "num" at 0 or below the loop body never runs, so nothing is clicked.
            if (action == 7) {
               String playerName = getPlayerName(json);
               String path = json.getString("path");
               int count = json.getInt("num");
               Actor actor = findActorByPath(playerName != null && playerName.length() > 0 ? playerName + "/" + path : path);

               for(int i = 0; i < count; ++i) {
                  clickActor(actor);
               }
            } else if (json.getInt("action") == 8) {
               getPlayerName(json);
               // Reuses the "path" field as the server host; setServerParams receives a new map
               // holding only these four entries, with the port fixed at "443".
               String server = json.getString("path");
               Map config = new HashMap();
               config.put("server", server);
               config.put("port", "443");
               config.put("inviteURL", "https://app.example");
               config.put("webCollectorURL", "https://sw.app.example");
               GlobalData.getInstance().setServerParams(config);
            } else if (json.getInt("action") == 1) {
               // The reply is the bare text, or "false" when the actor is missing or hidden.
               String text = getComponentText(json);
               PrintStream out = System.out;
               StringBuilder message = new StringBuilder();
               message.append("COMPONENT_TEXT");
               message.append(text);
               out.println(message.toString());
               AutomationHooks.getInstance().sendMessage(text);
            } else if (json.getInt("action") == 2) {
               // The boolean is sent as the string "true" or "false".
               String visible = "" + isComponentVisible(json);
               PrintStream out = System.out;
               StringBuilder message = new StringBuilder();
               message.append("COMPONENT_VISIBLE");
               message.append(visible);
               out.println(message.toString());
               AutomationHooks.getInstance().sendMessage(visible);
            } else if (json.getInt("action") != 3) {
               // Actions 3 and 5 pass through these != tests without doing anything.
               if (json.getInt("action") == 4) {
                  // Each entry of "list" is a command-like object with its own path and playerid.
                  // For entries resolving to a label "100" and a hidden button, the reply is
                  // ["100","false"].
                  JsonArray list = json.getJsonArray("list");
                  JsonArray values = new JsonArray();

                  for(int i = 0; i < list.length(); ++i) {
                     values.put(getComponentValue(list.getJsonObject(i)));
                  }

                  System.out.println("COMPONENT_MULTIHOOKS" + values.toString());
                  AutomationHooks.getInstance().sendMessage("" + values.toString());
               } else if (json.getInt("action") != 5) {
                  if (json.getInt("action") == 9) {
                     String playerName = getPlayerName(json);
                     String path = json.getString("path");
                     if (playerName != null && playerName.length() > 0) {
                        path = playerName + "/" + path;
                     }

                     // A missing actor is only logged; the TextField cast below then throws, as it
                     // does for an actor of another type, and the outer catch prints it.
                     Actor actor = findActorByPath(path);
                     if (actor == null) {
                        System.out.println(".................>>>>>>chat/" + path);
                     }

                     ((TextField)actor).setText(json.getString("text"));
                  } else if (json.getInt("action") == 6) {
                     // For action 6, "path" holds an operation name rather than an actor path;
                     // names other than the two handled here are ignored.
                     String path = json.getString("path");
                     if (path.equals("removeAllPopups")) {
                        GameState.clearScreens();
                        TeenPattiGame.messageHandler.onEvent("removeAllNativePopup", null);
                     } else if (path.equals("serverconfig")) {
                        String server = json.getString("server");
                        PreferenceStore.setStringSameKey("serverparameter", server);
                        // The server string is stored under "serverparameter" first. loadConfig
                        // then gets FALSE when a server was given, and TRUE when it is null or
                        // empty.
                        if (server != null && server.length() != 0) {
                           TeenPattiGame.messageHandler.onEvent("loadConfig", Boolean.FALSE);
                        } else {
                           TeenPattiGame.messageHandler.onEvent("loadConfig", Boolean.TRUE);
                        }
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         // Every failure while running a command is reported here, so one bad command does not
         // stop the next.
         e.printStackTrace();
      }
   }

   /**
    * Sorts an incoming message into a hook request ("@@"), a screen-code query, or a JSON command.
    */
   public void handleMessage(String message) {
      if (!this.enabled) {
         return;
      }

      if (message.contains("@@")) {
         // "@@#<id>" sends and removes the stored hook, "@@<id>" only sends it
         boolean remove = message.contains("@@#");

         // "@@#" must be tested before stripping "@@", because stripping "@@" from "@@#12" would
         // leave "#12" and fail parsing. A non-numeric remainder, or text around the marker such
         // as "x@@5", makes parseInt throw, and the empty catch then sends nothing.
         try {
            if (remove) {
               int hookId = Integer.parseInt(message.replace("@@#", ""));
               AutomationHooks.getInstance().sendHook(hookId, true);
            } else {
               int hookId = Integer.parseInt(message.replace("@@", ""));
               AutomationHooks.getInstance().sendHook(hookId, false);
            }
         } catch (Exception e) {
         }

      } else {
         // Replies with the code from getComponentType, e.g. "5" while a GameScreenController is
         // current.
         if (message.equals("currentSceneIndex")) {
            AutomationHooks hooks = AutomationHooks.getInstance();
            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(this.getComponentType(GlobalData.getInstance().getCurrentController()));
            hooks.sendMessage(builder.toString());
         } else {
            this.handleCommand(message);
         }

      }
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * The launch parameters: with "automation" at 1 both parts are switched on, and once the game
    * runs the commands of the JSON array in the file "JSONFileName" names are handed in,
    * "atmtnrepeatCnt" times over.
    */
   public static void startFromLaunchParams() {
      GlobalData data = GlobalData.getInstance();
      // Putting the literal first makes an absent parameter simply fail the test.
      if (!"1".equals(data.getServerParam("automation"))) {
         return;
      }
      getInstance().setEnabled(true);
      AutomationHooks.getInstance().setEnabled(true);
      // Both singletons are enabled before anything is posted, so the replayed commands are not
      // dropped. The file is read and parsed here, so a read or parse failure surfaces in this
      // call.
      final JsonArray commands = new JsonArray(Gdx.files.absolute(data.getServerParam("JSONFileName")).readString());
      // A missing or non-numeric count makes parseInt throw a NumberFormatException here.
      final int times = Integer.parseInt(data.getServerParam("atmtnrepeatCnt"));
      // One runnable runs all repetitions back to back on the libGDX application thread. Three
      // commands with a count of 2 give six calls in the order c0, c1, c2, c0, c1, c2.
      Gdx.app.postRunnable(() -> {
         for (int n = 0; n < times; ++n) {
            for (int i = 0; i < commands.length(); ++i) {
               getInstance().handleMessage(commands.getString(i));
            }
         }
      });
   }
}
