/*
 * Turns a single GS1 element with AI 01 into a string of module runs for a DataBar Limited symbol.
 * getText parses the data, drops the value's last character, reads the rest as a number, may add a
 * fixed offset, and splits the result by 2013571 into a left and a right value. encodeGroup finds
 * each value's range in GroupTable and has enumerate turn the quotient and remainder into seven
 * odd and seven even widths, which it interleaves. ChecksumTable weights the two halves into a
 * value mod 89 and supplies the matching fixed width pattern, which goes between the halves before
 * toBinary writes every width as a run of '0' or '1'.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.codewords.CodewordGroupList;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.options.MatrixOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * GS1 Databar Limited Encoder
 */
public class DataBarLimitedEncoder extends BaseEncoder2 {
    /**
     * Use offset
     */
    protected boolean useOffset = false;

    /**
     * Stacked
     */
    protected boolean stacked = false;

    /**
     * Validation level
     */
    protected Gs1ValidationLevel validationLevel;

    /**
     * Used twice: getText accepts only an element whose key equals it, and toBinary starts its
     * output with these same two characters.
     */
    private static final String GTIN_AI = "01";
    /**
     * Appended after the last run, so the output length is 2 + the sum of all widths + 7.
     */
    private static final String GTIN_SUFFIX = "0100000";

    /**
     * Creates a new encoder.
     */
    public DataBarLimitedEncoder(MatrixOptions options, ValidationOptions validationOptions) {
        super(options);
        // When the auto-size option is true, getText adds its fixed offset to the number before
        // splitting it.
        useOffset = options.getAutoSize();
        stacked = options.getRotated();
        // Read once here and passed to the parser on each getText call, so later changes to the
        // validation options do not reach this encoder.
        this.validationLevel = validationOptions.getLevel();
    }

    /**
     * Returns the run string for data. The element value minus its last character must parse as a
     * long; if only one character is left, Long.parseLong gets an empty string and throws
     * NumberFormatException. setEncodedText runs before the split, so it has already been called
     * when encodeGroup fails. Worked case without offset: 61414112345 gives left 30500 and right
     * 196845, since 30500 × 2013571 + 196845 = 61414112345; left falls in group 1 and right in
     * group 2.
     */
    @Override
    public String getText(String data) {
        // check element count
        List<KeyValue> elements = Gs1ElementStringParser.parse(data, this.validationLevel);
        // Exactly one element with key "01" is accepted; zero elements, two elements or any other
        // key raise ValidationException. With zero elements the size test short-circuits, so
        // get(0) is never reached.
        if (elements.size() != 1 || !Objects.equals(elements.get(0).getKey(), GTIN_AI))
            throw new ValidationException(ValidationErrorCode.UNSUPPORTED_ELEMENT_COMBINATION, GTIN_AI, "Selected symbology requires exactly one AI (01) element.");

        // obtain GTIN
        long gtin = Long.parseLong(elements.get(0).getValue().substring(0, elements.get(0).getValue().length() - 1));

        // set text
        setEncodedText(data);

        // add offset if used
        final long offset = 2015133531096l;
        // The offset is added before the split, so it shifts both halves. The number can only be
        // encoded while it stays below 2013571 × 2013571 = 4054468172041; at or above that, left
        // exceeds 2013570, findGroup returns null and the BarCodeException below is thrown.
        gtin += useOffset ? offset : 0;

        // calculate left and right value
        final int M = 2013571;
        // Division and remainder by M give two digits in base 2013571; for a non-negative number
        // right is always in 0..2013570, which is exactly the span GroupTable covers.
        int left = (int) (gtin / M);
        int right = (int) (gtin % M);
        // Each call yields 14 widths, or null when the value lies outside every range.
        CodewordList leftChars = encodeGroup(left);
        CodewordList rightChars = encodeGroup(right);

        // encode groups
        if (leftChars == null || rightChars == null)
            throw new BarCodeException("Databar Limited - unable to encode symbol.");

        // calculate checksum
        CodewordList checkValue = checksum(leftChars, rightChars);

        // combine left, check and right characters
        CodewordGroupList codes = new CodewordGroupList();

        // The order is left, check, right; toBinary switches character across the whole flattened
        // sequence, so reordering the groups changes every later run.
        codes.add(leftChars);
        codes.add(checkValue);
        codes.add(rightChars);

        // convert to binary pattern
        return toBinary(codes);
    }

