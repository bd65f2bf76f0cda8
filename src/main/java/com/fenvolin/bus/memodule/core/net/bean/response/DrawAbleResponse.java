/*
 * Plain data holder for one article-like item, with its title, description, banner image URL,
 * detail URL, source, program type id and create and update times, each as a string with a getter
 * and setter. It does no parsing, so times and ids stay exactly as the strings it is given, and
 * any field never set stays null. It extends nothing, so unlike the request bodies it carries no
 * common fields.
 */
package com.fenvolin.bus.memodule.core.net.bean.response;

public class DrawAbleResponse {

    private String articleSource;
    private String bannerImageUrl;
    /**
     * Held as text, so sorting or comparing times here compares strings, not parsed dates.
     */
    private String createTime;
    private String description;
    private String detailUrl;
    /**
     * The id is a string, so equality checks on it need equals rather than ==.
     */
    private String id;
    private String programTypeId;
    private String title;
    private String updateTime;

    public String getArticleSource() {
        return articleSource;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    public String getProgramTypeId() {
        return programTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgramTypeId(String programTypeId) {
        this.programTypeId = programTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
