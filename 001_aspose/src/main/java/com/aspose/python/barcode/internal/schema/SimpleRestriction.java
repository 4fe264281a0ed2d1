/*
 * A simple type node tagged with kind 7 that adds no members.
 */
package com.aspose.python.barcode.internal.schema;

public class SimpleRestriction extends SimpleTypeBase {
    public SimpleRestriction() {
        this.setKind(7);
    }
}
