package com.dranetro.common;

/**
 * Holds view ids as int constants. Each is static final with a constant initializer, so Java
 * copies the value into every class that reads it when that class is compiled. A changed number
 * here only reaches callers after they are recompiled. The annotation stops the compiler or IDE
 * from warning about constants that nothing in this module reads.
 */
@SuppressWarnings("unused")
public final class ResourceIds
{
   // View ids
   public final static class Id
   {
      /**
       * The values form one unbroken sequence, each one greater than the line before. It runs from
       * 0x7f0801ec here to 0x7f0802c2 at zip5, and 0x2c2 - 0x1ec = 214, so there are 215 ids.
       * Every value is distinct and positive, well under Integer.MAX_VALUE (0x7fffffff). If two
       * names shared a value, both could not be case labels in one switch, because that would not
       * compile.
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
      public static final int tvJobTime = 0x7f0801fd;
      public static final int tvJobTimeSelected = 0x7f0801fe;
      public static final int tvJobType = 0x7f0801ff;
      /**
       * Here the sequence carries past the low byte: 0x7f0801ff + 1 = 0x7f080200. The step is
       * always one, so an entry cannot be put between two neighbours without renumbering every
       * later entry.
       */
      public static final int tvJobTypeSelected = 0x7f080200;
      /**
       * Names are ordered by character code, not alphabetically ignoring case. Uppercase 'T'
       * (0x54) sorts before lowercase 's' (0x73), which is why tvJobTypeSelected comes before
       * tvJobsPosted. A new name must follow the same ordering to keep name order and value order
       * aligned.
       */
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
      public static final int tvNav = 0x7f08021b;
      public static final int tvNo = 0x7f08021c;
      public static final int tvOccDescription = 0x7f08021d;
      public static final int tvOccTitle = 0x7f08021e;
      public static final int tvOccupation = 0x7f08021f;
      public static final int tvOfficeEmail = 0x7f080220;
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
      public static final int tvResultApplied = 0x7f080241;
      public static final int tvResultLegendNa = 0x7f080242;
      public static final int tvResultLegendTitle = 0x7f080243;
      public static final int tvResumeAction = 0x7f080244;
      public static final int tvResumeAddress = 0x7f080245;
      /**
       * A name that is a prefix of another sorts first. So tvResumeAddress takes the lower value
       * and tvResumeAddress2 takes the next one.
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
       * These snake_case names sort after the tv entries because 'v' follows 't'. Both naming
       * styles share one value sequence, so ids stay unique across them.
       */
      public static final int vos_picker_container = 0x7f0802b6;
      public static final int vos_picker_list = 0x7f0802b7;
      public static final int vos_picker_title = 0x7f0802b8;
      public static final int wide = 0x7f0802b9;
      public static final int wvDetailMessage = 0x7f0802ba;
      public static final int wvJobDetail = 0x7f0802bb;
      public static final int wvMark = 0x7f0802bc;
      public static final int wvResume = 0x7f0802bd;
      public static final int zip1 = 0x7f0802be;
      public static final int zip2 = 0x7f0802bf;
      public static final int zip3 = 0x7f0802c0;
      public static final int zip4 = 0x7f0802c1;
      /**
       * This is the last id in the sequence. An entry appended after it would take 0x7f0802c3 to
       * keep the step of one.
       */
      public static final int zip5 = 0x7f0802c2;
   }
}
