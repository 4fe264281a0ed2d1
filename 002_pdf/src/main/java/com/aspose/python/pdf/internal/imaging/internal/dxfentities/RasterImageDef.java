/*
 * Builds the eight image-definition tags once in the constructor and reads them back through typed
 * getters. Each numeric getter falls back to a default when its tag was never given a value, so a
 * freshly made definition reads as zeros and not loaded.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The definition of a raster image (IMAGEDEF, code 52): class version (90), file name (1), image
 * size in pixels (10/20), size of one pixel in drawing units (11/21), loaded flag (280) and
 * resolution units (281), each a tag registered under AcDbRasterImageDef.
 */
public class RasterImageDef extends CadEntity2 {
    /**
     * Subclass name shared by every tag made below.
     */
    private static final String SUBCLASS = "AcDbRasterImageDef";

    private final IntTag version;
    private final StringTag fileName;
    private final DoubleProperty width;
    private final DoubleProperty height;
    private final DoubleProperty pixelWidth;
    private final DoubleProperty pixelHeight;
    private final ShortTag loaded;
    private final ShortTag clipMode;

    public RasterImageDef() {
        setEntityType(52);
        // Each cast assumes TagFactory returns that tag type for the code; a mismatch fails here
        // with ClassCastException.
        this.version = (IntTag) TagFactory.create(90, this, SUBCLASS);
        this.fileName = (StringTag) TagFactory.create(1, this, SUBCLASS);
        this.width = (DoubleProperty) TagFactory.create(10, this, SUBCLASS);
        this.height = (DoubleProperty) TagFactory.create(20, this, SUBCLASS);
        this.pixelWidth = (DoubleProperty) TagFactory.create(11, this, SUBCLASS);
        this.pixelHeight = (DoubleProperty) TagFactory.create(21, this, SUBCLASS);
        this.loaded = (ShortTag) TagFactory.create(280, this, SUBCLASS);
        this.clipMode = (ShortTag) TagFactory.create(281, this, SUBCLASS);
    }

    public final int getVersion() {
        // An unset tag reads as 0, not as an error.
        return version.hasValue() ? version.getValue().intValue() : 0;
    }

    public final String getFileName() {
        // Unlike the other getters, there is no hasValue check: whatever the tag returns when
        // unset is passed through.
        return fileName.getValue();
    }

    public final double getWidth() {
        return width.hasValue() ? width.getValue().doubleValue() : 0.0;
    }

    public final double getHeight() {
        return height.hasValue() ? height.getValue().doubleValue() : 0.0;
    }

    public final double getPixelWidth() {
        return pixelWidth.hasValue() ? pixelWidth.getValue().doubleValue() : 0.0;
    }

    public final double getPixelHeight() {
        return pixelHeight.hasValue() ? pixelHeight.getValue().doubleValue() : 0.0;
    }

    public final boolean isLoaded() {
        // Unset and 0 both give false; any other value, say 1, gives true.
        return loaded.hasValue() && loaded.getValue().shortValue() != 0;
    }

    /**
     * Reads tag 281; unset gives 0.
     */
    public final short getClipMode() {
        return clipMode.hasValue() ? clipMode.getValue().shortValue() : 0;
    }
}
