/*
 * Holds integer constants grouped by Android resource kind, one public static final int per
 * resource name, with no methods and no state beyond these literals. Each nested class works as a
 * namespace, so one name can appear in several kinds with different numbers: title is 1452 in id
 * and 569 in attr. Sorted by class name (anim, array, attr, bool, color, drawable, id, integer,
 * layout, style, styleable), the value blocks rise in that order and never overlap, although the
 * source lists the classes in another order. Every initializer is a literal, so the compiler
 * copies the values into each class that reads them, and a change reaches only code that is
 * recompiled.
 */
package com.melbelix.libs;

/**
 * 资源引用
 */
public final class R2 {

    /**
     * Styleable entries, each named owner then attribute, numbered 2702 and then 2707 through
     * 2997. Every member is a single int, and there are no int arrays in this class, so each
     * number stands on its own rather than being a position in an array held here. This block lies
     * above every other block in R2: the highest value outside styleable is 1654, in style. Since
     * nothing reads these fields through an instance, the nested class is a plain holder, and
     * reading one of its constants does not initialize the class, because constant variables are
     * resolved at compile time.
     */
    public static final class styleable{

        // styleable
        public static final int LinearLayoutCompat_showDividers = 2702;
        /**
         * From here to the end of styleable the values rise by exactly one per line, 291 fields
         * spanning 2707 to 2997, so a field's position in this run is its value minus 2707.
         * MaterialButton_cornerRadius at 2720, for example, sits at offset 13, the fourteenth
         * field of the run. Within one owner the fields are ordered by the attribute part of the
         * name, and android_-prefixed names take their place in that order like any other name
         * beginning with a.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2707;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 2708;
        /**
         * The LoadingView entries, 2709 to 2713, repeat names that also appear in attr without the
         * owner prefix: loadding_color is 397 there, progress_style 434, ring_radius 444,
         * ring_style 445 and ring_width 446. No fixed offset joins the two sets (2709 against 397
         * is a gap of 2312, while progress_style differs by 2276), so a styleable value cannot be
         * turned into the attr value by arithmetic; each has to be looked up by its own name.
         */
        public static final int LoadingView_loadding_color = 2709;
        public static final int LoadingView_progress_style = 2710;
        public static final int LoadingView_ring_radius = 2711;
        public static final int LoadingView_ring_style = 2712;
        public static final int LoadingView_ring_width = 2713;
        /**
         * MaterialButton takes sixteen consecutive values, 2714 to 2729. The four android_inset
         * entries come first and backgroundTint follows at 2718, because within an owner the names
         * are sorted by the attribute part and android begins with a, which is lower than the b of
         * backgroundTint. The tint entries pair up the same way further on, with iconTint at 2725
         * directly followed by iconTintMode at 2726.
         */
        public static final int MaterialButton_android_insetBottom = 2714;
        public static final int MaterialButton_android_insetLeft = 2715;
        public static final int MaterialButton_android_insetRight = 2716;
        public static final int MaterialButton_android_insetTop = 2717;
        public static final int MaterialButton_backgroundTint = 2718;
        public static final int MaterialButton_backgroundTintMode = 2719;
        /**
         * cornerRadius under MaterialButton is 2720, while attr.cornerRadius is 191. One attribute
         * can also appear under several owners, each with its own number: strokeColor is 2728 for
         * MaterialButton and 2730 for MaterialCardView, and strokeWidth is 2729 and 2731, while
         * attr holds strokeColor at 492 and strokeWidth at 493. Code that needs the value for a
         * given owner must name that owner's field.
         */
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
        /**
         * MaterialComponentsTheme spans 2732 to 2763, thirty-two fields. Its textAppearance
         * entries run Body1, Body2, Button, Caption, Headline1 to Headline6, Overline, Subtitle1
         * and Subtitle2, in character order rather than by size. The headlines therefore do not
         * sit directly after the body entries: the value one past Body2 (2751) is Button at 2752,
         * and Headline1 only comes at 2754.
         */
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
        /**
         * Body1 here is 2750 while attr.textAppearanceBody1 is 532, a difference of 2218; the same
         * difference does not hold for the whole theme group, because attr puts
         * textAppearanceLargePopupMenu and the list-item entries between Headline6 and Overline,
         * where this owner has none. Overline here is 2760 against attr 546, a difference of 2214,
         * so any offset taken from one field is wrong for the later ones.
         */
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
        /**
         * MenuGroup holds only android_-prefixed attributes, 2764 to 2769. None of the android_
         * names has a counterpart in attr: there is no attr.android_id, because attr lists only
         * unprefixed names. Unprefixed styleable names do pair with attr entries, as
         * MenuItem_actionLayout at 2770 does with attr.actionLayout at 37.
         */
        public static final int MenuGroup_android_checkableBehavior = 2764;
        public static final int MenuGroup_android_enabled = 2765;
        public static final int MenuGroup_android_id = 2766;
        public static final int MenuGroup_android_menuCategory = 2767;
        public static final int MenuGroup_android_orderInCategory = 2768;
        public static final int MenuGroup_android_visible = 2769;
        /**
         * MenuItem runs from 2770 to 2792, twenty-three fields. The unprefixed actionLayout,
         * actionProviderClass, actionViewClass and alphabeticModifiers come before the android_
         * group because act and alp sort below and, and contentDescription follows after
         * android_visible because c sorts above a. iconTint and iconTintMode at 2788 and 2789
         * repeat the pairing seen under MaterialButton, with a different number for each owner.
         */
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
        /**
         * MenuView spans 2793 to 2801: seven android_ entries followed by the two unprefixed ones,
         * preserveIconSpacing at 2800 and subMenuArrow at 2801. Those two match
         * attr.preserveIconSpacing at 430 and attr.subMenuArrow at 494; the difference between the
         * pairs is not the same (2370 against 2307), since attr places many other names between
         * them.
         */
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
         * NavigationView spans 2802 to 2813. NavigationView_itemBackground at 2807 and
         * MenuView_android_itemBackground at 2795 look alike but are distinct fields with distinct
         * numbers, and only the unprefixed one has a match in attr, attr.itemBackground at 300.
         * The three android_ entries at the head of this owner (background, fitsSystemWindows,
         * maxWidth) have no attr counterpart at all.
         */
        public static final int NavigationView_android_background = 2802;
        public static final int NavigationView_android_fitsSystemWindows = 2803;
        public static final int NavigationView_android_maxWidth = 2804;
        /**
         * elevation has three numbers for one attribute name: 2805 under NavigationView, 2858
         * under SnackbarLayout, and 215 as attr.elevation. The fields are separate constants, so a
         * switch can use all three as case labels without clashing, and a comparison with one of
         * them says nothing about the other two.
         */
        public static final int NavigationView_elevation = 2805;
        public static final int NavigationView_headerLayout = 2806;
        public static final int NavigationView_itemBackground = 2807;
        public static final int NavigationView_itemHorizontalPadding = 2808;
        public static final int NavigationView_itemIconPadding = 2809;
        public static final int NavigationView_itemIconTint = 2810;
        public static final int NavigationView_itemTextAppearance = 2811;
        public static final int NavigationView_itemTextColor = 2812;
        public static final int NavigationView_menu = 2813;
        /**
         * PopupWindow, 2814 to 2816, comes before PopupWindowBackgroundState at 2817, even though
         * the B of Background has a lower character code than the underscore that follows
         * PopupWindow. The list is ordered by owner name first and attribute second, so sorting
         * the full field names as plain strings would put
         * PopupWindowBackgroundState_state_above_anchor first and would not reproduce these
         * numbers.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 2814;
        public static final int PopupWindow_android_popupBackground = 2815;
        public static final int PopupWindow_overlapAnchor = 2816;
        public static final int PopupWindowBackgroundState_state_above_anchor = 2817;
        /**
         * RatingBar's five fields, 2818 to 2822, match attr.starCount to attr.starSize, 480 to
         * 484, in the same order. Both runs are consecutive, so here every pair differs by 2338:
         * starFill is 2821 against 483. That constant difference comes only from both lists being
         * sorted the same way with nothing in between, and it does not carry over to other owners,
         * as the LoadingView entries above show.
         */
        public static final int RatingBar_starCount = 2818;
        public static final int RatingBar_starDistance = 2819;
        public static final int RatingBar_starEmpty = 2820;
        public static final int RatingBar_starFill = 2821;
        public static final int RatingBar_starSize = 2822;
        /**
         * RecycleListView, at 2823 and 2824, and RecyclerView, at 2825 to 2835, are separate
         * owners whose names differ by one letter. RecycleListView sorts first because the capital
         * L of List has a lower character code than the lower-case r of RecyclerView.
         * paddingBottomNoButtons and paddingTopNoTitle here match attr 415 and 418, with
         * paddingEnd and paddingStart lying between them in attr.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 2823;
        public static final int RecycleListView_paddingTopNoTitle = 2824;
        /**
         * RecyclerView has eleven fields: android_descendantFocusability and android_orientation
         * first, then the four fastScroll entries, layoutManager, reverseLayout, spanCount and
         * stackFromEnd at 2835. The unprefixed nine match attr values 250 to 254, 316, 441, 473
         * and 479; the attr values are spread out because attr sorts all its names together, while
         * this owner holds only its own.
         */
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
        /**
         * ScrimInsetsFrameLayout_insetForeground at 2836 pairs with attr.insetForeground at 298.
         * It is the only entry of its owner, so nothing before or after it in the list belongs to
         * the same owner.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 2836;
        /**
         * The owner part of this name itself contains an underscore, ScrollingViewBehavior_Layout,
         * and the attribute part, behavior_overlapTop, contains another. Splitting the field name
         * at the first underscore would give the wrong owner and the wrong attribute; the
         * attribute part matches attr.behavior_overlapTop at 84.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 2837;
        /**
         * SearchView has seventeen fields, 2838 to 2854. SearchView_layout at 2847 is the
         * attribute named layout under this owner; the same word is attr.layout at 315 and is also
         * the name of the nested class of layout constants. These three share only the word, and
         * none of their values is derived from another.
         */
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
        /**
         * Snackbar, at 2855 and 2856, and SnackbarLayout, at 2857 to 2859, are different owners.
         * snackbarButtonStyle appears both here at 2855 and under MaterialComponentsTheme at 2748,
         * and both name the attribute that attr holds at 471, so three constants refer to one
         * attribute.
         */
        public static final int Snackbar_snackbarButtonStyle = 2855;
        public static final int Snackbar_snackbarStyle = 2856;
        public static final int SnackbarLayout_android_maxWidth = 2857;
        public static final int SnackbarLayout_elevation = 2858;
        public static final int SnackbarLayout_maxActionInlineWidth = 2859;
        /**
         * Spinner spans 2860 to 2864. Spinner_popupTheme at 2864 and Toolbar_popupTheme at 2974
         * both correspond to attr.popupTheme at 428. Spinner_android_popupBackground at 2862 is
         * distinct from PopupWindow_android_popupBackground at 2815, though both end in the same
         * attribute name.
         */
        public static final int Spinner_android_dropDownWidth = 2860;
        public static final int Spinner_android_entries = 2861;
        public static final int Spinner_android_popupBackground = 2862;
        public static final int Spinner_android_prompt = 2863;
        public static final int Spinner_popupTheme = 2864;
        /**
         * StateListDrawable spans 2865 to 2870 with android_-prefixed names only, and
         * StateListDrawableItem follows as a separate owner with one field at 2871. The two
         * android_visible entries, StateListDrawable_android_visible at 2870 and
         * MenuItem_android_visible at 2786, are separate values.
         */
        public static final int StateListDrawable_android_constantSize = 2865;
        public static final int StateListDrawable_android_dither = 2866;
        public static final int StateListDrawable_android_enterFadeDuration = 2867;
        public static final int StateListDrawable_android_exitFadeDuration = 2868;
        public static final int StateListDrawable_android_variablePadding = 2869;
        public static final int StateListDrawable_android_visible = 2870;
        public static final int StateListDrawableItem_android_drawable = 2871;
        /**
         * SwitchCompat spans 2872 to 2885, fourteen fields: three android_ entries, then eleven
         * unprefixed ones. SwitchCompat_track at 2883 comes before trackTint and trackTintMode
         * because a name that is a prefix of another sorts first; the same rule puts thumbTint at
         * 2881 before thumbTintMode at 2882.
         */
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
        /**
         * TabLayout spans 2889 to 2913, twenty-five unprefixed fields, each with an attr
         * counterpart. The pairs differ by 2384 up to tabSelectedTextColor (2910 against 526), but
         * attr holds tabStyle at 527 and this owner has no such field. From there on the
         * difference drops to 2383: TabLayout_tabTextAppearance is 2911 while
         * attr.tabTextAppearance is 528. Offsets cannot be trusted across that point.
         */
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
        /**
         * TextAppearance spans 2914 to 2926, thirteen fields. TextAppearance_android_fontFamily at
         * 2914 and TextAppearance_fontFamily at 2925 are two different entries for two different
         * attribute names; only the unprefixed one matches attr.fontFamily at 258. The same owner
         * also holds textAllCaps at 2926, which attr has at 531.
         */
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
        /**
         * TextInputLayout spans 2927 to 2954, twenty-eight fields. Its four boxCornerRadius
         * entries, 2932 to 2935, follow the order BottomEnd, BottomStart, TopEnd, TopStart, which
         * is character order and neither clockwise nor top-first; attr repeats that order at 97 to
         * 100. Code iterating corners by value therefore meets the bottom corners first.
         */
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
        /**
         * The five passwordToggle entries, 2950 to 2954, line up with attr 422 to 426 in the same
         * order, so here ContentDescription, Drawable, Enabled, Tint and TintMode each differ by
         * 2528. Like the RatingBar case, the constant difference holds only inside this group.
         */
        public static final int TextInputLayout_passwordToggleContentDescription = 2950;
        public static final int TextInputLayout_passwordToggleDrawable = 2951;
        public static final int TextInputLayout_passwordToggleEnabled = 2952;
        public static final int TextInputLayout_passwordToggleTint = 2953;
        public static final int TextInputLayout_passwordToggleTintMode = 2954;
        /**
         * ThemeEnforcement spans 2955 to 2957: ThemeEnforcement_android_textAppearance has no attr
         * counterpart, while enforceMaterialTheme and enforceTextAppearance match attr 217 and
         * 218.
         */
        public static final int ThemeEnforcement_android_textAppearance = 2955;
        public static final int ThemeEnforcement_enforceMaterialTheme = 2956;
        public static final int ThemeEnforcement_enforceTextAppearance = 2957;
        /**
         * Toolbar spans 2958 to 2986, twenty-nine fields. titleMargin at 2979 and titleMargins at
         * 2984 are different entries: between them sit titleMarginBottom, End, Start and Top at
         * 2980 to 2983, because titleMargin is a prefix of them all and the capital letters B, E,
         * S and T sort before a lower-case s. attr keeps the same arrangement, with titleMargin at
         * 571 and titleMargins at 576.
         */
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
        /**
         * View spans 2987 to 2991. View_android_theme at 2988 and View_theme at 2991 are separate
         * entries; only View_theme has an attr match, attr.theme at 559. View_paddingEnd and
         * View_paddingStart at 2989 and 2990 match attr 416 and 417.
         */
        public static final int View_android_focusable = 2987;
        public static final int View_android_theme = 2988;
        public static final int View_paddingEnd = 2989;
        public static final int View_paddingStart = 2990;
        public static final int View_theme = 2991;
        /**
         * ViewBackgroundHelper spans 2992 to 2994, repeating under another owner the
         * backgroundTint and backgroundTintMode names that MaterialButton holds at 2718 and 2719;
         * attr has them once, at 76 and 77.
         */
        public static final int ViewBackgroundHelper_android_background = 2992;
        public static final int ViewBackgroundHelper_backgroundTint = 2993;
        public static final int ViewBackgroundHelper_backgroundTintMode = 2994;
        /**
         * ViewStubCompat spans 2995 to 2997, and ViewStubCompat_android_layout at 2997 is the
         * highest value in R2. A field added to any class has to take a number no other field
         * uses; in the range 1 to 2997 the unused numbers are 845 to 1154, 1564 to 1625, 1655 to
         * 2701 and 2703 to 2706, and anything above 2997 is free.
         */
        public static final int ViewStubCompat_android_id = 2995;
        public static final int ViewStubCompat_android_inflatedId = 2996;
        public static final int ViewStubCompat_android_layout = 2997;
    }

