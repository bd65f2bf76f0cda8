/*
 * Mutable record for a line or stop entry with its names, city code, direction and query counter.
 * Every field has a setter, but the boolean flag is read with type() instead of a getType or
 * isType getter.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class BusEntity implements Serializable {
    private String endName;
    private String id;
    private String name;
    private String startName;
    private String cityCode;
    /**
     * A plain int that starts at 0 on a new instance; nothing here guards against it overflowing.
     */
    private int queryTimes;
    /**
     * Written by setType and read only through type(), so bean tools looking for isType will not
     * find it.
     */
    private boolean type;
    private String lineName;
    /**
     * A String here, while BusLine and BusLineCollected keep direction as an int, so copying
     * between them needs a conversion.
     */
    private String direction;

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /** True for a line, false for a stop. */
    public boolean type() {
        return type;
    }
}
