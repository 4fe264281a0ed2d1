/*
 * Holds content-type strings as public constants so package code can compare or assign part types
 * without repeating literals; the class has no state or behavior beyond these fields.
 */
package com.aspose.python.pdf.internal.opc;

/**

 List of OPC content types.

 */
public class ContentTypes {
	public static final String APPLICATION_XML = "application/xml";
	/**
	 * Content type of relationship (.rels) parts in an Open Packaging Conventions package.
	 */
	public static final String RELATIONSHIPS_CONTENT_TYPE = "application/vnd.openxmlformats-package.relationships+xml";
	public static final String IMAGE_TIFF = "image/tiff";
	public static final String IMAGE_BMP = "image/bmp";
	public static final String IMAGE_PNG = "image/png";
	public static final String IMAGE_GIF = "image/gif";
	public static final String IMAGE_JPEG = "image/jpeg";
	public static final String EMPTY_TYPE_1 = "";
	public static final String EMPTY_TYPE_2 = "";
	public static final String EMPTY_TYPE_3 = "";

	public static final String XPS_DOCUMENT = "application/vnd.ms-xpsdocument";
	public static final String PDF = "application/pdf";
	public static final String SHOCKWAVE_FLASH = "application/x-shockwave-flash";
	public static final String OBFUSCATED_FONT = "application/vnd.ms-package.obfuscated-opentype";

	/**
	 * Content types of the XPS structure parts: the fixed document, its fixed pages and the fixed
	 * document sequence.
	 */
	public static final String FIXED_DOCUMENT = "application/vnd.ms-package.xps-fixeddocument+xml";
	public static final String FIXED_PAGE = "application/vnd.ms-package.xps-fixedpage+xml";
	public static final String FIXED_DOCUMENT_SEQUENCE = "application/vnd.ms-package.xps-fixeddocumentsequence+xml";
}
