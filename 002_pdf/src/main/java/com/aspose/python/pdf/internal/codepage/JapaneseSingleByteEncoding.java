/*
 * Converts between chars and single bytes through a fixed 256-entry table. decodeChar reads the
 * byte-to-code map, and encodeChar reads the reverse map built from it, falling back to a switch
 * for chars that the table lacks. Both maps are static and are filled by the constructor, so all
 * instances share them and each construction rewrites identical entries. The hooks are instance
 * methods, so a constructor has always run before they read the maps. For example, 'A' (65)
 * encodes to byte 193, which decodes back to 65.
 */
package com.aspose.python.pdf.internal.codepage;


import java.util.HashMap;
import java.util.Map;

public class JapaneseSingleByteEncoding extends SingleByteEncoding
{
    
    public JapaneseSingleByteEncoding() 
	{
		// Code page number 500 goes to the base before the table is filled.
		super(500);
		
        // Keys run through every byte value from 0 to 255 once each, so decodeChar finds an entry
        // for any byte.
        byteToCodeMap.put(0, 0);
        byteToCodeMap.put(1, 1);
        byteToCodeMap.put(2, 2);
        byteToCodeMap.put(3, 3);
        byteToCodeMap.put(4, 156);
        byteToCodeMap.put(5, 9);
        byteToCodeMap.put(6, 134);
        byteToCodeMap.put(7, 127);
        byteToCodeMap.put(8, 151);
        byteToCodeMap.put(9, 141);
        byteToCodeMap.put(10, 142);
        byteToCodeMap.put(11, 11);
        byteToCodeMap.put(12, 12);
        byteToCodeMap.put(13, 13);
        byteToCodeMap.put(14, 14);
        byteToCodeMap.put(15, 15);
        byteToCodeMap.put(16, 16);
        byteToCodeMap.put(17, 17);
        byteToCodeMap.put(18, 18);
        byteToCodeMap.put(19, 19);
        byteToCodeMap.put(20, 157);
        byteToCodeMap.put(21, 133);
        byteToCodeMap.put(22, 8);
        byteToCodeMap.put(23, 135);
        byteToCodeMap.put(24, 24);
        byteToCodeMap.put(25, 25);
        byteToCodeMap.put(26, 146);
        byteToCodeMap.put(27, 143);
        byteToCodeMap.put(28, 28);
        byteToCodeMap.put(29, 29);
        byteToCodeMap.put(30, 30);
        byteToCodeMap.put(31, 31);
        byteToCodeMap.put(32, 128);
        byteToCodeMap.put(33, 129);
        byteToCodeMap.put(34, 130);
        byteToCodeMap.put(35, 131);
        byteToCodeMap.put(36, 132);
        byteToCodeMap.put(37, 10);
        byteToCodeMap.put(38, 23);
        byteToCodeMap.put(39, 27);
        byteToCodeMap.put(40, 136);
        byteToCodeMap.put(41, 137);
        byteToCodeMap.put(42, 138);
        byteToCodeMap.put(43, 139);
        byteToCodeMap.put(44, 140);
        byteToCodeMap.put(45, 5);
        byteToCodeMap.put(46, 6);
        byteToCodeMap.put(47, 7);
        byteToCodeMap.put(48, 144);
        byteToCodeMap.put(49, 145);
        byteToCodeMap.put(50, 22);
        byteToCodeMap.put(51, 147);
        byteToCodeMap.put(52, 148);
        byteToCodeMap.put(53, 149);
        byteToCodeMap.put(54, 150);
        byteToCodeMap.put(55, 4);
        byteToCodeMap.put(56, 152);
        byteToCodeMap.put(57, 153);
        byteToCodeMap.put(58, 154);
        byteToCodeMap.put(59, 155);
        byteToCodeMap.put(60, 20);
        byteToCodeMap.put(61, 21);
        byteToCodeMap.put(62, 158);
        byteToCodeMap.put(63, 26);
        byteToCodeMap.put(64, 32);
        byteToCodeMap.put(65, 160);
        byteToCodeMap.put(66, 226);
        byteToCodeMap.put(67, 228);
        byteToCodeMap.put(68, 224);
        byteToCodeMap.put(69, 225);
        byteToCodeMap.put(70, 227);
        byteToCodeMap.put(71, 229);
        byteToCodeMap.put(72, 231);
        byteToCodeMap.put(73, 241);
        byteToCodeMap.put(74, 91);
        byteToCodeMap.put(75, 46);
        byteToCodeMap.put(76, 60);
        byteToCodeMap.put(77, 40);
        byteToCodeMap.put(78, 43);
        byteToCodeMap.put(79, 33);
        byteToCodeMap.put(80, 38);
        byteToCodeMap.put(81, 233);
        byteToCodeMap.put(82, 234);
        byteToCodeMap.put(83, 235);
        byteToCodeMap.put(84, 232);
        byteToCodeMap.put(85, 237);
        byteToCodeMap.put(86, 238);
        byteToCodeMap.put(87, 239);
        byteToCodeMap.put(88, 236);
        byteToCodeMap.put(89, 223);
        byteToCodeMap.put(90, 93);
        byteToCodeMap.put(91, 36);
        byteToCodeMap.put(92, 42);
        byteToCodeMap.put(93, 41);
        byteToCodeMap.put(94, 59);
        byteToCodeMap.put(95, 94);
        byteToCodeMap.put(96, 45);
        byteToCodeMap.put(97, 47);
        byteToCodeMap.put(98, 194);
        byteToCodeMap.put(99, 196);
        byteToCodeMap.put(100, 192);
        byteToCodeMap.put(101, 193);
        byteToCodeMap.put(102, 195);
        byteToCodeMap.put(103, 197);
        byteToCodeMap.put(104, 199);
        byteToCodeMap.put(105, 209);
        byteToCodeMap.put(106, 166);
        byteToCodeMap.put(107, 44);
        byteToCodeMap.put(108, 37);
        byteToCodeMap.put(109, 95);
        byteToCodeMap.put(110, 62);
        byteToCodeMap.put(111, 63);
        byteToCodeMap.put(112, 248);
        byteToCodeMap.put(113, 201);
        byteToCodeMap.put(114, 202);
        byteToCodeMap.put(115, 203);
        byteToCodeMap.put(116, 200);
        byteToCodeMap.put(117, 205);
        byteToCodeMap.put(118, 206);
        byteToCodeMap.put(119, 207);
        byteToCodeMap.put(120, 204);
        byteToCodeMap.put(121, 96);
        byteToCodeMap.put(122, 58);
        byteToCodeMap.put(123, 35);
        byteToCodeMap.put(124, 64);
        byteToCodeMap.put(125, 39);
        byteToCodeMap.put(126, 61);
        byteToCodeMap.put(127, 34);
        byteToCodeMap.put(128, 216);
        // Bytes 129..137 give consecutive codes 97..105 ('a'..'i'), which the 65216 offset in the
        // switch targets.
        byteToCodeMap.put(129, 97);
        byteToCodeMap.put(130, 98);
        byteToCodeMap.put(131, 99);
        byteToCodeMap.put(132, 100);
        byteToCodeMap.put(133, 101);
        byteToCodeMap.put(134, 102);
        byteToCodeMap.put(135, 103);
        byteToCodeMap.put(136, 104);
        byteToCodeMap.put(137, 105);
        byteToCodeMap.put(138, 171);
        byteToCodeMap.put(139, 187);
        byteToCodeMap.put(140, 240);
        byteToCodeMap.put(141, 253);
        byteToCodeMap.put(142, 254);
        byteToCodeMap.put(143, 177);
        byteToCodeMap.put(144, 176);
        // Bytes 145..153 give codes 106..114 ('j'..'r'), which the 65209 offset targets.
        byteToCodeMap.put(145, 106);
        byteToCodeMap.put(146, 107);
        byteToCodeMap.put(147, 108);
        byteToCodeMap.put(148, 109);
        byteToCodeMap.put(149, 110);
        byteToCodeMap.put(150, 111);
        byteToCodeMap.put(151, 112);
        byteToCodeMap.put(152, 113);
        byteToCodeMap.put(153, 114);
        byteToCodeMap.put(154, 170);
        byteToCodeMap.put(155, 186);
        byteToCodeMap.put(156, 230);
        byteToCodeMap.put(157, 184);
        byteToCodeMap.put(158, 198);
        byteToCodeMap.put(159, 164);
        byteToCodeMap.put(160, 181);
        byteToCodeMap.put(161, 126);
        // Bytes 162..169 give codes 115..122 ('s'..'z'), which the 65201 offset targets.
        byteToCodeMap.put(162, 115);
        byteToCodeMap.put(163, 116);
        byteToCodeMap.put(164, 117);
        byteToCodeMap.put(165, 118);
        byteToCodeMap.put(166, 119);
        byteToCodeMap.put(167, 120);
        byteToCodeMap.put(168, 121);
        byteToCodeMap.put(169, 122);
        byteToCodeMap.put(170, 161);
        byteToCodeMap.put(171, 191);
        byteToCodeMap.put(172, 208);
        byteToCodeMap.put(173, 221);
        byteToCodeMap.put(174, 222);
        byteToCodeMap.put(175, 174);
        byteToCodeMap.put(176, 162);
        byteToCodeMap.put(177, 163);
        byteToCodeMap.put(178, 165);
        byteToCodeMap.put(179, 183);
        byteToCodeMap.put(180, 169);
        byteToCodeMap.put(181, 167);
        byteToCodeMap.put(182, 182);
        byteToCodeMap.put(183, 188);
        byteToCodeMap.put(184, 189);
        byteToCodeMap.put(185, 190);
        byteToCodeMap.put(186, 172);
        byteToCodeMap.put(187, 124);
        byteToCodeMap.put(188, 175);
        byteToCodeMap.put(189, 168);
        byteToCodeMap.put(190, 180);
        byteToCodeMap.put(191, 215);
        byteToCodeMap.put(192, 123);
        // Bytes 193..201 give codes 65..73 ('A'..'I'), which the 65120 offset targets.
        byteToCodeMap.put(193, 65);
        byteToCodeMap.put(194, 66);
        byteToCodeMap.put(195, 67);
        byteToCodeMap.put(196, 68);
        byteToCodeMap.put(197, 69);
        byteToCodeMap.put(198, 70);
        byteToCodeMap.put(199, 71);
        byteToCodeMap.put(200, 72);
        byteToCodeMap.put(201, 73);
        byteToCodeMap.put(202, 173);
        byteToCodeMap.put(203, 244);
        byteToCodeMap.put(204, 246);
        byteToCodeMap.put(205, 242);
        byteToCodeMap.put(206, 243);
        byteToCodeMap.put(207, 245);
        byteToCodeMap.put(208, 125);
        // Bytes 209..217 give codes 74..82 ('J'..'R'), which the 65113 offset targets.
        byteToCodeMap.put(209, 74);
        byteToCodeMap.put(210, 75);
        byteToCodeMap.put(211, 76);
        byteToCodeMap.put(212, 77);
        byteToCodeMap.put(213, 78);
        byteToCodeMap.put(214, 79);
        byteToCodeMap.put(215, 80);
        byteToCodeMap.put(216, 81);
        byteToCodeMap.put(217, 82);
        byteToCodeMap.put(218, 185);
        byteToCodeMap.put(219, 251);
        byteToCodeMap.put(220, 252);
        byteToCodeMap.put(221, 249);
        byteToCodeMap.put(222, 250);
        byteToCodeMap.put(223, 255);
        byteToCodeMap.put(224, 92);
        byteToCodeMap.put(225, 247);
        // Bytes 226..233 give codes 83..90 ('S'..'Z'), which the 65105 offset targets.
        byteToCodeMap.put(226, 83);
        byteToCodeMap.put(227, 84);
        byteToCodeMap.put(228, 85);
        byteToCodeMap.put(229, 86);
        byteToCodeMap.put(230, 87);
        byteToCodeMap.put(231, 88);
        byteToCodeMap.put(232, 89);
        byteToCodeMap.put(233, 90);
        byteToCodeMap.put(234, 178);
        byteToCodeMap.put(235, 212);
        byteToCodeMap.put(236, 214);
        byteToCodeMap.put(237, 210);
        byteToCodeMap.put(238, 211);
        byteToCodeMap.put(239, 213);
        // Bytes 240..249 give codes 48..57 ('0'..'9'), which the 65056 offset targets.
        byteToCodeMap.put(240, 48);
        byteToCodeMap.put(241, 49);
        byteToCodeMap.put(242, 50);
        byteToCodeMap.put(243, 51);
        byteToCodeMap.put(244, 52);
        byteToCodeMap.put(245, 53);
        byteToCodeMap.put(246, 54);
        byteToCodeMap.put(247, 55);
        byteToCodeMap.put(248, 56);
        byteToCodeMap.put(249, 57);
        byteToCodeMap.put(250, 179);
        byteToCodeMap.put(251, 219);
        byteToCodeMap.put(252, 220);
        byteToCodeMap.put(253, 217);
        byteToCodeMap.put(254, 218);
        byteToCodeMap.put(255, 159);

		// The reverse map is an exact inverse only while no two bytes share a code, because a
		// repeated code keeps whichever byte the HashMap iteration visits last.
		for (Map.Entry<Integer, Integer> entry : byteToCodeMap.entrySet()) {
			codeToByteMap.put((entry.getValue()), entry.getKey());
		}
	}
    
