package com.dranetro.common;

/**
 * Holds int identifiers only. It has no state and no methods, so every use is a plain read of a
 * static field.
 */
public final class AppResourceIds {

    /**
     * String resource identifiers.
     */
    public static final class StringIds {
        /**
         * Initialized values rise with position in this list. jobdetail_cd_full is 2131493346 and
         * jobdetail_cd_greenjob is 2131493347. The next initialized entry, jobdetail_cd_jobTitle,
         * is 2131493349, two higher, because jobdetail_cd_hours sits between them. Since the
         * numbers follow the order of the names, inserting or reordering names moves the numbers
         * after them, so code should refer to the field rather than copy its number.
         */
        public static final int jobdetail_cd_full = 2131493346;
        public static final int jobdetail_cd_greenjob = 2131493347;
        public static final int jobdetail_cd_hours;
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
        public static final int jobs;
        public static final int keyword_any_job;
        public static final int kill_app_msg;
        public static final int kill_app_url;
        public static final int lasso_search_message;
        public static final int lasso_search_title;
        public static final int lastJobDetailData;
        public static final int legend_title1;
        public static final int legend_title2;
        public static final int legend_title3;
        public static final int legend_title4;
        public static final int less_than;
        /**
         * list_found_jobs_part_1, _part_2 and _part_3 are three independent identifiers. Nothing
         * in this class joins them, so any ordering between them is up to the code that reads
         * them.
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
        public static final int ma_all_exhausted;
        public static final int ma_applied_prefix;
        public static final int ma_apply_methods;
        public static final int ma_apply_review;
        public static final int ma_can_not_apply;
        /**
         * From ma_cd_action_instructions at 2131493408 to ma_cd_yesbtn at 2131493438 there are 31
         * names over 31 values, one per name. Inside that run only the entries with an initializer
         * can serve as compile-time constants. ma_cd_coverletter, ma_cd_email, ma_cd_question,
         * ma_cd_share, ma_cd_submit and ma_cd_view cannot.
         */
        public static final int ma_cd_action_instructions = 2131493408;
        public static final int ma_cd_application_question = 2131493409;
        public static final int ma_cd_applied_graphic = 2131493410;
        public static final int ma_cd_apply_method_description = 2131493411;
        public static final int ma_cd_apply_method_title = 2131493412;
        public static final int ma_cd_applymethod_graphic = 2131493413;
        public static final int ma_cd_checkbox = 2131493414;
        public static final int ma_cd_coverletter;
        public static final int ma_cd_coverletter_label = 2131493416;
        public static final int ma_cd_coverletter_title;
        public static final int ma_cd_coverletter_title_entry;
        public static final int ma_cd_detailname = 2131493419;
        public static final int ma_cd_detailtitle = 2131493420;
        public static final int ma_cd_editletter_action = 2131493421;
        public static final int ma_cd_email;
        public static final int ma_cd_header = 2131493423;
        public static final int ma_cd_listview_items = 2131493424;
        public static final int ma_cd_maindescription = 2131493425;
        public static final int ma_cd_mainnav = 2131493426;
        public static final int ma_cd_mainshare = 2131493427;
        public static final int ma_cd_maybebtn = 2131493428;
        public static final int ma_cd_nobtn = 2131493429;
        public static final int ma_cd_question;
        public static final int ma_cd_question_required;
        public static final int ma_cd_scrollcontainer = 2131493432;
        public static final int ma_cd_share;
        public static final int ma_cd_submit;
        public static final int ma_cd_texttoedit = 2131493435;
        public static final int ma_cd_useletter_action = 2131493436;
        public static final int ma_cd_view;
        public static final int ma_cd_yesbtn = 2131493438;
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
        public static final int ma_create_resume = 2131493452;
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
        public static final int ma_resume = 2131493466;
        public static final int ma_resume_list_text_short;
        public static final int ma_resume_list_text_wotitle_short;
        public static final int ma_resume_list_title;
        public static final int ma_resumes;
        public static final int ma_review_instructions;
        public static final int ma_text;
        public static final int ma_use;
        public static final int ma_view;
        public static final int mail_deleted;
        public static final int mail_drafts;
        public static final int mail_inbox;
        public static final int mail_junk;
        public static final int mail_sent;
        public static final int map_location_disclaimer;
        public static final int mark_to_apply_enabled;
        public static final int marked = 2131493482;
        public static final int matching;
        public static final int matchscore_exp_message;
        public static final int matchscore_exp_title;
        public static final int maybe;
        public static final int memory_preference;
        public static final int memory_warning_dismiss;
        public static final int memory_warning_message;
        public static final int memory_warning_title;
        public static final int menu_action_discard;
        public static final int menu_action_favorites;
        public static final int menu_action_feedback;
        public static final int menu_action_jobcontacts;
        public static final int menu_action_legend;
        public static final int menu_action_options;
        public static final int menu_action_previous;
        public static final int menu_action_recently;
        public static final int menu_action_weeklycert;
        /**
         * menu_check_hours at 2131493500 and menu_copyright at 2131493501 are the only menu_
         * entries with initializers. The other menu_ names cannot be used as constant expressions.
         */
        public static final int menu_check_hours = 2131493500;
        public static final int menu_copyright = 2131493501;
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
        public static final int message_body = 2131493513;
        public static final int message_deleted;
        public static final int message_draft_response;
        public static final int message_header = 2131493516;
        public static final int message_hint;
        public static final int message_recipient;
        /**
         * message_recipient_hint at 2131493519 has an initializer, but message_subject_hint, which
         * sits near it and has a similar name, does not. Whether a message_ field can appear in a
         * switch depends on each field separately, not on its group.
         */
        public static final int message_recipient_hint = 2131493519;
        public static final int message_request_read_receipt;
        public static final int message_sent;
        public static final int message_subject;
        public static final int message_subject_hint;
        public static final int message_succeeded;
        public static final int message_success = 2131493525;
        public static final int messages_deleted;
        public static final int messages_deleted_notice;
        public static final int messages_deleted_title;
        public static final int messages_draft;
        public static final int messages_inbox;
        public static final int messages_junk;
        public static final int messages_reply;
        public static final int messages_sent;
        public static final int messages_system = 2131493534;
        public static final int messages_title = 2131493535;
        public static final int messages_trash;
        public static final int mfup_complete_message = 2131493537;
        public static final int mfup_complete_title = 2131493538;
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
        public static final int no;
        public static final int no_results_found_please_search_again;
        public static final int not_available;
        public static final int not_registered = 2131493574;
        public static final int not_registered_wo;
        public static final int occ_select_title;
        public static final int occtitle;
        public static final int occupation_criteria;
        public static final int occupation_title;
        public static final int office_select;
        public static final int offline;
        public static final int ok;
        public static final int ok_exit;
        public static final int one_stop_legend_description = 2131493584;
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
        public static final int ps_in_t_d_e;
        public static final int ps_miles;
        public static final int ps_onet;
        public static final int ps_since;
        public static final int ps_socs;
        public static final int qr_msg_body;
        public static final int qr_msg_title;
        public static final int recently_viewed_notice = 2131493616;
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
        public static final int resume_email_title = 2131493681;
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
        public static final int resume_hours = 2131493694;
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
        public static final int resume_section_title = 2131493722;
        public static final int resume_select_mode;
        public static final int resume_start_date;
        public static final int resume_state;
        public static final int resume_summary_exp = 2131493726;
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
        /**
         * service_url_custom is 2131493781. The _csshelppart, _csspart, _jspart, _resources and
         * _vosretrieve entries after it have no initializer, so only service_url_custom can be
         * inlined or used as a case label.
         */
        public static final int service_url_custom = 2131493781;
        public static final int service_url_custom_csshelppart;
        public static final int service_url_custom_csspart;
        public static final int service_url_custom_jspart;
        public static final int service_url_custom_resources;
        public static final int service_url_custom_vosretrieve;
        /**
         * service_url_dev, _local, _prod, _prod_mw, _staging and _uat take the consecutive values
         * 2131493787 to 2131493792 in alphabetical order. Their order therefore follows their
         * names, not any ranking of the services. Code that picks one should name the field
         * instead of adding an offset to another.
         */
        public static final int service_url_dev = 2131493787;
        public static final int service_url_local = 2131493788;
        public static final int service_url_prod = 2131493789;
        public static final int service_url_prod_mw = 2131493790;
        public static final int service_url_staging = 2131493791;
        public static final int service_url_uat = 2131493792;
        public static final int session_id_key;
        public static final int session_timeout_message;
        public static final int session_timeout_title;
        public static final int setting_dialog_message;
        public static final int setting_dialog_negative;
        public static final int setting_dialog_title;
        public static final int sharing;
        public static final int show_browser_agent = 2131493800;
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
        /**
         * sign_in_skip_warning_continue at 2131493820 is the only sign_in_ entry with an
         * initializer. sign_in_skip_warning just above it has none, so of the two only the
         * continue entry can be inlined.
         */
        public static final int sign_in_skip_warning_continue = 2131493820;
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
        /**
         * smenu_cd_map_pin, smenu_cd_map_pin_graphic and smenu_cd_map_pin_industry_group take the
         * consecutive values 2131493833 to 2131493835, one per name in declaration order.
         */
        public static final int smenu_cd_map_pin = 2131493833;
        public static final int smenu_cd_map_pin_graphic = 2131493834;
        public static final int smenu_cd_map_pin_industry_group = 2131493835;
        public static final int soc;
        /**
         * The soc_group names carry odd numbers from 11 to 55, which is 23 names, followed by
         * soc_group_unclassified. None of them has an initializer, so none can be a switch case
         * label. The number belongs to the name only: nothing here ties it to the field's value.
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
        public static final int sorting_swiped;
        public static final int sorting_title;
        /**
         * Each special_category name is paired with its _txt name on adjacent values, for example
         * apprenticeship at 2131493868 and apprenticeship_txt at 2131493869.
         * special_category_regular_txt at 2131493874 has no partner without the _txt suffix. Any
         * code that finds a _txt id by adding one to a base id therefore has no base to start from
         * for regular.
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
         * In the splash_cd_ group, cancelbutton, one_stop_center_logo, password_help, registration
         * and registration_notice have initializers and the rest do not. Checking one entry in a
         * group says nothing about the others.
         */
        public static final int splash_cd_cancelbutton = 2131493881;
        public static final int splash_cd_clearpassword;
        public static final int splash_cd_clearusername;
        public static final int splash_cd_guestbutton;
        public static final int splash_cd_one_stop_center_logo = 2131493885;
        public static final int splash_cd_password_help = 2131493886;
        public static final int splash_cd_privacy_statement;
        public static final int splash_cd_progress_bar;
        public static final int splash_cd_registration = 2131493889;
        public static final int splash_cd_registration_notice = 2131493890;
        public static final int splash_cd_signinbutton;
        public static final int splash_cd_visiblepassword;
        public static final int splash_guest_accept;
        public static final int splash_guest_message;
        public static final int splash_guest_title;
        public static final int splash_loading_nearby;
        public static final int splash_not_now;
        public static final int splash_privacy_policy;
        /**
         * stored_none_previous at 2131493899 is the last initialized entry before zero. Every name
         * between them has no initializer.
         */
        public static final int stored_none_previous = 2131493899;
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
         * view_state0 to view_state3 are four separate fields. The digit is part of the name, so
         * code that works from an index has to map 0 to 3 onto these fields explicitly.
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
        public static final int yes;
        /**
         * zero is 2131493946, the highest value declared in this class. Like every other entry it
         * is a resource identifier, not the number zero. All the declared values are below
         * Integer.MAX_VALUE, 2147483647, so they are positive as ints.
         */
        public static final int zero = 2131493946;
    }
}
