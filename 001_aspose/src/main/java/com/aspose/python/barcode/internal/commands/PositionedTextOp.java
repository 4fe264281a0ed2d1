/*
 * Draws text at explicit per-character points with a font and brush taken from the recorder's
 * object table. Flags in getRows choose the path: 2 marks vertical text, 1 draws characters as
 * strings raised by the font advance, otherwise glyph outlines are filled, and 4 places everything
 * from the first point. An optional matrix in the record is multiplied into the surface transform
 * only for this draw, and measureLineOffset is inherited from TextDrawOp.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.AttributeConverter;
import com.aspose.python.barcode.internal.emfplus.BrushConverter;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.FontFamily;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.rendering2.Payload;
import com.aspose.python.barcode.internal.rendering2.TextStyle;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.conversion.PointConverter;
import com.aspose.python.barcode.internal.params.DisplayParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.util.Locale;

public class PositionedTextOp extends TextDrawOp {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        DisplayParams cmd = (DisplayParams) record;
        // Flag 2 also picks the axis of the per-character offset below.
        final boolean isVertical = (cmd.getRows() & 2) != 0;
        final TextFont msFont = AttributeConverter.convertBitmapInfo((TextStyle) recorder.getObject(cmd.getLowByteValue() & 0xFF), isVertical);

        BaseBrush drawableB = resolveDrawable(recorder, cmd);
        Matrix previousTransform = null;
        try {
            // Copying the transform first lets the finally block put back the exact prior matrix
            // even if drawing throws; without a record matrix nothing is saved or restored.
            if (cmd.getBrush() != null) {
                previousTransform = recorder.getSurface().getTransform().copy();
                recorder.getSurface().multiplyTransform(cmd.getBrush());
            }

            PointF[] dataPointsF = cmd.getCells();
            // All cells are converted, from index 0 to the array's length.
            FloatPoint[] dataPoints = PointConverter.convertPointSliceF(dataPointsF, 0, dataPointsF.length, false, false);
            String drawableS = cmd.getText();

            if ((cmd.getRows() & 1) != 0) {
                drawCharsByAdvance(recorder, cmd, drawableB, msFont, isVertical, drawableS, dataPoints);
            } else {
                drawGlyphOutlines(recorder, cmd, drawableB, msFont, drawableS, dataPoints);
            }
        } finally {
            if (previousTransform != null) {
                recorder.getSurface().setTransform(previousTransform);
            }
        }
    }

    /**
     * getColumns is an ARGB color when the visible flag is set, otherwise an index whose stored
     * Payload is converted.
     */
    private BaseBrush resolveDrawable(EmfRecorder recorder, DisplayParams cmd) {
        if (cmd.isVisible()) {
            return new SolidBrush(Color2.fromArgb(cmd.getColumns()));
        } else {
            return BrushConverter.convertBrush((Payload) recorder.getObject(cmd.getColumns()));
        }

    }

    /**
     * Each drawn point is raised by the font advance. In the per-character case it also gets the
     * line offset for spacing 0, which is −1/6 of the device size, so 12 gives −2, applied to y
     * for vertical text and to x otherwise. getSpacing counts the characters drawn and must not
     * exceed the point count or the string length.
     */
    private void drawCharsByAdvance(GraphicsBase graphicsB, DisplayParams cmd, BaseBrush drawableB, TextFont msFont, boolean isVertical, String drawableS, FloatPoint[] dataPoints) {
        final float advance = computeAdvance(msFont);
        final Graphics2 graphicsG = graphicsB.getSurface();
        if ((cmd.getRows() & 4) != 0) { // Flag 4: the whole string is drawn from the first position.
            FloatPoint dataPoint = new FloatPoint(dataPoints[0].getX(), dataPoints[0].getY());

            dataPoint.setY(dataPoint.getY() - advance);
            graphicsG.drawString(drawableS, msFont, drawableB, dataPoint);
        } else {
            float lineOffset = measureLineOffset(graphicsG, msFont, 0, false);

            // Point i carries character i, taken as a one-character substring.
            for (int i = 0; i < cmd.getSpacing(); i++) {
                FloatPoint dataPoint = new FloatPoint(dataPoints[i].getX(), dataPoints[i].getY() - advance);
                if (isVertical) {
                    dataPoint.setY(dataPoint.getY() + lineOffset);
                } else {
                    dataPoint.setX(dataPoint.getX() + lineOffset);
                }
                graphicsG.drawString(drawableS.substring(i, i + 1), msFont, drawableB, dataPoint);
            }
        }
    }

    /**
     * The string's byte values act directly as glyph indices, since createGlyphVector with an int
     * array takes glyph codes, not characters. With flag 4, each outline moves only by the first
     * point, so glyphs keep their spacing from the glyph vector.
     */
    private void drawGlyphOutlines(GraphicsBase graphicsB, DisplayParams cmd, BaseBrush drawableB, TextFont msFont, String drawableS, FloatPoint[] dataPoints) {
        final int[] glyphCodes = toByteValues(drawableS);
        final java.awt.Font awtFont = TextFont.toFont(msFont);
        final GlyphVector glyphVector = awtFont.createGlyphVector(graphicsB.getGraphics().getFontRenderContext(), glyphCodes);
        final Graphics2 g = graphicsB.getSurface();
        if ((cmd.getRows() & 4) != 0) {
            FloatPoint dataPoint = new FloatPoint(dataPoints[0].getX(), dataPoints[0].getY());
            for (int i = 0; i < cmd.getSpacing(); i++) {
                Shape outline = glyphVector.getGlyphOutline(i);
                AffineTransform at = AffineTransform.getTranslateInstance(dataPoint.getX(), dataPoint.getY());
                Shape tShape = at.createTransformedShape(outline);
                g.fillPath(drawableB, GraphicsPath.fromObject(tShape));
            }
        } else {
            // Each outline is moved from its default position in the glyph vector to its own
            // point.
            for (int i = 0; i < cmd.getSpacing(); i++) {
                FloatPoint dataPoint = new FloatPoint(dataPoints[i].getX(), dataPoints[i].getY());
                Shape outline = glyphVector.getGlyphOutline(i);
                // Subtracting the default glyph position cancels its offset: a glyph at (20, 0)
                // bound for point (50, 10) is translated by (30, 10).
                AffineTransform at = AffineTransform.getTranslateInstance(dataPoint.getX() - glyphVector.getGlyphPosition(i).getX(), dataPoint.getY() - glyphVector.getGlyphPosition(i).getY());
                Shape tShape = at.createTransformedShape(outline);
                g.fillPath(drawableB, GraphicsPath.fromObject(tShape));
            }
        }
    }


    /**
     * Each entry is the unsigned byte at the same index of the default-charset encoding, so -1
     * becomes 255; there is one entry per character.
     */
    private int[] toByteValues(String label) {
        final byte[] bytes = label.getBytes();
        final int[] glyphCodes = new int[label.length()];
        for (int i = 0; i < label.length(); i++) {
            glyphCodes[i] = 0xFF & bytes[i];
        }
        return glyphCodes;
    }

    /**
     * Converts getAscent2 from design units to font size: 1536 with 2048 units per em at size 16
     * gives 1536 × 16 / 2048 = 12.
     */
    private float computeAdvance(TextFont font) {
        final FontFamily fontFamily = font.getFamily();
        final int fontStyle = font.getStyle();
        return fontFamily.getAscent2(fontStyle) * font.getSize() / fontFamily.getUnitsPerEm(fontStyle);
    }

    /**
     * Prints the transform, font, text and positions to standard error as source-like statements.
     */
    private void dumpGlyphCode(GraphicsBase graphicsB, TextFont msFont, String drawableS, FloatPoint[] dataPoints) {
        final Matrix matrix = graphicsB.getSurface().getTransform();
        System.err.println(String.format(Locale.ENGLISH, "g.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));", 
                matrix.getTransform().getScaleX(),
                matrix.getTransform().getShearY(),
                matrix.getTransform().getShearX(),
                matrix.getTransform().getScaleY(),
                matrix.getTransform().getTranslateX(),
                matrix.getTransform().getTranslateY()
        ));
        System.err.println(String.format(Locale.ENGLISH, "msFont = new Font(\"%s\", %ff, FontStyle.Regular, GraphicsUnit.World);", msFont.getFamily().getFamilyName(), msFont.getSize()));
        System.err.println(String.format("drawStringUsingPositions(\"%s\", new PointF[]{", drawableS));
        for (final FloatPoint dataPoint : dataPoints) {
            System.err.print(String.format(Locale.ENGLISH, "new PointF(%ff, %ff), ", dataPoint.getX(), dataPoint.getY()));
        }
        System.err.println("}, g, msFont, msBrush);");
        System.err.println("");
    }
}
