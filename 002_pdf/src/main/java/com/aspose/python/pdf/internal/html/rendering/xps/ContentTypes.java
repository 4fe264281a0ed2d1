package com.aspose.python.pdf.internal.html.rendering.xps;

/// <summary>
/// Provides well-known MIME types used by XPS document writer
/// </summary>
public class ContentTypes {

    /**
     * Unlike the other part types, the core-properties type uses the openxmlformats package
     * namespace rather than an XPS-specific one.
     */
    public static final String corePropertiesContentType =
            "application/vnd.openxmlformats-package.core-properties+xml";

    public static final String fixedDocumentContentType =
            "application/vnd.ms-package.xps-fixeddocument+xml";

    public static final String fixedDocumentSequenceContentType =
            "application/vnd.ms-package.xps-fixeddocumentsequence+xml";

    public static final String fixedPageContentType =
            "application/vnd.ms-package.xps-fixedpage+xml";

    public static final String discardControlContentType =
            "application/vnd.ms-package.xps-discard-control+xml";

    public static final String documentStructureContentType =
            "application/vnd.ms-package.xps-documentstructure+xml";

    public static final String openTypeContentType =
            "application/vnd.ms-opentype";

    public static final String iccProfileContentType =
        "application/vnd.ms-color.iccprofile";

    public static final String jpegContentType =
        "image/jpeg";

    public static final String obfuscatedOpenTypeContentType =
            "application/vnd.ms-package.obfuscated-opentype";

    public static final String pngContentType =
        "image/png";

    public static final String printTicketContentType =
            "application/vnd.ms-printing.printticket+xml";

    public static final String resourceDictionaryContentType =
            "application/vnd.ms-package.xps-resourcedictionary+xml";

    public static final String storyFragmentsContentType =
            "application/vnd.ms-package.xps-storyfragments+xml";

    public static final String tiffContentType =
        "image/tiff";

    /**
     * Holds exactly the same string as jpegContentType, so the two cannot be told apart by value.
     */
    public static final String jpegAlternateContentType =
            "image/jpeg";

    public static final String hdPhotoContentType =
            "image/vnd.ms-photo";
}
