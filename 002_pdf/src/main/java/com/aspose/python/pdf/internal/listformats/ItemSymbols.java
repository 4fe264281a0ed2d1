/*
 * Supplies fixed symbol labels for itemize lists, one LabelFormat per nesting level up to four.
 * The constructor installs four built-in symbol formats with kinds SymbolI to SymbolIV, and the
 * public setters let callers replace the format at any level. formatLabel picks the format by
 * depth and appends two spaces.
 */
package com.aspose.python.pdf.internal.listformats;

import com.aspose.python.pdf.internal.listlabels.LabelFormat;
import com.aspose.python.pdf.internal.listlabels.LabelGenerator;

public final class ItemSymbols implements LabelGenerator {

    public void setFirstLevelFormat(LabelFormat firstLevel) {
        this.firstLevel = firstLevel;
    }

    public void setSecondLevelFormat(LabelFormat secondLevel) {
        this.secondLevel = secondLevel;
    }

    public void setThirdLevelFormat(LabelFormat thirdLevel) {
        this.thirdLevel = thirdLevel;
    }

    public void setFourthLevelFormat(LabelFormat fourthLevel) {
        this.fourthLevel = fourthLevel;
    }

    /**
     * The constructor sets every level, so a level is null only if a setter is later given null.
     */
    private LabelFormat firstLevel;
    private LabelFormat secondLevel;
    private LabelFormat thirdLevel;
    private LabelFormat fourthLevel;

    public ItemSymbols() {
        setFirstLevelFormat(bulletSymbol);
        setSecondLevelFormat(dashSymbol);
        setThirdLevelFormat(asteriskSymbol);
        setFourthLevelFormat(dotSymbol);
    }

    /**
     * Each built-in symbol format ignores its argument and returns one fixed character, so the
     * item number never changes the label.
     */
    private static final LabelFormat bulletSymbol = new LabelFormat() {
        public String format(Object value) {
            return "\u2022";
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.SymbolI;
        }
    };

    private static final LabelFormat dashSymbol = new LabelFormat() {
        public String format(Object value) {
            return "\u2013";
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.SymbolII;
        }
    };

    private static final LabelFormat asteriskSymbol = new LabelFormat() {
        public String format(Object value) {
            return "\u2217";
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.SymbolIII;
        }
    };

    private static final LabelFormat dotSymbol = new LabelFormat() {
        public String format(Object value) {
            return "\u22C5";
        }

        @Override
        public LabelFormat.Kind getKind() {
            return LabelFormat.Kind.SymbolIV;
        }
    };

    @Override
    public String formatLabel(int deep, int itemCount) {
        String label = null;
        // Depth is one-based: 1 to 4 select a level, and any other value, including 0, throws.
        // itemCount is never read, and each format receives null. Example: with the default
        // formats, depth 2 gives the dash symbol followed by two spaces.
        switch (deep) {
            case 1:
                label = firstLevel.format(null);
                break;
            case 2:
                label = secondLevel.format(null);
                break;
            case 3:
                label = thirdLevel.format(null);
                break;
            case 4:
                label = fourthLevel.format(null);
                break;
            default:
                throw new IllegalArgumentException("Max deep nested structure can't be zero, negative or greater than four");
        }

        return label + "  ";
    }
}
