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
    	 * Every literal in this class is a compile-time constant, so javac copies the number into
    	 * each class that reads it. After a value changes here, callers built against the old
    	 * number keep using it until they are recompiled. Fields with a literal are also usable as
    	 * switch labels. The rest are not.
    	 */
    	public static final int KEY_LIMITED_SWITCH;
	      public static final int has_custom_content;

    	  public static final int app_name;
    	  public static final int app_name_for_ws;
    	  public static final int geosol_copyright;

       	  public static final int cd_job_category;
    	  public static final int cd_search_button;
    	  public static final int cd_close_button;
    	  public static final int cd_helpSupport;
    	  public static final int cd_goBackNav;
    	  public static final int cd_closeView;
    	  public static final int cd_empty_space;
    	  /**
    	   * All string literals share the block base 2131492864 (0x7F0C0000), and the low bits are
    	   * the entry. For example, 2131492977 = 0x7F0C0071 is entry 113. A value outside
    	   * 0x7F0C0000..0x7F0CFFFF does not belong to this set.
    	   */
    	  public static final int cd_appMaintenanceBtnOkay = 2131492977;
    	  public static final int cd_appMaintenanceMessage = 2131492978;
    	  public static final int cd_appMaintenanceUrl = 2131492979;

    	  public static final int home_domain;
    	  public static final int cd_webControls;

    	  public static final int cancel;
    	  /**
    	   * Only filter_cancel carries a fixed number, while cancel has none. The two are separate
    	   * fields, and one cannot stand in for the other in a switch.
    	   */
    	  public static final int filter_cancel = 2131493216;
    	  public static final int exit;
    	  public static final int exit_app_question;
    	  public static final int dismiss;
    	  public static final int close;
    	  public static final int go_back;

    	  public static final int compose_message;
    	  public static final int data_entry_new;
        public static final int cont_wo_signin;

    	  public static final int and;    	
    	  public static final int here_you_chose;

    	  public static final int applied_on;
    	  public static final int apply_info_not_available;
        public static final int how_to_apply;
    	  public static final int employer_research;
    	  public static final int employer_not_available;

    	  public static final int app_directory = 2131492956;
    	  public static final int exclamation = 2131493165;
    	  public static final int dialog_close_txt;

    	  //job search
    	  public static final int job_search_hint;
    	  public static final int data_search_hint;
    	  public static final int job_detail_disclaimer;
    	  public static final int job_detail_error_message;
    	  public static final int job_detail_error_title;

    	  public static final int browser_agent_pref_key = 2131492974;

    	  //map
    	  public static final int directions_to_job = 2131493148;

    	  public static final int details_help_txt;
    	  public static final int distance;

    	  /**
    	   * detail_additional_info is fixed at 2131493068, and the similarly named
    	   * detail_additional_information has no literal. They are distinct fields.
    	   */
    	  public static final int detail_additional_info = 2131493068;
    	  //job dd detail
    	  public static final int detail_additional_information;
    	  public static final int detail_sic_code = 2131493129;
    	  public static final int detail_source = 2131493132;
    	  public static final int detail_post_date;
    	  public static final int detail_job_information = 2131493099;
    	  public static final int detail_positions_available;
    	  public static final int detail_req_test = 2131493123;
    	  public static final int detail_job_type;
    	  public static final int detail_positions = 2131493120;
    	  public static final int detail_job_time_type;
    	  public static final int detail_job_duration;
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
    	  public static final int detail_telework_notice;
    	  public static final int detail_hiring_other = 2131493092;
    	  public static final int detail_arra = 2131493071;
    	  public static final int detail_hiring_req = 2131493093;
    	  public static final int detail_benis;
    	  public static final int detail_types_of_compen = 2131493136;
    	  public static final int detail_job_requirements = 2131493103;
    	  public static final int detail_duration = 2131493084; 
    	  public static final int detail_education_lvl;
    	  public static final int detail_experience = 2131493088;
    	  public static final int detail_months_of_exp;
    	  public static final int detail_months;
    	  public static final int detail_years = 2131493139;
    	  public static final int detail_language_requirement;
    	  public static final int detail_clearance_title = 2131493075;
    	  public static final int detail_no_clearance = 2131493115;
    	  public static final int detail_security;
    	  public static final int detail_skill_test = 2131493130;
    	  public static final int detail_skills_needed;

    	  public static final int detail_green;
    	  public static final int detail_green_pt1 = 2131493090;
    	  public static final int detail_green_pt2 = 2131493091;
    	  public static final int detail_hrs = 2131493095;
    	  public static final int detail_days = 2131493079;
    	  public static final int detail_hours_not_specified = 2131493094;
    	  public static final int detail_hrs_per_week = 2131493096;
    	  public static final int detail_special_skills = 2131493133;
    	  public static final int detail_email;
    	  public static final int detail_phone;
    	  public static final int detail_contact;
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
    	  
          public static final int detail_shift;
          public static final int detail_dl_lic_cert;
          public static final int detail_requires_a_dl = 2131493124;
          public static final int detail_dl_type = 2131493083;
          public static final int detail_min_age;
          public static final int detail_descr = 2131493081;
          public static final int detail_desc_of_benis;
          public static final int detail_compensation_hrs = 2131493077;
          public static final int detail_emp_contract_info = 2131493087;
          public static final int detail_min_cash = 2131493111;          
          public static final int detail_max_cash = 2131493109;         
          public static final int detail_typing_speed;
          public static final int detail_typing_speed_title = 2131493138;
          public static final int detail_near_public_transpo;
          
          
    	  public static final int employer_research_body;
    	  public static final int employer_research_glassdoor;
    	  public static final int employer_research_posts;
    	  public static final int employer_research_facebook;
    	  public static final int employer_research_twitter;
    	  public static final int employer_research_company_size;
    	  public static final int employer_research_company_products;
    	  public static final int employer_research_outside_res;

    	  public static final int edu_info_description;
    	  public static final int filter_match_description;
    	  public static final int filter_match_item_compensation;
    	  /**
    	   * Numbers are not dense across the fields of this class. filter_match_item_education is
    	   * ...252 and filter_match_message is ...255, with no field here holding 253 or 254.
    	   * Never derive one ID by adding an offset to another.
    	   */
    	  public static final int filter_match_item_education = 2131493252;
          public static final int filter_match_item_employment;
          public static final int filter_match_item_location;
          public static final int filter_match_message = 2131493255;
          public static final int filter_match_title;
          public static final int filter_missing_description;
          public static final int filter_missing_info_add;
          public static final int filter_none_selected;
          public static final int filter_pathfinder_description;
          public static final int filter_pathfinder_title;
          public static final int filter_resume;
          public static final int filter_resume_title;

    	  //filter
          public static final int filter_job_type;
          public static final int filter_job_type_title;
          public static final int filter_job_type_item_any;
          /**
           * The job-type items are numbered by name, not by the order listed. apprenticeship is
           * 237, contract 238, internship 239, ojt 240, regular 241, seasonal 242, temporary 243
           * and volunteer 244. So regular + 1 is seasonal, not contract.
           */
          public static final int filter_job_type_item_regular = 2131493241;
          public static final int filter_job_type_item_contract = 2131493238;
          public static final int filter_job_type_item_seasonal = 2131493242;
          public static final int filter_job_type_item_internship = 2131493239;
          public static final int filter_job_type_item_temporary = 2131493243;
          public static final int filter_job_type_item_apprenticeship = 2131493237;
          public static final int filter_job_type_item_ojt = 2131493240;
          public static final int filter_job_type_item_volunteer = 2131493244;
          
          public static final int filter_job_time;
          public static final int filter_job_time_title;
          public static final int filter_job_time_none;
          public static final int filter_job_time_full;
          public static final int filter_job_time_part;
          public static final int filter_job_time_full_part;
          public static final int filter_job_time_prn;
          public static final int filter_job_time_any;
          
          public static final int filter_salary_more;
          public static final int filter_info_missing = 2131493225;
          public static final int filter_search_resume;
          public static final int filter_search_job_type;
          public static final int filter_search_job_time;
          public static final int filter_alert_salary_message = 2131493215;
          public static final int filter_intelligent_searches;
          public static final int filter_ladder_title = 2131493249;
          public static final int filter_ladder_message = 2131493248;
          public static final int filter_ladder_item_occupation = 2131493247;
          public static final int filter_ladder_item_location;
          public static final int filter_crowd_title;
          public static final int filter_crowd_message = 2131493223;
          public static final int filter_crowd_description;
          public static final int filter_crowd_item_education;
          public static final int filter_crowd_item_job_title;
          public static final int filter_crowd_item_occupation;
          public static final int filter_crowd_item_location;
          public static final int filter_crowd_item_compensation = 2131493218;
          public static final int filter_alert_employment;
          public static final int filter_alert_general;

          
          public static final int intent_chooser_title = 2131493320;
          
          /**
           * Same rule here: contact 041, email 042, location 043, phone 044, sms 045. The declared
           * order (contact, phone, email, sms, location) does not match the numeric order.
           */
          public static final int contents_contact = 2131493041;
          public static final int contents_phone = 2131493044;
          public static final int contents_email = 2131493042;
          public static final int contents_sms = 2131493045;
          public static final int contents_location = 2131493043;
          public static final int contents_text;
          
          public static final int instructions_title;
          public static final int instructions_welcome;
          public static final int instructions_search_title;
          public static final int instructions_search_body;
          public static final int instructions_resume_title;
          public static final int instructions_resume_body;
          public static final int instructions_list_title;
          public static final int instructions_list_body;
          public static final int instructions_map_title;
          public static final int instructions_map_body;
          public static final int instructions_apply_now_title;
          public static final int instructions_apply_now_body;
          public static final int instructions_job_contacts_title;
          public static final int instructions_job_contacts_body;
          public static final int instructions_advance_title = 2131493289;
          public static final int instructions_advance_body = 2131493287;
          public static final int instructions_advance_moc;
          public static final int instructions_launch_title;
          public static final int instructions_launch_body;
          public static final int instructions_details_title;
          public static final int instructions_details_body;
          public static final int instructions_support_title;

          public static final int instructions_slide_title;
          public static final int instructions_slide_body;
          public static final int instructions_support_header;
          public static final int auth_issue_websiteBtn;
          /**
           * These four are declared in descending numeric order: 316, 315, 314, 313. Each body
           * sorts just below its title, so "title" and "body" are not paired as n and n+1.
           */
          public static final int instructions_voscan_terminal_title = 2131493316;
          public static final int instructions_voscan_terminal_body = 2131493315;
          public static final int instructions_voscan_qrcode_title = 2131493314;
          public static final int instructions_voscan_qrcode_body = 2131493313;
          
          //states
          public static final int AL;
          public static final int AK;         
          public static final int AZ;
          public static final int AR;
          public static final int AS;
          public static final int CA;
          public static final int CO;
          public static final int CT;
          public static final int DC;
          public static final int DE;
          public static final int FL;
          public static final int GA;
          public static final int GU;
          public static final int HI;
          public static final int ID;
          public static final int IL;
          public static final int IN;
          public static final int IA;
          public static final int KS;
          public static final int KY;
          public static final int LA;
          public static final int ME;
          public static final int MD;
          public static final int MA;
          public static final int MI;
          public static final int MN;
          public static final int MS;
          public static final int MO;
          public static final int MT;
          public static final int MP;
          public static final int NE;
          public static final int NV;
          public static final int NH;
          public static final int NJ;
          public static final int NM;
          public static final int NY;
          public static final int NC;
          public static final int ND;
          public static final int OH;
          public static final int OK;
          public static final int OR;
          public static final int PA;
          public static final int PR;
          public static final int RI;
          public static final int SC;
          public static final int SD;
          public static final int TN;
          public static final int TX;
          public static final int UT;
          public static final int VI;
          public static final int VA;
          public static final int VT;
          public static final int WA;
          public static final int WV;
          public static final int WI;
          public static final int WY;
	                    
          public static final int blank;
          public static final int as_cd_keywordFilterRadioButtonGroups;

          public static final int disk_warning_message;
          public static final int disk_warning_title;
          public static final int delete;
          public static final int delete_up;

          public static final int certification_domain;
          public static final int certification_url;

          public static final int favorites_empty = 2131493171;

          public static final int favorite_notice;

          public static final int cell_mark = 2131492991;
          public static final int cell_remove = 2131492992;
          
          public static final int instructions_weekly_certification_title;
          public static final int instructions_weekly_certification_body;
          
          public static final int app_default_city;
		  public static final int app_default_state;
		  public static final int app_default_state_proper;
          public static final int app_default_lat;
          public static final int app_default_lng;
          
          public static final int apply_thanks;
          public static final int apply_unavailable;
		  public static final int apply_not_signed_in_message;
		  public static final int apply_not_signed_in_title;

		  public static final int dashboard = 2131493051;
		  public static final int dashboard_messages;
		  public static final int dashboard_messages_date;
		  public static final int dashboard_messages_description;
		  public static final int dashboard_messages_discard;
		  public static final int dashboard_messages_compose_title;
		  public static final int dashboard_messages_compose_message;

		  /**
		   * The dashboard run is contiguous from 2131493051 (dashboard) to 2131493057
		   * (dashboard_manual_description). Between those ends, manage_jobs (054/055) falls before
		   * manual (056/057) by name.
		   */
		  public static final int dashboard_feedback = 2131493052;
		  public static final int dashboard_feedback_description = 2131493053;
		  public static final int dashboard_manual = 2131493056;
		  public static final int dashboard_manual_description = 2131493057;
		  public static final int dashboard_manage_jobs = 2131493054;
		  public static final int dashboard_manage_jobs_description = 2131493055;
		  public static final int contact_info_description;
          public static final int instructions_main_title;
          public static final int instructions_main_body;
		  
		  public static final int cover_letter_body;
		  public static final int employment_description;
		  public static final int certification_description;
		  public static final int job_contacts_title;
          public static final int cd_job_pin_title;
	
		  /**
		   * The jobdetail_cd_* literals fill 2131493330..2131493345, sixteen values with no
		   * repeat. For example, address1 is ...330 and exp is ...345 = 0x7F0C01E1. jobdd_cd_share
		   * sits among them without a literal.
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
		  public static final int jobdd_cd_share;
		  /**
		   * affirmPlan is ...331, second in the jobdetail_cd block, although it is declared last.
		   * "affirmPlan" sorts right after "address1".
		   */
		  public static final int jobdetail_cd_affirmPlan  = 2131493331;
		  public static final int fback_cd_comments;
		  public static final int fback_cd_email;
		  public static final int fback_cd_submit;
		  public static final int fback_cd_reply;
		  public static final int fback_cd_faq;
		  public static final int fback_cd_item;
		  public static final int feedbackFormMenuLeft;
		  public static final int feedbackFormMenuRight;
		  public static final int feedbackSendBtn1;
		  public static final int feedbackSendBtn2;
		  public static final int feedbackSentTitle;
		  public static final int feedbackSentBtn1;
		  public static final int feedbackSentMessage;
		  public static final int feedbackSendErrorTitle;
		  public static final int feedbackSendErrorMessage;
		  public static final int feedbackFAQ1;
		  public static final int feedbackFAQ2;
		  public static final int feedbackFAQ3;
		  public static final int feedbackFAQ4;
		  public static final int feedbackFormMenuTitle;
		  public static final int feedbackFormFBitem1;
		  public static final int feedbackFormFBitem2;
		  public static final int feedbackFormFBitem3;
		  public static final int feedbackFormFBitem4;
		  public static final int feedbackFormFBitem5;
		  public static final int feedbackFormFBitem6;
		  public static final int feedbackFormFBitem7;
		  public static final int feedbackFormFBitem8;
		  public static final int feedbackFormFBitem9;
		  public static final int feedbackFormFBitem10;
		  public static final int feedbackFormFBitem11;
		  public static final int feedbackFormFBitem12;
		  public static final int feedbackFormFBitem13;
		  public static final int feedbackFormFBitem14;
		  public static final int feedbackFormFBitem15;
		  public static final int feedbackFormFBComment;
		  public static final int feedbackFormFBSubmit;
		  public static final int feedbackFormFBReplyRequested;
		  public static final int feedbackFormLabelEmail;
		  public static final int feedbackFormLabelFBCategory;
		  public static final int feedbackFormAdapterHint;
      public static final int developer_email;
      
      public static final int auth_storage_stop;
      public static final int auth_issue_title;
      public static final int auth_issue_closeBtn;
      public static final int auth_issue_message_p1;
      public static final int auth_issue_message_p2;
      
      public static final int adv_soc_title;
      public static final int adv_soc_title_msg;
      public static final int adv_area_title;
      public static final int adv_area_title_msg;
      public static final int adv_keyword_title;
      public static final int adv_keyword_msg;
      public static final int adv_keyword_hint;
      public static final int adv_general_title;
      public static final int adv_general_title_msg;
      public static final int adv_all_occupations;
      public static final int adv_all;
      public static final int adv_state;
      public static final int adv_county;
      public static final int adv_city;
      public static final int adv_zip;
      public static final int adv_milocc_description;
      public static final int adv_occ_description;
      public static final int adv_using_milx;
      public static final int adv_alert_unable_to_find_location_title;
      public static final int adv_alert_unable_to_find_location_msg;
      public static final int alert_location_na_title;
      public static final int alert_location_na_msg;
      public static final int alert_nationwide_title;
      public static final int alert_nationwide_msg;
      public static final int city_state_or_zip_required;
      public static final int city_county_or_zip_required;
      public static final int city_state_zip_format_error;
      public static final int city_state_zip_format_title;
      public static final int city_state_zip_format_error_new;
      public static final int alert_notwithinstate_title;
      public static final int alert_notwithinstate_msg;
      public static final int exit_weekly_cert_title;
      public static final int exit_weekly_cert_msg;
      public static final int is_unknown_state;
      public static final int hours_operations_title;
      public static final int hours_operations_message = 2131493279;
      public static final int hours_operations_disclaimer;
      public static final int cd_job_pin_legend = 2131492986;
      public static final int cd_job_pin_subtitle = 2131492987;
      public static final int calendar_reminder_title;
      public static final int connectivity_issue_title;
      public static final int connectivity_issue_msg;
      public static final int internet_error_title;
      public static final int internet_error_msg;

      public static final int create_account_text;
      public static final int create_account_url;
	    public static final int initial_claim_bump_title;
      /**
       * This is the lowest string literal here (2131492923, entry 59). Nothing in this class fixes
       * which resource sits at the base itself.
       */
      public static final int adjust_red_banner_text = 2131492923;
	    public static final int initial_claim_bump_message;
      public static final int branch_select;

      public static final int google_play_missing_msg;
      public static final int google_play_missing_title;
      /**
       * The common_google_play_services_* values form one unbroken run, 2131493004..2131493034 (31
       * entries), with common_open_on_phone and the sign-in button texts at the end. These names
       * match strings shipped by the Google Play services library and merged into the same table.
       * Their numbers can move when that dependency's strings change, not only when the app's own
       * strings do.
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
    }

	/**
	 * Style Ids Type
	 */

    public static final class StyleIds {
    	/**
    	 * Style literals use the block base 2131558400 (0x7F0D0000). AppBaseTheme is entry 0 and
    	 * weeklyCertHeaderTextAppearance is entry 48 (2131558448 = 0x7F0D0030).
    	 */
    	public static final int AppBaseTheme = 2131558400;
		public static final int AppTheme = 2131558401;
		public static final int editTextAppearance = 2131558418;
		public static final int editTextAppearance2 = 2131558419;
		public static final int textStyleNormal = 2131558443;
		public static final int editTextAdvSearchAppearance = 2131558417;
		public static final int socGroupSettingAppearance = 2131558436;
		public static final int dialogAppearance = 2131558411;
  	  /**
  	   * Declared position says nothing about the number. deleteButtonAppearance is entry 10 and
  	   * dialogAppearance, declared before it, is entry 11.
  	   */
  	  public static final int deleteButtonAppearance = 2131558410;
      public static final int text_medium_bold_style = 2131558446;
      public static final int text_large_bold_style = 2131558445;
      public static final int text_bold = 2131558444;
      
      /**
       * listAdapterBold is entry 25 (0x19). It lands between killAppTextAppearance (24) and
       * loginDialogAppearance2 (26) by name.
       */
      public static final int listAdapterBold = 2131558425;
      
      public static final int dialogTextAppearance = 2131558413;
      public static final int dialogTitleTextAppearance = 2131558414;
      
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
       * Both values are below every lowercase-named style, because uppercase letters sort before
       * lowercase.
       */
      public static final int MyDropDownListView	= 2131558402;
      public static final int MyPopupMenu	= 2131558403;
      public static final int job_search_alert = 2131558423;
    
      /**
       * The "ES" variant immediately follows its base style (420, 421) only because the names
       * share a prefix. Keep that in mind before treating them as a pair by arithmetic.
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
     * jobLocationDisclaimerTextAppearance is entry 22 and job_search_alert is entry 23. '_' sorts
     * after 'L' and before 's', which decides the order of these two and of text_bold (444)
     * against textStyleNormal (443).
     */
    public static final int jobLocationDisclaimerTextAppearance = 2131558422;
	/**
	 * The splashRow* entries run 438 (Header), 439 (ItemJobCount), 440 (ItemText), 441 (ItemTitle)
	 * in name order, not in the order declared here.
	 */
	public static final int splashRowItemTextAppearance = 2131558440;
	public static final int splashRowItemTitleTextAppearance = 2131558441;
	public static final int splashRowHeaderTitleTextAppearance = 2131558438;
	public static final int splashRowItemJobCountAppearance = 2131558439;
	public static final int killAppTextAppearance = 2131558424;
    public static final int preferredEmployerTextAppearance = 2131558429;
	public static final int mobileApplyHeaderTextAppearance = 2131558427;
   }
	
}
