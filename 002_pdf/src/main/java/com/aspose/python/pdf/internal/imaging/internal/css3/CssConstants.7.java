package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.Color2;

/**
 Holds the nested Keywords class, which defines the named CSS colour constants as fixed RGB values.
*/
public final class CssConstants
{

    /**
     Color keywords
    */
    public static final class Keywords
    {
        /**
         ColorRgb 47,79,79
        */
        public static final Color2 colorRgb47_79_79 = Color2.fromRgb(47.0F, 79.0F, 79.0F);

        /**
         Dark slate gray color (same as {@link Keywords#colorRgb47_79_79})
        */
        public static final Color2 colorRgb47_79_79Alt = Color2.fromRgb(47.0F, 79.0F, 79.0F);

        /**
         ColorRgb 0,206,209
        */
        public static final Color2 colorRgb0_206_209 = Color2.fromRgb(0.0F, 206.0F, 209.0F);

        /**
         ColorRgb 148,0,211
        */
        public static final Color2 colorRgb148_0_211 = Color2.fromRgb(148.0F, 0.0F, 211.0F);

        /**
         ColorRgb 255,20,147
        */
        public static final Color2 colorRgb255_20_147 = Color2.fromRgb(255.0F, 20.0F, 147.0F);

        /**
         ColorRgb 0,191,255
        */
        public static final Color2 colorRgb0_191_255 = Color2.fromRgb(0.0F, 191.0F, 255.0F);

        /**
         ColorRgb 105,105,105
        */
        public static final Color2 colorRgb105_105_105 = Color2.fromRgb(105.0F, 105.0F, 105.0F);

        /**
         ColorRgb 105,105,105 (same as {@link Keywords#colorRgb105_105_105})
        */
        public static final Color2 colorRgb105_105_105Alt = Color2.fromRgb(105.0F, 105.0F, 105.0F);

        /**
         ColorRgb 30,144,255
        */
        public static final Color2 colorRgb30_144_255 = Color2.fromRgb(30.0F, 144.0F, 255.0F);

        /**
         ColorRgb 178,34,34
        */
        public static final Color2 colorRgb178_34_34 = Color2.fromRgb(178.0F, 34.0F, 34.0F);

        /**
         ColorRgb 255,250,240
        */
        public static final Color2 colorRgb255_250_240 = Color2.fromRgb(255.0F, 250.0F, 240.0F);

        /**
         ColorRgb 34,139,34
        */
        public static final Color2 colorRgb34_139_34 = Color2.fromRgb(34.0F, 139.0F, 34.0F);

        /**
         ColorRgb 255,0,255
        */
        public static final Color2 colorRgb255_0_255 = Color2.fromRgb(255.0F, 0.0F, 255.0F);

        /**
         ColorRgb 220,220,220
        */
        public static final Color2 colorRgb220_220_220 = Color2.fromRgb(220.0F, 220.0F, 220.0F);

        /**
         ColorRgb 248,248,255
        */
        public static final Color2 colorRgb248_248_255 = Color2.fromRgb(248.0F, 248.0F, 255.0F);

        /**
         ColorRgb 255,215,0
        */
        public static final Color2 colorRgb255_215_0 = Color2.fromRgb(255.0F, 215.0F, 0.0F);

        /**
         ColorRgb 218,165,32
        */
        public static final Color2 colorRgb218_165_32 = Color2.fromRgb(218.0F, 165.0F, 32.0F);

        /**
         ColorRgb 128,128,128
        */
        public static final Color2 colorRgb128_128_128 = Color2.fromRgb(128.0F, 128.0F, 128.0F);

        /**
         ColorRgb 0,128,0
        */
        public static final Color2 colorRgb0_128_0 = Color2.fromRgb(0.0F, 128.0F, 0.0F);

        /**
         ColorRgb 173,255,47
        */
        public static final Color2 colorRgb173_255_47 = Color2.fromRgb(173.0F, 255.0F, 47.0F);

        /**
         Gray color (same as {@link Keywords#colorRgb128_128_128})
        */
        public static final Color2 colorRgb128_128_128Alt = Color2.fromRgb(128.0F, 128.0F, 128.0F);

        /**
         ColorRgb 240,255,240
        */
        public static final Color2 colorRgb240_255_240 = Color2.fromRgb(240.0F, 255.0F, 240.0F);

        /**
         ColorRgb 255,105,180
        */
        public static final Color2 colorRgb255_105_180 = Color2.fromRgb(255.0F, 105.0F, 180.0F);

