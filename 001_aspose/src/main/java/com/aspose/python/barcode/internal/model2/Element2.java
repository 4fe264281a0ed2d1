package com.aspose.python.barcode.internal.model2;

/**
 * Basic element of the information tree.
 */
public class Element2
{
    public String id;

    public String name;

    public Profile style;

    /**
     * A plain int that stays 0 unless it is assigned.
     */
    public int order;
}
