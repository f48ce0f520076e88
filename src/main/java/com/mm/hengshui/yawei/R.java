package com.mm.hengshui.yawei;

public final class R {
    /**
     * Every constant is an Android resource ID in the 0xPPTTEEEE form: package byte 0x7F, type byte
     * 0x0B, which every value in this class shares, then a 16-bit entry index. The 350 values run from
     * 2131427328 (0x7F0B0000) to 2131427677 (0x7F0B015D). Unlike R$layout, they are not in name order.
     * Each field is a compile-time constant, so javac copies the number into every class that reads
     * it, and the field can serve as a switch case label. Changing a value here without rebuilding
     * those classes leaves them on the old number. The Android build generates this file from the @+id
     * declarations in XML and overwrites any hand edits. Values can move between builds, so never
     * store one in preferences, files or server data. Keep the name instead and look it up again.
     */
    public static final class id {
        /**
         * This name differs from reboundScrollView1 only in its first letter's case. Java and resource
         * names are both case-sensitive, so the two are separate IDs with different numbers
         * (2131427461 here, 2131427420 there). Passing the wrong one still compiles, but findViewById
         * then returns null or a different view, depending on the layout it searches. Worked example:
         * 2131427461 - 2131427328 = 133 = 0x85, giving 0x7F0B0085, entry 133 of this type.
         */
        public static final int ReboundScrollView1 = 2131427461;
        /**
         * If this or TAG_VIEWHOLDER is used as the key of View.setTag(int, Object), the key must stay
         * an application resource ID. The framework rejects keys whose top byte is missing. Because
         * the value comes from the resource table, it cannot clash with another app-defined view ID.
         */
        public static final int TAG = 2131427337;
        public static final int TAG_VIEWHOLDER = 2131427338;
        /**
         * All of these are plain ints, so an R$id value passed where a layout or menu ID is expected
         * still compiles. Only the type byte tells them apart: 0x0B here, 0x04 in R$layout, 0x0F in
         * R$menu. The mistake shows up at run time as a missing-resource error or a null view.
         */
        public static final int action_bar = 2131427379;
        public static final int action_bar_activity_content = 2131427331;
        public static final int action_bar_container = 2131427378;
        public static final int action_bar_root = 2131427374;
        public static final int action_bar_spinner = 2131427330;
        public static final int action_bar_subtitle = 2131427361;
        public static final int action_bar_title = 2131427360;
        public static final int action_context_bar = 2131427380;
        public static final int action_menu_divider = 2131427333;
        public static final int action_menu_presenter = 2131427334;
        public static final int action_mode_bar = 2131427376;
        public static final int action_mode_bar_stub = 2131427375;
        public static final int action_mode_close_button = 2131427362;
        /**
         * This is the highest value in the class: 2131427677 = 0x7F0B015D, entry 349. It is the 350th
         * slot counting from home at entry 0.
         */
        public static final int action_settings = 2131427677;
        public static final int activity_chooser_view_content = 2131427363;
        public static final int album = 2131427662;
        public static final int always = 2131427350;
        public static final int alxd_et_search = 2131427400;
        public static final int alxd_listv = 2131427402;
        public static final int alxd_rfll = 2131427399;
        public static final int alxd_tv_search = 2131427401;
        public static final int appealnotice_tv_content = 2131427405;
        public static final int area = 2131427676;
        public static final int beginning = 2131427357;
        public static final int bmfw_tv_arie = 2131427419;
        public static final int bmfw_tv_car = 2131427414;
        public static final int bmfw_tv_car_ticket = 2131427415;
        public static final int bmfw_tv_car_wg = 2131427412;
        public static final int bmfw_tv_cx = 2131427418;
        public static final int bmfw_tv_etcbl = 2131427413;
        public static final int bmfw_tv_gjj = 2131427407;
        public static final int bmfw_tv_gstxfcx = 2131427416;
        public static final int bmfw_tv_phone = 2131427411;
        public static final int bmfw_tv_plant_cx = 2131427417;
        public static final int bmfw_tv_sbcx = 2131427408;
        public static final int bmfw_tv_shjf = 2131427409;
        public static final int bmfw_tv_yygh = 2131427410;
        public static final int button = 2131427426;
        public static final int button1 = 2131427544;
        public static final int button2 = 2131427545;
        public static final int camera = 2131427661;
        public static final int cancel = 2131427663;
        public static final int change_mobile_btn = 2131427424;
        public static final int change_mobile_edt_code = 2131427422;
        public static final int change_mobile_edt_phone = 2131427421;
        public static final int checkbox = 2131427371;
        public static final int collapseActionView = 2131427351;
        public static final int content = 2131427542;
        public static final int content_container = 2131427654;
        public static final int content_frame = 2131427546;
        public static final int d_suqiu_type_listv = 2131427617;
        public static final int d_suqiu_type_tv = 2131427618;
        public static final int d_tip_bt_right = 2131427622;
        public static final int d_tip_tv_content = 2131427621;
        public static final int d_tip_tv_tile = 2131427619;
        public static final int decor_content_parent = 2131427377;
        public static final int default_activity_button = 2131427366;
        public static final int delete = 2131427428;
        public static final int dialog = 2131427355;
        public static final int dialog_sex_cancel = 2131427616;
        public static final int dialog_sex_nan = 2131427614;
        public static final int dialog_sex_nv = 2131427615;
        public static final int dialog_tv_left = 2131427626;
        public static final int dialog_tv_right = 2131427627;
        public static final int dialog_tv_textview = 2131427625;
        public static final int disableHome = 2131427343;
        public static final int drawer_layout = 2131427543;
        public static final int dropdown = 2131427356;
        public static final int edit_query = 2131427381;
        public static final int end = 2131427358;
        public static final int expand_activities_button = 2131427364;
        public static final int expanded_menu = 2131427370;
        public static final int face_iv = 2131427628;
        public static final int face_viewpager = 2131427668;
        public static final int father = 2131427660;
        public static final int findpwd_btn_register = 2131427440;
        public static final int findpwd_edt_code = 2131427438;
        public static final int findpwd_edt_phone = 2131427437;
        public static final int findpwd_edt_pwd = 2131427439;
        public static final int gallery = 2131427539;
        public static final int gridview = 2131427558;
        /**
         * This is the lowest value in the class: 2131427328 = 0x7F0B0000, entry 0. Every other ID here
         * is this base plus its entry index.
         */
        public static final int home = 2131427328;
        public static final int homeAsUp = 2131427344;
        public static final int hotblog_content = 2131427642;
        public static final int hotblog_d_care = 2131427454;
        public static final int hotblog_d_comment_et = 2131427457;
        public static final int hotblog_d_comment_tv = 2131427458;
        public static final int hotblog_d_content = 2131427456;
        public static final int hotblog_d_date = 2131427452;
        public static final int hotblog_d_deal = 2131427453;
        public static final int hotblog_d_msg = 2131427451;
        public static final int hotblog_d_name = 2131427450;
        public static final int hotblog_d_type = 2131427455;
        public static final int hotblog_date = 2131427639;
        public static final int hotblog_deal = 2131427640;
        public static final int hotblog_iv_right = 2131427442;
        public static final int hotblog_listv = 2131427444;
        public static final int hotblog_ll = 2131427441;
        public static final int hotblog_msg = 2131427638;
        public static final int hotblog_name = 2131427637;
        public static final int hotblog_rfll = 2131427443;
        public static final int hotblog_type = 2131427641;
        public static final int hotline_d_tv_content = 2131427462;
        public static final int hotline_listview = 2131427460;
        public static final int hotline_scrollview = 2131427459;
        public static final int hotline_stattype_tv = 2131427643;
        public static final int hottopic_edt_keyword = 2131427464;
        public static final int hottopic_imgbtn_search = 2131427465;
        public static final int hottopic_listview = 2131427466;
        public static final int hottopic_rfll = 2131427463;
        public static final int icon = 2131427368;
        public static final int id_bottom_ly = 2131427395;
        public static final int id_choose_dir = 2131427396;
        public static final int id_dir_item_choose = 2131427613;
        public static final int id_dir_item_count = 2131427612;
        public static final int id_dir_item_image = 2131427610;
        public static final int id_dir_item_name = 2131427611;
        public static final int id_gridView = 2131427394;
        public static final int id_item_image = 2131427607;
        public static final int id_item_select = 2131427608;
        public static final int id_list_dir = 2131427609;
        public static final int id_total_count = 2131427397;
        public static final int ifRoom = 2131427352;
        public static final int image = 2131427365;
        public static final int imageView1 = 2131427592;
        public static final int imageview = 2131427478;
        public static final int info = 2131427540;
        public static final int item_addr_iv_location = 2131427633;
        public static final int item_addr_iv_select = 2131427635;
        public static final int item_addr_map_ll1 = 2131427632;
        public static final int item_addr_tv1 = 2131427634;
        public static final int item_addr_tv2 = 2131427636;
        public static final int item_policy_bumen = 2131427645;
        public static final int item_policy_iv = 2131427646;
        public static final int item_policy_tile = 2131427644;
        public static final int item_policy_tv_name = 2131427647;
        public static final int item_publicphone_tv_mobile = 2131427649;
        public static final int item_publicphone_tv_name = 2131427648;
        public static final int item_sq_content = 2131427651;
        public static final int item_sq_date = 2131427652;
        public static final int item_sq_tile = 2131427650;
        public static final int item_sqd_ll_jg = 2131427575;
        public static final int item_sqd_tv_content = 2131427570;
        public static final int item_sqd_tv_date = 2131427574;
        public static final int item_sqd_tv_dcontent = 2131427577;
        public static final int item_sqd_tv_ddate = 2131427576;
        public static final int item_sqd_tv_ddate2 = 2131427578;
        public static final int item_sqd_tv_name = 2131427569;
        public static final int left = 2131427623;
        public static final int linearLayout1 = 2131427432;
        public static final int listMode = 2131427340;
        public static final int list_item = 2131427367;
        public static final int loadmore_progressbar = 2131427657;
        public static final int loadmore_textview = 2131427658;
        public static final int login_btn_login = 2131427474;
        public static final int login_edt_phone = 2131427472;
        public static final int login_edt_pwd = 2131427473;
        public static final int login_tv_forgetpwd = 2131427475;
        public static final int login_tv_newuser = 2131427476;
        public static final int main_btn_declare = 2131427423;
        public static final int main_im_bianmin = 2131427492;
        public static final int main_im_hotline = 2131427489;
        public static final int main_im_hottopic = 2131427491;
        public static final int main_im_my_suqiu = 2131427488;
        public static final int main_im_suqiu = 2131427487;
        public static final int main_im_zhengce = 2131427490;
        public static final int main_img_xiala = 2131427485;
        public static final int main_listview = 2131427483;
        public static final int main_ln_advanse = 2131427486;
        public static final int main_ln_intent = 2131427484;
        public static final int main_ln_title = 2131427480;
        public static final int main_scl = 2131427481;
        public static final int main_top_img = 2131427482;
        public static final int main_tv_back = 2131427505;
        public static final int main_tv_regedate = 2131427656;
        public static final int main_tv_title = 2131427404;
        public static final int main_tv_user = 2131427403;
        public static final int main_tv_xuzhi = 2131427655;
        public static final int main_view_title = 2131427393;
        public static final int mapView = 2131427429;
        public static final int map_addr_et_addr = 2131427433;
        public static final int map_addr_et_serach = 2131427430;
        public static final int map_addr_iv_edit = 2131427434;
        public static final int map_addr_iv_location = 2131427436;
        public static final int map_addr_listv = 2131427435;
        public static final int map_addr_tv_serach = 2131427431;
        public static final int middle = 2131427359;
        public static final int msg_face_gv = 2131427659;
        public static final int msg_face_index_view = 2131427669;
        public static final int my_sq_listv = 2131427630;
        public static final int my_sq_rb_all = 2131427496;
        public static final int my_sq_rb_d = 2131427497;
        public static final int my_sq_rb_y = 2131427498;
        public static final int my_sq_rfll = 2131427629;
        public static final int my_sq_rg_state = 2131427495;
        public static final int my_sq_viewpager = 2131427499;
        public static final int myhotblog_listv = 2131427494;
        public static final int myhotblog_rfll = 2131427493;
        public static final int never = 2131427353;
        public static final int none = 2131427345;
        public static final int normal = 2131427341;
        public static final int orderby = 2131427541;
        public static final int outmost_container = 2131427653;
        public static final int pause = 2131427427;
        public static final int pb_progressbar = 2131427673;
        public static final int person_btn_exit = 2131427504;
        public static final int person_tv_mobile = 2131427503;
        public static final int person_tv_pwd = 2131427502;
        public static final int person_tv_userinfo = 2131427501;
        public static final int personal_rl_name = 2131427511;
        public static final int personal_rl_phone = 2131427513;
        public static final int personal_rl_user = 2131427509;
        public static final int personal_rl_user_id = 2131427506;
        public static final int personal_tv_about = 2131427519;
        public static final int personal_tv_my_guanzhu = 2131427515;
        public static final int personal_tv_name = 2131427512;
        public static final int personal_tv_phone = 2131427514;
        public static final int personal_tv_update = 2131427518;
        public static final int personal_tv_useid = 2131427508;
        public static final int personal_tv_user = 2131427510;
        public static final int policy_edt_keyword = 2131427521;
        public static final int policy_imgbtn_search = 2131427522;
        public static final int policy_listview = 2131427523;
        public static final int policy_rfll = 2131427520;
        public static final int policy_tv = 2131427525;
        public static final int policy_type_keyword = 2131427524;
        public static final int policyd_tv_date = 2131427468;
        public static final int policyd_tv_dcontent = 2131427470;
        public static final int policyd_tv_name = 2131427467;
        public static final int policyd_tv_partment = 2131427469;
        public static final int policyd_tv_replycontent = 2131427471;
        public static final int pop_listv = 2131427664;
        public static final int progress_circular = 2131427335;
        public static final int progress_horizontal = 2131427336;
        public static final int progressbar = 2131427631;
        public static final int publicphone_listv = 2131427527;
        public static final int publicphone_rfll = 2131427526;
        public static final int radio = 2131427373;
        public static final int reboundScrollView1 = 2131427420;
        public static final int refresh_arrow = 2131427665;
        public static final int refresh_progressbar = 2131427666;
        public static final int refresh_textview = 2131427667;
        public static final int register_btn_register = 2131427536;
        public static final int register_ck_agree = 2131427534;
        public static final int register_edt_code = 2131427529;
        public static final int register_edt_phone = 2131427528;
        public static final int register_edt_pwd = 2131427530;
        public static final int register_et_address = 2131427533;
        public static final int register_et_name = 2131427531;
        public static final int register_tv_agree = 2131427535;
        public static final int register_tv_sex = 2131427532;
        public static final int right = 2131427624;
        public static final int root = 2131427479;
        public static final int rootview = 2131427398;
        public static final int scrollView1 = 2131427620;
        public static final int search_badge = 2131427383;
        public static final int search_bar = 2131427382;
        public static final int search_button = 2131427384;
        public static final int search_close_btn = 2131427389;
        public static final int search_edit_frame = 2131427385;
        public static final int search_go_btn = 2131427391;
        public static final int search_listv = 2131427538;
        public static final int search_mag_icon = 2131427386;
        public static final int search_plate = 2131427387;
        public static final int search_rfll = 2131427537;
        public static final int search_src_text = 2131427388;
        public static final int search_voice_btn = 2131427392;
        public static final int shortcut = 2131427372;
        public static final int showCustom = 2131427346;
        public static final int showHome = 2131427347;
        public static final int showTitle = 2131427348;
        public static final int split_action_bar = 2131427332;
        public static final int ss = 2131427477;
        public static final int start = 2131427601;
        public static final int startLoad = 2131427603;
        public static final int stop = 2131427602;
        public static final int stopLoad = 2131427604;
        public static final int submit_area = 2131427390;
        public static final int suqiu_add_ll_manyi = 2131427579;
        public static final int suqiu_add_ll_manyi_deal_result = 2131427583;
        public static final int suqiu_add_ll_manyi_service_process = 2131427587;
        public static final int suqiu_add_manyi_rd1 = 2131427581;
        public static final int suqiu_add_manyi_rd1_deal_result = 2131427585;
        public static final int suqiu_add_manyi_rd1_service_process = 2131427589;
        public static final int suqiu_add_manyi_rd2 = 2131427582;
        public static final int suqiu_add_manyi_rd2_deal_result = 2131427586;
        public static final int suqiu_add_manyi_rd2_service_process = 2131427590;
        public static final int suqiu_add_manyi_tv = 2131427591;
        public static final int suqiu_add_rd1 = 2131427572;
        public static final int suqiu_add_rd2 = 2131427573;
        public static final int suqiu_add_rg = 2131427571;
        public static final int suqiu_add_rg_manyi = 2131427580;
        public static final int suqiu_add_rg_manyi_deal_result = 2131427584;
        public static final int suqiu_add_rg_manyi_service_process = 2131427588;
        public static final int suqiu_edt_title = 2131427549;
        public static final int suqiu_edt_yijian = 2131427557;
        public static final int suqiu_et_mobile = 2131427548;
        public static final int suqiu_iv_location = 2131427555;
        public static final int suqiu_rd1 = 2131427561;
        public static final int suqiu_rd1_secrecy = 2131427565;
        public static final int suqiu_rd2 = 2131427562;
        public static final int suqiu_rd2_secrecy = 2131427566;
        public static final int suqiu_rg = 2131427560;
        public static final int suqiu_rg_secrecy = 2131427564;
        public static final int suqiu_rl_addr = 2131427553;
        public static final int suqiu_rl_open = 2131427559;
        public static final int suqiu_rl_secrecy = 2131427563;
        public static final int suqiu_rl_type = 2131427567;
        public static final int suqiu_sp_addr = 2131427552;
        public static final int suqiu_sp_ldlb = 2131427551;
        public static final int suqiu_sp_type = 2131427568;
        public static final int suqiu_sp_zxfl_1 = 2131427605;
        public static final int suqiu_sp_zxfl_2 = 2131427606;
        public static final int suqiu_tv_name = 2131427547;
        public static final int suqiu_tv_thing = 2131427554;
        public static final int suqiu_tv_yijian_num = 2131427556;
        public static final int tabMode = 2131427342;
        public static final int textview = 2131427425;
        public static final int textview_4 = 2131427516;
        public static final int textview_5 = 2131427517;
        public static final int tile_iv_back = 2131427446;
        public static final int tile_iv_share = 2131427449;
        public static final int tile_root = 2131427445;
        public static final int tile_tv_name = 2131427447;
        public static final int tile_tv_right = 2131427448;
        public static final int title = 2131427369;
        public static final int title_btn_left = 2131427670;
        public static final int title_btn_right = 2131427671;
        public static final int title_iv_back = 2131427500;
        public static final int title_text = 2131427672;
        public static final int togglebutton0 = 2131427507;
        public static final int togglebutton10 = 2131427550;
        public static final int up = 2131427329;
        public static final int update_bt = 2131427595;
        public static final int update_tv_content = 2131427596;
        public static final int update_tv_now = 2131427593;
        public static final int update_tv_update = 2131427594;
        public static final int updatepwd_btn_update = 2131427600;
        public static final int updatepwd_edt_oldpwd = 2131427597;
        public static final int updatepwd_edt_pwd = 2131427598;
        public static final int updatepwd_edt_sure_pwd = 2131427599;
        public static final int useLogo = 2131427349;
        public static final int webview = 2131427406;
        public static final int wheelarea_cancel = 2131427674;
        public static final int wheelarea_ok = 2131427675;
        public static final int withText = 2131427354;
        public static final int wrap_content = 2131427339;

