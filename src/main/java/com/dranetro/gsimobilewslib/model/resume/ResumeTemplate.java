/*
 * Holds the layout settings of one resume template as a mutable bean: alignment, size, font face
 * and style codes for the title, body, contact and sub-header text, date and description options
 * for employment, education and certification history, and for each of ten resume sections a
 * title, an include flag and an order number. Values enter through the constructors and setters
 * and leave through getters whose names often differ from the field they read, so the getters
 * below note their field. equals compares nearly every field by value, hashCode folds a subset of
 * those same fields so that equal templates hash alike, and toString lists them for logging. No
 * method checks ranges or cross-field rules; every int code and order number is stored exactly as
 * given.
 */
package com.dranetro.gsimobilewslib.model.resume;

import com.dranetro.gsimobilewslib.model.EditableRecord;

/**
 * Extends EditableRecord, but equals, hashCode and toString here never call the superclass
 * versions, so any state EditableRecord holds has no effect on their results.
 */
public class ResumeTemplate extends EditableRecord {

    /**
     * Starts at -1 here and is then overwritten by the int constructor; the no-arg constructor
     * passes -1 again, so both construction paths agree when no id is supplied.
     */
    private int resTemplateId = -1;
    /**
     * Starts at -1 and changes only through setUserID; neither constructor sets it.
     */
    private int userId = -1;
    /**
     * Read back through isCustom, which returns this flag unchanged, so isCustom() is true exactly
     * when setSystemTemplate(true) was the last call.
     */
    private boolean systemTemplate = false;
    /**
     * Read back through getStatusLabel and may stay null; equals and hashCode treat null as its
     * own value, equal only to another null name.
     */
    private String resTemplateName = null;
    /**
     * Title text settings: alignment, size, face and style are plain int codes read back through
     * the getHeader methods, and stay 0 until their setters are called.
     */
    private int titleAlign = 0;
    private int titleSize = 0;
    private int titleFontFace = 0;
    private int titleFontStyle = 0;
    private boolean titleUnderline = false;
    /**
     * Body text settings, read back through the getBody methods; bodyFontStyle takes part in
     * equals and toString but not in hashCode.
     */
    private int bodyAlign = 0;
    private int bodySize = 0;
    private int bodyFontFace = 0;
    private int bodyFontStyle = 0;
    /**
     * Contact text settings: align, size and face are read through the getCaption methods, while
     * style is read through getContactFontStyle.
     */
    private int contactAlign = 0;
    private int contactSize = 0;
    private int contactFontFace = 0;
    private int contactFontStyle = 0;
    /**
     * Employment history options; the date alignment here is the one getDateAlignment returns, not
     * the education one.
     */
    private boolean empHistoryDateShow = false;
    private int empHistoryDateFormat = 0;
    private int empHistoryDateAlign = 0;
    private boolean empHistoryDescIndent = false;
    private boolean empHistoryShowOnetCode = false;
    private boolean empHistoryDescShow = false;
    private int empHistoryDateShowOrder = 0;
    private boolean empTypeDisplay = false;

    /**
     * Education history options, read through getters that keep the field names.
     */
    private boolean eduHistoryDateShow = false;
    private int eduHistoryDateFormat = 0;
    private int eduHistoryDateAlign = 0;
    private boolean eduHistoryDescShow = false;
    private int eduHistoryDateShowOrder = 0;

    /**
     * Sub-header settings; the alignment, size, face and style codes are read back through the
     * getTable methods.
     */
    private boolean subHeadersShow = false;
    private int subHeadersAlign = 0;
    private int subHeadersSize = 0;
    private int subHeadersFontFace = 0;
    private int subHeadersFontStyle = 0;

    /**
     * Each of the ten sections below keeps a title, an include flag read by an isXIncluded getter,
     * and an order number read by a getXOrder getter; nothing here rejects two sections with the
     * same order number or gaps between numbers.
     */
    private String objectiveTitle = null;
    private boolean objectiveDisplay = false;
    private int objectiveDisplayOrder = 0;
    private String contactTitle = null;
    private boolean contactDisplay = false;
    private int contactDisplayOrder = 0;
    private String abilitiesTitle = null;
    private boolean abilitiesDisplay = false;
    private int abilitiesDisplayOrder = 0;
    private String employmentTitle = null;
    private boolean employmentDisplay = false;
    private int employmentDisplayOrder = 0;
    private String educationTitle = null;
    private boolean educationDisplay = false;
    private int educationDisplayOrder = 0;
    private String certsTitle = null;
    private boolean certsDisplay = false;
    private int certsDisplayOrder = 0;
    private String honorsTitle = null;
    private boolean honorsDisplay = false;
    private int honorsDisplayOrder = 0;
    private String additionalTitle = null;
    private boolean additionalDisplay = false;
    private int additionalDisplayOrder = 0;
    private String referencesTitle = null;
    private boolean referencesDisplay = false;
    private int referencesDisplayOrder = 0;
    private String freeTextTitle = null;
    private boolean freeTextDisplay = false;
    private int freeTextDisplayOrder = 0;
    /**
     * certHistoryDateShow and certHistoryDateShowOrder take part in equals, hashCode and toString,
     * while certHistoryDisplay takes part in none of them.
     */
    private boolean certHistoryDateShow = false;
    private int certHistoryDateShowOrder = 0;
    private boolean certHistoryDisplay = false;
    /**
     * Read back through isFederalTemplate; being transient, it is skipped by serialization that
     * honours that keyword, and equals, hashCode and toString all leave it out.
     */
    private transient boolean unofficial = false;

