/*
 * Holds the fixed prefixes, local names, qualified names and namespace URIs that the XMP classes
 * use to find, read and write packets, plus three small string tests. Each qualified name joins a
 * prefix, the colon separator and a local name, so dcTitle is "dc:title" and createDateName is
 * "xmp:CreateDate". The helper methods treat null and empty strings the same way, so callers can
 * pass raw node values without checking them first.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

class XmpConstants {

	public static final String aboutName = "about";

	public static final String prefixSeparator = ":";

	public static final String dcPrefix = "dc";

	public static final String dcNamespace = "http://purl.org/dc/elements/1.1/";

	public static final String dcCreator = "dc" + prefixSeparator + "creator";

	public static final String dcSubject = "dc" + prefixSeparator + "subject";

	public static final String descriptionName = "description";

	public static final String dcDescription = "dc" + prefixSeparator + descriptionName;

	public static final String descriptionTag = "Description";

	public static final String dcTitle = "dc" + prefixSeparator + "title";

	public static final String langName = "lang";

	public static final String liName = "li";

	public static final String rdfTag = "RDF";

	public static final String rdfPrefix = "rdf";

	public static final String rdfNamespace = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

	public static final String xmlPrefix = "xml";

	public static final String xmlTag = "XML";

	public static final String xmlnsName = "xmlns";

	public static final String xmpPrefix = "xmp";

	public static final String xmpMetaTag = "xmpmeta";

	/**
	 * When scanning, this is searched for in the data of xpacket processing instructions, and on
	 * save it is written back into the begin instruction.
	 */
	public static final String packetIdValue = "W5M0MpCehiHzreSzNTczkc9d";

	public static final String xpacketName = "xpacket";

	public static final String createDateName = xmpPrefix + prefixSeparator + "CreateDate";

	public static final String creatorToolName = xmpPrefix + prefixSeparator + "CreatorTool";

	public static final String modifyDateName = xmpPrefix + prefixSeparator + "ModifyDate";

	public static final String xapNamespace = "http://ns.adobe.com/xap/1.0/";

	/**
	 * Built by appending to xapNamespace, so the image URI always extends the base URI.
	 */
	public static final String xapImgNamespace = xapNamespace + "g/img/";

	public static final String instanceIdName = "xmpMM" + prefixSeparator + "InstanceID";

	public static final String thumbnailsName = "Thumbnails";

	public static final String imageName = "image";

	public static final String xmpMmPrefix = "xmpMM";

	/**
	 * Returns false when either argument is null or empty. An empty search text therefore never
	 * matches, whereas a plain indexOf would report a match at position 0.
	 */
	public static boolean containsText(String fullString, String text) {
		if (isNullOrEmpty(text)) {
			return false;
		}
		if (isNullOrEmpty(fullString)) {
			return false;
		}
		// 4 selects an ordinal comparison
		return StringHelper.indexOf(fullString, text, (short) 4) >= 0;
	}

	public static boolean isNullOrEmpty(String value) {
		return (value == null || value.length() == 0);
	}

	/**
	 * A null or empty string returns false before any search.
	 */
	public static boolean containsChar(String fullString, char text) {
		if (isNullOrEmpty(fullString)) {
			return false;
		}
		return StringHelper.indexOfChar(fullString, text) >= 0;
	}
}
