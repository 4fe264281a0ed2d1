/*
 * A subclass of IdentityConstraint that adds no members and inherits the name, selector and field
 * list unchanged.
 */
package com.aspose.python.barcode.internal.schema;

public class IdentityConstraintRef extends IdentityConstraint {
    public IdentityConstraintRef() {
    }
}
