/*
 * Splits the raw result at semicolons and keeps the value of the resultStatus part. parse must run
 * before getResultStatus, which returns null until then.
 */
package com.zt.publicmodule.core.util;

/**
 * An Alipay result string "resultStatus={9000};result={...};memo={...}".
 */
public class PayResult {

    private final String raw;
    private String resultStatus;

    public PayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            }
        }
    }

    private static String value(String part, String key) {
        // Skips the key and its "=", then drops one pair of surrounding braces, so
        // "resultStatus={9000}" yields "9000".
        String rest = part.substring(key.length() + 1);
        return rest.startsWith("{") && rest.endsWith("}") ? rest.substring(1, rest.length() - 1) : rest;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
