/*
 * Builds JSON text by hand for resume model objects and for a job search request, with one static
 * method per type, each appending a fixed sequence of keys to a StringBuilder. String values go
 * through EscapeUtils.escapeJson, and search text goes through EscapeUtils.escapeSearchValue,
 * before being placed between quotes; numbers and booleans are appended unquoted in the form
 * StringBuilder gives them. Several methods substitute fixed defaults for null, blank or
 * out-of-range values. The methods share no state and can be called in any order; each returns one
 * JSON object string, or a one-element array for the search request when asked.
 */
package com.dranetro.gsimobilewslib.services;

import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.Contact;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.util.EscapeUtils;
import com.dranetro.gsimobilewslib.util.StringUtils;

/**
 * Provides methods to serialize model objects to JSON.
 */
public class ResumeJsonWriter {

    /**
     * The resume must be non-null, since its getters are called directly; keys are emitted in a
     * fixed order and the output is a single JSON object.
     */
    public static String resumeToJson(Resume resume) {
        StringBuilder sb = new StringBuilder();
        // Negative ids are written as 0, so -5 becomes 0, while 0 and 17 are written unchanged.
        sb.append("{\"ResumeId\":").append((resume.getResumeId() >= 0? resume.getResumeId() : 0));
        sb.append(",\"CanEdit\":").append(resume.canEdit());
        // Each string value's opening quote is appended here, and its closing quote starts the
        // next append ("\","), so neighbouring lines are coupled; moving or deleting one line
        // means moving that closing quote with it.
        sb.append(",\"ResumeTitle\":\"").append(EscapeUtils.escapeJson((resume.getResumeTitle() == null? "" : resume.getResumeTitle()), true));
        sb.append("\",\"AddressType\":\"").append(EscapeUtils.escapeJson((resume.getAddressType() == null? "" : resume.getAddressType()), true));
        // The JSON key, not the getter name, is what ends up in the output: DisplayAddress takes
        // getSelected(), Honors takes getSummaryText(), Hits takes getSortOrder(), and DisplayMail
        // through DisplayName take getVerified(), getContacted(), getResponded(), getApproved(),
        // getDisputed() and getFlagged() in that order.
        sb.append("\",\"DisplayAddress\":").append(resume.getSelected());
        // Objective, Abilities, Notes, Honors and ResumeFreeText are handed to escapeJson as
        // returned, without the null-to-"" substitution used for the neighbouring fields.
        sb.append(",\"Objective\":\"").append(EscapeUtils.escapeJson(resume.getObjective(), true));
        sb.append("\",\"Abilities\":\"").append(EscapeUtils.escapeJson(resume.getAbilities(), true));
        sb.append("\",\"Notes\":\"").append(EscapeUtils.escapeJson(resume.getNotes(), true));
        sb.append("\",\"Honors\":\"").append(EscapeUtils.escapeJson(resume.getSummaryText(), true));
        sb.append("\",\"ResumeFreeText\":\"").append(EscapeUtils.escapeJson(resume.getFreeText(), true));
        sb.append("\",\"Access\":\"").append(EscapeUtils.escapeJson((resume.getAccess() == null? "" : resume.getAccess()), true));
        // After an unquoted value such as ResumeType, the next append starts with "," rather than
        // "\",", because there is no open quote to close.
        sb.append("\",\"ResumeType\":").append(resume.getResumeType());
        sb.append(",\"Hits\":").append(resume.getSortOrder());
        sb.append(",\"LastModified\":\"").append(EscapeUtils.escapeJson((resume.getLastModified() == null? "" : resume.getLastModified()), true));
        sb.append("\",\"Display\":").append(resume.isDisplay());
        sb.append(",\"DisplayMail\":").append(resume.getVerified());
        sb.append(",\"DisplayPhone\":").append(resume.getContacted());
        sb.append(",\"DisplayAlt\":").append(resume.getResponded());
        sb.append(",\"DisplayFax\":").append(resume.getApproved());
        sb.append(",\"DisplayEmail\":").append(resume.getDisputed());
        sb.append(",\"DisplayName\":").append(resume.getFlagged());
        sb.append(",\"CreateDate\":\"").append(EscapeUtils.escapeJson((resume.getCreateDate() == null? "" : resume.getCreateDate()), true));
        sb.append("\",\"InactiveDate\":\"").append(EscapeUtils.escapeJson((resume.getInactiveDate() == null? "" : resume.getInactiveDate()), true));
        // A template id of 0 or below falls back to 2, so 0 becomes 2 and 5 stays 5; this differs
        // from ResumeId, whose fallback is 0.
        sb.append("\",\"ResumeTemplateId\":").append((resume.getTemplateId() > 0? resume.getTemplateId() : 2));
        sb.append(",\"SalaryHistoryAccess\":").append(resume.getSalaryHistoryAccess());
        // ReferenceLevel is clamped at 0, so -1 becomes 0 and 3 stays 3.
        sb.append(",\"ReferenceLevel\":").append((resume.getReferenceLevel() >= 0? resume.getReferenceLevel() : 0));
        sb.append(",\"ObjectiveUpdateAll\":").append(resume.isObjectiveUpdateAll());
        sb.append(",\"AbilitiesUpdateAll\":").append(resume.isAbilitiesUpdateAll());
        sb.append(",\"NotesUpdateAll\":").append(resume.isNotesUpdateAll());
        sb.append(",\"HonorsUpdateAll\":").append(resume.isHonorsUpdateAll());
        // The last value written is a boolean, so only the brace is needed to close the object.
        sb.append("}");
        return sb.toString();
    }

