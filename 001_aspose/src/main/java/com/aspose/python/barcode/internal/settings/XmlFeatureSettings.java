/*
 * Defines configuration key names for XML reader and XSLT features. It also builds two section
 * paths by joining the section name and a key with a slash.
 */
package com.aspose.python.barcode.internal.settings;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;

public class XmlFeatureSettings {
    public static final String XML_READER = "xmlReader";
    public static final String XSLT = "Xslt";
    public static final String PROHIBIT_DEFAULT_RESOLVER = "prohibitDefaultResolver";
    public static final String LIMIT_XPATH_COMPLEXITY = "limitXPathComplexity";
    public static final String ENABLE_MEMBER_ACCESS = "enableMemberAccessForXslCompiledTransform";
    public static final String COLLAPSE_WHITESPACE_INTO_EMPTY = "CollapseWhiteSpaceIntoEmptyString";
    public static final String SYSTEM_XML_SECTION = "system.xml";
    /**
     * Not final; these are assigned only by the static initializer below.
     */
    public static String XML_READER_PATH;
    public static String XSLT_PATH;

    static {
        // Formats with the invariant culture so the path does not vary by locale, giving
        // "system.xml/xmlReader" here. The literals repeat SYSTEM_XML_SECTION and XML_READER
        // rather than referencing them, so changing a constant leaves the path unchanged.
        XML_READER_PATH = StringHelper.formatWith(Culture.getInvariant(), "{0}/{1}", new Object[]{"system.xml", "xmlReader"});
        XSLT_PATH = StringHelper.formatWith(Culture.getInvariant(), "{0}/{1}", new Object[]{"system.xml", "Xslt"});
    }
}
