/*
 * Holds fixed integer identifiers for strings, styles and layouts in three nested holder classes,
 * so other code can use a named constant instead of a bare number. There is no behaviour and no
 * mutable state: each field is a public static final int with a literal initializer. That makes
 * each one a compile-time constant that the Java compiler copies into every class reading it, so a
 * changed number only reaches callers once they are recompiled. The three groups use separate
 * numeric ranges that never overlap: Layout 2131361792..2131361832, StringIds
 * 2131492923..2131493946, StyleIds 2131558400..2131558448.
 */
package com.dranetro.common;

/**
 * Resource IDs of the strings and styles used in java code.
 */
public final class AppResourceIds {



	/**
	 * String Ids Type
	 */
	
    /**
     * Common string IDs used the by the platform.
     */
    public static final class StringIds {


    	  /**
    	   * StringIds values have gaps, and neighbours in the source are often far apart in value:
    	   * this maintenance trio is 2131492977..2131492979, yet filter_cancel a few lines down is
    	   * 2131493216. Field order has no effect on constants, so moving a declaration changes
    	   * nothing, but its number must stay the same.
    	   */
    	  public static final int cd_appMaintenanceBtnOkay = 2131492977;
    	  public static final int cd_appMaintenanceMessage = 2131492978;
    	  public static final int cd_appMaintenanceUrl = 2131492979;


    	  /**
    	   * filter_cancel is placed apart from the other filter_ fields but sits among them
    	   * numerically, one above filter_alert_salary_message (2131493215).
    	   */
    	  public static final int filter_cancel = 2131493216;




    	  /**
    	   * app_directory (2131492956) and exclamation (2131493165) are unrelated values grouped
    	   * only by position in the source.
    	   */
    	  public static final int app_directory = 2131492956;
    	  public static final int exclamation = 2131493165;

    	  //job search

    	  public static final int browser_agent_pref_key = 2131492974;

    	  //map
    	  public static final int directions_to_job = 2131493148;


    	  /**
    	   * detail_additional_info is the lowest detail_ value (2131493068) and detail_zip the
    	   * highest (2131493140). The details_ fields further down take 2131493141..2131493145,
    	   * directly after that span, even though both prefixes are mixed together in the source.
    	   */
    	  public static final int detail_additional_info = 2131493068;
    	  //job dd detail
    	  public static final int detail_sic_code = 2131493129;
    	  public static final int detail_source = 2131493132;
    	  public static final int detail_job_information = 2131493099;
    	  public static final int detail_req_test = 2131493123;
    	  public static final int detail_positions = 2131493120;
    	  public static final int detail_brief_desc_of_testing = 2131493073;
    	  public static final int detail_close_date = 2131493076;
    	  public static final int detail_no_test_required = 2131493116;
    	  public static final int detail_pay_comments = 2131493118;
    	  public static final int detail_job_location = 2131493100;
    	  public static final int detail_location_info = 2131493108;
    	  public static final int detail_address = 2131493070;
    	  public static final int detail_city = 2131493074;
    	  public static final int detail_state = 2131493134;
    	  public static final int detail_zip = 2131493140;
    	  public static final int detail_hiring_other = 2131493092;
    	  public static final int detail_arra = 2131493071;
    	  public static final int detail_hiring_req = 2131493093;
    	  public static final int detail_types_of_compen = 2131493136;
    	  public static final int detail_job_requirements = 2131493103;
    	  public static final int detail_duration = 2131493084; 
    	  public static final int detail_experience = 2131493088;
    	  public static final int detail_years = 2131493139;
    	  public static final int detail_clearance_title = 2131493075;
    	  public static final int detail_no_clearance = 2131493115;
    	  public static final int detail_skill_test = 2131493130;

