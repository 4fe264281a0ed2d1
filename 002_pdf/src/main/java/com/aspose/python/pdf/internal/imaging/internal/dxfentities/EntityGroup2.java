package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Represents a container for group codes.
 */
public class EntityGroup2 {
    /**
     * Gets or sets the items.
     */
    private ObjectList<DwgEntity> items;

    /**
     * Initializes a new instance of the {@link EntityGroup2}
     * class.
     */
    public EntityGroup2() {
        // Starts with an empty list, so getItems returns a list until a caller replaces it.
        this.setItems(new ObjectList<DwgEntity>());
    }

    public final ObjectList<DwgEntity> getItems() {
        return items;
    }

    public final void setItems(ObjectList<DwgEntity> value) {
        items = value;
    }

    /**
     * Finds item by code.
     *
     * @param itemCode The item code.
     * @return The first item with the given code, or null if there is none.
     */
    public final DwgEntity findItemByCode(int itemCode) {
        // Scans in insertion order. With duplicate codes the first match is returned; an empty
        // list or no match gives null.
        if (this.getItems().size() > 0) {
            for (int index = 0; index < this.getItems().size(); index++) {
                if (this.getItems().get_Item(index).getCode() == itemCode) {
                    return this.getItems().get_Item(index);
                }
            }
        }

        return null;
    }
}
