/*
 * Gathers fixed lookup values in one place: a run of int constants on the outer class, plus seven
 * static nested holders. Codes, Tokens and Offsets hold ints; ElementNames, Namespaces and
 * PropertyValues hold strings; and CssValues holds CSSPrimitiveValue objects that ValueFactory
 * builds from keyword text. No methods are defined, so there is no call order to respect. The only
 * runtime work is the static initialization of CssValues, which runs when that nested class is
 * first used. The int and String fields are compile-time constants, so the compiler copies their
 * values into every class that reads them, and the same keyword text recurs across several of the
 * holders.
 */
package com.aspose.python.pdf.internal.dom2;

import com.aspose.python.pdf.internal.css.ValueFactory;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;

/**
 * Holds only static final members, so no field can be reassigned and nothing here keeps
 * per-instance state. Because the int and String fields are compile-time constants, a class that
 * reads them keeps its own copy of the value. After editing a value here, every user class must be
 * recompiled, or it will go on seeing the old number or text. Being constants, these fields can
 * also serve as case labels in a switch statement.
 */
public class XslFoConstants {

    // ===== Constants =====

         public static final int CONST_1 = 282;
         /**
          * CONST_2 holds 9, and 1 << 9 is 512. That is one more than CONST_3, the bitwise
          * complement of CONST_4, and the step between neighbouring entries in Offsets. For
          * example, 3 << 9 = 1536, which is Offsets.OFFSET_1536.
          */
         public static final int CONST_2 = 9;
         /**
          * CONST_3 holds 511, which is (1 << CONST_2) - 1: nine one-bits in binary. For any int x,
          * x & 511 lies in 0..511 and equals Math.floorMod(x, 512). For example, 1543 & 511 = 7.
          * Unlike the % operator, it stays non-negative for negative input: -1 & 511 = 511, while
          * -1 % 512 = -1.
          */
         public static final int CONST_3 = 511;
         /**
          * CONST_4 holds -512, which is ~511 in two's complement: every bit above the low nine is
          * set. For non-negative x, x & -512 rounds down to a multiple of 512. For example, 1543 &
          * -512 = 1536. The two masks share no bit and together cover all 32, so (x & CONST_3) +
          * (x & CONST_4) == x for every int x; for 1543 that is 7 + 1536.
          */
         public static final int CONST_4 = -512;
         /**
          * CONST_5 holds 11. That equals the number of entries in Offsets, and 11 * 512 = 5632 is
          * the largest of them, Offsets.OFFSET_5632. Shifting that offset right by CONST_2 gives
          * 5632 >> 9 = 11 back.
          */
         public static final int CONST_5 = 11;
         /**
          * CONST_6 starts at 0, and through CONST_47 each value is the name's number minus six.
          * For example, CONST_6 is 0, CONST_16 is 10 and CONST_47 is 41. Renaming or inserting a
          * field here breaks that fixed distance for every field that follows.
          */
         public static final int CONST_6 = 0;
         public static final int CONST_7 = 1;
         public static final int CONST_8 = 2;
         public static final int CONST_9 = 3;
         public static final int CONST_10 = 4;
         public static final int CONST_11 = 5;
         public static final int CONST_12 = 6;
         public static final int CONST_13 = 7;
         public static final int CONST_14 = 8;
         public static final int CONST_15 = 9;
         /**
          * CONST_16 holds 10 = 16 - 6. To find which field in this first stretch holds a value v
          * from 0 to 41, look at CONST_(v + 6); for v = 10 that is this field.
          */
         public static final int CONST_16 = 10;
         public static final int CONST_17 = 11;
         public static final int CONST_18 = 12;
         public static final int CONST_19 = 13;
         public static final int CONST_20 = 14;
         public static final int CONST_21 = 15;
         public static final int CONST_22 = 16;
         public static final int CONST_23 = 17;
         public static final int CONST_24 = 18;
         public static final int CONST_25 = 19;
         /**
          * CONST_26 holds 20, which fits the same rule: 26 - 6 = 20. Every value from 0 to 41
          * appears exactly once in this first stretch.
          */
         public static final int CONST_26 = 20;
         public static final int CONST_27 = 21;
         public static final int CONST_28 = 22;
         public static final int CONST_29 = 23;
         public static final int CONST_30 = 24;
         public static final int CONST_31 = 25;
         public static final int CONST_32 = 26;
         public static final int CONST_33 = 27;
         public static final int CONST_34 = 28;
         public static final int CONST_35 = 29;
         /**
          * CONST_46 holds 40 and CONST_47 holds 41. These are the last two values of the minus-six
          * stretch, which covers 0 to 41 without a gap.
          */
         public static final int CONST_36 = 30;
         public static final int CONST_37 = 31;
         public static final int CONST_38 = 32;
         public static final int CONST_39 = 33;
         public static final int CONST_40 = 34;
         public static final int CONST_41 = 35;
         public static final int CONST_42 = 36;
         public static final int CONST_43 = 37;
         public static final int CONST_44 = 38;
         public static final int CONST_45 = 39;
         public static final int CONST_46 = 40;
         public static final int CONST_47 = 41;
         /**
          * From CONST_48 the values resume at 43, so 42 is held by no CONST field. The distance
          * now shrinks to five: CONST_48 is 43, CONST_69 is 64 and CONST_89 is 84. To find the
          * field holding a value v from 43 to 84, use CONST_(v + 5).
          */
         public static final int CONST_48 = 43;
         public static final int CONST_49 = 44;
         public static final int CONST_50 = 45;
         public static final int CONST_51 = 46;
         public static final int CONST_52 = 47;
         public static final int CONST_53 = 48;
         public static final int CONST_54 = 49;
         public static final int CONST_55 = 50;
         public static final int CONST_56 = 51;
         public static final int CONST_57 = 52;
         public static final int CONST_58 = 53;
         public static final int CONST_59 = 54;
         public static final int CONST_60 = 55;
         public static final int CONST_61 = 56;
         public static final int CONST_62 = 57;
         public static final int CONST_63 = 58;
         public static final int CONST_64 = 59;
         public static final int CONST_65 = 60;
         public static final int CONST_66 = 61;
         public static final int CONST_67 = 62;
         public static final int CONST_68 = 63;
         /**
          * CONST_69 holds 64 = 69 - 5, which confirms that the minus-five rule still applies in
          * the middle of this stretch.
          */
         public static final int CONST_69 = 64;
         public static final int CONST_70 = 65;
         public static final int CONST_71 = 66;
         public static final int CONST_72 = 67;
         public static final int CONST_73 = 68;
         public static final int CONST_74 = 69;
         public static final int CONST_75 = 70;
         public static final int CONST_76 = 71;
         public static final int CONST_77 = 72;
         public static final int CONST_78 = 73;
         public static final int CONST_79 = 74;
         public static final int CONST_80 = 75;
         public static final int CONST_81 = 76;
         public static final int CONST_82 = 77;
         public static final int CONST_83 = 78;
         public static final int CONST_84 = 79;
         public static final int CONST_85 = 80;
         public static final int CONST_86 = 81;
         public static final int CONST_87 = 82;
         public static final int CONST_88 = 83;
         /**
          * CONST_89 holds 84 and closes the minus-five stretch. The next field's value jumps ahead
          * by three rather than one.
          */
         public static final int CONST_89 = 84;
         /**
          * CONST_90 holds 87, so 85 and 86 are held by no CONST field. From here until CONST_92
          * (89), each value is the name's number minus three.
          */
         public static final int CONST_90 = 87;
         public static final int CONST_91 = 88;
         public static final int CONST_92 = 89;
         /**
          * CONST_93 holds 93, so 90, 91 and 92 are held by no CONST field. From this point through
          * CONST_159, each name's number equals its value. For example, CONST_100 is 100, which is
          * also Codes.CODE_100, and == on two ints cannot tell which table a number came from.
          */
         public static final int CONST_93 = 93;
         public static final int CONST_94 = 94;
         public static final int CONST_95 = 95;
         public static final int CONST_96 = 96;
         public static final int CONST_97 = 97;
         public static final int CONST_98 = 98;
         public static final int CONST_99 = 99;
         public static final int CONST_100 = 100;
         public static final int CONST_101 = 101;
         public static final int CONST_102 = 102;
         public static final int CONST_103 = 103;
         public static final int CONST_104 = 104;
         public static final int CONST_105 = 105;
         public static final int CONST_106 = 106;
         public static final int CONST_107 = 107;
         public static final int CONST_108 = 108;
         public static final int CONST_109 = 109;
         public static final int CONST_110 = 110;
         public static final int CONST_111 = 111;
         public static final int CONST_112 = 112;
         public static final int CONST_113 = 113;
         public static final int CONST_114 = 114;
         public static final int CONST_115 = 115;
         public static final int CONST_116 = 116;
         public static final int CONST_117 = 117;
         public static final int CONST_118 = 118;
         public static final int CONST_119 = 119;
         public static final int CONST_120 = 120;
         public static final int CONST_121 = 121;
         public static final int CONST_122 = 122;
         public static final int CONST_123 = 123;
         public static final int CONST_124 = 124;
         public static final int CONST_125 = 125;
         public static final int CONST_126 = 126;
         public static final int CONST_127 = 127;
         /**
          * CONST_128 holds 128 = 1 << 7, well below 512, so CONST_128 & CONST_3 is still 128 and
          * CONST_128 & CONST_4 is 0.
          */
         public static final int CONST_128 = 128;
         public static final int CONST_129 = 129;
         public static final int CONST_130 = 130;
         public static final int CONST_131 = 131;
         public static final int CONST_132 = 132;
         public static final int CONST_133 = 133;
         public static final int CONST_134 = 134;
         public static final int CONST_135 = 135;
         public static final int CONST_136 = 136;
         public static final int CONST_137 = 137;
         public static final int CONST_138 = 138;
         public static final int CONST_139 = 139;
         public static final int CONST_140 = 140;
         public static final int CONST_141 = 141;
         public static final int CONST_142 = 142;
         public static final int CONST_143 = 143;
         public static final int CONST_144 = 144;
         public static final int CONST_145 = 145;
         public static final int CONST_146 = 146;
         public static final int CONST_147 = 147;
         public static final int CONST_148 = 148;
         public static final int CONST_149 = 149;
         public static final int CONST_150 = 150;
         public static final int CONST_151 = 151;
         public static final int CONST_152 = 152;
         public static final int CONST_153 = 153;
         public static final int CONST_154 = 154;
         public static final int CONST_155 = 155;
         public static final int CONST_156 = 156;
         public static final int CONST_157 = 157;
         public static final int CONST_158 = 158;
         /**
          * CONST_159 holds 159 and is the last field whose value matches its name's number. The
          * next field's value skips ahead by two.
          */
         public static final int CONST_159 = 159;
         /**
          * CONST_160 holds 161, so 160 is held by no CONST field. From here through CONST_204
          * (205), each value is the name's number plus one. To find the field holding a value v
          * from 161 to 205, use CONST_(v - 1).
          */
         public static final int CONST_160 = 161;
         public static final int CONST_161 = 162;
         public static final int CONST_162 = 163;
         public static final int CONST_163 = 164;
         public static final int CONST_164 = 165;
         public static final int CONST_165 = 166;
         public static final int CONST_166 = 167;
         public static final int CONST_167 = 168;
         public static final int CONST_168 = 169;
         public static final int CONST_169 = 170;
         public static final int CONST_170 = 171;
         public static final int CONST_171 = 172;
         public static final int CONST_172 = 173;
         public static final int CONST_173 = 174;
         public static final int CONST_174 = 175;
         public static final int CONST_175 = 176;
         public static final int CONST_176 = 177;
         public static final int CONST_177 = 178;
         public static final int CONST_178 = 179;
         public static final int CONST_179 = 180;
         /**
          * CONST_180 holds 181 = 180 + 1, in the middle of the plus-one stretch.
          */
         public static final int CONST_180 = 181;
         public static final int CONST_181 = 182;
         public static final int CONST_182 = 183;
         public static final int CONST_183 = 184;
         public static final int CONST_184 = 185;
         public static final int CONST_185 = 186;
         public static final int CONST_186 = 187;
         public static final int CONST_187 = 188;
         public static final int CONST_188 = 189;
         public static final int CONST_189 = 190;
         public static final int CONST_190 = 191;
         public static final int CONST_191 = 192;
         public static final int CONST_192 = 193;
         public static final int CONST_193 = 194;
         public static final int CONST_194 = 195;
         public static final int CONST_195 = 196;
         public static final int CONST_196 = 197;
         public static final int CONST_197 = 198;
         public static final int CONST_198 = 199;
         public static final int CONST_199 = 200;
         public static final int CONST_200 = 201;
         public static final int CONST_201 = 202;
         public static final int CONST_202 = 203;
         public static final int CONST_203 = 204;
         /**
          * CONST_204 holds 205 and closes the plus-one stretch. The next value jumps to 207.
          */
         public static final int CONST_204 = 205;
         /**
          * CONST_205 holds 207, so 206 is held by no CONST field. From here through CONST_218
          * (220), each value is the name's number plus two. For example, CONST_210 is 212.
          */
         public static final int CONST_205 = 207;
         public static final int CONST_206 = 208;
         public static final int CONST_207 = 209;
         public static final int CONST_208 = 210;
         public static final int CONST_209 = 211;
         public static final int CONST_210 = 212;
         public static final int CONST_211 = 213;
         public static final int CONST_212 = 214;
         public static final int CONST_213 = 215;
         public static final int CONST_214 = 216;
         public static final int CONST_215 = 217;
         public static final int CONST_216 = 218;
         public static final int CONST_217 = 219;
         /**
          * CONST_218 holds 220, the last field of the plus-two stretch. The next field's value is
          * lower than this one.
          */
         public static final int CONST_218 = 220;
         /**
          * From CONST_219 through CONST_252, each value is the name's number minus one. CONST_219
          * is 218, CONST_235 is 234 and CONST_252 is 251.
          */
         public static final int CONST_219 = 218;
         public static final int CONST_220 = 219;
         public static final int CONST_221 = 220;
         public static final int CONST_222 = 221;
         public static final int CONST_223 = 222;
         public static final int CONST_224 = 223;
         public static final int CONST_225 = 224;
         public static final int CONST_226 = 225;
         public static final int CONST_227 = 226;
         public static final int CONST_228 = 227;
         public static final int CONST_229 = 228;
         public static final int CONST_230 = 229;
         public static final int CONST_231 = 230;
         public static final int CONST_232 = 231;
         public static final int CONST_233 = 232;
         public static final int CONST_234 = 233;
         /**
          * CONST_235 holds 234 = 235 - 1, which fits the minus-one rule of this final stretch.
          */
         public static final int CONST_235 = 234;
         public static final int CONST_236 = 235;
         public static final int CONST_237 = 236;
         public static final int CONST_238 = 237;
         public static final int CONST_239 = 238;
         public static final int CONST_240 = 239;
         public static final int CONST_241 = 240;
         public static final int CONST_242 = 241;
         public static final int CONST_243 = 242;
         public static final int CONST_244 = 243;
         public static final int CONST_245 = 244;
         public static final int CONST_246 = 245;
         public static final int CONST_247 = 246;
         public static final int CONST_248 = 247;
         public static final int CONST_249 = 248;
         public static final int CONST_250 = 249;
         public static final int CONST_251 = 250;
         /**
          * CONST_252 holds 251, the largest value among CONST_6 and the fields after it. Every one
          * of those values lies in 0..251, below 512, so each is unchanged by & CONST_3 and gives
          * 0 under & CONST_4. For example, Offsets.OFFSET_1024 + 251 = 1275; 1275 & 511 = 251 and
          * 1275 & -512 = 1024.
          */
         public static final int CONST_252 = 251;
         public static final int CONST_253 = 251;

