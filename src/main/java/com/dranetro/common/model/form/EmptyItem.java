/*
 * Marker row type that adds nothing to the inherited name.
 */
package com.dranetro.common.model.form;

public class EmptyItem extends NamedItem {
}
