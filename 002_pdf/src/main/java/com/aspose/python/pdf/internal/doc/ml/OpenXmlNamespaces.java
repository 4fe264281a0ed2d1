/*
 * Namespace URIs for VML (V), its office (O) and word (W10) extensions, relationships (R) and the
 * main WordprocessingML namespace (W).
 */
package com.aspose.python.pdf.internal.doc.ml;

public class OpenXmlNamespaces
{
    public static final String V = "urn:schemas-microsoft-com:vml";
    public static final String O = "urn:schemas-microsoft-com:office:office";
    public static final String W10 = "urn:schemas-microsoft-com:office:word";
    public static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    public static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
}
