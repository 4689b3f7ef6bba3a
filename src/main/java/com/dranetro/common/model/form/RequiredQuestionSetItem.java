/*
 * Row model for a multiple choice question that also tracks whether the row is marked required.
 */
package com.dranetro.common.model.form;

import com.dranetro.gsimobilewslib.model.mobileapply.QuestionSet;

/**
 * A multiple choice question. MobileApplyAdapter sets required once the answer group is attached
 * to the row.
 */
public class RequiredQuestionSetItem extends NamedItem {

    private QuestionSet questionSet = null;
    /**
     * Starts false and is not taken from the question's own QuestionRequired flag; only
     * setRequired changes it.
     */
    private boolean required = false;

    public RequiredQuestionSetItem(String name, QuestionSet questionSet) {
        super(name);
        this.questionSet = questionSet;
    }

    public QuestionSet getQuestionSet() {
        return questionSet;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
