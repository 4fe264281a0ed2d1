/*
 * Container element that adds a code string and alternative alias strings.
 */
package com.aspose.python.barcode.internal.model2;

/**
 * Basic catalog item.
 */
public class Item extends Container2
{
    public String code;

    public String[] aliases;
}
