/*
 * Loads and saves a zip-style package whose part content types come from its [Content_Types].xml
 * part. Loading runs in a fixed order: each archive entry is read into a piece and grouped into
 * parts, the content-types part is found among those parts and parsed into a map, the map is
 * applied to every part, and relationships are resolved last. save writes parts back as archive
 * entries through ContentTypesWriter, while writeTo only concatenates their raw bytes.
 */
package com.aspose.python.pdf.internal.opc;

import com.aspose.python.pdf.internal.imaging.internal.opc.OpcPackage;

import com.aspose.python.pdf.internal.imaging.ContentTypesReader;
import com.aspose.python.pdf.internal.imaging.ContentTypesWriter;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.xmlio.XmlPullReader;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.lang.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.HashMap;
import java.util.Map;

/**

 ContentTypesPackage represents a zip package with .rels and [Content_Types].xml package structure.

 */
public class ContentTypesPackage extends OpcPackage {
	/**
	 * The positions here (Default 0, Override 1, Extension 2, ContentType 3, PartName 4) are the
	 * case labels in the readers below, so the array order must not change.
	 */
	private static final NameTable PACKAGE_TAGS = new NameTable(new String[] { "Default", "Override", "Extension", "ContentType", "PartName" });

	public ContentTypesPackage() {
	}

	public ContentTypesPackage(String filePath) {
		// open the existing file for reading
		FileStream fs = new FileStream(filePath, 3, 1);
		try {
			load(fs);
		} finally {
			if (fs != null)
				fs.dispose();
		}
	}

	public ContentTypesPackage(Stream stream) {
		load(stream);
	}

	@Override
	public void save(Stream outStream) {
		ContentTypesWriter stream = new ContentTypesWriter(outStream);

		// Each part stream is rewound first so the entry gets the whole content, even if an
		// earlier read left the position at the end.
		for (Part part : getParts()) {
			part.getStream().setPosition(0);
			stream.writeEntry(trimPath(part.getPartName()), part.getStream());
		}

		stream.finish();
	}

	/**
	 * Writes the bytes of every part back to back, with no names or archive structure, and closes
	 * each part's stream once it is copied.
	 */
	public void writeTo(Stream output) {
		for (Part item : getParts()) {
			item.getStream().setPosition(0);
			byte[] buffer = new byte[(int) item.getStream().getLength()];
			item.getStream().read(buffer, 0, buffer.length);
			item.getStream().close();
			output.write(buffer, 0, buffer.length);
		}

		output.flush();
	}

	/**
	 * Order matters: the content-types part must already be among the parts before
	 * loadContentTypes can look it up, and content types are set before relationships are
	 * resolved.
	 */
	private void load(Stream source) {
		readEntries(source);
		applyContentTypes(loadContentTypes());
		resolveRelationships();
	}

	private void readEntries(Stream source) {
		ContentTypesReader stream = new ContentTypesReader(source);

		while (stream.hasNext()) {
			// Entry names become part names with a leading slash and forward slashes, so
			// word\document.xml becomes /word/document.xml; pieces that share a base name are
			// merged into one part.
			Piece piece = new Piece(toPartName(stream.getName()));

			stream.readInto(piece.getStream());
			piece.getStream().setPosition(0);

			getParts().addPiece(piece);
		}
	}

	public Stream getStream(String partName) {
		return getStreamRelative(partName, null);
	}

