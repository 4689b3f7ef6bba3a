/*
 * Row model that holds a question under its display name; the question object is stored as given.
 */
package com.dranetro.common.model.form;

import com.dranetro.gsimobilewslib.model.mobileapply.QuestionSet;

/**
 * A yes/no or yes/no/maybe question.
 */
public class QuestionSetEntry extends NamedItem {

    private QuestionSet questionSet = null;

    public QuestionSetEntry(String name, QuestionSet questionSet) {
        super(name);
        this.questionSet = questionSet;
    }

    public QuestionSet getQuestionSet() {
        return questionSet;
    }
}
