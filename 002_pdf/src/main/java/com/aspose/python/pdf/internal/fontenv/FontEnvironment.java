package com.aspose.python.pdf.internal.fontenv;

import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;

import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide font environment: the font programs built from font definitions, shared by all
 * documents, so that a font file is parsed once.
 */
public final class FontEnvironment {
    private static final FontEnvironment instance = new FontEnvironment();

    private final FontCache fontCache = new FontCache();

    private FontEnvironment() {
    }

    public static FontEnvironment getInstance() {
        return instance;
    }

    /** The font programs by the definition they were built from. */
    public FontCache getFontCache() {
        return fontCache;
    }

    /** Font programs by definition; every access is locked, so documents on several threads share it. */
    public static final class FontCache {
        private final Map<FontDefinition, FontDefinition2> programs = new HashMap<FontDefinition, FontDefinition2>();

        /** The program built from the definition in program[0]; false (and null) when none is. */
        public boolean tryGet(FontDefinition definition, FontDefinition2[] program) {
            synchronized (programs) {
                program[0] = programs.get(definition);
                return program[0] != null;
            }
        }

        public void add(FontDefinition definition, FontDefinition2 program) {
            synchronized (programs) {
                programs.put(definition, program);
            }
        }
    }
}
