/*
 * Encodes one path command as a 16-bit word whose top three bits give the PathType; the rest of
 * the word depends on that type. For ESCAPE and CLIENT_ESCAPE, bits 8 to 12 hold a PathEscapeType
 * code and the low eight bits hold the segment count. For any other type, the low thirteen bits
 * hold the count. Reading splits the word and logs the fields; writing packs them back the same
 * way.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.common.DebugLogger;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class PathRecord extends XmlElementBase {

    private int type;
    private int escape;
    private int segments;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEscape() {
        return escape;
    }

    public void setEscape(int escape) {
        this.escape = escape;
    }

    public int getSegments() {
        return segments;
    }

    public void setSegments(int segments) {
        this.segments = segments;
    }

    /**
     * Leaves escape at zero, which writing ignores unless the type is an escape type.
     */
    public PathRecord(int type, int segments) {
        this.type = type;
        this.segments = segments;
    }
    public PathRecord() {
    }

    public PathRecord(int type, int escape, int segments) {
        this.type = type;
        this.escape = escape;
        this.segments = segments;
    }

    @Override protected void writeContent(BinaryReader reader) {
        // Masking keeps the word unsigned. 0xA305 splits into type 5 (ESCAPE), escape 3 (ARC_TO)
        // and 5 segments; 0x0004 gives LINE_TO with 4 segments.
        int value = reader.readUInt16() & 0xFFFF;
        setType(value >> 13 & 0x7);

        // Only these two types carry an escape code, and the same test chooses the layout on
        // write.
        if (getType() == PathType.ESCAPE || getType() == PathType.CLIENT_ESCAPE) {
            setEscape((value >> 8) & 0x1F);
            setSegments(value & 0xFF);
            DebugLogger.getInstance().log(StringHelper.format("type: {0}, escape: {1}, segments: {2}",
                new Object[] { getType(), getEscape(), getSegments() }));
        } else {
            // Non-escape types have no escape field, so escape keeps whatever value it held before
            // the read.
            setSegments(value & 0x1fff);
            DebugLogger.getInstance().log(StringHelper.format("type: {0}, segments: {1}",
                new Object[] { getType(), getSegments() }));
        }
    }

    /**
     * Fields are shifted and ORed without masking. Callers must keep type within 0 to 7, escape
     * within 0 to 31, and segments within 0 to 255 for escape types or 0 to 0x1FFF otherwise, or
     * the extra bits spill into the neighbouring field. For example, type 5, escape 3 and 5
     * segments pack to 0xA305.
     */
    @Override protected void writeContent(BinaryWriter writer) {
        int value;
        if (getType() == PathType.ESCAPE || getType() == PathType.CLIENT_ESCAPE) {
            value = getType() << 13 | getEscape() << 8 | getSegments();
        } else {
            value = getType() << 13 | getSegments();
        }
        writer.writeUInt16(value);
    }

    /**
     * All values 0 to 6 fit the three-bit type field; each one is registered with EnumBase under a
     * name.
     */
    public static final class PathType extends EnumBase {
        public static final int LINE_TO = 0x0000,
            CURVE_TO = 0x0001,
            MOVE_TO = 0x0002,
            CLOSE = 0x0003,
            END = 0x0004,
            ESCAPE = 0x0005,
            CLIENT_ESCAPE = 0x0006;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(PathType.class, Integer.class) {
                {
                    addValue("msopathLineTo", 0L);
                    addValue("msopathCurveTo", 1L);
                    addValue("msopathMoveTo", 2L);
                    addValue("msopathClose", 3L);
                    addValue("msopathEnd", 4L);
                    addValue("msopathEscape", 5L);
                    addValue("msopathClientEscape", 6L);
                }
            });
        }

        private PathType() {
        }
    }

    /**
     * Codes 0 to 22 fit the five-bit escape field, whose largest value is 31; each code is
     * registered with a name in the same way as the path types.
     */
    public static final class PathEscapeType extends EnumBase {
        public static final int EXTENSION = 0x0000,
            ANGLE_ELLIPSE_TO = 0x0001,
            ANGLE_ELLIPSE = 0x0002,
            ARC_TO = 0x0003,
            ARC = 0x0004,
            CLOCKWISE_ARC_TO = 0x0005,
            CLOCKWISE_ARC = 0x0006,
            ELLIPTICAL_QUADRANT_X = 0x0007,
            ELLIPTICAL_QUADRANT_Y = 0x0008,
            QUADRATIC_BEZIER = 0x0009,
            NO_FILL = 0x000A,
            NO_LINE = 0x000B,
            AUTO_LINE = 0x000C,
            AUTO_CURVE = 0x000D,
            CORNER_LINE = 0x000E,
            CORNER_CURVE = 0x000F,
            SMOOTH_LINE = 0x0010,
            SMOOTH_CURVE = 0x0011,
            SYMMETRIC_LINE = 0x0012,
            SYMMETRIC_CURVE = 0x0013,
            FREEFORM = 0x0014,
            FILL_COLOR = 0x0015,
            LINE_COLOR = 0x0016;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(PathEscapeType.class, Integer.class) {
                {
                    addValue("msopathEscapeExtension", 0L);
                    addValue("msopathEscapeAngleEllipseTo", 1L);
                    addValue("msopathEscapeAngleEllipse", 2L);
                    addValue("msopathEscapeArcTo", 3L);
                    addValue("msopathEscapeArc", 4L);
                    addValue("msopathEscapeClockwiseArcTo", 5L);
                    addValue("msopathEscapeClockwiseArc", 6L);
                    addValue("msopathEscapeEllipticalQuadrantX", 7L);
                    addValue("msopathEscapeEllipticalQuadrantY", 8L);
                    addValue("msopathEscapeQuadraticBezier", 9L);
                    addValue("msopathEscapeNoFill", 10L);
                    addValue("msopathEscapeNoLine", 11L);
                    addValue("msopathEscapeAutoLine", 12L);
                    addValue("msopathEscapeAutoCurve", 13L);
                    addValue("msopathEscapeCornerLine", 14L);
                    addValue("msopathEscapeCornerCurve", 15L);
                    addValue("msopathEscapeSmoothLine", 16L);
                    addValue("msopathEscapeSmoothCurve", 17L);
                    addValue("msopathEscapeSymmetricLine", 18L);
                    addValue("msopathEscapeSymmetricCurve", 19L);
                    addValue("msopathEscapeFreeform", 20L);
                    addValue("msopathEscapeFillColor", 21L);
                    addValue("msopathEscapeLineColor", 22L);
                }
            });
        }

        private PathEscapeType() {
        }
    }
}
