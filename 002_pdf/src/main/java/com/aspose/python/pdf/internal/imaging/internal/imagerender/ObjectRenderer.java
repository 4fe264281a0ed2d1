/*
 * Turns pens, brushes, images and forms into content-stream operators, sending state changes
 * through the context's ContentStateWriter so that redundant operators are skipped. Strokes map
 * the pen's cap, join and dash codes to the integer values written to the stream and scale dash
 * patterns by the pen width. Pattern brushes, images and forms are obtained from the
 * ResourceProvider and drawn by resource name. Images and forms are each wrapped in a save and
 * restore, with a transform that maps the unit square onto their target area.
 */
package com.aspose.python.pdf.internal.imaging.internal.imagerender;

import com.aspose.python.pdf.internal.imaging.internal.automation.ResourceProvider;

import com.aspose.python.pdf.internal.drawing3.Pattern2;

import com.aspose.python.pdf.internal.xobject.ImageXObject;

import com.aspose.python.pdf.internal.forms.FormXObject;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.numerics.IntegerUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

class ObjectRenderer {
    private final RenderContext2 context;
    private final ContentWriter writer;
    private final ResourceProvider resourceProvider;
    private static final float[] EMPTY_DASH = (float[])new float[0];
    /**
     * Dash patterns in line-width units, alternating dash and gap lengths; they are cloned before
     * scaling so these shared arrays are never changed.
     */
    private static final float[] DASH_3_1 = {3.0f, 1.0f};
    private static final float[] DASH_1_1 = {1.0f, 1.0f};
    private static final float[] DASH_3_1_1_1 = {3.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] DASH_3_1_1_1_1_1 = {3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};

