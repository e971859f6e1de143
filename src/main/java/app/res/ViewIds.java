/*
 * Declares a flat table of int constants keyed by name, which other classes pass as lookup keys;
 * ThemeObserver, for instance, hands full_screen, banner_frame, sunrise_time and others to the
 * main activity's _$_findCachedViewById to reach the views it recolors. The 365 fields are
 * declared in ASCII order of their names, and their values rise by exactly one per field from ALT
 * to wrap_content, so no two fields share a value. Most fields are initialized where they are
 * declared and are compile-time constants. The rest are blank finals whose values the static
 * initializer assigns, which changes how and when readers see them.
 */
package app.res;

/**
 * Only static fields are declared, so callers read them as ViewIds.NAME without an instance; since
 * every field is final, all threads see the same values once the class is initialized.
 */
public final class ViewIds {
    /**
     * Starting value of the sequence; each later field equals the one above it plus one, e.g. CTRL
     * = 2131296256 + 1 = 2131296257. Fields written with an initializer like this one are
     * compile-time constants, so javac copies the number into each class that reads them: a
     * changed value here reaches a caller only after that caller is recompiled, and reading such a
     * field does not by itself run the static initializer below.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    /**
     * Sorting is by character code, not case-insensitive: uppercase letters come before lowercase,
     * so CTRL precedes ChasingDots because 'T' sorts before 'h', and the underscore-prefixed names
     * from _3d on follow every capitalized name.
     */
    public static final int ChasingDots = 2131296258;
    public static final int Circle = 2131296259;
    public static final int CubeGrid = 2131296260;
    public static final int DoubleBounce = 2131296261;
    public static final int FUNCTION = 2131296262;
    public static final int FadingCircle = 2131296263;
    public static final int FoldingCube = 2131296264;
    public static final int META = 2131296265;
    public static final int MultiplePulse = 2131296266;
    public static final int MultiplePulseRing = 2131296267;
    public static final int Pulse = 2131296268;
    public static final int PulseRing = 2131296269;
    public static final int RotatingCircle = 2131296270;
    public static final int RotatingPlane = 2131296271;
    public static final int SHIFT = 2131296272;
    public static final int SYM = 2131296273;
    public static final int ThreeBounce = 2131296274;
    public static final int WanderingCubes = 2131296275;
    public static final int Wave = 2131296276;
    /**
     * _3d has no initializer: it is a blank final, which Java requires the static block to assign
     * exactly once. Its value 2131296277 fills the gap between Wave at 2131296276 and _3d_frame at
     * 2131296279, together with _3d_dot at 2131296278, so the one-step sequence holds across both
     * kinds of declaration. A blank final is not a constant expression, so it can't serve as a
     * switch case label, and callers read its value from this class at run time instead of having
     * it copied in.
     */
    public static final int _3d;
    public static final int _3d_dot;
    public static final int _3d_frame = 2131296279;
    public static final int _bottom = 2131296280;
    public static final int _mid = 2131296281;
    public static final int _top = 2131296282;
    public static final int about = 2131296283;
    public static final int about_icon = 2131296284;
    public static final int accessibility_action_clickable_span = 2131296285;
    /**
     * The numbered actions follow string order, not numeric order: _1 is followed by _10 through
     * _19, then _2 (2131296297 + 1 = 2131296298), then _20 through _29, _3, _30, _31, and finally
     * _4 through _9. Adding a number to accessibility_custom_action_0 therefore gives the wrong
     * field, e.g. 2131296286 + 2 = 2131296288, which is _10 rather than _2.
     */
    public static final int accessibility_custom_action_0 = 2131296286;
    public static final int accessibility_custom_action_1 = 2131296287;
    public static final int accessibility_custom_action_10 = 2131296288;
    public static final int accessibility_custom_action_11 = 2131296289;
    public static final int accessibility_custom_action_12 = 2131296290;
    public static final int accessibility_custom_action_13 = 2131296291;
    public static final int accessibility_custom_action_14 = 2131296292;
    public static final int accessibility_custom_action_15 = 2131296293;
    public static final int accessibility_custom_action_16 = 2131296294;
    public static final int accessibility_custom_action_17 = 2131296295;
    public static final int accessibility_custom_action_18 = 2131296296;
    public static final int accessibility_custom_action_19 = 2131296297;
    public static final int accessibility_custom_action_2 = 2131296298;
    public static final int accessibility_custom_action_20 = 2131296299;
    public static final int accessibility_custom_action_21 = 2131296300;
    public static final int accessibility_custom_action_22 = 2131296301;
    public static final int accessibility_custom_action_23 = 2131296302;
    public static final int accessibility_custom_action_24 = 2131296303;
    public static final int accessibility_custom_action_25 = 2131296304;
    public static final int accessibility_custom_action_26 = 2131296305;
    public static final int accessibility_custom_action_27 = 2131296306;
    public static final int accessibility_custom_action_28 = 2131296307;
    public static final int accessibility_custom_action_29 = 2131296308;
    public static final int accessibility_custom_action_3 = 2131296309;
    public static final int accessibility_custom_action_30 = 2131296310;
    public static final int accessibility_custom_action_31 = 2131296311;
    public static final int accessibility_custom_action_4 = 2131296312;
    public static final int accessibility_custom_action_5 = 2131296313;
    public static final int accessibility_custom_action_6 = 2131296314;
    public static final int accessibility_custom_action_7 = 2131296315;
    public static final int accessibility_custom_action_8 = 2131296316;
    public static final int accessibility_custom_action_9 = 2131296317;
    public static final int action0 = 2131296318;
    public static final int action_bar = 2131296319;
    public static final int action_bar_activity_content = 2131296320;
    public static final int action_bar_container = 2131296321;
    public static final int action_bar_root = 2131296322;
    public static final int action_bar_spinner = 2131296323;
    public static final int action_bar_subtitle = 2131296324;
    public static final int action_bar_title = 2131296325;
    public static final int action_container = 2131296326;
    public static final int action_context_bar = 2131296327;
    public static final int action_divider = 2131296328;
    public static final int action_image = 2131296329;
    public static final int action_menu_divider = 2131296330;
    public static final int action_menu_presenter = 2131296331;
    public static final int action_mode_bar = 2131296332;
    public static final int action_mode_bar_stub = 2131296333;
    public static final int action_mode_close_button = 2131296334;
    public static final int action_text = 2131296335;
    public static final int actions = 2131296336;
    public static final int activity_chooser_view_content = 2131296337;
    public static final int ad = 2131296338;
    /**
     * Blank finals sit among initialized fields wherever their names fall alphabetically, here
     * ad_c between ad and ad_notification_view; the static block lists them in the same order, and
     * the value it gives ad_c, 2131296339, is the next number after ad.
     */
    public static final int ad_c;
    public static final int ad_notification_view = 2131296340;
    public static final int ad_splash_frame;
    public static final int add = 2131296342;
    public static final int adjust_height = 2131296343;
    public static final int adjust_width = 2131296344;
    public static final int alertTitle = 2131296345;
    public static final int all = 2131296346;
    public static final int always = 2131296347;
    public static final int app_arrow;
    public static final int async = 2131296349;
    public static final int auto = 2131296350;
    public static final int background = 2131296351;
    public static final int ball;
    public static final int banner = 2131296353;
    /**
     * The banner_ entries from banner_content to banner_title are all blank finals with
     * consecutive values 2131296354 to 2131296359; ThemeObserver reads banner_frame, banner_title,
     * banner_desc and banner_ic_ad to set the banner's alpha and colors.
     */
    public static final int banner_content;
    public static final int banner_desc;
    public static final int banner_frame;
    public static final int banner_ic_ad;
    public static final int banner_icon;
    public static final int banner_title;
    public static final int barrier = 2131296360;
    public static final int beginning = 2131296361;
    public static final int blocking = 2131296362;
    public static final int body = 2131296363;
    public static final int body_view;
    public static final int bottom = 2131296365;
    public static final int browser_actions_header_text = 2131296366;
    public static final int browser_actions_menu_item_icon = 2131296367;
    public static final int browser_actions_menu_item_text = 2131296368;
    public static final int browser_actions_menu_items = 2131296369;
    public static final int browser_actions_menu_view = 2131296370;
    public static final int buttonPanel = 2131296371;
    public static final int calibrate = 2131296372;
    public static final int calibration;
    public static final int cancel = 2131296374;
    public static final int cancel_action = 2131296375;
    public static final int center = 2131296376;
    public static final int center_horizontal = 2131296377;
    public static final int center_vertical = 2131296378;
    public static final int chains = 2131296379;
    public static final int checkbox = 2131296380;
    public static final int checked = 2131296381;
    public static final int chronometer = 2131296382;
    public static final int clip_horizontal = 2131296383;
    public static final int clip_vertical = 2131296384;
    public static final int close = 2131296385;
    public static final int collapseActionView = 2131296386;
    public static final int com = 2131296387;
    /**
     * compass and compass_app_root are blank finals at 2131296388 and 2131296389. ThemeObserver
     * reaches its compass image through R.id.compass inside the full_screen view, not through this
     * field.
     */
    public static final int compass;
    public static final int compass_app_root;
    public static final int container = 2131296390;
    public static final int content = 2131296391;
    public static final int contentPanel = 2131296392;
    public static final int coordinator = 2131296393;
    public static final int cross;
    public static final int cta;
    public static final int custom = 2131296396;
    public static final int customPanel = 2131296397;
    public static final int dark = 2131296398;
    public static final int decor_content_parent = 2131296399;
    public static final int default_activity_button = 2131296400;
    public static final int desc = 2131296401;
    public static final int design_bottom_sheet = 2131296402;
    public static final int design_menu_item_action_area = 2131296403;
    public static final int design_menu_item_action_area_stub = 2131296404;
    public static final int design_menu_item_text = 2131296405;
    public static final int design_navigation_view = 2131296406;
    public static final int dialog_button = 2131296407;
    public static final int dimensions = 2131296408;
    public static final int direct = 2131296409;
    /**
     * direction_text and direction_text2 are blank finals while direction_text0 between them is an
     * initialized constant; the values still step 2131296410, 2131296411, 2131296412.
     */
    public static final int direction_text;
    public static final int direction_text0 = 2131296411;
    public static final int direction_text2;
    public static final int disableHome = 2131296413;
    public static final int edit_query = 2131296414;
    public static final int end = 2131296415;
    public static final int end_padder = 2131296416;
    public static final int enterAlways = 2131296417;
    public static final int enterAlwaysCollapsed = 2131296418;
    public static final int exitUntilCollapsed = 2131296419;
    public static final int expand_activities_button = 2131296420;
    public static final int expanded_menu = 2131296421;
    public static final int facebook_banner_frame;
    public static final int fill = 2131296423;
    public static final int fill_horizontal = 2131296424;
    public static final int fill_vertical = 2131296425;
    public static final int filled = 2131296426;
    public static final int fixed = 2131296427;
    /**
     * flash_light at 2131296428 is a blank final; ThemeObserver tints the view it identifies with
     * the palette's primary color.
     */
    public static final int flash_light;
    public static final int forever = 2131296429;
    public static final int fragment_container_view_tag = 2131296430;
    public static final int full_content = 2131296431;
    public static final int full_content_sub = 2131296432;
    /**
     * full_screen is the container ThemeObserver searches for the compass, both direction texts,
     * cross and ball. Because it is a blank final, the first read of it from another class runs
     * this class's static initializer if that has not yet run.
     */
    public static final int full_screen;
    public static final int ghost_view = 2131296434;
    public static final int glide_custom_view_target_tag = 2131296435;
    public static final int gone = 2131296436;
    public static final int group_divider = 2131296437;
    public static final int groups = 2131296438;
    public static final int headline = 2131296439;
    public static final int heart;
    public static final int home = 2131296441;
    public static final int homeAsUp = 2131296442;
    public static final int ic_sunrise;
    public static final int ic_sunset;
    public static final int icon = 2131296445;
    public static final int icon_group = 2131296446;
    public static final int icon_only = 2131296447;
    /**
     * icon_theme, icon_theme_dot, icon_theme_frame and icon_view are blank finals at 2131296448 to
     * 2131296451; of these, ThemeObserver reads only icon_theme.
     */
    public static final int icon_theme;
    public static final int icon_theme_dot;
    public static final int icon_theme_frame;
    public static final int icon_view;
    public static final int ifRoom = 2131296452;
    public static final int image = 2131296453;
    public static final int info = 2131296454;
    public static final int invisible = 2131296455;
    public static final int italic = 2131296456;
    public static final int item_touch_helper_previous_elevation = 2131296457;
    public static final int kaaba;
    public static final int kaaba_nav;
    public static final int labeled = 2131296460;
    public static final int largeLabel = 2131296461;
    public static final int left = 2131296462;
    public static final int level_2;
    public static final int level_2_ball0;
    public static final int level_2_ball1;
    public static final int light = 2131296466;
    public static final int line1 = 2131296467;
    public static final int line3 = 2131296468;
    public static final int listMode = 2131296469;
    public static final int list_item = 2131296470;
    public static final int masked = 2131296471;
    public static final int media_actions = 2131296472;
    public static final int media_view;
    public static final int message = 2131296474;
    public static final int middle = 2131296475;
    public static final int mini = 2131296476;
    public static final int mtrl_child_content_container = 2131296477;
    public static final int mtrl_internal_children_alpha_tag = 2131296478;
    public static final int multiply = 2131296479;
    /**
     * native_ad_container is an initialized constant and native_ad_view right after it a blank
     * final; both give a plain int, so callers can pass either to the same lookup.
     */
    public static final int native_ad_container = 2131296480;
    public static final int native_ad_view;
    public static final int nav;
    public static final int navigation_header_container = 2131296483;
    public static final int never = 2131296484;
    public static final int none = 2131296485;
    public static final int normal = 2131296486;
    public static final int notification_background = 2131296487;
    public static final int notification_main_column = 2131296488;
    public static final int notification_main_column_container = 2131296489;
    public static final int off = 2131296490;
    public static final int ok = 2131296491;
    public static final int on = 2131296492;
    public static final int outline = 2131296493;
    public static final int packed = 2131296494;
    public static final int parallax = 2131296495;
    public static final int parent = 2131296496;
    public static final int parentPanel = 2131296497;
    public static final int parent_matrix = 2131296498;
    public static final int percent = 2131296499;
    public static final int pin = 2131296500;
    /**
     * pip is a blank final that ThemeObserver reads to tint its view; pip_cross and pip_s after it
     * are initialized constants, and pip_screen_normal and pip_screen_traffic are blank finals
     * again, covering 2131296501 through 2131296505 between them.
     */
    public static final int pip;
    public static final int pip_cross = 2131296502;
    public static final int pip_s = 2131296503;
    public static final int pip_screen_normal;
    public static final int pip_screen_traffic;
    public static final int primary;
    public static final int progress_circular = 2131296507;
    public static final int progress_horizontal = 2131296508;
    public static final int radio = 2131296509;
    public static final int rating_bar = 2131296510;
    public static final int remove_ads;
    public static final int right = 2131296512;
    public static final int right_icon = 2131296513;
    public static final int right_side = 2131296514;
    public static final int row_two = 2131296515;
    public static final int s = 2131296516;
    public static final int save_image_matrix = 2131296517;
    public static final int save_non_transition_alpha = 2131296518;
    public static final int save_scale_type = 2131296519;
    public static final int screen = 2131296520;
    public static final int scroll = 2131296521;
    public static final int scrollIndicatorDown = 2131296522;
    public static final int scrollIndicatorUp = 2131296523;
    public static final int scrollView = 2131296524;
    public static final int scrollable = 2131296525;
    public static final int search_badge = 2131296526;
    public static final int search_bar = 2131296527;
    public static final int search_button = 2131296528;
    public static final int search_close_btn = 2131296529;
    public static final int search_edit_frame = 2131296530;
    public static final int search_go_btn = 2131296531;
    public static final int search_mag_icon = 2131296532;
    public static final int search_plate = 2131296533;
    public static final int search_src_text = 2131296534;
    public static final int search_voice_btn = 2131296535;
    public static final int secondary;
    public static final int select_dialog_listview = 2131296537;
    public static final int selected = 2131296538;
    public static final int shortcut = 2131296539;
    public static final int showCustom = 2131296540;
    public static final int showHome = 2131296541;
    public static final int showTitle = 2131296542;
    public static final int smallLabel = 2131296543;
    public static final int snackbar_action = 2131296544;
    public static final int snackbar_text = 2131296545;
    public static final int snap = 2131296546;
    public static final int snapMargins = 2131296547;
    public static final int sos;
    public static final int spacer = 2131296549;
    public static final int special_effects_controller_view_tag = 2131296550;
    public static final int spin_kit = 2131296551;
    public static final int split_action_bar = 2131296552;
    public static final int spread = 2131296553;
    public static final int spread_inside = 2131296554;
    public static final int src_atop = 2131296555;
    public static final int src_in = 2131296556;
    public static final int src_over = 2131296557;
    public static final int standard = 2131296558;
    public static final int start = 2131296559;
    public static final int start_margin = 2131296560;
    public static final int status_bar_latest_event_content = 2131296561;
    public static final int stretch = 2131296562;
    public static final int submenuarrow = 2131296563;
    public static final int submit_area = 2131296564;
    public static final int success = 2131296565;
    public static final int sun_frame;
    public static final int sunrise_time;
    public static final int sunset_time;
    public static final int tabMode = 2131296569;
    public static final int tag_accessibility_actions = 2131296570;
    public static final int tag_accessibility_clickable_spans = 2131296571;
    public static final int tag_accessibility_heading = 2131296572;
    public static final int tag_accessibility_pane_title = 2131296573;
    public static final int tag_screen_reader_focusable = 2131296574;
    public static final int tag_transition_group = 2131296575;
    public static final int tag_unhandled_key_event_manager = 2131296576;
    public static final int tag_unhandled_key_listeners = 2131296577;
    public static final int text = 2131296578;
    public static final int text2 = 2131296579;
    public static final int textSpacerNoButtons = 2131296580;
    public static final int textSpacerNoTitle = 2131296581;
    public static final int textStart = 2131296582;
    public static final int text_input_password_toggle = 2131296583;
    public static final int textinput_counter = 2131296584;
    public static final int textinput_error = 2131296585;
    public static final int textinput_helper_text = 2131296586;
    public static final int tf;
    public static final int tf_pip;
    public static final int theme_bg_frame;
    public static final int theme_item_frame = 2131296590;
    public static final int theme_item_frame_bg = 2131296591;
    /**
     * themes at 2131296592 is a blank final while themes_frame right after it is an initialized
     * constant; since only themes_frame is copied into callers, a changed value for it needs those
     * callers recompiled, while a changed value for themes does not.
     */
    public static final int themes;
    public static final int themes_frame = 2131296593;
    public static final int time = 2131296594;
    public static final int title = 2131296595;
    public static final int titleDividerNoCustom = 2131296596;
    public static final int title_template = 2131296597;
    public static final int top = 2131296598;
    public static final int topPanel = 2131296599;
    public static final int touch_outside = 2131296600;
    public static final int transition_current_scene = 2131296601;
    public static final int transition_layout_save = 2131296602;
    public static final int transition_position = 2131296603;
    public static final int transition_scene_layoutid_cache = 2131296604;
    public static final int transition_transform = 2131296605;
    public static final int unchecked = 2131296606;
    public static final int uniform = 2131296607;
    public static final int unlabeled = 2131296608;
    public static final int up = 2131296609;
    public static final int useLogo = 2131296610;
    public static final int view_offset_helper = 2131296611;
    public static final int view_tree_lifecycle_owner = 2131296612;
    public static final int view_tree_saved_state_registry_owner = 2131296613;
    public static final int view_tree_view_model_store_owner = 2131296614;
    public static final int visible = 2131296615;
    public static final int visible_removing_fragment_view_tag = 2131296616;
    public static final int wide = 2131296617;
    public static final int withText = 2131296618;
    public static final int wrap = 2131296619;
    /**
     * Last entry and largest value, 2131296620, which is ALT plus 364 for the 365 fields in the
     * sequence.
     */
    public static final int wrap_content = 2131296620;

