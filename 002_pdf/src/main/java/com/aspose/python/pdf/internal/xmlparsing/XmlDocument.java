/*
 * Parses XML text, streams or readers into a JDK DOM document and exposes it through the XmlNode
 * wrappers, with factory methods for new nodes owned by this document. Each load buffers the whole
 * input, checks whether it begins with an XML declaration, parses it with a fresh namespace-aware
 * builder, then replaces this document's children with imported copies of the parsed ones. Saving
 * goes the other way: the kept declaration goes to the writer's header, then each child node is
 * written recursively through an AnnotationWriter. serialize does the same into memory and decodes
 * the bytes as UTF-8 for the inner and outer XML text.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * An XML document held in memory. Loading drops whitespace-only text unless preserveWhitespace
 * is set, and keeps the XML declaration, which save writes back first.
 */
public class XmlDocument extends XmlNode {
    /**
     * Set only by load, from the parsed input, or by createDeclaration; null means save writes no
     * declaration.
     */
    private XmlDeclaration declaration;
    private boolean preserveWhitespace;
    /**
     * One fixed object per document, returned as it is by getNameTable.
     */
    private final Object nameTable = new Object();
    private XmlResolver resolver;

    public XmlDocument() {
        // The wrapper registers itself on the new DOM document, so wrapping that document later
        // returns this object.
        super(newBuilder().newDocument());
    }

    XmlDocument(org.w3c.dom.Document document) {
        super(document);
    }

