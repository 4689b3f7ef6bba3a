/*
 * Reads typed values out of a JSONObject and returns a fixed default instead of throwing when the
 * object, the key or the value's type does not fit.
 */
package com.dranetro.gsimobilewslib.services;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides common methods to aid in JSON deserialization.
 */
public class JsonParseHelper {

    /**
     * Returns "" unless jobj is given, in_name is non-blank and the key holds a String instance; a
     * stored number such as 42, or JSONObject.NULL, also yields "" because neither is a String.
     */
    protected static String getStringValue(JSONObject jobj, String in_name) throws JSONException {
        if ((null == jobj) || (null == in_name) || "".equals(in_name.trim()) ||
            !jobj.has(in_name) || (jobj.get(in_name) == null) ||
            !(jobj.get(in_name) instanceof String))
            return "";
        else
            return jobj.getString(in_name);
    }

    /**
     * Uses the same guards but requires a Boolean instance, so a stored string "true" or the
     * number 1 returns false.
     */
    protected static boolean getBooleanValue(JSONObject jobj, String in_name) throws JSONException {
        if ((null == jobj) || (null == in_name) || "".equals(in_name.trim()) ||
                !jobj.has(in_name) || (jobj.get(in_name) == null) ||
                !(jobj.get(in_name) instanceof Boolean))
            return false;
        else
            return jobj.getBoolean(in_name);
    }

}
