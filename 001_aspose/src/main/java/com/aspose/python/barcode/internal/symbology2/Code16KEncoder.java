package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

import java.util.Iterator;

public class Code16KEncoder
   extends BaseEncoder2
{
    private static final char FNC3 = (char)202;
    private static final char FNC2 = (char)203;
    private static final char SHIFT = (char)204;
    private static final char FNC4 = (char)205;
    private static final char PAD = (char)206;
    private static final char CODE_A = (char)207;
    private static final char CODE_B = (char)208;
    private static final char CODE_C = (char)209;
    private static final char START_B = (char)210;
    private static final char START_A = (char)211;
    private static final char START_C = (char)213;
    private static final char FNC1_CHAR = (char)214;
    private static final char STOP = (char)215;
    private static final char FNC_SWITCH = (char)217;
    private static final char UNUSED_SPECIAL = (char)218;
    private static final int INITIAL_INDEX = 1;
    private static RowTable ROW_PATTERNS;
    private static SymbolTable SYMBOLS;
    private static String initResult = initialize();
    private static final StringIndexMap FUNCTION_CODES = new StringIndexMap("100", "101", "102", "103", "104", "105", "106");

    private static String initialize()
    {
        initRowPatterns();
        initSymbols();
        return "ok";
    }

    // Start/stop patterns of the 16 possible rows
    private static void initRowPatterns()
    {
        ROW_PATTERNS = new RowTable();
        ROW_PATTERNS.add3(new RowPattern(1, new int[]{3, 2, 1, 1, 1}, new int[]{3, 2, 1, 1}));
        ROW_PATTERNS.add3(new RowPattern(2, new int[]{2, 2, 2, 1, 1}, new int[]{2, 2, 2, 1}));
        ROW_PATTERNS.add3(new RowPattern(3, new int[]{2, 1, 2, 2, 1}, new int[]{2, 1, 2, 2}));
        ROW_PATTERNS.add3(new RowPattern(4, new int[]{1, 4, 1, 1, 1}, new int[]{1, 4, 1, 1}));
        ROW_PATTERNS.add3(new RowPattern(5, new int[]{1, 1, 3, 2, 1}, new int[]{1, 1, 3, 2}));
        ROW_PATTERNS.add3(new RowPattern(6, new int[]{1, 2, 3, 1, 1}, new int[]{1, 2, 3, 1}));
        ROW_PATTERNS.add3(new RowPattern(7, new int[]{1, 1, 1, 4, 1}, new int[]{1, 1, 1, 4}));
        ROW_PATTERNS.add3(new RowPattern(8, new int[]{3, 1, 1, 2, 1}, new int[]{3, 1, 1, 2}));
        ROW_PATTERNS.add3(new RowPattern(9, new int[]{3, 2, 1, 1, 1}, new int[]{1, 1, 3, 2}));
        ROW_PATTERNS.add3(new RowPattern(10, new int[]{2, 2, 2, 1, 1}, new int[]{1, 2, 3, 1}));
        ROW_PATTERNS.add3(new RowPattern(11, new int[]{2, 1, 2, 2, 1}, new int[]{1, 1, 1, 4}));
        ROW_PATTERNS.add3(new RowPattern(12, new int[]{1, 4, 1, 1, 1}, new int[]{3, 1, 1, 2}));
        ROW_PATTERNS.add3(new RowPattern(13, new int[]{1, 1, 3, 2, 1}, new int[]{3, 2, 1, 1}));
        ROW_PATTERNS.add3(new RowPattern(14, new int[]{1, 2, 3, 1, 1}, new int[]{2, 2, 2, 1}));
        ROW_PATTERNS.add3(new RowPattern(15, new int[]{1, 1, 1, 4, 1}, new int[]{2, 1, 2, 2}));
        ROW_PATTERNS.add3(new RowPattern(16, new int[]{3, 1, 1, 2, 1}, new int[]{1, 4, 1, 1}));
    }

    // Symbol values with their bar widths and their meaning in code sets A (0), B (1) and C (2)
    private static void initSymbols()
    {
        SYMBOLS = new SymbolTable();
        SYMBOLS.add3(new Symbol(0, new int[]{2, 1, 2, 2, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), " ")));
        SYMBOLS.add3(new Symbol(1, new int[]{2, 2, 2, 1, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), "!")));
        SYMBOLS.add3(new Symbol(2, new int[]{2, 2, 2, 2, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "\"")));
        SYMBOLS.add3(new Symbol(3, new int[]{1, 2, 1, 2, 2, 3}, new Pair<Integer, String>(Integer.valueOf(0), "#")));
        SYMBOLS.add3(new Symbol(4, new int[]{1, 2, 1, 3, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), "$")));
        SYMBOLS.add3(new Symbol(5, new int[]{1, 3, 1, 2, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), "%")));
        SYMBOLS.add3(new Symbol(6, new int[]{1, 2, 2, 2, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), "&")));
        SYMBOLS.add3(new Symbol(7, new int[]{1, 2, 2, 3, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), "'")));
        SYMBOLS.add3(new Symbol(8, new int[]{1, 3, 2, 2, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), "(")));
        SYMBOLS.add3(new Symbol(9, new int[]{2, 2, 1, 2, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), ")")));
        SYMBOLS.add3(new Symbol(10, new int[]{2, 2, 1, 3, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), "*")));
        SYMBOLS.add3(new Symbol(11, new int[]{2, 3, 1, 2, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), "+")));
        SYMBOLS.add3(new Symbol(12, new int[]{1, 1, 2, 2, 3, 2}, new Pair<Integer, String>(Integer.valueOf(0), ",")));
        SYMBOLS.add3(new Symbol(13, new int[]{1, 2, 2, 1, 3, 2}, new Pair<Integer, String>(Integer.valueOf(0), "-")));
        SYMBOLS.add3(new Symbol(14, new int[]{1, 2, 2, 2, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), ".")));
        SYMBOLS.add3(new Symbol(15, new int[]{1, 1, 3, 2, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), "/")));
        SYMBOLS.add3(new Symbol(16, new int[]{1, 2, 3, 1, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), "0")));
        SYMBOLS.add3(new Symbol(17, new int[]{1, 2, 3, 2, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "1")));
        SYMBOLS.add3(new Symbol(18, new int[]{2, 2, 3, 2, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "2")));
        SYMBOLS.add3(new Symbol(19, new int[]{2, 2, 1, 1, 3, 2}, new Pair<Integer, String>(Integer.valueOf(0), "3")));
        SYMBOLS.add3(new Symbol(20, new int[]{2, 2, 1, 2, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), "4")));
        SYMBOLS.add3(new Symbol(21, new int[]{2, 1, 3, 2, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), "5")));
        SYMBOLS.add3(new Symbol(22, new int[]{2, 2, 3, 1, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), "6")));
        SYMBOLS.add3(new Symbol(23, new int[]{3, 1, 2, 1, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), "7")));
        SYMBOLS.add3(new Symbol(24, new int[]{3, 1, 1, 2, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), "8")));
        SYMBOLS.add3(new Symbol(25, new int[]{3, 2, 1, 1, 2, 2}, new Pair<Integer, String>(Integer.valueOf(0), "9")));
        SYMBOLS.add3(new Symbol(26, new int[]{3, 2, 1, 2, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), ":")));
        SYMBOLS.add3(new Symbol(27, new int[]{3, 1, 2, 2, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), ";")));
        SYMBOLS.add3(new Symbol(28, new int[]{3, 2, 2, 1, 1, 2}, new Pair<Integer, String>(Integer.valueOf(0), "<")));
        SYMBOLS.add3(new Symbol(29, new int[]{3, 2, 2, 2, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "=")));
        SYMBOLS.add3(new Symbol(30, new int[]{2, 1, 2, 1, 2, 3}, new Pair<Integer, String>(Integer.valueOf(0), ">")));
        SYMBOLS.add3(new Symbol(31, new int[]{2, 1, 2, 3, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "?")));
        SYMBOLS.add3(new Symbol(32, new int[]{2, 3, 2, 1, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "@")));
        SYMBOLS.add3(new Symbol(33, new int[]{1, 1, 1, 3, 2, 3}, new Pair<Integer, String>(Integer.valueOf(0), "A")));
        SYMBOLS.add3(new Symbol(34, new int[]{1, 3, 1, 1, 2, 3}, new Pair<Integer, String>(Integer.valueOf(0), "B")));
        SYMBOLS.add3(new Symbol(35, new int[]{1, 3, 1, 3, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "C")));
        SYMBOLS.add3(new Symbol(36, new int[]{1, 1, 2, 3, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), "D")));
        SYMBOLS.add3(new Symbol(37, new int[]{1, 3, 2, 1, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), "E")));
        SYMBOLS.add3(new Symbol(38, new int[]{1, 3, 2, 3, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "F")));
        SYMBOLS.add3(new Symbol(39, new int[]{2, 1, 1, 3, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), "G")));
        SYMBOLS.add3(new Symbol(40, new int[]{2, 3, 1, 1, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), "H")));
        SYMBOLS.add3(new Symbol(41, new int[]{2, 3, 1, 3, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "I")));
        SYMBOLS.add3(new Symbol(42, new int[]{1, 1, 2, 1, 3, 3}, new Pair<Integer, String>(Integer.valueOf(0), "J")));
        SYMBOLS.add3(new Symbol(43, new int[]{1, 1, 2, 3, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), "K")));
        SYMBOLS.add3(new Symbol(44, new int[]{1, 3, 2, 1, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), "L")));
        SYMBOLS.add3(new Symbol(45, new int[]{1, 1, 3, 1, 2, 3}, new Pair<Integer, String>(Integer.valueOf(0), "M")));
        SYMBOLS.add3(new Symbol(46, new int[]{1, 1, 3, 3, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "N")));
        SYMBOLS.add3(new Symbol(47, new int[]{1, 3, 3, 1, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "O")));
        SYMBOLS.add3(new Symbol(48, new int[]{3, 1, 3, 1, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "P")));
        SYMBOLS.add3(new Symbol(49, new int[]{2, 1, 1, 3, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), "Q")));
        SYMBOLS.add3(new Symbol(50, new int[]{2, 3, 1, 1, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), "R")));
        SYMBOLS.add3(new Symbol(51, new int[]{2, 1, 3, 1, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), "S")));
        SYMBOLS.add3(new Symbol(52, new int[]{2, 1, 3, 3, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "T")));
        SYMBOLS.add3(new Symbol(53, new int[]{2, 1, 3, 1, 3, 1}, new Pair<Integer, String>(Integer.valueOf(0), "U")));
        SYMBOLS.add3(new Symbol(54, new int[]{3, 1, 1, 1, 2, 3}, new Pair<Integer, String>(Integer.valueOf(0), "V")));
        SYMBOLS.add3(new Symbol(55, new int[]{3, 1, 1, 3, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "W")));
        SYMBOLS.add3(new Symbol(56, new int[]{3, 3, 1, 1, 2, 1}, new Pair<Integer, String>(Integer.valueOf(0), "X")));
        SYMBOLS.add3(new Symbol(57, new int[]{3, 1, 2, 1, 1, 3}, new Pair<Integer, String>(Integer.valueOf(0), "Y")));
        SYMBOLS.add3(new Symbol(58, new int[]{3, 1, 2, 3, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "Z")));
        SYMBOLS.add3(new Symbol(59, new int[]{3, 3, 2, 1, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "[")));
        SYMBOLS.add3(new Symbol(60, new int[]{3, 1, 4, 1, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "\\")));
        SYMBOLS.add3(new Symbol(61, new int[]{2, 2, 1, 4, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "]")));
        SYMBOLS.add3(new Symbol(62, new int[]{4, 3, 1, 1, 1, 1}, new Pair<Integer, String>(Integer.valueOf(0), "^")));
        SYMBOLS.add3(new Symbol(63, new int[]{1, 1, 1, 2, 2, 4}, new Pair<Integer, String>(Integer.valueOf(0), "_")));
        SYMBOLS.add3(new Symbol(64, new int[]{1, 1, 1, 4, 2, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\0')),
                new Pair<Integer, String>(Integer.valueOf(1), "`")));
        SYMBOLS.add3(new Symbol(65, new int[]{1, 2, 1, 1, 2, 4},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0001')),
                new Pair<Integer, String>(Integer.valueOf(1), "a")));
        SYMBOLS.add3(new Symbol(66, new int[]{1, 2, 1, 4, 2, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0002')),
                new Pair<Integer, String>(Integer.valueOf(1), "b")));
        SYMBOLS.add3(new Symbol(67, new int[]{1, 4, 1, 1, 2, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0003')),
                new Pair<Integer, String>(Integer.valueOf(1), "c")));
        SYMBOLS.add3(new Symbol(68, new int[]{1, 4, 1, 2, 2, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0004')),
                new Pair<Integer, String>(Integer.valueOf(1), "d")));
        SYMBOLS.add3(new Symbol(69, new int[]{1, 1, 2, 2, 1, 4},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0005')),
                new Pair<Integer, String>(Integer.valueOf(1), "e")));
        SYMBOLS.add3(new Symbol(70, new int[]{1, 1, 2, 4, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0006')),
                new Pair<Integer, String>(Integer.valueOf(1), "f")));
        SYMBOLS.add3(new Symbol(71, new int[]{1, 2, 2, 1, 1, 4},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0007')),
                new Pair<Integer, String>(Integer.valueOf(1), "g")));
        SYMBOLS.add3(new Symbol(72, new int[]{1, 2, 2, 4, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\b')),
                new Pair<Integer, String>(Integer.valueOf(1), "h")));
        SYMBOLS.add3(new Symbol(73, new int[]{1, 4, 2, 1, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\t')),
                new Pair<Integer, String>(Integer.valueOf(1), "i")));
        SYMBOLS.add3(new Symbol(74, new int[]{1, 4, 2, 2, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\n')),
                new Pair<Integer, String>(Integer.valueOf(1), "j")));
        SYMBOLS.add3(new Symbol(75, new int[]{2, 4, 1, 2, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u000b')),
                new Pair<Integer, String>(Integer.valueOf(1), "k")));
        SYMBOLS.add3(new Symbol(76, new int[]{2, 2, 1, 1, 1, 4},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\f')),
                new Pair<Integer, String>(Integer.valueOf(1), "l")));
        SYMBOLS.add3(new Symbol(77, new int[]{4, 1, 3, 1, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\r')),
                new Pair<Integer, String>(Integer.valueOf(1), "m")));
        SYMBOLS.add3(new Symbol(78, new int[]{2, 4, 1, 1, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u000e')),
                new Pair<Integer, String>(Integer.valueOf(1), "n")));
        SYMBOLS.add3(new Symbol(79, new int[]{1, 3, 4, 1, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u000f')),
                new Pair<Integer, String>(Integer.valueOf(1), "o")));
        SYMBOLS.add3(new Symbol(80, new int[]{1, 1, 1, 2, 4, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0010')),
                new Pair<Integer, String>(Integer.valueOf(1), "p")));
        SYMBOLS.add3(new Symbol(81, new int[]{1, 2, 1, 1, 4, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0011')),
                new Pair<Integer, String>(Integer.valueOf(1), "q")));
        SYMBOLS.add3(new Symbol(82, new int[]{1, 2, 1, 2, 4, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0012')),
                new Pair<Integer, String>(Integer.valueOf(1), "r")));
        SYMBOLS.add3(new Symbol(83, new int[]{1, 1, 4, 2, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0013')),
                new Pair<Integer, String>(Integer.valueOf(1), "s")));
        SYMBOLS.add3(new Symbol(84, new int[]{1, 2, 4, 1, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0014')),
                new Pair<Integer, String>(Integer.valueOf(1), "t")));
        SYMBOLS.add3(new Symbol(85, new int[]{1, 2, 4, 2, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0015')),
                new Pair<Integer, String>(Integer.valueOf(1), "u")));
        SYMBOLS.add3(new Symbol(86, new int[]{4, 1, 1, 2, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0016')),
                new Pair<Integer, String>(Integer.valueOf(1), "v")));
        SYMBOLS.add3(new Symbol(87, new int[]{4, 2, 1, 1, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0017')),
                new Pair<Integer, String>(Integer.valueOf(1), "w")));
        SYMBOLS.add3(new Symbol(88, new int[]{4, 2, 1, 2, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0018')),
                new Pair<Integer, String>(Integer.valueOf(1), "x")));
        SYMBOLS.add3(new Symbol(89, new int[]{2, 1, 2, 1, 4, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u0019')),
                new Pair<Integer, String>(Integer.valueOf(1), "y")));
        SYMBOLS.add3(new Symbol(90, new int[]{2, 1, 4, 1, 2, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u001a')),
                new Pair<Integer, String>(Integer.valueOf(1), "z")));
        SYMBOLS.add3(new Symbol(91, new int[]{4, 1, 2, 1, 2, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u001b')),
                new Pair<Integer, String>(Integer.valueOf(1), "{")));
        SYMBOLS.add3(new Symbol(92, new int[]{1, 1, 1, 1, 4, 3},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u001c')),
                new Pair<Integer, String>(Integer.valueOf(1), "|")));
        SYMBOLS.add3(new Symbol(93, new int[]{1, 1, 1, 3, 4, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u001d')),
                new Pair<Integer, String>(Integer.valueOf(1), "}")));
        SYMBOLS.add3(new Symbol(94, new int[]{1, 3, 1, 1, 4, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u001e')),
                new Pair<Integer, String>(Integer.valueOf(1), "~")));
        SYMBOLS.add3(new Symbol(95, new int[]{1, 1, 4, 1, 1, 3},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u001f')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u007f'))));
        SYMBOLS.add3(new Symbol(96, new int[]{1, 1, 4, 3, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00cc'))));
        SYMBOLS.add3(new Symbol(97, new int[]{4, 1, 1, 1, 1, 3},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00cb'))));
        SYMBOLS.add3(new Symbol(98, new int[]{4, 1, 1, 3, 1, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00d5')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00d2'))));
        SYMBOLS.add3(new Symbol(99, new int[]{1, 1, 3, 1, 4, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00d1'))));
        SYMBOLS.add3(new Symbol(100, new int[]{1, 1, 4, 1, 3, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00d0')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00cd')),
                new Pair<Integer, String>(Integer.valueOf(2), CharHelper.charToString('\u00d0'))));
        SYMBOLS.add3(new Symbol(101, new int[]{3, 1, 1, 1, 4, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00cd')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00cf')),
                new Pair<Integer, String>(Integer.valueOf(2), CharHelper.charToString('\u00cf'))));
        SYMBOLS.add3(new Symbol(102, new int[]{4, 1, 1, 1, 3, 1},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00ca')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00ca')),
                new Pair<Integer, String>(Integer.valueOf(2), CharHelper.charToString('\u00ca'))));
        SYMBOLS.add3(new Symbol(103, new int[]{2, 1, 1, 4, 1, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00ce')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00ce')),
                new Pair<Integer, String>(Integer.valueOf(2), CharHelper.charToString('\u00ce'))));
        SYMBOLS.add3(new Symbol(104, new int[]{2, 1, 1, 2, 1, 4},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00d6')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00d3')),
                new Pair<Integer, String>(Integer.valueOf(2), CharHelper.charToString('\u00d2'))));
        SYMBOLS.add3(new Symbol(105, new int[]{2, 1, 1, 2, 3, 2},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00d9')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00d9')),
                new Pair<Integer, String>(Integer.valueOf(2), CharHelper.charToString('\u00d6'))));
        SYMBOLS.add3(new Symbol(106, new int[]{2, 1, 1, 1, 3, 3},
                new Pair<Integer, String>(Integer.valueOf(0), CharHelper.charToString('\u00da')),
                new Pair<Integer, String>(Integer.valueOf(1), CharHelper.charToString('\u00da')),
                new Pair<Integer, String>(Integer.valueOf(2), CharHelper.charToString('\u00d7'))));
    }

    public Code16KEncoder(BaseBarcodeOptions options){
        super(options);
    }

   @Override
   public String getText(String codeText){
      if(StringHelper.isNullOrEmpty(StringHelper.trim(codeText))){
         return StringHelper.empty;
      }
      super.setEncodedText(codeText);
      Pair selection = this.selectCodeSets(codeText);
      if(selection == null){
         return StringHelper.empty;
      }
      String text = (String)selection.first;
      if(StringHelper.isNullOrEmpty(StringHelper.trim(text))){
         return StringHelper.empty;
      }
      int rowCount = ((Integer)selection.second).intValue();
      if(rowCount < 2){
         throw new BarCodeException("Code 16K - too short string. Please make codetext longer.");
      }
      if(rowCount > 16){
         throw new BarCodeException("Code 16K - too long string. Please make codetext shorter.");
      }
      CodewordList values = new CodewordList();
      int rowIndex = 1;
      int codeSet = 1;
      GenericList2 symbolBits = new GenericList2<>();
      // The start symbol carries both the row count and the starting code set
      switch(text.charAt(0)){
      case 207:
         codeSet = 0;
         symbolBits.add3(patternToBits(SYMBOLS.getAt(7 * (rowCount - 2) + 0).pattern, true));
         text = StringHelper.removeRange(text, 0, 1);
         values.add(Integer.valueOf(7 * (rowCount - 2) + 0));
         break;
      case 208:
         codeSet = 1;
         symbolBits.add3(patternToBits(SYMBOLS.getAt(7 * (rowCount - 2) + 1).pattern, true));
         text = StringHelper.removeRange(text, 0, 1);
         values.add(Integer.valueOf(7 * (rowCount - 2) + 1));
         break;
      case 209:
         codeSet = 2;
         symbolBits.add3(patternToBits(SYMBOLS.getAt(7 * (rowCount - 2) + 2).pattern, true));
         text = StringHelper.removeRange(text, 0, 1);
         values.add(Integer.valueOf(7 * (rowCount - 2) + 2));
         break;
      default:
         break;
      }

      while(text.length() > 0) {
         if(codeSet == 2) {
            String digits;
            if(text.length() < 2){
               digits = StringHelper.substringRange(text, 0, 1);
            }else{
               digits = StringHelper.substringRange(text, 0, 2);
               if(!BarcodeValidator.isDigitPair(digits)){
                  digits = StringHelper.substringRange(text, 0, 1);
               }
            }

            Symbol symbol = SYMBOLS.findSymbol(codeSet, digits);
            if(symbol == null){
               throw new BarCodeException(StringHelper.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{digits}));
            }

            codeSet = nextCodeSet(codeSet, symbol);
            symbolBits.add3(patternToBits(symbol.pattern, true));
            values.add(Integer.valueOf(symbol.value));
            text = StringHelper.removeRange(text, 0, digits.length());
            continue;
         }

         Symbol symbol = SYMBOLS.findSymbol(codeSet, CharHelper.charToString(text.charAt(0)));
         if(symbol == null){
            throw new BarCodeException(StringHelper.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{CharHelper.charToString(text.charAt(0))}));
         }

         codeSet = nextCodeSet(codeSet, symbol);
         symbolBits.add3(patternToBits(symbol.pattern, true));
         values.add(Integer.valueOf(symbol.value));
         text = StringHelper.removeRange(text, 0, 1);
      }

      int column = 0;
      int columnsPerRow = 5;
      MutableText result = new MutableText();

      for(int index = 0; index < symbolBits.size(); ++index) {
         int rowStart = index;
         RowPattern row = ROW_PATTERNS.findRow(rowIndex);
         result.append(patternToBits(row.barPattern, false));

         for(; column < columnsPerRow && index < symbolBits.size(); ++index, ++column) {
            result.append((String)symbolBits.getAt(index));
         }

         column = 0;
         if(index < symbolBits.size()){
            result.append(patternToBits(row.spacePattern, true));
            result.append('\n');
         }

         if(index > rowStart + 1){
            --index;
         }

         ++rowIndex;
      }

      String checksumSource = StringHelper.empty;
      Iterator iterator = values.iterator();
      while(iterator.hasNext()){
         checksumSource = StringHelper.concat2(checksumSource, NumberUtil.formatCharCode((char)((Integer)iterator.next()).intValue()));
      }

      if(this.getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isGs1Type(this.getSettings().getBarcode())){
         throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{this.getSettings().getBarcode()}));
      }
      if(this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES){
         ChecksumCalculator calculator = (new ChecksumFactory()).forEncodeType(this.getSettings().getBarcode(), checksumSource);
         if(calculator != null) {
            String checksum = calculator.calculate();
            if(checksum != null) {
               this.setChecksum(checksum);
               for(String part : StringHelper.splitChars(checksum, new char[]{';'})) {
                  switch(FUNCTION_CODES.indexOf(part)) {
                  case 0:
                     part = CharHelper.charToString((char)208);
                     break;
                  case 1:
                     part = CharHelper.charToString((char)207);
                     break;
                  case 2:
                     part = CharHelper.charToString((char)202);
                     break;
                  case 3:
                     part = CharHelper.charToString((char)206);
                     break;
                  case 4:
                     part = CharHelper.charToString((char)210);
                     break;
                  case 5:
                     part = CharHelper.charToString((char)214);
                     break;
                  case 6:
                     part = CharHelper.charToString((char)215);
                     break;
                  default:
                     break;
                  }

                  Symbol symbol = SYMBOLS.findSymbol(2, BarcodeValidator.isDigitPair(part)?StringHelper.padRight(part, 2, '0'):part);
                  if(symbol == null) {
                     throw new BarCodeException("Code 16K - unable to find symbol for char.");
                  }

                  result.append(patternToBits(symbol.pattern, true));
               }
            }
         }
      }

      result.append(patternToBits(ROW_PATTERNS.findRow(rowCount).spacePattern, true));
      return result.toString();
   }

   private static String patternToBits(CodewordList widths, boolean startWithSpace){
      String bits = "";

      for(int index = 0; index < widths.size(); ++index) {
         boolean isBar = index % 2 == 0;
         if(startWithSpace){
            isBar = !isBar;
         }

         bits = StringHelper.concat2(bits, StringHelper.padRight("", widths.get(index).intValue(), isBar?'1':'0'));
      }

      return bits;
   }

   private Pair<String,Integer> selectCodeSets(String codeText){
      MutableText builder = new MutableText();
      String remaining = codeText;
      int codeSet = 1;
      int digitPairCount = 0;

      while(remaining.length() > 0) {
         if(remaining.length() >= 2) {
            String pair = StringHelper.substringRange(remaining, 0, 2);
            if(BarcodeValidator.isDigitPair(pair)){
               builder.append(codeSet == 2?pair:StringHelper.concatAll(new String[]{CharHelper.charToString((char)209), pair}));
               codeSet = 2;
               remaining = StringHelper.removeRange(remaining, 0, 2);
               ++digitPairCount;
               continue;
            }
         }

         GenericList2 codeSets = SYMBOLS.valuesFor(remaining.charAt(0));
         if(codeSets.contains2(Integer.valueOf(codeSet))){
            builder.append(remaining.charAt(0));
         }else if(codeSets.size() == 0) {
            builder.append(remaining.charAt(0));
         } else {
            int newCodeSet = codeSets.contains2(Integer.valueOf(1))?1:((Integer)codeSets.getAt(0)).intValue();
            int switchChar = newCodeSet == 0 ? 207 : 208;

            builder.append(StringHelper.concatObjects(new Object[]{CharHelper.charToString((char)switchChar), NumberUtil.formatCharCode(remaining.charAt(0))}));
            codeSet = newCodeSet;
         }

         remaining = StringHelper.removeRange(remaining, 0, 1);
      }

      if(builder.getLength() > 0 && builder.getChar(0) != 207 && builder.getChar(0) != 208 && builder.getChar(0) != 209){
         builder = builder.insert(0, CharHelper.charToString((char)208));
      }

      // Symbol count including the two check symbols, rounded up to whole rows of five, at least two rows
      int symbolCount = builder.getLength() + 2 - digitPairCount;
      int remainder = symbolCount % 5;
      if(remainder > 0){
         symbolCount += 5 - remainder;
      }

      if(symbolCount < 10){
         symbolCount = 10;
      }

      while(builder.getLength() - digitPairCount + 2 < symbolCount){
         builder.append((char)206);
      }

      return new Pair<String,Integer>(builder.toString(), Integer.valueOf(symbolCount / 5));
   }

    private int nextCodeSet(int codeSet, Symbol symbol){
        HashDictionary encodings = symbol.encodings;
        Iterator iterator = encodings.getKeys().iterator();

        while(iterator.hasNext()) {
            int key = ((Integer)iterator.next()).intValue();
            String value = (String)encodings.get(Integer.valueOf(key));
            if(key == codeSet){
                if(StringHelper.equalsString(value, CharHelper.charToString((char)207))){
                    return 0;
                }

                if(StringHelper.equalsString(value, CharHelper.charToString((char)208))){
                    return 1;
                }

                if(StringHelper.equalsString(value, CharHelper.charToString((char)209))){
                    return 2;
                }
            }
        }

        return codeSet;
    }

    private static class SymbolTable extends GenericList2<Symbol> {
        public GenericList2<Integer> valuesFor(char character) {
            GenericList2 codeSets = new GenericList2<>();
            Iterator iterator = getEnumerator();

            while (iterator.hasNext()) {
                HashDictionary encodings = ((Symbol) iterator.next()).encodings;
                Iterator keyIterator = encodings.getKeys().iterator();

                while (keyIterator.hasNext()) {
                    int key = ((Integer) keyIterator.next()).intValue();
                    if (StringHelper.equalsString((String) encodings.get(Integer.valueOf(key)), CharHelper.charToString(character))) {
                        codeSets.add3(Integer.valueOf(key));
                    }
                }
            }

            return codeSets;
        }

        public Symbol findSymbol(int codeSet, String text) {
            for (Symbol symbol : this) {
                HashDictionary encodings = symbol.encodings;
                Iterator keyIterator = encodings.getKeys().iterator();

                while (keyIterator.hasNext()) {
                    int key = ((Integer) keyIterator.next()).intValue();
                    if (StringHelper.equalsString((String) encodings.get(Integer.valueOf(key)), text) && key == codeSet) {
                        return symbol;
                    }
                }
            }

            return null;
        }
    }

    private static class Symbol {
        public int value;
        public CodewordList pattern;
        public HashDictionary<Integer, String> encodings;

        public Symbol(int value, int[] widths, Pair<Integer, String> setA) {
            this(value, widths, setA, new Pair<Integer, String>(Integer.valueOf(1), setA.second),
                    new Pair<Integer, String>(Integer.valueOf(2), StringHelper.padRight(Integer.toString(value), 2, '0')));
        }

        public Symbol(int value, int[] widths, Pair<Integer, String> setA, Pair<Integer, String> setB) {
            this(value, widths, setA, setB,
                    new Pair<Integer, String>(Integer.valueOf(2), StringHelper.padRight(Integer.toString(value), 2, '0')));
        }

        public Symbol(int value, int[] widths, Pair<Integer, String> setA, Pair<Integer, String> setB, Pair<Integer, String> setC) {
            this.value = value;
            this.pattern = new CodewordList(widths);
            this.encodings = new HashDictionary<>();
            this.encodings.add(setA.first, setA.second);
            this.encodings.add(setB.first, setB.second);
            this.encodings.add(setC.first, setC.second);
        }
    }

    private static class RowTable extends GenericList2<RowPattern> {
        public RowPattern findRow(int index) {
            for (RowPattern row : this) {
                if (row.rowIndex == index) {
                    return row;
                }
            }

            return null;
        }
    }

    private static class RowPattern {
        public int rowIndex;
        public CodewordList barPattern;
        public CodewordList spacePattern;

        public RowPattern(int index, GenericEnumerable<Integer> barWidths, GenericEnumerable<Integer> spaceWidths) {
            this.rowIndex = index;
            this.barPattern = new CodewordList(barWidths);
            this.spacePattern = new CodewordList(spaceWidths);
        }

        public RowPattern(int index, int[] barWidths, int[] spaceWidths) {
            this.rowIndex = index;
            this.barPattern = new CodewordList(barWidths);
            this.spacePattern = new CodewordList(spaceWidths);
        }
    }


    private final static class Fnc1Mode extends EnumBase {

        public final static int None = 0;
        public final static int FNC1 = 1;
        public final static int SB1 = 2;
        public final static int SB2 = 3;

        static {
            register(new PlainInfo(Fnc1Mode.class, Integer.class) {{
                addValue("None", 0L);
                addValue("FNC1", 1L);
                addValue("SB1", 2L);
                addValue("SB2", 3L);
            }});
        }
    }

    private final static class CodeSet extends EnumBase {

        public final static int A = 0;
        public final static int B = 1;
        public final static int C = 2;

        static {
            register(new PlainInfo(CodeSet.class, Integer.class) {{
                addValue("A", 0L);
                addValue("B", 1L);
                addValue("C", 2L);
            }});
        }
    }

    private final static class Mode extends EnumBase {

        public final static int MODE0 = 0;
        public final static int MODE1 = 1;
        public final static int MODE2 = 2;
        public final static int MODE3 = 3;
        public final static int MODE4 = 4;
        public final static int MODE5 = 5;
        public final static int MODE6 = 6;

        static {
            register(new PlainInfo(Mode.class, Integer.class) {{
                addValue("Mode0", 0L);
                addValue("Mode1", 1L);
                addValue("Mode2", 2L);
                addValue("Mode3", 3L);
                addValue("Mode4", 4L);
                addValue("Mode5", 5L);
                addValue("Mode6", 6L);
            }});
        }
    }
}
