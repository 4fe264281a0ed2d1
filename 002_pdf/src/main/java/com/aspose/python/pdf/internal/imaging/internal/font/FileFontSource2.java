/*
 * Font source backed by a file path. It is valid when the path is non-null and StreamFactory
 * reports that it exists, and streams are opened through StreamFactory on that path. The face
 * count comes from loading the whole file into memory and passing the bytes to SfntData, while
 * equality and hashing use only the path.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;

/**
 * File source of font.
 */
public class FileFontSource2 extends FontSource3 {
    private final String path;

    /**
     * Gets path to file font source.
     *
     * @return string path to font file.
     */
    public final String getPath() {
        return this.path;
    }

    /**
     * Initializes a new instance of the {@link FileFontSource2} class.
     *
     * @param path Path to the font file.
     */
    public FileFontSource2(String path) {
        this.path = path;
    }

    @Override
    public ByteStream openStream() {
        return StreamFactory.openStream(getPath());
    }

    @Override
    public int getFaceCount() {
        // An invalid source reports zero faces without opening anything.
        if (!isValid()) {
            return 0;
        }

        ByteStream stream = openStream();
        // The file is buffered in full so SfntData can parse a byte array, and the opened stream
        // is disposed in the finally block even if copying or parsing throws.
        try {
            ImageStream copy = new ImageStream();
            stream.copyTo(copy);
            return SfntData.getFaceCount(copy.toArray());
        } finally {
            stream.dispose();
        }
    }

    @Override
    public boolean isValid() {
        if (getPath() == null) {
            return false;
        }
        return StreamFactory.exists(getPath());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FileFontSource2 that = (FileFontSource2) o;
        // Two sources with null paths are equal, which matches hashCode returning 0 for a null
        // path.
        return this.path != null ? this.path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        return this.path != null ? this.path.hashCode() : 0;
    }
}
