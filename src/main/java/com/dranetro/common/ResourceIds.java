/*
 * Gathers integer resource ids into six nested holder classes, StringIds, Id, DrawableIds,
 * ImageIds, AnimationIds and ColorIds, which callers read as ResourceIds.StringIds.name and the
 * like; no method computes or checks anything. Each field is a static final int set either in its
 * own declaration or, as a blank final, by the static block that closes its holder. Fields set in
 * their declaration are compile-time constants: javac copies their values into the classes that
 * read them, and they can serve as switch case labels. Static-block fields are read at run time
 * and first make their holder initialize. Within a holder, values track the case-sensitive
 * character order of the names, not the order of declaration.
 */
package com.dranetro.common;

/**
 * Resource ID values.
 */
public final class ResourceIds
{
	/**
	 * String resource ID values.
	 */
	public static final class StringIds
    {

    	/**
    	 * KEY_LIMITED_SWITCH holds 2131492882, the one number the uppercase run below steps over:
    	 * IN is 2131492881 and KS is 2131492883. The name sorts between IN and KS because E comes
    	 * before S. Like the other fields of StringIds that are set in their declaration, its
    	 * value is copied into each class that reads it. A change here reaches those classes only
    	 * when they are recompiled.
    	 */
    	public static final int KEY_LIMITED_SWITCH = 2131492882;


        /* Alpha States */
        public static final int AK = 2131492864;
        /**
         * The uppercase run starts one line up at 2131492864 and rises by one per name in sort
         * order, so AL is 2131492865 and AR is 2131492866. If two of these constants shared a
         * number, a switch using both as case labels would fail to compile with a duplicate label.
         */
        public static final int AL = 2131492865;

        /**
         * AR comes before AS (2131492867) because R sorts before S. Declaration order and value
         * order agree through this whole run, so a skipped or repeated number shows up when
         * reading down the column.
         */
        public static final int AR = 2131492866;

        public static final int AS = 2131492867;

        /**
         * AZ at 2131492868 is the last of the A names, and the C names continue from 2131492869
         * with no gap between them.
         */
        public static final int AZ = 2131492868;

        public static final int CA = 2131492869;

        public static final int CO = 2131492870;

        public static final int CT = 2131492871;

        /**
         * DC (2131492872) sorts before DE (2131492873) because C precedes E, so the values keep
         * step with the lines.
         */
        public static final int DC = 2131492872;

        public static final int DE = 2131492873;

        public static final int FL = 2131492874;

        public static final int GA = 2131492875;

        public static final int GU = 2131492876;

        public static final int HI = 2131492877;

        public static final int IA = 2131492878;

        public static final int ID = 2131492879;

        public static final int IL = 2131492880;

        public static final int IN = 2131492881;

        /**
         * KS is two above IN because KEY_LIMITED_SWITCH takes the number between them. Each value
         * here is its own literal, so a new name that sorts nearby would leave these numbers as
         * they are.
         */
        public static final int KS = 2131492883;

        public static final int KY = 2131492884;

        public static final int LA = 2131492885;

        /**
         * The M names run through nine consecutive values, from MA at 2131492886 to MT at
         * 2131492894, in the order MA, MD, ME, MI, MN, MO, MP, MS, MT.
         */
        public static final int MA = 2131492886;

        public static final int MD = 2131492887;

        public static final int ME = 2131492888;

        public static final int MI = 2131492889;

        public static final int MN = 2131492890;

        public static final int MO = 2131492891;

        public static final int MP = 2131492892;

        public static final int MS = 2131492893;

        public static final int MT = 2131492894;

        /**
         * The N names follow directly, from NC at 2131492895 through NY at 2131492902.
         */
        public static final int NC = 2131492895;

        public static final int ND = 2131492896;

        public static final int NE = 2131492897;

        public static final int NH = 2131492898;

        public static final int NJ = 2131492899;

        public static final int NM = 2131492900;

        public static final int NV = 2131492901;

        public static final int NY = 2131492902;

        public static final int OH = 2131492903;

        /**
         * OK holds 2131492904 and the next field, OR, holds 2131492906. This is one of the two
         * places where the uppercase run steps by two; the other is around KEY_LIMITED_SWITCH.
         */
        public static final int OK = 2131492904;

        /**
         * From OR (2131492906) the run goes back to single steps through the P, R, S and T names.
         */
        public static final int OR = 2131492906;

        public static final int PA = 2131492907;

        public static final int PR = 2131492908;

        public static final int RI = 2131492909;

        public static final int SC = 2131492910;

        public static final int SD = 2131492911;

        public static final int TN = 2131492912;

        public static final int TX = 2131492913;

        public static final int UT = 2131492914;

        public static final int VA = 2131492915;

        public static final int VI = 2131492916;

        public static final int VT = 2131492917;

        public static final int WA = 2131492918;

        public static final int WI = 2131492919;

        public static final int WV = 2131492920;

        /**
         * WY closes the uppercase run at 2131492921. The lowercase names start higher, the first
         * being adv_alert_unable_to_find_location_msg at 2131492924, because in Java string order
         * each uppercase ASCII letter comes before each lowercase one.
         */
        public static final int WY = 2131492921;
    	
    	
        /////////////////////////
        // Dashboard Messages //
        /////////////////////////
        public static final int dashboard_messages = 2131493058;

        /**
         * dashboard_messages_compose_message is 2131493059, one above dashboard_messages on the
         * line before, because a name sorts right after a shorter name it extends. It also comes
         * before _compose_title (2131493060), since m sorts before t.
         */
        public static final int dashboard_messages_compose_message = 2131493059;

        public static final int dashboard_messages_compose_title = 2131493060;

        /**
         * dashboard_messages_date (2131493061) comes after both compose names because c sorts
         * before d.
         */
        public static final int dashboard_messages_date = 2131493061;

        /**
         * dashboard_messages_description is 2131493062, because "de" sorts after "da" and so
         * follows _date.
         */
        public static final int dashboard_messages_description = 2131493062;

        /**
         * dashboard_messages_discard takes 2131493063. The next number, 2131493064, is
         * data_entry_new in the apply section further down, so the section headings group names
         * for readers while values follow name order across the whole class.
         */
        public static final int dashboard_messages_discard = 2131493063;

        //////////////////
        // CALENDAR //
        //////////////////
        public static final int calendar_reminder_title = 2131492975;

        //////////////////
        // Compose Message //
        //////////////////
        public static final int compose_message = 2131493035;

        ///////////////////////////////////////
        // AUTHENTICATION / SIGNING ON CODES //
        ///////////////////////////////////////
        public static final int auth_storage_stop = 2131492971;

        //////////////////////////////////////////////////////
        //Titles, Category Title, and Misc. Items Resources //
        //////////////////////////////////////////////////////
        public static final int app_name = 2131492957;
        /**
         * app_name_for_ws (2131492958) follows app_name (2131492957) on the line above because the
         * longer name extends the shorter one.
         */
        public static final int app_name_for_ws = 2131492958;
        /**
         * The app_default_ values do not follow the lines they sit on: city is 2131492951, lat
         * 2131492952, lng 2131492953, state 2131492954 and state_proper 2131492955. This first
         * line therefore carries the second-lowest value of the group.
         */
        public static final int app_default_lat = 2131492952;
        public static final int app_default_lng = 2131492953;
        /**
         * app_default_city is declared third in its group but has the group's lowest value,
         * 2131492951, because c sorts before l and s.
         */
        public static final int app_default_city = 2131492951;
        public static final int app_default_state = 2131492954;
        /**
         * app_default_state_proper sits at 2131492955, just above app_default_state, and is the
         * highest of the group. app_name, at 2131492957, is two steps above it.
         */
        public static final int app_default_state_proper = 2131492955;

        /////////////////////////////////////////
        //BRANCHES //
        //////////////////////////////////////
        public static final int branch_select = 2131492973;




        //////////////////////////////////////
        //DETAIL SCREEN ////////////////
        //////////////////////////////////////
        public static final int detail_contact = 2131493078;

        /**
         * detail_email is 2131493086, and detail_education_lvl, declared later, is 2131493085.
         * "detail_ed" sorts before "detail_em", so the later line carries the lower value.
         */
        public static final int detail_email = 2131493086;

        /**
         * detail_job_type (2131493106) is one above detail_job_time_type (2131493105). The two
         * names agree through "detail_job_t", and then i sorts before y.
         */
        public static final int detail_job_type = 2131493106;

        /**
         * detail_job_duration is 2131493097, the lowest of the three detail_job_ values. No field
         * of StringIds holds the numbers between it and 2131493105.
         */
        public static final int detail_job_duration = 2131493097;

        public static final int detail_job_time_type = 2131493105;

        /**
         * detail_min_age holds 2131493110, while the blank final detail_months, set in the static
         * block, holds 2131493112. The detail_ names are thus split between literal constants here
         * and values assigned at run time.
         */
        public static final int detail_min_age = 2131493110;

        public static final int detail_education_lvl =  2131493085;

        /**
         * detail_language_requirement (2131493107) comes right after detail_job_type (2131493106),
         * since l follows j.
         */
        public static final int detail_language_requirement = 2131493107;

        /**
         * detail_additional_information holds 2131493069, the lowest detail_ value in the class,
         * because a sorts first after the shared prefix.
         */
        public static final int detail_additional_information = 2131493069;

        /**
         * detail_benis is 2131493072, while detail_desc_of_benis below is 2131493080. The shared
         * ending does not bring the values together, because only the leading characters decide
         * the order.
         */
        public static final int detail_benis = 2131493072;

        /**
         * detail_dl_lic_cert (2131493082) follows detail_desc_of_benis (2131493080) because "dl"
         * sorts after "de".
         */
        public static final int detail_dl_lic_cert = 2131493082;

        /**
         * detail_green holds 2131493089, after detail_email (2131493086), since g follows e.
         */
        public static final int detail_green = 2131493089;

        public static final int detail_desc_of_benis = 2131493080;

        ///////////////////////
        // APPLY AND SUBMIT APPLY //
        ///////////////////////
        public static final int contents_text = 2131493046;
        /**
         * and is 2131492950, just below app_default_city (2131492951), since "an" sorts before
         * "ap". Although it is declared in the apply section, its value places it among the app_
         * names.
         */
        public static final int and = 2131492950;
        /**
         * apply_thanks (2131492963) and apply_unavailable (2131492964) close the apply_ names,
         * with t before u.
         */
        public static final int apply_thanks = 2131492963;
        /**
         * applied_on is 2131492959, below the apply_ values, because after "appl" the letter i
         * sorts before y.
         */
        public static final int applied_on = 2131492959;
        /**
         * data_entry_new holds 2131493064, the number right after dashboard_messages_discard
         * (2131493063).
         */
        public static final int data_entry_new = 2131493064;
        /**
         * cover_letter_body is 2131493047, one above contents_text (2131493046), which is declared
         * first in this section.
         */
        public static final int cover_letter_body = 2131493047;
        /**
         * apply_info_not_available (2131492960) is the lowest apply_ value, because i sorts before
         * n, t and u, the letters that open the other suffixes.
         */
        public static final int apply_info_not_available = 2131492960;
        public static final int apply_unavailable = 2131492964;
        /**
         * apply_not_signed_in_title (2131492962) is one above the _message variant on the next
         * line, because m sorts before t; the pair is declared in the opposite order.
         */
        public static final int apply_not_signed_in_title = 2131492962;
        public static final int apply_not_signed_in_message = 2131492961;
        /**
         * contact_info_description holds 2131493039, one above cont_wo_signin (2131493038). The
         * names agree through "cont", and the underscore (code 95) sorts before the letter a (code
         * 97).
         */
        public static final int contact_info_description = 2131493039;

        /**
         * close (2131493002) sits right after city_state_zip_format_title (2131493001).
         */
        public static final int close = 2131493002;

        /////////////////////////
        // BUTTONS (FAVORITES)  //
        /////////////////////////
        public static final int delete = 2131493066;
        /**
         * delete_up is 2131493067, one above delete (2131493066) on the line before.
         */
        public static final int delete_up = 2131493067;
        /**
         * cancel holds 2131492976, below both delete values although it is declared after them.
         */
        public static final int cancel = 2131492976;

        //////////////////////////////////
        // GENERAL CREDENTIAL STATEMENT //
        //////////////////////////////////
        public static final int cont_wo_signin = 2131493038;
        /**
         * create_account_url is 2131493049 and create_account_text on the next line is 2131493048,
         * because t sorts before u.
         */
        public static final int create_account_url = 2131493049;
        public static final int create_account_text = 2131493048;
        /**
         * blank holds 2131492972 here. DrawableIds also declares a field named blank with an
         * unrelated value, so the holder class in a reference decides which id is read.
         */
        public static final int blank = 2131492972;

        //////////////////////////
        // CONNECTIVITY PROBLEM //
        //////////////////////////
        public static final int connectivity_issue_title = 2131493037;

        /**
         * connectivity_issue_msg is 2131493036, one below connectivity_issue_title declared above
         * it, since m sorts before t.
         */
        public static final int connectivity_issue_msg = 2131493036;

        //////////////////
        // AUTHORIZATION //
        //////////////////
        public static final int auth_issue_message_p1 = 2131492967;

        /**
         * auth_issue_message_p2 holds 2131492968, one above _p1 on the line before.
         */
        public static final int auth_issue_message_p2 = 2131492968;

        /**
         * auth_issue_title (2131492969) follows both message parts because t sorts after m.
         */
        public static final int auth_issue_title = 2131492969;

        /**
         * auth_issue_closeBtn holds 2131492966, the lowest auth_issue_ value, though it is
         * declared fourth.
         */
        public static final int auth_issue_closeBtn = 2131492966;

        /**
         * auth_issue_websiteBtn holds 2131492970, the highest auth_issue_ value, and
         * auth_storage_stop comes next at 2131492971.
         */
        public static final int auth_issue_websiteBtn = 2131492970;

        //////////////////
        // CERTIFICATIONS //
        //////////////////
        public static final int certification_description = 2131492993;

        /**
         * certification_url (2131492995) is the highest of the three certification_ values.
         * certification_domain on the next line is 2131492994 and certification_description is
         * 2131492993.
         */
        public static final int certification_url = 2131492995;

        public static final int certification_domain = 2131492994;

        /////////////////////
        // SEARCH / ADVANCED
        /////////////////////
        public static final int adv_all_occupations = 2131492927;
        /**
         * data_search_hint holds 2131493065. Though declared among the adv_ fields, its value
         * belongs with the data_ names, right after data_entry_new.
         */
        public static final int data_search_hint = 2131493065;
        /**
         * adv_milocc_description is 2131492937, directly after adv_keyword_title (2131492936).
         */
        public static final int adv_milocc_description = 2131492937;
        /**
         * adv_using_milx holds 2131492942, the highest adv_ value apart from adv_zip at
         * 2131492943.
         */
        public static final int adv_using_milx = 2131492942;
        public static final int adv_occ_description = 2131492938;
        public static final int adv_keyword_title = 2131492936;
        public static final int adv_keyword_msg = 2131492935;
        public static final int adv_area_title = 2131492928;
        public static final int adv_area_title_msg = 2131492929;
        /**
         * adv_all holds 2131492926, one below adv_all_occupations (2131492927), which is declared
         * first; the shorter name sorts first.
         */
        public static final int adv_all = 2131492926;
        public static final int adv_soc_title = 2131492939;
        public static final int adv_soc_title_msg = 2131492940;
        /**
         * adv_zip is the highest adv_ value at 2131492943, and the alert_ names continue from
         * 2131492944.
         */
        public static final int adv_zip = 2131492943;
        public static final int adv_keyword_hint = 2131492934;
        public static final int adv_city = 2131492930;
        public static final int adv_state = 2131492941;
        public static final int adv_county = 2131492931;
        /**
         * adv_general_title (2131492932) and adv_general_title_msg (2131492933) sit between
         * adv_county (2131492931) and adv_keyword_hint (2131492934).
         */
        public static final int adv_general_title = 2131492932;
        public static final int adv_general_title_msg = 2131492933;
        /**
         * city_county_or_zip_required is 2131492996 and city_state_or_zip_required is 2131492998.
         * No field of StringIds holds the one number between them.
         */
        public static final int city_county_or_zip_required = 2131492996;
        public static final int city_state_or_zip_required = 2131492998;
        /**
         * adv_alert_unable_to_find_location_title (2131492925) is one above the _msg variant on
         * the next line. That _msg variant, at 2131492924, is the lowest lowercase value in
         * StringIds.
         */
        public static final int adv_alert_unable_to_find_location_title = 2131492925;
        public static final int adv_alert_unable_to_find_location_msg = 2131492924;


        //////////////////
        // ALERTS //
        //////////////////
        public static final int alert_notwithinstate_msg = 2131492948;

        /**
         * alert_notwithinstate_title holds 2131492949. The alert_ group runs from
         * alert_location_na_msg at 2131492944 up to this field, with msg before title in each
         * pair.
         */
        public static final int alert_notwithinstate_title = 2131492949;
        public static final int alert_nationwide_title = 2131492947;
        /**
         * alert_nationwide_msg (2131492946) is one below alert_nationwide_title on the line above.
         */
        public static final int alert_nationwide_msg = 2131492946;
        public static final int alert_location_na_title = 2131492945;
        /**
         * alert_location_na_msg holds 2131492944, the lowest alert_ value, although it is declared
         * last.
         */
        public static final int alert_location_na_msg = 2131492944;

        ///////////////////////
        // SEARCH BOX / CITY, STATE, ZIP FORMATTING //
        ///////////////////////
        public static final int city_state_zip_format_title = 2131493001;

        /**
         * city_state_zip_format_error (2131492999) comes before its _new variant (2131493000) and
         * before the _title field (2131493001) declared first.
         */
        public static final int city_state_zip_format_error = 2131492999;

        public static final int city_state_zip_format_error_new = 2131493000;

        ////////////////////////////////////////////////////////////////////////
        // AUTO-COMPPLETE JOB / OCCUPATION / POPUPS
        ////////////////////////////////////////////////////////////////////////
        public static final int as_cd_keywordFilterRadioButtonGroups = 2131492965;

        /**
         * cd_job_category holds 2131492985, and cd_job_pin_title further down is 2131492988.
         */
        public static final int cd_job_category = 2131492985;

		/**
		 * cd_webControls holds 2131492990, the highest cd_ value in the class.
		 */
		public static final int cd_webControls = 2131492990;

		/**
		 * cd_empty_space is 2131492982, between cd_close_button (2131492981) and cd_goBackNav
		 * (2131492983).
		 */
		public static final int cd_empty_space = 2131492982;

        //other
		public static final int cd_close_button = 2131492981;
		/**
		 * cd_search_button holds 2131492989, one below cd_webControls.
		 */
		public static final int cd_search_button = 2131492989;
		public static final int cd_goBackNav = 2131492983;
		/**
		 * cd_closeView is 2131492980, one below cd_close_button. The names agree through
		 * "cd_close", and uppercase V sorts before the underscore.
		 */
		public static final int cd_closeView = 2131492980;
		/**
		 * cd_helpSupport (2131492984) falls between cd_goBackNav (2131492983) and cd_job_category
		 * (2131492985).
		 */
		public static final int cd_helpSupport = 2131492984;
		public static final int cd_job_pin_title = 2131492988;

