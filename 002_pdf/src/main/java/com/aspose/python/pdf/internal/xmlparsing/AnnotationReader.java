/*
 * Parses the whole input with a StAX stream reader on first access and keeps the result as a list
 * of Node records, then walks that list with a position index. read advances the position; the
 * getters describe the node at that position, or, once moveToAttribute has set an attribute index,
 * that attribute's row. Namespace awareness and whitespace handling take effect only if set before
 * the first access, because load applies them while it builds the list. takeInput hands the raw
 * stream to a caller that parses it whole and leaves the list empty.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xml.ReaderSettings;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads XML forward only, one node at a time, with the node types of XmlNodeType: 1 element,
 * 3 text (CDATA too), 7 processing instruction, 8 comment, 13 whitespace, 15 end element. Every
 * element, empty or not, is followed by its end element node, and isEmptyElement is always false.
 * On an element the attributes are reached by index with moveToAttribute; getName and getValue
 * then describe the attribute until read moves on.
 */
public class AnnotationReader implements Disposable {
    /**
     * One parsed node. Each attributes row holds five strings: qualified name, local name, prefix,
     * namespace URI and value, which the getters read by index 0 to 4.
     */
    static final class Node {
        int type;
        String name;
        String localName;
        String prefix;
        String namespaceUri;
        String value;
        int depth;
        String[][] attributes;
    }

    /**
     * Stays unread until load or takeInput; only one of them ever consumes it.
     */
    private final InputStream input;
    /**
     * Null until the first access; load and takeInput both assign it, so whichever comes first
     * decides whether the input is parsed here.
     */
    private List<Node> nodes;
    /**
     * Starts at -1, before the first node, so the first read lands on index 0.
     */
    private int position = -1;
    /**
     * Index into the current node's attribute rows, or -1 when the reader is on the node itself.
     */
    private int attribute = -1;
    private boolean namespaces = true;
    private int whitespaceHandling;
    private boolean normalization;
    private boolean closed;

    protected AnnotationReader(InputStream input) {
        this.input = input;
    }

    public AnnotationReader(Stream stream) {
        this(stream.toInputStream());
    }

    public static AnnotationReader create(Stream stream, ReaderSettings settings) {
        AnnotationReader reader = new AnnotationReader(stream);
        reader.namespaces = settings.isNamespaceAware();
        // Value 2 drops whitespace-only text; the default 0 keeps it.
        if (settings.getIgnoreWhitespace())
            reader.whitespaceHandling = 2;
        return reader;
    }

    /**
     * The unread input, for a document that parses it whole; the reader must not have read yet.
     */
    InputStream takeInput() {
        // A non-null list means load has already run or the input was already handed out.
        if (nodes != null)
            throw new InvalidOperationException("The reader has already been read.");
        // An empty list stops load from parsing the input now given away; read then returns false
        // at once.
        nodes = new ArrayList<Node>();
        return input;
    }

    public void setNamespaces(boolean value) {
        namespaces = value;
    }

    /**
     * 0 all whitespace nodes, 1 significant only, 2 none.
     */
    public void setWhitespaceHandling(int value) {
        whitespaceHandling = value;
    }

    /**
     * Line ends inside text and attribute values become "\n" (the parser always normalizes them).
     */
    public void setNormalization(boolean value) {
        normalization = value;
    }

    public boolean getNormalization() {
        return normalization;
    }

