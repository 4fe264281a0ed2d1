/*
 * Keeps a registry of the objects a drawing refers to and, once recording ends, packs them into as
 * few reusable table slots as their lifetimes allow. registerObject gives each new object the next
 * 1-based index, stores the current command count as its start and has recordObject emit its
 * definition. markEnd and markObjectEnd then move its end to the current count. finishCommands
 * runs computeOrder, which allots slots and asks insertCommand for a record at each end position,
 * then passes the index-to-slot mapping to resolveIndices. The abstract methods form the recording
 * back end, which moveToRect, quadToRect and convertQuadToCubic build on.
 */
package com.aspose.python.barcode.internal.render2;

import com.aspose.python.barcode.internal.bitmap2.CacheKey;
import com.aspose.python.barcode.internal.drawing2.ColorStyle;
import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.PenState;
import com.aspose.python.barcode.internal.drawing2.RectRegion;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

public abstract class CommandRecorder2 {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    /**
     * Entries in registration order, so the entry for index i sits at position i-1, which getEntry
     * relies on. Each start is the command count at registration, so this is also ascending start
     * order, which computeOrder's start scan depends on.
     */
    ArrayList nodes = new ArrayList();
    /**
     * Maps each registered object to its Integer index through equals and hashCode, so an equal
     * object registered again reuses its entry and emits no second definition.
     */
    private Hashtable indexByObject = new Hashtable();
    /**
     * Indexes of the most recently selected objects, set by RecordingGraphics.selectObject. -1
     * means none has been selected, and RecordingGraphics restores them only when they are above
     * zero.
     */
    int clipIndex = -1;
    int fillIndex = -1;
    int imageIndex = -1;
    /**
     * Current origin, read as the implicit start point by convertQuadToCubic and by
     * RecordingGraphics.addPolyline and addCurve. Only setOrigin changes it.
     */
    private int originX = 0;
    private int originY = 0;

    protected CommandRecorder2() {
    }

    public abstract void setCurrentShape(Shape shape);

    /**
     * Passes the rectangle's position to moveTo and its width and height, not its far corner, to
     * lineTo. quadToRect splits it the same way over quadTo and cubicTo.
     */
    void moveToRect(Rectangle r) {
        moveTo(r.x, r.y);
        lineTo(r.width, r.height);
    }

    void quadToRect(Rectangle r) {
        quadTo(r.x, r.y);
        cubicTo(r.width, r.height);
    }

    /**
     * Turns quadratic segments given as (control, end) pairs into cubic (control1, control2, end)
     * triples, starting from the stored origin, and hands them to addCurve. Each new control lies
     * two thirds of the way from an end point toward the quadratic control, truncating toward
     * zero: origin (0,0), control (3,6), end (6,0) give (2,4), (4,4), (6,0). points needs an even
     * length. The local copies advance per segment, and the stored origin is left unchanged.
     */
    void convertQuadToCubic(Point[] points) {
        Point[] curve = new Point[(points.length / 2) * 3];
        int originX = getOriginX();
        int originY = getOriginY();
        int srcIndex = 0;
        int dstIndex = 0;
        while (srcIndex < points.length) {
            Point p1 = points[srcIndex++];
            curve[dstIndex++] = new Point(originX + (p1.x - originX) * 2 / 3, originY + (p1.y - originY) * 2 / 3);
            Point p2 = points[srcIndex];
            originX = p2.x;
            originY = p2.y;
            curve[dstIndex++] = new Point(originX + (p1.x - originX) * 2 / 3, originY + (p1.y - originY) * 2 / 3);
            curve[dstIndex++] = points[srcIndex++];
        }
        addCurve(curve);
    }

    public abstract void moveTo(int x, int y);

    public abstract void lineTo(int x, int y);

    public abstract void quadTo(int x, int y);

    public abstract void cubicTo(int x, int y);

    public abstract void arcTo(int x, int y);

    public abstract void rotateTo(int x, int y);

