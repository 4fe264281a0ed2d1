/*
 * Base type for font sources: each subclass supplies a byte stream, a face count and a validity
 * check.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Abstract class for defining font source.
 */
public abstract class FontSource3 {
    public abstract ByteStream openStream();

    public abstract int getFaceCount();

    public abstract boolean isValid();
}
