package com.melbelix.libs;

/**
 * Every value here is a compile-time constant, so code that reads one gets the number copied in
 * when it is built. Changing a number therefore needs every class that uses it to be rebuilt.
 * Because they are constants, these fields can also be used as switch case labels and as
 * annotation arguments. Across the four nested classes the values form one unbroken run from 1155
 * to 1563, which is 409 values for 130 + 72 + 192 + 15 entries. No number is used twice.
 */
public final class R2 {
  
  /**
   * Covers 1155 to 1284, which is 130 entries. Names are listed in ascending character-code order
   * and numbered one apart in that order. That is why tag_btn_selecotr_95c049 comes before
   * tag_btn_selector_27cfd1: 'o' sorts before 't'.
   */
  public static final class drawable {
    /**
     * This is the lowest value in the file. The drawable, id, integer and layout blocks follow
     * each other in that numeric order, even though the layout block appears second in the text.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=1155;
    public static final int abc_action_bar_item_background_material=1156;
    public static final int abc_btn_borderless_material=1157;
    public static final int abc_btn_check_material=1158;
    public static final int abc_btn_check_to_on_mtrl_000=1159;
    public static final int abc_btn_check_to_on_mtrl_015=1160;
    public static final int abc_btn_colored_material=1161;
    public static final int abc_btn_default_mtrl_shape=1162;
    public static final int abc_btn_radio_material=1163;
    public static final int abc_btn_radio_to_on_mtrl_000=1164;
    public static final int abc_btn_radio_to_on_mtrl_015=1165;
    public static final int abc_btn_switch_to_on_mtrl_00001=1166;
    public static final int abc_btn_switch_to_on_mtrl_00012=1167;
    public static final int abc_cab_background_internal_bg=1168;
    public static final int abc_cab_background_top_material=1169;
    public static final int abc_cab_background_top_mtrl_alpha=1170;
    public static final int abc_control_background_material=1171;
    public static final int abc_dialog_material_background=1172;
    public static final int abc_edit_text_material=1173;
    public static final int abc_ic_ab_back_material=1174;
    public static final int abc_ic_arrow_drop_right_black_24dp=1175;
    public static final int abc_ic_clear_material=1176;
    public static final int abc_ic_commit_search_api_mtrl_alpha=1177;
    public static final int abc_ic_go_search_api_material=1178;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=1179;
    public static final int abc_ic_menu_cut_mtrl_alpha=1180;
    public static final int abc_ic_menu_overflow_material=1181;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=1182;
    public static final int abc_ic_menu_selectall_mtrl_alpha=1183;
    public static final int abc_ic_menu_share_mtrl_alpha=1184;
    public static final int abc_ic_search_api_material=1185;
    public static final int abc_ic_star_black_16dp=1186;
    public static final int abc_ic_star_black_36dp=1187;
    public static final int abc_ic_star_black_48dp=1188;
    public static final int abc_ic_star_half_black_16dp=1189;
    public static final int abc_ic_star_half_black_36dp=1190;
    public static final int abc_ic_star_half_black_48dp=1191;
    public static final int abc_ic_voice_search_api_material=1192;
    public static final int abc_item_background_holo_dark=1193;
    public static final int abc_item_background_holo_light=1194;
    public static final int abc_list_divider_material=1195;
    public static final int abc_list_divider_mtrl_alpha=1196;
    public static final int abc_list_focused_holo=1197;
    public static final int abc_list_longpressed_holo=1198;
    public static final int abc_list_pressed_holo_dark=1199;
    public static final int abc_list_pressed_holo_light=1200;
    public static final int abc_list_selector_background_transition_holo_dark=1201;
    public static final int abc_list_selector_background_transition_holo_light=1202;
    public static final int abc_list_selector_disabled_holo_dark=1203;
    public static final int abc_list_selector_disabled_holo_light=1204;
    public static final int abc_list_selector_holo_dark=1205;
    public static final int abc_list_selector_holo_light=1206;
    public static final int abc_menu_hardkey_panel_mtrl_mult=1207;
    public static final int abc_popup_background_mtrl_mult=1208;
    public static final int abc_ratingbar_indicator_material=1209;
    public static final int abc_ratingbar_material=1210;
    public static final int abc_ratingbar_small_material=1211;
    public static final int abc_scrubber_control_off_mtrl_alpha=1212;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=1213;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=1214;
    public static final int abc_scrubber_primary_mtrl_alpha=1215;
    public static final int abc_scrubber_track_mtrl_alpha=1216;
    public static final int abc_seekbar_thumb_material=1217;
    public static final int abc_seekbar_tick_mark_material=1218;
    public static final int abc_seekbar_track_material=1219;
    public static final int abc_spinner_mtrl_am_alpha=1220;
    public static final int abc_spinner_textfield_background_material=1221;
    public static final int abc_switch_thumb_material=1222;
    public static final int abc_switch_track_mtrl_alpha=1223;
    public static final int abc_tab_indicator_material=1224;
    public static final int abc_tab_indicator_mtrl_alpha=1225;
    public static final int abc_text_cursor_material=1226;
    public static final int abc_text_select_handle_left_mtrl_dark=1227;
    public static final int abc_text_select_handle_left_mtrl_light=1228;
    public static final int abc_text_select_handle_middle_mtrl_dark=1229;
    public static final int abc_text_select_handle_middle_mtrl_light=1230;
    public static final int abc_text_select_handle_right_mtrl_dark=1231;
    public static final int abc_text_select_handle_right_mtrl_light=1232;
    public static final int abc_textfield_activated_mtrl_alpha=1233;
    public static final int abc_textfield_default_mtrl_alpha=1234;
    public static final int abc_textfield_search_activated_mtrl_alpha=1235;
    public static final int abc_textfield_search_default_mtrl_alpha=1236;
    public static final int abc_textfield_search_material=1237;
    public static final int abc_vector_test=1238;
    public static final int avd_hide_password=1239;
    public static final int avd_show_password=1240;
    public static final int design_bottom_navigation_item_background=1241;
    public static final int design_fab_background=1242;
    public static final int design_ic_visibility=1243;
    public static final int design_ic_visibility_off=1244;
    public static final int design_password_eye=1245;
    public static final int design_snackbar_background=1246;
    public static final int ic_mtrl_chip_checked_black=1247;
    public static final int ic_mtrl_chip_checked_circle=1248;
    public static final int ic_mtrl_chip_close_circle=1249;
    public static final int icon_back=1250;
    public static final int loading_bg=1251;
    public static final int mtrl_snackbar_background=1252;
    public static final int mtrl_tabs_default_indicator=1253;
    public static final int navigation_empty_icon=1254;
    public static final int notification_action_background=1255;
    public static final int notification_bg=1256;
    public static final int notification_bg_low=1257;
    public static final int notification_bg_low_normal=1258;
    public static final int notification_bg_low_pressed=1259;
    public static final int notification_bg_normal=1260;
    public static final int notification_bg_normal_pressed=1261;
    public static final int notification_icon_background=1262;
    public static final int notification_template_icon_bg=1263;
    public static final int notification_template_icon_low_bg=1264;
    public static final int notification_tile_bg=1265;
    public static final int notify_panel_notification_icon_bg=1266;
    public static final int popup_window_list_divider=1267;
    public static final int shape_customize_toast_bg=1268;
    public static final int shape_dialog_bg=1269;
    public static final int shape_select_search=1270;
    public static final int shape_select_search_edfde6=1271;
    public static final int shape_select_search_f0f7ff=1272;
    public static final int shape_select_search_fef0ff=1273;
    public static final int shape_select_search_ffeef3=1274;
    public static final int shape_select_search_fff9e3=1275;
    public static final int tag_btn_selecotr_95c049=1276;
    public static final int tag_btn_selector_27cfd1=1277;
    public static final int tag_btn_selector_74acff=1278;
    public static final int tag_btn_selector_8e9bfd=1279;
    public static final int tag_btn_selector_94e81b=1280;
    public static final int tag_btn_selector_ff709c=1281;
    public static final int tag_btn_selector_ffb423=1282;
    public static final int tooltip_frame_dark=1283;
    /**
     * The last drawable value is 1284, and id picks up at 1285. Adding a drawable here would
     * collide with action0 unless every later value in the file moves up by one.
     */
    public static final int tooltip_frame_light=1284;
  }
  /**
   * Covers 1492 to 1563, which is 72 entries, the highest block in the file. It sits after id and
   * integer by value, not by where it appears in the text.
   */
  public static final class layout {
    public static final int abc_action_bar_title_item=1492;
    public static final int abc_action_bar_up_container=1493;
    public static final int abc_action_menu_item_layout=1494;
    public static final int abc_action_menu_layout=1495;
    public static final int abc_action_mode_bar=1496;
    public static final int abc_action_mode_close_item_material=1497;
    public static final int abc_activity_chooser_view=1498;
    public static final int abc_activity_chooser_view_list_item=1499;
    public static final int abc_alert_dialog_button_bar_material=1500;
    public static final int abc_alert_dialog_material=1501;
    public static final int abc_alert_dialog_title_material=1502;
    public static final int abc_cascading_menu_item_layout=1503;
    public static final int abc_dialog_title_material=1504;
    public static final int abc_expanded_menu_layout=1505;
    public static final int abc_list_menu_item_checkbox=1506;
    public static final int abc_list_menu_item_icon=1507;
    public static final int abc_list_menu_item_layout=1508;
    public static final int abc_list_menu_item_radio=1509;
    public static final int abc_popup_menu_header_item_layout=1510;
    public static final int abc_popup_menu_item_layout=1511;
    public static final int abc_screen_content_include=1512;
    public static final int abc_screen_simple=1513;
    public static final int abc_screen_simple_overlay_action_mode=1514;
    public static final int abc_screen_toolbar=1515;
    public static final int abc_search_dropdown_item_icons_2line=1516;
    public static final int abc_search_view=1517;
    public static final int abc_select_dialog_material=1518;
    public static final int abc_tooltip=1519;
    public static final int common_title_layout=1520;
    public static final int design_bottom_navigation_item=1521;
    public static final int design_bottom_sheet_dialog=1522;
    public static final int design_layout_snackbar=1523;
    public static final int design_layout_snackbar_include=1524;
    public static final int design_layout_tab_icon=1525;
    public static final int design_layout_tab_text=1526;
    /**
     * The same name, design_menu_item_action_area, appears under id with the value 1325. A bare
     * name does not identify a value; it must be qualified by its nested class.
     */
    public static final int design_menu_item_action_area=1527;
    public static final int design_navigation_item=1528;
    public static final int design_navigation_item_header=1529;
    public static final int design_navigation_item_separator=1530;
    public static final int design_navigation_item_subheader=1531;
    public static final int design_navigation_menu=1532;
    public static final int design_navigation_menu_item=1533;
    public static final int design_text_input_password_icon=1534;
    public static final int dialog_common_view=1535;
    public static final int dialog_common_view2=1536;
    public static final int dialog_loading=1537;
    public static final int item_popupwindow_layout=1538;
    public static final int mtrl_layout_snackbar=1539;
    public static final int mtrl_layout_snackbar_include=1540;
    public static final int notification_action=1541;
    public static final int notification_action_tombstone=1542;
    public static final int notification_media_action=1543;
    public static final int notification_media_cancel_action=1544;
    public static final int notification_template_big_media=1545;
    public static final int notification_template_big_media_custom=1546;
    public static final int notification_template_big_media_narrow=1547;
    public static final int notification_template_big_media_narrow_custom=1548;
    public static final int notification_template_custom_big=1549;
    public static final int notification_template_icon_group=1550;
    public static final int notification_template_lines_media=1551;
    public static final int notification_template_media=1552;
    public static final int notification_template_media_custom=1553;
    public static final int notification_template_part_chronometer=1554;
    public static final int notification_template_part_time=1555;
    public static final int popupwindow_layout=1556;
    public static final int select_dialog_item_material=1557;
    public static final int select_dialog_multichoice_material=1558;
    public static final int select_dialog_singlechoice_material=1559;
    public static final int support_simple_spinner_dropdown_item=1560;
    /**
     * The name tag is sorted among the other names in the same way. Prefixes such as
     * tag_btn_selector under drawable do not affect its place here.
     */
    public static final int tag=1561;
    public static final int templet=1562;
    /**
     * The last value in the file is 1563. Adding a name that sorts into the middle of any block
     * would shift every later number. Code built against the old numbers would keep the old
     * numbers until it is rebuilt.
     */
    public static final int view_customize_toast=1563;
  }
  /**
   * Covers 1285 to 1476, which is 192 entries. The order is by character code, so uppercase
   * letters and digits sort before lowercase letters and '_'. For example, listMode (1361)
   * precedes list_item (1362), and scrollView (1406) precedes scrollable (1407).
   */
  public static final class id {
    public static final int action0=1285;
    public static final int action_bar=1286;
    public static final int action_bar_activity_content=1287;
    public static final int action_bar_container=1288;
    public static final int action_bar_root=1289;
    public static final int action_bar_spinner=1290;
    public static final int action_bar_subtitle=1291;
    public static final int action_bar_title=1292;
    public static final int action_container=1293;
    public static final int action_context_bar=1294;
    public static final int action_divider=1295;
    public static final int action_image=1296;
    public static final int action_menu_divider=1297;
    public static final int action_menu_presenter=1298;
    public static final int action_mode_bar=1299;
    public static final int action_mode_bar_stub=1300;
    public static final int action_mode_close_button=1301;
    public static final int action_text=1302;
    public static final int actions=1303;
    public static final int activity_chooser_view_content=1304;
    public static final int add=1305;
    public static final int alertTitle=1306;
    public static final int async=1307;
    public static final int auto=1308;
    public static final int blocking=1309;
    public static final int bottom=1310;
    public static final int buttonPanel=1311;
    public static final int cancel_action=1312;
    public static final int center=1313;
    public static final int checkbox=1314;
    public static final int chronometer=1315;
    public static final int container=1316;
    public static final int content=1317;
    public static final int contentPanel=1318;
    public static final int coordinator=1319;
    public static final int custom=1320;
    public static final int customPanel=1321;
    public static final int decor_content_parent=1322;
    public static final int default_activity_button=1323;
    public static final int design_bottom_sheet=1324;
    /**
     * Its twin in the layout block has the value 1527. The two numbers are unrelated, so comparing
     * an id value against a layout value never matches.
     */
    public static final int design_menu_item_action_area=1325;
    public static final int design_menu_item_action_area_stub=1326;
    public static final int design_menu_item_text=1327;
    public static final int design_navigation_view=1328;
    public static final int edit_query=1329;
    public static final int end=1330;
    public static final int end_padder=1331;
    public static final int expand=1332;
    public static final int expand_activities_button=1333;
    public static final int expanded_menu=1334;
    public static final int fill=1335;
    public static final int filled=1336;
    public static final int fixed=1337;
    public static final int forever=1338;
    public static final int ghost_view=1339;
    public static final int glide_custom_view_target_tag=1340;
    public static final int gone=1341;
    public static final int group_divider=1342;
    public static final int home=1343;
    public static final int horizontal=1344;
    public static final int icon=1345;
    public static final int icon_group=1346;
    public static final int image=1347;
    public static final int info=1348;
    public static final int invisible=1349;
    public static final int italic=1350;
    public static final int item_touch_helper_previous_elevation=1351;
    public static final int labeled=1352;
    public static final int largeLabel=1353;
    public static final int left=1354;
    public static final int left_image_iv=1355;
    public static final int left_text_tv=1356;
    /**
     * There is no line2 between line1 and line3. Their values are consecutive, 1357 and 1358,
     * because the numbering follows only the names that are present.
     */
    public static final int line1=1357;
    public static final int line3=1358;
    public static final int line_view=1359;
    public static final int linear=1360;
    public static final int listMode=1361;
    public static final int list_item=1362;
    public static final int loading_iv=1363;
    public static final int masked=1364;
    public static final int material=1365;
    public static final int media_actions=1366;
    public static final int message=1367;
    public static final int mini=1368;
    public static final int mtrl_child_content_container=1369;
    public static final int mtrl_internal_children_alpha_tag=1370;
    public static final int multiply=1371;
    public static final int navigation_header_container=1372;
    public static final int none=1373;
    public static final int normal=1374;
    public static final int notification_background=1375;
    public static final int notification_main_column=1376;
    public static final int notification_main_column_container=1377;
    public static final int outline=1378;
    public static final int packed=1379;
    public static final int parallax=1380;
    public static final int parent=1381;
    public static final int parentPanel=1382;
    public static final int parent_matrix=1383;
    public static final int percent=1384;
    public static final int pin=1385;
    public static final int popup_item_icon=1386;
    public static final int popup_item_text=1387;
    public static final int popup_window_bg=1388;
    public static final int popup_window_list_view=1389;
    public static final int progress_circular=1390;
    public static final int progress_horizontal=1391;
    public static final int radio=1392;
    public static final int right=1393;
    public static final int right_icon=1394;
    public static final int right_image_iv=1395;
    public static final int right_side=1396;
    public static final int right_text_tv=1397;
    public static final int root_view=1398;
    public static final int round=1399;
    public static final int save_image_matrix=1400;
    public static final int save_non_transition_alpha=1401;
    public static final int save_scale_type=1402;
    public static final int screen=1403;
    public static final int scrollIndicatorDown=1404;
    public static final int scrollIndicatorUp=1405;
    public static final int scrollView=1406;
    public static final int scrollable=1407;
    public static final int search_badge=1408;
    public static final int search_bar=1409;
    public static final int search_button=1410;
    public static final int search_close_btn=1411;
    public static final int search_edit_frame=1412;
    public static final int search_go_btn=1413;
    public static final int search_mag_icon=1414;
    public static final int search_plate=1415;
    public static final int search_src_text=1416;
    public static final int search_voice_btn=1417;
    public static final int select_dialog_listview=1418;
    public static final int selected=1419;
    public static final int shortcut=1420;
    public static final int shrink=1421;
    public static final int smallLabel=1422;
    public static final int snackbar_action=1423;
    public static final int snackbar_text=1424;
    public static final int spacer=1425;
    public static final int split_action_bar=1426;
    public static final int spread=1427;
    public static final int spread_inside=1428;
    public static final int square=1429;
    public static final int src_atop=1430;
    public static final int src_in=1431;
    public static final int src_over=1432;
    public static final int start=1433;
    public static final int status_bar=1434;
    public static final int status_bar_latest_event_content=1435;
    public static final int stretch=1436;
    public static final int submenuarrow=1437;
    public static final int submit_area=1438;
    public static final int tabMode=1439;
    public static final int tag_transition_group=1440;
    public static final int tag_unhandled_key_event_manager=1441;
    public static final int tag_unhandled_key_listeners=1442;
    public static final int text=1443;
    /**
     * Here text2 (1444) sorts before textSpacerNoButtons (1445), which sorts before
     * text_input_password_toggle (1447). This is because '2' < 'S' < '_' by character code.
     */
    public static final int text2=1444;
    public static final int textSpacerNoButtons=1445;
    public static final int textSpacerNoTitle=1446;
    public static final int text_input_password_toggle=1447;
    public static final int textinput_counter=1448;
    public static final int textinput_error=1449;
    public static final int textinput_helper_text=1450;
    public static final int time=1451;
    public static final int title=1452;
    /**
     * Following the same rule, titleDividerNoCustom (1453) precedes title_template (1454), since
     * 'D' sorts before '_'.
     */
    public static final int titleDividerNoCustom=1453;
    public static final int title_template=1454;
    public static final int title_tv=1455;
    public static final int toast_text=1456;
    public static final int top=1457;
    public static final int topPanel=1458;
    public static final int touch_outside=1459;
    public static final int transition_current_scene=1460;
    public static final int transition_layout_save=1461;
    public static final int transition_position=1462;
    public static final int transition_scene_layoutid_cache=1463;
    public static final int transition_transform=1464;
    public static final int tvCancel=1465;
    public static final int tvConfirm=1466;
    public static final int tvContent=1467;
    public static final int tvTitle=1468;
    public static final int uniform=1469;
    public static final int unlabeled=1470;
    public static final int up=1471;
    public static final int vertical=1472;
    public static final int view_offset_helper=1473;
    public static final int visible=1474;
    public static final int wrap=1475;
    /**
     * The last id value is 1476, and the integer block continues at 1477 with no gap.
     */
    public static final int wrap_content=1476;
  }
  /**
   * Covers 1477 to 1491, which is 15 entries, between id and layout by value. The names are
   * ordered by character code in the same way. For example, abc_config_activityDefaultDur (1477)
   * precedes abc_config_activityShortDur (1478).
   */
  public static final class integer {
    public static final int abc_config_activityDefaultDur=1477;
    public static final int abc_config_activityShortDur=1478;
    public static final int app_bar_elevation_anim_duration=1479;
    public static final int bottom_sheet_slide_duration=1480;
    public static final int cancel_button_image_alpha=1481;
    public static final int config_tooltipAnimTime=1482;
    public static final int design_snackbar_text_max_lines=1483;
    public static final int design_tab_indicator_anim_duration_ms=1484;
    public static final int hide_password_duration=1485;
    public static final int mtrl_btn_anim_delay_ms=1486;
    public static final int mtrl_btn_anim_duration_ms=1487;
    public static final int mtrl_chip_anim_duration=1488;
    public static final int mtrl_tab_indicator_anim_duration_ms=1489;
    public static final int show_password_duration=1490;
    /**
     * This is the last integer value, 1491. Layout continues at 1492, so adding an entry here
     * means renumbering the whole layout block to keep every value unique.
     */
    public static final int status_bar_notification_info_maxnum=1491;
  }
}
