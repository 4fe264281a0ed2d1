/*
 * Turns one text-output metafile record into a TextRunItem and hands it to the target renderer's
 * showTextRepeated. The record's count, position, flags, rectangle and text are copied over first.
 * Then the optional spacing array is widened, flag 0x10 adds a per-byte index array, and a
 * non-zero charset on the renderer's resource table rebuilds the text. showTextRepeated receives
 * the tracer flag unchanged and returns rectangles. Only in a tracer pass are those rectangles
 * added to the surface bounds.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.emfobjects.TextRunItem;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PathUtils;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmf.ExtTextOutOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Renders a ExtTextOutOperation record as text. In a tracer pass it also grows the surface bounds by the
 * rectangles the text occupies.
 */
public class WmfDibBitsRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        ExtTextOutOperation record = TypeChecks.asType(metaItem, ExtTextOutOperation.class);
        if (record == null)
        {
            // Any other record type is a dispatch error, so the handler fails at once with an
            // ArgumentException naming both its own class and the record's class, before any field
            // is read.
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        // A zero-length record builds no run and calls no renderer, so in a tracer pass it adds
        // nothing to the bounds.
        if (record.getLength() == 0)
        {
            return;
        }
        TextRunItem data = new TextRunItem();
        data.setCharCount(record.getLength());
        data.setPosition(record.getPoint());
        data.setFlags(record.getFlags());
        data.setRectangle(record.getRectangle());
        data.setText(record.getText());
        short[] b = record.getValues();
        if (b != null)
        {
            // Each short spacing value is sign-extended into an int one by one, so a stored -3
            // stays -3 and the array length equals the record's value count.
            int[] words = new int[b.length];
            data.setSpacing(words);
            int i = 0;
            for (short word : b)
            {
                words[i++] = word;
            }
        }
        // option flag 0x10: the text bytes are taken as glyph indices
        if ((data.getFlags() & 0x10) == 0x10)
        {
            // Each byte from code page 1250 is masked with 0xFF so indices fall in 0 to 255; for
            // example byte -23 becomes 233.
            byte[] bytes = CodePageEncoding.getEncoding(1250).getBytes(data.getText());
            int len = bytes.length;
            int[] word = new int[len];
            for (int i = 0; i < len; i++)
            {
                word[i] = bytes[i] & 0xFF;
            }
            data.setGlyphIndices(word);
        }
        MetafileRenderer dc = surface.getTarget();

        // The charset step runs after the glyph indices were built, so those indices come from the
        // text as read. The text is encoded with code page 1250 and decoded with the charset's
        // encoding, so each byte is reinterpreted. Charset 0 leaves the text untouched.
        byte charset = dc.getResourceTable().getBitmap().getCharSet();
        if (charset != 0)
        {
            byte[] bytes = CodePageEncoding.getEncoding(1250).getBytes(data.getText());
            data.setText(PathUtils.getEncoding(charset).getString(bytes));
        }
        Rectangle2[] rectangles = dc.showTextRepeated(data, 1, 0.0F, 0.0F, isPathTracer);
        if (isPathTracer)
        {
            // Each returned rectangle grows the surface bounds in turn, so a run that yields
            // several rectangles contributes all of them.
            for (Rectangle2 r : rectangles)
            {
                surface.includeRect(r);
            }
        }
    }
}
