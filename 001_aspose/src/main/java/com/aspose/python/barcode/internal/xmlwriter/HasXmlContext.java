package com.aspose.python.barcode.internal.xmlwriter;

/**
 * Implemented by objects that can expose their current XML node.
 */
public interface HasXmlContext {
   XmlNode getContext();
}
