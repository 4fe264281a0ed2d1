/*
 * An EnumFlagsType constructed with the value 1024 that overrides nothing else.
 */
package com.aspose.python.barcode.internal.schema;

public class LargeStringType extends EnumFlagsType {
    public LargeStringType()
    {
        super(1024);
    }
}
