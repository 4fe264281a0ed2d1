package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.objects.CellStyle;

/**
 * A cell style map (CELLSTYLEMAP, object code 86): the number of styles (90, AcDbCellStyleMap) and
 * the cell styles in order.
 */
public class CellStyleMap extends CadEntity2 {
    private final ObjectList<CellStyle> cellStyles = new ObjectList<CellStyle>();

    public CellStyleMap() {
        setEntityType(86);
        TagFactory.create(90, this, "AcDbCellStyleMap");
    }

    public final ObjectList<CellStyle> getCellStyles() {
        return cellStyles;
    }
}
