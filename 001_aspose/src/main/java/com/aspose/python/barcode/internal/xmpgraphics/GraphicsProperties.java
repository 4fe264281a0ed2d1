/*
 * Qualified element names for graphics swatches, each made of the namespace prefix, a colon and a
 * local name, as in "xmpG:mode". The top-level names are keys in GraphicsSchema's property
 * dictionary, while the nested groups name the tags each swatch subclass appends after that
 * dictionary's output.
 */
package com.aspose.python.barcode.internal.xmpgraphics;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class GraphicsProperties {
    /**
     * GraphicsSchema's constructor stores a dictionary entry under each of these three keys, which
     * are looked up case-insensitively.
     */
    public final static String MODE = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":mode");
    public final static String SWATCH_NAME = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":swatchName");
    public final static String TYPE = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":type");

    public static class CmykProperties {
        public final static String BLACK = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":black");
        public final static String CYAN = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":cyan");
        public final static String MAGENTA = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":magenta");
        public final static String YELLOW = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":yellow");
    }

    /**
     * Local names here are upper-case, as in "xmpG:L", unlike the lower-case names in the other
     * groups.
     */
    public static class LabProperties {
        public final static String A = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":A");
        public final static String B = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":B");
        public final static String L = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":L");
    }

    public static class RgbProperties {
        public final static String BLUE = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":blue");
        public final static String GREEN = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":green");
        public final static String RED = StringHelper.concatAll(GraphicsNamespace.PREFIX, ":red");
    }
}
