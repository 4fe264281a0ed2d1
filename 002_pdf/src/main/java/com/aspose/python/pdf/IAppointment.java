/*
 * Type of a document's open action in IDocument; only toString is declared.
 */
package com.aspose.python.pdf;

public interface IAppointment {
    @Override
    String toString();
}
