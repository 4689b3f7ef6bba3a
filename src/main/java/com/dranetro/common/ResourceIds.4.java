package com.dranetro.common;

/**
 * Resource id constants grouped by resource type.
 */
public final class ResourceIds{
  /**
   * None of these fields has an initializer, so none is a compile-time constant expression. They
   * cannot serve as switch case labels or annotation values, and code in other classes reads them
   * when this class is initialized.
   */
  public static final class ImageIds{
     public static final int alphabet;
     public static final int backgroundImgs;
     public static final int custom_content_domains;
     public static final int custom_content_webcategories;
     public static final int custom_content_weburls;
     public static final int milocc;

     static{
       // A blank static final must be assigned exactly once in a static initializer. Dropping one
       // of these lines or assigning a field twice will not compile.
       alphabet=2130837504;
       // Ids in this group count up by one from 2130837504, so backgroundImgs is base + 1.
       backgroundImgs=2130837505;
       custom_content_domains=2130837506;
       // 2130837507 and 2130837508 are not held by any field in this group. The ids here are
       // therefore not a dense 0..n sequence, and code must not index them as one.
       custom_content_webcategories=2130837509;
       custom_content_weburls=2130837510;
       milocc=2130837511;
     }}

  /**
   * The ids follow the names in string order, not the order of any animation pairing. For example
   * hide_exit_to_left_optsfrag is 2130771968 and hyperspace_in is 2130771969.
   */
  public static final class AnimationIds{
    /**
     * Fields with a literal initializer are constant expressions. The compiler copies their values
     * into the classes that use them, so a changed value only reaches those classes when they are
     * recompiled too.
     */
    public static final int hide_exit_to_left_optsfrag=2130771968;
    public static final int hyperspace_in=2130771969;
    public static final int hyperspace_out=2130771970;
    public static final int in_from_left=2130771971;
    /**
     * Unlike its neighbours, this field is assigned in the static block below. It is not a
     * constant expression and cannot be used as a case label, although out_to_left can.
     */
    public static final int in_from_right;
    public static final int out_to_left=2130771973;
    public static final int out_to_right;
    public static final int push_down_in=2130771975;
    public static final int push_down_out=2130771976;
    public static final int push_in_from_right=2130771977;
    public static final int push_left=2130771978;
    public static final int push_left_in=2130771979;
    public static final int push_left_out=2130771980;
    public static final int push_right=2130771981;
    public static final int push_right_halfway=2130771982;
    public static final int push_up_in=2130771983;
    public static final int push_up_out=2130771984;
    public static final int show_from_left_optsfrag=2130771985;
    public static final int zoom_enter=2130771986;
    public static final int zoom_exit=2130771987;

    static{
      // This assignment fills the gap left by the inline ids: in_from_left is 2130771971, so this
      // is 2130771972, and out_to_left is 2130771973.
      in_from_right=2130771972;
      out_to_right=2130771974;
    }}

  /**
   * Color ids run in string order of the names, from action_bar at 2131034112 up to white at
   * 2131034188. Fields are declared in a different order, so a field's position in the source says
   * nothing about its value.
   */
  public static final class ColorIds{
    /**
     * The start id is one above the end id (2131034114 versus 2131034113) because "end" sorts
     * before "start". Code must not assume start < end.
     */
    public static final int action_bar_color_start=2131034114;
    public static final int action_bar_color_end=2131034113;
    /**
     * client_color1 and client_color2 are assigned in the static block, while client_color3 has an
     * inline value. Only client_color3 is a compile-time constant.
     */
    public static final int client_color1;
    public static final int client_color2;
    public static final int client_color3=2131034122;

    public static final int active_color=2131034115;
    public static final int base_background=2131034116;
    public static final int dull_grey=2131034151;
    public static final int gold=2131034154;
    public static final int panel_header=2131034172;
    public static final int toggle_button_color=2131034186;
    public static final int veil_color=2131034187;
    public static final int test=2131034185;
    public static final int map_circle_color=2131034169;
    public static final int reg_headerbg=2131034173;

    public static final int colorPrimary=2131034124;
    public static final int colorPrimaryDark=2131034125;
    public static final int colorAccent=2131034123;

    public static final int sorting_text_color=2131034182;
    public static final int sorting_text_color_highlight=2131034183;

    public static final int mobile_apply_list;
    public static final int detail_footer_apply=2131034147;
    public static final int detail_footer_sharing=2131034148;

    public static final int list_bg=2131034158;
    public static final int salary_fill_color=2131034174;

    public static final int search_result_row_selected=2131034176;

    public static final int slide_menu_core_signincell=2131034180;
    public static final int slide_menu_toplistitem_bg=2131034181;
    public static final int slide_menu_child_count_holder_color=2131034178;
    public static final int slide_menu_core_adapter_bg=2131034179;

    public static final int black=2131034117;
    public static final int blue=2131034118;
    public static final int bright_disabled=2131034119;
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
    public static final int sfsee=2131034177;
    public static final int white;

    public static final int login_gradient_color1=2131034159;
    public static final int login_gradient_color2=2131034160;
    public static final int login_gradient_color3=2131034161;

    public static final int login_skiptxt_color;
     public static final int login_skipbtn_color=2131034164;
     public static final int login_submitbtn_color=2131034166;
     public static final int login_submittxt_color=2131034167;
     /**
      * As with the action bar pair, the start id (2131034163) is one above the end id
      * (2131034162).
      */
     public static final int login_panel_background_start=2131034163;
     public static final int login_panel_background_end=2131034162;

    public static final int action_bar=2131034112;
    public static final int search_bar=2131034175;

    public final static int splash_header_background_color = 2131034184;


