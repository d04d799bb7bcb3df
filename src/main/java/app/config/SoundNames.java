/*
 * Keeps one public array of sound names. The names are not unique: button_click appears eight
 * times and quiz_btn three times. Code that picks sounds by position depends on this exact order
 * and length, so removing duplicates or reordering the array shifts every later index.
 */
package app.config;

public abstract class SoundNames {

    /**
     * The field is neither final nor private, so the whole array can be replaced and its elements
     * changed.
     */
    public static String[] SOUND_NAMES = new String[]{"button_click", "card_distribution", "cards_revealng", "chips_collection", "chips_pot", "game_win", "pack"
            , "player_sit", "player_turn", "user_notification", "timer_alert", "opponent_winner", "opponent_seen",
            "sideshowaccept", "sideshow_reject", "sideshow_starting_cue", "sideshow_won", "chipcollectionlong", "showsound","button_click","button_click","button_click","button_click","button_click","button_click","button_click"
            ,"contextual_open","deal_open","jackpot","hit","twirl-whoosh","quiz_btn","quiz_btn","quiz_btn","revealing_joker","ly_bestwin_appear_animation","ly_bestwin_get_button_tap","ly_bestwin_timer_alert_slideout"
            ,"ly_bonus_window_statuslogo_appear","ly_close_button_appear","ly_collect_bestwin","ly_get_button_ready_to_collect","ly_ingame_sliding","ly_intro_welcome_popup","ly_level_up","ly_netwin_appear"
            ,"ly_slideout_tap_player_profile_NUJ","ly_progressbar_sheen_animation","Bad_Card","Best_Card","Card_Flip","Card_Shuffiling_Final","Change_card_button_appearance"
            , "sdb_button_appear","sdb_cracking","sdb_failed","sdb_finished","sdb_game_complete","sw_popup_sound","card_shuffle","scratching","collectible_card_appear"
            , "collectible_card_landing", "lucky7_roll_dice","lucky7_looser","lucky7_winner"

    };
}