    	  /**
    	   * The two green parts are separate ids with consecutive values, 2131493090 and
    	   * 2131493091. Code that needs both must reference both constants.
    	   */
    	  public static final int detail_green_pt1 = 2131493090;
    	  public static final int detail_green_pt2 = 2131493091;
    	  public static final int detail_hrs = 2131493095;
    	  public static final int detail_days = 2131493079;
    	  public static final int detail_hours_not_specified = 2131493094;
    	  public static final int detail_hrs_per_week = 2131493096;
    	  public static final int detail_special_skills = 2131493133;
    	  public static final int detail_send_email_to_apply = 2131493127;
    	  public static final int detail_send_email_click_here_title = 2131493126;
    	  public static final int detail_not_specified = 2131493117;
    	  public static final int detail_job_status_title = 2131493104;
    	  public static final int detail_job_properties = 2131493102;
    	  public static final int details_posted = 2131493145;
    	  public static final int details_full_time = 2131493141;
    	  public static final int details_part_time = 2131493144;
    	  public static final int detail_job_order = 2131493101;
    	  public static final int detail_job_duties = 2131493098;
    	  public static final int details_help_wanted_txt = 2131493143;
    	  
          public static final int detail_requires_a_dl = 2131493124;
          public static final int detail_dl_type = 2131493083;
          public static final int detail_descr = 2131493081;
          public static final int detail_compensation_hrs = 2131493077;
          public static final int detail_emp_contract_info = 2131493087;
          /**
           * Value order follows the names, not their meaning. detail_min_cash is 2131493111 but
           * detail_max_cash is 2131493109, because "max" sorts before "min". Comparing these ids
           * says nothing about minimum and maximum.
           */
          public static final int detail_min_cash = 2131493111;          
          public static final int detail_max_cash = 2131493109;         
          public static final int detail_typing_speed_title = 2131493138;
          
          

    	  /**
    	   * filter_match_item_education (2131493252) and filter_match_message (2131493255) are the
    	   * only filter_match_ ids held in this class.
    	   */
    	  public static final int filter_match_item_education = 2131493252;
          public static final int filter_match_message = 2131493255;

    	  //filter
          public static final int filter_job_type_item_regular = 2131493241;
          /**
           * Together with filter_job_type_item_regular above, the eight job-type filter ids fill
           * 2131493237..2131493244 exactly once each. They ascend in the alphabetical order of
           * their suffixes, with apprenticeship lowest and volunteer highest, not in the order
           * written here.
           */
          public static final int filter_job_type_item_contract = 2131493238;
          public static final int filter_job_type_item_seasonal = 2131493242;
          public static final int filter_job_type_item_internship = 2131493239;
          public static final int filter_job_type_item_temporary = 2131493243;
          public static final int filter_job_type_item_apprenticeship = 2131493237;
          public static final int filter_job_type_item_ojt = 2131493240;
          public static final int filter_job_type_item_volunteer = 2131493244;
          
          
          /**
           * Ladder ids count down in the source: title 2131493249, message 2131493248,
           * item_occupation 2131493247. The crowd pair sits lower at 2131493223 and 2131493218.
           */
          public static final int filter_info_missing = 2131493225;
          public static final int filter_alert_salary_message = 2131493215;
          public static final int filter_ladder_title = 2131493249;
          public static final int filter_ladder_message = 2131493248;
          public static final int filter_ladder_item_occupation = 2131493247;
          public static final int filter_crowd_message = 2131493223;
          public static final int filter_crowd_item_compensation = 2131493218;

          
          /**
           * intent_chooser_title is a standalone id (2131493320) with no other intent_ field in
           * this class.
           */
          public static final int intent_chooser_title = 2131493320;
          
          /**
           * The five contents_ ids fill 2131493041..2131493045 in alphabetical order: contact,
           * email, location, phone, sms. Here they are written with phone before email.
           */
          public static final int contents_contact = 2131493041;
          public static final int contents_phone = 2131493044;
          public static final int contents_email = 2131493042;
          public static final int contents_sms = 2131493045;
          public static final int contents_location = 2131493043;
          
          /**
           * For the advance pair, the body (2131493287) has a lower value than the title
           * (2131493289).
           */
          public static final int instructions_advance_title = 2131493289;
          public static final int instructions_advance_body = 2131493287;

