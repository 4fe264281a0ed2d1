package com.aspose.python.barcode.internal.model2;

/**
 * Basic container of information elements.
 */
public class Container2 extends Element2
{
    /**
     * Each Segment names its container again through its parent field.
     */
    public Segment[] cells;

    public Label[] labels;
}
