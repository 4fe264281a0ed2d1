/*
 * Stores one text value under the Text key as escaped, encoded bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class TextContent extends SettingsObject {
    public TextContent(Dictionary<String, Object> i)
    {
        super(i);
    }

    public TextContent()
    {
        // The default text is "Text" followed by a carriage return.
        setText("Text\r");
    }

    public final String getText()
    {
        // Reverses setText in the opposite order: the stored value is converted to byte[],
        // unescaped, then decoded.
        return PdfSerializer.decode(PdfSerializer.unescape(TypeChecks.convert(getValue(Object.class, "Text"),byte[].class)));
    }
    public final void setText(final String value)
    {
        setValue("Text", PdfSerializer.escape(PdfSerializer.encodeText(value)));
    }
}