          /**
           * The four voscan ids fill 2131493313..2131493316. In each pair the body is one below
           * its title, for example terminal_body 2131493315 and terminal_title 2131493316.
           */
          public static final int instructions_voscan_terminal_title = 2131493316;
          public static final int instructions_voscan_terminal_body = 2131493315;
          public static final int instructions_voscan_qrcode_title = 2131493314;
          public static final int instructions_voscan_qrcode_body = 2131493313;
          
          //states
	                    



          public static final int favorites_empty = 2131493171;


          /**
           * cell_mark and cell_remove are consecutive, 2131492991 and 2131492992.
           */
          public static final int cell_mark = 2131492991;
          public static final int cell_remove = 2131492992;
          
          
          

		  /**
		   * The dashboard ids fill 2131493051..2131493057. Each label is followed directly by its
		   * description, for example feedback 2131493052 and feedback_description 2131493053.
		   * Value order puts manage_jobs before manual, the reverse of the source.
		   */
		  public static final int dashboard = 2131493051;

		  public static final int dashboard_feedback = 2131493052;
		  public static final int dashboard_feedback_description = 2131493053;
		  public static final int dashboard_manual = 2131493056;
		  public static final int dashboard_manual_description = 2131493057;
		  public static final int dashboard_manage_jobs = 2131493054;
		  public static final int dashboard_manage_jobs_description = 2131493055;
		  
	
		  /**
		   * These sixteen jobdetail_cd_ ids cover 2131493330..2131493345 once each, listed out of
		   * value order. The same prefix continues at jobdetail_cd_full (2131493346) further down.
		   */
		  public static final int jobdetail_cd_contactName = 2131493335;
		  public static final int jobdetail_cd_contactPhone = 2131493336;
		  public static final int jobdetail_cd_contactEmail = 2131493334;
		  public static final int jobdetail_cd_employerApplyLink = 2131493343;
		  public static final int jobdetail_cd_displayId = 2131493338;
		  public static final int jobdetail_cd_address1 = 2131493330;
		  public static final int jobdetail_cd_edu = 2131493341;
		  public static final int jobdetail_cd_exp = 2131493345;
		  public static final int jobdetail_cd_day = 2131493337;
		  public static final int jobdetail_cd_evening = 2131493344;
		  public static final int jobdetail_cd_drv = 2131493339;
		  public static final int jobdetail_cd_age = 2131493332;
		  public static final int jobdetail_cd_city = 2131493333;
		  public static final int jobdetail_cd_employer = 2131493342;
		  public static final int jobdetail_cd_duration = 2131493340;
		  /**
		   * jobdetail_cd_affirmPlan is 2131493331, just above the lowest of the block,
		   * jobdetail_cd_address1 at 2131493330.
		   */
		  public static final int jobdetail_cd_affirmPlan  = 2131493331;
      
      
      /**
       * The two pin ids that follow are consecutive, legend 2131492986 and subtitle 2131492987.
       */
      public static final int hours_operations_message = 2131493279;
      public static final int cd_job_pin_legend = 2131492986;
      public static final int cd_job_pin_subtitle = 2131492987;

      /**
       * adjust_red_banner_text holds the lowest StringIds value, 2131492923.
       */
      public static final int adjust_red_banner_text = 2131492923;

