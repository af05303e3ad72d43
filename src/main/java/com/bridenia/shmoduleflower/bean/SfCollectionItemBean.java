/*
 * One stored favourite. SfMyCollectionActivityVm reads a list of these from the cache, shows
 * imgUrl and desc, and matches id against cancel events.
 */
package com.bridenia.shmoduleflower.bean;

public class SfCollectionItemBean {
    private String id;
    private String imgUrl;
    private String desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
