/*
 * Maps a Pdf417Settings object to and from an XML element with one child per setting. readXml
 * walks the children until the end tag matching the opening element's name, sending each
 * lowercased child name to a parser and a setter. writeXml emits the same settings in a fixed
 * order through helpers such as enumName and intToString from the base serializer. Several XML
 * names are stored through setters with other names and written back from the matching getters, so
 * each pair has to change together to keep a round trip.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.Pdf417Settings;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

class Pdf417ParametersSerializer extends BarcodeSerializer {
	
	/**
	 * This is the settings object that readXml changes and writeXml reads. It is held by
	 * reference, so both work on the caller's instance.
	 */
	private final Pdf417Settings pdf417Params;
	
	public Pdf417ParametersSerializer(Pdf417Settings params) {
		this.pdf417Params = params;
	}
	
	@Override
	public void readXml(XmlReader reader) {
		Pdf417Settings params = pdf417Params;
		String elementName = reader.getLocalName();
		// Attributes are read first, and readAttributes ends back on the element so that
		// isEmptyElement below refers to it.
		readAttributes(reader, params);
		
		// An empty element has no children and no end tag, so the settings stay as they were.
		if (reader.isEmptyElement()) {
			return;
		}
		
		// node type 15 is an end element, 1 is an element
		while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.equalsString(reader.getLocalName(), elementName))) {
			// Only element nodes carry settings; text, whitespace and comments between children
			// are stepped over.
			if (reader.getNodeType() != 1) {
				continue;
			}

			try {
				// Names are compared lowercased, so AspectRatio, aspectratio and ASPECTRATIO all
				// reach the same case.
				switch (reader.getLocalName().toLowerCase()) {
				case "aspectratio":
					params.setAspectRatio(parseFloat(reader.readElementString()));
					break;

				case "columns":
					params.setColumns(parseInt(reader.readElementString()));
					break;

				// Paired labels accept both the prefixed name and the short name that writeXml
				// emits, for example Pdf417EncodeMode or EncodeMode.
				case "pdf417encodemode":
				case "encodemode":
					params.setEncodeMode(Pdf417EncodeMode.valueOf(reader.readElementString()));
					break;

				case "pdf417errorlevel":
				case "errorlevel":
					params.setErrorLevel(Pdf417ErrorLevel.valueOf(reader.readElementString()));
					break;

				// Pdf417MacroFileID goes through setModuleWidth and is written from
				// getModuleWidth. The segment ID, segments count, file size and checksum below
				// follow the same pattern with other setters, so any change must touch both
				// readXml and writeXml.
				case "pdf417macrofileid":
					params.setModuleWidth(parseInt(reader.readElementString()));
					break;

				case "pdf417macrosegmentid":
					params.setModuleHeight(parseInt(reader.readElementString()));
					break;

				case "pdf417macrosegmentscount":
					params.setRotationAngle(parseInt(reader.readElementString()));
					break;

				// Truncate maps to setCompact while IsReaderInitialization maps to setTruncated;
				// keep these two apart when renaming.
				case "pdf417truncate":
				case "truncate":
					params.setCompact(parseBoolean(reader.readElementString()));
					break;

				case "rows":
					params.setRows(parseInt(reader.readElementString()));
					break;

				case "pdf417eciencoding":
				case "eciencoding":
					// The ECI encoding is parsed by parseEnum against the ECIEncodings type,
					// looked up by class name. It is written back by enumToName over the same
					// type.
					params.setLeftRowIndicator(parseEnum(RuntimeType.getType(ECIEncodings.class.getName()), reader.readElementString()));
					break;

				case "isreaderinitialization":
					params.setTruncated(parseBoolean(reader.readElementString()));
					break;

				case "pdf417macroeciencoding":
					params.setRightRowIndicator(parseEnum(RuntimeType.getType(ECIEncodings.class.getName()), reader.readElementString()));
					break;

				case "pdf417macrofilename":
					params.setText(reader.readElementString());
					break;

				case "pdf417macrofilesize":
					params.setSegmentIndex(parseInt(reader.readElementString()));
					break;

				case "pdf417macrochecksum":
					params.setSegmentCount(parseInt(reader.readElementString()));
					break;

				case "pdf417macrotimestamp":
					// The timestamp text goes through parseDateTime here, and formatDateTime
					// produces it on output.
					params.setTimestamp(parseDateTime(reader.readElementString()));
					break;

				case "pdf417macrosender":
					params.setComment(reader.readElementString());
					break;

				case "pdf417macroaddressee":
					params.setDescription(reader.readElementString());
					break;

				case "pdf417macroterminator":
					params.setMacroTerminator(Pdf417MacroTerminator.valueOf(reader.readElementString()));
					break;

				case "iscode128emulation":
					params.setExtendedCharset(parseBoolean(reader.readElementString()));
					break;

				case "islinked":
					params.setByteCompaction(parseBoolean(reader.readElementString()));
					break;

				case "macrocharacters":
					params.setMacroCharacter(MacroCharacter.valueOf(reader.readElementString()));
					break;

				default:
					reader.skip();
					break;
				}
			} catch (XmlException e) {
				reader.skip();
			}
		}
	}
	
	@Override
	public void writeXml(XmlWriter2 writer) {
		// Without an explicit name, the fully qualified parameters name is used as the element
		// name.
		writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Pdf417Parameters");
	}
	
	@Override
	public void writeXml(XmlWriter2 writer, String elementName) {
		Pdf417Settings params = pdf417Params;
		writer.writeStartElement(elementName);
	    // Children are written in a fixed order using the short names, such as Truncate rather
	    // than Pdf417Truncate, that readXml also accepts.
	    writer.writeElementString("AspectRatio", floatToString(params.getAspectRatio()));
	    writer.writeElementString("Columns", intToString(params.getColumns()));
	    writer.writeElementString("EncodeMode", enumName(params.getEncodeMode()));
	    writer.writeElementString("ErrorLevel", enumName(params.getErrorLevel()));
	    writer.writeElementString("Pdf417MacroFileID", intToString(params.getModuleWidth()));
	    writer.writeElementString("Pdf417MacroSegmentID", intToString(params.getModuleHeight()));
	    writer.writeElementString("Pdf417MacroSegmentsCount", intToString(params.getRotationAngle()));
	    writer.writeElementString("Truncate", booleanToString(params.isCompact()));
	    writer.writeElementString("Rows", intToString(params.getRows()));
	    writer.writeElementString("ECIEncoding", enumToName(RuntimeType.getType(ECIEncodings.class.getName()), params.getLeftRowIndicator()));
	    writer.writeElementString("IsReaderInitialization", booleanToString(params.isTruncated()));
	    writer.writeElementString("Pdf417MacroECIEncoding", enumToName(RuntimeType.getType(ECIEncodings.class.getName()), params.getRightRowIndicator()));
	    writer.writeElementString("Pdf417MacroFileName", params.getText());
	    writer.writeElementString("Pdf417MacroFileSize", intToString(params.getSegmentIndex()));
	    writer.writeElementString("Pdf417MacroChecksum", intToString(params.getSegmentCount()));
	    writer.writeElementString("Pdf417MacroTimeStamp", formatDateTime(params.getTimestamp()));
	    writer.writeElementString("Pdf417MacroSender", params.getComment());
	    writer.writeElementString("Pdf417MacroAddressee", params.getDescription());
	    writer.writeElementString("Pdf417MacroTerminator", enumName(params.getMacroTerminator()));
	    writer.writeElementString("IsCode128Emulation", booleanToString(params.isExtendedCharset()));
	    writer.writeElementString("IsLinked", booleanToString(params.isByteCompaction()));
	    writer.writeElementString("MacroCharacters", enumName(params.getMacroCharacter()));
		writer.writeEndElement();
	}
	
	private void readAttributes(XmlReader reader, Pdf417Settings params) {
		while (reader.moveToNextAttribute()) {
		    // Namespace declarations are not settings and are passed over.
		    if ("xmlns".equals(reader.getPrefix())) {
		        continue;
		    }

		    switch (PROPERTY_NAMES.indexOf(StringHelper.toLowerCase(reader.getLocalName()))) {
		    default:
		        break;
		    }
		}
		
		// Returns from the attributes to the element node, which readXml relies on for its
		// empty-element check and child loop.
		reader.moveToElement();
	}
	
	/**
	 * Lowercased property names indexed from 0 to 21, looked up with the lowercased attribute name
	 * in readAttributes. The entries repeat the prefixed element names that readXml handles.
	 */
	private static final StringIndexMap PROPERTY_NAMES = new StringIndexMap(
			"aspectratio", // 0
			"columns", // 1
			"pdf417encodemode", // 2
			"pdf417errorlevel", // 3
			"pdf417macrofileid", // 4
			"pdf417macrosegmentid", // 5
			"pdf417macrosegmentscount", // 6
			"pdf417truncate", // 7
			"rows", // 8
			"pdf417eciencoding", // 9
			"isreaderinitialization", // 10
			"pdf417macroeciencoding", // 11
			"pdf417macrofilename", // 12
			"pdf417macrofilesize", // 13
			"pdf417macrochecksum", // 14
			"pdf417macrotimestamp", // 15
			"pdf417macrosender", // 16
			"pdf417macroaddressee", // 17
			"pdf417macroterminator", // 18
			"iscode128emulation", // 19
			"islinked", // 20
			"macrocharacters" // 21
			);
}
