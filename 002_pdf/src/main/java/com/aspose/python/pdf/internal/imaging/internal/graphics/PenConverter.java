/*
 * Turns a drawing pen into a metafile pen object. convertPen handles solid and hatch brushes,
 * producing a LogPen or an ExtLogPen with flags from buildPenFlags. convertSimplePen accepts only
 * solid brushes and uses buildSimplePenFlags. Both return null for a pen without a brush and throw
 * for unsupported brush types.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.brushes.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.graphics.Pen;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metaobjects.ExtLogPen;
import com.aspose.python.pdf.internal.metaobjects.LogPen;
import com.aspose.python.pdf.internal.metaobjects.PenObject;

public final class PenConverter {
    private PenConverter() {
    }

    public static PenObject convertPen(Pen pen) {
        // A missing brush returns null rather than throwing, before any flags are computed.
        if (pen.getBrush() == null)
            return null;

        int penFlags = buildPenFlags(pen);

        if (TypeChecks.isInstanceOfType(pen.getBrush(), SolidBrush.class)) {
            // LogPen takes the width as a point whose x holds the pen width and whose y stays 0.
            Point2 penSize = new Point2(TypeChecks.toInt32(pen.getWidth()), 0);
            int argbPenColor = TypeChecks.asType(pen.getBrush(), SolidBrush.class).getColor().toArgb();

            LogPen extPen = new LogPen();

            extPen.setPenStyle(penFlags);
            extPen.setWidth(penSize.Clone());
            extPen.setColor(argbPenColor);

            return extPen;
        }

        if (TypeChecks.isInstanceOfType(pen.getBrush(), HatchBrush.class)) {
            HatchBrush hatchBrush = TypeChecks.asType(pen.getBrush(), HatchBrush.class);
            // The hatch goes through the same mapping as hatch brushes, and the pen gets brush
            // style 2, the style BrushConverter uses for hatches; only the foreground colour is
            // carried over.
            int swHatchBrushType = BrushConverter.mapHatchStyle(hatchBrush.getHatchStyle());
            int argbForeground = hatchBrush.getForegroundColor().toArgb();

            ExtLogPen extPen = new ExtLogPen();

            extPen.setPenStyle(penFlags);
            // ExtLogPen takes the width as a plain int rather than as a point.
            extPen.setWidth(TypeChecks.toInt32(pen.getWidth()));
            extPen.setColor(argbForeground);
            extPen.setBrushStyle(2);
            extPen.setHatch(swHatchBrushType);

            return extPen;
        }

        throw new ArgumentOutOfRangeException("pen", "Support only SolidBrush and HatchBrush pen brushes.");
    }

    public static PenObject convertSimplePen(Pen pen) {
        if (pen.getBrush() == null)
            return null;

        int penFlags = buildSimplePenFlags(pen);

        if (TypeChecks.isInstanceOfType(pen.getBrush(), SolidBrush.class)) {
            Point2 penSize = new Point2(TypeChecks.toInt32(pen.getWidth()), 0);
            int argbPenColor = TypeChecks.asType(pen.getBrush(), SolidBrush.class).getColor().toArgb();

            LogPen wmpPen = new LogPen();

            wmpPen.setPenStyle(penFlags);
            wmpPen.setWidth(penSize.Clone());
            wmpPen.setColor(argbPenColor);

            return wmpPen;
        }

        throw new ArgumentOutOfRangeException("pen", "Support only SolidBrush pen brushes.");
    }

    private static int buildPenFlags(Pen pen) {
        // Bit 65536 is always set, and caps, joins or dash styles not listed in a switch add
        // nothing. For end cap 1, line join 0 and dash style 2, the result is 65536|256|8192|2 =
        // 73986.
        int flags = 65536;

        switch (pen.getEndCap()) {
            case 0:
                flags |= 512;
                break;
            case 1:
                flags |= 256;
                break;
            case 2:
                flags |= 0;
                break;
        }

        // Joins 0 and 3 share the value 8192, and join 2 adds nothing here, whereas
        // buildSimplePenFlags adds 4096 for it.
        switch (pen.getLineJoin()) {
            case 0:
            case 3:
                flags |= 8192;
                break;
            case 1:
                flags |= 4096;
                break;
            case 2:
                flags |= 0;
                break;
        }

        // Dash styles 1 to 4 are ORed in as their own values, which sit in the low bits below the
        // cap and join values.
        switch (pen.getDashStyle()) {
            case 0:
                break;
            case 1:
                flags |= 1;
                break;
            case 2:
                flags |= 2;
                break;
            case 3:
                flags |= 3;
                break;
            case 4:
                flags |= 4;
                break;
        }

        return flags;
    }

    // End caps and line joins are only applied to solid pens.
    private static int buildSimplePenFlags(Pen pen) {
        // There is no base bit here, unlike buildPenFlags. Dash style 0 with cap 0 and join 2
        // gives 512|4096 = 4608, while dash style 3 gives 3 whatever the cap and join; a dash
        // style outside 0 to 4 leaves 0.
        int flags = 0;

        switch (pen.getDashStyle()) {
            case 0:
                switch (pen.getEndCap()) {
                    case 0:
                        flags |= 512;
                        break;
                    case 1:
                        flags |= 256;
                        break;
                    case 2:
                        flags |= 0;
                        break;
                }

                switch (pen.getLineJoin()) {
                    case 0:
                    case 3:
                        flags |= 8192;
                        break;
                    case 1:
                    case 2:
                        flags |= 4096;
                        break;
                }
                break;
            case 1:
                flags |= 1;
                break;
            case 2:
                flags |= 2;
                break;
            case 3:
                flags |= 3;
                break;
            case 4:
                flags |= 4;
                break;
        }

        return flags;
    }
}
