/*
 * Builds a map from numeric code to AttributeTag once, at class load, so a code can be turned back
 * into its tag.
 */
package com.aspose.python.pdf.internal.attributes2;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup of attribute tags by their numeric code.
 */
public class AttributeTagRegistry {
    static Map<Integer, AttributeTag> tagsByCode = new HashMap<Integer, AttributeTag>();

    static {
        for (AttributeTag pa : AttributeTag.copyValues())
            tagsByCode.put(pa.getCode(), pa);
    }

    /**
     * Returns null for a code with no constant, such as 7.
     */
    public static AttributeTag findTag(int code) {
        return tagsByCode.get(code);
    }

    /**
     * Returns the live map rather than a copy.
     */
    public static Map<Integer, AttributeTag> getAllTags() {
        return tagsByCode;
    }
}
