/*
 * Int-valued metadata element named psk:DocumentBindingGutter that passes the given value to
 * IntElement.
 */
package com.aspose.python.pdf.internal.xps.metadata;

public final class DocumentBindingGutter extends com.aspose.python.pdf.internal.xps.metadata.IntElement implements com.aspose.python.pdf.internal.xps.metadata.XpsElementMarker, com.aspose.python.pdf.internal.xps.metadata.XpsValueMarker
{

    public DocumentBindingGutter(int value)
    {
        super("psk:DocumentBindingGutter", value);
    }
}
