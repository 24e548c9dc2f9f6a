package com.melbelix.libs;

/**
 * Holds only compile-time int constants in three nested groups, and no instance state. Because
 * every field is static final with a literal value, javac copies the number into each class that
 * reads it. Changing a value here therefore reaches a caller only after that caller is recompiled;
 * an old class file keeps the old number. The three groups use separate ranges with no value
 * shared between them: attr 24 to 220, bool 608 to 611 and color 612 to 844. A value found at run
 * time thus points to exactly one entry in this file.
 */
public final class R2 {
    /**
     * Entries from 24 up to 220 in steps of one, with no gaps or repeats, in ASCII order of the
     * field name. Uppercase sorts before lowercase and before underscore, so barLength (78) comes
     * before barrierAllowsGoneWidgets (79), and constraintSet (173) before
     * constraint_referenced_ids (174). Adding a name in the middle while keeping the one-step
     * order would shift every later value. Each later value would then have to change together,
     * and every class that uses them would need recompiling.
     */
    public static final class attr {
        /**
         * Lowest value in this file. Nothing here uses 0 to 23, so zero never matches any entry.
         */
        public static final int actionBarDivider = 24;
        public static final int actionBarItemBackground = 25;
        public static final int actionBarPopupTheme = 26;
        public static final int actionBarSize = 27;
        public static final int actionBarSplitStyle = 28;
        public static final int actionBarStyle = 29;
        public static final int actionBarTabBarStyle = 30;
        public static final int actionBarTabStyle = 31;
        public static final int actionBarTabTextStyle = 32;
        public static final int actionBarTheme = 33;
        public static final int actionBarWidgetTheme = 34;
        public static final int actionButtonStyle = 35;
        public static final int actionDropDownStyle = 36;
        public static final int actionLayout = 37;
        public static final int actionMenuTextAppearance = 38;
        public static final int actionMenuTextColor = 39;
        public static final int actionModeBackground = 40;
        public static final int actionModeCloseButtonStyle = 41;
        public static final int actionModeCloseDrawable = 42;
        public static final int actionModeCopyDrawable = 43;
        public static final int actionModeCutDrawable = 44;
        public static final int actionModeFindDrawable = 45;
        public static final int actionModePasteDrawable = 46;
        public static final int actionModePopupWindowStyle = 47;
        public static final int actionModeSelectAllDrawable = 48;
        public static final int actionModeShareDrawable = 49;
        public static final int actionModeSplitBackground = 50;
        public static final int actionModeStyle = 51;
        public static final int actionModeWebSearchDrawable = 52;
        public static final int actionOverflowButtonStyle = 53;
        public static final int actionOverflowMenuStyle = 54;
        public static final int actionProviderClass = 55;
        public static final int actionViewClass = 56;
        public static final int activityChooserViewStyle = 57;
        public static final int alertDialogButtonGroupStyle = 58;
        public static final int alertDialogCenterButtons = 59;
        public static final int alertDialogStyle = 60;
        public static final int alertDialogTheme = 61;
        public static final int allowStacking = 62;
        /**
         * Several fields here share simple names with other groups or common words, such as alpha,
         * background, color, content and elevation. Qualify them as R2.attr.x when the same simple
         * name also exists in R2.color.
         */
        public static final int alpha = 63;
        public static final int alphabeticModifiers = 64;
        public static final int arrowHeadLength = 65;
        public static final int arrowShaftLength = 66;
        public static final int autoCompleteTextViewStyle = 67;
        public static final int autoSizeMaxTextSize = 68;
        public static final int autoSizeMinTextSize = 69;
        public static final int autoSizePresetSizes = 70;
        public static final int autoSizeStepGranularity = 71;
        public static final int autoSizeTextType = 72;
        public static final int background = 73;
        public static final int backgroundSplit = 74;
        public static final int backgroundStacked = 75;
        public static final int backgroundTint = 76;
        public static final int backgroundTintMode = 77;
        public static final int barLength = 78;
        public static final int barrierAllowsGoneWidgets = 79;
        public static final int barrierDirection = 80;
        /**
         * Names with underscores, such as behavior_autoHide, sort after all barrier names because
         * 'e' follows 'a'. Within the behavior_ prefix they go on in ASCII order up to
         * behavior_skipCollapsed at 86.
         */
        public static final int behavior_autoHide = 81;
        public static final int behavior_fitToContents = 82;
        public static final int behavior_hideable = 83;
        public static final int behavior_overlapTop = 84;
        public static final int behavior_peekHeight = 85;
        public static final int behavior_skipCollapsed = 86;
        public static final int bg_color = 87;
        public static final int borderWidth = 88;
        /**
         * borderWidth (88) comes before borderlessButtonStyle (89) because uppercase 'W' sorts
         * before lowercase 'l'.
         */
        public static final int borderlessButtonStyle = 89;
        public static final int bottomAppBarStyle = 90;
        public static final int bottomNavigationStyle = 91;
        public static final int bottomSheetDialogTheme = 92;
        public static final int bottomSheetStyle = 93;
        public static final int boxBackgroundColor = 94;
        public static final int boxBackgroundMode = 95;
        public static final int boxCollapsedPaddingTop = 96;
        public static final int boxCornerRadiusBottomEnd = 97;
        public static final int boxCornerRadiusBottomStart = 98;
        public static final int boxCornerRadiusTopEnd = 99;
        public static final int boxCornerRadiusTopStart = 100;
        public static final int boxStrokeColor = 101;
        public static final int boxStrokeWidth = 102;
        public static final int buttonBarButtonStyle = 103;
        public static final int buttonBarNegativeButtonStyle = 104;
        public static final int buttonBarNeutralButtonStyle = 105;
        public static final int buttonBarPositiveButtonStyle = 106;
        public static final int buttonBarStyle = 107;
        public static final int buttonGravity = 108;
        public static final int buttonIconDimen = 109;
        public static final int buttonPanelSideLayout = 110;
        public static final int buttonStyle = 111;
        public static final int buttonStyleSmall = 112;
        public static final int buttonTint = 113;
        public static final int buttonTintMode = 114;
        public static final int cardBackgroundColor = 115;
        public static final int cardCornerRadius = 116;
        public static final int cardElevation = 117;
        public static final int cardMaxElevation = 118;
        public static final int cardPreventCornerOverlap = 119;
        public static final int cardUseCompatPadding = 120;
        public static final int cardViewStyle = 121;
        public static final int chainUseRtl = 122;
        public static final int checkboxStyle = 123;
        public static final int checkedChip = 124;
        public static final int checkedIcon = 125;
        public static final int checkedIconEnabled = 126;
        public static final int checkedIconVisible = 127;
        public static final int checkedTextViewStyle = 128;
        public static final int child_margin = 129;
        public static final int chipBackgroundColor = 130;
        public static final int chipCornerRadius = 131;
        public static final int chipEndPadding = 132;
        public static final int chipGroupStyle = 133;
        public static final int chipIcon = 134;
        public static final int chipIconEnabled = 135;
        public static final int chipIconSize = 136;
        public static final int chipIconTint = 137;
        public static final int chipIconVisible = 138;
        public static final int chipMinHeight = 139;
        public static final int chipSpacing = 140;
        public static final int chipSpacingHorizontal = 141;
        public static final int chipSpacingVertical = 142;
        public static final int chipStandaloneStyle = 143;
        public static final int chipStartPadding = 144;
        public static final int chipStrokeColor = 145;
        public static final int chipStrokeWidth = 146;
        public static final int chipStyle = 147;
        public static final int closeIcon = 148;
        public static final int closeIconEnabled = 149;
        public static final int closeIconEndPadding = 150;
        public static final int closeIconSize = 151;
        public static final int closeIconStartPadding = 152;
        public static final int closeIconTint = 153;
        public static final int closeIconVisible = 154;
        public static final int closeItemLayout = 155;
        public static final int collapseContentDescription = 156;
        public static final int collapseIcon = 157;
        public static final int collapsedTitleGravity = 158;
        public static final int collapsedTitleTextAppearance = 159;
        /**
         * Inside R2.attr, a plain use of color means this int field, not the nested class
         * R2.color. Java gives a variable priority over a type of the same name. Code written in
         * this class that wants the color group must spell out R2.color.
         */
        public static final int color = 160;
        public static final int colorAccent = 161;
        public static final int colorBackgroundFloating = 162;
        public static final int colorButtonNormal = 163;
        public static final int colorControlActivated = 164;
        public static final int colorControlHighlight = 165;
        public static final int colorControlNormal = 166;
        public static final int colorError = 167;
        public static final int colorPrimary = 168;
        public static final int colorPrimaryDark = 169;
        public static final int colorSecondary = 170;
        public static final int colorSwitchThumbNormal = 171;
        public static final int commitIcon = 172;
        public static final int constraintSet = 173;
        public static final int constraint_referenced_ids = 174;
        public static final int content = 175;
        public static final int contentDescription = 176;
        public static final int contentInsetEnd = 177;
        public static final int contentInsetEndWithActions = 178;
        public static final int contentInsetLeft = 179;
        public static final int contentInsetRight = 180;
        public static final int contentInsetStart = 181;
        public static final int contentInsetStartWithNavigation = 182;
        public static final int contentPadding = 183;
        public static final int contentPaddingBottom = 184;
        public static final int contentPaddingLeft = 185;
        public static final int contentPaddingRight = 186;
        public static final int contentPaddingTop = 187;
        public static final int contentScrim = 188;
        public static final int controlBackground = 189;
        public static final int coordinatorLayoutStyle = 190;
        public static final int cornerRadius = 191;
        public static final int counterEnabled = 192;
        public static final int counterMaxLength = 193;
        public static final int counterOverflowTextAppearance = 194;
        public static final int counterTextAppearance = 195;
        public static final int customNavigationLayout = 196;
        public static final int debugDraw = 197;
        public static final int defaultQueryHint = 198;
        public static final int degree = 199;
        public static final int dialogCornerRadius = 200;
        public static final int dialogPreferredPadding = 201;
        public static final int dialogTheme = 202;
        public static final int displayOptions = 203;
        public static final int divider = 204;
        public static final int dividerHorizontal = 205;
        public static final int dividerPadding = 206;
        public static final int dividerVertical = 207;
        public static final int drawableSize = 208;
        public static final int drawerArrowStyle = 209;
        /**
         * dropDownListViewStyle (210) and dropdownListPreferredItemHeight (211) differ in the case
         * of one letter. Uppercase 'D' sorts first, which sets their order and values.
         */
        public static final int dropDownListViewStyle = 210;
        public static final int dropdownListPreferredItemHeight = 211;
        public static final int editTextBackground = 212;
        public static final int editTextColor = 213;
        public static final int editTextStyle = 214;
        public static final int elevation = 215;
        public static final int emptyVisibility = 216;
        public static final int enforceMaterialTheme = 217;
        public static final int enforceTextAppearance = 218;
        public static final int errorEnabled = 219;
        /**
         * Highest attr value. The numbers 221 to 607 belong to no group in this file, so bool
         * starting at 608 cannot collide with attr.
         */
        public static final int errorTextAppearance = 220;
    }