    /**
     * Style constants, twenty-nine fields from 1626 to 1654, one apart. The underscores here join
     * the parts of hierarchical names such as Base_TextAppearance_AppCompat_Body1, so unlike
     * styleable there is no owner and attribute split to rely on. The nested class is named style
     * while no field anywhere in R2 shares that name, so R2.style always means this class.
     */
    public static final class style {
        /**
         * AlertDialog_AppCompat and AlertDialog_AppCompat_Light are adjacent at 1626 and 1627, and
         * their Base_ forms come later at 1632 and 1633, with the Animation_ entries between.
         * Ordering is by the full name, so adding a Base_ prefix moves a style away from its plain
         * form; the two halves of a pair cannot be found from each other by a fixed offset across
         * the whole class.
         */
        public static final int AlertDialog_AppCompat = 1626;
        public static final int AlertDialog_AppCompat_Light = 1627;
        public static final int Animation_AppCompat_Dialog = 1628;
        public static final int Animation_AppCompat_DropDownUp = 1629;
        public static final int Animation_AppCompat_Tooltip = 1630;
        public static final int Animation_Design_BottomSheetDialog = 1631;
        /**
         * The Base_ entries begin here at 1632 and run to the end of the class at 1654;
         * Base_Animation_AppCompat_Dialog, DropDownUp and Tooltip at 1634 to 1636 repeat the order
         * of the plain Animation_AppCompat entries at 1628 to 1630, six apart.
         */
        public static final int Base_AlertDialog_AppCompat = 1632;
        public static final int Base_AlertDialog_AppCompat_Light = 1633;
        public static final int Base_Animation_AppCompat_Dialog = 1634;
        public static final int Base_Animation_AppCompat_DropDownUp = 1635;
        public static final int Base_Animation_AppCompat_Tooltip = 1636;
        public static final int Base_CardView = 1637;
        /**
         * Base_DialogWindowTitleBackground_AppCompat at 1638 comes before
         * Base_DialogWindowTitle_AppCompat at 1639, because the capital B of Background has a
         * lower character code than the underscore. Sorting is by raw character code, not by word,
         * so a longer name can precede a shorter one it does not extend.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 1638;
        public static final int Base_DialogWindowTitle_AppCompat = 1639;
        /**
         * Base_TextAppearance_AppCompat starts at 1640, and its variants follow in character
         * order. Display1 to Display4 occupy 1645 to 1648, so within these four Display n is 1644
         * plus n: Display3 is 1647. Large at 1651 and Large_Inverse at 1652 show the same prefix
         * rule as elsewhere.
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
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 1653;
        /**
         * Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small at 1654 is the highest style
         * value, and Large at 1653 sits directly before it because L sorts before S. The next
         * value used anywhere in R2 is 2702, in styleable.
         */
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 1654;
    }