	      /**
	       * From here down to yes, the fields are blank finals that the static block at the end of
	       * StringIds assigns; Java rejects the class if any is left unassigned or assigned twice.
	       * They are not compile-time constants. Code in other classes reads them at run time,
	       * first running StringIds's static block, and they cannot be switch case labels or
	       * annotation values. A changed value reaches callers without recompiling them.
	       */
	      public static final int has_custom_content;
    	  /**
    	   * geosol_copyright receives 2131493269 in the static block. Reading it, or any other
    	   * blank final here, from another class runs StringIds's static initializer, and the JVM
    	   * does that once per class loader.
    	   */
    	  public static final int geosol_copyright;
    	  public static final int home_domain;
    	  public static final int exit;
    	  public static final int exit_app_question;
    	  public static final int dismiss;
    	  public static final int go_back;
    	  public static final int here_you_chose;
        public static final int how_to_apply;
    	  /**
    	   * employer_research receives 2131493155 in the static block. DrawableIds declares a
    	   * field of the same name with 2131165272, so the enclosing holder, not the name, tells a
    	   * string id from a drawable id.
    	   */
    	  public static final int employer_research;
    	  public static final int employer_not_available;
    	  public static final int dialog_close_txt;
    	  public static final int job_search_hint;
    	  /**
    	   * job_detail_disclaimer is assigned 2131493325, and the job_detail_error_ pair that
    	   * follows gets 2131493326 and 2131493327.
    	   */
    	  public static final int job_detail_disclaimer;
    	  public static final int job_detail_error_message;
    	  public static final int job_detail_error_title;
    	  public static final int details_help_txt;
    	  public static final int distance;
    	  public static final int detail_post_date;
    	  public static final int detail_positions_available;
    	  public static final int detail_telework_notice;
    	  public static final int detail_months_of_exp;
    	  public static final int detail_months;
    	  public static final int detail_security;
    	  public static final int detail_skills_needed;
    	  public static final int detail_phone;
          public static final int detail_shift;
          public static final int detail_typing_speed;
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
    	  /**
    	   * filter_match_item_compensation (2131493251) and filter_match_item_employment
    	   * (2131493253) are two apart, because the static block gives 2131493252 to no field.
    	   */
    	  public static final int filter_match_item_compensation;
          public static final int filter_match_item_employment;
          public static final int filter_match_item_location;
          public static final int filter_match_title;
          public static final int filter_missing_description;
          public static final int filter_missing_info_add;
          public static final int filter_none_selected;
          public static final int filter_pathfinder_description;
          public static final int filter_pathfinder_title;
          public static final int filter_resume;
          public static final int filter_resume_title;
          public static final int filter_job_type;
          public static final int filter_job_type_title;
          public static final int filter_job_type_item_any;
          /**
           * filter_job_time is 2131493227, below filter_job_type (2131493235), because i sorts
           * before y. The job_time names fill 2131493227 to 2131493234, and the job_type names
           * start after them.
           */
          public static final int filter_job_time;
          public static final int filter_job_time_title;
          public static final int filter_job_time_none;
          public static final int filter_job_time_full;
          public static final int filter_job_time_part;
          public static final int filter_job_time_full_part;
          public static final int filter_job_time_prn;
          /**
           * filter_job_time_any (2131493228) sorts first among the job_time suffixes and so holds
           * the lowest of them, although it is declared last in its group.
           */
          public static final int filter_job_time_any;
          public static final int filter_salary_more;
          public static final int filter_search_resume;
          public static final int filter_search_job_type;
          public static final int filter_search_job_time;
          public static final int filter_intelligent_searches;
          public static final int filter_ladder_item_location;
          /**
           * filter_crowd_title is 2131493224, while filter_crowd_description is 2131493217. The
           * crowd_item_ names between them take 2131493219 to 2131493222.
           */
          public static final int filter_crowd_title;
          public static final int filter_crowd_description;
          public static final int filter_crowd_item_education;
          public static final int filter_crowd_item_job_title;
          public static final int filter_crowd_item_occupation;
          public static final int filter_crowd_item_location;
          public static final int filter_alert_employment;
          public static final int filter_alert_general;
          /**
           * instructions_title is 2131493312, after instructions_support_title (2131493311),
           * because the t that follows "instructions_" sorts after the s that opens the search_,
           * slide_ and support_ names.
           */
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
          public static final int instructions_advance_moc;
          public static final int instructions_launch_title;
          public static final int instructions_launch_body;
          public static final int instructions_details_title;
          public static final int instructions_details_body;
          public static final int instructions_support_title;
          public static final int instructions_slide_title;
          public static final int instructions_slide_body;
          public static final int instructions_support_header;
          public static final int disk_warning_message;
          public static final int disk_warning_title;
          public static final int favorite_notice;
          /**
           * instructions_weekly_certification_title holds 2131493318 and its _body 2131493317.
           * instructions_welcome follows at 2131493319 because "wee" sorts before "wel".
           */
          public static final int instructions_weekly_certification_title;
          public static final int instructions_weekly_certification_body;
          public static final int instructions_main_title;
          public static final int instructions_main_body;
		  /**
		   * employment_description is assigned 2131493164, just after employer_research_twitter
		   * (2131493163), since "employe" sorts before "employm".
		   */
		  public static final int employment_description;
		  public static final int job_contacts_title;
		  public static final int jobdd_cd_share;
		  public static final int fback_cd_comments;
		  public static final int fback_cd_email;
		  public static final int fback_cd_submit;
		  public static final int fback_cd_reply;
		  public static final int fback_cd_faq;
		  public static final int fback_cd_item;
		  /**
		   * feedbackFormMenuLeft takes 2131493203, after the feedbackFormLabel names (2131493201
		   * and 2131493202), since L sorts before M.
		   */
		  public static final int feedbackFormMenuLeft;
		  public static final int feedbackFormMenuRight;
		  public static final int feedbackSendBtn1;
		  public static final int feedbackSendBtn2;
		  public static final int feedbackSentTitle;
		  public static final int feedbackSentBtn1;
		  public static final int feedbackSentMessage;
		  public static final int feedbackSendErrorTitle;
		  public static final int feedbackSendErrorMessage;
		  /**
		   * feedbackFAQ1 to feedbackFAQ4 get 2131493178 to 2131493181, below the feedbackForm
		   * names, because uppercase A sorts before lowercase o.
		   */
		  public static final int feedbackFAQ1;
		  public static final int feedbackFAQ2;
		  public static final int feedbackFAQ3;
		  public static final int feedbackFAQ4;
		  public static final int feedbackFormMenuTitle;
		  /**
		   * feedbackFormFBitem1 to feedbackFormFBitem15 are numbered by text order, not by their
		   * numbers. item1 is 2131493186, item10 to item15 take 2131493187 to 2131493192, and
		   * item2 comes only after them at 2131493193.
		   */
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
      /**
       * developer_email is assigned 2131493146, between details_help_txt (2131493142) and
       * dialog_close_txt (2131493147).
       */
      public static final int developer_email;
      public static final int exit_weekly_cert_title;
      public static final int exit_weekly_cert_msg;
      /**
       * is_unknown_state gets 2131493323, directly after internet_error_title (2131493322),
       * because "is" sorts after "in".
       */
      public static final int is_unknown_state;
      public static final int hours_operations_title;
      public static final int hours_operations_disclaimer;
      public static final int internet_error_title;
      public static final int internet_error_msg;
	    /**
	     * initial_claim_bump_title gets 2131493286, and the _message field on the next line gets
	     * 2131493285.
	     */
	    public static final int initial_claim_bump_title;
	    public static final int initial_claim_bump_message;
      /**
       * google_play_missing_msg (2131493272) comes right after go_back (2131493271) because, after
       * "go", the underscore sorts before o.
       */
      public static final int google_play_missing_msg;
      public static final int google_play_missing_title;
        public static final int jobdetail_cd_hours;
        /**
         * jobs (2131493368) sits well above jobdetail_cd_hours (2131493348) because after "job"
         * the letter d sorts before s. No field of StringIds holds the numbers between them.
         */
        public static final int jobs;
        public static final int keyword_any_job;
        public static final int kill_app_msg;
        public static final int kill_app_url;
        public static final int lasso_search_message;
        public static final int lasso_search_title;
        /**
         * lastJobDetailData gets 2131493374, between lasso_search_title (2131493373) and
         * legend_title1 (2131493375); after "las", s sorts before t.
         */
        public static final int lastJobDetailData;
        public static final int legend_title1;
        public static final int legend_title2;
        public static final int legend_title3;
        public static final int legend_title4;
        public static final int less_than;
        /**
         * list_found_jobs_part_1 to _part_3 and _tip take 2131493380 to 2131493383, in that order.
         */
        public static final int list_found_jobs_part_1;
        public static final int list_found_jobs_part_2;
        public static final int list_found_jobs_part_3;
        public static final int list_found_jobs_tip;
        public static final int list_header_disclaimer;
        public static final int list_sort_salary;
        public static final int load_url_message;
        public static final int load_url_title;
        public static final int loading_message;
        public static final int location;
        public static final int location_selection;
        public static final int login;
        public static final int login_help;
        public static final int login_help_message;
        public static final int login_help_title;
        public static final int login_options_ascent;
        public static final int login_options_body;
        public static final int login_options_cancel;
        public static final int login_options_decline;
        public static final int login_options_need_help;
        public static final int login_options_skip;
        public static final int login_options_title;
        public static final int login_options_touch;
        /**
         * The ma_ names start at ma_all_exhausted, 2131493403, and end at ma_view, 2131493474.
         */
        public static final int ma_all_exhausted;
        public static final int ma_applied_prefix;
        public static final int ma_apply_methods;
        public static final int ma_apply_review;
        public static final int ma_can_not_apply;
        /**
         * ma_cd_coverletter is assigned 2131493415, eight above ma_can_not_apply (2131493407). The
         * ma_cd_ values that follow step unevenly, for example ma_cd_email at 2131493422 and
         * ma_cd_question at 2131493430.
         */
        public static final int ma_cd_coverletter;
        public static final int ma_cd_coverletter_title;
        public static final int ma_cd_coverletter_title_entry;
        public static final int ma_cd_email;
        public static final int ma_cd_question;
        public static final int ma_cd_question_required;
        public static final int ma_cd_share;
        public static final int ma_cd_submit;
        public static final int ma_cd_view;
        public static final int ma_cover_back_btn;
        public static final int ma_cover_changes_made_discard;
        public static final int ma_cover_changes_made_msg;
        public static final int ma_cover_changes_made_save;
        public static final int ma_cover_changes_made_title;
        public static final int ma_cover_edit;
        public static final int ma_cover_letter_incompl_message;
        public static final int ma_cover_letter_incompl_title;
        public static final int ma_cover_letter_title;
        public static final int ma_cover_letters;
        public static final int ma_cover_title;
        public static final int ma_create;
        public static final int ma_create_new;
        public static final int ma_currency;
        public static final int ma_date;
        public static final int ma_edit;
        public static final int ma_email_required_msg;
        public static final int ma_email_required_title;
        public static final int ma_numeric;
        public static final int ma_phone;
        public static final int ma_pleasantry;
        public static final int ma_preview;
        public static final int ma_questions_missing_answers_msg;
        public static final int ma_questions_missing_answers_title;
        public static final int ma_questions_required;
        public static final int ma_reason;
        public static final int ma_resume_list_text_short;
        public static final int ma_resume_list_text_wotitle_short;
        public static final int ma_resume_list_title;
        public static final int ma_resumes;
        public static final int ma_review_instructions;
        public static final int ma_text;
        public static final int ma_use;
        public static final int ma_view;
        /**
         * mail_deleted (2131493475) begins the mail_ names right after ma_view (2131493474), since
         * "ma_" sorts before "mai".
         */
        public static final int mail_deleted;
        public static final int mail_drafts;
        public static final int mail_inbox;
        public static final int mail_junk;
        public static final int mail_sent;
        public static final int map_location_disclaimer;
        public static final int mark_to_apply_enabled;
        public static final int matching;
        public static final int matchscore_exp_message;
        public static final int matchscore_exp_title;
        public static final int maybe;
        public static final int memory_preference;
        public static final int memory_warning_dismiss;
        public static final int memory_warning_message;
        public static final int memory_warning_title;
        /**
         * The menu_action_ names take 2131493491 to 2131493499 and the menu_description_ names
         * take 2131493502 to 2131493511, with menu_resumes following at 2131493512.
         */
        public static final int menu_action_discard;
        public static final int menu_action_favorites;
        public static final int menu_action_feedback;
        public static final int menu_action_jobcontacts;
        public static final int menu_action_legend;
        public static final int menu_action_options;
        public static final int menu_action_previous;
        public static final int menu_action_recently;
        public static final int menu_action_weeklycert;
        public static final int menu_description_contacts;
        public static final int menu_description_favorites;
        public static final int menu_description_feedback;
        public static final int menu_description_legend;
        public static final int menu_description_manual;
        public static final int menu_description_previous;
        public static final int menu_description_recent;
        public static final int menu_description_resumes;
        public static final int menu_description_seeker;
        public static final int menu_description_twitter;
        public static final int menu_resumes;
        /**
         * The message_ names come before the messages_ ones: message_succeeded is 2131493524 and
         * messages_deleted is 2131493526, since the underscore sorts before s.
         */
        public static final int message_deleted;
        public static final int message_draft_response;
        public static final int message_hint;
        public static final int message_recipient;
        public static final int message_request_read_receipt;
        public static final int message_sent;
        public static final int message_subject;
        public static final int message_subject_hint;
        public static final int message_succeeded;
        public static final int messages_deleted;
        public static final int messages_deleted_notice;
        public static final int messages_deleted_title;
        public static final int messages_draft;
        public static final int messages_inbox;
        public static final int messages_junk;
        public static final int messages_reply;
        public static final int messages_sent;
        public static final int messages_trash;
        public static final int mfup_exit_password_retrieval_msg;
        public static final int mfup_exit_password_retrieval_title;
        public static final int mfup_reset_registration_msg;
        public static final int mfup_reset_registration_title;
        public static final int miles;
        public static final int military_occ_criteria;
        public static final int military_occ_criteria_msg;
        public static final int mobile_apply_resume_title;
        public static final int moc;
        public static final int moc_search_enabled;
        public static final int moc_selection_title;
        public static final int moccode;
        /**
         * more (2131493551) and more_information (2131493552) are adjacent because the second name
         * extends the first.
         */
        public static final int more;
        public static final int more_information;
        public static final int mreg_alreadyregistered_message;
        public static final int mreg_cd_dialogtitle;
        public static final int mreg_complete_message;
        public static final int mreg_complete_title;
        public static final int mreg_exit_msg;
        public static final int mreg_exit_title;
        public static final int mreg_module_title;
        public static final int mreg_notice_title;
        public static final int multi_pin_title;
        public static final int multi_pindescription;
        public static final int multiple_jobs_title;
        public static final int multiple_onets_selected;
        public static final int new_message;
        public static final int new_registration_date;
        public static final int newly_registered;
        public static final int news_done;
        public static final int next;
        /**
         * no is assigned 2131493571, one above next (2131493570), and
         * no_results_found_please_search_again follows at 2131493572.
         */
        public static final int no;
        public static final int no_results_found_please_search_again;
        public static final int not_available;
        public static final int not_registered_wo;
        public static final int occ_select_title;
        public static final int occtitle;
        public static final int occupation_criteria;
        public static final int occupation_title;
        public static final int office_select;
        public static final int offline;
        /**
         * ok gets 2131493582 and ok_exit gets 2131493583; onet follows at 2131493585.
         */
        public static final int ok;
        public static final int ok_exit;
        public static final int onet;
        public static final int only_remote_switches;
        public static final int open_scanner;
        public static final int password;
        public static final int platform;
        public static final int please_visit;
        public static final int post_monitor_delete;
        public static final int post_monitor_has;
        public static final int post_monitor_have;
        public static final int post_monitor_it;
        public static final int post_monitor_message;
        public static final int post_monitor_modified;
        public static final int post_monitor_them;
        public static final int post_monitoring_title;
        public static final int posted_within;
        public static final int preferred_employer;
        public static final int preferred_employers;
        public static final int preferred_employers_description;
        public static final int privacy_message;
        public static final int privacy_policy_url;
        public static final int privacy_title;
        public static final int ps_containing;
        public static final int ps_field;
        public static final int ps_in_t_d;
        /**
         * ps_in_t_d_e (2131493609) is one above ps_in_t_d, since it extends that name.
         */
        public static final int ps_in_t_d_e;
        public static final int ps_miles;
        public static final int ps_onet;
        public static final int ps_since;
        public static final int ps_socs;
        public static final int qr_msg_body;
        public static final int qr_msg_title;
        public static final int references_description;
        public static final int registration_domain;
        public static final int registration_url;
        public static final int reload;
        public static final int remember_me_message;
        public static final int remember_me_title;
        public static final int rememberme;
        public static final int rememberme_on;
        public static final int reminder_message;
        public static final int reminder_title;
        /**
         * result_layout gets 2131493628 and the result_legend_ fields get 2131493629 to
         * 2131493632. results_for_pin follows at 2131493633 because the underscore sorts before s.
         */
        public static final int result_layout;
        public static final int result_legend_item1;
        public static final int result_legend_item2;
        public static final int result_legend_item3;
        public static final int result_legend_title;
        public static final int results_for_pin;
        public static final int resume_ability;
        public static final int resume_access_hide;
        public static final int resume_access_message;
        public static final int resume_access_show;
        public static final int resume_access_title;
        public static final int resume_additional_info;
        public static final int resume_address;
        public static final int resume_alt_phone;
        public static final int resume_attending;
        public static final int resume_background_message;
        public static final int resume_background_title;
        public static final int resume_builder_title;
        public static final int resume_cert_tr_date;
        public static final int resume_cert_tr_exp;
        public static final int resume_cert_tr_org;
        public static final int resume_cert_tr_title;
        public static final int resume_certificate_date;
        public static final int resume_certificate_expiry;
        public static final int resume_certificate_name;
        public static final int resume_certificate_num;
        public static final int resume_certificate_org;
        public static final int resume_city;
        public static final int resume_comments;
        public static final int resume_complete_date;
        public static final int resume_contact_info;
        public static final int resume_country;
        public static final int resume_course_program;
        public static final int resume_course_study;
        public static final int resume_create;
        public static final int resume_create_new;
        public static final int resume_currently_employed;
        public static final int resume_custom_template;
        public static final int resume_declaration_label;
        public static final int resume_declaration_message;
        public static final int resume_declaration_msg;
        public static final int resume_declaration_template;
        public static final int resume_declaration_title;
        public static final int resume_delete_entry;
        public static final int resume_delete_message;
        public static final int resume_discard_changes;
        public static final int resume_discard_resume;
        public static final int resume_duration;
        public static final int resume_edit;
        public static final int resume_edit_part;
        public static final int resume_edu_completion_date;
        public static final int resume_education_training;
        public static final int resume_email;
        public static final int resume_employer_name;
        public static final int resume_employment_history;
        public static final int resume_end_date;
        public static final int resume_fax;
        public static final int resume_federal_citizenship;
        public static final int resume_federal_employment;
        public static final int resume_federal_highest;
        public static final int resume_federal_status;
        public static final int resume_federal_veterans;
        public static final int resume_first_name;
        public static final int resume_free_text;
        public static final int resume_honors_activities;
        public static final int resume_institution;
        public static final int resume_job_duties;
        public static final int resume_job_title;
        public static final int resume_jobtype;
        public static final int resume_last_name;
        public static final int resume_leave;
        public static final int resume_licenses_certs;
        public static final int resume_middle_initial;
        public static final int resume_module_introduction;
        public static final int resume_node_introduction;
        public static final int resume_none_selected;
        public static final int resume_objective;
        public static final int resume_other_leave;
        public static final int resume_phone;
        public static final int resume_phone_ext;
        public static final int resume_preview;
        public static final int resume_qualification;
        public static final int resume_ref_on_request;
        public static final int resume_reference_type;
        public static final int resume_references;
        public static final int resume_requirements_message;
        public static final int resume_requirements_title;
        public static final int resume_salary;
        public static final int resume_salary_unit;
        public static final int resume_save_body;
        public static final int resume_save_message;
        public static final int resume_save_title;
        public static final int resume_select_mode;
        public static final int resume_start_date;
        public static final int resume_state;
        public static final int resume_template_message;
        public static final int resume_template_title;
        public static final int resume_title_attending;
        public static final int resume_title_emp_type;
        public static final int resume_title_job_type;
        public static final int resume_title_level;
        public static final int resume_title_message;
        public static final int resume_title_reason;
        public static final int resume_title_ref_type;
        public static final int resume_title_rules;
        public static final int resume_title_salary_unit;
        public static final int resume_undo;
        public static final int resume_undo_changes_message;
        public static final int resume_undo_changes_title;
        public static final int resume_update_message;
        public static final int resume_update_title;
        public static final int resume_web_preview;
        public static final int resume_years_known;
        public static final int resume_zip;
        public static final int retry_connection;
        public static final int return_to_job_search;
        public static final int save;
        public static final int save_as_favorite_msg;
        /**
         * scan_card_id_key gets 2131493750 and scancard gets 2131493751, because after "scan" the
         * underscore sorts before c.
         */
        public static final int scan_card_id_key;
        public static final int scancard;
        public static final int search;
        public static final int search_field_title;
        public static final int search_filter_and;
        public static final int search_filter_day;
        public static final int search_filter_description;
        public static final int search_filter_employer;
        public static final int search_filter_exact;
        public static final int search_filter_miles;
        public static final int search_filter_or;
        public static final int search_filter_posted;
        public static final int search_filter_salary_range;
        public static final int search_filter_title;
        public static final int search_suppressed;
        public static final int search_suppressed_pe;
        public static final int sec_calendar_permission_message;
        public static final int sec_calendar_permission_title;
        public static final int sec_location_permission_message;
        public static final int sec_location_permission_title;
        public static final int sec_permission_missing_message;
        public static final int sec_permission_missing_title;
        public static final int sec_storage_permission_message;
        public static final int sec_storage_permission_title;
        public static final int sec_telephony_permission_message;
        public static final int sec_telephony_permission_title;
        public static final int seeker_services;
        public static final int select_blank;
        public static final int send_message;
        public static final int service_center_name;
        public static final int service_url_custom_csshelppart;
        public static final int service_url_custom_csspart;
        public static final int service_url_custom_jspart;
        public static final int service_url_custom_resources;
        public static final int service_url_custom_vosretrieve;
        /**
         * session_id_key is assigned 2131493793, seven above service_url_custom_vosretrieve
         * (2131493786).
         */
        public static final int session_id_key;
        public static final int session_timeout_message;
        public static final int session_timeout_title;
        public static final int setting_dialog_message;
        public static final int setting_dialog_negative;
        public static final int setting_dialog_title;
        public static final int sharing;
        /**
         * sid_timestamp_key gets 2131493806, and sign_in follows at 2131493807.
         */
        public static final int sid_timestamp_key;
        public static final int sign_in;
        public static final int sign_in_authentication;
        public static final int sign_in_guest;
        public static final int sign_in_help_url;
        public static final int sign_in_login_error_message;
        public static final int sign_in_session_expired_msg;
        public static final int sign_in_session_expired_title;
        public static final int sign_in_sign_out;
        public static final int sign_in_sign_out_message;
        public static final int sign_in_skip_warning;
        public static final int sign_in_txt;
        public static final int site_code;
        public static final int slide_delete_favorites_message;
        public static final int slide_delete_favorites_title;
        public static final int slide_delete_recent_message;
        public static final int slide_delete_recent_title;
        public static final int slide_delete_search_message;
        public static final int slide_delete_search_title;
        public static final int slide_menu_category_help;
        public static final int slide_menu_category_weekly_cert;
        public static final int slide_menu_select_office;
        public static final int slide_menu_user_password;
        public static final int soc;
        /**
         * soc_group_11 to soc_group_55 get 2131493837 to 2131493859 in declared order, because
         * with two-digit suffixes of equal length, text order and numeric order agree.
         * soc_group_unclassified comes last at 2131493860.
         */
        public static final int soc_group_11;
        public static final int soc_group_13;
        public static final int soc_group_15;
        public static final int soc_group_17;
        public static final int soc_group_19;
        public static final int soc_group_21;
        public static final int soc_group_23;
        public static final int soc_group_25;
        public static final int soc_group_27;
        public static final int soc_group_29;
        public static final int soc_group_31;
        public static final int soc_group_33;
        public static final int soc_group_35;
        public static final int soc_group_37;
        public static final int soc_group_39;
        public static final int soc_group_41;
        public static final int soc_group_43;
        public static final int soc_group_45;
        public static final int soc_group_47;
        public static final int soc_group_49;
        public static final int soc_group_51;
        public static final int soc_group_53;
        public static final int soc_group_55;
        public static final int soc_group_unclassified;
        public static final int sorting_date;
        public static final int sorting_distance;
        public static final int sorting_employer;
        public static final int sorting_match_score;
        public static final int sorting_standard;
        /**
         * sorting_swiped gets 2131493866, between sorting_standard (2131493865) and sorting_title
         * (2131493867).
         */
        public static final int sorting_swiped;
        public static final int sorting_title;
        public static final int splash_cd_clearpassword;
        public static final int splash_cd_clearusername;
        public static final int splash_cd_guestbutton;
        public static final int splash_cd_privacy_statement;
        public static final int splash_cd_progress_bar;
        public static final int splash_cd_signinbutton;
        public static final int splash_cd_visiblepassword;
        public static final int splash_guest_accept;
        public static final int splash_guest_message;
        public static final int splash_guest_title;
        public static final int splash_loading_nearby;
        public static final int splash_not_now;
        public static final int splash_privacy_policy;
        public static final int submit;
        public static final int support_email_title;
        public static final int system_message;
        public static final int timed_out_msg;
        public static final int timed_out_title;
        public static final int title;
        public static final int touch_here_select;
        public static final int twitter_handle;
        public static final int twitter_url;
        public static final int user_manual_highlight;
        public static final int user_type_key;
        public static final int username;
        public static final int using_soc_selection;
        /**
         * view_state0 to view_state3 get 2131493915 to 2131493918, in order.
         */
        public static final int view_state0;
        public static final int view_state1;
        public static final int view_state2;
        public static final int view_state3;
        public static final int vos_application_toast;
        public static final int vos_data_picker_cd_content;
        public static final int vos_data_picker_cd_inner;
        public static final int vos_data_picker_cd_naics_title;
        public static final int vos_data_picker_cd_onet_title;
        public static final int vos_data_picker_cd_section;
        public static final int vos_data_picker_cd_selections;
        public static final int vos_landing_page;
        public static final int vos_site_cert_identifier;
        public static final int vos_site_code_prefix;
        public static final int vos_site_qualifier;
        public static final int vscan_card_only;
        public static final int vscan_warning;
        public static final int web_module_dashregcomplete_message;
        public static final int web_module_dashregcomplete_title;
        public static final int web_module_data_issue_message;
        public static final int web_module_data_issue_title;
        public static final int web_module_failed_message;
        public static final int web_module_failed_title;
        public static final int web_module_issue_msg;
        public static final int web_module_issue_title;
        public static final int weekly_cert_mobile_loginpage;
        public static final int weeklycert_module_title;
        public static final int worksource_disclaimer;
        /**
         * yes is the last blank final and is assigned 2131493945, the highest value in StringIds.
         */
        public static final int yes;

