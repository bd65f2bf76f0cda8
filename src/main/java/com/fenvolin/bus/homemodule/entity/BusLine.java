package com.fenvolin.bus.homemodule.entity;

/**
 * A line of the search answer: id, name, first stop (ss), last stop (es), direction (dt);
 * sn/nm/no are filled when a line is rebuilt from search history.
 */
public class BusLine {

    private String id;
    private String lineName;
    private String ss;
    private String es;
    private String dt;
    private String sn;
    private String nm;
    private String no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getEs() {
        return es;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public String getDt() {
        return dt;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