    // ---- from R2.2 ----

  
  public static final class drawable {
    /**
     * Drawable constants, 130 fields numbered 1155 to 1284, one apart. No field in R2 takes 845 to
     * 1154, the span between the last color (844) and this first drawable, so the blocks from anim
     * to color and from drawable to layout are each free of gaps but are not joined to each other.
     * The nested class sits in the source after style even though its numbers are lower.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=1155;
    public static final int abc_action_bar_item_background_material=1156;
    public static final int abc_btn_borderless_material=1157;
    public static final int abc_btn_check_material=1158;
    /**
     * The suffixes _000 and _015 here, like _00001 and _00012 below, are part of the identifier;
     * in a Java name the digits carry no numeric or octal meaning. The two check-mark entries are
     * simply adjacent at 1159 and 1160, as are the radio pair at 1164 and 1165 and the switch pair
     * at 1166 and 1167.
     */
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
    /**
     * The star icons come in three sizes, full stars first and half stars after:
     * abc_ic_star_black_16dp, 36dp and 48dp are 1186 to 1188, and the half versions are 1189 to
     * 1191. So within this group the half star of a given size is the full star's value plus 3,
     * for example 1187 and 1190 for 36dp.
     */
    public static final int abc_ic_star_black_16dp=1186;
    public static final int abc_ic_star_black_36dp=1187;
    public static final int abc_ic_star_black_48dp=1188;
    public static final int abc_ic_star_half_black_16dp=1189;
    public static final int abc_ic_star_half_black_36dp=1190;
    public static final int abc_ic_star_half_black_48dp=1191;
    public static final int abc_ic_voice_search_api_material=1192;
    /**
     * Wherever a drawable comes in dark and light versions, the dark one is listed first and the
     * light one is its value plus one, because dark sorts before light:
     * abc_item_background_holo_dark is 1193 and light 1194, and the list_pressed,
     * selector_background_transition, selector_disabled and selector pairs follow at 1199 to 1206.
     * abc_list_focused_holo and abc_list_longpressed_holo at 1197 and 1198 have no such pair.
     */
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
    /**
     * The text selection handles form three dark and light pairs: left at 1227 and 1228, middle at
     * 1229 and 1230, right at 1231 and 1232. Left, middle and right come in character order, not
     * in the order they appear on screen.
     */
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
    /**
     * avd_hide_password at 1239 and avd_show_password at 1240 are adjacent, hide before show by
     * character order, while the design_ password icons follow separately from 1243 to 1245.
     */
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
    /**
     * The notification_ entries run from 1255 to 1265, and notify_panel_notification_icon_bg at
     * 1266 follows them, because notify sorts after notification once the shared noti prefix is
     * past: f is higher than c.
     */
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
    /**
     * shape_select_search at 1270 is followed by five variants with suffixes, 1271 to 1275; those
     * suffixes are only part of each name and place the variants in character order, so their
     * numbers say nothing about what each drawable holds.
     */
    public static final int shape_select_search=1270;
    public static final int shape_select_search_edfde6=1271;
    public static final int shape_select_search_f0f7ff=1272;
    public static final int shape_select_search_fef0ff=1273;
    public static final int shape_select_search_ffeef3=1274;
    public static final int shape_select_search_fff9e3=1275;
    /**
     * tag_btn_selecotr_95c049 takes 1276 and precedes the six tag_btn_selector_ entries at 1277 to
     * 1282, because its fifth letter after selec is o, which sorts before t. Lookups by name must
     * use the name exactly as written, since it differs from the other six in that word.
     */
    public static final int tag_btn_selecotr_95c049=1276;
    public static final int tag_btn_selector_27cfd1=1277;
    public static final int tag_btn_selector_74acff=1278;
    public static final int tag_btn_selector_8e9bfd=1279;
    public static final int tag_btn_selector_94e81b=1280;
    public static final int tag_btn_selector_ff709c=1281;
    public static final int tag_btn_selector_ffb423=1282;
    /**
     * tooltip_frame_dark and tooltip_frame_light at 1283 and 1284 close the drawable block; the id
     * block continues straight on from 1285, so these two blocks together are gap-free.
     */
    public static final int tooltip_frame_dark=1283;
    public static final int tooltip_frame_light=1284;
  }
  /**
   * Layout constants, seventy-two fields from 1492 to 1563, one apart. This block follows integer
   * directly (its last value is 1491), while 1564 to 1625 are taken by no field in R2, so the next
   * number in use after this block is the first style value, 1626.
   */
  public static final class layout {
    /**
     * The abc_ layouts fill 1492 to 1519, twenty-eight fields, and end with abc_tooltip;
     * common_title_layout at 1520 follows because c sorts after a.
     */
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
     * design_menu_item_action_area is 1527 here, but id.design_menu_item_action_area is 1325. The
     * two are different constants that share a name in separate namespaces, so an id value must
     * not be handed where this layout value is expected or the other way round; comparing them
     * gives false.
     */
    public static final int design_menu_item_action_area=1527;
    public static final int design_navigation_item=1528;
    public static final int design_navigation_item_header=1529;
    public static final int design_navigation_item_separator=1530;
    public static final int design_navigation_item_subheader=1531;
    public static final int design_navigation_menu=1532;
    public static final int design_navigation_menu_item=1533;
    public static final int design_text_input_password_icon=1534;
    /**
     * dialog_common_view at 1535 and dialog_common_view2 at 1536 are adjacent, because a name that
     * is a prefix of another sorts first; dialog_loading at 1537 comes next because c is lower
     * than l.
     */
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
    /**
     * The notification_template_ layouts run from 1545 to 1555. The big_media variants at 1545 to
     * 1548 are ordered with the plain name first and then the _custom, _narrow and _narrow_custom
     * forms, by character order of the suffix.
     */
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
     * tag at 1561 is the layout of that name; id has tag_transition_group and the tag_unhandled_
     * entries at 1440 to 1442 but no field named tag, so R2.id.tag does not exist and the only tag
     * constant in R2 is this one.
     */
    public static final int tag=1561;
    public static final int templet=1562;
    /**
     * view_customize_toast at 1563 is the last layout value. It shares a word with
     * drawable.shape_customize_toast_bg at 1268 and id.toast_text at 1456, but the three are
     * independent numbers in three namespaces.
     */
    public static final int view_customize_toast=1563;
  }
  /**
   * Id constants, 192 fields from 1285 to 1476, one apart, sitting between drawable (ending at
   * 1284) and integer (starting at 1477) with no gap on either side. Many names repeat names in
   * attr, each with another number: title is 1452 here and 569 there, icon 1345 and 286, content
   * 1317 and 175, tabMode 1439 and 519.
   */
  public static final class id {
    /**
     * action0 at 1285 comes before action_bar at 1286 because the digit 0 has a lower character
     * code than the underscore. The action_bar names then run in character order down to
     * action_text and actions at 1302 and 1303, where a name that is a prefix of the next comes
     * first only when it is followed by a lower character.
     */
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
    /**
     * left_image_iv and left_text_tv are adjacent at 1355 and 1356, but on the right side
     * right_side at 1396 falls between right_image_iv at 1395 and right_text_tv at 1397. So left
     * and right ids are not a fixed distance apart. The attr names left_image_res and left_text
     * (380, 381) and right_image_res and right_text (442, 443) are separate constants.
     */
    public static final int left_image_iv=1355;
    public static final int left_text_tv=1356;
    /**
     * line1 and line3 are consecutive, 1357 and 1358, and no line2 field exists, so the digit in
     * such a name is not an offset from a base value. The same holds for text at 1443 and text2 at
     * 1444.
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
    /**
     * save_image_matrix, save_non_transition_alpha and save_scale_type at 1400 to 1402 are
     * adjacent purely by character order, and screen at 1403 follows them because c is higher than
     * a.
     */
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
    /**
     * src_atop, src_in and src_over are adjacent at 1430 to 1432, in character order; multiply at
     * 1371 and add at 1305 are elsewhere in the list, so values of similar names are not grouped.
     */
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
    public static final int text2=1444;
    public static final int textSpacerNoButtons=1445;
    public static final int textSpacerNoTitle=1446;
    public static final int text_input_password_toggle=1447;
    public static final int textinput_counter=1448;
    public static final int textinput_error=1449;
    public static final int textinput_helper_text=1450;
    public static final int time=1451;
    public static final int title=1452;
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
    /**
     * tvCancel, tvConfirm, tvContent and tvTitle take 1465 to 1468. tvConfirm comes before
     * tvContent because after the shared tvCon the letter f sorts before t; title_tv at 1455 and
     * tvTitle at 1468 are separate ids with separate values.
     */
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
     * wrap_content at 1476 is the last id, and it sorts after wrap at 1475 because wrap is its
     * prefix. The next value in R2, 1477, is the first integer constant.
     */
    public static final int wrap_content=1476;
  }
  /**
   * Integer constants, fifteen fields from 1477 to 1491. Several names end in duration, _ms or
   * Dur, but each int here is only the identifier of such a value, not the value itself:
   * abc_config_activityShortDur is 1478 however long the short duration is, and it must not be
   * used as a number of milliseconds.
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
    /**
     * hide_password_duration at 1485 and show_password_duration at 1490 are not adjacent, because
     * the list is sorted by the whole name and the h and s starts separate them; their numbers are
     * unrelated to which one is longer.
     */
    public static final int hide_password_duration=1485;
    public static final int mtrl_btn_anim_delay_ms=1486;
    public static final int mtrl_btn_anim_duration_ms=1487;
    public static final int mtrl_chip_anim_duration=1488;
    public static final int mtrl_tab_indicator_anim_duration_ms=1489;
    public static final int show_password_duration=1490;
    /**
     * status_bar_notification_info_maxnum at 1491 is the last integer constant; 1491 is its
     * identifier, not a maximum count. The layout block continues directly from 1492.
     */
    public static final int status_bar_notification_info_maxnum=1491;
  }

    // ---- from R2.3 ----

    public static final class attr {
        /**
         * Opens the attr constants, 584 fields from 24 to 607, one apart, continuing straight on
         * from array (23) and followed by bool at 608. A blank line splits the list after
         * errorTextAppearance at 220, but the numbering carries on to etv_EllipsisHint at 221
         * without a break. Names here have no owner prefix, and most styleable entries with
         * unprefixed attribute parts have a match in this class by name only.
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
        /**
         * background at 73 is followed by backgroundSplit, backgroundStacked, backgroundTint and
         * backgroundTintMode at 74 to 77, because a name that is a prefix of others sorts first.
         * backgroundTint is also held by MaterialButton at 2718 and ViewBackgroundHelper at 2993.
         */
        public static final int background = 73;
        public static final int backgroundSplit = 74;
        public static final int backgroundStacked = 75;
        public static final int backgroundTint = 76;
        public static final int backgroundTintMode = 77;
        public static final int barLength = 78;
        public static final int barrierAllowsGoneWidgets = 79;
        public static final int barrierDirection = 80;
        public static final int behavior_autoHide = 81;
        public static final int behavior_fitToContents = 82;
        public static final int behavior_hideable = 83;
        public static final int behavior_overlapTop = 84;
        public static final int behavior_peekHeight = 85;
        public static final int behavior_skipCollapsed = 86;
        /**
         * bg_color at 87 sits among the b names, after behavior_skipCollapsed at 86, since be
         * sorts before bg. Names with underscores and camelCase names are interleaved purely by
         * character code, so an underscore does not keep a name apart from its camelCase
         * neighbours.
         */
        public static final int bg_color = 87;
        public static final int borderWidth = 88;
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
        /**
         * child_margin at 129 falls between checkedTextViewStyle at 128 and chipBackgroundColor at
         * 130, because chil sorts before chip. The chip entries that follow run to chipStyle at
         * 147, with no other name among them.
         */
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
         * This field is named color and holds 160; the nested class color holds the color
         * constants. Inside attr the simple name color means this field, while R2.color names the
         * class, so R2.color.black is 643 and R2.attr.color is 160; the two share nothing but the
         * word.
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
        /**
         * content at 175 is the attr named content; id.content is 1317. Qualified references keep
         * them apart, and a value read through one cannot be compared with the other.
         */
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
        public static final int errorTextAppearance = 220;
    
        /**
         * The fourteen etv_ attributes run from 221 to 234. etv_ToExpandHint at 227 comes before
         * etv_ToExpandHintColor, etv_ToExpandHintColorBgPressed and etv_ToExpandHintShow at 228 to
         * 230, because the base name is their prefix and C sorts before S; the ToShrink entries at
         * 231 to 234 repeat that pattern four higher.
         */
        public static final int etv_EllipsisHint = 221;
        public static final int etv_EnableToggle = 222;
        public static final int etv_GapToExpandHint = 223;
        public static final int etv_GapToShrinkHint = 224;
        public static final int etv_InitState = 225;
        public static final int etv_MaxLinesOnShrink = 226;
        public static final int etv_ToExpandHint = 227;
        public static final int etv_ToExpandHintColor = 228;
        public static final int etv_ToExpandHintColorBgPressed = 229;
        public static final int etv_ToExpandHintShow = 230;
        public static final int etv_ToShrinkHint = 231;
        public static final int etv_ToShrinkHintColor = 232;
        public static final int etv_ToShrinkHintColorBgPressed = 233;
        public static final int etv_ToShrinkHintShow = 234;
        public static final int expandActivityOverflowButtonDrawable = 235;
        public static final int expanded = 236;
        public static final int expandedTitleGravity = 237;
        public static final int expandedTitleMargin = 238;
        public static final int expandedTitleMarginBottom = 239;
        public static final int expandedTitleMarginEnd = 240;
        public static final int expandedTitleMarginStart = 241;
        public static final int expandedTitleMarginTop = 242;
        public static final int expandedTitleTextAppearance = 243;
        public static final int fabAlignmentMode = 244;
        public static final int fabCradleMargin = 245;
        public static final int fabCradleRoundedCornerRadius = 246;
        public static final int fabCradleVerticalOffset = 247;
        public static final int fabCustomSize = 248;
        public static final int fabSize = 249;
        public static final int fastScrollEnabled = 250;
        public static final int fastScrollHorizontalThumbDrawable = 251;
        public static final int fastScrollHorizontalTrackDrawable = 252;
        public static final int fastScrollVerticalThumbDrawable = 253;
        public static final int fastScrollVerticalTrackDrawable = 254;
        public static final int firstBaselineToTopHeight = 255;
        public static final int floatingActionButtonStyle = 256;
        public static final int font = 257;
        public static final int fontFamily = 258;
        /**
         * The six fontProvider entries, 259 to 264, run Authority, Certs, FetchStrategy,
         * FetchTimeout, Package, Query; FetchStrategy precedes FetchTimeout because S sorts before
         * T.
         */
        public static final int fontProviderAuthority = 259;
        public static final int fontProviderCerts = 260;
        public static final int fontProviderFetchStrategy = 261;
        public static final int fontProviderFetchTimeout = 262;
        public static final int fontProviderPackage = 263;
        public static final int fontProviderQuery = 264;
        public static final int fontStyle = 265;
        public static final int fontVariationSettings = 266;
        public static final int fontWeight = 267;
        public static final int foregroundInsidePadding = 268;
        public static final int gapBetweenBars = 269;
        public static final int goIcon = 270;
        public static final int headerLayout = 271;
        public static final int height = 272;
        public static final int helperText = 273;
        public static final int helperTextEnabled = 274;
        public static final int helperTextTextAppearance = 275;
        public static final int hideMotionSpec = 276;
        public static final int hideOnContentScroll = 277;
        public static final int hideOnScroll = 278;
        public static final int hintAnimationEnabled = 279;
        public static final int hintEnabled = 280;
        public static final int hintTextAppearance = 281;
        public static final int homeAsUpIndicator = 282;
        public static final int homeLayout = 283;
        public static final int horizontalSpacing = 284;
        public static final int hoveredFocusedTranslationZ = 285;
        /**
         * icon at 286 is the attr of that name; id.icon is 1345. The icon-prefixed entries that
         * follow, iconEndPadding to iconTintMode at 287 to 293, then iconifiedByDefault at 294,
         * show again that capital letters sort before lower-case ones.
         */
        public static final int icon = 286;
        public static final int iconEndPadding = 287;
        public static final int iconGravity = 288;
        public static final int iconPadding = 289;
        public static final int iconSize = 290;
        public static final int iconStartPadding = 291;
        public static final int iconTint = 292;
        public static final int iconTintMode = 293;
        public static final int iconifiedByDefault = 294;
        public static final int imageButtonStyle = 295;
        public static final int indeterminateProgressStyle = 296;
        public static final int initialActivityCount = 297;
        public static final int insetForeground = 298;
        public static final int isLightTheme = 299;
        public static final int itemBackground = 300;
        public static final int itemHorizontalPadding = 301;
        public static final int itemHorizontalTranslationEnabled = 302;
        public static final int itemIconPadding = 303;
        public static final int itemIconSize = 304;
        public static final int itemIconTint = 305;
        public static final int itemPadding = 306;
        public static final int itemSpacing = 307;
        public static final int itemTextAppearance = 308;
        public static final int itemTextAppearanceActive = 309;
        public static final int itemTextAppearanceInactive = 310;
        public static final int itemTextColor = 311;
        public static final int keylines = 312;
        public static final int labelVisibilityMode = 313;
        public static final int lastBaselineToBottomHeight = 314;
        /**
         * attr.layout is the field named layout inside attr, holding 315; R2.layout is the nested
         * class of layout constants. A qualified reference selects one by its form: R2.attr.layout
         * is 315, while R2.layout.tag is 1561, and SearchView_layout is yet another value, 2847.
         */
        public static final int layout = 315;
        public static final int layoutManager = 316;
        public static final int layout_anchor = 317;
        public static final int layout_anchorGravity = 318;
        public static final int layout_behavior = 319;
        public static final int layout_collapseMode = 320;
        public static final int layout_collapseParallaxMultiplier = 321;
        public static final int layout_constrainedHeight = 322;
        public static final int layout_constrainedWidth = 323;
        /**
         * The layout_constraint entries fill 324 to 362, thirty-nine fields, and
         * layout_constrainedHeight and layout_constrainedWidth come just before them at 322 and
         * 323 because constraine sorts before constraint. Each creator entry comes before that
         * side's anchor entries: layout_constraintBaseline_creator at 324, then
         * layout_constraintBaseline_toBaselineOf at 325.
         */
        public static final int layout_constraintBaseline_creator = 324;
        public static final int layout_constraintBaseline_toBaselineOf = 325;
        public static final int layout_constraintBottom_creator = 326;
        public static final int layout_constraintBottom_toBottomOf = 327;
        public static final int layout_constraintBottom_toTopOf = 328;
        public static final int layout_constraintCircle = 329;
        public static final int layout_constraintCircleAngle = 330;
        public static final int layout_constraintCircleRadius = 331;
        public static final int layout_constraintDimensionRatio = 332;
        public static final int layout_constraintEnd_toEndOf = 333;
        public static final int layout_constraintEnd_toStartOf = 334;
        public static final int layout_constraintGuide_begin = 335;
        public static final int layout_constraintGuide_end = 336;
        public static final int layout_constraintGuide_percent = 337;
        public static final int layout_constraintHeight_default = 338;
        public static final int layout_constraintHeight_max = 339;
        public static final int layout_constraintHeight_min = 340;
        public static final int layout_constraintHeight_percent = 341;
        public static final int layout_constraintHorizontal_bias = 342;
        public static final int layout_constraintHorizontal_chainStyle = 343;
        public static final int layout_constraintHorizontal_weight = 344;
        public static final int layout_constraintLeft_creator = 345;
        public static final int layout_constraintLeft_toLeftOf = 346;
        public static final int layout_constraintLeft_toRightOf = 347;
        public static final int layout_constraintRight_creator = 348;
        public static final int layout_constraintRight_toLeftOf = 349;
        public static final int layout_constraintRight_toRightOf = 350;
        public static final int layout_constraintStart_toEndOf = 351;
        public static final int layout_constraintStart_toStartOf = 352;
        public static final int layout_constraintTop_creator = 353;
        public static final int layout_constraintTop_toBottomOf = 354;
        public static final int layout_constraintTop_toTopOf = 355;
        public static final int layout_constraintVertical_bias = 356;
        public static final int layout_constraintVertical_chainStyle = 357;
        public static final int layout_constraintVertical_weight = 358;
        public static final int layout_constraintWidth_default = 359;
        public static final int layout_constraintWidth_max = 360;
        public static final int layout_constraintWidth_min = 361;
        public static final int layout_constraintWidth_percent = 362;
        public static final int layout_dodgeInsetEdges = 363;
        /**
         * layout_editor_absoluteX and layout_editor_absoluteY are adjacent at 364 and 365, placed
         * after layout_dodgeInsetEdges at 363 because d sorts before e.
         */
        public static final int layout_editor_absoluteX = 364;
        public static final int layout_editor_absoluteY = 365;
        public static final int layout_goneMarginBottom = 366;
        public static final int layout_goneMarginEnd = 367;
        public static final int layout_goneMarginLeft = 368;
        public static final int layout_goneMarginRight = 369;
        public static final int layout_goneMarginStart = 370;
        public static final int layout_goneMarginTop = 371;
        public static final int layout_horizontalSpacing = 372;
        public static final int layout_insetEdge = 373;
        public static final int layout_keyline = 374;
        public static final int layout_newLine = 375;
        public static final int layout_optimizationLevel = 376;
        public static final int layout_scrollFlags = 377;
        public static final int layout_scrollInterpolator = 378;
        public static final int layout_verticalSpacing = 379;
        public static final int left_image_res = 380;
        public static final int left_text = 381;
        public static final int liftOnScroll = 382;
        public static final int lineHeight = 383;
        public static final int lineSpacing = 384;
        public static final int line_padding = 385;
        public static final int listChoiceBackgroundIndicator = 386;
        public static final int listDividerAlertDialog = 387;
        public static final int listItemLayout = 388;
        public static final int listLayout = 389;
        public static final int listMenuViewStyle = 390;
        public static final int listPopupWindowStyle = 391;
        public static final int listPreferredItemHeight = 392;
        public static final int listPreferredItemHeightLarge = 393;
        public static final int listPreferredItemHeightSmall = 394;
        public static final int listPreferredItemPaddingLeft = 395;
        public static final int listPreferredItemPaddingRight = 396;
        /**
         * loadding_color at 397 pairs by name with LoadingView_loadding_color at 2709; the other
         * LoadingView names sit far from it here, progress_style at 434 and ring_radius to
         * ring_width at 444 to 446, since attr sorts all names together.
         */
        public static final int loadding_color = 397;
        public static final int logo = 398;
        public static final int logoDescription = 399;
        public static final int materialButtonStyle = 400;
        public static final int materialCardViewStyle = 401;
        public static final int maxActionInlineWidth = 402;
        public static final int maxButtonHeight = 403;
        public static final int maxImageSize = 404;
        public static final int measureWithLargestChild = 405;
        public static final int menu = 406;
        public static final int multiChoiceItemLayout = 407;
        public static final int navigationContentDescription = 408;
        public static final int navigationIcon = 409;
        public static final int navigationMode = 410;
        public static final int navigationViewStyle = 411;
        public static final int numericModifiers = 412;
        public static final int orientation = 413;
        public static final int overlapAnchor = 414;
        public static final int paddingBottomNoButtons = 415;
        public static final int paddingEnd = 416;
        public static final int paddingStart = 417;
        public static final int paddingTopNoTitle = 418;
        public static final int panelBackground = 419;
        public static final int panelMenuListTheme = 420;
        public static final int panelMenuListWidth = 421;
        public static final int passwordToggleContentDescription = 422;
        public static final int passwordToggleDrawable = 423;
        public static final int passwordToggleEnabled = 424;
        public static final int passwordToggleTint = 425;
        public static final int passwordToggleTintMode = 426;
        public static final int popupMenuStyle = 427;
        public static final int popupTheme = 428;
        public static final int popupWindowStyle = 429;
        public static final int preserveIconSpacing = 430;
        public static final int pressedTranslationZ = 431;
        public static final int progressBarPadding = 432;
        public static final int progressBarStyle = 433;
        public static final int progress_style = 434;
        public static final int queryBackground = 435;
        public static final int queryHint = 436;
        public static final int radioButtonStyle = 437;
        public static final int ratingBarStyle = 438;
        public static final int ratingBarStyleIndicator = 439;
        public static final int ratingBarStyleSmall = 440;
        public static final int reverseLayout = 441;
        public static final int right_image_res = 442;
        public static final int right_text = 443;
        public static final int ring_radius = 444;
        public static final int ring_style = 445;
        public static final int ring_width = 446;
        public static final int rippleColor = 447;
        public static final int scrimAnimationDuration = 448;
        public static final int scrimBackground = 449;
        public static final int scrimVisibleHeightTrigger = 450;
        public static final int searchHintIcon = 451;
        public static final int searchIcon = 452;
        public static final int searchViewStyle = 453;
        public static final int seekBarStyle = 454;
        public static final int selectableItemBackground = 455;
        public static final int selectableItemBackgroundBorderless = 456;
        public static final int showAsAction = 457;
        public static final int showDividers = 458;
        public static final int showMotionSpec = 459;
        public static final int showText = 460;
        public static final int showTitle = 461;
        /**
         * The six show_ entries at 462 to 467 follow showTitle at 461 rather than sitting next to
         * showAsAction at 457, because every capital letter sorts before the underscore.
         * show_divider_line, show_left_image, show_left_text, show_right_image, show_right_text
         * and show_title_text then run in character order.
         */
        public static final int show_divider_line = 462;
        public static final int show_left_image = 463;
        public static final int show_left_text = 464;
        public static final int show_right_image = 465;
        public static final int show_right_text = 466;
        public static final int show_title_text = 467;
        public static final int singleChoiceItemLayout = 468;
        public static final int singleLine = 469;
        public static final int singleSelection = 470;
        public static final int snackbarButtonStyle = 471;
        public static final int snackbarStyle = 472;
        public static final int spanCount = 473;
        public static final int spinBars = 474;
        public static final int spinnerDropDownItemStyle = 475;
        public static final int spinnerStyle = 476;
        public static final int splitTrack = 477;
        public static final int srcCompat = 478;
        public static final int stackFromEnd = 479;
        /**
         * starCount to starSize, 480 to 484, are the attr side of the RatingBar entries at 2818 to
         * 2822, in the same order. state_above_anchor at 485 follows; it also appears as
         * PopupWindowBackgroundState_state_above_anchor at 2817.
         */
        public static final int starCount = 480;
        public static final int starDistance = 481;
        public static final int starEmpty = 482;
        public static final int starFill = 483;
        public static final int starSize = 484;
        public static final int state_above_anchor = 485;
        public static final int state_collapsed = 486;
        public static final int state_collapsible = 487;
        public static final int state_liftable = 488;
        public static final int state_lifted = 489;
        public static final int statusBarBackground = 490;
        public static final int statusBarScrim = 491;
        public static final int strokeColor = 492;
        public static final int strokeWidth = 493;
        public static final int subMenuArrow = 494;
        public static final int submitBackground = 495;
        public static final int subtitle = 496;
        public static final int subtitleTextAppearance = 497;
        public static final int subtitleTextColor = 498;
        public static final int subtitleTextStyle = 499;
        public static final int suggestionRowLayout = 500;
        public static final int switchMinWidth = 501;
        public static final int switchPadding = 502;
        public static final int switchStyle = 503;
        public static final int switchTextAppearance = 504;
        public static final int tabBackground = 505;
        public static final int tabContentStart = 506;
        public static final int tabGravity = 507;
        public static final int tabIconTint = 508;
        public static final int tabIconTintMode = 509;
        public static final int tabIndicator = 510;
        public static final int tabIndicatorAnimationDuration = 511;
        public static final int tabIndicatorColor = 512;
        public static final int tabIndicatorFullWidth = 513;
        public static final int tabIndicatorGravity = 514;
        public static final int tabIndicatorHeight = 515;
        public static final int tabInlineLabel = 516;
        public static final int tabMaxWidth = 517;
        public static final int tabMinWidth = 518;
        public static final int tabMode = 519;
        public static final int tabPadding = 520;
        public static final int tabPaddingBottom = 521;
        public static final int tabPaddingEnd = 522;
        public static final int tabPaddingStart = 523;
        public static final int tabPaddingTop = 524;
        public static final int tabRippleColor = 525;
        public static final int tabSelectedTextColor = 526;
        public static final int tabStyle = 527;
        public static final int tabTextAppearance = 528;
        public static final int tabTextColor = 529;
        public static final int tabUnboundedRipple = 530;
        public static final int textAllCaps = 531;
        public static final int textAppearanceBody1 = 532;
        public static final int textAppearanceBody2 = 533;
        public static final int textAppearanceButton = 534;
        public static final int textAppearanceCaption = 535;
        public static final int textAppearanceHeadline1 = 536;
        public static final int textAppearanceHeadline2 = 537;
        public static final int textAppearanceHeadline3 = 538;
        public static final int textAppearanceHeadline4 = 539;
        public static final int textAppearanceHeadline5 = 540;
        public static final int textAppearanceHeadline6 = 541;
        public static final int textAppearanceLargePopupMenu = 542;
        public static final int textAppearanceListItem = 543;
        public static final int textAppearanceListItemSecondary = 544;
        public static final int textAppearanceListItemSmall = 545;
        public static final int textAppearanceOverline = 546;
        public static final int textAppearancePopupMenuHeader = 547;
        public static final int textAppearanceSearchResultSubtitle = 548;
        public static final int textAppearanceSearchResultTitle = 549;
        public static final int textAppearanceSmallPopupMenu = 550;
        public static final int textAppearanceSubtitle1 = 551;
        public static final int textAppearanceSubtitle2 = 552;
        public static final int textColorAlertDialogListItem = 553;
        public static final int textColorSearchUrl = 554;
        public static final int textEndPadding = 555;
        public static final int textInputStyle = 556;
        public static final int textStartPadding = 557;
        public static final int text_background = 558;
        /**
         * theme at 559 matches View_theme at 2991 by name; View_android_theme at 2988 has no match
         * here. thickness at 560 follows because e sorts before i.
         */
        public static final int theme = 559;
        public static final int thickness = 560;
        public static final int thumbTextPadding = 561;
        public static final int thumbTint = 562;
        public static final int thumbTintMode = 563;
        public static final int tickMark = 564;
        public static final int tickMarkTint = 565;
        public static final int tickMarkTintMode = 566;
        public static final int tint = 567;
        public static final int tintMode = 568;
        /**
         * title at 569 is the attr of that name; id.title is 1452 and Toolbar_title is 2978. The
         * title-prefixed names that follow run to titleTextStyle at 579.
         */
        public static final int title = 569;
        public static final int titleEnabled = 570;
        public static final int titleMargin = 571;
        public static final int titleMarginBottom = 572;
        public static final int titleMarginEnd = 573;
        public static final int titleMarginStart = 574;
        public static final int titleMarginTop = 575;
        public static final int titleMargins = 576;
        public static final int titleTextAppearance = 577;
        public static final int titleTextColor = 578;
        public static final int titleTextStyle = 579;
        /**
         * title_text at 580 and title_text_color at 581 come after titleTextStyle at 579, because
         * the capital T of the camelCase names sorts before the underscore. toolbarId at 582
         * follows, since o sorts after i.
         */
        public static final int title_text = 580;
        public static final int title_text_color = 581;
        public static final int toolbarId = 582;
        public static final int toolbarNavigationButtonStyle = 583;
        public static final int toolbarStyle = 584;
        public static final int tooltipForegroundColor = 585;
        public static final int tooltipFrameBackground = 586;
        public static final int tooltipText = 587;
        public static final int track = 588;
        public static final int trackTint = 589;
        public static final int trackTintMode = 590;
        /**
         * transX and transY are adjacent at 591 and 592; ttcIndex at 593 follows because r sorts
         * before t in the second letter.
         */
        public static final int transX = 591;
        public static final int transY = 592;
        public static final int ttcIndex = 593;
        public static final int useCompatPadding = 594;
        public static final int verticalSpacing = 595;
        public static final int viewInflaterClass = 596;
        public static final int voiceIcon = 597;
        public static final int windowActionBar = 598;
        public static final int windowActionBarOverlay = 599;
        public static final int windowActionModeOverlay = 600;
        public static final int windowFixedHeightMajor = 601;
        public static final int windowFixedHeightMinor = 602;
        public static final int windowFixedWidthMajor = 603;
        public static final int windowFixedWidthMinor = 604;
        public static final int windowMinWidthMajor = 605;
        public static final int windowMinWidthMinor = 606;
        /**
         * windowNoTitle at 607 is the last attr value; the bool block starts directly at 608, so
         * anim, array, attr, bool and color together cover 1 to 844 without a gap.
         */
        public static final int windowNoTitle = 607;
    }

    /**
     * Color constants, 233 fields from 612 to 844, one apart, starting right after the last bool
     * at 611. Many names embed hex-looking digits, but those are only names: the int on the right
     * is an identifier, not a color value, so color_007AFF is 663 and cannot stand in for the
     * color itself in any drawing call.
     */
    public static final class color {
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
        /**
         * colorTransparent at 662 sorts before the color_ entries because its capital T has a
         * lower code than the underscore; transparent at 843 is a separate constant with an
         * unrelated value, so the two are not interchangeable.
         */
        public static final int colorTransparent = 662;
        /**
         * The color_ names run from 663 to 728 in raw character order, so digits come first, then
         * capital letters, then lower-case ones: color_6E96B2 at 675 precedes color_6e6e6e at 676,
         * and every capital-letter name from color_A9A9A9 at 688 to color_FFF9F1 at 711 precedes
         * color_aaffffff at 712.
         */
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
        /**
         * color_f25449 at 721 and color_F25449 at 703 are two distinct fields, since Java names
         * are case-sensitive; they differ only in letter case, hold different values, and a
         * reference must use the exact case of the one meant.
         */
        public static final int color_f25449 = 721;
        public static final int color_f4534b = 722;
        public static final int color_f6f7f9 = 723;
        public static final int color_f8bbd0 = 724;
        public static final int color_f94d88 = 725;
        public static final int color_faa41c = 726;
        public static final int color_ff709c = 727;
        public static final int color_ffb423 = 728;
        public static final int color_halfalpha = 729;
        /**
         * common1_gray_bg at 730 precedes common_bg at 731 because the digit 1 has a lower code
         * than the underscore; the common_ entries then run to common_gray_bg at 734.
         */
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
        /**
         * read_menu_bg_night_color at 816 and the read_theme_ entries at 817 to 826 all come
         * before reader_menu_bg_color at 827, because after read the underscore sorts below e. The
         * ten read_theme_ names are ordered by their suffix, not by any grouping of themes.
         */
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
        public static final int transparent = 843;
        /**
         * white at 844 is the last color and the top of the gap-free range that begins at anim's
         * 1; the next value used in R2 is 1155, the first drawable.
         */
        public static final int white = 844;
    }

    /**
     * Bool constants, four fields from 608 to 611, between the last attr at 607 and the first
     * color at 612. Each int is the identifier of a boolean resource, so abc_action_bar_embed_tabs
     * is 608 whatever the flag's setting is.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 608;
        public static final int abc_allow_stacked_button_bar = 609;
        public static final int abc_config_actionMenuItemAllCaps = 610;
        /**
         * mtrl_btn_textappearance_all_caps at 611 is the last bool; the abc_ entries come first
         * because a sorts before m.
         */
        public static final int mtrl_btn_textappearance_all_caps = 611;
    }

    // ---- from R2.4 ----

    public static final class anim {
        /**
         * Opens the anim constants, twenty-two fields numbered 1 to 22, the lowest values in R2.
         * Since numbering starts at 1, zero and negative numbers match no field here, so such a
         * number compared with any R2 constant is always unequal.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * activitys_enter and activitys_exit are adjacent at 13 and 14, as are dialog_push_in and
         * dialog_push_out at 19 and 20; in each pair the entering name sorts first. abc_fade_in at
         * 1 and fade_in at 21 share a suffix but not a value.
         */
        public static final int activitys_enter = 13;
        public static final int activitys_exit = 14;
        public static final int design_bottom_sheet_slide_in = 15;
        public static final int design_bottom_sheet_slide_out = 16;
        public static final int design_snackbar_in = 17;
        public static final int design_snackbar_out = 18;
        public static final int dialog_push_in = 19;
        public static final int dialog_push_out = 20;
        public static final int fade_in = 21;
        /**
         * fade_out at 22 is the last anim constant; the array block continues at 23 without a gap.
         */
        public static final int fade_out = 22;
    }

    /**
     * Array constants: a single field between the last anim value, 22, and the first attr value,
     * 24.
     */
    public static final class array {
        /**
         * loading_images at 23 is the only array constant and the only value between 22 and 24; a
         * second array field could not take 24 without equalling attr.actionBarDivider, and a
         * switch holding both would then fail to compile with duplicate case labels.
         */
        public static final int loading_images = 23;
    }


}
