/*
 * Serves as the parent of the attribute entities. It adds to DwgEntity a set of tags filed under
 * "AcDbXrecord": a cloning flag (280), a position point (10/20/30), a scale (40) and a name (2).
 * It also keeps three separate code 70 flag tags and a list of string tags, none of them filed
 * under a group. Subclasses reach all of these through getters and setters and may swap them out,
 * as AttributeEntity does with the name.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfattributes;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

public abstract class DxfEntityBase extends DwgEntity {
    /**
     * Field initializers run before the constructor body, so this tag is created with the entity
     * and "AcDbXrecord" ahead of scale and name. Subclass constructors run after all of them.
     */
    private ShortTag cloningFlag = (ShortTag)TagFactory.create(280, this, "AcDbXrecord");
    /**
     * Three distinct code 70 tags. None of them is filed under a subclass group here.
     */
    private ShortTag primaryFlags = new ShortTag(70);
    private ShortTag secondaryFlags = new ShortTag(70);
    private ShortTag tertiaryFlags = new ShortTag(70);
    private ObjectList<StringTag> dataItems = new ObjectList<StringTag>();
    private Point3D position = Point3D.create(10, 20, 30);
    private DoubleProperty scale;
    private StringTag name;

    /**
     * Registers the position and creates scale and name after the field initializers, so any
     * subclass replacement of them happens later still.
     */
    public DxfEntityBase() {
        position.register("AcDbXrecord", this);
        scale = (DoubleProperty)TagFactory.create(40, this, "AcDbXrecord");
        name = (StringTag)TagFactory.create(2, this, "AcDbXrecord");
    }

    public final ShortTag getCloningFlag() {
        return cloningFlag;
    }

    public final void setCloningFlag(ShortTag value) {
        cloningFlag = value;
    }

    public final ShortTag getPrimaryFlags() {
        return primaryFlags;
    }

    public final void setPrimaryFlags(ShortTag value) {
        primaryFlags = value;
    }

    public final ShortTag getSecondaryFlags() {
        return secondaryFlags;
    }

    public final void setSecondaryFlags(ShortTag value) {
        secondaryFlags = value;
    }

    public final ShortTag getTertiaryFlags() {
        return tertiaryFlags;
    }

    public final void setTertiaryFlags(ShortTag value) {
        tertiaryFlags = value;
    }

    public final ObjectList<StringTag> getDataItems() {
        return dataItems;
    }

    public final void setDataItems(ObjectList<StringTag> value) {
        dataItems = value;
    }

    public final Point3D getPosition() {
        return position;
    }

    public final void setPosition(Point3D value) {
        position = value;
    }

    public final DoubleProperty getScale() {
        return scale;
    }

    public final void setScale(DoubleProperty value) {
        scale = value;
    }

    public final StringTag getName() {
        return name;
    }

    /**
     * The new tag is not filed anywhere here. AttributeEntity files its replacement under
     * "AcDbAttribute" itself.
     */
    public final void setName(StringTag value) {
        name = value;
    }
}