      /**
       * Starting here, the common_google_play_services_ fields plus common_open_on_phone and both
       * common_signin_button_text ids fill 2131493004..2131493034: 31 fields, one value each,
       * declared in ascending order.
       */
      public static final int common_google_play_services_api_unavailable_text = 2131493004;
      public static final int common_google_play_services_enable_button = 2131493005;
      public static final int common_google_play_services_enable_text = 2131493006;
      public static final int common_google_play_services_enable_title = 2131493007;
      public static final int common_google_play_services_install_button = 2131493008;
      public static final int common_google_play_services_install_text_phone = 2131493009;
      public static final int common_google_play_services_install_text_tablet = 2131493010;
      public static final int common_google_play_services_install_title = 2131493011;
      public static final int common_google_play_services_invalid_account_text = 2131493012;
      public static final int common_google_play_services_invalid_account_title = 2131493013;
      public static final int common_google_play_services_network_error_text = 2131493014;
      public static final int common_google_play_services_network_error_title = 2131493015;
      public static final int common_google_play_services_notification_ticker = 2131493016;
      public static final int common_google_play_services_resolution_required_text = 2131493017;
      public static final int common_google_play_services_resolution_required_title = 2131493018;
      public static final int common_google_play_services_restricted_profile_text = 2131493019;
      public static final int common_google_play_services_restricted_profile_title = 2131493020;
      public static final int common_google_play_services_sign_in_failed_text = 2131493021;
      public static final int common_google_play_services_sign_in_failed_title = 2131493022;
      public static final int common_google_play_services_unknown_issue = 2131493023;
      public static final int common_google_play_services_unsupported_text = 2131493024;
      public static final int common_google_play_services_unsupported_title = 2131493025;
      public static final int common_google_play_services_update_button = 2131493026;
      public static final int common_google_play_services_update_text = 2131493027;
      public static final int common_google_play_services_update_title = 2131493028;
      public static final int common_google_play_services_updating_text = 2131493029;
      public static final int common_google_play_services_updating_title = 2131493030;
      public static final int common_google_play_services_wear_update_text = 2131493031;
      public static final int common_open_on_phone = 2131493032;
      public static final int common_signin_button_text = 2131493033;
      public static final int common_signin_button_text_long = 2131493034;
        /**
         * jobdetail_cd_full (2131493346) continues directly after jobdetail_cd_exp (2131493345) in
         * the earlier block. From here to the last StringIds field, zero, each value is larger
         * than the one before it and the names are alphabetical. A new field added inside this run
         * keeps it easy to scan only if it respects that order.
         */
        public static final int jobdetail_cd_full = 2131493346;
        public static final int jobdetail_cd_greenjob = 2131493347;
        public static final int jobdetail_cd_jobTitle = 2131493349;
        public static final int jobdetail_cd_job_category = 2131493350;
        public static final int jobdetail_cd_job_type = 2131493351;
        public static final int jobdetail_cd_jobproperties = 2131493352;
        public static final int jobdetail_cd_jobrequirements = 2131493353;
        public static final int jobdetail_cd_lang = 2131493354;
        public static final int jobdetail_cd_locationUrl = 2131493355;
        public static final int jobdetail_cd_minAgeReason = 2131493356;
        public static final int jobdetail_cd_part = 2131493357;
        public static final int jobdetail_cd_postDate = 2131493358;
        public static final int jobdetail_cd_pub = 2131493359;
        public static final int jobdetail_cd_rotate = 2131493360;
        public static final int jobdetail_cd_salary = 2131493361;
        public static final int jobdetail_cd_sec = 2131493362;
        public static final int jobdetail_cd_second = 2131493363;
        public static final int jobdetail_cd_sourceSite = 2131493364;
        public static final int jobdetail_cd_speed = 2131493365;
        public static final int jobdetail_cd_split = 2131493366;
        public static final int jobdetail_cd_wfh = 2131493367;
        /**
         * ma_cd_ ids run 2131493408..2131493438 in ascending source order, with some values in
         * that range not used by any field here.
         */
        public static final int ma_cd_action_instructions = 2131493408;
        public static final int ma_cd_application_question = 2131493409;
        public static final int ma_cd_applied_graphic = 2131493410;
        public static final int ma_cd_apply_method_description = 2131493411;
        public static final int ma_cd_apply_method_title = 2131493412;
        public static final int ma_cd_applymethod_graphic = 2131493413;
        public static final int ma_cd_checkbox = 2131493414;
        public static final int ma_cd_coverletter_label = 2131493416;
        public static final int ma_cd_detailname = 2131493419;
        public static final int ma_cd_detailtitle = 2131493420;
        public static final int ma_cd_editletter_action = 2131493421;
        public static final int ma_cd_header = 2131493423;
        public static final int ma_cd_listview_items = 2131493424;
        public static final int ma_cd_maindescription = 2131493425;
        public static final int ma_cd_mainnav = 2131493426;
        public static final int ma_cd_mainshare = 2131493427;
        public static final int ma_cd_maybebtn = 2131493428;
        public static final int ma_cd_nobtn = 2131493429;
        public static final int ma_cd_scrollcontainer = 2131493432;
        public static final int ma_cd_texttoedit = 2131493435;
        public static final int ma_cd_useletter_action = 2131493436;
        public static final int ma_cd_yesbtn = 2131493438;
        /**
         * ma_create_resume (2131493452) and ma_resume (2131493466) share the ma_ prefix but fall
         * outside the ma_cd_ span.
         */
        public static final int ma_create_resume = 2131493452;
        public static final int ma_resume = 2131493466;
        public static final int marked = 2131493482;
        public static final int menu_check_hours = 2131493500;
        public static final int menu_copyright = 2131493501;
        public static final int message_body = 2131493513;
        public static final int message_header = 2131493516;
        public static final int message_recipient_hint = 2131493519;
        public static final int message_success = 2131493525;
        public static final int messages_system = 2131493534;
        public static final int messages_title = 2131493535;
        /**
         * The mfup pair is consecutive: complete_message 2131493537 and complete_title 2131493538.
         */
        public static final int mfup_complete_message = 2131493537;
        public static final int mfup_complete_title = 2131493538;
        public static final int not_registered = 2131493574;
        public static final int one_stop_legend_description = 2131493584;
        public static final int recently_viewed_notice = 2131493616;
        public static final int resume_email_title = 2131493681;
        public static final int resume_hours = 2131493694;
        public static final int resume_section_title = 2131493722;
        public static final int resume_summary_exp = 2131493726;
        /**
         * The service_url_ fields hold int ids like every other field, not address text. custom is
         * 2131493781, and the remaining six take 2131493787..2131493792 in alphabetical order, so
         * prod (2131493789) comes directly before prod_mw (2131493790).
         */
        public static final int service_url_custom = 2131493781;
        public static final int service_url_dev = 2131493787;
        public static final int service_url_local = 2131493788;
        public static final int service_url_prod = 2131493789;
        public static final int service_url_prod_mw = 2131493790;
        public static final int service_url_staging = 2131493791;
        public static final int service_url_uat = 2131493792;
        /**
         * show_browser_agent (2131493800) is a separate id from browser_agent_pref_key
         * (2131492974), far lower in the range.
         */
        public static final int show_browser_agent = 2131493800;
        public static final int sign_in_skip_warning_continue = 2131493820;
        public static final int smenu_cd_map_pin = 2131493833;
        public static final int smenu_cd_map_pin_graphic = 2131493834;
        public static final int smenu_cd_map_pin_industry_group = 2131493835;
        /**
         * The special_category_ ids fill 2131493868..2131493880. Each category has a title id
         * followed by its _txt id, except regular, which has only special_category_regular_txt
         * (2131493874) in this class.
         */
        public static final int special_category_apprenticeship = 2131493868;
        public static final int special_category_apprenticeship_txt = 2131493869;
        public static final int special_category_contract = 2131493870;
        public static final int special_category_contract_txt = 2131493871;
        public static final int special_category_internship = 2131493872;
        public static final int special_category_internship_txt = 2131493873;
        public static final int special_category_regular_txt = 2131493874;
        public static final int special_category_seasonal = 2131493875;
        public static final int special_category_seasonal_txt = 2131493876;
        public static final int special_category_temporary = 2131493877;
        public static final int special_category_temporary_txt = 2131493878;
        public static final int special_category_volunteer = 2131493879;
        public static final int special_category_volunteer_txt = 2131493880;
        /**
         * The splash_cd_ ids ascend with gaps: cancelbutton 2131493881, then 2131493885,
         * 2131493886, 2131493889 and 2131493890.
         */
        public static final int splash_cd_cancelbutton = 2131493881;
        public static final int splash_cd_one_stop_center_logo = 2131493885;
        public static final int splash_cd_password_help = 2131493886;
        public static final int splash_cd_registration = 2131493889;
        public static final int splash_cd_registration_notice = 2131493890;
        public static final int stored_none_previous = 2131493899;
        /**
         * Despite its name, zero is not 0. It is 2131493946, the highest value in StringIds.
         */
        public static final int zero = 2131493946;
    }

