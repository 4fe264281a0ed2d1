/*
 * Gives access to an XmlNode used as context.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;

public interface HasXmlContext {
   XmlNode getContext();
}
