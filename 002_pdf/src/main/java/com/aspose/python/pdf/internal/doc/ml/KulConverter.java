/*
 * Declares a public class that has no fields or methods.
 */
package com.aspose.python.pdf.internal.doc.ml;

    public class KulConverter
    {
    }
