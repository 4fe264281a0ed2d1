package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * Base for elements that write themselves to a memory or file stream; each write overload hands
 * off to the matching writeContent.
 */
public abstract class XmlElementBase implements XmlVisitor {

    public final static String namespaceUri = "http://vendor.example/test";

    public void write(MemoryStream stream) {
        writeContent(stream);
    }

    public void write(FileStream stream) {
        writeContent(stream);
    }

    protected abstract void writeContent(MemoryStream stream);

    protected abstract void writeContent(FileStream stream);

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
        PdfEntry child = doc.createElement(name);
        child.setValue(text.toString());
        parent.getChildNodes().appendChild(child);
    }
}
