/*
 * Holds the fields of a placeable metafile header and hands all geometry to a PlaceableBounds
 * instance. Width and height are written through toPixels and read back through the rounded
 * metafile conversion. The value read back therefore matches the one written when resolution
 * equals inch, as the sized constructor arranges. verify checks the header fields and, for headers
 * marked validated, the stored checksum.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile4;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;

public class PlaceableHeader extends ShallowCloneable {
    private short fileType;
    private short mediaType;
    private short unitsPerInch;
    private long fileSize;
    private int flags;
    private long offset;
    private short reserved;
    private PlaceableBounds metrics;
    private boolean validated;

    public PlaceableHeader() {
        // Leaves inch at zero, so every conversion in the metrics passes values through unchanged
        // until setInch is called.
        this.metrics = new PlaceableBounds();
        this.metrics.setResolution(CoordinateRounding.round(96F));
    }

    /**
     * Builds a header already marked validated, with inch and resolution both 96, so setWidth and
     * setHeight store the given values unscaled; for example, width 200 becomes 200*96/96 = 200.
     */
    public PlaceableHeader(int width, int height) {
        this.validated = true;

        this.metrics = new PlaceableBounds();
        this.metrics.setInch(96);
        this.metrics.setResolution(CoordinateRounding.round(96F));
        // These calls must follow setInch and setResolution, because setWidth and setHeight
        // convert through their current values.
        setWidth(width);
        setHeight(height);

        this.fileType = 1;
        this.offset = 0L;
        this.flags = 0;
        this.mediaType = 9;
        this.unitsPerInch = 768;
    }

    public short getFileType() {
        return fileType;
    }

    public void setFileType(short value) {
        fileType = value;
    }

    public short getMediaType() {
        return mediaType;
    }

    public void setMediaType(short value) {
        mediaType = value;
    }

    public short getUnitsPerInch() {
        return unitsPerInch;
    }

    public void setUnitsPerInch(short value) {
        unitsPerInch = value;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long value) {
        fileSize = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short value) {
        reserved = value;
    }

    public PlaceableBounds getMetrics() {
        return this.metrics;
    }

    public void setMetrics(PlaceableBounds value) {
        // Keeps the caller's instance itself rather than copying it, so later changes made through
        // either reference affect this header.
        this.metrics = value;
    }

    public boolean isValidated() {
        return this.validated;
    }

    public void setValidated(boolean value) {
        this.validated = value;
    }

    public int getWidth() {
        return this.metrics.getPixelSize().getWidth();
    }

    public void setWidth(int value) {
        // Updates both the size and the bounds width so the two stay in agreement; the bounds keep
        // their left, top and height.
        this.metrics.setSize(new Size2(this.metrics.toPixels(value), this.metrics.getSize().getHeight()));
        Rectangle2 r = this.metrics.getBounds();
        this.metrics.setBounds(new Rectangle2(r.getLeft(), r.getTop(), this.metrics.toPixels(value), r.getHeight()));
    }

    public int getHeight() {
        return this.metrics.getPixelSize().getHeight();
    }

    public void setHeight(int value) {
        this.metrics.setSize(new Size2(this.metrics.getSize().getWidth(), this.metrics.toPixels(value)));
        Rectangle2 r = this.metrics.getBounds();
        this.metrics.setBounds(new Rectangle2(r.getLeft(), r.getTop(), r.getWidth(), this.metrics.toPixels(value)));
    }

    public final boolean verify(boolean checksum) {
        // Only file types 1 and 2 start as valid, so any other nonzero type stays false whatever
        // the later checks give.
        boolean valid = fileType == 1 || fileType == 2;

        if (fileType == 0) {
            // Type 0 skips the field checks and relies entirely on the validated flag.
            valid = this.validated;
        } else {
            valid = valid & mediaType == 9;
            valid = valid & reserved == 0;
            valid = valid & fileSize > 0L;
        }

        // The checksum is examined only for headers marked validated, and a mismatch throws
        // ErrorDetail instead of returning false.
        if (valid && checksum && this.validated) {
            valid = this.metrics.isChecksumValid();

            if (!valid) {
                throw new ErrorDetail(StringHelper.concat(new String[]{"Invalid checksum - ", IntFormatter.format(this.metrics.getChecksum())}));
            }
        }

        return valid;
    }
}
