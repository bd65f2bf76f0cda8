/*
 * Gson target for the search answer, nesting the line and stop lists under a data object.
 */
package com.fenvolin.bus.homemodule.entity;

import java.util.List;

/**
 * The search answer: {data: {lines: [...], stops: [...]}}.
 */
public class BusSearchResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Either list is null when the answer omits it, as Gson leaves absent fields unset.
         */
        private List<BusLine> lines;
        private List<BusStop> stops;

        public List<BusLine> getLines() {
            return lines;
        }

        public List<BusStop> getStops() {
            return stops;
        }
    }
}
