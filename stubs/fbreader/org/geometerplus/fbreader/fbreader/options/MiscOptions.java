// Stand-in for FBReaderJ's MiscOptions (the FBReader engine is not served): what a word tap does, when footnotes pop up.
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLEnumOption;

public class MiscOptions {
    public enum WordTappingActionEnum {
        doNothing, selectSingleWord
    }

    public enum FootnoteToastEnum {
        never, footnotesOnly
    }

    public final ZLEnumOption<WordTappingActionEnum> WordTappingAction =
            new ZLEnumOption<>("Options", "WordTappingAction", WordTappingActionEnum.selectSingleWord);

    /** The stand-in shows no footnote pop-ups, so this setting is only kept. */
    public final ZLEnumOption<FootnoteToastEnum> ShowFootnoteToast =
            new ZLEnumOption<>("Options", "ShowFootnoteToast", FootnoteToastEnum.footnotesOnly);
}
