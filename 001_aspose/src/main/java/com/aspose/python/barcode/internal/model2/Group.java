/*
 * Element grouping a set of items together with its own labels.
 */
package com.aspose.python.barcode.internal.model2;

/**
 * Group of items.
 */
public class Group extends Element2
{
    public Item[] items;

    public Label[] labels;
}
