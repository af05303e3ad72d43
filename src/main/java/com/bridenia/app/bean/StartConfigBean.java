/*
 * Read-only holder for a start-up configuration response: a numeric code plus a nested result with
 * type id, link URL and extended parameters. The fields are private and have no setters, so they
 * are filled reflectively, for example by a JSON library.
 */
package com.bridenia.app.bean;

/**
 * 启动配置
 */
public class StartConfigBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String typeId;
        private String linkUrl;
        private String extendParams;

        public String getTypeId() {
            return typeId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getExtendParams() {
            return extendParams;
        }
    }
}
