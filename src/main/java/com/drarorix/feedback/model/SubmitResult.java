/*
 * Turns the feedback server's JSON reply into an object: parse reads code, msg and data once, and
 * isSuccess and getId then only read those stored fields.
 */
package com.drarorix.feedback.model;

import org.json.JSONObject;

/**
 * A feedback server answer: {"code":1 (ok) | 0, "msg":"...", "data":{...}}.
 */
public class SubmitResult {

    private int code;
    private String msg;
    private JSONObject data;

    /**
     * Null when the text is no JSON object.
     */
    public static SubmitResult parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            SubmitResult result = new SubmitResult();
            // optInt gives 0 when code is missing or not a number, so such a reply counts as a
            // failure in isSuccess.
            result.code = object.optInt("code");
            result.msg = object.optString("msg");
            // Stays null when data is missing or is not an object; getId then returns null.
            result.data = object.optJSONObject("data");
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return code == 1;
    }

    /**
     * The "id" inside data: the new feedback's or uploaded image's id.
     */
    public String getId() {
        return data == null ? null : data.optString("id", null);
    }
}
