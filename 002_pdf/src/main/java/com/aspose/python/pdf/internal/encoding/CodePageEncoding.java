/*
 * Resolves code-page numbers and charset names to encoding objects, and gives those objects a
 * common set of byte/char conversion methods. A static initializer fills case-insensitive lookup
 * maps from CodePageData.getAll and from a table of comma-separated aliases. getEncoding(int) then
 * picks a concrete class for each page, or builds a generic Encoding from CodePageData for pages
 * without their own case. getEncodingByName tries a fixed alias table, then web names, then the
 * alias map, and always finishes in getEncoding(int). Shared encodings are created lazily behind
 * volatile fields and one lock, cacheLock, which also guards the page cache; subclasses supply
 * four abstract count and convert methods that the concrete overloads build on.
 */
package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.imaging.internal.encoding3.Utf8Encoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.FontRepository2;

import com.aspose.python.pdf.internal.codepage.CodePage1140Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1141Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1142Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1143Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1144Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1145Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1146Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1147Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1148Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1149Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1250Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1251Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1252Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1253Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1254Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1255Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1256Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1257Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1258Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1026Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1047Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage1361Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10000Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10001Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10002Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10003Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10004Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10005Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10006Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10007Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10008Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10010Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10017Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10021Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10029Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10079Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10081Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage10082Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20000Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20001Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20002Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20003Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20004Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20005Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20105Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20106Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20107Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20108Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20261Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20269Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20273Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20277Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20278Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20280Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20284Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20285Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20290Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20297Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20420Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20423Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20424Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20833Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20838Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20866Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20871Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20880Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20905Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20924Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20932Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20936Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage20949Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage21025Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage21866Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28592Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28593Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28594Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28595Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28596Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28597Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28598Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28599Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28603Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage28605Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage29001Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage38598Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage50222Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage50225Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage50227Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage51936Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage51949Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage52936Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage54936Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57002Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57003Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57004Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57005Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57006Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57007Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57008Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57009Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57010Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage57011Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage37Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage437Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage500Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage708Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage720Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage737Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage775Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage850Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage852Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage855Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage857Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage858Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage860Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage861Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage862Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage863Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage864Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage865Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage866Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage869Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage870Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage874Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage875Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage932Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage936Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage949Encoding;
import com.aspose.python.pdf.internal.codepage.CodePage950Encoding;
import com.aspose.python.pdf.internal.codepage.Iso2022JpEncoding;
import com.aspose.python.pdf.internal.codepage.Iso2022JpKanaEncoding;
import com.aspose.python.pdf.internal.codepage.Encoding;
import com.aspose.python.pdf.internal.codepage.EucJpEncoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Abstract base for every encoding handed out here. Instances carry the page number, the names and
 * the browser/mail flags copied from a CodePageData, plus an encoder and a decoder fallback. The
 * readOnly field decides whether the public fallback setters work. deepClone and the getEncoding
 * overloads that take fallbacks return copies with readOnly cleared, so a caller can change
 * fallbacks without touching the instance other callers share.
 */
@Serializable2
public abstract class CodePageEncoding implements DeepCloneable, Cloneable {

    /**
     * Page number returned by getCodePage and compared by equals; it is also the key this object
     * is stored under when getEncoding or a shared getter caches it.
     */
    protected int codePage;
    /**
     * Copied from CodePageData.getWindowsCodePage in the data constructor and assigned again
     * explicitly in clone.
     */
    protected int windowsCodePage;
    /**
     * Guards setDecoderFallback and setEncoderFallback. The data constructor replaces this initial
     * true with data.isSingleByte(), so multi-byte pages built through it start writable.
     * deepClone sets it to false, getUtf8 forces it to true, and getReplacementUtf8 clears it only
     * while installing its encoder fallback.
     */
    protected boolean readOnly = true;
    /**
     * Filled lazily by toJavaCharset from CodePageData.getJavaCharsetName and reused afterwards.
     * clone copies the reference, so a clone skips the Charset.forName lookup once its source has
     * done it.
     */
    protected Charset javaCharset = null;
    /**
     * Source of names and flags. isSingleByte, hashCode and toJavaCharset read it unconditionally,
     * and getWebName and getBodyName read it when their own fields are null, so those calls need
     * it set.
     */
    protected CodePageData codePageData;
    /**
     * The four browser and mail flags are copied from CodePageData by the data constructor. The
     * display pair is initialised to false here, and the save pair takes Java's default false
     * until that constructor runs.
     */
    protected boolean isBrowserSave;
    protected boolean isMailNewsSave;
    protected boolean isBrowserDisplay = false;
    protected boolean isMailNewsDisplay = false;
    /**
     * webName and bodyName fall back to codePageData when they are null. The data constructor
     * fills webName, headerName and encodingName, but this class never assigns bodyName or
     * mailNewsName.
     */
    protected String webName;
    protected String mailNewsName;
    protected String bodyName;
    protected String headerName;
    protected String encodingName;
    /**
     * Maps a page number to an encoding instance. Every read and write of it in this class happens
     * inside synchronized(cacheLock), because HashMap is not safe for concurrent use.
     */
    private static HashMap codePageCache = new HashMap();
    /**
     * The single monitor for the page cache and for every lazy shared instance below. Java
     * monitors are reentrant, so getDefault can call getEncodingByName and getEncoding while it
     * already holds this lock.
     */
    private static Object cacheLock = new Object();
    /**
     * Set for each page by the int constructor. It is replaced by the setters when the instance is
     * writable, by setFallbacks, or written directly by the getEncoding overloads that take
     * fallbacks. The adapters read it once, when they are created.
     */
    private DecoderFallback decoderFallback;
    private EncoderFallback encoderFallback;

    /**
     * Built on the first getCodePageInfos call; later calls return that same array.
     */
    static CodePageInfo[] codePageInfos;
    /**
     * Lazily created shared instances. Because the fields are volatile, the double-checked locking
     * in the getters hands a fully constructed object to threads that read the field outside the
     * lock.
     */
    static volatile CodePageEncoding ascii;
    static volatile CodePageEncoding bigEndianUnicode;
    static volatile CodePageEncoding defaultEncoding;
    static volatile CodePageEncoding utf7;
    static volatile CodePageEncoding utf8;
    static volatile CodePageEncoding utf8Unmarked;
    static volatile CodePageEncoding littleEndianUnicode;
    static volatile CodePageEncoding latin1;
    static volatile CodePageEncoding replacementUtf8;

    /**
     * Same lazy pattern for the two UTF-32 pages, cached under 12000 and 12001.
     */
    static volatile CodePageEncoding utf32LittleEndian;
    static volatile CodePageEncoding utf32BigEndian;

    /**
     * Filled once in the static block and only read afterwards. The default branch of
     * getEncoding(int) looks up pages here.
     */
    private static final HashMap dataByCodePage;
    /**
     * Compares keys ignoring case, so looking up "CP1252" finds the key "cp1252". Names are
     * matched exactly as the caller gives them, with no trimming and no hyphen changes.
     */
    private static final TreeMap codePageByAlias;
    private static final HashMap aliasesByCodePage;
    /**
     * Keyed on CodePageData.getWebNameKey, ignoring case. getEncodingByName checks it second,
     * after aliasTable.
     */
    private static final TreeMap dataByWebName;
    /**
     * Keyed on each CodePageData's Java charset name, ignoring case, and filled in the same loop
     * as the other data maps.
     */
    private static final TreeMap dataByBodyName;

    private static final char[] emptyChars;
    /**
     * Walked in order by getEncodingByName, which keeps the page of the last Integer it passed and
     * returns it when a following string matches.
     */
    private static final Object[] aliasTable;