    static {
        // Assigns every blank final declared above, in declaration order and each exactly once;
        // leaving one out or assigning it twice fails compilation. These assignments run during
        // class initialization, which the first outside access to any of these non-constant fields
        // triggers, so callers get the values set here and not the default zero once
        // initialization has finished. Reading ALT or another initialized constant does not run
        // this block, since its value is already copied into the reader.
        _3d = 2131296277;
        _3d_dot = 2131296278;
        ad_c = 2131296339;
        ad_splash_frame = 2131296341;
        app_arrow = 2131296348;
        ball = 2131296352;
        banner_content = 2131296354;
        banner_desc = 2131296355;
        banner_frame = 2131296356;
        banner_ic_ad = 2131296357;
        banner_icon = 2131296358;
        banner_title = 2131296359;
        body_view = 2131296364;
        calibration = 2131296373;
        compass = 2131296388;
        compass_app_root = 2131296389;
        cross = 2131296394;
        cta = 2131296395;
        direction_text = 2131296410;
        direction_text2 = 2131296412;
        facebook_banner_frame = 2131296422;
        flash_light = 2131296428;
        full_screen = 2131296433;
        heart = 2131296440;
        ic_sunrise = 2131296443;
        ic_sunset = 2131296444;
        icon_theme = 2131296448;
        icon_theme_dot = 2131296449;
        icon_theme_frame = 2131296450;
        icon_view = 2131296451;
        kaaba = 2131296458;
        kaaba_nav = 2131296459;
        // level_2, level_2_ball0 and level_2_ball1 hold the consecutive values 2131296463 to
        // 2131296465; ThemeObserver tints each of the three views they identify with the primary
        // color.
        level_2 = 2131296463;
        level_2_ball0 = 2131296464;
        level_2_ball1 = 2131296465;
        media_view = 2131296473;
        native_ad_view = 2131296481;
        nav = 2131296482;
        pip = 2131296501;
        pip_screen_normal = 2131296504;
        pip_screen_traffic = 2131296505;
        primary = 2131296506;
        remove_ads = 2131296511;
        secondary = 2131296536;
        sos = 2131296548;
        // sun_frame, sunrise_time and sunset_time take 2131296566 to 2131296568; ThemeObserver
        // reads the two time fields, along with ic_sunrise and ic_sunset assigned above, and gives
        // them the primary color.
        sun_frame = 2131296566;
        sunrise_time = 2131296567;
        sunset_time = 2131296568;
        tf = 2131296587;
        tf_pip = 2131296588;
        // theme_bg_frame holds 2131296589; ThemeObserver uses it to find the frame whose children
        // it replaces with the palette's inflated background layout.
        theme_bg_frame = 2131296589;
        themes = 2131296592;
    }
}
