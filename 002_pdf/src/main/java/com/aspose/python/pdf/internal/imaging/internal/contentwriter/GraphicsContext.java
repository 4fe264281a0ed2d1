/*
 * Records drawing commands through abstract primitives that subclasses implement, and tracks keyed
 * resources together with the span of items during which each is live. addKey registers a key once
 * and stamps its start with the current getItemCount(). setKeyEnd or finishEntry later stamps its
 * end the same way. reapplyState then gives every entry a slot, reusing the slots of ended
 * entries, reports each release through emitIndex and passes the slot map to applyOrder. A current
 * point is kept for subclasses through setCurrent and setCurrentPoint, and reset zeroes it and
 * drops all entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.contentwriter;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;

import java.util.Comparator;

/**
 * Base for recording drawing commands; tracks keyed resources and the
 * range of items during which each of them is in use.
 */
public abstract class GraphicsContext {
    /**
     * Entries in creation order, so an entry's position in this list equals its index, the value
     * keyIndex maps its key to.
     */
    private ObjectList<Entry> entries = new ObjectList<>();
    private PairList<com.aspose.python.pdf.internal.emf.ShallowCloneable> keyIndex = new PairList<>();

    private int currentX;
    private int currentY;

    /**
     * Number of distinct keys added since the last reset; adding a duplicate key does not raise
     * it.
     */
    private int count = 0;

    protected GraphicsContext() {
    }