    // ===== Nested Static Classes =====

    // --- Codes ---
    public static class Codes {
        /**
         * Each CODE_n holds exactly n, so the name alone gives the number. Like the outer ints,
         * these are compile-time constants, so they can be case labels and are copied into any
         * class that reads them. Every value fits in 0..511, within CONST_3.
         */
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
        public static final int CODE_14 = 14;
        public static final int CODE_15 = 15;
        public static final int CODE_16 = 16;
        public static final int CODE_17 = 17;
        public static final int CODE_18 = 18;
        public static final int CODE_19 = 19;
        public static final int CODE_20 = 20;
        public static final int CODE_21 = 21;
        public static final int CODE_22 = 22;
        public static final int CODE_23 = 23;
        public static final int CODE_24 = 24;
        public static final int CODE_25 = 25;
        public static final int CODE_26 = 26;
        public static final int CODE_27 = 27;
        public static final int CODE_28 = 28;
        public static final int CODE_29 = 29;
        public static final int CODE_30 = 30;
        public static final int CODE_31 = 31;
        /**
         * CODE_32 holds 32 = 1 << 5. Values in this table are plain counts rather than bit flags,
         * so combining two with | can produce a number that belongs to a third field. For example,
         * CODE_1 | CODE_2 = 3, which is CODE_3.
         */
        public static final int CODE_32 = 32;
        public static final int CODE_33 = 33;
        public static final int CODE_34 = 34;
        public static final int CODE_35 = 35;
        public static final int CODE_36 = 36;
        public static final int CODE_37 = 37;
        public static final int CODE_38 = 38;
        public static final int CODE_39 = 39;
        public static final int CODE_40 = 40;
        public static final int CODE_41 = 41;
        public static final int CODE_42 = 42;
        public static final int CODE_43 = 43;
        public static final int CODE_44 = 44;
        public static final int CODE_45 = 45;
        public static final int CODE_46 = 46;
        public static final int CODE_47 = 47;
        public static final int CODE_48 = 48;
        public static final int CODE_49 = 49;
        public static final int CODE_50 = 50;
        public static final int CODE_51 = 51;
        public static final int CODE_52 = 52;
        public static final int CODE_53 = 53;
        public static final int CODE_54 = 54;
        public static final int CODE_55 = 55;
        public static final int CODE_56 = 56;
        public static final int CODE_57 = 57;
        public static final int CODE_58 = 58;
        public static final int CODE_59 = 59;
        public static final int CODE_60 = 60;
        public static final int CODE_61 = 61;
        public static final int CODE_62 = 62;
        public static final int CODE_63 = 63;
        public static final int CODE_64 = 64;
        public static final int CODE_65 = 65;
        public static final int CODE_66 = 66;
        public static final int CODE_67 = 67;
        public static final int CODE_68 = 68;
        public static final int CODE_69 = 69;
        public static final int CODE_70 = 70;
        public static final int CODE_71 = 71;
        public static final int CODE_72 = 72;
        public static final int CODE_73 = 73;
        public static final int CODE_74 = 74;
        public static final int CODE_75 = 75;
        public static final int CODE_76 = 76;
        public static final int CODE_77 = 77;
        public static final int CODE_78 = 78;
        public static final int CODE_79 = 79;
        public static final int CODE_80 = 80;
        public static final int CODE_81 = 81;
        public static final int CODE_82 = 82;
        public static final int CODE_83 = 83;
        public static final int CODE_84 = 84;
        public static final int CODE_85 = 85;
        public static final int CODE_86 = 86;
        public static final int CODE_87 = 87;
        public static final int CODE_88 = 88;
        public static final int CODE_89 = 89;
        public static final int CODE_90 = 90;
        public static final int CODE_91 = 91;
        public static final int CODE_92 = 92;
        public static final int CODE_93 = 93;
        public static final int CODE_94 = 94;
        public static final int CODE_95 = 95;
        public static final int CODE_96 = 96;
        public static final int CODE_97 = 97;
        public static final int CODE_98 = 98;
        public static final int CODE_99 = 99;
        public static final int CODE_100 = 100;
        public static final int CODE_101 = 101;
        public static final int CODE_102 = 102;
        public static final int CODE_103 = 103;
        public static final int CODE_104 = 104;
        public static final int CODE_105 = 105;
        public static final int CODE_106 = 106;
        public static final int CODE_107 = 107;
        public static final int CODE_108 = 108;
        public static final int CODE_109 = 109;
        public static final int CODE_110 = 110;
        public static final int CODE_111 = 111;
        public static final int CODE_112 = 112;
        public static final int CODE_113 = 113;
        public static final int CODE_114 = 114;
        public static final int CODE_115 = 115;
        public static final int CODE_116 = 116;
        public static final int CODE_117 = 117;
        public static final int CODE_118 = 118;
        public static final int CODE_119 = 119;
        public static final int CODE_120 = 120;
        public static final int CODE_121 = 121;
        public static final int CODE_122 = 122;
        public static final int CODE_123 = 123;
        public static final int CODE_124 = 124;
        public static final int CODE_125 = 125;
        public static final int CODE_126 = 126;
        public static final int CODE_127 = 127;
        public static final int CODE_128 = 128;
        public static final int CODE_129 = 129;
        public static final int CODE_130 = 130;
        public static final int CODE_131 = 131;
        public static final int CODE_132 = 132;
        public static final int CODE_133 = 133;
        public static final int CODE_134 = 134;
        public static final int CODE_135 = 135;
        public static final int CODE_136 = 136;
        public static final int CODE_137 = 137;
        public static final int CODE_138 = 138;
        public static final int CODE_139 = 139;
        public static final int CODE_140 = 140;
        public static final int CODE_141 = 141;
        public static final int CODE_142 = 142;
        public static final int CODE_143 = 143;
        public static final int CODE_144 = 144;
        public static final int CODE_145 = 145;
        public static final int CODE_146 = 146;
        public static final int CODE_147 = 147;
        public static final int CODE_148 = 148;
        public static final int CODE_149 = 149;
        public static final int CODE_150 = 150;
        public static final int CODE_151 = 151;
        public static final int CODE_152 = 152;
        public static final int CODE_153 = 153;
        public static final int CODE_154 = 154;
        public static final int CODE_155 = 155;
        /**
         * CODE_156 holds 156, and the next field is CODE_158. No field in Codes holds 157, so a
         * switch that lists every Codes field has no case for that number.
         */
        public static final int CODE_156 = 156;
        /**
         * CODE_158 resumes at 158, and name and value stay equal from here up to CODE_219.
         */
        public static final int CODE_158 = 158;
        public static final int CODE_159 = 159;
        public static final int CODE_160 = 160;
        public static final int CODE_161 = 161;
        public static final int CODE_162 = 162;
        public static final int CODE_163 = 163;
        public static final int CODE_164 = 164;
        public static final int CODE_165 = 165;
        public static final int CODE_166 = 166;
        public static final int CODE_167 = 167;
        public static final int CODE_168 = 168;
        public static final int CODE_169 = 169;
        public static final int CODE_170 = 170;
        public static final int CODE_171 = 171;
        public static final int CODE_172 = 172;
        public static final int CODE_173 = 173;
        public static final int CODE_174 = 174;
        public static final int CODE_175 = 175;
        public static final int CODE_176 = 176;
        public static final int CODE_177 = 177;
        public static final int CODE_178 = 178;
        public static final int CODE_179 = 179;
        public static final int CODE_180 = 180;
        public static final int CODE_181 = 181;
        public static final int CODE_182 = 182;
        public static final int CODE_183 = 183;
        public static final int CODE_184 = 184;
        public static final int CODE_185 = 185;
        public static final int CODE_186 = 186;
        public static final int CODE_187 = 187;
        public static final int CODE_188 = 188;
        public static final int CODE_189 = 189;
        public static final int CODE_190 = 190;
        public static final int CODE_191 = 191;
        public static final int CODE_192 = 192;
        public static final int CODE_193 = 193;
        public static final int CODE_194 = 194;
        public static final int CODE_195 = 195;
        public static final int CODE_196 = 196;
        public static final int CODE_197 = 197;
        public static final int CODE_198 = 198;
        public static final int CODE_199 = 199;
        public static final int CODE_200 = 200;
        public static final int CODE_201 = 201;
        public static final int CODE_202 = 202;
        public static final int CODE_203 = 203;
        public static final int CODE_204 = 204;
        public static final int CODE_205 = 205;
        public static final int CODE_206 = 206;
        public static final int CODE_207 = 207;
        public static final int CODE_208 = 208;
        public static final int CODE_209 = 209;
        public static final int CODE_210 = 210;
        public static final int CODE_211 = 211;
        public static final int CODE_212 = 212;
        public static final int CODE_213 = 213;
        public static final int CODE_214 = 214;
        public static final int CODE_215 = 215;
        public static final int CODE_216 = 216;
        public static final int CODE_217 = 217;
        public static final int CODE_218 = 218;
        /**
         * CODE_219 holds 219, and the next field is CODE_221. No field in Codes holds 220.
         */
        public static final int CODE_219 = 219;
        /**
         * CODE_221 resumes at 221. From here each value still matches its name up to the last
         * field, CODE_282.
         */
        public static final int CODE_221 = 221;
        public static final int CODE_222 = 222;
        public static final int CODE_223 = 223;
        public static final int CODE_224 = 224;
        public static final int CODE_225 = 225;
        public static final int CODE_226 = 226;
        public static final int CODE_227 = 227;
        public static final int CODE_228 = 228;
        public static final int CODE_229 = 229;
        public static final int CODE_230 = 230;
        public static final int CODE_231 = 231;
        public static final int CODE_232 = 232;
        public static final int CODE_233 = 233;
        public static final int CODE_234 = 234;
        public static final int CODE_235 = 235;
        public static final int CODE_236 = 236;
        public static final int CODE_237 = 237;
        public static final int CODE_238 = 238;
        public static final int CODE_239 = 239;
        public static final int CODE_240 = 240;
        public static final int CODE_241 = 241;
        public static final int CODE_242 = 242;
        public static final int CODE_243 = 243;
        public static final int CODE_244 = 244;
        public static final int CODE_245 = 245;
        public static final int CODE_246 = 246;
        public static final int CODE_247 = 247;
        public static final int CODE_248 = 248;
        public static final int CODE_249 = 249;
        public static final int CODE_250 = 250;
        public static final int CODE_251 = 251;
        public static final int CODE_252 = 252;
        public static final int CODE_253 = 253;
        public static final int CODE_254 = 254;
        public static final int CODE_255 = 255;
        public static final int CODE_256 = 256;
        public static final int CODE_257 = 257;
        public static final int CODE_258 = 258;
        public static final int CODE_259 = 259;
        public static final int CODE_260 = 260;
        public static final int CODE_261 = 261;
        public static final int CODE_262 = 262;
        public static final int CODE_263 = 263;
        public static final int CODE_264 = 264;
        public static final int CODE_265 = 265;
        public static final int CODE_266 = 266;
        public static final int CODE_267 = 267;
        public static final int CODE_268 = 268;
        public static final int CODE_269 = 269;
        public static final int CODE_270 = 270;
        public static final int CODE_271 = 271;
        public static final int CODE_272 = 272;
        public static final int CODE_273 = 273;
        public static final int CODE_274 = 274;
        public static final int CODE_275 = 275;
        public static final int CODE_276 = 276;
        public static final int CODE_277 = 277;
        public static final int CODE_278 = 278;
        public static final int CODE_279 = 279;
        public static final int CODE_280 = 280;
        public static final int CODE_281 = 281;
        /**
         * CODE_282 holds 282, the largest value in Codes. It equals outer CONST_1. A loop from 1
         * to CONST_1 visits 282 numbers, of which 280 are named here: all except 157 and 220.
         */
        public static final int CODE_282 = 282;
    }