    /**
     * Within each signin group the ids follow name order: default 2131034127, disabled 2131034128,
     * focused 2131034129, pressed 2131034130. Disabled therefore sits between default and focused,
     * not after pressed.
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
      // These fourteen fields are blank finals. Each must be assigned exactly once here before
      // ColorIds is first used, and none of them is a constant expression.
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
      white=2131034188;
    }
}

  /**
   * Every field in this group is a blank final, so none is a compile-time constant. Values follow
   * the names in string order starting just above 2131165184.
   */
  public static final class Drawable2{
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
    public static final int headerlogo;
    public static final int circuitboard;
    public static final int clear_text;
    public static final int cloud_resource_indicator;
    public static final int detail_favorite_selected;
    public static final int detail_favorite;
    public static final int detail_share;
    public static final int detail_trash;

      /**
       * Each field ending in _s has an id exactly one above its plain counterpart, for example
       * jobsummary_age 2131165282 and jobsummary_age_s 2131165283. That holds only because the two
       * names sort next to each other.
       */
      public static final int jobsummary_lang;
      public static final int jobsummary_evening;
      public static final int jobsummary_evening_s;
      public static final int jobsummary_fulltime;
      public static final int jobsummary_fulltime_s;
      public static final int jobsummary_green;
      public static final int jobsummary_intern;
      public static final int jobsummary_intern_s;
      public static final int jobsummary_apprentice;
      public static final int jobsummary_apprentice_s;
      public static final int jobsummary_age;
      public static final int jobsummary_age_s;
      public static final int jobsummary_cdl;
      public static final int jobsummary_contract;
      public static final int jobsummary_contract_s;
      public static final int jobsummary_day;
      public static final int jobsummary_day_s;
      public static final int jobsummary_driverlicensereq;
      public static final int jobsummary_duration13;
      public static final int jobsummary_duration13_s;
      public static final int jobsummary_duration150less;
      public static final int jobsummary_duration150less_s;
      public static final int jobsummary_duration150more;
      public static final int jobsummary_duration150more_s;
      public static final int jobsummary_education;
      public static final int jobsummary_flex;
      public static final int jobsummary_flex_s;
      public static final int jobsummary_hours;
      public static final int jobsummary_hours_s;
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
      public static final int jobsummary_security;
      public static final int jobsummary_security_s;
      public static final int jobsummary_seasonal;
      public static final int jobsummary_seasonal_s;
      public static final int jobsummary_split;
      public static final int jobsummary_split_s;
      public static final int jobsummary_tele;
      public static final int jobsummary_temp;
      public static final int jobsummary_temp_s;
      public static final int jobsummary_transit;
      public static final int jobsummary_typing;
      public static final int jobsummary_volunteer;
      public static final int jobsummary_volunteer_s;

    public static final int appliedcheck_point;
    public static final int back_icon;
    public static final int arrow_more;
    public static final int autolistmap;
    public static final int compose_message_icon;
    public static final int cross_hairs;
    public static final int designator;
    public static final int edittext_rect;
    public static final int employer_research;
    public static final int facebook;
    public static final int file_tab;
    public static final int forward_icon;
    public static final int gsi_progress;
    public static final int login_rectangle;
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
    public static final int menu_hamburger;
    public static final int menu_jobcontacts;
    public static final int menu_jobcontacts_cover;
    public static final int menu_legends;
    public static final int menu_legends_cover;
    public static final int menu_mail_cover;
    public static final int menu_mail;
    public static final int menu_previous_cover;
    public static final int menu_previous;
    public static final int menu_recent;
    public static final int menu_recent_cover;
    public static final int menu_resumes;
    public static final int menu_resumes_cover;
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
    public static final int onlylist;
    public static final int pin_architecture;
    public static final int pin_architecture_large;
    public static final int pin_architecture_pe;
    public static final int menu_scancard;
    public static final int menu_scancard_cover;
    public static final int legend_map;
    public static final int blank_portait;
    public static final int blank;
    public static final int glassdoor;
    public static final int header_back_icon;
    public static final int menu_gsi_cover;
    public static final int menu_gsi;
    public static final int menu_manual_cover;
    public static final int menu_manual;

    static{
      // Assignments here are listed in id order, not in declaration order. Each declared field
      // still needs exactly one assignment in this block.
      appliedcheck_point=2131165193;
      apply_icon1=2131165195;
      // Name order is string order, so apply_icon13 (2131165196) lies between apply_icon1
      // (2131165195) and apply_icon2 (2131165197). apply_icon1 + n therefore does not give
      // apply_icon(n+1).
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
      // jobsummary_green is 2131165305 and jobsummary_hours is 2131165307. 2131165306 is not
      // assigned to any field in this group.
      jobsummary_green=2131165305;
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
      // jobsummary_tele is 2131165328 and jobsummary_temp is 2131165330, so 2131165329 is also
      // unassigned in this group.
      jobsummary_temp=2131165330;
      jobsummary_temp_s=2131165331;
      jobsummary_transit=2131165332;
      jobsummary_typing=2131165333;
      jobsummary_volunteer=2131165334;
      jobsummary_volunteer_s=2131165335;
      legend_map=2131165336;
      login_rectangle=2131165342;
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
      resume_icon=2131165496;
      scancard_icon=2131165499;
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
      search_icon=2131165522;
      service_center=2131165524;
      show_password=2131165525;
      splash_logo=2131165528;
      splashbkgnd0=2131165529;
      splashbkgnd1=2131165530;
      twitter=2131165535;
      view_collapse=2131165536;
      view_expand=2131165537;
      webnavback_ldpi=2131165538;
    }

}

}