    public int getCurrentX() {
        return currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public int getCount() {
        return count;
    }

    /**
     * New collections are created rather than cleared, so indices start again at 0 for the next
     * key.
     */
    public void reset() {
        entries = new ObjectList<>();
        keyIndex = new PairList<>();
        count = 0;

        currentX = 0;
        currentY = 0;
    }

    /**
     * The rectangle's origin goes to moveToInt and its width and height to lineToInt, in that
     * order.
     */
    public void setPoint(Rectangle2 rect) {
        moveToInt(rect.getX(), rect.getY());
        lineToInt(rect.getWidth(), rect.getHeight());
    }

    /**
     * Same pattern as setPoint: the origin goes to curveToInt, then the width and height go to
     * quadToInt.
     */
    public void setSize(Rectangle2 rect) {
        curveToInt(rect.getX(), rect.getY());
        quadToInt(rect.getWidth(), rect.getHeight());
    }

    public abstract void moveToInt(int x, int y);

    public abstract void lineToInt(int x, int y);

    public abstract void curveToInt(int x, int y);

    public abstract void quadToInt(int x, int y);

    public abstract void addPoint(int x, int y);

    public abstract void addPointOffset(int x, int y);

    /**
     * Both coordinates are converted with TypeChecks.toInt and forwarded to addPoint; lineTo does
     * the same through addPointOffset.
     */
    public void moveTo(float x, float y) {
        addPoint(TypeChecks.toInt(x), TypeChecks.toInt(y));
    }

    public void lineTo(float x, float y) {
        addPointOffset(TypeChecks.toInt(x), TypeChecks.toInt(y));
    }

    public abstract void addArc(Rectangle2 r, float startAngle, float sweepAngle);

    public abstract void addArcWithMove(Rectangle2 r, float startAngle, float sweepAngle);

    public abstract void addRectangle(Rectangle2 rect);

    public abstract void addRoundedArc(Rectangle2 r, float startAngle, float sweepAngle);

    public abstract void addPolygon(Point2[] points, Rectangle2 boundingRect);

    public abstract void addPolyline(Point2[] points, Rectangle2 boundingRect);

    public abstract void addPolygonSet(Point2[][] polyPoints, Rectangle2 boundingRect);

    public abstract void addClosedPath(Point2[] points);

    public abstract void addOpenPath(Point2[] points);

    public abstract void fillPath();

    public abstract void strokePath();

    public abstract void clipRect(Rectangle2 rect);

    public abstract void showTextWithPositions(String[] texts, Point2[] positions);

    public abstract void showText(String textString, Point2 currentPoint, float cellWidth);

    public abstract void drawImage(ImageSource image, Rectangle2 srcRect, Rectangle2 destRect);

    public abstract boolean addImage(byte[] imageData, Rectangle2 destRect);

    public abstract void setColor(Region color);

    public abstract void setLineWidth();

    public abstract void addFontResource();

    public abstract void setFont(int resIndex);

    public abstract void setGraphicsState(int gsIndex);

    public abstract void setMatrix(Matrix2 matrix);

    public abstract void addClipPath(Matrix2 matrix, int fillRule);

    public abstract void setCharSpacing(int spacing);

    public abstract void setWordSpacing(int spacing);

    public abstract void setHorizontalScale(int scale);

    public abstract void setLeading(int leading);

    public abstract void setBounds(GraphicsPath bounds);

    public abstract void endPath();

    public abstract void clearClip();

    public abstract int getItemCount();

    /**
     * computeOrder must run first, because it reports releases through emitIndex while it builds
     * the slot map that applyOrder receives.
     */
    public void reapplyState() {
        int[] nextIndices = computeOrder();

        applyOrder(nextIndices);
    }

    /**
     * A known key returns its existing index and leaves its start untouched. Otherwise the new
     * index is entries.size() before the add, so the first key gets 0 and the second gets 1.
     */
    public int addKey(ShallowCloneable key) {
        // One-element array that tryGetValue fills as an out parameter.
        int[] index = {0};
        boolean found = keyIndex.tryGetValue(key, index);
        int itemIndex = index[0];

        if (found) {
            return itemIndex;
        }

        int newIndex = entries.size();
        Entry newEntry = new Entry(key, newIndex);

        newEntry.setStart(getItemCount());

        entries.addItem(newEntry);

        keyIndex.put(key, newIndex);
        // setData runs only after the key is in both entries and keyIndex, so the subclass can
        // already resolve it with getKey.
        setData(key, newIndex);

        count++;

        return newIndex;
    }

    public abstract void setData(Object key, int index);

    /**
     * Stamps the end with the current item count; the key must have been registered through addKey
     * first.
     */
    public void setKeyEnd(ShallowCloneable key) {
        Entry e = getEntry(keyIndex.get(key));
        e.setEnd(getItemCount());
    }

    public void finishEntry(int entryIndex) {
        getEntry(entryIndex).setEnd(getItemCount());
    }

    protected abstract void applyOrder(int[] nextIndices);

    protected abstract void emitIndex(int i, int j);

    protected void setCurrent(int x, int y) {
        currentX = x;
        currentY = y;
    }

    protected void setCurrentPoint(Point2 point) {
        currentX = point.getX();
        currentY = point.getY();
    }

    protected ShallowCloneable getKey(int nIndex) {
        return entries.get_Item(nIndex).getKey();
    }

    private Entry getEntry(int index) {
        return entries.get_Item(index);
    }

    /**
     * Assigns each entry a slot so that slots are reused once an entry has
     * ended, emitting the released entries in order of their end.
     */
    private int[] computeOrder() {
        // Slots are numbered from 1, so both arrays get one extra element, and locations[0] is
        // never filled.
        int[] nextIndices = new int[entries.size() + 1];
        int j = 0;

        ObjectList<Entry> orderList = new ObjectList<>();
        orderList.addAll(entries);
        // Sorted by ascending end. Entries that were never ended keep an end of -1 and therefore
        // come first.
        orderList.sort(new ZOrderComparator());

        int fwd = 0;
        int rev = 0;

        Entry[] locations = new Entry[entries.size() + 1];

        // A merge walk: fwd goes through entries in creation order and rev goes through them in
        // end order. A slot is released as soon as the next entry to start does not start before
        // the earliest pending end.
        while (fwd < entries.size() && rev < orderList.size()) {
            Entry cur = getEntry(fwd);
            Entry del = orderList.get_Item(rev);

            // Example: A(start 0, end 2) takes slot 1. B(start 3, end 4) does not start before 2,
            // so A is released first, and B then reuses slot 1.
            if (cur.getStart() < del.getEnd()) {
                fwd++;

                // Takes the lowest free slot.
                for (int i = 1; i < locations.length; i++) {
                    if (locations[i] == null) {
                        locations[i] = cur;
                        nextIndices[cur.getIndex()] = i;
                        break;
                    }
                }
            } else {
                for (int i = 1; i < locations.length; i++) {
                    if (locations[i] == del) {
                        // j counts earlier releases, so each emitted position is shifted by that
                        // count. In the A/B example, A is emitted at 2+0 and B at 4+1=5.
                        int index = del.getEnd() + j++;

                        emitIndex(index, del.getIndex());
                        locations[i] = null;
                        break;
                    }
                }

                // rev advances even when del holds no slot, in which case nothing is emitted for
                // it.
                rev++;
            }
        }

        // The end list ran out first, so the remaining entries only take slots.
        while (fwd < entries.size()) {
            Entry cur = getEntry(fwd++);

            for (int i = 1; i < locations.length; i++) {
                if (locations[i] == null) {
                    locations[i] = cur;
                    nextIndices[cur.getIndex()] = i;
                    break;
                }
            }
        }

        // Releases whatever is still pending, in end order, continuing the j shift.
        while (rev < entries.size()) {
            Entry del = orderList.get_Item(rev++);

            for (int i = 0; i < locations.length; i++) {
                if (locations[i] == del) {
                    int index = del.getEnd() + j++;

                    emitIndex(index, del.getIndex());
                    locations[i] = null;
                    break;
                }
            }
        }

        return nextIndices;
    }

    /**
     * One registered key with its index and the item span it is live in; start and end stay -1
     * until they are stamped.
     */
    private static class Entry {
        private com.aspose.python.pdf.internal.emf.ShallowCloneable key;
        private int index;

        private int start;
        private int end;

        private boolean visited;

        public Entry(com.aspose.python.pdf.internal.emf.ShallowCloneable key, int index) {
            this.key = key;
            this.index = index;

            start = -1;
            end = -1;
            visited = false;
        }

        public com.aspose.python.pdf.internal.emf.ShallowCloneable getKey() {
            return key;
        }

        public void setKey(com.aspose.python.pdf.internal.emf.ShallowCloneable value) {
            key = value;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int value) {
            index = value;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int value) {
            start = value;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int value) {
            end = value;
        }

        public boolean isVisited() {
            return visited;
        }

        public void setVisited(boolean value) {
            visited = value;
        }

    }

    /**
     * Orders entries by ascending end; equal ends compare as 0.
     */
    private static class ZOrderComparator implements Comparator {
        public int compare(Entry x, Entry y) {
            int result;

            if (x.getEnd() < y.getEnd()) {
                result = -1;
            } else if (x.getEnd() == y.getEnd()) {
                result = 0;
            } else {
                result = 1;
            }

            return result;
        }

        @Override
        public int compare(Object x, Object y) {
            return compare((Entry) x, (Entry) y);
        }
    }

}
