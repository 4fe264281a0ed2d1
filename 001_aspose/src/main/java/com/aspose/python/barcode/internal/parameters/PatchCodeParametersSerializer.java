/*
 * Reads and writes a PatchSettings object as an XML element. Reading walks the reader's children
 * up to the matching end tag and sets the name and format from the children it recognises.
 * writeXml emits those same two children, so its output can be read back.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.PatchSettings;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class PatchCodeParametersSerializer extends BarcodeSerializer {
	
	private final PatchSettings patchParams;
	
	public PatchCodeParametersSerializer(PatchSettings params) {
		this.patchParams = params;
	}
	
	@Override
	public void readXml(XmlReader reader) {
		PatchSettings params = this.patchParams;
		String elementName = reader.getLocalName();
		// readAttributes returns the reader to the element, so the empty-element check below is
		// about the element itself.
		readAttributes(reader, params);
		
		// An empty element has no children and no end tag to search for, so the settings stay as
		// they were.
		if (reader.isEmptyElement()) {
			return;
		}
		
		// node type 15 is an end element, 1 is an element
		while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !reader.getLocalName().equals(elementName))) {
			// Text, whitespace and other non-element nodes between children are stepped over.
			if (reader.getNodeType() != 1) {
				continue;
			}

			try {
				// Child names are matched lowercased, so ExtraBarcodeText and extrabarcodetext
				// both set the name.
				switch (reader.getLocalName().toLowerCase()) {
				case "extrabarcodetext":
					params.setName(reader.readElementString());
					break;
					
				// Both PatchFormat and Format are accepted here, while writeXml emits Format.
				case "patchformat":
				case "format":
					params.setFormat(PatchFormat.valueOf(reader.readElementString()));
					break;
					
				default:
					// Unrecognised children go to reader.skip and leave params unchanged.
					reader.skip();
					break;
				}
			} catch (XmlException e) {
				// A child whose read throws XmlException is skipped and the loop goes on, so one
				// bad value does not stop later children from being applied.
				reader.skip();
			}
		}
	}
	
	@Override
	public void writeXml(XmlWriter2 writer) {
		writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.PatchCodeParameters");
	}
	
	@Override
	public void writeXml(XmlWriter2 writer, String elementName) {
		PatchSettings params = this.patchParams;
		writer.writeStartElement(elementName);
	    writer.writeElementString("ExtraBarcodeText", params.getName());
	    writer.writeElementString("Format", enumName(params.getFormat()));
		writer.writeEndElement();
	}
	
	private void readAttributes(XmlReader reader, PatchSettings params) {
		while (reader.moveToNextAttribute()) {
			if (reader.getPrefix().equals("xmlns")) {
				continue;
			}

			switch (reader.getLocalName().toLowerCase()) {
			default:
				break;
			}
		}
		
		reader.moveToElement();
	}
}