    /**
     * Entries from 612 up to 844 in steps of one, in ASCII order of the name. Digits sort before
     * letters, and uppercase before lowercase, so color_9999999 (686) precedes color_99a9c3 (687),
     * and color_FFF9F1 (711) precedes color_aaffffff (712). The first value, 612, is one above the
     * last bool value, 611. The bool and color groups together therefore form one unbroken run
     * from 608 to 844 in numeric order, even though bool is declared below this group.
     */
    public static final class color {
        /**
         * Lowest color value. A check that treats 612 to 844 as "a color entry" depends on this
         * first value and on the last one, white at 844.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 612;
        public static final int abc_background_cache_hint_selector_material_light = 613;
        public static final int abc_btn_colored_borderless_text_material = 614;
        public static final int abc_btn_colored_text_material = 615;
        public static final int abc_color_highlight_material = 616;
        public static final int abc_hint_foreground_material_dark = 617;
        public static final int abc_hint_foreground_material_light = 618;
        public static final int abc_input_method_navigation_guard = 619;
        public static final int abc_primary_text_disable_only_material_dark = 620;
        public static final int abc_primary_text_disable_only_material_light = 621;
        public static final int abc_primary_text_material_dark = 622;
        public static final int abc_primary_text_material_light = 623;
        public static final int abc_search_url_text = 624;
        public static final int abc_search_url_text_normal = 625;
        public static final int abc_search_url_text_pressed = 626;
        public static final int abc_search_url_text_selected = 627;
        public static final int abc_secondary_text_material_dark = 628;
        public static final int abc_secondary_text_material_light = 629;
        public static final int abc_tint_btn_checkable = 630;
        public static final int abc_tint_default = 631;
        public static final int abc_tint_edittext = 632;
        public static final int abc_tint_seek_thumb = 633;
        public static final int abc_tint_spinner = 634;
        public static final int abc_tint_switch_track = 635;
        public static final int accent_material_dark = 636;
        public static final int accent_material_light = 637;
        public static final int background_floating_material_dark = 638;
        public static final int background_floating_material_light = 639;
        public static final int background_material_dark = 640;
        public static final int background_material_light = 641;
        public static final int bg_font = 642;
        public static final int black = 643;
        public static final int book_read_bottom_text = 644;
        public static final int bright_foreground_disabled_material_dark = 645;
        public static final int bright_foreground_disabled_material_light = 646;
        public static final int bright_foreground_inverse_material_dark = 647;
        public static final int bright_foreground_inverse_material_light = 648;
        public static final int bright_foreground_material_dark = 649;
        public static final int bright_foreground_material_light = 650;
        public static final int button_material_dark = 651;
        public static final int button_material_light = 652;
        public static final int cardview_dark_background = 653;
        public static final int cardview_light_background = 654;
        public static final int cardview_shadow_end_color = 655;
        public static final int cardview_shadow_start_color = 656;
        public static final int chapter_content_day = 657;
        public static final int chapter_content_night = 658;
        public static final int chapter_title_day = 659;
        public static final int chapter_title_night = 660;
        public static final int circle_color = 661;
        public static final int colorTransparent = 662;
        public static final int color_007AFF = 663;
        public static final int color_00A0E9 = 664;
        public static final int color_22000000 = 665;
        public static final int color_22ffffff = 666;
        public static final int color_27cfd1 = 667;
        public static final int color_373737 = 668;
        public static final int color_424242 = 669;
        public static final int color_44ffffff = 670;
        public static final int color_4DA6FF = 671;
        public static final int color_5CCC76 = 672;
        public static final int color_626264 = 673;
        public static final int color_6D8397 = 674;
        public static final int color_6E96B2 = 675;
        public static final int color_6e6e6e = 676;
        public static final int color_717171 = 677;
        public static final int color_74acff = 678;
        public static final int color_7CCF7E = 679;
        public static final int color_83abfc = 680;
        public static final int color_88000000 = 681;
        public static final int color_8e9bfd = 682;
        public static final int color_919191 = 683;
        public static final int color_94e81b = 684;
        public static final int color_969ba3 = 685;
        /**
         * The name is used as it stands. Its position in the order, after color_969ba3 and before
         * color_99a9c3, matches the ASCII rule above.
         */
        public static final int color_9999999 = 686;
        public static final int color_99a9c3 = 687;
        public static final int color_A9A9A9 = 688;
        public static final int color_AFAFAF = 689;
        public static final int color_B4B4B4 = 690;
        public static final int color_BBBBBB = 691;
        public static final int color_C3C3C3 = 692;
        public static final int color_C6C6C6 = 693;
        public static final int color_C7C7C7 = 694;
        public static final int color_C9C9C9 = 695;
        public static final int color_CA7221 = 696;
        public static final int color_E05F51 = 697;
        public static final int color_E15853 = 698;
        public static final int color_E65051 = 699;
        public static final int color_E86C6C = 700;
        public static final int color_E8E8E8 = 701;
        public static final int color_EDEDED = 702;
        /**
         * color_F25449 (703) and color_f25449 (721) differ only in letter case. Java names are
         * case-sensitive, so they are two separate constants with different values, and one cannot
         * stand in for the other in a switch or lookup.
         */
        public static final int color_F25449 = 703;
        public static final int color_F3F3F3 = 704;
        public static final int color_F44539 = 705;
        public static final int color_F59916 = 706;
        public static final int color_F5A6AA = 707;
        public static final int color_FF594E = 708;
        public static final int color_FF7B72 = 709;
        public static final int color_FFA524 = 710;
        public static final int color_FFF9F1 = 711;
        public static final int color_aaffffff = 712;
        public static final int color_bg = 713;
        public static final int color_c1c1c1 = 714;
        public static final int color_d93c31 = 715;
        public static final int color_d9d9d9 = 716;
        public static final int color_dddddd = 717;
        public static final int color_e2f8fe = 718;
        public static final int color_e5e5e5 = 719;
        public static final int color_ececec = 720;
        public static final int color_f25449 = 721;
        public static final int color_f4534b = 722;
        public static final int color_f6f7f9 = 723;
        public static final int color_f8bbd0 = 724;
        public static final int color_f94d88 = 725;
        public static final int color_faa41c = 726;
        public static final int color_ff709c = 727;
        public static final int color_ffb423 = 728;
        /**
         * color_halfalpha sorts after every color_ name that has a digit or uppercase letter after
         * the underscore, because lowercase letters come last in ASCII. This puts it at 729, after
         * color_ffb423 at 728.
         */
        public static final int color_halfalpha = 729;
        public static final int common1_gray_bg = 730;
        public static final int common_bg = 731;
        public static final int common_divider_narrow = 732;
        public static final int common_divider_narrow2 = 733;
        public static final int common_gray_bg = 734;
        public static final int design_bottom_navigation_shadow_color = 735;
        public static final int design_default_color_primary = 736;
        public static final int design_default_color_primary_dark = 737;
        public static final int design_error = 738;
        public static final int design_fab_shadow_end_color = 739;
        public static final int design_fab_shadow_mid_color = 740;
        public static final int design_fab_shadow_start_color = 741;
        public static final int design_fab_stroke_end_inner_color = 742;
        public static final int design_fab_stroke_end_outer_color = 743;
        public static final int design_fab_stroke_top_inner_color = 744;
        public static final int design_fab_stroke_top_outer_color = 745;
        public static final int design_snackbar_background_color = 746;
        public static final int design_tint_password_toggle = 747;
        public static final int dim_foreground_disabled_material_dark = 748;
        public static final int dim_foreground_disabled_material_light = 749;
        public static final int dim_foreground_material_dark = 750;
        public static final int dim_foreground_material_light = 751;
        public static final int error_color_material_dark = 752;
        public static final int error_color_material_light = 753;
        public static final int font_gray_black = 754;
        public static final int font_normal_color = 755;
        public static final int font_qian_black = 756;
        public static final int foreground_material_dark = 757;
        public static final int foreground_material_light = 758;
        public static final int gray_black = 759;
        public static final int highlighted_text_material_dark = 760;
        public static final int highlighted_text_material_light = 761;
        public static final int home_navigation_menu = 762;
        public static final int home_navigation_menu_top_line = 763;
        public static final int light_7f7f7f = 764;
        public static final int light_black = 765;
        public static final int light_gray = 766;
        public static final int material_blue_grey_800 = 767;
        public static final int material_blue_grey_900 = 768;
        public static final int material_blue_grey_950 = 769;
        public static final int material_deep_teal_200 = 770;
        public static final int material_deep_teal_500 = 771;
        public static final int material_grey_100 = 772;
        public static final int material_grey_300 = 773;
        public static final int material_grey_50 = 774;
        public static final int material_grey_600 = 775;
        public static final int material_grey_800 = 776;
        public static final int material_grey_850 = 777;
        public static final int material_grey_900 = 778;
        public static final int mtrl_bottom_nav_colored_item_tint = 779;
        public static final int mtrl_bottom_nav_item_tint = 780;
        public static final int mtrl_btn_bg_color_disabled = 781;
        public static final int mtrl_btn_bg_color_selector = 782;
        public static final int mtrl_btn_ripple_color = 783;
        public static final int mtrl_btn_stroke_color_selector = 784;
        public static final int mtrl_btn_text_btn_ripple_color = 785;
        public static final int mtrl_btn_text_color_disabled = 786;
        public static final int mtrl_btn_text_color_selector = 787;
        public static final int mtrl_btn_transparent_bg_color = 788;
        public static final int mtrl_chip_background_color = 789;
        public static final int mtrl_chip_close_icon_tint = 790;
        public static final int mtrl_chip_ripple_color = 791;
        public static final int mtrl_chip_text_color = 792;
        public static final int mtrl_fab_ripple_color = 793;
        public static final int mtrl_scrim_color = 794;
        public static final int mtrl_tabs_colored_ripple_color = 795;
        public static final int mtrl_tabs_icon_color_selector = 796;
        public static final int mtrl_tabs_icon_color_selector_colored = 797;
        public static final int mtrl_tabs_legacy_text_color_selector = 798;
        public static final int mtrl_tabs_ripple_color = 799;
        public static final int mtrl_text_btn_text_color_selector = 800;
        public static final int mtrl_textinput_default_box_stroke_color = 801;
        public static final int mtrl_textinput_disabled_color = 802;
        public static final int mtrl_textinput_filled_box_default_background_color = 803;
        public static final int mtrl_textinput_hovered_box_stroke_color = 804;
        public static final int notification_action_color_filter = 805;
        public static final int notification_icon_bg_color = 806;
        public static final int notification_material_background_media_default_color = 807;
        public static final int primary_dark_material_dark = 808;
        public static final int primary_dark_material_light = 809;
        public static final int primary_material_dark = 810;
        public static final int primary_material_light = 811;
        public static final int primary_text_default_material_dark = 812;
        public static final int primary_text_default_material_light = 813;
        public static final int primary_text_disabled_material_dark = 814;
        public static final int primary_text_disabled_material_light = 815;
        public static final int read_menu_bg_night_color = 816;
        public static final int read_theme_fresh = 817;
        public static final int read_theme_gray = 818;
        public static final int read_theme_green = 819;
        public static final int read_theme_night = 820;
        public static final int read_theme_pink = 821;
        public static final int read_theme_sky = 822;
        public static final int read_theme_sky_blue = 823;
        public static final int read_theme_subscribe_night = 824;
        public static final int read_theme_white = 825;
        public static final int read_theme_yellow = 826;
        public static final int reader_menu_bg_color = 827;
        public static final int red = 828;
        public static final int ripple_material_dark = 829;
        public static final int ripple_material_light = 830;
        public static final int secondary_text_default_material_dark = 831;
        public static final int secondary_text_default_material_light = 832;
        public static final int secondary_text_disabled_material_dark = 833;
        public static final int secondary_text_disabled_material_light = 834;
        public static final int switch_thumb_disabled_material_dark = 835;
        public static final int switch_thumb_disabled_material_light = 836;
        public static final int switch_thumb_material_dark = 837;
        public static final int switch_thumb_material_light = 838;
        public static final int switch_thumb_normal_material_dark = 839;
        public static final int switch_thumb_normal_material_light = 840;
        public static final int tooltip_background_dark = 841;
        public static final int tooltip_background_light = 842;
        /**
         * transparent (843) and colorTransparent (662) are separate entries with different values.
         * Renaming either one changes its position in the order and so the numbers around it.
         */
        public static final int transparent = 843;
        /**
         * Highest value in this file. Nothing here goes above 844.
         */
        public static final int white = 844;
    }

    /**
     * Only four entries, 608 to 611, placed numerically just below color. They are sorted by the
     * same ASCII rule, so abc_ names come before mtrl_. A fifth entry added at the end with value
     * 612 would clash with the first color constant unless the color values move up too.
     */
    public static final class bool {
        /**
         * Lowest bool value. It sits 388 above attr's highest value of 220, so the two ranges are
         * far apart.
         */
        public static final int abc_action_bar_embed_tabs = 608;
        public static final int abc_allow_stacked_button_bar = 609;
        public static final int abc_config_actionMenuItemAllCaps = 610;
        /**
         * Last bool value, 611. The next number, 612, is already
         * abc_background_cache_hint_selector_material_dark in R2.color, so this group has no room
         * to grow upward without a clash.
         */
        public static final int mtrl_btn_textappearance_all_caps = 611;
    }
}
