/*
 * Holds the bounds, size, unit ratio and checksum fields of a placeable header, and converts
 * coordinates between two unit systems using the ratio resolution/inch. Conversions toward
 * metafile units multiply by resolution and divide by inch. Conversions toward pixels do the
 * reverse. While inch is zero, each conversion passes values through unchanged. The checksum is
 * recomputed from the constants, handle, bounds, inch and reserved, then compared with the stored
 * value.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile4;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public class PlaceableBounds {
    public static final long key = 2596720087L;
    /**
     * Both fields are final, and the setters copy into these instances, so references handed out
     * by getSize and getBounds stay live and see later updates.
     */
    private final Size2 size;
    private final Rectangle2 bounds;
    private int inch;
    private int reserved;
    private int resolution;
    private int checksum;
    private int handle;

    public PlaceableBounds() {
        this.size = new Size2();
        this.bounds = new Rectangle2();
    }

    public int getChecksum() {
        return this.checksum;
    }

    public void setChecksum(int value) {
        this.checksum = value;
    }

    public int getHandle() {
        return this.handle;
    }

    public void setHandle(int value) {
        this.handle = value;
    }

    public int getInch() {
        return this.inch;
    }

    public void setInch(int value) {
        this.inch = value;
    }

    public int getReserved() {
        return this.reserved;
    }

    public void setReserved(int value) {
        this.reserved = value;
    }

    public Rectangle2 getBounds() {
        return this.bounds;
    }

    public void setBounds(Rectangle2 value) {
        value.CloneTo(this.bounds);
    }

    public RectangleF getBoundsF() {
        return this.toMetafileBounds(this.bounds);
    }

    public Size2 getSize() {
        return this.size;
    }

    public void setSize(Size2 value) {
        value.CloneTo(this.size);
    }

    public Size2 getPixelSize() {
        // Size is kept in pixel units, and each side is converted to rounded metafile units; for
        // example, width 100 with resolution 96 and inch 48 gives 100*96/48 = 200.
        return new Size2(this.toRoundedMetafileUnits(this.size.getWidth()), this.toRoundedMetafileUnits(this.size.getHeight()));
    }

    public int getResolution() {
        return this.resolution;
    }

    public void setResolution(int value) {
        this.resolution = value;
    }

    // XOR of the two 16-bit halves of the key and the header fields.
    public long computeChecksum() {
        long result = 0L;
        result = result ^ 52695L;
        result ^= 39622L;
        result ^= this.handle;
        // Each bound edge contributes only its low 16 bits, while handle and inch are XORed at
        // full width.
        result ^= 0xFFFFL & (long) (this.bounds.getLeft());
        result ^= 0xFFFFL & (long) (this.bounds.getTop());
        result ^= 0xFFFFL & (long) (this.bounds.getRight());
        result ^= 0xFFFFL & (long) (this.bounds.getBottom());
        result ^= (long) this.inch;
        // The low and high 16-bit halves of reserved are folded in as two separate terms.
        result ^= ((long) this.reserved) & 0xFFFFL;
        result ^= (((long) this.reserved) & 0xFFFF0000L) >> 16;
        return result;
    }

    public boolean isChecksumValid() {
        return this.computeChecksum() == this.checksum;
    }

    public int toRoundedMetafileUnits(int value) {
        return CoordinateRounding.round(this.toMetafileUnits(value));
    }

    public float toMetafileUnits(int value) {
        // Uses float arithmetic and does no rounding; for example, value 1440 with resolution 96
        // and inch 1440 gives 96.0.
        return this.inch != 0 ? (float)value * (float)this.resolution / (float)this.inch : (float) value;
    }

    public int toPixels(int value) {
        // Inverse of toMetafileUnits, computed in double and rounded; for example, value 96 with
        // inch 1440 and resolution 96 gives 1440.
        return this.inch != 0 ? CoordinateRounding.round((double) value * (double)this.inch / (double)this.resolution) : value;
    }

    public final int roundToPixels(float value) {
        // The product is formed in float before widening to double and rounding; with inch zero
        // the float goes to toInt unrounded.
        return TypeChecks.toInt(this.inch != 0 ? MathUtils.round((double)(value * (float)this.inch) / (double)this.resolution) : value);
    }

    public final Rectangle2 toRoundedPixelBounds(RectangleF rect) {
        // Width and height are converted on their own like the corner coordinates, not derived
        // from converted right and bottom edges.
        return new Rectangle2(this.roundToPixels(rect.getLeft()), this.roundToPixels(rect.getTop()), this.roundToPixels(rect.getWidth()), this.roundToPixels(rect.getHeight()));
    }

    public Rectangle2 toPixelBounds(Rectangle2 rect) {
        return new Rectangle2(this.toPixels(rect.getLeft()), this.toPixels(rect.getTop()), this.toPixels(rect.getWidth()), this.toPixels(rect.getHeight()));
    }

    public RectangleF toMetafileBounds(Rectangle2 rect) {
        return new RectangleF(this.toMetafileUnits(rect.getLeft()), this.toMetafileUnits(rect.getTop()), this.toMetafileUnits(rect.getWidth()), this.toMetafileUnits(rect.getHeight()));
    }

    public Rectangle2 toRoundedMetafileBounds(Rectangle2 rect) {
        return new Rectangle2(this.toRoundedMetafileUnits(rect.getLeft()), this.toRoundedMetafileUnits(rect.getTop()), this.toRoundedMetafileUnits(rect.getWidth()), this.toRoundedMetafileUnits(rect.getHeight()));
    }
}
