package com.fenvolin.bus.homemodule.entity;

/**
 * One planned route as the line-plan list shows it: title (line names), subtitle (time, distance,
 * walk, fare), tags of the ways it is best ("0-2"), and the values the tags are chosen by.
 */
public class LinePlanBean {

    private String title;
    private String subTitle;
    private String rightTag;
    private long timeMinutes;
    private int steps;
    private float walkDistance;
    private float cost;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRightTag() {
        return rightTag;
    }

    public void setRightTag(String rightTag) {
        this.rightTag = rightTag;
    }

    public long getTimeMinutes() {
        return timeMinutes;
    }

    public void setTimeMinutes(long timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }
}
