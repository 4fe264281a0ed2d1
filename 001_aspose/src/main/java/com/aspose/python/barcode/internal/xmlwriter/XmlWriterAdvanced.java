/*
 * Adds whitespace, preserve and indenting queries to a writer that has state.
 */
package com.aspose.python.barcode.internal.xmlwriter;

public interface XmlWriterAdvanced extends XmlWriterWithState {
   boolean isWhitespace();

   boolean isPreserve();

   boolean isIndenting();
}
