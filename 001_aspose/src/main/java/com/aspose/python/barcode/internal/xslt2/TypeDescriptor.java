/*
 * Abstract marker type that exposes a type name; it is passed alongside values to event handlers.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

public abstract class TypeDescriptor extends DefaultMarker
{
    public abstract String getTypeName();
}
