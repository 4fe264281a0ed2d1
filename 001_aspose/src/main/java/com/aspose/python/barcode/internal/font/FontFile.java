/*
 * Font source backed by a single file path, opened and checked through the file helpers.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileInfo;

public class FontFile extends FontSource {

    private final String path;

    public final String getPath() {
        return path;
    }

    public FontFile(String path) {
        this.path = path;
    }

    @Override
    public ByteStream getFontInfo() {
        return FileHelper.openRead(getPath());
    }

    /**
     * Returns 0 when the path is null or the file is missing; otherwise returns the file length in
     * bytes, cast to int.
     */
    @Override
    public int getFontCount() {
        if (!isReadable()) {
            return 0;
        }
        return (int) (new FileInfo(getPath())).getLength();
    }

    @Override
    public boolean isReadable() {
        if (getPath() == null) {
            return false;
        }
        return FileHelper.fileExists(getPath());
    }

    /**
     * Equality and hashing use the path alone, so two instances naming the same file act as the
     * same key; two null paths are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        FontFile fontFile = (FontFile) obj;
        if (path != null ? !path.equals(fontFile.path) : fontFile.path != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
