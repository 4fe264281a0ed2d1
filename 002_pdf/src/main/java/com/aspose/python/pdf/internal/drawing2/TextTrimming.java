/*
 * Integer constants 0 to 5 for text trimming modes, registered with EnumBase so each number maps
 * to a display name.
 */
package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TextTrimming {

    public static final int NONE = 0;


    public static final int CHARACTER = 1;


    public static final int WORD = 2;


    public static final int ELLIPSIS_CHARACTER = 3;


    public static final int ELLIPSIS_WORD = 4;


    public static final int ELLIPSIS_PATH = 5;

    static {
        // The registered names and numbers must stay in step with the constants above.
        EnumBase.register(new EnumBase.ValueNameMapper(TextTrimming.class, Integer.class) {{addConstant("None", 0L);addConstant("Character", 1L);addConstant("Word", 2L);addConstant("EllipsisCharacter", 3L);addConstant("EllipsisWord", 4L);addConstant("EllipsisPath", 5L);}});
    }
}
