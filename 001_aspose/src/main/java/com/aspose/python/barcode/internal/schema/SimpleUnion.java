/*
 * A simple type node tagged with kind 9 that adds no members.
 */
package com.aspose.python.barcode.internal.schema;

public class SimpleUnion extends SimpleTypeBase {
    public SimpleUnion() {
        setKind(9);
    }
}
