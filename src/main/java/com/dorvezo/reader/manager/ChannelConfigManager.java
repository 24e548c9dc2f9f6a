/*
 * Maps the distribution channel name reported by the Umeng analytics config to a numeric channel
 * id string. getChannelId reads the channel name and compares it against the Channel enum's names
 * in order. A known name yields that constant's id, and an empty name yields the DORVEZO id. Any
 * other non-empty name falls back to the "channel_id" value kept in SharedPreferencesUtil. The
 * singleton holds no state of its own, so each call reads the channel afresh.
 */
package com.dorvezo.reader.manager;

import android.text.TextUtils;

import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.dorvezo.reader.ReaderApplication;

/**
 * @Description: Channel Manager
 */
public class ChannelConfigManager {
    private static ChannelConfigManager manager;

    /**
     * Creates the instance the first time it is called and returns that same instance after that.
     */
    public static ChannelConfigManager getInstance() {
        if (manager == null) {
            manager = new ChannelConfigManager();
        }
        return manager;
    }

    public String getChannelId() {
        String channelId;
        // The channel name comes from the analytics config and is looked up against the
        // application instance on each call, so nothing is cached here.
        String channel = AnalyticsConfig.getChannel(ReaderApplication.getsInstance());
        // An empty or null channel falls back to the DORVEZO id ("24519"). Names are matched
        // exactly and case-sensitively against each enum name.
        if (!TextUtils.isEmpty(channel)) {
            if (Channel.DORVEZO.getName().equals(channel)) {
                channelId = Channel.DORVEZO.getId();
            } else if (Channel.OPPO.getName().equals(channel)) {
                channelId = Channel.OPPO.getId();
            } else if (Channel.LENOVO.getName().equals(channel)) {
                channelId = Channel.LENOVO.getId();
            } else if (Channel.SOGOU.getName().equals(channel)) {
                channelId = Channel.SOGOU.getId();
            } else if (Channel.VIVO.getName().equals(channel)) {
                channelId = Channel.VIVO.getId();
            } else if (Channel.C360.getName().equals(channel)) {
                channelId = Channel.C360.getId();
            } else if (Channel.HUAWEI.getName().equals(channel)) {
                channelId = Channel.HUAWEI.getId();
            } else if (Channel.YINGYONGBAO.getName().equals(channel)) {
                channelId = Channel.YINGYONGBAO.getId();
            } else if (Channel.BAIDU.getName().equals(channel)) {
                channelId = Channel.BAIDU.getId();
            } else if (Channel.XIAOMI.getName().equals(channel)) {
                channelId = Channel.XIAOMI.getId();
            } else if (Channel.WANDOUJIA.getName().equals(channel)) {
                channelId = Channel.WANDOUJIA.getId();
            } else if (Channel.MUMAYI.getName().equals(channel)) {
                channelId = Channel.MUMAYI.getId();
            } else if (Channel.KUAN.getName().equals(channel)) {
                channelId = Channel.KUAN.getId();
            } else if (Channel.PUGONGYING.getName().equals(channel)) {
                channelId = Channel.PUGONGYING.getId();
            } else if (Channel.PP.getName().equals(channel)) {
                channelId = Channel.PP.getId();
            } else if (Channel.MEIZU.getName().equals(channel)) {
                channelId = Channel.MEIZU.getId();
            } else if (Channel.TT.getName().equals(channel)) {
                channelId = Channel.TT.getId();
            } else if (Channel.DEDEJS.getName().equals(channel)) {
                channelId = Channel.DEDEJS.getId();
            } else if (Channel.CANGLU.getName().equals(channel)) {
                channelId = Channel.CANGLU.getId();
            } else {
                // A name that is present but unknown falls back to the stored preference. For
                // example, "xiaomi" returns "24509", but "Xiaomi" fails every exact match and
                // lands here.
                channelId = SharedPreferencesUtil.getInstance().getString("channel_id");
            }
        } else {
            channelId = Channel.DORVEZO.getId();
        }
        return channelId;
    }

    /**
     * Each constant pairs the channel name string reported by analytics with the id string that
     * getChannelId returns for it.
     */
    public enum Channel {
        DORVEZO("dorvezo", "24519"),
        OPPO("oppo", "24517"),
        LENOVO("lenovo", "24511"),
        SOGOU("sogou", "24513"),
        VIVO("vivo", "24516"),
        C360("c360", "24514"),
        HUAWEI("huawei", "24515"),
        YINGYONGBAO("yingyongbao", "24518"),
        BAIDU("baidu", "24510"),
        XIAOMI("xiaomi", "24509"),
        WANDOUJIA("wandoujia", "24507"),
        MUMAYI("mumayi", "39365"),
        KUAN("kuan", "39366"),
        PUGONGYING("pugongying", "39367"),
        PP("pp", "39368"),
        MEIZU("meizu", "39371"),
        TT("tt", "39370"),
        DEDEJS("dedejs", "40491"),
        CANGLU("canglu", "41424");

        private String name;
        private String id;

        Channel(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared for the whole process, so changing a name here alters what
         * every later getChannelId call matches against.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        /**
         * As with setName, a new id applies to every later getChannelId result for this constant.
         */
        public void setId(String id) {
            this.id = id;
        }
    }
}
