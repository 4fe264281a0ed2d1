package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfNamespaceCodes;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Represents CAD entity.
 */
public abstract class CadEntity2 extends CadObject {
    /**
     * The entity type.
     */
    private int entityType;
    
    /**
     * The group items.
     */
    private ObjectList<CadObject> groupItems;

    /**
     * Initializes a new instance of the {@link CadEntity2}
     * class.
     */
    public CadEntity2() {
        this.groupItems = new ObjectList<CadObject>();
    }

    
    public final int getEntityType() {
        return entityType;
    }

    
    public final void setEntityType(int value) {
        // The type name follows the code: the DxfNamespaceCodes name (the code's number when it
        // has no name).
        this.objectType.setName(EnumBase.getName(DxfNamespaceCodes.class, value));
        this.entityType = value;
    }

    public final ObjectList<CadObject> getGroupItems() {
        return groupItems;
    }

    public final void setGroupItems(ObjectList<CadObject> value) {
        groupItems = value;
    }

    /**
     * Initialize object from prototype.
     *
     * @param context The context.
     */
    @Override
    public void copyFrom(CadObject context) {
        super.copyFrom(context);
        // Only entityType is taken from a CadEntity2 prototype. For any other context type,
        // entityType keeps its current value.
        CadEntity2 cloneable = TypeChecks.as(context, CadEntity2.class);
        if (cloneable != null) {
            this.entityType = cloneable.entityType;
        }
    }

    /**
     * Appends the vertex.
     *
     * @param previous The previous vertex.
     * @param vert     The new vertex.
     * @param vertName The vertex name.
     */
    public final void appendVertex(CadHandleRef[] previous,
                                CadHandleRef vert, String vertName) {
        // previous is a one-element holder used as an in/out reference; on return previous[0] is
        // vert. The old vertex is unregistered from vertName before the new one is registered, so
        // the name stays bound to one vertex. Both previous[0] and vert must be non-null.
        previous[0].unregister(vertName, this);
        previous[0] = vert;
        vert.register(vertName, this);
    }

    /**
     * Appends the vertex.
     *
     * @param previous The previous vertex.
     * @param vert     The new vertex.
     * @param vertName The vertex name.
     */
    public final void appendVertex(Point3D[] previous,
                                       Point3D vert, String vertName) {
        previous[0].unregister(vertName, this);
        // A vertex without its own properties gets ones modelled on the previous vertex.
        if (vert.xProperty() == null) {
            // Coordinates are read before the new properties are attached and written back
            // afterwards. This way the vertex keeps its own position while taking property objects
            // with the previous vertex's group codes.
            double xValue = vert.getX();
            double yValue = vert.getY();
            double zValue = vert.getZ();
            vert.setXProperty(new DoubleProperty(previous[0].xProperty().getTag()));
            vert.setYProperty(new DoubleProperty(previous[0].yProperty().getTag()));
            vert.setZProperty(new DoubleProperty(previous[0].zProperty().getTag()));
            vert.xProperty().setValue(xValue);
            vert.yProperty().setValue(yValue);
            vert.zProperty().setValue(zValue);
        }

        previous[0] = vert;
        vert.register(vertName, this);
    }

    /**
     * Appends the vertex.
     *
     * @param previous The previous vertex.
     * @param vert     The new vertex.
     * @param vertName The vertex name.
     */
    public final void appendVertex(Point2D2[] previous,
                                Point2D2 vert, String vertName) {
        previous[0].unregister(vertName, this);
        // A vertex without its own properties gets ones modelled on the previous vertex.
        if (vert.xProperty() == null) {
            // Same as the three-dimensional overload, for X and Y only.
            double xValue = vert.getX();
            double yValue = vert.getY();
            vert.setXProperty(new DoubleProperty(previous[0].xProperty().getTag()));
            vert.setYProperty(new DoubleProperty(previous[0].yProperty().getTag()));
            vert.xProperty().setValue(xValue);
            vert.yProperty().setValue(yValue);
        }

        previous[0] = vert;
        vert.register(vertName, this);
    }
}
