// Stand-in for FBReaderJ's SystemInfo (the FBReader engine is not served): what a format plugin is handed; nothing reads it here.
package org.geometerplus.zlibrary.core.util;

public interface SystemInfo {
}
