package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of an exhibitor's reception staff. size is the number of staff on this page.
 */
public class ReceptionDetailData {

    private int size;

    private boolean hasNextPage;

    private List<ListBean> list;

    public int getSize() {
        return size;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One staff member who receives visitors: post is the job title, easemobAccount the chat
     * account.
     */
    public static class ListBean {

        private String id;

        private String name;

        private String post;

        private String headImage;

        private String easemobAccount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPost() {
            return post;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getEasemobAccount() {
            return easemobAccount;
        }
    }
}
