/*
 * Resolves text encodings from HTML-style charset labels, language codes and fixed well-known
 * names, and builds RFC 5987 header parameter values. Each fixed encoding sits in its own
 * LazyValue. Its factory either constructs a Utf8Encoding or Utf16Encoding directly or asks
 * CodePageEncoding.getEncodingByName through lookupEncoding, and the public getters read those
 * values. Three tables are built on first use with double-checked locking on one shared lock:
 * label to encoding, lowercase charset name to display name, and language code to charset name.
 * getEncodingForLabel and resolveEncoding both end in the case-insensitive label table, with UTF-8
 * as the usual fallback, while encodeRfc5987 walks its input once and percent-encodes anything
 * outside the allowed attribute characters as UTF-8 bytes.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.collections.StringDictionary;
import com.aspose.python.pdf.internal.delegates.LazyValue;
import com.aspose.python.pdf.internal.delegates.ValueFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.encoding.Utf16Encoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Utf8Encoding;
import com.aspose.python.pdf.internal.http.HttpChars;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringComparer;

/**
 * Internal helpers for {@link CodePageEncoding} lookup by encoding label.
 */
public class EncodingUtils {
    /**
     * Single monitor guarding the first build of all three lookup tables, so a thread building one
     * table makes first callers of the other two wait.
     */
    private static final Object LOCK = new Object();
    /**
     * The UTF-8 encoder is constructed directly rather than looked up by name, and it is the
     * fallback result of most lookups below.
     */
    private static final LazyValue<CodePageEncoding> UTF8 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return new Utf8Encoding(false);
        }
    });
    /**
     * The two UTF-16 values differ only in the first constructor argument: true for this field and
     * false for the little-endian one. isUnicode and replaceUnicodeWithUtf8 compare against these
     * exact values.
     */
    private static final LazyValue<CodePageEncoding> UNICODE_BIG_ENDIAN = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return new Utf16Encoding(true, false);
        }
    });
    private static final LazyValue<CodePageEncoding> UNICODE_LITTLE_ENDIAN = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return new Utf16Encoding(false, false);
        }
    });
    /**
     * From here on, each factory passes one fixed name to lookupEncoding. None of these factories
     * touch the lookup tables, so calling their getters from inside buildEncodingsByLabel, which
     * runs while LOCK is held, does not re-enter the table getters.
     */
    private static final LazyValue<CodePageEncoding> UTF32_LE = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("UTF-32LE");
        }
    });
    private static final LazyValue<CodePageEncoding> UTF32_BE = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("UTF-32BE");
        }
    });
    private static final LazyValue<CodePageEncoding> GB18030 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("GB18030");
        }
    });
    private static final LazyValue<CodePageEncoding> BIG5 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("big5");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_874 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-874");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1250 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1250");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1251 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1251");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1252 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1252");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1253 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1253");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1254 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1254");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1255 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1255");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1256 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1256");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1257 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1257");
        }
    });
    private static final LazyValue<CodePageEncoding> WINDOWS_1258 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("windows-1258");
        }
    });
    private static final LazyValue<CodePageEncoding> ISO_8859_2 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("iso-8859-2");
        }
    });
    private static final LazyValue<CodePageEncoding> ISO_8859_3 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("iso-8859-3");
        }
    });
    private static final LazyValue<CodePageEncoding> ISO_8859_4 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("iso-8859-4");
        }
    });
    private static final LazyValue<CodePageEncoding> ISO_8859_5 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("iso-8859-5");
        }
    });
    private static final LazyValue<CodePageEncoding> ISO_8859_13 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("iso-8859-13");
        }
    });
    /**
     * Looked up by the name us-ascii, yet the label table below maps the label us-ascii to the
     * windows-1252 value, not to this field.
     */
    private static final LazyValue<CodePageEncoding> US_ASCII = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("us-ascii");
        }
    });
    /**
     * Backs the euc-kr label in the label table.
     */
    private static final LazyValue<CodePageEncoding> KS_C_5601_1987 = new LazyValue<>(new ValueFactory() {
        @Override
        public CodePageEncoding invoke() {
            return EncodingUtils.lookupEncoding("ks_c_5601-1987");
        }
    });
    /**
     * Uppercase hex digits indexed by a 4-bit nibble, so escapes come out as %C3 rather than %c3.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * volatile lets the unsynchronized first null check in the getter see a fully built table once
     * another thread has assigned it.
     */
    private static volatile HashDictionary<String, CodePageEncoding> encodingsByLabel;
    /**
     * Maps lowercase charset names to their display casing, built lazily like the label table.
     */
    private static volatile StringDictionary charsetNames;
    /**
     * Maps language codes to charset names, which resolveEncoding then resolves through the label
     * table.
     */
    private static volatile StringDictionary languageCharsets;

    /**
     * Double-checked locking: the outer check skips the lock once the table exists, and the inner
     * check under LOCK stops two racing threads from both building it. The first call resolves
     * every encoding the table references while holding LOCK.
     */
    private static HashDictionary<String, CodePageEncoding> getEncodingsByLabel() {
        if (encodingsByLabel == null) {
            synchronized (LOCK) {
                if (encodingsByLabel == null) {
                    encodingsByLabel = buildEncodingsByLabel();
                }
            }
        }
        return encodingsByLabel;
    }

    /**
     * Same double-checked pattern as getEncodingsByLabel, on the same LOCK.
     */
    private static StringDictionary getCharsetNames() {
        if (charsetNames == null) {
            synchronized (LOCK) {
                if (charsetNames == null) {
                    charsetNames = buildCharsetNames();
                }
            }
        }
        return charsetNames;
    }

    /**
     * Same pattern again. A first call here waits if another thread is building either of the
     * other tables under LOCK.
     */
    private static StringDictionary getLanguageCharsets() {
        if (languageCharsets == null) {
            synchronized (LOCK) {
                if (languageCharsets == null) {
                    languageCharsets = buildLanguageCharsets();
                }
            }
        }
        return languageCharsets;
    }

    /**
     * Each getter returns the value held by its LazyValue field. The name-based ones yield
     * whatever CodePageEncoding.getEncodingByName gives for the fixed name.
     */
    public static CodePageEncoding getUtf8() {
        return UTF8.getValue();
    }

    public static CodePageEncoding getUnicodeBigEndian() {
        return UNICODE_BIG_ENDIAN.getValue();
    }

    public static CodePageEncoding getUnicodeLittleEndian() {
        return UNICODE_LITTLE_ENDIAN.getValue();
    }

    /**
     * The UTF-32 values are reachable only through these two getters, because no label in the
     * table maps to them.
     */
    public static CodePageEncoding getUtf32Le() {
        return UTF32_LE.getValue();
    }

    public static CodePageEncoding getUtf32Be() {
        return UTF32_BE.getValue();
    }

    public static CodePageEncoding getGb18030() {
        return GB18030.getValue();
    }

    public static CodePageEncoding getBig5() {
        return BIG5.getValue();
    }

    public static CodePageEncoding getWindows874() {
        return WINDOWS_874.getValue();
    }

    public static CodePageEncoding getWindows1250() {
        return WINDOWS_1250.getValue();
    }

    public static CodePageEncoding getWindows1251() {
        return WINDOWS_1251.getValue();
    }

    public static CodePageEncoding getWindows1252() {
        return WINDOWS_1252.getValue();
    }

    public static CodePageEncoding getWindows1253() {
        return WINDOWS_1253.getValue();
    }

    public static CodePageEncoding getWindows1254() {
        return WINDOWS_1254.getValue();
    }

    public static CodePageEncoding getWindows1255() {
        return WINDOWS_1255.getValue();
    }

    public static CodePageEncoding getWindows1256() {
        return WINDOWS_1256.getValue();
    }

    public static CodePageEncoding getWindows1257() {
        return WINDOWS_1257.getValue();
    }

    public static CodePageEncoding getWindows1258() {
        return WINDOWS_1258.getValue();
    }

    public static CodePageEncoding getIso88592() {
        return ISO_8859_2.getValue();
    }

    public static CodePageEncoding getIso88593() {
        return ISO_8859_3.getValue();
    }

    public static CodePageEncoding getIso88594() {
        return ISO_8859_4.getValue();
    }

    public static CodePageEncoding getIso88595() {
        return ISO_8859_5.getValue();
    }

    public static CodePageEncoding getIso885913() {
        return ISO_8859_13.getValue();
    }

    public static CodePageEncoding getUsAscii() {
        return US_ASCII.getValue();
    }

    public static CodePageEncoding getKsC56011987() {
        return KS_C_5601_1987.getValue();
    }

    /**
     * True only when the argument equals one of the two UTF-16 values. A null argument gives
     * false, because equals is called on the cached instance, not on the argument.
     */
    public static boolean isUnicode(CodePageEncoding encoding) {
        return getUnicodeBigEndian().equals(encoding) || getUnicodeLittleEndian().equals(encoding);
    }

    /**
     * Returns UTF-8 in place of either UTF-16 value and returns the argument itself otherwise,
     * null included. For example, a windows-1252 encoding passes through unchanged.
     */
    public static CodePageEncoding replaceUnicodeWithUtf8(CodePageEncoding encoding) {
        if (!getUnicodeBigEndian().equals(encoding) && !getUnicodeLittleEndian().equals(encoding)) {
            return encoding;
        }
        return getUtf8();
    }

    /**
     * Encodes the given string into an ASCII RFC 5987 formatted string to use as value in HTTP
     * header field parameters.
     *
     * @param inString The string to encode.
     * @return The RFC 5987 formatted ASCII string.
     */
    public static String encodeRfc5987(String inString) {
        // The helper fills a one-slot array as an out parameter and returns whether anything was
        // escaped, but that flag is dropped here. For example, é becomes utf-8''%C3%A9, a lone
        // apostrophe becomes utf-8''%27, and an empty string becomes just utf-8''.
        String[] reference = new String[1];
        encodeRfc5987Into(inString, reference);
        String outString = reference[0];
        return outString;
    }

    /**
     * Case-insensitive membership test against the label table only, so UTF-8 and utf-8 both
     * count, while language codes and the charset-name table are not consulted.
     */
    public static boolean isKnownLabel(String label) {
        return getEncodingsByLabel().containsKey(label);
    }

    /**
     * Tries label first and otherwise treats language as a second label, not as a language code.
     * For example, ("bogus", "latin1") gives the windows-1252 value, while ("bogus", "ru") gives
     * UTF-8 because ru is not a label.
     */
    public static CodePageEncoding getEncodingForLabel(String label, String language) {
        CodePageEncoding[] reference = new CodePageEncoding[1];
        // The null check short-circuits before the table is touched. tryGetValue writes any match
        // into reference[0], which is used only when found is true.
        boolean found = label != null && getEncodingsByLabel().tryGetValue(label, reference);
        CodePageEncoding encoding = reference[0];
        return found ? encoding : getEncodingByNameOrUtf8(language);
    }

    /**
     * Same lookup as getEncodingForLabel but with a caller-chosen fallback, which is returned
     * as-is even when it is null.
     */
    public static CodePageEncoding getEncodingForLabelOrDefault(String label, CodePageEncoding defaultEncoding) {
        CodePageEncoding[] reference = new CodePageEncoding[1];
        boolean found = label != null && getEncodingsByLabel().tryGetValue(label, reference);
        CodePageEncoding encoding = reference[0];
        return found ? encoding : defaultEncoding;
    }

    /**
     * A null or unknown name yields UTF-8. getUtf8 is evaluated as the argument even when the
     * label matches.
     */
    public static CodePageEncoding getEncodingByNameOrUtf8(String name) {
        return getEncodingForLabelOrDefault(name, getUtf8());
    }

    /**
     * Two-step resolution: the language code gives a charset name, and that name goes through the
     * label table. For example, ru gives windows-1251 and then the windows-1251 value. el gives
     * ISO-8859-7, which matches the key iso-8859-7 because label lookups ignore case. Codes absent
     * from the table give UTF-8.
     */
    public static CodePageEncoding resolveEncoding(String lang) {
        if (getLanguageCharsets().containsKey(lang)) {
            return getEncodingByNameOrUtf8(getLanguageCharsets().get(lang));
        }
        return getUtf8();
    }

    /**
     * Returns the display-cased name for a listed lowercase name, such as koi8-r to KOI8-R, and
     * returns the input unchanged otherwise.
     */
    public static String getCharsetName(String charsetName) {
        if (getCharsetNames().containsKey(charsetName)) {
            return getCharsetNames().get(charsetName);
        }
        return charsetName;
    }

    /**
     * Single path to CodePageEncoding.getEncodingByName for every name-based encoding in this
     * class.
     */
    private static CodePageEncoding lookupEncoding(String name) {
        return CodePageEncoding.getEncodingByName(name);
    }

    /**
     * Each value is its key with different letter case, such as big5 to Big5.
     */
    private static StringDictionary buildCharsetNames() {
        StringDictionary names = new StringDictionary();
        names.add("utf-8", "UTF-8");
        names.add("ibm866", "IBM866");
        names.add("iso-8859-2", "ISO-8859-2");
        names.add("iso-8859-3", "ISO-8859-3");
        names.add("iso-8859-4", "ISO-8859-4");
        names.add("iso-8859-5", "ISO-8859-5");
        names.add("iso-8859-6", "ISO-8859-6");
        names.add("iso-8859-7", "ISO-8859-7");
        names.add("iso-8859-8", "ISO-8859-8");
        names.add("iso-8859-8-i", "ISO-8859-8-I");
        names.add("iso-8859-10", "ISO-8859-10");
        names.add("iso-8859-13", "ISO-8859-13");
        names.add("iso-8859-14", "ISO-8859-14");
        names.add("iso-8859-15", "ISO-8859-15");
        names.add("iso-8859-16", "ISO-8859-16");
        names.add("koi8-r", "KOI8-R");
        names.add("koi8-u", "KOI8-U");
        names.add("gbk", "GBK");
        names.add("big5", "Big5");
        names.add("euc-jp", "EUC-JP");
        names.add("iso-2022-jp", "ISO-2022-JP");
        names.add("shift_jis", "Shift_JIS");
        names.add("euc-kr", "EUC-KR");
        names.add("utf-16be", "UTF-16BE");
        names.add("utf-16le", "UTF-16LE");
        return names;
    }

    /**
     * Every value here matches a key of the label table once case is ignored, so resolveEncoding
     * falls back to UTF-8 only for unlisted codes. Chinese is keyed with its region, as zh-CN and
     * zh-TW, so zh alone is not a key.
     */
    private static StringDictionary buildLanguageCharsets() {
        StringDictionary languages = new StringDictionary();
        languages.add("ar", "windows-1256");
        languages.add("ba", "windows-1251");
        languages.add("be", "windows-1251");
        languages.add("bg", "windows-1251");
        languages.add("cs", "windows-1250");
        languages.add("el", "ISO-8859-7");
        languages.add("et", "windows-1257");
        languages.add("fa", "windows-1256");
        languages.add("he", "windows-1255");
        languages.add("hr", "windows-1250");
        languages.add("hu", "ISO-8859-2");
        languages.add("ja", "Shift_JIS");
        languages.add("kk", "windows-1251");
        languages.add("ko", "euc-kr");
        languages.add("ku", "windows-1254");
        languages.add("ky", "windows-1251");
        languages.add("lt", "windows-1257");
        languages.add("lv", "windows-1257");
        languages.add("mk", "windows-1251");
        languages.add("pl", "ISO-8859-2");
        languages.add("ru", "windows-1251");
        languages.add("sah", "windows-1251");
        languages.add("sk", "windows-1250");
        languages.add("sl", "ISO-8859-2");
        languages.add("sr", "windows-1251");
        languages.add("tg", "windows-1251");
        languages.add("th", "windows-874");
        languages.add("tr", "windows-1254");
        languages.add("tt", "windows-1251");
        languages.add("uk", "windows-1251");
        languages.add("vi", "windows-1258");
        languages.add("zh-CN", "GB18030");
        languages.add("zh-TW", "Big5");
        return languages;
    }

    /**
     * Aliases of the fixed encodings reuse the getters. Each other family is looked up once into a
     * local, so all of its aliases share that one result.
     */
    private static HashDictionary<String, CodePageEncoding> buildEncodingsByLabel() {
        // Ordinal ignore-case comparison lets lookups such as UTF-8 or Latin1 match the lowercase
        // keys.
        HashDictionary<String, CodePageEncoding> table = new HashDictionary<>(StringComparer.getOrdinalIgnoreCase());
        table.addItem("unicode-1-1-utf-8", getUtf8());
        table.addItem("utf-8", getUtf8());
        table.addItem("utf8", getUtf8());
        // The bare labels unicode and utf-16 both resolve to little-endian UTF-16; only utf-16be
        // gives big-endian.
        table.addItem("unicode", getUnicodeLittleEndian());
        table.addItem("utf-16be", getUnicodeBigEndian());
        table.addItem("utf-16", getUnicodeLittleEndian());
        table.addItem("utf-16le", getUnicodeLittleEndian());
        // Thai aliases, including iso-8859-11 and tis-620, resolve to the windows-874 value.
        table.addItem("dos-874", getWindows874());
        table.addItem("iso-8859-11", getWindows874());
        table.addItem("iso8859-11", getWindows874());
        table.addItem("iso885911", getWindows874());
        table.addItem("tis-620", getWindows874());
        table.addItem("windows-874", getWindows874());
        table.addItem("cp1250", getWindows1250());
        table.addItem("windows-1250", getWindows1250());
        table.addItem("x-cp1250", getWindows1250());
        table.addItem("cp1251", getWindows1251());
        table.addItem("windows-1251", getWindows1251());
        table.addItem("x-cp1251", getWindows1251());
        // Every Latin-1 and ASCII alias in this group, including iso-8859-1, ascii and us-ascii,
        // resolves to the windows-1252 value.
        table.addItem("x-user-defined", getWindows1252());
        table.addItem("ansi_x3.4-1968", getWindows1252());
        table.addItem("ascii", getWindows1252());
        table.addItem("cp1252", getWindows1252());
        table.addItem("cp819", getWindows1252());
        table.addItem("csisolatin1", getWindows1252());
        table.addItem("ibm819", getWindows1252());
        table.addItem("iso-8859-1", getWindows1252());
        table.addItem("iso-ir-100", getWindows1252());
        table.addItem("iso8859-1", getWindows1252());
        table.addItem("iso88591", getWindows1252());
        table.addItem("iso_8859-1", getWindows1252());
        table.addItem("iso_8859-1:1987", getWindows1252());
        table.addItem("l1", getWindows1252());
        table.addItem("latin1", getWindows1252());
        table.addItem("us-ascii", getWindows1252());
        table.addItem("windows-1252", getWindows1252());
        table.addItem("x-cp1252", getWindows1252());
        table.addItem("cp1253", getWindows1253());
        table.addItem("windows-1253", getWindows1253());
        table.addItem("x-cp1253", getWindows1253());
        // The Latin-5 and ISO-8859-9 aliases resolve to the windows-1254 value.
        table.addItem("cp1254", getWindows1254());
        table.addItem("csisolatin5", getWindows1254());
        table.addItem("iso-8859-9", getWindows1254());
        table.addItem("iso-ir-148", getWindows1254());
        table.addItem("iso8859-9", getWindows1254());
        table.addItem("iso88599", getWindows1254());
        table.addItem("iso_8859-9", getWindows1254());
        table.addItem("iso_8859-9:1989", getWindows1254());
        table.addItem("l5", getWindows1254());
        table.addItem("latin5", getWindows1254());
        table.addItem("windows-1254", getWindows1254());
        table.addItem("x-cp1254", getWindows1254());
        table.addItem("cp1255", getWindows1255());
        table.addItem("windows-1255", getWindows1255());
        table.addItem("x-cp1255", getWindows1255());
        table.addItem("cp1256", getWindows1256());
        table.addItem("windows-1256", getWindows1256());
        table.addItem("x-cp1256", getWindows1256());
        table.addItem("cp1257", getWindows1257());
        table.addItem("windows-1257", getWindows1257());
        table.addItem("x-cp1257", getWindows1257());
        table.addItem("cp1258", getWindows1258());
        table.addItem("windows-1258", getWindows1258());
        // windows-31j is looked up here directly and is held only by this table, with no getter of
        // its own.
        table.addItem("windows-31j", lookupEncoding("windows-31j"));
        table.addItem("x-cp1258", getWindows1258());
        CodePageEncoding macintosh = lookupEncoding("macintosh");
        table.addItem("csmacintosh", macintosh);
        table.addItem("mac", macintosh);
        table.addItem("macintosh", macintosh);
        table.addItem("x-mac-roman", macintosh);
        CodePageEncoding macCyrillic = lookupEncoding("x-mac-cyrillic");
        table.addItem("x-mac-cyrillic", macCyrillic);
        table.addItem("x-mac-ukrainian", macCyrillic);
        CodePageEncoding ibm866 = lookupEncoding("cp866");
        table.addItem("866", ibm866);
        table.addItem("cp866", ibm866);
        table.addItem("csibm866", ibm866);
        table.addItem("ibm866", ibm866);
        table.addItem("csisolatin2", getIso88592());
        table.addItem("iso-8859-2", getIso88592());
        table.addItem("iso-ir-101", getIso88592());
        table.addItem("iso8859-2", getIso88592());
        table.addItem("iso88592", getIso88592());
        table.addItem("iso_8859-2", getIso88592());
        table.addItem("iso_8859-2:1987", getIso88592());
        table.addItem("l2", getIso88592());
        table.addItem("latin2", getIso88592());
        table.addItem("csisolatin3", getIso88593());
        table.addItem("iso-8859-3", getIso88593());
        table.addItem("iso-ir-109", getIso88593());
        table.addItem("iso8859-3", getIso88593());
        table.addItem("iso88593", getIso88593());
        table.addItem("iso_8859-3", getIso88593());
        table.addItem("iso_8859-3:1988", getIso88593());
        table.addItem("l3", getIso88593());
        table.addItem("latin3", getIso88593());
        table.addItem("csisolatin4", getIso88594());
        table.addItem("iso-8859-4", getIso88594());
        table.addItem("iso-ir-110", getIso88594());
        table.addItem("iso8859-4", getIso88594());
        table.addItem("iso88594", getIso88594());
        table.addItem("iso_8859-4", getIso88594());
        table.addItem("iso_8859-4:1988", getIso88594());
        table.addItem("l4", getIso88594());
        table.addItem("latin4", getIso88594());
        table.addItem("csisolatincyrillic", getIso88595());
        table.addItem("cyrillic", getIso88595());
        table.addItem("iso-8859-5", getIso88595());
        table.addItem("iso-ir-144", getIso88595());
        table.addItem("iso8859-5", getIso88595());
        table.addItem("iso88595", getIso88595());
        table.addItem("iso_8859-5", getIso88595());
        table.addItem("iso_8859-5:1988", getIso88595());
        CodePageEncoding iso88596 = lookupEncoding("iso-8859-6");
        table.addItem("arabic", iso88596);
        table.addItem("asmo-708", iso88596);
        table.addItem("csiso88596e", iso88596);
        table.addItem("csiso88596i", iso88596);
        table.addItem("csisolatinarabic", iso88596);
        table.addItem("ecma-114", iso88596);
        table.addItem("iso-8859-6", iso88596);
        table.addItem("iso-8859-6-e", iso88596);
        table.addItem("iso-8859-6-i", iso88596);
        table.addItem("iso-ir-127", iso88596);
        table.addItem("iso8859-6", iso88596);
        table.addItem("iso88596", iso88596);
        table.addItem("iso_8859-6", iso88596);
        table.addItem("iso_8859-6:1987", iso88596);
        CodePageEncoding iso88597 = lookupEncoding("iso-8859-7");
        table.addItem("csisolatingreek", iso88597);
        table.addItem("ecma-118", iso88597);
        table.addItem("elot_928", iso88597);
        table.addItem("greek", iso88597);
        table.addItem("greek8", iso88597);
        table.addItem("iso-8859-7", iso88597);
        table.addItem("iso-ir-126", iso88597);
        table.addItem("iso8859-7", iso88597);
        table.addItem("iso88597", iso88597);
        table.addItem("iso_8859-7", iso88597);
        table.addItem("iso_8859-7:1987", iso88597);
        table.addItem("sun_eu_greek", iso88597);
        CodePageEncoding iso88598 = lookupEncoding("iso-8859-8");
        table.addItem("csiso88598e", iso88598);
        table.addItem("csisolatinhebrew", iso88598);
        table.addItem("hebrew", iso88598);
        table.addItem("iso-8859-8", iso88598);
        table.addItem("iso-8859-8-e", iso88598);
        table.addItem("iso-ir-138", iso88598);
        table.addItem("iso8859-8", iso88598);
        table.addItem("iso88598", iso88598);
        table.addItem("iso_8859-8", iso88598);
        table.addItem("iso_8859-8:1988", iso88598);
        table.addItem("visual", iso88598);
        CodePageEncoding iso88598i = lookupEncoding("iso-8859-8-i");
        table.addItem("csiso88598i", iso88598i);
        table.addItem("iso-8859-8-i", iso88598i);
        table.addItem("logical", iso88598i);
        CodePageEncoding iso885913 = lookupEncoding("iso-8859-13");
        table.addItem("iso-8859-13", iso885913);
        table.addItem("iso8859-13", iso885913);
        table.addItem("iso885913", iso885913);
        CodePageEncoding iso885915 = lookupEncoding("iso-8859-15");
        table.addItem("csisolatin9", iso885915);
        table.addItem("iso-8859-15", iso885915);
        table.addItem("iso8859-15", iso885915);
        table.addItem("iso885915", iso885915);
        table.addItem("iso_8859-15", iso885915);
        table.addItem("l9", iso885915);
        CodePageEncoding koi8r = lookupEncoding("koi8-r");
        table.addItem("cskoi8r", koi8r);
        table.addItem("koi", koi8r);
        table.addItem("koi8", koi8r);
        table.addItem("koi8-r", koi8r);
        table.addItem("koi8_r", koi8r);
        table.addItem("koi8-u", lookupEncoding("koi8-u"));
        // The GB2312 and GBK aliases all resolve to the encoding named x-cp20936, while gb18030
        // below uses its own getter.
        CodePageEncoding gbk = lookupEncoding("x-cp20936");
        table.addItem("chinese", gbk);
        table.addItem("csgb2312", gbk);
        table.addItem("csiso58gb231280", gbk);
        table.addItem("gb2312", gbk);
        table.addItem("gb_2312", gbk);
        table.addItem("gb_2312-80", gbk);
        table.addItem("gbk", gbk);
        table.addItem("iso-ir-58", gbk);
        table.addItem("x-gbk", gbk);
        table.addItem("hz-gb-2312", lookupEncoding("hz-gb-2312"));
        table.addItem("gb18030", getGb18030());
        table.addItem("big5", getBig5());
        table.addItem("big5-hkscs", getBig5());
        table.addItem("cn-big5", getBig5());
        table.addItem("csbig5", getBig5());
        table.addItem("x-x-big5", getBig5());
        CodePageEncoding iso2022jp = lookupEncoding("iso-2022-jp");
        table.addItem("csiso2022jp", iso2022jp);
        table.addItem("iso-2022-jp", iso2022jp);
        CodePageEncoding iso2022kr = lookupEncoding("iso-2022-kr");
        table.addItem("csiso2022kr", iso2022kr);
        table.addItem("iso-2022-kr", iso2022kr);
        // Both ISO-2022-CN labels resolve to UTF-8 rather than to a looked-up encoding.
        CodePageEncoding iso2022cn = getUtf8();
        table.addItem("iso-2022-cn", iso2022cn);
        table.addItem("iso-2022-cn-ext", iso2022cn);
        table.addItem("shift_jis", lookupEncoding("shift_jis"));
        table.addItem("euc-jp", lookupEncoding("euc-jp"));
        // euc-kr resolves through the ks_c_5601-1987 getter, the same value getKsC56011987
        // returns.
        table.addItem("euc-kr", getKsC56011987());
        return table;
    }

    /**
     * Returns true when at least one character was escaped. Input made only of allowed characters
     * still gets the prefix, so the output differs from the input even when false is returned.
     */
    private static boolean encodeRfc5987Into(String inString, String[] outString) {
        boolean changed = false;
        TextBuilder2 builder = new TextBuilder2();
        // This is the "default charset specifier": we declare "utf-8" and a language code left
        // empty.
        builder.append("utf-8''");
        // The string is walked one UTF-16 unit at a time, except that a surrogate pair is
        // converted to bytes as one character. A null string throws here.
        for (int i = 0; i < inString.length(); i++) {
            char ch = inString.charAt(i);
            // Non-ASCII characters are percent-encoded as their UTF-8 bytes.
            if (ch > 0x7F) {
                // A high surrogate followed by a low surrogate is taken as one code point. A lone
                // surrogate, at the end or before any other unit, is converted on its own.
                int count = Character.isHighSurrogate(ch) && i + 1 < inString.length()
                        && Character.isLowSurrogate(inString.charAt(i + 1)) ? 2 : 1;
                // For example, the pair D83D DE00 encodes to the four UTF-8 bytes F0 9F 98 80,
                // which are appended as %F0%9F%98%80.
                byte[] utf8 = count == 2
                        ? CodePageEncoding.getUtf8().getBytes(inString.substring(i, i + 2))
                        : CodePageEncoding.getUtf8().getBytes(CharHelper.toString(ch));
                // Skips the low surrogate that was just consumed, so the loop's own increment
                // lands after the pair.
                i += count - 1;
                for (byte by : utf8) {
                    // Masking with 0xFF turns the signed byte into 0 to 255 before the cast, so
                    // the byte -61 is escaped as %C3 rather than from a sign-extended value.
                    appendPercentEncoded((char) (by & 0xFF), builder);
                    changed = true;
                }
            }
            // Token characters other than '*', '\'' and '%' are safe attr-chars.
            else if (HttpChars.isTokenChar(ch) && ch != '*' && ch != '\'' && ch != '%') {
                builder.append(ch);
            } else {
                // Reached for the characters *, ' and %, and for any ASCII character HttpChars
                // does not class as a token char. All of these are below 0x80, so two hex digits
                // hold them; for example, % becomes %25.
                appendPercentEncoded(ch, builder);
                changed = true;
            }
        }
        // The one-slot array is the caller's out parameter.
        outString[0] = builder.toString();
        return changed;
    }

    /**
     * Appends the given char as percent-encoded string to the builder
     *
     * @param value   The char to append as percent-encoded.
     * @param builder The builder to append to.
     */
    private static void appendPercentEncoded(char value, TextBuilder2 builder) {
        // Writes exactly three characters and uses only the low eight bits of value. Both call
        // sites pass values from 0 to 0xFF, so nothing is lost.
        builder.append('%');
        // High nibble first: for 0xA9, (0xA9 & 0xF0) >> 4 is 0xA, giving A, then 0xA9 & 0x0F is 9,
        // so the output is %A9.
        builder.append(HEX_DIGITS[(value & 0xf0) >> 4]);
        builder.append(HEX_DIGITS[value & 0x0f]);
    }
}
