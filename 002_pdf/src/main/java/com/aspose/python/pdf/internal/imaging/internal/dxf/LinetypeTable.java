package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LayerTableRecord;
import com.aspose.python.pdf.internal.collections.ObjectList;

/// <summary>
/// Symbol table that creates missing records on lookup.
/// </summary>
public class LinetypeTable extends DxfSymbolTable {
    /// <summary>
    /// Creates a default record with color 7 and the CONTINUOUS linetype.
    /// </summary>
    /// <param name="layerName">Name of the layer.</param>
    /// <returns>Table record.</returns>

    private LayerTableRecord createLinetype(String layerName) {
        // Colour index 7, flags 0 and the CONTINUOUS linetype are the values given to a record
        // created on demand.
        LayerTableRecord layer = new LayerTableRecord();
        layer.setName(layerName);
        layer.setColorIndex((short) 7);
        layer.setFlags((short) 0);
        layer.setLinetypeName("CONTINUOUS");
        return layer;
    }

    /// <summary>
    /// Finds the entity in table, creating and caching it when it is missing.
    /// </summary>
    /// <param name="name">Name.</param>
    /// <returns>Found entity.</returns>

    @Override
    public LayerTableRecord findEntity(String name) {
        LayerTableRecord item = super.findEntity(name);

        // A name that is not found creates a record, bumps the table header counter and stores the
        // record in entityCache under that name. The counter is a short, so 32767 plus one wraps
        // to -32768.
        if (item == null) {
            item = createLinetype(name);
            getHeader().getCounter().setValue(Short.valueOf((short) (getHeader().getCounter().getValue() + 1)));
            if (entityCache.containsKey(name)) {
                (entityCache.get_Item(name)).addItem(item);
            } else {
                ObjectList items = new ObjectList<>();
                items.addItem(item);
                entityCache.set_Item(name, items);
            }
        }

        return item;
    }
}
