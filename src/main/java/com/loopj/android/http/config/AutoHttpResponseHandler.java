package com.loopj.android.http.config;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply envelope of a JSON service call, {"code":"0","status":0,"msg":"...","ret":...}: code is the
 * state (0 = success), status the session status (0 = valid), msg the tip and ret the body, handed on as
 * text (a JSON string unquoted, anything else as its JSON text). A failed exchange gives state -1.
 */
public abstract class AutoHttpResponseHandler extends AsyncHttpResponseHandler {
    private Header[] headers;
    /**
     * Stays -1 until a reply is read, so a handler delivered before any exchange reports failure.
     */
    private int state = -1;
    private int status;
    private String body;
    private String tip;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.headers = headers;
        try {
            JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
            // getInt accepts both "0" and 0. A missing or non-numeric code throws and gives state
            // -1.
            state = json.getInt("code");
            // A missing status reads as 0, a valid session.
            status = json.optInt("status");
            tip = json.isNull("msg") ? "" : json.getString("msg");
            // getString returns an object or array as its JSON text and a string unquoted.
            body = json.isNull("ret") ? "" : json.getString("ret");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Unreadable reply: state -1, and the parser's message becomes the tip.
            state = -1;
            tip = e.getMessage();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.headers = headers;
        state = -1;
        status = 0;
        // The error's toString form becomes the tip; the session status is reset to valid.
        tip = String.valueOf(error);
    }

    /**
     * HttpManager reads this so the interpator can judge the session before delivery.
     */
    int getStatus() {
        return status;
    }

    void deliver() {
        // Each exchange overwrites the fields, so after a retry only the second reply is
        // delivered.
        onSuccess(headers, state, status, body, tip);
    }

    protected abstract void onSuccess(Header[] headers, int state, int status, String sccBody, String sccTip);
}
