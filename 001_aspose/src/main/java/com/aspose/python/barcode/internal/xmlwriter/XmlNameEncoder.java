/*
 * Maps names and text to encoded or escaped forms and gives a string dictionary for an int scope.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.collections2.GenericDictionary;

public interface XmlNameEncoder {
   GenericDictionary<String, String> getEntry(int scope);

   String encode(String value);

   String escapeAttribute(String value);

   String escapeText(String value);
}
