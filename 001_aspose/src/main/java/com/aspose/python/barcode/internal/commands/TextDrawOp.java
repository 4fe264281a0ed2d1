/*
 * Draws a string inside a layout rectangle with a font, an optional string format and a brush
 * resolved from the recorder's object table. The rectangle is first shifted along x, or along y
 * for vertical formats, by measureLineOffset, which scales a spacing value by the font's device
 * size and is shared with subclasses.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.emfplus.AttributeConverter;
import com.aspose.python.barcode.internal.emfplus.BrushConverter;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.fonts2.FontUtils;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.GraphicsUnit;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.conversion.ShapeConverter;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.TextDataParams;
import com.aspose.python.barcode.internal.rendering2.ElementStyle;
import com.aspose.python.barcode.internal.rendering2.Payload;
import com.aspose.python.barcode.internal.rendering2.TextStyle;

import java.util.Locale;

public class TextDrawOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final TextDataParams cmd = (TextDataParams) record;

        // getHeight indexes the format object; an empty slot leaves both values null, which means
        // horizontal text and the drawString overload without a format.
        final ElementStyle defFont = (ElementStyle) recorder.getObject(cmd.getHeight());
        final StringFormat rfontFormat = defFont != null ? AttributeConverter.convertGraphicsState(defFont) : null;
        // Format flag 2 marks vertical text; it is passed to the font conversion and picks the
        // axis of the shift.
        final boolean isVertical = rfontFormat != null && (rfontFormat.getFormatFlags() & 2) != 0;
        final TextStyle rfontBitmap = (TextStyle) recorder.getObject(cmd.getLowByteValue() & 0xFF);
        final TextFont msFont = AttributeConverter.convertBitmapInfo(rfontBitmap, isVertical);
        BaseBrush drawableB ;
        // With the visible flag set, getWidth is an ARGB color; otherwise it is an object index
        // for a stored brush.
        if (cmd.isVisible()) {
            final SolidBrush renBrushS = new SolidBrush(Color2.fromArgb(cmd.getWidth()));
            drawableB = renBrushS;
        } else {
            final Payload defBrush = (Payload) recorder.getObject(cmd.getWidth());
            drawableB = BrushConverter.convertBrush(defBrush);
        }

        final RectF destRect = ShapeConverter.convertToRectF(cmd.getLayout());
        // consume

        final String drawableS = cmd.getText();

        // The rectangle is changed in place here, so this must run before drawString reads it.
        applyLayoutOffset(recorder.getSurface(), msFont, isVertical, defFont, rfontFormat, destRect);

        if (rfontFormat != null)
            recorder.getSurface().drawString(drawableS, msFont, drawableB, destRect, rfontFormat);
        else
            recorder.getSurface().drawString(drawableS, msFont, drawableB, destRect);
    }

    /**
     * The spacing is the format object's getThickness together with its generic-typographic
     * setting, or 0 and non-generic without one. For example, thickness 0.5, non-generic, at a
     * device size of 15 gives (0.5 − 1/6) × 15 = 5.
     */
    private void applyLayoutOffset(Graphics2 graphicsG, TextFont msFont, boolean isVertical, ElementStyle defFont, StringFormat rfontFormat, RectF destRect) {
        float lineOffset = 0;
        // The measured offset is the amount by which the rectangle is shifted.
        if (defFont != null)
            lineOffset = measureLineOffset(graphicsG, msFont, defFont.getThickness(), rfontFormat != null && rfontFormat.isGenericTypographic());
        else
            lineOffset = measureLineOffset(graphicsG, msFont, 0, false);
        if (isVertical)
            destRect.setY(destRect.getY() + lineOffset);
        else
            destRect.setX(destRect.getX() + lineOffset);
    }

    /**
     * Unless generic, 1/6 is subtracted before scaling by the device-unit font size. A zero result
     * returns 0 without converting: spacing 0 generic gives 0, while spacing 0 non-generic gives
     * −1/6 of the device size.
     */
    protected float measureLineOffset(Graphics2 graphicsG, TextFont msFont, float spacing, boolean isGeneric) {
        spacing -= isGeneric ? 0f : (1f / 6f);
        if (spacing == 0) return 0;
        return spacing * FontUtils.toDeviceSize(msFont.getSize(), msFont.getUnit(), graphicsG);
    }

    /**
     * Static, so the numbering is shared by all instances and keeps increasing across calls.
     */
    private static int drawStringCounter = 0;
    /**
     * Writes a numbered, method-like block to standard error with the surface's DPI, transform,
     * font, layout rectangle and string.
     */
    private void logDrawString(GraphicsBase graphicsB, TextFont msFont, String drawableS, RectF destRect) {
        ++drawStringCounter;
        System.err.println("//====================================================================");
        System.err.println(String.format("private void drawString_%d(Graphics g) {", drawStringCounter));
        System.err.println(String.format(Locale.ENGLISH, "//Graphics.dpiX = %ff, dpiY = %ff", graphicsB.getSurface().getDpiX(), graphicsB.getSurface().getDpiY()));
        final Matrix matrix = graphicsB.getSurface().getTransform();
        // The six values follow AffineTransform's m00, m10, m01, m11, m02, m12 order.
        System.err.println(String.format(Locale.ENGLISH, "g.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));", 
                matrix.getTransform().getScaleX(),
                matrix.getTransform().getShearY(),
                matrix.getTransform().getShearX(),
                matrix.getTransform().getScaleY(),
                matrix.getTransform().getTranslateX(),
                matrix.getTransform().getTranslateY()
        ));
        System.err.println(String.format(Locale.ENGLISH, "Font msFont = new Font(\"%s\", %ff, FontStyle.Regular, GraphicsUnit.%s);", msFont.getFamily().getFamilyName(), msFont.getSize(), EnumBase.getName(GraphicsUnit.class, msFont.getUnit())));
        System.err.println(String.format(Locale.ENGLISH, "RectangleF msLayoutRect = new RectangleF(%ff, %ff, %ff, %ff);", destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight()));
        System.err.println(String.format("g.drawString(\"%s\", msFont, new SolidBrush(Color.getBlack()), msLayoutRect);", drawableS));
        System.err.println("}");
    }
}