    /**
     * Flattens the groups in order into one width list, then writes each width as a run of that
     * many identical characters. The first run is '0' and the character switches after each run.
     * Example: widths 1, 3, 2 produce one '0', three '1' and two '0'. The runs sit between the
     * "01" prefix and the seven-character suffix.
     */
    private static String toBinary(GenericEnumerable<CodewordList> sequence) {
        CodewordList bits = new CodewordList();

        // obtain bits
        Iterator<CodewordList> groups = sequence.iterator();
        while (groups.hasNext()) {
            Iterator<Integer> chars = groups.next().getIterator();
            while (chars.hasNext())
                bits.add(chars.next());
        }

        // 0x30 and 0x31 are the characters '0' and '1'.
        int value = 0x30;
        String sb = GTIN_AI;
        Iterator<Integer> widths = bits.getIterator();
        while (widths.hasNext()) {
            int i = widths.next();
            // This padLeft appends the run.
            sb = StringHelper.padLeft(sb, sb.length() + i, (char) value);
            // Switches after every run, including a run of width 1, so neighbouring runs never
            // share a character.
            value = value == 0x30 ? 0x31 : 0x30;
        }
        return StringHelper.concatAll(new String[]{sb, GTIN_SUFFIX});
    }

    /**
     * Finds the value's range, splits its position inside that range into a quotient and a
     * remainder, and turns them into seven odd widths summing to oddWidth and seven even widths
     * summing to evenWidth; oddLimit and evenLimit go to enumerate as b. Example: 30500 in group 1
     * gives q = 30500 / 28 = 1089 and r = 30500 % 28 = 8, then enumerate(1089, 17, 7, 6, 1) and
     * enumerate(8, 9, 7, 3, 0).
     */
    private static CodewordList encodeGroup(int value) {
        // find group and calculate group quotient and remainder
        GroupRange group = GroupTable.getInstance().findGroup(value);
        if (group == null)
            return null;

        // base equals lowerBound in every table entry, so value - base is the position within the
        // range.
        int q = group.quotient(value);
        int r = group.remainder(value);
        // Every group's odd and even widths use 7 elements, so each group yields 14 widths.
        int elementCount = 7;

        // odd elements
        CodewordList odd = enumerate(q, group.oddWidth, elementCount, group.oddLimit, 1);

        // even elements
        CodewordList even = enumerate(r, group.evenWidth, elementCount, group.evenLimit, 0);

        // create GS1 elements
        CodewordList result = new CodewordList();
        // Builds o1 e1 o2 e2 … o7 e7; even is read at each odd index, which holds because both
        // lists come from enumerate with the same element count.
        for (int i = 0; i < odd.size(); i++) {
            result.add(odd.get(i));
            result.add(even.get(i));
        }

        return result;
    }

    /**
     * Left widths are weighted by row 1 and right widths by row 2. The sum is non-negative and is
     * reduced mod 89, so it names one of the ids 0 to 88. Example: weighted sums 500 and 300 give
     * 800 % 89 = 800 - 712 = 88, the last pattern.
     */
    private static CodewordList checksum(CodewordList left, CodewordList right) {
        int checksum = (ChecksumTable.computeChecksum(left, 1) + ChecksumTable.computeChecksum(right, 2)) % 89;
        return ChecksumTable.getInstance().getPattern(checksum);
    }

