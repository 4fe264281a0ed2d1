package com.aspose.python.pdf.internal.epub;

/**
 * The start of a resource's name in a page's Resources dictionary, by resource type (the categories
 * of that dictionary, from 1): Font F1, XObject Im1, ExtGState GS1, Pattern P1, Shading Sh1,
 * ColorSpace CS1, Properties MC1.
 */
public final class ResourceNamePrefixes {
    private static final String[] PREFIXES = { "F", "Im", "GS", "P", "Sh", "CS", "MC" };

    private ResourceNamePrefixes() {
    }

    public static String getPrefix(int resourceType) {
        if (resourceType < 1 || resourceType > PREFIXES.length) {
            throw new IllegalArgumentException("No resource type " + resourceType);
        }
        return PREFIXES[resourceType - 1];
    }
}
