/*
 * Answers membership questions about GS1 Application Identifier strings from static data. Four
 * bitsets flag two-digit, two-letter and two separate kinds of three-digit codes, and a sorted
 * string list backs a general known-AI check. Each bitset method first rejects strings of the
 * wrong length or character class. It then maps the characters to a dense integer index and tests
 * the matching bit, counting bits from the most significant end of each word or byte. The arrays
 * are only read after initialization and the class holds no other state, so calls need no
 * particular order.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Static GS1 AI lookup tables.
 */
final class Gs1AiTables
{
    /**
     * Bitset read by isThreeDigitAi: code n (0 to 999) is bit 63 - n % 64 of word n / 64. The 16
     * words give 1024 bits, which covers every three-digit value.
     */
    private static long[] threeDigitAiBitsA = new long[] {
        623898672673372296L,
        -8455497131182487416L,
        614891475995666569L,
        -8640004005908241758L,
        3038267289184536712L,
        -8607917617777702776L,
        -8610169306565959006L,
        2459565878204217480L,
        -8608464626966715870L,
        3305926386896118306L,
        3605724285079036419L,
        -2159466366094505816L,
        -8608480490413875167L,
        -2269776648410226430L,
        0L,
        0L
    };

    /**
     * Bitset read by isTwoLetterAi. The index (first - 'A') * 26 + (second - 'A') runs from 0 to
     * 675, and the 11 words give 704 bits, so bits past index 675 are never read.
     */
    private static long[] twoLetterAiBits = new long[] {
        2205351460227365755L,
        -1946643933473079184L,
        16483938350376960L,
        -5665501810077334848L,
        52024696232866495L,
        4611663636582105216L,
        161269538711666690L,
        39001601169219065L,
        6449726553816367616L,
        4612248968380811264L,
        1161930905032327168L
    };

    /**
     * Same layout as threeDigitAiBitsA but read only by isThreeDigitAiSpecial. The two tables flag
     * independent sets of codes, so editing one has no effect on the other method.
     */
    private static long[] threeDigitAiBitsB = new long[] {
        38280599114921992L,
        -8610873551844014072L,
        612630870928523272L,
        -9218725492083777536L,
        144678138163494912L,
        -8608621305219481472L,
        615454530101977090L,
        153685339565760640L,
        -8644646290461687296L,
        2315415943708147744L,
        1297599642638229506L,
        -6773413289808852856L,
        38430132578295840L,
        2341871978031358464L,
        288230444446367711L,
        -144681564792422400L
    };

    /**
     * Bitset read by isTwoDigitAi, with one bit per value 0 to 99 at bit 7 - v % 8 of byte v / 8;
     * the 13 bytes give 104 bits. Values above 127 need (byte) casts because Java bytes are
     * signed.
     */
    private static byte[] twoDigitAiBits = new byte[] {
        (byte) 127,
        (byte) 224,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        (byte) 255,
        (byte) 255,
        (byte) 240
    };