        /**
         ColorRgb 205,92,92
        */
        public static final Color2 colorRgb205_92_92 = Color2.fromRgb(205.0F, 92.0F, 92.0F);

        /**
         ColorRgb 75,0,130
        */
        public static final Color2 colorRgb75_0_130 = Color2.fromRgb(75.0F, 0.0F, 130.0F);

        /**
         ColorRgb 255,255,240
        */
        public static final Color2 colorRgb255_255_240 = Color2.fromRgb(255.0F, 255.0F, 240.0F);

        /**
         ColorRgb 240,230,140
        */
        public static final Color2 colorRgb240_230_140 = Color2.fromRgb(240.0F, 230.0F, 140.0F);

        /**
         ColorRgb 230,230,250
        */
        public static final Color2 colorRgb230_230_250 = Color2.fromRgb(230.0F, 230.0F, 250.0F);

        /**
         ColorRgb 255,240,245
        */
        public static final Color2 colorRgb255_240_245 = Color2.fromRgb(255.0F, 240.0F, 245.0F);

        /**
         ColorRgb 124,252,0
        */
        public static final Color2 colorRgb124_252_0 = Color2.fromRgb(124.0F, 252.0F, 0.0F);

        /**
         ColorRgb 255,250,205
        */
        public static final Color2 colorRgb255_250_205 = Color2.fromRgb(255.0F, 250.0F, 205.0F);

        /**
         ColorRgb 173,216,230
        */
        public static final Color2 colorRgb173_216_230 = Color2.fromRgb(173.0F, 216.0F, 230.0F);

        /**
         ColorRgb 240,128,128
        */
        public static final Color2 colorRgb240_128_128 = Color2.fromRgb(240.0F, 128.0F, 128.0F);

        /**
         ColorRgb 224,255,255
        */
        public static final Color2 colorRgb224_255_255 = Color2.fromRgb(224.0F, 255.0F, 255.0F);

        /**
         ColorRgb 250,250,210
        */
        public static final Color2 colorRgb250_250_210 = Color2.fromRgb(250.0F, 250.0F, 210.0F);

        /**
         ColorRgb 211,211,211
        */
        public static final Color2 colorRgb211_211_211 = Color2.fromRgb(211.0F, 211.0F, 211.0F);

        /**
         ColorRgb 144,238,144
        */
        public static final Color2 colorRgb144_238_144 = Color2.fromRgb(144.0F, 238.0F, 144.0F);

        /**
         Light grey color (same as {@link Keywords#colorRgb211_211_211})
        */
        public static final Color2 colorRgb211_211_211Alt = Color2.fromRgb(211.0F, 211.0F, 211.0F);

        /**
         ColorRgb 255,182,193
        */
        public static final Color2 colorRgb255_182_193 = Color2.fromRgb(255.0F, 182.0F, 193.0F);

        /**
         ColorRgb 255,160,122
        */
        public static final Color2 colorRgb255_160_122 = Color2.fromRgb(255.0F, 160.0F, 122.0F);

        /**
         ColorRgb 32,178,170
        */
        public static final Color2 colorRgb32_178_170 = Color2.fromRgb(32.0F, 178.0F, 170.0F);

        /**
         ColorRgb 135,206,250
        */
        public static final Color2 colorRgb135_206_250 = Color2.fromRgb(135.0F, 206.0F, 250.0F);

        /**
         ColorRgb 119,136,153
        */
        public static final Color2 colorRgb119_136_153 = Color2.fromRgb(119.0F, 136.0F, 153.0F);

        /**
         Light slate gray color (same as {@link Keywords#colorRgb119_136_153})
        */
        public static final Color2 colorRgb119_136_153Alt = Color2.fromRgb(119.0F, 136.0F, 153.0F);

        /**
         ColorRgb 176,196,222
        */
        public static final Color2 colorRgb176_196_222 = Color2.fromRgb(176.0F, 196.0F, 222.0F);

        /**
         ColorRgb 255,255,224
        */
        public static final Color2 colorRgb255_255_224 = Color2.fromRgb(255.0F, 255.0F, 224.0F);

        /**
         ColorRgb 0,255,0
        */
        public static final Color2 colorRgb0_255_0 = Color2.fromRgb(0.0F, 255.0F, 0.0F);

        /**
         ColorRgb 50,205,50
        */
        public static final Color2 colorRgb50_205_50 = Color2.fromRgb(50.0F, 205.0F, 50.0F);

        /**
         ColorRgb 250,240,230
        */
        public static final Color2 colorRgb250_240_230 = Color2.fromRgb(250.0F, 240.0F, 230.0F);