    // --- CssValues ---
    public static class CssValues {
        /**
         * Every field here is built by a call to ValueFactory.createValue, so none of them is a
         * compile-time constant. They are not copied into callers and cannot be switch case
         * labels. All the calls run once, in declaration order, when CssValues is first
         * initialized, which happens separately from the outer class. Every read of a field
         * returns the single object made then. If a call throws, the JVM raises
         * ExceptionInInitializerError, and later uses of CssValues fail with NoClassDefFoundError.
         */
        public static final CSSPrimitiveValue DISCARD = ValueFactory.createValue("discard");
        public static final CSSPrimitiveValue RETAIN = ValueFactory.createValue("retain");
        /**
         * TRUE and FALSE hold value objects made from the words true and false, not Boolean
         * values. Code that needs a boolean must map them itself.
         */
        public static final CSSPrimitiveValue TRUE = ValueFactory.createValue("true");
        public static final CSSPrimitiveValue FALSE = ValueFactory.createValue("false");
        /**
         * EVEN_PAGE and ODD_PAGE are separate keywords from EVEN and ODD further down. Each pair
         * is built from different text, so the two pairs do not stand in for each other.
         */
        public static final CSSPrimitiveValue EVEN_PAGE = ValueFactory.createValue("even-page");
        public static final CSSPrimitiveValue ODD_PAGE = ValueFactory.createValue("odd-page");
        public static final CSSPrimitiveValue FORCE = ValueFactory.createValue("force");
        public static final CSSPrimitiveValue PAGE = ValueFactory.createValue("page");
        public static final CSSPrimitiveValue REFERENCE_AREA = ValueFactory.createValue("reference-area");
        public static final CSSPrimitiveValue RULE = ValueFactory.createValue("rule");
        public static final CSSPrimitiveValue DOTS = ValueFactory.createValue("dots");
        public static final CSSPrimitiveValue NO_LIMIT = ValueFactory.createValue("no-limit");
        public static final CSSPrimitiveValue SCALE_TO_FIT = ValueFactory.createValue("scale-to-fit");
        public static final CSSPrimitiveValue SCALE_DOWN_TO_FIT = ValueFactory.createValue("scale-down-to-fit");
        public static final CSSPrimitiveValue SCALE_UP_TO_FIT = ValueFactory.createValue("scale-up-to-fit");
        public static final CSSPrimitiveValue UNIFORM = ValueFactory.createValue("uniform");
        public static final CSSPrimitiveValue NON_UNIFORM = ValueFactory.createValue("non-uniform");
        public static final CSSPrimitiveValue INTEGER_PIXELS = ValueFactory.createValue("integer-pixels");
        /**
         * Each keyword here is built from the same text as the PropertyValues field of the same
         * name. For example, RESAMPLE_ANY_METHOD is made from "resample-any-method", which is
         * PropertyValues.RESAMPLE_ANY_METHOD.
         */
        public static final CSSPrimitiveValue RESAMPLE_ANY_METHOD = ValueFactory.createValue("resample-any-method");
        public static final CSSPrimitiveValue PERCEPTUAL = ValueFactory.createValue("perceptual");
        public static final CSSPrimitiveValue RELATIVE_COLORIMETRIC = ValueFactory.createValue("relative-colorimetric");
        public static final CSSPrimitiveValue SATURATION = ValueFactory.createValue("saturation");
        public static final CSSPrimitiveValue ABSOLUTE_COLORIMETRIC = ValueFactory.createValue("absolute-colorimetric");
        public static final CSSPrimitiveValue USE_CONTENT = ValueFactory.createValue("use-content");
        public static final CSSPrimitiveValue USE_FONT_METRICS = ValueFactory.createValue("use-font-metrics");
        public static final CSSPrimitiveValue CHARACTER_BY_CHARACTER = ValueFactory.createValue("character-by-character");
        public static final CSSPrimitiveValue BACKSLANT = ValueFactory.createValue("backslant");
        public static final CSSPrimitiveValue IGNORE = ValueFactory.createValue("ignore");
        public static final CSSPrimitiveValue TREAT_AS_SPACE = ValueFactory.createValue("treat-as-space");
        public static final CSSPrimitiveValue TREAT_AS_ZERO_WIDTH_SPACE = ValueFactory.createValue("treat-as-zero-width-space");
        /**
         * The three IGNORE_IF_ keywords differ only in their middle word (before, after or
         * surrounding). A prefix test on "ignore-if-" matches all three, and a prefix test on
         * "ignore" also matches IGNORE itself.
         */
        public static final CSSPrimitiveValue IGNORE_IF_BEFORE_LINEFEED = ValueFactory.createValue("ignore-if-before-linefeed");
        public static final CSSPrimitiveValue IGNORE_IF_AFTER_LINEFEED = ValueFactory.createValue("ignore-if-after-linefeed");
        public static final CSSPrimitiveValue IGNORE_IF_SURROUNDING_LINEFEED = ValueFactory.createValue("ignore-if-surrounding-linefeed");
        public static final CSSPrimitiveValue SUPPRESS = ValueFactory.createValue("suppress");
        public static final CSSPrimitiveValue REPLACE = ValueFactory.createValue("replace");
        public static final CSSPrimitiveValue COLLAPSE_WITH_PRECEDENCE = ValueFactory.createValue("collapse-with-precedence");
        public static final CSSPrimitiveValue INDEFINITE = ValueFactory.createValue("indefinite");
        public static final CSSPrimitiveValue REST = ValueFactory.createValue("rest");
        public static final CSSPrimitiveValue ANY = ValueFactory.createValue("any");
        public static final CSSPrimitiveValue ONLY = ValueFactory.createValue("only");
        public static final CSSPrimitiveValue ODD = ValueFactory.createValue("odd");
        public static final CSSPrimitiveValue EVEN = ValueFactory.createValue("even");
        public static final CSSPrimitiveValue PAGINATE = ValueFactory.createValue("paginate");
        public static final CSSPrimitiveValue BOUNDED_IN_ONE_DIMENSION = ValueFactory.createValue("bounded-in-one-dimension");
        public static final CSSPrimitiveValue UNBOUNDED = ValueFactory.createValue("unbounded");
        /**
         * AUTO_ODD, AUTO_EVEN, END_ON_EVEN, END_ON_ODD and NO_FORCE are made from hyphenated text
         * that differs from ODD, EVEN and FORCE. An exact-text match on "odd" therefore never
         * selects AUTO_ODD.
         */
        public static final CSSPrimitiveValue AUTO_ODD = ValueFactory.createValue("auto-odd");
        public static final CSSPrimitiveValue AUTO_EVEN = ValueFactory.createValue("auto-even");
        public static final CSSPrimitiveValue END_ON_EVEN = ValueFactory.createValue("end-on-even");
        public static final CSSPrimitiveValue END_ON_ODD = ValueFactory.createValue("end-on-odd");
        public static final CSSPrimitiveValue NO_FORCE = ValueFactory.createValue("no-force");
        public static final CSSPrimitiveValue BLANK = ValueFactory.createValue("blank");
        public static final CSSPrimitiveValue NOT_BLANK = ValueFactory.createValue("not-blank");
        public static final CSSPrimitiveValue TABLE_FRAGMENT = ValueFactory.createValue("table-fragment");
        public static final CSSPrimitiveValue FIRST_STARTING = ValueFactory.createValue("first-starting");
        public static final CSSPrimitiveValue FIRST_INCLUDING_CARRYOVER = ValueFactory.createValue("first-including-carryover");
        public static final CSSPrimitiveValue LAST_STARTING = ValueFactory.createValue("last-starting");
        public static final CSSPrimitiveValue LAST_ENDING = ValueFactory.createValue("last-ending");
        /**
         * PAGE_SEQUENCE is made from "page-sequence", the same text as ElementNames.PAGE_SEQUENCE.
         * Only the type of the field (value object versus String) shows which use is meant.
         */
        public static final CSSPrimitiveValue PAGE_SEQUENCE = ValueFactory.createValue("page-sequence");
        public static final CSSPrimitiveValue DOCUMENT = ValueFactory.createValue("document");
        /**
         * The three *_WITHIN_PAGE keywords extend LAST_ENDING, LAST_STARTING and FIRST_STARTING
         * with the suffix "-within-page". A startsWith test on "last-ending" therefore matches
         * both LAST_ENDING and LAST_ENDING_WITHIN_PAGE.
         */
        public static final CSSPrimitiveValue LAST_ENDING_WITHIN_PAGE = ValueFactory.createValue("last-ending-within-page");
        public static final CSSPrimitiveValue LAST_STARTING_WITHIN_PAGE = ValueFactory.createValue("last-starting-within-page");
        public static final CSSPrimitiveValue FIRST_STARTING_WITHIN_PAGE = ValueFactory.createValue("first-starting-within-page");
        public static final CSSPrimitiveValue INLINEABSOLUTE = ValueFactory.createValue("inlineabsolute");
        /**
         * TB_LR, TB_RL, RL_TB and LR_TB are built from the same four texts that open the
         * PropertyValues list. The two lists are ordered differently, so code must not rely on
         * field order to pair them.
         */
        public static final CSSPrimitiveValue TB_LR = ValueFactory.createValue("tb-lr");
        public static final CSSPrimitiveValue TB_RL = ValueFactory.createValue("tb-rl");
        public static final CSSPrimitiveValue RL_TB = ValueFactory.createValue("rl-tb");
        public static final CSSPrimitiveValue LR_TB = ValueFactory.createValue("lr-tb");
    }

