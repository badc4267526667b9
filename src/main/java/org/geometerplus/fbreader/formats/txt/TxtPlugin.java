/*
 * Plugin for a text format that adds nothing to NativeFormatPlugin and passes its arguments
 * straight to it.
 */
package org.geometerplus.fbreader.formats.txt;

import org.geometerplus.fbreader.formats.NativeFormatPlugin;
import org.geometerplus.zlibrary.core.util.SystemInfo;

public class TxtPlugin extends NativeFormatPlugin {

	protected TxtPlugin(SystemInfo systemInfo, String fileType) {
		super(systemInfo, fileType);
	}

}
