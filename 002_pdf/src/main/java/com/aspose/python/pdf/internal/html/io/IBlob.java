/*
 * Script-facing blob contract: a size in bytes, a media type string, and a slice that returns a
 * new blob over a byte range.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

@DOMNoInterfaceObjectAttribute
public interface IBlob
{
    @DOMNameAttribute(name = "size")
    long getSize();

    @DOMNameAttribute(name = "type")
    String getType();

    /**
     * Blob copies from startIndex up to, but not including, endIndex.
     */
    @DOMNameAttribute(name = "slice")
    IBlob slice(long startIndex, long endIndex, String mediaType);
}
