package com.aspose.python.pdf.internal.font;

import java.util.LinkedHashMap;
import java.util.Map;

/** One name of a font (its family name, say) in the languages the font gives it, with a default. */
public class FontNameTable {
    private final String defaultName;
    private final Map<Integer, String> names = new LinkedHashMap<Integer, String>();

    public FontNameTable(String defaultName) {
        this.defaultName = defaultName;
    }

    /** Adds the name in a language (a platform language id, such as 0x409 for US English on Windows). */
    public void add(int languageId, String name) {
        names.put(languageId, name);
    }

    public String getName() {
        return defaultName;
    }

    /** The name in the language; the default name when the font has none in it. */
    public String getName(int languageId) {
        String name = names.get(languageId);
        return name != null ? name : defaultName;
    }
}
