/*
 * Int-valued metadata element named psk:DocumentCopiesAllPages that passes the given count to
 * IntElement.
 */
package com.aspose.python.pdf.internal.xps.metadata;

public final class DocumentCopiesAllPages extends com.aspose.python.pdf.internal.xps.metadata.IntElement implements com.aspose.python.pdf.internal.xps.metadata.XpsElementMarker, com.aspose.python.pdf.internal.xps.metadata.XpsValueMarker
{
    public DocumentCopiesAllPages(int num)
    {
        super("psk:DocumentCopiesAllPages", num);
    }
}
