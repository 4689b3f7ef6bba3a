package com.dranetro.common;

/*
 * Resource id constants for layouts and views.
 */

@SuppressWarnings("unused")
public final class AppResourceIds {
    /**
     * Layout constants. Each value is a compile-time constant: javac copies the literal into every
     * class that reads it. Changing a number here therefore has no effect on already-compiled
     * callers until they are rebuilt too.
     */
    public static final class Layout    {

        /**
         * First layout value. 2131361792 is 0x7F0A0000 in hex, so the low 16 bits count from 0
         * here and rise by one per entry.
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
        /**
         * The value stays consecutive across the adapter_mobile_apply_* group, so its members sit
         * between 2131361807 and 2131361819 with no gap.
         */
        public static final int adapter_mobile_apply_item_action        = 2131361812;
        public static final int adapter_mobile_apply_letter_title       = 2131361813;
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
        public static final int adapter_resume_option_selector          = 2131361825;
        public static final int adapter_resume_options                  = 2131361826;
        public static final int adapter_search_history                  = 2131361827;
        public static final int adapter_service_center_list             = 2131361828;
        public static final int adapter_smart_view                      = 2131361829;
        public static final int adapter_sort_item                       = 2131361830;
        public static final int alert_mini_login                        = 2131361831;
        /**
         * Last layout value. 2131361832 - 2131361792 = 40, so this block holds 41 values,
         * 0x7F0A0000 to 0x7F0A0028.
         */
        public static final int dialog_kill_app                         = 2131361832;
    }

    /**
     * View id constants. Like Layout, they are compile-time constants inlined into callers.
     */
    public static final class Id  {

        /**
         * First id value. 2131230720 is 0x7F080000, and each following entry adds one.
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
         * cboFeedbackRequest comes after cbResumeOption. The capital 'R' sorts before lowercase
         * 'o' byte-wise, so this value is 2131230744, one above cbResumeOption.
         */
        public static final int cboFeedbackRequest              = 2131230744;
        public static final int cboMoapQuestion                 = 2131230745;
        public static final int customContentBrowser            = 2131230746;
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
        /**
         * This name is longer than the column padding, but the value still follows on directly
         * from etFeedbackEmailEntry.
         */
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
        public static final int home1                           = 2131230795;
        public static final int home2                           = 2131230796;
        public static final int home3                           = 2131230797;
        public static final int hybrid                          = 2131230798;
        public static final int ibDetailShortcut                = 2131230799;
        public static final int icon_only                       = 2131230800;
        public static final int image_test_target               = 2131230801;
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
         * imgbSearch follows imgVosSurveyBranding because uppercase 'V' sorts before lowercase 'b'
         * byte-wise. That puts this entry last among the img* names at 2131230888.
         */
        public static final int imgbSearch                      = 2131230888;
        /**
         * The iv* names start right after the img* run ends, so ivFeedbackRating is 2131230888 + 1
         * = 2131230889.
         */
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
         * mGridView sorts before the ma* names because uppercase 'G' sorts before lowercase 'a'.
         * It takes 2131230936.
         */
        public static final int mGridView                       = 2131230936;
        /**
         * This line is not in numeric order. main_view_container is 2131230938, one above
         * ma_questions_done_next on the next line. Byte-wise, "ma_" sorts before "mai" because '_'
         * sorts before 'i'. So ma_questions_done_next gets the lower value even though it is
         * listed second.
         */
        public static final int main_view_container             = 2131230938;
        /**
         * 2131230937 sits between mGridView (2131230936) and main_view_container (2131230938).
         * With it, the run has no missing value.
         */
        public static final int ma_questions_done_next          = 2131230937;
        public static final int none                            = 2131230939;
        public static final int normal                          = 2131230940;
        public static final int pbLoading                       = 2131230941;
        public static final int pbLoginSpinner                  = 2131230942;
        public static final int proStartupProgress              = 2131230943;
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
         * The extra space before the value is spacing only. The value continues the run:
         * relFragmentContainer is 2131230984.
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
         * The same applies here: relSort is 2131231090, exactly one above relSocialSite.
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
         * rlFirstChild follows every rel* name because 'l' sorts after 'e' in the second letter.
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
         * The sp* entries are ordered spAlpha, spBeta, spChi, spDelta, spEpsilon,
         * spFeedbackCategory, spGamma, spOmega, spSigma. That is plain byte-wise name order, so
         * spFeedbackCategory sits between spEpsilon and spGamma.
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
        /**
         * standard comes after all sp* names because 't' sorts after 'p'. The next value,
         * svAppQuestions, continues at 2131231122.
         */
        public static final int standard                        = 2131231121;
        public static final int svAppQuestions                  = 2131231122;
        public static final int svDataDump                      = 2131231123;
        public static final int svDataEntry                     = 2131231124;
        public static final int svFeedbackRatingScrollElement   = 2131231125;
        public static final int svHelpContainer                 = 2131231126;
        /**
         * terrain sits between the sv* and tv* names because "te" sorts after "sv" and before
         * "tv".
         */
        public static final int terrain                         = 2131231127;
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
         * tvDistancerelOnetCode is sorted by its full name as written. It lands right after
         * tvDistance, at 2131231171.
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
         * Last id value. 2131231211 - 2131230720 = 491, so this block holds 492 values, 0x7F080000
         * to 0x7F0801EB, with no value skipped or repeated.
         */
        public static final int tvGoBack                        = 2131231211;
    }



}
