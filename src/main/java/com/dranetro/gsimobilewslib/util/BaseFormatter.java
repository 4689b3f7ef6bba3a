package com.dranetro.gsimobilewslib.util;

/**
 * Text Formatter Class
 * <p>
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class BaseFormatter {

}
