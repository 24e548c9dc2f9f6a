package com.melbelix.libs;

/**
 * 资源引用
 */
public final class R2 {

    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant. javac
     * copies the number into every class that reads it. Editing a value here does not reach
     * already-compiled callers until they are rebuilt too. Being constants, these fields can also
     * be used in annotation arguments and switch case labels, which a plain int field cannot.
     */
    public static final class styleable{

        // styleable
        public static final int LinearLayoutCompat_showDividers = 2702;
        /**
         * The numbering jumps from 2702 to 2707, so no field in this class uses 2703 through 2706.
         * From here on, each entry is exactly one more than the one before, in name order, up to
         * 2997. Every name therefore has its own number. Two fields given the same value would
         * fail to compile in any switch that lists both as case labels.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2707;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 2708;
        /**
         * The name is used exactly as written. Code that refers to it must spell it the same way,
         * or it will not compile.
         */
        public static final int LoadingView_loadding_color = 2709;
        public static final int LoadingView_progress_style = 2710;
        public static final int LoadingView_ring_radius = 2711;
        public static final int LoadingView_ring_style = 2712;
        public static final int LoadingView_ring_width = 2713;
        /**
         * Entries with android_ in the name sit in alphabetical order among the other attributes
         * of the same prefix. They take the next number like any other entry, so
         * MaterialButton_android_insetBottom is 2714 and MaterialButton_backgroundTint follows at
         * 2718.
         */
        public static final int MaterialButton_android_insetBottom = 2714;
        public static final int MaterialButton_android_insetLeft = 2715;
        public static final int MaterialButton_android_insetRight = 2716;
        public static final int MaterialButton_android_insetTop = 2717;
        public static final int MaterialButton_backgroundTint = 2718;
        public static final int MaterialButton_backgroundTintMode = 2719;
        public static final int MaterialButton_cornerRadius = 2720;
        public static final int MaterialButton_icon = 2721;
        public static final int MaterialButton_iconGravity = 2722;
        public static final int MaterialButton_iconPadding = 2723;
        public static final int MaterialButton_iconSize = 2724;
        public static final int MaterialButton_iconTint = 2725;
        public static final int MaterialButton_iconTintMode = 2726;
        public static final int MaterialButton_rippleColor = 2727;
        public static final int MaterialButton_strokeColor = 2728;
        public static final int MaterialButton_strokeWidth = 2729;
        public static final int MaterialCardView_strokeColor = 2730;
        public static final int MaterialCardView_strokeWidth = 2731;
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 2732;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 2733;
        public static final int MaterialComponentsTheme_chipGroupStyle = 2734;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 2735;
        public static final int MaterialComponentsTheme_chipStyle = 2736;
        public static final int MaterialComponentsTheme_colorAccent = 2737;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 2738;
        public static final int MaterialComponentsTheme_colorPrimary = 2739;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 2740;
        public static final int MaterialComponentsTheme_colorSecondary = 2741;
        public static final int MaterialComponentsTheme_editTextStyle = 2742;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 2743;
        public static final int MaterialComponentsTheme_materialButtonStyle = 2744;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 2745;
        public static final int MaterialComponentsTheme_navigationViewStyle = 2746;
        public static final int MaterialComponentsTheme_scrimBackground = 2747;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 2748;
        public static final int MaterialComponentsTheme_tabStyle = 2749;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 2750;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 2751;
        public static final int MaterialComponentsTheme_textAppearanceButton = 2752;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 2753;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 2754;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 2755;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 2756;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 2757;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 2758;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 2759;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 2760;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 2761;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 2762;
        public static final int MaterialComponentsTheme_textInputStyle = 2763;
        public static final int MenuGroup_android_checkableBehavior = 2764;
        public static final int MenuGroup_android_enabled = 2765;
        public static final int MenuGroup_android_id = 2766;
        public static final int MenuGroup_android_menuCategory = 2767;
        public static final int MenuGroup_android_orderInCategory = 2768;
        public static final int MenuGroup_android_visible = 2769;
        public static final int MenuItem_actionLayout = 2770;
        public static final int MenuItem_actionProviderClass = 2771;
        public static final int MenuItem_actionViewClass = 2772;
        public static final int MenuItem_alphabeticModifiers = 2773;
        public static final int MenuItem_android_alphabeticShortcut = 2774;
        public static final int MenuItem_android_checkable = 2775;
        public static final int MenuItem_android_checked = 2776;
        public static final int MenuItem_android_enabled = 2777;
        public static final int MenuItem_android_icon = 2778;
        public static final int MenuItem_android_id = 2779;
        public static final int MenuItem_android_menuCategory = 2780;
        public static final int MenuItem_android_numericShortcut = 2781;
        public static final int MenuItem_android_onClick = 2782;
        public static final int MenuItem_android_orderInCategory = 2783;
        public static final int MenuItem_android_title = 2784;
        public static final int MenuItem_android_titleCondensed = 2785;
        public static final int MenuItem_android_visible = 2786;
        public static final int MenuItem_contentDescription = 2787;
        public static final int MenuItem_iconTint = 2788;
        public static final int MenuItem_iconTintMode = 2789;
        public static final int MenuItem_numericModifiers = 2790;
        public static final int MenuItem_showAsAction = 2791;
        public static final int MenuItem_tooltipText = 2792;
        public static final int MenuView_android_headerBackground = 2793;
        public static final int MenuView_android_horizontalDivider = 2794;
        public static final int MenuView_android_itemBackground = 2795;
        public static final int MenuView_android_itemIconDisabledAlpha = 2796;
        public static final int MenuView_android_itemTextAppearance = 2797;
        public static final int MenuView_android_verticalDivider = 2798;
        public static final int MenuView_android_windowAnimationStyle = 2799;
        public static final int MenuView_preserveIconSpacing = 2800;
        public static final int MenuView_subMenuArrow = 2801;
        /**
         * The NavigationView group covers 2802 through 2813, twelve consecutive values, one per
         * attribute name listed.
         */
        public static final int NavigationView_android_background = 2802;
        public static final int NavigationView_android_fitsSystemWindows = 2803;
        public static final int NavigationView_android_maxWidth = 2804;
        public static final int NavigationView_elevation = 2805;
        public static final int NavigationView_headerLayout = 2806;
        public static final int NavigationView_itemBackground = 2807;
        public static final int NavigationView_itemHorizontalPadding = 2808;
        public static final int NavigationView_itemIconPadding = 2809;
        public static final int NavigationView_itemIconTint = 2810;
        public static final int NavigationView_itemTextAppearance = 2811;
        public static final int NavigationView_itemTextColor = 2812;
        public static final int NavigationView_menu = 2813;
        public static final int PopupWindow_android_popupAnimationStyle = 2814;
        public static final int PopupWindow_android_popupBackground = 2815;
        public static final int PopupWindow_overlapAnchor = 2816;
        public static final int PopupWindowBackgroundState_state_above_anchor = 2817;
        public static final int RatingBar_starCount = 2818;
        public static final int RatingBar_starDistance = 2819;
        public static final int RatingBar_starEmpty = 2820;
        public static final int RatingBar_starFill = 2821;
        public static final int RatingBar_starSize = 2822;
        public static final int RecycleListView_paddingBottomNoButtons = 2823;
        public static final int RecycleListView_paddingTopNoTitle = 2824;
        public static final int RecyclerView_android_descendantFocusability = 2825;
        public static final int RecyclerView_android_orientation = 2826;
        public static final int RecyclerView_fastScrollEnabled = 2827;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 2828;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 2829;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 2830;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 2831;
        public static final int RecyclerView_layoutManager = 2832;
        public static final int RecyclerView_reverseLayout = 2833;
        public static final int RecyclerView_spanCount = 2834;
        public static final int RecyclerView_stackFromEnd = 2835;
        public static final int ScrimInsetsFrameLayout_insetForeground = 2836;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 2837;
        public static final int SearchView_android_focusable = 2838;
        public static final int SearchView_android_imeOptions = 2839;
        public static final int SearchView_android_inputType = 2840;
        public static final int SearchView_android_maxWidth = 2841;
        public static final int SearchView_closeIcon = 2842;
        public static final int SearchView_commitIcon = 2843;
        public static final int SearchView_defaultQueryHint = 2844;
        public static final int SearchView_goIcon = 2845;
        public static final int SearchView_iconifiedByDefault = 2846;
        public static final int SearchView_layout = 2847;
        public static final int SearchView_queryBackground = 2848;
        public static final int SearchView_queryHint = 2849;
        public static final int SearchView_searchHintIcon = 2850;
        public static final int SearchView_searchIcon = 2851;
        public static final int SearchView_submitBackground = 2852;
        public static final int SearchView_suggestionRowLayout = 2853;
        public static final int SearchView_voiceIcon = 2854;
        public static final int Snackbar_snackbarButtonStyle = 2855;
        public static final int Snackbar_snackbarStyle = 2856;
        public static final int SnackbarLayout_android_maxWidth = 2857;
        public static final int SnackbarLayout_elevation = 2858;
        public static final int SnackbarLayout_maxActionInlineWidth = 2859;
        public static final int Spinner_android_dropDownWidth = 2860;
        public static final int Spinner_android_entries = 2861;
        public static final int Spinner_android_popupBackground = 2862;
        public static final int Spinner_android_prompt = 2863;
        public static final int Spinner_popupTheme = 2864;
        public static final int StateListDrawable_android_constantSize = 2865;
        public static final int StateListDrawable_android_dither = 2866;
        public static final int StateListDrawable_android_enterFadeDuration = 2867;
        public static final int StateListDrawable_android_exitFadeDuration = 2868;
        public static final int StateListDrawable_android_variablePadding = 2869;
        public static final int StateListDrawable_android_visible = 2870;
        public static final int StateListDrawableItem_android_drawable = 2871;
        public static final int SwitchCompat_android_textOff = 2872;
        public static final int SwitchCompat_android_textOn = 2873;
        public static final int SwitchCompat_android_thumb = 2874;
        public static final int SwitchCompat_showText = 2875;
        public static final int SwitchCompat_splitTrack = 2876;
        public static final int SwitchCompat_switchMinWidth = 2877;
        public static final int SwitchCompat_switchPadding = 2878;
        public static final int SwitchCompat_switchTextAppearance = 2879;
        public static final int SwitchCompat_thumbTextPadding = 2880;
        public static final int SwitchCompat_thumbTint = 2881;
        public static final int SwitchCompat_thumbTintMode = 2882;
        public static final int SwitchCompat_track = 2883;
        public static final int SwitchCompat_trackTint = 2884;
        public static final int SwitchCompat_trackTintMode = 2885;
        public static final int TabItem_android_icon = 2886;
        public static final int TabItem_android_layout = 2887;
        public static final int TabItem_android_text = 2888;
        public static final int TabLayout_tabBackground = 2889;
        public static final int TabLayout_tabContentStart = 2890;
        public static final int TabLayout_tabGravity = 2891;
        public static final int TabLayout_tabIconTint = 2892;
        public static final int TabLayout_tabIconTintMode = 2893;
        public static final int TabLayout_tabIndicator = 2894;
        public static final int TabLayout_tabIndicatorAnimationDuration = 2895;
        public static final int TabLayout_tabIndicatorColor = 2896;
        public static final int TabLayout_tabIndicatorFullWidth = 2897;
        public static final int TabLayout_tabIndicatorGravity = 2898;
        public static final int TabLayout_tabIndicatorHeight = 2899;
        public static final int TabLayout_tabInlineLabel = 2900;
        public static final int TabLayout_tabMaxWidth = 2901;
        public static final int TabLayout_tabMinWidth = 2902;
        public static final int TabLayout_tabMode = 2903;
        public static final int TabLayout_tabPadding = 2904;
        public static final int TabLayout_tabPaddingBottom = 2905;
        public static final int TabLayout_tabPaddingEnd = 2906;
        public static final int TabLayout_tabPaddingStart = 2907;
        public static final int TabLayout_tabPaddingTop = 2908;
        public static final int TabLayout_tabRippleColor = 2909;
        public static final int TabLayout_tabSelectedTextColor = 2910;
        public static final int TabLayout_tabTextAppearance = 2911;
        public static final int TabLayout_tabTextColor = 2912;
        public static final int TabLayout_tabUnboundedRipple = 2913;
        public static final int TextAppearance_android_fontFamily = 2914;
        public static final int TextAppearance_android_shadowColor = 2915;
        public static final int TextAppearance_android_shadowDx = 2916;
        public static final int TextAppearance_android_shadowDy = 2917;
        public static final int TextAppearance_android_shadowRadius = 2918;
        public static final int TextAppearance_android_textColor = 2919;
        public static final int TextAppearance_android_textColorHint = 2920;
        public static final int TextAppearance_android_textColorLink = 2921;
        public static final int TextAppearance_android_textSize = 2922;
        public static final int TextAppearance_android_textStyle = 2923;
        public static final int TextAppearance_android_typeface = 2924;
        public static final int TextAppearance_fontFamily = 2925;
        public static final int TextAppearance_textAllCaps = 2926;
        public static final int TextInputLayout_android_hint = 2927;
        public static final int TextInputLayout_android_textColorHint = 2928;
        public static final int TextInputLayout_boxBackgroundColor = 2929;
        public static final int TextInputLayout_boxBackgroundMode = 2930;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 2931;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 2932;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 2933;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 2934;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 2935;
        public static final int TextInputLayout_boxStrokeColor = 2936;
        public static final int TextInputLayout_boxStrokeWidth = 2937;
        public static final int TextInputLayout_counterEnabled = 2938;
        public static final int TextInputLayout_counterMaxLength = 2939;
        public static final int TextInputLayout_counterOverflowTextAppearance = 2940;
        public static final int TextInputLayout_counterTextAppearance = 2941;
        public static final int TextInputLayout_errorEnabled = 2942;
        public static final int TextInputLayout_errorTextAppearance = 2943;
        public static final int TextInputLayout_helperText = 2944;
        public static final int TextInputLayout_helperTextEnabled = 2945;
        public static final int TextInputLayout_helperTextTextAppearance = 2946;
        public static final int TextInputLayout_hintAnimationEnabled = 2947;
        public static final int TextInputLayout_hintEnabled = 2948;
        public static final int TextInputLayout_hintTextAppearance = 2949;
        public static final int TextInputLayout_passwordToggleContentDescription = 2950;
        public static final int TextInputLayout_passwordToggleDrawable = 2951;
        public static final int TextInputLayout_passwordToggleEnabled = 2952;
        public static final int TextInputLayout_passwordToggleTint = 2953;
        public static final int TextInputLayout_passwordToggleTintMode = 2954;
        /**
         * ThemeEnforcement_android_textAppearance is a separate field from
         * TextAppearance_android_textColor and the others above. A caller that needs the
         * ThemeEnforcement value must use this name, not a TextAppearance one.
         */
        public static final int ThemeEnforcement_android_textAppearance = 2955;
        public static final int ThemeEnforcement_enforceMaterialTheme = 2956;
        public static final int ThemeEnforcement_enforceTextAppearance = 2957;
        public static final int Toolbar_android_gravity = 2958;
        public static final int Toolbar_android_minHeight = 2959;
        public static final int Toolbar_buttonGravity = 2960;
        public static final int Toolbar_collapseContentDescription = 2961;
        public static final int Toolbar_collapseIcon = 2962;
        public static final int Toolbar_contentInsetEnd = 2963;
        public static final int Toolbar_contentInsetEndWithActions = 2964;
        public static final int Toolbar_contentInsetLeft = 2965;
        public static final int Toolbar_contentInsetRight = 2966;
        public static final int Toolbar_contentInsetStart = 2967;
        public static final int Toolbar_contentInsetStartWithNavigation = 2968;
        public static final int Toolbar_logo = 2969;
        public static final int Toolbar_logoDescription = 2970;
        public static final int Toolbar_maxButtonHeight = 2971;
        public static final int Toolbar_navigationContentDescription = 2972;
        public static final int Toolbar_navigationIcon = 2973;
        public static final int Toolbar_popupTheme = 2974;
        public static final int Toolbar_subtitle = 2975;
        public static final int Toolbar_subtitleTextAppearance = 2976;
        public static final int Toolbar_subtitleTextColor = 2977;
        public static final int Toolbar_title = 2978;
        public static final int Toolbar_titleMargin = 2979;
        public static final int Toolbar_titleMarginBottom = 2980;
        public static final int Toolbar_titleMarginEnd = 2981;
        public static final int Toolbar_titleMarginStart = 2982;
        public static final int Toolbar_titleMarginTop = 2983;
        public static final int Toolbar_titleMargins = 2984;
        public static final int Toolbar_titleTextAppearance = 2985;
        public static final int Toolbar_titleTextColor = 2986;
        public static final int View_android_focusable = 2987;
        public static final int View_android_theme = 2988;
        public static final int View_paddingEnd = 2989;
        public static final int View_paddingStart = 2990;
        public static final int View_theme = 2991;
        public static final int ViewBackgroundHelper_android_background = 2992;
        public static final int ViewBackgroundHelper_backgroundTint = 2993;
        public static final int ViewBackgroundHelper_backgroundTintMode = 2994;
        public static final int ViewStubCompat_android_id = 2995;
        public static final int ViewStubCompat_android_inflatedId = 2996;
        /**
         * This is the highest value in the class, 2997. A new styleable entry placed after it
         * would take 2998 if the sequence is kept contiguous.
         */
        public static final int ViewStubCompat_android_layout = 2997;
    }