    /**
     * Searched by binary search in containsSorted, so entries must stay in ascending ordinal (char
     * code) order. Digits come before uppercase letters, and a prefix comes before its longer
     * forms, as "AP" before "APE" and "X20" before "X3". An entry inserted out of order can make
     * lookups miss entries without any error.
     */
    private static String[] knownAiList = new String[] {
        "1A",
        "1B",
        "1D",
        "1F",
        "1G",
        "1W",
        "200",
        "201",
        "202",
        "203",
        "204",
        "205",
        "206",
        "210",
        "211",
        "212",
        "2C",
        "3A",
        "3H",
        "43",
        "44",
        "4A",
        "4B",
        "4C",
        "4D",
        "4F",
        "4G",
        "4H",
        "5H",
        "5L",
        "5M",
        "6H",
        "6P",
        "7A",
        "7B",
        "8",
        "8A",
        "8B",
        "8C",
        "9",
        "AA",
        "AB",
        "AC",
        "AD",
        "AF",
        "AG",
        "AH",
        "AI",
        "AJ",
        "AL",
        "AM",
        "AP",
        "APE",
        "AT",
        "AV",
        "B4",
        "BB",
        "BC",
        "BD",
        "BE",
        "BF",
        "BG",
        "BGE",
        "BH",
        "BI",
        "BJ",
        "BK",
        "BL",
        "BM",
        "BME",
        "BN",
        "BO",
        "BP",
        "BQ",
        "BR",
        "BRI",
        "BS",
        "BT",
        "BU",
        "BV",
        "BW",
        "BX",
        "BY",
        "BZ",
        "CA",
        "CB",
        "CBL",
        "CC",
        "CCE",
        "CD",
        "CE",
        "CF",
        "CG",
        "CH",
        "CI",
        "CJ",
        "CK",
        "CL",
        "CM",
        "CN",
        "CO",
        "CP",
        "CQ",
        "CR",
        "CS",
        "CT",
        "CU",
        "CV",
        "CW",
        "CX",
        "CY",
        "CZ",
        "DA",
        "DB",
        "DC",
        "DG",
        "DH",
        "DI",
        "DJ",
        "DK",
        "DL",
        "DM",
        "DN",
        "DP",
        "DPE",
        "DR",
        "DS",
        "DT",
        "DU",
        "DV",
        "DW",
        "DX",
        "DY",
        "E1",
        "E2",
        "E3",
        "EC",
        "ED",
        "EE",
        "EF",
        "EG",
        "EH",
        "EI",
        "EN",
        "FB",
        "FC",
        "FD",
        "FE",
        "FI",
        "FL",
        "FO",
        "FOB",
        "FP",
        "FPE",
        "FR",
        "FT",
        "FW",
        "FX",
        "GB",
        "GI",
        "GL",
        "GR",
        "GU",
        "GY",
        "GZ",
        "HA",
        "HB",
        "HC",
        "HG",
        "HN",
        "HR",
        "IA",
        "IB",
        "IC",
        "ID",
        "IE",
        "IF",
        "IG",
        "IH",
        "IK",
        "IL",
        "IN",
        "IZ",
        "JB",
        "JC",
        "JG",
        "JR",
        "JT",
        "JY",
        "KG",
        "KI",
        "LAB",
        "LE",
        "LG",
        "LT",
        "LU",
        "LV",
        "LZ",
        "MA",
        "MB",
        "MC",
        "ME",
        "MPE",
        "MR",
        "MS",
        "MT",
        "MW",
        "MX",
        "NA",
        "NE",
        "NF",
        "NG",
        "NS",
        "NT",
        "NU",
        "NV",
        "OA",
        "OB",
        "OC",
        "OD",
        "OE",
        "OF",
        "OK",
        "OPE",
        "OT",
        "OU",
        "P2",
        "PA",
        "PAE",
        "PB",
        "PC",
        "PD",
        "PE",
        "PF",
        "PG",
        "PH",
        "PI",
        "PJ",
        "PK",
        "PL",
        "PLP",
        "PN",
        "PO",
        "POP",
        "PP",
        "PPE",
        "PR",
        "PT",
        "PU",
        "PUE",
        "PV",
        "PX",
        "PY",
        "PZ",
        "QA",
        "QB",
        "QC",
        "QD",
        "QF",
        "QG",
        "QH",
        "QJ",
        "QK",
        "QL",
        "QM",
        "QN",
        "QP",
        "QQ",
        "QR",
        "QS",
        "RB1",
        "RB2",
        "RB3",
        "RCB",
        "RD",
        "RG",
        "RJ",
        "RK",
        "RL",
        "RO",
        "RT",
        "RZ",
        "S1",
        "SA",
        "SB",
        "SC",
        "SD",
        "SE",
        "SEC",
        "SH",
        "SI",
        "SK",
        "SL",
        "SM",
        "SO",
        "SP",
        "SS",
        "ST",
        "STL",
        "SU",
        "SV",
        "SW",
        "SX",
        "SY",
        "SZ",
        "T1",
        "TB",
        "TC",
        "TD",
        "TE",
        "TEV",
        "TG",
        "THE",
        "TI",
        "TK",
        "TL",
        "TN",
        "TO",
        "TR",
        "TRE",
        "TS",
        "TT",
        "TTE",
        "TU",
        "TV",
        "TW",
        "TWE",
        "TY",
        "TZ",
        "UC",
        "UN",
        "UUE",
        "VA",
        "VG",
        "VI",
        "VK",
        "VL",
        "VN",
        "VO",
        "VP",
        "VQ",
        "VR",
        "VS",
        "VY",
        "WA",
        "WB",
        "WC",
        "WD",
        "WF",
        "WG",
        "WH",
        "WJ",
        "WK",
        "WL",
        "WM",
        "WN",
        "WP",
        "WQ",
        "WR",
        "WRP",
        "WS",
        "WT",
        "WU",
        "WV",
        "WW",
        "WX",
        "WY",
        "WZ",
        "X11",
        "X12",
        "X15",
        "X16",
        "X17",
        "X18",
        "X19",
        "X20",
        "X3",
        "XA",
        "XB",
        "XC",
        "XD",
        "XF",
        "XG",
        "XH",
        "XJ",
        "XK",
        "YA",
        "YB",
        "YC",
        "YD",
        "YF",
        "YG",
        "YH",
        "YJ",
        "YK",
        "YL",
        "YM",
        "YN",
        "YP",
        "YQ",
        "YR",
        "YS",
        "YT",
        "YV",
        "YW",
        "YX",
        "YY",
        "YZ",
        "ZA",
        "ZB",
        "ZC",
        "ZD",
        "ZF",
        "ZG",
        "ZH",
        "ZJ",
        "ZK",
        "ZL",
        "ZM",
        "ZN",
        "ZP",
        "ZQ",
        "ZR",
        "ZS",
        "ZT",
        "ZU",
        "ZV",
        "ZW",
        "ZX",
        "ZY",
        "ZZ"
    };