    public abstract void addPolyline(Point[] points);

    public abstract void addPolygon(Point[] points);

    public abstract void addPolygons(Point[][] points);

    public abstract void addPath(Point[] points);

    public abstract void addPaths(Point[][] points);

    public abstract void addCurve(Point[] points);

    public abstract void beginGroup();

    public abstract void drawImage(RectRegion image, int savedIndex);

    public abstract void endGroup();

    public abstract void fillRectangle(Rectangle rect, int index);

    public abstract void drawRectangle(Rectangle rect);

    public abstract void addRectangle(Rectangle rect);

    public abstract void drawStrings(String[] texts, Point[] coords, FontRenderContext frc);

    public abstract void drawString(String text, Point coord, FontRenderContext frc);

    public abstract void drawBufferedImage(BufferedImage image, Rectangle imageRect, Rectangle pageRect);

    public abstract void drawGradient(Point[] coords, Color[] colors, int[] ranges);

    public abstract void setImage(RectRegion image);

    public abstract void clearClip();

    public abstract void clipToShape();

    public abstract void selectObject(int index);

    public abstract void setRenderHint(int pos);

    public abstract void applyTransform(AffineTransform trans);

    public abstract void addArea(ColorStyle colorStyle, int index);

    public abstract void addText(CacheKey key, int index);

    public abstract void addStrokeObject(PenState pen, int index);

    public abstract void addBitmap(FontRecord bitmap, int index);

    public abstract int getCommandCount();

    public abstract void resolveIndices(int[] mapping);

    public abstract void insertCommand(int offset, int index);

    public abstract void setLineStyle(int drawMode);

    public abstract void setRange(int minValue, int maxValue);

    public abstract void setStrokeWidth(int value);

    public abstract void setColor(Color color);

    public boolean supportsIndex(int idx) {
        return false;
    }

    int getOriginX() {
        return this.originX;
    }

    int getOriginY() {
        return this.originY;
    }

    void setOrigin(int x, int y) {
        this.originX = x;
        this.originY = y;
    }

    void setOrigin(Point pt) {
        this.originX = pt.x;
        this.originY = pt.y;
    }

    /**
     * Must run after all recording, since it needs every entry's final start and end.
     */
    public void finishCommands() {
        resolveIndices(computeOrder());
    }

    // Assigns each registered object a table slot and inserts a record where its use ends.
    private int[] computeOrder() {
        int commandCount = 0;
        int[] mapping = new int[this.nodes.size() + 1];
        int insertOffset = 0;
        // Ends are released in ascending order. Collections.sort is stable, so equal ends keep
        // registration order.
        ArrayList sortedByEnd = new ArrayList(this.nodes);
        Collections.sort(sortedByEnd, Entry.endComparator);
        int startScan = 1;
        int endScan = 0;
        Entry[] slots = new Entry[this.nodes.size() + 1];
        // Sweeps starts and ends together. A start strictly before the next pending end takes the
        // lowest free slot from 1 up; otherwise that end frees its slot first, so an object
        // starting where another ends can reuse its slot. Example: A(start 0, end 5), B(2, 4) and
        // C(6, 8) put A in slot 1 and B in slot 2, release B and then A, and C reuses slot 1,
        // giving mapping {0,1,2,1}.
        while (startScan < this.nodes.size() + 1 && endScan < sortedByEnd.size()) {
            Entry startEntry = getEntry(startScan);
            Entry endEntry = (Entry) sortedByEnd.get(endScan);
            if (startEntry.start < endEntry.end) {
                startScan++;
                int slotIndex = 1;
                while (true) {
                    if (slots[slotIndex] == null) {
                        slots[slotIndex] = startEntry;
                        mapping[startEntry.index] = slotIndex;
                        break;
                    } else {
                        slotIndex++;
                    }
                }
            } else {
                int slotIndex2 = 1;
                while (true) {
                    // Only an entry that already holds a slot is found here, so every entry's end
                    // must be later than its start.
                    if (slots[slotIndex2] == endEntry) {
                        // insertOffset counts the records already inserted. Ends come in ascending
                        // order and each earlier insertion pushed later commands back by one, so
                        // offset + end is the current end position. In the example B's record goes
                        // in at 4 and A's at 1 + 5 = 6.
                        int offset = insertOffset;
                        insertOffset++;
                        insertCommand(offset + endEntry.end, endEntry.index);
                        slots[slotIndex2] = null;
                        endScan++;
                        break;
                    } else {
                        slotIndex2++;
                    }
                }
            }
        }
        while (startScan < this.nodes.size()) {
            Entry startEntry2 = getEntry(startScan);
            int slotIndex3 = 0;
            while (true) {
                if (slots[slotIndex3] == null) {
                    slots[slotIndex3] = startEntry2;
                    mapping[startEntry2.index] = slotIndex3 + 1;
                    startScan++;
                    break;
                } else {
                    slotIndex3++;
                }
            }
        }
        // Releases the ends left after every start is placed, inserting records the same way; in
        // the example C's record goes in at 2 + 8 = 10.
        while (endScan < this.nodes.size()) {
            Entry endEntry2 = (Entry) sortedByEnd.get(endScan);
            int slotIndex4 = 0;
            while (true) {
                if (slots[slotIndex4] == endEntry2) {
                    int offset = insertOffset;
                    insertOffset++;
                    insertCommand(offset + endEntry2.end, endEntry2.index);
                    slots[slotIndex4] = null;
                    endScan++;
                    break;
                } else {
                    slotIndex4++;
                }
            }
        }
        return mapping;
    }

