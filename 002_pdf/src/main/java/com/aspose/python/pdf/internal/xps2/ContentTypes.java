/*
 * Defines the fixed MIME content-type strings that XPS package parts carry. The first group covers
 * the core properties and the document skeleton: the fixed document sequence, the fixed document
 * and the fixed page. The second group covers resources and supporting parts, such as fonts,
 * images, color profiles and print settings.
 */
package com.aspose.python.pdf.internal.xps2;

// MIME content type strings for XPS package parts.
class ContentTypes {

    /**
     * This is the Open Packaging Conventions type, not an XPS-specific one, as its openxmlformats
     * prefix shows.
     */
    public static final String CORE_PROPERTIES      = "application/vnd.openxmlformats-package.core-properties+xml";
    public static final String FIXED_DOCUMENT       = "application/vnd.ms-package.xps-fixeddocument+xml";
    public static final String FIXED_DOCUMENT_SEQUENCE = "application/vnd.ms-package.xps-fixeddocumentsequence+xml";
    public static final String FIXED_PAGE           = "application/vnd.ms-package.xps-fixedpage+xml";

    public static final String DISCARD_CONTROL      = "application/vnd.ms-package.xps-discard-control+xml";
    public static final String DOCUMENT_STRUCTURE   = "application/vnd.ms-package.xps-documentstructure+xml";
    public static final String OPENTYPE_FONT        = "application/vnd.ms-opentype";
    public static final String ICC_PROFILE          = "application/vnd.ms-color.iccprofile";
    public static final String JPEG_IMAGE           = "image/jpeg";
    public static final String OBFUSCATED_FONT      = "application/vnd.ms-package.obfuscated-opentype";
    public static final String PNG_IMAGE            = "image/png";
    public static final String PRINT_TICKET         = "application/vnd.ms-printing.printticket+xml";
    public static final String RESOURCE_DICTIONARY  = "application/vnd.ms-package.xps-resourcedictionary+xml";
    public static final String STORY_FRAGMENTS      = "application/vnd.ms-package.xps-storyfragments+xml";
    public static final String TIFF_IMAGE           = "image/tiff";
    /**
     * This holds the same string as JPEG_IMAGE, so comparing a part's type against either constant
     * gives the same result.
     */
    public static final String JPEG_IMAGE_ALT       = "image/jpeg";
    public static final String WDP_IMAGE            = "image/vnd.ms-photo";
}
