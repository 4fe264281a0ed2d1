/*
 * Declares enhanced metafile comment identifiers as long constants and registers each under its
 * name when the class initializes.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class EmfCommentIds extends EnumBase {
    /**
     * This value needs long storage because 2147483649 is two more than Integer.MAX_VALUE of
     * 2147483647, so an int field could not hold it. For the same reason the registrar is built
     * with Long.class.
     */
    public static final long windowsMetafile = 2147483649L;
    public static final long beginGroup = 2L;
    public static final long endGroup = 3L;
    public static final long multiFormats = 1073741828L;
    public static final long unicodeString = 64L;
    public static final long unicodeEnd = 128L;

    static {
        register(new ConstantsRegistrar());
    }

    private EmfCommentIds() {
    }

    private static final class ConstantsRegistrar extends EnumBuilder {
        ConstantsRegistrar() {
            super(EmfCommentIds.class, Long.class);
            addConstant("EMR_COMMENT_WINDOWS_METAFILE", windowsMetafile);
            addConstant("EMR_COMMENT_BEGINGROUP", beginGroup);
            addConstant("EMR_COMMENT_ENDGROUP", endGroup);
            addConstant("EMR_COMMENT_MULTIFORMATS", multiFormats);
            addConstant("EMR_COMMENT_UNICODE_STRING", unicodeString);
            addConstant("EMR_COMMENT_UNICODE_END", unicodeEnd);
        }
    }
}
