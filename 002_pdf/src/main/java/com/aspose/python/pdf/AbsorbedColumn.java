/*
 * Represents one table column as an ITableElement, made of a list of AbsorbedCell objects and a
 * bounding Rectangle. The cells are handed out only through the list's asReadOnly view.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

public class AbsorbedColumn implements ITableElement {
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<AbsorbedCell> cells = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<AbsorbedCell>();
    private Rectangle rectangle;

    public IGenericList<AbsorbedCell> getCells() {
        return cells.asReadOnly();
    }
    
    @Override
    public Rectangle getRectangle() {
        return rectangle;
    }

}