    // --- ElementNames ---
    public static class ElementNames {
        /**
         * Each name is a bare lowercase local name such as "root", without any ":" prefix. An
         * equals test against a qualified name such as "fo:root" therefore fails. As string
         * literals, these are interned, so they are the same objects as any identical literal
         * elsewhere.
         */
        public static final String ROOT = "root";
        public static final String DECLARATIONS = "declarations";
        public static final String COLOR_PROFILE = "color-profile";
        public static final String BOOKMARK_TREE = "bookmark-tree";
        public static final String BOOKMARK = "bookmark";
        public static final String BOOKMARK_TITLE = "bookmark-title";
        /**
         * PAGE_SEQUENCE has the same text as PropertyValues.PAGE_SEQUENCE, and because both are
         * literals they are the same interned String. A switch on a String cannot use both as
         * separate case labels, and it cannot tell an element name from a property value.
         */
        public static final String PAGE_SEQUENCE = "page-sequence";
        public static final String LAYOUT_MASTER_SET = "layout-master-set";
        public static final String PAGE_SEQUENCE_MASTER = "page-sequence-master";
        public static final String SINGLE_PAGE_MASTER_REFERENCE = "single-page-master-reference";
        public static final String REPEATABLE_PAGE_MASTER_REFERENCE = "repeatable-page-master-reference";
        public static final String REPEATABLE_PAGE_MASTER_ALTERNATIVES = "repeatable-page-master-alternatives";
        public static final String CONDITIONAL_PAGE_MASTER_REFERENCE = "conditional-page-master-reference";
        public static final String SIMPLE_PAGE_MASTER = "simple-page-master";
        /**
         * The five REGION_ names share the prefix "region-", so a startsWith("region-") test
         * matches exactly these five among the names in ElementNames.
         */
        public static final String REGION_BODY = "region-body";
        public static final String REGION_BEFORE = "region-before";
        public static final String REGION_AFTER = "region-after";
        public static final String REGION_START = "region-start";
        public static final String REGION_END = "region-end";
        public static final String FLOW = "flow";
        public static final String STATIC_CONTENT = "static-content";
        public static final String TITLE = "title";
        public static final String BLOCK = "block";
        public static final String BLOCK_CONTAINER = "block-container";
        public static final String FIELDSET = "fieldset";
        public static final String BIDI_OVERRIDE = "bidi-override";
        public static final String CHARACTER = "character";
        public static final String INITIAL_PROPERTY_SET = "initial-property-set";
        public static final String EXTERNAL_GRAPHIC = "external-graphic";
        public static final String INSTREAM_FOREIGN_OBJECT = "instream-foreign-object";
        public static final String INLINE = "inline";
        /**
         * BUTTON, RADIOBUTTON, CHECKBOX and COMBOBOX hold the same text as the PropertyValues
         * fields of those names, so each pair is the same interned String.
         */
        public static final String BUTTON = "button";
        public static final String RADIOBUTTON = "radiobutton";
        public static final String CHECKBOX = "checkbox";
        public static final String EDIT_BOX = "edit-box";
        public static final String DATE_BOX = "date-box";
        public static final String COMBOBOX = "combobox";
        public static final String OPTION = "option";
        public static final String INLINE_CONTAINER = "inline-container";
        public static final String LEADER = "leader";
        public static final String PAGE_NUMBER = "page-number";
        /**
         * PAGE_NUMBER_CITATION_LAST begins with the full text of PAGE_NUMBER_CITATION, which in
         * turn begins with PAGE_NUMBER. Prefix matching on these names is ambiguous; match them by
         * equals, or test the longest name first.
         */
        public static final String PAGE_NUMBER_CITATION = "page-number-citation";
        public static final String PAGE_NUMBER_CITATION_LAST = "page-number-citation-last";
        public static final String TABLE_AND_CAPTION = "table-and-caption";
        public static final String TABLE = "table";
        /**
         * The TABLE_ names share the prefix "table-", but TABLE itself has no trailing hyphen. A
         * startsWith("table-") test therefore catches the column, caption, header, footer, body,
         * row and cell names, plus TABLE_AND_CAPTION, but not TABLE.
         */
        public static final String TABLE_COLUMN = "table-column";
        public static final String TABLE_CAPTION = "table-caption";
        public static final String TABLE_HEADER = "table-header";
        public static final String TABLE_FOOTER = "table-footer";
        public static final String TABLE_BODY = "table-body";
        public static final String TABLE_ROW = "table-row";
        public static final String TABLE_CELL = "table-cell";
        public static final String LIST_ITEM = "list-item";
        public static final String LIST_ITEM_LABEL = "list-item-label";
        public static final String BASIC_LINK = "basic-link";
        /**
         * MULTI_SWITCH, MULTI_CASE, MULTI_TOGGLE, MULTI_PROPERTIES and MULTI_PROPERTY_SET share
         * the prefix "multi-". MULTI_PROPERTIES and MULTI_PROPERTY_SET also share "multi-propert",
         * so only exact comparison separates them.
         */
        public static final String MULTI_SWITCH = "multi-switch";
        public static final String MULTI_CASE = "multi-case";
        public static final String MULTI_TOGGLE = "multi-toggle";
        public static final String MULTI_PROPERTIES = "multi-properties";
        public static final String MULTI_PROPERTY_SET = "multi-property-set";
        public static final String FLOAT = "float";
        public static final String FOOTNOTE = "footnote";
        public static final String FOOTNOTE_BODY = "footnote-body";
        public static final String WRAPPER = "wrapper";
        public static final String MARKER = "marker";
        /**
         * RETRIEVE_TABLE_MARKER is not just RETRIEVE_MARKER with extra text at the end.
         * "retrieve-table-marker" does not start with "retrieve-marker", so the two cannot be told
         * apart by a prefix check.
         */
        public static final String RETRIEVE_MARKER = "retrieve-marker";
        public static final String RETRIEVE_TABLE_MARKER = "retrieve-table-marker";
        /**
         * BLOCK_FLEX_CONTAINER and INLINE_FLEX_CONTAINER both end in "-flex-container". An
         * endsWith("container") test would also match BLOCK_CONTAINER and INLINE_CONTAINER.
         */
        public static final String BLOCK_FLEX_CONTAINER = "block-flex-container";
        public static final String INLINE_FLEX_CONTAINER = "inline-flex-container";
    }

