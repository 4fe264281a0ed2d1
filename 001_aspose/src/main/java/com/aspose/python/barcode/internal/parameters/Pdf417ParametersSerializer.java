package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.bc;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.EnumTypes;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

/**
 * Reads and writes the PDF417 settings of the wrapped parameters as one XML element. Each child
 * element maps to one setting.
 */
class Pdf417ParametersSerializer extends BarcodeSerializer {
	
	private final bc pdf417Params;
	
	public Pdf417ParametersSerializer(bc params) {
		this.pdf417Params = params;
	}
	
	@Override
	public void readXml(XmlReader reader) {
		bc params = pdf417Params;
		String elementName = reader.getLocalName();
		readAttributes(reader, params);
		
		if (reader.isEmptyElement()) {
			return;
		}
		
		// node type 15 is an end element, 1 is an element
		while (reader.read() && !reader.isEof() && (reader.getNodeType() != 15 || !StringHelper.equalsString(reader.getLocalName(), elementName))) {
			if (reader.getNodeType() != 1) {
				continue;
			}

			try {
				// Lowercasing makes the match case-insensitive. Several settings accept both a
				// "pdf417" prefixed name and a short alias. The writer uses the short alias for
				// EncodeMode, ErrorLevel, Truncate and ECIEncoding.
				switch (reader.getLocalName().toLowerCase()) {
				case "aspectratio":
					params.a(parseFloat(reader.readElementString()));
					break;

				case "columns":
					params.a(parseInt(reader.readElementString()));
					break;

				case "pdf417encodemode":
				case "encodemode":
					// valueOf needs the exact constant name. An unknown name throws
					// IllegalArgumentException, which the XmlException handler below does not
					// catch.
					params.a(Pdf417EncodeMode.valueOf(reader.readElementString()));
					break;

				case "pdf417errorlevel":
				case "errorlevel":
					params.a(Pdf417ErrorLevel.valueOf(reader.readElementString()));
					break;

				case "pdf417macrofileid":
					params.c(parseInt(reader.readElementString()));
					break;

				case "pdf417macrosegmentid":
					params.d(parseInt(reader.readElementString()));
					break;

				case "pdf417macrosegmentscount":
					params.e(parseInt(reader.readElementString()));
					break;

				case "pdf417truncate":
				case "truncate":
					params.a(parseBoolean(reader.readElementString()));
					break;

				case "rows":
					params.b(parseInt(reader.readElementString()));
					break;

				case "pdf417eciencoding":
				case "eciencoding":
					// ECI encodings go through parseEnum with the enum type rather than valueOf.
					// writeXml uses enumToName with the same type, so the read and written forms
					// stay paired.
					params.h(parseEnum(EnumTypes.enumType(ECIEncodings.class), reader.readElementString()));
					break;

				case "isreaderinitialization":
					params.b(parseBoolean(reader.readElementString()));
					break;

				case "pdf417macroeciencoding":
					params.i(parseEnum(EnumTypes.enumType(ECIEncodings.class), reader.readElementString()));
					break;

				case "pdf417macrofilename":
					params.a(reader.readElementString());
					break;

				case "pdf417macrofilesize":
					params.f(parseInt(reader.readElementString()));
					break;

				case "pdf417macrochecksum":
					params.g(parseInt(reader.readElementString()));
					break;

				case "pdf417macrotimestamp":
					params.a(parseDateTime(reader.readElementString()));
					break;

				case "pdf417macrosender":
					params.b(reader.readElementString());
					break;

				case "pdf417macroaddressee":
					params.c(reader.readElementString());
					break;

				case "pdf417macroterminator":
					params.a(Pdf417MacroTerminator.valueOf(reader.readElementString()));
					break;

				case "iscode128emulation":
					params.d(parseBoolean(reader.readElementString()));
					break;

				case "islinked":
					params.c(parseBoolean(reader.readElementString()));
					break;

				case "macrocharacters":
					params.a(MacroCharacter.valueOf(reader.readElementString()));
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
		writeXml(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Pdf417Parameters");
	}
	
	@Override
	public void writeXml(XmlWriter2 writer, String elementName) {
		bc params = pdf417Params;
		writer.writeStartElement(elementName);
	    // Every name written here must match a case in readXml once lowercased. For example,
	    // "Pdf417MacroFileID" becomes "pdf417macrofileid". Renaming only one side means the value
	    // is skipped on the next read.
	    writer.writeElementString("AspectRatio", floatToString(params.f()));
	    writer.writeElementString("Columns", intToString(params.d()));
	    writer.writeElementString("EncodeMode", enumName(params.a()));
	    writer.writeElementString("ErrorLevel", enumName(params.b()));
	    writer.writeElementString("Pdf417MacroFileID", intToString(params.g()));
	    writer.writeElementString("Pdf417MacroSegmentID", intToString(params.h()));
	    writer.writeElementString("Pdf417MacroSegmentsCount", intToString(params.i()));
	    writer.writeElementString("Truncate", booleanToString(params.c()));
	    writer.writeElementString("Rows", intToString(params.e()));
	    writer.writeElementString("ECIEncoding", enumToName(EnumTypes.enumType(ECIEncodings.class), params.p()));
	    writer.writeElementString("IsReaderInitialization", booleanToString(params.s()));
	    writer.writeElementString("Pdf417MacroECIEncoding", enumToName(EnumTypes.enumType(ECIEncodings.class), params.q()));
	    writer.writeElementString("Pdf417MacroFileName", params.j());
	    writer.writeElementString("Pdf417MacroFileSize", intToString(params.n()));
	    writer.writeElementString("Pdf417MacroChecksum", intToString(params.o()));
	    // The timestamp must round-trip through formatDateTime and parseDateTime. Change them
	    // together.
	    writer.writeElementString("Pdf417MacroTimeStamp", formatDateTime(params.k()));
	    writer.writeElementString("Pdf417MacroSender", params.l());
	    writer.writeElementString("Pdf417MacroAddressee", params.m());
	    writer.writeElementString("Pdf417MacroTerminator", enumName(params.r()));
	    writer.writeElementString("IsCode128Emulation", booleanToString(params.v()));
	    writer.writeElementString("IsLinked", booleanToString(params.u()));
	    writer.writeElementString("MacroCharacters", enumName(params.t()));
		writer.writeEndElement();
	}
	
	/**
	 * Namespace declarations (prefix xmlns) are passed over before lookup. moveToElement then
	 * returns the reader to the element so the caller no longer sits on an attribute.
	 */
	private void readAttributes(XmlReader reader, bc params) {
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
	 * Entries are lowercase because the lookup key is lowercased first. The order fixes the index
	 * each name maps to.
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
