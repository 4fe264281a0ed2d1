package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;

/**
 * A drawing entity as the owners of entities (blocks, sections, layouts) hold it: its common
 * properties, and writing itself as DXF groups. CadEntity implements it.
 */
public interface DxfEntity {
    /**
     * The handle: hexadecimal text (group 5).
     */
    String getHandle();

    /**
     * The handle of the owner (the block record or entity that holds it).
     */
    String getOwnerHandle();

    void setOwnerHandle(String value);

    /**
     * The entity type, an EntityType value; its name is group 0.
     */
    int getEntityType();

    ObjectList<DxfEntity> getReactors();

    void setReactors(ObjectList<DxfEntity> value);

    int getColorIndex();

    void setColorIndex(int value);

    Nullable<Integer> getTrueColor();

    void setTrueColor(Nullable<Integer> value);

    String getLayerName();

    void setLayerName(String value);

    double getLineTypeScale();

    void setLineTypeScale(double value);

    String getLineTypeName();

    void setLineTypeName(String value);

    short getLineWeight();

    void setLineWeight(short value);

    int getProxyDataSize();

    void setProxyDataSize(int value);

    byte[] getProxyData();

    void setProxyData(byte[] value);

    short getShadowMode();

    void setShadowMode(short value);

    int getSpaceMode();

    void setSpaceMode(int value);

    short getVisibility();

    void setVisibility(short value);

    String getDescription();

    void setDescription(String value);

    byte getDrawOrder();

    void setDrawOrder(byte value);

    int getSortOrder();

    void setSortOrder(int value);

    boolean isHidden();

    void setHidden(boolean value);

    boolean isLocked();

    void setLocked(boolean value);

    boolean isPlotting();

    void setPlotting(boolean value);

    boolean isPrintable();

    void setPrintable(boolean value);

    byte getLineCapStyle();

    void setLineCapStyle(byte value);

    /**
     * Writes the entity as DXF groups.
     */
    void writeDxf(DwgObjectWriter writer, OffsetStream stream);
}
