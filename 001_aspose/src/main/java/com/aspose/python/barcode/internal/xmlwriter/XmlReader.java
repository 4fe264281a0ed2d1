/*
 * Parses the whole input once, at creation, into a flat list of nodes, then walks that list with a
 * position index and an attribute index. create drains the stream and decode picks the character
 * set. parse then turns tags into element and end-element nodes and keeps a depth count, so text
 * outside the root element is dropped and an unbalanced document throws. The navigation methods
 * change only those two indices. Every method that resets the attribute index to -1 puts the
 * reader back on the element itself.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forward-only XML reader over a whole document read from a ByteStream. The nodes are elements
 * (type 1), text (3) and end elements (15); an element written as an empty tag has no end
 * element. Declarations, comments and processing instructions are passed over, and read passes
 * over whitespace-only text. On an element, moveToNextAttribute steps through its attributes
 * (type 2).
 *
 * readElementString and skip leave the reader on the last node of the element they consume (its
 * end element, or the element itself when it is empty), so a read loop that handles one child
 * element per pass goes on with the next sibling on its next read.
 */
public class XmlReader {
    /**
     * These codes are what getNodeType returns; it returns 0 when there is no current node, before
     * the first read or past the end.
     */
    private static final int ELEMENT = 1;
    private static final int ATTRIBUTE = 2;
    private static final int TEXT = 3;
    private static final int END_ELEMENT = 15;
    /**
     * Matches name="value" or name='value' in the rest of a start tag. Group 3 holds a
     * double-quoted value and group 4 a single-quoted one; text between matches that fits neither
     * form is passed over.
     */
    private static final Pattern ATTRIBUTE_PATTERN = Pattern.compile("([^\\s=/>]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    /**
     * Used only on the leading declaration, up to its "?>".
     */
    private static final Pattern ENCODING_PATTERN = Pattern.compile("encoding\\s*=\\s*[\"']([^\"']+)[\"']");

    /**
     * One parsed node. attributes holds name and unescaped value pairs in document order, and
     * empty is set only for elements closed with "/>".
     */
    private static final class Node {
        int type;
        String name;
        String value;
        boolean empty;
        List<String[]> attributes = new ArrayList<String[]>();
    }

    private final List<Node> nodes = new ArrayList<Node>();
    /**
     * -1 before the first read or moveToContent, and nodes.size() once the end is reached.
     */
    private int position = -1;
    /**
     * -1 while the reader is on the node itself; otherwise an index into the current element's
     * attributes.
     */
    private int attribute = -1;

    private XmlReader(String text) {
        parse(text);
    }

    /**
     * Reads until the stream returns 0 or less, then decodes and parses the whole buffer at once,
     * so any XmlException from malformed input is thrown here rather than during later reads.
     */
    public static XmlReader create(ByteStream stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = stream.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, count);
        }
        return new XmlReader(decode(bytes.toByteArray()));
    }

    /**
     * Moves to the first element unless the reader already stands on an element or end element.
     */
    public int moveToContent() {
        attribute = -1;
        // From the initial -1 the first call lands on node 0, so moveToContent can start a read
        // loop without a prior read.
        if (position < 0) {
            position = 0;
        }
        // Every text node is skipped here, whitespace or not; a reader standing on the text of
        // "<a>x</a>" moves on to its end element.
        while (position < nodes.size() && nodes.get(position).type == TEXT) {
            position++;
        }
        return getNodeType();
    }

    public boolean read() {
        attribute = -1;
        // The loop always advances at least once but never past nodes.size(), so read at the end
        // keeps returning false. Text made only of whitespace is skipped; other text is kept
        // whole, with its surrounding whitespace.
        do {
            if (position < nodes.size()) {
                position++;
            }
        } while (position < nodes.size() && nodes.get(position).type == TEXT && nodes.get(position).value.trim().length() == 0);
        return position < nodes.size();
    }

    public boolean isEof() {
        return position >= nodes.size();
    }

    public int getNodeType() {
        if (position < 0 || position >= nodes.size()) {
            return 0;
        }
        // While an attribute is selected the type is ATTRIBUTE, whatever the element is.
        return attribute >= 0 ? ATTRIBUTE : nodes.get(position).type;
    }

    /**
     * The qualified name of the element, end element or attribute the reader stands on.
     */
    public String getName() {
        if (attribute >= 0) {
            return current().attributes.get(attribute)[0];
        }
        Node node = currentOrNull();
        return node == null || node.name == null ? "" : node.name;
    }

    public String getLocalName() {
        String name = getName();
        // indexOf gives -1 when there is no colon, so substring(0) returns the whole name;
        // "x:item" gives "item".
        return name.substring(name.indexOf(':') + 1);
    }

    public String getPrefix() {
        String name = getName();
        int colon = name.indexOf(':');
        return colon < 0 ? "" : name.substring(0, colon);
    }

    public String getValue() {
        if (attribute >= 0) {
            return current().attributes.get(attribute)[1];
        }
        Node node = currentOrNull();
        // Elements and end elements have no value, so they give "".
        return node == null || node.value == null ? "" : node.value;
    }

    public boolean isEmptyElement() {
        Node node = currentOrNull();
        return attribute < 0 && node != null && node.type == ELEMENT && node.empty;
    }

    public boolean moveToNextAttribute() {
        Node node = currentOrNull();
        // The index stops on the last attribute, so calls after it return false without moving.
        if (node == null || node.type != ELEMENT || attribute + 1 >= node.attributes.size()) {
            return false;
        }
        attribute++;
        return true;
    }

    public boolean moveToElement() {
        // Tells whether an attribute had been selected; the reader is on the element afterwards
        // either way.
        boolean moved = attribute >= 0;
        attribute = -1;
        return moved;
    }

    /**
     * The text of a text-only element. An element holding other elements throws XmlException.
     */
    public String readElementString() {
        attribute = -1;
        Node node = currentOrNull();
        if (node == null || node.type != ELEMENT) {
            throw new XmlException("The reader is not on an element.");
        }
        // An empty tag has no end element, so the reader stays on the element itself, which the
        // next read passes.
        if (node.empty) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // parse joins plain text, CDATA contents and the text around comments into one node per
        // gap between tags, so this loop gathers the single text node, if any.
        int end = position + 1;
        for (; end < nodes.size() && nodes.get(end).type == TEXT; end++) {
            result.append(nodes.get(end).value);
        }
        // Anything but an end element after the text, such as a child start tag, means the element
        // holds more than text.
        if (end >= nodes.size() || nodes.get(end).type != END_ELEMENT) {
            throw new XmlException("Element " + node.name + " holds other elements.");
        }
        // Leaving the reader on the end element lets the next read reach the following sibling.
        position = end;
        return result.toString();
    }

    /**
     * Passes over the element the reader stands on with all it holds.
     */
    public void skip() {
        attribute = -1;
        Node node = currentOrNull();
        // On an empty element or a non-element there is nothing to pass over, and the reader stays
        // where it is.
        if (node == null || node.type != ELEMENT || node.empty) {
            return;
        }
        // depth counts the non-empty elements opened since the current one. The loop steps past
        // each node, stops just after the end element that brings depth back to 0, then steps back
        // onto it. For a(open) b(empty) /a: depth goes 1, 1, 0, and position ends on /a.
        int depth = 0;
        do {
            Node next = nodes.get(position);
            if (next.type == ELEMENT && !next.empty) {
                depth++;
            } else if (next.type == END_ELEMENT) {
                depth--;
            }
            position++;
        } while (depth > 0 && position < nodes.size());
        position--;
    }

    private Node current() {
        return nodes.get(position);
    }

    private Node currentOrNull() {
        return position >= 0 && position < nodes.size() ? nodes.get(position) : null;
    }

    /**
     * Honours a byte-order mark and the encoding named in the declaration; UTF-8 otherwise.
     */
    private static String decode(byte[] bytes) {
        // UTF-8 byte-order mark, left out of the decoded text.
        if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
            return new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
        }
        // UTF-16 little-endian byte-order mark.
        if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE);
        }
        // UTF-16 big-endian byte-order mark.
        if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
        }
        // ISO-8859-1 maps each byte to one char, so an ASCII declaration can be read before the
        // real encoding is known.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (text.startsWith("<?xml")) {
            int end = text.indexOf("?>");
            // Only the declaration is searched, so "encoding=" later in the document has no
            // effect.
            Matcher m = ENCODING_PATTERN.matcher(end < 0 ? text : text.substring(0, end));
            // A legal name the platform does not support falls through to UTF-8 below.
            if (m.find() && Charset.isSupported(m.group(1))) {
                // The whole array is decoded, declaration included; parse passes over the
                // declaration.
                return new String(bytes, Charset.forName(m.group(1)));
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private void parse(String text) {
        int depth = 0;
        int i = 0;
        StringBuilder pendingText = new StringBuilder();
        // Scans from one '<' to the next. Characters between tags and CDATA contents gather in
        // pendingText; comments, processing instructions and other "<!" constructs are passed
        // over. Every other tag flushes that text and becomes a node.
        while (i < text.length()) {
            int lt = text.indexOf('<', i);
            if (lt < 0) {
                lt = text.length();
            }
            // Text between tags is unescaped here, while CDATA contents below are kept literally.
            if (lt > i) {
                pendingText.append(unescape(text.substring(i, lt)));
                i = lt;
                continue;
            }
            if (text.startsWith("<![CDATA[", i)) {
                int end = find(text, "]]>", i);
                // 9 is the length of "<![CDATA[" and 3 that of "]]>".
                pendingText.append(text, i + 9, end);
                i = end + 3;
                continue;
            }
            if (text.startsWith("<!--", i)) {
                i = find(text, "-->", i) + 3;
                continue;
            }
            if (text.startsWith("<?", i)) {
                i = find(text, "?>", i) + 2;
                continue;
            }
            // Any other "<!" construct, such as a DOCTYPE, ends at its first '>'.
            if (text.startsWith("<!", i)) {
                i = find(text, ">", i) + 1;
                continue;
            }
            // Flushing before each tag keeps text apart from the tags around it; comments do not
            // flush, so text on both sides of a comment joins into one node.
            flushText(pendingText, depth);
            int end = find(text, ">", i);
            String tag = text.substring(i + 1, end);
            i = end + 1;
            Node node = new Node();
            if (tag.startsWith("/")) {
                node.type = END_ELEMENT;
                node.name = tag.substring(1).trim();
                depth--;
            } else {
                node.type = ELEMENT;
                // "<b/>" yields the tag "b/", so the slash is cut off before the name is read.
                node.empty = tag.endsWith("/");
                if (node.empty) {
                    tag = tag.substring(0, tag.length() - 1);
                }
                int nameEnd = 0;
                // The name runs up to the first whitespace, and the rest of the tag is scanned for
                // attributes.
                while (nameEnd < tag.length() && !Character.isWhitespace(tag.charAt(nameEnd))) {
                    nameEnd++;
                }
                node.name = tag.substring(0, nameEnd);
                Matcher m = ATTRIBUTE_PATTERN.matcher(tag.substring(nameEnd));
                while (m.find()) {
                    String value = m.group(3) != null ? m.group(3) : m.group(4);
                    node.attributes.add(new String[]{m.group(1), unescape(value)});
                }
                if (!node.empty) {
                    depth++;
                }
            }
            // Rejects tags such as "<>", "</>" or a start tag that begins with whitespace.
            if (node.name.length() == 0) {
                throw new XmlException("An element has no name.");
            }
            nodes.add(node);
        }
        // Text after the last tag is at depth 0 and is dropped.
        flushText(pendingText, depth);
        if (depth != 0) {
            throw new XmlException("The document ends inside an element.");
        }
    }

    private void flushText(StringBuilder pendingText, int depth) {
        // Text at depth 0, before or after the root element, is discarded, and so is empty text;
        // the buffer is cleared in both cases.
        if (pendingText.length() > 0 && depth > 0) {
            Node node = new Node();
            node.type = TEXT;
            node.value = pendingText.toString();
            nodes.add(node);
        }
        pendingText.setLength(0);
    }

    /**
     * Every unterminated comment, CDATA section, declaration or tag ends parsing with this same
     * exception.
     */
    private static int find(String text, String token, int from) {
        int index = text.indexOf(token, from);
        if (index < 0) {
            throw new XmlException("Unexpected end of the document.");
        }
        return index;
    }

    private static String unescape(String value) {
        // Text without '&' is returned as it is. Otherwise each '&' followed somewhere by ';' is
        // decoded as a hex or decimal character reference or one of the five predefined entities,
        // so "&#x41;" gives "A" and "&amp;lt;" gives "&lt;". An '&' with no later ';' is kept
        // literally.
        if (value.indexOf('&') < 0) {
            return value;
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < value.length()) {
            char c = value.charAt(i);
            int semicolon = c == '&' ? value.indexOf(';', i) : -1;
            if (semicolon < 0) {
                result.append(c);
                i++;
                continue;
            }
            String entity = value.substring(i + 1, semicolon);
            if (entity.startsWith("#x") || entity.startsWith("#X")) {
                // A malformed number makes Integer.parseInt throw NumberFormatException, not
                // XmlException.
                result.appendCodePoint(Integer.parseInt(entity.substring(2), 16));
            } else if (entity.startsWith("#")) {
                result.appendCodePoint(Integer.parseInt(entity.substring(1)));
            } else if ("lt".equals(entity)) {
                result.append('<');
            } else if ("gt".equals(entity)) {
                result.append('>');
            } else if ("amp".equals(entity)) {
                result.append('&');
            } else if ("quot".equals(entity)) {
                result.append('"');
            } else if ("apos".equals(entity)) {
                result.append('\'');
            } else {
                throw new XmlException("Unknown entity &" + entity + ";");
            }
            i = semicolon + 1;
        }
        return result.toString();
    }
}
