/*
 * Descriptive header of a catalog document: name, description and a Version-typed kind.
 */
package com.aspose.python.barcode.internal.model2;

import com.aspose.python.barcode.internal.arrays.Version;

/**
 * Document information.
 */
public class Info
{
    public String name;

    public String description;

    public Version kind;
}
