/*
 * Holds the fixed table of known code pages, filled once by the static initializer. It maps a code
 * page to its row, display name or web name, and maps a name to its code page. Rows sit in a
 * LinkedHashMap keyed by code page, in the order they were added, which is ascending code page.
 * getEncodings lists the rows in that order, and getCodePage searches them in that order. An
 * unknown code page gives null, while an unknown or null name throws.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The code pages this package knows: code page, web name, Java charset, Windows code page, MIME
 * flags, display name and other names.
 */
final class EncodingTable
{
    /**
     * ALL combines the four MIMECONTF flags used in the table, and SAVE combines only the two
     * SAVABLE ones. Each row passes one of these, its own mix of flags, or 0.
     */
    private static final int ALL = Encoding.MIMECONTF_MAILNEWS | Encoding.MIMECONTF_BROWSER
            | Encoding.MIMECONTF_SAVABLE_MAILNEWS | Encoding.MIMECONTF_SAVABLE_BROWSER;
    private static final int SAVE = Encoding.MIMECONTF_SAVABLE_MAILNEWS | Encoding.MIMECONTF_SAVABLE_BROWSER;

    /**
     * This field must be declared above the static block. Static initializers run in textual
     * order, so otherwise add would find items still null.
     */
    private static final Map<Integer, EncodingDataItem> items = new LinkedHashMap<Integer, EncodingDataItem>();

