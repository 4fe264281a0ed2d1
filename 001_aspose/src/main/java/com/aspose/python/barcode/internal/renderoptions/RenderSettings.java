/*
 * Rendering settings on top of ImageOptionsBase: quality with its derived scale factor, page and
 * range bounds, metadata objects, bit depth, layout options, a size limit and raw image and mask
 * bytes. setQuality is the route that keeps quality within 1 to 100 and keeps scaleFactor in step
 * with it. The copy constructor copies most fields by reference.
 */
package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.jpeg3.LseParameters;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

public class RenderSettings extends ImageOptionsBase {
    private int quality;
    private int scaleFactor;
    private int pageStart = 0;
    private NodeValue rangeStart;
    private NodeValue rangeEnd;
    private int step = 1;
    private String title;
    private ExifIfd format;
    private JfifHeader pageList;
    private byte bitDepth = 8;
    private LayoutOptions options;
    /**
     * 100 MiB, i.e. 104,857,600; setSizeLimit ignores non-positive updates.
     */
    private int sizeLimit = 100 * 1024 * 1024;

    /**
     * Reads the dimensions field inherited from ImageOptionsBase.
     */
    @Override
    public XmpDocument getDimensions() {
        return dimensions;
    }

    @Override
    public void setDimensions(XmpDocument value) {
        dimensions = value;
    }

    //get or set size limit of the image
    public final int getSizeLimit() {
        return sizeLimit;
    }

    public final void setSizeLimit(int value) {
        // Zero or negative values keep the current limit, e.g. setSizeLimit(0) leaves 104,857,600
        // in place.
        sizeLimit = value > 0 ? value : sizeLimit;
    }

    //get or set the page list
    public final JfifHeader getPageList() {
        return pageList;
    }

    public final void setPageList(JfifHeader value) {
        pageList = value;
    }

    //get or set the title
    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    //get or set the format
    public final ExifIfd getFormat() {
        return format;
    }

    public final void setFormat(ExifIfd value) {
        format = value;
    }

    //get or set the page start
    public final int getPageStart() {
        return pageStart;
    }

    public final void setPageStart(int value) {
        pageStart = value;
    }

    //get or set the step
    public final int getStep() {
        return step;
    }

    public final void setStep(int value) {
        step = value;
    }

    //get or set the bit depth
    public final byte getBitDepth() {
        return bitDepth;
    }

    public final void setBitDepth(byte value) {
        bitDepth = value;
    }

    //get or set the quality
    public final int getQuality() {
        return quality;
    }

    /**
     * Out-of-range values throw before anything changes; valid ones also recompute scaleFactor, so
     * the two agree after this call.
     */
    public final void setQuality(int value) {
        if (value <= 100 && value >= 1) {
            quality = value;
            scaleFactor = computeScale(quality);
            return;
        }
        throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
    }

    //get the scale factor
    public final int getScaleFactor() {
        return scaleFactor;
    }

    public final LayoutOptions getOptions() {
        return options;
    }

    public final void setOptions(LayoutOptions value) {
        options = value;
    }

    public RenderSettings() {
        // Default quality 75, which gives scaleFactor 200 - 150 = 50.
        setQuality(75);
    }

    public RenderSettings(RenderSettings options) {
        super(options);
        // Fields are copied directly, bypassing setQuality's range check, and object fields share
        // references with the source.
        this.quality = options.quality;
        this.scaleFactor = options.scaleFactor;
        this.pageStart = options.pageStart;
        this.rangeStart = options.rangeStart;
        this.rangeEnd = options.rangeEnd;
        this.step = options.step;
        this.title = options.title;
        this.format = options.format;
        this.pageList = options.pageList;
        this.bitDepth = options.bitDepth;
        this.setOptions(options.getOptions());
        this.setResources(options.getResources());
        // sizeLimit, page width and height, layout2, image and mask data, index and enabled are
        // not copied and keep their initial values in the new object.
        this.dimensions = options.dimensions;
    }

    public final NodeValue getRangeStart() {
        return rangeStart;
    }

    public final void setRangeStart(NodeValue value) {
        rangeStart = value;
    }

    public final NodeValue getRangeEnd() {
        return rangeEnd;
    }

    public final void setRangeEnd(NodeValue value) {
        rangeEnd = value;
    }


    private int pageWidth;

    public final int getPageWidth() {
        return pageWidth;
    }

    public final void setPageWidth(int value) {
        pageWidth = value;
    }


    private int pageHeight;

    public final int getPageHeight() {
        return pageHeight;
    }

    public final void setPageHeight(int value) {
        pageHeight = value;
    }

    private LseParameters layout2;

    public final LseParameters getLayout2() {
        return layout2;
    }

    /**
     * Setter for the value read by getLayout2.
     */
    public final void setLayout(LseParameters value) {
        layout2 = value;
    }

    private byte[] imageData;

    public final byte[] getImageData() {
        return imageData;
    }

    /**
     * The array is stored as given, without copying.
     */
    public final void setImageData(byte[] value) {
        imageData = value;
    }

    private byte[] maskData;

    public final byte[] getMaskData() {
        return maskData;
    }

    public final void setMaskData(byte[] value) {
        maskData = value;
    }

    private int index = 0;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    private boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Clamps quality to 1..100, then uses 5000 / quality below 50 and 200 - 2·quality from 50 up:
     * 10 gives 500, 49 gives 102, 50 gives 100 and 100 gives 0.
     */
    private static int computeScale(int quality) {
        if (quality <= 0) {
            quality = 1;
        }
        if (quality > 100) {
            quality = 100;
        }
        return quality < 50 ? 5000 / quality : 200 - quality * 2;
    }

}