    /**
     * Returns true when the key is a single ASCII letter, digit, '-' or '_'.
     * @param applicationIdentifier The Application Identifier.
     * @return <c>true</c> if the key is such a single character; otherwise <c>false</c>.
     */
    public static boolean isCset82Single(String applicationIdentifier)
    {
        // A null argument throws NullPointerException here; any length other than one, including
        // the empty string, returns false.
        if (applicationIdentifier.length() != 1)
        {
            return false;
        }

        // Only ASCII ranges pass, so accented letters fail. This set is narrower than
        // Gs1CharacterSetValidator.CSET_82_CHARS, which also allows punctuation such as '!' and
        // '%'.
        char key = applicationIdentifier.charAt(0);

        // One ASCII letter or digit, '-' or '_'.
        return key == '-' ||
            (key >= '0' && key <= '9') ||
            (key >= 'A' && key <= 'Z') ||
            key == '_' ||
            (key >= 'a' && key <= 'z');
    }

    /**
     * Returns true for two-letter Application Identifiers flagged in the two-letter bit table.
     * @param applicationIdentifier The Application Identifier.
     * @return <c>true</c> when the AI is flagged; otherwise <c>false</c>.
     */
    public static boolean isTwoLetterAi(String applicationIdentifier)
    {
        // Lowercase letters fail, so "ab" returns false even when "AB" is flagged. This guard also
        // keeps the index below within 0..675 and so inside the table.
        if (applicationIdentifier.length() != 2 ||
            applicationIdentifier.charAt(0) < 'A' || applicationIdentifier.charAt(0) > 'Z' ||
            applicationIdentifier.charAt(1) < 'A' || applicationIdentifier.charAt(1) > 'Z')
        {
            return false;
        }

        // 65 is 'A', so each letter maps to 0..25 and the pair forms a base-26 number. "AB" gives
        // 0 * 26 + 1 = 1, word 0, bit position 1, mask 1L << 62.
        int index = (applicationIdentifier.charAt(0) - 65) * 26 + applicationIdentifier.charAt(1) - 65;
        int arrayIndex = index / 64;
        int bitPosition = index % 64;
        // Position 0 tests 1L << 63, the sign bit, which is why the result is compared with != 0
        // rather than > 0.
        return (twoLetterAiBits[arrayIndex] & 1L << (63 - bitPosition)) != 0;
    }