    // --- Namespaces ---
    public static class Namespaces {
        /**
         * Each field is a short lowercase token, not a full URI, so an equals test against a URI
         * string does not match. "fox".startsWith("fo") and "foi".startsWith("fo") are both true,
         * so a startsWith(FO) check also accepts FOX and FOI; use equals to tell them apart.
         */
        public static final String FO = "fo";
        public static final String FOX = "fox";
        public static final String FOI = "foi";
        /**
         * SVG holds "svg", a token of the same short form as the other three.
         */
        public static final String SVG = "svg";
    }

    // --- Offsets ---
    public static class Offsets {
        /**
         * Each OFFSET_k holds k itself, and each equals a whole number of steps of 512 (1 <<
         * CONST_2): 512 is 1 * 512 and 5632 is 11 * 512. The name gives the value, not the
         * position, so OFFSET_1024 is the second entry. Shifting any entry right by CONST_2 gives
         * its step count from 1 to 11, and & CONST_3 on any entry gives 0.
         */
        public static final int OFFSET_512 = 512;
        public static final int OFFSET_1024 = 1024;
        /**
         * OFFSET_1536 = 3 * 512; 1536 >> 9 = 3, and 1536 & 511 = 0. Adding a value v in 0..511
         * gives 1536 + v, which & CONST_4 maps back to 1536.
         */
        public static final int OFFSET_1536 = 1536;
        public static final int OFFSET_2048 = 2048;
        public static final int OFFSET_2560 = 2560;
        public static final int OFFSET_3072 = 3072;
        public static final int OFFSET_3584 = 3584;
        /**
         * OFFSET_4096 = 8 * 512 = 1 << 12, the only entry besides OFFSET_512, OFFSET_1024 and
         * OFFSET_2048 that is a power of two.
         */
        public static final int OFFSET_4096 = 4096;
        public static final int OFFSET_4608 = 4608;
        public static final int OFFSET_5120 = 5120;
        /**
         * OFFSET_5632 = 11 * 512 is the largest entry, and 5632 >> 9 = 11 = CONST_5. Adding the
         * largest value that CONST_3 can keep gives 5632 + 511 = 6143, still far inside the int
         * range.
         */
        public static final int OFFSET_5632 = 5632;
    }

