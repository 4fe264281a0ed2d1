/*
 * Turns a list of numeric tag ids into calls on a TiffFieldsBase builder, one builder method per
 * recognised id. The ids come from a TagIdSource, a DefaultTagIdSource when none is given. They
 * are visited in the order the source returns them, so that order, not the order of the switch
 * cases, fixes the order of builder calls. When skipping is on, which the shorter constructors
 * choose, any id that TiffOptions reports through hasTag is passed over. The options object is
 * only queried; every field is added through the builder.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffwriter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffFieldsBase;
import com.aspose.python.pdf.internal.imaging.internal.tagids.TagIdSource;
import com.aspose.python.pdf.internal.imaging.internal.tagids.DefaultTagIdSource;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class ImageTagWriter {

    /**
     * Receives every add call. It is never null, because all constructors chain to the one that
     * rejects null.
     */
    private final TiffFieldsBase builder;
    /**
     * Never null: a null argument becomes a DefaultTagIdSource, so writeTo calls getTagIds without
     * a check.
     */
    private final TagIdSource tagIdSource;
    /**
     * When true, ids already reported by imageOptions.hasTag are skipped; when false, every listed
     * id reaches the switch.
     */
    private final boolean skipExisting;


    /**
     * Chains with skipping turned on and the default id source.
     */
    public ImageTagWriter(TiffFieldsBase builder)
    {
        this(builder, true);
    }

    /**
     * Passes a null source on, which the full constructor replaces with a DefaultTagIdSource.
     */
    public ImageTagWriter(TiffFieldsBase builder, boolean skipExisting)
    {
        this(builder, null, skipExisting);
    }

    /**
     * builder must not be null. A null tagIds falls back to a new DefaultTagIdSource as the id
     * source.
     */
    public ImageTagWriter(TiffFieldsBase builder, TagIdSource tagIds, boolean skipExisting)
    {
        if (builder == null)
        {
            throw new ArgumentNullException("builder");
        }

        this.skipExisting = skipExisting;
        this.builder = builder;
        this.tagIdSource = tagIds != null ? tagIds : new DefaultTagIdSource();
    }

    /**
     * Walks the id list once per call. A repeated call makes the same builder calls again, subject
     * to what hasTag reports at that moment.
     */
    public void writeTo(TiffOptions imageOptions)
    {
        // Checked before the loop, so a null argument throws before any builder method runs.
        if (imageOptions == null)
        {
            throw new ArgumentNullException("imageOptions");
        }

        // getTagIds is evaluated once per call. With the default source and nothing skipped,
        // fourteen builder calls follow; for example, 262 comes before 258 in that list, so
        // addPhotometric runs before addBitsPerSample.
        for (int tagId : tagIdSource.getTagIds())
        {
            // Tags already present in the options are left alone when skipping is enabled.
            if (skipExisting && imageOptions.hasTag(tagId)) {
                continue;
            }

            // There is no default branch. An id without a case, such as 329 or 516, is ignored
            // without error, so a source may list ids that produce no builder call at all.
            switch (tagId)
            {
                // 254 and 255 are absent from the default list, so these cases only run for a
                // caller-supplied source.
                case 254:
                    this.builder.addNewSubfileType();
                    break;

                case 255:
                    this.builder.addSubfileType();
                    break;

                case 256:
                    this.builder.addImageWidth();
                    break;

                case 257:
                    this.builder.addImageLength();
                    break;

                case 258:
                    this.builder.addBitsPerSample();
                    break;

                case 259:
                    this.builder.addCompression();
                    break;

                case 262:
                    this.builder.addPhotometric();
                    break;

                case 263:
                    this.builder.addThreshholding();
                    break;

                case 264:
                    this.builder.addCellWidth();
                    break;

                case 265:
                    this.builder.addCellLength();
                    break;

                case 266:
                    this.builder.addFillOrder();
                    break;

                case 269:
                    this.builder.addDocumentName();
                    break;

                case 270:
                    this.builder.addImageDescription();
                    break;

                case 271:
                    this.builder.addMake();
                    break;

                case 272:
                    this.builder.addModel();
                    break;

                // 273 and 279 are both in the default list, so with skipping off both
                // addStripOffsets and addStripByteCounts run on every call.
                case 273:
                    this.builder.addStripOffsets();
                    break;

                case 274:
                    this.builder.addOrientation();
                    break;

                case 277:
                    this.builder.addSamplesPerPixel();
                    break;

                case 278:
                    this.builder.addRowsPerStrip();
                    break;

                case 279:
                    this.builder.addStripByteCounts();
                    break;

                case 280:
                    this.builder.addMinSampleValue();
                    break;

                case 281:
                    this.builder.addMaxSampleValue();
                    break;

                case 282:
                    this.builder.addXResolution();
                    break;

                case 283:
                    this.builder.addYResolution();
                    break;

                case 284:
                    this.builder.addPlanarConfiguration();
                    break;

                case 285:
                    this.builder.addPageName();
                    break;

                case 286:
                    this.builder.addXPosition();
                    break;

                case 287:
                    this.builder.addYPosition();
                    break;

                case 288:
                    this.builder.addFreeOffsets();
                    break;

                case 289:
                    this.builder.addFreeByteCounts();
                    break;

                case 290:
                    this.builder.addGrayResponseUnit();
                    break;

                case 291:
                    this.builder.addGrayResponseCurve();
                    break;

                case 292:
                    this.builder.addT4Options();
                    break;

                case 293:
                    this.builder.addT6Options();
                    break;

                case 296:
                    this.builder.addResolutionUnit();
                    break;

                case 297:
                    this.builder.addPageNumber();
                    break;

                case 300:
                    this.builder.addColorResponseUnit();
                    break;

                case 301:
                    this.builder.addTransferFunction();
                    break;

                case 305:
                    this.builder.addSoftware();
                    break;

                case 306:
                    this.builder.addDateTime();
                    break;

                case 315:
                    this.builder.addArtist();
                    break;

                case 316:
                    this.builder.addHostComputer();
                    break;

                case 317:
                    this.builder.addPredictor();
                    break;

                case 318:
                    this.builder.addWhitePoint();
                    break;

                case 319:
                    this.builder.addPrimaryChromaticities();
                    break;

                case 320:
                    this.builder.addColorMap();
                    break;

                case 321:
                    this.builder.addHalftoneHints();
                    break;

                case 322:
                    this.builder.addTileWidth();
                    break;

                case 323:
                    this.builder.addTileLength();
                    break;

                case 324:
                    this.builder.addTileOffsets();
                    break;

                case 325:
                    this.builder.addTileByteCounts();
                    break;

                case 326:
                    this.builder.addBadFaxLines();
                    break;

                case 327:
                    this.builder.addCleanFaxData();
                    break;

                case 328:
                    this.builder.addConsecutiveBadFaxLines();
                    break;

                case 330:
                    this.builder.addSubIfds();
                    break;

                case 332:
                    this.builder.addInkSet();
                    break;

                case 333:
                    this.builder.addInkNames();
                    break;

                case 334:
                    this.builder.addNumberOfInks();
                    break;

                case 336:
                    this.builder.addDotRange();
                    break;

                case 337:
                    this.builder.addTargetPrinter();
                    break;

                case 338:
                    this.builder.addExtraSamples();
                    break;

                case 339:
                    this.builder.addSampleFormat();
                    break;

                case 340:
                    this.builder.addSMinSampleValue();
                    break;

                case 341:
                    this.builder.addSMaxSampleValue();
                    break;

                case 342:
                    this.builder.addTransferRange();
                    break;

                case 343:
                    this.builder.addClipPath();
                    break;

                case 344:
                    this.builder.addXClipPathUnits();
                    break;

                case 345:
                    this.builder.addYClipPathUnits();
                    break;

                case 346:
                    this.builder.addIndexed();
                    break;

                case 347:
                    this.builder.addJpegTables();
                    break;

                case 351:
                    this.builder.addOpiProxy();
                    break;

                // Ids in this range skip 516 and 522 to 528; a source listing those values gets no
                // builder call for them.
                case 512:
                    this.builder.addJpegProc();
                    break;

                case 513:
                    this.builder.addJpegInterchangeFormat();
                    break;

                case 514:
                    this.builder.addJpegInterchangeFormatLength();
                    break;

                case 515:
                    this.builder.addJpegRestartInterval();
                    break;

                case 517:
                    this.builder.addJpegLosslessPredictors();
                    break;

                case 518:
                    this.builder.addJpegPointTransforms();
                    break;

                case 519:
                    this.builder.addJpegQTables();
                    break;

                case 520:
                    this.builder.addJpegDcTables();
                    break;

                case 521:
                    this.builder.addJpegAcTables();
                    break;

                case 529:
                    this.builder.addYCbCrCoefficients();
                    break;

                case 530:
                    this.builder.addYCbCrSubSampling();
                    break;

                case 531:
                    this.builder.addYCbCrPositioning();
                    break;

                case 532:
                    this.builder.addReferenceBlackWhite();
                    break;

                case 700:
                    this.builder.addXmp();
                    break;

                // The remaining cases use ids above 700. They are matched like any other int value
                // and none of them is in the default list.
                case 32781:
                    this.builder.addImageId();
                    break;

                case 32953:
                    this.builder.addReferencePoints();
                    break;

                case 33432:
                    this.builder.addCopyright();
                    break;

                case 34377:
                    this.builder.addPhotoshop();
                    break;

                case 34665:
                    this.builder.addExifIfd();
                    break;

                case 34675:
                    this.builder.addIccProfile();
                    break;

            }
        }
    }
}