        // Values for the string IDs declared elsewhere in this class
        static {
            // The JVM runs this block once, when StringIds is first initialized, for example on
            // the first read of a blank final from another class. The block must assign each blank
            // final of StringIds exactly once, or the class does not compile. The assignments are
            // listed in the same ascending order as the values, starting with detail_months at
            // 2131493112.
            detail_months = 2131493112;
            detail_months_of_exp = 2131493113;
            detail_near_public_transpo = 2131493114;
            detail_phone = 2131493119;
            detail_positions_available = 2131493121;
            detail_post_date = 2131493122;
            detail_security = 2131493125;
            detail_shift = 2131493128;
            detail_skills_needed = 2131493131;
            detail_telework_notice = 2131493135;
            detail_typing_speed = 2131493137;
            // details_help_txt = 2131493142 comes after detail_typing_speed (2131493137) because,
            // after "detail", the underscore sorts before s.
            details_help_txt = 2131493142;
            developer_email = 2131493146;
            dialog_close_txt = 2131493147;
            disk_warning_message = 2131493149;
            disk_warning_title = 2131493150;
            dismiss = 2131493151;
            distance = 2131493152;
            edu_info_description = 2131493153;
            employer_not_available = 2131493154;
            employer_research = 2131493155;
            employer_research_body = 2131493156;
            employer_research_company_products = 2131493157;
            employer_research_company_size = 2131493158;
            employer_research_facebook = 2131493159;
            employer_research_glassdoor = 2131493160;
            employer_research_outside_res = 2131493161;
            employer_research_posts = 2131493162;
            employer_research_twitter = 2131493163;
            employment_description = 2131493164;
            // exit = 2131493166 and exit_app_question = 2131493167. The exit_weekly_cert_ pair
            // continues at 2131493168 and 2131493169, with msg before title.
            exit = 2131493166;
            exit_app_question = 2131493167;
            exit_weekly_cert_msg = 2131493168;
            exit_weekly_cert_title = 2131493169;
            favorite_notice = 2131493170;
            fback_cd_comments = 2131493172;
            fback_cd_email = 2131493173;
            fback_cd_faq = 2131493174;
            fback_cd_item = 2131493175;
            fback_cd_reply = 2131493176;
            fback_cd_submit = 2131493177;
            // The FAQ names take the lowest feedback values, 2131493178 to 2131493181, because
            // uppercase A sorts before the lowercase o of "Form".
            feedbackFAQ1 = 2131493178;
            feedbackFAQ2 = 2131493179;
            feedbackFAQ3 = 2131493180;
            feedbackFAQ4 = 2131493181;
            feedbackFormAdapterHint = 2131493182;
            feedbackFormFBComment = 2131493183;
            feedbackFormFBReplyRequested = 2131493184;
            feedbackFormFBSubmit = 2131493185;
            feedbackFormFBitem1 = 2131493186;
            // feedbackFormFBitem10 = 2131493187 comes straight after item1, because item10 to
            // item15 all begin with the digit 1 and so sort before item2.
            feedbackFormFBitem10 = 2131493187;
            feedbackFormFBitem11 = 2131493188;
            feedbackFormFBitem12 = 2131493189;
            feedbackFormFBitem13 = 2131493190;
            feedbackFormFBitem14 = 2131493191;
            feedbackFormFBitem15 = 2131493192;
            // feedbackFormFBitem2 = 2131493193 follows feedbackFormFBitem15 (2131493192), and
            // item9 closes the run at 2131493200.
            feedbackFormFBitem2 = 2131493193;
            feedbackFormFBitem3 = 2131493194;
            feedbackFormFBitem4 = 2131493195;
            feedbackFormFBitem5 = 2131493196;
            feedbackFormFBitem6 = 2131493197;
            feedbackFormFBitem7 = 2131493198;
            feedbackFormFBitem8 = 2131493199;
            feedbackFormFBitem9 = 2131493200;
            feedbackFormLabelEmail = 2131493201;
            feedbackFormLabelFBCategory = 2131493202;
            feedbackFormMenuLeft = 2131493203;
            feedbackFormMenuRight = 2131493204;
            feedbackFormMenuTitle = 2131493205;
            feedbackSendBtn1 = 2131493206;
            feedbackSendBtn2 = 2131493207;
            feedbackSendErrorMessage = 2131493208;
            feedbackSendErrorTitle = 2131493209;
            feedbackSentBtn1 = 2131493210;
            feedbackSentMessage = 2131493211;
            feedbackSentTitle = 2131493212;
            // filter_alert_employment = 2131493213 starts the filter_ assignments. 2131493215 and
            // 2131493216, after filter_alert_general, go to no field of this class.
            filter_alert_employment = 2131493213;
            filter_alert_general = 2131493214;
            // filter_crowd_description = 2131493217. The numbers 2131493218 and 2131493223,
            // between the crowd_ fields, belong to no field here.
            filter_crowd_description = 2131493217;
            filter_crowd_item_education = 2131493219;
            filter_crowd_item_job_title = 2131493220;
            // filter_crowd_item_location (2131493221) precedes filter_crowd_item_occupation
            // (2131493222), although the declarations list occupation first.
            filter_crowd_item_location = 2131493221;
            filter_crowd_item_occupation = 2131493222;
            filter_crowd_title = 2131493224;
            filter_intelligent_searches = 2131493226;
            filter_job_time = 2131493227;
            filter_job_time_any = 2131493228;
            filter_job_time_full = 2131493229;
            filter_job_time_full_part = 2131493230;
            filter_job_time_none = 2131493231;
            filter_job_time_part = 2131493232;
            filter_job_time_prn = 2131493233;
            filter_job_time_title = 2131493234;
            filter_job_type = 2131493235;
            filter_job_type_item_any = 2131493236;
            // filter_job_type_title = 2131493245 is nine above filter_job_type_item_any
            // (2131493236). The numbers between them go to no field here.
            filter_job_type_title = 2131493245;
            filter_ladder_item_location = 2131493246;
            // filter_match_description = 2131493250 follows filter_ladder_item_location
            // (2131493246), leaving three numbers that no field of this class uses.
            filter_match_description = 2131493250;
            filter_match_item_compensation = 2131493251;
            filter_match_item_employment = 2131493253;
            filter_match_item_location = 2131493254;
            filter_match_title = 2131493256;
            filter_missing_description = 2131493257;
            filter_missing_info_add = 2131493258;
            filter_none_selected = 2131493259;
            filter_pathfinder_description = 2131493260;
            filter_pathfinder_title = 2131493261;
            filter_resume = 2131493262;
            filter_resume_title = 2131493263;
            filter_salary_more = 2131493264;
            filter_search_job_time = 2131493265;
            filter_search_job_type = 2131493266;
            filter_search_resume = 2131493267;
            // geosol_copyright = 2131493269 and go_back = 2131493271; no field here uses the
            // number between them.
            geosol_copyright = 2131493269;
            go_back = 2131493271;
            google_play_missing_msg = 2131493272;
            google_play_missing_title = 2131493273;
            // has_custom_content = 2131493274 is declared first among the blank finals but lands
            // between the google_play_missing_ pair and here_you_chose (2131493275).
            has_custom_content = 2131493274;
            here_you_chose = 2131493275;
            home_domain = 2131493277;
            hours_operations_disclaimer = 2131493278;
            hours_operations_title = 2131493280;
            how_to_apply = 2131493281;
            initial_claim_bump_message = 2131493285;
            initial_claim_bump_title = 2131493286;
            // instructions_advance_moc = 2131493288 opens the instructions_ names, since a sorts
            // first among their suffixes.
            instructions_advance_moc = 2131493288;
            instructions_apply_now_body = 2131493290;
            instructions_apply_now_title = 2131493291;
            instructions_details_body = 2131493292;
            instructions_details_title = 2131493293;
            instructions_job_contacts_body = 2131493294;
            instructions_job_contacts_title = 2131493295;
            instructions_launch_body = 2131493296;
            instructions_launch_title = 2131493297;
            instructions_list_body = 2131493298;
            instructions_list_title = 2131493299;
            instructions_main_body = 2131493300;
            instructions_main_title = 2131493301;
            instructions_map_body = 2131493302;
            instructions_map_title = 2131493303;
            instructions_resume_body = 2131493304;
            instructions_resume_title = 2131493305;
            instructions_search_body = 2131493306;
            instructions_search_title = 2131493307;
            instructions_slide_body = 2131493308;
            instructions_slide_title = 2131493309;
            instructions_support_header = 2131493310;
            instructions_support_title = 2131493311;
            instructions_title = 2131493312;
            // instructions_weekly_certification_body = 2131493317 comes after instructions_title
            // (2131493312), and the four numbers between them belong to no field in this class.
            instructions_weekly_certification_body = 2131493317;
            instructions_weekly_certification_title = 2131493318;
            instructions_welcome = 2131493319;
            internet_error_msg = 2131493321;
            internet_error_title = 2131493322;
            is_unknown_state = 2131493323;
            job_contacts_title = 2131493324;
            job_detail_disclaimer = 2131493325;
            job_detail_error_message = 2131493326;
            job_detail_error_title = 2131493327;
            job_search_hint = 2131493328;
            jobdd_cd_share = 2131493329;
            // jobdetail_cd_hours = 2131493348 is nineteen above jobdd_cd_share (2131493329).
            jobdetail_cd_hours = 2131493348;
            jobs = 2131493368;
            keyword_any_job = 2131493369;
            kill_app_msg = 2131493370;
            kill_app_url = 2131493371;
            lasso_search_message = 2131493372;
            lasso_search_title = 2131493373;
            // lastJobDetailData = 2131493374. After "las", s sorts before t, so the lasso_search_
            // names come first.
            lastJobDetailData = 2131493374;
            legend_title1 = 2131493375;
            legend_title2 = 2131493376;
            legend_title3 = 2131493377;
            legend_title4 = 2131493378;
            less_than = 2131493379;
            list_found_jobs_part_1 = 2131493380;
            list_found_jobs_part_2 = 2131493381;
            list_found_jobs_part_3 = 2131493382;
            list_found_jobs_tip = 2131493383;
            list_header_disclaimer = 2131493384;
            list_sort_salary = 2131493385;
            load_url_message = 2131493386;
            load_url_title = 2131493387;
            loading_message = 2131493388;
            location = 2131493389;
            location_selection = 2131493390;
            login = 2131493391;
            login_help = 2131493392;
            login_help_message = 2131493393;
            login_help_title = 2131493394;
            // The login_options_ names take 2131493395 to 2131493402, from _ascent to _touch.
            login_options_ascent = 2131493395;
            login_options_body = 2131493396;
            login_options_cancel = 2131493397;
            login_options_decline = 2131493398;
            login_options_need_help = 2131493399;
            login_options_skip = 2131493400;
            login_options_title = 2131493401;
            login_options_touch = 2131493402;
            // ma_all_exhausted = 2131493403 begins the ma_ names right after login_options_touch.
            ma_all_exhausted = 2131493403;
            ma_applied_prefix = 2131493404;
            ma_apply_methods = 2131493405;
            ma_apply_review = 2131493406;
            ma_can_not_apply = 2131493407;
            // ma_cd_coverletter = 2131493415 jumps eight above ma_can_not_apply, and the ma_cd_
            // assignments that follow keep leaving gaps.
            ma_cd_coverletter = 2131493415;
            ma_cd_coverletter_title = 2131493417;
            ma_cd_coverletter_title_entry = 2131493418;
            ma_cd_email = 2131493422;
            ma_cd_question = 2131493430;
            ma_cd_question_required = 2131493431;
            ma_cd_share = 2131493433;
            ma_cd_submit = 2131493434;
            ma_cd_view = 2131493437;
            ma_cover_back_btn = 2131493439;
            ma_cover_changes_made_discard = 2131493440;
            ma_cover_changes_made_msg = 2131493441;
            ma_cover_changes_made_save = 2131493442;
            ma_cover_changes_made_title = 2131493443;
            ma_cover_edit = 2131493444;
            ma_cover_letter_incompl_message = 2131493445;
            ma_cover_letter_incompl_title = 2131493446;
            ma_cover_letter_title = 2131493447;
            ma_cover_letters = 2131493448;
            ma_cover_title = 2131493449;
            ma_create = 2131493450;
            ma_create_new = 2131493451;
            // ma_currency = 2131493453 is two above ma_create_new (2131493451).
            ma_currency = 2131493453;
            ma_date = 2131493454;
            ma_edit = 2131493455;
            ma_email_required_msg = 2131493456;
            ma_email_required_title = 2131493457;
            ma_numeric = 2131493458;
            ma_phone = 2131493459;
            ma_pleasantry = 2131493460;
            ma_preview = 2131493461;
            ma_questions_missing_answers_msg = 2131493462;
            ma_questions_missing_answers_title = 2131493463;
            ma_questions_required = 2131493464;
            ma_reason = 2131493465;
            // ma_resume_list_text_short = 2131493467 is two above ma_reason (2131493465).
            ma_resume_list_text_short = 2131493467;
            ma_resume_list_text_wotitle_short = 2131493468;
            ma_resume_list_title = 2131493469;
            ma_resumes = 2131493470;
            ma_review_instructions = 2131493471;
            ma_text = 2131493472;
            ma_use = 2131493473;
            ma_view = 2131493474;
            mail_deleted = 2131493475;
            mail_drafts = 2131493476;
            mail_inbox = 2131493477;
            mail_junk = 2131493478;
            mail_sent = 2131493479;
            map_location_disclaimer = 2131493480;
            mark_to_apply_enabled = 2131493481;
            // matching = 2131493483 is two above mark_to_apply_enabled (2131493481).
            matching = 2131493483;
            matchscore_exp_message = 2131493484;
            matchscore_exp_title = 2131493485;
            maybe = 2131493486;
            memory_preference = 2131493487;
            memory_warning_dismiss = 2131493488;
            memory_warning_message = 2131493489;
            memory_warning_title = 2131493490;
            // menu_action_discard = 2131493491 through menu_action_weeklycert = 2131493499 run in
            // alphabetical order of their last word.
            menu_action_discard = 2131493491;
            menu_action_favorites = 2131493492;
            menu_action_feedback = 2131493493;
            menu_action_jobcontacts = 2131493494;
            menu_action_legend = 2131493495;
            menu_action_options = 2131493496;
            menu_action_previous = 2131493497;
            menu_action_recently = 2131493498;
            menu_action_weeklycert = 2131493499;
            // menu_description_contacts = 2131493502 starts three above menu_action_weeklycert.
            menu_description_contacts = 2131493502;
            menu_description_favorites = 2131493503;
            menu_description_feedback = 2131493504;
            menu_description_legend = 2131493505;
            menu_description_manual = 2131493506;
            menu_description_previous = 2131493507;
            menu_description_recent = 2131493508;
            menu_description_resumes = 2131493509;
            menu_description_seeker = 2131493510;
            menu_description_twitter = 2131493511;
            menu_resumes = 2131493512;
            // message_deleted = 2131493514. message_hint = 2131493517 and message_recipient =
            // 2131493518 leave 2131493516 and 2131493519 unused in this class.
            message_deleted = 2131493514;
            message_draft_response = 2131493515;
            message_hint = 2131493517;
            message_recipient = 2131493518;
            message_request_read_receipt = 2131493520;
            message_sent = 2131493521;
            message_subject = 2131493522;
            message_subject_hint = 2131493523;
            message_succeeded = 2131493524;
            messages_deleted = 2131493526;
            messages_deleted_notice = 2131493527;
            messages_deleted_title = 2131493528;
            messages_draft = 2131493529;
            messages_inbox = 2131493530;
            messages_junk = 2131493531;
            messages_reply = 2131493532;
            messages_sent = 2131493533;
            // messages_trash = 2131493536 is three above messages_sent (2131493533).
            messages_trash = 2131493536;
            // The mfup_ names take 2131493539 to 2131493542, with the exit_password_retrieval pair
            // before reset_registration.
            mfup_exit_password_retrieval_msg = 2131493539;
            mfup_exit_password_retrieval_title = 2131493540;
            mfup_reset_registration_msg = 2131493541;
            mfup_reset_registration_title = 2131493542;
            miles = 2131493543;
            military_occ_criteria = 2131493544;
            military_occ_criteria_msg = 2131493545;
            mobile_apply_resume_title = 2131493546;
            // moc = 2131493547 precedes moc_search_enabled, moc_selection_title and moccode
            // (2131493550), because the bare name is a prefix of the others and the underscore
            // sorts before c.
            moc = 2131493547;
            moc_search_enabled = 2131493548;
            moc_selection_title = 2131493549;
            moccode = 2131493550;
            more = 2131493551;
            more_information = 2131493552;
            mreg_alreadyregistered_message = 2131493553;
            mreg_cd_dialogtitle = 2131493554;
            mreg_complete_message = 2131493555;
            mreg_complete_title = 2131493556;
            mreg_exit_msg = 2131493557;
            mreg_exit_title = 2131493558;
            mreg_module_title = 2131493559;
            mreg_notice_title = 2131493560;
            multi_pin_title = 2131493561;
            multi_pindescription = 2131493562;
            multiple_jobs_title = 2131493563;
            multiple_onets_selected = 2131493564;
            new_message = 2131493565;
            new_registration_date = 2131493566;
            newly_registered = 2131493567;
            news_done = 2131493568;
            // next = 2131493570 is two above news_done (2131493568), because "new" sorts before
            // "nex".
            next = 2131493570;
            no = 2131493571;
            no_results_found_please_search_again = 2131493572;
            not_available = 2131493573;
            // not_registered_wo = 2131493575 is two above not_available.
            not_registered_wo = 2131493575;
            occ_select_title = 2131493576;
            occtitle = 2131493577;
            occupation_criteria = 2131493578;
            occupation_title = 2131493579;
            office_select = 2131493580;
            offline = 2131493581;
            ok = 2131493582;
            ok_exit = 2131493583;
            // onet = 2131493585 is two above ok_exit, and only_remote_switches and open_scanner
            // follow in order.
            onet = 2131493585;
            only_remote_switches = 2131493586;
            open_scanner = 2131493587;
            password = 2131493588;
            platform = 2131493589;
            please_visit = 2131493590;
            post_monitor_delete = 2131493591;
            post_monitor_has = 2131493592;
            post_monitor_have = 2131493593;
            post_monitor_it = 2131493594;
            post_monitor_message = 2131493595;
            post_monitor_modified = 2131493596;
            post_monitor_them = 2131493597;
            post_monitoring_title = 2131493598;
            posted_within = 2131493599;
            preferred_employer = 2131493600;
            preferred_employers = 2131493601;
            preferred_employers_description = 2131493602;
            privacy_message = 2131493603;
            privacy_policy_url = 2131493604;
            privacy_title = 2131493605;
            ps_containing = 2131493606;
            ps_field = 2131493607;
            ps_in_t_d = 2131493608;
            ps_in_t_d_e = 2131493609;
            ps_miles = 2131493610;
            ps_onet = 2131493611;
            ps_since = 2131493612;
            ps_socs = 2131493613;
            qr_msg_body = 2131493614;
            qr_msg_title = 2131493615;
            // references_description = 2131493617 is two above qr_msg_title.
            references_description = 2131493617;
            registration_domain = 2131493618;
            registration_url = 2131493619;
            reload = 2131493620;
            remember_me_message = 2131493621;
            remember_me_title = 2131493622;
            rememberme = 2131493623;
            rememberme_on = 2131493624;
            reminder_message = 2131493625;
            reminder_title = 2131493626;
            // result_layout = 2131493628 is two above reminder_title (2131493626).
            result_layout = 2131493628;
            result_legend_item1 = 2131493629;
            result_legend_item2 = 2131493630;
            result_legend_item3 = 2131493631;
            result_legend_title = 2131493632;
            results_for_pin = 2131493633;
            // The resume_ assignments run from resume_ability at 2131493634 to resume_zip at
            // 2131493745.
            resume_ability = 2131493634;
            resume_access_hide = 2131493635;
            resume_access_message = 2131493636;
            resume_access_show = 2131493637;
            resume_access_title = 2131493638;
            resume_additional_info = 2131493639;
            resume_address = 2131493640;
            resume_alt_phone = 2131493641;
            resume_attending = 2131493642;
            resume_background_message = 2131493643;
            resume_background_title = 2131493644;
            resume_builder_title = 2131493645;
            resume_cert_tr_date = 2131493646;
            resume_cert_tr_exp = 2131493647;
            resume_cert_tr_org = 2131493648;
            resume_cert_tr_title = 2131493649;
            resume_certificate_date = 2131493650;
            resume_certificate_expiry = 2131493651;
            resume_certificate_name = 2131493652;
            resume_certificate_num = 2131493653;
            resume_certificate_org = 2131493654;
            resume_city = 2131493655;
            resume_comments = 2131493656;
            resume_complete_date = 2131493657;
            resume_contact_info = 2131493658;
            resume_country = 2131493659;
            resume_course_program = 2131493660;
            resume_course_study = 2131493661;
            resume_create = 2131493662;
            resume_create_new = 2131493663;
            resume_currently_employed = 2131493664;
            resume_custom_template = 2131493665;
            resume_declaration_label = 2131493666;
            resume_declaration_message = 2131493667;
            resume_declaration_msg = 2131493668;
            resume_declaration_template = 2131493669;
            resume_declaration_title = 2131493670;
            resume_delete_entry = 2131493671;
            resume_delete_message = 2131493672;
            resume_discard_changes = 2131493673;
            resume_discard_resume = 2131493674;
            resume_duration = 2131493675;
            resume_edit = 2131493676;
            resume_edit_part = 2131493677;
            resume_edu_completion_date = 2131493678;
            resume_education_training = 2131493679;
            resume_email = 2131493680;
            // resume_employer_name = 2131493682 is two above resume_email (2131493680).
            resume_employer_name = 2131493682;
            resume_employment_history = 2131493683;
            resume_end_date = 2131493684;
            resume_fax = 2131493685;
            resume_federal_citizenship = 2131493686;
            resume_federal_employment = 2131493687;
            resume_federal_highest = 2131493688;
            resume_federal_status = 2131493689;
            resume_federal_veterans = 2131493690;
            resume_first_name = 2131493691;
            resume_free_text = 2131493692;
            resume_honors_activities = 2131493693;
            // resume_institution = 2131493695 is two above resume_honors_activities.
            resume_institution = 2131493695;
            resume_job_duties = 2131493696;
            resume_job_title = 2131493697;
            resume_jobtype = 2131493698;
            resume_last_name = 2131493699;
            resume_leave = 2131493700;
            resume_licenses_certs = 2131493701;
            resume_middle_initial = 2131493702;
            resume_module_introduction = 2131493703;
            resume_node_introduction = 2131493704;
            resume_none_selected = 2131493705;
            resume_objective = 2131493706;
            resume_other_leave = 2131493707;
            resume_phone = 2131493708;
            resume_phone_ext = 2131493709;
            resume_preview = 2131493710;
            resume_qualification = 2131493711;
            resume_ref_on_request = 2131493712;
            resume_reference_type = 2131493713;
            resume_references = 2131493714;
            resume_requirements_message = 2131493715;
            resume_requirements_title = 2131493716;
            resume_salary = 2131493717;
            resume_salary_unit = 2131493718;
            resume_save_body = 2131493719;
            resume_save_message = 2131493720;
            resume_save_title = 2131493721;
            // resume_select_mode = 2131493723 is two above resume_save_title (2131493721).
            resume_select_mode = 2131493723;
            resume_start_date = 2131493724;
            resume_state = 2131493725;
            // resume_template_message = 2131493727 is two above resume_state.
            resume_template_message = 2131493727;
            resume_template_title = 2131493728;
            resume_title_attending = 2131493729;
            resume_title_emp_type = 2131493730;
            resume_title_job_type = 2131493731;
            resume_title_level = 2131493732;
            resume_title_message = 2131493733;
            resume_title_reason = 2131493734;
            resume_title_ref_type = 2131493735;
            resume_title_rules = 2131493736;
            resume_title_salary_unit = 2131493737;
            resume_undo = 2131493738;
            resume_undo_changes_message = 2131493739;
            resume_undo_changes_title = 2131493740;
            resume_update_message = 2131493741;
            resume_update_title = 2131493742;
            resume_web_preview = 2131493743;
            resume_years_known = 2131493744;
            resume_zip = 2131493745;
            retry_connection = 2131493746;
            return_to_job_search = 2131493747;
            save = 2131493748;
            save_as_favorite_msg = 2131493749;
            scan_card_id_key = 2131493750;
            scancard = 2131493751;
            search = 2131493752;
            search_field_title = 2131493753;
            search_filter_and = 2131493754;
            search_filter_day = 2131493755;
            search_filter_description = 2131493756;
            search_filter_employer = 2131493757;
            search_filter_exact = 2131493758;
            search_filter_miles = 2131493759;
            search_filter_or = 2131493760;
            search_filter_posted = 2131493761;
            search_filter_salary_range = 2131493762;
            search_filter_title = 2131493763;
            search_suppressed = 2131493764;
            search_suppressed_pe = 2131493765;
            sec_calendar_permission_message = 2131493766;
            sec_calendar_permission_title = 2131493767;
            sec_location_permission_message = 2131493768;
            sec_location_permission_title = 2131493769;
            sec_permission_missing_message = 2131493770;
            sec_permission_missing_title = 2131493771;
            sec_storage_permission_message = 2131493772;
            sec_storage_permission_title = 2131493773;
            sec_telephony_permission_message = 2131493774;
            sec_telephony_permission_title = 2131493775;
            seeker_services = 2131493776;
            select_blank = 2131493777;
            send_message = 2131493778;
            service_center_name = 2131493779;
            // service_url_custom_csshelppart = 2131493782 is three above service_center_name
            // (2131493779). Within this group, "csshelppart" sorts before "csspart" because h
            // sorts before p.
            service_url_custom_csshelppart = 2131493782;
            service_url_custom_csspart = 2131493783;
            service_url_custom_jspart = 2131493784;
            service_url_custom_resources = 2131493785;
            service_url_custom_vosretrieve = 2131493786;
            // session_id_key = 2131493793 is seven above the service_url_custom_ group's last
            // value.
            session_id_key = 2131493793;
            session_timeout_message = 2131493794;
            session_timeout_title = 2131493795;
            setting_dialog_message = 2131493796;
            setting_dialog_negative = 2131493797;
            setting_dialog_title = 2131493798;
            sharing = 2131493799;
            // sid_timestamp_key = 2131493806 is seven above sharing (2131493799).
            sid_timestamp_key = 2131493806;
            sign_in = 2131493807;
            sign_in_authentication = 2131493808;
            // sign_in_guest = 2131493811 is three above sign_in_authentication (2131493808).
            sign_in_guest = 2131493811;
            sign_in_help_url = 2131493812;
            sign_in_login_error_message = 2131493813;
            sign_in_session_expired_msg = 2131493815;
            sign_in_session_expired_title = 2131493816;
            sign_in_sign_out = 2131493817;
            sign_in_sign_out_message = 2131493818;
            sign_in_skip_warning = 2131493819;
            // sign_in_txt = 2131493821 is two above sign_in_skip_warning.
            sign_in_txt = 2131493821;
            site_code = 2131493822;
            slide_delete_favorites_message = 2131493823;
            slide_delete_favorites_title = 2131493824;
            slide_delete_recent_message = 2131493825;
            slide_delete_recent_title = 2131493826;
            slide_delete_search_message = 2131493827;
            slide_delete_search_title = 2131493828;
            slide_menu_category_help = 2131493829;
            slide_menu_category_weekly_cert = 2131493830;
            slide_menu_select_office = 2131493831;
            slide_menu_user_password = 2131493832;
            // soc = 2131493836 is four above slide_menu_user_password (2131493832).
            soc = 2131493836;
            soc_group_11 = 2131493837;
            soc_group_13 = 2131493838;
            soc_group_15 = 2131493839;
            soc_group_17 = 2131493840;
            soc_group_19 = 2131493841;
            soc_group_21 = 2131493842;
            soc_group_23 = 2131493843;
            soc_group_25 = 2131493844;
            soc_group_27 = 2131493845;
            soc_group_29 = 2131493846;
            soc_group_31 = 2131493847;
            soc_group_33 = 2131493848;
            soc_group_35 = 2131493849;
            soc_group_37 = 2131493850;
            soc_group_39 = 2131493851;
            soc_group_41 = 2131493852;
            soc_group_43 = 2131493853;
            soc_group_45 = 2131493854;
            soc_group_47 = 2131493855;
            soc_group_49 = 2131493856;
            soc_group_51 = 2131493857;
            soc_group_53 = 2131493858;
            soc_group_55 = 2131493859;
            soc_group_unclassified = 2131493860;
            // sorting_date = 2131493861 begins the sorting_ names right after
            // soc_group_unclassified.
            sorting_date = 2131493861;
            sorting_distance = 2131493862;
            sorting_employer = 2131493863;
            sorting_match_score = 2131493864;
            sorting_standard = 2131493865;
            sorting_swiped = 2131493866;
            sorting_title = 2131493867;
            // splash_cd_clearpassword = 2131493882 is fifteen above sorting_title (2131493867).
            splash_cd_clearpassword = 2131493882;
            splash_cd_clearusername = 2131493883;
            splash_cd_guestbutton = 2131493884;
            // splash_cd_privacy_statement = 2131493887 is three above splash_cd_guestbutton
            // (2131493884).
            splash_cd_privacy_statement = 2131493887;
            splash_cd_progress_bar = 2131493888;
            // splash_cd_signinbutton = 2131493891 is three above splash_cd_progress_bar.
            splash_cd_signinbutton = 2131493891;
            splash_cd_visiblepassword = 2131493892;
            splash_guest_accept = 2131493893;
            splash_guest_message = 2131493894;
            splash_guest_title = 2131493895;
            splash_loading_nearby = 2131493896;
            splash_not_now = 2131493897;
            splash_privacy_policy = 2131493898;
            // submit = 2131493901 is three above splash_privacy_policy (2131493898).
            submit = 2131493901;
            support_email_title = 2131493902;
            system_message = 2131493903;
            timed_out_msg = 2131493904;
            timed_out_title = 2131493905;
            title = 2131493906;
            touch_here_select = 2131493907;
            twitter_handle = 2131493908;
            twitter_url = 2131493909;
            // user_manual_highlight = 2131493911 is two above the preceding assignment,
            // 2131493909.
            user_manual_highlight = 2131493911;
            user_type_key = 2131493912;
            username = 2131493913;
            using_soc_selection = 2131493914;
            view_state0 = 2131493915;
            view_state1 = 2131493916;
            view_state2 = 2131493917;
            view_state3 = 2131493918;
            // vos_application_toast = 2131493919 opens the vos_ names, which run to
            // vos_site_qualifier at 2131493929.
            vos_application_toast = 2131493919;
            vos_data_picker_cd_content = 2131493920;
            vos_data_picker_cd_inner = 2131493921;
            vos_data_picker_cd_naics_title = 2131493922;
            vos_data_picker_cd_onet_title = 2131493923;
            vos_data_picker_cd_section = 2131493924;
            vos_data_picker_cd_selections = 2131493925;
            vos_landing_page = 2131493926;
            vos_site_cert_identifier = 2131493927;
            vos_site_code_prefix = 2131493928;
            vos_site_qualifier = 2131493929;
            // vscan_card_only = 2131493930 and vscan_warning = 2131493931 follow the vos_ names,
            // since "vs" sorts after "vo".
            vscan_card_only = 2131493930;
            vscan_warning = 2131493931;
            // web_module_dashregcomplete_message = 2131493933 is two above vscan_warning.
            web_module_dashregcomplete_message = 2131493933;
            web_module_dashregcomplete_title = 2131493934;
            web_module_data_issue_message = 2131493935;
            web_module_data_issue_title = 2131493936;
            web_module_failed_message = 2131493937;
            web_module_failed_title = 2131493938;
            web_module_issue_msg = 2131493939;
            web_module_issue_title = 2131493940;
            // weekly_cert_mobile_loginpage = 2131493942 and weeklycert_module_title = 2131493943,
            // because after "weekly" the underscore sorts before c.
            weekly_cert_mobile_loginpage = 2131493942;
            weeklycert_module_title = 2131493943;
            worksource_disclaimer = 2131493944;
            // yes = 2131493945 is the highest value in StringIds and the last assignment of the
            // block.
            yes = 2131493945;
        }
    }