    /**
     * Computes the element widths for the given value.
     */
    public static CodewordList enumerate(int a, int n, int s, int b, int universalValue) {
        // a is the rank to decode, n the total width, s the element count and b the width bound;
        // universalValue 0 enables the extra subtraction at the mask test. Each position tries
        // widths v = 1, 2, … and takes y, the number of completions that start with v, off a until
        // a would go negative; it then fixes v. The last element takes whatever width is left, so
        // the s widths sum to the starting n. 100 slots is far more than s needs.
        int[] result = new int[100];
        // Bit i is set while position i is tried at width 1 and cleared once v grows past 1, so
        // mask == 0 means no width chosen so far, including the current try, is 1.
        int mask = 0;
        int e = 0;

        for (int i = 0; i < s - 1; i++) {
            int v = 1;

            mask |= 1 << i;
            while (true) {
                // Counts the ways to split the remaining n - v modules over the remaining s - i -
                // 1 elements, each at least 1: C(n - v - 1, s - i - 2).
                int y = binomial(n - v - 1, s - i - 2);

                // Applies only when no width so far is 1: it removes the completions in which
                // every remaining element is at least 2, counted as C(n - v - (s - i), s - i - 2);
                // the guard checks that 2 per remaining element fits.
                if (universalValue == 0 && mask == 0 && n - v - (s - i - 1) >= s - i - 1)
                    y -= binomial(n - v - (s - i), s - i - 2);
                // With more than one element left, it removes the completions where one remaining
                // element has a width w above b: for each such w it counts the splits of the rest
                // and multiplies by the s - 1 - i positions that could hold w. With one element
                // left, that element's width is n - v, so one completion is removed if that
                // exceeds b.
                if (s - i - 1 > 1) {
                    int sum = 0;
                    for (int w = n - v - (s - i - 2); w > b; w--)
                        sum += binomial(n - v - w - 1, s - i - 3);
                    y -= sum * (s - 1 - i);
                } else if (n - v > b)
                    --y;

                a -= y;
                // A negative a means the rank lies within the y completions for width v; the
                // subtraction is undone and v becomes this element's width. Otherwise a has moved
                // past that block and the next width is tried.
                if (a < 0) {
                    a += y;
                    n -= v;
                    result[e] = v;
                    e++;
                    break;
                } else {
                    v++;
                    mask &= ~(1 << i);
                }
            }
        }

        // The final element gets all remaining modules.
        result[e] = n;

        // convert to list
        CodewordList list = new CodewordList();
        // Reads from the end and skips the unused zero slots; normalize then restores the order
        // computed, as OmniDirectionalEncoder.generateWidths does. Widths are at least 1, so no
        // zero is dropped from inside the sequence.
        for (int i = result.length - 1; i >= 0; i--)
            if (result[i] != 0 || list.size() != 0)
                list.add(result[i]);

        list.normalize();

        return list;
    }

    /**
     * Computes C(n, k) by multiplying n, n - 1, … down to max(k, n - k) + 1 and dividing by 1, 2,
     * … up to min(k, n - k) along the way. After j steps of each, r is itself a binomial
     * coefficient, so every division is exact. Example C(5, 2): l = 2, u = 3; i = 5 gives 5 / 1 =
     * 5, and i = 4 gives 20 / 2 = 10.
     */
    private static int binomial(int n, int k) {
        int r = 1;
        int c = 1;
        int l = 0;
        int u = 0;

        // Takes the smaller of k and n - k as the divisor count, so the fewest factors are
        // multiplied.
        if (n - k > k) {
            l = k;
            u = n - k;
        } else {
            l = n - k;
            u = k;
        }

        for (int i = n; i > u; i--) {
            r *= i;
            if (c <= l) {
                r /= c;
                c++;
            }
        }
        while (c <= l) {
            r /= c;
            c++;
        }
        return r;
    }

    /**
     * Seven contiguous ranges covering 0..2013570, built on the first getInstance call and then
     * reused. In each entry extra × divisor equals the range size (group 2: 875 × 728 = 637000 =
     * 820063 - 183064 + 1), so the quotient runs from 0 to extra - 1 and the remainder from 0 to
     * divisor - 1. In each entry the odd and even totals add up to 26.
     */
    public static class GroupTable {
        public final List<GroupRange> groups = new ArrayList<>();
        private static GroupTable instance;

