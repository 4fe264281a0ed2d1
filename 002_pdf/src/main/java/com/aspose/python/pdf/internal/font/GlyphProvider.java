package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The glyph data of a TrueType font ('glyf'): each glyph's outline, read on request from where the
 * loca table puts it, with its advance width and left side bearing from hmtx. A simple glyph's
 * quadratic contours become lines and cubic curves; a composite glyph keeps its components and
 * draws their outlines placed by their offsets and transforms.
 */
class GlyphProvider extends FontTable {
    static final String TAG = "glyf";

    private static final int ON_CURVE = 0x01;
    private static final int X_SHORT = 0x02;
    private static final int Y_SHORT = 0x04;
    private static final int REPEAT = 0x08;
    private static final int X_SAME_OR_POSITIVE = 0x10;
    private static final int Y_SAME_OR_POSITIVE = 0x20;

    private static final int ARG_1_AND_2_ARE_WORDS = 0x0001;
    private static final int ARGS_ARE_XY_VALUES = 0x0002;
    private static final int WE_HAVE_A_SCALE = 0x0008;
    private static final int MORE_COMPONENTS = 0x0020;
    private static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x0040;
    private static final int WE_HAVE_A_TWO_BY_TWO = 0x0080;

    /** Deepest nesting of composite glyphs followed, so that a looping composite ends. */
    private static final int MAX_DEPTH = 16;

