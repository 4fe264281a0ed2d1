/*
 * Builds a check-box widget whose checked state comes from the shape's filled flag. At
 * construction it prepares two form XObjects: an off appearance holding only the border, and an on
 * appearance holding the border plus a cross. When written, the widget dictionary names both under
 * /AP /N and picks one through /AS. The two streams are then emitted after the widget object by
 * writeAppearanceStreams.
 */
package com.aspose.python.pdf.internal.forms;

import com.aspose.python.pdf.internal.curves.MarkerShape;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.epub.PdfPage;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

public class CheckBox extends FormField
{
    private static final boolean DEFAULT_CHECKED = false;

    private static final String ON_STATE = "/On";
    private static final String OFF_STATE = "/Off";
    private static final String BLACK_STROKE = "0 G ";

    /**
     * The constructor overwrites this from shape.isFilled(), so the default holds only until then.
     */
    private boolean checked = DEFAULT_CHECKED;

    private FormXObject onAppearance;
    private FormXObject offAppearance;

    public CheckBox(PdfPage page, MarkerShape shape)
    {
        super(page, shape);

        checked = shape.isFilled();
        // Runs after super(), which has already set the field rectangle that initAppearance sizes
        // both bounding boxes from.
        initAppearance();
    }

    /**
     * Writes two stroked black diagonals, left-top to right-bottom and then left-bottom to
     * right-top, giving an X across the given rectangle.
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
        if (checked)
            writer.writeNameEntry(DV_KEY, checked ? ON_STATE : OFF_STATE);

        // Both states are always listed under /N, whatever the current state, and both references
        // exist because initAppearance runs in the constructor.
        writer.writeRaw(AP_KEY);
        writer.beginDictionary();
        {
            writer.writeRaw(N_KEY);
            writer.beginDictionary();
            {
                writer.writeName(OFF_STATE);
                writer.writeName(offAppearance.getReference());
                writer.writeName(ON_STATE);
                writer.writeName(onAppearance.getReference());
            }
            writer.endDictionary();
        }
        writer.endDictionary();

        // The appearance state repeats the checked value, so a filled shape selects the on stream.
        writer.writeNameEntry(AS_KEY, checked ? ON_STATE : OFF_STATE);
    }

    @Override
    protected void writeAppearanceStreams(PdfWriter writer)
    {
        // The base write calls this after the widget dictionary is closed, so these stream objects
        // follow the object that references them.
        onAppearance.writeStream(writer);
        offAppearance.writeStream(writer);
    }

    private void initAppearance()
    {
        // Each appearance gets its own copy of the bounds, so no RectangleF is shared between them.
        RectangleF bounds = new RectangleF(0, 0, getRect().getWidth(), getRect().getHeight());
        offAppearance = new FormXObject(document);
        offAppearance.setBBox(bounds.copy());
        offAppearance.setContentStream(new MemoryStream());
        drawBorder(new StreamWriter(offAppearance.getContentStream()), offAppearance.getBBox().copy());

        onAppearance = new FormXObject(document);
        onAppearance.setBBox(bounds.copy());
        onAppearance.setContentStream(new MemoryStream());

        StreamWriter onWriter = new StreamWriter(onAppearance.getContentStream());
        drawBorder(onWriter, bounds.copy());
        drawCross(onWriter, bounds.copy());
    }
}