    static {
        // The maps are created before the loops below because those loops write into them. When
        // two CodePageData entries share a page, a web name key or a Java charset name, the entry
        // later in getAll order replaces the earlier one in that map.
        dataByCodePage = new HashMap();
        codePageByAlias = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        aliasesByCodePage = new HashMap();
        dataByWebName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        dataByBodyName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        emptyChars = new char[0];

        // Each CodePageData is indexed three ways: by page number, by web name key and by Java
        // charset name.
        for (CodePageData data : CodePageData.getAll()) {
            dataByCodePage.put(data.getCodePage(), data);
            dataByWebName.put(data.getWebNameKey(), data);
            dataByBodyName.put(data.getJavaCharsetName(), data);
        }

        // Each value is one comma-separated string holding every alias for the key page. The loop
        // after this table splits, trims and lowercases them. A name may appear under two pages,
        // for example "arabic" under both 708 and 28596, or "iso-2022-jp" under both 50220 and
        // 50222.
        aliasesByCodePage.put(37, "ebcdic-cp-us, ebcdic-cp-ca, ebcdic-cp-wt, ebcdic-cp-nl, csibm037, ibm037, " +
                "cp037," + "cs-ebcdic-cp-nl, 037, ibm-37, cs-ebcdic-cp-us, cs-ebcdic-cp-wt, ibm-037, cs-ebcdic-cp-ca, " +
                "cpibm37");
        aliasesByCodePage.put(437, "ibm437, 437, cp437, cspc8, codepage437, cspc8codepage437, ibm-437, " +
                "windows-437");
        aliasesByCodePage.put(500, "ibm500, cp500, csibm500, ebcdic-cp-be, ebcdic-cp-ch, ibm-500, ebcdic-cp-bh, " +
                "500");
        aliasesByCodePage.put(708, "asmo-708, arabic, ibm1089, iso8859_6, iso-ir-127, 8859_6, cp1089, ECMA-114, " +
                "ISO_8859-6, csISOLatinArabic, ibm-1089, 1089, ISO8859-6, ISO_8859-6:1987");
        aliasesByCodePage.put(720, "dos-720");
        aliasesByCodePage.put(737, "ibm737, CP737, ibm-737, 737");
        aliasesByCodePage.put(775, "ibm775, cp775, cspc775baltic, ibm-775, 775");
        aliasesByCodePage.put(850, "ibm850, cp850, 850, cspc850multilingual, ibm-850");
        aliasesByCodePage.put(852, "ibm852, cp852, 852, cspcp852, ibm-852");
        aliasesByCodePage.put(855, "ibm855, cp855, 855, csibm855, cspcp855, ibm-855");

        aliasesByCodePage.put(857, "ibm857, cp857, 857, csibm857, ibm-857");
        aliasesByCodePage.put(858, "ibm00858, ccsid00858, cp00858, pc-multilingual-850+euro, cp858, 858");
        aliasesByCodePage.put(860, "ibm860, cp860, 860, csibm860, ibm-860");
        aliasesByCodePage.put(861, "ibm861, cp861, 861, cp-is, csibm861, ibm-861");
        aliasesByCodePage.put(862, "dos-862, ibm862, cp862, 862, cspc862latinhebrew, ibm-862, csIBM862");
        aliasesByCodePage.put(863, "ibm863, cp863, 863, csibm863, ibm-863");
        aliasesByCodePage.put(864, "ibm864, cp864, csibm864, 864, ibm-864");
        aliasesByCodePage.put(865, "ibm865, cp865, 865, csibm865, ibm-865");
        aliasesByCodePage.put(866, "cp866, ibm866, 866, csibm866, ibm-866");
        aliasesByCodePage.put(869, "ibm869, cp869, 869, cp-gr, csibm869, ibm-869");
        aliasesByCodePage.put(870, "cp870, ebcdic-cp-roece, ebcdic-cp-yu, csibm870, ibm870, ibm-870, 870");
        aliasesByCodePage.put(874, "windows-874, dos-874, iso-8859-11, tis-620, cp874, ms-874, ms874");
        aliasesByCodePage.put(875, "x-ebcdic-greekmodern, cp875, ibm875, 875, ibm-875");
        aliasesByCodePage.put(932, "shift_jis, csshiftjis, cswindows31j, ms_kanji, shift-jis, x-ms-cp932, " +
                "x-sjis, sjis, cp932, ms932, shifft_jis, shifft_jis-ms, sjis-ms, sjis-open, sjis-win, windows-932, " +
                "windows-31j");
        aliasesByCodePage.put(936, "gb2312, chinese, cn-gb, csgb2312, csgb231280, csiso58gb231280, gb_2312-80, " +
                "gb231280, gb2312-80, gbk, iso-ir-58, cp936, ms936, windows-936, ms_936");
        aliasesByCodePage.put(949, "ks_c_5601-1987, csksc56011987, iso-ir-149, korean, ks_c_5601, ks_c_5601_1987, " +
                "ks_c_5601-1989, ksc_5601, ksc5601, ks-c-5601, ks-c5601, cp949, uhc, 5601, ksc5601-1987, ksc5601_1987, " +
                "euckr, euc_kr, csEUCKR, x-windows-949");
        aliasesByCodePage.put(950, "big5, cn-big5, csbig5, x-x-big5, cp950, big5-hkscs");
        aliasesByCodePage.put(1026, "cp1026, csibm1026, ibm1026, ibm-1026, 1026");
        aliasesByCodePage.put(1047, "ibm01047, cp1047, 1047, ibm-1047");
        aliasesByCodePage.put(1140, "x-ebcdic-cp-us-euro, ibm01140, ccsid01140, cp01140, ebcdic-us-37+euro, 1140, " +
                "cp1140");
        aliasesByCodePage.put(1141, "x-ebcdic-germany-euro, ibm01141, ccsid01141, cp01141, " +
                "ebcdic-de-273+euro, cp1141, 1141");
        aliasesByCodePage.put(1142, "x-ebcdic-denmarknorway-euro, ibm01142, ccsid01142, cp01142, " +
                "ebcdic-dk-277+euro, ebcdic-no-277+euro, cp1142, 1142");
        aliasesByCodePage.put(1143, "x-ebcdic-finlandsweden-euro, x-ebcdic-france, ibm01143, ccsid01143, cp01143, " +
                "ebcdic-fi-278+euro, ebcdic-se-278+euro, 1143, cp1143");
        aliasesByCodePage.put(1144, "x-ebcdic-italy-euro, ibm01144, ccsid01144, cp01144, " +
                "ebcdic-it-280+euro, cp1144, 1144");
        aliasesByCodePage.put(1145, "x-ebcdic-spain-euro, ibm01145, ccsid01145, cp01145, " +
                "ebcdic-es-284+euro, cp1145, 1145");
        aliasesByCodePage.put(1146, "x-ebcdic-uk-euro, ibm01146, ccsid01146, cp01146, ebcdic-gb-285+euro, cp1146, " +
                "1146");
        aliasesByCodePage.put(1147, "x-ebcdic-france-euro, ibm01147, ccsid01147, cp01147, " +
                "ebcdic-fr-297+euro, cp1147, 1147");
        aliasesByCodePage.put(1148, "x-ebcdic-international-euro, ibm01148, ccsid01148, cp01148, " +
                "ebcdic-international-500+euro, cp1148, 1148");
        aliasesByCodePage.put(1149, "x-ebcdic-icelandic-euro, ibm01149, ccsid01149, cp01149, " +
                "ebcdic-is-871+euro, cp1149, 1149");
        aliasesByCodePage.put(1200, "unicode, utf-16, cp1200, utf16le, ucs-2le, utf16, ucs-2, " +
                "utf-16le, iso-10646-ucs-2, UnicodeLittleUnmarked, UTF_16LE, X-UTF-16LE");
        aliasesByCodePage.put(1201, "unicodefffe, cp1201, utf16be, ucs-2be, utf-16be, X-UTF-16BE, UTF_16BE, " +
                "ISO-10646-UCS-2, UnicodeBigUnmarked");
        aliasesByCodePage.put(1250, "windows-1250, x-cp1250, cp1250, ms-ee, cp5346");
        aliasesByCodePage.put(1251, "windows-1251, x-cp1251, cp1251, ms-cyrl, ansi-1251, cp5347");
        aliasesByCodePage.put(1252, "windows-1252, x-ansi, cp1252, ms-ansi, cp5348");
        aliasesByCodePage.put(1253, "windows-1253, cp1253, ms-greek, cp5349");
        aliasesByCodePage.put(1254, "windows-1254, cp1254, ms-turk, cp5350");
        aliasesByCodePage.put(1255, "windows-1255, cp1255, ms-hebr");
        aliasesByCodePage.put(1256, "windows-1256, cp1256, cp1256, ms-arab");
        aliasesByCodePage.put(1257, "windows-1257, cp1257, winbaltrim, cp5353");
        aliasesByCodePage.put(1258, "windows-1258, cp1258");
        aliasesByCodePage.put(1361, "johab, cp1361, ksc5601_1992, ms1361, ksc5601-1992");
        aliasesByCodePage.put(10000, "macintosh, mac, csmacintosh, x-macroman, MacRoman");
        aliasesByCodePage.put(10001, "x-mac-japanese");
        aliasesByCodePage.put(10002, "x-mac-chinesetrad");
        aliasesByCodePage.put(10003, "x-mac-korean");
        aliasesByCodePage.put(10004, "x-mac-arabic, x-macarabic, MacArabic");
        aliasesByCodePage.put(10005, "x-mac-hebrew, x-machebrew, MacHebrew");
        aliasesByCodePage.put(10006, "x-mac-greek, x-macgreek, MacGreek");
        aliasesByCodePage.put(10007, "x-mac-cyrillic, x-maccyrillic, MacCyrillic");
        aliasesByCodePage.put(10008, "x-mac-chinesesimp");
        aliasesByCodePage.put(10010, "x-mac-romanian, x-macromania, MacRomania");
        aliasesByCodePage.put(10017, "x-mac-ukrainian, x-macukraine, MacUkraine");
        aliasesByCodePage.put(10021, "x-mac-thai, x-macthai, MacThai");
        aliasesByCodePage.put(10029, "x-mac-ce, x-maccentraleurope, MacCentralEurope");
        aliasesByCodePage.put(10079, "x-mac-icelandic, x-maciceland, MacIceland");
        aliasesByCodePage.put(10081, "x-mac-turkish, x-macturkish, MacTurkish");
        aliasesByCodePage.put(10082, "x-mac-croatian");
        aliasesByCodePage.put(12000, "utf-32, utf-32le, cp12000, utf32le, utf32, X-UTF-32LE, UTF_32LE");
        aliasesByCodePage.put(12001, "utf-32be, cp12001, utf32be, X-UTF-32BE, UTF_32BE");
        aliasesByCodePage.put(20000, "x-chinese-cns, x-chinese_cns, ISO-2022-CN-CNS, ISO2022CN_CNS");
        aliasesByCodePage.put(20001, "x-cp20001");
        aliasesByCodePage.put(20002, "x-Chinese-Eten, x_Chinese-Eten");
        aliasesByCodePage.put(20003, "x-cp20003");
        aliasesByCodePage.put(20004, "x-cp20004");
        aliasesByCodePage.put(20005, "x-cp20005");
        aliasesByCodePage.put(20105, "x-IA5, irv");
        aliasesByCodePage.put(20106, "x-IA5-German, din_66003, german");
        aliasesByCodePage.put(20107, "x-IA5-Swedish, sen_850200_b, swedish");
        aliasesByCodePage.put(20108, "x-IA5-Norwegian, norwegian, ns_4551-1");
        // The piece "us,ascii7" has no space after its comma, so splitting turns it into two
        // aliases, "us" and "ascii7".
        aliasesByCodePage.put(20127, "us-ascii, ANSI_X3.4-1968, ANSI_X3.4-1986, ascii, cp367, csASCII, " +
                "IBM367, ISO_646.irv:1991," + " ISO646-US, iso-ir-6us, iso-ir-6, us,ascii7, 646, iso_646.irv:1983");
        aliasesByCodePage.put(20261, "x-cp20261");
        aliasesByCodePage.put(20269, "x-cp20269");
        aliasesByCodePage.put(20273, "x-EBCDIC-Germany, IBM273, CP273, csIBM273, ibm-273, 273");
        aliasesByCodePage.put(20277, "x-EBCDIC-DenmarkNorway, IBM277, EBCDIC-CP-DK, EBCDIC-CP-NO, csIBM277, cp277, " +
                "277, ibm-277");
        aliasesByCodePage.put(20278, "x-EBCDIC-FinlandSweden, IBM278, CP278, ebcdic-cp-fi, " +
                "ebcdic-cp-se, csIBM278, 278, ebcdic-sv, ibm-278");
        aliasesByCodePage.put(20280, "x-EBCDIC-Italy, IBM280, CP280, ebcdic-cp-it, csIBM280, 280, ibm-280");
        aliasesByCodePage.put(20284, "X-EBCDIC-Spain, IBM284, CP284, ebcdic-cp-es, csIBM284, cpibm284, 284, ibm-284");
        aliasesByCodePage.put(20285, "x-EBCDIC-UK, IBM285, CP285, ebcdic-cp-gb, csIBM285, cpibm285, " +
                "ebcdic-gb, 285, ibm-285");
        aliasesByCodePage.put(20290, "x-EBCDIC-JapaneseKatakana, IBM290, cp290, EBCDIC-JP-kana, csIBM290");
        aliasesByCodePage.put(20297, "IBM297, cp297, ebcdic-cp-fr, csIBM297, 297, cpibm297, ibm-297");
        aliasesByCodePage.put(20420, "IBM420, cp420, ebcdic-cp-ar1, csIBM420, 420, ibm-420");
        aliasesByCodePage.put(20423, "x-EBCDIC-Greek, IBM423, cp423, ebcdic-cp-gr, csIBM423");
        aliasesByCodePage.put(20424, "x-EBCDIC-Hebrew, IBM424, cp424, ebcdic-cp-he, csIBM424, ibm-424, 424");
        aliasesByCodePage.put(20833, "x-EBCDIC-KoreanExtended");
        aliasesByCodePage.put(20838, "x-EBCDIC-Thai, IBM-Thai, csIBMThai, 838, cp838, ibm838, ibm-838");
        aliasesByCodePage.put(20866, "koi8-r, csKOI8R, koi, koi8, koi8r, koi8_r");
        aliasesByCodePage.put(20871, "x-EBCDIC-Icelandic, IBM871, CP871, ebcdic-cp-is, csIBM871, ibm-871, 871");
        aliasesByCodePage.put(20880, "x-EBCDIC-CyrillicRussian, IBM880, cp880, EBCDIC-Cyrillic, csIBM880");
        aliasesByCodePage.put(20905, "x-EBCDIC-Turkish, IBM905, CP905, ebcdic-cp-tr, csIBM905");
        aliasesByCodePage.put(20924, "IBM00924, CCSID00924, CP00924, ebcdic-Latin9--euro");
        aliasesByCodePage.put(20932, "EUC-JP, csEUCPkdFmtJapanese, eucjis, x-eucjp, eucjp, euc_jp, x-euc-jp");
        aliasesByCodePage.put(20936, "x-cp20936");
        aliasesByCodePage.put(20949, "x-cp20949");
        aliasesByCodePage.put(21025, "x-EBCDIC-CyrillicSerbianBulgarian, cp1025, ibm-1025, 1025, ibm1025");
        aliasesByCodePage.put(21866, "koi8-u, koi8-ru, koi8_u");
        aliasesByCodePage.put(28591, "iso-8859-1, cp819, Latin1, ibm819, iso_8859-1, iso_8859-1:1987, iso8859-1, " +
                "iso-ir-100, l1, csISOLatin1, IBM-819, 8859_1, ISO_8859_1, ISO8859_1, 819");
        aliasesByCodePage.put(28592, "iso-8859-2, csISOLatin2, iso_8859-2, iso_8859-2:1987, iso8859-2, iso-ir-101, " +
                "l2, latin2, ibm-912, 8859_2, ibm912, 912, iso8859_2, cp912");
        aliasesByCodePage.put(28593, "iso-8859-3, Latin3, ISO_8859-3, ISO_8859-3:1988, iso-ir-109, " +
                "l3, csISOLatin3, iso8859-3, ibm-913, 8859_3, ibm913, 913, iso8859_3, cp913");
        aliasesByCodePage.put(28594, "iso-8859-4, csISOLatin4, ISO_8859-4, ISO_8859-4:1988, iso-ir-110, " +
                "l4, latin4, iso8859-4, ibm914, ibm-914, 914, 8859_4, iso8859_4, cp914");
        aliasesByCodePage.put(28595, "iso-8859-5, csISOLatin5, csISOLatinCyrillic, cyrillic, ISO_8859-5, " +
                "ISO_8859-5:1988, iso-ir-144, iso8859-5, cp915, ibm915, ibm-915, 8859_5, 915, iso8859_5");
        aliasesByCodePage.put(28596, "iso-8859-6, arabic, csISOLatinArabic, ECMA-114, ISO_8859-6, ISO_8859-6:1987, " +
                "iso-ir-127, iso8859-6, ibm1089, iso8859_6, 8859_6, cp1089, ibm-1089, 1089, ASMO-708");
        aliasesByCodePage.put(28597, "iso-8859-7, csISOLatinGreek, ECMA-118, ELOT_928, greek, greek8, " +
                "ISO_8859-7, ISO_8859-7:1987, iso-ir-126, iso8859-7, sun_eu_greek, 813, ibm-813, " +
                "iso8859_7, 8859_7, cp813, ibm813");
        // "iso-8859-8 visual" keeps its inner space after trimming, so only a lookup with that
        // exact spacing finds it. "logical" appears again under 38598, so only one of the two
        // pages keeps it.
        aliasesByCodePage.put(28598, "iso-8859-8, csISOLatinHebrew, hebrew, ISO_8859-8, ISO_8859-8:1988, " +
                "iso-ir-138, visual, iso8859-8, iso-8859-8 visual, logical, ibm916, cp916, ibm-916, iso8859_8, " +
                "916, 8859_8");
        aliasesByCodePage.put(28599, "iso-8859-9, Latin5, ISO_8859-9, ISO_8859-9:1989, iso-ir-148, l5, iso8859-9, " +
                "csisolatin5, 920, iso8859_9, 8859_9, ibm920, cp920, ibm-920");
        aliasesByCodePage.put(28603, "ISO-8859-13, iso8859-13, 8859_13, iso8859_13, iso_8859-13");
        aliasesByCodePage.put(28605, "iso-8859-15, Latin9, ISO_8859-15, l9, Latin-9, iso8859-15, csisolatin9, IBM923, "
                + "8859_15, ISO8859_15_FDIS, 923, LATIN0, csISOlatin0, IBM-923, ISO8859_15, cp923");
        aliasesByCodePage.put(29001, "x-Europa");
        aliasesByCodePage.put(38598, "iso-8859-8-i, logical, iso8859-8-i");
        aliasesByCodePage.put(50220, "iso-2022-jp, x-windows-50220, cp50220, ms50220");
        aliasesByCodePage.put(50221, "csISO2022JP, _iso-2022-jp, CP50221, ISO-2022-JP-MS, ISO2022-JP-MS, MS50221, " +
                "WINDOWS-50221, x-windows-50221");
        aliasesByCodePage.put(50222, "_iso-2022-jp$SIO, iso-2022-jp, jis_encoding, csjisencoding, jis, " +
                "iso2022jp, csISO2022JP");
        aliasesByCodePage.put(50225, "iso-2022-kr, csISO2022KR, iso2022-kr, iso-2022-kr-7, iso-2022-kr-7bit, ISO2022KR");
        aliasesByCodePage.put(50227, "x-cp50227, cp50227");
        aliasesByCodePage.put(51932, "x-euc, x-euc-jp, CP51932, MS51932, WINDOWS-51932, iso-2022-jpeuc, euc-jp, " +
                "eucjis, Extended_UNIX_Code_Packed_Format_for_Japanese, x-eucjp, eucjp, csEUCPkdFmtjapanese");
        aliasesByCodePage.put(51936, "EUC-CN, x-euc-cn, gb2312-1980, gb2312, gb2312-80, euccn, EUC_CN");
        aliasesByCodePage.put(51949, "euc-kr, csEUCKR, iso-2022-kr-8, iso-2022-kr-8bit, 5601, " +
                "ksc5601-1987, ksc5601_1987, euckr, ksc5601, ksc_5601, ks_c_5601-1987, euc_kr");
        aliasesByCodePage.put(52936, "hz-gb-2312");
        aliasesByCodePage.put(54936, "GB18030, ISO-4873:1986, gb18030-2000");
        aliasesByCodePage.put(57002, "x-iscii-de");
        aliasesByCodePage.put(57003, "x-iscii-be");
        aliasesByCodePage.put(57004, "x-iscii-ta");
        aliasesByCodePage.put(57005, "x-iscii-te");
        aliasesByCodePage.put(57006, "x-iscii-as");
        aliasesByCodePage.put(57007, "x-iscii-or");
        aliasesByCodePage.put(57008, "x-iscii-ka");
        aliasesByCodePage.put(57009, "x-iscii-ma");
        aliasesByCodePage.put(57010, "x-iscii-gu");
        aliasesByCodePage.put(57011, "x-iscii-pa");
        aliasesByCodePage.put(65000, "utf-7, csUnicode11UTF7, unicode-1-1-utf-7, x-unicode-2-0-utf-7, " +
                "unicode-2-0-utf-7, x-unicode-1-1-utf-7");
        aliasesByCodePage.put(65001, "utf-8, unicode-1-1-utf-8, unicode-2-0-utf-8, x-unicode-2-0-utf-8, " +
                "x-unicode-1-1-utf-8, CP65001, UTF8");

        // The cast is unchecked because the map is raw; every key put above is an autoboxed int.
        // HashMap iteration order is not the order of the puts, so for an alias listed under two
        // pages, whichever page is visited last overwrites the earlier entry.
        for (Integer codePage : (Set<Integer>) aliasesByCodePage.keySet()) {
            String[] aliases = ((String) aliasesByCodePage.get(codePage)).split(",");

            for (int i = 0; i < aliases.length; i++) {
                String alias = aliases[i];
                // Trimming removes the spaces that splitting on "," leaves behind; for example "
                // cp037" becomes "cp037". The empty-string test then skips empty pieces, such as
                // the one a trailing comma would leave.
                alias = alias.toLowerCase().trim();
                if (!alias.equals("")) {
                    codePageByAlias.put(alias, codePage);
                }
            }
        }

        // Each Integer is the code page for the alias names that follow it.
        aliasTable = new Object[] { 20127, "ascii", "us_ascii", "us", "ansi_x3.4_1968", "ansi_x3.4_1986",
                "cp367", "csascii", "ibm367", "iso_ir_6", "iso646_us", "iso_646.irv:1991", 65000, "utf_7",
                "csunicode11utf7", "unicode_1_1_utf_7", "unicode_2_0_utf_7", "x_unicode_1_1_utf_7",
                "x_unicode_2_0_utf_7", 65001, "utf_8", "unicode_1_1_utf_8", "unicode_2_0_utf_8",
                "x_unicode_1_1_utf_8", "x_unicode_2_0_utf_8", 1200, "utf_16", "UTF_16LE", "ucs_2", "unicode", "iso_10646_ucs2",
                1201, "unicodefffe", "utf_16be", 12000, "utf_32", "UTF_32LE", "ucs_4", 12001, "UTF_32BE", 28591,
                "iso_8859_1", "latin1" };
    }

