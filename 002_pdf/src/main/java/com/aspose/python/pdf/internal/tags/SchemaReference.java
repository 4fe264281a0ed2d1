/*
 * Holds one schema reference read from a CustomTag XML element. The schema location and file
 * location come from the inner text of SchemaLoc and FileLoc child elements, and the namespace
 * comes from a NameSpace attribute. parse runs readChildNodes and then readAttributes on the same
 * node. The two passes set different fields, so their order does not change the result. Anything
 * the element lacks stays null.
 */
package com.aspose.python.pdf.internal.tags;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

class SchemaReference {
    private String schemaLoc;
    private String fileLoc;
    private String nameSpace;
    
    final String getSchemaLoc() {
        return this.schemaLoc;
    }
    
    final void setSchemaLoc(final String value) {
        this.schemaLoc = value;
    }
    
    final String getFileLoc() {
        return this.fileLoc;
    }
    
    final void setFileLoc(final String value) {
        this.fileLoc = value;
    }
    
    final String getNameSpace() {
        return this.nameSpace;
    }
    
    final void setNameSpace(final String value) {
        this.nameSpace = value;
    }
    
    SchemaReference() {
    }
    
    /**
     * Never returns null; an element with none of the expected children or attributes yields an
     * instance whose three fields are all null.
     */
    static SchemaReference parse(final XmlNode schemaReferenceNode) {
        final SchemaReference schemaReference = new SchemaReference();
        readChildNodes(schemaReferenceNode, schemaReference);
        readAttributes(schemaReferenceNode, schemaReference);
        return schemaReference;
    }
    
    /**
     * Only direct children are inspected; with several SchemaLoc or FileLoc children, the text of
     * the last one wins.
     */
    private static void readChildNodes(final XmlNode schemaReferenceNode, final SchemaReference schemaReference) {
        final Iterator<XmlNode> iterator = schemaReferenceNode.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                final XmlNode childNode = iterator.next();
                if (StringHelper.areEqual(childNode.getName(), "SchemaLoc", (short)5)) {
                    schemaReference.setSchemaLoc(childNode.getInnerText());
                }
                else if (StringHelper.areEqual(childNode.getName(), "FileLoc", (short)5)) {
                    schemaReference.setFileLoc(childNode.getInnerText());
                }
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }
    
    /**
     * Only the NameSpace attribute is used. Any other attribute on the element is ignored, and a
     * repeated NameSpace keeps its last value.
     */
    private static void readAttributes(final XmlNode schemaReferenceNode, final SchemaReference schemaReference) {
        final Iterator<PdfEntry> iterator = schemaReferenceNode.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                final PdfEntry pdfEntry = iterator.next();
                if (StringHelper.areEqual(pdfEntry.getName(), "NameSpace", (short)5)) {
                    schemaReference.setNameSpace(pdfEntry.getValue());
                }
            }
        }
        finally {
            // The iterator is released in finally, on both normal and exceptional exit, when it
            // implements Disposable.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }
}
