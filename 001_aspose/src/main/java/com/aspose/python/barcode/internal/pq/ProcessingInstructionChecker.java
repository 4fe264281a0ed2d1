/*
 * Contract for reading a named attribute from processing-instruction data, taken either from a
 * node or from raw text, with the value returned through a one-element array.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.pdf.internal.xmlparsing.XmlProcessingInstruction;

interface ProcessingInstructionChecker
{
	boolean checkAttribute(XmlProcessingInstruction processingInstruction, String attributeName, String[] attributeValue);

	boolean checkAttributeValue(String piValue, String attributeName, String[] attributeValue);

	boolean hasAttribute(XmlProcessingInstruction processingInstruction, String attributeName);
}