        private GroupTable() {
            groups.add(new GroupRange(1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
            groups.add(new GroupRange(2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
            groups.add(new GroupRange(3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
            groups.add(new GroupRange(4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
            groups.add(new GroupRange(5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
            groups.add(new GroupRange(6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
            groups.add(new GroupRange(7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
        }

        public static GroupTable getInstance() {
            return instance == null ? (instance = new GroupTable()) : instance;
        }

        /**
         * Scans in list order and returns null for a value below 0 or above 2013570.
         */
        public GroupRange findGroup(int value) {
            for(GroupRange grp : groups) {
                if(grp.lowerBound <= value && grp.upperBound >= value)
                    return grp;
            }

            return null;
        }
    }

    /**
     * One row of the group table: the range bounds, the base subtracted before splitting, the
     * total widths and width bounds of the odd and even sets, and the divisor.
     */
    public static class GroupRange {
        public int groupId;
        public int lowerBound;
        public int upperBound;
        public int base;
        public int oddWidth;
        public int evenWidth;
        public int oddLimit;
        public int evenLimit;
        public int extra;
        public int divisor;

        public GroupRange(int groupId, int lowerBound, int upperBound, int v, int oddWidth, int evenWidth, int oddLimit, int evenLimit, int extra, int divisor) {

            this.groupId = groupId;
            this.lowerBound = lowerBound;
            this.upperBound = upperBound;
            base = v;
            this.oddWidth = oddWidth;
            this.evenWidth = evenWidth;
            this.oddLimit = oddLimit;
            this.evenLimit = evenLimit;
            this.extra = extra;
            this.divisor = divisor;
        }

        /**
         * For i inside the range, (i - base) / divisor and (i - base) % divisor are non-negative
         * and recombine as quotient × divisor + remainder.
         */
        public int quotient(int i) {
            return (i - base) / divisor;
        }

        public int remainder(int i) {
            return (i - base) % divisor;
        }
    }

    /**
     * Holds 28 weights, 14 per row, and 89 fixed width patterns with ids 0 to 88. The weights are
     * successive powers of 3 mod 89, running through row 1 and on into row 2: column 6 of row 1 is
     * 3^5 = 243 ≡ 65, and column 1 of row 2 is 66 × 3 = 198 ≡ 20.
     */
    public static class ChecksumTable {
        private final List<WeightEntry> weights = new ArrayList<>();
        private final List<ChecksumTable.Pattern> patterns;

        private static class WeightEntry {
            public int row;
            public int column;
            public int weight;

            public WeightEntry(int row, int column, int weight) {
                this.row = row;
                this.column = column;
                this.weight = weight;
            }
        }

        private static class Pattern {
            public int id;
            public int[] elements;

            public Pattern(int id, int[] elements) {
                this.id = id;
                this.elements = elements;
            }

            /**
             * Builds a new list on each call, so every caller gets its own list of the widths.
             */
            public CodewordList toBitList() {
                CodewordList list = new CodewordList();
                for(int i : elements)
                    list.add(i);

                return list;
            }
        }

        /**
         * Created on the first getInstance call and then reused.
         */
        private static ChecksumTable instance;

        private ChecksumTable() {
            weights.add(new WeightEntry(1, 1, 1));
            weights.add(new WeightEntry(1, 2, 3));
            weights.add(new WeightEntry(1, 3, 9));
            weights.add(new WeightEntry(1, 4, 27));
            weights.add(new WeightEntry(1, 5, 81));
            weights.add(new WeightEntry(1, 6, 65));
            weights.add(new WeightEntry(1, 7, 17));
            weights.add(new WeightEntry(1, 8, 51));
            weights.add(new WeightEntry(1, 9, 64));
            weights.add(new WeightEntry(1, 10, 14));
            weights.add(new WeightEntry(1, 11, 42));
            weights.add(new WeightEntry(1, 12, 37));
            weights.add(new WeightEntry(1, 13, 22));
            weights.add(new WeightEntry(1, 14, 66));

            weights.add(new WeightEntry(2, 1, 20));
            weights.add(new WeightEntry(2, 2, 60));
            weights.add(new WeightEntry(2, 3, 2));
            weights.add(new WeightEntry(2, 4, 6));
            weights.add(new WeightEntry(2, 5, 18));
            weights.add(new WeightEntry(2, 6, 54));
            weights.add(new WeightEntry(2, 7, 73));
            weights.add(new WeightEntry(2, 8, 41));
            weights.add(new WeightEntry(2, 9, 34));
            weights.add(new WeightEntry(2, 10, 13));
            weights.add(new WeightEntry(2, 11, 39));
            weights.add(new WeightEntry(2, 12, 28));
            weights.add(new WeightEntry(2, 13, 84));
            weights.add(new WeightEntry(2, 14, 74));

            // Each pattern's id matches its list position, but getPattern matches on id, not on
            // index.
            patterns = new ArrayList<>();
            patterns.add(new ChecksumTable.Pattern(0, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(1, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(2, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(3, new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(4, new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(5, new int[] { 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(6, new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(7, new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(8, new int[] { 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(9, new int[] { 1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(10, new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(11, new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(12, new int[] { 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(13, new int[] { 1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(14, new int[] { 1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(15, new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(16, new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(17, new int[] { 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(18, new int[] { 1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(19, new int[] { 1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(20, new int[] { 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(21, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(22, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(23, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(24, new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(25, new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(26, new int[] { 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(27, new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(28, new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(29, new int[] { 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(30, new int[] { 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(31, new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(32, new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(33, new int[] { 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(34, new int[] { 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(35, new int[] { 1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(36, new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(37, new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(38, new int[] { 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(39, new int[] { 1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(40, new int[] { 1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(41, new int[] { 1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(42, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(43, new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(44, new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(45, new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(46, new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(47, new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(48, new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(49, new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(50, new int[] { 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(51, new int[] { 1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(52, new int[] { 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(53, new int[] { 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(54, new int[] { 1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(55, new int[] { 1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(56, new int[] { 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(57, new int[] { 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(58, new int[] { 1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(59, new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(60, new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(61, new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(62, new int[] { 1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(63, new int[] { 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(64, new int[] { 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(65, new int[] { 1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(66, new int[] { 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(67, new int[] { 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(68, new int[] { 1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(69, new int[] { 1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(70, new int[] { 1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(71, new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(72, new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(73, new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(74, new int[] { 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(75, new int[] { 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(76, new int[] { 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(77, new int[] { 1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(78, new int[] { 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(79, new int[] { 1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(80, new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(81, new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(82, new int[] { 2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(83, new int[] { 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(84, new int[] { 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(85, new int[] { 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(86, new int[] { 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(87, new int[] { 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1 }));
            patterns.add(new ChecksumTable.Pattern(88, new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1 }));
        }

        public static ChecksumTable getInstance() {
            return instance == null ? (instance = new ChecksumTable()) : instance;
        }

        /**
         * A linear search; -1 marks a pair with no entry, meaning a row other than 1 or 2 or a
         * column outside 1..14.
         */
        public int getWeight(int row, int column) {
            for(WeightEntry entry : weights)
                if(entry.row == row && entry.column == column)
                    return entry.weight;

            return -1;
        }

        /**
         * Returns null for an id outside 0..88.
         */
        public CodewordList getPattern(int id) {
            for(Pattern pattern : patterns) {
                if(pattern.id == id)
                    return pattern.toBitList();
            }

            return null;
        }

        /**
         * Weights the i-th width by column i + 1 of the given row. A list longer than 14 reaches a
         * missing weight and raises BarCodeException. Example with row 1: widths 2, 3 give 2 × 1 +
         * 3 × 3 = 11.
         */
        public static int computeChecksum(CodewordList elements, int row) {
            ChecksumTable table = getInstance();
            int result = 0;

            for(int i = 0; i < elements.size(); i++) {
                // get weight
                int weight = table.getWeight(row, i + 1);

                // check if valid
                if (weight == -1)
                    throw new BarCodeException(StringHelper.format("Unable to calculate checksum for {0} symbology.", new Object[]{EncodeTypes.DATABAR_LIMITED}));

                result += elements.get(i) * weight;
            }
            return result;
        }
    }
}