    /**
     * The searchRequest must be non-null. wrapInArray chooses between "[{...}]" and "{...}", and
     * withDebugData decides whether a DebugData key may be added at the end.
     */
    public static String searchRequestToJson(VosJobSearchRequest searchRequest, boolean wrapInArray, boolean withDebugData) {
        StringBuilder sb = new StringBuilder();
        sb.append((wrapInArray? "[{" : "{"));
        // A null state is written as "" without calling the escape function. State is escaped with
        // flag false and City and County with true, and each closing quote is appended separately
        // on the following line.
        sb.append("\"State\":\"").append((searchRequest.getState() == null? "" : EscapeUtils.escapeSearchValue(searchRequest.getState(), false)));
        sb.append("\"");
        sb.append(",\"City\":\"").append((searchRequest.getCity() == null? "" : EscapeUtils.escapeSearchValue(searchRequest.getCity(),true)));
        sb.append("\"");
        sb.append(",\"County\":\"").append((searchRequest.getCounty() == null? "" : EscapeUtils.escapeSearchValue(searchRequest.getCounty(), true)));
        sb.append("\"");
        // The zip is written as returned by StringUtils.formatZip, without passing through an
        // escape function.
        sb.append(",\"Zip\":\"").append((searchRequest.getZip() == null? "" : StringUtils.formatZip(searchRequest.getZip())));
        sb.append("\"");
        // Radius and SearchArea are written unquoted.
        sb.append(",\"Radius\":").append(searchRequest.getRadius());
        sb.append(",\"SearchArea\":").append(searchRequest.getSearchArea());
        // A null or blank value, or the literal No_keywords in any letter case and surrounding
        // whitespace (for example " no_KEYWORDS "), is sent as an empty string; any other value is
        // trimmed and then escaped.
        if ((null == searchRequest.getKeywords()) || "".equals(searchRequest.getKeywords().trim()) ||
                "No_keywords".equalsIgnoreCase(searchRequest.getKeywords().trim()))
            sb.append(",\"Keywords\":\"\"");
        else
            sb.append(",\"Keywords\":\"").append(EscapeUtils.escapeSearchValue(searchRequest.getKeywords().trim(), true)).append("\"");
        // These four text fields and SinceDate are trimmed before escaping, and null becomes "".
        sb.append(",\"AndOrExact\":\"").append(EscapeUtils.escapeJson(searchRequest.getAndOrExact() == null? "" : searchRequest.getAndOrExact().trim(), true)).append("\"");
        sb.append(",\"SearchFields\":\"").append(EscapeUtils.escapeJson(searchRequest.getSearchFields() == null? "" : searchRequest.getSearchFields().trim(), true)).append("\"");
        sb.append(",\"SOCGroupList\":\"").append(EscapeUtils.escapeJson(searchRequest.getSocGroupList() == null? "" : searchRequest.getSocGroupList().trim(), true)).append("\"");
        sb.append(",\"OnetCodeList\":\"").append(EscapeUtils.escapeJson(searchRequest.getOnetCodeList() == null? "" : searchRequest.getOnetCodeList().trim(), true)).append("\"");
        sb.append(",\"VeteranJobsOnly\":").append(searchRequest.isVeteranJobsOnly());
        sb.append(",\"Limited\":").append(searchRequest.isLimited());
        sb.append(",\"SinceDate\":\"").append(EscapeUtils.escapeJson(searchRequest.getSinceDate() == null? "" : searchRequest.getSinceDate().trim(), true)).append("\"");
        // The salary range is normalised to two characters before escaping, after trimming. Null
        // or blank gives "00", "5" gives "05", " 7 " gives "07" and "12" stays "12", while
        // anything longer, such as "123", falls back to "00".
        if (null == searchRequest.getSalaryRange() || "".equals(searchRequest.getSalaryRange().trim()))
            sb.append(",\"SalaryRange\":\"00\"");
        else if (searchRequest.getSalaryRange().trim().length() == 1)
            sb.append(",\"SalaryRange\":\"").append("0").append(EscapeUtils.escapeJson(searchRequest.getSalaryRange().trim(), true)).append("\"");
        else if (searchRequest.getSalaryRange().trim().length() == 2)
            sb.append(",\"SalaryRange\":\"").append(EscapeUtils.escapeJson(searchRequest.getSalaryRange().trim(), true)).append("\"");
        else
            sb.append(",\"SalaryRange\":\"00\"");
        // A null job time becomes "0", not ""; a blank non-null value trims to "" and is sent as
        // such.
        sb.append(",\"JobTime\":\"").append(EscapeUtils.escapeJson((searchRequest.getJobTime() == null? "0" : searchRequest.getJobTime().trim()), true));
        sb.append("\"");
        // Non-positive JobType and ResumeId values are written as 0, so -3 becomes 0.
        sb.append(",\"JobType\":").append((searchRequest.getJobType() > 0? searchRequest.getJobType() : 0));
        sb.append(",\"ResumeId\":").append((searchRequest.getResumeId() > 0? searchRequest.getResumeId() : 0));
        // The key is left out entirely unless the flag is set and debug data exists; when written,
        // the value is trimmed and escaped.
        if (withDebugData && (null != searchRequest.getDebugData()))
            sb.append(",\"DebugData\":\"").append(EscapeUtils.escapeJson(searchRequest.getDebugData().trim(), true)).append("\"");
        // This closer must match the opener chosen at the start of the method from the same
        // wrapInArray flag.
        sb.append((wrapInArray? "}]" : "}"));
        return sb.toString();
    }