    /**
     * Style constants use a separate range, 1626 through 1654 here. That range sits below the
     * styleable range of 2702 through 2997, so the two nested classes share no values. A switch
     * that mixes constants from both classes therefore compiles without duplicate labels.
     */
    public static final class style {
        /**
         * Values rise by one per entry in name order. Inserting a name in the middle while keeping
         * the run contiguous renumbers everything after it. For example, a new entry after
         * AlertDialog_AppCompat would take 1627 and push AlertDialog_AppCompat_Light to 1628. Any
         * class compiled earlier still holds 1627 inline, so every caller must be recompiled along
         * with this file.
         */
        public static final int AlertDialog_AppCompat = 1626;
        public static final int AlertDialog_AppCompat_Light = 1627;
        public static final int Animation_AppCompat_Dialog = 1628;
        public static final int Animation_AppCompat_DropDownUp = 1629;
        public static final int Animation_AppCompat_Tooltip = 1630;
        public static final int Animation_Design_BottomSheetDialog = 1631;
        /**
         * The Base_ entries follow the same count. Base_AlertDialog_AppCompat is 1632, six after
         * AlertDialog_AppCompat at 1626, because five entries lie between them.
         */
        public static final int Base_AlertDialog_AppCompat = 1632;
        public static final int Base_AlertDialog_AppCompat_Light = 1633;
        public static final int Base_Animation_AppCompat_Dialog = 1634;
        public static final int Base_Animation_AppCompat_DropDownUp = 1635;
        public static final int Base_Animation_AppCompat_Tooltip = 1636;
        public static final int Base_CardView = 1637;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 1638;
        public static final int Base_DialogWindowTitle_AppCompat = 1639;
        /**
         * Base_TextAppearance_AppCompat and its Body1 to Display4 variants run from 1640 to 1648
         * in the order listed. Display1 is 1645 and Display4 is 1648.
         */
        public static final int Base_TextAppearance_AppCompat = 1640;
        public static final int Base_TextAppearance_AppCompat_Body1 = 1641;
        public static final int Base_TextAppearance_AppCompat_Body2 = 1642;
        public static final int Base_TextAppearance_AppCompat_Button = 1643;
        public static final int Base_TextAppearance_AppCompat_Caption = 1644;
        public static final int Base_TextAppearance_AppCompat_Display1 = 1645;
        public static final int Base_TextAppearance_AppCompat_Display2 = 1646;
        public static final int Base_TextAppearance_AppCompat_Display3 = 1647;
        public static final int Base_TextAppearance_AppCompat_Display4 = 1648;
        public static final int Base_TextAppearance_AppCompat_Headline = 1649;
        public static final int Base_TextAppearance_AppCompat_Inverse = 1650;
        public static final int Base_TextAppearance_AppCompat_Large = 1651;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 1652;
        /**
         * The last two fields differ only in Large versus Small, at 1653 and 1654. Callers must
         * pick the exact name, since the two values are distinct.
         */
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 1653;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 1654;
    }
}
