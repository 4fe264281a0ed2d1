/*
 * Qualified element names such as "stDim:w", built from the namespace prefix, which
 * DimensionsSchema writes as its XMP tags.
 */
package com.aspose.python.barcode.internal.xmpdimensions;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class DimensionsProperties {
    public final static String HEIGHT = StringHelper.concatAll(DimensionsNamespace.PREFIX, ":h");
    public final static String WIDTH = StringHelper.concatAll(DimensionsNamespace.PREFIX, ":w");
    public final static String UNIT = StringHelper.concatAll(DimensionsNamespace.PREFIX, ":unit");
}
