/*
 * Response of getHomeList, with getters only. It holds a flat "hot" list of plant items and a list
 * of groups, each group holding its own plant items.
 */
package com.bridenia.shmoduleflower.bean;

import java.util.List;

public class SFHomeBean {
    /**
     * Uses the nested item type, so hot entries and grouped entries share the same pid, pname and
     * plantpic fields.
     */
    private List<ListBean.ItemsBean> hot;
    private List<ListBean> list;

    public List<ListBean.ItemsBean> getHot() {
        return hot;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String pid;
            private String pname;
            private String plantpic;

            public String getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }

            public String getPlantpic() {
                return plantpic;
            }
        }
    }
}
