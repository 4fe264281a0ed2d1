/*
 * Finds, in fontconfig XML, the first prefer/family text of an alias whose family text equals the
 * wanted name. Open elements are kept as a stack of lowercased names, and toString joins them into
 * a path such as /fontconfig/alias/prefer/family, which onChars tests exactly. Callers construct
 * it with the wanted name, call parse, then read getFamily, which stays null if no alias matched.
 */
package com.aspose.python.barcode.internal.fontfamilies;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.xml.XmlParser;

import java.util.Iterator;

class FontconfigAliasHandler extends XmlParser implements XmlParser.ContentHandler
{

    private GenericList2<String> segments= new GenericList2<String>();

    private static final String FAMILY_PATH = "/" + "fontconfig/alias/family";
    private static final String PREFER_FAMILY_PATH = "/" + "fontconfig/alias/prefer/family";

    private String wantedFamily = null;
    private String resolvedFamily = null;

    private boolean inFamily = false;
    private boolean inPreferFamily = false;
    private boolean preferSeen = false;

    FontconfigAliasHandler(String desiredFamily)
    {
        wantedFamily = desiredFamily;
    }
    public void parse(String xmlContents) {
        // Clearing the stack keeps leftovers from an earlier parse out of the paths.
        // resolvedFamily is not reset, so a reused instance keeps its first answer.
        segments.clear();
        parse(new java.io.StringReader(xmlContents), this);
    }
    public String getFamily() {
        return resolvedFamily;
    }
    /**
     * Only the first preferred name is kept; later ones in the same alias are ignored.
     */
    private void setFirstFamily(String family) {
        if (resolvedFamily == null) {
            resolvedFamily = family;
        }
    }
    /**
     * Rebuilds the path on every call, and because the comparison is exact, elements nested at
     * other depths never match.
     */
    private boolean matchesPath(String that) {
        return that.equals(toString());
    }
    private boolean isFamilyPath() {
        return matchesPath(FAMILY_PATH);
    }
    private boolean isPreferPath() {
        return matchesPath(PREFER_FAMILY_PATH);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        Iterator<String> enumerator = segments.getEnumerator();
        while (enumerator.hasNext()) {
            String segment = enumerator.next();
            result.append("/").append(segment);
        }

        return result.toString();
    }

    @Override
    public void onStartParsing(XmlParser parser) {

    }

    @Override
    public void onEndParsing(XmlParser parser) {

    }

    @Override
    public void onStartElement(String name, XmlParser.AttributeList attributes) {
        segments.add(name.toLowerCase());
    }

    @Override
    public void onEndElement(String name) {
        // The test runs before the pop, while the path still names the closing element. Popping
        // first would test the parent path, miss the alias end and leave the match open for later
        // aliases.
        if (matchesPath("/fontconfig/alias")) {
            inFamily = false;
        }
        segments.removeAt(segments.size() - 1);
    }

    @Override
    public void onProcessingInstruction(String name, String value) {

    }

    @Override
    public void onChars(String value) {
        // Text is lowercased before comparing, so wantedFamily matches only if it is given in
        // lowercase. inFamily is cleared when the enclosing alias element ends.
        if (isFamilyPath() && value.toLowerCase().equals(wantedFamily)) {
            inFamily = true;
        } else if (isPreferPath() && inFamily) {
            setFirstFamily(value);
        }
    }

    @Override
    public void onIgnorableWhitespace(String whatever) {

    }
}
