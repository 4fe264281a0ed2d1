/*
 * Holds more XPS schema URI strings as compile-time constants, which are inlined into callers in
 * the same way as those in PackageNamespaces.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

public class XpsNamespaces {
    public static final String coreProperties = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
    public static final String signatureDefinitions = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";
    /**
     * discardControl, documentStructure and signatureDefinitions equal the same-named
     * PackageNamespaces constants, so either class gives the same text.
     */
    public static final String discardControl = "http://schemas.microsoft.com/xps/2005/06/discard-control";
    public static final String documentStructure = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
    public static final String printTicket = "http://schemas.microsoft.com/xps/2005/06/printticket";
    public static final String requiredResource = "http://schemas.microsoft.com/xps/2005/06/required-resource";
    public static final String restrictedFont = "http://schemas.microsoft.com/xps/2005/06/restricted-font";
    public static final String fixedRepresentation = "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation";
    public static final String storyFragments = "http://schemas.microsoft.com/xps/2005/06/storyfragments";

}
