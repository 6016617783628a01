package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * Answer of the update check: whether a newer version is available, whether it is forced, where
 * to download it, and the home notice.
 */
public class AppVersion extends MBaseEntity<AppVersion.DataBean> {

    public static class DataBean {
        private boolean available;
        private boolean forceUpdate;
        private String url;
        private boolean showNotice;
        private String noticeContent;

        public boolean isAvailable() {
            return available;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowNotice() {
            return showNotice;
        }

        public String getNoticeContent() {
            return noticeContent;
        }
    }

}
