/*
 * Holds four raster settings as typed tags: class version under code 90, and image show flags,
 * image quality and units under codes 70, 71 and 72. It also holds a separate list of keyed entity
 * items. Each int or short accessor pair reads or writes the value inside its tag, not the tag
 * itself. The tag objects made in the constructor therefore stay for the life of the object, while
 * the entries list can be replaced whole.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class RasterVariables extends CadEntity2 {
    private final IntTag classVersion;
    private final ShortTag imageShowFlags;
    private final ShortTag imageQuality;
    private final ShortTag units;
    private ObjectList<KeyValuePair<Integer, EntityItem>> entries;

    public RasterVariables() {
        this.setEntityType(62);
        // This list is kept apart from the four tags created below and is not written by this
        // class.
        this.entries = new ObjectList<KeyValuePair<Integer, EntityItem>>();
        this.classVersion =
                (IntTag) TagFactory.create(90, this, "AcDbRasterVariables");
        this.imageShowFlags =
                (ShortTag) TagFactory.create(70, this, "AcDbRasterVariables");
        this.imageQuality =
                (ShortTag) TagFactory.create(71, this, "AcDbRasterVariables");
        this.units =
                (ShortTag) TagFactory.create(72, this, "AcDbRasterVariables");
    }

    public final ObjectList<KeyValuePair<Integer, EntityItem>> getEntries() {
        return this.entries;
    }

    /**
     * Set the entries
     */
    public final void setEntries(ObjectList<KeyValuePair<Integer, EntityItem>> value) {
        // Stores the given list reference as it is, null included, so later changes the caller
        // makes to that list show through getEntries.
        this.entries = value;
    }

    /**
     * 90 - Class version
     *
     * @return the class version
     */
    public final int getClassVersion() {
        // Reads the number held by the tag and converts it with intValue. The short getters below
        // use shortValue, which narrows a larger stored number.
        return this.classVersion.getValue().intValue();
    }

    /**
     * 90 - Class version
     */
    public final void setClassVersion(int value) {
        this.classVersion.setValue(value);
    }

    /**
     * 70 - Image show flags
     *
     * @return the image show flags
     */
    public final short getImageShowFlags() {
        return this.imageShowFlags.getValue().shortValue();
    }

    /**
     * 70 - Image show flags
     */
    public final void setImageShowFlags(short value) {
        this.imageShowFlags.setValue(value);
    }

    /**
     * 71 - Image quality
     *
     * @return the image quality
     */
    public final short getImageQuality() {
        return this.imageQuality.getValue().shortValue();
    }

    /**
     * 71 - Image quality
     */
    public final void setImageQuality(short value) {
        this.imageQuality.setValue(value);
    }

    /**
     * 72 - Units
     */
    public final short getUnits() {
        return this.units.getValue().shortValue();
    }

    /**
     * 72 - Units
     */
    public final void setUnits(short value) {
        this.units.setValue(value);
    }
}
