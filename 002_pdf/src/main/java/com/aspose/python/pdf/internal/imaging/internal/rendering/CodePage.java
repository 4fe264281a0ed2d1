/*
 * Defines named integer code-page constants and registers them with EnumBase through a descriptor
 * that pairs each display name with the same value. The int constants and the registered names
 * must therefore be kept in step.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class CodePage extends EnumBase {
    public static final int DEFAULT = 0;
    public static final int JAPANESE = 2;
    public static final int TRAD_CHINESE = 5;
    public static final int KOREAN_WANSUNG = 39;
    public static final int SIMP_CHINESE = 3;
    public static final int KOREAN_JOHAB = 43;

    private CodePage() {
    }

    private static final class CodePageDescriptor extends EnumBuilder {
        public CodePageDescriptor() {
            super(CodePage.class, Integer.class);
            addConstant("Default", 0L);
            addConstant("Japanese", 2L);
            addConstant("TradChinese", 5L);
            addConstant("KoreanWansung", 39L);
            addConstant("SimpChinese", 3L);
            addConstant("KoreanJohab", 43L);
        }
    }

    static {
        // Registration happens once, when the class is initialized.
        EnumBase.register(new CodePageDescriptor());
    }
}
