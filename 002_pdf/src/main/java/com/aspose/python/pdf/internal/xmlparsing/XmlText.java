/*
 * Wraps text and CDATA nodes. It also offers static helpers that return a new string: one
 * normalizes line ends and one resolves entity and character references. Both pass null through.
 */
package com.aspose.python.pdf.internal.xmlparsing;

/**
 * A text or CDATA node; also the text escaping helpers.
 */
public class XmlText extends XmlNode {
    XmlText(org.w3c.dom.Node node) {
        super(node);
    }

    /**
     * Line ends as "\n": "\r\n" and lone "\r" both become "\n".
     */
    public static String normalize(String text) {
        if (text == null)
            return null;
        // "\r\n" must be replaced first: "a\r\nb" gives "a\nb", while the other order would give
        // "a\n\nb".
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }

    /**
     * Resolves the five predefined entities and numeric character references.
     */
    public static String unescape(String text) {
        // With no '&' there is nothing to resolve, so the same string is returned.
        if (text == null || text.indexOf('&') < 0)
            return text;
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int semi = c == '&' ? text.indexOf(';', i) : -1;
            if (semi > i) {
                String ent = text.substring(i + 1, semi);
                String rep = null;
                if (ent.equals("amp")) rep = "&";
                else if (ent.equals("lt")) rep = "<";
                else if (ent.equals("gt")) rep = ">";
                else if (ent.equals("quot")) rep = "\"";
                else if (ent.equals("apos")) rep = "'";
                else if (ent.startsWith("#x") || ent.startsWith("#X")) {
                    // "&#x41;" parses 0x41 and gives "A". A malformed or negative number, or a
                    // code point beyond Unicode, raises IllegalArgumentException, which leaves rep
                    // null.
                    try { rep = new String(Character.toChars(Integer.parseInt(ent.substring(2), 16))); } catch (IllegalArgumentException ignored) { rep = null; }
                } else if (ent.startsWith("#")) {
                    try { rep = new String(Character.toChars(Integer.parseInt(ent.substring(1)))); } catch (IllegalArgumentException ignored) { rep = null; }
                }
                if (rep != null) {
                    sb.append(rep);
                    i = semi + 1;
                    continue;
                }
            }
            // For an unknown or broken reference only the '&' is copied and the scan goes on after
            // it, so "&foo;" stays as written. Output is never rescanned, so "&amp;lt;" becomes
            // "&lt;".
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
