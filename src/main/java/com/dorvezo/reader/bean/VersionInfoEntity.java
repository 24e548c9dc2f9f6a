/*
 * Version-check response: version sits at the top level, but the download link is three levels
 * down, data → versionUpdateInfo → downloadLink. Any level may be null when absent, so check each
 * step before the next call.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * 版本检查：version 为最新版本名，data.versionUpdateInfo.downloadLink 为下载地址。
 */
public class VersionInfoEntity extends BaseEntity {
    private String version;
    private DataBean data;

    public String getVersion() {
        return version;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VersionUpdateInfo versionUpdateInfo;

        public VersionUpdateInfo getVersionUpdateInfo() {
            return versionUpdateInfo;
        }
    }

    public static class VersionUpdateInfo {
        private String downloadLink;

        public String getDownloadLink() {
            return downloadLink;
        }
    }
}
