package com.fenvolin.bus.homemodule.entity;

/**
 * A stop of the search answer: id, name (sn), longitude (ln) and latitude (la) as text.
 */
public class BusStop {

    private String id;
    private String sn;
    private String ln;
    private String la;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }
}
