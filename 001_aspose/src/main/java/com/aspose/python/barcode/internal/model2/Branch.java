package com.aspose.python.barcode.internal.model2;

/**
 * An intermediate branch of information tree.
 */
public class Branch extends Element2
{
    public Item[] items;

    /**
     * Labels here live in a field named tags, not labels.
     */
    public Label[] tags;
}
