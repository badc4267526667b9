// Stand-in for FBReaderJ's NativeFormatPlugin (the FBReader engine is not served): a book format the reader knows.
package org.geometerplus.fbreader.formats;

import org.geometerplus.zlibrary.core.util.SystemInfo;

public abstract class NativeFormatPlugin {
    protected final SystemInfo SystemInfo;
    protected final String FileType;

    protected NativeFormatPlugin(SystemInfo systemInfo, String fileType) {
        SystemInfo = systemInfo;
        FileType = fileType;
    }
}
