package com.aspose.python.barcode.internal.tiff5;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;

/**
 * Builds the TIFF fields of a frame written from an image. OptionsApplier calls the write method of
 * each tag that the frame options lack; the method stores the tag's value, taken from the image and
 * the written bounds, in a copy of the options, and collectFields returns the fields of that copy.
 * The slot methods stand for the optional tags (document name, software, tiles...), which have no
 * value to take from an image, so they write nothing.
 */
public abstract class TiffTagWriter {
    private final RasterImage2 image;
    private final TiffOptions fields;
    private final IntRect bounds = new IntRect();

    protected TiffTagWriter(RasterImage2 image, TiffOptions options, IntRect bounds) {
        this.image = image;
        this.fields = new TiffOptions(options);
        bounds.copyTo(this.bounds);
    }

    /**
     * The bits of each sample of the written pixels; their count is the samples per pixel.
     */
    protected abstract int[] getSampleBits();

    /**
     * The photometric interpretation of the written pixels.
     */
    protected abstract int getPhotometricValue();

    protected final RasterImage2 getImage() {
        return image;
    }

    /**
     * The options' own fields and the written ones; a field without a value is left out unless
     * includeEmpty is set.
     */
    public GenericList2<TiffEntry> collectFields(boolean includeEmpty) {
        GenericList2<TiffEntry> result = new GenericList2<TiffEntry>();
        for (TiffEntry entry : fields.getTags()) {
            if (entry != null && (includeEmpty || entry.hasValue())) {
                result.add(entry);
            }
        }
        return result;
    }

    public void writeNewSubfileType() {
        fields.setSubfileType(0L);
    }

    public void writeImageWidth() {
        fields.setImageWidth(bounds.getWidth() & 0xffffffffL);
    }

    public void writeImageLength() {
        fields.setImageLength(bounds.getHeight() & 0xffffffffL);
    }

    public void writeBitsPerSample() {
        fields.setBitsPerSample(getSampleBits());
    }

    /**
     * No compression, the value TIFF readers assume when the tag is absent.
     */
    public void writeCompression() {
        fields.setCompression(1);
    }

    public void writePhotometric() {
        fields.setPhotometric(getPhotometricValue());
    }

    /**
     * The samples per pixel follow the bits per sample, which the options set together.
     */
    public void writeSamplesPerPixel() {
        fields.setBitsPerSample(fields.hasTag(258) ? fields.getBitsPerSample() : getSampleBits());
    }

    /**
     * One strip of the whole height.
     */
    public void writeRowsPerStrip() {
        fields.setRowsPerStrip(bounds.getHeight() & 0xffffffffL);
    }

    /**
     * A placeholder; the frame writer sets the offsets once the pixels are written.
     */
    public void writeStripOffsets() {
        fields.setStripOffsets(new long[]{0});
    }

    /**
     * A placeholder; the frame writer sets the byte counts once the pixels are written.
     */
    public void writeStripByteCounts() {
        fields.setStripByteCounts(new long[]{0});
    }

    public void writeXResolution() {
        fields.setXResolution(LongRational.approximate(image.getHorizontalResolution()));
    }

    public void writeYResolution() {
        fields.setYResolution(LongRational.approximate(image.getVerticalResolution()));
    }

    /**
     * The resolutions are written in pixels per inch.
     */
    public void writeResolutionUnit() {
        fields.setResolutionUnit(2);
    }

    /**
     * Only palette pixels carry a color map, the image's palette.
     */
    public void writeColorMap() {
        if (getPhotometricValue() == 3 && image.getPalette() != null) {
            fields.setEncoding(image.getPalette());
        }
    }

    /**
     * ExtraSamples (338): a fourth sample is unassociated alpha.
     */
    public void writeSlot48() {
        if (getSampleBits().length == 4) {
            fields.setExtraSample(2);
        }
    }

    public void writeSlot2() {
    }

    public void writeSlot3() {
    }

    public void writeSlot4() {
    }

    public void writeSlot5() {
    }

    public void writeSlot6() {
    }

    public void writeSlot7() {
    }

    public void writeSlot8() {
    }

    public void writeSlot9() {
    }

    public void writeSlot10() {
    }

    public void writeSlot11() {
    }

    public void writeSlot12() {
    }

    public void writeSlot13() {
    }

    public void writeSlot14() {
    }

    public void writeSlot15() {
    }

    public void writeSlot16() {
    }

    public void writeSlot17() {
    }

    public void writeSlot18() {
    }

    public void writeSlot19() {
    }

    public void writeSlot20() {
    }

    public void writeSlot21() {
    }

    public void writeSlot22() {
    }

    public void writeSlot23() {
    }

    public void writeSlot24() {
    }

    public void writeSlot25() {
    }

    public void writeSlot26() {
    }

    public void writeSlot27() {
    }

    public void writeSlot28() {
    }

    public void writeSlot29() {
    }

    public void writeSlot30() {
    }

    public void writeSlot31() {
    }

    public void writeSlot32() {
    }

    public void writeSlot33() {
    }

    public void writeSlot34() {
    }

    public void writeSlot35() {
    }

    public void writeSlot36() {
    }

    public void writeSlot37() {
    }

    public void writeSlot38() {
    }

    public void writeSlot39() {
    }

    public void writeSlot40() {
    }

    public void writeSlot41() {
    }

    public void writeSlot42() {
    }

    public void writeSlot43() {
    }

    public void writeSlot44() {
    }

    public void writeSlot45() {
    }

    public void writeSlot46() {
    }

    public void writeSlot47() {
    }

    public void writeSlot49() {
    }

    public void writeSlot50() {
    }

    public void writeSlot51() {
    }

    public void writeSlot52() {
    }

    public void writeSlot53() {
    }

    public void writeSlot54() {
    }

    public void writeSlot55() {
    }

    public void writeSlot56() {
    }

    public void writeSlot57() {
    }

    public void writeSlot58() {
    }

    public void writeSlot59() {
    }

    public void writeSlot60() {
    }

    public void writeSlot61() {
    }

    public void writeSlot62() {
    }

    public void writeSlot63() {
    }

    public void writeSlot64() {
    }

    public void writeSlot65() {
    }

    public void writeSlot66() {
    }

    public void writeSlot67() {
    }

    public void writeSlot68() {
    }

    public void writeSlot69() {
    }

    public void writeSlot70() {
    }

    public void writeSlot71() {
    }

    public void writeSlot72() {
    }

    public void writeSlot73() {
    }

    public void writeSlot74() {
    }

    public void writeSlot75() {
    }

    public void writeSlot76() {
    }

    public void writeSlot77() {
    }
}
