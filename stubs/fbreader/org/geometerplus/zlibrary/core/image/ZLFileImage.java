// Stand-in for FBReaderJ's ZLFileImage (the FBReader engine is not served): an image stored as an entry of the book's zip.
package org.geometerplus.zlibrary.core.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZLFileImage implements ZLImage {
    public static final String SCHEME = "imagefile";

    public final String ArchivePath;
    public final String EntryName;

    public ZLFileImage(String archivePath, String entryName) {
        ArchivePath = archivePath;
        EntryName = entryName;
    }

    /** path is what follows "imagefile://" in an image URL: the archive path, ':' and the entry name. */
    public static ZLFileImage byUrlPath(String path) {
        final int colon = path.lastIndexOf(':');
        if (colon <= 0) {
            return null;
        }
        return new ZLFileImage(path.substring(0, colon), path.substring(colon + 1));
    }

    @Override
    public String getURI() {
        return SCHEME + "://" + ArchivePath + ":" + EntryName;
    }

    public byte[] readBytes() throws IOException {
        try (ZipFile zip = new ZipFile(ArchivePath)) {
            final ZipEntry entry = zip.getEntry(EntryName);
            if (entry == null) {
                throw new IOException("No " + EntryName + " in " + ArchivePath);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
    }
}
