/*
 * Turns a DOM node into a markup string by walking the tree recursively. serialize creates one
 * StringBuilder; write appends the node's own markup according to its node type; writeChildren
 * goes through the siblings from the first child and calls write again for each. The optional
 * filter is asked once per node before anything of that node is written. escape handles both text
 * and attribute values, which differ only in how double quotes are treated. The service holds a
 * single Serializer and passes that same instance to every writer it creates.
 */
package com.aspose.python.pdf.internal.html.services;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.CharacterData;
import com.aspose.python.pdf.internal.html.dom.DocumentType;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.ProcessingInstruction;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeFilter;
import com.aspose.python.pdf.internal.saving.GlyphTableWriter;

/**
 * Writes DOM nodes as markup (innerHTML, outerHTML): the XML serialization of the DOM, with
 * text and attribute values escaped. A node filter decides which nodes are written: rejected
 * nodes are left out with their subtree, skipped nodes leave out only their own tags.
 */
public class HtmlSerializerService implements IService {
    /**
     * One serializer serves the whole service; it has no fields, and every serialize call builds
     * its own buffer, so calls do not affect each other.
     */
    private final Serializer serializer = new Serializer();

    public Serializer getSerializer() {
        return serializer;
    }

    /** A writer that saves a document of the context through this service's serializer. */
    public com.aspose.python.pdf.internal.serialization.DocumentWriter createWriter(HtmlContext context) {
        // The writer depends only on the shared serializer; the context passed in does not change
        // what it writes.
        return new com.aspose.python.pdf.internal.serialization.DocumentWriter(serializer);
    }

    /**
     * A fresh environment for saving the resources that serialized CSS links to.
     */
    public GlyphTableWriter createEnvironment(HtmlContext context) {
        // Each call returns a new environment, so separate saves share no writer state.
        return new GlyphTableWriter();
    }

    public static class Serializer {

        public String serialize(Node node, boolean deep) {
            // A null filter makes write treat every node as accepted, so the whole tree under the
            // node is written.
            return serialize(node, null, deep);
        }

        public String serialize(Node node, INodeFilter filter, boolean deep) {
            StringBuilder output = new StringBuilder();
            write(node, filter, deep, output);
            return output.toString();
        }

        private void write(Node node, INodeFilter filter, boolean deep, StringBuilder output) {
            // Without a filter, every node counts as accepted (1). A result of 2 stops before any
            // output. Any value other than 1 or 2 clears own, so the node's children can still be
            // written.
            short result = filter == null ? 1 : filter.acceptNode(node);
            if (result == 2)
                return;
            boolean own = result == 1;
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE: {
                    Element element = (Element) node;
                    if (own) {
                        output.append('<').append(element.getTagName());
                        for (Attr attr : element.getAttributes()) {
                            output.append(' ').append(attr.getName()).append("=\"");
                            escape(attr.getValue(), true, output);
                            output.append('"');
                        }
                        // An element with no children, or any element when deep is false, closes
                        // itself as '<tag .../>'. For example, an accepted empty a element whose
                        // href is x&y becomes <a href="x&amp;y"/>.
                        if (!deep || element.getFirstChild() == null) {
                            output.append("/>");
                            return;
                        }
                        output.append('>');
                    }
                    // When own is false, the children are still written, just without the
                    // surrounding start and end tags.
                    if (deep)
                        writeChildren(node, filter, output);
                    if (own)
                        output.append("</").append(element.getTagName()).append('>');
                    return;
                }
                // Text is escaped with attribute set to false, so double quotes stay literal while
                // &, < and > become entities.
                case Node.TEXT_NODE:
                    if (own)
                        escape(((CharacterData) node).getData(), false, output);
                    return;
                // CDATA, comment and processing-instruction data are appended as they are, without
                // escaping.
                case Node.CDATA_SECTION_NODE:
                    if (own)
                        output.append("<![CDATA[").append(((CharacterData) node).getData()).append("]]>");
                    return;
                case Node.COMMENT_NODE:
                    if (own)
                        output.append("<!--").append(((CharacterData) node).getData()).append("-->");
                    return;
                case Node.PROCESSING_INSTRUCTION_NODE:
                    if (own) {
                        ProcessingInstruction instruction = (ProcessingInstruction) node;
                        output.append("<?").append(instruction.getTarget()).append(' ').append(instruction.getData()).append("?>");
                    }
                    return;
                case Node.DOCUMENT_TYPE_NODE:
                    if (own) {
                        DocumentType doctype = (DocumentType) node;
                        output.append("<!DOCTYPE ").append(doctype.getName());
                        // A non-empty public id gives the PUBLIC form with both ids. Otherwise a
                        // non-empty system id gives the SYSTEM form. With neither, only the name
                        // is written.
                        if (doctype.getPublicId() != null && doctype.getPublicId().length() > 0)
                            output.append(" PUBLIC \"").append(doctype.getPublicId()).append("\" \"").append(doctype.getSystemId()).append('"');
                        else if (doctype.getSystemId() != null && doctype.getSystemId().length() > 0)
                            output.append(" SYSTEM \"").append(doctype.getSystemId()).append('"');
                        output.append('>');
                    }
                    return;
                // The filter result is not consulted here beyond the reject check, and the
                // children are written whatever deep is.
                default:
                    // documents and fragments have no markup of their own
                    writeChildren(node, filter, output);
            }
        }

        private void writeChildren(Node node, INodeFilter filter, StringBuilder output) {
            // Children are always written with deep set, so only the node passed to serialize can
            // be written shallow.
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
                write(child, filter, true, output);
        }

        private static void escape(String text, boolean attribute, StringBuilder output) {
            // A null value writes nothing, so an attribute with no value comes out as name="".
            if (text == null)
                return;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '&':
                        output.append("&amp;");
                        break;
                    case '<':
                        output.append("&lt;");
                        break;
                    case '>':
                        output.append("&gt;");
                        break;
                    // In attribute values a double quote becomes &quot; so it cannot end the
                    // quoted value early; in text it is kept as is.
                    case '"':
                        output.append(attribute ? "&quot;" : "\"");
                        break;
                    // A non-breaking space is always written as a numeric reference, in text and
                    // attributes alike.
                    case '\u00A0':
                        output.append("&#160;");
                        break;
                    default:
                        output.append(c);
                }
            }
        }
    }
}