    GlyphProvider(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    GlyphProvider(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    /** The glyph of that index; null for an index the font does not have or a table built anew. */
    GlyphMetrics getGlyph(long index) {
        return readGlyph(index, 0);
    }

    private GlyphMetrics readGlyph(long index, int depth) {
        SfntFile sfnt = getFont() == null ? null : getFont().getSfnt();
        if (getData() == null || sfnt == null || sfnt.getLoca() == null || index < 0 || depth > MAX_DEPTH) {
            return null;
        }
        List<Long> offsets = sfnt.getLoca().getOffsets();
        if (index + 1 >= offsets.size()) {
            return null;
        }
        long start = offsets.get((int) index);
        long end = offsets.get((int) index + 1);
        GlyphMetrics glyph;
        if (end <= start) {
            glyph = new GlyphMetrics();
            glyph.setBounds(new GlyphBounds(0, 0, 0, 0));
        } else {
            FontDataReader reader = getData().createReader();
            reader.seek(getOffset() + start);
            int contours = reader.readInt16();
            GlyphBounds bounds = new GlyphBounds(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16());
            glyph = contours >= 0 ? readSimpleGlyph(reader, contours) : readCompositeGlyph(reader, depth);
            glyph.setBounds(bounds);
        }
        setMetrics(glyph, sfnt, (int) index);
        return glyph;
    }

    private static GlyphMetrics readSimpleGlyph(FontDataReader reader, int contours) {
        int[] endPoints = new int[contours];
        for (int i = 0; i < contours; i++) {
            endPoints[i] = reader.readUInt16();
        }
        int pointCount = contours == 0 ? 0 : endPoints[contours - 1] + 1;
        reader.readBytes(reader.readUInt16()); // instructions
        int[] flags = new int[pointCount];
        for (int i = 0; i < pointCount; i++) {
            int flag = reader.readUInt8();
            flags[i] = flag;
            if ((flag & REPEAT) != 0) {
                for (int repeat = reader.readUInt8(); repeat > 0 && i + 1 < pointCount; repeat--) {
                    flags[++i] = flag;
                }
            }
        }
        int[] xs = readCoordinates(reader, flags, X_SHORT, X_SAME_OR_POSITIVE);
        int[] ys = readCoordinates(reader, flags, Y_SHORT, Y_SAME_OR_POSITIVE);

        GlyphMetrics glyph = new GlyphMetrics();
        int first = 0;
        for (int contour = 0; contour < contours; contour++) {
            addContour(glyph.getPath().getSegments(), xs, ys, flags, first, endPoints[contour]);
            first = endPoints[contour] + 1;
        }
        return glyph;
    }

    private static int[] readCoordinates(FontDataReader reader, int[] flags, int shortFlag, int sameFlag) {
        int[] values = new int[flags.length];
        int value = 0;
        for (int i = 0; i < flags.length; i++) {
            if ((flags[i] & shortFlag) != 0) {
                int delta = reader.readUInt8();
                value += (flags[i] & sameFlag) != 0 ? delta : -delta;
            } else if ((flags[i] & sameFlag) == 0) {
                value += reader.readInt16();
            }
            values[i] = value;
        }
        return values;
    }

    /**
     * One closed contour. Two off-curve points in a row have an implied on-curve point midway; a
     * contour of off-curve points only starts at the midpoint of its last and first points.
     * Each quadratic curve is written as the cubic curve of the same shape.
     */
    private static void addContour(List<PathSegment> segments, int[] xs, int[] ys, int[] flags, int first, int last) {
        int count = last - first + 1;
        if (count <= 0) {
            return;
        }
        int startIndex = -1;
        for (int i = 0; i < count; i++) {
            if ((flags[first + i] & ON_CURVE) != 0) {
                startIndex = i;
                break;
            }
        }
        double startX;
        double startY;
        if (startIndex >= 0) {
            startX = xs[first + startIndex];
            startY = ys[first + startIndex];
        } else {
            startIndex = 0;
            startX = (xs[last] + xs[first]) / 2.0;
            startY = (ys[last] + ys[first]) / 2.0;
        }
        boolean startOnCurve = (flags[first + startIndex] & ON_CURVE) != 0;
        segments.add(new MoveSegment(startX, startY));
        double x = startX;
        double y = startY;
        Double controlX = null;
        Double controlY = null;
        int steps = startOnCurve ? count : count + 1;
        for (int step = 1; step <= steps; step++) {
            int point = first + (startIndex + step) % count;
            double px = xs[point];
            double py = ys[point];
            boolean onCurve = (flags[point] & ON_CURVE) != 0;
            if (step == steps) {
                px = startX;
                py = startY;
                onCurve = true;
            }
            if (onCurve) {
                if (controlX == null) {
                    segments.add(new LineSegment(px, py));
                } else {
                    addQuadratic(segments, x, y, controlX, controlY, px, py);
                }
                x = px;
                y = py;
                controlX = null;
                controlY = null;
            } else {
                if (controlX != null) {
                    double midX = (controlX + px) / 2;
                    double midY = (controlY + py) / 2;
                    addQuadratic(segments, x, y, controlX, controlY, midX, midY);
                    x = midX;
                    y = midY;
                }
                controlX = px;
                controlY = py;
            }
        }
        segments.add(new CloseSegment());
    }

    private static void addQuadratic(List<PathSegment> segments, double x0, double y0, double cx, double cy, double x, double y) {
        segments.add(new CurveSegment(x0 + 2.0 / 3 * (cx - x0), y0 + 2.0 / 3 * (cy - y0),
                x + 2.0 / 3 * (cx - x), y + 2.0 / 3 * (cy - y), x, y));
    }

    private GlyphMetrics readCompositeGlyph(FontDataReader reader, int depth) {
        CompositeGlyph glyph = new CompositeGlyph();
        int flags;
        do {
            flags = reader.readUInt16();
            int glyphIndex = reader.readUInt16();
            short argument1;
            short argument2;
            if ((flags & ARG_1_AND_2_ARE_WORDS) != 0) {
                argument1 = reader.readInt16();
                argument2 = reader.readInt16();
            } else if ((flags & ARGS_ARE_XY_VALUES) != 0) {
                argument1 = reader.readByte();
                argument2 = reader.readByte();
            } else {
                argument1 = (short) reader.readUInt8();
                argument2 = (short) reader.readUInt8();
            }
            short xScale = 0x4000;
            short scale01 = 0;
            short scale10 = 0;
            short yScale = 0x4000;
            if ((flags & WE_HAVE_A_SCALE) != 0) {
                xScale = yScale = reader.readInt16();
            } else if ((flags & WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                xScale = reader.readInt16();
                yScale = reader.readInt16();
            } else if ((flags & WE_HAVE_A_TWO_BY_TWO) != 0) {
                xScale = reader.readInt16();
                scale01 = reader.readInt16();
                scale10 = reader.readInt16();
                yScale = reader.readInt16();
            }
            long position = reader.getPosition();
            GlyphMetrics component = readGlyph(glyphIndex, depth + 1);
            reader.seek(position);
            if (component == null) {
                continue;
            }
            GlyphComponent.Transform transform = new GlyphComponent.Transform(xScale, scale01, scale10, yScale);
            glyph.getComponents().add(new GlyphComponent(component, flags, argument1, argument2, transform));
            if ((flags & ARGS_ARE_XY_VALUES) != 0) {
                addPlaced(glyph.getPath().getSegments(), component.getPath().getSegments(), transform, argument1, argument2);
            }
        } while ((flags & MORE_COMPONENTS) != 0);
        return glyph;
    }

    /** The component's outline, scaled by its transform (2.14 numbers) and moved by its offset. */
    private static void addPlaced(List<PathSegment> target, List<PathSegment> source, GlyphComponent.Transform transform, double dx, double dy) {
        double a = transform.getXScale() / 16384.0;
        double b = transform.getScale01() / 16384.0;
        double c = transform.getScale10() / 16384.0;
        double d = transform.getYScale() / 16384.0;
        for (PathSegment segment : source) {
            if (segment instanceof MoveSegment) {
                MoveSegment move = (MoveSegment) segment;
                target.add(new MoveSegment(a * move.getX() + c * move.getY() + dx, b * move.getX() + d * move.getY() + dy));
            } else if (segment instanceof LineSegment) {
                LineSegment line = (LineSegment) segment;
                target.add(new LineSegment(a * line.getX() + c * line.getY() + dx, b * line.getX() + d * line.getY() + dy));
            } else if (segment instanceof CurveSegment) {
                CurveSegment curve = (CurveSegment) segment;
                target.add(new CurveSegment(a * curve.getX1() + c * curve.getY1() + dx, b * curve.getX1() + d * curve.getY1() + dy,
                        a * curve.getX2() + c * curve.getY2() + dx, b * curve.getX2() + d * curve.getY2() + dy,
                        a * curve.getX3() + c * curve.getY3() + dx, b * curve.getX3() + d * curve.getY3() + dy));
            } else {
                target.add(new CloseSegment());
            }
        }
    }

    /** Advance width and left side bearing from hmtx, the em from head. */
    private static void setMetrics(GlyphMetrics glyph, SfntFile sfnt, int index) {
        if (sfnt.getHead() != null) {
            glyph.setUnitsPerEm(sfnt.getHead().getUnitsPerEm());
        }
        HmtxTable hmtx = sfnt.getHmtx();
        if (hmtx == null) {
            return;
        }
        HmtxTable.LongHorMetricList metrics = hmtx.getMetrics();
        if (index < metrics.getCount()) {
            glyph.setAdvanceWidth(metrics.getEntry(index).getAdvanceWidth());
            glyph.setLeftSideBearing(metrics.getEntry(index).getLeftSideBearing());
        } else {
            glyph.setAdvanceWidth(metrics.getCount() > 0 ? metrics.getEntry(metrics.getCount() - 1).getAdvanceWidth() : 0);
            short[] bearings = hmtx.getLeftSideBearings();
            int extra = index - metrics.getCount();
            if (bearings != null && extra < bearings.length) {
                glyph.setLeftSideBearing(bearings[extra]);
            }
        }
    }
}