    /**
     * Leaves codePageData, the names and both fallbacks null, and readOnly true. A subclass that
     * uses this constructor has to supply whatever codePageData-dependent methods it relies on.
     */
    protected CodePageEncoding() {
    }

    /**
     * Copies names and flags from data and sets readOnly from isSingleByte, so single-byte pages
     * start read-only and multi-byte pages start writable. Fallbacks are left untouched here; the
     * int constructor assigns them afterwards.
     */
    protected CodePageEncoding(CodePageData data) {
        super();
        // Checked first, so a missing data object fails with ArgumentNullException2 before any
        // field is read.
        if (data == null) {
            throw new ArgumentNullException2("data");
        }
        this.codePageData = data;
        this.encodingName = data.getEncodingName();
        this.codePage = data.getCodePage();
        this.windowsCodePage = data.getWindowsCodePage();
        this.webName = data.getWebName();
        this.headerName = data.getHeaderName();
        this.isMailNewsDisplay = this.codePageData.isMailNewsDisplay();
        this.isBrowserDisplay = this.codePageData.isBrowserDisplay();
        this.isBrowserSave = this.codePageData.isBrowserSave();
        this.isMailNewsSave = this.codePageData.isMailNewsSave();

        this.readOnly = this.codePageData.isSingleByte();
    }