    /**
     * Returns true for 3-digit Application Identifiers flagged in the second three-digit bit table.
     * @param applicationIdentifier The Application Identifier.
     * @return <c>true</c> when the AI is flagged; otherwise <c>false</c>.
     */
    public static boolean isThreeDigitAiSpecial(String applicationIdentifier)
    {
        // The length and digit checks keep index within 0..999, so arrayIndex stays inside the
        // 16-word table.
        if (applicationIdentifier.length() != 3 || !isAllDigits(applicationIdentifier))
        {
            return false;
        }

        // 48 is '0', so the three digits form their decimal value. "123" gives index 123, word 1,
        // bit position 59, mask 1L << 4.
        int index = (applicationIdentifier.charAt(0) - 48) * 100 + (applicationIdentifier.charAt(1) - 48) * 10 + applicationIdentifier.charAt(2) - 48;
        int arrayIndex = index / 64;
        int bitPosition = index % 64;
        return (threeDigitAiBitsB[arrayIndex] & 1L << (63 - bitPosition)) != 0;
    }

    /**
     * Returns true for two-digit Application Identifiers flagged in the two-digit bit table.
     * @param applicationIdentifier The Application Identifier.
     * @return <c>true</c> when the AI is flagged; otherwise <c>false</c>.
     */
    public static boolean isTwoDigitAi(String applicationIdentifier)
    {
        // Only exactly two digits reach the table; "7" and "007" fail the length test.
        if (applicationIdentifier.length() != 2 || !isAllDigits(applicationIdentifier))
        {
            return false;
        }

        // "12" gives value 12, byte 1, bit index 4, mask 1 << 3.
        int value = (applicationIdentifier.charAt(0) - 48) * 10 + applicationIdentifier.charAt(1) - 48;
        int byteIndex = value / 8;
        int bitIndex = value % 8;
        // The byte is sign-extended to int before the AND. The mask only has bits 0..7 set, so the
        // extra high bits never change the result.
        return (twoDigitAiBits[byteIndex] & 1 << (7 - bitIndex)) != 0;
    }

    /**
     * Returns true for 3-digit Application Identifiers flagged in the first three-digit bit table.
     * @param applicationIdentifier The Application Identifier.
     * @return <c>true</c> when the AI is flagged; otherwise <c>false</c>.
     */
    public static boolean isThreeDigitAi(String applicationIdentifier)
    {
        // Same guard and indexing as isThreeDigitAiSpecial but reads threeDigitAiBitsA; "000" maps
        // to word 0 with mask 1L << 63.
        if (applicationIdentifier.length() != 3 || !isAllDigits(applicationIdentifier))
        {
            return false;
        }

        int index = (applicationIdentifier.charAt(0) - 48) * 100 + (applicationIdentifier.charAt(1) - 48) * 10 + applicationIdentifier.charAt(2) - 48;
        int arrayIndex = index / 64;
        int bitPosition = index % 64;
        return (threeDigitAiBitsA[arrayIndex] & 1L << (63 - bitPosition)) != 0;
    }

    /**
     * An empty string returns true because the loop never runs; every caller checks the length
     * first, so that case never reaches them.
     */
    private static boolean isAllDigits(String applicationIdentifier)
    {
        for (int index = 0; index < applicationIdentifier.length(); ++index)
        {
            if (applicationIdentifier.charAt(index) < '0' || applicationIdentifier.charAt(index) > '9')
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Half-open binary search over [low, high) that ends once the range is empty, so an empty
     * array returns false. The comparison is ordinal, matching the order knownAiList must keep.
     */
    private static boolean containsSorted(String[] values, String key)
    {
        int low = 0;
        int high = values.length;
        while (low < high)
        {
            // Writing the midpoint as low + (high - low) / 2 avoids the int overflow that low +
            // high could cause.
            int current = low + (high - low) / 2;
            int comparison = StringHelper.compareOrdinal(key, values[current]);
            if (comparison == 0)
            {
                return true;
            }
            if (comparison < 0)
            {
                // Both branches drop current from the range, so the range always shrinks and the
                // loop terminates.
                high = current;
            }
            else
            {
                low = current + 1;
            }
        }

        return false;
    }

    /**
     * Exact, case-sensitive match, so "ap" is not found even though "AP" is listed. No length
     * filter applies, so one-character keys like "8" and three-character ones like "APE" can
     * match.
     */
    public static boolean isKnownAi(String ai)
    {
        return containsSorted(knownAiList, ai);
    }

    private Gs1AiTables()
    {
        // Prevent instantiation of the static table type.
    }
}
