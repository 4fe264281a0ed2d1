/*
 * Defines a push-button widget that reports the button field type and writes a fixed field-flag
 * value; it writes no appearance streams of its own.
 */
package com.aspose.python.pdf.internal.forms;

import com.aspose.python.pdf.internal.curves.ButtonField2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.epub.PdfPage;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

public class PushButton extends FormField
{
    private static final String BLACK_STROKE = "0 G ";

    private FormXObject appearance;

    public PushButton(PdfPage page, ButtonField2 shape)
    {
        super(page, shape);
    }

    /**
     * Draws an X across the rectangle as two black stroked diagonals, each from a corner to the
     * opposite one.
     */
    private static void drawCross(StreamWriter writer, RectangleF rect)
    {
        writer.write(BLACK_STROKE);
        {
            writer.writeFloat(rect.getLeft());
            writer.writeSpace();
            writer.writeFloat(rect.getTop());
            writer.write(MOVE_TO);
            writer.writeFloat(rect.getRight());
            writer.writeSpace();
            writer.writeFloat(rect.getBottom());
            writer.write(LINE_TO_STROKE);

            writer.writeFloat(rect.getLeft());
            writer.writeSpace();
            writer.writeFloat(rect.getBottom());
            writer.write(MOVE_TO);
            writer.writeFloat(rect.getRight());
            writer.writeSpace();
            writer.writeFloat(rect.getTop());
            writer.write(LINE_TO_STROKE);
        }
    }

    @Override
    protected int getFieldType()
    {
        return FieldType.BUTTON;
    }

    @Override
    protected void writeEntries(PdfWriter writer)
    {
        // 0x1 << 16 is 65536, bit 16 counting from zero. getFlags is not overridden, so the base
        // write emits no /Ff of its own and this is the only one.
        writer.writeIntEntry("/Ff", 0x1 << 16);
    }

    @Override
    protected void writeAppearanceStreams(PdfWriter writer)
    {
    }

    /**
     * Builds an appearance whose bounding box is the field's width and height placed at the
     * origin, then draws the border into it.
     */
    private void initAppearance()
    {
        appearance = new FormXObject(document);
        appearance.setBBox(new RectangleF(0, 0, getRect().getWidth(), getRect().getHeight()));
        appearance.setContentStream(new MemoryStream());

        StreamWriter writer = new StreamWriter(appearance.getContentStream());
        drawBorder(writer, appearance.getBBox().copy());
    }
}