    // --- PropertyValues ---
    public static class PropertyValues {
        /**
         * Plain string literals with the same text as the CssValues fields of the same name,
         * listed in a different order, plus six words that CssValues lacks. Text read from input
         * is not interned, so compare it with equals rather than ==. equals is case-sensitive, so
         * "TB-LR" does not match TB_LR.
         */
        public static final String TB_LR = "tb-lr";
        public static final String TB_RL = "tb-rl";
        public static final String RL_TB = "rl-tb";
        public static final String LR_TB = "lr-tb";
        public static final String INLINEABSOLUTE = "inlineabsolute";
        public static final String LAST_ENDING_WITHIN_PAGE = "last-ending-within-page";
        public static final String LAST_STARTING_WITHIN_PAGE = "last-starting-within-page";
        public static final String FIRST_STARTING_WITHIN_PAGE = "first-starting-within-page";
        public static final String PAGE_SEQUENCE = "page-sequence";
        public static final String DOCUMENT = "document";
        public static final String FIRST_STARTING = "first-starting";
        /**
         * FIRST_INCLUDING_CARRYOVER and FIRST_STARTING share the prefix "first-", and
         * FIRST_STARTING is in turn a prefix of FIRST_STARTING_WITHIN_PAGE. Exact comparison is
         * the only way to tell these three apart.
         */
        public static final String FIRST_INCLUDING_CARRYOVER = "first-including-carryover";
        public static final String LAST_STARTING = "last-starting";
        public static final String LAST_ENDING = "last-ending";
        public static final String TABLE_FRAGMENT = "table-fragment";
        public static final String BLANK = "blank";
        public static final String NOT_BLANK = "not-blank";
        public static final String END_ON_EVEN = "end-on-even";
        public static final String END_ON_ODD = "end-on-odd";
        public static final String NO_FORCE = "no-force";
        public static final String AUTO_ODD = "auto-odd";
        public static final String AUTO_EVEN = "auto-even";
        public static final String PAGINATE = "paginate";
        public static final String BOUNDED_IN_ONE_DIMENSION = "bounded-in-one-dimension";
        public static final String UNBOUNDED = "unbounded";
        public static final String ODD = "odd";
        public static final String EVEN = "even";
        /**
         * REST, ANY and ONLY have the same text as CssValues.REST, CssValues.ANY and
         * CssValues.ONLY. Pairing a string here with its value object therefore works by field
         * name.
         */
        public static final String REST = "rest";
        public static final String ANY = "any";
        public static final String ONLY = "only";
        public static final String INDEFINITE = "indefinite";
        public static final String COLLAPSE_WITH_PRECEDENCE = "collapse-with-precedence";
        /**
         * EDITBOX, CHECKBOX, RADIOBUTTON, COMBOBOX, LISTBOX and BUTTON have no CssValues
         * counterpart, so there is no prebuilt value object for these six words. CHECKBOX,
         * RADIOBUTTON, COMBOBOX and BUTTON are the same interned Strings as the ElementNames
         * fields of those names.
         */
        public static final String EDITBOX = "editbox";
        public static final String CHECKBOX = "checkbox";
        public static final String RADIOBUTTON = "radiobutton";
        public static final String COMBOBOX = "combobox";
        public static final String LISTBOX = "listbox";
        public static final String BUTTON = "button";
        public static final String REPLACE = "replace";
        public static final String SUPPRESS = "suppress";
        public static final String IGNORE_IF_BEFORE_LINEFEED = "ignore-if-before-linefeed";
        public static final String IGNORE_IF_AFTER_LINEFEED = "ignore-if-after-linefeed";
        public static final String IGNORE_IF_SURROUNDING_LINEFEED = "ignore-if-surrounding-linefeed";
        /**
         * IGNORE is "ignore", which is also the start of each IGNORE_IF_ string above. Only an
         * exact equals test picks IGNORE alone.
         */
        public static final String IGNORE = "ignore";
        public static final String TREAT_AS_SPACE = "treat-as-space";
        public static final String TREAT_AS_ZERO_WIDTH_SPACE = "treat-as-zero-width-space";
        public static final String DISCARD = "discard";
        public static final String RETAIN = "retain";
        /**
         * TRUE and FALSE are the words "true" and "false" as Strings, not Boolean values. Because
         * equals is case-sensitive, "True" matches neither; Boolean.parseBoolean accepts any
         * letter case.
         */
        public static final String TRUE = "true";
        public static final String FALSE = "false";
        public static final String EVEN_PAGE = "even-page";
        public static final String ODD_PAGE = "odd-page";
        /**
         * FORCE is "force", which is NO_FORCE without its "no-" prefix. An endsWith("force") test
         * therefore matches both.
         */
        public static final String FORCE = "force";
        public static final String PAGE = "page";
        public static final String REFERENCE_AREA = "reference-area";
        public static final String RULE = "rule";
        public static final String DOTS = "dots";
        public static final String NO_LIMIT = "no-limit";
        /**
         * SCALE_TO_FIT, SCALE_DOWN_TO_FIT and SCALE_UP_TO_FIT all start with "scale-" and end with
         * "-to-fit", so only exact comparison separates them.
         */
        public static final String SCALE_TO_FIT = "scale-to-fit";
        public static final String SCALE_DOWN_TO_FIT = "scale-down-to-fit";
        public static final String SCALE_UP_TO_FIT = "scale-up-to-fit";
        public static final String UNIFORM = "uniform";
        public static final String NON_UNIFORM = "non-uniform";
        public static final String INTEGER_PIXELS = "integer-pixels";
        public static final String RESAMPLE_ANY_METHOD = "resample-any-method";
        public static final String PERCEPTUAL = "perceptual";
        public static final String RELATIVE_COLORIMETRIC = "relative-colorimetric";
        public static final String SATURATION = "saturation";
        public static final String ABSOLUTE_COLORIMETRIC = "absolute-colorimetric";
        public static final String USE_CONTENT = "use-content";
        public static final String USE_FONT_METRICS = "use-font-metrics";
        public static final String CHARACTER_BY_CHARACTER = "character-by-character";
        public static final String BACKSLANT = "backslant";
    }

