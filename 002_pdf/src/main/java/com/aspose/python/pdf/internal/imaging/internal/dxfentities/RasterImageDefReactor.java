package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The reactor that ties a raster image to its image definition (IMAGEDEF_REACTOR, code 53): its
 * class version (90) and the image's handle (330).
 */
public class RasterImageDefReactor extends CadEntity2 {
    private final IntTag version;

    public RasterImageDefReactor() {
        setEntityType(53);
        this.version = (IntTag) TagFactory.create(90, this, "AcDbRasterImageDefReactor");
        TagFactory.create(330, this, "AcDbRasterImageDefReactor");
    }

    public final int getVersion() {
        return version.hasValue() ? version.getValue() : 0;
    }

    public final void setVersion(int value) {
        version.setValue(Integer.valueOf(value));
    }
}
