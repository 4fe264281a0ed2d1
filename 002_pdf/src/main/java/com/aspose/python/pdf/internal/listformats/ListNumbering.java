/*
 * Builds numbered labels for enumerate lists from a zero-based item count and a nesting depth of
 * one to four. It defines five counter formats, which EnumerateLabelHandler maps to \arabic,
 * \alph, \Alph, \roman and \Roman. The constructor wraps four of them in LabelDecorator as the
 * level defaults: arabic, lower alphabet, lower roman and upper alphabet. formatLabel picks the
 * format for the level, bounds the count at levels two and four, and returns the format's result
 * unchanged.
 */
package com.aspose.python.pdf.internal.listformats;

import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.listlabels.LabelFormat;
import com.aspose.python.pdf.internal.listlabels.LabelGenerator;

import java.util.Locale;

/**
 * Labels are generating in list environments, like "enumerate" and "itemize".
 * Labels have a number or symbol.
 */
public final class ListNumbering implements LabelGenerator {
    static final LabelFormat alphaLowerFormat = new LabelFormat() {
        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.AlphabetLow;
        }

        public String format(Object value) {
            // The count is added to 'a' as a character code, so 0 gives "a" and 25 gives "z". A
            // count of 26 would step past the letters, and formatLabel bounds levels two and four,
            // whose defaults use the alphabet.
            return String.valueOf((char) ('a' + Integer.valueOf(value.toString())));
        }
    };

    static final LabelFormat alphaUpperFormat = new LabelFormat() {
        public String format(Object value) {
            return String.valueOf((char) ('A' + Integer.valueOf(value.toString())));
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.AlphabetUpper;
        }
    };

    static final LabelFormat arabicFormat = new LabelFormat() {
        public String format(Object value) {
            // Converts the zero-based count to one-based, so 0 gives "1". The value must be an
            // Integer, or the cast fails.
            return String.valueOf(((Integer) value) + 1);
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.Arabic;
        }
    };

    static final LabelFormat romanLowerFormat = new LabelFormat() {
        public String format(Object value) {
            // Example: count 3 passes 4 to LatexUtils.toRoman. The result is lowercased with
            // Locale.US, so the case mapping does not depend on the default locale.
            return LatexUtils.toRoman(((Integer) value) + 1).toLowerCase(Locale.US);
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.RomanLow;
        }
    };

    static final LabelFormat romanUpperFormat = new LabelFormat() {
        public String format(Object value) {
            return LatexUtils.toRoman(((Integer) value) + 1).toUpperCase(Locale.US);
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.RomanUpper;
        }
    };

    private static final int MAX_ITEMS = 26;
    private LabelFormat firstLevelFormat;
    private LabelFormat secondLevelFormat;
    private LabelFormat thirdLevelFormat;
    private LabelFormat fourthLevelFormat;

    public ListNumbering() {
        setFirstLevelFormat(new LabelDecorator(arabicFormat));
        setSecondLevelFormat(new LabelDecorator(alphaLowerFormat));
        setThirdLevelFormat(new LabelDecorator(romanLowerFormat));
        setFourthLevelFormat(new LabelDecorator(alphaUpperFormat));
    }

    public void setFirstLevelFormat(LabelFormat firstLevel) {
        firstLevelFormat = firstLevel;
    }

    public void setSecondLevelFormat(LabelFormat secondLevel) {
        secondLevelFormat = secondLevel;
    }

    public void setThirdLevelFormat(LabelFormat thirdLevel) {
        thirdLevelFormat = thirdLevel;
    }

    public void setFourthLevelFormat(LabelFormat fourthLevel) {
        fourthLevelFormat = fourthLevel;
    }

    @Override
    public String formatLabel(int deep, int itemCount) {
        String label = null;
        // Only levels two and four check the count, and they check it whatever format is set
        // there; levels one and three accept any count. A depth outside 1 to 4 throws. Example:
        // with the defaults, depth 2 and count 1 give "(b) ", while depth 2 and count 26 throw.
        switch (deep) {
            case 1:
                label = firstLevelFormat.format(itemCount);
                break;
            case 2:
                if (itemCount < 26) {
                    label = secondLevelFormat.format(itemCount);
                } else {
                    throw new IllegalArgumentException("Max item count can't be greater than 26");
                }
                break;
            case 3:
                label = thirdLevelFormat.format(itemCount);
                break;
            case 4:
                if (itemCount < 26) {
                    label = fourthLevelFormat.format(itemCount);
                } else {
                    throw new IllegalArgumentException("Max item count can't be greater than 26");
                }
                break;
            default:
                throw new IllegalArgumentException("Max deep nested structure can't be greater than four");
        }

        return label;
    }
}
