// Stand-in for FBReaderJ's ZLViewEnums (the FBReader engine is not served): which page a turn went to.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewEnums {
    enum PageIndex {
        previous, current, next
    }
}