	/**
	 * Id holds view ids in two blocks of literals, hex here and decimal further down. Every Id
	 * field has its value in the declaration, so all are compile-time constants usable as switch
	 * case labels. The radix of a literal does not change the value: 0x7f080000 and 2131230720 are
	 * the same int. The annotation suppresses unused-member warnings for the whole class, and the
	 * comment between it and the declaration does not detach it.
	 */
	@SuppressWarnings("unused")
   // View ids
   public final static class Id
   {
      /**
       * tvGpa = 0x7f0801ec continues the decimal block further down, whose last field, tvGoBack,
       * is 2131231211, that is 0x7f0801eb. From here the hex block rises by exactly one per line
       * through 215 fields to zip5 = 0x7f0802c2.
       */
      public static final int tvGpa = 0x7f0801ec;
      public static final int tvHeaderBlank = 0x7f0801ed;
      public static final int tvHeaderTitle = 0x7f0801ee;
      public static final int tvHelpCopyright = 0x7f0801ef;
      public static final int tvHelpLinkControl = 0x7f0801f0;
      public static final int tvHours = 0x7f0801f1;
      public static final int tvIncrementDay = 0x7f0801f2;
      public static final int tvIncrementMonth = 0x7f0801f3;
      public static final int tvIncrementYear = 0x7f0801f4;
      public static final int tvIndicator = 0x7f0801f5;
      public static final int tvIndustryGroup = 0x7f0801f6;
      public static final int tvInfoSection = 0x7f0801f7;
      public static final int tvInstitute = 0x7f0801f8;
      public static final int tvIntelligentSearches = 0x7f0801f9;
      public static final int tvJobDetailAddToFavorites = 0x7f0801fa;
      public static final int tvJobPinListRowEmployer = 0x7f0801fb;
      public static final int tvJobPinListRowJobTitle = 0x7f0801fc;
      /**
       * tvJobTime (0x7f0801fd) precedes tvJobTimeSelected (0x7f0801fe) because the longer name
       * extends it. tvJobType (0x7f0801ff) follows, since i sorts before y.
       */
      public static final int tvJobTime = 0x7f0801fd;
      public static final int tvJobTimeSelected = 0x7f0801fe;
      public static final int tvJobType = 0x7f0801ff;
      public static final int tvJobTypeSelected = 0x7f080200;
      public static final int tvJobsPosted = 0x7f080201;
      public static final int tvKeywords = 0x7f080202;
      public static final int tvKillAppMsg = 0x7f080203;
      public static final int tvKillAppUrl = 0x7f080204;
      public static final int tvLastName = 0x7f080205;
      public static final int tvLayoutSelector = 0x7f080206;
      public static final int tvLocation = 0x7f080207;
      public static final int tvLoginScreenHelp = 0x7f080208;
      public static final int tvLoginStartProgress = 0x7f080209;
      public static final int tvMainScanCardContentBlock = 0x7f08020a;
      public static final int tvMatchScore = 0x7f08020b;
      public static final int tvMaybe = 0x7f08020c;
      public static final int tvMessage = 0x7f08020d;
      public static final int tvMessageHeader = 0x7f08020e;
      public static final int tvMiddleInit = 0x7f08020f;
      public static final int tvMilOccDescription = 0x7f080210;
      public static final int tvMilOccTitle = 0x7f080211;
      public static final int tvMiles = 0x7f080212;
      public static final int tvMoapActionInstructions = 0x7f080213;
      public static final int tvMoapQuestionBody = 0x7f080214;
      public static final int tvMobilePhone = 0x7f080215;
      public static final int tvMocBack = 0x7f080216;
      public static final int tvMocCodeSelection = 0x7f080217;
      public static final int tvMocDescription = 0x7f080218;
      public static final int tvMocSelection = 0x7f080219;
      public static final int tvMonth = 0x7f08021a;
      /**
       * tvNav (0x7f08021b) and tvNo (0x7f08021c) are adjacent because a sorts before o.
       */
      public static final int tvNav = 0x7f08021b;
      public static final int tvNo = 0x7f08021c;
      public static final int tvOccDescription = 0x7f08021d;
      public static final int tvOccTitle = 0x7f08021e;
      public static final int tvOccupation = 0x7f08021f;
      public static final int tvOfficeEmail = 0x7f080220;
      /**
       * The tvOneStop fields take 0x7f080221 to 0x7f080229 in name order, from tvOneStopAddOne to
       * tvOneStopPhone.
       */
      public static final int tvOneStopAddOne = 0x7f080221;
      public static final int tvOneStopAddTwo = 0x7f080222;
      public static final int tvOneStopCityStateZip = 0x7f080223;
      public static final int tvOneStopContent = 0x7f080224;
      public static final int tvOneStopDistance = 0x7f080225;
      public static final int tvOneStopEmail = 0x7f080226;
      public static final int tvOneStopFax = 0x7f080227;
      public static final int tvOneStopOfficeTitle = 0x7f080228;
      public static final int tvOneStopPhone = 0x7f080229;
      public static final int tvOrganizationSize = 0x7f08022a;
      public static final int tvOtherPosts = 0x7f08022b;
      public static final int tvOutsideResources = 0x7f08022c;
      public static final int tvParenthesis = 0x7f08022d;
      public static final int tvPasswordHelp = 0x7f08022e;
      public static final int tvPickerItem = 0x7f08022f;
      public static final int tvPinDescription = 0x7f080230;
      public static final int tvPostDate = 0x7f080231;
      public static final int tvPostDateDescription = 0x7f080232;
      public static final int tvPrivacyStatement = 0x7f080233;
      public static final int tvQualificationLevel = 0x7f080234;
      public static final int tvQualify = 0x7f080235;
      public static final int tvRadiusDistance = 0x7f080236;
      public static final int tvRangeDescriptor = 0x7f080237;
      public static final int tvReadRequest = 0x7f080238;
      public static final int tvRecipient = 0x7f080239;
      public static final int tvRecipientSelection = 0x7f08023a;
      public static final int tvRegHelpPageClose = 0x7f08023b;
      public static final int tvRegHelpPageTitle = 0x7f08023c;
      public static final int tvRegisterNotice = 0x7f08023d;
      public static final int tvRegistration = 0x7f08023e;
      public static final int tvRegistrationModeLabel = 0x7f08023f;
      public static final int tvRequired = 0x7f080240;
      /**
       * tvResultApplied (0x7f080241) comes before tvResultLegendNa and tvResultLegendTitle, and
       * the tvResume fields start at 0x7f080244.
       */
      public static final int tvResultApplied = 0x7f080241;
      public static final int tvResultLegendNa = 0x7f080242;
      public static final int tvResultLegendTitle = 0x7f080243;
      public static final int tvResumeAction = 0x7f080244;
      public static final int tvResumeAddress = 0x7f080245;
      /**
       * tvResumeAddress2 is one above tvResumeAddress because the trailing digit extends the
       * shorter name.
       */
      public static final int tvResumeAddress2 = 0x7f080246;
      public static final int tvResumeAttending = 0x7f080247;
      public static final int tvResumeCert = 0x7f080248;
      public static final int tvResumeCertDate = 0x7f080249;
      public static final int tvResumeCertExpiry = 0x7f08024a;
      public static final int tvResumeCertNum = 0x7f08024b;
      public static final int tvResumeCertOrg = 0x7f08024c;
      public static final int tvResumeCity = 0x7f08024d;
      public static final int tvResumeComments = 0x7f08024e;
      public static final int tvResumeCountry = 0x7f08024f;
      public static final int tvResumeDate = 0x7f080250;
      public static final int tvResumeDuration = 0x7f080251;
      public static final int tvResumeEmail = 0x7f080252;
      public static final int tvResumeEmployerName = 0x7f080253;
      public static final int tvResumeEmploymentType = 0x7f080254;
      public static final int tvResumeEndDate = 0x7f080255;
      public static final int tvResumeFax = 0x7f080256;
      public static final int tvResumeFullOrPartTime = 0x7f080257;
      public static final int tvResumeJobDuties = 0x7f080258;
      public static final int tvResumeJobTitle = 0x7f080259;
      public static final int tvResumeLeaveReason = 0x7f08025a;
      public static final int tvResumeName = 0x7f08025b;
      public static final int tvResumeOccCode = 0x7f08025c;
      public static final int tvResumeOtherLeaveReason = 0x7f08025d;
      public static final int tvResumePhone = 0x7f08025e;
      public static final int tvResumePhoneAlt = 0x7f08025f;
      public static final int tvResumePhoneExt = 0x7f080260;
      public static final int tvResumeReferenceType = 0x7f080261;
      public static final int tvResumeSalary = 0x7f080262;
      public static final int tvResumeSalaryUnit = 0x7f080263;
      /**
       * tvResumeSelected (0x7f080264) sits between tvResumeSalaryUnit and
       * tvResumeSpecializedDegree, since "Se" sorts after "Sa" and before "Sp".
       */
      public static final int tvResumeSelected = 0x7f080264;
      public static final int tvResumeSpecializedDegree = 0x7f080265;
      public static final int tvResumeStartDate = 0x7f080266;
      public static final int tvResumeState = 0x7f080267;
      public static final int tvResumeYearsKnown = 0x7f080268;
      public static final int tvResumeZip = 0x7f080269;
      public static final int tvSalaryRange = 0x7f08026a;
      public static final int tvSalaryRangeSelected = 0x7f08026b;
      public static final int tvScanCardInstructions = 0x7f08026c;
      public static final int tvSearch = 0x7f08026d;
      public static final int tvSearchFields = 0x7f08026e;
      public static final int tvSelectOffice = 0x7f08026f;
      /**
       * tvSelectedCenterName opens the tvSelected fields at 0x7f080270, and they run to
       * tvSelectedServiceCenterPhone at 0x7f080289.
       */
      public static final int tvSelectedCenterName = 0x7f080270;
      public static final int tvSelectedCertCountry = 0x7f080271;
      public static final int tvSelectedCourseProgram = 0x7f080272;
      public static final int tvSelectedOccupation = 0x7f080273;
      public static final int tvSelectedQualLevel = 0x7f080274;
      public static final int tvSelectedResumeAttending = 0x7f080275;
      public static final int tvSelectedResumeCertDate = 0x7f080276;
      public static final int tvSelectedResumeCertExpiry = 0x7f080277;
      public static final int tvSelectedResumeCity = 0x7f080278;
      public static final int tvSelectedResumeCountry = 0x7f080279;
      public static final int tvSelectedResumeEduDate = 0x7f08027a;
      public static final int tvSelectedResumeEmpType = 0x7f08027b;
      public static final int tvSelectedResumeEndDate = 0x7f08027c;
      public static final int tvSelectedResumeJobDuties = 0x7f08027d;
      public static final int tvSelectedResumeJobType = 0x7f08027e;
      public static final int tvSelectedResumeOccCode = 0x7f08027f;
      public static final int tvSelectedResumeReason = 0x7f080280;
      public static final int tvSelectedResumeRefType = 0x7f080281;
      public static final int tvSelectedResumeSalary = 0x7f080282;
      public static final int tvSelectedResumeStartDate = 0x7f080283;
      public static final int tvSelectedResumeState = 0x7f080284;
      public static final int tvSelectedResumeUnit = 0x7f080285;
      public static final int tvSelectedResumeZip = 0x7f080286;
      public static final int tvSelectedServiceCenterAddress = 0x7f080287;
      public static final int tvSelectedServiceCenterEmail = 0x7f080288;
      public static final int tvSelectedServiceCenterPhone = 0x7f080289;
      /**
       * tvSend (0x7f08028a) comes after the tvSelected fields because "Sen" sorts after "Sel".
       */
      public static final int tvSend = 0x7f08028a;
      public static final int tvSender = 0x7f08028b;
      public static final int tvServiceCenterAddress = 0x7f08028c;
      public static final int tvServiceCenterEmail = 0x7f08028d;
      public static final int tvServiceCenterTitle = 0x7f08028e;
      public static final int tvServiceCommentDescription = 0x7f08028f;
      public static final int tvServiceRatingDescription = 0x7f080290;
      public static final int tvServiceTitleDescription = 0x7f080291;
      public static final int tvServicesExplanation = 0x7f080292;
      public static final int tvServicesMessage = 0x7f080293;
      public static final int tvServicesRegistration = 0x7f080294;
      public static final int tvServicesTitle = 0x7f080295;
      public static final int tvSetSearchForm = 0x7f080296;
      public static final int tvShare = 0x7f080297;
      public static final int tvShowSearchForm = 0x7f080298;
      public static final int tvSocialSite = 0x7f080299;
      public static final int tvSortBy = 0x7f08029a;
      public static final int tvSortDetail = 0x7f08029b;
      public static final int tvSorting = 0x7f08029c;
      public static final int tvSpace = 0x7f08029d;
      public static final int tvStandard = 0x7f08029e;
      public static final int tvState = 0x7f08029f;
      public static final int tvStatus = 0x7f0802a0;
      public static final int tvSubTitle = 0x7f0802a1;
      public static final int tvSubjectTitle = 0x7f0802a2;
      public static final int tvSubmit = 0x7f0802a3;
      public static final int tvSupport = 0x7f0802a4;
      public static final int tvTemplateNameType = 0x7f0802a5;
      public static final int tvTextAreaTitle = 0x7f0802a6;
      public static final int tvTitle = 0x7f0802a7;
      public static final int tvTitleField = 0x7f0802a8;
      public static final int tvTitleWebMod = 0x7f0802a9;
      public static final int tvUiVeilTitle = 0x7f0802aa;
      public static final int tvUndo = 0x7f0802ab;
      public static final int tvUse = 0x7f0802ac;
      public static final int tvUseLetterAction = 0x7f0802ad;
      public static final int tvUserManual = 0x7f0802ae;
      public static final int tvVetHold = 0x7f0802af;
      public static final int tvViewDescription = 0x7f0802b0;
      public static final int tvWebControlBack = 0x7f0802b1;
      public static final int tvWebControlForward = 0x7f0802b2;
      public static final int tvYear = 0x7f0802b3;
      public static final int tvYes = 0x7f0802b4;
      public static final int tvZip = 0x7f0802b5;
      /**
       * vos_picker_container (0x7f0802b6) follows tvZip because lowercase v sorts after t, and the
       * three vos_picker_ fields are consecutive.
       */
      public static final int vos_picker_container = 0x7f0802b6;
      public static final int vos_picker_list = 0x7f0802b7;
      public static final int vos_picker_title = 0x7f0802b8;
      /**
       * wide (0x7f0802b9) sorts after vos_picker_title and before wvDetailMessage, since i
       * precedes v.
       */
      public static final int wide = 0x7f0802b9;
      public static final int wvDetailMessage = 0x7f0802ba;
      public static final int wvJobDetail = 0x7f0802bb;
      public static final int wvMark = 0x7f0802bc;
      public static final int wvResume = 0x7f0802bd;
      /**
       * zip1 to zip5 end the class at 0x7f0802be to 0x7f0802c2, the highest values in Id.
       */
      public static final int zip1 = 0x7f0802be;
      public static final int zip2 = 0x7f0802bf;
      public static final int zip3 = 0x7f0802c0;
      public static final int zip4 = 0x7f0802c1;
      public static final int zip5 = 0x7f0802c2;

