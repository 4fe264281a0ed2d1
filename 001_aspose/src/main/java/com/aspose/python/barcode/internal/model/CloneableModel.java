/*
 * Gives package code a shallow Object.clone copy typed as CloneableModel.
 */
package com.aspose.python.barcode.internal.model;

public class CloneableModel implements Cloneable {
    final CloneableModel copy() throws CloneNotSupportedException {
        return (CloneableModel) super.clone();
    }
}
