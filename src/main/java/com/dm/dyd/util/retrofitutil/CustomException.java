/*
 * Checked JSON exception with the message "code=<code>   message=<message>".
 */
package com.dm.dyd.util.retrofitutil;

import org.json.JSONException;

public class CustomException extends JSONException {
    public CustomException(int code,String message) {
        super("code="+code+"   message="+message);
    }
}
