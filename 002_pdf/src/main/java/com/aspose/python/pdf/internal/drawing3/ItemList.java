/*
 * Holds an array of ObjectRef items, stored and returned as the same array reference.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ItemList 
    extends ResourceBase
{
    private ObjectRef[] items;
    
    public ObjectRef[] getItems() 
    {
        return items;
    }
    
    public void setItems(ObjectRef[] value)
    {
        items = value;
    }
}
