package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * Base for the records of a binary file that read themselves from a reader and write themselves to
 * a writer; each write overload hands off to the matching writeContent.
 */
public abstract class XmlElementBase implements XmlVisitor {

    public final static String namespaceUri = "http://vendor.example/test";

    public void write(BinaryReader reader) {
        writeContent(reader);
    }

    public void write(BinaryWriter writer) {
        writeContent(writer);
    }

    /** Reads the record's content. */
    protected abstract void writeContent(BinaryReader reader);

    protected abstract void writeContent(BinaryWriter writer);

    /**
     * Does nothing by default.
     */
    @Override
    public void writeNode(String name, XmlNode parentNode, XmlDocument doc) {
    }

    /**
     * text must be non-null because toString is called on it; the new child becomes the parent's
     * last child.
     */
    public static void addTextElement(XmlNode parent, XmlDocument doc, String name, Object text) {
        XmlElement child = doc.createElement(name);
        child.setValue(text.toString());
        parent.appendChild(child);
    }
}
