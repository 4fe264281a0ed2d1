/*
 * Parses an XML string with the JDK DOM parser and keeps its document element in root.
 * toXmlElement then walks that element recursively, copying the tag, the attributes and the child
 * elements into XmlElement nodes. loadXml must come first, because toXmlElement returns null until
 * a load succeeds.
 */
package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.core.XmlElement;
import com.aspose.python.barcode.internal.exceptions.XmlException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads an XML text into an XmlElement tree: each element keeps its tag, its attributes (in the parser's order) and its
 * child elements; an element without child elements keeps its trimmed text as content (none when empty).
 */
public class XmlParser {
    private Element root;

    public void loadXml(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            // This Xerces feature makes any DOCTYPE declaration a parse error, so such input ends
            // in an XmlException.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // root is assigned only after a complete parse, so a failed load leaves the previous
            // tree in place.
            root = factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    public XmlElement toXmlElement() {
        return root == null ? null : convert(root);
    }

    private static XmlElement convert(Element element) {
        NodeList nodes = element.getChildNodes();
        boolean hasChildElements = false;
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                hasChildElements = true;
                break;
            }
        }
        // Only leaf elements keep text: in "<a>x<b/></a>" the "x" is dropped, "<a> 5 </a>" gives
        // the content "5", and "<a>  </a>" gives none.
        String text = hasChildElements ? null : element.getTextContent().trim();
        XmlElement result = new XmlElement(element.getTagName(), text == null || text.length() == 0 ? null : text);
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            result.addAttribute(attribute.getNodeName(), attribute.getNodeValue());
        }
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                result.addChild(convert((Element) nodes.item(i)));
            }
        }
        return result;
    }
}
