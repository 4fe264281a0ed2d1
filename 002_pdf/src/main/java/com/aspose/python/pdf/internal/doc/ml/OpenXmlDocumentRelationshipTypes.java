/*
 * Relationship type URIs that name what each package part relationship points to: core and
 * extended properties, the main document, key map customizations, styles, numbering, the font
 * table and single fonts, footnotes, endnotes, comments, settings, web settings and images.
 * Relationships match on the exact string, so each value must stay character for character as it
 * is.
 */
package com.aspose.python.pdf.internal.doc.ml;

public class OpenXmlDocumentRelationshipTypes
{
    public static final String CoreProperties = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
    public static final String Document = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
    public static final String App = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties";
    /**
     * This type sits under a different base URI from the others, so it does not share their
     * prefix.
     */
    public static final String Customizations = "http://schemas.microsoft.com/office/2006/relationships/keyMapCustomizations";
    public static final String Styles = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles";
    public static final String Numbering = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering";
    public static final String FontTable = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/fontTable";
    /**
     * Font names a single font part, while FontTable names the table that lists the fonts.
     */
    public static final String Font = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/font";
    public static final String Footnotes = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/footnotes";
    public static final String Endnotes = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/endnotes";
    public static final String Comments = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments";
    public static final String Settings = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/settings";
    public static final String WebSettings = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/webSettings";
    public static final String Image = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";
}
