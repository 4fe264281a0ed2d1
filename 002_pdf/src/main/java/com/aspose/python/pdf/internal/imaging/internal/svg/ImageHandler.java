/*
 * Pluggable handler for image bytes in the SVG code: two methods turn bytes plus a MIME type into
 * a string, and one receives a LoadContext.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg;

import com.aspose.python.pdf.internal.imaging.internal.context.LoadContext;

public interface ImageHandler{
    String decodeRegion(byte[] bytes, int length, String mime, boolean[] flag);

    void setContext(LoadContext value);

    String encodeString(byte[] bytes, String mime);
}
