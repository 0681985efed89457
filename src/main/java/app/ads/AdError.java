/*
 * Immutable error value holding a code, message, domain and an optional nested cause of the same
 * type. toAdapterError turns it into a Y0_2, and toJson and toString turn it into a JSON object or
 * an indented JSON string.
 */
package app.ads;

import M2.Y0_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;
    /**
     * Delegates with a null cause, so an error built this way ends its chain.
     */
    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
    public final AdError cause;

    /**
     * Carries at most one level of cause: the cause is rebuilt with a null fourth argument, so any
     * deeper cause of that cause is not passed on.
     */
    public final Y0_2 toAdapterError() {
        Y0_2 causeError = null;
        AdError adError = this.cause;
        if (adError != null) {
            String causeDomain = adError.domain;
            String causeMessage = adError.message;
            int causeCode = adError.code;
            causeError = new Y0_2(causeCode, causeMessage, causeDomain, null, null);
        }
        int code = this.code;
        String message = this.message;
        String domain = this.domain;
        return new Y0_2(code, message, domain, causeError, null);
    }
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.code);
        jSONObject.put("Message", this.message);
        jSONObject.put("Domain", this.domain);
        AdError adError = this.cause;
        if (adError == null) {
            // A missing cause is written as the string "null", not JSON null, so readers find a
            // string in that slot.
            jSONObject.put("Cause", "null");
        } else {
            jSONObject.put("Cause", adError.toJson());
        }
        return jSONObject;
    }
    public String toString() {
        String str;
        try {
            str = toJson().toString(2);
        } catch (JSONException unused) {
            str = "Error forming toString output.";
        }
        return str;
    }

}
