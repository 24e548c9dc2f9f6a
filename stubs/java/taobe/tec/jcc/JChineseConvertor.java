// Stand-in for the JChineseConvertor library (taobe.tec.jcc), not served by any registry: a small working
// replacement with the members this app calls, handing the work on to opencc4j's ZhConverterUtil.
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/** Converts simplified Chinese text to traditional. */
public class JChineseConvertor {
    private static JChineseConvertor sInstance;

    private JChineseConvertor() {
    }

    /** The shared converter; IOException is kept in the signature for callers that expect it. */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (sInstance == null) {
            sInstance = new JChineseConvertor();
        }
        return sInstance;
    }

    /** Simplified to traditional; null stays null. */
    public String s2t(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            return ZhConverterUtil.toTraditional(text);
        } catch (RuntimeException e) {
            return text;
        }
    }
}
