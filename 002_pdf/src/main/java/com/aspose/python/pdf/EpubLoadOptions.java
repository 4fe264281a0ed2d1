package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

import java.awt.geom.Dimension2D;

/// Represents ePub load options.

public final class EpubLoadOptions extends LoadOptions {
    // default epub page is A4 portrait; margins set 1.25" (90.0) left and right; 1" top and bottom
    // these values must be stored in/translated from Points (1/72"):
    private SizeF pageSize = new SizeF(PageSize.getA4().getWidth(), PageSize.getA4().getHeight());
    /**
     * The values are in points: 90 = 1.25 in × 72 and 72 = 1 in.
     */
    private MarginInfo margin = new MarginInfo(90.0, 72.0, 90.0, 72.0);

    SizeF getPageSizeInternal() { return this.pageSize; }
    /**
     * Returns a fresh Dimension2D converted from pageSize on each call.
     */
    public Dimension2D getPageSize() { return SizeF.toDimension(this.getPageSizeInternal()); }

    /// Specifies left, right, top and bottom margin for placement of the content on the epub page.
    ///
    /// Note that all margins in MarginInfo shall be specified in points (1/72").
    ///
    /// Default values are 90.0 for left and right margins and 72.0 for top and bottom margins.
    public MarginInfo getMargin() { return this.margin; }
    public final void setMargin(MarginInfo value) { this.margin = value;}

    public EpubLoadOptions() {
        // Every constructor sets loadFormat to EPUB; the page-size constructors do it as well.
        this.loadFormat = LoadFormat.EPUB;
    }

    /// Initializes new EpubLoadOptions with the specified ePub page size.
    ///
    /// Epub page size in points (1/72") to be set to resulted Document in the build process.
    /// This value defines CropBox and MediaBox for the pages in the built Document
    ///
    EpubLoadOptions(SizeF pageSize) {
        this.loadFormat = LoadFormat.EPUB;

        // The given size overwrites the A4 default held in pageSize, instead of replacing the
        // field with the argument.
        pageSize.copyTo(this.pageSize);
    }

    /// Initializes new EpubLoadOptions with the specified epub page size.
    ///
    /// Note that page size shall be specified in points (1/72").
    ///
    /// Epub page size to be set to resulted Document in the build process,
    /// in points (1/72").
    /// This value defines CropBox and MediaBox for the pages in the built Document
    ///
    public EpubLoadOptions(Dimension2D pageSize) {
        // Converts the AWT size to SizeF; the units stay in points.
        this(SizeF.fromDimension(pageSize));
    }

    /**
     * Both modes default to 0. The setters accept any int without checking it.
     */
    private int marginsAreaUsageMode = 0;
    private int pageSizeAdjustmentMode = 0;

    public int getMarginsAreaUsageMode(){
        return this.marginsAreaUsageMode;
    }

    public void setMarginsAreaUsageMode(int marginsAreaUsageMode){
        this.marginsAreaUsageMode = marginsAreaUsageMode;
    }

    public int getPageSizeAdjustmentMode(){
        return this.pageSizeAdjustmentMode;
    }

    public void setPageSizeAdjustmentMode(int pageSizeAdjustmentMode){
        this.pageSizeAdjustmentMode = pageSizeAdjustmentMode;
    }

}
