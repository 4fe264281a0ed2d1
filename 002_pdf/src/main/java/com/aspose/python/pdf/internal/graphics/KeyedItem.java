package com.aspose.python.pdf.internal.graphics;

/**
 * Item in @{T:Aspose.Imaging.Shapes.Graphics}
 
 */
public interface KeyedItem {

    /**
     * Returns the string key that identifies this item.
     */
    String getKey();

}
