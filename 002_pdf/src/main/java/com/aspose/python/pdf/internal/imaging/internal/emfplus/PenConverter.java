/*
 * Builds drawing Pens from metafile pen records. toPen picks a builder by the record's runtime
 * type: extended pens may get hatch or image brushes, plain pens a solid color, and both then read
 * dash style, end cap and join from separate bit fields of the pen style. scalePen adapts a
 * finished pen to a transform.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metafileobjects.LogPenEx;
import com.aspose.python.pdf.internal.gdiobjects.PenObject;
import com.aspose.python.pdf.internal.metafileobjects.LogPen;

public final class PenConverter {
    private PenConverter() {
    }

    /**
     * Null returns null; a record that is neither LogPenEx nor LogPen raises
     * ArgumentOutOfRangeException. LogPenEx is tried first, so a record matching both takes the
     * extended path.
     */
    public static Pen toPen(PenObject pen, int argbSecondary) {
        if (pen == null) {
            return null;
        }
        // Style 5 is rewritten to 0 on the passed record itself, so the caller's object is changed
        // and the later checks against 5 see 0.
        if (pen.getPenStyle() == 5) {
            pen.setPenStyle(0);
        }
        LogPenEx patternPen = TypeChecks.tryCast(pen, LogPenEx.class);
        if (patternPen != null) {
            return createPatternPen(patternPen, argbSecondary);
        }
        LogPen solidPen = TypeChecks.tryCast(pen, LogPen.class);
        if (solidPen != null) {
            return createSolidPen(solidPen);
        }
        throw new ArgumentOutOfRangeException("pen", StringHelper.concat(new String[]{"Unknown pen type: ", ObjectHelper.getType(pen).getName()}));
    }

    /**
     * Width is multiplied by the transform's scale factor, and a transformable brush also takes on
     * the transform; other brushes keep theirs.
     */
    public static void scalePen(Pen pen, Matrix2 transform) {
        pen.setWidth(pen.getWidth() * transform.getScale());
        if (pen.getBrush() != null) {
            PixelConverter.applyTransform(pen.getBrush(), transform);
        }
    }

    private static Pen createSolidPen(LogPen pen) {
        if (pen == null) {
            return null;
        }
        float penWidth = toFloatValue(pen.getWidth().getX(), pen.getPenStyle());
        Pen result = new Pen(new Color2(pen.getColor()), penWidth);
        if (penWidth == 0.0f && pen.getPenStyle() != 5) {
            result.setWidth(1.0f);
        }
        // The style splits into three fields: bits 0x0F for the dash style, 0x0F00 for the end cap
        // and 0xF000 for the join. Example: 0x1200 gives dash 0, end cap 512 and join 4096.
        applyPenStyle(result, pen.getPenStyle() & 15);
        applyEndCap(result, pen.getPenStyle() & 3840);
        applyJoin(result, pen.getPenStyle() & 61440);
        return result;
    }

    private static Pen createPatternPen(LogPenEx pen, int argbSecondary) {
        if (pen == null) {
            return null;
        }
        if ((pen.getPenStyle() & 15) == 5) {
            return null;
        }
        float penWidth = toFloatValue(pen.getWidth(), pen.getPenStyle());
        Pen result;
        // Brush style 2 makes a hatch with the pen color as foreground and argbSecondary as
        // background; style 6 wraps the pattern bitmap, encoded as BMP, in an image brush; any
        // other style draws the pen color.
        if (pen.getBrushStyle() == 2) {
            result = new Pen(new HatchBrush(pen.getBrushHatch(), new Color2(pen.getColor()), new Color2(argbSecondary)), penWidth);
        } else if (pen.getBrushStyle() == 6) {
            result = new Pen(new ImageBrush(BmpEncoder.encode(pen.getBrushBitmap()), 0), penWidth);
        } else {
            result = new Pen(new Color2(pen.getColor()), penWidth);
        }
        if (penWidth == 0.0f && pen.getPenStyle() != 5) {
            result.setWidth(1.0f);
        }
        applyPenStyle(result, pen.getPenStyle() & 15);
        applyEndCap(result, pen.getPenStyle() & 3840);
        applyJoin(result, pen.getPenStyle() & 61440);
        return result;
    }

    private static float toFloatValue(int value, int style) {
        return (float) value;
    }

    /**
     * Dash values 0 through 4 are copied as they are; any other value leaves the pen's dash style
     * unchanged.
     */
    private static void applyPenStyle(Pen pen, int style) {
        switch (style) {
            case 0:
                pen.setDashStyle(0);
                return;
            case 1:
                pen.setDashStyle(1);
                return;
            case 2:
                pen.setDashStyle(2);
                return;
            case 3:
                pen.setDashStyle(3);
                return;
            case 4:
                pen.setDashStyle(4);
                return;
            default:
                return;
        }
    }

    /**
     * Field 0 maps to cap 2, 256 to cap 1 and 512 keeps the initial 0; any other value throws, and
     * the same cap is set on both ends.
     */
    private static void applyEndCap(Pen pen, int style) {
        int lineCap = 0;
        switch (style) {
            case 0:
                lineCap = 2;
                break;
            case 256:
                lineCap = 1;
                break;
            case 512:
                break;
            default:
                throw new ArgumentOutOfRangeException("style", "Unknown pen end cap style.");
        }
        pen.setStartCap(lineCap);
        pen.setEndCap(lineCap);
    }

    /**
     * Join field 0 maps to 2, 4096 to 1 and 8192 to 0; anything else throws
     * ArgumentOutOfRangeException.
     */
    private static void applyJoin(Pen pen, int style) {
        switch (style) {
            case 0:
                pen.setLineJoin(2);
                return;
            case 4096:
                pen.setLineJoin(1);
                return;
            case 8192:
                pen.setLineJoin(0);
                return;
            default:
                throw new ArgumentOutOfRangeException("style", "Unknown pen join style.");
        }
    }
}