    /**
     * Serializes one education entry. Display and EduHistId are unquoted. Only State and
     * Compdate are null-checked and trimmed before escaping.
     */
    public static String educationHistoryToJson(EducationHistory educationHistory) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"Display\":").append(educationHistory.getDisplay());
        sb.append(",\"EduHistId\":").append(educationHistory.getEduHistId());
        sb.append(",\"Degree\":\"").append(EscapeUtils.escapeJson(educationHistory.getDegree(), true));
        sb.append("\",\"DegreeDesc\":\"").append(EscapeUtils.escapeJson(educationHistory.getDegreeDescription(), true));
        sb.append("\",\"Eduprog\":\"").append(EscapeUtils.escapeJson(educationHistory.getEducationProgress(), true));
        sb.append("\",\"Gpa\":\"").append(EscapeUtils.escapeJson(educationHistory.getGpa(), true));
        sb.append("\",\"Major\":\"").append(EscapeUtils.escapeJson(educationHistory.getMajor(), true));
        sb.append("\",\"Name\":\"").append(EscapeUtils.escapeJson(educationHistory.getName(), true));
        sb.append("\",\"City\":\"").append(EscapeUtils.escapeJson(educationHistory.getCity(), true));
        sb.append("\",\"State\":\"").append(EscapeUtils.escapeJson((educationHistory.getState() == null? "" : educationHistory.getState().trim()), true));
        sb.append("\",\"Country\":\"").append(EscapeUtils.escapeJson(educationHistory.getCountry(), true));
        sb.append("\",\"Compdate\":\"").append(EscapeUtils.escapeJson((educationHistory.getCompletionDate() == null? "" : educationHistory.getCompletionDate().trim()), true));
        sb.append("\",\"Comments\":\"").append(EscapeUtils.escapeJson(educationHistory.getComments(), true));
        // This key is written in lower case, unlike the others, and the text is emitted exactly as
        // written here.
        sb.append("\",\"currentlyinschool\":\"").append(EscapeUtils.escapeJson(educationHistory.getCurrentlyInSchool(), true));
        sb.append("\",\"DateFormat\":\"").append(EscapeUtils.escapeJson(educationHistory.getDateFormat(), true));
        sb.append("\",\"OtherDegreeTitle\":\"").append(EscapeUtils.escapeJson(educationHistory.getOtherDegreeTitle(), true));
        // The method ends on a string value, so "\"}" closes both the last quote and the object.
        sb.append("\"}");
        return sb.toString();
    }

    /**
     * The certification must be non-null. Certificate and OrgName go to escapeJson as returned,
     * while the dates, State, Country and CertificateNumber turn null into "" without trimming.
     */
    public static String certificateToJson(Certification certification) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"Display\":").append(certification.getDisplay());
        sb.append(",\"CertId\":").append(certification.getCertId());
        sb.append(",\"Certificate\":\"").append(EscapeUtils.escapeJson(certification.getCertificate(), true));
        sb.append("\",\"IssueDate\":\"").append(EscapeUtils.escapeJson((certification.getIssueDate() == null? "" : certification.getIssueDate()), true));
        sb.append("\",\"Expires\":\"").append(EscapeUtils.escapeJson((certification.getExpires() == null? "" : certification.getExpires()), true));
        sb.append("\",\"OrgName\":\"").append(EscapeUtils.escapeJson(certification.getOrgName(), true));
        sb.append("\",\"State\":\"").append(EscapeUtils.escapeJson((certification.getState() == null? "" : certification.getState()), true));
        sb.append("\",\"Country\":\"").append(EscapeUtils.escapeJson((certification.getCountry() == null? "" : certification.getCountry()), true));
        sb.append("\",\"CertificateNumber\":\"").append(EscapeUtils.escapeJson((certification.getCertificateNumber() == null? "" : certification.getCertificateNumber()), true));
        sb.append("\"}");
        return sb.toString();
    }

    /**
     * The contact must be non-null, and no id key is written. FirstName, LastName, Middle,
     * Address1, Address2 and City are passed as returned; the remaining fields map null to "", and
     * Country is taken from getCountryCode().
     */
    public static String contactToJson(Contact contact) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"Display\":").append(contact.getDisplay());
        sb.append(",\"FirstName\":\"").append(EscapeUtils.escapeJson(contact.getFirstName(), true));
        sb.append("\",\"LastName\":\"").append(EscapeUtils.escapeJson(contact.getLastName(), true));
        sb.append("\",\"Middle\":\"").append(EscapeUtils.escapeJson(contact.getMiddleName(), true));
        sb.append("\",\"Address1\":\"").append(EscapeUtils.escapeJson(contact.getAddress1(), true));
        sb.append("\",\"Address2\":\"").append(EscapeUtils.escapeJson(contact.getAddress2(), true));
        sb.append("\",\"City\":\"").append(EscapeUtils.escapeJson(contact.getCity(), true));
        sb.append("\",\"State\":\"").append(EscapeUtils.escapeJson((contact.getState() == null? "" : contact.getState()), true));
        sb.append("\",\"Zip\":\"").append(EscapeUtils.escapeJson((contact.getZip() == null? "" : contact.getZip()), true));
        sb.append("\",\"Country\":\"").append(EscapeUtils.escapeJson((contact.getCountryCode() == null? "" : contact.getCountryCode()), true));
        sb.append("\",\"Primephone\":\"").append(EscapeUtils.escapeJson((contact.getPrimePhone() == null? "" : contact.getPrimePhone()), true));
        sb.append("\",\"Altphone\":\"").append(EscapeUtils.escapeJson((contact.getAltPhone() == null? "" : contact.getAltPhone()), true));
        sb.append("\",\"Fax\":\"").append(EscapeUtils.escapeJson((contact.getFax() == null? "" : contact.getFax()), true));
        sb.append("\",\"Email\":\"").append(EscapeUtils.escapeJson((contact.getEmail() == null? "" : contact.getEmail()), true));
        sb.append("\",\"Cellphone\":\"").append(EscapeUtils.escapeJson((contact.getCellPhone() == null? "" : contact.getCellPhone()), true));
        sb.append("\"}");
        return sb.toString();
    }

    /**
     * The reference must be non-null. PhoneNumber, Email, State, ReferenceType and PrimePhoneExt
     * are null-checked and trimmed, while the name, title, employer and address fields are passed
     * as returned.
     */
    public static String referenceToJson(Reference reference) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"Display\":").append(reference.getDisplay());
        sb.append(",\"RefId\":").append(reference.getRefId());
        sb.append(",\"FirstName\":\"").append(EscapeUtils.escapeJson(reference.getFirstName(), true));
        sb.append("\",\"LastName\":\"").append(EscapeUtils.escapeJson(reference.getLastName(), true));
        sb.append("\",\"Title\":\"").append(EscapeUtils.escapeJson(reference.getTitle(), true));
        sb.append("\",\"Employer\":\"").append(EscapeUtils.escapeJson(reference.getEmployer(), true));
        sb.append("\",\"PhoneNumber\":\"").append(EscapeUtils.escapeJson((reference.getPhone() == null? "" : reference.getPhone().trim()), true));
        sb.append("\",\"Email\":\"").append(EscapeUtils.escapeJson((reference.getEmail() == null? "" : reference.getEmail().trim()), true));
        sb.append("\",\"Address1\":\"").append(EscapeUtils.escapeJson(reference.getAddress1(), true));
        sb.append("\",\"Address2\":\"").append(EscapeUtils.escapeJson(reference.getAddress2(), true));
        sb.append("\",\"City\":\"").append(EscapeUtils.escapeJson(reference.getCity(), true));
        sb.append("\",\"State\":\"").append(EscapeUtils.escapeJson((reference.getState() == null? "" : reference.getState().trim()), true));
        // The zip goes straight to StringUtils.formatZip with no null check here and is appended
        // without escapeJson.
        sb.append("\",\"Zip\":\"").append(StringUtils.formatZip(reference.getZip()));
        sb.append("\",\"ReferenceType\":\"").append(EscapeUtils.escapeJson((reference.getReferenceType() == null? "" : reference.getReferenceType().trim()), true));
        // YearsKnown is unquoted, so this append closes ReferenceType's quote and the next line
        // starts with "," instead of "\",".
        sb.append("\",\"YearsKnown\":").append((reference.getYearsKnown()));
        sb.append(",\"PrimePhoneExt\":\"").append(EscapeUtils.escapeJson((reference.getPrimePhoneExt() == null? "" : reference.getPrimePhoneExt().trim()), true));
        sb.append("\"}");
        return sb.toString();
    }

    /**
     * The template must be non-null. Template ids of 0 or below are written as 0, unlike
     * resumeToJson's fallback of 2. SystemTemplate takes isCustom() and ResTemplateName takes
     * getStatusLabel().
     */
    public static String resumeTemplateToJson(ResumeTemplate resumeTemplate) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"ResTemplateID\":").append((resumeTemplate.getTemplateId() > 0? resumeTemplate.getTemplateId() : 0));
        sb.append(",\"UserID\":").append(resumeTemplate.getUserId());
        sb.append(",\"SystemTemplate\":").append(resumeTemplate.isCustom());
        sb.append(",\"ResTemplateName\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getStatusLabel(), true));

        // The layout keys come in groups: Title keys come from the header getters, Contact keys
        // from the caption getters, EmpHistoryDateAlign from getDateAlignment(), and SubHeaders
        // keys from the table getters; all of them are unquoted.
        sb.append("\",\"TitleAlign\":").append(resumeTemplate.getHeaderAlignment());
        sb.append(",\"TitleSize\":").append(resumeTemplate.getHeaderFontSize());
        sb.append(",\"TitleFontFace\":").append(resumeTemplate.getHeaderFontFamily());
        sb.append(",\"TitleFontStyle\":").append(resumeTemplate.getHeaderStyle());
        sb.append(",\"TitleUnderline\":").append(resumeTemplate.isHeaderUnderlined());

        sb.append(",\"BodyAlign\":").append(resumeTemplate.getBodyAlignment());
        sb.append(",\"BodySize\":").append(resumeTemplate.getBodyFontSize());
        sb.append(",\"BodyFontFace\":").append(resumeTemplate.getBodyFontFamily());
        sb.append(",\"BodyFontStyle\":").append(resumeTemplate.getBodyStyle());

        sb.append(",\"ContactAlign\":").append(resumeTemplate.getCaptionAlignment());
        sb.append(",\"ContactSize\":").append(resumeTemplate.getCaptionFontSize());
        sb.append(",\"ContactFontFace\":").append(resumeTemplate.getCaptionFontFamily());
        sb.append(",\"ContactFontStyle\":").append(resumeTemplate.getContactFontStyle());

        sb.append(",\"EmpHistoryDateShow\":").append(resumeTemplate.isEmpHistoryDateShow());
        sb.append(",\"EmpHistoryDateFormat\":").append(resumeTemplate.getEmpHistoryDateFormat());
        sb.append(",\"EmpHistoryDateAlign\":").append(resumeTemplate.getDateAlignment());
        sb.append(",\"EmpHistoryDescIndent\":").append(resumeTemplate.isEmpHistoryDescIndent());
        sb.append(",\"EmpHistoryShowOnetCode\":").append(resumeTemplate.isEmpHistoryShowOnetCode());
        sb.append(",\"EmpHistoryDescShow\":").append(resumeTemplate.isEmpHistoryDescShow());
        sb.append(",\"EmpHistoryDateShowOrder\":").append(resumeTemplate.getEmpHistoryDateShowOrder());
        sb.append(",\"EmpTypeDisplay\":").append(resumeTemplate.isEmpTypeDisplay());

        sb.append(",\"EduHistoryDateShow\":").append(resumeTemplate.isEduHistoryDateShow());
        sb.append(",\"EduHistoryDateFormat\":").append(resumeTemplate.getEduHistoryDateFormat());
        sb.append(",\"EduHistoryDateAlign\":").append(resumeTemplate.getEduHistoryDateAlign());
        sb.append(",\"EduHistoryDescShow\":").append(resumeTemplate.isEduHistoryDescShow());
        sb.append(",\"EduHistoryDateShowOrder\":").append(resumeTemplate.getEduHistoryDateShowOrder());

        sb.append(",\"SubHeadersShow\":").append(resumeTemplate.isSubHeadersShow());
        sb.append(",\"SubHeadersAlign\":").append(resumeTemplate.getTableAlignment());
        sb.append(",\"SubHeadersSize\":").append(resumeTemplate.getTableFontSize());
        sb.append(",\"SubHeadersFontFace\":").append(resumeTemplate.getTableFontFamily());
        sb.append(",\"SubHeadersFontStyle\":").append(resumeTemplate.getTableStyle());

        // Each section is written as a Title, Display and Displayorder triple, where only the
        // title is a quoted string, so its closing quote opens the Display append.
        sb.append(",\"ObjectiveTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getObjectiveTitle(), true));
        sb.append("\",\"ObjectiveDisplay\":").append(resumeTemplate.isObjectiveIncluded());
        sb.append(",\"ObjectiveDisplayorder\":").append(resumeTemplate.getObjectiveOrder());
        // ContactTitle is the only title that is trimmed, so getContactTitle() must return
        // non-null here.
        sb.append(",\"ContactTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getContactTitle().trim(), true));
        sb.append("\",\"ContactDisplay\":").append(resumeTemplate.isContactIncluded());
        sb.append(",\"ContactDisplayorder\":").append(resumeTemplate.getContactOrder());
        sb.append(",\"AbilitiesTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getAbilitiesTitle(), true));
        sb.append("\",\"AbilitiesDisplay\":").append(resumeTemplate.isAbilitiesIncluded());
        sb.append(",\"AbilitiesDisplayorder\":").append(resumeTemplate.getAbilitiesOrder());

        sb.append(",\"EmploymentTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getEmploymentTitle(), true));
        sb.append("\",\"EmploymentDisplay\":").append(resumeTemplate.isEmploymentIncluded());
        sb.append(",\"EmploymentDisplayorder\":").append(resumeTemplate.getEmploymentOrder());
        sb.append(",\"EducationTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getEducationTitle(), true));
        sb.append("\",\"EducationDisplay\":").append(resumeTemplate.isEducationIncluded());
        sb.append(",\"EducationDisplayorder\":").append(resumeTemplate.getEducationOrder());
        sb.append(",\"CertsTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getCertsTitle(), true));
        sb.append("\",\"CertsDisplay\":").append(resumeTemplate.isCertificationIncluded());
        sb.append(",\"CertsDisplayorder\":").append(resumeTemplate.getCertificationOrder());

        sb.append(",\"HonorsTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getHonorsTitle(), true));
        sb.append("\",\"HonorsDisplay\":").append(resumeTemplate.isHonorsIncluded());
        sb.append(",\"HonorsDisplayorder\":").append(resumeTemplate.getHonorsOrder());
        sb.append(",\"AdditionalTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getAdditionalTitle(), true));
        sb.append("\",\"AdditionalDisplay\":").append(resumeTemplate.isAdditionalIncluded());
        sb.append(",\"AdditionalDisplayorder\":").append(resumeTemplate.getAdditionalOrder());
        sb.append(",\"ReferencesTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getReferencesTitle(), true));
        sb.append("\",\"ReferencesDisplay\":").append(resumeTemplate.isReferencesIncluded());
        sb.append(",\"ReferencesDisplayorder\":").append(resumeTemplate.getReferencesOrder());
        sb.append(",\"FreeTextTitle\":\"").append(EscapeUtils.escapeJson(resumeTemplate.getFreeTextTitle(), true));
        sb.append("\",\"FreeTextDisplay\":").append(resumeTemplate.isFreeTextIncluded());
        sb.append(",\"FreeTextDisplayorder\":").append(resumeTemplate.getFreeTextOrder());
        // The object ends on the numeric CertHistoryDateShowOrder, so a bare brace closes it.
        sb.append(",\"CertHistoryDateShow\":").append(resumeTemplate.isCertificationDatesShown());
        sb.append(",\"CertHistoryDateShowOrder\":").append(resumeTemplate.getCertHistoryDateShowOrder());
        sb.append("}");
        return sb.toString();
    }

    /**
     * The history must be non-null. Address2, State, Country, the dates, Salary, Hours, Duties and
     * OccCode map null to "" and are trimmed, while EmployerName, Address1, City, JobTitle,
     * SalaryUnit, LeaveReason, EmployerType and OtherLeaveReason are passed as returned.
     */
    public static String employmentHistoryToJson(EmploymentHistory employmentHistory) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"Display\":").append(employmentHistory.getDisplay());
        sb.append(",\"EmpHistId\":").append(employmentHistory.getEmpHistoryId());
        sb.append(",\"EmployerName\":\"").append(EscapeUtils.escapeJson(employmentHistory.getEmployerName(), true));

        sb.append("\",\"Address1\":\"").append(EscapeUtils.escapeJson(employmentHistory.getAddress1(), true));
        sb.append("\",\"Address2\":\"").append(EscapeUtils.escapeJson((employmentHistory.getAddress2() == null? "" : employmentHistory.getAddress2().trim()), true));
        sb.append("\",\"City\":\"").append(EscapeUtils.escapeJson(employmentHistory.getCity(), true));
        sb.append("\",\"State\":\"").append(EscapeUtils.escapeJson((employmentHistory.getState() == null? "" : employmentHistory.getState().trim()), true));
        sb.append("\",\"Country\":\"").append(EscapeUtils.escapeJson((employmentHistory.getCountry() == null? "" : employmentHistory.getCountry().trim()), true));
        // As in referenceToJson, the zip goes straight to formatZip and is appended without
        // escaping.
        sb.append("\",\"Zip\":\"").append(StringUtils.formatZip(employmentHistory.getZip()));
        sb.append("\",\"JobTitle\":\"").append(EscapeUtils.escapeJson(employmentHistory.getJobTitle(), true));
        sb.append("\",\"StartDate\":\"").append(EscapeUtils.escapeJson((employmentHistory.getStartDate() == null? "" : employmentHistory.getStartDate().trim()), true));
        sb.append("\",\"EndDate\":\"").append(EscapeUtils.escapeJson((employmentHistory.getEndDate() == null? "" : employmentHistory.getEndDate().trim()), true));
        sb.append("\",\"Salary\":\"").append(EscapeUtils.escapeJson((employmentHistory.getSalary() == null? "" : employmentHistory.getSalary().trim()), true));
        sb.append("\",\"SalaryUnit\":\"").append(EscapeUtils.escapeJson(employmentHistory.getSalaryUnit(), true));
        sb.append("\",\"Hours\":\"").append(EscapeUtils.escapeJson((employmentHistory.getHours() == null? "" : employmentHistory.getHours().trim()), true));
        sb.append("\",\"LeaveReason\":\"").append(EscapeUtils.escapeJson(employmentHistory.getLeaveReason(), true));
        sb.append("\",\"Duties\":\"").append(EscapeUtils.escapeJson((employmentHistory.getDuties() == null? "" : employmentHistory.getDuties().trim()), true));
        sb.append("\",\"EmployerType\":\"").append(EscapeUtils.escapeJson(employmentHistory.getEmployerType(), true));
        sb.append("\",\"OccCode\":\"").append(EscapeUtils.escapeJson((employmentHistory.getOccCode() == null? "" : employmentHistory.getOccCode().trim()), true));
        // A null date format becomes "0", while a blank one trims to "".
        sb.append("\",\"DateFormat\":\"").append(EscapeUtils.escapeJson((employmentHistory.getDateFormat() == null? "0" : employmentHistory.getDateFormat().trim()), true));
        // Inactive is an unquoted boolean, so Duration's append begins with "," and reopens a
        // quote.
        sb.append("\",\"Inactive\":").append(employmentHistory.isInactive());
        sb.append(",\"Duration\":\"").append(EscapeUtils.escapeJson((employmentHistory.getDuration() == null? "" : employmentHistory.getDuration().trim()), true));
        // Null or blank languages default to "E", so "  " becomes "E" and " F " becomes "F".
        sb.append("\",\"Language\":\"").append(EscapeUtils.escapeJson((employmentHistory.getLanguage()== null || "".equals(employmentHistory.getLanguage().trim())? "E" : employmentHistory.getLanguage().trim()), true));
        // Null or blank values default to "9", and any other value is trimmed before escaping.
        sb.append("\",\"FullPartTime\":\"").append(EscapeUtils.escapeJson((employmentHistory.getFullPartTime()== null || "".equals(employmentHistory.getFullPartTime().trim())? "9" : employmentHistory.getFullPartTime().trim()), true));
        sb.append("\",\"OtherLeaveReason\":\"").append(EscapeUtils.escapeJson(employmentHistory.getOtherLeaveReason(), true));
        // The last value is a string, so "\"}" closes its quote and the object together.
        sb.append("\"}");
        return sb.toString();
    }

}
