/*
 * Holds a flat table of named int constants that other code looks up by name. Most are
 * compile-time constants with inline values. The dialog_rating group is declared blank and filled
 * in by a static initializer when the class is first initialized. No two constants share a value,
 * so each number resolves to exactly one name.
 */
package app.res;

/**
 * All members are static and no constructor is declared, so the implicit public constructor
 * remains and any instance carries no state. Inline values are copied into callers by javac, so
 * changing one means recompiling every class that uses it.
 */
public final class ViewIds {
    /**
     * From here to wrap_content the names are in ASCII order and the values rise strictly with
     * them. An inserted entry keeps both orders and stays unique only if its value lies strictly
     * between its neighbours' values.
     */
    public static final int action0 = 2131296296;

    public static final int action_bar = 2131296297;

    public static final int action_bar_activity_content = 2131296298;

    public static final int action_bar_container = 2131296299;

    public static final int action_bar_root = 2131296300;

    public static final int action_bar_spinner = 2131296301;

    public static final int action_bar_subtitle = 2131296302;

    public static final int action_bar_title = 2131296303;

    public static final int action_container = 2131296304;

    public static final int action_context_bar = 2131296305;

    public static final int action_divider = 2131296306;

    public static final int action_image = 2131296311;

    public static final int action_menu_divider = 2131296312;

    public static final int action_menu_presenter = 2131296313;

    public static final int action_mode_bar = 2131296314;

    public static final int action_mode_bar_stub = 2131296315;

    public static final int action_mode_close_button = 2131296316;

    public static final int action_text = 2131296317;

    public static final int actions = 2131296318;

    public static final int activity_chooser_view_content = 2131296319;

    public static final int add = 2131296323;

    public static final int alertTitle = 2131296326;

    public static final int always = 2131296328;

    public static final int beginning = 2131296342;

    public static final int bottom = 2131296345;

    public static final int buttonPanel = 2131296354;

    public static final int cancel_action = 2131296355;

    public static final int checkbox = 2131296362;

    public static final int chronometer = 2131296364;

    public static final int collapseActionView = 2131296367;

    public static final int contentPanel = 2131296371;

    public static final int custom = 2131296373;

    public static final int customPanel = 2131296374;

    public static final int decor_content_parent = 2131296377;

    public static final int default_activity_button = 2131296378;

    public static final int disableHome = 2131296398;

    public static final int edit_query = 2131296400;

    public static final int end = 2131296401;

    public static final int end_padder = 2131296402;

    public static final int expand_activities_button = 2131296406;

    public static final int expanded_menu = 2131296407;

    public static final int home = 2131296422;

    public static final int homeAsUp = 2131296423;

    public static final int icon = 2131296424;

    public static final int icon_group = 2131296425;

    public static final int ifRoom = 2131296427;

    public static final int image = 2131296428;

    public static final int info = 2131296437;

    public static final int line1 = 2131296461;

    public static final int line3 = 2131296462;

    public static final int listMode = 2131296463;

    public static final int list_item = 2131296464;

    public static final int media_actions = 2131296467;

    public static final int middle = 2131296471;

    public static final int multiply = 2131296477;

    public static final int never = 2131296490;

    public static final int none = 2131296491;

    public static final int normal = 2131296492;

    public static final int notification_background = 2131296493;

    public static final int notification_main_column = 2131296494;

    public static final int notification_main_column_container = 2131296495;

    public static final int parentPanel = 2131296504;

    public static final int progress_circular = 2131296510;

    public static final int progress_horizontal = 2131296511;

    public static final int radio = 2131296513;

    public static final int right_icon = 2131296515;

    public static final int right_side = 2131296516;

    public static final int screen = 2131296524;

    public static final int scrollIndicatorDown = 2131296526;

    public static final int scrollIndicatorUp = 2131296527;

    public static final int scrollView = 2131296528;

    /**
     * The ten search_ entries from search_badge to search_voice_btn take the consecutive values
     * 2131296530 to 2131296539.
     */
    public static final int search_badge = 2131296530;

    public static final int search_bar = 2131296531;

    public static final int search_button = 2131296532;

    public static final int search_close_btn = 2131296533;

    public static final int search_edit_frame = 2131296534;

    public static final int search_go_btn = 2131296535;

    public static final int search_mag_icon = 2131296536;

    public static final int search_plate = 2131296537;

    public static final int search_src_text = 2131296538;

    public static final int search_voice_btn = 2131296539;

    public static final int select_dialog_listview = 2131296541;

    public static final int shortcut = 2131296544;

    public static final int showCustom = 2131296545;

    public static final int showHome = 2131296546;

    public static final int showTitle = 2131296547;

    public static final int spacer = 2131296553;

    public static final int split_action_bar = 2131296556;

    /**
     * src_atop, src_in and src_over hold the three consecutive values 2131296559 to 2131296561.
     */
    public static final int src_atop = 2131296559;

    public static final int src_in = 2131296560;

    public static final int src_over = 2131296561;

    public static final int status_bar_latest_event_content = 2131296564;

    public static final int submenuarrow = 2131296566;

    public static final int submit_area = 2131296567;

    public static final int tabMode = 2131296570;

    public static final int text = 2131296579;

    public static final int text2 = 2131296580;

    public static final int textSpacerNoButtons = 2131296581;

    public static final int textSpacerNoTitle = 2131296582;

    public static final int time = 2131296589;

    public static final int title = 2131296590;

    public static final int titleDividerNoCustom = 2131296591;

    public static final int title_template = 2131296592;

    public static final int top = 2131296593;

    public static final int topPanel = 2131296594;

    public static final int up = 2131296616;

    public static final int useLogo = 2131296617;

    public static final int withText = 2131296634;

    /**
     * This is the largest value in the class, so the inline table spans 2131296296 to 2131296636,
     * and the static group lies inside that span.
     */
    public static final int wrap_content = 2131296636;

    /**
     * Declared final without an initializer, so the compiler requires exactly one assignment, made
     * in the static block below. Because these are not constant expressions, they cannot serve as
     * case labels or annotation values, and each read goes through this class at run time.
     */
    public static final int dialog_rating_button_feedback_cancel;

    public static final int dialog_rating_button_feedback_submit;

    public static final int dialog_rating_button_negative;

    public static final int dialog_rating_button_positive;

    public static final int dialog_rating_buttons;

    public static final int dialog_rating_feedback;

    public static final int dialog_rating_feedback_buttons;

    public static final int dialog_rating_feedback_title;

    public static final int dialog_rating_icon;

    public static final int dialog_rating_rating_bar;

    public static final int dialog_rating_title;

    static {
        dialog_rating_button_feedback_cancel = 2131296385;
        dialog_rating_button_feedback_submit = 2131296386;
        dialog_rating_button_negative = 2131296387;
        dialog_rating_button_positive = 2131296388;
        dialog_rating_buttons = 2131296389;
        dialog_rating_feedback = 2131296390;
        dialog_rating_feedback_buttons = 2131296391;
        dialog_rating_feedback_title = 2131296392;
        dialog_rating_icon = 2131296393;
        dialog_rating_rating_bar = 2131296394;
        dialog_rating_title = 2131296395;
    }
}