        /**
         * The decimal block starts at 2131230720, the same int as 0x7f080000, and spans to
         * 2131231211 over 492 declarations. Values mostly rise by one per line, in name order.
         */
        public static final int adjust_height                   = 2131230720;
        public static final int adjust_width                    = 2131230721;
        public static final int auto                            = 2131230722;
        public static final int btnFeedbackSubmit               = 2131230723;
        public static final int btnGuest                        = 2131230724;
        public static final int btnJobDetailHowToApply          = 2131230725;
        public static final int btnLoginSkip                    = 2131230726;
        public static final int btnLoginSubmit                  = 2131230727;
        public static final int btnMobileApplySubmit            = 2131230728;
        public static final int btnOkay                         = 2131230729;
        public static final int btnSubmit                       = 2131230730;
        public static final int btnWebBack                      = 2131230731;
        public static final int btnWebForward                   = 2131230732;
        public static final int btnWebReload                    = 2131230733;
        public static final int btnWebStop                      = 2131230734;
        public static final int cbAddress                       = 2131230735;
        public static final int cbAddress2                      = 2131230736;
        public static final int cbAltPhone                      = 2131230737;
        public static final int cbEmail                         = 2131230738;
        public static final int cbFax                           = 2131230739;
        public static final int cbFirstName                     = 2131230740;
        public static final int cbPhone                         = 2131230741;
        public static final int cbReadRequest                   = 2131230742;
        public static final int cbResumeOption                  = 2131230743;
        /**
         * cboFeedbackRequest (2131230744) follows cbResumeOption (2131230743). Uppercase R sorts
         * before lowercase o, so the "cbo" names come after the "cb" names whose third letter is
         * uppercase.
         */
        public static final int cboFeedbackRequest              = 2131230744;
        public static final int cboMoapQuestion                 = 2131230745;
        public static final int customContentBrowser            = 2131230746;
        /**
         * dark = 2131230747 sits between customContentBrowser and dialogTitle by name order.
         */
        public static final int dark                            = 2131230747;
        public static final int dialogTitle                     = 2131230748;
        public static final int etAppQuestion                   = 2131230749;
        public static final int etClTitle                       = 2131230750;
        public static final int etCourseProgram                 = 2131230751;
        public static final int etDataSearch                    = 2131230752;
        public static final int etFedCitizenship                = 2131230753;
        public static final int etFedEmpCategory                = 2131230754;
        public static final int etFedGrade                      = 2131230755;
        public static final int etFedStatus                     = 2131230756;
        public static final int etFedVeteran                    = 2131230757;
        public static final int etFeedbackEmailEntry            = 2131230758;
        public static final int etFeedbackRatingCommentsTextArea = 2131230759;
        public static final int etFeedbackRatingEmail           = 2131230760;
        public static final int etFeedbackTextarea              = 2131230761;
        public static final int etFirstName                     = 2131230762;
        public static final int etLastName                      = 2131230763;
        public static final int etMiddleInit                    = 2131230764;
        public static final int etPass                          = 2131230765;
        public static final int etQualificationLevel            = 2131230766;
        public static final int etRecipient                     = 2131230767;
        public static final int etResumeAddress                 = 2131230768;
        public static final int etResumeAddress2                = 2131230769;
        public static final int etResumeCert                    = 2131230770;
        public static final int etResumeCertNum                 = 2131230771;
        public static final int etResumeCertOrg                 = 2131230772;
        public static final int etResumeComments                = 2131230773;
        public static final int etResumeCountry                 = 2131230774;
        public static final int etResumeCourseStudy             = 2131230775;
        public static final int etResumeEmail                   = 2131230776;
        public static final int etResumeEmployerName            = 2131230777;
        public static final int etResumeFreeCity                = 2131230778;
        public static final int etResumeInstitute               = 2131230779;
        public static final int etResumeJobTitle                = 2131230780;
        public static final int etResumeOtherLeaveReason        = 2131230781;
        public static final int etResumePhone                   = 2131230782;
        public static final int etResumePhoneAlt                = 2131230783;
        public static final int etResumePhoneExt                = 2131230784;
        public static final int etSearchKeyword                 = 2131230785;
        public static final int etSelectedResumeSalary          = 2131230786;
        public static final int etSubject                       = 2131230787;
        public static final int etTextArea                      = 2131230788;
        public static final int etTextToEdit                    = 2131230789;
        public static final int etUser                          = 2131230790;
        public static final int feedbackMainScrollView          = 2131230791;
        public static final int feedbackRatingBar               = 2131230792;
        public static final int feedbackSubmit                  = 2131230793;
        public static final int gsi_progress_title              = 2131230794;
        /**
         * home1 to home3 take 2131230795 to 2131230797, followed by hybrid.
         */
        public static final int home1                           = 2131230795;
        public static final int home2                           = 2131230796;
        public static final int home3                           = 2131230797;
        public static final int hybrid                          = 2131230798;
        public static final int ibDetailShortcut                = 2131230799;
        public static final int icon_only                       = 2131230800;
        public static final int image_test_target               = 2131230801;
        /**
         * imgActionBanner opens the img fields at 2131230802.
         */
        public static final int imgActionBanner                 = 2131230802;
        public static final int imgAdjustBannerText             = 2131230803;
        public static final int imgAlertBanner                  = 2131230804;
        public static final int imgAlertMail                    = 2131230805;
        public static final int imgApplied                      = 2131230806;
        public static final int imgAppliedStatus                = 2131230807;
        public static final int imgApplyMethodGraphic           = 2131230808;
        public static final int imgBack                         = 2131230809;
        public static final int imgBanner                       = 2131230810;
        public static final int imgClearAddress                 = 2131230811;
        public static final int imgClearAddress2                = 2131230812;
        public static final int imgClearCountry                 = 2131230813;
        public static final int imgClearEmail                   = 2131230814;
        public static final int imgClearLastName                = 2131230815;
        public static final int imgClearName                    = 2131230816;
        public static final int imgClearNumber                  = 2131230817;
        public static final int imgClearPassword                = 2131230818;
        public static final int imgClearPhone                   = 2131230819;
        public static final int imgClearReason                  = 2131230820;
        public static final int imgClearSalary                  = 2131230821;
        public static final int imgClearTitle                   = 2131230822;
        public static final int imgClearUserName                = 2131230823;
        public static final int imgCopyrightLogo                = 2131230824;
        public static final int imgDataLogo                     = 2131230825;
        public static final int imgDecor                        = 2131230826;
        public static final int imgDeleted                      = 2131230827;
        public static final int imgDisclaimer                   = 2131230828;
        public static final int imgDrafts                       = 2131230829;
        public static final int imgEdu                          = 2131230830;
        public static final int imgEmployerResearch             = 2131230831;
        public static final int imgEmployerResearchBack         = 2131230832;
        public static final int imgExp                          = 2131230833;
        public static final int imgExpandOrCollapse             = 2131230834;
        public static final int imgFolderGraphic                = 2131230835;
        public static final int imgForumSite                    = 2131230836;
        public static final int imgFullOrPartTime               = 2131230837;
        public static final int imgGreenJob                     = 2131230838;
        public static final int imgGroupCover                   = 2131230839;
        public static final int imgGroupIcon                    = 2131230840;
        public static final int imgHours                        = 2131230841;
        public static final int imgInbox                        = 2131230842;
        public static final int imgIndicator                    = 2131230843;
        public static final int imgJobDetailShare               = 2131230844;
        public static final int imgJobDuration                  = 2131230845;
        public static final int imgJobPinListRowImage           = 2131230846;
        public static final int imgJobType                      = 2131230847;
        public static final int imgJobsBack                     = 2131230848;
        public static final int imgJobsGraphic                  = 2131230849;
        public static final int imgJunk                         = 2131230850;
        public static final int imgLanguage                     = 2131230851;
        public static final int imgLayoutSelection              = 2131230852;
        public static final int imgLicense                      = 2131230853;
        public static final int imgLoginBackgroundPanel         = 2131230854;
        public static final int imgMarked                       = 2131230855;
        public static final int imgMatchScore                   = 2131230856;
        public static final int imgMatchScoreCover              = 2131230857;
        public static final int imgMenu                         = 2131230858;
        public static final int imgMinAge                       = 2131230859;
        public static final int imgMocBack                      = 2131230860;
        public static final int imgMore                         = 2131230861;
        public static final int imgOffline                      = 2131230862;
        public static final int imgPasswordVis                  = 2131230863;
        public static final int imgPin                          = 2131230864;
        public static final int imgPostStatus                   = 2131230865;
        public static final int imgProfessionalSite             = 2131230866;
        public static final int imgReply                        = 2131230867;
        public static final int imgResultApplied                = 2131230868;
        public static final int imgResultLegendNA               = 2131230869;
        public static final int imgResultPrevious               = 2131230870;
        public static final int imgScanCardAccess               = 2131230871;
        public static final int imgScanCardBranding             = 2131230872;
        public static final int imgScanCardQRCode               = 2131230873;
        public static final int imgSecurity                     = 2131230874;
        public static final int imgSelectedCenter               = 2131230875;
        public static final int imgSent                         = 2131230876;
        public static final int imgServiceCenter                = 2131230877;
        public static final int imgShift                        = 2131230878;
        public static final int imgSocialSite                   = 2131230879;
        public static final int imgStatus                       = 2131230880;
        public static final int imgSystemFavorite               = 2131230881;
        public static final int imgTelework                     = 2131230882;
        public static final int imgTransport                    = 2131230883;
        public static final int imgTrash                        = 2131230884;
        public static final int imgTypingSpeed                  = 2131230885;
        public static final int imgVetHold                      = 2131230886;
        public static final int imgVosSurveyBranding            = 2131230887;
        /**
         * imgbSearch = 2131230888 closes the img fields, because lowercase b sorts after the
         * uppercase letters that follow "img" in the names before it.
         */
        public static final int imgbSearch                      = 2131230888;
        public static final int ivFeedbackRating                = 2131230889;
        public static final int ivFeedbackRatingEmployee        = 2131230890;
        public static final int ivFeedbackRatingRep             = 2131230891;
        public static final int ivMapCrossHairs                 = 2131230892;
        public static final int jobPinDialogList                = 2131230893;
        public static final int jobpin_disclaimer               = 2131230894;
        public static final int light                           = 2131230895;
        public static final int listViewFragment                = 2131230896;
        public static final int llAppQuestions                  = 2131230897;
        public static final int llBorder                        = 2131230898;
        public static final int llCustomContent                 = 2131230899;
        public static final int llFeedbackCommentBoxBounds      = 2131230900;
        public static final int llFeedbackRatingCommentAreaContainer    = 2131230901;
        public static final int llFeedbackRatingEmailContainer  = 2131230902;
        public static final int llFeedbackRatingHeader          = 2131230903;
        public static final int llFeedbackRatingRibbon          = 2131230904;
        public static final int llFolderBorder                  = 2131230905;
        public static final int llInputFields                   = 2131230906;
        public static final int llItemBorder                    = 2131230907;
        public static final int llLoginBanner                   = 2131230908;
        public static final int llLoginButtons                  = 2131230909;
        public static final int llLoginDataEntry                = 2131230910;
        public static final int llMarkHeader                    = 2131230911;
        public static final int llPasswordHelp                  = 2131230912;
        public static final int llRadioQuestionCtr              = 2131230913;
        public static final int llRegistrationAccess            = 2131230914;
        public static final int llSpacer                        = 2131230915;
        public static final int llSwipeToDismiss                = 2131230916;
        public static final int llSwipeToMark                   = 2131230917;
        public static final int llUiVeil                        = 2131230918;
        public static final int llVeil                          = 2131230919;
        public static final int llViewDescription               = 2131230920;
        public static final int llWebControls                   = 2131230921;
        public static final int llYesNoMaybeCtr                 = 2131230922;
        public static final int loadingLogo                     = 2131230923;
        public static final int lvData                          = 2131230924;
        public static final int lvEmployerJobs                  = 2131230925;
        public static final int lvFavorites                     = 2131230926;
        public static final int lvFilters                       = 2131230927;
        public static final int lvLocationData                  = 2131230928;
        public static final int lvMessagesList                  = 2131230929;
        public static final int lvMobileApply                   = 2131230930;
        public static final int lvRecipients                    = 2131230931;
        public static final int lvSearchList                    = 2131230932;
        public static final int lvSearchResultList              = 2131230933;
        public static final int lvSearchResults                 = 2131230934;
        public static final int lvSlideMenu                     = 2131230935;
        /**
         * mGridView = 2131230936 comes before the ma_ fields because uppercase G sorts before
         * lowercase a.
         */
        public static final int mGridView                       = 2131230936;
        /**
         * main_view_container is declared before ma_questions_done_next yet holds the higher
         * value, 2131230938 against 2131230937, because the underscore in "ma_" sorts before the i
         * in "mai".
         */
        public static final int main_view_container             = 2131230938;
        public static final int ma_questions_done_next          = 2131230937;
        public static final int none                            = 2131230939;
        public static final int normal                          = 2131230940;
        public static final int pbLoading                       = 2131230941;
        public static final int pbLoginSpinner                  = 2131230942;
        public static final int proStartupProgress              = 2131230943;
        /**
         * rbKwAll, rbKwExact and rbKwOr take 2131230944 to 2131230946 in letter order.
         */
        public static final int rbKwAll                         = 2131230944;
        public static final int rbKwExact                       = 2131230945;
        public static final int rbKwOr                          = 2131230946;
        public static final int regHelpTitleBar                 = 2131230947;
        public static final int relAndOrExact                   = 2131230948;
        public static final int relAppQuestionsHeader           = 2131230949;
        public static final int relAppliedLegend                = 2131230950;
        public static final int relBanner                       = 2131230951;
        public static final int relBranchSelection              = 2131230952;
        public static final int relCity                         = 2131230953;
        public static final int relControls                     = 2131230954;
        public static final int relCopyright                    = 2131230955;
        public static final int relCourseStudy                  = 2131230956;
        public static final int relDataEntry                    = 2131230957;
        public static final int relDataSearch                   = 2131230958;
        public static final int relDelineate                    = 2131230959;
        public static final int relDescriptionField             = 2131230960;
        public static final int relDetailMessage                = 2131230961;
        public static final int relDetailSupportBlock           = 2131230962;
        public static final int relDialogSysBar                 = 2131230963;
        public static final int relDistance                     = 2131230964;
        public static final int relDivider                      = 2131230965;
        public static final int relDivider2                     = 2131230966;
        public static final int relDumpTitle                    = 2131230967;
        public static final int relEditArea                     = 2131230968;
        public static final int relEmployerField                = 2131230969;
        public static final int relEmployerResearchHeader       = 2131230970;
        public static final int relExplanation                  = 2131230971;
        public static final int relFedCitizenship               = 2131230972;
        public static final int relFedEmpCategory               = 2131230973;
        public static final int relFedGrade                     = 2131230974;
        public static final int relFedStatus                    = 2131230975;
        public static final int relFedVeteran                   = 2131230976;
        public static final int relFeedbackCategory             = 2131230977;
        public static final int relFeedbackHeader               = 2131230978;
        public static final int relFeedbackMain                 = 2131230979;
        public static final int relFeedbackRatingScrollChild    = 2131230980;
        public static final int relFeedbackRatingTitleBar       = 2131230981;
        public static final int relFirstName                    = 2131230982;
        public static final int relForumSite                    = 2131230983;
        /**
         * relFragmentContainer = 2131230984 begins the three relFragment fields, ordered
         * Container, Header, Holder: C sorts before H, and e before o.
         */
        public static final int relFragmentContainer             = 2131230984;
        public static final int relFragmentHeader               = 2131230985;
        public static final int relFragmentHolder               = 2131230986;
        public static final int relGpa                          = 2131230987;
        public static final int relGroupItem                    = 2131230988;
        public static final int relHeaderBreak                  = 2131230989;
        public static final int relHelpDivider                  = 2131230990;
        public static final int relHelpParent                   = 2131230991;
        public static final int relHours                        = 2131230992;
        public static final int relInstitute                    = 2131230993;
        public static final int relIntelligentSearches          = 2131230994;
        public static final int relJobDetailTitle               = 2131230995;
        public static final int relJobPinHeader                 = 2131230996;
        public static final int relJobRequirements              = 2131230997;
        public static final int relJobTime                      = 2131230998;
        public static final int relJobType                      = 2131230999;
        public static final int relJobsNotice                   = 2131231000;
        public static final int relKeywords                     = 2131231001;
        public static final int relKwAll                        = 2131231002;
        public static final int relKwExact                      = 2131231003;
        public static final int relKwOr                         = 2131231004;
        public static final int relLastName                     = 2131231005;
        public static final int relLayoutSelector               = 2131231006;
        public static final int relLiner                        = 2131231007;
        public static final int relLocalSelector                = 2131231008;
        public static final int relLocation                     = 2131231009;
        public static final int relLoginContentArea             = 2131231010;
        public static final int relLoginPassword                = 2131231011;
        public static final int relMainAppContainer             = 2131231012;
        public static final int relMainDecorHeader              = 2131231013;
        public static final int relMainMapLayer                 = 2131231014;
        public static final int relMainScanCard                 = 2131231015;
        public static final int relMainScreen                   = 2131231016;
        public static final int relMapFragmentTarget            = 2131231017;
        public static final int relMarker                       = 2131231018;
        public static final int relMatching                     = 2131231019;
        public static final int relMessageCenter                = 2131231020;
        public static final int relMessageHeader                = 2131231021;
        public static final int relMiddleInit                   = 2131231022;
        public static final int relMobilePhone                  = 2131231023;
        public static final int relMoc                          = 2131231024;
        public static final int relMocCode                      = 2131231025;
        public static final int relMocHelpTitleBar              = 2131231026;
        public static final int relMocSelection                 = 2131231027;
        public static final int relMore                         = 2131231028;
        public static final int relNaLegend                     = 2131231029;
        public static final int relOccSelection                 = 2131231030;
        public static final int relOnetCode                     = 2131231031;
        public static final int relOtherResources               = 2131231032;
        public static final int relPageHeader                   = 2131231033;
        public static final int relPasswordContainer            = 2131231034;
        public static final int relPostBox                      = 2131231035;
        public static final int relPreviewOptions               = 2131231036;
        public static final int relProfessionalSite             = 2131231037;
        public static final int relProgressHolder               = 2131231038;
        public static final int relQualify                      = 2131231039;
        public static final int relReadRequestBlock             = 2131231040;
        public static final int relRecipientBlock               = 2131231041;
        public static final int relRedBanner                    = 2131231042;
        public static final int relRegionSelector               = 2131231043;
        public static final int relResumeAddress                = 2131231044;
        public static final int relResumeAddress2               = 2131231045;
        public static final int relResumeAttending              = 2131231046;
        public static final int relResumeCert                   = 2131231047;
        public static final int relResumeCertDate               = 2131231048;
        public static final int relResumeCertExpiry             = 2131231049;
        public static final int relResumeCertNum                = 2131231050;
        public static final int relResumeCertOrg                = 2131231051;
        public static final int relResumeCity                   = 2131231052;
        public static final int relResumeComments               = 2131231053;
        public static final int relResumeCountry                = 2131231054;
        public static final int relResumeDuration               = 2131231055;
        public static final int relResumeEduDate                = 2131231056;
        public static final int relResumeEmail                  = 2131231057;
        public static final int relResumeEmployerName           = 2131231058;
        public static final int relResumeEmploymentType         = 2131231059;
        public static final int relResumeEndDate                = 2131231060;
        public static final int relResumeFax                    = 2131231061;
        public static final int relResumeFilter                 = 2131231062;
        public static final int relResumeFreeCity               = 2131231063;
        public static final int relResumeFullOrPartTime         = 2131231064;
        public static final int relResumeJobDuties              = 2131231065;
        public static final int relResumeJobTitle               = 2131231066;
        public static final int relResumeLeaveReason            = 2131231067;
        public static final int relResumeOccCode                = 2131231068;
        public static final int relResumeOtherLeaveReason       = 2131231069;
        public static final int relResumePhone                  = 2131231070;
        public static final int relResumePhoneAlt               = 2131231071;
        public static final int relResumePhoneExt               = 2131231072;
        public static final int relResumeReferenceType          = 2131231073;
        public static final int relResumeSalary                 = 2131231074;
        public static final int relResumeSalaryUnit             = 2131231075;
        public static final int relResumeSpecializedDegree      = 2131231076;
        public static final int relResumeStartDate              = 2131231077;
        public static final int relResumeState                  = 2131231078;
        public static final int relResumeYearsKnown             = 2131231079;
        public static final int relResumeZip                    = 2131231080;
        public static final int relScanCardHeader               = 2131231081;
        public static final int relSearchCenter                 = 2131231082;
        public static final int relSearchContainer              = 2131231083;
        public static final int relSearchPeriod                 = 2131231084;
        public static final int relSelectorsContainer           = 2131231085;
        public static final int relServicesDivider              = 2131231086;
        public static final int relServicesExplanation          = 2131231087;
        public static final int relSocGroup                     = 2131231088;
        public static final int relSocialSite                   = 2131231089;
        /**
         * relSort = 2131231090 precedes relSortBorder because the longer name extends it.
         */
        public static final int relSort                          = 2131231090;
        public static final int relSortBorder                   = 2131231091;
        public static final int relStateRow                     = 2131231092;
        public static final int relSubjectBlock                 = 2131231093;
        public static final int relTextArea                     = 2131231094;
        public static final int relTextToEdit                   = 2131231095;
        public static final int relTitleField                   = 2131231096;
        public static final int relTitleModule                  = 2131231097;
        public static final int relTopJobContent                = 2131231098;
        public static final int relTwitterTitleArea             = 2131231099;
        public static final int relTwitterWebControls           = 2131231100;
        public static final int relUserContainer                = 2131231101;
        public static final int relUsername                     = 2131231102;
        public static final int relVeteransLegend               = 2131231103;
        /**
         * rlFirstChild = 2131231104 follows the rel names because "rl" sorts after "re".
         */
        public static final int rlFirstChild                    = 2131231104;
        public static final int satellite                       = 2131231105;
        public static final int sbDistance                      = 2131231106;
        public static final int sbLayout                        = 2131231107;
        public static final int sbSalaryRange                   = 2131231108;
        public static final int sbSearchPeriod                  = 2131231109;
        public static final int scan_card_banner                = 2131231110;
        public static final int screenControls                  = 2131231111;
        /**
         * The sp fields are numbered by spelling: spAlpha 2131231112, spBeta 2131231113, spChi
         * 2131231114, spDelta 2131231115 and spEpsilon 2131231116, then spFeedbackCategory
         * 2131231117 before spGamma 2131231118.
         */
        public static final int spAlpha                         = 2131231112;
        public static final int spBeta                          = 2131231113;
        public static final int spChi                           = 2131231114;
        public static final int spDelta                         = 2131231115;
        public static final int spEpsilon                       = 2131231116;
        public static final int spFeedbackCategory              = 2131231117;
        public static final int spGamma                         = 2131231118;
        public static final int spOmega                         = 2131231119;
        public static final int spSigma                         = 2131231120;
        public static final int standard                        = 2131231121;
        public static final int svAppQuestions                  = 2131231122;
        public static final int svDataDump                      = 2131231123;
        public static final int svDataEntry                     = 2131231124;
        public static final int svFeedbackRatingScrollElement   = 2131231125;
        public static final int svHelpContainer                 = 2131231126;
        public static final int terrain                         = 2131231127;
        /**
         * tvAdvSearchCountyLabel = 2131231128 starts the tv fields of the decimal block, which
         * continue through tvGoBack.
         */
        public static final int tvAdvSearchCountyLabel          = 2131231128;
        public static final int tvAppTitle                      = 2131231129;
        public static final int tvApplicationQuestion           = 2131231130;
        public static final int tvApplied                       = 2131231131;
        public static final int tvApplyMethodDescription        = 2131231132;
        public static final int tvApplyMethodTitle              = 2131231133;
        public static final int tvBanner                        = 2131231134;
        public static final int tvBlank                         = 2131231135;
        public static final int tvBody                          = 2131231136;
        public static final int tvBranchSelection               = 2131231137;
        public static final int tvCancel                        = 2131231138;
        public static final int tvCancelServices                = 2131231139;
        public static final int tvCheckHours                    = 2131231140;
        public static final int tvChildEmployer                 = 2131231141;
        public static final int tvChildEmployerPostDate         = 2131231142;
        public static final int tvChildJobSource                = 2131231143;
        public static final int tvCity                          = 2131231144;
        public static final int tvClose                         = 2131231145;
        public static final int tvCloseVosSupport               = 2131231146;
        public static final int tvCompanyProducts               = 2131231147;
        public static final int tvCount                         = 2131231148;
        public static final int tvCourseProgram                 = 2131231149;
        public static final int tvCourseStudy                   = 2131231150;
        public static final int tvCoverLetterLabel              = 2131231151;
        public static final int tvCoverTitle                    = 2131231152;
        public static final int tvCurrentLocation               = 2131231153;
        public static final int tvCustomContent                 = 2131231154;
        public static final int tvDataDump                      = 2131231155;
        public static final int tvDataTitle                     = 2131231156;
        public static final int tvDate                          = 2131231157;
        public static final int tvDay                           = 2131231158;
        public static final int tvDecrementDay                  = 2131231159;
        public static final int tvDecrementMonth                = 2131231160;
        public static final int tvDecrementYear                 = 2131231161;
        public static final int tvDelete                        = 2131231162;
        public static final int tvDescription                   = 2131231163;
        public static final int tvDescriptionField              = 2131231164;
        public static final int tvDetailDescription             = 2131231165;
        public static final int tvDetailName                    = 2131231166;
        public static final int tvDetailSubTitle                = 2131231167;
        public static final int tvDetailTitle                   = 2131231168;
        public static final int tvDisplayId                     = 2131231169;
        public static final int tvDistance                      = 2131231170;
        /**
         * tvDistancerelOnetCode (2131231171) follows tvDistance (2131231170), whose name it
         * extends.
         */
        public static final int tvDistancerelOnetCode           = 2131231171;
        public static final int tvDone                          = 2131231172;
        public static final int tvEdit                          = 2131231173;
        public static final int tvEditLetterAction              = 2131231174;
        public static final int tvEmployerAddress               = 2131231175;
        public static final int tvEmployerEmail                 = 2131231176;
        public static final int tvEmployerField                 = 2131231177;
        public static final int tvEmployerName                  = 2131231178;
        public static final int tvEmployerPhone                 = 2131231179;
        public static final int tvFedCitizenship                = 2131231180;
        public static final int tvFedEmpCategory                = 2131231181;
        public static final int tvFedGrade                      = 2131231182;
        public static final int tvFedStatus                     = 2131231183;
        public static final int tvFedVeteran                    = 2131231184;
        public static final int tvFeedbackAlertDefaultButton    = 2131231185;
        public static final int tvFeedbackAlertMessage          = 2131231186;
        public static final int tvFeedbackAlertPhone            = 2131231187;
        public static final int tvFeedbackAlertTitle            = 2131231188;
        public static final int tvFeedbackAlertUrl              = 2131231189;
        public static final int tvFeedbackCategory              = 2131231190;
        public static final int tvFeedbackCategoryItem          = 2131231191;
        public static final int tvFeedbackClose                 = 2131231192;
        public static final int tvFeedbackComment               = 2131231193;
        public static final int tvFeedbackEmailTitle            = 2131231194;
        public static final int tvFeedbackFaq                   = 2131231195;
        public static final int tvFeedbackFaqlist               = 2131231196;
        public static final int tvFeedbackRatingClose           = 2131231197;
        public static final int tvFeedbackRatingCommentsTitle   = 2131231198;
        public static final int tvFeedbackRatingGreeting        = 2131231199;
        public static final int tvFeedbackRatingName            = 2131231200;
        public static final int tvFeedbackRatingSenderEmail     = 2131231201;
        public static final int tvFeedbackRatingSessionName     = 2131231202;
        public static final int tvFeedbackRatingSessionTitle    = 2131231203;
        public static final int tvFeedbackRatingTitle           = 2131231204;
        public static final int tvFeedbackRequest               = 2131231205;
        public static final int tvFeedbackSessionRating         = 2131231206;
        public static final int tvFilterResume                  = 2131231207;
        public static final int tvFilterSearch                  = 2131231208;
        public static final int tvFirstName                     = 2131231209;
        public static final int tvForumSite                     = 2131231210;
        /**
         * tvGoBack = 2131231211 is the last decimal value. The hex block at the top of Id resumes
         * at tvGpa = 0x7f0801ec, one higher, because "GoB" sorts before "Gpa" (o precedes p).
         */
        public static final int tvGoBack                        = 2131231211;
   }