    private void load() {
        if (nodes != null)
            return;
        nodes = new ArrayList<Node>();
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // Fixed here for the whole document, so setNamespaces after the first access has no
            // effect.
            factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, namespaces);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            // Coalescing joins adjacent text and CDATA runs, so each run of text arrives as one
            // event.
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            XMLStreamReader r = factory.createXMLStreamReader(input);
            int depth = 0;
            while (r.hasNext()) {
                int ev = r.next();
                Node n = new Node();
                switch (ev) {
                    case XMLStreamConstants.START_ELEMENT:
                        n.type = 1;
                        setName(n, r.getPrefix(), r.getLocalName(), r.getNamespaceURI());
                        n.value = "";
                        // The start element takes the current depth and then raises it; the
                        // matching end element lowers it first, so both get the same number. For
                        // <a><b/></a>: a start 0, b start 1, b end 1, a end 0.
                        n.depth = depth++;
                        List<String[]> attrs = new ArrayList<String[]>();
                        // Namespace declarations are listed before the ordinary attributes, so
                        // they take the lowest attribute indexes.
                        if (namespaces) {
                            for (int i = 0; i < r.getNamespaceCount(); i++) {
                                String p = r.getNamespacePrefix(i);
                                // A default declaration becomes name "xmlns", local name "xmlns",
                                // prefix ""; xmlns:p becomes name "xmlns:p", local name "p",
                                // prefix "xmlns"; both get the xmlns namespace URI.
                                attrs.add(new String[] { p == null || p.length() == 0 ? "xmlns" : "xmlns:" + p,
                                    p == null || p.length() == 0 ? "xmlns" : p, p == null || p.length() == 0 ? "" : "xmlns",
                                    "http://www.w3.org/2000/xmlns/", r.getNamespaceURI(i) });
                            }
                        }
                        for (int i = 0; i < r.getAttributeCount(); i++) {
                            String p = r.getAttributePrefix(i);
                            String ln = r.getAttributeLocalName(i);
                            // A missing prefix or namespace is stored as "", so the getters never
                            // return null for an attribute.
                            attrs.add(new String[] { p == null || p.length() == 0 ? ln : p + ":" + ln, ln,
                                p == null ? "" : p, r.getAttributeNamespace(i) == null ? "" : r.getAttributeNamespace(i),
                                r.getAttributeValue(i) });
                        }
                        n.attributes = attrs.toArray(new String[0][]);
                        break;
                    case XMLStreamConstants.END_ELEMENT:
                        n.type = 15;
                        setName(n, r.getPrefix(), r.getLocalName(), r.getNamespaceURI());
                        n.value = "";
                        n.depth = --depth;
                        break;
                    case XMLStreamConstants.CHARACTERS:
                    case XMLStreamConstants.SPACE:
                        n.value = r.getText();
                        // Text whose trim() is empty counts as whitespace (13); with any handling
                        // other than 0 such text is not kept at all.
                        n.type = n.value.trim().length() == 0 ? 13 : 3;
                        if (n.type == 13 && whitespaceHandling != 0)
                            continue;
                        n.depth = depth;
                        break;
                    case XMLStreamConstants.CDATA:
                        n.type = 4;
                        n.value = r.getText();
                        n.depth = depth;
                        break;
                    case XMLStreamConstants.COMMENT:
                        n.type = 8;
                        n.value = r.getText();
                        n.depth = depth;
                        break;
                    case XMLStreamConstants.PROCESSING_INSTRUCTION:
                        n.type = 7;
                        setName(n, null, r.getPITarget(), null);
                        n.value = r.getPIData() == null ? "" : r.getPIData();
                        n.depth = depth;
                        break;
                    default:
                        // Other events, such as start and end of document and DTD, produce no
                        // node.
                        continue;
                }
                // Comment, text and CDATA nodes get "" names this way; an empty attribute array
                // lets the attribute getters work on every node.
                if (n.name == null)
                    setName(n, null, "", null);
                if (n.attributes == null)
                    n.attributes = new String[0][];
                nodes.add(n);
            }
            r.close();
        } catch (XMLStreamException e) {
            // The list was assigned before parsing, so after this failure the nodes read so far
            // remain and load does not parse again.
            throw new XmlParseException(e.getMessage(), e);
        }
    }

    private static void setName(Node n, String prefix, String localName, String ns) {
        n.prefix = prefix == null ? "" : prefix;
        n.localName = localName == null ? "" : localName;
        // The qualified name is local name alone without a prefix, otherwise prefix:local.
        n.name = n.prefix.length() == 0 ? n.localName : n.prefix + ":" + n.localName;
        n.namespaceUri = ns == null ? "" : ns;
    }

    private Node current() {
        load();
        // No node before the first read or after the last one; the getters then return 0 or "".
        if (position < 0 || position >= nodes.size())
            return null;
        return nodes.get(position);
    }

    /**
     * Moves to the next node; false at the end of the document.
     */
    public boolean read() {
        if (closed)
            throw new InvalidOperationException("The reader is closed.");
        load();
        attribute = -1;
        // The position stops one past the last node, so further reads keep returning false. With
        // two nodes: -1 to 0 true, to 1 true, to 2 false, then stays at 2.
        if (position < nodes.size())
            position++;
        return position < nodes.size();
    }

    public boolean hasNext() {
        // Advances the reader like read; hasNext, moveNext and hasMoreNodes all do.
        return read();
    }

    public boolean moveNext() {
        return read();
    }

    public boolean hasMoreNodes() {
        return read();
    }

    public boolean isStartElement() {
        Node n = current();
        // False while positioned on an attribute, even though the node is an element.
        return n != null && n.type == 1 && attribute < 0;
    }

    public int getNodeType() {
        Node n = current();
        if (n == null)
            return 0;
        // 2 is the attribute node type, reported while an attribute index is set.
        return attribute >= 0 ? 2 : n.type;
    }

    public boolean isEmptyElement() {
        return false;
    }

    public int getDepth() {
        Node n = current();
        // An attribute counts one level deeper than its element.
        return n == null ? 0 : n.depth + (attribute >= 0 ? 1 : 0);
    }

    public String getName() {
        Node n = current();
        if (n == null)
            return "";
        return attribute >= 0 ? n.attributes[attribute][0] : n.name;
    }

    public String getNodeName() {
        return getName();
    }

    public String getLocalName() {
        Node n = current();
        if (n == null)
            return "";
        return attribute >= 0 ? n.attributes[attribute][1] : n.localName;
    }

    public String getAttributeName() {
        return getLocalName();
    }

    public String getPrefix() {
        Node n = current();
        if (n == null)
            return "";
        return attribute >= 0 ? n.attributes[attribute][2] : n.prefix;
    }

    public String getNamespaceUri() {
        Node n = current();
        if (n == null)
            return "";
        return attribute >= 0 ? n.attributes[attribute][3] : n.namespaceUri;
    }

    /**
     * The attribute's value on an attribute, the text of a text, CDATA, comment or whitespace
     * node, the data of a processing instruction, and "" on an element.
     */
    public String getValue() {
        Node n = current();
        if (n == null)
            return "";
        return attribute >= 0 ? n.attributes[attribute][4] : n.value;
    }

    public String getAttributeValue() {
        return getValue();
    }

    public String readValue() {
        return getValue();
    }

    public int getAttributeCount() {
        Node n = current();
        // Counts namespace declarations too when namespaces are processed.
        return n == null ? 0 : n.attributes.length;
    }

    public int getChildCount() {
        return getAttributeCount();
    }

    public int getNodeCount() {
        return getAttributeCount();
    }

    public void moveToAttribute(int index) {
        Node n = current();
        if (n == null || index < 0 || index >= n.attributes.length)
            throw new IndexOutOfBoundsException("index");
        // The index stays set until read or moveToElement clears it.
        attribute = index;
    }

    public void moveTo(int index) {
        moveToAttribute(index);
    }

    public boolean moveToElement() {
        boolean was = attribute >= 0;
        attribute = -1;
        // Returns true only if the reader was on an attribute.
        return was;
    }

    /**
     * The value of the current element's attribute of that qualified name, or null.
     */
    public String getAttribute(String name) {
        Node n = current();
        if (n == null)
            return null;
        // Compares the qualified name exactly and case-sensitively, e.g. "xmlns:a", returns the
        // first match, and looks at the node even while an attribute is selected.
        for (String[] a : n.attributes)
            if (a[0].equals(name))
                return a[4];
        return null;
    }

    public boolean hasAttribute(String name) {
        return getAttribute(name) != null;
    }

    public void close() {
        // Set first, so read throws even if closing the input fails.
        closed = true;
        try {
            input.close();
        } catch (java.io.IOException ignored) {
            // the nodes are already read; a failing close loses nothing
        }
    }

    public void dispose() {
        // Same as close.
        close();
    }
}
