/*
 * A simple type node tagged with kind 8 that adds no members.
 */
package com.aspose.python.barcode.internal.schema;

public class SimpleExtension extends SimpleTypeBase {
    public SimpleExtension() {
        this.setKind(8);
    }
}
