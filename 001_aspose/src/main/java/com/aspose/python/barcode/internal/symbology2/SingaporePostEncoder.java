/*
 * Turns a short alphanumeric code into a bar string with a computed check symbol. normalize keeps
 * letters and digits, substitutes DEFAULT_ZIP for empty input and applies the six-character length
 * rule. getText maps each character to its four-digit pattern through the shared SymbolTable and
 * appends the check symbol's pattern. It wraps the result in start and end flags, rewrites pattern
 * digits into bar letters through barTable, and separates the symbols with '0'. CheckCalculator
 * derives the check symbol from the same patterns, and the encoded text becomes the normalized
 * code plus that symbol.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TextUtils;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.util.Iterator;

public class SingaporePostEncoder extends BaseEncoder2 {
    private static final int ZIP_LENGTH = 6;
    private static final String FLAG_SET = "1";
    private static final String FLAG_CLEAR = "0";
    private static final String DEFAULT_ZIP = "123456";

    /**
     * Ordered list of digit-to-letter rewrites that getText applies one after another, so the
     * order of entries matters.
     */
    private GenericList2<CharPair> barTable;
    /**
     * Shared by buildCodeString and CheckCalculator so the bars and the check symbol come from the
     * same patterns.
     */
    private final SymbolTable charTable = SymbolTable.create();

    public SingaporePostEncoder(BaseBarcodeOptions options) {
        super(options);
        initBarTable();
    }

    // Maps each pattern digit to the letter of its bar type
    private void initBarTable() {
        barTable = new GenericList2<>();
        barTable.add3(new CharPair('3', 'T'));
        barTable.add3(new CharPair('2', 'D'));
        // '1' has to become 'A' before '0' becomes '1'; in the reverse order the newly made '1's
        // would also be rewritten to 'A'.
        barTable.add3(new CharPair('1', 'A'));
        barTable.add3(new CharPair('0', '1'));
    }

    @Override
    protected String normalize(String codeText) {
        String filtered = CharFilter.filter(codeText, CharFilter.ALPHANUMERIC);
        // Empty input, or input with no letters or digits, falls back to DEFAULT_ZIP rather than
        // failing.
        if (BarcodeValidator.isNullOrEmpty(filtered)) {
            filtered = DEFAULT_ZIP;
        }

        // Applies the ZIP_LENGTH (6) length rule to the filtered text.
        String value = CharFilter.filterFixedLength(filtered, CharFilter.ALPHANUMERIC, ZIP_LENGTH, true);
        // Compares against the raw input, so when text display is on, the fallback and the
        // filtering are accepted only if they leave the text unchanged.
        if (!StringHelper.equalsString(value, codeText) && this.getSettings().getShowText()) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return value;
    }

    @Override
    public String getText(String codeText) {
        String normalized = normalize(codeText);
        // Characters with no pattern contribute nothing, so encodedVal can hold fewer than four
        // digits per input character.
        String encodedVal = buildCodeString(normalized);

        if (BarcodeValidator.isNullOrEmpty(encodedVal)) {
            throw new BarCodeException("Singapore Post Encode Error - nothing to encode.");
        }

        // Six four-digit patterns give 24 digits, which passes this multiple-of-three check.
        if (encodedVal.length() % 3 != 0) {
            throw new BarCodeException("Singapore Post Encode Error - abnormal length of encoded value.");
        }

        // The flags are single pattern digits and go through the same rewrite below, so the start
        // flag '1' ends up 'A' and the end flag '0' ends up '1'.
        String startFlag = FLAG_SET;
        String endFlag = FLAG_CLEAR;

        // Yields an empty string unless normalized is exactly six digits; an empty checkChar
        // builds no bars and adds nothing to the encoded text.
        String checkChar = CheckCalculator.computeCheckChar(normalized, charTable);
        String checkCharBars = buildCodeString(checkChar);

        Iterator iterator = barTable.getIterator();
        while (iterator.hasNext()) {
            CharPair item = (CharPair) iterator.next();
            char bar = item.bar;
            char space = item.space;

            // Each rule is applied to all four parts so the flags, the data and the check bars
            // share one output alphabet.
            encodedVal = StringHelper.replaceChar(encodedVal, bar, space);
            startFlag = StringHelper.replaceChar(startFlag, bar, space);
            endFlag = StringHelper.replaceChar(endFlag, bar, space);
            checkCharBars = StringHelper.replaceChar(checkCharBars, bar, space);
        }

        String result = "";
        for (char c : StringHelper.toCharArray(StringHelper.concatAll(new String[]{startFlag, encodedVal, checkCharBars, endFlag}))) {
            // Each output symbol is followed by a '0' separator; for example, 'A' and '1' give
            // "A010".
            result = StringHelper.concat(result, StringHelper.concatObjects(new Object[]{NumberUtil.charToText(c), FLAG_CLEAR}));
        }

        if (result.length() > 0) {
            // Drops the final separator, so "A010" becomes "A01"; the length guard skips this for
            // an empty result.
            result = StringHelper.removeRange(result, result.length() - 1, 1);
        }

        // The encoded text holds source characters, not bars; for 123456 it is 1234562, as traced
        // in computeCheckChar.
        this.setEncodedText(StringHelper.concatAll(new String[]{normalized, checkChar}));

        return result;
    }

    /**
     * Concatenates the four-digit pattern of each character in order; SymbolTable lookups ignore
     * case, and characters without a pattern are skipped without error.
     */
    private String buildCodeString(String text) {
        MutableText builder = new MutableText();

        for (char c : StringHelper.toCharArray(text)) {
            GenericEnumerable<Character> chars = this.charTable.getPattern(c);

            if (chars != null) {
                String str = "";

                Iterator iterator = chars.iterator();
                while (iterator.hasNext()) {
                    str = StringHelper.concat(str, NumberUtil.charToText(((Character) iterator.next()).charValue()));
                }

                if (!BarcodeValidator.isNullOrEmpty(str)) {
                    builder.append(str);
                }
            }
        }

        return builder.toString();
    }

    /**
     * One rewrite rule: bar is the pattern digit to find and space is the character put in its
     * place; equality and hashCode use both fields.
     */
    private static class CharPair extends TypedBase {
        public final char bar;
        public final char space;

        public CharPair() {
            this.bar = 0;
            this.space = 0;
        }

        public CharPair(char bar, char space) {
            this.bar = bar;
            this.space = space;
        }

        public static boolean isEqual(CharPair b1, CharPair b2) {
            return b1.bar == b2.bar && b1.space == b2.space;
        }

        public static boolean isNotEqual(CharPair b1, CharPair b2) {
            return b1.bar != b2.bar || b1.space != b2.space;
        }

        @Override
        public boolean equals(Object o) {
            if (!NumberUtil.isInstanceOf(o, CharPair.class)) {
                return false;
            }

            return isEqual((CharPair)o, this);
        }

        @Override
        public int hashCode() {
            return this.bar ^ this.space;
        }

        public void copyInto(CharPair pair){

        }

        public CharPair copy(){
            CharPair pair = new CharPair();

            copyInto(pair);
            return pair;
        }

        @Override
        public Object clone() {
            return copy();
        }

        public static boolean matches(CharPair b1, CharPair b2){
            return b1.equals(b2);
        }

        @Override
        public Object Clone(){
            return copy();
        }

        @Override
        public void CloneTo(Object target){
            copyInto((CharPair)target);
        }

    }

    /**
     * Derives the check symbol from two weighted sums over the data patterns, each reduced modulo
     * six and used as a row and a column into checkTable.
     */
    private static class CheckCalculator {
        private static final int SYMBOL_BITS = 4;
        private static final int ROW_COUNT = 6;
        private static final int COL_COUNT = 6;
        private static final int TABLE_SIZE = 6;

        /**
         * Six rows by six columns holding 0-9 and then A-Z in reading order; lookupSymbol reads it
         * with shifted indices.
         */
        private static final char[][] checkTable = new char[ROW_COUNT][COL_COUNT];

        static {
            checkTable[0][0] = '0'; checkTable[0][1] = '1'; checkTable[0][2] = '2'; checkTable[0][3] = '3'; checkTable[0][4] = '4'; checkTable[0][5] = '5';
            checkTable[1][0] = '6'; checkTable[1][1] = '7'; checkTable[1][2] = '8'; checkTable[1][3] = '9'; checkTable[1][4] = 'A'; checkTable[1][5] = 'B';
            checkTable[2][0] = 'C'; checkTable[2][1] = 'D'; checkTable[2][2] = 'E'; checkTable[2][3] = 'F'; checkTable[2][4] = 'G'; checkTable[2][5] = 'H';
            checkTable[3][0] = 'I'; checkTable[3][1] = 'J'; checkTable[3][2] = 'K'; checkTable[3][3] = 'L'; checkTable[3][4] = 'M'; checkTable[3][5] = 'N';
            checkTable[4][0] = 'O'; checkTable[4][1] = 'P'; checkTable[4][2] = 'Q'; checkTable[4][3] = 'R'; checkTable[4][4] = 'S'; checkTable[4][5] = 'T';
            checkTable[5][0] = 'U'; checkTable[5][1] = 'V'; checkTable[5][2] = 'W'; checkTable[5][3] = 'X'; checkTable[5][4] = 'Y'; checkTable[5][5] = 'Z';
        }

        /**
         * Returns an empty string unless version is exactly six digits, so codes containing
         * letters get no check symbol.
         */
        public static String computeCheckChar(String version, SymbolTable charTable) {
            if (BarcodeValidator.isNullOrEmpty(version))
                return "";

            if (version.length() != TABLE_SIZE)
                return "";

            if (!BarcodeValidator.isDigits(version))
                return "";

            CodewordList aSums = new CodewordList();
            CodewordList bSums = new CodewordList();

            for (char c : StringHelper.toCharArray(version)) {
                GenericEnumerable<Character> chars = charTable.getPattern(c);

                if (chars == null)
                    continue;

                CodewordList aTmp = new CodewordList();
                CodewordList bTmp = new CodewordList();

                Iterator iterator = chars.iterator();
                while (iterator.hasNext()) {
                    char ch = (Character) iterator.next();
                    // Each pattern digit gives two bits: for the A sum '0' and '1' count 1, for
                    // the B sum '0' and '2' count 1, and '3' counts 0 in both.
                    aTmp.append(weightOf(ch, true));
                    bTmp.append(weightOf(ch, false));
                }

                // Weighted sum of the pattern bits
                int sum = 0;
                for (int i = 0; i < aTmp.size(); i++) {
                    // MathHelper.pow(2.0, 2.0) is 4, so positions 0 to 3 weigh 4, 2, 1 and 0;
                    // pattern 3210 for '1' gives A bits 0,0,1,1 with sum 1, and B bits 0,1,0,1
                    // with sum 2.
                    sum += ((int) MathHelper.pow(2.0, 2.0) >> i) * aTmp.getAt(i).intValue();
                }

                // A per-character sum of 6 or more resets to 0; pattern 2211 for '5' gives a B sum
                // of 4+2 = 6, which counts as 0.
                if (sum >= TABLE_SIZE) {
                    sum = 0;
                }
                aSums.append(sum);

                sum = 0;
                for (int i = 0; i < bTmp.size(); i++) {
                    sum += ((int) MathHelper.pow(2.0, 2.0) >> i) * bTmp.getAt(i).intValue();
                }

                if (sum >= TABLE_SIZE) {
                    sum = 0;
                }
                bSums.append(sum);
            }

            int aSum = 0;
            Iterator aIterator = aSums.iterator();
            while (aIterator.hasNext()) {
                aSum += ((Integer) aIterator.next()).intValue();
            }

            int bSum = 0;
            Iterator bIterator = bSums.iterator();
            while (bIterator.hasNext()) {
                bSum += ((Integer) bIterator.next()).intValue();
            }

            // For 123456 the A sums are 1,1,1,1,1,2, totalling 7, and the B sums are 2,3,4,5,0,1,
            // totalling 15, giving remainders 1 and 3.
            int aRem = aSum % 6;
            int bRem = bSum % 6;

            try {
                // lookupSymbol(1, 3) reads checkTable[0][2], so 123456 gets the check symbol '2'.
                return CharHelper.charToString(lookupSymbol(aRem, bRem));
            } catch (RuntimeException ignore) {
                return "";
            }
        }

        private static int weightOf(char c, boolean isAPattern) {
            if (c == '3')
                return 0;

            if (c == '0')
                return 1;

            return isAPattern ? (c == '1' ? 1 : 0) : (c == '2' ? 1 : 0);
        }

        private static char lookupSymbol(int rowIndex, int colIndex) {
            // Valid indices are 0 to 5; anything else throws ArgumentException, which
            // computeCheckChar turns into an empty result.
            if (rowIndex < 0 || colIndex < 0 || rowIndex >= TABLE_SIZE || colIndex >= TABLE_SIZE) {
                throw new ArgumentException(
                        "GetSymbolFromCheckTable - invalid row or column index");
            }

            // Index 0 maps to the last row or column, the others shift down by one
            int row = rowIndex == 0 ? TABLE_SIZE - 1 : rowIndex - 1;
            int col = colIndex == 0 ? TABLE_SIZE - 1 : colIndex - 1;
            // Remainders 0 and 0 read checkTable[5][5], which is 'Z'.
            return checkTable[row][col];
        }
    }

    /**
     * Maps each uppercase letter and digit to a four-digit pattern made of the digits 0 to 3.
     */
    private static class SymbolTable {
        private static final int PATTERN_LENGTH = 4;
        private final HashDictionary<Character, char[]> patterns = new HashDictionary<>();

        private SymbolTable() {
            this.initPatterns();
        }

        public static SymbolTable create() {
            return new SymbolTable();
        }

        private void addPattern(char symbol, char[] pattern) {
            // A pattern is silently ignored if it is not four characters long, contains
            // non-digits, or belongs to a symbol that is not a letter or digit after upper-casing.
            if (pattern == null || pattern.length != PATTERN_LENGTH) {
                return;
            }

            String str = "";
            for (char c : pattern) {
                str = StringHelper.concat(str, NumberUtil.charToText(c));
            }

            if (!BarcodeValidator.isDigits(str)) {
                return;
            }

            char character = TextUtils.toUpperChar(symbol);
            if (BarcodeValidator.isLetter(character) || BarcodeValidator.isDigit(character)) {
                this.patterns.add(character, pattern);
            }
        }

        private void initPatterns() {
            this.addPattern('A', StringHelper.toCharArray("2121"));
            this.addPattern('B', StringHelper.toCharArray("2031"));
            this.addPattern('C', StringHelper.toCharArray("3102"));
            this.addPattern('D', StringHelper.toCharArray("3012"));
            this.addPattern('E', StringHelper.toCharArray("3003"));
            this.addPattern('F', StringHelper.toCharArray("2112"));
            this.addPattern('G', StringHelper.toCharArray("2103"));
            this.addPattern('H', StringHelper.toCharArray("2013"));
            this.addPattern('I', StringHelper.toCharArray("1320"));
            this.addPattern('J', StringHelper.toCharArray("1230"));
            this.addPattern('K', StringHelper.toCharArray("1221"));
            this.addPattern('L', StringHelper.toCharArray("0330"));
            this.addPattern('M', StringHelper.toCharArray("0321"));
            this.addPattern('N', StringHelper.toCharArray("0231"));
            this.addPattern('O', StringHelper.toCharArray("1302"));
            this.addPattern('P', StringHelper.toCharArray("1212"));
            this.addPattern('Q', StringHelper.toCharArray("1203"));
            this.addPattern('R', StringHelper.toCharArray("0312"));
            this.addPattern('S', StringHelper.toCharArray("0303"));
            this.addPattern('T', StringHelper.toCharArray("0213"));
            this.addPattern('U', StringHelper.toCharArray("1122"));
            this.addPattern('V', StringHelper.toCharArray("1032"));
            this.addPattern('W', StringHelper.toCharArray("1023"));
            this.addPattern('X', StringHelper.toCharArray("0132"));
            this.addPattern('Y', StringHelper.toCharArray("0123"));
            this.addPattern('Z', StringHelper.toCharArray("0033"));
            this.addPattern('0', StringHelper.toCharArray("3300"));
            this.addPattern('1', StringHelper.toCharArray("3210"));
            this.addPattern('2', StringHelper.toCharArray("3201"));
            this.addPattern('3', StringHelper.toCharArray("2310"));
            this.addPattern('4', StringHelper.toCharArray("2301"));
            this.addPattern('5', StringHelper.toCharArray("2211"));
            this.addPattern('6', StringHelper.toCharArray("3120"));
            this.addPattern('7', StringHelper.toCharArray("3030"));
            this.addPattern('8', StringHelper.toCharArray("3021"));
            this.addPattern('9', StringHelper.toCharArray("2130"));
        }

        /**
         * Returns null for a character with no pattern; otherwise returns a new list of the
         * pattern's characters, so changes to that list do not reach the stored array.
         */
        public GenericEnumerable<Character> getPattern(char c) {
            if (!this.containsPattern(c)) {
                return null;
            }

            GenericList2<Character> res = new GenericList2<>();

            // The key is upper-cased, so 'a' uses the pattern stored for 'A'.
            for (char ch : this.patterns.get(TextUtils.toUpperChar(c))) {
                res.add(ch);
            }

            return res;
        }

        private boolean containsPattern(char c) {
            char key = TextUtils.toUpperChar(c);
            return this.patterns.containsKey(key);
        }
    }
}
