/*
 * One SAX pass runs over a reader and its events are forwarded to a ContentHandler in document
 * order: onStartParsing first, then start and end tags, processing instructions and joined text,
 * then onEndParsing after the parse returns. The anonymous DefaultHandler buffers the text pieces
 * the parser delivers and hands them on only when a tag or processing instruction follows. Any
 * configuration, parse or read failure comes out as XmlException, with the original error as its
 * cause.
 */
package com.aspose.python.barcode.internal.xml;

import com.aspose.python.barcode.internal.exceptions.XmlException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Event-based XML reading over the JDK's SAX parser. Text is reported once per run between two
 * tags; a run of white space only goes to onIgnorableWhitespace. External DTDs are not loaded.
 */
public class XmlParser {

    /**
     * onEndParsing is called only when parse returns normally. After a failure the handler gets no
     * end call.
     */
    public interface ContentHandler {
        void onStartParsing(XmlParser parser);

        void onEndParsing(XmlParser parser);

        void onStartElement(String name, AttributeList attributes);

        void onEndElement(String name);

        void onProcessingInstruction(String name, String value);

        void onChars(String value);

        void onIgnorableWhitespace(String value);
    }

    /**
     * The attributes of one start tag.
     */
    public static class AttributeList {
        private final Map<String, String> values = new HashMap<String, String>();

        AttributeList(Attributes attributes) {
            for (int i = 0; i < attributes.getLength(); i++) {
                // Keys are qualified names, so a prefixed attribute must be looked up with its
                // prefix, as in xml:lang.
                values.put(attributes.getQName(i), attributes.getValue(i));
            }
        }

        public String getValue(String name) {
            // Returns null when the tag has no such attribute.
            return values.get(name);
        }
    }

    public void parse(Reader reader, final ContentHandler handler) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // A factory that does not support one of these features throws here, and that error
            // also ends up as XmlException.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = factory.newSAXParser();
            handler.onStartParsing(this);
            parser.parse(new InputSource(reader), new DefaultHandler() {
                // The parser may split one run of text across several characters calls; this
                // buffer joins the pieces.
                private final StringBuilder text = new StringBuilder();

                private void flushText() {
                    if (text.length() == 0) return;
                    String value = text.toString();
                    text.setLength(0);
                    // The whole run decides where it goes. A run of only spaces and line breaks
                    // goes to onIgnorableWhitespace, while " a " goes to onChars with its spaces
                    // kept.
                    if (value.trim().isEmpty()) handler.onIgnorableWhitespace(value);
                    else handler.onChars(value);
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    flushText();
                    handler.onStartElement(qName, new AttributeList(attributes));
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    flushText();
                    handler.onEndElement(qName);
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    text.append(ch, start, length);
                }

                @Override
                public void ignorableWhitespace(char[] ch, int start, int length) {
                    // Kept in the same buffer so that whitespace next to text stays part of that
                    // run and is not reported apart from it.
                    text.append(ch, start, length);
                }

                @Override
                public void processingInstruction(String target, String data) {
                    // Flushing first keeps any text before the instruction ahead of it in the
                    // event order.
                    flushText();
                    handler.onProcessingInstruction(target, data);
                }
            });
            handler.onEndParsing(this);
        } catch (SAXException | IOException | ParserConfigurationException ex) {
            throw new XmlException(ex.getMessage(), ex);
        }
    }
}
