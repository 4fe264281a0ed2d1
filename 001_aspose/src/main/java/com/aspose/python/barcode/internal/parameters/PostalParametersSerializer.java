/*
 * Reads and writes the postal short-bar height of a LengthHolder as an XML element. Its single
 * child is handled by a nested ElementSerializer built over holder.getLength(). readXml scans
 * children up to the end tag matching the opening element's name. writeXml always emits the child
 * as PostalShortBarHeight, which the reader accepts along with ShortBarHeight.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.LengthHolder;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class PostalParametersSerializer extends BarcodeSerializer {
	
	private final LengthHolder postalParams;
	
	public PostalParametersSerializer(LengthHolder holder) {
		this.postalParams = holder;
	}
	
	@Override
	public void readXml(XmlReader reader) {
		LengthHolder holder = this.postalParams;
		String elementName = reader.getLocalName();
		// readAttributes leaves the reader on the element again, so the empty check that follows
		// is about the element.
		readAttributes(reader, holder);
		
		// An empty element has no child to read, so the holder is left as it was.
		if (reader.isEmptyElement()) {
			return;
		}
		
		// node type 15 is an end element, 1 is an element
		while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.equalsString(reader.getLocalName(), elementName))) {
			// Text and other non-element nodes between children are stepped over.
			if (reader.getNodeType() != 1) {
				continue;
			}

			try {
				switch (reader.getLocalName().toLowerCase()) {
				case "postalshortbarheight":
				case "shortbarheight":
					// The child is handed to an ElementSerializer while the reader is still
					// positioned on it, so that serializer reads the length value.
					new ElementSerializer(holder.getLength()).readXml(reader);
					break;
	
				default:
					// Any other child name goes to reader.skip and does not touch the holder.
					reader.skip();
					break;
				}
			} catch (XmlException e) {
				// An XmlException while reading a child skips that child, and the loop continues
				// with the next one.
				reader.skip();
			}
		}
	}
	
	@Override
	public void writeXml(XmlWriter2 writer) {
		writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.PostalParameters");
	}
	
	@Override
	public void writeXml(XmlWriter2 writer, String elementName) {
		LengthHolder holder = postalParams;
		writer.writeStartElement(elementName);
		// The nested serializer writes the length under PostalShortBarHeight, inside the start and
		// end tags written around it.
		new ElementSerializer(holder.getLength()).writeXml(writer, "PostalShortBarHeight");
		writer.writeEndElement();
	}
	
	private void readAttributes(XmlReader reader, LengthHolder holder) {
		while (reader.moveToNextAttribute()) {
		    if ("xmlns".equals(reader.getPrefix())) {
		        continue;
		    }

		    switch (PROPERTY_NAMES.indexOf(StringHelper.toLowerCase(reader.getLocalName()))) {
		    default:
		        break;
		    }
		}
		
		reader.moveToElement();
	}
	
	/**
	 * Holds a single lowercased name at index 0, looked up by readAttributes.
	 */
	private static final StringIndexMap PROPERTY_NAMES = new StringIndexMap(
			"postalshortbarheight" // 0
			);
}
