/*
 * Eight-bit field set for RGB images that swaps in a TiffOptions(14) fields object and defaults
 * bits per sample to 8, 8, 8 and photometric to 2, the TIFF RGB value. Both addBitsPerSample and
 * addExtraSamples first rewrite bits per sample through applyBitsPerSample, so each sets that
 * value itself before filtering, whichever runs first.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff.fields;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ResultTask;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArrayFilters;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffRgbFields extends TiffEightBitFields {
    private static final int[] defaultBitsPerSample = new int[]{8, 8, 8};


    public TiffRgbFields(RasterImage image, TiffOptions options, Rectangle2 bounds) {
        super(image, options, bounds.Clone());
        // Replaces the TiffOptions(13) object made by the baseline constructor; tags produced
        // afterwards come from this one.
        setFields(new TiffOptions(14));
    }

    @Override
    public void addBitsPerSample() {
        final TiffOptions tiffImageFields = applyBitsPerSample(getOptions());

        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 258;
            }
        }, TiffTag.class);

        getItemGroup().addItem(items[0]);

    }


    @Override
    public void addPhotometric() {
        TiffOptions options = getOptions();
        int photometric = 2;
        if (options.hasTag(262)) {
            photometric = options.getPhotometric();
        }
        TiffOptions tiffImageFields = getFields();
        tiffImageFields.setPhotometric(photometric);

        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 262;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);

    }


    @Override
    public void addExtraSamples() {
        // Re-applies bits per sample before taking the tag with id 277; if the fields object holds
        // none, items[0] throws ArrayIndexOutOfBoundsException.
        final TiffOptions tiffImageFields = applyBitsPerSample(getOptions());
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 277;
            }
        }, TiffTag.class);


        getItemGroup().addItem(items[0]);


    }

    /**
     * Tag 258 in options overrides the shared three-by-8 default; it returns getFields() after
     * setting, so callers filter the tags of the current fields object.
     */
    private TiffOptions applyBitsPerSample(TiffOptions options) {
        int[] bitsPerSample = defaultBitsPerSample;
        if (options.hasTag(258))
            bitsPerSample = options.getBitsPerSample();
        TiffOptions tiffImageFields = getFields();
        tiffImageFields.setBitsPerSample(bitsPerSample);
        return tiffImageFields;
    }

}