    static
    {
        // The columns are code page, web name, Java charset name, Windows code page, MIME flags,
        // display name, and then any number of aliases, possibly none. For example, 37 has Windows
        // code page 1252, no MIME flags and two aliases.
        add(37, "IBM037", "IBM037", 1252, 0, "IBM EBCDIC (US-Canada)", "cp037", "ebcdic-cp-us");
        add(437, "IBM437", "IBM437", 1252, 0, "OEM United States", "cp437", "437");
        add(500, "IBM500", "IBM500", 1252, 0, "IBM EBCDIC (International)", "ebcdic-cp-be");
        add(850, "ibm850", "IBM850", 1252, 0, "Western European (DOS)", "cp850");
        add(852, "ibm852", "IBM852", 1250, SAVE, "Central European (DOS)", "cp852");
        add(855, "IBM855", "IBM855", 1252, 0, "OEM Cyrillic", "cp855");
        add(857, "ibm857", "IBM857", 1254, 0, "Turkish (DOS)", "cp857");
        add(858, "IBM00858", "IBM00858", 1252, 0, "OEM Multilingual Latin I", "cp858");
        add(862, "DOS-862", "IBM862", 1255, ALL, "Hebrew (DOS)", "cp862");
        add(866, "cp866", "IBM866", 1251, ALL, "Cyrillic (DOS)", "ibm866");
        add(874, "windows-874", "x-windows-874", 874, ALL, "Thai (Windows)", "dos-874", "iso-8859-11", "tis-620");
        add(932, "shift_jis", "windows-31j", 932, ALL, "Japanese (Shift-JIS)", "sjis", "x-sjis", "ms_kanji", "csshiftjis", "cswindows31j");
        add(936, "gb2312", "GBK", 936, ALL, "Chinese Simplified (GB2312)", "gbk", "cp936", "csgb2312", "chinese", "gb_2312-80", "iso-ir-58", "x-gbk");
        add(949, "ks_c_5601-1987", "x-windows-949", 949, ALL, "Korean", "korean", "ks_c_5601", "ks_c_5601-1989", "ksc5601", "ksc_5601", "csksc56011987");
        add(950, "big5", "x-windows-950", 950, ALL, "Chinese Traditional (Big5)", "cn-big5", "csbig5", "x-x-big5");
        // Code page 1200 has the web name utf-16 but the Java charset UTF-16LE. Rows 1201, 12000,
        // 12001, 65000 and 65001 also give 1200 as their Windows code page.
        add(1200, "utf-16", "UTF-16LE", 1200, SAVE, "Unicode", "ucs-2", "unicode", "iso-10646-ucs-2");
        add(1201, "utf-16BE", "UTF-16BE", 1200, 0, "Unicode (Big-Endian)", "unicodefffe");
        add(1250, "windows-1250", "windows-1250", 1250, ALL, "Central European (Windows)", "x-cp1250", "cp1250");
        add(1251, "windows-1251", "windows-1251", 1251, ALL, "Cyrillic (Windows)", "x-cp1251", "cp1251");
        add(1252, "windows-1252", "windows-1252", 1252, ALL, "Western European (Windows)", "x-ansi", "cp1252");
        add(1253, "windows-1253", "windows-1253", 1253, ALL, "Greek (Windows)", "cp1253");
        add(1254, "windows-1254", "windows-1254", 1254, ALL, "Turkish (Windows)", "cp1254");
        add(1255, "windows-1255", "windows-1255", 1255, ALL, "Hebrew (Windows)", "cp1255");
        add(1256, "windows-1256", "windows-1256", 1256, ALL, "Arabic (Windows)", "cp1256");
        add(1257, "windows-1257", "windows-1257", 1257, ALL, "Baltic (Windows)", "cp1257");
        add(1258, "windows-1258", "windows-1258", 1258, ALL, "Vietnamese (Windows)", "cp1258");
        add(12000, "utf-32", "UTF-32LE", 1200, 0, "Unicode (UTF-32)");
        add(12001, "utf-32BE", "UTF-32BE", 1200, 0, "Unicode (UTF-32 Big-Endian)");
        add(20127, "us-ascii", "US-ASCII", 1252, ALL, "US-ASCII", "ascii", "us", "ansi_x3.4-1968", "ansi_x3.4-1986", "cp367", "csascii", "ibm367", "iso-ir-6", "iso646-us", "iso_646.irv:1991");
        add(20866, "koi8-r", "KOI8-R", 1251, ALL, "Cyrillic (KOI8-R)", "cskoi8r", "koi", "koi8", "koi8r");
        add(20936, "x-cp20936", "GB2312", 936, SAVE, "Chinese Simplified (GB2312-80)");
        add(21866, "koi8-u", "KOI8-U", 1251, ALL, "Cyrillic (KOI8-U)", "koi8-ru");
        add(28591, "iso-8859-1", "ISO-8859-1", 1252, ALL, "Western European (ISO)", "cp819", "csisolatin1", "ibm819", "iso-ir-100", "iso8859-1", "iso_8859-1", "iso_8859-1:1987", "l1", "latin1");
        add(28592, "iso-8859-2", "ISO-8859-2", 1250, ALL, "Central European (ISO)", "csisolatin2", "iso-ir-101", "iso8859-2", "iso_8859-2", "iso_8859-2:1987", "l2", "latin2");
        add(28593, "iso-8859-3", "ISO-8859-3", 1254, SAVE, "Latin 3 (ISO)", "csisolatin3", "iso-ir-109", "iso_8859-3", "iso_8859-3:1988", "l3", "latin3");
        add(28594, "iso-8859-4", "ISO-8859-4", 1257, ALL, "Baltic (ISO)", "csisolatin4", "iso-ir-110", "iso_8859-4", "iso_8859-4:1988", "l4", "latin4");
        add(28595, "iso-8859-5", "ISO-8859-5", 1251, ALL, "Cyrillic (ISO)", "csisolatincyrillic", "cyrillic", "iso-ir-144", "iso_8859-5", "iso_8859-5:1988");
        add(28596, "iso-8859-6", "ISO-8859-6", 1256, ALL, "Arabic (ISO)", "arabic", "csisolatinarabic", "ecma-114", "iso-ir-127", "iso_8859-6", "iso_8859-6:1987");
        add(28597, "iso-8859-7", "ISO-8859-7", 1253, ALL, "Greek (ISO)", "csisolatingreek", "ecma-118", "elot_928", "greek", "greek8", "iso-ir-126", "iso_8859-7", "iso_8859-7:1987");
        add(28598, "iso-8859-8", "ISO-8859-8", 1255, ALL, "Hebrew (ISO-Visual)", "csisolatinhebrew", "hebrew", "iso-8859-8 visual", "iso-ir-138", "iso_8859-8", "iso_8859-8:1988", "logical", "visual");
        add(28599, "iso-8859-9", "ISO-8859-9", 1254, ALL, "Turkish (ISO)", "csisolatin5", "iso-ir-148", "iso_8859-9", "iso_8859-9:1989", "l5", "latin5");
        add(28603, "iso-8859-13", "ISO-8859-13", 1257, ALL, "Estonian (ISO)");
        add(28605, "iso-8859-15", "ISO-8859-15", 1252, ALL, "Latin 9 (ISO)", "csisolatin9", "iso_8859-15", "l9", "latin9");
        add(50220, "iso-2022-jp", "ISO-2022-JP", 932, Encoding.MIMECONTF_MAILNEWS | Encoding.MIMECONTF_SAVABLE_MAILNEWS, "Japanese (JIS)");
        add(50225, "iso-2022-kr", "ISO-2022-KR", 949, Encoding.MIMECONTF_MAILNEWS, "Korean (ISO)", "csiso2022kr");
        add(51932, "euc-jp", "EUC-JP", 932, ALL, "Japanese (EUC)", "cseucpkdfmtjapanese", "x-euc", "x-euc-jp");
        add(51949, "euc-kr", "EUC-KR", 949, Encoding.MIMECONTF_MAILNEWS | Encoding.MIMECONTF_BROWSER | Encoding.MIMECONTF_SAVABLE_MAILNEWS, "Korean (EUC)", "cseuckr");
        add(54936, "GB18030", "GB18030", 936, ALL, "Chinese Simplified (GB18030)");
        // The utf-7 row has a null Java charset name; UTF7Encoding converts this code page itself.
        add(65000, "utf-7", null, 1200, Encoding.MIMECONTF_MAILNEWS | Encoding.MIMECONTF_SAVABLE_MAILNEWS, "Unicode (UTF-7)", "csunicode11utf7", "unicode-1-1-utf-7", "unicode-2-0-utf-7", "x-unicode-1-1-utf-7", "x-unicode-2-0-utf-7");
        add(65001, "utf-8", "UTF-8", 1200, ALL, "Unicode (UTF-8)", "unicode-1-1-utf-8", "unicode-2-0-utf-8", "x-unicode-1-1-utf-8", "x-unicode-2-0-utf-8", "utf8");
    }