        /**
         ColorRgb 255,0,255 (same as {@link Keywords#colorRgb255_0_255})
        */
        public static final Color2 colorRgb255_0_255Alt = Color2.fromRgb(255.0F, 0.0F, 255.0F);

        /**
         ColorRgb 128,0,0
        */
        public static final Color2 colorRgb128_0_0 = Color2.fromRgb(128.0F, 0.0F, 0.0F);

        /**
         ColorRgb 102,205,170
        */
        public static final Color2 colorRgb102_205_170 = Color2.fromRgb(102.0F, 205.0F, 170.0F);

        /**
         ColorRgb 0,0,205
        */
        public static final Color2 colorRgb0_0_205 = Color2.fromRgb(0.0F, 0.0F, 205.0F);

        /**
         ColorRgb 186,85,211
        */
        public static final Color2 colorRgb186_85_211 = Color2.fromRgb(186.0F, 85.0F, 211.0F);

        /**
         ColorRgb 147,112,219
        */
        public static final Color2 colorRgb147_112_219 = Color2.fromRgb(147.0F, 112.0F, 219.0F);

        /**
         ColorRgb 60,179,113
        */
        public static final Color2 colorRgb60_179_113 = Color2.fromRgb(60.0F, 179.0F, 113.0F);

        /**
         ColorRgb 123,104,238
        */
        public static final Color2 colorRgb123_104_238 = Color2.fromRgb(123.0F, 104.0F, 238.0F);

        /**
         ColorRgb 0,250,154
        */
        public static final Color2 colorRgb0_250_154 = Color2.fromRgb(0.0F, 250.0F, 154.0F);

        /**
         ColorRgb 72,209,204
        */
        public static final Color2 colorRgb72_209_204 = Color2.fromRgb(72.0F, 209.0F, 204.0F);

        /**
         ColorRgb 199,21,133
        */
        public static final Color2 colorRgb199_21_133 = Color2.fromRgb(199.0F, 21.0F, 133.0F);

        /**
         ColorRgb 25,25,112
        */
        public static final Color2 colorRgb25_25_112 = Color2.fromRgb(25.0F, 25.0F, 112.0F);

        /**
         ColorRgb 245,255,250
        */
        public static final Color2 colorRgb245_255_250 = Color2.fromRgb(245.0F, 255.0F, 250.0F);

        /**
         ColorRgb 255,228,225
        */
        public static final Color2 colorRgb255_228_225 = Color2.fromRgb(255.0F, 228.0F, 225.0F);

        /**
         ColorRgb 255,228,181
        */
        public static final Color2 colorRgb255_228_181 = Color2.fromRgb(255.0F, 228.0F, 181.0F);

        /**
         ColorRgb 255,222,173
        */
        public static final Color2 colorRgb255_222_173 = Color2.fromRgb(255.0F, 222.0F, 173.0F);

        /**
         ColorRgb 0,0,128
        */
        public static final Color2 colorRgb0_0_128 = Color2.fromRgb(0.0F, 0.0F, 128.0F);

        /**
         ColorRgb 253,245,230
        */
        public static final Color2 colorRgb253_245_230 = Color2.fromRgb(253.0F, 245.0F, 230.0F);

        /**
         ColorRgb 128,128,0
        */
        public static final Color2 colorRgb128_128_0 = Color2.fromRgb(128.0F, 128.0F, 0.0F);

        /**
         ColorRgb 107,142,35
        */
        public static final Color2 colorRgb107_142_35 = Color2.fromRgb(107.0F, 142.0F, 35.0F);

        /**
         ColorRgb 255,165,0
        */
        public static final Color2 colorRgb255_165_0 = Color2.fromRgb(255.0F, 165.0F, 0.0F);

        /**
         ColorRgb 255,69,0
        */
        public static final Color2 colorRgb255_69_0 = Color2.fromRgb(255.0F, 69.0F, 0.0F);

        /**
         ColorRgb 218,112,214
        */
        public static final Color2 colorRgb218_112_214 = Color2.fromRgb(218.0F, 112.0F, 214.0F);

        /**
         ColorRgb 238,232,170
        */
        public static final Color2 colorRgb238_232_170 = Color2.fromRgb(238.0F, 232.0F, 170.0F);

        /**
         ColorRgb 152,251,152
        */
        public static final Color2 colorRgb152_251_152 = Color2.fromRgb(152.0F, 251.0F, 152.0F);

