/*
 * A simple type node tagged with kind 10 that adds no members.
 */
package com.aspose.python.barcode.internal.schema;

public class SimpleList extends SimpleTypeBase {
    public SimpleList() {
        setKind(10);
    }
}
