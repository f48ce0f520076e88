package com.mm.hengshui.yawei;

/**
 * The 108 layout IDs are contiguous, from 2130968576 (0x7F040000) to 2130968683 (0x7F04006B), and
 * ascend in name order. Because of that, adding or removing a layout whose name sorts earlier
 * moves every value after it. Any stored number would then point at a different layout. These are
 * compile-time constants copied into callers of setContentView or LayoutInflater.inflate, so a
 * change here only reaches callers that are rebuilt. The build regenerates this file from the
 * layout resource files, and hand edits are overwritten.
 */
public final class R$layout {
    /**
     * This is the first and lowest layout ID, 2130968576 = 0x7F040000, entry 0. Names starting
     * with abc_ sort before those starting with activity_, so they take the lowest entries.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_include = 2130968584;
    public static final int abc_activity_chooser_view_list_item = 2130968585;
    public static final int abc_expanded_menu_layout = 2130968586;
    public static final int abc_list_menu_item_checkbox = 2130968587;
    public static final int abc_list_menu_item_icon = 2130968588;
    public static final int abc_list_menu_item_layout = 2130968589;
    public static final int abc_list_menu_item_radio = 2130968590;
    public static final int abc_popup_menu_item_layout = 2130968591;
    public static final int abc_screen_content_include = 2130968592;
    public static final int abc_screen_simple = 2130968593;
    public static final int abc_screen_simple_overlay_action_mode = 2130968594;
    public static final int abc_screen_toolbar = 2130968595;
    public static final int abc_search_dropdown_item_icons_2line = 2130968596;
    public static final int abc_search_view = 2130968597;
    public static final int abc_simple_dropdown_hint = 2130968598;
    public static final int activity_album = 2130968599;
    public static final int activity_alxd = 2130968600;
    public static final int activity_appealnotice = 2130968601;
    public static final int activity_areement = 2130968602;
    public static final int activity_bmfw = 2130968603;
    public static final int activity_change_mobile = 2130968604;
    public static final int activity_download = 2130968605;
    public static final int activity_editaddressmap = 2130968606;
    public static final int activity_findpwd = 2130968607;
    public static final int activity_hotblog = 2130968608;
    public static final int activity_hotblog_detail = 2130968609;
    public static final int activity_hotline = 2130968610;
    public static final int activity_hotline_d = 2130968611;
    public static final int activity_hottopic = 2130968612;
    public static final int activity_hottopic_detail = 2130968613;
    public static final int activity_login = 2130968614;
    public static final int activity_logo = 2130968615;
    /**
     * Worked example: 2130968616 - 2130968576 = 40 = 0x28, giving 0x7F040028, entry 40. The offset
     * equals this name's position in the sorted list.
     */
    public static final int activity_main = 2130968616;
    public static final int activity_my_hotblog = 2130968617;
    public static final int activity_my_yshjts = 2130968618;
    public static final int activity_mysq = 2130968619;
    public static final int activity_person = 2130968620;
    public static final int activity_personal = 2130968621;
    public static final int activity_policy = 2130968622;
    public static final int activity_policy_detail = 2130968623;
    public static final int activity_policy_type = 2130968624;
    public static final int activity_public_phone = 2130968625;
    public static final int activity_register = 2130968626;
    public static final int activity_search_suqiu = 2130968627;
    public static final int activity_showlargepic = 2130968628;
    public static final int activity_slidingpane = 2130968629;
    public static final int activity_suqiu = 2130968630;
    public static final int activity_suqiu_detail = 2130968631;
    public static final int activity_update = 2130968632;
    public static final int activity_updatepwd = 2130968633;
    public static final int activity_voiceplayer = 2130968634;
    public static final int activity_yshjts = 2130968635;
    public static final int activity_yshjts_add = 2130968636;
    public static final int album_grid_item = 2130968637;
    public static final int album_list_dir = 2130968638;
    public static final int album_list_dir_item = 2130968639;
    public static final int dialog_item1 = 2130968640;
    public static final int dialog_progress = 2130968641;
    public static final int dialog_sex = 2130968642;
    public static final int dialog_suqiu_types = 2130968643;
    public static final int dialog_text = 2130968644;
    public static final int dialog_tip = 2130968645;
    public static final int dialog_with_botton = 2130968646;
    public static final int dialog_with_botton_yw = 2130968647;
    public static final int face_item = 2130968648;
    public static final int fragment1 = 2130968649;
    public static final int fragment2 = 2130968650;
    public static final int fragment_my_suqiu = 2130968651;
    public static final int griditem_album = 2130968652;
    public static final int griditem_sendblog_add1 = 2130968653;
    public static final int griditem_sendblog_image1 = 2130968654;
    public static final int griditem_showlargepic = 2130968655;
    public static final int item_addr_map = 2130968656;
    public static final int item_hot_blog = 2130968657;
    public static final int item_hotline_stattype = 2130968658;
    public static final int item_policy = 2130968659;
    public static final int item_policy_tv_name = 2130968660;
    public static final int item_publicphone = 2130968661;
    public static final int item_sq = 2130968662;
    public static final int item_suqiu_type = 2130968663;
    public static final int item_tv = 2130968664;
    public static final int layout_basepickerview = 2130968665;
    public static final int layout_tile = 2130968666;
    public static final int layout_type = 2130968667;
    /**
     * In name order this short name falls between layout_type and listitem_empty ("la" < "le" <
     * "li"). That position fixes its value at 2130968668, entry 92.
     */
    public static final int le = 2130968668;
    public static final int listitem_empty = 2130968669;
    public static final int listitem_main_index = 2130968670;
    public static final int loadmore = 2130968671;
    public static final int loadmore_normal = 2130968672;
    public static final int msg_face_gridview = 2130968673;
    public static final int pop_camare_hint = 2130968674;
    public static final int pop_list = 2130968675;
    public static final int refresh = 2130968676;
    public static final int refresh_normal = 2130968677;
    public static final int send_msg_tool = 2130968678;
    public static final int showlargeimageview = 2130968679;
    public static final int support_simple_spinner_dropdown_item = 2130968680;
    public static final int title_register_ziliao = 2130968681;
    public static final int webviwe_progress = 2130968682;
    /**
     * This is the last and highest layout ID, 2130968683 = 0x7F04006B, entry 107, so the table
     * holds 108 entries. A layout name sorting after this one would get 2130968684.
     */
    public static final int wheel_areachoose = 2130968683;

    public R$layout() {
    }
}
