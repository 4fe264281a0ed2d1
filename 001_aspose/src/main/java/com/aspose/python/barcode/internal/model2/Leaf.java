package com.aspose.python.barcode.internal.model2;

/**
 * Leaf element of the informational tree.
 */
public class Leaf extends Container2
{
}
