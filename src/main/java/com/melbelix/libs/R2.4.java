package com.melbelix.libs;

/**
 * R2 holds only int constants, grouped by resource kind in nested classes. Every field is static
 * final and set from a literal, so javac copies the number into each class that reads it. Changing
 * a value here does not reach code compiled against the old value until that code is rebuilt.
 */
public final class R2 {
    /**
     * Animation entries take 1 through 22, one per field with no gaps, so the last value equals
     * the field count (22 fields, last value 22). Values rise in the same order as the names sort
     * by character code.
     */
    public static final class anim {
        /**
         * Numbering starts at 1, so a zero int matches no constant in this class.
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
        public static final int activitys_enter = 13;
        public static final int activitys_exit = 14;
        public static final int design_bottom_sheet_slide_in = 15;
        public static final int design_bottom_sheet_slide_out = 16;
        /**
         * fade_in and fade_out are separate entries from abc_fade_in and abc_fade_out and have
         * different values (21 and 22 against 1 and 2). A comparison against one pair never
         * matches the other pair.
         */
        public static final int design_snackbar_in = 17;
        public static final int design_snackbar_out = 18;
        public static final int dialog_push_in = 19;
        public static final int dialog_push_out = 20;
        public static final int fade_in = 21;
        public static final int fade_out = 22;
    }

    /**
     * The array group continues the count from anim instead of restarting at 1. Its only entry is
     * 23, one past anim's last value of 22. Across anim and array no two fields share a value, so
     * the number alone tells which of these 23 entries it is. The nested class is the only record
     * of the kind, because the numbers carry no package or type bits.
     */
    public static final class array {
        /**
         * Adding an anim entry in sorted order while keeping anim and array gap-free means this
         * value moves up by one. Every class compiled against 23 must then be rebuilt, as noted on
         * the class.
         */
        public static final int loading_images = 23;
    }

    /**
     * Attribute entries run from 221 to 607, one per field with no gaps: 607 - 221 + 1 = 387
     * fields. Values follow the names sorted by character code, where uppercase letters sort
     * before '_'. That is why lineHeight and lineSpacing come before line_padding, and showTitle
     * before show_divider_line. Inserting a name at its sorted place while keeping this order
     * shifts every later value by one.
     */
    public static final class attr {
        /**
         * The etv_ names keep their mixed case as declared. They sort together and take fourteen
         * consecutive values, 221 through 234 (234 - 221 + 1 = 14), ahead of
         * expandActivityOverflowButtonDrawable at 235, because 't' sorts before 'x'.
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
        public static final int layout = 315;
        public static final int layoutManager = 316;
        /**
         * layoutManager (316) comes before layout_anchor (317) because 'M' sorts before '_'. All
         * layout_ names follow in one unbroken run ending at layout_verticalSpacing (379).
         */
        public static final int layout_anchor = 317;
        public static final int layout_anchorGravity = 318;
        public static final int layout_behavior = 319;
        public static final int layout_collapseMode = 320;
        public static final int layout_collapseParallaxMultiplier = 321;
        public static final int layout_constrainedHeight = 322;
        public static final int layout_constrainedWidth = 323;
        /**
         * The layout_constraint names form one block from 324 to 362, 39 values (362 - 324 + 1).
         * Within it the _creator, _to...Of, Guide, Height, Width and bias/weight names interleave
         * by character order, not grouped by meaning.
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
        /**
         * line_padding sorts after lineHeight and lineSpacing because '_' comes after uppercase
         * letters, so it takes 385, after 383 and 384.
         */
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
         * loadding_color is used under this exact spelling. A corrected spelling would be a new
         * field with its own value, not a rename of this one.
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
         * show_divider_line through show_title_text take 462 to 467, directly after showTitle at
         * 461, again because 'T' sorts before '_'.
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
        /**
         * textAllCaps starts the text block at 531. The textAppearance names follow in character
         * order, so Headline1 through Headline6 land on 536 to 541 in digit order.
         */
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
        /**
         * text_background (558) comes after textStartPadding (557) for the same
         * uppercase-before-'_' reason, and before theme (559).
         */
        public static final int text_background = 558;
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
         * title_text and title_text_color (580, 581) come after titleTextStyle (579). The
         * underscore names sort after every camel-case title name.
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
         * transX and transY take 591 and 592 in letter order. A name sorting between them would
         * force transY and everything after it up by one.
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
         * windowNoTitle holds the highest value in this file, 607. A new attribute that sorts
         * after it can take 608 without moving any existing value.
         */
        public static final int windowNoTitle = 607;
    }
}
