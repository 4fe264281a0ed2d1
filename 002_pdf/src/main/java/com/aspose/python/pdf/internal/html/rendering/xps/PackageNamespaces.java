/*
 * Groups namespace URI strings for package and XPS markup as constants with no logic. Because they
 * are static final String literals, they are inlined into the classes that use them, so a changed
 * value takes effect there only after those classes are recompiled.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

public class PackageNamespaces {
    public static final String contentTypes = "http://schemas.openxmlformats.org/package/2006/content-types";
    /**
     * Differs from XpsNamespaces.coreProperties, which has an extra relationships segment, so the
     * two cannot be swapped.
     */
    public static final String metadataCoreProperties = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
    public static final String digitalSignature = "http://schemas.openxmlformats.org/package/2006/digital-signature";
    public static final String relationships = "http://schemas.openxmlformats.org/package/2006/relationships";
    public static final String discardControl = "http://schemas.microsoft.com/xps/2005/06/discard-control";
    public static final String documentStructure = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
    /**
     * xpsMain, xpsAlt and xpsAlt2 hold the identical string and compare equal.
     */
    public static final String xpsMain = "http://schemas.microsoft.com/xps/2005/06";
    public static final String xpsAlt = "http://schemas.microsoft.com/xps/2005/06";
    public static final String xpsAlt2 = "http://schemas.microsoft.com/xps/2005/06";
    public static final String printingSchema = "http://schemas.microsoft.com/windows/2003/08/printing/printschemaframework";
    public static final String printingKeywords = "http://schemas.microsoft.com/windows/2003/08/printing/printschemakeywords";
    public static final String resourceDictionaryKey = "http://schemas.microsoft.com/xps/2005/06/resourcedictionary-key";
    public static final String signatureDefinitions = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";
    /**
     * Same string as documentStructure, and both also equal XpsNamespaces.documentStructure.
     */
    public static final String documentStructureAlt = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
}