        /**
         * All members are static constants and the instance holds no state, so nothing needs to create
         * one.
         */
        public id() {
        }
    }

    /**
     * There is one constant: 2131361792 = 0x7F0A0000, entry 0 of its type.
     */
    public static final class integer {
        public static final int abc_max_action_buttons = 2131361792;

        public integer() {
        }
    }

    /**
     * The 108 layout IDs are contiguous, from 2130968576 (0x7F040000) to 2130968683 (0x7F04006B), and
     * ascend in name order. Because of that, adding or removing a layout whose name sorts earlier
     * moves every value after it. Any stored number would then point at a different layout. These are
     * compile-time constants copied into callers of setContentView or LayoutInflater.inflate, so a
     * change here only reaches callers that are rebuilt. The build regenerates this file from the
     * layout resource files, and hand edits are overwritten.
     */
    public static final class layout {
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

        public layout() {
        }
    }

    /**
     * Five consecutive values, 0x7F0F0000 to 0x7F0F0004, assigned in name order.
     */
    public static final class menu {
        public static final int hottopic = 2131689472;
        public static final int hottopic_detail = 2131689473;
        public static final int main = 2131689474;
        public static final int web_xiaoaiwenda = 2131689475;
        public static final int webview_xiaoaiwenda = 2131689476;

        public menu() {
        }
    }

    /**
     * Values 0x7F030000 to 0x7F030004 run in alphabetical name order.
     */
    public static final class mipmap {
        public static final int intent_bottom = 2130903040;
        public static final int main_logo = 2130903041;
        public static final int person_phone = 2130903042;
        public static final int person_pwd = 2130903043;
        public static final int person_user = 2130903044;

        public mipmap() {
        }
    }
}
