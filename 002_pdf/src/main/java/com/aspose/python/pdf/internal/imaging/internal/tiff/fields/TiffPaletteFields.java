/*
 * Eight-bit field set for palette images: photometric defaults to 3, the TIFF palette value, and a
 * color map tag is emitted from a palette chosen by bit depth unless options supply tag 320. Bits
 * per sample defaults to 8 through the inherited override.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff.fields;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ResultTask;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArrayFilters;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffPaletteFields extends TiffEightBitFields {


    public TiffPaletteFields(RasterImage image, TiffOptions options, Rectangle2 bounds) {
        super(image, options, bounds.Clone());
    }

    @Override
    public void addPhotometric() {
        TiffOptions options = getOptions();
        int photometric = 3;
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
    public void addColorMap() {
        TiffOptions options = getOptions();
        TiffOptions tiffImageFields = getFields();

        // Palette size follows the first entry of the options' bits per sample: exactly 8 selects
        // the 8-bit palette, any other value or a null array the 4-bit one, and an empty array
        // throws on bps[0].
        int[] bps = options.getBitsPerSample();
        ColorPalette3 palette = (bps != null && bps[0] == 8) ? ColorPalette.create8Bit() : ColorPalette.create4Bit();
        tiffImageFields.setPalette(palette);
        // Read only after setPalette, so any map the fields object derives from the chosen palette
        // becomes the default that tag 320 in options can replace.
        int[] colorMap = tiffImageFields.getColorMap();

        if (options.hasTag(320)) {
            colorMap = options.getColorMap();
        }

        tiffImageFields.setColorMap(colorMap);
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 320;
            }
        }, TiffTag.class);

        getItemGroup().addItem(items[0]);


    }

}
