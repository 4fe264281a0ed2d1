/*
 * Static helpers shared by the PDF conversion code. They cover typed reads of PDF dictionary
 * entries, conversion between PDF colour arrays and Color2 or AWT colours, insertion into name
 * trees and replacement of embedded files, stream copying and reading, font-folder discovery,
 * license text lookup, XML escaping and node copying, and numeric and string comparisons. The
 * class holds shared static state: the Linux and macOS font-folder arrays (replaceable through
 * setters), a default font folder computed once at class load from the sandbox trust level, a
 * lazily cached font path list, and an atomic seed counter. Most methods stand alone. Order
 * matters for two groups: the first getFontPaths call freezes the path list, and the seek-based
 * stream readers need a seekable stream.
 */
package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.font.FontSourceEntry;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.licensing.DocumentContext;
import com.aspose.python.pdf.internal.licensing.LicenseData;
import com.aspose.python.pdf.internal.licensing.LicenseManager;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.nametrees.NameTreeEntry;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.RandomGenerator;
import com.aspose.python.pdf.operators.Do;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class AnnotationValueHelper
{

	/**
	 * Logger used by the catch blocks below, each of which logs at INFO level.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AnnotationValueHelper.class.getName());

	/**
	 * Base64 text that decodeText turns into UTF-8; getLicenseText returns its decoded form, and
	 * getDocumentLicense falls back to it.
	 */
	private static String encodedLicenseText = "RXZhbQNalMdzavUPkfq6NnJHrcQsiOViPSpenRraFGDsc9RfUmJQWs4eU50pmDZoZ7j3GHKnNJMwWqMvNHBSy0Wgl0OmXZC1ZAo4FW1=";
	private static String evaluationText = "Evaluation Only. Created with Aspose.Pdf. Copyright 2002-2017 Example Software Inc.";
	/**
	 * Folders searched by collectFontDirectories and listed, lower-cased, by getPrefixes;
	 * setLinuxFontDirectories replaces the whole array.
	 */
	private static String[] linuxFontDirectories = new String[] {
			"/usr/share/fonts",
			"/usr/share/fonts/truetype/msttcorefonts",
			"/usr/share/fonts/msttcore",
			"/usr/local/share/fonts",
			"~/.fonts",
			"$HOME/.fonts",
			"./fonts",
			"/System/Library/Fonts",
			"/Library/Fonts",
			"/opt/local/share/fonts"
	};
	/**
	 * getPrefixes appends these after the Linux folders, so a folder named in both arrays appears
	 * twice in its result.
	 */
	private static String[] macFontDirectories = new String[]{
			"/System/Library/Fonts",
			"/System/Library/Fonts/Supplemental",
			"/Library/Fonts",
			"/System Folder/Fonts",
			"/opt/local/share/fonts"
	};
	/**
	 * Built once at class load: empty when isSandboxed is true, otherwise a single entry, the
	 * Fonts folder inside the parent of the system directory, ending with a directory separator;
	 * later trust-level changes do not alter it.
	 */
	public static String[] defaultFontDirectories = AnnotationValueHelper.isSandboxed()
			? new String[0]
			: new String[] {
			com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new Object[] { com.aspose.python.pdf.internal.ms.System.IO.Path2.combine(com.aspose.python.pdf.internal.ms.System.IO.Directory.getParent(com.aspose.python.pdf.internal.ms.System.Environment
					.getSystemDirectory()).getFullName(), "Fonts"),
					Character.valueOf(com.aspose.python.pdf.internal.ms.System.IO.Path2.DIRECTORY_SEPARATOR) })
	};
	/** The system font folder, lower-cased (FontBase.isTrueTypeBased: a font file in it); empty when sandboxed. */
	public static String getPrefix() {
		// Only the first entry is used, and it keeps the trailing separator added when the array
		// was built.
		return defaultFontDirectories.length == 0 ? "" : defaultFontDirectories[0].toLowerCase();
	}

	/** The font folders of Linux and macOS, lower-cased (FontBase.isTrueTypeBased off the desktop runtime). */
	public static java.util.List<String> getPrefixes() {
		// Linux folders come first, then macOS ones; the list is rebuilt on each call, so it
		// reflects any array set through the setters.
		java.util.List<String> prefixes = new java.util.ArrayList<String>();
		for (String folder : linuxFontDirectories) {
			prefixes.add(folder.toLowerCase());
		}
		for (String folder : macFontDirectories) {
			prefixes.add(folder.toLowerCase());
		}
		return prefixes;
	}

	private static String emptyText = "";
	private static String[] xmlSpecialChars = {"&", "<", ">", "\\", "'"};
	private static String[] xmlEntities = {"&amp;", "&lt;", "&gt;", "&quot;", "&apos;"};

	/**
	 * Reads from the input's current position, without rewinding, in 16 KiB chunks until read
	 * returns 0 or less. The temporary memory stream is disposed even when a read throws.
	 */
	public static byte[] readAll(Stream input) {
		byte[] buffer = new byte[16384];
		com.aspose.python.pdf.internal.ms.System.IO.MemoryStream ms = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
		try {
			int read;
			while ((read = input.read(buffer, 0, buffer.length)) > 0) {
				ms.write(buffer, 0, read);
			}
			return ms.toArray();
		} finally {
			if (ms != null) {
				ms.dispose();
			}

		}
	}

	public static void copyStream(Stream input, Stream dest) {
		// Only a seekable input is rewound; any other is copied from wherever it stands. The
		// destination is neither flushed nor rewound.
		if (input.canSeek()) {
			input.setPosition(0L);
		}

		byte[] buffer = new byte[16384];

		int read;
		while ((read = input.read(buffer, 0, buffer.length)) > 0) {
			dest.write(buffer, 0, read);
		}

	}

	/**
	 * Copies from the input's current position in 32 KiB chunks into a new memory stream; this
	 * method does not reset that stream's position after writing.
	 */
	public static Stream copyToMemoryStream(Stream input) {
		Stream output = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
		byte[] buffer = new byte[32768];

		int read;
		while ((read = input.read(buffer, 0, buffer.length)) > 0) {
			output.write(buffer, 0, read);
		}

		return output;
	}

	/** The text of the entry, a string or a name; null when it is neither. */
	public static String getStringEntry(PdfDictionary dict, String key) {
		PdfName nameItem = null;
		ContentItem item = dict.findValue(key);
		// A string value wins; the name form is consulted only when the entry is not a string.
		if (item != null && item.toPdfString() != null) {
			return item.toPdfString().getText();
		}
		if (item != null) {
			nameItem = item.toName();
		}

		return nameItem != null ? nameItem.getValue() : null;
	}

	/**
	 * Null when the key is missing or its value is not a name; unlike getStringEntry, a string
	 * value gives null here, and the name's getName is returned rather than getValue.
	 */
	public static String getNameEntry(PdfDictionary dict, String key) {
		PdfName name = null;
		ContentItem item = dict.findValue(key);
		if (item != null) {
			name = item.toName();
		}

		return name != null ? name.getName() : null;
	}

	/**
	 * Wraps the stream object's data in a new memory stream; null when the key is missing or its
	 * value is not a stream.
	 */
	public static Stream getStreamEntry(PdfDictionary dict, String key) {
		PdfStream stream = null;
		ContentItem item = dict.findValue(key);
		if (item != null) {
			stream = item.asStream();
		}

		if (stream != null) {
			return new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream(stream.getData(), false);
		} else {
			return null;
		}
	}

	/**
	 * The list is new, sized to the array's count, and holds the same items. Adding or removing
	 * entries in it leaves the PDF array as it was. Null when the key is missing or its value is
	 * not an array.
	 */
	public static GenericList<ContentItem> getArrayEntry(PdfDictionary container, String key) {
		if (container.findValue(key) != null) {
			ContentArray array = container.findValue(key).asArray();
			if (array != null) {
				GenericList<ContentItem> list = new GenericList<>(array.getCount());
				for (ContentItem item : array) {
					list.addItem(item);
				}

				return list;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Null when the key is absent; otherwise the value as seen through asDictionary.
	 */
	public static PdfDictionary getDictEntry(PdfDictionary dict, String name) {
		return dict.containsKey(name) ? dict.findValue(name).asDictionary() : null;
	}

	/**
	 * A reference is returned as it is. A direct dictionary is registered in the catalog's
	 * registry as a new indirect object with the next object number and generation 0. Any other
	 * item gives null.
	 */
	public static PdfObjectRef toIndirectObject(ContentItem objOrRef, PdfCatalog catalog) {
		if (objOrRef instanceof PdfObjectRef) {
			return TypeHelper.castOrNull(objOrRef, PdfObjectRef.class);
		} else {
			return objOrRef instanceof PdfDictionary ? PdfObjectFactory.createIndirectObject(catalog, catalog.getRegistry().getNextObjectNumber(), 0, objOrRef) : null;
		}
	}

	/**
	 * The default is returned when the key is missing or its value is not a number; a fractional
	 * number goes through PdfNumber.toInt.
	 */
	public static int getIntEntry(PdfDictionary dict, String key, int defaultValue) {
		PdfNumber numItem = null;
		ContentItem item = dict.findValue(key);
		if (item != null) {
			numItem = item.asNumber();
		}

		return numItem != null ? numItem.toInt() : defaultValue;
	}

	/**
	 * The default is returned when the key is missing or its value is not a number.
	 */
	public static double getDoubleEntry(PdfDictionary dict, String key, double defaultValue) {
		PdfNumber numItem = null;
		ContentItem item = dict.findValue(key);
		if (item != null) {
			numItem = item.asNumber();
		}

		return numItem != null ? numItem.toDouble() : defaultValue;
	}

	/**
	 * The default is returned when the key is missing or its value is not a boolean.
	 */
	public static boolean getBooleanEntry(PdfDictionary dict, String key, boolean defaultValue) {
		PdfBoolean boolItem = null;
		ContentItem item = dict.findValue(key);
		if (item != null) {
			boolItem = item.asBoolean();
		}

		return boolItem != null ? boolItem.asBoolean().getValue() : defaultValue;
	}

	/**
	 * Writes red, green and blue as fractions of 255 and drops alpha; for example Color(255, 128,
	 * 0) gives [1.0 0.50196… 0.0].
	 */
	public static ContentArray createColorArray(PdfCatalog catalog, Color color) {
		PdfArray array = new PdfArray(catalog);
		array.add(new PdfNumber((double)(color.getRed() & 255) / 255.0D));
		array.add(new PdfNumber((double)(color.getGreen() & 255) / 255.0D));
		array.add(new PdfNumber((double)(color.getBlue() & 255) / 255.0D));
		return array;
	}

	/**
	 * Uses number[0] as an out parameter. The value is stored even when it falls outside 0..1, but
	 * true is returned only inside that closed range; a non-number stores 0 and returns false.
	 */
	private static boolean tryGetNumber(ContentItem item, double[] number) {
		PdfNumber num = TypeHelper.castOrNull(item, PdfNumber.class);
		if (num != null) {
			number[0] = num.toDouble();
			return number[0] >= 0.0D && number[0] <= 1.0D;
		} else {
			number[0] = 0.0D;
			return false;
		}
	}

	/**
	 * One number is grey and three are RGB. Null, empty and any other count, such as four CMYK
	 * values, give Color2.EMPTY, as does any component that is not a number in 0..1. Each
	 * component is scaled by 255 and rounded half up: 0.5 gives 0.5*255+0.5 = 128.0, so channel
	 * 128.
	 */
	public static Color2 toDeviceColor(ContentArray array) {
		double r = 0.0D;
		double g = 0.0D;
		double b = 0.0D;
		double grey = 0.0D;
		int iC;
		double[] number;
		boolean isvalid;
		switch(array == null ? 0 : array.getCount()) {
			case 1:
				number = new double[] { 0.0D };
				isvalid = tryGetNumber(array.get(0), number);
				grey = number[0];
				if (isvalid) {
					iC = TypeHelper.castToInt(grey * 255.0D + 0.5D, 14);
					return Color2.fromRgb(iC, iC, iC);
				}

				return Color2.EMPTY;
			case 2:
			default:
				return Color2.EMPTY;
			case 3:
				number = new double[] { 0.0D };
				double[] gnumber = new double[] { 0.0D };
				double[] bnumber = new double[] { 0.0D };
				// The && chain stops at the first invalid component and leaves later slots at 0,
				// which is harmless because EMPTY is returned then.
				boolean isRGBValidLocal = tryGetNumber(array.get(0), number) && tryGetNumber(array.get(1), gnumber) && tryGetNumber(array.get(2), bnumber);
				r = number[0];
				g = gnumber[0];
				b = bnumber[0];
				return isRGBValidLocal ? Color2.fromRgb(TypeHelper.castToInt(Double.valueOf(r * 255.0D + 0.5D), 14), TypeHelper.castToInt(Double.valueOf(g * 255.0D + 0.5D), 14), TypeHelper.castToInt(Double.valueOf(b * 255.0D + 0.5D), 14)) : Color2.EMPTY;
		}
	}

	/**
	 * Same counts as toDeviceColor, but null replaces EMPTY and components are not range-checked:
	 * 1.2 scales to 306, and java.awt.Color rejects channels outside 0–255 with
	 * IllegalArgumentException.
	 */
	public static Color toAwtColor(ContentArray array) {
		if (array == null) {
			return null;
		} else {
			int iC;
			switch(array.getCount()) {
				case 1:
					if (array.get(0) instanceof PdfNumber) {
						iC = (int)(array.get(0).toNumber().toDouble() * 255.0D + 0.5D);
						return new Color(iC, iC, iC);
					}

					return null;
				case 2:
				default:
					return null;
				case 3:
					if (array.get(0) instanceof PdfNumber && array.get(1) instanceof PdfNumber && array.get(2) instanceof PdfNumber) {
						return new Color((int)(TypeHelper.castOrNull(array.get(0), PdfNumber.class).toDouble() * 255.0D + 0.5D), (int)(TypeHelper.castOrNull(array.get(1), PdfNumber.class).toDouble() * 255.0D + 0.5D), (int)(TypeHelper.castOrNull(array.get(2), PdfNumber.class).toDouble() * 255.0D + 0.5D));
					} else {
						return null;
					}
			}
		}
	}

	/**
	 * An inner node passes the name to the first kid whose upper limit sorts after it, first
	 * lowering its own lower limit when the name sorts before it. When no kid qualifies, the last
	 * kid gets the name and the node's upper limit is raised when the name sorts after it. A leaf
	 * or empty node stores the pair in its Names array. Kids must carry Limits with a second name
	 * entry, since get(1).toName() is read unchecked.
	 */
	public static void addNameTreeEntry(DestinationNode root, String name, ContentItem item) {
		PdfDictionary dict = root.getDictionary();
		int i = 0;
		int index;
		if (!root.isLeaf() && !root.isEmpty()) {
			DestinationNode[] kids = root.getKids();
			int count = kids.length;

			for(int kidIndex = 0; kidIndex < count; ++kidIndex) {
				DestinationNode kid = kids[kidIndex];
				if (com.aspose.python.pdf.internal.ms.System.StringHelper.compare(kid.getLimits().get(1).toName().getValue(), name) > 0) {
					if (root.getLimits() != null && com.aspose.python.pdf.internal.ms.System.StringHelper.compare(root.getLimits().get(0).toName().getValue(), name) > 0) {
						dict.get("Limits").asArray().removeAt(0);
						dict.get("Limits").asArray().insert(0, new PdfString(TypeHelper.castOrNull(root, PdfCatalog.class), name));
					}

					addNameTreeEntry(kid, name, item);
					break;
				}

				++i;
			}

			// i reaches the kid count only when the loop ran without break, that is, when no kid's
			// upper limit sorts after the name.
			if (i == root.getKids().length) {
				addNameTreeEntry(root.getKids()[i - 1], name, item);
				if (root.getLimits() != null && com.aspose.python.pdf.internal.ms.System.StringHelper.compare(root.getLimits().get(1).toName().getValue(), name) < 0) {
					dict.get("Limits").asArray().removeAt(1);
					dict.get("Limits").asArray().insert(1, new PdfString(TypeHelper.castOrNull(root, PdfCatalog.class), name));
				}
			}

		} else {
			// With no Names array yet, a new one is created holding just the key and the value.
			if (root.getNames() == null) {
				dict.add("Names", new PdfArray(root));
				dict.get("Names").asArray().add(new PdfString(root, name));
				dict.get("Names").asArray().add(item);
			} else {
				ContentArray nameArray = dict.get("Names").asArray();
				index = 0;

				// The scan moves one slot at a time over keys and values alike. Slots whose
				// toName() is null are passed, as are names that sort at or before the new one, so
				// a name equal to an existing key is inserted after it rather than replacing it.
				while(index < nameArray.getCount() && index < nameArray.getCount() && (nameArray.get(index).toName() == null || com.aspose.python.pdf.internal.ms.System.StringHelper.compare(nameArray.get(index).toName().getValue(), name) <= 0)) {
					++index;
				}

				// Key and value are inserted at the same index in turn, so the value lands right
				// after its key.
				nameArray.insert(index, new PdfString(root, name));
				nameArray.insert(index + 1, item);
			}

		}
	}

	/**
	 * Adds "\r\n " after the text unless the text has at least two chars and ends with "ID": "BT"
	 * becomes "BT\r\n ", "ID" stays "ID", and a one-char "q" becomes "q\r\n ".
	 */
	public static void appendWithNewline(StringBuilder builder, String str) {
		if (str.length() <= 1 || !"ID".equals(com.aspose.python.pdf.internal.ms.System.StringHelper.substring(str, str.length() - 2, 2))) {
			str = com.aspose.python.pdf.internal.ms.System.StringHelper.format("{0}\r\n ", new Object[]{str});
		}

		builder.append(str);
	}

	/** The text with the XML special characters as entities, so that it can stand inside an element. */
	public static String escapeText(String text) {
		// "&" is replaced first so the ampersands of entities added afterwards are not escaped
		// again; a<b&c becomes a&lt;b&amp;c.
		if (text == null) {
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/** The reverse of escapeText: the five entities back to their characters. */
	public static String unescapeText(String text) {
		if (text == null) {
			return null;
		}
		// "&amp;" is undone last, so an escaped entity comes back one level only: "&amp;lt;"
		// becomes "&lt;", not "<".
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}

	/**
	 * Writes each char as uppercase hex with at least two digits, so "AB" gives "4142"; a char
	 * above 0xFF gives more than two digits.
	 */
	public static String toHexString(String str) {
		StringBuilder b = new StringBuilder();
		int i = 0;

		while(i < str.length()) {
			char ch = str.charAt(i);
			b.append(com.aspose.python.pdf.internal.ms.System.StringHelper.format("{0:X2}", new Object[]{Integer.valueOf(ch)}));
			++i;
		}

		return b.toString();
	}

	/**
	 * Reads pairs of hex digits as bytes and maps each byte to the char of the same value 0–255,
	 * so "4142" gives "AB". With an odd length the last digit is ignored.
	 */
	public static String fromHexString(String str) {
		int length = str.length() / 2;
		byte[] bytes = new byte[length];

		for(int i = 0; i < length; ++i) {
			bytes[i] = com.aspose.python.pdf.internal.ms.System.ByteHelper.parse(com.aspose.python.pdf.internal.ms.System.StringHelper.substring(str, i * 2, 2), 515);
		}

		StringBuilder sb = new StringBuilder();
		byte[] source = bytes;
		int count = bytes.length;

		for(int index = 0; index < count; ++index) {
			byte b = source[index];
			sb.append((char)(b & 255));
		}

		return sb.toString();
	}

	/**
	 * Decodes body and delimiter through code page 1252, splits the text and encodes each part
	 * back. The parts plus the delimiters between them must add up to the body length in both
	 * chars and bytes, or PdfException is thrown. For "ab--cd" split on "--": parts "ab" and "cd",
	 * 2+2 chars plus one 2-char delimiter make 6, matching the body. A body shorter than the
	 * delimiter gives an empty list.
	 */
	private static GenericList<byte[]> splitBytes(byte[] body, byte[] delimiter, boolean removeEmpty) {
		if (body == null) {
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("body");
		} else if (delimiter == null) {
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("delimiter");
		} else if (delimiter.length == 0) {
			throw new PdfException("Delimiter length may not be 0!");
		} else if (body.length < delimiter.length) {
			return new GenericList<>();
		} else {
			CodePageEncoding coder = CodePageEncoding.getEncoding(1252);
			String originalStr = coder.decode(body, 0, body.length);
			String separatorStr = coder.decode(delimiter, 0, delimiter.length);
			String[] separators = new String[]{separatorStr};
			String[] parts = com.aspose.python.pdf.internal.ms.System.StringHelper.split(originalStr, separators, 0);
			GenericList<byte[]> result = new GenericList<>();
			int totalParts = 0;
			int totalPartsBytes = 0;

			for (String part : parts) {
				byte[] partBytes = coder.getBytes(part);
				result.addItem(partBytes);
				totalParts += part.length();
				totalPartsBytes += partBytes.length;
			}

			int delimLength = (parts.length - 1) * separatorStr.length();
			totalParts += delimLength;
			int delimLengthBytes = (parts.length - 1) * delimiter.length;
			totalPartsBytes += delimLengthBytes;
			if (totalParts != body.length) {
				throw new PdfException("Unexpected total parts strings length found!");
			} else if (totalPartsBytes != body.length) {
				throw new PdfException("Unexpected total parts bytes length found!");
			} else {
				// Removal runs from the end so each removal leaves the indices still to be visited
				// unchanged.
				if (removeEmpty) {
					for(int i = result.size() - 1; i >= 0; --i) {
						if (result.get_Item(i).length == 0) {
							result.removeAt(i);
						}
					}
				}

				return result;
			}
		}
	}

	/**
	 * Finds the name-tree entry whose key, with every "<0>" removed, equals the name; without a
	 * match nothing changes. On a match, the stream that F references in the entry's EF dictionary
	 * is removed from the registry. It is replaced by a new EmbeddedFile stream holding the bytes
	 * read from fileStream's current position. root.getNames() must not be null, since its length
	 * is read directly.
	 */
	public static void embedFile(DestinationNode root, String name, Stream fileStream, PdfCatalog catalog) {
		NameTreeEntry[] names = root.getNames();
		int fileNameIndex = -1;

		for(int i = 0; i < names.length; ++i) {
			NameTreeEntry fileName = names[i];
			if (com.aspose.python.pdf.internal.ms.System.StringHelper.areEqual(com.aspose.python.pdf.internal.ms.System.StringHelper.replace(fileName.getKey().toName().getValue(), "<0>", ""), name)) {
				fileNameIndex = i;
				break;
			}
		}

		if (fileNameIndex != -1) {
			// The entry's value must be a dictionary whose EF dictionary holds F as a reference;
			// none of this is checked here.
			PdfDictionary fileDescription = TypeHelper.castOrNull(names[fileNameIndex].getValue().asDictionary().get("EF"), PdfDictionary.class);
			fileDescription.getRegistry().removeObject(fileDescription.get("F").asReference());
			PdfStream stream = new PdfStream(catalog);
			stream.add("Type", new PdfName2("EmbeddedFile"));
			// the file's bytes, with no filter
			com.aspose.python.pdf.internal.ms.System.IO.MemoryStream data = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
			fileStream.copyTo(data);
			stream.setData(data.toArray(), false);
			PdfObjectRef objRef = PdfObjectFactory.createIndirectObject(catalog, catalog.getRegistry().getNextObjectNumber(), 0, stream);
			// F is removed and then added again, so the dictionary ends up with the new reference.
			fileDescription.remove("F");
			fileDescription.add("F", objRef);
		}
	}

	/**
	 * Decodes the built-in text; unlike getDocumentLicense, it never looks at a document.
	 */
	public static String getLicenseText() {
		return decodeText(encodedLicenseText);
	}

	/**
	 * Prefers the license data registered for the document's context, used only when present,
	 * non-empty and decoding to non-empty UTF-8 text. In every other case, including a missing
	 * context, the built-in text is returned. A null document throws ArgumentException2.
	 */
	public static String getDocumentLicense(IDocument document) {
		if (document == null) {
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Document context is null for license");
		} else {
			DocumentContext docContext = InternalHelper.getDocumentContext((Object) document);
			if (docContext != null) {
				LicenseData license = LicenseManager.getLicense(docContext);
				if (license != null && license.getData() != null && license.getData().length > 0) {
					int xorKey = 417;
					byte[] byteText = new byte[license.getData().length];

					// the stored text is XOR-masked
					for(int i = 0; i < license.getData().length; ++i) {
						// castToInt widens each stored byte before the XOR, and the cast back to
						// byte keeps its low eight bits.
						byteText[i] = (byte)(TypeHelper.castToInt(license.getData()[i], 6) ^ xorKey);
					}

					String licenseText = CodePageEncoding.getUtf8().decode(byteText, 0, byteText.length);
					if (licenseText.length() > 0) {
						return licenseText;
					}
				}
			}

			return decodeText(encodedLicenseText);
		}
	}

	/**
	 * Base64 to bytes, then UTF-8 to text.
	 */
	private static String decodeText(String encodedText) {
		byte[] resultBytes = com.aspose.python.pdf.internal.ms.System.ValueConverter.fromBase64String(encodedText);
		return CodePageEncoding.getUtf8().getString(resultBytes);
	}

	/**
	 * Returns a fixed notice string assembled from a char array.
	 */
	public static String getEvaluationNotice() {
		return new String(new char[] {
				'A',
				't',
				' ',
				'm',
				'o',
				's',
				't',
				' ',
				'4',
				' ',
				'e',
				'l',
				'e',
				'm',
				'e',
				'n',
				't',
				's',
				' ',
				'(',
				'f',
				'o',
				'r',
				' ',
				'a',
				'n',
				'y',
				' ',
				'c',
				'o',
				'l',
				'l',
				'e',
				'c',
				't',
				'i',
				'o',
				'n',
				')',
				' ',
				'c',
				'a',
				'n',
				' ',
				'b',
				'e',
				' ',
				'v',
				'i',
				'e',
				'w',
				'e',
				'd',
				' ',
				'i',
				'n',
				' ',
				'e',
				'v',
				'a',
				'l',
				'u',
				'a',
				't',
				'i',
				'o',
				'n',
				' ',
				'm',
				'o',
				'd',
				'e',
				'.'
		});
	}

	/**
	 * Looks the key up among the images first, then among the forms. For a form, the name of the
	 * first Do operator in its contents becomes the key, and the search continues in the form's
	 * own resources. A form with no Do operator searches those resources for the same key. Null
	 * when the key names neither an image nor a form.
	 */
	public static BitmapImage findImage(String key, Resources resources) {
		if (resources.getImages().hasImage(key)) {
			return resources.getImages().get_Item(key).getImage();
		} else {
			if (resources.getForms().hasForm(key)) {
				XForm formObject = resources.getForms().get_Item(key);
				Iterator iterator = formObject.getContents().iterator();

				while(iterator.hasNext()) {
					Operator testOp = (Operator)iterator.next();
					Do op = TypeHelper.castOrNull(testOp, Do.class);
					if (op != null) {
						key = op.getName().toString();
						break;
					}
				}

				return findImage(key, formObject.getResources());
			} else {
				return null;
			}
		}
	}

	public static boolean isLinux() {
		// Any OS name without "windows" or "mac os" counts as Linux, so other Unix systems return
		// true as well.
		String operationSystem = System.getProperty("os.name").toLowerCase();
		if (operationSystem.contains("windows")
				||operationSystem.contains("mac os"))
		{
            return false;
        }
		else
		{
			return true;
		}
	}

	/**
	 * True only at trust level 2; isSandboxed is true for any nonzero level, so a full sandbox is
	 * also sandboxed.
	 */
	private static boolean isFullSandbox() {
		return EmbeddedResources.getTrustLevel() == 2;
	}

	public static boolean isSandboxed() {
		return EmbeddedResources.getTrustLevel() != 0;
	}

	/**
	 * The default of TiffSettings' alternative image engine: off, so the TIFF writer converts to
	 * 1 bpp with its own threshold until a caller turns the other engine on.
	 */
	public static boolean defaultAlternativeEngine() {
		return false;
	}

	/**
	 * True on an old Java runtime: java.version contains "1.5", "1.6" or "1.7" (the rule
	 * FontRepository applies to the engine's font folders).
	 */
	public static boolean isLegacyRuntime() {
		final String version = System.getProperty("java.version");
		return version != null && (version.contains("1.5") || version.contains("1.6") || version.contains("1.7"));
	}

	/** Whether the document's version (such as 1.7) is the minimum or later. */
	public static boolean isVersionAtLeast(double version, double minimum) {
		// The 1e-9 margin lets a value that arithmetic left just under the minimum still pass:
		// 1.6999999999 against 1.7 is true, 1.69 is false.
		return version > minimum - 1e-9;
	}

	/**
	 * Returns "/" on Linux. Elsewhere it returns the trimmed full path of the system directory's
	 * parent followed by the directory separator. Any failure is logged at INFO and rethrown as
	 * PdfException.
	 */
	public static String getPathSeparator() {
		try {

			return isLinux() ? "/" : com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new Object[] { com.aspose.python.pdf.internal.ms.System.StringHelper.trim(com.aspose.python.pdf.internal.ms.System.IO.Directory.getParent(com.aspose.python.pdf.internal.ms.System.Environment.getSystemDirectory()).getFullName()), Character.valueOf(com.aspose.python.pdf.internal.ms.System.IO.Path2.DIRECTORY_SEPARATOR) });
		} catch (Exception e) {
			logger.log(Level.INFO, "Exception occur", e);
			throw new PdfException("Unable to run method in the partial trust environment", e);
		}
	}

	/**
	 * Filled by the first getFontPaths call and returned on every later one. Folders added later,
	 * or a new array from setLinuxFontDirectories, are not seen afterwards.
	 */
	private static GenericList<String> cachedFontPaths = null;
	public static IGenericList<String> getFontPaths() {
		// Local paths that exist on disk come first, as full paths, followed by
		// collectFontDirectories' folders.
		if (cachedFontPaths == null) {
			GenericList<String> paths = new GenericList<>();

			for (String path : FontRepository.getLocalFontPaths()) {
				if (new File(path).exists()) {
					paths.add(com.aspose.python.pdf.internal.ms.System.IO.Path2.getFullPath(path));
				}
			}

			paths.addRange(collectFontDirectories());
			cachedFontPaths = paths;
		}

		return cachedFontPaths;
	}

	/**
	 * The .fonts folder under user.home is added without an existence check. Each Linux folder is
	 * added only when it exists, followed by the subdirectories Directory.getDirectories lists for
	 * it.
	 */
	private static IGenericList<String> collectFontDirectories() {
		GenericList<String> paths = new GenericList<>();

		paths.add(com.aspose.python.pdf.internal.ms.System.IO.Path2.combine(System.getProperty("user.home"), ".fonts"));
		for (String dir : linuxFontDirectories) {
			if (com.aspose.python.pdf.internal.ms.System.IO.Directory.exists(dir)) {
				paths.addItem(dir);
				for (String subDir :
						com.aspose.python.pdf.internal.ms.System.IO.Directory.getDirectories(dir, "*", 1)) {
					paths.addItem(subDir);
				}
			}
		}

		return paths;
	}

	/**
	 * Returns the combined path in the first local font folder, in FontRepository's order, where a
	 * file of that name exists; null when no folder has one.
	 */
	public static String findFontFile(String fileName) {
		Iterator iterator = FontRepository.getLocalFontPaths().iterator();

		String fontPath;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			String path = (String)iterator.next();
			fontPath = com.aspose.python.pdf.internal.ms.System.IO.Path2.combine(path, fileName);
		} while(!com.aspose.python.pdf.internal.ms.System.IO.FileHelper.exists(fontPath));

		return fontPath;
	}

	/**
	 * Builds D:YYYYMMDDHHmmSS from zero-padded fields. Only when the date's kind is 2 is the zone
	 * offset appended, with its colon turned into an apostrophe and a closing apostrophe added, so
	 * +02:00 becomes +02'00'.
	 */
	public static String formatPdfDate(DateTime date) {
		StringBuilder sb = new StringBuilder("D:");
		sb.append(padNumber(date.getYear(), 4));
		sb.append(padNumber(date.getMonth(), 2));
		sb.append(padNumber(date.getDay(), 2));
		sb.append(padNumber(date.getHour(), 2));
		sb.append(padNumber(date.getMinute(), 2));
		sb.append(padNumber(date.getSecond(), 2));
		if (date.getKind() == 2L) {
			sb.append(date.format("zzz").replace(":", "'")).append('\'');
		}

		return sb.toString();
	}

	/**
	 * Does nothing; releaseMemory calls it before and after its allocation.
	 */
	public static void touch() {
	}

	/**
	 * Logs a message, then requests an int array of 2147483643 elements and drops the reference at
	 * once. The OutOfMemoryError raised when that much cannot be allocated is caught, so the
	 * method returns normally either way.
	 */
	public static void releaseMemory() {
		touch();

		try {
			LoggerFactory.logMessage("Cleaning memory...");
			int[] m = new int[2147483643];
			m = null;
		} catch (OutOfMemoryError e) {
			// a failed allocation is tolerated here
		}

		touch();
	}

	/**
	 * Seeks the source to its start, so it must be seekable, copies it in 4 KiB chunks and flushes
	 * the destination; neither stream is closed or rewound afterwards.
	 */
	public static void copyAndFlush(Stream source, Stream destination) {
		source.seek(0L, 0);
		byte[] buffer = new byte[4096];

		int count;
		while((count = source.read(buffer, 0, buffer.length)) > 0) {
			destination.write(buffer, 0, count);
		}

		destination.flush();
	}

	/**
	 * Seeks to the start and sizes the array from getLength cast to int, then fills it with a
	 * single read call.
	 */
	public static byte[] readStreamBytes(Stream input) {
		input.seek(0L, 0);
		byte[] bytes = new byte[(int)input.getLength()];
		input.read(bytes, 0, bytes.length);
		return bytes;
	}

	public static String readStreamAsString(Stream input, CodePageEncoding encoding) {
		return encoding.getString(readStreamBytes(input));
	}

	/**
	 * Opens the font source's byte stream and reads it whole. The Java stream is closed afterwards
	 * only when the source reports it closeable, and a close failure is logged. Any
	 * RuntimeException while opening or reading is logged, and null is returned.
	 */
	public static byte[] readResourceBytes(FontSourceEntry resource) {
		try {
			InputStream stream = resource.getByteSource().openStream();
			if (resource.getByteSource().isCloseable()) {
				try {
					Stream dataStream = Stream.fromJava(stream);
					dataStream.seek(0L, 0);
					return readStreamBytes(dataStream);
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
							logger.log(Level.INFO, "Exception occur", e);
						}
					}

				}
			} else {
				Stream dataStream = Stream.fromJava(stream);
				dataStream.seek(0L, 0);
				return readStreamBytes(dataStream);
			}
		} catch (RuntimeException e) {
			logger.log(Level.INFO, "Exception occur", e);
			return null;
		}
	}

	/**
	 * Left-pads with zeros, then cuts to the length, keeping the leading digits: (7, 2) gives "07"
	 * and (12345, 4) gives "1234".
	 */
	private static String padNumber(int value, int length) {
		StringBuilder sb = new StringBuilder();
		sb.append(value);

		while(sb.length() < length) {
			sb.insert(0, "0");
		}

		sb.setLength(length);
		return sb.toString();
	}

	/**
	 * Drops chars whose type is Character.CONTROL (15), such as tab, CR and LF, so "a\tb" becomes
	 * "ab"; a null value throws.
	 */
	public static String removeControlChars(String val) {
		StringBuilder b = new StringBuilder();
		char[] chars = val.toCharArray();
		int count = chars.length;

		for(int i = 0; i < count; ++i) {
			char c = chars[i];
			if (Character.getType(c) != 15) {
				b.append(c);
			}
		}

		return b.toString();
	}

	/**
	 * The float difference is compared with Double.MIN_VALUE, the smallest positive double, so
	 * only a difference of exactly zero gives true.
	 */
	public static boolean floatEquals(float f1, float f2) {
		double eps = Double.MIN_VALUE;
		return com.aspose.python.pdf.internal.ms.System.MathHelper.abs(f1 - f2) < eps;
	}

	/**
	 * 4.9E-324 is Double.MIN_VALUE, so, as in floatEquals, only equal values compare true.
	 */
	public static boolean doubleEquals(double f1, double f2) {
		double eps = 4.9E-324D;
		return com.aspose.python.pdf.internal.ms.System.MathHelper.abs(f1 - f2) < eps;
	}

	/**
	 * The test is strict: a difference equal to eps gives false.
	 */
	public static boolean isNear(double f1, double f2, double eps) {
		return com.aspose.python.pdf.internal.ms.System.MathHelper.abs(f1 - f2) < eps;
	}

	/**
	 * Values equal by Double.compare are close at once. When either value is +0.0 (raw bits zero)
	 * or the difference is zero, the absolute difference is tested against the tolerance.
	 * Otherwise the difference divided by the sum of magnitudes is tested. For 100 and 101 with
	 * 0.01: 1/201 ≈ 0.005, true. For 0 and 0.005 with 0.01: absolute 0.005, true.
	 */
	public static boolean isCloseRelative(double f1, double f2, double relativeTolerance) {
		double absoluteF1 = com.aspose.python.pdf.internal.ms.System.MathHelper.abs(f1);
		double absoluteF2 = com.aspose.python.pdf.internal.ms.System.MathHelper.abs(f2);
		double tolerance = com.aspose.python.pdf.internal.ms.System.MathHelper.abs(f1 - f2);
		double eqTolerance = 4.9E-324D;
		if (Double.compare(f1, f2) == 0) {
			return true;
		} else if (!(Double.doubleToRawLongBits(f1) == 0L) && !(Double.doubleToRawLongBits(f2) == 0L) && !(tolerance < eqTolerance)) {
			double relativeTolerance2 = tolerance / (absoluteF1 + absoluteF2);
			return relativeTolerance2 < relativeTolerance;
		} else {
			return tolerance < relativeTolerance;
		}
	}

	/**
	 * Uses the remainder after division by 1: 2.5 gives true; -3.0 gives -0.0, which equals 0.0,
	 * so false; NaN and infinities give NaN, so true.
	 */
	public static boolean isFractional(double value) {
		return value % 1.0D != 0.0D;
	}

	/**
	 * Walks the "/"-separated keys from the dictionary. Each key that is missing, or whose value
	 * is not a dictionary, is overwritten with a new PdfReference to an empty dictionary, numbered
	 * from the root's registry with generation 0. Unlike getOrAddDictionary, the dictionaries it
	 * creates are indirect objects.
	 */
	public static PdfDictionary getOrCreateDict(PdfDictionary dict, String path) {
		String[] parts = com.aspose.python.pdf.internal.ms.System.StringHelper.splitByChars(path, new char[] { '/' });
		PdfDictionary current = dict;
		XrefRegistry xRegistry = dict.getRegistry();

		for (String part : parts) {
			if (!current.containsKey(part) || current.get(part).asDictionary() == null) {
				current.set(part, new PdfReference(TypeHelper.castOrNull(dict, PdfCatalog.class), xRegistry.getNextObjectNumber(), 0, new PdfDictionary(TypeHelper.castOrNull(dict, PdfCatalog.class))));
			}

			current = current.get(part).asDictionary();
		}

		return current;
	}

	/**
	 * Writes the reader's current node to the writer without moving the reader. A start element
	 * copies its attributes and, when empty, its end at once. Text, CDATA, entity references,
	 * processing instructions, comments, whitespace and end elements each go through their own
	 * writer call. Any other node type writes nothing.
	 */
	public static void copyObject(AnnotationReader reader, AnnotationWriter writer) {
		if (reader == null) {
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("reader");
		} else if (writer == null) {
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("writer");
		} else {
			switch(reader.getNodeType()) {
				case 1:
					writer.writeStartElement(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri());
					writer.writeAttributes(reader, true);
					if (reader.isEmptyElement()) {
						writer.writeEndElement();
					}
					break;
				case 3:
					writer.writeString(reader.getValue());
					break;
				case 4:
					writer.writeCData(reader.getValue());
					break;
				case 5:
					writer.writeEntityRef(reader.getName());
					break;
				case 7:
				case 17:
					writer.writeProcessingInstruction(reader.getName(), reader.getValue());
					break;
				case 8:
					writer.writeComment(reader.getValue());
					break;
				case 13:
				case 14:
					writer.writeWhitespace(reader.getValue());
					break;
				case 15:
					writer.writeFullEndElement();
					break;
				default:
					break;
			}

		}
	}

	/**
	 * Null arrays throw on the length read. Arrays of different length are unequal at once;
	 * otherwise bytes are compared pairwise up to the first mismatch.
	 */
	public static boolean bytesEqual(byte[] d1, byte[] d2) {
		if (d1.length != d2.length) {
			return false;
		} else {
			int i = 0;

			while(i < d1.length && TypeHelper.castToInt(Byte.valueOf(d1[i]), 6) == TypeHelper.castToInt(Byte.valueOf(d2[i]), 6)) {
				++i;
			}

			return i == d1.length;
		}
	}

	/**
	 * First asks Document's class for path plus file name. When that fails, the code-source
	 * location is read as a zip. Every entry that starts with the path and matches path plus file
	 * name regardless of case is loaded through the class loader, with a retry using a leading
	 * "/". The scan does not stop at a match, so the last match wins. A failure is logged, and
	 * whatever was found so far, possibly null, is returned.
	 */
	public static InputStream openResource(String path, String fileName) {
		InputStream inResourceStream = Document.class.getResourceAsStream(path + fileName);
		if (inResourceStream == null) {
			CodeSource src = Document.class.getProtectionDomain().getCodeSource();
			if (src != null) {
				try {
					URL jar = src.getLocation();
					ZipInputStream zip = new ZipInputStream(jar.openStream());

					try {
						ZipEntry zipEntry;
						while((zipEntry = zip.getNextEntry()) != null) {
							String resPath = zipEntry.getName();
							if (resPath.startsWith(path) && com.aspose.python.pdf.internal.ms.System.StringHelper.toUpperInvariant(resPath).equals((path + fileName).toUpperCase())) {
								inResourceStream = AnnotationValueHelper.class.getClassLoader().getResourceAsStream(resPath);
								if (inResourceStream == null) {
									inResourceStream = AnnotationValueHelper.class.getClassLoader().getResourceAsStream("/" + resPath);
								}
							}
						}
					} finally {
						zip.close();
					}
				} catch (Exception e) {
					logger.log(Level.INFO, "Exception occurs on resource loading", e);
				}
			}
		}

		return inResourceStream;
	}

	/**
	 * Throws IllegalStateException naming the file when the resource is not found. The Java stream
	 * is closed once wrapped and rewound, and a close failure is logged rather than thrown.
	 */
	public static Stream openResourceStream(String path, String fileName) {
		InputStream inputStream = openResource(path, fileName);
		if (inputStream == null) {
			throw new IllegalStateException(String.format("Resource file %s not found in assembly", fileName));
		} else {
			Stream resultStream = Stream.fromJava(inputStream);
			resultStream.setPosition(0L);

			try {
				inputStream.close();
			} catch (IOException e) {
				logger.log(Level.INFO, "Exception occurs on inputStream closing", e);
			}

			return resultStream;
		}
	}


	/**
	 * Called for a failure that was caught and logged where the work goes on without the failed
	 * step: a cancellation of the operation (InterruptMonitor) is not such a failure and is thrown
	 * on; any other is dropped.
	 */
	public static void handleException(RuntimeException e) {
		if (e instanceof com.aspose.python.pdf.exceptions.OperationCanceledException) {
			throw e;
		}
	}

	/**
	 * Hands the exception to LoggerFactory.logError.
	 */
	public static void logException(Exception e) {
		LoggerFactory.logError(e);
	}

	/**
	 * Has no bounds check: pos plus the pattern length must stay within the string, or charAt
	 * throws.
	 */
	private static boolean matchesAt(String s, int pos, String pattern) {
		boolean result = true;

		for(int patternPos = 0; patternPos < pattern.length(); ++patternPos) {
			if (s.charAt(pos + patternPos) != pattern.charAt(patternPos)) {
				result = false;
				break;
			}
		}

		return result;
	}

	/**
	 * Removes the first "<?xml … ?>" declaration, including its closing "?>". Inside double quotes
	 * a "?>" does not end it, and a backslash skips the next char. "<?xml version=\"1.0\"?><a/>"
	 * becomes "<a/>". Input with no declaration, or with one never closed, comes back unchanged.
	 */
	public static String extractXmlHeader(String input) {
		boolean inString = false;
		int startPos = -1;
		int endPos = -1;
		int prologPos = com.aspose.python.pdf.internal.ms.System.StringHelper.indexOf(input, "<?xml");
		if (prologPos >= 0) {
			startPos = prologPos;

			// Stopping one char before the end keeps matchesAt's two-char read inside the string.
			for(int idx = prologPos; idx < input.length() - 1; ++idx) {
				if (!inString) {
					if (matchesAt(input, idx, "?>")) {
						endPos = idx + 2;
						break;
					}

					if (input.charAt(idx) == '"') {
						inString = true;
					}
				} else if (input.charAt(idx) == '\\') {
					++idx;
				} else if (input.charAt(idx) == '"') {
					inString = false;
				}
			}
		}

		return startPos >= 0 && endPos >= 0 && startPos < endPos ? com.aspose.python.pdf.internal.ms.System.StringHelper.remove(input, startPos, endPos - startPos) : input;
	}

	/**
	 * Removes only this exact spelling, with a space before "?>"; other declarations stay.
	 */
	private static String removeXmlHeader(String val) {
		return com.aspose.python.pdf.internal.ms.System.StringHelper.replace(val, "<?xml version=\"1.0\" ?>", "");
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static String passThrough(String val) {
		return val;
	}

	/**
	 * Negates a number from a random generator seeded with the environment tick count.
	 */
	public static long generateId() {
		return TypeHelper.castToLong(TypeHelper.convertToLong(-1L, 12) * new RandomGenerator(com.aspose.python.pdf.internal.ms.System.Environment.getTickCount()).next(), 14);
	}

	/**
	 * The byte length is read unsigned (length & 255), giving 0 to 255 letters drawn from A to Z.
	 */
	private static String randomLetters(byte length) {
		String charsPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		RandomGenerator r = new RandomGenerator();
		TextBuilder2 b = new TextBuilder2(length & 255);

		for(int i = 0; i < (length & 255); ++i) {
			b.append(charsPool.charAt(r.nextInRange(0, charsPool.length())));
		}

		return b.toString();
	}

	/**
	 * Enables JAXP secure processing and turns off external general and parameter entities before
	 * building. setFeature throws ParserConfigurationException when the factory does not support a
	 * feature.
	 */
	public static DocumentBuilder createSecureDocumentBuilder() throws ParserConfigurationException {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature(javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING, true);

		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		return factory.newDocumentBuilder();

	}

	/**
	 * True only for two non-empty strings of equal length that differ at exactly one position;
	 * identical strings give false.
	 */
	public static boolean matchesExactly(String str1, String str2) {
		return matchesWithOptions(str1, str2, false, false);
	}

	// true when the strings differ in exactly one character, or str1 has exactly one extra character
	public static boolean matchesWithOptions(String str1, String str2, boolean differByOneByte, boolean trimStrings) {
		// Null or empty input gives false, and trimming, when asked for, happens before the length
		// checks.
		if (!com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(str1) && !com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(str2)) {
			if (trimStrings) {
				str1 = com.aspose.python.pdf.internal.ms.System.StringHelper.trim(str1);
				str2 = com.aspose.python.pdf.internal.ms.System.StringHelper.trim(str2);
			}

			if (!differByOneByte) {
				if (str1.length() != str2.length()) {
					return false;
				}
			} else if (str1.length() != str2.length() + 1) {
				return false;
			}

			// With differByOneByte, str1 is one char longer. The forward scan walks the common
			// prefix, and the backward scan compares str1[pos] with str2[pos-1]. They meet only
			// when one char explains the difference: "abXc" vs "abc" gives i = 2 and pos = 2.
			// "Xabc" gives i = 0, and pos stops at 0 through the lower bound of 1.
			int end = differByOneByte ? str1.length() - 1 : str1.length();
			int i;
			for(i = 0; i < end && str1.charAt(i) == str2.charAt(i); ++i) {
			}

			// Identical strings of equal length are rejected here, since no position differs.
			if (!differByOneByte && i == str1.length()) {
				return false;
			} else {
				int alignment = differByOneByte ? 1 : 0;
				int lowerBound = differByOneByte ? 1 : 0;
				int pos;

				for(pos = str1.length() - 1; pos >= lowerBound && str1.charAt(pos) == str2.charAt(pos - alignment); --pos) {
				}

				return i == pos;
			}
		} else {
			return false;
		}
	}

	/**
	 * Replaces the array read by getPrefixes and collectFontDirectories; getFontPaths keeps its
	 * cached list.
	 */
	public static void setLinuxFontDirectories(String[] paths) {
		linuxFontDirectories = paths;
	}

	/**
	 * Returns the live array, not a copy, so changes to its elements show up in getPrefixes.
	 */
	public static String[] getMacFontDirectories() {
		return macFontDirectories;
	}

	public static void setMacFontDirectories(String[] macFontDirectories) {
		AnnotationValueHelper.macFontDirectories = macFontDirectories;
	}

	/**
	 * Equal-length non-empty strings with at most two differing positions, so identical strings
	 * count; null, empty or different lengths give false.
	 */
	public static boolean differsByAtMostTwo(String str1, String str2) {
		if (!com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(str1) && !com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(str2)) {
			if (str1.length() != str2.length()) {
				return false;
			} else {
				int diffCount = 0;

				for(int i = 0; i < str1.length(); ++i) {
					if (str1.charAt(i) != str2.charAt(i)) {
						++diffCount;
					}
				}

				return diffCount <= 2;
			}
		} else {
			return false;
		}
	}

	/**
	 * UTF-8 uses one byte per char only for U+0000–U+007F, so this is true only when every char is
	 * ASCII; a surrogate pair takes four bytes for two chars and gives false.
	 */
	public static boolean isFullyEncodable(String specialPart) {
		return CodePageEncoding.getUtf8().getByteCount(specialPart) == specialPart.length();
	}

	/**
	 * Gives the direction of p0→p1 in radians, in (−π, π]: acos of dx over the distance, negated
	 * when dy is negative. For p1 − p0 = (0, −1): acos(0) = π/2 with sign −1, so −π/2. Coincident
	 * points return −2π, below every real angle.
	 */
	static double angleBetween(Point p0, Point p1) {
		double val = p1.getX() - p0.getX();
		double val2 = p1.getY() - p0.getY();
		double dist = com.aspose.python.pdf.internal.ms.System.MathHelper.sqrt(val * val + val2 * val2);
		if (dist == 0.0D) {
			return -6.283185307179586D;
		} else {
			double angle = com.aspose.python.pdf.internal.ms.System.MathHelper.acos(val / dist);
			if (com.aspose.python.pdf.internal.ms.System.MathHelper.abs(val2) > 0.0D) {
				angle *= (double)com.aspose.python.pdf.internal.ms.System.MathHelper.sign(val2);
			}

			return angle;
		}
	}

	/**
	 * Swaps the two points when the first has the larger angle around midPt, so the smaller-angle
	 * point ends in slot ndx1.
	 */
	private static void swapIfGreaterAngle(Point[] pts, int ndx1, int ndx2, Point midPt) {
		if (angleBetween(midPt, pts[ndx1]) > angleBetween(midPt, pts[ndx2])) {
			Point pt = pts[ndx1];
			pts[ndx1] = pts[ndx2];
			pts[ndx2] = pt;
		}

	}

	/**
	 * With the group's first point as the centre, the compare-and-swaps on offsets 1–2, 2–3 and
	 * 1–3 leave the point with the largest angle at offset 3. A group with fewer than four points
	 * from startNdx is left as it is.
	 */
	private static void sortQuadrant(Point[] pts, int startNdx) {
		if (pts.length - startNdx >= 4) {
			Point midPt = pts[startNdx];
			swapIfGreaterAngle(pts, startNdx + 1, startNdx + 2, midPt);
			swapIfGreaterAngle(pts, startNdx + 2, startNdx + 3, midPt);
			swapIfGreaterAngle(pts, startNdx + 1, startNdx + 3, midPt);
		}
	}

	/**
	 * Handles whole groups of four only: with ten points, groups start at 0 and 4, and points 8
	 * and 9 are untouched.
	 */
	public static void sortPointGroups(Point[] pts) {
		for(int quadrantNdx = 0; quadrantNdx <= pts.length - 4; quadrantNdx += 4) {
			sortQuadrant(pts, quadrantNdx);
		}

	}

	/**
	 * Spans the four points from groupNdx, which needs groupNdx + 3 inside the array. The
	 * rectangle is built from the minimum x and y, then the maximum x and y.
	 */
	public static Rectangle boundingRect(Point[] pts, int groupNdx) {
		double left = 0.0D;
		double right = 0.0D;
		double top = 0.0D;
		double bottom = 0.0D;
		double minX = pts[groupNdx].getX();
		double maxX = minX;
		double minY = pts[groupNdx].getY();
		double maxY = minY;

		for(int i = groupNdx + 1; i < groupNdx + 4; ++i) {
			minX = com.aspose.python.pdf.internal.ms.System.MathHelper.min(minX, pts[i].getX());
			minY = com.aspose.python.pdf.internal.ms.System.MathHelper.min(minY, pts[i].getY());
			maxX = com.aspose.python.pdf.internal.ms.System.MathHelper.max(maxX, pts[i].getX());
			maxY = com.aspose.python.pdf.internal.ms.System.MathHelper.max(maxY, pts[i].getY());
		}

		return new Rectangle(minX, minY, maxX, maxY);
	}

	/**
	 * Reads bytes until a non-whitespace one, then seeks back one byte from the current position
	 * so the next read returns it; at end of stream nothing is stepped back.
	 */
	public static void skipWhitespace(Stream file) {
		int next;
		do {
			next = file.readByte();
		} while(next != -1 && com.aspose.python.pdf.internal.ms.System.CharHelper.isWhiteSpace((char)next));

		if (next != -1) {
			file.seek(-1L, 1);
		}

	}

	/**
	 * Null and empty strings count as whitespace.
	 */
	public static boolean isWhitespace(String str) {
		if (com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(str)) {
			return true;
		} else {
			for(int i = 0; i < str.length(); ++i) {
				if (!com.aspose.python.pdf.internal.ms.System.CharHelper.isWhiteSpace(str.charAt(i))) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Divides by 1048576 and rounds to two decimals: 1572864 bytes gives 1.5.
	 */
	public static double toMegabytes(long bytes) {
		double bytesInMb = 1048576.0D;
		return com.aspose.python.pdf.internal.ms.System.MathHelper.round((double)bytes / bytesInMb, 2);
	}

	/**
	 * Compares as multisets by sorting both lists in place, which leaves the callers' lists
	 * reordered. Null lists throw ArgumentNullException2, and a list is equal to itself without
	 * sorting.
	 */
	static <T extends Comparable> boolean listsEqualUnordered(GenericList<T> list1, GenericList<T> list2) {
		if (list1 == null) {
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("list1");
		} else if (list2 == null) {
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("list2");
		} else if (ObjectHelper.referenceEquals(list1, list2)) {
			return true;
		} else if (list1.size() != list2.size()) {
			return false;
		} else {
			list1.sort();
			list2.sort();

			for(int i = 0; i < list1.size(); ++i) {
				if (!list1.get_Item(i).equals(list2.get_Item(i))) {
					return false;
				}
			}

			return true;
		}
	}


	/**
	 * The dictionary at the path of keys (such as "Names/Dests") below the dictionary; each one
	 * that is missing is made and set on the way.
	 */
	public static PdfDictionary getOrAddDictionary(PdfDictionary dict, String path) {
		// Missing or non-dictionary entries are replaced by direct dictionaries. Keys come from
		// String.split, so a path starting with "/" gives an empty first key.
		PdfDictionary current = dict;
		for (String key : path.split("/")) {
			ContentItem item = current.find(key);
			PdfDictionary next = item == null ? null : item.toDictionary();
			if (next == null) {
				next = new PdfDictionary(current);
				current.set(key, next);
			}
			current = next;
		}
		return current;
	}

	/** The dictionary an entry of the dictionary holds (directly or by reference); null when there is none. */
	public static PdfDictionary getDictionary(PdfDictionary dict, String key) {
		// A null dictionary also gives null.
		ContentItem item = dict == null ? null : dict.find(key);
		return item == null ? null : item.toDictionary();
	}

	/** Whether two coordinates are the same within the tolerance of float coordinates (relative to their size). */
	public static boolean nearlyEqual(double a, double b) {
		return com.aspose.python.pdf.internal.ms.System.FloatFormatter.nearlyEqual((float) a, (float) b);
	}

	private static final java.util.concurrent.atomic.AtomicLong lastSeed = new java.util.concurrent.atomic.AtomicLong();

	/** A seed not handed out before: each class that asks gets its own. */
	public static long nextSeed() {
		// Values start at 1 and rise by one per call; incrementAndGet is atomic, so concurrent
		// callers never receive the same value.
		return lastSeed.incrementAndGet();
	}
}
