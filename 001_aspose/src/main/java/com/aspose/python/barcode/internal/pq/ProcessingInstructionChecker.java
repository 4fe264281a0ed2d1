package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.xmlwriter.ProcessingInstruction;

/**
 * Reads pseudo-attributes from processing-instruction data. Found values come back through a
 * one-element array.
 */
interface ProcessingInstructionChecker
{
	boolean checkAttribute(ProcessingInstruction processingInstruction, String attributeName, String[] attributeValue);

	boolean checkAttributeValue(String piValue, String attributeName, String[] attributeValue);

	boolean hasAttribute(ProcessingInstruction processingInstruction, String attributeName);
}
