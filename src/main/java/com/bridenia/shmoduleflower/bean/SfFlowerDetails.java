/*
 * Plant details response of getDetails: picture, name, subject, intro and a list of named
 * sections. Among all of these, only a section's description has a setter.
 */
package com.bridenia.shmoduleflower.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SfFlowerDetails {
    private String plantpic;
    private String pname;
    private String subject;
    private String intro;
    /**
     * The JSON key is "class", a Java keyword, so the field uses another name and Gson maps it
     * through this annotation.
     */
    @SerializedName("class")
    private List<ClassBean> classX;

    public String getPlantpic() {
        return plantpic;
    }

    public String getPname() {
        return pname;
    }

    public String getSubject() {
        return subject;
    }

    public String getIntro() {
        return intro;
    }

    public List<ClassBean> getClassX() {
        return classX;
    }

    public static class ClassBean {
        private String name;
        private String des;

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
