/*
 * String-valued metadata element named psk:DocumentCoverBackSource that passes the given text to
 * StringElement.
 */
package com.aspose.python.pdf.internal.xps.metadata;

public final class DocumentCoverBackSource extends com.aspose.python.pdf.internal.xps.metadata.StringElement implements com.aspose.python.pdf.internal.xps.metadata.XpsElementMarker, com.aspose.python.pdf.internal.xps.metadata.XpsValueMarker
{

    public DocumentCoverBackSource(String value)
    {
        super("psk:DocumentCoverBackSource", value);
    }
}
