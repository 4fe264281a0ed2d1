/*
 * Represents a region as a union of integer rectangles with a cached bounding box. It serves as an
 * AWT Shape and can be read from and written to EMF and WMF region records. WMF output needs the
 * rectangles grouped into bands of equal y, sorted by y and left-to-right within each band,
 * because it writes one scan per band. The normalized field records whether that grouping has been
 * confirmed. Hit tests check bounds first and then each rectangle, and getPathIterator traces the
 * rectangles in array order through RegionPathIterator.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public final class RectRegion implements Shape, Cloneable
{
    /**
     * The union of all rects, used in contains and intersects to reject points or areas quickly
     * before looping.
     */
    public Rectangle bounds;
    public Rectangle[] rects;
    /**
     * Either null or this. null means the banding has not been confirmed, and getNormalized checks
     * it lazily.
     */
    public RectRegion normalized;
    
    public RectRegion() {
        this.normalized = null;
    }
    
    /**
     * A single rectangle is banded by definition, so it is marked normalized at once. The passed
     * rectangle itself becomes both bounds and the only element.
     */
    public RectRegion(final Rectangle rect) {
        this.normalized = null;
        this.bounds = rect;
        this.rects = new Rectangle[] { rect };
        this.normalized = this;
    }
    
    /**
     * Requires at least one rectangle. bounds grows by union, so (0,0,2,2) and (5,1,1,1) give
     * (0,0,6,3). The array is marked normalized without checking its order.
     */
    public RectRegion(final Rectangle[] rects) {
        this.normalized = null;
        this.bounds = (Rectangle)rects[0].clone();
        this.rects = rects;
        for (int i = 1; i < rects.length; ++i) {
            this.bounds = this.bounds.union(rects[i]);
        }
        this.normalized = this;
    }
    
    /**
     * Reads the header fields (header size, a skipped int, rectangle count, a skipped region-size
     * int, bounds), then count rectangles of 16 bytes each. Returns the number of bytes consumed.
     */
    public int readEmf(final byte[] data, final int offset) {
        int pos = offset;
        final int rgnDataSize = ByteUtils.readInt(data, pos);
        pos += 4;
        ByteUtils.readInt(data, pos);
        pos += 4;
        final int count = ByteUtils.readInt(data, pos);
        pos += 4;
        // skip the region size field
        pos += 4;
        this.bounds = ByteUtils.readRect(data, pos);
        pos += 16;
        // A positive header size moves the rectangle start to offset plus that size, in place of
        // the 32 bytes just read.
        if (rgnDataSize > 0) {
            pos = offset + rgnDataSize;
        }
        // Checks the count against the remaining buffer before allocating, so a negative or
        // oversized count fails here rather than during the reads.
        if (count < 0 || count > (data.length - pos) / 16) {
            throw new IllegalArgumentException("Error reading EMF region");
        }
        this.rects = new Rectangle[count];
        for (int i = 0; i < this.rects.length; ++i) {
            this.rects[i] = ByteUtils.readRect(data, pos);
            pos += 16;
        }
        return pos - offset;
    }
    
    public int readWmf(final byte[] data, final int offset) throws BarcodeRuntimeException {
        int pos = offset;
        // Skips the first eight bytes of the record header.
        pos += 8;
        final int stupidCount1 = ByteUtils.readUnsignedShort(data, pos);
        pos += 2;
        final int stupidCount2 = ByteUtils.readUnsignedShort(data, pos);
        pos += 2;
        int stupidCount3 = ByteUtils.readUnsignedShort(data, pos);
        pos += 2;
        stupidCount3 /= 2;
        this.bounds = ByteUtils.readRectShort(data, pos);
        pos += 8;
        // first pass: validate the scan lines and count the rectangles
        int pos2 = pos;
        int rectCount = 0;
        for (int stupidCount4 = 0; stupidCount4 < stupidCount2; ++stupidCount4) {
            final int stupidCount5 = ByteUtils.readUnsignedShort(data, pos2);
            pos2 += 2;
            // Each scan holds pairs of x values, so its coordinate count must be even. A scan is
            // laid out as count, top, bottom, count coordinates, then the count again, and the
            // trailing copy must match the leading one.
            if ((stupidCount5 & 0x1) == 0x1) {
                throw new BarcodeRuntimeException("Error reading WMF region");
            }
            rectCount += stupidCount5 / 2;
            // Skips top and bottom (4 bytes) plus 2 bytes per coordinate. For example, count 4
            // advances 12 bytes to the trailing count.
            pos2 += 4 + stupidCount5 + stupidCount5;
            if (stupidCount5 != ByteUtils.readUnsignedShort(data, pos2)) {
                throw new BarcodeRuntimeException("Error reading WMF region");
            }
            pos2 += 2;
        }
        // All scans must fit within stupidCount1 bytes measured from offset.
        if (pos2 - offset > stupidCount1) {
            throw new BarcodeRuntimeException("Error reading WMF region");
        }
        // second pass: build one rectangle per x pair of each scan line
        this.rects = new Rectangle[rectCount];
        int rectInd = 0;
        for (int i = 0; i < stupidCount2; ++i) {
            final int stupidCount6 = ByteUtils.readUnsignedShort(data, pos);
            pos += 2;
            final int stupidCount7 = stupidCount6 / 2;
            final short stupidCount8 = ByteUtils.readShort(data, pos);
            pos += 2;
            final short stupidCount9 = ByteUtils.readShort(data, pos);
            pos += 2;
            for (int j = 0; j < stupidCount7; ++j) {
                final short stupidCount10 = ByteUtils.readShort(data, pos);
                pos += 2;
                final short x2 = ByteUtils.readShort(data, pos);
                pos += 2;
                // Each x pair becomes a rectangle spanning the scan's top to bottom. For example,
                // top 10, bottom 20 and x 3..7 give (3,10,4,10).
                this.rects[rectInd++] = new Rectangle(stupidCount10, stupidCount8, x2 - stupidCount10, stupidCount9 - stupidCount8);
            }
            // Skips the trailing count that the first pass already checked.
            pos += 2;
        }
        // WMF scans are already grouped by y, so the region is marked normalized directly rather
        // than through normalize.
        this.normalized = this;
        // Returns at least stupidCount1, so the caller advances past the whole declared size even
        // when the scans end earlier.
        return Math.max(pos - offset, stupidCount1);
    }
    
    /**
     * Matches what writeEmf produces: 32 header bytes plus 16 per rectangle.
     */
    public int getEmfSize() {
        return 32 + ((this.rects != null) ? this.rects.length : 0) * 16;
    }
    
    /**
     * Counts bands by grouping consecutive rectangles with equal y. The size is 22 header bytes,
     * plus 4 per rectangle, plus 8 per scan for top, bottom and the two counts. For example,
     * rectangles at y 0, 0 and 5 form two scans: 22 + 12 + 16 = 50. Returns 0 when the region is
     * not banded, matching writeWmf, which then writes nothing.
     */
    public int getWmfSize() {
        if (this.getNormalized() == null) {
            return 0;
        }
        int lineCount = 0;
        for (int i = 0; i < this.rects.length; ++lineCount) {
            final int startIndex = i++;
            final Rectangle rect = this.rects[startIndex];
            while (i < this.rects.length && rect.y == this.rects[i].y) {
                ++i;
            }
        }
        return 22 + this.rects.length * 4 + lineCount * 8;
    }
    
    // Marks the region normalized only if its rectangles form sorted, non-overlapping bands
    private void normalize() {
        if (this.normalized == null) {
            if (this.rects.length > 0) {
                Rectangle prevRect;
                Rectangle rect = prevRect = this.rects[0];
                // A first rectangle with no width or no height leaves the region unnormalized.
                if (prevRect.width <= 0 || rect.height <= 0) {
                    return;
                }
                for (int i = 1; i < this.rects.length; ++i) {
                    rect = this.rects[i];
                    // Within a band, every rectangle needs the same height and must start at or
                    // beyond the previous rectangle's right edge. A new band must not start above
                    // the previous one.
                    if (rect.y == prevRect.y) {
                        if (rect.height != prevRect.height || rect.x < prevRect.x + prevRect.width || rect.width <= 0 || rect.height <= 0) {
                            return;
                        }
                    }
                    else if (rect.y < prevRect.y || rect.width <= 0 || rect.height <= 0) {
                        return;
                    }
                    prevRect = rect;
                }
            }
            // An empty rectangle array also counts as banded.
            this.normalized = this;
        }
    }
    
    /**
     * A failed check leaves normalized null, so normalize runs again on every call for as long as
     * the region is not banded.
     */
    private RectRegion getNormalized() {
        if (this.normalized == null && this.rects != null) {
            this.normalize();
        }
        return this.normalized;
    }
    
    /**
     * Writes the 32-byte header (32, 1, the count, the rectangle bytes and bounds), then each
     * rectangle. Returns the end position, whereas readEmf returns a length.
     */
    public int writeEmf(final byte[] data, final int offset) {
        int pos = offset;
        ByteUtils.writeInt(data, pos, 32);
        pos += 4;
        ByteUtils.writeInt(data, pos, 1);
        pos += 4;
        ByteUtils.writeInt(data, pos, this.rects.length);
        pos += 4;
        ByteUtils.writeInt(data, pos, this.rects.length * 16);
        pos += 4;
        ByteUtils.writeRect(data, pos, this.bounds);
        pos += 16;
        for (int i = 0; i < this.rects.length; ++i) {
            ByteUtils.writeRect(data, pos, this.rects[i]);
            pos += 16;
        }
        return pos;
    }
    
    /**
     * Returns offset unchanged when the region is not banded. Otherwise it writes the header, then
     * one scan per run of equal y, and finally goes back to fill in three header fields.
     */
    public int writeWmf(final byte[] data, final int offset) {
        final RectRegion rgn = this.getNormalized();
        if (rgn == null) {
            return offset;
        }
        int i = 0;
        int lineCount = 0;
        int stupidCount2 = 0;
        int pos = offset;
        final int stupidCount3 = offset;
        ByteUtils.writeShort(data, pos, (short)0);
        pos += 2;
        ByteUtils.writeShort(data, pos, (short)6);
        pos += 2;
        ByteUtils.writeInt(data, pos, rgn.rects.length);
        pos += 4;
        // size, scan count and max scan are filled in after the scans are written
        final int stupidCount4 = pos;
        pos += 6;
        ByteUtils.writeRectShort(data, pos, rgn.bounds);
        pos += 8;
        while (i < this.rects.length) {
            final int startIndex = i++;
            final Rectangle rect = this.rects[startIndex];
            while (i < this.rects.length && rect.y == this.rects[i].y) {
                ++i;
            }
            // stupidCount2 tracks the largest number of rectangles in any scan; the header stores
            // twice that value as the maximum coordinate count.
            if (stupidCount2 < i - startIndex) {
                stupidCount2 = i - startIndex;
            }
            ++lineCount;
            ByteUtils.writeShort(data, pos, (short)((i - startIndex) * 2));
            pos += 2;
            ByteUtils.writeShort(data, pos, (short)rect.y);
            pos += 2;
            ByteUtils.writeShort(data, pos, (short)(rect.y + rect.height));
            pos += 2;
            for (int j = startIndex; j < i; ++j) {
                ByteUtils.writeShort(data, pos, (short)this.rects[j].x);
                pos += 2;
                ByteUtils.writeShort(data, pos, (short)(this.rects[j].x + this.rects[j].width));
                pos += 2;
            }
            ByteUtils.writeShort(data, pos, (short)((i - startIndex) * 2));
            pos += 2;
        }
        // For example, one scan of two rectangles gives a size of 22 + 8 + 8 = 38 bytes, a scan
        // count of 1 and a maximum of 4. All values are truncated to short.
        ByteUtils.writeShort(data, stupidCount4, (short)(pos - stupidCount3));
        ByteUtils.writeShort(data, stupidCount4 + 2, (short)lineCount);
        ByteUtils.writeShort(data, stupidCount4 + 4, (short)(stupidCount2 * 2));
        return pos;
    }
    
    /**
     * Returns a copy so callers cannot change the cached bounds.
     */
    @Override
    public Rectangle getBounds() {
        return (Rectangle)this.bounds.clone();
    }
    
    @Override
    public Rectangle2D getBounds2D() {
        return (Rectangle)this.bounds.clone();
    }
    
    /**
     * Checks bounds first to skip the loop for points far away, then accepts the point if any
     * single rectangle contains it; edge handling follows Rectangle.contains.
     */
    @Override
    public boolean contains(final double x, final double y) {
        if (!this.bounds.contains(x, y)) {
            return false;
        }
        for (int i = 0; i < this.rects.length; ++i) {
            if (this.rects[i].contains(x, y)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean contains(final Point2D p) {
        return this.contains(p.getX(), p.getY());
    }
    
    @Override
    public boolean intersects(final double x, final double y, final double w, final double h) {
        if (!this.bounds.intersects(x, y, w, h)) {
            return false;
        }
        for (int i = 0; i < this.rects.length; ++i) {
            if (this.rects[i].intersects(x, y, w, h)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean intersects(final Rectangle2D r) {
        return this.intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }
    
    @Override
    public boolean contains(final double x, final double y, final double w, final double h) {
        return false;
    }
    
    @Override
    public boolean contains(final Rectangle2D r) {
        return this.contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }
    
    @Override
    public PathIterator getPathIterator(final AffineTransform at) {
        return new RegionPathIterator(this, at);
    }
    
    /**
     * flatness is unused because rectangle outlines contain only straight segments.
     */
    @Override
    public PathIterator getPathIterator(final AffineTransform at, final double flatness) {
        return new RegionPathIterator(this, at);
    }
    
    /**
     * Copies bounds and every rectangle. normalized is pointed at the copy itself, so the copy
     * never refers back to the original.
     */
    @Override
    public Object clone() {
        RectRegion rgn = null;
        try {
            rgn = (RectRegion)super.clone();
            rgn.bounds = (Rectangle)this.bounds.clone();
            rgn.normalized = (this.normalized != null) ? rgn : null;
            // The shallow copy still shares this.rects at this point, so its length is the
            // original's.
            rgn.rects = new Rectangle[rgn.rects.length];
            for (int i = 0; i < rgn.rects.length; ++i) {
                rgn.rects[i] = (Rectangle)this.rects[i].clone();
            }
        }
        catch (CloneNotSupportedException ex) {}
        return rgn;
    }
}
