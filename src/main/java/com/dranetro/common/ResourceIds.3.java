package com.dranetro.common;

/*
 * Android resource ID constants.
 * This file declares the drawable resource IDs in the nested Drawable2 class.
 */
public final class ResourceIds {

	// drawables
	public static final class Drawable2 {
		/**
		 * Each value packs three fields: the top byte 0x7f is the application's package, the next
		 * byte 0x07 is the resource type, and the low 16 bits are the entry index within that
		 * type. For this first entry the index is 0; for 0x7f070099 further down it is 0x99, which
		 * is 153.
		 */
		public static final int ad_btn_check_holo_light = 0x7f070000;
		public static final int ad_btn_check_off_pressed_holo_light = 0x7f070001;
		public static final int ad_btn_check_on_pressed_holo_light = 0x7f070002;
		public static final int ad_btn_radio_holo_light = 0x7f070003;
		public static final int ad_btn_radio_off_pressed_holo_light = 0x7f070004;
		public static final int ad_btn_radio_on_pressed_holo_light = 0x7f070005;
		public static final int ad_menu_dropdown_panel_holo_light = 0x7f070006;
		public static final int ad_selectable_background = 0x7f070007;
		public static final int appliedcheck = 0x7f070008;
		public static final int appliedcheck_point;
		public static final int apply_icon0 = 0x7f07000a;
		public static final int apply_icon1;
		/**
		 * Names sort as strings, not as numbers. The digit '3' comes before the end-of-name check
		 * for "apply_icon2", so "apply_icon13" sorts between "apply_icon1" and "apply_icon2".
		 */
		public static final int apply_icon13;
		public static final int apply_icon2;
		public static final int apply_icon3;
		public static final int apply_icon4;
		public static final int apply_icon5;
		public static final int apply_icon6;
		public static final int apply_icon7;
		public static final int apply_icon8;
		public static final int apply_icon9;
		public static final int arrow_more;
		public static final int autolistmap;
		public static final int back_icon;
		public static final int blank;
		public static final int blank_portait;
		/**
		 * Here "btn_" comes after "blank_portait" because 't' sorts after 'l'. The index is 0x1a,
		 * which is 26, one past the 25 entries listed before it.
		 */
		public static final int btn_check_off_holo_light = 0x7f07001a;
		public static final int btn_check_on_holo_light = 0x7f07001b;
		public static final int btn_radio_off_holo_light = 0x7f07001c;
		public static final int btn_radio_on_holo_light = 0x7f07001d;
		public static final int category_mail = 0x7f07001e;
		public static final int circuitboard;
		public static final int clear_text;
		public static final int cloud_resource_indicator;
		public static final int common_full_open_on_phone = 0x7f070022;
		/**
		 * These common_* entries carry the same 0x7f07 prefix as the app's own drawables. They
		 * fall into one shared alphabetical sequence and are not kept in a range of their own.
		 */
		public static final int common_google_signin_btn_icon_dark = 0x7f070023;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f070024;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f070025;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f070026;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f070027;
		public static final int common_google_signin_btn_icon_light = 0x7f070028;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f070029;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f07002a;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f07002b;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f07002c;
		public static final int common_google_signin_btn_text_dark = 0x7f07002d;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f07002e;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f07002f;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f070030;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f070031;
		public static final int common_google_signin_btn_text_light = 0x7f070032;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f070033;
		public static final int common_google_signin_btn_text_light_focused = 0x7f070034;
		public static final int common_google_signin_btn_text_light_normal = 0x7f070035;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f070036;
		public static final int common_ic_googleplayservices = 0x7f070037;
		public static final int common_plus_signin_btn_icon_dark = 0x7f070038;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f070039;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f07003a;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f07003b;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f07003c;
		public static final int common_plus_signin_btn_icon_light = 0x7f07003d;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f07003e;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f07003f;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f070040;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f070041;
		public static final int common_plus_signin_btn_text_dark = 0x7f070042;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f070043;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f070044;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f070045;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f070046;
		public static final int common_plus_signin_btn_text_light = 0x7f070047;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f070048;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f070049;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f07004a;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f07004b;
		public static final int compose_message_icon;
		public static final int cross_hairs;
		public static final int delete_button = 0x7f07004e;
		public static final int designator;
		public static final int detail_favorite;
		public static final int detail_favorite_selected;
		public static final int detail_footer_apply = 0x7f070052;
		public static final int detail_footer_sharing = 0x7f070053;
		public static final int detail_share;
		public static final int detail_trash;
		public static final int edit_button = 0x7f070056;
		public static final int edittext_rect;
		public static final int employer_research;
		public static final int facebook;
		public static final int file_tab;
		public static final int forward_icon;
		public static final int glassdoor;
		public static final int gsi_progress;
		public static final int header_back_icon;
		public static final int headerlogo;
		/**
		 * The index 0x60, which is 96, equals the number of entries listed above this one.
		 */
		public static final int ic_launcher = 0x7f070060;
		public static final int indicator = 0x7f070061;
		public static final int jobsummary_age;
		public static final int jobsummary_age_s;
		public static final int jobsummary_apprentice;
		public static final int jobsummary_apprentice_s;
		public static final int jobsummary_cdl;
		public static final int jobsummary_contract;
		public static final int jobsummary_contract_s;
		public static final int jobsummary_day;
		public static final int jobsummary_day_s;
		public static final int jobsummary_driverlicensereq;
		/**
		 * Again the order is by string: "duration13" sorts before "duration150less" because '3' is
		 * less than '5'.
		 */
		public static final int jobsummary_duration13;
		public static final int jobsummary_duration13_s;
		public static final int jobsummary_duration150less;
		public static final int jobsummary_duration150less_s;
		public static final int jobsummary_duration150more;
		public static final int jobsummary_duration150more_s;
		public static final int jobsummary_education;
		public static final int jobsummary_evening;
		public static final int jobsummary_evening_s;
		public static final int jobsummary_flex;
		public static final int jobsummary_flex_s;
		public static final int jobsummary_fulltime;
		public static final int jobsummary_fulltime_s;
		public static final int jobsummary_green;
		/**
		 * A name with the "_s" suffix sorts directly after its base name. So jobsummary_green at
		 * 0x79 is followed by jobsummary_green_s at 0x7a.
		 */
		public static final int jobsummary_green_s = 0x7f07007a;
		public static final int jobsummary_hours;
		public static final int jobsummary_hours_s;
		public static final int jobsummary_intern;
		public static final int jobsummary_intern_s;
		public static final int jobsummary_lang;
		public static final int jobsummary_months;
		public static final int jobsummary_months_s;
		public static final int jobsummary_night;
		public static final int jobsummary_night_s;
		public static final int jobsummary_ojt;
		public static final int jobsummary_parttime;
		public static final int jobsummary_parttime_s;
		public static final int jobsummary_regular;
		public static final int jobsummary_rotating;
		public static final int jobsummary_rotating_s;
		public static final int jobsummary_seasonal;
		public static final int jobsummary_seasonal_s;
		public static final int jobsummary_security;
		public static final int jobsummary_security_s;
		public static final int jobsummary_split;
		public static final int jobsummary_split_s;
		public static final int jobsummary_tele;
		public static final int jobsummary_tele_s = 0x7f070091;
		public static final int jobsummary_temp;
		public static final int jobsummary_temp_s;
		public static final int jobsummary_transit;
		public static final int jobsummary_typing;
		public static final int jobsummary_volunteer;
		public static final int jobsummary_volunteer_s;
		public static final int legend_map;
		public static final int linkedin = 0x7f070099;
		/**
		 * loading1 to loading4 hold consecutive indices, 0x9a to 0x9d. Code that steps through the
		 * frames by adding 1 depends on no name sorting in between. A new name such as "loading10"
		 * would land between loading1 and loading2.
		 */
		public static final int loading1 = 0x7f07009a;
		public static final int loading2 = 0x7f07009b;
		public static final int loading3 = 0x7f07009c;
		public static final int loading4 = 0x7f07009d;
		public static final int login_rectangle;
		/**
		 * A name that is a prefix of another sorts first. mail_base gets 0x9f and mail_base_cover
		 * gets 0xa0.
		 */
		public static final int mail_base = 0x7f07009f;
		public static final int mail_base_cover = 0x7f0700a0;
		public static final int mail_draft;
		public static final int mail_inbox;
		public static final int mail_indicator;
		public static final int mail_sent;
		public static final int mail_spam;
		public static final int mail_trash;
		public static final int menu_alertbanner;
		public static final int menu_alertmail;
		public static final int menu_favorites;
		public static final int menu_favorites_cover;
		public static final int menu_feedback;
		public static final int menu_feedback_cover;
		public static final int menu_gsi;
		public static final int menu_gsi_cover;
		public static final int menu_hamburger;
		public static final int menu_jobcontacts;
		public static final int menu_jobcontacts_cover;
		public static final int menu_legends;
		public static final int menu_legends_cover;
		public static final int menu_mail;
		public static final int menu_mail_cover;
		public static final int menu_manual;
		public static final int menu_manual_cover;
		public static final int menu_previous;
		public static final int menu_previous_cover;
		public static final int menu_recent;
		public static final int menu_recent_cover;
		public static final int menu_resumes;
		public static final int menu_resumes_cover;
		public static final int menu_scancard;
		public static final int menu_scancard_cover;
		public static final int menu_signin;
		public static final int menu_signin_cover;
		public static final int menu_twitter;
		public static final int menu_twitter_cover;
		public static final int menu_watch;
		public static final int menu_watch_cover;
		public static final int menu_weeklycert;
		public static final int menu_weeklycert_cover;
		public static final int military_airforce;
		public static final int military_army;
		public static final int military_coastguard;
		public static final int military_marines;
		public static final int military_navy;
		public static final int mostlylist;
		public static final int mostlymap;
		/**
		 * This entry and pin_onestopcenter at 0x7f070121 are separate drawables with different
		 * IDs. The shared part of their names does not link them.
		 */
		public static final int onestopcenter = 0x7f0700cf;
		public static final int onlylist;
		public static final int pin_architecture;
		public static final int pin_architecture_large;
		public static final int pin_architecture_pe;
		public static final int pin_architecture_pe_large;
		public static final int pin_arts;
		public static final int pin_arts_large;
		public static final int pin_arts_pe;
		public static final int pin_arts_pe_large;
		public static final int pin_building;
		public static final int pin_building_large;
		public static final int pin_building_pe;
		public static final int pin_building_pe_large;
		public static final int pin_business;
		public static final int pin_business_large;
		public static final int pin_business_pe;
		public static final int pin_business_pe_large;
		public static final int pin_community;
		public static final int pin_community_large;
		public static final int pin_community_pe;
		public static final int pin_community_pe_large;
		public static final int pin_computer;
		public static final int pin_computer_large;
		public static final int pin_computer_pe;
		public static final int pin_computer_pe_large;
		public static final int pin_construction;
		public static final int pin_construction_large;
		public static final int pin_construction_pe;
		public static final int pin_construction_pe_large;
		public static final int pin_education;
		public static final int pin_education_large;
		public static final int pin_education_pe;
		public static final int pin_education_pe_large;
		public static final int pin_farming;
		public static final int pin_farming_large;
		public static final int pin_farming_pe;
		public static final int pin_farming_pe_large;
		public static final int pin_food;
		public static final int pin_food_large;
		public static final int pin_food_pe;
		public static final int pin_food_pe_large;
		public static final int pin_healthcare;
		public static final int pin_healthcare_large;
		public static final int pin_healthcare_pe;
		public static final int pin_healthcare_pe_large;
		public static final int pin_healthsupport;
		public static final int pin_healthsupport_large;
		public static final int pin_healthsupport_pe;
		public static final int pin_healthsupport_pe_large;
		public static final int pin_installation;
		public static final int pin_installation_large;
		public static final int pin_installation_pe;
		public static final int pin_installation_pe_large;
		public static final int pin_legal;
		public static final int pin_legal_large;
		public static final int pin_legal_pe;
		public static final int pin_legal_pe_large;
		public static final int pin_lifesci;
		public static final int pin_lifesci_large;
		public static final int pin_lifesci_pe;
		public static final int pin_lifesci_pe_large;
		public static final int pin_management;
		public static final int pin_management_large;
		public static final int pin_management_pe;
		public static final int pin_management_pe_large;
		public static final int pin_manufacturing;
		public static final int pin_manufacturing_large;
		public static final int pin_manufacturing_pe;
		public static final int pin_manufacturing_pe_large;
		public static final int pin_military;
		public static final int pin_military_large;
		public static final int pin_military_pe;
		public static final int pin_military_pe_large;
		public static final int pin_multi;
		public static final int pin_multi_large;
		public static final int pin_officeadmin;
		public static final int pin_officeadmin_large;
		public static final int pin_officeadmin_pe;
		public static final int pin_officeadmin_pe_large;
		/**
		 * Between 0xcf for onestopcenter and 0x121 here, the index rises by 0x52, which is 82. In
		 * the list, this name is 80 entries below onestopcenter. So a value cannot be worked out
		 * from its position alone; read the number written on the line.
		 */
		public static final int pin_onestopcenter = 0x7f070121;
		public static final int pin_onestopcenter_large = 0x7f070122;
		public static final int pin_personal;
		public static final int pin_personal_large;
		public static final int pin_personal_pe;
		public static final int pin_personal_pe_large;
		public static final int pin_protective;
		public static final int pin_protective_large;
		public static final int pin_protective_pe;
		public static final int pin_protective_pe_large;
		public static final int pin_sales;
		public static final int pin_sales_large;
		public static final int pin_sales_pe;
		public static final int pin_sales_pe_large;
		public static final int pin_transport;
		public static final int pin_transport_large;
		public static final int pin_transport_pe;
		public static final int pin_transport_pe_large;
		public static final int pin_unclassified;
		public static final int pin_unclassified_large;
		public static final int pin_unclassified_pe;
		public static final int pin_unclassified_pe_large;
		public static final int qr2 = 0x7f070137;
		public static final int resume_icon;
		public static final int rounded_button = 0x7f070139;
		public static final int rounded_edittext = 0x7f07013a;
		public static final int scancard_icon;
		/**
		 * Again this is string order, not numeric: score0, score10, score100, score15 and so on,
		 * with score5 sorting after score45. Code that maps a percentage to one of these names
		 * cannot add a fixed step to score0's ID.
		 */
		public static final int score0;
		public static final int score10;
		public static final int score100;
		public static final int score15;
		public static final int score20;
		public static final int score25;
		public static final int score30;
		public static final int score35;
		public static final int score40;
		public static final int score45;
		public static final int score5;
		public static final int score50;
		public static final int score55;
		public static final int score60;
		public static final int score65;
		public static final int score70;
		public static final int score75;
		public static final int score80;
		public static final int score85;
		public static final int score90;
		public static final int score95;
		public static final int scorecover = 0x7f070151;
		public static final int search_icon;
		public static final int selected_background = 0x7f070153;
		public static final int service_center;
		public static final int show_password;
		public static final int splash_logo;
		public static final int splashbkgnd0;
		public static final int splashbkgnd1;
		public static final int survey = 0x7f07015d;
		public static final int tabline = 0x7f07015e;
		public static final int twitter;
		public static final int view_collapse;
		public static final int view_expand;
		public static final int webnavback_ldpi;
		/**
		 * The last index, 0x163 or 355, fits well within the 16-bit entry field, which allows up
		 * to 65,536 drawables under this type byte.
		 */
		public static final int webnavforward_ldpi = 0x7f070163;
	}
}
