/*
 * Holds table status and chat strings: some are plain English text and some are @###-prefixed
 * values named as keys. The two getters return the same fixed strings on every call.
 */
package app.config;

public abstract class TableText {

    public static String PREMIUM_CHIPS_TEXT_KEY = "@###gametable_text2";
    public static String LEFT_TABLE_TEXT = "has left the table";
    public static String PREMIUM_TEXT_KEY = "@###gametable_text3";
    public static String PREMIUM_CHIPS_MESSAGE = "Please give me some premium chips.";
    public static String TIME_CARDS_MESSAGE = "Please give me some time cards.";
    public static int count;


        public static String getNextShortlyText() {
        return "@###next_shortly";
    }


    public static String getGameStartText() {
        return "Game starts shortly";
    }
}
