/*
 * Parses a string into a JSONObject; invalid text prints a stack trace and yields null.
 */
package com.alsatro.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    public static JSONObject parseFile(String strFileContents)
    {
        JSONObject jsonObj = null;
        try {
            // The text must be a single JSON object; an array or bare value also fails here.
            jsonObj = new JSONObject(strFileContents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strFileContents.trim();
        
        return jsonObj;
    }

}
