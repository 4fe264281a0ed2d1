/*
 * Adds an indented flag and access to an XmlNodeSink.
 */
package com.aspose.python.barcode.internal.xmlwriter;

public interface XmlWriterWithState extends XmlWriterCore {
   boolean isIndented();

   XmlNodeSink getSink();
}
