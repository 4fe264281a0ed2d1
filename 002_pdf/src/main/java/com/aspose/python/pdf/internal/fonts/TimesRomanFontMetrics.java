/*
 * Supplies fixed metrics for one built-in font: its names, its encoding name, vertical
 * measurements, per-code advance widths and a two-level kerning table. The tables and measurements
 * are static and shared by every instance. The static initializer fills them once, when the class
 * loads. Each instance adds only its own encoding object and a kerning flag. Size-dependent
 * getters multiply a stored per-font integer by the requested size. encodeChar and canEncode both
 * resolve characters through the instance encoding.
 */
package com.aspose.python.pdf.internal.fonts;

import com.aspose.python.pdf.internal.fontcore.CharConstants;
import com.aspose.python.pdf.internal.fontcore.Encoding;
import com.aspose.python.pdf.internal.fontcore.FontType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class TimesRomanFontMetrics extends BaseFontMetrics {
   /**
    * Returned by getFontName. getDefaultFontName delegates to getFontName, so both report this
    * value unless a subclass overrides getFontName.
    */
   private static String baseFontName = "Times-Roman";
   private static String displayName = "Times Roman";
   /**
    * Stays null until the last statement of the static initializer adds its single entry. Every
    * caller of getFamilyNames receives this same list object.
    */
   private static GenericList<String> familyNames;
   /**
    * Reported by getEncodingName, while encodeChar and canEncode use the encoding field, which is
    * looked up by the same literal. Changing one of the two without the other would make the
    * reported name disagree with the mapping actually used.
    */
   private static String encodingName = "WinAnsiEncoding";
   /**
    * The vertical measurements are stored once per font and scaled by the caller's size in the
    * getters. With size 12, capHeight gives 12 * 662 = 7944 and xHeight gives 12 * 450 = 5400.
    */
   private static int capHeight = 662;
   private static int xHeight = 450;
   private static int ascent = 683;
   /**
    * The only negative measurement, so getDescent returns a value of opposite sign to its size
    * argument. For size 12 the result is 12 * -217 = -2604.
    */
   private static int descent = -217;
   /**
    * Inclusive bounds of the range copied by getCharWidths: 255 - 32 + 1 = 224 entries. Both must
    * stay within 0..255, because charWidths has 256 slots.
    */
   private static int firstChar = 32;
   private static int lastChar = 255;
   /**
    * Scaled the same way as the vertical metrics. getBBoxWidth(10) is 9280 and getStemWidth(10) is
    * 2930.
    */
   private static int bboxWidth = 928;
   private static int stemWidth = 293;
   /**
    * Indexed directly by character code. This declaration runs before the static block because it
    * appears earlier in the source, so the block's assignments land in an allocated array. Slots
    * the block never assigns, including every code below 32, keep the default 0.
    */
   private static int[] charWidths = new int[256];
   /**
    * Per-instance, unlike the static tables. encodeChar and canEncode query it, and a mapping
    * result of 0 marks a character with no code.
    */
   private Encoding encoding = Encoding.getInstance("WinAnsiEncoding");
   /**
    * Maps a first character code to an inner map from second character code to an adjustment. It
    * is built once in the static block and shared by all instances, whatever their kerning flag.
    */
   private static HashDictionary<Integer, HashDictionary<Integer, Integer>> kerningPairs;
   /**
    * Set only by a constructor and read only by isKerning. It does not change what getKerningPairs
    * returns.
    */
   private boolean kerning = false;

   /**
    * Delegates with false, so instances made without an argument report no kerning.
    */
   public TimesRomanFontMetrics() {
      this(false);
   }

   /**
    * Stores only the flag. The font tables are static and already built by class load, so
    * construction does no table work.
    */
   public TimesRomanFontMetrics(boolean kerning) {
      this.kerning = kerning;
   }

   @Override
   public String getEncodingName() {
      return encodingName;
   }

   @Override
   public String getFontName() {
      return baseFontName;
   }

   @Override
   public String getDefaultFontName() {
      // Goes through the method rather than the field, so a subclass override of getFontName also
      // changes this result.
      return this.getFontName();
   }

   @Override
   public String getDisplayName() {
      return displayName;
   }

   @Override
   public GenericList<String> getFamilyNames() {
      // Returns the shared static list itself, not a copy. A change made through the returned list
      // is seen by every instance and every later caller.
      return familyNames;
   }

   @Override
   public FontType getFontType() {
      return FontType.TYPE1;
   }

   /**
    * The result is a plain int product. For size 12 it is 12 * 683 = 8196. A size near 3.2 million
    * or more overflows and wraps.
    */
   @Override
   public int getAscent(int size) {
      return size * ascent;
   }

   @Override
   public int getCapHeight(int size) {
      return size * capHeight;
   }

   @Override
   public int getDescent(int size) {
      // Negative for positive sizes, because descent is -217. For size 12 the result is -2604.
      return size * descent;
   }

   @Override
   public int getXHeight(int size) {
      return size * xHeight;
   }

   /**
    * Not an override, but getCharWidths reads the bounds through this method and getLastChar. A
    * subclass that changes either method changes the slice copied from the 256-slot table.
    */
   public int getFirstChar() {
      return firstChar;
   }

   public int getLastChar() {
      return lastChar;
   }

   @Override
   public int getCharWidth(int charCode, int size) {
      // The code indexes the static array directly. A code below 0 or above 255 throws
      // ArrayIndexOutOfBoundsException, and an unassigned code yields 0. For code 65 at size 12
      // the result is 12 * 722 = 8664.
      return size * charWidths[charCode];
   }

   @Override
   public int getStemWidth(int size) {
      return size * stemWidth;
   }

   @Override
   public int getBBoxWidth(int size) {
      return size * bboxWidth;
   }

   @Override
   public int[] getCharWidths() {
      // One slot per code from firstChar to lastChar inclusive: 224 slots for 32..255.
      int[] widths = new int[this.getLastChar() - this.getFirstChar() + 1];
      // Copying starts at source index firstChar, so widths[0] holds the width for code 32 (250).
      // widths[33] holds the width for code 65 (722). The array is newly allocated on each call,
      // so writing to it never touches the static table.
      SystemArray.copyRange(SystemArray.wrap(charWidths), this.getFirstChar(), SystemArray.wrap(widths), 0, this.getLastChar() - this.getFirstChar() + 1);
      return widths;
   }

   @Override
   public boolean isKerning() {
      // Reports only the constructor's choice. The kerning table is available from getKerningPairs
      // either way, so callers must check this themselves.
      return this.kerning;
   }

   @Override
   public HashDictionary<Integer, HashDictionary<Integer, Integer>> getKerningPairs() {
      // Returns the static dictionary itself, not a copy, even when the kerning flag is false. A
      // lookup such as get_Item(86).get_Item(65) yields -135.
      return kerningPairs;
   }

   @Override
   public char encodeChar(char c) {
      // Called before the lookup, so it runs on every encode attempt, including ones that end in
      // NOT_FOUND.
      this.notifyMapOperation();
      char mapped;
      // The assignment inside the condition keeps the mapped value for the return. A mapped value
      // of 0 is never returned as a code, because 0 is treated as "no mapping".
      if ((mapped = this.encoding.mapChar(c)) != 0) {
         return mapped;
      } else {
         // the character has no code in this encoding
         this.warnMissingChar(c);
         return CharConstants.NOT_FOUND;
      }
   }

   @Override
   public boolean canEncode(char c) {
      // char is unsigned, so "> 0" accepts the same characters as encodeChar's "!= 0". Unlike
      // encodeChar, this check neither notifies nor warns, so it can probe characters without side
      // effects.
      return this.encoding.mapChar(c) > 0;
   }

   static {
      // glyph widths indexed by character code
      charWidths[65] = 722;
      // The assignments are not in code order; each writes one slot directly. Slots 65, 198, 193,
      // 194, 196, 192, 197 and 195 cover one group of codes. If a code were assigned twice, the
      // later value would silently win.
      charWidths[198] = 889;
      charWidths[193] = 722;
      charWidths[194] = 722;
      charWidths[196] = 722;
      charWidths[192] = 722;
      charWidths[197] = 722;
      charWidths[195] = 722;
      charWidths[66] = 667;
      charWidths[67] = 667;
      charWidths[199] = 667;
      charWidths[68] = 722;
      charWidths[69] = 611;
      charWidths[201] = 611;
      charWidths[202] = 611;
      charWidths[203] = 611;
      charWidths[200] = 611;
      charWidths[208] = 722;
      // Codes 128 to 159 are mixed in with the rest and only some of them get a width. Any code in
      // that range not assigned here reports 0 from getCharWidth.
      charWidths[128] = 500;
      charWidths[70] = 556;
      charWidths[71] = 722;
      charWidths[72] = 722;
      charWidths[73] = 333;
      charWidths[205] = 333;
      charWidths[206] = 333;
      charWidths[207] = 333;
      charWidths[204] = 333;
      charWidths[74] = 389;
      charWidths[75] = 722;
      charWidths[76] = 611;
      charWidths[77] = 889;
      charWidths[78] = 722;
      charWidths[209] = 722;
      charWidths[79] = 722;
      charWidths[140] = 889;
      charWidths[211] = 722;
      charWidths[212] = 722;
      charWidths[214] = 722;
      charWidths[210] = 722;
      charWidths[216] = 722;
      charWidths[213] = 722;
      charWidths[80] = 556;
      charWidths[81] = 722;
      charWidths[82] = 667;
      charWidths[83] = 556;
      charWidths[138] = 556;
      charWidths[84] = 611;
      charWidths[222] = 556;
      charWidths[85] = 722;
      charWidths[218] = 722;
      charWidths[219] = 722;
      charWidths[220] = 722;
      charWidths[217] = 722;
      charWidths[86] = 722;
      charWidths[87] = 944;
      charWidths[88] = 722;
      charWidths[89] = 722;
      charWidths[221] = 722;
      charWidths[159] = 722;
      charWidths[90] = 611;
      charWidths[142] = 611;
      charWidths[97] = 444;
      charWidths[225] = 444;
      charWidths[226] = 444;
      charWidths[180] = 333;
      charWidths[228] = 444;
      charWidths[230] = 667;
      charWidths[224] = 444;
      charWidths[38] = 778;
      charWidths[229] = 444;
      charWidths[94] = 469;
      charWidths[126] = 541;
      charWidths[42] = 500;
      charWidths[64] = 921;
      charWidths[227] = 444;
      charWidths[98] = 500;
      charWidths[92] = 278;
      charWidths[124] = 200;
      charWidths[123] = 480;
      charWidths[125] = 480;
      charWidths[91] = 333;
      charWidths[93] = 333;
      charWidths[166] = 200;
      charWidths[149] = 350;
      charWidths[99] = 444;
      charWidths[231] = 444;
      charWidths[184] = 333;
      charWidths[162] = 500;
      charWidths[136] = 333;
      charWidths[58] = 278;
      charWidths[44] = 250;
      charWidths[169] = 760;
      charWidths[164] = 500;
      charWidths[100] = 500;
      charWidths[134] = 500;
      charWidths[135] = 500;
      charWidths[176] = 400;
      charWidths[168] = 333;
      charWidths[247] = 564;
      charWidths[36] = 500;
      charWidths[101] = 444;
      charWidths[233] = 444;
      charWidths[234] = 444;
      charWidths[235] = 444;
      charWidths[232] = 444;
      charWidths[56] = 500;
      // The largest widths in the table are 1000, here at code 133 and at 151 and 137. At size 12
      // each gives 12000.
      charWidths[133] = 1000;
      charWidths[151] = 1000;
      charWidths[150] = 500;
      charWidths[61] = 564;
      charWidths[240] = 500;
      charWidths[33] = 333;
      charWidths[161] = 333;
      charWidths[102] = 333;
      charWidths[53] = 500;
      charWidths[131] = 500;
      charWidths[52] = 500;
      charWidths[103] = 500;
      charWidths[223] = 500;
      charWidths[96] = 333;
      charWidths[62] = 564;
      charWidths[171] = 500;
      charWidths[187] = 500;
      charWidths[139] = 333;
      charWidths[155] = 333;
      charWidths[104] = 500;
      charWidths[45] = 333;
      charWidths[105] = 278;
      charWidths[237] = 278;
      charWidths[238] = 278;
      charWidths[239] = 278;
      charWidths[236] = 278;
      charWidths[106] = 278;
      charWidths[107] = 500;
      charWidths[108] = 278;
      charWidths[60] = 564;
      charWidths[172] = 564;
      charWidths[109] = 778;
      charWidths[175] = 333;
      charWidths[181] = 500;
      charWidths[215] = 564;
      charWidths[110] = 500;
      charWidths[57] = 500;
      charWidths[241] = 500;
      charWidths[35] = 500;
      charWidths[111] = 500;
      charWidths[243] = 500;
      charWidths[244] = 500;
      charWidths[246] = 500;
      charWidths[156] = 722;
      charWidths[242] = 500;
      charWidths[49] = 500;
      charWidths[189] = 750;
      charWidths[188] = 750;
      charWidths[185] = 300;
      charWidths[170] = 276;
      charWidths[186] = 310;
      charWidths[248] = 500;
      charWidths[245] = 500;
      charWidths[112] = 500;
      charWidths[182] = 453;
      charWidths[40] = 333;
      charWidths[41] = 333;
      charWidths[37] = 833;
      charWidths[46] = 250;
      charWidths[183] = 250;
      charWidths[137] = 1000;
      charWidths[43] = 564;
      charWidths[177] = 564;
      charWidths[113] = 500;
      charWidths[63] = 444;
      charWidths[191] = 444;
      charWidths[34] = 408;
      charWidths[132] = 444;
      charWidths[147] = 444;
      charWidths[148] = 444;
      charWidths[145] = 333;
      charWidths[146] = 333;
      charWidths[130] = 333;
      charWidths[39] = 180;
      charWidths[114] = 333;
      charWidths[174] = 760;
      charWidths[115] = 389;
      charWidths[154] = 389;
      charWidths[167] = 500;
      charWidths[59] = 278;
      charWidths[55] = 500;
      charWidths[54] = 500;
      charWidths[47] = 278;
      // Code 32 is firstChar, so this value becomes element 0 of the array returned by
      // getCharWidths.
      charWidths[32] = 250;
      charWidths[163] = 500;
      charWidths[116] = 278;
      charWidths[254] = 500;
      charWidths[51] = 500;
      charWidths[190] = 750;
      charWidths[179] = 300;
      charWidths[152] = 333;
      charWidths[153] = 980;
      charWidths[50] = 500;
      charWidths[178] = 300;
      charWidths[117] = 500;
      charWidths[250] = 500;
      charWidths[251] = 500;
      charWidths[252] = 500;
      charWidths[249] = 500;
      charWidths[95] = 500;
      charWidths[118] = 500;
      charWidths[119] = 722;
      charWidths[120] = 500;
      charWidths[121] = 500;
      charWidths[253] = 500;
      charWidths[255] = 500;
      charWidths[165] = 500;
      charWidths[122] = 444;
      charWidths[158] = 444;
      // This is the last width assignment. Widths must be complete before anything reads
      // charWidths, which the class-load order ensures, since nothing else writes the array.
      charWidths[48] = 500;
      // kerning adjustments: first character code -> (second character code -> adjustment)
      kerningPairs = new HashDictionary<>();
      // A working reference reused for each first code's inner map. It is reassigned from the
      // outer dictionary before every group of inserts.
      HashDictionary<Integer, Integer> pairs = null;
      // This guard, repeated for every first code, creates an inner map only when that code has
      // none yet. A repeated first code would therefore add to the existing map instead of
      // replacing it.
      if (!kerningPairs.containsKey(79)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(79, pairs);
      }

      // Reading back from the outer dictionary yields the inner map whether it was just created or
      // already present. The inserts that follow always target the registered map.
      pairs = kerningPairs.get_Item(79);
      pairs.addItem(65, -35);
      pairs.addItem(87, -35);
      pairs.addItem(89, -50);
      pairs.addItem(84, -40);
      // Zero adjustments are stored explicitly. A lookup for this pair finds 0 rather than missing
      // the key, so callers must not treat a present key as "nonzero kerning".
      pairs.addItem(46, 0);
      pairs.addItem(86, -50);
      pairs.addItem(88, -40);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(107)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(107, pairs);
      }

      pairs = kerningPairs.get_Item(107);
      pairs.addItem(111, -10);
      pairs.addItem(121, -15);
      pairs.addItem(101, -10);
      if (!kerningPairs.containsKey(112)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(112, pairs);
      }

      pairs = kerningPairs.get_Item(112);
      pairs.addItem(121, -10);
      if (!kerningPairs.containsKey(80)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(80, pairs);
      }

      pairs = kerningPairs.get_Item(80);
      pairs.addItem(111, 0);
      pairs.addItem(97, -15);
      pairs.addItem(65, -92);
      pairs.addItem(46, -111);
      pairs.addItem(101, 0);
      pairs.addItem(44, -111);
      if (!kerningPairs.containsKey(86)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(86, pairs);
      }

      pairs = kerningPairs.get_Item(86);
      // Second codes are inserted in no particular order. This group holds the strongest negative
      // values, such as -129 for 111 and -135 for 65.
      pairs.addItem(111, -129);
      pairs.addItem(79, -40);
      pairs.addItem(58, -74);
      pairs.addItem(71, -15);
      pairs.addItem(44, -129);
      pairs.addItem(59, -74);
      pairs.addItem(45, -100);
      pairs.addItem(105, -60);
      pairs.addItem(65, -135);
      pairs.addItem(97, -111);
      pairs.addItem(117, -75);
      pairs.addItem(46, -129);
      pairs.addItem(101, -111);
      if (!kerningPairs.containsKey(118)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(118, pairs);
      }

      pairs = kerningPairs.get_Item(118);
      pairs.addItem(111, -20);
      pairs.addItem(97, -25);
      pairs.addItem(46, -65);
      pairs.addItem(101, -15);
      pairs.addItem(44, -65);
      if (!kerningPairs.containsKey(32)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(32, pairs);
      }

      // First code 32 is firstChar. Its inner map includes second codes above 127 (147 and 145),
      // so second codes are not limited to the lower half of the table.
      pairs = kerningPairs.get_Item(32);
      pairs.addItem(65, -55);
      pairs.addItem(87, -30);
      pairs.addItem(147, 0);
      pairs.addItem(89, -90);
      pairs.addItem(84, -18);
      pairs.addItem(145, 0);
      pairs.addItem(86, -50);
      if (!kerningPairs.containsKey(97)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(97, pairs);
      }

      pairs = kerningPairs.get_Item(97);
      pairs.addItem(119, -15);
      pairs.addItem(116, 0);
      pairs.addItem(121, 0);
      pairs.addItem(112, 0);
      pairs.addItem(103, 0);
      pairs.addItem(98, 0);
      pairs.addItem(118, -20);
      if (!kerningPairs.containsKey(70)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(70, pairs);
      }

      pairs = kerningPairs.get_Item(70);
      pairs.addItem(111, -15);
      pairs.addItem(105, 0);
      pairs.addItem(114, 0);
      pairs.addItem(97, -15);
      pairs.addItem(65, -74);
      pairs.addItem(46, -80);
      pairs.addItem(101, 0);
      pairs.addItem(44, -80);
      if (!kerningPairs.containsKey(85)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(85, pairs);
      }

      pairs = kerningPairs.get_Item(85);
      pairs.addItem(65, -40);
      pairs.addItem(46, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(100)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(100, pairs);
      }

      pairs = kerningPairs.get_Item(100);
      pairs.addItem(100, 0);
      pairs.addItem(119, 0);
      pairs.addItem(121, 0);
      pairs.addItem(46, 0);
      pairs.addItem(118, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(83)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(83, pairs);
      }

      pairs = kerningPairs.get_Item(83);
      pairs.addItem(46, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(122)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(122, pairs);
      }

      pairs = kerningPairs.get_Item(122);
      pairs.addItem(111, 0);
      pairs.addItem(101, 0);
      if (!kerningPairs.containsKey(68)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(68, pairs);
      }

      pairs = kerningPairs.get_Item(68);
      pairs.addItem(65, -40);
      pairs.addItem(87, -30);
      pairs.addItem(89, -55);
      pairs.addItem(46, 0);
      pairs.addItem(86, -40);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(146)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(146, pairs);
      }

      // This first code, 146, also appears as a second code in its own map (-74). Repeating the
      // same character yields an adjustment just like any other pair.
      pairs = kerningPairs.get_Item(146);
      pairs.addItem(148, 0);
      pairs.addItem(100, -50);
      pairs.addItem(32, -74);
      pairs.addItem(146, -74);
      pairs.addItem(114, -50);
      pairs.addItem(116, -18);
      pairs.addItem(108, -10);
      pairs.addItem(115, -55);
      pairs.addItem(118, -50);
      if (!kerningPairs.containsKey(58)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(58, pairs);
      }

      pairs = kerningPairs.get_Item(58);
      pairs.addItem(32, 0);
      if (!kerningPairs.containsKey(119)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(119, pairs);
      }

      pairs = kerningPairs.get_Item(119);
      pairs.addItem(111, -10);
      pairs.addItem(97, -10);
      pairs.addItem(104, 0);
      pairs.addItem(46, -65);
      pairs.addItem(101, 0);
      pairs.addItem(44, -65);
      if (!kerningPairs.containsKey(75)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(75, pairs);
      }

      pairs = kerningPairs.get_Item(75);
      pairs.addItem(111, -35);
      pairs.addItem(79, -30);
      pairs.addItem(117, -15);
      pairs.addItem(121, -25);
      pairs.addItem(101, -25);
      if (!kerningPairs.containsKey(82)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(82, pairs);
      }

      pairs = kerningPairs.get_Item(82);
      pairs.addItem(79, -40);
      pairs.addItem(87, -55);
      pairs.addItem(85, -40);
      pairs.addItem(89, -65);
      pairs.addItem(84, -60);
      pairs.addItem(86, -80);
      if (!kerningPairs.containsKey(145)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(145, pairs);
      }

      pairs = kerningPairs.get_Item(145);
      pairs.addItem(65, -80);
      pairs.addItem(145, -74);
      if (!kerningPairs.containsKey(103)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(103, pairs);
      }

      pairs = kerningPairs.get_Item(103);
      pairs.addItem(111, 0);
      pairs.addItem(105, 0);
      pairs.addItem(114, 0);
      pairs.addItem(97, -5);
      pairs.addItem(121, 0);
      pairs.addItem(46, 0);
      pairs.addItem(103, 0);
      pairs.addItem(101, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(66)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(66, pairs);
      }

      pairs = kerningPairs.get_Item(66);
      pairs.addItem(65, -35);
      pairs.addItem(85, -10);
      pairs.addItem(46, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(98)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(98, pairs);
      }

      pairs = kerningPairs.get_Item(98);
      pairs.addItem(117, -20);
      pairs.addItem(121, 0);
      pairs.addItem(46, -40);
      pairs.addItem(108, 0);
      pairs.addItem(98, 0);
      pairs.addItem(118, -15);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(81)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(81, pairs);
      }

      pairs = kerningPairs.get_Item(81);
      pairs.addItem(85, -10);
      pairs.addItem(46, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(44)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(44, pairs);
      }

      pairs = kerningPairs.get_Item(44);
      pairs.addItem(148, -70);
      pairs.addItem(32, 0);
      pairs.addItem(146, -70);
      if (!kerningPairs.containsKey(102)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(102, pairs);
      }

      pairs = kerningPairs.get_Item(102);
      pairs.addItem(148, 0);
      pairs.addItem(111, 0);
      pairs.addItem(105, -20);
      // This is the only positive adjustment in the table: 55 for the pair 102 then 146. The
      // values are not all reductions.
      pairs.addItem(146, 55);
      pairs.addItem(97, -10);
      pairs.addItem(102, -25);
      pairs.addItem(46, 0);
      pairs.addItem(108, 0);
      pairs.addItem(101, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(84)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(84, pairs);
      }

      pairs = kerningPairs.get_Item(84);
      pairs.addItem(111, -80);
      pairs.addItem(79, -18);
      pairs.addItem(119, -80);
      pairs.addItem(58, -50);
      pairs.addItem(114, -35);
      pairs.addItem(104, 0);
      pairs.addItem(44, -74);
      pairs.addItem(59, -55);
      pairs.addItem(45, -92);
      pairs.addItem(105, -35);
      pairs.addItem(65, -93);
      pairs.addItem(97, -80);
      pairs.addItem(117, -45);
      pairs.addItem(121, -80);
      pairs.addItem(46, -74);
      pairs.addItem(101, -70);
      if (!kerningPairs.containsKey(121)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(121, pairs);
      }

      pairs = kerningPairs.get_Item(121);
      pairs.addItem(111, 0);
      pairs.addItem(97, 0);
      pairs.addItem(46, -65);
      pairs.addItem(101, 0);
      pairs.addItem(44, -65);
      if (!kerningPairs.containsKey(120)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(120, pairs);
      }

      pairs = kerningPairs.get_Item(120);
      pairs.addItem(101, -15);
      if (!kerningPairs.containsKey(101)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(101, pairs);
      }

      pairs = kerningPairs.get_Item(101);
      pairs.addItem(119, -25);
      pairs.addItem(121, -15);
      pairs.addItem(112, 0);
      pairs.addItem(46, 0);
      pairs.addItem(103, -15);
      pairs.addItem(98, 0);
      pairs.addItem(120, -15);
      pairs.addItem(118, -25);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(99)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(99, pairs);
      }

      pairs = kerningPairs.get_Item(99);
      pairs.addItem(107, 0);
      pairs.addItem(104, 0);
      pairs.addItem(121, -15);
      pairs.addItem(46, 0);
      pairs.addItem(108, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(87)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(87, pairs);
      }

      pairs = kerningPairs.get_Item(87);
      pairs.addItem(111, -80);
      pairs.addItem(79, -10);
      pairs.addItem(58, -37);
      pairs.addItem(104, 0);
      pairs.addItem(44, -92);
      pairs.addItem(59, -37);
      pairs.addItem(45, -65);
      pairs.addItem(105, -40);
      // Paired with the adjustment from first code 65 to second code 87 (-90), this shows the
      // table is not symmetric. The order 87 then 65 gives -120, so lookups must use the first
      // character as the outer key.
      pairs.addItem(65, -120);
      pairs.addItem(97, -80);
      pairs.addItem(117, -50);
      pairs.addItem(121, -73);
      pairs.addItem(46, -92);
      pairs.addItem(101, -80);
      if (!kerningPairs.containsKey(104)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(104, pairs);
      }

      pairs = kerningPairs.get_Item(104);
      pairs.addItem(121, -5);
      if (!kerningPairs.containsKey(71)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(71, pairs);
      }

      pairs = kerningPairs.get_Item(71);
      pairs.addItem(46, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(105)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(105, pairs);
      }

      pairs = kerningPairs.get_Item(105);
      pairs.addItem(118, -25);
      if (!kerningPairs.containsKey(65)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(65, pairs);
      }

      // First code 65 has the largest inner map here, with sixteen second codes. It includes -135
      // for 86 and -111 for both 146 and 84.
      pairs = kerningPairs.get_Item(65);
      pairs.addItem(79, -55);
      pairs.addItem(146, -111);
      pairs.addItem(119, -92);
      pairs.addItem(87, -90);
      pairs.addItem(67, -40);
      pairs.addItem(112, 0);
      pairs.addItem(81, -55);
      pairs.addItem(71, -40);
      pairs.addItem(86, -135);
      pairs.addItem(118, -74);
      pairs.addItem(148, 0);
      pairs.addItem(85, -55);
      pairs.addItem(117, 0);
      pairs.addItem(89, -105);
      pairs.addItem(121, -92);
      pairs.addItem(84, -111);
      if (!kerningPairs.containsKey(147)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(147, pairs);
      }

      pairs = kerningPairs.get_Item(147);
      pairs.addItem(65, -80);
      pairs.addItem(145, 0);
      if (!kerningPairs.containsKey(78)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(78, pairs);
      }

      pairs = kerningPairs.get_Item(78);
      pairs.addItem(65, -35);
      pairs.addItem(46, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(115)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(115, pairs);
      }

      pairs = kerningPairs.get_Item(115);
      pairs.addItem(119, 0);
      if (!kerningPairs.containsKey(111)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(111, pairs);
      }

      pairs = kerningPairs.get_Item(111);
      pairs.addItem(119, -25);
      pairs.addItem(121, -10);
      pairs.addItem(103, 0);
      pairs.addItem(120, 0);
      pairs.addItem(118, -15);
      if (!kerningPairs.containsKey(114)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(114, pairs);
      }

      // Most of this group's entries are 0. Only 103 (-18), 44 (-40), 45 (-20) and 46 (-55) carry
      // an adjustment.
      pairs = kerningPairs.get_Item(114);
      pairs.addItem(111, 0);
      pairs.addItem(100, 0);
      pairs.addItem(107, 0);
      pairs.addItem(114, 0);
      pairs.addItem(99, 0);
      pairs.addItem(112, 0);
      pairs.addItem(103, -18);
      pairs.addItem(108, 0);
      pairs.addItem(113, 0);
      pairs.addItem(118, 0);
      pairs.addItem(44, -40);
      pairs.addItem(45, -20);
      pairs.addItem(105, 0);
      pairs.addItem(109, 0);
      pairs.addItem(97, 0);
      pairs.addItem(117, 0);
      pairs.addItem(116, 0);
      pairs.addItem(121, 0);
      pairs.addItem(46, -55);
      pairs.addItem(110, 0);
      pairs.addItem(115, 0);
      pairs.addItem(101, 0);
      if (!kerningPairs.containsKey(108)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(108, pairs);
      }

      pairs = kerningPairs.get_Item(108);
      pairs.addItem(119, -10);
      pairs.addItem(121, 0);
      if (!kerningPairs.containsKey(76)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(76, pairs);
      }

      pairs = kerningPairs.get_Item(76);
      pairs.addItem(148, 0);
      pairs.addItem(146, -92);
      pairs.addItem(87, -74);
      pairs.addItem(89, -100);
      pairs.addItem(121, -55);
      pairs.addItem(84, -92);
      pairs.addItem(86, -100);
      if (!kerningPairs.containsKey(148)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(148, pairs);
      }

      pairs = kerningPairs.get_Item(148);
      pairs.addItem(32, 0);
      if (!kerningPairs.containsKey(109)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(109, pairs);
      }

      pairs = kerningPairs.get_Item(109);
      pairs.addItem(117, 0);
      pairs.addItem(121, 0);
      if (!kerningPairs.containsKey(89)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(89, pairs);
      }

      // Each value in this group is nonzero, from -30 for 79 down to -129 for both 46 and 44.
      pairs = kerningPairs.get_Item(89);
      pairs.addItem(111, -110);
      pairs.addItem(45, -111);
      pairs.addItem(105, -55);
      pairs.addItem(79, -30);
      pairs.addItem(58, -92);
      pairs.addItem(97, -100);
      pairs.addItem(65, -120);
      pairs.addItem(117, -111);
      pairs.addItem(46, -129);
      pairs.addItem(101, -100);
      pairs.addItem(59, -92);
      pairs.addItem(44, -129);
      if (!kerningPairs.containsKey(74)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(74, pairs);
      }

      pairs = kerningPairs.get_Item(74);
      pairs.addItem(111, 0);
      pairs.addItem(97, 0);
      pairs.addItem(65, -60);
      pairs.addItem(117, 0);
      pairs.addItem(46, 0);
      pairs.addItem(101, 0);
      pairs.addItem(44, 0);
      if (!kerningPairs.containsKey(46)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(46, pairs);
      }

      pairs = kerningPairs.get_Item(46);
      pairs.addItem(148, -70);
      pairs.addItem(146, -70);
      if (!kerningPairs.containsKey(110)) {
         pairs = new HashDictionary<>();
         kerningPairs.addItem(110, pairs);
      }

      pairs = kerningPairs.get_Item(110);
      pairs.addItem(117, 0);
      pairs.addItem(121, -15);
      // This is the last kerning insert. The outer dictionary is complete once control passes this
      // line.
      pairs.addItem(118, -40);
      // Family names are filled last. Until the class finishes loading, getFamilyNames would
      // return null, but once loading completes the list holds exactly one name.
      familyNames = new GenericList<>();
      familyNames.addItem("Times");
   }
}
