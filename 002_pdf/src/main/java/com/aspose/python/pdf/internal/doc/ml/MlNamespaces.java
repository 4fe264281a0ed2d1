/*
 * Holds as string constants the namespace URIs for WordprocessingML 2003, its auxiliary hints,
 * XSLT and XSL-FO.
 */
package com.aspose.python.pdf.internal.doc.ml;

public class MlNamespaces{
    public static final String WORDML= "http://schemas.microsoft.com/office/word/2003/wordml";
    public static final String XSL="http://www.w3.org/1999/XSL/Transform";
    public static final String WX="http://schemas.microsoft.com/office/word/2003/auxHint";
    public static final String FO="http://www.w3.org/1999/XSL/Format";
}
