/*
 * Builds baseline TIFF directory entries for one raster image. Each add method picks a value,
 * taken from the caller's options when they hold the matching tag id and otherwise from a fixed
 * default. It stores that value in a private TiffOptions, then filters that object's tags by id
 * and hands the match to the inherited item group. Subclasses override single add methods to
 * change a default or the tags chosen, while sharing this fields object through getFields, so
 * replacing it with setFields affects every later add call.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff.fields;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ResultTask;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArrayFilters;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffBaselineFields extends TiffFieldsBase {

    /**
     * Target object whose setters produce the tags copied into the item group; it starts as new
     * TiffOptions(13) and cannot become null afterwards because setFields rejects null.
     */
    private TiffOptions fields;

    public TiffBaselineFields(RasterImage image, TiffOptions options, Rectangle2 bounds) {
        super(image, options, bounds.Clone());
        fields = new TiffOptions(13);
    }

    public TiffOptions getFields() {
        return fields;
    }

    /**
     * Replacing the fields object after some add calls means earlier tags came from the old object
     * and later ones from the new; null is rejected with ArgumentNullException.
     */
    public void setFields(TiffOptions value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        fields = value;
    }


    @Override
    public void addImageWidth()

    {
        TiffOptions tiffImageFields = getFields();
        // width is stored as an unsigned 32-bit value
        tiffImageFields.setImageWidth(getImage().getWidth() & 0xffffffffL);
        // Only the first tag with id 256 is added; if the fields object holds none, items[0]
        // throws ArrayIndexOutOfBoundsException, and the same holds for each single-tag add method
        // below.
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 256;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);
    }


    @Override
    public void addImageLength() {
        TiffOptions tiffImageFields = getFields();
        // Height is masked the same way as width, so an int of -1 would be stored as 4294967295.
        tiffImageFields.setImageLength(getImage().getHeight() & 0xffffffffL);
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 257;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);
    }


    @Override
    public void addBitsPerSample() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();
        // Without tag 258 in options the default is one sample of 1 bit, i.e. bilevel data.
        int[] bitsPerSamle = new int[]{1};
        if (options.hasTag(258)) {
            bitsPerSamle = options.getBitsPerSample();
        }

        tiffImageFields.setBitsPerSample(bitsPerSamle);
        // Unlike the single-tag methods, every tag with id 258 or 277 is added, so one call can
        // contribute two entries when the fields object holds both.
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 258 || tag.getTagId() == 277;
            }
        }, TiffTag.class);

        for (TiffTag item : items) {
            getItemGroup().addItem(item);
        }
    }


    @Override
    public void addCompression() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();
        // Compression 1 is the TIFF no-compression value, used when options lack tag 259.
        int compression = 1;
        if (options.hasTag(259)) {
            compression = options.getCompression();
        }

        tiffImageFields.setCompression(compression);

        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 259;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);

    }


    @Override
    public void addPhotometric() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();
        // Default photometric 0 is WhiteIsZero in TIFF; the palette and RGB subclasses override
        // this method with defaults 3 and 2.
        int photometric = 0;
        if (options.hasTag(262)) {
            photometric = options.getPhotometric();
        }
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
    public void addStripOffsets() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();
        // With no tag 273 in options the offset list describes one strip at offset zero.
        long[] offsets = new long[]{0L};
        if (options.hasTag(273)) {
            offsets = options.getStripOffsets();
        }
        tiffImageFields.setStripOffsets(offsets);
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 273;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);

    }


    @Override
    public void addRowsPerStrip() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();

        // 2^32 - 1, the largest unsigned 32-bit value, means in TIFF that the whole image is a
        // single strip, matching the one-entry offset and byte-count defaults.
        long rowsPerStrip = 4294967295L;
        if (options.hasTag(278)) {
            rowsPerStrip = options.getRowsPerStrip();
        }
        tiffImageFields.setRowsPerStrip(rowsPerStrip);
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 278;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);
    }


    @Override
    public void addStripByteCounts() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();

        // The default of one zero count pairs with the single default offset in addStripOffsets;
        // options supplying only one of tags 273 and 279 can leave the two arrays with different
        // lengths.
        long[] stripByteCounts = new long[]{0L};
        if (options.hasTag(279)) {
            stripByteCounts = options.getStripByteCounts();
        }

        tiffImageFields.setStripByteCounts(stripByteCounts);
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 279;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);

    }


    @Override
    public void addXResolution() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();

        // 96 per unit with the default resolution unit 2 (inch) gives 96 dpi when options omit tag
        // 282.
        Rational xresolution = new Rational(96L);

        if (options.hasTag(282)) {
            xresolution = options.getXResolution();
        }

        tiffImageFields.setXResolution(xresolution);

        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 282;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);
    }


    @Override
    public void addYResolution() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();

        // Same 96 default as the horizontal resolution, so an image with neither tag gets 96 by
        // 96.
        Rational yresolution = new Rational(96L);

        if (options.hasTag(283)) {
            yresolution = options.getYResolution();
        }

        tiffImageFields.setYResolution(yresolution);

        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 283;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);

    }


    @Override
    public void addResolutionUnit() {
        TiffOptions tiffImageFields = getFields();
        TiffOptions options = getOptions();
        // Unit 2 means inches in TIFF, the unit in which both 96 resolution defaults are read.
        int resolutionUnit = 2;
        if (options.hasTag(296)) {
            resolutionUnit = options.getResolutionUnit();
        }
        tiffImageFields.setResolutionUnit(resolutionUnit);
        TiffTag[] items = ArrayFilters.filter(tiffImageFields.getTags(), new ResultTask<TiffTag>() {
            @Override
            public boolean accept(TiffTag tag) {
                return tag.getTagId() == 296;
            }
        }, TiffTag.class);
        getItemGroup().addItem(items[0]);

    }
}
