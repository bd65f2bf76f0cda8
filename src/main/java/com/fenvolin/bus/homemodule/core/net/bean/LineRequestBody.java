package com.fenvolin.bus.homemodule.core.net.bean;

/**
 * Body of the line request.
 */
public class LineRequestBody {

    private String lineId;

    public LineRequestBody(String lineId) {
        this.lineId = lineId;
    }
}
