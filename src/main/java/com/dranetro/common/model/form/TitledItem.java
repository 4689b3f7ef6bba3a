/*
 * Row type whose only data is its title, held as the name.
 */
package com.dranetro.common.model.form;

public class TitledItem extends NamedItem {

    public TitledItem(String name) {
        super(name);
    }
}