    /**
     * Delegates to the data constructor with CodePageData.forCodePage(codePage). If that returns
     * null, the null check in the data constructor throws before the fallback switch runs.
     */
    protected CodePageEncoding(int codePage) {
        this(CodePageData.forCodePage(codePage));

        // Runs after this(...), so codePageData and the names are already set. The UTF-16, UTF-32,
        // UTF-7 and UTF-8 pages (1200, 1201, 12000, 12001, 65000, 65001) replace bad input. Every
        // other page, including ASCII 20127 and GB18030 54936, throws on it (AsciiEncoding, the
        // 20127 that getAscii and getEncoding give, then replaces it with "?").
        switch (codePage)
        {
            case 1200:
                decoderFallback = DecoderFallback.replacement();
                encoderFallback = EncoderFallback.replacement();
                break;

            case 1201:
            case 12000:
            case 12001:
                decoderFallback = DecoderFallback.replacement();
                encoderFallback = EncoderFallback.replacement();
                break;

            case 20127:
                decoderFallback = DecoderFallback.exception();
                encoderFallback = EncoderFallback.exception();
                break;

            case 54936:
                decoderFallback = DecoderFallback.exception();
                encoderFallback = EncoderFallback.exception();
                break;

            case 65000:
            case 65001:
                decoderFallback = DecoderFallback.replacement();
                encoderFallback = EncoderFallback.replacement();
                break;

            default:
                decoderFallback = DecoderFallback.exception();
                encoderFallback = EncoderFallback.exception();
                break;
        }
    }

    // Returns the resource key itself.
    protected static String getResourceString(String key) {
        return key;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Asks the page data rather than the readOnly field, although the data constructor sets
     * readOnly from this same value.
     */
    public boolean isSingleByte() {
        return codePageData.isSingleByte();
    }

    public DecoderFallback getDecoderFallback() {
        return this.decoderFallback;
    }

    /**
     * The read-only test comes before the null test, so passing null to a read-only instance
     * raises CharacterException, not ArgumentNullException2. To change fallbacks on a shared
     * instance, deepClone it first or use a getEncoding overload that takes fallbacks.
     */
    public void setDecoderFallback(DecoderFallback fallback) {
        if (this.isReadOnly()) {
            throw new CharacterException("This Encoding is readonly.");
        } else if (fallback == null) {
            throw new ArgumentNullException2();
        } else {
            this.decoderFallback = fallback;
        }
    }

    public EncoderFallback getEncoderFallback() {
        return this.encoderFallback;
    }

    /**
     * Checks in the same order as setDecoderFallback. getReplacementUtf8 clears readOnly around
     * its call to this setter so the first check passes.
     */
    public void setEncoderFallback(EncoderFallback fallback) {
        if (this.isReadOnly()) {
            throw new CharacterException("This Encoding is readonly.");
        } else if (fallback == null) {
            throw new ArgumentNullException2();
        } else {
            this.encoderFallback = fallback;
        }
    }

    /**
     * Skips the read-only check entirely, so subclasses can set fallbacks on read-only instances.
     * A null argument leaves that side unchanged; for example, setFallbacks(x, null) replaces only
     * the encoder fallback.
     */
    protected void setFallbacks(EncoderFallback encFallback, DecoderFallback decFallback) {
        if (encFallback != null) {
            this.encoderFallback = encFallback;
        }

        if (decFallback != null) {
            this.decoderFallback = decFallback;
        }
    }

    /**
     * Decodes the whole array with srcEncoding and then encodes the resulting chars with
     * dstEncoding. Bytes the source cannot decode, and chars the destination cannot map, each go
     * through that encoding's own fallback.
     */
    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes) {
        if (srcEncoding == null) {
            throw new ArgumentNullException2("srcEncoding");
        } else if (dstEncoding == null) {
            throw new ArgumentNullException2("dstEncoding");
        } else if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else {
            return dstEncoding.getBytes(srcEncoding.getChars(bytes, 0, bytes.length));
        }
    }

