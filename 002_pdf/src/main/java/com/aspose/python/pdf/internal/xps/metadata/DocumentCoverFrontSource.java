/*
 * String-valued metadata element named psk:DocumentCoverFrontSource that passes the given text to
 * StringElement.
 */
package com.aspose.python.pdf.internal.xps.metadata;

public final class DocumentCoverFrontSource extends com.aspose.python.pdf.internal.xps.metadata.StringElement implements com.aspose.python.pdf.internal.xps.metadata.XpsElementMarker, com.aspose.python.pdf.internal.xps.metadata.XpsValueMarker
{
    public DocumentCoverFrontSource(String value)
    {
        super("psk:DocumentCoverFrontSource", value);
    }
}
