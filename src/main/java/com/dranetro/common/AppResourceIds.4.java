package com.dranetro.common;

/**
 * Holder class with no state of its own; all values live in the nested Id class.
 */
public final class AppResourceIds {

    /**
     * Every value here shares the 0x7f08 high half, and the low 16 bits rise in the same order as
     * the names sorted by character code. For example, btnGuest is 0x7f080004 and
     * btnJobDetailHowToApply is 0x7f080005. The shown values are all distinct. A new entry should
     * keep both the ascending order and the uniqueness, or the two lists stop lining up with each
     * other.
     */
    public static final class Id{
    	
    	/**
    	 * Fields given a literal in their own declaration are constant variables. Java copies
    	 * their values into the calling code at compile time, so any caller compiled against an
    	 * older value keeps using it until that caller is recompiled too.
    	 */
    	public static final int btnGuest = 0x7f080004;
    	public static final int btnJobDetailHowToApply = 0x7f080005;
    	public static final int btnLoginSkip = 0x7f080006;
    	public static final int btnLoginSubmit = 0x7f080007;
    	public static final int btnMobileApplySubmit = 0x7f080008;
    	public static final int btnOkay = 0x7f080009;
    	public static final int btnSubmit = 0x7f08000a;
    	/**
    	 * The numbering is not dense. btnWebBack is 0x7f08000b and btnWebReload is 0x7f08000d, so
    	 * 0x7f08000c is not used by any name in this class.
    	 */
    	public static final int btnWebBack = 0x7f08000b;
    	public static final int btnWebReload = 0x7f08000d;
    	/**
    	 * The cb names sort before cbo because uppercase letters come before lowercase. That is
    	 * why cbResumeOption (0x7f080017) comes before cboFeedbackRequest (0x7f080018).
    	 */
    	public static final int cbAddress = 0x7f08000f;
    	public static final int cbAltPhone = 0x7f080011;
    	public static final int cbEmail = 0x7f080012;
    	public static final int cbFax = 0x7f080013;
    	public static final int cbFirstName = 0x7f080014;
    	public static final int cbPhone = 0x7f080015;
    	public static final int cbReadRequest = 0x7f080016;
    	public static final int cbResumeOption = 0x7f080017;
    	public static final int cboFeedbackRequest = 0x7f080018;
    	public static final int cboMoapQuestion = 0x7f080019;
    	public static final int customContentBrowser = 0x7f08001a;
    	public static final int dialogTitle = 0x7f08001c;
    	public static final int etAppQuestion = 0x7f08001d;
    	public static final int etClTitle = 0x7f08001e;
    	public static final int etCourseProgram = 0x7f08001f;
    	public static final int etDataSearch = 0x7f080020;
    	public static final int etFedCitizenship = 0x7f080021;
    	public static final int etFedEmpCategory = 0x7f080022;
    	public static final int etFedGrade = 0x7f080023;
    	public static final int etFedStatus = 0x7f080024;
    	public static final int etFedVeteran = 0x7f080025;
    	public static final int etFeedbackEmailEntry = 0x7f080026;
    	public static final int etFeedbackTextarea = 0x7f080029;
    	public static final int etFirstName = 0x7f08002a;
    	public static final int etLastName = 0x7f08002b;
    	public static final int etMiddleInit = 0x7f08002c;
    	public static final int etPass = 0x7f08002d;
    	public static final int etQualificationLevel = 0x7f08002e;
    	public static final int etResumeAddress = 0x7f080030;
    	public static final int etResumeAddress2 = 0x7f080031;
    	public static final int etResumeCert = 0x7f080032;
    	public static final int etResumeCertNum = 0x7f080033;
    	public static final int etResumeCertOrg = 0x7f080034;
    	public static final int etResumeComments = 0x7f080035;
    	public static final int etResumeCourseStudy = 0x7f080037;
    	public static final int etResumeEmail = 0x7f080038;
    	public static final int etResumeEmployerName = 0x7f080039;
    	public static final int etResumeFreeCity = 0x7f08003a;
    	public static final int etResumeInstitute = 0x7f08003b;
    	public static final int etResumeJobTitle = 0x7f08003c;
    	public static final int etResumeOtherLeaveReason = 0x7f08003d;
    	public static final int etResumePhone = 0x7f08003e;
    	public static final int etResumePhoneAlt = 0x7f08003f;
    	public static final int etResumePhoneExt = 0x7f080040;
    	public static final int etSearchKeyword = 0x7f080041;
    	public static final int etSelectedResumeSalary = 0x7f080042;
    	public static final int etSubject = 0x7f080043;
    	public static final int etTextArea = 0x7f080044;
    	public static final int etTextToEdit = 0x7f080045;
    	public static final int etUser = 0x7f080046;
    	public static final int feedbackMainScrollView = 0x7f080047;
    	public static final int ibDetailShortcut = 0x7f08004f;
    	public static final int imgActionBanner = 0x7f080052;
    	public static final int imgAlertBanner = 0x7f080054;
    	public static final int imgAlertMail = 0x7f080055;
    	public static final int imgApplied = 0x7f080056;
    	public static final int imgAppliedStatus = 0x7f080057;
    	public static final int imgApplyMethodGraphic = 0x7f080058;
    	public static final int imgBack = 0x7f080059;
    	public static final int imgBanner = 0x7f08005a;
    	public static final int imgClearAddress = 0x7f08005b;
    	public static final int imgClearAddress2 = 0x7f08005c;
    	public static final int imgClearEmail = 0x7f08005e;
    	public static final int imgClearLastName = 0x7f08005f;
    	public static final int imgClearName = 0x7f080060;
    	public static final int imgClearNumber = 0x7f080061;
    	public static final int imgClearPassword = 0x7f080062;
    	public static final int imgClearPhone = 0x7f080063;
    	public static final int imgClearReason = 0x7f080064;
    	public static final int imgClearSalary = 0x7f080065;
    	public static final int imgClearTitle = 0x7f080066;
    	public static final int imgClearUserName = 0x7f080067;
    	public static final int imgDataLogo = 0x7f080069;
    	public static final int imgDecor = 0x7f08006a;
    	public static final int imgDeleted = 0x7f08006b;
    	public static final int imgDisclaimer = 0x7f08006c;
    	public static final int imgDrafts = 0x7f08006d;
    	public static final int imgEdu = 0x7f08006e;
    	public static final int imgEmployerResearch = 0x7f08006f;
    	public static final int imgEmployerResearchBack = 0x7f080070;
    	public static final int imgExp = 0x7f080071;
    	public static final int imgExpandOrCollapse = 0x7f080072;
    	public static final int imgFolderGraphic = 0x7f080073;
    	public static final int imgForumSite = 0x7f080074;
    	public static final int imgFullOrPartTime = 0x7f080075;
    	public static final int imgGreenJob = 0x7f080076;
    	public static final int imgGroupCover = 0x7f080077;
    	public static final int imgGroupIcon = 0x7f080078;
    	public static final int imgHours = 0x7f080079;
    	public static final int imgInbox = 0x7f08007a;
    	public static final int imgIndicator = 0x7f08007b;
    	public static final int imgJobDuration = 0x7f08007d;
    	public static final int imgJobPinListRowImage = 0x7f08007e;
    	public static final int imgJobType = 0x7f08007f;
    	public static final int imgJobsBack = 0x7f080080;
    	public static final int imgJobsGraphic = 0x7f080081;
    	public static final int imgJunk = 0x7f080082;
    	public static final int imgLanguage = 0x7f080083;
    	public static final int imgLayoutSelection = 0x7f080084;
    	public static final int imgLicense = 0x7f080085;
    	public static final int imgLoginBackgroundPanel = 0x7f080086;
    	public static final int imgMarked = 0x7f080087;
    	public static final int imgMatchScore = 0x7f080088;
    	public static final int imgMatchScoreCover = 0x7f080089;
    	public static final int imgMenu = 0x7f08008a;
    	public static final int imgMinAge = 0x7f08008b;
    	public static final int imgMocBack = 0x7f08008c;
    	public static final int imgMore = 0x7f08008d;
    	public static final int imgPasswordVis = 0x7f08008f;
    	public static final int imgPin = 0x7f080090;
    	public static final int imgPostStatus = 0x7f080091;
    	public static final int imgProfessionalSite = 0x7f080092;
    	public static final int imgReply = 0x7f080093;
    	public static final int imgResultApplied = 0x7f080094;
    	public static final int imgResultLegendNA = 0x7f080095;
    	public static final int imgScanCardQRCode = 0x7f080099;
    	public static final int imgSecurity = 0x7f08009a;
    	public static final int imgSelectedCenter = 0x7f08009b;
    	public static final int imgSent = 0x7f08009c;
    	public static final int imgServiceCenter = 0x7f08009d;
    	public static final int imgShift = 0x7f08009e;
    	public static final int imgSocialSite = 0x7f08009f;
    	public static final int imgStatus = 0x7f0800a0;
    	public static final int imgSystemFavorite = 0x7f0800a1;
    	public static final int imgTelework = 0x7f0800a2;
    	public static final int imgTransport = 0x7f0800a3;
    	public static final int imgTrash = 0x7f0800a4;
    	public static final int imgTypingSpeed = 0x7f0800a5;
    	public static final int imgVetHold = 0x7f0800a6;
    	/**
    	 * imgbSearch follows imgVetHold for the same reason: 'V' sorts before 'b'. A name's place
    	 * in this list depends on character order, not on what the view does.
    	 */
    	public static final int imgbSearch = 0x7f0800a8;
    	public static final int ivMapCrossHairs = 0x7f0800ac;
    	/**
    	 * This is the last value set in a declaration. The sequence goes on without a break in the
    	 * static block below, starting at 0x7f0800ae.
    	 */
    	public static final int jobPinDialogList = 0x7f0800ad;

