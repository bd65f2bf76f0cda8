package com.fenvolin.bus.homemodule.core.net.bean;

/**
 * Body of the line and stop search.
 */
public class SearchRequestBody {

    private String input;

    public SearchRequestBody(String input) {
        this.input = input;
    }
}
