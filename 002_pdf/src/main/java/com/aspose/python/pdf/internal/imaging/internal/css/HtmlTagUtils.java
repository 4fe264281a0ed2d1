/*
 * Pulls data out of HTML tag text with two static helpers. One returns the text between an opening
 * and a closing tag using a regular expression. The other reads a tag fragment's attributes with
 * an XmlReader and turns each into a StyleProperty from the given factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.styling.StyleProperty;
import com.aspose.python.pdf.internal.imaging.internal.styling.StyleFactory;
import com.aspose.python.pdf.internal.units.XmlReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StringReader2;
import com.aspose.python.pdf.internal.imaging.internal.logging.ErrorLogger;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class HtmlTagUtils {

    private HtmlTagUtils() {
    }

    public static String extractTagContent(String tagContent, String tagName) {
        // The tag name is spliced into the pattern, and the greedy .+ runs to the last closing
        // tag, so "<b>x</b><b>y</b>" with "b" yields "x</b><b>y".
        return (new RegexPattern(StringHelper.concatAll(new String[]{"<", tagName, "[^>]*>(?<content>.+)</", tagName, ">"})).match(tagContent)).getGroups().get(1).getValue();
    }

    public static ObjectList<StyleProperty> parseTagElements(String elementsAsString, String tagName, StyleFactory styleFactory) {
        ObjectList<StyleProperty> elements = new ObjectList();
        // The appended closing tag lets an opening fragment such as "<font color='red'>" form a
        // complete element the reader can parse.
        String actualString = StringHelper.concat(elementsAsString, StringHelper.concatAll(new String[]{"</", tagName, ">"}));

        if ("".equals(StringHelper.trim(StringHelper.replace(StringHelper.replace(actualString, "<", ""), ">", "")))) {
            return elements;
        }

        XmlReader reader = new XmlReader(new StringReader2(actualString));
        try {
            // skip nodes until the first element
            do {
                if (!reader.read())
                    return elements;
            } while (!reader.isStartElement());
            // Only the first element's attributes are read, in order, each becoming one property
            // named by its normalized attribute name.
            for (int i = 0; i < reader.getAttributeCount(); i++) {
                reader.moveToAttribute(i);

                StyleProperty element = styleFactory.createProperty(StringHelper.normalizeName(reader.getName()));
                element.setValue(reader.getValue());
                elements.addItem(element);
            }

        } catch (RuntimeException e) {
            ErrorLogger.log(e.getMessage(), e);
        }
        return elements;
    }
}
