/*
 * A serializable page of notices: a has_More flag plus a list of ListBean items. Each item holds
 * one notice's id, group id, content, publish time and photo URL, along with three loosely typed
 * extra values. The outer setter stores the given list reference, so later changes to that list
 * show through getList.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;
import java.util.List;

public class NotificationListBean implements Serializable {
    /**
     * Defaults to false when never set.
     */
    private boolean has_More;
    private List<ListBean> list;

    public boolean isHas_More() {
        return has_More;
    }

    public void setHas_More(boolean has_More) {
        this.has_More = has_More;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This class is static and Serializable itself, so the items in list can be serialized along
     * with the outer bean. A non-serializable element would make Java serialization throw
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String noticeGroupId;
        private String noticeContent;
        /**
         * Publish person, remark and click count are typed Object, so any value can be stored in
         * them. Callers must check the runtime type before casting, because a click count need not
         * be a number.
         */
        private Object noticePublishPerson;
        private String noticePublishTime;
        private Object noticeRemark;
        private Object noticeClickCount;
        private String photoUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNoticeGroupId() {
            return noticeGroupId;
        }

        public void setNoticeGroupId(String noticeGroupId) {
            this.noticeGroupId = noticeGroupId;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public Object getNoticePublishPerson() {
            return noticePublishPerson;
        }

        public void setNoticePublishPerson(Object noticePublishPerson) {
            this.noticePublishPerson = noticePublishPerson;
        }

        public String getNoticePublishTime() {
            return noticePublishTime;
        }

        public void setNoticePublishTime(String noticePublishTime) {
            this.noticePublishTime = noticePublishTime;
        }

        public Object getNoticeRemark() {
            return noticeRemark;
        }

        public void setNoticeRemark(Object noticeRemark) {
            this.noticeRemark = noticeRemark;
        }

        public Object getNoticeClickCount() {
            return noticeClickCount;
        }

        public void setNoticeClickCount(Object noticeClickCount) {
            this.noticeClickCount = noticeClickCount;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
