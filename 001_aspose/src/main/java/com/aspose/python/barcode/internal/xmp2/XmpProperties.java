/*
 * Builds the fully qualified xmp property names once, at class initialization, by joining the
 * shared prefix with each local name.
 */
package com.aspose.python.barcode.internal.xmp2;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class XmpProperties
{
    public static final String CREATE_DATE = StringHelper.concatAll(XmpPrefix.prefix, ":createdate");
    public static final String CREATOR_TOOL = StringHelper.concatAll(XmpPrefix.prefix, ":creatortool");
    public static final String IDENTIFIER = StringHelper.concatAll(XmpPrefix.prefix, ":identifier");
    public static final String LABEL = StringHelper.concatAll(XmpPrefix.prefix, ":label");
    public static final String METADATA_DATE = StringHelper.concatAll(XmpPrefix.prefix, ":metadatadate");
    /**
     * Keeps a capital D, unlike the other names, so case-insensitive lookups must lowercase it
     * first.
     */
    public static final String MODIFY_DATE = StringHelper.concatAll(XmpPrefix.prefix, ":modifyDate");
    public static final String RATING = StringHelper.concatAll(XmpPrefix.prefix, ":rating");
}
