/*
 * Builds an Item that is unselected and carries a given name and code.
 */
package com.dranetro.common.model;

public class CodedItem extends Item {
    public CodedItem(final String itemName, final String itemCode) {
        setSelected(false);
        setName(itemName);
        setCode(itemCode);
    }
}
