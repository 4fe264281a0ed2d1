package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A font file on disk.
 */
public class EmbeddedFontStream extends FontByteSource {
    private final String path;

    public EmbeddedFontStream(String path) {
        this.path = path;
    }

    /**
     * The name of the stream: the absolute path of the font file (FontBase.isTrueTypeBased tells a
     * font of a system font folder by it).
     */
    public String getName() {
        return new File(path).getAbsolutePath();
    }

    /**
     * The path of the font file.
     */
    public String getPath() {
        return path;
    }

    @Override
    public InputStream openStream() {
        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException e) {
            throw new IOException("Font file not found: " + path, e);
        }
    }
}
