// Stand-in for ShareSDK (cn.sharesdk), not served by any registry: a plain stand-in of the service with the
// members this app calls (no network; authorizing gives a stand-in account, sharing completes).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** The QQ platform. */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
