/*
 * Contract for a writer that exposes its char buffer with length, position and column, its nesting
 * level and depth, and attribute state. It also covers writing MutableText, matching schema
 * entries, attributes, and text ranges between two MutablePoint positions. setPosition and
 * setColumn let callers move the write point directly.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public interface XmlWriterCore {
   ParseContext getPolicy();

   XmlNameEncoder getEscaper();

   ParsedUri getWriter();

   char[] getBuffer();

   int getLength();

   int getPosition();

   void setPosition(int position);

   int getLevel();

   int getDepth();

   boolean isEmptyElement();

   int getLineNumber();

   boolean isInAttribute();

   int getColumn();

   void setColumn(int column);

   int write(MutableText text);

   int write(boolean flag, MutableText text);

   void writeLine(MutableText text);

   void writeRaw(MutableText text);

   boolean matchElement(XmlSchemaInfo schema, int[] result);

   boolean matchElements(XmlSchemaInfo[] schemas, int[] result);

   boolean hasAttribute(String name, String value);

   void writeAttribute(String name, String value);

   void writeRange(String text, MutablePoint start, MutablePoint end);

   void writeRangeEscaped(String text, MutablePoint start, MutablePoint end);

   void setTarget(BaseException exception);
}
