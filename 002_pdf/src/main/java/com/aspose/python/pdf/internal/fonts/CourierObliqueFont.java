/*
 * Supplies the fixed metrics of the Type 1 Courier Oblique font from static tables, so every
 * instance reports the same values. The vertical metrics, the maximum width and the stem width are
 * stored once and multiplied by a caller's scale on request. Character widths sit in a 256-slot
 * array indexed by 8-bit character code and are filled in a static block. Text is mapped to codes
 * through a WinAnsiEncoding table created per instance, with the inherited beginEncode and
 * handleUnencodedChar hooks called around each lookup. Static initializers run in textual order
 * when the class loads, before any constructor, so the tables and names are ready by the time the
 * instance field for the encoding is set.
 */
package com.aspose.python.pdf.internal.fonts;

import com.aspose.python.pdf.internal.fontcommon.CharConstants;
import com.aspose.python.pdf.internal.fontcommon.Encoding;
import com.aspose.python.pdf.internal.fontcommon.FontType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class CourierObliqueFont extends FontMetrics2 {

    public CourierObliqueFont() {
        this(false);
    }

    /**
     * Builds an instance whose metrics all come from the shared static fields; the flag does not
     * change any state here, and the only per-instance state is the encoding created by the field
     * initializer.
     */
    public CourierObliqueFont(boolean useDefaults) {

    }

    /**
     * Reports the encoding name, which is also the name used to build the instance's Encoding
     * object, so the two always agree.
     */
    @Override
    public String getEncodingName() {
        return encodingName;
    }


    @Override
    public String getPostScriptName() {
        return postScriptName;
    }

    /**
     * The font name is the PostScript name, "Courier-Oblique", not the spaced display name.
     */
    @Override
    public String getFontName() {
        return getPostScriptName();
    }


    @Override
    public String getDisplayName() {
        return displayName;
    }


    /**
     * Returns the shared static list itself, so any change a caller makes to it is seen by every
     * instance.
     */
    @Override
    public GenericList<String> getFamilyNames() {
        return familyNames;
    }


    @Override
    public FontType getFontType() {
        return FontType.TYPE1;
    }


    /**
     * Multiplies the stored metric by the caller's scale in int arithmetic, for example a scale of
     * 12 gives 12 * 629 = 7548; very large scales wrap around instead of failing.
     */
    @Override
    public int scaleAscent(int scale) {
        return scale * ascent;
    }


    @Override
    public int scaleCapHeight(int scale) {
        return scale * capHeight;
    }


    /**
     * Descent is stored as a negative value, so the result keeps the sign: a scale of 12 gives 12
     * * -157 = -1884.
     */
    @Override
    public int scaleDescent(int scale) {
        return scale * descent;
    }


    @Override
    public int scaleXHeight(int scale) {
        return scale * xHeight;
    }


    @Override
    public int scaleStemWidth(int scale) {
        return scale * stemWidth;
    }


    /**
     * The largest product among these metrics; any scale above 2,482,640 makes 865 * scale exceed
     * the int range and wrap.
     */
    @Override
    public int scaleMaxWidth(int scale) {
        return scale * maxWidth;
    }


    /**
     * Lower bound, inclusive, of the code range that getCharWidths exports.
     */
    public int getFirstChar() {
        return firstChar;
    }


    public int getLastChar() {
        return lastChar;
    }


    /**
     * Looks the code up directly in the 256-slot table, so a code below 0 or above 255 throws
     * ArrayIndexOutOfBoundsException. Codes never assigned in the static block (0 to 31, 127, 129,
     * 141, 143, 144, 157, 160 and 173) give 0, while every assigned code gives 600 * scale, for
     * example 6000 for code 65 at scale 10.
     */
    @Override
    public int getScaledCharWidth(int code, int scale) {
        return scale * charWidths[code];
    }


    /**
     * Produces a new array of lastChar - firstChar + 1 = 224 widths, so element 0 holds the width
     * of code 32 and element 223 the width of code 255. The table is copied into that new array,
     * so a caller editing the result leaves the shared widths unchanged.
     */
    @Override
    public int[] getCharWidths() {
        int[] outArray = new int[getLastChar() - getFirstChar() + 1];

        SystemArray.copyRange(SystemArray.wrap(charWidths), getFirstChar(), SystemArray.wrap(outArray), 0, getLastChar() - getFirstChar() + 1);

        return outArray;
    }


    @Override
    public boolean isSymbolic() {
        return false;
    }


    /**
     * The font has no kerning data, so each call hands back a new, empty dictionary.
     */
    @Override
    public HashDictionary<Integer, HashDictionary<Integer, Integer>> getKerningPairs() {
        return new HashDictionary<Integer, HashDictionary<Integer, Integer>>();
    }

    /**
     * Set as each instance is built; by then class initialization has already assigned
     * encodingName, even though the static field is declared further down.
     */
    private Encoding encoding = Encoding.forName(encodingName);


    /**
     * beginEncode runs before the lookup on every call, including calls for characters that turn
     * out to be unencodable.
     */
    @Override
    public char encodeChar(char c) {
        beginEncode();

        // A result of 0 from the encoding means the character has no code in this table.
        char charCode = encoding.encode(c);

        if (charCode != 0)
            return charCode;

        // the character has no code in this encoding
        handleUnencodedChar(c);

        // The caller receives the undefined marker, not 0, after the unencoded-character hook has
        // run.
        return CharConstants.UNDEFINED_CHAR;
    }


    /**
     * Uses the same lookup as encodeChar but does not call the begin or unencoded hooks; since
     * char is unsigned, the test for greater than zero matches the nonzero test in encodeChar.
     */
    @Override
    public boolean canEncode(char c) {
        return (encoding.encode(c) > 0);
    }

    // Statics.

    private static String postScriptName = "Courier-Oblique";
    private static String displayName = "Courier Oblique";
    /**
     * Left unset here and filled by the last static block with the single family "Courier".
     */
    private static GenericList<String> familyNames;
    private static String encodingName = "WinAnsiEncoding";
    private static int capHeight = 562;
    private static int xHeight = 426;
    private static int ascent = 629;
    /**
     * Negative because it measures the distance below the baseline.
     */
    private static int descent = -157;
    /**
     * firstChar and lastChar bound the range exported by getCharWidths, which runs from 32 to 255
     * inclusive.
     */
    private static int firstChar = 32;
    private static int lastChar = 255;
    /**
     * Wider than any single entry in charWidths, where each set width is 600.
     */
    private static int maxWidth = 865;
    private static int stemWidth = 285;
    /**
     * Has a slot for every 8-bit code, so getScaledCharWidth can index it with the raw code; slots
     * the static block does not fill stay at Java's default of 0.
     */
    private static int[] charWidths = new int[256];

    static {
        // Every code given a glyph name below gets the same width of 600, which makes the face
        // monospaced; codes not listed keep width 0.
        charWidths[(int) (65)] = 600; /*  A */
        charWidths[(int) (198)] = 600; /*  AE */
        charWidths[(int) (193)] = 600; /*  Aacute */
        charWidths[(int) (194)] = 600; /*  Acircumflex */
        charWidths[(int) (196)] = 600; /*  Adieresis */
        charWidths[(int) (192)] = 600; /*  Agrave */
        charWidths[(int) (197)] = 600; /*  Aring */
        charWidths[(int) (195)] = 600; /*  Atilde */
        charWidths[(int) (66)] = 600; /*  B */
        charWidths[(int) (67)] = 600; /*  C */
        charWidths[(int) (199)] = 600; /*  Ccedilla */
        charWidths[(int) (68)] = 600; /*  D */
        charWidths[(int) (69)] = 600; /*  E */
        charWidths[(int) (201)] = 600; /*  Eacute */
        charWidths[(int) (202)] = 600; /*  Ecircumflex */
        charWidths[(int) (203)] = 600; /*  Edieresis */
        charWidths[(int) (200)] = 600; /*  Egrave */
        charWidths[(int) (208)] = 600; /*  Eth */
        charWidths[(int) (128)] = 600; /*  Euro */
        charWidths[(int) (70)] = 600; /*  F */
        charWidths[(int) (71)] = 600; /*  G */
        charWidths[(int) (72)] = 600; /*  H */
        charWidths[(int) (73)] = 600; /*  I */
        charWidths[(int) (205)] = 600; /*  Iacute */
        charWidths[(int) (206)] = 600; /*  Icircumflex */
        charWidths[(int) (207)] = 600; /*  Idieresis */
        charWidths[(int) (204)] = 600; /*  Igrave */
        charWidths[(int) (74)] = 600; /*  J */
        charWidths[(int) (75)] = 600; /*  K */
        charWidths[(int) (76)] = 600; /*  L */
        charWidths[(int) (77)] = 600; /*  M */
        charWidths[(int) (78)] = 600; /*  N */
        charWidths[(int) (209)] = 600; /*  Ntilde */
        charWidths[(int) (79)] = 600; /*  O */
        charWidths[(int) (140)] = 600; /*  OE */
        charWidths[(int) (211)] = 600; /*  Oacute */
        charWidths[(int) (212)] = 600; /*  Ocircumflex */
        charWidths[(int) (214)] = 600; /*  Odieresis */
        charWidths[(int) (210)] = 600; /*  Ograve */
        charWidths[(int) (216)] = 600; /*  Oslash */
        charWidths[(int) (213)] = 600; /*  Otilde */
        charWidths[(int) (80)] = 600; /*  P */
        charWidths[(int) (81)] = 600; /*  Q */
        charWidths[(int) (82)] = 600; /*  R */
        charWidths[(int) (83)] = 600; /*  S */
        charWidths[(int) (138)] = 600; /*  Scaron */
        charWidths[(int) (84)] = 600; /*  T */
        charWidths[(int) (222)] = 600; /*  Thorn */
        charWidths[(int) (85)] = 600; /*  U */
        charWidths[(int) (218)] = 600; /*  Uacute */
        charWidths[(int) (219)] = 600; /*  Ucircumflex */
        charWidths[(int) (220)] = 600; /*  Udieresis */
        charWidths[(int) (217)] = 600; /*  Ugrave */
        charWidths[(int) (86)] = 600; /*  V */
        charWidths[(int) (87)] = 600; /*  W */
        charWidths[(int) (88)] = 600; /*  X */
        charWidths[(int) (89)] = 600; /*  Y */
        charWidths[(int) (221)] = 600; /*  Yacute */
        charWidths[(int) (159)] = 600; /*  Ydieresis */
        charWidths[(int) (90)] = 600; /*  Z */
        charWidths[(int) (142)] = 600; /*  Zcaron */
        charWidths[(int) (97)] = 600; /*  a */
        charWidths[(int) (225)] = 600; /*  aacute */
        charWidths[(int) (226)] = 600; /*  acircumflex */
        charWidths[(int) (180)] = 600; /*  acute */
        charWidths[(int) (228)] = 600; /*  adieresis */
        charWidths[(int) (230)] = 600; /*  ae */
        charWidths[(int) (224)] = 600; /*  agrave */
        charWidths[(int) (38)] = 600; /*  ampersand */
        charWidths[(int) (229)] = 600; /*  aring */
        charWidths[(int) (94)] = 600; /*  asciicircum */
        charWidths[(int) (126)] = 600; /*  asciitilde */
        charWidths[(int) (42)] = 600; /*  asterisk */
        charWidths[(int) (64)] = 600; /*  at */
        charWidths[(int) (227)] = 600; /*  atilde */
        charWidths[(int) (98)] = 600; /*  b */
        charWidths[(int) (92)] = 600; /*  backslash */
        charWidths[(int) (124)] = 600; /*  bar */
        charWidths[(int) (123)] = 600; /*  braceleft */
        charWidths[(int) (125)] = 600; /*  braceright */
        charWidths[(int) (91)] = 600; /*  bracketleft */
        charWidths[(int) (93)] = 600; /*  bracketright */
        charWidths[(int) (166)] = 600; /*  brokenbar */
        charWidths[(int) (149)] = 600; /*  bullet */
        charWidths[(int) (99)] = 600; /*  c */
        charWidths[(int) (231)] = 600; /*  ccedilla */
        charWidths[(int) (184)] = 600; /*  cedilla */
        charWidths[(int) (162)] = 600; /*  cent */
        charWidths[(int) (136)] = 600; /*  circumflex */
        charWidths[(int) (58)] = 600; /*  colon */
        charWidths[(int) (44)] = 600; /*  comma */
        charWidths[(int) (169)] = 600; /*  copyright */
        charWidths[(int) (164)] = 600; /*  currency */
        charWidths[(int) (100)] = 600; /*  d */
        charWidths[(int) (134)] = 600; /*  dagger */
        charWidths[(int) (135)] = 600; /*  daggerdbl */
        charWidths[(int) (176)] = 600; /*  degree */
        charWidths[(int) (168)] = 600; /*  dieresis */
        charWidths[(int) (247)] = 600; /*  divide */
        charWidths[(int) (36)] = 600; /*  dollar */
        charWidths[(int) (101)] = 600; /*  e */
        charWidths[(int) (233)] = 600; /*  eacute */
        charWidths[(int) (234)] = 600; /*  ecircumflex */
        charWidths[(int) (235)] = 600; /*  edieresis */
        charWidths[(int) (232)] = 600; /*  egrave */
        charWidths[(int) (56)] = 600; /*  eight */
        charWidths[(int) (133)] = 600; /*  ellipsis */
        charWidths[(int) (151)] = 600; /*  emdash */
        charWidths[(int) (150)] = 600; /*  endash */
        charWidths[(int) (61)] = 600; /*  equal */
        charWidths[(int) (240)] = 600; /*  eth */
        charWidths[(int) (33)] = 600; /*  exclam */
        charWidths[(int) (161)] = 600; /*  exclamdown */
        charWidths[(int) (102)] = 600; /*  f */
        charWidths[(int) (53)] = 600; /*  five */
        charWidths[(int) (131)] = 600; /*  florin */
        charWidths[(int) (52)] = 600; /*  four */
        charWidths[(int) (103)] = 600; /*  g */
        charWidths[(int) (223)] = 600; /*  germandbls */
        charWidths[(int) (96)] = 600; /*  grave */
        charWidths[(int) (62)] = 600; /*  greater */
        charWidths[(int) (171)] = 600; /*  guillemotleft */
        charWidths[(int) (187)] = 600; /*  guillemotright */
        charWidths[(int) (139)] = 600; /*  guilsinglleft */
        charWidths[(int) (155)] = 600; /*  guilsinglright */
        charWidths[(int) (104)] = 600; /*  h */
        charWidths[(int) (45)] = 600; /*  hyphen */
        charWidths[(int) (105)] = 600; /*  i */
        charWidths[(int) (237)] = 600; /*  iacute */
        charWidths[(int) (238)] = 600; /*  icircumflex */
        charWidths[(int) (239)] = 600; /*  idieresis */
        charWidths[(int) (236)] = 600; /*  igrave */
        charWidths[(int) (106)] = 600; /*  j */
        charWidths[(int) (107)] = 600; /*  k */
        charWidths[(int) (108)] = 600; /*  l */
        charWidths[(int) (60)] = 600; /*  less */
        charWidths[(int) (172)] = 600; /*  logicalnot */
        charWidths[(int) (109)] = 600; /*  m */
        charWidths[(int) (175)] = 600; /*  macron */
        charWidths[(int) (181)] = 600; /*  mu */
        charWidths[(int) (215)] = 600; /*  multiply */
        charWidths[(int) (110)] = 600; /*  n */
        charWidths[(int) (57)] = 600; /*  nine */
        charWidths[(int) (241)] = 600; /*  ntilde */
        charWidths[(int) (35)] = 600; /*  numbersign */
        charWidths[(int) (111)] = 600; /*  o */
        charWidths[(int) (243)] = 600; /*  oacute */
        charWidths[(int) (244)] = 600; /*  ocircumflex */
        charWidths[(int) (246)] = 600; /*  odieresis */
        charWidths[(int) (156)] = 600; /*  oe */
        charWidths[(int) (242)] = 600; /*  ograve */
        charWidths[(int) (49)] = 600; /*  one */
        charWidths[(int) (189)] = 600; /*  onehalf */
        charWidths[(int) (188)] = 600; /*  onequarter */
        charWidths[(int) (185)] = 600; /*  onesuperior */
        charWidths[(int) (170)] = 600; /*  ordfeminine */
        charWidths[(int) (186)] = 600; /*  ordmasculine */
        charWidths[(int) (248)] = 600; /*  oslash */
        charWidths[(int) (245)] = 600; /*  otilde */
        charWidths[(int) (112)] = 600; /*  p */
        charWidths[(int) (182)] = 600; /*  paragraph */
        charWidths[(int) (40)] = 600; /*  parenleft */
        charWidths[(int) (41)] = 600; /*  parenright */
        charWidths[(int) (37)] = 600; /*  percent */
        charWidths[(int) (46)] = 600; /*  period */
        charWidths[(int) (183)] = 600; /*  periodcentered */
        charWidths[(int) (137)] = 600; /*  perthousand */
        charWidths[(int) (43)] = 600; /*  plus */
        charWidths[(int) (177)] = 600; /*  plusminus */
        charWidths[(int) (113)] = 600; /*  q */
        charWidths[(int) (63)] = 600; /*  question */
        charWidths[(int) (191)] = 600; /*  questiondown */
        charWidths[(int) (34)] = 600; /*  quotedbl */
        charWidths[(int) (132)] = 600; /*  quotedblbase */
        charWidths[(int) (147)] = 600; /*  quotedblleft */
        charWidths[(int) (148)] = 600; /*  quotedblright */
        charWidths[(int) (145)] = 600; /*  quoteleft */
        charWidths[(int) (146)] = 600; /*  quoteright */
        charWidths[(int) (130)] = 600; /*  quotesinglbase */
        charWidths[(int) (39)] = 600; /*  quotesingle */
        charWidths[(int) (114)] = 600; /*  r */
        charWidths[(int) (174)] = 600; /*  registered */
        charWidths[(int) (115)] = 600; /*  s */
        charWidths[(int) (154)] = 600; /*  scaron */
        charWidths[(int) (167)] = 600; /*  section */
        charWidths[(int) (59)] = 600; /*  semicolon */
        charWidths[(int) (55)] = 600; /*  seven */
        charWidths[(int) (54)] = 600; /*  six */
        charWidths[(int) (47)] = 600; /*  slash */
        charWidths[(int) (32)] = 600; /*  space */
        charWidths[(int) (163)] = 600; /*  sterling */
        charWidths[(int) (116)] = 600; /*  t */
        charWidths[(int) (254)] = 600; /*  thorn */
        charWidths[(int) (51)] = 600; /*  three */
        charWidths[(int) (190)] = 600; /*  threequarters */
        charWidths[(int) (179)] = 600; /*  threesuperior */
        charWidths[(int) (152)] = 600; /*  tilde */
        charWidths[(int) (153)] = 600; /*  trademark */
        charWidths[(int) (50)] = 600; /*  two */
        charWidths[(int) (178)] = 600; /*  twosuperior */
        charWidths[(int) (117)] = 600; /*  u */
        charWidths[(int) (250)] = 600; /*  uacute */
        charWidths[(int) (251)] = 600; /*  ucircumflex */
        charWidths[(int) (252)] = 600; /*  udieresis */
        charWidths[(int) (249)] = 600; /*  ugrave */
        charWidths[(int) (95)] = 600; /*  underscore */
        charWidths[(int) (118)] = 600; /*  v */
        charWidths[(int) (119)] = 600; /*  w */
        charWidths[(int) (120)] = 600; /*  x */
        charWidths[(int) (121)] = 600; /*  y */
        charWidths[(int) (253)] = 600; /*  yacute */
        charWidths[(int) (255)] = 600; /*  ydieresis */
        charWidths[(int) (165)] = 600; /*  yen */
        charWidths[(int) (122)] = 600; /*  z */
        charWidths[(int) (158)] = 600; /*  zcaron */
        // Code 48 is the last assignment; the block fills codes 32 to 126 without a gap but leaves
        // some codes from 127 to 173 at 0.
        charWidths[(int) (48)] = 600; /*  zero */
    }


    static {
        // Runs after the widths block, so by the time any instance exists both the widths and the
        // family list are ready.
        familyNames = new GenericList<String>();
        familyNames.addItem("Courier");
    }
}