    	// fields declared elsewhere in this class
    	static {
    		// These fields get their values in a static initializer, not in their declarations, so
    		// Java does not treat them as constant expressions. They cannot serve as switch case
    		// labels or annotation values, and callers read them at run time. Reading any of them
    		// first runs this initializer. Reading a literal-initialized field above does not run
    		// it. jobpin_disclaimer follows jobPinDialogList because 'P' sorts before 'p'.
    		jobpin_disclaimer = 0x7f0800ae;
    		listViewFragment = 0x7f0800b0;
    		llAppQuestions = 0x7f0800b1;
    		llBorder = 0x7f0800b2;
    		llFeedbackCommentBoxBounds = 0x7f0800b4;
    		llFolderBorder = 0x7f0800b9;
    		llInputFields = 0x7f0800ba;
    		llItemBorder = 0x7f0800bb;
    		llLoginBanner = 0x7f0800bc;
    		llLoginDataEntry = 0x7f0800be;
    		llMarkHeader = 0x7f0800bf;
    		llPasswordHelp = 0x7f0800c0;
    		llRadioQuestionCtr = 0x7f0800c1;
    		llRegistrationAccess = 0x7f0800c2;
    		// The llSwipe entries skip one slot. llRegistrationAccess is 0x7f0800c2 and
    		// llSwipeToDismiss is 0x7f0800c4.
    		llSwipeToDismiss = 0x7f0800c4;
    		llSwipeToMark = 0x7f0800c5;
    		llUiVeil = 0x7f0800c6;
    		llVeil = 0x7f0800c7;
    		llViewDescription = 0x7f0800c8;
    		llWebControls = 0x7f0800c9;
    		loadingLogo = 0x7f0800cb;
    		lvData = 0x7f0800cc;
    		lvEmployerJobs = 0x7f0800cd;
    		lvFavorites = 0x7f0800ce;
    		lvFilters = 0x7f0800cf;
    		lvMessagesList = 0x7f0800d1;
    		lvMobileApply = 0x7f0800d2;
    		lvRecipients = 0x7f0800d3;
    		lvSearchResultList = 0x7f0800d5;
    		lvSearchResults = 0x7f0800d6;
    		lvSlideMenu = 0x7f0800d7;
    		// mGridView sits among the names starting with m and not with the g names. Its order
    		// comes from its full spelling, prefix included.
    		mGridView = 0x7f0800d8;
    		// ma_questions_done_next sorts after mGridView because 'G' comes before 'a'. It sorts
    		// before main_view_container because '_' comes before 'i'.
    		ma_questions_done_next = 0x7f0800d9;
    		main_view_container = 0x7f0800da;
    		pbLoading = 0x7f0800dd;
    		proStartupProgress = 0x7f0800df;
    		rbKwAll = 0x7f0800e0;
    		rbKwExact = 0x7f0800e1;
    		rbKwOr = 0x7f0800e2;
    		regHelpTitleBar = 0x7f0800e3;
    		relAppliedLegend = 0x7f0800e6;
    		relBanner = 0x7f0800e7;
    		relBranchSelection = 0x7f0800e8;
    		relCourseStudy = 0x7f0800ec;
    		relDataEntry = 0x7f0800ed;
    		relDataSearch = 0x7f0800ee;
    		relDelineate = 0x7f0800ef;
    		relDescriptionField = 0x7f0800f0;
    		relDetailMessage = 0x7f0800f1;
    		relDetailSupportBlock = 0x7f0800f2;
    		relDialogSysBar = 0x7f0800f3;
    		relDistance = 0x7f0800f4;
    		relDivider = 0x7f0800f5;
    		relDumpTitle = 0x7f0800f7;
    		relEditArea = 0x7f0800f8;
    		relEmployerField = 0x7f0800f9;
    		relEmployerResearchHeader = 0x7f0800fa;
    		relExplanation = 0x7f0800fb;
    		relFedCitizenship = 0x7f0800fc;
    		relFedEmpCategory = 0x7f0800fd;
    		relFedGrade = 0x7f0800fe;
    		relFedStatus = 0x7f0800ff;
    		relFedVeteran = 0x7f080100;
    		relFeedbackCategory = 0x7f080101;
    		relFeedbackHeader = 0x7f080102;
    		relFeedbackMain = 0x7f080103;
    		relFirstName = 0x7f080106;
    		relForumSite = 0x7f080107;
    		relFragmentContainer = 0x7f080108;
    		relFragmentHeader = 0x7f080109;
    		relFragmentHolder = 0x7f08010a;
    		relGroupItem = 0x7f08010c;
    		relHelpDivider = 0x7f08010e;
    		relHelpParent = 0x7f08010f;
    		relHours = 0x7f080110;
    		relInstitute = 0x7f080111;
    		relIntelligentSearches = 0x7f080112;
    		relJobDetailTitle = 0x7f080113;
    		relJobPinHeader = 0x7f080114;
    		relJobRequirements = 0x7f080115;
    		relJobTime = 0x7f080116;
    		relJobType = 0x7f080117;
    		relKeywords = 0x7f080119;
    		// relKwAll, relKwExact and relKwOr get consecutive values, 0x7f08011a to 0x7f08011c.
    		// The same goes for rbKwAll, rbKwExact and rbKwOr (0x7f0800e0 to 0x7f0800e2). Renaming
    		// one of them could move it out of that run.
    		relKwAll = 0x7f08011a;
    		relKwExact = 0x7f08011b;
    		relKwOr = 0x7f08011c;
    		relLastName = 0x7f08011d;
    		relLayoutSelector = 0x7f08011e;
    		relLiner = 0x7f08011f;
    		relLocalSelector = 0x7f080120;
    		relLocation = 0x7f080121;
    		relLoginContentArea = 0x7f080122;
    		relLoginPassword = 0x7f080123;
    		relMainAppContainer = 0x7f080124;
    		relMainDecorHeader = 0x7f080125;
    		relMainMapLayer = 0x7f080126;
    		relMainScanCard = 0x7f080127;
    		relMainScreen = 0x7f080128;
    		relMapFragmentTarget = 0x7f080129;
    		relMarker = 0x7f08012a;
    		relMatching = 0x7f08012b;
    		relMessageCenter = 0x7f08012c;
    		relMiddleInit = 0x7f08012e;
    		relMoc = 0x7f080130;
    		relMocCode = 0x7f080131;
    		relMocHelpTitleBar = 0x7f080132;
    		relMore = 0x7f080134;
    		relNaLegend = 0x7f080135;
    		relOccSelection = 0x7f080136;
    		relOnetCode = 0x7f080137;
    		relOtherResources = 0x7f080138;
    		relPageHeader = 0x7f080139;
    		relPreviewOptions = 0x7f08013c;
    		relProfessionalSite = 0x7f08013d;
    		relProgressHolder = 0x7f08013e;
    		relReadRequestBlock = 0x7f080140;
    		relRecipientBlock = 0x7f080141;
    		relRegionSelector = 0x7f080143;
    		relResumeAddress = 0x7f080144;
    		relResumeAddress2 = 0x7f080145;
    		relResumeAttending = 0x7f080146;
    		relResumeCert = 0x7f080147;
    		relResumeCertDate = 0x7f080148;
    		relResumeCertExpiry = 0x7f080149;
    		relResumeCertNum = 0x7f08014a;
    		relResumeCertOrg = 0x7f08014b;
    		relResumeCity = 0x7f08014c;
    		relResumeComments = 0x7f08014d;
    		relResumeCountry = 0x7f08014e;
    		relResumeDuration = 0x7f08014f;
    		relResumeEduDate = 0x7f080150;
    		relResumeEmail = 0x7f080151;
    		relResumeEmployerName = 0x7f080152;
    		relResumeEmploymentType = 0x7f080153;
    		relResumeEndDate = 0x7f080154;
    		relResumeFax = 0x7f080155;
    		relResumeFilter = 0x7f080156;
    		relResumeFreeCity = 0x7f080157;
    		relResumeFullOrPartTime = 0x7f080158;
    		relResumeJobDuties = 0x7f080159;
    		relResumeJobTitle = 0x7f08015a;
    		relResumeLeaveReason = 0x7f08015b;
    		relResumeOccCode = 0x7f08015c;
    		relResumeOtherLeaveReason = 0x7f08015d;
    		relResumePhone = 0x7f08015e;
    		relResumePhoneAlt = 0x7f08015f;
    		relResumePhoneExt = 0x7f080160;
    		relResumeReferenceType = 0x7f080161;
    		relResumeSalary = 0x7f080162;
    		relResumeSalaryUnit = 0x7f080163;
    		relResumeStartDate = 0x7f080165;
    		relResumeState = 0x7f080166;
    		relResumeYearsKnown = 0x7f080167;
    		relResumeZip = 0x7f080168;
    		relSearchCenter = 0x7f08016a;
    		relSearchContainer = 0x7f08016b;
    		relSearchPeriod = 0x7f08016c;
    		relSelectorsContainer = 0x7f08016d;
    		relServicesDivider = 0x7f08016e;
    		relServicesExplanation = 0x7f08016f;
    		relSocialSite = 0x7f080171;
    		relSort = 0x7f080172;
    		relSortBorder = 0x7f080173;
    		relStateRow = 0x7f080174;
    		relSubjectBlock = 0x7f080175;
    		relTextToEdit = 0x7f080177;
    		relTitleField = 0x7f080178;
    		relTitleModule = 0x7f080179;
    		relTopJobContent = 0x7f08017a;
    		relTwitterTitleArea = 0x7f08017b;
    		relTwitterWebControls = 0x7f08017c;
    		relUserContainer = 0x7f08017d;
    		relUsername = 0x7f08017e;
    		relVeteransLegend = 0x7f08017f;
    		rlFirstChild = 0x7f080180;
    		sbDistance = 0x7f080182;
    		sbLayout = 0x7f080183;
    		sbSalaryRange = 0x7f080184;
    		sbSearchPeriod = 0x7f080185;
    		screenControls = 0x7f080187;
    		// The sp entries follow plain character order. spFeedbackCategory (0x7f08018d) falls
    		// between spEpsilon and spGamma, so these values do not form a group of their own.
    		spAlpha = 0x7f080188;
    		spBeta = 0x7f080189;
    		spChi = 0x7f08018a;
    		spDelta = 0x7f08018b;
    		spEpsilon = 0x7f08018c;
    		spFeedbackCategory = 0x7f08018d;
    		spGamma = 0x7f08018e;
    		spOmega = 0x7f08018f;
    		spSigma = 0x7f080190;
    		svAppQuestions = 0x7f080192;
    		svDataDump = 0x7f080193;
    		svDataEntry = 0x7f080194;
    		svHelpContainer = 0x7f080196;
    		// The tv names take up the longest run in the class, from 0x7f080198 to 0x7f0802b5,
    		// with several skipped slots along the way. For example, tvFedVeteran is 0x7f0801d0
    		// and tvFeedbackCategory is 0x7f0801d6.
    		tvAdvSearchCountyLabel = 0x7f080198;
    		tvApplicationQuestion = 0x7f08019a;
    		tvApplied = 0x7f08019b;
    		tvApplyMethodDescription = 0x7f08019c;
    		tvApplyMethodTitle = 0x7f08019d;
    		tvBlank = 0x7f08019f;
    		tvBody = 0x7f0801a0;
    		tvBranchSelection = 0x7f0801a1;
    		tvCancel = 0x7f0801a2;
    		tvCancelServices = 0x7f0801a3;
    		tvCheckHours = 0x7f0801a4;
    		tvChildEmployer = 0x7f0801a5;
    		tvChildEmployerPostDate = 0x7f0801a6;
    		tvChildJobSource = 0x7f0801a7;
    		tvCity = 0x7f0801a8;
    		tvClose = 0x7f0801a9;
    		tvCloseVosSupport = 0x7f0801aa;
    		tvCompanyProducts = 0x7f0801ab;
    		tvCount = 0x7f0801ac;
    		tvCourseProgram = 0x7f0801ad;
    		tvCourseStudy = 0x7f0801ae;
    		tvCoverLetterLabel = 0x7f0801af;
    		tvCoverTitle = 0x7f0801b0;
    		tvCurrentLocation = 0x7f0801b1;
    		tvCustomContent = 0x7f0801b2;
    		tvDataDump = 0x7f0801b3;
    		tvDataTitle = 0x7f0801b4;
    		tvDate = 0x7f0801b5;
    		tvDay = 0x7f0801b6;
    		tvDecrementDay = 0x7f0801b7;
    		tvDecrementMonth = 0x7f0801b8;
    		tvDecrementYear = 0x7f0801b9;
    		tvDelete = 0x7f0801ba;
    		tvDescription = 0x7f0801bb;
    		tvDescriptionField = 0x7f0801bc;
    		tvDetailDescription = 0x7f0801bd;
    		tvDetailName = 0x7f0801be;
    		tvDetailSubTitle = 0x7f0801bf;
    		tvDetailTitle = 0x7f0801c0;
    		tvDisplayId = 0x7f0801c1;
    		tvDistance = 0x7f0801c2;
    		tvDone = 0x7f0801c4;
    		tvEdit = 0x7f0801c5;
    		tvEditLetterAction = 0x7f0801c6;
    		tvEmployerAddress = 0x7f0801c7;
    		tvEmployerEmail = 0x7f0801c8;
    		tvEmployerField = 0x7f0801c9;
    		tvEmployerName = 0x7f0801ca;
    		tvEmployerPhone = 0x7f0801cb;
    		tvFedCitizenship = 0x7f0801cc;
    		tvFedEmpCategory = 0x7f0801cd;
    		tvFedGrade = 0x7f0801ce;
    		tvFedStatus = 0x7f0801cf;
    		tvFedVeteran = 0x7f0801d0;
    		tvFeedbackCategory = 0x7f0801d6;
    		tvFeedbackCategoryItem = 0x7f0801d7;
    		tvFeedbackClose = 0x7f0801d8;
    		tvFeedbackComment = 0x7f0801d9;
    		tvFeedbackEmailTitle = 0x7f0801da;
    		tvFeedbackFaq = 0x7f0801db;
    		tvFeedbackFaqlist = 0x7f0801dc;
    		tvFeedbackRequest = 0x7f0801e5;
    		tvFilterResume = 0x7f0801e7;
    		tvFilterSearch = 0x7f0801e8;
    		tvFirstName = 0x7f0801e9;
    		tvForumSite = 0x7f0801ea;
    		tvGoBack = 0x7f0801eb;
    		tvHeaderBlank = 0x7f0801ed;
    		tvHeaderTitle = 0x7f0801ee;
    		tvHelpCopyright = 0x7f0801ef;
    		tvHelpLinkControl = 0x7f0801f0;
    		tvIncrementDay = 0x7f0801f2;
    		tvIncrementMonth = 0x7f0801f3;
    		tvIncrementYear = 0x7f0801f4;
    		tvIndicator = 0x7f0801f5;
    		tvIndustryGroup = 0x7f0801f6;
    		tvInfoSection = 0x7f0801f7;
    		tvInstitute = 0x7f0801f8;
    		tvIntelligentSearches = 0x7f0801f9;
    		tvJobDetailAddToFavorites = 0x7f0801fa;
    		tvJobPinListRowEmployer = 0x7f0801fb;
    		tvJobPinListRowJobTitle = 0x7f0801fc;
    		tvJobTime = 0x7f0801fd;
    		tvJobTimeSelected = 0x7f0801fe;
    		tvJobType = 0x7f0801ff;
    		tvJobTypeSelected = 0x7f080200;
    		tvKeywords = 0x7f080202;
    		tvKillAppMsg = 0x7f080203;
    		tvKillAppUrl = 0x7f080204;
    		tvLastName = 0x7f080205;
    		tvLayoutSelector = 0x7f080206;
    		tvLocation = 0x7f080207;
    		tvLoginScreenHelp = 0x7f080208;
    		tvLoginStartProgress = 0x7f080209;
    		tvMainScanCardContentBlock = 0x7f08020a;
    		tvMatchScore = 0x7f08020b;
    		tvMaybe = 0x7f08020c;
    		tvMessage = 0x7f08020d;
    		tvMiddleInit = 0x7f08020f;
    		tvMilOccDescription = 0x7f080210;
    		tvMilOccTitle = 0x7f080211;
    		tvMiles = 0x7f080212;
    		tvMoapQuestionBody = 0x7f080214;
    		tvMocBack = 0x7f080216;
    		tvMocCodeSelection = 0x7f080217;
    		tvMocSelection = 0x7f080219;
    		tvMonth = 0x7f08021a;
    		tvNav = 0x7f08021b;
    		tvNo = 0x7f08021c;
    		tvOccDescription = 0x7f08021d;
    		tvOccTitle = 0x7f08021e;
    		tvOccupation = 0x7f08021f;
    		tvOfficeEmail = 0x7f080220;
    		tvOneStopContent = 0x7f080224;
    		tvOneStopDistance = 0x7f080225;
    		tvOrganizationSize = 0x7f08022a;
    		tvOtherPosts = 0x7f08022b;
    		tvOutsideResources = 0x7f08022c;
    		tvParenthesis = 0x7f08022d;
    		tvPasswordHelp = 0x7f08022e;
    		tvPickerItem = 0x7f08022f;
    		tvPinDescription = 0x7f080230;
    		tvPostDate = 0x7f080231;
    		tvPostDateDescription = 0x7f080232;
    		tvPrivacyStatement = 0x7f080233;
    		tvQualificationLevel = 0x7f080234;
    		tvRadiusDistance = 0x7f080236;
    		tvRangeDescriptor = 0x7f080237;
    		tvReadRequest = 0x7f080238;
    		tvRecipient = 0x7f080239;
    		tvRecipientSelection = 0x7f08023a;
    		tvRegHelpPageClose = 0x7f08023b;
    		tvRegHelpPageTitle = 0x7f08023c;
    		tvRegisterNotice = 0x7f08023d;
    		tvRegistration = 0x7f08023e;
    		tvRegistrationModeLabel = 0x7f08023f;
    		tvRequired = 0x7f080240;
    		tvResultApplied = 0x7f080241;
    		tvResultLegendNa = 0x7f080242;
    		tvResultLegendTitle = 0x7f080243;
    		tvResumeAction = 0x7f080244;
    		tvResumeAddress = 0x7f080245;
    		tvResumeAddress2 = 0x7f080246;
    		tvResumeAttending = 0x7f080247;
    		tvResumeCert = 0x7f080248;
    		tvResumeCertDate = 0x7f080249;
    		tvResumeCertExpiry = 0x7f08024a;
    		tvResumeCertNum = 0x7f08024b;
    		tvResumeCertOrg = 0x7f08024c;
    		tvResumeCity = 0x7f08024d;
    		tvResumeComments = 0x7f08024e;
    		tvResumeCountry = 0x7f08024f;
    		tvResumeDate = 0x7f080250;
    		tvResumeDuration = 0x7f080251;
    		tvResumeEmail = 0x7f080252;
    		tvResumeEmployerName = 0x7f080253;
    		tvResumeEmploymentType = 0x7f080254;
    		tvResumeEndDate = 0x7f080255;
    		tvResumeFax = 0x7f080256;
    		tvResumeFullOrPartTime = 0x7f080257;
    		tvResumeJobDuties = 0x7f080258;
    		tvResumeJobTitle = 0x7f080259;
    		tvResumeLeaveReason = 0x7f08025a;
    		tvResumeName = 0x7f08025b;
    		tvResumeOccCode = 0x7f08025c;
    		tvResumeOtherLeaveReason = 0x7f08025d;
    		tvResumePhone = 0x7f08025e;
    		tvResumePhoneAlt = 0x7f08025f;
    		tvResumePhoneExt = 0x7f080260;
    		tvResumeReferenceType = 0x7f080261;
    		tvResumeSalary = 0x7f080262;
    		tvResumeSalaryUnit = 0x7f080263;
    		tvResumeSelected = 0x7f080264;
    		tvResumeStartDate = 0x7f080266;
    		tvResumeState = 0x7f080267;
    		tvResumeYearsKnown = 0x7f080268;
    		tvResumeZip = 0x7f080269;
    		tvSalaryRange = 0x7f08026a;
    		tvSalaryRangeSelected = 0x7f08026b;
    		tvSearchFields = 0x7f08026e;
    		tvSelectOffice = 0x7f08026f;
    		tvSelectedCenterName = 0x7f080270;
    		tvSelectedCourseProgram = 0x7f080272;
    		tvSelectedOccupation = 0x7f080273;
    		tvSelectedQualLevel = 0x7f080274;
    		tvSelectedResumeAttending = 0x7f080275;
    		tvSelectedResumeCertDate = 0x7f080276;
    		tvSelectedResumeCertExpiry = 0x7f080277;
    		tvSelectedResumeCity = 0x7f080278;
    		tvSelectedResumeCountry = 0x7f080279;
    		tvSelectedResumeEduDate = 0x7f08027a;
    		tvSelectedResumeEmpType = 0x7f08027b;
    		tvSelectedResumeEndDate = 0x7f08027c;
    		tvSelectedResumeJobDuties = 0x7f08027d;
    		tvSelectedResumeJobType = 0x7f08027e;
    		tvSelectedResumeOccCode = 0x7f08027f;
    		tvSelectedResumeReason = 0x7f080280;
    		tvSelectedResumeRefType = 0x7f080281;
    		tvSelectedResumeSalary = 0x7f080282;
    		tvSelectedResumeStartDate = 0x7f080283;
    		tvSelectedResumeState = 0x7f080284;
    		tvSelectedResumeUnit = 0x7f080285;
    		tvSelectedResumeZip = 0x7f080286;
    		tvSelectedServiceCenterAddress = 0x7f080287;
    		tvSelectedServiceCenterEmail = 0x7f080288;
    		tvSelectedServiceCenterPhone = 0x7f080289;
    		tvSend = 0x7f08028a;
    		tvSender = 0x7f08028b;
    		tvServiceCenterTitle = 0x7f08028e;
    		tvServicesExplanation = 0x7f080292;
    		tvServicesMessage = 0x7f080293;
    		tvServicesRegistration = 0x7f080294;
    		tvServicesTitle = 0x7f080295;
    		tvShare = 0x7f080297;
    		tvSocialSite = 0x7f080299;
    		tvSortBy = 0x7f08029a;
    		tvSortDetail = 0x7f08029b;
    		tvSorting = 0x7f08029c;
    		tvSpace = 0x7f08029d;
    		tvStandard = 0x7f08029e;
    		tvState = 0x7f08029f;
    		tvStatus = 0x7f0802a0;
    		tvSubTitle = 0x7f0802a1;
    		tvSubjectTitle = 0x7f0802a2;
    		tvSubmit = 0x7f0802a3;
    		tvSupport = 0x7f0802a4;
    		tvTemplateNameType = 0x7f0802a5;
    		tvTitle = 0x7f0802a7;
    		tvTitleField = 0x7f0802a8;
    		tvUiVeilTitle = 0x7f0802aa;
    		tvUndo = 0x7f0802ab;
    		tvUse = 0x7f0802ac;
    		tvUseLetterAction = 0x7f0802ad;
    		tvUserManual = 0x7f0802ae;
    		tvVetHold = 0x7f0802af;
    		tvViewDescription = 0x7f0802b0;
    		tvWebControlBack = 0x7f0802b1;
    		tvWebControlForward = 0x7f0802b2;
    		tvYear = 0x7f0802b3;
    		tvYes = 0x7f0802b4;
    		tvZip = 0x7f0802b5;
    		// Names with a lowercase first letter after 't' come after every tv entry. That is why
    		// vos_picker_container (0x7f0802b6) follows tvZip (0x7f0802b5).
    		vos_picker_container = 0x7f0802b6;
    		vos_picker_list = 0x7f0802b7;
    		vos_picker_title = 0x7f0802b8;
    		wvDetailMessage = 0x7f0802ba;
    		wvMark = 0x7f0802bc;
    		// This is the highest value in the class. A name that sorts after wvResume would take
    		// a value above 0x7f0802bd, and one that sorts earlier would have to fit into a free
    		// slot in the sequence.
    		wvResume = 0x7f0802bd;
    	}
    }

}