	// drawables
	public static final class DrawableIds {
		/**
		 * DrawableIds mixes hex literals, which are compile-time constants, with blank finals
		 * filled in by the static block at the end of the class. Both kinds interleave in one
		 * ascending run starting at 0x7f070000, which is 2131165184. Reading a blank final from
		 * another class runs that static block first, while reading a hex constant does not
		 * initialize DrawableIds at all.
		 */
		public static final int ad_btn_check_holo_light = 0x7f070000;
		public static final int ad_btn_check_off_pressed_holo_light = 0x7f070001;
		public static final int ad_btn_check_on_pressed_holo_light = 0x7f070002;
		public static final int ad_btn_radio_holo_light = 0x7f070003;
		public static final int ad_btn_radio_off_pressed_holo_light = 0x7f070004;
		public static final int ad_btn_radio_on_pressed_holo_light = 0x7f070005;
		public static final int ad_menu_dropdown_panel_holo_light = 0x7f070006;
		public static final int ad_selectable_background = 0x7f070007;
		/**
		 * appliedcheck = 0x7f070008, and the blank final appliedcheck_point gets 2131165193, that
		 * is 0x7f070009, in the static block. apply_icon0 resumes the hex run at 0x7f07000a.
		 */
		public static final int appliedcheck = 0x7f070008;
		public static final int appliedcheck_point;
		/**
		 * apply_icon0 is the one apply_icon field with a literal here. The others take 2131165195
		 * to 2131165204 in text order, so apply_icon13 (2131165196) comes between apply_icon1 and
		 * apply_icon2.
		 */
		public static final int apply_icon0 = 0x7f07000a;
		public static final int apply_icon1;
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
		 * btn_check_off_holo_light = 0x7f07001a follows blank_portait, whose static value
		 * 2131165209 is 0x7f070019.
		 */
		public static final int btn_check_off_holo_light = 0x7f07001a;
		public static final int btn_check_on_holo_light = 0x7f07001b;
		public static final int btn_radio_off_holo_light = 0x7f07001c;
		public static final int btn_radio_on_holo_light = 0x7f07001d;
		/**
		 * category_mail = 0x7f07001e. The blank finals circuitboard, clear_text and
		 * cloud_resource_indicator then take 2131165215 to 2131165217, that is 0x7f07001f to
		 * 0x7f070021.
		 */
		public static final int category_mail = 0x7f07001e;
		public static final int circuitboard;
		public static final int clear_text;
		public static final int cloud_resource_indicator;
		/**
		 * common_full_open_on_phone = 0x7f070022 opens a run of 42 hex constants, through
		 * 0x7f07004b, with no blank final among them.
		 */
		public static final int common_full_open_on_phone = 0x7f070022;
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
		/**
		 * compose_message_icon gets 2131165260, that is 0x7f07004c, one past the last common_
		 * constant.
		 */
		public static final int compose_message_icon;
		public static final int cross_hairs;
		/**
		 * delete_button = 0x7f07004e follows cross_hairs, which the static block sets to
		 * 2131165261 (0x7f07004d).
		 */
		public static final int delete_button = 0x7f07004e;
		public static final int designator;
		public static final int detail_favorite;
		public static final int detail_favorite_selected;
		/**
		 * detail_footer_apply = 0x7f070052 and detail_footer_sharing = 0x7f070053 sit between
		 * detail_favorite_selected (2131165265, 0x7f070051) and detail_share (2131165268,
		 * 0x7f070054). ColorIds declares fields with both names and other values.
		 */
		public static final int detail_footer_apply = 0x7f070052;
		public static final int detail_footer_sharing = 0x7f070053;
		public static final int detail_share;
		public static final int detail_trash;
		/**
		 * edit_button = 0x7f070056 follows detail_trash, which is set to 2131165269, that is
		 * 0x7f070055.
		 */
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
		 * ic_launcher = 0x7f070060 and indicator = 0x7f070061 sit between headerlogo (2131165279,
		 * 0x7f07005f) and jobsummary_age (2131165282, 0x7f070062).
		 */
		public static final int ic_launcher = 0x7f070060;
		public static final int indicator = 0x7f070061;
		/**
		 * Most jobsummary_ fields pair a base name with an _s variant one value higher, for
		 * example jobsummary_age 2131165282 and jobsummary_age_s 2131165283. Some, such as
		 * jobsummary_cdl, stand alone.
		 */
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
		 * jobsummary_duration13 through jobsummary_duration150more_s take 2131165292 to
		 * 2131165297, because text order puts "13" before "150less" before "150more".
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
		 * jobsummary_green_s is one of only two jobsummary_ fields with a literal;
		 * jobsummary_tele_s is the other. Its 0x7f07007a is one above jobsummary_green, which is
		 * set to 2131165305 (0x7f070079).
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
		/**
		 * jobsummary_tele_s = 0x7f070091 is one above jobsummary_tele, which is set to 2131165328
		 * (0x7f070090).
		 */
		public static final int jobsummary_tele_s = 0x7f070091;
		public static final int jobsummary_temp;
		public static final int jobsummary_temp_s;
		public static final int jobsummary_transit;
		public static final int jobsummary_typing;
		public static final int jobsummary_volunteer;
		public static final int jobsummary_volunteer_s;
		public static final int legend_map;
		/**
		 * The literal on this line, 0x7f070099, is one above legend_map (2131165336, 0x7f070098),
		 * and loading1 to loading4 continue at 0x7f07009a to 0x7f07009d.
		 */
		public static final int linkedin = 0x7f070099;
		public static final int loading1 = 0x7f07009a;
		public static final int loading2 = 0x7f07009b;
		public static final int loading3 = 0x7f07009c;
		public static final int loading4 = 0x7f07009d;
		public static final int login_rectangle;
		/**
		 * mail_base = 0x7f07009f and mail_base_cover = 0x7f0700a0 follow login_rectangle
		 * (2131165342, 0x7f07009e), and mail_draft resumes at 2131165345 (0x7f0700a1). StringIds
		 * has its own mail_inbox and mail_sent with unrelated values.
		 */
		public static final int mail_base = 0x7f07009f;
		public static final int mail_base_cover = 0x7f0700a0;
		public static final int mail_draft;
		public static final int mail_inbox;
		public static final int mail_indicator;
		public static final int mail_sent;
		public static final int mail_spam;
		public static final int mail_trash;
		/**
		 * Where both exist, the menu_ fields pair a base name with a _cover variant one higher,
		 * for example menu_favorites 2131165353 and menu_favorites_cover 2131165354.
		 * menu_alertbanner, menu_alertmail and menu_hamburger stand alone.
		 */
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
		 * onestopcenter = 0x7f0700cf (2131165391) sits between mostlymap (2131165390) and onlylist
		 * (2131165394). 0x7f0700d0 and 0x7f0700d1 belong to no field of DrawableIds.
		 */
		public static final int onestopcenter = 0x7f0700cf;
		public static final int onlylist;
		/**
		 * The pin_ fields come mostly in groups of four per category, base, _large, _pe and
		 * _pe_large, numbered in that order; for example pin_architecture runs from 2131165395 to
		 * pin_architecture_pe_large at 2131165398.
		 */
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
		/**
		 * pin_multi and pin_multi_large have no _pe variants, so the next group, pin_officeadmin,
		 * starts two values later at 2131165469.
		 */
		public static final int pin_multi;
		public static final int pin_multi_large;
		public static final int pin_officeadmin;
		public static final int pin_officeadmin_large;
		public static final int pin_officeadmin_pe;
		public static final int pin_officeadmin_pe_large;
		/**
		 * pin_onestopcenter = 0x7f070121 (2131165473) and pin_onestopcenter_large = 0x7f070122 are
		 * literals that fall between pin_officeadmin_pe_large (2131165472) and pin_personal
		 * (2131165475).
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
		/**
		 * qr2 = 0x7f070137, that is 2131165495, one below resume_icon (2131165496).
		 */
		public static final int qr2 = 0x7f070137;
		public static final int resume_icon;
		/**
		 * rounded_button = 0x7f070139 and rounded_edittext = 0x7f07013a, and scancard_icon follows
		 * at 2131165499, that is 0x7f07013b.
		 */
		public static final int rounded_button = 0x7f070139;
		public static final int rounded_edittext = 0x7f07013a;
		public static final int scancard_icon;
		/**
		 * The score fields are numbered as text, not as numbers: score0 2131165500, score10
		 * 2131165501, score100 2131165502, score15 2131165503, and score5 (2131165510) lands
		 * between score45 and score50.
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
		/**
		 * scorecover = 0x7f070151 follows score95 (2131165520, 0x7f070150). search_icon gets
		 * 0x7f070152, and selected_background is 0x7f070153.
		 */
		public static final int scorecover = 0x7f070151;
		public static final int search_icon;
		public static final int selected_background = 0x7f070153;
		public static final int service_center;
		public static final int show_password;
		public static final int splash_logo;
		public static final int splashbkgnd0;
		public static final int splashbkgnd1;
		/**
		 * survey = 0x7f07015d and tabline = 0x7f07015e sit above splashbkgnd1 (2131165530,
		 * 0x7f07015a).
		 */
		public static final int survey = 0x7f07015d;
		public static final int tabline = 0x7f07015e;
		public static final int twitter;
		public static final int view_collapse;
		public static final int view_expand;
		public static final int webnavback_ldpi;
		/**
		 * webnavforward_ldpi = 0x7f070163 is the highest drawable id, one above webnavback_ldpi
		 * (2131165538, 0x7f070162).
		 */
		public static final int webnavforward_ldpi = 0x7f070163;
    static{
      // Runs once when DrawableIds initializes and must assign each of its blank finals exactly
      // once, or the class fails to compile. The values slot into the gaps between the hex
      // literals; for example, appliedcheck_point at 2131165193 fills 0x7f070009.
      appliedcheck_point=2131165193;
      apply_icon1=2131165195;
      apply_icon13=2131165196;
      apply_icon2=2131165197;
      apply_icon3=2131165198;
      apply_icon4=2131165199;
      apply_icon5=2131165200;
      apply_icon6=2131165201;
      apply_icon7=2131165202;
      apply_icon8=2131165203;
      apply_icon9=2131165204;
      arrow_more=2131165205;
      autolistmap=2131165206;
      back_icon=2131165207;
      blank=2131165208;
      blank_portait=2131165209;
      circuitboard=2131165215;
      clear_text=2131165216;
      cloud_resource_indicator=2131165217;
      compose_message_icon=2131165260;
      cross_hairs=2131165261;
      designator=2131165263;
      detail_favorite=2131165264;
      detail_favorite_selected=2131165265;
      detail_share=2131165268;
      detail_trash=2131165269;
      edittext_rect=2131165271;
      employer_research=2131165272;
      facebook=2131165273;
      file_tab=2131165274;
      forward_icon=2131165275;
      glassdoor=2131165276;
      gsi_progress=2131165277;
      header_back_icon=2131165278;
      headerlogo=2131165279;
      // jobsummary_age = 2131165282 starts the jobsummary_ values. 2131165306 is left out of this
      // block because jobsummary_green_s holds it as the literal 0x7f07007a.
      jobsummary_age=2131165282;
      jobsummary_age_s=2131165283;
      jobsummary_apprentice=2131165284;
      jobsummary_apprentice_s=2131165285;
      jobsummary_cdl=2131165286;
      jobsummary_contract=2131165287;
      jobsummary_contract_s=2131165288;
      jobsummary_day=2131165289;
      jobsummary_day_s=2131165290;
      jobsummary_driverlicensereq=2131165291;
      jobsummary_duration13=2131165292;
      jobsummary_duration13_s=2131165293;
      jobsummary_duration150less=2131165294;
      jobsummary_duration150less_s=2131165295;
      jobsummary_duration150more=2131165296;
      jobsummary_duration150more_s=2131165297;
      jobsummary_education=2131165298;
      jobsummary_evening=2131165299;
      jobsummary_evening_s=2131165300;
      jobsummary_flex=2131165301;
      jobsummary_flex_s=2131165302;
      jobsummary_fulltime=2131165303;
      jobsummary_fulltime_s=2131165304;
      jobsummary_green=2131165305;
      // jobsummary_hours = 2131165307 follows the jobsummary_green_s literal (2131165306).
      jobsummary_hours=2131165307;
      jobsummary_hours_s=2131165308;
      jobsummary_intern=2131165309;
      jobsummary_intern_s=2131165310;
      jobsummary_lang=2131165311;
      jobsummary_months=2131165312;
      jobsummary_months_s=2131165313;
      jobsummary_night=2131165314;
      jobsummary_night_s=2131165315;
      jobsummary_ojt=2131165316;
      jobsummary_parttime=2131165317;
      jobsummary_parttime_s=2131165318;
      jobsummary_regular=2131165319;
      jobsummary_rotating=2131165320;
      jobsummary_rotating_s=2131165321;
      jobsummary_seasonal=2131165322;
      jobsummary_seasonal_s=2131165323;
      jobsummary_security=2131165324;
      jobsummary_security_s=2131165325;
      jobsummary_split=2131165326;
      jobsummary_split_s=2131165327;
      jobsummary_tele=2131165328;
      // jobsummary_temp = 2131165330 skips 2131165329, which is the jobsummary_tele_s literal
      // 0x7f070091.
      jobsummary_temp=2131165330;
      jobsummary_temp_s=2131165331;
      jobsummary_transit=2131165332;
      jobsummary_typing=2131165333;
      jobsummary_volunteer=2131165334;
      jobsummary_volunteer_s=2131165335;
      legend_map=2131165336;
      login_rectangle=2131165342;
      // mail_draft = 2131165345 comes after the two mail_base literals at 2131165343 and
      // 2131165344.
      mail_draft=2131165345;
      mail_inbox=2131165346;
      mail_indicator=2131165347;
      mail_sent=2131165348;
      mail_spam=2131165349;
      mail_trash=2131165350;
      menu_alertbanner=2131165351;
      menu_alertmail=2131165352;
      menu_favorites=2131165353;
      menu_favorites_cover=2131165354;
      menu_feedback=2131165355;
      menu_feedback_cover=2131165356;
      menu_gsi=2131165357;
      menu_gsi_cover=2131165358;
      menu_hamburger=2131165359;
      menu_jobcontacts=2131165360;
      menu_jobcontacts_cover=2131165361;
      menu_legends=2131165362;
      menu_legends_cover=2131165363;
      menu_mail=2131165364;
      menu_mail_cover=2131165365;
      menu_manual=2131165366;
      menu_manual_cover=2131165367;
      menu_previous=2131165368;
      menu_previous_cover=2131165369;
      menu_recent=2131165370;
      menu_recent_cover=2131165371;
      menu_resumes=2131165372;
      menu_resumes_cover=2131165373;
      menu_scancard=2131165374;
      menu_scancard_cover=2131165375;
      menu_signin=2131165376;
      menu_signin_cover=2131165377;
      menu_twitter=2131165378;
      menu_twitter_cover=2131165379;
      menu_watch=2131165380;
      menu_watch_cover=2131165381;
      menu_weeklycert=2131165382;
      menu_weeklycert_cover=2131165383;
      military_airforce=2131165384;
      military_army=2131165385;
      military_coastguard=2131165386;
      military_marines=2131165387;
      military_navy=2131165388;
      mostlylist=2131165389;
      mostlymap=2131165390;
      // onlylist = 2131165394 is four above mostlymap, and 2131165391 between them is the
      // onestopcenter literal.
      onlylist=2131165394;
      pin_architecture=2131165395;
      pin_architecture_large=2131165396;
      pin_architecture_pe=2131165397;
      pin_architecture_pe_large=2131165398;
      pin_arts=2131165399;
      pin_arts_large=2131165400;
      pin_arts_pe=2131165401;
      pin_arts_pe_large=2131165402;
      pin_building=2131165403;
      pin_building_large=2131165404;
      pin_building_pe=2131165405;
      pin_building_pe_large=2131165406;
      pin_business=2131165407;
      pin_business_large=2131165408;
      pin_business_pe=2131165409;
      pin_business_pe_large=2131165410;
      pin_community=2131165411;
      pin_community_large=2131165412;
      pin_community_pe=2131165413;
      pin_community_pe_large=2131165414;
      pin_computer=2131165415;
      pin_computer_large=2131165416;
      pin_computer_pe=2131165417;
      pin_computer_pe_large=2131165418;
      pin_construction=2131165419;
      pin_construction_large=2131165420;
      pin_construction_pe=2131165421;
      pin_construction_pe_large=2131165422;
      pin_education=2131165423;
      pin_education_large=2131165424;
      pin_education_pe=2131165425;
      pin_education_pe_large=2131165426;
      pin_farming=2131165427;
      pin_farming_large=2131165428;
      pin_farming_pe=2131165429;
      pin_farming_pe_large=2131165430;
      pin_food=2131165431;
      pin_food_large=2131165432;
      pin_food_pe=2131165433;
      pin_food_pe_large=2131165434;
      pin_healthcare=2131165435;
      pin_healthcare_large=2131165436;
      pin_healthcare_pe=2131165437;
      pin_healthcare_pe_large=2131165438;
      pin_healthsupport=2131165439;
      pin_healthsupport_large=2131165440;
      pin_healthsupport_pe=2131165441;
      pin_healthsupport_pe_large=2131165442;
      pin_installation=2131165443;
      pin_installation_large=2131165444;
      pin_installation_pe=2131165445;
      pin_installation_pe_large=2131165446;
      pin_legal=2131165447;
      pin_legal_large=2131165448;
      pin_legal_pe=2131165449;
      pin_legal_pe_large=2131165450;
      pin_lifesci=2131165451;
      pin_lifesci_large=2131165452;
      pin_lifesci_pe=2131165453;
      pin_lifesci_pe_large=2131165454;
      pin_management=2131165455;
      pin_management_large=2131165456;
      pin_management_pe=2131165457;
      pin_management_pe_large=2131165458;
      pin_manufacturing=2131165459;
      pin_manufacturing_large=2131165460;
      pin_manufacturing_pe=2131165461;
      pin_manufacturing_pe_large=2131165462;
      pin_military=2131165463;
      pin_military_large=2131165464;
      pin_military_pe=2131165465;
      pin_military_pe_large=2131165466;
      pin_multi=2131165467;
      pin_multi_large=2131165468;
      pin_officeadmin=2131165469;
      pin_officeadmin_large=2131165470;
      pin_officeadmin_pe=2131165471;
      pin_officeadmin_pe_large=2131165472;
      // pin_personal = 2131165475 skips 2131165473 and 2131165474, the pin_onestopcenter literals.
      pin_personal=2131165475;
      pin_personal_large=2131165476;
      pin_personal_pe=2131165477;
      pin_personal_pe_large=2131165478;
      pin_protective=2131165479;
      pin_protective_large=2131165480;
      pin_protective_pe=2131165481;
      pin_protective_pe_large=2131165482;
      pin_sales=2131165483;
      pin_sales_large=2131165484;
      pin_sales_pe=2131165485;
      pin_sales_pe_large=2131165486;
      pin_transport=2131165487;
      pin_transport_large=2131165488;
      pin_transport_pe=2131165489;
      pin_transport_pe_large=2131165490;
      pin_unclassified=2131165491;
      pin_unclassified_large=2131165492;
      pin_unclassified_pe=2131165493;
      pin_unclassified_pe_large=2131165494;
      // resume_icon = 2131165496 follows qr2 (0x7f070137 = 2131165495).
      resume_icon=2131165496;
      scancard_icon=2131165499;
      // score0 to score95 take 2131165500 to 2131165520 in text order.
      score0=2131165500;
      score10=2131165501;
      score100=2131165502;
      score15=2131165503;
      score20=2131165504;
      score25=2131165505;
      score30=2131165506;
      score35=2131165507;
      score40=2131165508;
      score45=2131165509;
      score5=2131165510;
      score50=2131165511;
      score55=2131165512;
      score60=2131165513;
      score65=2131165514;
      score70=2131165515;
      score75=2131165516;
      score80=2131165517;
      score85=2131165518;
      score90=2131165519;
      score95=2131165520;
      // search_icon = 2131165522 follows scorecover (0x7f070151 = 2131165521).
      search_icon=2131165522;
      service_center=2131165524;
      show_password=2131165525;
      splash_logo=2131165528;
      splashbkgnd0=2131165529;
      splashbkgnd1=2131165530;
      // This assignment, 2131165535, follows tabline (0x7f07015e = 2131165534).
      twitter=2131165535;
      view_collapse=2131165536;
      view_expand=2131165537;
      // webnavback_ldpi = 2131165538 is the last static value, and webnavforward_ldpi holds the
      // next number as a literal.
      webnavback_ldpi=2131165538;
    }
	}