	/**
	 * Style Ids Type
	 */

    public static final class StyleIds {
    	/**
    	 * StyleIds covers 2131558400..2131558448 exactly once across its 49 fields, so there is no
    	 * free value inside that span. Ascending value matches character order of the names, which
    	 * puts capitalised names first: AppBaseTheme 2131558400, AppTheme 2131558401,
    	 * MyDropDownListView 2131558402, MyPopupMenu 2131558403, then activity_main_style
    	 * 2131558404.
    	 */
    	public static final int AppBaseTheme = 2131558400;
		public static final int AppTheme = 2131558401;
		/**
		 * The numbered variants follow their base name by one: editTextAppearance 2131558418,
		 * editTextAppearance2 2131558419. The same holds for buttonAppearance and
		 * buttonAppearance2.
		 */
		public static final int editTextAppearance = 2131558418;
		public static final int editTextAppearance2 = 2131558419;
		public static final int textStyleNormal = 2131558443;
		public static final int editTextAdvSearchAppearance = 2131558417;
		public static final int socGroupSettingAppearance = 2131558436;
		public static final int dialogAppearance = 2131558411;
  	  public static final int deleteButtonAppearance = 2131558410;
      public static final int text_medium_bold_style = 2131558446;
      public static final int text_large_bold_style = 2131558445;
      public static final int text_bold = 2131558444;
      
