/*
 * duplicate returns the shallow field-by-field copy made by Object.clone.
 */
package com.aspose.python.pdf.internal.imaging.internal.state3;

public class Snapshot implements Cloneable {
    final Snapshot duplicate() throws CloneNotSupportedException {
        return (Snapshot) super.clone();
    }

}
