package com.aspose.python.pdf.internal.font;

import java.util.Map;

/** One script of an OpenType layout table: its default language system and the others by tag. */
class ScriptEntry {
    private final String tag;
    private final LangSysRecord defaultLangSys;
    private final Map<String, LangSysRecord> languages;

    ScriptEntry(String tag, LangSysRecord defaultLangSys, Map<String, LangSysRecord> languages) {
        this.tag = tag;
        this.defaultLangSys = defaultLangSys;
        this.languages = languages;
    }

    String getTag() {
        return tag;
    }

    /** The default language system; null where the script has none. */
    LangSysRecord getLangSys() {
        return defaultLangSys;
    }

    /** The language system of that language tag ("TRK " ...); null where the script has none. */
    LangSysRecord getLangSys(String languageTag) {
        return languages.get(languageTag);
    }
}
