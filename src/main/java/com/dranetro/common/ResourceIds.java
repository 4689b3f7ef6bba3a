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
    	 * Every field declared with a literal value is a compile-time constant. Java copies the
    	 * number into each class that reads it, so a changed value reaches callers only after they
    	 * are recompiled. Across the class, values rise in ASCII order of the field names, with
    	 * uppercase before lowercase. That is why this one, 2131492882, falls between IN and KS
    	 * instead of before or after the state block.
    	 */
    	public static final int KEY_LIMITED_SWITCH = 2131492882;


        /* Alpha States */
        public static final int AK = 2131492864;
        /**
         * AK through WY span 2131492864 to 2131492921. That is 58 values for 56 state codes, so a
         * state's ID cannot be computed from AK plus its position in this list. Use the named
         * field.
         */
        public static final int AL = 2131492865;

        public static final int AR = 2131492866;

        public static final int AS = 2131492867;

        public static final int AZ = 2131492868;

        public static final int CA = 2131492869;

        public static final int CO = 2131492870;

        public static final int CT = 2131492871;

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
         * KS is 2131492883, two past IN's 2131492881, because KEY_LIMITED_SWITCH takes 2131492882.
         */
        public static final int KS = 2131492883;

        public static final int KY = 2131492884;

        public static final int LA = 2131492885;

        /**
         * This state field is unrelated to the lowercase ma_ fields in the static block, which
         * hold other values.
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
         * OK and the lowercase ok assigned in the static block are different fields, because Java
         * names are case-sensitive. OK is 2131492904 and ok is 2131493582, so swapping one for the
         * other selects a different resource.
         */
        public static final int OK = 2131492904;

        /**
         * OR is 2131492906, not OK + 1. No state code in this list takes 2131492905, so the run
         * has a second hole after the one at KEY_LIMITED_SWITCH.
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

        public static final int WY = 2131492921;
    	
    	
        /////////////////////////
        // Dashboard Messages //
        /////////////////////////
        public static final int dashboard_messages = 2131493058;

        /**
         * These run without a gap from 2131493058 for dashboard_messages through 2131493063 for
         * the discard entry.
         */
        public static final int dashboard_messages_compose_message = 2131493059;

        public static final int dashboard_messages_compose_title = 2131493060;

        public static final int dashboard_messages_date = 2131493061;

        public static final int dashboard_messages_description = 2131493062;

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
         * These fields hold resource IDs, not the defaults themselves. The latitude, longitude,
         * city and state have to be looked up as text through the resource system. The coordinates
         * must then be converted to numbers before use.
         */
        public static final int app_name_for_ws = 2131492958;
        public static final int app_default_lat = 2131492952;
        public static final int app_default_lng = 2131492953;
        public static final int app_default_city = 2131492951;
        public static final int app_default_state = 2131492954;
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
         * Declaration order in this block does not follow value order; for example
         * detail_job_duration is 2131493097 but sits after detail_job_type at 2131493106.
         * Reordering or regrouping these lines changes no value.
         */
        public static final int detail_email = 2131493086;

        public static final int detail_job_type = 2131493106;

        public static final int detail_job_duration = 2131493097;

        public static final int detail_job_time_type = 2131493105;

        public static final int detail_min_age = 2131493110;

        public static final int detail_education_lvl =  2131493085;

        public static final int detail_language_requirement = 2131493107;

        public static final int detail_additional_information = 2131493069;

        public static final int detail_benis = 2131493072;

        public static final int detail_dl_lic_cert = 2131493082;

        public static final int detail_green = 2131493089;

        public static final int detail_desc_of_benis = 2131493080;

        ///////////////////////
        // APPLY AND SUBMIT APPLY //
        ///////////////////////
        public static final int contents_text = 2131493046;
        public static final int and = 2131492950;
        public static final int apply_thanks = 2131492963;
        public static final int applied_on = 2131492959;
        public static final int data_entry_new = 2131493064;
        public static final int cover_letter_body = 2131493047;
        public static final int apply_info_not_available = 2131492960;
        public static final int apply_unavailable = 2131492964;
        public static final int apply_not_signed_in_title = 2131492962;
        public static final int apply_not_signed_in_message = 2131492961;
        public static final int contact_info_description = 2131493039;

        public static final int close = 2131493002;

        /////////////////////////
        // BUTTONS (FAVORITES)  //
        /////////////////////////
        public static final int delete = 2131493066;
        public static final int delete_up = 2131493067;
        public static final int cancel = 2131492976;

        //////////////////////////////////
        // GENERAL CREDENTIAL STATEMENT //
        //////////////////////////////////
        public static final int cont_wo_signin = 2131493038;
        /**
         * Despite the _url suffix, this is an int resource ID, not the address. The same holds for
         * every _url, _domain and _key field here: the text must be looked up before it can be
         * opened, compared or used as a key.
         */
        public static final int create_account_url = 2131493049;
        public static final int create_account_text = 2131493048;
        public static final int blank = 2131492972;

        //////////////////////////
        // CONNECTIVITY PROBLEM //
        //////////////////////////
        public static final int connectivity_issue_title = 2131493037;

        public static final int connectivity_issue_msg = 2131493036;

        //////////////////
        // AUTHORIZATION //
        //////////////////
        public static final int auth_issue_message_p1 = 2131492967;

        /**
         * The two message parts are separate entries at 2131492967 and 2131492968. Each one must
         * be looked up on its own.
         */
        public static final int auth_issue_message_p2 = 2131492968;

        public static final int auth_issue_title = 2131492969;

        public static final int auth_issue_closeBtn = 2131492966;

        public static final int auth_issue_websiteBtn = 2131492970;

        //////////////////
        // CERTIFICATIONS //
        //////////////////
        public static final int certification_description = 2131492993;

        /**
         * certification_url (2131492995) is declared before certification_domain (2131492994) even
         * though its value is higher. Only the numbers matter, not the line order.
         */
        public static final int certification_url = 2131492995;

        public static final int certification_domain = 2131492994;

        /////////////////////
        // SEARCH / ADVANCED
        /////////////////////
        public static final int adv_all_occupations = 2131492927;
        /**
         * data_search_hint sits with the adv_ search fields here, but its value 2131493065 belongs
         * to the run of lowercase d names. Grouping by screen has no effect on the numbers.
         */
        public static final int data_search_hint = 2131493065;
        public static final int adv_milocc_description = 2131492937;
        public static final int adv_using_milx = 2131492942;
        public static final int adv_occ_description = 2131492938;
        public static final int adv_keyword_title = 2131492936;
        public static final int adv_keyword_msg = 2131492935;
        public static final int adv_area_title = 2131492928;
        public static final int adv_area_title_msg = 2131492929;
        public static final int adv_all = 2131492926;
        public static final int adv_soc_title = 2131492939;
        public static final int adv_soc_title_msg = 2131492940;
        public static final int adv_zip = 2131492943;
        public static final int adv_keyword_hint = 2131492934;
        public static final int adv_city = 2131492930;
        public static final int adv_state = 2131492941;
        public static final int adv_county = 2131492931;
        public static final int adv_general_title = 2131492932;
        public static final int adv_general_title_msg = 2131492933;
        public static final int city_county_or_zip_required = 2131492996;
        /**
         * city_state_or_zip_required is 2131492998, not 2131492997, so the two required-field
         * messages are not adjacent.
         */
        public static final int city_state_or_zip_required = 2131492998;
        public static final int adv_alert_unable_to_find_location_title = 2131492925;
        public static final int adv_alert_unable_to_find_location_msg = 2131492924;


        //////////////////
        // ALERTS //
        //////////////////
        public static final int alert_notwithinstate_msg = 2131492948;

        public static final int alert_notwithinstate_title = 2131492949;
        public static final int alert_nationwide_title = 2131492947;
        public static final int alert_nationwide_msg = 2131492946;
        public static final int alert_location_na_title = 2131492945;
        public static final int alert_location_na_msg = 2131492944;

        ///////////////////////
        // SEARCH BOX / CITY, STATE, ZIP FORMATTING //
        ///////////////////////
        public static final int city_state_zip_format_title = 2131493001;

        public static final int city_state_zip_format_error = 2131492999;

        /**
         * The _new variant is its own resource, 2131493000. The older city_state_zip_format_error,
         * 2131492999, remains a separate and valid ID.
         */
        public static final int city_state_zip_format_error_new = 2131493000;

        ////////////////////////////////////////////////////////////////////////
        // AUTO-COMPPLETE JOB / OCCUPATION / POPUPS
        ////////////////////////////////////////////////////////////////////////
        public static final int as_cd_keywordFilterRadioButtonGroups = 2131492965;

        public static final int cd_job_category = 2131492985;

		public static final int cd_webControls = 2131492990;

		public static final int cd_empty_space = 2131492982;

        //other
		public static final int cd_close_button = 2131492981;
		public static final int cd_search_button = 2131492989;
		public static final int cd_goBackNav = 2131492983;
		public static final int cd_closeView = 2131492980;
		public static final int cd_helpSupport = 2131492984;
		public static final int cd_job_pin_title = 2131492988;

        // Values for the string IDs declared elsewhere in this class
        static {
            // Fields that get their value here instead of in a declaration are not compile-time
            // constants. They cannot be case labels in a switch, and callers read them at run
            // time. The first such read triggers initialization of StringIds and runs this block.
            // Reading only the constants declared above does not run it. The assignments are in
            // strictly ascending value order, and every number in this class is distinct. Keep it
            // that way, because a repeated number would make two names resolve to the same
            // resource.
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
            // FAQ1 to FAQ4 are contiguous, 2131493178 to 2131493181, so entry n is feedbackFAQ1 +
            // n - 1 for n from 1 to 4.
            feedbackFAQ1 = 2131493178;
            feedbackFAQ2 = 2131493179;
            feedbackFAQ3 = 2131493180;
            feedbackFAQ4 = 2131493181;
            feedbackFormAdapterHint = 2131493182;
            feedbackFormFBComment = 2131493183;
            feedbackFormFBReplyRequested = 2131493184;
            feedbackFormFBSubmit = 2131493185;
            // The items follow string order, so item10 to item15 (2131493187 to 2131493192) come
            // between item1 and item2. Item n is therefore not item1 + n - 1; item2 is 2131493193,
            // not 2131493187.
            feedbackFormFBitem1 = 2131493186;
            feedbackFormFBitem10 = 2131493187;
            feedbackFormFBitem11 = 2131493188;
            feedbackFormFBitem12 = 2131493189;
            feedbackFormFBitem13 = 2131493190;
            feedbackFormFBitem14 = 2131493191;
            feedbackFormFBitem15 = 2131493192;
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
            filter_alert_employment = 2131493213;
            filter_alert_general = 2131493214;
            filter_crowd_description = 2131493217;
            filter_crowd_item_education = 2131493219;
            filter_crowd_item_job_title = 2131493220;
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
            filter_job_type_title = 2131493245;
            filter_ladder_item_location = 2131493246;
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
            geosol_copyright = 2131493269;
            go_back = 2131493271;
            google_play_missing_msg = 2131493272;
            google_play_missing_title = 2131493273;
            has_custom_content = 2131493274;
            here_you_chose = 2131493275;
            home_domain = 2131493277;
            hours_operations_disclaimer = 2131493278;
            hours_operations_title = 2131493280;
            how_to_apply = 2131493281;
            initial_claim_bump_message = 2131493285;
            initial_claim_bump_title = 2131493286;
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
            jobdetail_cd_hours = 2131493348;
            jobs = 2131493368;
            keyword_any_job = 2131493369;
            kill_app_msg = 2131493370;
            kill_app_url = 2131493371;
            lasso_search_message = 2131493372;
            lasso_search_title = 2131493373;
            lastJobDetailData = 2131493374;
            // legend_title1 to legend_title4 are contiguous, 2131493375 to 2131493378.
            legend_title1 = 2131493375;
            legend_title2 = 2131493376;
            legend_title3 = 2131493377;
            legend_title4 = 2131493378;
            less_than = 2131493379;
            // The three parts are contiguous, 2131493380 to 2131493382, and list_found_jobs_tip
            // follows at 2131493383. Each part must be looked up separately.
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
            login_options_ascent = 2131493395;
            login_options_body = 2131493396;
            login_options_cancel = 2131493397;
            login_options_decline = 2131493398;
            login_options_need_help = 2131493399;
            login_options_skip = 2131493400;
            login_options_title = 2131493401;
            login_options_touch = 2131493402;
            ma_all_exhausted = 2131493403;
            ma_applied_prefix = 2131493404;
            ma_apply_methods = 2131493405;
            ma_apply_review = 2131493406;
            ma_can_not_apply = 2131493407;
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
            matching = 2131493483;
            matchscore_exp_message = 2131493484;
            matchscore_exp_title = 2131493485;
            maybe = 2131493486;
            memory_preference = 2131493487;
            memory_warning_dismiss = 2131493488;
            memory_warning_message = 2131493489;
            memory_warning_title = 2131493490;
            menu_action_discard = 2131493491;
            menu_action_favorites = 2131493492;
            menu_action_feedback = 2131493493;
            menu_action_jobcontacts = 2131493494;
            menu_action_legend = 2131493495;
            menu_action_options = 2131493496;
            menu_action_previous = 2131493497;
            menu_action_recently = 2131493498;
            menu_action_weeklycert = 2131493499;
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
            message_deleted = 2131493514;
            message_draft_response = 2131493515;
            message_hint = 2131493517;
            message_recipient = 2131493518;
            message_request_read_receipt = 2131493520;
            message_sent = 2131493521;
            message_subject = 2131493522;
            message_subject_hint = 2131493523;
            message_succeeded = 2131493524;
            // messages_deleted (2131493526) is a different field from mail_deleted (2131493475)
            // and message_deleted (2131493514). The same applies to the other mail_, message_ and
            // messages_ pairs; similar names do not mean shared values.
            messages_deleted = 2131493526;
            messages_deleted_notice = 2131493527;
            messages_deleted_title = 2131493528;
            messages_draft = 2131493529;
            messages_inbox = 2131493530;
            messages_junk = 2131493531;
            messages_reply = 2131493532;
            messages_sent = 2131493533;
            messages_trash = 2131493536;
            mfup_exit_password_retrieval_msg = 2131493539;
            mfup_exit_password_retrieval_title = 2131493540;
            mfup_reset_registration_msg = 2131493541;
            mfup_reset_registration_title = 2131493542;
            miles = 2131493543;
            military_occ_criteria = 2131493544;
            military_occ_criteria_msg = 2131493545;
            mobile_apply_resume_title = 2131493546;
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
            next = 2131493570;
            no = 2131493571;
            no_results_found_please_search_again = 2131493572;
            not_available = 2131493573;
            not_registered_wo = 2131493575;
            occ_select_title = 2131493576;
            occtitle = 2131493577;
            occupation_criteria = 2131493578;
            occupation_title = 2131493579;
            office_select = 2131493580;
            offline = 2131493581;
            // This lowercase ok is not the state field OK (2131492904).
            ok = 2131493582;
            ok_exit = 2131493583;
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
            result_layout = 2131493628;
            // result_legend_item1 to result_legend_item3 are contiguous, 2131493629 to 2131493631.
            // result_legend_title follows at 2131493632, not before them, because it sorts after
            // the items.
            result_legend_item1 = 2131493629;
            result_legend_item2 = 2131493630;
            result_legend_item3 = 2131493631;
            result_legend_title = 2131493632;
            results_for_pin = 2131493633;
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
            resume_select_mode = 2131493723;
            resume_start_date = 2131493724;
            resume_state = 2131493725;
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
            service_url_custom_csshelppart = 2131493782;
            service_url_custom_csspart = 2131493783;
            service_url_custom_jspart = 2131493784;
            service_url_custom_resources = 2131493785;
            service_url_custom_vosretrieve = 2131493786;
            // Like the _url fields, these _key fields hold int resource IDs. The actual key text
            // comes from looking the ID up, and the int itself must not be used as a key.
            session_id_key = 2131493793;
            session_timeout_message = 2131493794;
            session_timeout_title = 2131493795;
            setting_dialog_message = 2131493796;
            setting_dialog_negative = 2131493797;
            setting_dialog_title = 2131493798;
            sharing = 2131493799;
            sid_timestamp_key = 2131493806;
            sign_in = 2131493807;
            sign_in_authentication = 2131493808;
            sign_in_guest = 2131493811;
            sign_in_help_url = 2131493812;
            sign_in_login_error_message = 2131493813;
            sign_in_session_expired_msg = 2131493815;
            sign_in_session_expired_title = 2131493816;
            sign_in_sign_out = 2131493817;
            sign_in_sign_out_message = 2131493818;
            sign_in_skip_warning = 2131493819;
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
            soc = 2131493836;
            // Suffixes step by two while values step by one. Suffix n (odd, 11 to 55) maps to
            // soc_group_11 + (n - 11) / 2; for example 33 gives 2131493837 + 11 = 2131493848,
            // which matches soc_group_33. An even or out-of-range suffix has no field.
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
            // soc_group_unclassified follows soc_group_55 at 2131493860, one past the last
            // numbered group. The formula above does not reach it.
            soc_group_unclassified = 2131493860;
            sorting_date = 2131493861;
            sorting_distance = 2131493862;
            sorting_employer = 2131493863;
            sorting_match_score = 2131493864;
            sorting_standard = 2131493865;
            sorting_swiped = 2131493866;
            sorting_title = 2131493867;
            splash_cd_clearpassword = 2131493882;
            splash_cd_clearusername = 2131493883;
            splash_cd_guestbutton = 2131493884;
            splash_cd_privacy_statement = 2131493887;
            splash_cd_progress_bar = 2131493888;
            splash_cd_signinbutton = 2131493891;
            splash_cd_visiblepassword = 2131493892;
            splash_guest_accept = 2131493893;
            splash_guest_message = 2131493894;
            splash_guest_title = 2131493895;
            splash_loading_nearby = 2131493896;
            splash_not_now = 2131493897;
            splash_privacy_policy = 2131493898;
            submit = 2131493901;
            support_email_title = 2131493902;
            system_message = 2131493903;
            timed_out_msg = 2131493904;
            timed_out_title = 2131493905;
            title = 2131493906;
            touch_here_select = 2131493907;
            twitter_handle = 2131493908;
            twitter_url = 2131493909;
            user_manual_highlight = 2131493911;
            user_type_key = 2131493912;
            username = 2131493913;
            using_soc_selection = 2131493914;
            // view_state0 to view_state3 are contiguous, 2131493915 to 2131493918, so state n is
            // view_state0 + n for n from 0 to 3. Anything outside that range lands on
            // vos_application_toast or below view_state0.
            view_state0 = 2131493915;
            view_state1 = 2131493916;
            view_state2 = 2131493917;
            view_state3 = 2131493918;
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
            vscan_card_only = 2131493930;
            vscan_warning = 2131493931;
            web_module_dashregcomplete_message = 2131493933;
            web_module_dashregcomplete_title = 2131493934;
            web_module_data_issue_message = 2131493935;
            web_module_data_issue_title = 2131493936;
            web_module_failed_message = 2131493937;
            web_module_failed_title = 2131493938;
            web_module_issue_msg = 2131493939;
            web_module_issue_title = 2131493940;
            weekly_cert_mobile_loginpage = 2131493942;
            weeklycert_module_title = 2131493943;
            worksource_disclaimer = 2131493944;
            yes = 2131493945;
        }
    }
}