    /**
     * Static initialization runs at class load, before any constructor, so this map exists even
     * though it is declared below the constructor that fills it.
     */
    static HashMap<Integer, Integer> byteToCodeMap = new HashMap<Integer, Integer>();

	/**
	 * Keyed by char code and valued by a byte from 0..255, so 'A' maps to 193, which encodeChar
	 * narrows to the signed byte -63.
	 */
	static HashMap<Integer, Integer> codeToByteMap = new HashMap<Integer, Integer>();

	@Override
	protected byte encodeChar(char c) {
		// A char that is in the table always takes its table byte, and the switch is reached only
		// for chars the table lacks.
		if (JapaneseSingleByteEncoding.codeToByteMap.containsKey((int)c))
		  	return (byte)JapaneseSingleByteEncoding.codeToByteMap.get((int)c).intValue();
		else {
			// Characters outside the table (mostly fullwidth forms) take the byte of their
			// closest counterpart; anything else takes the byte that decodes to '?'.
			char code;
			switch (c) {
				case '\u0178':
					code = '\u00e8';
					break;
				case '\u203e':
					code = '\u00bc';
					break;
				case '\uff01':
					code = 'O';
					break;
				case '\uff02':
					code = '\u007f';
					break;
				case '\uff03':
					code = '{';
					break;
				case '\uff04':
					code = '[';
					break;
				case '\uff05':
					code = 'l';
					break;
				case '\uff06':
					code = 'P';
					break;
				case '\uff07':
					code = '}';
					break;
				case '\uff08':
					code = 'M';
					break;
				case '\uff09':
					code = ']';
					break;
				case '\uff0a':
					code = '\\';
					break;
				case '\uff0b':
					code = 'N';
					break;
				case '\uff0c':
					code = 'k';
					break;
				case '\uff0d':
					code = '`';
					break;
				case '\uff0e':
					code = 'K';
					break;
				case '\uff0f':
					code = 'a';
					break;
				case '\uff10':
				case '\uff11':
				case '\uff12':
				case '\uff13':
				case '\uff14':
				case '\uff15':
				case '\uff16':
				case '\uff17':
				case '\uff18':
				case '\uff19':
					code = (char)(c - 65056);
					break;
				case '\uff1a':
					code = 'z';
					break;
				case '\uff1b':
					code = '^';
					break;
				case '\uff1c':
					code = 'L';
					break;
				case '\uff1d':
					code = '~';
					break;
				case '\uff1e':
					code = 'n';
					break;
				case '\uff1f':
					code = 'o';
					break;
				case '\uff20':
					code = '|';
					break;
				case '\uff21':
				case '\uff22':
				case '\uff23':
				case '\uff24':
				case '\uff25':
				case '\uff26':
				case '\uff27':
				case '\uff28':
				case '\uff29':
					code = (char)(c - 65120);
					break;
				case '\uff2a':
				case '\uff2b':
				case '\uff2c':
				case '\uff2d':
				case '\uff2e':
				case '\uff2f':
				case '\uff30':
				case '\uff31':
				case '\uff32':
					code = (char)(c - 65113);
					break;
				case '\uff33':
				case '\uff34':
				case '\uff35':
				case '\uff36':
				case '\uff37':
				case '\uff38':
				case '\uff39':
				case '\uff3a':
					code = (char)(c - 65105);
					break;
				case '\uff3b':
					code = 'J';
					break;
				case '\uff3c':
					code = '\u00e0';
					break;
				case '\uff3d':
					code = 'Z';
					break;
				case '\uff3e':
					code = '_';
					break;
				case '\uff3f':
					code = 'm';
					break;
				case '\uff40':
					code = 'y';
					break;
				case '\uff41':
				case '\uff42':
				case '\uff43':
				case '\uff44':
				case '\uff45':
				case '\uff46':
				case '\uff47':
				case '\uff48':
				case '\uff49':
					code = (char)(c - 65216);
					break;
				case '\uff4a':
				case '\uff4b':
				case '\uff4c':
				case '\uff4d':
				case '\uff4e':
				case '\uff4f':
				case '\uff50':
				case '\uff51':
				case '\uff52':
					code = (char)(c - 65209);
					break;
				case '\uff53':
				case '\uff54':
				case '\uff55':
				case '\uff56':
				case '\uff57':
				case '\uff58':
				case '\uff59':
				case '\uff5a':
					code = (char)(c - 65201);
					break;
				case '\uff5b':
					code = '\u00c0';
					break;
				case '\uff5c':
					code = '\u00bb';
					break;
				case '\uff5d':
					code = '\u00d0';
					break;
				case '\uff5e':
					code = '\u00a1';
					break;
				default:
					// 'o' is byte 111, whose table entry is 63.
					code = 'o';
					break;
			}
			// The narrowing cast keeps the low 8 bits, so a target such as 240 is emitted as -16.
			return (byte)code;
		}
	}

	@Override
	protected char decodeChar(byte b) {
		// Masking turns a signed byte back into 0..255 before the lookup, so -63 becomes 193 and
		// yields 65. Without the mask a negative key would miss, get would return null, and
		// intValue would throw.
		return (char)byteToCodeMap.get((int)b & 255).intValue();
	}
}
