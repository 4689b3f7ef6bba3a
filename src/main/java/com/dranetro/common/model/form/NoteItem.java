/*
 * Row type for a note whose text is the inherited name.
 */
package com.dranetro.common.model.form;

public class NoteItem extends NamedItem {

    public NoteItem(String name) {
        super(name);
    }
}
