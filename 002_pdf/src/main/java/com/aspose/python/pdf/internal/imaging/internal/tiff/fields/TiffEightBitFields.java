/*
 * Baseline field set whose bits-per-sample default becomes one 8-bit sample; every other add
 * method is inherited unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff.fields;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ResultTask;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArrayFilters;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffEightBitFields extends TiffBaselineFields {


    public TiffEightBitFields(RasterImage image, TiffOptions options, Rectangle2 bounds) {
        super(image, options, bounds.Clone());
    }


    @Override
    public void addBitsPerSample() {
        TiffOptions options = getOptions();
        // Tag 258 in options still wins over the default, so an options value of {4} is emitted as
        // is.
        int[] bitsPerSample = new int[]{8};
        if (options.hasTag(258)) {
            bitsPerSample = options.getBitsPerSample();
        }

        TiffOptions tiffImageFields = getFields();
        tiffImageFields.setBitsPerSample(bitsPerSample);

        // Only tag 258 is taken here, whereas the baseline version also adds any tag 277; items[0]
        // throws if the fields object lacks tag 258.
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 258;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);

    }

}
