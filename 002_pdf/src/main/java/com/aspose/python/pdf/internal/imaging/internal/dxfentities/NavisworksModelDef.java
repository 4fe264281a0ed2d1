package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The definition of an attached Navisworks model (ACDBNAVISWORKSMODELDEF, object code 4, subclass
 * AcDbNavisworksModelDef): the model's path (1), its status (290), the two corners of its extents
 * (10/20/30 and 11/21/31) and the host drawing's visibility (290, after the corners).
 */
public class NavisworksModelDef extends CadEntity2 {
    private static final String SUBCLASS = "AcDbNavisworksModelDef";

    private final StringTag path;
    private final BoolTag status;
    private final Point3D firstCorner;
    private final Point3D secondCorner;
    private final BoolTag hostVisibility = new BoolTag(290);

    public NavisworksModelDef() {
        setEntityType(4);
        this.path = (StringTag) TagFactory.create(1, this, SUBCLASS);
        this.status = (BoolTag) TagFactory.create(290, this, SUBCLASS);
        this.firstCorner = Point3D.create(10, 20, 30);
        this.firstCorner.register(SUBCLASS, this);
        this.secondCorner = Point3D.create(11, 21, 31);
        this.secondCorner.register(SUBCLASS, this);
    }

    /**
     * The model's path (1).
     */
    public final EntityItem getSetting11() {
        return path;
    }

    /**
     * The model's status (290).
     */
    public final EntityItem getSetting12() {
        return status;
    }

    /**
     * The host drawing's visibility (the second 290).
     */
    public final EntityItem getSetting13() {
        return hostVisibility;
    }

    public final Point3D getFirstCorner() {
        return firstCorner;
    }

    public final Point3D getSecondCorner() {
        return secondCorner;
    }
}
