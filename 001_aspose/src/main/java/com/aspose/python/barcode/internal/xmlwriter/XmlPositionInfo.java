/*
 * Reports a line, a column and whether the end was reached.
 */
package com.aspose.python.barcode.internal.xmlwriter;

public interface XmlPositionInfo {
   boolean isAtEnd();

   int getLineNumber();

   int getColumnNumber();
}
