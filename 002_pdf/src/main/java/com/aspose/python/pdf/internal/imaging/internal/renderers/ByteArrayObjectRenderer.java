/*
 * Copies the data bytes of a ByteArrayObject record into the byte array taken from the target
 * canvas's buffer, starting at the record's offset and clipped to the array's end; rolledBack is
 * not checked.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.buffers.ByteBuffer;
import com.aspose.python.pdf.internal.wmf.ByteArrayObject;
import com.aspose.python.pdf.internal.wmf.Element2;

public class ByteArrayObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        ByteArrayObject escape = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, ByteArrayObject.class);
        if (escape == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        ByteBuffer buffer = surface.getTarget().getCanvas().getBuffer();
        int position = escape.getOffset();
        byte[] target = buffer.getBytes();
        byte[] data = escape.getData().getBytes();
        // An offset before the start, or at or past the end, writes nothing at all instead of
        // throwing.
        if (position < 0 || position >= target.length)
            return;

        // Copy the record's bytes into the canvas buffer starting at its offset
        int count = Math.min(data.length, target.length - position);
        // Example: a 100-byte array, offset 90 and 20 data bytes give count 10, so bytes 90 to 99
        // are written and the last 10 data bytes are dropped.
        for (int index = 0; index < count; index++)
        {
            target[position + index] = data[index];
        }
    }
}
