/*
 * One article entry from getFlowerList. Every value, including the click count, is kept as a
 * string as received, so any arithmetic needs parsing first.
 */
package com.bridenia.shmoduleflower.bean;

public class SfFlowerItemBean {
    private String id;
    private String picname;
    private String title;
    private String cat_name;
    private String clicksum;

    public String getId() {
        return id;
    }

    public String getPicname() {
        return picname;
    }

    public String getTitle() {
        return title;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getClicksum() {
        return clicksum;
    }
}