    /**
     * An index equal to bytes.length is accepted only with a count of 0. Example: for 4 bytes,
     * index 1 with count 3 passes because 4 - 1 >= 3, while count 4 fails the count check. The
     * index is tested first, so when both index and count are bad, the error names index.
     */
    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes, int index,
                                 int count) {
        if (srcEncoding == null) {
            throw new ArgumentNullException2("srcEncoding");
        } else if (dstEncoding == null) {
            throw new ArgumentNullException2("dstEncoding");
        } else if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else if (index >= 0 && index <= bytes.length) {
            if (count >= 0 && bytes.length - index >= count) {
                return dstEncoding.getBytes(srcEncoding.getChars(bytes, index, count));
            } else {
                // getResourceString returns its key unchanged, so the message here is the literal
                // text "ArgRange_Array".
                throw new ArgumentOutOfRangeException3("count", getResourceString("ArgRange_Array"));
            }
        } else {
            throw new ArgumentOutOfRangeException3("index", getResourceString("ArgRange_Array"));
        }
    }

    /**
     * Two encodings are equal when their page numbers match and both fallbacks compare equal
     * through ObjectHelper.equals. A writable clone whose fallbacks have been replaced therefore
     * stops being equal to its source. Names, readOnly and the concrete class are not compared.
     */
    @Override
    public boolean equals(Object value) {
        CodePageEncoding that = value instanceof CodePageEncoding?(CodePageEncoding)value:null;
        return that != null && this.codePage == that.codePage && ObjectHelper.equals(this.getDecoderFallback(),
                that.getDecoderFallback()) && ObjectHelper.equals(this.getEncoderFallback(), that.getEncoderFallback());
    }

    /**
     * Subclasses return the exact byte count for chars[index, index + count). The allocating
     * getBytes overloads size their arrays with this value, so it has to match what the
     * five-argument getBytes writes.
     */
    public abstract int getByteCount(char[] chars, int index, int count);

    /**
     * An empty string returns 0 without reaching the subclass; any other string is copied to a
     * char array first.
     */
    public int getByteCount(String s) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        } else if (s.length() == 0) {
            return 0;
        } else {
            char[] chars = StringHelper.toCharArray(s);
            return this.getByteCount(chars, 0, chars.length);
        }
    }

    /**
     * Covers the whole array. A null array fails with ArgumentNullException2 before the subclass
     * is reached.
     */
    public int getByteCount(char[] chars) {
        if (chars != null) {
            return this.getByteCount(chars, 0, chars.length);
        } else {
            throw new ArgumentNullException2("chars");
        }
    }

    /**
     * Writes into bytes starting at byteIndex and returns how many bytes it wrote. Making sure the
     * target has room is up to the caller, typically through getByteCount.
     */
    public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex);

    /**
     * Copies s to a char array and passes the range through unchanged, so range checking is left
     * to the subclass.
     */
    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        } else {
            return this.getBytes(StringHelper.toCharArray(s), charIndex, charCount, bytes, byteIndex);
        }
    }

    /**
     * Null fails here; otherwise the whole string is encoded through getBytes(char[], int, int).
     */
    public byte[] getBytes(String s) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        } else {
            char[] chars = StringHelper.toCharArray(s);
            return this.getBytes(chars, 0, chars.length);
        }
    }

    /**
     * Works in two passes: getByteCount sizes the array, then the abstract getBytes fills it from
     * position 0. The return value of the fill is ignored, so the result's length is always the
     * count from the first pass.
     */
    public byte[] getBytes(char[] chars, int index, int count) {
        byte[] bytes = new byte[this.getByteCount(chars, index, count)];
        this.getBytes(chars, index, count, bytes, 0);
        return bytes;
    }

    /**
     * Same as the range overload over the whole array. A null array makes reading chars.length
     * throw NullPointerException rather than ArgumentNullException2.
     */
    public byte[] getBytes(char[] chars) {
        byte[] bytes = new byte[this.getByteCount(chars, 0, chars.length)];
        this.getBytes(chars, 0, chars.length, bytes, 0);
        return bytes;
    }

    /**
     * Exact char count for bytes[index, index + count). The allocating getChars overloads,
     * getString and DecoderAdapter all rely on it.
     */
    public abstract int getCharCount(byte[] bytes, int index, int count);

    /**
     * Null check, then the whole array.
     */
    public int getCharCount(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else {
            return this.getCharCount(bytes, 0, bytes.length);
        }
    }

    /**
     * Decodes into chars starting at charIndex and returns the number of chars written.
     */
    public abstract int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex);

    /**
     * Counts then fills, as getBytes(char[], int, int) does. There is no null check here, so a
     * null array is handled however the subclass's getCharCount handles it.
     */
    public char[] getChars(byte[] bytes, int index, int count) {
        char[] chars = new char[this.getCharCount(bytes, index, count)];
        this.getChars(bytes, index, count, chars, 0);
        return chars;
    }

    /**
     * Whole-array form with an explicit null check; convert and getString(byte[]) reach decoding
     * through these overloads.
     */
    public char[] getChars(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else {
            char[] chars = new char[this.getCharCount(bytes, 0, bytes.length)];
            this.getChars(bytes, 0, bytes.length, chars, 0);
            return chars;
        }
    }

    /**
     * Each call builds a new adapter around this instance; see DecoderAdapter for how it takes its
     * fallback.
     */
    public ByteDecoder getDecoder() {
        return new CodePageEncoding.DecoderAdapter(this);
    }

    /**
     * Each call builds a new EncoderAdapter around this instance.
     */
    public CharEncoder getEncoder() {
        return new CodePageEncoding.EncoderAdapter(this);
    }

    public static CodePageEncoding getEncoding(int codePage) {
        if (codePage >= 0 && codePage <= '\uffff') {
            CodePageEncoding encoding = null;
            // Reads also need the lock, because another thread may be inserting into the HashMap
            // at the same moment.
            synchronized(cacheLock) {
                encoding = (CodePageEncoding)codePageCache.get(codePage);
            }

            if (encoding == null) {
                // Checking again inside this second block keeps two threads that both missed from
                // each building and caching a separate instance.
                synchronized(cacheLock) {
                    encoding = (CodePageEncoding)codePageCache.get(codePage);
                    if (encoding == null) {
                        switch(codePage) {
                            // Page 0 means the platform default. It returns straight from inside
                            // the lock; getDefault takes cacheLock again, which reentrancy allows.
                            // getDefault caches the result under its real page number, never under
                            // 0, so every call with 0 comes back to this case.
                            case 0:
                                encoding = getDefault();
                                return encoding;
                            // These page numbers are rejected with ArgumentException2 before any
                            // data lookup.
                            case 1:
                            case 2:
                            case 3:
                            case 42:
                                throw new ArgumentException2(codePage + " is not a supported code page.");
                            // The cases that construct a named class break without writing to
                            // codePageCache, so each call for these pages builds a fresh instance.
                            // In this method, only the shared getters and the default branch store
                            // anything in the cache.
                            case 37:
                                encoding = new CodePage37Encoding();
                                break;
                            case 437:
                                encoding = new CodePage437Encoding();
                                break;
                            case 500:
                                encoding = new CodePage500Encoding();
                                break;
                            case 708:
                                encoding = new CodePage708Encoding();
                                break;
                            case 720:
                                encoding = new CodePage720Encoding();
                                break;
                            case 737:
                                encoding = new CodePage737Encoding();
                                break;
                            case 775:
                                encoding = new CodePage775Encoding();
                                break;
                            case 850:
                                encoding = new CodePage850Encoding();
                                break;
                            case 852:
                                encoding = new CodePage852Encoding();
                                break;
                            case 855:
                                encoding = new CodePage855Encoding();
                                break;
                            case 857:
                                encoding = new CodePage857Encoding();
                                break;
                            case 858:
                                encoding = new CodePage858Encoding();
                                break;
                            case 860:
                                encoding = new CodePage860Encoding();
                                break;
                            case 861:
                                encoding = new CodePage861Encoding();
                                break;
                            case 862:
                                encoding = new CodePage862Encoding();
                                break;
                            case 863:
                                encoding = new CodePage863Encoding();
                                break;
                            case 864:
                                encoding = new CodePage864Encoding();
                                break;
                            case 865:
                                encoding = new CodePage865Encoding();
                                break;
                            case 866:
                                encoding = new CodePage866Encoding();
                                break;
                            case 869:
                                encoding = new CodePage869Encoding();
                                break;
                            case 870:
                                encoding = new CodePage870Encoding();
                                break;
                            case 874:
                                encoding = new CodePage874Encoding();
                                break;
                            case 875:
                                encoding = new CodePage875Encoding();
                                break;
                            case 932:
                                encoding = new CodePage932Encoding();
                                break;
                            case 936:
                                encoding = new CodePage936Encoding();
                                break;
                            case 949:
                                encoding = new CodePage949Encoding();
                                break;
                            case 950:
                                encoding = new CodePage950Encoding();
                                break;
                            case 1026:
                                encoding = new CodePage1026Encoding();
                                break;
                            case 1047:
                                encoding = new CodePage1047Encoding();
                                break;
                            case 1140:
                                encoding = new CodePage1140Encoding();
                                break;
                            case 1141:
                                encoding = new CodePage1141Encoding();
                                break;
                            case 1142:
                                encoding = new CodePage1142Encoding();
                                break;
                            case 1143:
                                encoding = new CodePage1143Encoding();
                                break;
                            case 1144:
                                encoding = new CodePage1144Encoding();
                                break;
                            case 1145:
                                encoding = new CodePage1145Encoding();
                                break;
                            case 1146:
                                encoding = new CodePage1146Encoding();
                                break;
                            case 1147:
                                encoding = new CodePage1147Encoding();
                                break;
                            case 1148:
                                encoding = new CodePage1148Encoding();
                                break;
                            case 1149:
                                encoding = new CodePage1149Encoding();
                                break;
                            // The shared getters cache their instance under its page themselves,
                            // so later calls for these pages are answered by the first cache
                            // lookup.
                            case 1200:
                                encoding = getLittleEndianUnicode();
                                break;
                            case 1201:
                                encoding = getBigEndianUnicode();
                                break;
                            case 1250:
                                encoding = new CodePage1250Encoding();
                                break;
                            case 1251:
                                encoding = new CodePage1251Encoding();
                                break;
                            case 1252:
                                encoding = new CodePage1252Encoding();
                                break;
                            case 1253:
                                encoding = new CodePage1253Encoding();
                                break;
                            case 1254:
                                encoding = new CodePage1254Encoding();
                                break;
                            case 1255:
                                encoding = new CodePage1255Encoding();
                                break;
                            case 1256:
                                encoding = new CodePage1256Encoding();
                                break;
                            case 1257:
                                encoding = new CodePage1257Encoding();
                                break;
                            case 1258:
                                encoding = new CodePage1258Encoding();
                                break;
                            case 1361:
                                encoding = new CodePage1361Encoding();
                                break;
                            case 10000:
                                encoding = new CodePage10000Encoding();
                                break;
                            case 10001:
                                encoding = new CodePage10001Encoding();
                                break;
                            case 10002:
                                encoding = new CodePage10002Encoding();
                                break;
                            case 10003:
                                encoding = new CodePage10003Encoding();
                                break;
                            case 10004:
                                encoding = new CodePage10004Encoding();
                                break;
                            case 10005:
                                encoding = new CodePage10005Encoding();
                                break;
                            case 10006:
                                encoding = new CodePage10006Encoding();
                                break;
                            case 10007:
                                encoding = new CodePage10007Encoding();
                                break;
                            case 10008:
                                encoding = new CodePage10008Encoding();
                                break;
                            case 10010:
                                encoding = new CodePage10010Encoding();
                                break;
                            case 10017:
                                encoding = new CodePage10017Encoding();
                                break;
                            case 10021:
                                encoding = new CodePage10021Encoding();
                                break;
                            case 10029:
                                encoding = new CodePage10029Encoding();
                                break;
                            case 10079:
                                encoding = new CodePage10079Encoding();
                                break;
                            case 10081:
                                encoding = new CodePage10081Encoding();
                                break;
                            case 10082:
                                encoding = new CodePage10082Encoding();
                                break;
                            case 12000:
                                encoding = getUtf32LittleEndian();
                                break;
                            case 12001:
                                encoding = getUtf32BigEndian();
                                break;
                            case 20000:
                                encoding = new CodePage20000Encoding();
                                break;
                            case 20001:
                                encoding = new CodePage20001Encoding();
                                break;
                            case 20002:
                                encoding = new CodePage20002Encoding();
                                break;
                            case 20003:
                                encoding = new CodePage20003Encoding();
                                break;
                            case 20004:
                                encoding = new CodePage20004Encoding();
                                break;
                            case 20005:
                                encoding = new CodePage20005Encoding();
                                break;
                            case 20105:
                                encoding = new CodePage20105Encoding();
                                break;
                            case 20106:
                                encoding = new CodePage20106Encoding();
                                break;
                            case 20107:
                                encoding = new CodePage20107Encoding();
                                break;
                            case 20108:
                                encoding = new CodePage20108Encoding();
                                break;
                            case 20127:
                                encoding = getAscii();
                                break;
                            case 20261:
                                encoding = new CodePage20261Encoding();
                                break;
                            case 20269:
                                encoding = new CodePage20269Encoding();
                                break;
                            case 20273:
                                encoding = new CodePage20273Encoding();
                                break;
                            case 20277:
                                encoding = new CodePage20277Encoding();
                                break;
                            case 20278:
                                encoding = new CodePage20278Encoding();
                                break;
                            case 20280:
                                encoding = new CodePage20280Encoding();
                                break;
                            case 20284:
                                encoding = new CodePage20284Encoding();
                                break;
                            case 20285:
                                encoding = new CodePage20285Encoding();
                                break;
                            case 20290:
                                encoding = new CodePage20290Encoding();
                                break;
                            case 20297:
                                encoding = new CodePage20297Encoding();
                                break;
                            case 20420:
                                encoding = new CodePage20420Encoding();
                                break;
                            case 20423:
                                encoding = new CodePage20423Encoding();
                                break;
                            case 20424:
                                encoding = new CodePage20424Encoding();
                                break;
                            case 20833:
                                encoding = new CodePage20833Encoding();
                                break;
                            case 20838:
                                encoding = new CodePage20838Encoding();
                                break;
                            case 20866:
                                encoding = new CodePage20866Encoding();
                                break;
                            case 20871:
                                encoding = new CodePage20871Encoding();
                                break;
                            case 20880:
                                encoding = new CodePage20880Encoding();
                                break;
                            case 20905:
                                encoding = new CodePage20905Encoding();
                                break;
                            case 20924:
                                encoding = new CodePage20924Encoding();
                                break;
                            case 20932:
                                encoding = new CodePage20932Encoding();
                                break;
                            case 20936:
                                encoding = new CodePage20936Encoding();
                                break;
                            case 20949:
                                encoding = new CodePage20949Encoding();
                                break;
                            case 21025:
                                encoding = new CodePage21025Encoding();
                                break;
                            case 21866:
                                encoding = new CodePage21866Encoding();
                                break;
                            case 28591:
                                encoding = getLatin1();
                                break;
                            case 28592:
                                encoding = new CodePage28592Encoding();
                                break;
                            case 28593:
                                encoding = new CodePage28593Encoding();
                                break;
                            case 28594:
                                encoding = new CodePage28594Encoding();
                                break;
                            case 28595:
                                encoding = new CodePage28595Encoding();
                                break;
                            case 28596:
                                encoding = new CodePage28596Encoding();
                                break;
                            case 28597:
                                encoding = new CodePage28597Encoding();
                                break;
                            case 28598:
                                encoding = new CodePage28598Encoding();
                                break;
                            case 28599:
                                encoding = new CodePage28599Encoding();
                                break;
                            case 28603:
                                encoding = new CodePage28603Encoding();
                                break;
                            case 28605:
                                encoding = new CodePage28605Encoding();
                                break;
                            case 29001:
                                encoding = new CodePage29001Encoding();
                                break;
                            case 38598:
                                encoding = new CodePage38598Encoding();
                                break;
                            case 50220:
                                encoding = new Iso2022JpEncoding();
                                break;
                            case 50221:
                                encoding = new Iso2022JpKanaEncoding();
                                break;
                            case 50222:
                                encoding = new CodePage50222Encoding();
                                break;
                            case 50225:
                                encoding = new CodePage50225Encoding();
                                break;
                            case 50227:
                                encoding = new CodePage50227Encoding();
                                break;
                            case 51932:
                                encoding = new EucJpEncoding();
                                break;
                            case 51936:
                                encoding = new CodePage51936Encoding();
                                break;
                            case 51949:
                                encoding = new CodePage51949Encoding();
                                break;
                            case 52936:
                                encoding = new CodePage52936Encoding();
                                break;
                            case 54936:
                                encoding = new CodePage54936Encoding();
                                break;
                            case 57002:
                                encoding = new CodePage57002Encoding();
                                break;
                            case 57003:
                                encoding = new CodePage57003Encoding();
                                break;
                            case 57004:
                                encoding = new CodePage57004Encoding();
                                break;
                            case 57005:
                                encoding = new CodePage57005Encoding();
                                break;
                            case 57006:
                                encoding = new CodePage57006Encoding();
                                break;
                            case 57007:
                                encoding = new CodePage57007Encoding();
                                break;
                            case 57008:
                                encoding = new CodePage57008Encoding();
                                break;
                            case 57009:
                                encoding = new CodePage57009Encoding();
                                break;
                            case 57010:
                                encoding = new CodePage57010Encoding();
                                break;
                            case 57011:
                                encoding = new CodePage57011Encoding();
                                break;
                            case 65000:
                                encoding = getUtf7();
                                break;
                            case 65001:
                                encoding = getUtf8();
                                break;
                            // Pages without their own case are built as a generic Encoding from
                            // dataByCodePage and cached, so later calls return that same object. A
                            // page absent from dataByCodePage throws NotSupportedException3 with
                            // the number in the message.
                            default:
                                CodePageData data = (CodePageData)dataByCodePage.get(codePage);
                                if (data != null) {
                                    encoding = new Encoding(data);
                                    codePageCache.put(codePage, encoding);
                                } else {
                                    throw new NotSupportedException3(StringHelper.format("No data is available for encoding {0}.", new Object[] { Integer.valueOf(codePage) }));
                                }
                        }
                    }

                    // Returned while cacheLock is still held. Construction above also runs under
                    // the lock, so subclass constructors execute with it held.
                    return encoding;
                }
            } else {
                // Cache hit from the first, short locked lookup.
                return encoding;
            }
        } else {
            throw new ArgumentOutOfRangeException3("codepage", "Valid values are between 0 and 65535, inclusive.");
        }
    }

    /**
     * Copies through cloneEncoding and clears readOnly, so the copy accepts the fallback setters
     * even when its source is read-only. Because the copy starts from Object.clone, it shares
     * codePageData and the fallback objects with its source until they are replaced.
     */
    @Override
    public Object deepClone() {
        CodePageEncoding clone = (CodePageEncoding)cloneEncoding();
        clone.readOnly = false;
        return clone;
    }

    /**
     * Returns a writable copy of the encoding for codePage with both fallbacks replaced. Since
     * equals compares fallbacks, the result usually differs from what getEncoding(codePage)
     * returns.
     */
    public static CodePageEncoding getEncoding(int codePage, EncoderFallback encFallback, DecoderFallback decFallback) {
        if (encFallback == null) {
            throw new ArgumentNullException2("encoderFallback");
        } else if (decFallback == null) {
            throw new ArgumentNullException2("decoderFallback");
        } else {
            // deepClone goes through clone(), which starts from a copy made by Object.clone, so the
            // shared instance is left untouched. Afterwards both fallbacks are written straight to the fields, skipping
            // the read-only and null checks in the setters. Both fallbacks are checked for null
            // before the lookup, so a null fallback fails before any encoding is built.
            Object o = getEncoding(codePage).deepClone();
            CodePageEncoding encoding = o instanceof CodePageEncoding?(CodePageEncoding)o:null;
            encoding.readOnly = false;
            encoding.encoderFallback = encFallback;
            encoding.decoderFallback = decFallback;
            return encoding;
        }
    }

    /**
     * Name-based counterpart of the overload above. The name is resolved only after both fallbacks
     * pass their null checks, so a null or unknown name still raises getEncodingByName's
     * ArgumentException2.
     */
    public static CodePageEncoding getEncoding(String name, EncoderFallback encFallback, DecoderFallback decFallback) {
        if (encFallback == null) {
            throw new ArgumentNullException2("encoderFallback");
        } else if (decFallback == null) {
            throw new ArgumentNullException2("decoderFallback");
        } else {
            Object o = getEncodingByName(name).deepClone();
            CodePageEncoding encoding = o instanceof CodePageEncoding?(CodePageEncoding)o:null;
            encoding.readOnly = false;
            encoding.encoderFallback = encFallback;
            encoding.decoderFallback = decFallback;
            return encoding;
        }
    }

    /**
     * The array lists, in ascending order, the pages that have their own case in getEncoding(int);
     * for example, index 0 holds page 37. Callers receive the stored array itself, not a copy.
     */
    public static CodePageInfo[] getCodePageInfos() {
        if (codePageInfos == null) {
            int[] codePages = new int[]{37, 437, 500, 708, 720, 737, 775, 850, 852, 855, 857, 858, 860, 861, 862, 863, 864, 865, 866, 869, 870, 874, 875, 932, 936, 949, 950, 1026, 1047, 1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1148, 1149, 1200, 1201, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 1361, 10000, 10001, 10002, 10003, 10004, 10005, 10006, 10007, 10008, 10010, 10017, 10021, 10029, 10079, 10081, 10082, 12000, 12001, 20000, 20001, 20002, 20003, 20004, 20005, 20105, 20106, 20107, 20108, 20127, 20261, 20269, 20273, 20277, 20278, 20280, 20284, 20285, 20290, 20297, 20420, 20423, 20424, 20833, 20838, 20866, 20871, 20880, 20905, 20924, 20932, 20936, 20949, 21025, 21866, 28591, 28592, 28593, 28594, 28595, 28596, 28597, 28598, 28599, 28603, 28605, 29001, 38598, 50220, 50221, 50222, 50225, 50227, 51932, 51936, 51949, 52936, 54936, 57002, 57003, 57004, 57005, 57006, 57007, 57008, 57009, 57010, 57011, 65000, 65001};
            codePageInfos = new CodePageInfo[codePages.length];

            for(int i = 0; i < codePages.length; ++i) {
                codePageInfos[i] = new CodePageInfo(codePages[i]);
            }
        }

        return codePageInfos;
    }

    /**
     * Through hasFlag as written here, this is true only for AsciiEncoding instances, regardless
     * of what isSingleByte reports.
     */
    public boolean isSingleByteCodePage() {
        return this.hasFlag(1);
    }

    /**
     * Only flag 1 is recognized, and only for AsciiEncoding; any other flag value gives false, so
     * hasFlag(2) on an AsciiEncoding is false.
     */
    public boolean hasFlag(int flag) {
        return flag == 1 && this instanceof AsciiEncoding;
    }

    /**
     * Resolves in three steps, and the first hit goes through getEncoding(int). First the ordered
     * aliasTable, with the name lowercased in the root locale and each "-" turned into "_"; then
     * dataByWebName; then codePageByAlias. Example: "US-ASCII" becomes "us_ascii", matches under
     * 20127 and yields getAscii's instance. "Shift_JIS" misses the table and, unless a web name
     * key matches, is found as the alias "shift_jis" for page 932.
     */
    public static CodePageEncoding getEncodingByName(String name) {
        if (name != null && name.length() > 0) {
            int codePage = 0;

            // codePage holds the last Integer passed. A string entry must equal the normalized
            // name exactly, and when it does, the page listed before it is returned.
            for (Object item : aliasTable) {
                if (item instanceof Integer) {
                    codePage = (Integer)item;
                } else if (((String)item).equals(name.toLowerCase(java.util.Locale.ROOT).replace('-', '_'))) {
                    return getEncoding(codePage);
                }
            }

            // This lookup and the alias lookup below ignore case but use the name exactly as
            // given, with its hyphens and spaces.
            CodePageData data = (CodePageData)dataByWebName.get(name);
            if (data != null) {
                return getEncoding(data.getCodePage());
            } else {
                if (codePageByAlias.containsKey(name)) {
                    codePage = ((Integer)codePageByAlias.get(name)).intValue();
                    return getEncoding(codePage);
                } else {
                    // Names that no table knows fail with ArgumentException2, and the message
                    // quotes the input.
                    throw new ArgumentException2(StringHelper.format("'{0}' is not a supported encoding", new Object[]{name}));
                }
            }
        } else {
            // Null and empty names both end up here.
            throw new ArgumentException2("The argument cannot be null or empty string.\r\nParameter name: charsetName");
        }
    }

    /**
     * Based on codePageData alone. Clones share codePageData with their source, so they keep the
     * same hash even after their fallbacks are replaced.
     */
    @Override
    public int hashCode() {
        return this.codePageData.hashCode();
    }

    /**
     * Multiplies by the maximum bytes per char of a fresh Java encoder for the mapped charset,
     * then truncates toward zero; with a maximum of 2.0, for example, 5 chars give 10. Very large
     * products saturate at Integer.MAX_VALUE through the float-to-int cast. Each call builds a new
     * encoder, and toJavaCharset's IllegalStateException passes through.
     */
    public int getMaxByteCount(int charCount) {
        return (int)((float)charCount * createJavaEncoder().maxBytesPerChar());
    }

    /**
     * Same approach as getMaxByteCount, using a fresh Java decoder's maxCharsPerByte. With a
     * maximum of 1.0, for example, 7 bytes give 7.
     */
    public int getMaxCharCount(int byteCount) {
        return (int)((float)byteCount * createJavaDecoder().maxCharsPerByte());
    }

    /**
     * The base class reports no preamble. A new empty array is returned on each call, so a caller
     * may keep or change it without affecting others.
     */
    public byte[] getPreamble() {
        return new byte[0];
    }

    /**
     * Decodes through getChars(byte[], int, int), so the string's length comes from getCharCount.
     */
    public String getString(byte[] bytes, int index, int count) {
        return StringHelper.newString(this.getChars(bytes, index, count));
    }

    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else {
            return this.getString(bytes, 0, bytes.length);
        }
    }

    /**
     * Prefers the field, which the data constructor sets from the same source, and falls back to
     * codePageData only when the field is null.
     */
    public String getWebName() {
        String name = this.webName;
        if (name == null) {
            name = this.codePageData.getWebName();
        }

        return name;
    }

    public int getCodePage() {
        return this.codePage;
    }

    /**
     * bodyName is never assigned in this class, so unless a subclass sets it, the name comes from
     * codePageData.
     */
    public String getBodyName() {
        String name = this.bodyName;
        if (name == null) {
            name = this.codePageData.getBodyName();
        }

        return name;
    }

    /**
     * This getter and the ones below return fields fixed at construction, with no fallback to
     * codePageData.
     */
    public String getHeaderName() {
        return this.headerName;
    }

    public boolean isMailNewsDisplay() {
        return this.isMailNewsDisplay;
    }

    public boolean isBrowserDisplay() {
        return this.isBrowserDisplay;
    }

    public boolean isBrowserSave() {
        return this.isBrowserSave;
    }

    public boolean isMailNewsSave() {
        return this.isMailNewsSave;
    }

    public String getEncodingName() {
        return this.encodingName;
    }

    public int getWindowsCodePage() {
        return this.windowsCodePage;
    }

    /**
     * Double-checked locking: the unlocked read of the volatile field serves repeat calls, and the
     * locked re-read keeps two threads from building two instances. Caching under 20127 lets
     * getEncoding(20127) find this instance on its first lookup.
     */
    public static CodePageEncoding getAscii() {
        if (ascii == null) {
            synchronized(cacheLock) {
                if (ascii == null) {
                    ascii = new AsciiEncoding();
                    codePageCache.put(20127, ascii);
                }
            }
        }

        return ascii;
    }

    /**
     * Cached under whatever page the new Utf16Encoding reports, not under a literal number.
     */
    public static CodePageEncoding getBigEndianUnicode() {
        if (bigEndianUnicode == null) {
            synchronized(cacheLock) {
                if (bigEndianUnicode == null) {
                    bigEndianUnicode = new Utf16Encoding(true, true);
                    codePageCache.put(bigEndianUnicode.getCodePage(), bigEndianUnicode);
                }
            }
        }

        return bigEndianUnicode;
    }

    /**
     * The UTF-8 encoding (the same instance as getUtf8).
     */
    public static CodePageEncoding getUTF8() {
        return getUtf8();
    }

    /**
     * UTF-16 little endian, the same instance as getLittleEndianUnicode.
     */
    public static CodePageEncoding getUnicode() {
        return getLittleEndianUnicode();
    }

    /**
     * The system's ANSI code page, as getDefault.
     */
    public static CodePageEncoding getDefaultEncoding() {
        return getDefault();
    }

    /**
     * Returns the getDefault instance; on a platform whose default charset is UTF-8, that is the
     * shared UTF-8 encoding.
     */
    public static CodePageEncoding getLegacy() {
        return getDefault();
    }

    /**
     * Also returns the getDefault instance, whatever its byte width.
     */
    public static CodePageEncoding getSingleByte() {
        return getDefault();
    }

    /**
     * UTF-8, the encoding of XMP packets and JPEG comments.
     */
    public static CodePageEncoding getInstance() {
        return getUtf8();
    }

    /**
     * Same as getDecoder: a new adapter on each call.
     */
    public ByteDecoder createDecoder() {
        return getDecoder();
    }

    /**
     * Alias of getString(byte[], int, int), with the same range handling.
     */
    public String decode(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }

    /**
     * Alias of getBytes(String), including its null check.
     */
    public byte[] encode(String s) {
        return getBytes(s);
    }


    /**
     * Resolves Charset.defaultCharset().name() through getEncodingByName while holding cacheLock;
     * the nested getEncoding call re-enters the lock. Example: "UTF-8" normalizes to "utf_8" in
     * aliasTable, so the default is the shared UTF-8 instance. If the default charset is a page
     * that getEncoding builds fresh, such as 1252, the put below makes later getEncoding calls for
     * that page return this same default instance.
     */
    public static CodePageEncoding getDefault() {
        if (defaultEncoding == null) {
            synchronized(cacheLock) {
                if (defaultEncoding == null) {
                    // If no table knows the name, getEncodingByName throws ArgumentException2 and
                    // defaultEncoding stays null, so the next call tries again.
                    defaultEncoding = getEncodingByName(Charset.defaultCharset().name());
                    codePageCache.put(defaultEncoding.getCodePage(), defaultEncoding);
                }
            }
        }

        return defaultEncoding;
    }

    /**
     * Private; reached through getEncoding(28591) and through the aliasTable entries "iso_8859_1"
     * and "latin1". Cached under 28591.
     */
    private static CodePageEncoding getLatin1() {
        if (latin1 == null) {
            synchronized(cacheLock) {
                if (latin1 == null) {
                    latin1 = new Latin1Encoding();
                    codePageCache.put(28591, latin1);
                }
            }
        }

        return latin1;
    }

    /**
     * Stores a FontRepository2 instance as the shared page-65000 encoding and caches it under that
     * page.
     */
    public static CodePageEncoding getUtf7() {
        if (utf7 == null) {
            synchronized(cacheLock) {
                if (utf7 == null) {
                    utf7 = new FontRepository2();
                    codePageCache.put(65000, utf7);
                }
            }
        }

        return utf7;
    }

    /**
     * Forces readOnly to true after construction, whatever Utf8Encoding's constructor set, so the
     * shared instance rejects the fallback setters. Cached under 65001, which both
     * getEncoding(65001) and getDefault on a UTF-8 platform reach.
     */
    public static CodePageEncoding getUtf8() {
        if (utf8 == null) {
            synchronized(cacheLock) {
                if (utf8 == null) {
                    utf8 = new Utf8Encoding(true);
                    utf8.readOnly = true;
                    codePageCache.put(65001, utf8);
                }
            }
        }

        return utf8;
    }

    /**
     * Unlike getUtf8, this instance is never put into codePageCache, so no page-number or name
     * lookup returns it. It is a separate object from getUtf8's, built with both constructor flags
     * false.
     */
    public static CodePageEncoding getUtf8Unmarked() {
        if (utf8Unmarked == null) {
            synchronized(cacheLock) {
                if (utf8Unmarked == null) {
                    utf8Unmarked = new Utf8Encoding(false, false);
                }
            }
        }

        return utf8Unmarked;
    }

    /**
     * Package-private shared UTF-8 instance whose encoder fallback is an
     * EncoderReplacementFallback built with StringHelper.EMPTY. It is not cached under any page,
     * so only this getter returns it.
     */
    static CodePageEncoding getReplacementUtf8() {
        if (replacementUtf8 == null) {
            synchronized(cacheLock) {
                if (replacementUtf8 == null) {
                    replacementUtf8 = new Utf8Encoding(false, false);
                    // Without clearing readOnly first, setEncoderFallback would throw
                    // CharacterException; it is set back to true right after, so callers cannot
                    // change the fallback.
                    replacementUtf8.readOnly = false;
                    replacementUtf8.setEncoderFallback(new EncoderReplacementFallback(StringHelper.EMPTY));
                    replacementUtf8.readOnly = true;
                }
            }
        }

        return replacementUtf8;
    }

    /**
     * Cached under 1200; getUnicode and getEncoding(1200) return this instance.
     */
    public static CodePageEncoding getLittleEndianUnicode() {
        if (littleEndianUnicode == null) {
            synchronized(cacheLock) {
                if (littleEndianUnicode == null) {
                    littleEndianUnicode = new Utf16Encoding(false, true);
                    codePageCache.put(1200, littleEndianUnicode);
                }
            }
        }

        return littleEndianUnicode;
    }

    /**
     * Cached under 12000, so getEncoding(12000) returns this instance after its first call.
     */
    public static CodePageEncoding getUtf32LittleEndian() {
        if (utf32LittleEndian == null) {
            synchronized(cacheLock) {
                if (utf32LittleEndian == null) {
                    utf32LittleEndian = new Utf32Encoding(false, true);
                    codePageCache.put(12000, utf32LittleEndian);
                }
            }
        }

        return utf32LittleEndian;
    }

    /**
     * Cached under 12001, so getEncoding(12001) returns this instance after its first call.
     */
    public static CodePageEncoding getUtf32BigEndian() {
        if (utf32BigEndian == null) {
            synchronized(cacheLock) {
                if (utf32BigEndian == null) {
                    utf32BigEndian = new Utf32Encoding(true, true);
                    codePageCache.put(12001, utf32BigEndian);
                }
            }
        }

        return utf32BigEndian;
    }

    /**
     * Bounded form: copies bytes[index, index + count) into a scratch array, decodes it whole, and
     * copies the result into chars from charIndex only if it fits within charCount. Example: 3
     * bytes decoding to 3 chars with charCount 2 throw ArgumentException2 and leave chars
     * untouched. index and charIndex are not checked up front, so an out-of-range position raises
     * ArrayIndexOutOfBoundsException from the copy loops.
     */
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex, int charCount) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else if (chars == null) {
            throw new ArgumentNullException2("chars");
        } else if (charCount < 0) {
            // charCount is tested before count, and a negative count is reported under the name
            // "byteCount".
            throw new ArgumentOutOfRangeException3("charCount");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException3("byteCount");
        } else {
            byte[] bytes1 = new byte[count];

            int i;
            for(i = 0; i < count; ++i) {
                bytes1[i] = bytes[index + i];
            }

            // Decoding a copy that starts at 0 means the subclass sees only the requested bytes,
            // not the rest of the caller's array.
            char[] chars1 = this.getChars(bytes1, 0, count);
            int length = chars1.length;
            if (length > charCount) {
                throw new ArgumentException2("charCount is less than the number of characters produced", "charCount");
            } else {
                for(i = 0; i < length; ++i) {
                    chars[charIndex + i] = chars1[i];
                }

                return length;
            }
        }
    }

    /**
     * Mirror of the bounded getChars. It encodes a scratch copy of chars[index, index + count),
     * then copies into bytes at byteIndex only if the result fits within byteCount; when it does
     * not fit, nothing is written. Returns the number of bytes copied.
     */
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        } else if (chars == null) {
            throw new ArgumentNullException2("chars");
        } else if (count < 0) {
            // bytes is null-checked before chars, and a negative count is reported under the name
            // "charCount".
            throw new ArgumentOutOfRangeException3("charCount");
        } else if (byteCount < 0) {
            throw new ArgumentOutOfRangeException3("byteCount");
        } else {
            char[] chars1 = new char[count];

            int i;
            for(i = 0; i < count; ++i) {
                chars1[i] = chars[index + i];
            }

            byte[] bytes1 = this.getBytes(chars1, 0, count);
            int length = bytes1.length;
            if (length > byteCount) {
                throw new ArgumentException2("byteCount is less that the number of bytes produced", "byteCount");
            } else {
                for(i = 0; i < length; ++i) {
                    bytes[byteIndex + i] = bytes1[i];
                }

                return bytes1.length;
            }
        }
    }

    /**
     * The class implements Cloneable, so Object.clone at the end of the chain does not throw
     * CloneNotSupportedException. The checked exception is still wrapped in IllegalStateException
     * in case a subclass override throws it.
     */
    protected Object cloneEncoding() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The starting object is a shallow copy from super.clone(), so every field, including
        // both fallbacks, starts as this instance holds it. windowsCodePage, readOnly, javaCharset
        // and codePageData are then assigned from this instance explicitly.
        CodePageEncoding clone = (CodePageEncoding) super.clone();
        clone.windowsCodePage = this.windowsCodePage;
        clone.readOnly = this.readOnly;
        clone.javaCharset = this.javaCharset;
        clone.codePageData = this.codePageData;
        return clone;
    }

    /**
     * Builds a new Java decoder for the mapped charset on each call. It replaces malformed and
     * unmappable input with "?" instead of throwing, and the encoding's own DecoderFallback plays
     * no part. In this class only getMaxCharCount uses it, and only for maxCharsPerByte.
     */
    protected CharsetDecoder createJavaDecoder() {
        CharsetDecoder decoder = toJavaCharset(this).newDecoder();
        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        decoder.replaceWith("?");
        return decoder;
    }

    /**
     * Same as createJavaDecoder but for encoding. replaceWith is not called, so the replacement
     * bytes stay at the Java encoder's default.
     */
    protected CharsetEncoder createJavaEncoder() {
        CharsetEncoder encoder = toJavaCharset(this).newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPLACE);
        encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return encoder;
    }

    /**
     * A null charset gives null rather than an exception. Otherwise the charset's displayName,
     * which Charset by default returns as its canonical name, is resolved through
     * getEncodingByName.
     */
    public static CodePageEncoding getEncoding(Charset charset) {
        return charset == null?null:getEncodingByName(charset.displayName());
    }

    /**
     * Stores the Charset on the encoding the first time it is needed, so Charset.forName runs at
     * most once per instance unless the instance is a clone of one that already has it. A null
     * encoding gives null. An illegal or unsupported name, which forName reports as an
     * IllegalArgumentException, becomes an IllegalStateException that names the page.
     */
    public static Charset toJavaCharset(CodePageEncoding encoding) {
        if (encoding == null) {
            return null;
        } else if (encoding.javaCharset != null) {
            return encoding.javaCharset;
        } else {
            try {
                encoding.javaCharset = Charset.forName(encoding.codePageData.getJavaCharsetName());
                return encoding.javaCharset;
            } catch (IllegalArgumentException e) {
                throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage(), e);
            }
        }
    }

    /**
     * Thin ByteDecoder over an encoding. It holds no state beyond that reference and hands each
     * call straight to the encoding, so each call converts its own range independently.
     */
    private static final class DecoderAdapter extends ByteDecoder {
        private CodePageEncoding encoding;

        public DecoderAdapter(CodePageEncoding encoding) {
            this.encoding = encoding;
            // The encoding's fallback is read once, here. A later setDecoderFallback on the
            // encoding does not change what this adapter was given, and a null fallback leaves the
            // ByteDecoder's own default in place.
            DecoderFallback fallback = encoding.getDecoderFallback();
            if (fallback != null) {
                this.setDecoderFallback(fallback);
            }

        }

        /**
         * The count-only form returns getCharCount for the range; it produces no chars.
         */
        @Override
        public int decode(byte[] bytes, int index, int count) {
            return this.encoding.getCharCount(bytes, index, count);
        }

        /**
         * Writes through the abstract getChars and returns the number of chars written.
         */
        @Override
        public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex) {
            return this.encoding.getChars(bytes, index, count, chars, charIndex);
        }
    }

    /**
     * Encoding counterpart of DecoderAdapter. Both encode forms ignore flush, because each call is
     * handed whole to the encoding.
     */
    private static final class EncoderAdapter extends CharEncoder {
        private CodePageEncoding encoding;

        public EncoderAdapter(CodePageEncoding encoding) {
            this.encoding = encoding;
            // Read once, at construction; later setEncoderFallback calls on the encoding do not
            // reach this adapter, and a null fallback leaves the CharEncoder default in place.
            EncoderFallback fallback = encoding.getEncoderFallback();
            if (fallback != null) {
                this.setEncoderFallback(fallback);
            }

        }

        /**
         * Returns getByteCount for the range; no bytes are produced.
         */
        @Override
        public int encode(char[] chars, int index, int count, boolean flush) {
            return this.encoding.getByteCount(chars, index, count);
        }

        @Override
        public int encode(char[] chars, int index, int count, byte[] bytes, int byteIndex, boolean flush) {
            // Writes through the abstract getBytes and returns the number of bytes written.
            return this.encoding.getBytes(chars, index, count, bytes, byteIndex);
        }
    }
}