    ObjectRenderer(RenderContext2 context, ResourceProvider resourceProvider, ContentWriter writer) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.writer = writer;
    }

    void drawStroke(Paint2 pen) {
        // A pen's brush is always applied as the stroke paint.
        setFillPaint(pen.getBrush(), true, null);
        this.context.getStateWriter().setLineWidth(pen.getWidth(), this.writer);
        int cap = mapCapStyle(pen);
        this.context.getStateWriter().setLineCap(cap, this.writer);
        int join = mapJoinStyle(pen);
        this.context.getStateWriter().setLineJoin(join, this.writer);
        // The miter limit is written only when the pen's raw join code is 3.
        if (pen.getLineJoin() == 3) {
            this.context.getStateWriter().setMiterLimit(pen.getMiterLimit(), this.writer);
        }
        if (pen.getDashStyle() != 0) {
            int newLineCap = 0;
            // With a mapped cap of 0, a pen alignment of 2 switches the cap to 1, and any nonzero
            // cap turns on the dash adjustment.
            if (cap == 0) {
                newLineCap = needsDashAdjust(pen);
                this.context.getStateWriter().setLineCap(newLineCap, this.writer);
            }
            // The adjustment is needed so that a non-butt cap, which extends each dash at both
            // ends, is compensated by lengthening dashes and shortening gaps.
            writeDashArray(createDashArray(pen, cap != 0 || newLineCap != 0), pen.getDashOffset(), this.writer);
        }
    }

    private static void writeDashArray(float[] array, float dashPhase, ContentWriter writer) {
        writer.write(array);
        writer.write(" ");
        writer.write(NumberFormat.formatNumber(dashPhase));
        writer.write(" d ");
    }

    void setFillPaint(Brush2 brush, boolean isStroke, Matrix2 externMatrix) {
        // Brush type 0 is a solid color; every other type is written as a pattern in the Pattern
        // color space followed by its resource name.
        if (brush.getBrushType() == 0) {
            setSolidFill((SolidBrush)brush, isStroke);
        } else {
            Pattern2 pattern = this.resourceProvider.getPattern(brush, externMatrix);
            this.context.getStateWriter().setColorSpace(ColorSpace2.getPatternSpace(), isStroke, this.writer);
            this.writer.writeFormat("/{0} {1}", pattern.getResourceName(), isStroke ? "SCN" : "scn");
        }
    }

    private void setSolidFill(SolidBrush brush, boolean isStroke) {
        Color2 tmpColor = brush.getColor();
        // With transparency flattening, a translucent color is blended with opaque white instead
        // of relying on an ExtGState alpha.
        if (this.context.isFlattenTransparency() && brush.getColor().getAlpha() < 255) {
            tmpColor = Color2.blend(tmpColor, new Color2(255, 255, 255, 255));
        }
        this.context.getStateWriter().setColor(tmpColor, isStroke, this.writer);
    }

    void drawImage(byte[] rawData, ImageSource source, RectangleF rect, RenderOptions options, boolean inversed, BufferSink bufferSink) {
        ContentStateWriter stateWriter = this.context.getStateWriter();
        stateWriter.saveState(this.writer);
        // The matrix maps the unit square onto rect; the inversed form flips it vertically.
        // Example: rect (10, 20, 100, 50) inversed gives [100 0 0 -50 10 70], so unit y 0 lands at
        // 70 and unit y 1 at 20.
        Matrix2 matrix = inversed ? new Matrix2(rect.getWidth(), 0.0f, 0.0f, -rect.getHeight(), rect.getX(), rect.getY() + rect.getHeight()) : new Matrix2(rect.getWidth(), 0.0f, 0.0f, rect.getHeight(), rect.getX(), rect.getY());
        stateWriter.concatTransform(matrix, this.writer);
        ImageXObject imgObject = this.resourceProvider.getImage(rawData, source, options, bufferSink);
        this.writer.writeFormat("/{0} Do", imgObject.getResourceName());
        // Restoring also reverts the tracked transform, so later coordinate mapping ignores this
        // image's matrix.
        stateWriter.restoreState(this.writer);
    }

    final void drawForm(int Index, FormSource source, SizeF size, Action<ByteStream> elementRenderAction, Action<ByteStream> streamCalAction) {
        this.context.getStateWriter().saveState(this.writer);
        // Flips the form vertically with its origin at zero. Example: a size of 200 by 100 gives
        // [200 0 0 -100 0 100].
        Matrix2 matrix = new Matrix2(size.getWidth(), 0.0f, 0.0f, -size.getHeight(), 0.0f, size.getHeight());
        this.context.getStateWriter().concatTransform(matrix, this.writer);
        FormXObject formObject = this.resourceProvider.getForm(Index, source.getBounds(), elementRenderAction, streamCalAction);
        this.writer.writeFormat("/{0} Do", formObject.getResourceName());
        this.context.getStateWriter().restoreState(this.writer);
    }

    private static int mapCapStyle(Paint2 pen) {
        // The start cap takes precedence and the end cap is consulted only when the start cap is
        // neither 1 nor 2. Example: start 0 and end 2 return 1.
        switch (pen.getStartCap()) {
            case 1: {
                return 2;
            }
            case 2: {
                return 1;
            }
            default: {
                switch (pen.getEndCap()) {
                    case 1: {
                        return 2;
                    }
                    case 2: {
                        return 1;
                    }
                }
                return 0;
            }
        }
    }

    private static int mapJoinStyle(Paint2 pen) {
        // Join codes 1 and 2 swap, and every other code, 3 included, maps to 0.
        switch (pen.getLineJoin()) {
            case 1: {
                return 2;
            }
            case 2: {
                return 1;
            }
        }
        return 0;
    }

    private static int needsDashAdjust(Paint2 pen) {
        if (pen.getPenAlignment() == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * drawStroke calls this only for a nonzero dash style; an unknown style throws
     * InvalidOperationException.
     */
    private static float[] createDashArray(Paint2 pen, boolean adjust) {
        float[] dashArray;
        switch (pen.getDashStyle()) {
            case 0: {
                dashArray = (float[])EMPTY_DASH.clone();
                break;
            }
            case 1: {
                dashArray = (float[])DASH_3_1.clone();
                break;
            }
            case 2: {
                dashArray = (float[])DASH_1_1.clone();
                break;
            }
            case 3: {
                dashArray = (float[])DASH_3_1_1_1.clone();
                break;
            }
            case 4: {
                dashArray = (float[])DASH_3_1_1_1_1_1.clone();
                break;
            }
            case 5: {
                // The pen's custom dashes are cloned so that the in-place scaling below leaves the
                // pen's array as it was.
                dashArray = (float[])pen.getCustomDashes().clone();
                break;
            }
            default: {
                throw new InvalidOperationException("Unknown dash style.");
            }
        }
        scaleDashArray(pen, dashArray, adjust);
        return dashArray;
    }

    // When adjusting, dashes (even entries) grow by one unit and gaps (odd entries) shrink by one
    private static void scaleDashArray(Paint2 pen, float[] dashArray, boolean adjust) {
        // Scaling uses at least 1, so thin pens keep the base pattern lengths. Example: DASH_3_1
        // at width 2 gives [6, 2], or [8, 0] when adjusting.
        float scalar = MathUtils.max(pen.getWidth(), 1.0f);
        for (int index = 0; index < dashArray.length; index++) {
            if (IntegerUtils.isEven(index)) {
                dashArray[index] = (dashArray[index] + (adjust ? 1.0f : 0.0f)) * scalar;
                continue;
            }
            dashArray[index] = (dashArray[index] - (adjust ? 1.0f : 0.0f)) * scalar;
        }
    }
}