      /**
       * listAdapterBold (2131558425) sits between killAppTextAppearance (2131558424) and
       * loginDialogAppearance2 (2131558426) in value, not near the text styles it is declared
       * beside.
       */
      public static final int listAdapterBold = 2131558425;
      
      public static final int dialogTextAppearance = 2131558413;
      public static final int dialogTitleTextAppearance = 2131558414;
      
      /**
       * dialogHeaderAppearanceAlt (2131558412) ranks below dialogTextAppearance (2131558413)
       * because "H" sorts before "T".
       */
      public static final int dialogHeaderAppearanceAlt = 2131558412;
      public static final int buttonAppearance = 2131558406;
      public static final int buttonAppearance2 = 2131558407;
      public static final int customProgressBarHorizontal = 2131558408;

      public static final int weeklyCertHeaderTextAppearance = 2131558448;
      public static final int weeklyCertEditContactHeaderAppearance = 2131558447;
      
      public static final int searchResultJobTitleTextAppearance = 2131558431;
      public static final int searchRowJobTitleTextAppearance = 2131558433;
      public static final int searchResultTextAppearance = 2131558432;
      public static final int searchRowSalaryTextAppearance = 2131558434;
      public static final int searchRowTextAppearance = 2131558435;
      /**
       * These two are separated from their values by tabs rather than spaces, which has no effect
       * on the constants.
       */
      public static final int MyDropDownListView	= 2131558402;
      public static final int MyPopupMenu	= 2131558403;
      public static final int job_search_alert = 2131558423;
    
      /**
       * The ES variant is one above its base style: 2131558420 and 2131558421.
       */
      public static final int generalGeoSolListItemStyle = 2131558420;
      public static final int generalGeoSolListItemStyleES = 2131558421;
      public static final int activity_main_style = 2131558404;
		public static final int datePickerDayAppearance = 2131558409;
    
      public static final int editButtonAppearance = 2131558415;
		public static final int previousSearchItemTitleInSettings = 2131558430;

      public static final int splashLink = 2131558437;
      public static final int loginDialogAppearance2 = 2131558426;
		public static final int notRegisteredLinkAppearance = 2131558428;
      public static final int advancedSearchHeaderAppearance = 2131558405;
	  public static final int sysDialogAppearance = 2131558442;
      public static final int editCoverLetterStyle = 2131558416;
    /**
     * The four splashRow ids fill 2131558438..2131558441. The header title comes first because
     * "Header" sorts before "Item".
     */
    public static final int jobLocationDisclaimerTextAppearance = 2131558422;
	public static final int splashRowItemTextAppearance = 2131558440;
	public static final int splashRowItemTitleTextAppearance = 2131558441;
	public static final int splashRowHeaderTitleTextAppearance = 2131558438;
	public static final int splashRowItemJobCountAppearance = 2131558439;
	/**
	 * killAppTextAppearance is a style id (2131558424), distinct from the layout dialog_kill_app
	 * (2131361832). Both are plain ints, so the compiler cannot detect one being passed where the
	 * other is expected.
	 */
	public static final int killAppTextAppearance = 2131558424;
    public static final int preferredEmployerTextAppearance = 2131558429;
	/**
	 * mobileApplyHeaderTextAppearance (2131558427) is the last field written, but not the highest
	 * value. That is weeklyCertHeaderTextAppearance at 2131558448.
	 */
	public static final int mobileApplyHeaderTextAppearance = 2131558427;
   }
	