    private EncodingTable()
    {
    }

    private static void add(int codePage, String webName, String javaName, int windowsCodePage, int flags, String displayName, String... aliases)
    {
        // put replaces an existing row with the same code page. A repeated code page would
        // therefore keep only its last row, and that row would stay in the first one's position in
        // the order.
        items.put(codePage, new EncodingDataItem(codePage, webName, javaName, windowsCodePage, flags, displayName, aliases));
    }

    static EncodingDataItem getDataItem(int codePage)
    {
        // Returns null for a code page that is not in the table.
        return items.get(codePage);
    }

    /**
     * The code page of an encoding name, compared without case. An unknown name throws
     * ArgumentException.
     */
    static int getCodePage(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException("name");
        }
        // This is a linear scan in table order. The first row whose hasName accepts the name wins,
        // so a name shared by two rows resolves to the lower code page.
        for (EncodingDataItem item : items.values())
        {
            if (item.hasName(name))
            {
                return item.getCodePage();
            }
        }
        // An argument is passed, so Resources.format calls StringHelper.format to put the name
        // into {0}. The second argument names the rejected parameter.
        throw new ArgumentException(Resources.format("'{0}' is not a supported encoding name. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", name), "name");
    }

    static EncodingInfo[] getEncodings()
    {
        // There is one entry per row, in ascending code page. The name passed is the web name: for
        // example, 65001 gives the name utf-8 and the display name Unicode (UTF-8).
        EncodingInfo[] result = new EncodingInfo[items.size()];
        int i = 0;
        for (EncodingDataItem item : items.values())
        {
            result[i++] = new EncodingInfo(item.getCodePage(), item.getWebName(), item.getDisplayName());
        }
        return result;
    }

    static String getEncodingName(int codePage)
    {
        EncodingDataItem item = items.get(codePage);
        // Returns null when the code page is unknown; UTF7Encoding.getEncodingName depends on
        // 65000 having a row.
        return item == null ? null : item.getDisplayName();
    }

    static String getWebName(int codePage)
    {
        EncodingDataItem item = items.get(codePage);
        // Gives the web name, such as iso-8859-1 for 28591, or null for a code page without a row.
        return item == null ? null : item.getWebName();
    }
}
