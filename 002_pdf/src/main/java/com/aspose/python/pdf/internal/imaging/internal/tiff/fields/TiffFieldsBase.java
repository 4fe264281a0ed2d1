/*
 * Gathers the TIFF tags of one frame from two sources: the tags already in the options, and those
 * that subclasses build into an item group from the image, options and bounds kept at
 * construction. Every add hook here is empty, so subclasses supply values by overriding them.
 * getTags merges the two sources, and an options tag shadows an added tag with the same id. The
 * hooks need to run before getTags for their tags to appear in the result.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff.fields;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * The TIFF fields of a frame written from an image. ImageTagWriter calls the add method of each
 * tag the options lack; a subclass that can take the tag's value from the image builds the tag and
 * adds it to the item group. The base has no value to give for any tag, so its add methods add
 * nothing.
 */
public abstract class TiffFieldsBase {

    private final RasterImage image;
    private final TiffOptions options;
    private final Rectangle2 bounds;
    /**
     * Created once and never cleared here, so calling an add hook twice leaves two tags with one
     * id; getTags then keeps only the first of them.
     */
    private final ObjectList<TiffTag> itemGroup = new ObjectList<TiffTag>();

    /**
     * References are stored as given, with no null check; a null options fails only later, when
     * getTags calls options.getTags().
     */
    protected TiffFieldsBase(RasterImage image, TiffOptions options, Rectangle2 bounds) {
        this.image = image;
        this.options = options;
        this.bounds = bounds;
    }

    public RasterImage getImage() {
        return image;
    }

    public TiffOptions getOptions() {
        return options;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    /**
     * The tags the add methods built.
     */
    public ObjectList<TiffTag> getItemGroup() {
        // Returns the live list rather than a copy, so tags added through it by a subclass or
        // caller show up in later getTags calls.
        return itemGroup;
    }

    /**
     * The options' own tags followed by the added ones whose id the options lack; a tag with no
     * values is left out unless includeEmpty is set.
     */
    public ObjectList<TiffTag> getTags(boolean includeEmpty) {
        ObjectList<TiffTag> result = new ObjectList<TiffTag>();
        // One id set spans both loops, so an id already seen among the options' tags is skipped in
        // the item group and the options' tag wins.
        java.util.Set<Integer> ids = new java.util.HashSet<Integer>();
        for (TiffTag tag : options.getTags()) {
            // ids.add runs before the count test, so an empty tag still claims its id even when it
            // is dropped. Example: with includeEmpty false, an options tag of id 256 with count 0
            // and an added tag of id 256 with count 1 are both missing from the result.
            if (ids.add(tag.getTagId()) && (includeEmpty || tag.getCount() > 0)) {
                result.addItem(tag);
            }
        }
        // Added tags keep the order they were added in and come after all of the options' tags.
        for (TiffTag tag : itemGroup) {
            if (ids.add(tag.getTagId()) && (includeEmpty || tag.getCount() > 0)) {
                result.addItem(tag);
            }
        }
        return result;
    }

    /**
     * The add hooks take no arguments and return nothing; an override reads getImage, getOptions
     * or getBounds and puts its tag into getItemGroup().
     */
    public void addNewSubfileType() {
    }

    public void addSubfileType() {
    }

    public void addImageWidth() {
    }

    public void addImageLength() {
    }

    public void addBitsPerSample() {
    }

    public void addCompression() {
    }

    public void addPhotometric() {
    }

    public void addThreshholding() {
    }

    public void addCellWidth() {
    }

    public void addCellLength() {
    }

    public void addFillOrder() {
    }

    public void addDocumentName() {
    }

    public void addImageDescription() {
    }

    public void addMake() {
    }

    public void addModel() {
    }

    public void addStripOffsets() {
    }

    public void addOrientation() {
    }

    public void addSamplesPerPixel() {
    }

    public void addRowsPerStrip() {
    }

    public void addStripByteCounts() {
    }

    public void addMinSampleValue() {
    }

    public void addMaxSampleValue() {
    }

    public void addXResolution() {
    }

    public void addYResolution() {
    }

    public void addPlanarConfiguration() {
    }

    public void addPageName() {
    }

    public void addXPosition() {
    }

    public void addYPosition() {
    }

    public void addFreeOffsets() {
    }

    public void addFreeByteCounts() {
    }

    public void addGrayResponseUnit() {
    }

    public void addGrayResponseCurve() {
    }

    public void addT4Options() {
    }

    public void addT6Options() {
    }

    public void addResolutionUnit() {
    }

    public void addPageNumber() {
    }

    public void addColorResponseUnit() {
    }

    public void addTransferFunction() {
    }

    public void addSoftware() {
    }

    public void addDateTime() {
    }

    public void addArtist() {
    }

    public void addHostComputer() {
    }

    public void addPredictor() {
    }

    public void addWhitePoint() {
    }

    public void addPrimaryChromaticities() {
    }

    public void addColorMap() {
    }

    public void addHalftoneHints() {
    }

    public void addTileWidth() {
    }

    public void addTileLength() {
    }

    public void addTileOffsets() {
    }

    public void addTileByteCounts() {
    }

    public void addBadFaxLines() {
    }

    public void addCleanFaxData() {
    }

    public void addConsecutiveBadFaxLines() {
    }

    public void addSubIfds() {
    }

    public void addInkSet() {
    }

    public void addInkNames() {
    }

    public void addNumberOfInks() {
    }

    public void addDotRange() {
    }

    public void addTargetPrinter() {
    }

    public void addExtraSamples() {
    }

    public void addSampleFormat() {
    }

    public void addSMinSampleValue() {
    }

    public void addSMaxSampleValue() {
    }

    public void addTransferRange() {
    }

    public void addClipPath() {
    }

    public void addXClipPathUnits() {
    }

    public void addYClipPathUnits() {
    }

    public void addIndexed() {
    }

    public void addJpegTables() {
    }

    public void addOpiProxy() {
    }

    public void addJpegProc() {
    }

    public void addJpegInterchangeFormat() {
    }

    public void addJpegInterchangeFormatLength() {
    }

    public void addJpegRestartInterval() {
    }

    public void addJpegLosslessPredictors() {
    }

    public void addJpegPointTransforms() {
    }

    public void addJpegQTables() {
    }

    public void addJpegDcTables() {
    }

    public void addJpegAcTables() {
    }

    public void addYCbCrCoefficients() {
    }

    public void addYCbCrSubSampling() {
    }

    public void addYCbCrPositioning() {
    }

    public void addReferenceBlackWhite() {
    }

    public void addXmp() {
    }

    public void addImageId() {
    }

    public void addReferencePoints() {
    }

    public void addCopyright() {
    }

    public void addPhotoshop() {
    }

    public void addExifIfd() {
    }

    /**
     * With no hook overridden, the item group stays empty and getTags returns only the options'
     * own tags, filtered by count.
     */
    public void addIccProfile() {
    }
}