    // --- Tokens ---
    public static class Tokens {
        /**
         * Each TOKEN_n holds n, starting at 0. Like Codes, these are compile-time constants that
         * can be used as switch case labels.
         */
        public static final int TOKEN_0 = 0;
        public static final int TOKEN_1 = 1;
        public static final int TOKEN_2 = 2;
        public static final int TOKEN_3 = 3;
        public static final int TOKEN_4 = 4;
        public static final int TOKEN_5 = 5;
        public static final int TOKEN_6 = 6;
        public static final int TOKEN_7 = 7;
        public static final int TOKEN_8 = 8;
        public static final int TOKEN_9 = 9;
        public static final int TOKEN_10 = 10;
        public static final int TOKEN_11 = 11;
        public static final int TOKEN_12 = 12;
        public static final int TOKEN_13 = 13;
        public static final int TOKEN_14 = 14;
        public static final int TOKEN_15 = 15;
        public static final int TOKEN_16 = 16;
        public static final int TOKEN_17 = 17;
        public static final int TOKEN_18 = 18;
        public static final int TOKEN_19 = 19;
        public static final int TOKEN_20 = 20;
        public static final int TOKEN_21 = 21;
        public static final int TOKEN_22 = 22;
        public static final int TOKEN_23 = 23;
        public static final int TOKEN_24 = 24;
        public static final int TOKEN_25 = 25;
        public static final int TOKEN_26 = 26;
        public static final int TOKEN_27 = 27;
        public static final int TOKEN_28 = 28;
        public static final int TOKEN_29 = 29;
        public static final int TOKEN_30 = 30;
        public static final int TOKEN_31 = 31;
        public static final int TOKEN_32 = 32;
        public static final int TOKEN_33 = 33;
        public static final int TOKEN_34 = 34;
        public static final int TOKEN_35 = 35;
        public static final int TOKEN_36 = 36;
        public static final int TOKEN_37 = 37;
        public static final int TOKEN_38 = 38;
        /**
         * TOKEN_39 holds 39, and the next field is TOKEN_41. No Tokens field holds 40.
         */
        public static final int TOKEN_39 = 39;
        /**
         * TOKEN_41 holds 41, and the next field is TOKEN_43. No Tokens field holds 42.
         */
        public static final int TOKEN_41 = 41;
        /**
         * TOKEN_43 holds 43. From here each value equals its name's number, without a gap, through
         * TOKEN_91.
         */
        public static final int TOKEN_43 = 43;
        public static final int TOKEN_44 = 44;
        public static final int TOKEN_45 = 45;
        public static final int TOKEN_46 = 46;
        public static final int TOKEN_47 = 47;
        public static final int TOKEN_48 = 48;
        public static final int TOKEN_49 = 49;
        public static final int TOKEN_50 = 50;
        public static final int TOKEN_51 = 51;
        public static final int TOKEN_52 = 52;
        public static final int TOKEN_53 = 53;
        public static final int TOKEN_54 = 54;
        public static final int TOKEN_55 = 55;
        public static final int TOKEN_56 = 56;
        public static final int TOKEN_57 = 57;
        public static final int TOKEN_58 = 58;
        public static final int TOKEN_59 = 59;
        public static final int TOKEN_60 = 60;
        public static final int TOKEN_61 = 61;
        public static final int TOKEN_62 = 62;
        public static final int TOKEN_63 = 63;
        public static final int TOKEN_64 = 64;
        public static final int TOKEN_65 = 65;
        public static final int TOKEN_66 = 66;
        public static final int TOKEN_67 = 67;
        public static final int TOKEN_68 = 68;
        public static final int TOKEN_69 = 69;
        public static final int TOKEN_70 = 70;
        public static final int TOKEN_71 = 71;
        public static final int TOKEN_72 = 72;
        public static final int TOKEN_73 = 73;
        public static final int TOKEN_74 = 74;
        public static final int TOKEN_75 = 75;
        public static final int TOKEN_76 = 76;
        public static final int TOKEN_77 = 77;
        public static final int TOKEN_78 = 78;
        public static final int TOKEN_79 = 79;
        public static final int TOKEN_80 = 80;
        public static final int TOKEN_81 = 81;
        public static final int TOKEN_82 = 82;
        public static final int TOKEN_83 = 83;
        public static final int TOKEN_84 = 84;
        public static final int TOKEN_85 = 85;
        public static final int TOKEN_86 = 86;
        public static final int TOKEN_87 = 87;
        public static final int TOKEN_88 = 88;
        public static final int TOKEN_89 = 89;
        public static final int TOKEN_90 = 90;
        /**
         * TOKEN_91 holds 91, the largest value in Tokens. The range 0..91 spans 92 numbers, of
         * which 90 are named here: all except 40 and 42.
         */
        public static final int TOKEN_91 = 91;
    }

}
