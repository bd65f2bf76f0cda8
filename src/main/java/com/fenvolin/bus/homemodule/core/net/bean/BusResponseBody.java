package com.fenvolin.bus.homemodule.core.net.bean;

import com.google.gson.JsonElement;

/**
 * Envelope of every bus API answer: success flag and the data as JSON text.
 */
public class BusResponseBody {

    private boolean success;
    private JsonElement data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data == null || data.isJsonNull() ? null : data.toString();
    }
}
