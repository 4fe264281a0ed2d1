/*
 * Reads pseudo-attributes out of XML processing instructions by parsing the instruction's data
 * again as the attribute list of a throwaway element. checkAttribute does this work and passes the
 * value back through the first slot of a caller-supplied array. checkAttributeValue wraps raw
 * xpacket text in a small document, takes that document's first child as the instruction and hands
 * it to checkAttribute. hasAttribute calls checkAttribute and discards the value.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.XmpStructureException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.xmlparsing.XmlParseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.pdf.internal.xmlparsing.XmlProcessingInstruction;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;

class ProcessingInstructionReader implements ProcessingInstructionChecker
{
    @Override
    public final boolean checkAttribute(XmlProcessingInstruction processingInstruction, String attributeName, String[] attributeValue)
    {
        if (processingInstruction == null)
        {
            throw new ArgumentNullException("processingInstruction");
        }
        if (processingInstruction.getOwnerDocument() == null)
        {
            throw new ArgumentException("OwnerDocument is null");
        }
        if (StringHelper.isNullOrEmpty(attributeName))
        {
            throw new ArgumentNullException("attributeName");
        }

        // The out slot is cleared before parsing, so the early false returns below leave it null.
        // The array must be non-null and hold at least one element.
        attributeValue[0] = null;

        try
        {
            // Parse the instruction's data as the attributes of a dummy element
            XmlDocument piDocument = new XmlDocument();
            // For example, the data begin="x" id="a" becomes <pi begin="x" id="a"/>, and its
            // attributes are then looked up by name.
            piDocument.loadXml(StringHelper.concatAll(new String[]{"<pi ", processingInstruction.getData(), "/>"}));

            XmlElement xe = piDocument.getDocumentElement();

            if (xe == null)
            {
                return false;
            }

            attributeValue[0] = xe.getAttribute(attributeName);

            // The result comes from hasAttribute, not from the fetched value, so an attribute that
            // is present with an empty value still counts as found.
            return xe.hasAttribute(attributeName);
        }
        catch(XmlParseException exception)
        {
            // Data that does not form a valid attribute list yields false instead of an exception.
            return false;
        }
    }

    @Override
    public final boolean checkAttributeValue(String piValue, String attributeName, String[] attributeValue)
    {
        if (StringHelper.isNullOrEmpty(piValue))
        {
            throw new ArgumentNullException("piValue");
        }
        if (StringHelper.isNullOrEmpty(attributeName))
        {
            throw new ArgumentNullException("attributeName");
        }

        // The instruction built from piValue is placed first, ahead of a one-element body and a
        // closing instruction, so that it becomes the document's first child.
        String stringReader = StringHelper.format("<?xpacket {0} ?>\n<fakeNode>test</fakeNode>\n<?xpacket?>", new Object[]{piValue});
        XmlDocument xmlDocument = new XmlDocument();
        try
        {
            xmlDocument.loadXml(stringReader);
        }
        catch(XmlParseException exception)
        {
            // Unlike checkAttribute, this method raises a parse failure as XmpStructureException
            // and keeps the original cause.
            throw new XmpStructureException("Invalid xml", exception);
        }

        return checkAttribute(NumberUtil.asType(xmlDocument.getFirstChild(), XmlProcessingInstruction.class), attributeName, attributeValue);
    }

    @Override
    public final boolean hasAttribute(XmlProcessingInstruction processingInstruction, String attributeName)
    {
        String[] attributeValue = new String[]{null};
        boolean result = checkAttribute(processingInstruction, attributeName, attributeValue);
        String attrValue0 = attributeValue[0];
        return result;
    }
}
