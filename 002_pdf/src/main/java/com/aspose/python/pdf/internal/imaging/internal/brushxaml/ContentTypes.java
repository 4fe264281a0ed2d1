/*
 * Holds the MIME content-type strings for package parts of XPS documents, covering the core
 * properties, the fixed documents, sequences and pages, and the fonts, images, color profiles and
 * print tickets, as package-private constants for code in this package.
 */
package com.aspose.python.pdf.internal.imaging.internal.brushxaml;

/**
 * The class is final and its only constructor is private, so it works purely as a namespace for
 * the constants.
 */
final class ContentTypes {
    /**
     * This type comes from the general Open Packaging Conventions rather than the XPS-specific
     * family. The trailing markers tell Eclipse not to externalize these strings for translation.
     */
    public static final String corePropertiesContentType = "application/vnd.openxmlformats-package.core-properties+xml"; //$NON-NLS-1$
    public static final String fixedDocumentContentType = "application/vnd.ms-package.xps-fixeddocument+xml"; //$NON-NLS-1$
    public static final String fixedDocumentSequenceContentType = "application/vnd.ms-package.xps-fixeddocumentsequence+xml"; //$NON-NLS-1$
    public static final String fixedPageContentType = "application/vnd.ms-package.xps-fixedpage+xml"; //$NON-NLS-1$
    public static final String discardControlContentType = "application/vnd.ms-package.xps-discard-control+xml"; //$NON-NLS-1$
    public static final String documentStructureContentType = "application/vnd.ms-package.xps-documentstructure+xml"; //$NON-NLS-1$
    public static final String openTypeFontContentType = "application/vnd.ms-opentype"; //$NON-NLS-1$
    public static final String iccProfileContentType = "application/vnd.ms-color.iccprofile"; //$NON-NLS-1$
    public static final String jpegContentType = "image/jpeg"; //$NON-NLS-1$
    /**
     * This value differs from the plain OpenType type, so a check against one never matches parts
     * carrying the other.
     */
    public static final String obfuscatedOpenTypeContentType = "application/vnd.ms-package.obfuscated-opentype"; //$NON-NLS-1$
    public static final String pngContentType = "image/png"; //$NON-NLS-1$
    public static final String printTicketContentType = "application/vnd.ms-printing.printticket+xml"; //$NON-NLS-1$
    public static final String resourceDictionaryContentType = "application/vnd.ms-package.xps-resourcedictionary+xml"; //$NON-NLS-1$
    public static final String storyFragmentsContentType = "application/vnd.ms-package.xps-storyfragments+xml"; //$NON-NLS-1$
    public static final String tiffContentType = "image/tiff"; //$NON-NLS-1$
    /**
     * This holds the same string as the JPEG constant above, so a part matching either one matches
     * both.
     */
    public static final String jpegFallbackContentType = "image/jpeg"; //$NON-NLS-1$
    public static final String hdPhotoContentType = "image/vnd.ms-photo"; //$NON-NLS-1$

    private ContentTypes() {
    }

}
