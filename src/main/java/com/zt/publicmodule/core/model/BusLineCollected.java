/*
 * Mutable record for a line the user keeps, nesting its BusLine and adding the chosen stop,
 * coordinates, query history, order and alert settings. The whole object, nested BusLine included,
 * is parcelled as one JSON string.
 */
package com.zt.publicmodule.core.model;

public class BusLineCollected extends JsonParcelable {
    /**
     * Serialized inside this object's JSON, so it needs no parcelling of its own; Gson omits it
     * when null and it comes back null.
     */
    private BusLine busLine;
    private String cityCode;
    private String currentStopName;
    /**
     * An int, like BusLine's direction; nothing here keeps it in step with busLine.getDirection().
     */
    private int direction;
    private int earilierStop;
    private String endStopName;
    /**
     * A double that reads 0.0 until set, which cannot be told apart from a real 0.0 value.
     */
    private double jingdu;
    /**
     * A String, so no time format is enforced and no ordering by value is possible without
     * parsing.
     */
    private String lastQueryTime;
    private String lineId;
    /**
     * A plain int that is never checked here for range or uniqueness among entries.
     */
    private int order;
    private String phone;
    private int queryTimes;
    private String stopId;
    private String stopNum;
    private double weidu;
    /**
     * A boolean that defaults to false, including after a round trip from JSON that lacks it.
     */
    private boolean openService;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are accepted by the setter.
     */
    private int isDeleted;
    private String soundName;
    private int upload;
    /**
     * Any int is accepted; no lower or upper bound is enforced here.
     */
    private int vibrationCounts;
    /**
     * Kept beside soundName as a separate String; setting one does not update the other.
     */
    private String soundPath;

    public BusLine getBusLine() {
        return busLine;
    }

    public void setBusLine(BusLine busLine) {
        this.busLine = busLine;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCurrentStopName() {
        return currentStopName;
    }

    public void setCurrentStopName(String currentStopName) {
        this.currentStopName = currentStopName;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getEarilierStop() {
        return earilierStop;
    }

    public void setEarilierStop(int earilierStop) {
        this.earilierStop = earilierStop;
    }

    public String getEndStopName() {
        return endStopName;
    }

    public void setEndStopName(String endStopName) {
        this.endStopName = endStopName;
    }

    public double getJingdu() {
        return jingdu;
    }

    public void setJingdu(double jingdu) {
        this.jingdu = jingdu;
    }

    public String getLastQueryTime() {
        return lastQueryTime;
    }

    public void setLastQueryTime(String lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopNum() {
        return stopNum;
    }

    public void setStopNum(String stopNum) {
        this.stopNum = stopNum;
    }

    public double getWeidu() {
        return weidu;
    }

    public void setWeidu(double weidu) {
        this.weidu = weidu;
    }

    public boolean isOpenService() {
        return openService;
    }

    public void setOpenService(boolean openService) {
        this.openService = openService;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getVibrationCounts() {
        return vibrationCounts;
    }

    public void setVibrationCounts(int vibrationCounts) {
        this.vibrationCounts = vibrationCounts;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    /**
     * Lets Android rebuild a BusLineCollected, with its nested BusLine, from the single JSON
     * string written by writeToParcel.
     */
    public static final Creator<BusLineCollected> CREATOR = creator(BusLineCollected.class);
}
