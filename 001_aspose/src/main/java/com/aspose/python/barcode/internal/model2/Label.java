package com.aspose.python.barcode.internal.model2;

/**
 * Basic label component.
 */
public class Label
{
    /**
     * The only data a label holds; null until assigned.
     */
    public String text;
}