    /**
     * Delegates to the int constructor with -1, matching the field initializer, so a default
     * template has id -1 and every other field at its initial value.
     */
    public ResumeTemplate() {
        this(-1);
    }

    /**
     * Only the template id is taken here; every other setting must be applied through the setters
     * afterwards.
     */
    public ResumeTemplate(int resTemplateId) {
        super();
        this.resTemplateId = resTemplateId;
    }

    public int getTemplateId() {
        return resTemplateId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Returns the systemTemplate field as stored.
     */
    public boolean isCustom() {
        return systemTemplate;
    }

    /**
     * Returns the resTemplateName field, which is null until setResTemplateName is called.
     */
    public String getStatusLabel() {
        return resTemplateName;
    }

    /**
     * Reads titleAlign, written by setTitleAlign.
     */
    public int getHeaderAlignment() {
        return titleAlign;
    }

    /**
     * Reads titleSize, written by setTitleSize.
     */
    public int getHeaderFontSize() {
        return titleSize;
    }

    /**
     * Reads titleFontFace, written by setTitleFontFace.
     */
    public int getHeaderFontFamily() {
        return titleFontFace;
    }

    /**
     * Reads titleFontStyle, written by setTitleFontStyle.
     */
    public int getHeaderStyle() {
        return titleFontStyle;
    }

    public boolean isHeaderUnderlined() {
        return titleUnderline;
    }

    public int getBodyAlignment() {
        return bodyAlign;
    }

    public int getBodyFontSize() {
        return bodySize;
    }

    public int getBodyFontFamily() {
        return bodyFontFace;
    }

    public int getBodyStyle() {
        return bodyFontStyle;
    }

    /**
     * Reads contactAlign, written by setContactAlign.
     */
    public int getCaptionAlignment() {
        return contactAlign;
    }

    /**
     * Reads contactSize, written by setContactSize.
     */
    public int getCaptionFontSize() {
        return contactSize;
    }

    /**
     * Reads contactFontFace, written by setContactFontFace.
     */
    public int getCaptionFontFamily() {
        return contactFontFace;
    }

    public int getContactFontStyle() {
        return contactFontStyle;
    }

    public boolean isEmpHistoryDateShow() {
        return empHistoryDateShow;
    }

    public int getEmpHistoryDateFormat() {
        return empHistoryDateFormat;
    }

    /**
     * Reads empHistoryDateAlign, the employment history date alignment; the education value comes
     * from getEduHistoryDateAlign instead.
     */
    public int getDateAlignment() {
        return empHistoryDateAlign;
    }

    public boolean isEmpHistoryDescIndent() {
        return empHistoryDescIndent;
    }

    public boolean isEmpHistoryShowOnetCode() {
        return empHistoryShowOnetCode;
    }

    public boolean isEmpHistoryDescShow() {
        return empHistoryDescShow;
    }

    public int getEmpHistoryDateShowOrder() {
        return empHistoryDateShowOrder;
    }

    public boolean isEmpTypeDisplay() {
        return empTypeDisplay;
    }

    public boolean isEduHistoryDateShow() {
        return eduHistoryDateShow;
    }

    public int getEduHistoryDateFormat() {
        return eduHistoryDateFormat;
    }

    public int getEduHistoryDateAlign() {
        return eduHistoryDateAlign;
    }

    public boolean isEduHistoryDescShow() {
        return eduHistoryDescShow;
    }

    public int getEduHistoryDateShowOrder() {
        return eduHistoryDateShowOrder;
    }

    public boolean isSubHeadersShow() {
        return subHeadersShow;
    }

    /**
     * Reads subHeadersAlign, written by setSubHeadersAlign.
     */
    public int getTableAlignment() {
        return subHeadersAlign;
    }

    /**
     * Reads subHeadersSize, written by setSubHeadersSize.
     */
    public int getTableFontSize() {
        return subHeadersSize;
    }

    /**
     * Reads subHeadersFontFace, written by setSubHeadersFontFace.
     */
    public int getTableFontFamily() {
        return subHeadersFontFace;
    }

    /**
     * Reads subHeadersFontStyle, written by setSubHeadersFontStyle.
     */
    public int getTableStyle() {
        return subHeadersFontStyle;
    }

    public String getObjectiveTitle() {
        return objectiveTitle;
    }

    /**
     * Reads objectiveDisplay; each isXIncluded getter below pairs with a setXDisplay setter.
     */
    public boolean isObjectiveIncluded() {
        return objectiveDisplay;
    }

    /**
     * Reads objectiveDisplayOrder; each getXOrder getter below pairs with a setXDisplayorder
     * setter.
     */
    public int getObjectiveOrder() {
        return objectiveDisplayOrder;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public boolean isContactIncluded() {
        return contactDisplay;
    }

    public int getContactOrder() {
        return contactDisplayOrder;
    }

    public String getAbilitiesTitle() {
        return abilitiesTitle;
    }

    public boolean isAbilitiesIncluded() {
        return abilitiesDisplay;
    }

    public int getAbilitiesOrder() {
        return abilitiesDisplayOrder;
    }

    public String getEmploymentTitle() {
        return employmentTitle;
    }

    public boolean isEmploymentIncluded() {
        return employmentDisplay;
    }

    public int getEmploymentOrder() {
        return employmentDisplayOrder;
    }

    public String getEducationTitle() {
        return educationTitle;
    }

    public boolean isEducationIncluded() {
        return educationDisplay;
    }

    public int getEducationOrder() {
        return educationDisplayOrder;
    }

    public String getCertsTitle() {
        return certsTitle;
    }

    /**
     * Reads certsDisplay, the certifications section flag, which is a different field from
     * certHistoryDisplay.
     */
    public boolean isCertificationIncluded() {
        return certsDisplay;
    }

    /**
     * Reads certsDisplayOrder, written by setCertsDisplayorder.
     */
    public int getCertificationOrder() {
        return certsDisplayOrder;
    }

    public String getHonorsTitle() {
        return honorsTitle;
    }

    public boolean isHonorsIncluded() {
        return honorsDisplay;
    }

    public int getHonorsOrder() {
        return honorsDisplayOrder;
    }

    public String getAdditionalTitle() {
        return additionalTitle;
    }

    public boolean isAdditionalIncluded() {
        return additionalDisplay;
    }

    public int getAdditionalOrder() {
        return additionalDisplayOrder;
    }

    public String getReferencesTitle() {
        return referencesTitle;
    }

    public boolean isReferencesIncluded() {
        return referencesDisplay;
    }

    public int getReferencesOrder() {
        return referencesDisplayOrder;
    }

    public String getFreeTextTitle() {
        return freeTextTitle;
    }

    public boolean isFreeTextIncluded() {
        return freeTextDisplay;
    }

    public int getFreeTextOrder() {
        return freeTextDisplayOrder;
    }

    /**
     * Reads certHistoryDateShow, written by setCertHistoryDateShow.
     */
    public boolean isCertificationDatesShown() {
        return certHistoryDateShow;
    }

    public int getCertHistoryDateShowOrder() {
        return certHistoryDateShowOrder;
    }

    /**
     * Reads certHistoryDisplay, the one stored setting that has no effect on equality or hashing.
     */
    public boolean isCertHistoryDisplay() {
        return certHistoryDisplay;
    }

    /**
     * Like every setter here, stores the value directly with no range or null check, replacing
     * whatever was set by the constructor.
     */
    public void setTemplateId(int resTemplateId) {
        this.resTemplateId = resTemplateId;
    }

    /**
     * The only writer of userId after construction.
     */
    public void setUserID(int userId) {
        this.userId = userId;
    }

    /**
     * The only way to change what isCustom reports.
     */
    public void setSystemTemplate(boolean systemTemplate) {
        this.systemTemplate = systemTemplate;
    }

    /**
     * Accepts null, which equals, hashCode and toString each handle without throwing.
     */
    public void setResTemplateName(String resTemplateName) {
        this.resTemplateName = resTemplateName;
    }

    public void setTitleAlign(int titleAlign) {
        this.titleAlign = titleAlign;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleFontFace(int titleFontFace) {
        this.titleFontFace = titleFontFace;
    }

    public void setTitleFontStyle(int titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    public void setTitleUnderline(boolean titleUnderline) {
        this.titleUnderline = titleUnderline;
    }

    public void setBodyAlign(int bodyAlign) {
        this.bodyAlign = bodyAlign;
    }

    public void setBodySize(int bodySize) {
        this.bodySize = bodySize;
    }

    public void setBodyFontFace(int bodyFontFace) {
        this.bodyFontFace = bodyFontFace;
    }

    public void setBodyFontStyle(int bodyFontStyle) {
        this.bodyFontStyle = bodyFontStyle;
    }

    public void setContactAlign(int contactAlign) {
        this.contactAlign = contactAlign;
    }

    public void setContactSize(int contactSize) {
        this.contactSize = contactSize;
    }

    public void setContactFontFace(int contactFontFace) {
        this.contactFontFace = contactFontFace;
    }

    public void setContactFontStyle(int contactFontStyle) {
        this.contactFontStyle = contactFontStyle;
    }

    public void setEmpHistoryDateShow(boolean empHistoryDateShow) {
        this.empHistoryDateShow = empHistoryDateShow;
    }

    public void setEmpHistoryDateFormat(int empHistoryDateFormat) {
        this.empHistoryDateFormat = empHistoryDateFormat;
    }

    public void setEmpHistoryDateAlign(int empHistoryDateAlign) {
        this.empHistoryDateAlign = empHistoryDateAlign;
    }

    public void setEmpHistoryDescIndent(boolean empHistoryDescIndent) {
        this.empHistoryDescIndent = empHistoryDescIndent;
    }

    public void setEmpHistoryShowOnetCode(boolean empHistoryShowOnetCode) {
        this.empHistoryShowOnetCode = empHistoryShowOnetCode;
    }

    public void setEmpHistoryDescShow(boolean empHistoryDescShow) {
        this.empHistoryDescShow = empHistoryDescShow;
    }

    public void setEmpHistoryDateShowOrder(int empHistoryDateShowOrder) {
        this.empHistoryDateShowOrder = empHistoryDateShowOrder;
    }

    public void setEmpTypeDisplay(boolean empTypeDisplay) {
        this.empTypeDisplay = empTypeDisplay;
    }

    public void setEduHistoryDateShow(boolean eduHistoryDateShow) {
        this.eduHistoryDateShow = eduHistoryDateShow;
    }

    public void setEduHistoryDateFormat(int eduHistoryDateFormat) {
        this.eduHistoryDateFormat = eduHistoryDateFormat;
    }

    public void setEduHistoryDateAlign(int eduHistoryDateAlign) {
        this.eduHistoryDateAlign = eduHistoryDateAlign;
    }

    public void setEduHistoryDescShow(boolean eduHistoryDescShow) {
        this.eduHistoryDescShow = eduHistoryDescShow;
    }

    public void setEduHistoryDateShowOrder(int eduHistoryDateShowOrder) {
        this.eduHistoryDateShowOrder = eduHistoryDateShowOrder;
    }

    public void setSubHeadersShow(boolean subHeadersShow) {
        this.subHeadersShow = subHeadersShow;
    }

    public void setSubHeadersAlign(int subHeadersAlign) {
        this.subHeadersAlign = subHeadersAlign;
    }

    public void setSubHeadersSize(int subHeadersSize) {
        this.subHeadersSize = subHeadersSize;
    }

    public void setSubHeadersFontFace(int subHeadersFontFace) {
        this.subHeadersFontFace = subHeadersFontFace;
    }

    public void setSubHeadersFontStyle(int subHeadersFontStyle) {
        this.subHeadersFontStyle = subHeadersFontStyle;
    }

    public void setObjectiveTitle(String objectiveTitle) {
        this.objectiveTitle = objectiveTitle;
    }

    public void setObjectiveDisplay(boolean objectiveDisplay) {
        this.objectiveDisplay = objectiveDisplay;
    }

    /**
     * Writes objectiveDisplayOrder, which getObjectiveOrder returns.
     */
    public void setObjectiveDisplayorder(int objectiveDisplayOrder) {
        this.objectiveDisplayOrder = objectiveDisplayOrder;
    }

    public void setContactTitle(String contactTitle) {
        this.contactTitle = contactTitle;
    }

    public void setContactDisplay(boolean contactDisplay) {
        this.contactDisplay = contactDisplay;
    }

    public void setContactDisplayorder(int contactDisplayOrder) {
        this.contactDisplayOrder = contactDisplayOrder;
    }

    public void setAbilitiesTitle(String abilitiesTitle) {
        this.abilitiesTitle = abilitiesTitle;
    }

    public void setAbilitiesDisplay(boolean abilitiesDisplay) {
        this.abilitiesDisplay = abilitiesDisplay;
    }

    public void setAbilitiesDisplayorder(int abilitiesDisplayOrder) {
        this.abilitiesDisplayOrder = abilitiesDisplayOrder;
    }

    public void setEmploymentTitle(String employmentTitle) {
        this.employmentTitle = employmentTitle;
    }

    public void setEmploymentDisplay(boolean employmentDisplay) {
        this.employmentDisplay = employmentDisplay;
    }

    public void setEmploymentDisplayorder(int employmentDisplayOrder) {
        this.employmentDisplayOrder = employmentDisplayOrder;
    }

    public void setEducationTitle(String educationTitle) {
        this.educationTitle = educationTitle;
    }

    public void setEducationDisplay(boolean educationDisplay) {
        this.educationDisplay = educationDisplay;
    }

    public void setEducationDisplayorder(int educationDisplayOrder) {
        this.educationDisplayOrder = educationDisplayOrder;
    }

    public void setCertsTitle(String certsTitle) {
        this.certsTitle = certsTitle;
    }

    public void setCertsDisplay(boolean certsDisplay) {
        this.certsDisplay = certsDisplay;
    }

    public void setCertsDisplayorder(int certsDisplayOrder) {
        this.certsDisplayOrder = certsDisplayOrder;
    }

    public void setHonorsTitle(String honorsTitle) {
        this.honorsTitle = honorsTitle;
    }

    public void setHonorsDisplay(boolean honorsDisplay) {
        this.honorsDisplay = honorsDisplay;
    }

    public void setHonorsDisplayorder(int honorsDisplayOrder) {
        this.honorsDisplayOrder = honorsDisplayOrder;
    }

    public void setAdditionalTitle(String additionalTitle) {
        this.additionalTitle = additionalTitle;
    }

    public void setAdditionalDisplay(boolean additionalDisplay) {
        this.additionalDisplay = additionalDisplay;
    }

    public void setAdditionalDisplayorder(int additionalDisplayOrder) {
        this.additionalDisplayOrder = additionalDisplayOrder;
    }

    public void setReferencesTitle(String referencesTitle) {
        this.referencesTitle = referencesTitle;
    }

    public void setReferencesDisplay(boolean referencesDisplay) {
        this.referencesDisplay = referencesDisplay;
    }

    public void setReferencesDisplayorder(int referencesDisplayOrder) {
        this.referencesDisplayOrder = referencesDisplayOrder;
    }

    public void setFreeTextTitle(String freeTextTitle) {
        this.freeTextTitle = freeTextTitle;
    }

    public void setFreeTextDisplay(boolean freeTextDisplay) {
        this.freeTextDisplay = freeTextDisplay;
    }

    public void setFreeTextDisplayorder(int freeTextDisplayOrder) {
        this.freeTextDisplayOrder = freeTextDisplayOrder;
    }

    public void setCertHistoryDateShow(boolean certHistoryDateShow) {
        this.certHistoryDateShow = certHistoryDateShow;
    }

    public void setCertHistoryDateShowOrder(int certHistoryDateShowOrder) {
        this.certHistoryDateShowOrder = certHistoryDateShowOrder;
    }

    /**
     * Changing only this flag leaves the results of equals and hashCode unchanged.
     */
    public void setCertHistoryDisplay(boolean certHistoryDisplay) {
        this.certHistoryDisplay = certHistoryDisplay;
    }

    /**
     * Marks a template whose notice reads "not official"; it is then laid out as a federal
     * template.
     */
    public void setUnofficial(boolean unofficial) {
        // The flag is transient and lies outside equals, hashCode and toString, so two templates
        // that differ only here still compare equal.
        this.unofficial = unofficial;
    }

    /**
     * Returns the unofficial field, so it reports whatever setUnofficial last stored and is false
     * on a new template.
     */
    public boolean isFederalTemplate() {
        return unofficial;
    }



    /**
     * Equality is by value within the exact runtime class, so a subclass instance never equals a
     * plain ResumeTemplate, even with identical settings.
     */
    @Override
    public boolean equals(Object obj)
    /*
    Examine if given object is equivalent (possess the same values),
    if not identical (same classes and same Object IDs), to this object.
    */
    {
        // Starts false so that null and objects of another class fall through both branches and
        // return false.
        boolean bEquals = false;
        // An object always equals itself, which also skips the long field-by-field comparison.
        if (this == obj) {
            // Same Objects
            bEquals = true;
        }
        else if ((obj != null) && (this.getClass() == obj.getClass())
                && (obj instanceof ResumeTemplate)) {
            // The getClass test above has already matched, so this cast cannot fail.
            ResumeTemplate ref = (ResumeTemplate)obj;

            // Each pair of the form (!a || b) && (a || !b) is true only when both booleans match:
            // with a true and b false the first half is false, with both false both halves are
            // true. Strings count as equal when both are null or String.equals holds, which is
            // case-sensitive, so "Basic" and "basic" differ. certHistoryDisplay and unofficial are
            // not compared, and because && short-circuits, the scan stops at the first field that
            // differs.
            bEquals = ((resTemplateId == ref.resTemplateId)
                    && (userId == ref.userId)
                    && (! systemTemplate || ref.systemTemplate)
                    && (systemTemplate || ! ref.systemTemplate)
                    && (resTemplateName != null ?
                    (ref.resTemplateName != null && ref.resTemplateName.equals(resTemplateName))
                    : (ref.resTemplateName == null))
                    && (titleAlign == ref.titleAlign)
                    && (titleSize == ref.titleSize)
                    && (titleFontFace == ref.titleFontFace)
                    && (titleFontStyle == ref.titleFontStyle)
                    && (! titleUnderline || ref.titleUnderline)
                    && (titleUnderline || ! ref.titleUnderline)
                    && (bodyAlign == ref.bodyAlign)
                    && (bodySize == ref.bodySize)
                    && (bodyFontFace == ref.bodyFontFace)
                    && (bodyFontStyle == ref.bodyFontStyle)
                    && (contactAlign == ref.contactAlign)
                    && (contactSize == ref.contactSize)
                    && (contactFontFace == ref.contactFontFace)
                    && (contactFontStyle == ref.contactFontStyle)
                    && (! empHistoryDateShow || ref.empHistoryDateShow)
                    && (empHistoryDateShow || ! ref.empHistoryDateShow)
                    && (empHistoryDateFormat == ref.empHistoryDateFormat)
                    && (empHistoryDateAlign == ref.empHistoryDateAlign)
                    && ((! empHistoryDescIndent || ref.empHistoryDescIndent)
                    && (empHistoryDescIndent || ! ref.empHistoryDescIndent))
                    && ((! empHistoryShowOnetCode || ref.empHistoryShowOnetCode)
                    && (empHistoryShowOnetCode || ! ref.empHistoryShowOnetCode))
                    && ((! empHistoryDescShow || ref.empHistoryDescShow)
                    && (empHistoryDescShow || ! ref.empHistoryDescShow))
                    && (empHistoryDateShowOrder == ref.empHistoryDateShowOrder)
                    && ((! empTypeDisplay || ref.empTypeDisplay)
                    && (empTypeDisplay || ! ref.empTypeDisplay))
                    && ((! eduHistoryDateShow || ref.eduHistoryDateShow)
                    && (eduHistoryDateShow || ! ref.eduHistoryDateShow))
                    && (eduHistoryDateFormat == ref.eduHistoryDateFormat)
                    && (eduHistoryDateAlign == ref.eduHistoryDateAlign)
                    && ((! eduHistoryDescShow || ref.eduHistoryDescShow)
                    && (eduHistoryDescShow || ! ref.eduHistoryDescShow))
                    && (eduHistoryDateShowOrder == ref.eduHistoryDateShowOrder)
                    && ((! subHeadersShow || ref.subHeadersShow)
                    && (subHeadersShow || ! ref.subHeadersShow))
                    && (subHeadersAlign == ref.subHeadersAlign)
                    && (subHeadersSize == ref.subHeadersSize)
                    && (subHeadersFontFace == ref.subHeadersFontFace)
                    && (subHeadersFontStyle == ref.subHeadersFontStyle)
                    && (objectiveTitle != null ?
                    (ref.objectiveTitle != null && ref.objectiveTitle.equals(objectiveTitle))
                    : (ref.objectiveTitle == null))
                    && (! objectiveDisplay || ref.objectiveDisplay)
                    && (objectiveDisplay || ! ref.objectiveDisplay)
                    && (objectiveDisplayOrder == ref.objectiveDisplayOrder)
                    && (contactTitle != null ?
                    (ref.contactTitle != null && ref.contactTitle.equals(contactTitle))
                    : (ref.contactTitle == null))
                    && (! contactDisplay || ref.contactDisplay)
                    && (contactDisplay || ! ref.contactDisplay)
                    && (contactDisplayOrder == ref.contactDisplayOrder)
                    && (abilitiesTitle != null ?
                    (ref.abilitiesTitle != null && ref.abilitiesTitle.equals(abilitiesTitle))
                    : (ref.abilitiesTitle == null))
                    && (! abilitiesDisplay || ref.abilitiesDisplay)
                    && (abilitiesDisplay || ! ref.abilitiesDisplay)
                    && (abilitiesDisplayOrder == ref.abilitiesDisplayOrder)
                    && (employmentTitle != null ?
                    (ref.employmentTitle != null && ref.employmentTitle.equals(employmentTitle))
                    : (ref.employmentTitle == null))
                    && (! employmentDisplay || ref.employmentDisplay)
                    && (employmentDisplay || ! ref.employmentDisplay)
                    && (employmentDisplayOrder == ref.employmentDisplayOrder)
                    && (educationTitle != null ?
                    (ref.educationTitle != null && ref.educationTitle.equals(educationTitle))
                    : (ref.educationTitle == null))
                    && (! educationDisplay || ref.educationDisplay)
                    && (educationDisplay || ! ref.educationDisplay)
                    && (educationDisplayOrder == ref.educationDisplayOrder)
                    && (certsTitle != null ?
                    (ref.certsTitle != null && ref.certsTitle.equals(certsTitle))
                    : (ref.certsTitle == null))
                    && (! certsDisplay || ref.certsDisplay)
                    && (certsDisplay || ! ref.certsDisplay)
                    && (certsDisplayOrder == ref.certsDisplayOrder)
                    && (honorsTitle != null ?
                    (ref.honorsTitle != null && ref.honorsTitle.equals(honorsTitle))
                    : (ref.honorsTitle == null))
                    && (! honorsDisplay || ref.honorsDisplay)
                    && (honorsDisplay || ! ref.honorsDisplay)
                    && (honorsDisplayOrder == ref.honorsDisplayOrder)
                    && (additionalTitle != null ?
                    (ref.additionalTitle != null && ref.additionalTitle.equals(additionalTitle))
                    : (ref.additionalTitle == null))
                    && (! additionalDisplay || ref.additionalDisplay)
                    && (additionalDisplay || ! ref.additionalDisplay)
                    && (additionalDisplayOrder == ref.additionalDisplayOrder)
                    && (referencesTitle != null ?
                    (ref.referencesTitle != null && ref.referencesTitle.equals(referencesTitle))
                    : (ref.referencesTitle == null))
                    && (! referencesDisplay || ref.referencesDisplay)
                    && (referencesDisplay || ! ref.referencesDisplay)
                    && (referencesDisplayOrder == ref.referencesDisplayOrder)
                    && (freeTextTitle != null ?
                    (ref.freeTextTitle != null && ref.freeTextTitle.equals(freeTextTitle))
                    : (ref.freeTextTitle == null))
                    && (! freeTextDisplay || ref.freeTextDisplay)
                    && (freeTextDisplay || ! ref.freeTextDisplay)
                    && (freeTextDisplayOrder == ref.freeTextDisplayOrder)
                    && (! certHistoryDateShow || ref.certHistoryDateShow)
                    && (certHistoryDateShow || ! ref.certHistoryDateShow)
                    && (certHistoryDateShowOrder == ref.certHistoryDateShowOrder));
        }

        // Single exit point: true only from the identity check or when every compared field
        // matched.
        return bEquals;
    }

    /**
     * Each step below computes iHash = iHash * 20 + value, since adding iHash * 19 to iHash gives
     * twenty times iHash; it reads only fields that equals also compares, so equal templates
     * always produce the same hash.
     */
    @Override
    public int hashCode()
    /*
    Hashing value, consistent with the equals method.
    Remember, if two objects are equal, their hashCode
    methods must produce the same result!
    */
    {
        // Starting at 0 makes the first field, the template id, the initial hash value.
        int iHash = 0;
        // For a template from the no-arg constructor this leaves iHash at -1.
        iHash += resTemplateId;
        // Continuing the default case: -1 * 20 + -1 gives -21, and the next step with
        // systemTemplate false gives -21 * 20 + 0 = -420.
        iHash += iHash * 19 + userId;
        iHash += iHash * 19 + (systemTemplate ? 1 : 0);
        // A null name adds 0; the same null-to-0 rule holds for every section title further down.
        iHash += iHash * 19 + (resTemplateName != null ? resTemplateName.hashCode() : 0);
        iHash += iHash * 19 + titleAlign;
        iHash += iHash * 19 + titleSize;
        iHash += iHash * 19 + titleFontFace;
        iHash += iHash * 19 + titleFontStyle;
        iHash += iHash * 19 + (titleUnderline ? 1 : 0);
        iHash += iHash * 19 + bodyAlign;
        iHash += iHash * 19 + bodySize;
        // bodyFontStyle is not mixed in between bodyFontFace and contactAlign, so templates
        // differing only in that style get the same hash; equals still tells them apart, which
        // keeps the two methods consistent.
        iHash += iHash * 19 + bodyFontFace;
        iHash += iHash * 19 + contactAlign;
        iHash += iHash * 19 + contactSize;
        iHash += iHash * 19 + contactFontFace;
        iHash += iHash * 19 + contactFontStyle;
        iHash += iHash * 19 + (empHistoryDateShow ? 1 : 0);
        iHash += iHash * 19 + empHistoryDateFormat;
        iHash += iHash * 19 + empHistoryDateAlign;
        iHash += iHash * 19 + (empHistoryDescIndent ? 1 : 0);
        iHash += iHash * 19 + (empHistoryShowOnetCode ? 1 : 0);
        iHash += iHash * 19 + (empHistoryDescShow ? 1 : 0);
        iHash += iHash * 19 + empHistoryDateShowOrder;
        iHash += iHash * 19 + (empTypeDisplay ? 1 : 0);
        iHash += iHash * 19 + (eduHistoryDateShow ? 1 : 0);
        iHash += iHash * 19 + eduHistoryDateFormat;
        iHash += iHash * 19 + eduHistoryDateAlign;
        iHash += iHash * 19 + (eduHistoryDescShow ? 1 : 0);
        iHash += iHash * 19 + eduHistoryDateShowOrder;
        iHash += iHash * 19 + (subHeadersShow ? 1 : 0);
        iHash += iHash * 19 + subHeadersAlign;
        iHash += iHash * 19 + subHeadersSize;
        iHash += iHash * 19 + subHeadersFontFace;
        iHash += iHash * 19 + subHeadersFontStyle;
        // Section titles enter through String.hashCode, so the hash follows the exact characters,
        // matching the case-sensitive compare in equals.
        iHash += iHash * 19 + (objectiveTitle != null ? objectiveTitle.hashCode() : 0);
        iHash += iHash * 19 + (objectiveDisplay ? 1 : 0);
        iHash += iHash * 19 + objectiveDisplayOrder;
        iHash += iHash * 19 + (contactTitle != null ? contactTitle.hashCode() : 0);
        iHash += iHash * 19 + (contactDisplay ? 1 : 0);
        iHash += iHash * 19 + contactDisplayOrder;
        iHash += iHash * 19 + (abilitiesTitle != null ? abilitiesTitle.hashCode() : 0);
        iHash += iHash * 19 + (abilitiesDisplay ? 1 : 0);
        iHash += iHash * 19 + abilitiesDisplayOrder;
        iHash += iHash * 19 + (employmentTitle != null ? employmentTitle.hashCode() : 0);
        iHash += iHash * 19 + (employmentDisplay ? 1 : 0);
        iHash += iHash * 19 + employmentDisplayOrder;
        iHash += iHash * 19 + (educationTitle != null ? educationTitle.hashCode() : 0);
        iHash += iHash * 19 + (educationDisplay ? 1 : 0);
        iHash += iHash * 19 + educationDisplayOrder;
        iHash += iHash * 19 + (certsTitle != null ? certsTitle.hashCode() : 0);
        iHash += iHash * 19 + (certsDisplay ? 1 : 0);
        iHash += iHash * 19 + certsDisplayOrder;
        iHash += iHash * 19 + (honorsTitle != null ? honorsTitle.hashCode() : 0);
        iHash += iHash * 19 + (honorsDisplay ? 1 : 0);
        iHash += iHash * 19 + honorsDisplayOrder;
        iHash += iHash * 19 + (additionalTitle != null ? additionalTitle.hashCode() : 0);
        iHash += iHash * 19 + (additionalDisplay ? 1 : 0);
        iHash += iHash * 19 + additionalDisplayOrder;
        iHash += iHash * 19 + (referencesTitle != null ? referencesTitle.hashCode() : 0);
        iHash += iHash * 19 + (referencesDisplay ? 1 : 0);
        iHash += iHash * 19 + referencesDisplayOrder;
        iHash += iHash * 19 + (freeTextTitle != null ? freeTextTitle.hashCode() : 0);
        iHash += iHash * 19 + (freeTextDisplay ? 1 : 0);
        iHash += iHash * 19 + freeTextDisplayOrder;
        iHash += iHash * 19 + (certHistoryDateShow ? 1 : 0);
        // The last field folded in; certHistoryDisplay and unofficial never affect the hash.
        iHash += iHash * 19 + certHistoryDateShowOrder;

        // The repeated multiply-by-20 soon exceeds the int range and wraps around silently under
        // Java int arithmetic, so the result can be any int, including a negative one.
        return iHash;
    }

    /**
     * Lists most fields in declaration order; null titles print as the text null through string
     * concatenation.
     */
    @Override
    public String toString()
	//Returns string representation of this object.
	{
    	// getClass().getName() prints the fully qualified runtime class, and some labels differ
    	// from field names (systemTemplate appears as bSystemTemplate, resTemplateName as
    	// strResTemplateName), so log searches must use these labels; certHistoryDisplay and
    	// unofficial are not printed.
    	return (this.getClass().getName() + "["
                + "resTemplateID=" + resTemplateId +
                ",userID=" + userId +
                ",bSystemTemplate=" + systemTemplate +
                ",strResTemplateName=" + resTemplateName +
                ",titleAlign=" + titleAlign +
                ",titleSize=" + titleSize +
                ",titleFontFace=" + titleFontFace +
                ",titleFontStyle=" + titleFontStyle +
                ",bTitleUnderline=" + titleUnderline +
                ",bodyAlign=" + bodyAlign +
                ",bodySize=" + bodySize +
                ",bodyFontFace=" + bodyFontFace +
                ",bodyFontStyle=" + bodyFontStyle +
                ",contactAlign=" + contactAlign +
                ",contactSize=" + contactSize +
                ",contactFontFace=" + contactFontFace +
                ",contactFontStyle=" + contactFontStyle +
                ",bEmpHistoryDateShow=" + empHistoryDateShow +
                ",empHistoryDateFormat=" + empHistoryDateFormat +
                ",empHistoryDateAlign=" + empHistoryDateAlign +
                ",bEmpHistoryDescIndent=" + empHistoryDescIndent +
                ",bEmpHistoryShowOnetCode=" + empHistoryShowOnetCode +
                ",bEmpHistoryDescShow=" + empHistoryDescShow +
                ",empHistoryDateShowOrder=" + empHistoryDateShowOrder +

                ",empTypeDisplay=" + empTypeDisplay +

                ",eduHistoryDateShow=" + eduHistoryDateShow +
                ",eduHistoryDateFormat=" + eduHistoryDateFormat +
                ",eduHistoryDateAlign=" + eduHistoryDateAlign +
                ",eduHistoryDescShow=" + eduHistoryDescShow +
                ",eduHistoryDateShowOrder=" + eduHistoryDateShowOrder +

                ",subHeadersShow=" + subHeadersShow +
                ",subHeadersAlign=" + subHeadersAlign +
                ",subHeadersSize=" + subHeadersSize +
                ",subHeadersFontFace=" + subHeadersFontFace +
                ",subHeadersFontStyle=" + subHeadersFontStyle +

                ",strObjectiveTitle=" + objectiveTitle +
                ",bObjectiveDisplay=" + objectiveDisplay +
                ",objectiveDisplayorder=" + objectiveDisplayOrder +
                ",strContactTitle=" + contactTitle +
                ",bContactDisplay=" + contactDisplay +
                ",contactDisplayorder=" + contactDisplayOrder +
                ",strAbilitiesTitle=" + abilitiesTitle +
                ",bAbilitiesDisplay=" + abilitiesDisplay +
                ",abilitiesDisplayorder=" + abilitiesDisplayOrder +
                ",strEmploymentTitle=" + employmentTitle +
                ",bEmploymentDisplay=" + employmentDisplay +
                ",employmentDisplayorder=" + employmentDisplayOrder +
                ",strEducationTitle=" + educationTitle +
                ",bEducationDisplay=" + educationDisplay +
                ",educationDisplayorder=" + educationDisplayOrder +
                ",strCertsTitle=" + certsTitle +
                ",bCertsDisplay=" + certsDisplay +
                ",certsDisplayorder=" + certsDisplayOrder +
                ",strHonorsTitle=" + honorsTitle +
                ",bHonorsDisplay=" + honorsDisplay +
                ",honorsDisplayorder=" + honorsDisplayOrder +
                ",strAdditionalTitle=" + additionalTitle +
                ",bAdditionalDisplay=" + additionalDisplay +
                ",additionalDisplayorder=" + additionalDisplayOrder +
                ",strReferencesTitle=" + referencesTitle +
                ",bReferencesDisplay=" + referencesDisplay +
                ",referencesDisplayorder=" + referencesDisplayOrder +
                ",strFreeTextTitle=" + freeTextTitle +
                ",bFreeTextDisplay=" + freeTextDisplay +
                ",FreeTextDisplayorder=" + freeTextDisplayOrder +
                ",bCertHistoryDateShow=" + certHistoryDateShow +
                ",CertHistoryDateShowOrder=" + certHistoryDateShowOrder +

        "]");
    }

}
