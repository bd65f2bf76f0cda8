/*
 * A template's detail, parsed by reflection: a list of icon entries plus its texts. Each
 * IconListBean carries a selected flag that callers flip with setSelected to mark the chosen icon.
 */
package com.jalrodex.TQR.couponlib.model.vo;

import java.util.List;

/**
 * A coupon template's detail: its icons to choose from and its texts.
 */
public class TemplateInfoBody {

    /**
     * Null when the reply has no iconList key, so check it before iterating.
     */
    private List<IconListBean> iconList;
    private String validity;
    private String groupDesc;
    private String activityAiring;

    public List<IconListBean> getIconList() {
        return iconList;
    }

    public String getValidity() {
        return validity;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getActivityAiring() {
        return activityAiring;
    }

    /**
     * Static nested class, so Gson can build it without an outer TemplateInfoBody instance.
     */
    public static class IconListBean {

        private String id;
        private String iconAddr;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getIconAddr() {
            return iconAddr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