    /**
     * A new builder is made per call, so each load gets its own entity resolver. Namespace
     * awareness gives nodes local names and URIs, entity references are expanded in place, and a
     * DOCTYPE is accepted while external DTDs and external entities are not loaded.
     */
    private static DocumentBuilder newBuilder() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return f.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // A configuration failure, such as a parser that does not support one of these
            // features, surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    private org.w3c.dom.Document document() {
        return (org.w3c.dom.Document) node;
    }

    public boolean getPreserveWhitespace() {
        return preserveWhitespace;
    }

    public void setPreserveWhitespace(boolean value) {
        preserveWhitespace = value;
    }

    /**
     * The resolver for external entities; null (the default) leaves them unread.
     */
    public void setXmlResolver(XmlResolver value) {
        resolver = value;
    }

    public void setResolver(XmlResolver value) {
        resolver = value;
    }

    public Object getNameTable() {
        return nameTable;
    }

    public XmlElement getDocumentElement() {
        return (XmlElement) XmlNode.wrap(document().getDocumentElement());
    }

    /**
     * All elements of that qualified name in the document, the document element included, in
     * document order.
     */
    public XmlNodeList getElementsByTagName(String name) {
        return new XmlNodeList(document().getElementsByTagName(name));
    }

    public XmlDeclaration getDeclaration() {
        return declaration;
    }

    /**
     * Makes the document's declaration; it is written when the document is saved.
     */
    public XmlDeclaration createDeclaration(String version, String encoding, String standalone) {
        // Replaces any declaration kept from load; a null version becomes "1.0".
        declaration = new XmlDeclaration(version, encoding, standalone);
        return declaration;
    }

    public XmlDeclaration createXmlDeclaration(String version, String encoding, String standalone) {
        return createDeclaration(version, encoding, standalone);
    }

    public XmlElement createElement(String name) {
        return (XmlElement) XmlNode.wrap(document().createElement(name));
    }

    public XmlElement createElement(String qualifiedName, String namespaceUri) {
        // An empty namespace becomes null, so the element gets no namespace rather than an empty
        // one.
        return (XmlElement) XmlNode.wrap(document().createElementNS(emptyToNull(namespaceUri), qualifiedName));
    }

    public XmlElement createElement(String prefix, String localName, String namespaceUri) {
        // Joins prefix and local name, so ("x", "a", uri) gives "x:a"; a null or empty prefix uses
        // the local name alone.
        return createElement(prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName, namespaceUri);
    }

    public PdfEntry createAttribute(String name) {
        return (PdfEntry) XmlNode.wrap(document().createAttribute(name));
    }

    public PdfEntry createAttribute(String qualifiedName, String namespaceUri) {
        return (PdfEntry) XmlNode.wrap(document().createAttributeNS(emptyToNull(namespaceUri), qualifiedName));
    }

    public PdfEntry createAttribute(String prefix, String localName, String namespaceUri) {
        return createAttribute(prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName, namespaceUri);
    }

    public XmlText createTextNode(String text) {
        return (XmlText) XmlNode.wrap(document().createTextNode(text));
    }

    public XmlProcessingInstruction createProcessingInstruction(String target, String data) {
        return (XmlProcessingInstruction) XmlNode.wrap(document().createProcessingInstruction(target, data));
    }

    public XmlNode createComment(String text) {
        return XmlNode.wrap(document().createComment(text));
    }

    /**
     * A copy of a node of any document, owned by this one (not yet inserted).
     */
    public XmlNode importNode(XmlNode source, boolean deep) {
        return XmlNode.wrap(document().importNode(source.node, deep));
    }

    public XmlNode copyNode(XmlNode source, boolean deep) {
        return importNode(source, deep);
    }

    public XmlNode appendNode(XmlNode child) {
        return appendChild(child);
    }

    private static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }

    public void loadXml(String xml) {
        // Wrapped as a character source, so the declaration check in load works on characters
        // rather than bytes.
        load(new InputSource(new StringReader(xml)));
    }

    public void load(Stream stream) {
        load(new InputSource(stream.toInputStream()));
    }

    public void load(InputStream stream) {
        load(new InputSource(stream));
    }

    public void load(AnnotationReader reader) {
        load(new InputSource(reader.takeInput()));
    }

    public void load(LineReader reader) {
        // Lines are rejoined with "\n", so whatever line ends the input had become "\n" before
        // parsing.
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null)
            sb.append(line).append('\n');
        loadXml(sb.toString());
    }

    private void load(InputSource source) {
        org.w3c.dom.Document parsed;
        boolean hasDeclaration = false;
        try {
            // The whole input is read first so that its start can be checked for a declaration.
            // The source is then rebuilt from the buffered copy, because the original stream has
            // been read to the end and closed.
            if (source.getCharacterStream() != null) {
                StringBuilder text = new StringBuilder();
                char[] buf = new char[4096];
                for (int k; (k = source.getCharacterStream().read(buf)) != -1; )
                    text.append(buf, 0, k);
                source.getCharacterStream().close();
                String s = text.toString();
                // A leading byte-order-mark character is skipped before the check.
                hasDeclaration = startsWithDeclaration(s.startsWith("\uFEFF") ? s.substring(1) : s);
                source = new InputSource(new StringReader(s));
            } else if (source.getByteStream() != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int k; (k = source.getByteStream().read(buf)) != -1; )
                    bytes.write(buf, 0, k);
                source.getByteStream().close();
                byte[] data = bytes.toByteArray();
                StringBuilder head = new StringBuilder();
                // Only the first 64 bytes are looked at, and only positive ones are kept, so the
                // zero bytes of UTF-16 input drop out and "<?xml" can still match; bytes above 127
                // are dropped as well.
                for (int i = 0; i < Math.min(data.length, 64); i++)
                    if (data[i] > 0)
                        head.append((char) data[i]);
                hasDeclaration = startsWithDeclaration(head.toString());
                source = new InputSource(new java.io.ByteArrayInputStream(data));
            }
            DocumentBuilder builder = newBuilder();
            final XmlResolver r = resolver;
            // Every external entity the parser asks for goes to the resolver that was set when
            // load began; when there is none, or it returns null, the entity reads as empty
            // instead of being fetched.
            builder.setEntityResolver(new org.xml.sax.EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    InputStream in = r == null ? null : r.getEntity(publicId, systemId);
                    return new InputSource(in != null ? in : new java.io.ByteArrayInputStream(new byte[0]));
                }
            });
            parsed = builder.parse(source);
        } catch (SAXException e) {
            // Parse and read failures both become XmlParseException, with the original exception
            // kept as the cause.
            throw new XmlParseException(e.getMessage(), e);
        } catch (IOException e) {
            throw new XmlParseException(e.getMessage(), e);
        }
        // The old children are removed only after a successful parse, so a failing load leaves the
        // document as it was, and loading twice replaces the content rather than appending to it.
        org.w3c.dom.Document doc = document();
        while (doc.getFirstChild() != null)
            doc.removeChild(doc.getFirstChild());
        for (org.w3c.dom.Node n = parsed.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Document type nodes are skipped, so a DOCTYPE is not kept.
            if (n.getNodeType() == org.w3c.dom.Node.DOCUMENT_TYPE_NODE)
                continue;
            // A deep import makes each node belong to this document, so its wrappers are created
            // against this document.
            doc.appendChild(doc.importNode(n, true));
        }
        if (!preserveWhitespace)
            dropWhitespace(doc);
        // A declaration is kept only when the input began with one; standalone is "yes" when the
        // parser reports it, otherwise null.
        declaration = !hasDeclaration || parsed.getXmlVersion() == null ? null
            : new XmlDeclaration(parsed.getXmlVersion(), parsed.getXmlEncoding(), parsed.getXmlStandalone() ? "yes" : null);
    }

    private static boolean startsWithDeclaration(String head) {
        // Requires whitespace right after "<?xml", so "<?xml-stylesheet" does not count; "<?xml
        // version" passes, and "<?xml" alone fails the length test.
        return head.startsWith("<?xml") && head.length() > 5 && head.charAt(5) <= ' ';
    }

    /**
     * Recursively removes text nodes that trim to nothing, such as "\n  " between elements,
     * reading the next sibling before a removal so the walk can go on. An element with
     * xml:space="preserve" is not entered, which leaves its whole subtree as it is; CDATA is never
     * removed.
     */
    private static void dropWhitespace(org.w3c.dom.Node parent) {
        org.w3c.dom.Node child = parent.getFirstChild();
        while (child != null) {
            org.w3c.dom.Node next = child.getNextSibling();
            if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
                parent.removeChild(child);
            else if (child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
                    && !"preserve".equals(((org.w3c.dom.Element) child).getAttribute("xml:space")))
                dropWhitespace(child);
            child = next;
        }
    }

    /**
     * Writes the document through the writer: the declaration (if any), then every node.
     */
    public void save(AnnotationWriter writer) {
        // The declaration goes first, as the ready-made text from toXml.
        if (declaration != null)
            writer.writeHeader(declaration.toXml());
        for (org.w3c.dom.Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
            write(writer, n);
        // Flushes but does not close, so the writer stays with the caller.
        writer.flush();
    }

    /**
     * Writes the document to the stream in UTF-8 (or the declaration's encoding), indented.
     */
    public void save(Stream stream) {
        FlagAccumulator settings = new FlagAccumulator();
        settings.setIndent(true);
        // The writer's own declaration is turned off because save(writer) writes the kept one;
        // closeOutput false leaves the caller's stream open after writer.close.
        settings.setOmitXmlDeclaration(true);
        settings.setCloseOutput(false);
        // An encoding named in the declaration picks the writer's encoding; otherwise the encoding
        // stays null, which the settings take as UTF-8.
        if (declaration != null && declaration.getEncoding() != null && declaration.getEncoding().length() != 0)
            settings.setEncoding(CodePageEncoding.getEncodingByName(declaration.getEncoding()));
        AnnotationWriter writer = new ReportWriter(stream, settings);
        save(writer);
        writer.close();
    }

    /** Writes the document to the stream, as save does. */
    public void writeTo(Stream stream) {
        save(stream);
    }

    static void write(AnnotationWriter writer, org.w3c.dom.Node n) {
        switch (n.getNodeType()) {
            case org.w3c.dom.Node.ELEMENT_NODE: {
                // Attributes, namespace declarations among them, are written by qualified name and
                // value before the children.
                writer.writeStartElement(n.getNodeName());
                org.w3c.dom.NamedNodeMap attrs = n.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++)
                    writer.writeAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
                for (org.w3c.dom.Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                    write(writer, c);
                writer.writeEndElement();
                break;
            }
            case org.w3c.dom.Node.TEXT_NODE:
                writer.writeString(n.getNodeValue());
                break;
            case org.w3c.dom.Node.CDATA_SECTION_NODE:
                writer.writeCData(n.getNodeValue());
                break;
            case org.w3c.dom.Node.COMMENT_NODE:
                writer.writeComment(n.getNodeValue());
                break;
            case org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE:
                writer.writeProcessingInstruction(n.getNodeName(), n.getNodeValue());
                break;
            // Document type nodes and any other kinds write nothing.
            default:
                break;
        }
    }

    /**
     * The node and its descendants as XML text.
     */
    static String serialize(org.w3c.dom.Node n) {
        MemoryStream ms = new MemoryStream();
        FlagAccumulator settings = new FlagAccumulator();
        settings.setOmitXmlDeclaration(true);
        settings.setCloseOutput(false);
        AnnotationWriter writer = new ReportWriter(ms, settings);
        // A document writes only its children, so its text never includes a declaration.
        if (n.getNodeType() == org.w3c.dom.Node.DOCUMENT_NODE) {
            for (org.w3c.dom.Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                write(writer, c);
        } else {
            write(writer, n);
        }
        writer.flush();
        // The bytes are decoded as UTF-8, the writer's default, because no encoding was set.
        return new String(ms.toArray(), StandardCharsets.UTF_8);
    }

    public String getInnerXml() {
        return serialize(node);
    }
}
