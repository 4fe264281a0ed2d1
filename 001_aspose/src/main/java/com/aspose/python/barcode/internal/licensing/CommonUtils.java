package com.aspose.python.barcode.internal.licensing;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents helper functions for another modules.
 */
public class CommonUtils {

    /**
     * Returns text of XML element.
     *
     * @param element The parent XML element.
     * @param name    The specified XML child element name.
     * @return The XML Element content.
     */
    public static synchronized String getChildText(Element element, String name) {
        // A missing child gives "", not null; getChildDate relies on this to return null.
        String text = "";

        // get child element
        Element childElement = findElement(element, name);
        if (childElement != null) {
            // Only the first child node is read, so text split across several nodes yields just
            // the first piece.
            Node node = childElement.getFirstChild();
            text = node.getNodeValue();
        }

        return text;
    }

    /**
     * The same as "getChildText", but returns content as LocalDate.
     */
    public static synchronized LocalDate getChildDate(Element element, String name) throws ParseException {
        LocalDate result = null;
        String childText = getChildText(element, name);
        if (!"".equals(childText)) {
            // The text must be exactly eight digits: a four-digit year, then a two-digit month,
            // then a two-digit day.
            result = parseDate(childText, "yyyyMMdd");
        }
        return result;
    }

    /**
     * A mismatch surfaces as java.time's unchecked DateTimeParseException, not as ParseException.
     */
    public static LocalDate parseDate(String dateValue, String dateFormat) throws ParseException {

        var formatter = DateTimeFormatter.ofPattern(dateFormat);

        LocalDate result = LocalDate.parse(dateValue, formatter);
        return result;
    }

    public static String formatDate(LocalDate date, String dateFormat) {
        var formatter = DateTimeFormatter.ofPattern(dateFormat);
        return date.format(formatter);
    }

    public static void printCurrentDate(String[] args) throws ParseException {
        // The abbreviated month name depends on the default locale.
        System.out.println(formatDate(LocalDate.now(), "dd MMM yyyy"));
    }

    /**
     * Searches for element by name.
     *
     * @param element The parent XML element.
     * @param name    The name of target element.
     */
    public static synchronized Element findElement(Element element, String name) {
        Element result = null;

        // getElementsByTagName searches all descendants in document order, so a deeper element
        // with the same name can be returned. The result is null when nothing matches.
        NodeList nodeList = element.getElementsByTagName(name);
        if (nodeList.getLength() > 0) {
            result = (Element) nodeList.item(0);
        }

        return result;
    }

    /**
     * Returns string representation of XML element.
     *
     * @param node The target XML element.
     */
    public static synchronized String toXmlString(Node node) {
        // Only element nodes produce output, and attributes are never written. A text or comment
        // node passed in directly yields "".
        String result = "";

        if (node.getNodeType() == Node.ELEMENT_NODE) {
            // open tag
            result += "<" + node.getNodeName() + ">";

                    /* string content*/
            NodeList nodeList = node.getChildNodes();
            // A lone text child is escaped and written inline. Otherwise every child is rendered
            // recursively, and because non-element nodes render as "", text mixed with elements is
            // dropped.
            if (nodeList.getLength() == 1 && nodeList.item(0).getNodeType() == Node.TEXT_NODE) {
                String content = nodeList.item(0).getNodeValue();
                // Ampersands must be escaped first, or the & added by &lt; and &gt; would be
                // escaped again into &amp;lt; and &amp;gt;.
                content = content.replace("&", "&amp;");
                content = content.replace("<", "&lt;");
                content = content.replace(">", "&gt;");

                result += content;
            }
            /* child nodes*/
            else {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    result += toXmlString(nodeList.item(i));
                }
            }

            // close tag
            result += "</" + node.getNodeName() + ">";
        }

        return result;
    }

    /**
     * Removes leading zeros from the array.
     *
     * @param source The source array.
     */
    public static byte[] stripLeadingZeros(byte[] source) {
        // With no leading zero, the source array itself is returned, not a copy.
        byte[] result = source;
        int position = -1;

        for (int i = 0; i < source.length; i++) {
            if (source[i] == 0) {
                position = i;
            } else {
                break;
            }
        }

        // Pre-incrementing turns the index of the last leading zero into the count of zeros. For
        // example, {0,0,5} gives position 1, then 2, and the result is {5}. All-zero input gives
        // an empty array.
        if (++position > 0) {
            result = new byte[source.length - position];
            System.arraycopy(source, position, result, 0, result.length);
        }
        return result;
    }

    /**
     * Returns a buffered input stream for the specified file.
     */
    public static InputStream openBuffered(File file) throws FileNotFoundException {
        // The caller owns the stream and must close it; closing it also closes the file stream.
        return new BufferedInputStream(new FileInputStream(file));
    }

    /**
     * Decodes a string into an array of bytes.
     */
    public static byte[] decodeBytes(String value) {
        // Invalid text is reported as an unchecked exception. Line breaks inside the text are
        // skipped.
        try {
            return java.util.Base64.getMimeDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("The string contains invalid characters");
        }
    }

    public static String getClassRoot(Class objType) {
        String className = "/" + objType.getName().replace('.', '/') + ".class";
        URL rootUri = objType.getResource(className);

        // check on null
        if (rootUri == null) {
            return null;
        }

        String result = rootUri.toString();
        // Cuts the class resource path off the URL. For example, "file:/app/classes/com/x/Y.class"
        // becomes "file:/app/classes".
        result = result.substring(0, result.length() - className.length());

        return result;
    }

    public static String getPackagePath(Class objType) {
        String classPath = getClassRoot(objType);

        if (classPath == null) {
            return null;
        }

        // Keeps the text between the first and last '/'; "file:/app/classes" gives "app". With a
        // single '/', the begin index exceeds the end index and substring throws.
        int prefixIndex = classPath.indexOf('/');
        int postfixIndex = classPath.lastIndexOf('/');

        return classPath.substring(prefixIndex + 1, postfixIndex);
    }

}