    /**
     * Layout values run 2131361792..2131361832 with no gap, one per field. Declaration order,
     * value order and alphabetical order of the names are the same here. A StringIds or StyleIds
     * constant passed where a Layout id is wanted is still accepted by the compiler, since every
     * group is plain int.
     */
    public static final class Layout    {

        /**
         * activity_decor_title_header is the first and lowest Layout value, 2131361792.
         */
        public static final int activity_decor_title_header             = 2131361792;
        public static final int activity_message_center                 = 2131361793;
        public static final int activity_mobile_apply                   = 2131361794;
        public static final int activity_start                          = 2131361795;
        public static final int adapter_blank_row                       = 2131361796;
        public static final int adapter_blank_view                      = 2131361797;
        public static final int adapter_custom_content                  = 2131361798;
        public static final int adapter_data_picker                     = 2131361799;
        public static final int adapter_data_selection                  = 2131361800;
        public static final int adapter_decor_griditem                  = 2131361801;
        public static final int adapter_job_pin                         = 2131361802;
        public static final int adapter_legend_pin                      = 2131361803;
        public static final int adapter_menu_options                    = 2131361804;
        public static final int adapter_menu_options_red                = 2131361805;
        public static final int adapter_menu_options_svc_center         = 2131361806;
        public static final int adapter_mobile_apply_blank              = 2131361807;
        public static final int adapter_mobile_apply_detail             = 2131361808;
        public static final int adapter_mobile_apply_edit               = 2131361809;
        public static final int adapter_mobile_apply_entryqa            = 2131361810;
        public static final int adapter_mobile_apply_header             = 2131361811;
        public static final int adapter_mobile_apply_item_action        = 2131361812;
        public static final int adapter_mobile_apply_letter_title       = 2131361813;
        /**
         * The adapter_mobile_apply_ layouts take 2131361807..2131361819, thirteen consecutive
         * values in alphabetical order from blank to ynmbqa.
         */
        public static final int adapter_mobile_apply_method             = 2131361814;
        public static final int adapter_mobile_apply_qaheader           = 2131361815;
        public static final int adapter_mobile_apply_question           = 2131361816;
        public static final int adapter_mobile_apply_radioqa            = 2131361817;
        public static final int adapter_mobile_apply_submit             = 2131361818;
        public static final int adapter_mobile_apply_ynmbqa             = 2131361819;
        public static final int adapter_msg_center_box                  = 2131361820;
        public static final int adapter_number_spinner                  = 2131361821;
        public static final int adapter_recipients_list                 = 2131361822;
        public static final int adapter_requirements_view               = 2131361823;
        public static final int adapter_results_list                    = 2131361824;
        /**
         * adapter_resume_option_selector (2131361825) comes before adapter_resume_options
         * (2131361826) because "_" sorts before "s".
         */
        public static final int adapter_resume_option_selector          = 2131361825;
        public static final int adapter_resume_options                  = 2131361826;
        public static final int adapter_search_history                  = 2131361827;
        public static final int adapter_service_center_list             = 2131361828;
        public static final int adapter_smart_view                      = 2131361829;
        public static final int adapter_sort_item                       = 2131361830;
        public static final int alert_mini_login                        = 2131361831;
        /**
         * dialog_kill_app is the 41st and last field: 2131361792 + 40 = 2131361832.
         */
        public static final int dialog_kill_app                         = 2131361832;
    }
}
