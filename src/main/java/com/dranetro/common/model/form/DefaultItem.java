/*
 * Marker row type with no data beyond the inherited name.
 */
package com.dranetro.common.model.form;

public class DefaultItem extends NamedItem {
}
