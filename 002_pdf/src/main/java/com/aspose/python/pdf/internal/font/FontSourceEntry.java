package com.aspose.python.pdf.internal.font;

/**
 * One file of a font program (a font has one, a Type 1 font may add its metrics file), with the
 * extension that tells its kind.
 */
public class FontSourceEntry {
    private final String extension;
    private final FontByteSource byteSource;

    public FontSourceEntry(FontByteSource byteSource) {
        this(null, byteSource);
    }

    public FontSourceEntry(String extension, FontByteSource byteSource) {
        this.extension = extension;
        this.byteSource = byteSource;
    }

    public String getExtension() {
        return extension;
    }

    public FontByteSource getByteSource() {
        return byteSource;
    }
}
