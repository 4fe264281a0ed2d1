package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The glyph data of a TrueType font ('glyf'): each glyph's outline, read on request from where the
 * loca table puts it, with its advance width and left side bearing from hmtx. A simple glyph's
 * quadratic contours become lines and cubic curves; a composite glyph keeps its components and
 * draws their outlines placed by their offsets and transforms. Glyphs added to the font
 * (TrueTypeFont.addGlyph) are encoded and written after the glyphs read.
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
    private static final int WE_HAVE_INSTRUCTIONS = 0x0100;

    /** Deepest nesting of composite glyphs followed, so that a looping composite ends. */
    private static final int MAX_DEPTH = 16;

    /** The index of each glyph read from or added to the table. */
    private final Map<GlyphMetrics, Long> indexes = new IdentityHashMap<GlyphMetrics, Long>();
    /** The glyphs added, by index, and their encoded bytes in order. */
    private final Map<Long, GlyphMetrics> added = new TreeMap<Long, GlyphMetrics>();
    private final ByteArrayOutputStream addedData = new ByteArrayOutputStream();
    /** The glyphs read from the table, by index. */
    private final Map<Long, GlyphMetrics> read = new HashMap<Long, GlyphMetrics>();
    private final Map<Long, GlyphHandler> handlers = new HashMap<Long, GlyphHandler>();
    private final GlyphStore glyphStore = new GlyphStore();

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
        GlyphMetrics glyph = added.get(index);
        if (glyph == null) {
            glyph = readCached(index, 0);
        }
        GlyphHandler handler = handlers.get(index);
        return handler == null ? glyph : handler.handle(index, glyph);
    }

    /** Sets the handler the glyph of that index passes through when read; null removes it. */
    void setHandler(int index, GlyphHandler handler) {
        if (handler == null) {
            handlers.remove((long) index);
        } else {
            handlers.put((long) index, handler);
        }
    }

    /** The data the table's glyphs come from (TrueTypeFont.getGlyphStore). */
    GlyphStore getGlyphStore() {
        return glyphStore;
    }

    /** The font data the glyphs are read from: the table's own until another font's is set. */
    final class GlyphStore {
        private TableData store;

        TableData getStore() {
            return store != null ? store : getTableData();
        }

        void setStore(TableData value) {
            store = value;
        }
    }

    /** Whether the glyph is already in the table (read from it or added); getIndex then gives its index. */
    boolean addGlyph(GlyphMetrics glyph) {
        return indexes.containsKey(glyph);
    }

    /** The glyph's index in the table (glyph indexes are 16-bit); -1 for a glyph not in it. */
    int getIndex(GlyphMetrics glyph) {
        Long index = indexes.get(glyph);
        return index == null ? -1 : index.intValue();
    }

    /** The glyph's name in the post table; null where the table or the name is missing. */
    String getName(GlyphMetrics glyph) {
        PostTable post = getFont().getSfnt().getPost();
        int index = getIndex(glyph);
        return post == null || index < 0 ? null : post.getGlyphName(index);
    }

    /** Names the glyph appended next (the index maxp counts now) in the post table, where there is one. */
    void addName(String name) {
        SfntFile sfnt = getFont().getSfnt();
        if (sfnt.getPost() != null) {
            sfnt.getPost().setGlyphName(sfnt.getMaxp().getNumGlyphs(), name);
        }
    }

    /**
     * Appends the glyph as the font's next glyph (the index maxp counts now): buffer[0] receives
     * its encoded bytes, padded to four, for the caller to extend loca by; isNew[0] tells that it
     * was appended. A composite's components must be in the table already.
     */
    void addGlyph(GlyphMetrics glyph, byte[][] buffer, boolean[] isNew) {
        long index = getFont().getSfnt().getMaxp().getNumGlyphs();
        byte[] bytes = encode(glyph);
        addedData.write(bytes, 0, bytes.length);
        added.put(index, glyph);
        indexes.put(glyph, index);
        buffer[0] = bytes;
        isNew[0] = true;
    }

    /** The glyphs read, then those added. */
    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        super.writeTable(data, offsets, lengths);
        if (addedData.size() > 0) {
            byte[] read = data[0];
            byte[] all = new byte[(int) lengths[0] + addedData.size()];
            System.arraycopy(read, (int) offsets[0], all, 0, (int) lengths[0]);
            byte[] more = addedData.toByteArray();
            System.arraycopy(more, 0, all, (int) lengths[0], more.length);
            data[0] = all;
            offsets[0] = 0;
            lengths[0] = all.length;
        }
    }

    /** The glyf entry of a glyph: none for an empty outline. */
    private byte[] encode(GlyphMetrics glyph) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            if (glyph instanceof CompositeGlyph) {
                encodeComposite((CompositeGlyph) glyph, out);
            } else {
                encodeSimple(glyph, out);
            }
            while (bytes.size() % 4 != 0) {
                out.writeByte(0);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new FontException("The glyph cannot be encoded", e);
        }
    }

    /**
     * Lines become on-curve points; a cubic curve becomes one off-curve point: the quadratic's own
     * control point where the curve is a quadratic (as the glyphs read are), else the one that
     * best fits it. An on-curve point midway between two off-curve points is left implied, as the
     * glyphs read had it. Coordinates are rounded to font units and written as 16-bit deltas.
     */
    private static void encodeSimple(GlyphMetrics glyph, DataOutputStream out) throws IOException {
        List<double[]> points = new ArrayList<double[]>(); // x, y, on-curve (1) or not (0)
        List<Integer> endPoints = new ArrayList<Integer>();
        double x = 0;
        double y = 0;
        int contourStart = 0;
        for (PathSegment segment : glyph.getPath().getSegments()) {
            if (segment instanceof MoveSegment) {
                closeContour(points, endPoints, contourStart);
                contourStart = points.size();
                x = ((MoveSegment) segment).getX();
                y = ((MoveSegment) segment).getY();
                points.add(new double[]{x, y, 1});
            } else if (segment instanceof LineSegment) {
                x = ((LineSegment) segment).getX();
                y = ((LineSegment) segment).getY();
                points.add(new double[]{x, y, 1});
            } else if (segment instanceof CurveSegment) {
                CurveSegment curve = (CurveSegment) segment;
                points.add(new double[]{(3 * (curve.getX1() + curve.getX2()) - (x + curve.getX3())) / 4,
                        (3 * (curve.getY1() + curve.getY2()) - (y + curve.getY3())) / 4, 0});
                x = curve.getX3();
                y = curve.getY3();
                points.add(new double[]{x, y, 1});
            }
        }
        closeContour(points, endPoints, contourStart);
        if (points.isEmpty()) {
            return;
        }
        GlyphBounds bounds = new GlyphBounds();
        for (double[] point : points) {
            bounds.include(Math.round(point[0]), Math.round(point[1]));
        }
        out.writeShort(endPoints.size());
        writeBounds(out, bounds);
        for (int end : endPoints) {
            out.writeShort(end);
        }
        out.writeShort(0); // no instructions
        for (double[] point : points) {
            out.writeByte((int) point[2]);
        }
        long last = 0;
        for (double[] point : points) {
            out.writeShort((int) (Math.round(point[0]) - last));
            last = Math.round(point[0]);
        }
        last = 0;
        for (double[] point : points) {
            out.writeShort((int) (Math.round(point[1]) - last));
            last = Math.round(point[1]);
        }
    }

    /**
     * Ends the contour begun at start: its closing point is dropped where it repeats the first,
     * and on-curve points midway between off-curve neighbours are left implied (but the first,
     * where the contour starts).
     */
    private static void closeContour(List<double[]> points, List<Integer> endPoints, int start) {
        int count = points.size() - start;
        if (count <= 0) {
            return;
        }
        double[] first = points.get(start);
        double[] last = points.get(points.size() - 1);
        if (count > 1 && last[0] == first[0] && last[1] == first[1] && last[2] == 1) {
            points.remove(points.size() - 1);
        }
        List<double[]> contour = new ArrayList<double[]>(points.subList(start, points.size()));
        List<double[]> kept = new ArrayList<double[]>();
        int size = contour.size();
        for (int i = 0; i < size; i++) {
            double[] point = contour.get(i);
            double[] previous = contour.get((i + size - 1) % size);
            double[] next = contour.get((i + 1) % size);
            boolean implied = i > 0 && size > 2 && point[2] == 1 && previous[2] == 0 && next[2] == 0
                    && Math.abs(point[0] - (previous[0] + next[0]) / 2) < 1e-6
                    && Math.abs(point[1] - (previous[1] + next[1]) / 2) < 1e-6;
            if (!implied) {
                kept.add(point);
            }
        }
        points.subList(start, points.size()).clear();
        points.addAll(kept);
        endPoints.add(points.size() - 1);
    }

    private void encodeComposite(CompositeGlyph glyph, DataOutputStream out) throws IOException {
        GlyphBounds bounds = glyph.getBounds();
        out.writeShort(-1);
        writeBounds(out, bounds);
        List<GlyphComponent> components = glyph.getComponents();
        for (int i = 0; i < components.size(); i++) {
            GlyphComponent component = components.get(i);
            GlyphComponent.Transform transform = component.getTransform();
            // The component's own flags (offsets or matched points, rounding, whose metrics) stay;
            // the argument size, scale kind and the flag for more components are set here.
            int flags = ARG_1_AND_2_ARE_WORDS | (component.getFlags() & ~(ARG_1_AND_2_ARE_WORDS | WE_HAVE_A_SCALE
                    | MORE_COMPONENTS | WE_HAVE_AN_X_AND_Y_SCALE | WE_HAVE_A_TWO_BY_TWO | WE_HAVE_INSTRUCTIONS));
            boolean twoByTwo = transform.getScale01() != 0 || transform.getScale10() != 0;
            if (twoByTwo) {
                flags |= WE_HAVE_A_TWO_BY_TWO;
            } else if (transform.getXScale() != transform.getYScale()) {
                flags |= WE_HAVE_AN_X_AND_Y_SCALE;
            } else if (transform.getXScale() != 0x4000) {
                flags |= WE_HAVE_A_SCALE;
            }
            if (i < components.size() - 1) {
                flags |= MORE_COMPONENTS;
            }
            long index = getIndex(component.getGlyph());
            if (index < 0) {
                throw new FontException("A component of the composite glyph is not in the font");
            }
            out.writeShort(flags);
            out.writeShort((int) index);
            out.writeShort(component.getArgument1());
            out.writeShort(component.getArgument2());
            if (twoByTwo) {
                out.writeShort(transform.getXScale());
                out.writeShort(transform.getScale01());
                out.writeShort(transform.getScale10());
                out.writeShort(transform.getYScale());
            } else if ((flags & WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                out.writeShort(transform.getXScale());
                out.writeShort(transform.getYScale());
            } else if ((flags & WE_HAVE_A_SCALE) != 0) {
                out.writeShort(transform.getXScale());
            }
        }
    }

    private static void writeBounds(DataOutputStream out, GlyphBounds bounds) throws IOException {
        out.writeShort((int) Math.floor(bounds.getXMin()));
        out.writeShort((int) Math.floor(bounds.getYMin()));
        out.writeShort((int) Math.ceil(bounds.getXMax()));
        out.writeShort((int) Math.ceil(bounds.getYMax()));
    }

    /**
     * The glyph read from the table, once: a glyph and the components that name it are one object,
     * so that a font taking both (TrueTypeFont.importFontGlyphs) adds it once.
     */
    private GlyphMetrics readCached(long index, int depth) {
        GlyphMetrics glyph = read.get(index);
        if (glyph == null) {
            glyph = readGlyph(index, depth);
            if (glyph != null) {
                read.put(index, glyph);
                indexes.put(glyph, index);
            }
        }
        return glyph;
    }

    private GlyphMetrics readGlyph(long index, int depth) {
        SfntFile sfnt = getFont() == null ? null : getFont().getSfnt();
        if (glyphStore.getStore() == null || sfnt == null || sfnt.getLoca() == null || index < 0 || depth > MAX_DEPTH) {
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
            FontDataReader reader = glyphStore.getStore().createReader();
            reader.seek(getOffset() + start);
            int contours = reader.readInt16();
            GlyphBounds bounds = new GlyphBounds(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16());
            glyph = contours >= 0 ? readSimpleGlyph(reader, contours) : readCompositeGlyph(reader, depth);
            glyph.setBounds(bounds);
        }
        setMetrics(glyph, sfnt, (int) index);
        glyph.setGlyphId(new GlyphIndex(index));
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
            startIndex = count - 1;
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
            GlyphMetrics component = readCached(glyphIndex, depth + 1);
            reader.seek(position);
            if (component == null) {
                continue;
            }
            indexes.put(component, (long) glyphIndex);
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
