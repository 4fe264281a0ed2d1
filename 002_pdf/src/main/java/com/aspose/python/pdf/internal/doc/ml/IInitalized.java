/*
 * Declares one query reporting whether an implementing object is initialized.
 */
package com.aspose.python.pdf.internal.doc.ml;

public interface IInitalized {
    boolean isInitilized();
}