  /**
   * Every ImageIds field is a blank final, so none is a compile-time constant: none can label a
   * switch case, and the first read from another class runs the static block below. The values
   * climb in name order but are not contiguous.
   */
  public static final class ImageIds{
     public static final int alphabet;
     public static final int backgroundImgs;
     public static final int custom_content_domains;
     public static final int custom_content_webcategories;
     public static final int custom_content_weburls;
     public static final int milocc;

     static{
       // alphabet = 2130837504, that is 0x7f020000, is the lowest value here. 2130837507 and
       // 2130837508, between custom_content_domains and custom_content_webcategories, belong to no
       // field here.
       alphabet=2130837504;
       backgroundImgs=2130837505;
       custom_content_domains=2130837506;
       custom_content_webcategories=2130837509;
       custom_content_weburls=2130837510;
       // milocc = 2130837511 is the highest ImageIds value.
       milocc=2130837511;
     }}

  /**
   * Twenty fields cover 2130771968 to 2130771987, one value each in name order. Eighteen are
   * literal constants. The other two, in_from_right and out_to_right, are blank finals set in the
   * static block, so they are the ones that cannot be switch labels and whose reading initializes
   * the class.
   */
  public static final class AnimationIds{
    /**
     * hide_exit_to_left_optsfrag = 2130771968 is the lowest value, since h sorts first among these
     * names.
     */
    public static final int hide_exit_to_left_optsfrag=2130771968;
    public static final int hyperspace_in=2130771969;
    public static final int hyperspace_out=2130771970;
    public static final int in_from_left=2130771971;
    /**
     * in_from_right, a blank final, gets 2130771972 from the static block, between in_from_left
     * (2130771971) and out_to_left (2130771973).
     */
    public static final int in_from_right;
    public static final int out_to_left=2130771973;
    /**
     * out_to_right gets 2130771974 in the static block, one above out_to_left.
     */
    public static final int out_to_right;
    /**
     * push_down_in = 2130771975 follows out_to_right, and the push_ names run to push_up_out at
     * 2130771984.
     */
    public static final int push_down_in=2130771975;
    public static final int push_down_out=2130771976;
    public static final int push_in_from_right=2130771977;
    public static final int push_left=2130771978;
    public static final int push_left_in=2130771979;
    public static final int push_left_out=2130771980;
    public static final int push_right=2130771981;
    /**
     * push_right_halfway = 2130771982 is one above push_right, whose name it extends.
     */
    public static final int push_right_halfway=2130771982;
    public static final int push_up_in=2130771983;
    public static final int push_up_out=2130771984;
    /**
     * show_from_left_optsfrag = 2130771985, and zoom_enter and zoom_exit close the class at
     * 2130771986 and 2130771987.
     */
    public static final int show_from_left_optsfrag=2130771985;
    public static final int zoom_enter=2130771986;
    public static final int zoom_exit=2130771987;

