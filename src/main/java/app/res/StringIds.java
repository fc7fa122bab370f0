/*
 * Holds named int constants that other code looks up by name. Most are compile-time constants with
 * inline values. The rating_dialog group is declared blank and assigned once in a static
 * initializer.
 */
package app.res;

public final class StringIds {
    /**
     * Inline values rise strictly in declaration order down to
     * status_bar_notification_info_overflow, and no two constants in the class share a value, so
     * each number maps back to a single name.
     */
    public static final int abc_action_bar_home_description = 2131755188;

    public static final int abc_action_bar_up_description = 2131755189;

    public static final int abc_action_menu_overflow_description = 2131755190;

    public static final int abc_action_mode_done = 2131755191;

    public static final int abc_activity_chooser_view_see_all = 2131755192;

    public static final int abc_activitychooserview_choose_application = 2131755193;

    public static final int abc_capital_off = 2131755194;

    public static final int abc_capital_on = 2131755195;

    public static final int abc_search_hint = 2131755206;

    public static final int abc_searchview_description_clear = 2131755207;

    public static final int abc_searchview_description_query = 2131755208;

    public static final int abc_searchview_description_search = 2131755209;

    public static final int abc_searchview_description_submit = 2131755210;

    public static final int abc_searchview_description_voice = 2131755211;

    public static final int abc_shareactionprovider_share_with = 2131755212;

    public static final int abc_shareactionprovider_share_with_application = 2131755213;

    public static final int abc_toolbar_collapse_description = 2131755214;

    public static final int app_name = 2131755228;

    /**
     * These blank finals are not constant expressions. They cannot be switch case labels, and
     * javac reads them from this class at run time instead of copying the number into callers.
     */
    public static final int rating_dialog_cancel;

    public static final int rating_dialog_experience;

    public static final int rating_dialog_feedback_title;

    public static final int rating_dialog_maybe_later;

    public static final int rating_dialog_never;

    public static final int rating_dialog_submit;

    public static final int rating_dialog_suggestions;

    public static final int search_menu_title = 2131755322;

    public static final int status_bar_notification_info_overflow = 2131755331;

    static {
        rating_dialog_cancel = 2131755305;
        rating_dialog_experience = 2131755306;
        rating_dialog_feedback_title = 2131755307;
        rating_dialog_maybe_later = 2131755308;
        rating_dialog_never = 2131755309;
        rating_dialog_submit = 2131755310;
        rating_dialog_suggestions = 2131755311;
    }
}