	public Stream getStreamRelative(String partName, String baseUri) {
		// Each leading /.. drops one trailing segment of baseUri. For example, base /word/sub with
		// /../media/a.png gives /word/media/a.png, and /../../x gives /x. If the base runs out of
		// slashes, lastIndexOf returns -1 and substring(0, -1) throws.
		if (baseUri != null && partName.startsWith("/..")) {
			String str = baseUri;

			if (str.endsWith("/"))
				str = StringHelper.trimEnd(baseUri, new char[] {});

			partName = partName.substring(3);
			str = str.substring(0, str.lastIndexOf("/"));

			while (partName.startsWith("/..")) {
				partName = partName.substring(3);
				str = str.substring(0, str.lastIndexOf("/"));
			}

			partName = str + partName;
		}

		if (getParts().contains(partName))
			return getPart(partName).getStream();

		// With no exact match, dots and square brackets are escaped and the result is matched
		// against every part name; matching streams are keyed by the integer parsed from group 1
		// and concatenated into a new BufferStream rewound to 0.
		String pattern = StringHelper.join("", new Object[] { StringHelper.replace(StringHelper.replace(StringHelper.replace(partName, ".", "\\."), "[", "\\["), "]", "\\]") });
		PairList<Integer, Stream> streams = new PairList<Integer, Stream>();

		for (Part part : getParts()) {
			RegexMatch partInfo = RegexPattern.match(part.getPartName(), pattern, 66);

			if (partInfo.success())
				streams.addItem(Integer.valueOf(Int32.parse(partInfo.groups().getGroup(1).value())), part.getStream());
		}

		BufferStream result = new BufferStream();

		for (Stream item : streams.getValues()) {
			AttributeMatcher.copy(item, result);
		}

		result.seek(0L, 0);
		return result;
	}

	/**
	 * Builds one map whose keys are extensions (from Default) or part names (from Override). An
	 * entry missing either attribute, or with an empty one, is dropped, a later entry with the
	 * same key replaces an earlier one, and other elements are skipped.
	 */
	private Map<String, String> loadContentTypes() {
		Map<String, String> contentTypes = new HashMap<String, String>();
		Stream stream = getStream("/[Content_Types].xml");

		XmlPullReader r = new XmlPullReader(stream);

		while (r.readToElement("Types")) {
			switch (PACKAGE_TAGS.indexOf(r.getLocalName())) {
			case 0: // Default
				readDefault(r, contentTypes);
				break;
			case 1: // Override
				readOverride(r, contentTypes);
				break;
			default:
				r.skipToEnd();
				break;
			}
		}

		return contentTypes;
	}

	private static void readDefault(XmlPullReader r, Map<String, String> contentTypes) {
		String contentType = null;
		String extension = null;
		while (r.hasMoreAttributes()) {
			switch (PACKAGE_TAGS.indexOf(r.getLocalName())) {
			case 2: // Extension
				extension = r.getContent();
				break;

			case 3: // ContentType
				contentType = r.getContent();
				break;
			}
		}

		if (!StringHelper.isNullOrEmpty(contentType) && !StringHelper.isNullOrEmpty(extension))
			contentTypes.put(extension, contentType);
	}

	private static void readOverride(XmlPullReader r, Map<String, String> contentTypes) {
		String contentType = null;
		String partName = null;
		while (r.hasMoreAttributes()) {
			switch (PACKAGE_TAGS.indexOf(r.getLocalName())) {
			case 3: // ContentType
				contentType = r.getContent();
				break;

			case 4: // PartName
				partName = r.getContent();
				break;
			}
		}

		if (!StringHelper.isNullOrEmpty(contentType) && !StringHelper.isNullOrEmpty(partName))
			contentTypes.put(partName, contentType);
	}

	/**
	 * A part is typed only when its part name is a key; then the getName key, if present, wins
	 * over the part name. Parts with no key get null, replacing any earlier value.
	 */
	private void applyContentTypes(Map<String, String> contentTypes) {
		for (Part item : getParts()) {
			String contentType = null;

			if (contentTypes.containsKey(item.getPartName())) {
				if (contentTypes.containsKey(item.getName()))
					contentType = contentTypes.get(item.getName());
				else
					contentType = contentTypes.get(item.getPartName());
			}

			item.setContentType(contentType);
		}
	}

	private static String trimPath(String path) {
		return StringHelper.trim(path, new char[] {});
	}

	private static String toPartName(String name) {
		return StringHelper.concat(new String[] { "/", StringHelper.replace(name, "\\", "/") });
	}
}