    static{
      // Assigns the two blank finals, whose values fill the two gaps in the literal sequence,
      // 2130771972 and 2130771974.
      in_from_right=2130771972;
      out_to_right=2130771974;
    }}

  /**
   * Seventy-seven fields span 2131034112 to 2131034188 in name order. Most are literals; fourteen
   * are blank finals filled in by the static block at the end. Declaration order differs from
   * value order, as the start and end pairs below show.
   */
  public static final class ColorIds{
    /**
     * action_bar_color_start = 2131034114 is declared before action_bar_color_end yet holds the
     * higher value, because "end" sorts before "start".
     */
    public static final int action_bar_color_start=2131034114;
    public static final int action_bar_color_end=2131034113;
    /**
     * client_color1 and client_color2 are blank finals set to 2131034120 and 2131034121 in the
     * static block, while client_color3 is the literal 2131034122.
     */
    public static final int client_color1;
    public static final int client_color2;
    public static final int client_color3=2131034122;

    /**
     * active_color = 2131034115 follows the action_bar_ values because, after "acti", o sorts
     * before v.
     */
    public static final int active_color=2131034115;
    public static final int base_background=2131034116;
    /**
     * dull_grey = 2131034151 comes right after dim_disabled (2131034150) in value, though they are
     * declared far apart.
     */
    public static final int dull_grey=2131034151;
    public static final int gold=2131034154;
    public static final int panel_header=2131034172;
    public static final int toggle_button_color=2131034186;
    public static final int veil_color=2131034187;
    /**
     * test = 2131034185 lies between splash_header_background_color (2131034184) and
     * toggle_button_color (2131034186).
     */
    public static final int test=2131034185;
    public static final int map_circle_color=2131034169;
    public static final int reg_headerbg=2131034173;

    /**
     * colorPrimary = 2131034124 and colorPrimaryDark = 2131034125 come after colorAccent =
     * 2131034123, since A sorts before P.
     */
    public static final int colorPrimary=2131034124;
    public static final int colorPrimaryDark=2131034125;
    public static final int colorAccent=2131034123;

    /**
     * sorting_text_color = 2131034182 is followed by its _highlight extension at 2131034183.
     */
    public static final int sorting_text_color=2131034182;
    public static final int sorting_text_color_highlight=2131034183;

    /**
     * mobile_apply_list is a blank final given 2131034171 in the static block. detail_footer_apply
     * and detail_footer_sharing on the next lines share their names with DrawableIds fields
     * holding 0x7f070052 and 0x7f070053, so a reference must name the right holder class.
     */
    public static final int mobile_apply_list;
    public static final int detail_footer_apply=2131034147;
    public static final int detail_footer_sharing=2131034148;

    /**
     * list_bg = 2131034158 follows light_grey, which the static block sets to 2131034157.
     */
    public static final int list_bg=2131034158;
    public static final int salary_fill_color=2131034174;

    public static final int search_result_row_selected=2131034176;

    /**
     * The slide_menu_ values, 2131034178 to 2131034181, run child_count_holder_color,
     * core_adapter_bg, core_signincell, toplistitem_bg, which is not the declared order.
     */
    public static final int slide_menu_core_signincell=2131034180;
    public static final int slide_menu_toplistitem_bg=2131034181;
    public static final int slide_menu_child_count_holder_color=2131034178;
    public static final int slide_menu_core_adapter_bg=2131034179;

    /**
     * black = 2131034117 and blue = 2131034118 sit just after base_background (2131034116).
     */
    public static final int black=2131034117;
    public static final int blue=2131034118;
    public static final int bright_disabled=2131034119;
    /**
     * The blank finals from dark_disabled to grey get 2131034146 to 2131034155 in the static
     * block, interleaved with literals such as dull_grey (2131034151) and gold (2131034154).
     */
    public static final int dark_disabled;
    public static final int dim;
    public static final int dim_disabled;
    public static final int fog_grey;
    public static final int ghostly;
    public static final int grey;
    public static final int light_disabled=2131034156;
    public static final int light_grey;
    public static final int ma_controls;
    public static final int med_red;
    /**
     * sfsee = 2131034177 lies between search_result_row_selected (2131034176) and the slide_menu_
     * values.
     */
    public static final int sfsee=2131034177;
    /**
     * white, a blank final, gets 2131034188, the highest ColorIds value.
     */
    public static final int white;

    /**
     * login_gradient_color1 to color3 take 2131034159 to 2131034161.
     */
    public static final int login_gradient_color1=2131034159;
    public static final int login_gradient_color2=2131034160;
    public static final int login_gradient_color3=2131034161;

    /**
     * login_skiptxt_color is a blank final set to 2131034165, one above login_skipbtn_color.
     * login_panel_background_end (2131034162) is below _start (2131034163), though it is declared
     * after it.
     */
    public static final int login_skiptxt_color;
     public static final int login_skipbtn_color=2131034164;
     public static final int login_submitbtn_color=2131034166;
     public static final int login_submittxt_color=2131034167;
     public static final int login_panel_background_start=2131034163;
     public static final int login_panel_background_end=2131034162;

    /**
     * action_bar = 2131034112 is the lowest ColorIds value because it is a prefix of the
     * action_bar_color_ names.
     */
    public static final int action_bar=2131034112;
    public static final int search_bar=2131034175;

    /**
     * Writing "final static" instead of "static final" makes no difference to the field.
     */
    public final static int splash_header_background_color = 2131034184;


    /**
     * The common_ sign-in text colors come in groups of five, with suffixes ordered bare name,
     * _default, _disabled, _focused, _pressed. The _disabled line, declared last in each group,
     * holds the middle value, for example 2131034128 in this group.
     */
    public static final int common_google_signin_btn_text_dark =2131034126;
    public static final int common_google_signin_btn_text_dark_default =2131034127;
    public static final int common_google_signin_btn_text_dark_focused =2131034129;
    public static final int common_google_signin_btn_text_dark_pressed =2131034130;
    public static final int common_google_signin_btn_text_dark_disabled =2131034128;
    public static final int common_google_signin_btn_text_light =2131034131;
    public static final int common_google_signin_btn_text_light_default =2131034132;
    public static final int common_google_signin_btn_text_light_focused =2131034134;
    public static final int common_google_signin_btn_text_light_pressed =2131034135;
    public static final int common_google_signin_btn_text_light_disabled =2131034133;
    /**
     * The second group of five repeats that pattern from 2131034136 to 2131034140, and its light
     * set ends the run at 2131034145.
     */
    public static final int common_plus_signin_btn_text_dark =2131034136;
    public static final int common_plus_signin_btn_text_dark_default =2131034137;
    public static final int common_plus_signin_btn_text_dark_focused =2131034139;
    public static final int common_plus_signin_btn_text_dark_pressed =2131034140;
    public static final int common_plus_signin_btn_text_dark_disabled =2131034138;
    public static final int common_plus_signin_btn_text_light =2131034141;
    public static final int common_plus_signin_btn_text_light_default =2131034142;
    public static final int common_plus_signin_btn_text_light_focused =2131034144;
    public static final int common_plus_signin_btn_text_light_pressed =2131034145;
    public static final int common_plus_signin_btn_text_light_disabled =2131034143;

    static{
      // Runs once when ColorIds initializes and assigns the fourteen blank finals. Their values
      // fill gaps among the literals; for example, client_color1 (2131034120) and client_color2
      // (2131034121) sit just below the client_color3 literal, 2131034122.
      client_color1=2131034120;
      client_color2=2131034121;
      dark_disabled=2131034146;
      dim=2131034149;
      dim_disabled=2131034150;
      fog_grey=2131034152;
      ghostly=2131034153;
      grey=2131034155;
      light_grey=2131034157;
      login_skiptxt_color=2131034165;
      ma_controls=2131034168;
      med_red=2131034170;
      mobile_apply_list=2131034171;
      // white = 2131034188 closes the ColorIds sequence.
      white=2131034188;
    }
}
}
