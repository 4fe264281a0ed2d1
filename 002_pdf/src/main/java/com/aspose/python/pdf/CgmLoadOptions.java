/*
 * Load options for CGM input: every constructor sets the load format to CGM and marks the size as
 * specified. The page size is stored as a SizeF and returned as a Dimension2D by conversion.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

import java.awt.geom.Dimension2D;

/// <summary>
/// Load options for converting CGM format to pdf.
/// </summary>
public final class CgmLoadOptions extends LoadOptions {
    private SizeF pageSize = new SizeF();

    SizeF getPageSizeInfo() {
        return pageSize;
    }

    public Dimension2D getPageSize() {
        return SizeF.toDimension(getPageSizeInfo());
    }

    boolean sizeSpecified;

    public CgmLoadOptions() {
        sizeSpecified = true;
        loadFormat = LoadFormat.CGM;
    }

    CgmLoadOptions(SizeF value) {
        sizeSpecified = true;
        loadFormat = LoadFormat.CGM;
        // Copies the given size into this object's own SizeF instead of keeping the caller's
        // instance.
        value.copyTo(pageSize);
    }

    public CgmLoadOptions(Dimension2D value) {
        this(SizeF.fromDimension(value));
    }

}