    /**
     * An object equal to one already registered returns the existing index. Otherwise the index is
     * the registry size + 1. start is taken before recordObject runs, so the object's own
     * definition record is the first command of its lifetime. A null object throws from the
     * Hashtable lookup.
     */
    public int registerObject(Object newObj) {
        Object idx = this.indexByObject.get(newObj);
        if (idx != null) {
            return ((Integer) idx).intValue();
        }
        int index = this.nodes.size() + 1;
        Entry newEntry = new Entry(newObj, index);
        newEntry.start = getCommandCount();
        this.nodes.add(newEntry);
        this.indexByObject.put(newObj, new Integer(index));
        recordObject(newObj, index);
        return index;
    }

    void recordObject(Object newObj, int index) {
        if (newObj instanceof ColorStyle) {
            addArea((ColorStyle) newObj, index);
        } else if (newObj instanceof CacheKey) {
            addText((CacheKey) newObj, index);
        } else if (newObj instanceof PenState) {
            addStrokeObject((PenState) newObj, index);
        } else if (newObj instanceof FontRecord) {
            addBitmap((FontRecord) newObj, index);
        }
    }

    /**
     * The object must already be registered. As with markEnd, each call moves the end to the
     * latest command count, so the lifetime covers the last use.
     */
    void markObjectEnd(Object newObj) {
        Object idx = this.indexByObject.get(newObj);
        Entry entry = getEntry(((Integer) idx).intValue());
        entry.end = getCommandCount();
    }

    public void markEnd(int index) {
        Entry entry = getEntry(index);
        entry.end = getCommandCount();
    }

    Entry getEntry(int index) {
        return (Entry) this.nodes.get(index - 1);
    }

    static class Entry {
        public static final Comparator startComparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Entry e1 = (Entry) o1;
                Entry e2 = (Entry) o2;
                return e1.start < e2.start ? -1 : e1.start == e2.start ? 0 : 1;
            }
        };
        public static final Comparator endComparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Entry e1 = (Entry) o1;
                Entry e2 = (Entry) o2;
                return e1.end < e2.end ? -1 : e1.end == e2.end ? 0 : 1;
            }
        };
        Object object;
        int index;
        int start;
        int end;
        boolean visited = false;

        Entry(Object newObj, int index) {
            this.object = newObj;
            this.index = index;
        }
    }
}
