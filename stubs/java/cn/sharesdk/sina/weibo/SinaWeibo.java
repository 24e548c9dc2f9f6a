// Stand-in for ShareSDK (cn.sharesdk), not served by any registry: a plain stand-in of the service with the
// members this app calls (no network; authorizing gives a stand-in account, sharing completes).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/** The 新浪微博 platform. */
public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
