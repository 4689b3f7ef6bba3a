/*
 * Row model that wraps a question for free-form input: the name is the display text, and the
 * question set carries the id, response type and choices.
 */
package com.dranetro.common.model.form;

import com.dranetro.gsimobilewslib.model.mobileapply.QuestionSet;

/**
 * A question answered in free text or by any response type other than 2, 4 and 5.
 */
public class QuestionSetItem extends NamedItem {

    private QuestionSet questionSet = null;

    public QuestionSetItem(String name, QuestionSet questionSet) {
        super(name);
        this.questionSet = questionSet;
    }

    public QuestionSet getQuestionSet() {
        return questionSet;
    }
}