        /**
         ColorRgb 175,238,238
        */
        public static final Color2 colorRgb175_238_238 = Color2.fromRgb(175.0F, 238.0F, 238.0F);

        /**
         ColorRgb 219,112,147
        */
        public static final Color2 colorRgb219_112_147 = Color2.fromRgb(219.0F, 112.0F, 147.0F);

        /**
         ColorRgb 255,239,213
        */
        public static final Color2 colorRgb255_239_213 = Color2.fromRgb(255.0F, 239.0F, 213.0F);

        /**
         ColorRgb 255,218,185
        */
        public static final Color2 colorRgb255_218_185 = Color2.fromRgb(255.0F, 218.0F, 185.0F);

        /**
         ColorRgb 205,133,63
        */
        public static final Color2 colorRgb205_133_63 = Color2.fromRgb(205.0F, 133.0F, 63.0F);

        /**
         ColorRgb 255,192,203
        */
        public static final Color2 colorRgb255_192_203 = Color2.fromRgb(255.0F, 192.0F, 203.0F);

        /**
         ColorRgb 221,160,221
        */
        public static final Color2 colorRgb221_160_221 = Color2.fromRgb(221.0F, 160.0F, 221.0F);

        /**
         ColorRgb 176,224,230
        */
        public static final Color2 colorRgb176_224_230 = Color2.fromRgb(176.0F, 224.0F, 230.0F);

        /**
         ColorRgb 128,0,128
        */
        public static final Color2 colorRgb128_0_128 = Color2.fromRgb(128.0F, 0.0F, 128.0F);

        /**
         ColorRgb 255,0,0
        */
        public static final Color2 colorRgb255_0_0 = Color2.fromRgb(255.0F, 0.0F, 0.0F);

        /**
         ColorRgb 188,143,143
        */
        public static final Color2 colorRgb188_143_143 = Color2.fromRgb(188.0F, 143.0F, 143.0F);

        /**
         ColorRgb 65,105,225
        */
        public static final Color2 colorRgb65_105_225 = Color2.fromRgb(65.0F, 105.0F, 225.0F);

        /**
         ColorRgb 139,69,19
        */
        public static final Color2 colorRgb139_69_19 = Color2.fromRgb(139.0F, 69.0F, 19.0F);

        /**
         ColorRgb 250,128,114
        */
        public static final Color2 colorRgb250_128_114 = Color2.fromRgb(250.0F, 128.0F, 114.0F);

        /**
         ColorRgb 244,164,96
        */
        public static final Color2 colorRgb244_164_96 = Color2.fromRgb(244.0F, 164.0F, 96.0F);

        /**
         ColorRgb 46,139,87
        */
        public static final Color2 colorRgb46_139_87 = Color2.fromRgb(46.0F, 139.0F, 87.0F);

        /**
         ColorRgb 255,245,238
        */
        public static final Color2 colorRgb255_245_238 = Color2.fromRgb(255.0F, 245.0F, 238.0F);

        /**
         ColorRgb 160,82,45
        */
        public static final Color2 colorRgb160_82_45 = Color2.fromRgb(160.0F, 82.0F, 45.0F);

        /**
         ColorRgb 192,192,192
        */
        public static final Color2 colorRgb192_192_192 = Color2.fromRgb(192.0F, 192.0F, 192.0F);

        /**
         ColorRgb 135,206,235
        */
        public static final Color2 colorRgb135_206_235 = Color2.fromRgb(135.0F, 206.0F, 235.0F);

        /**
         ColorRgb 106,90,205
        */
        public static final Color2 colorRgb106_90_205 = Color2.fromRgb(106.0F, 90.0F, 205.0F);

        /**
         ColorRgb 112,128,144
        */
        public static final Color2 colorRgb112_128_144 = Color2.fromRgb(112.0F, 128.0F, 144.0F);

        /**
         Slate gray color (same as {@link Keywords#colorRgb112_128_144})
        */
        public static final Color2 colorRgb112_128_144Alt = Color2.fromRgb(112.0F, 128.0F, 144.0F);

        /**
         ColorRgb 255,250,250
        */
        public static final Color2 colorRgb255_250_250 = Color2.fromRgb(255.0F, 250.0F, 250.0F);

        /**
         ColorRgb 0,255,127
        */
        public static final Color2 colorRgb0_255_127 = Color2.fromRgb(0.0F, 255.0F, 127.0F);

        /**
         ColorRgb 70,130,180
        */
        public static final Color2 colorRgb70_130_180 = Color2.fromRgb(70.0F, 130.0F, 180.0F);
    }
}
