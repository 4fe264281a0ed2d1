package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.CharHelper;

public class TextInfo {
    /**
     * Taken from the constructor's ieData argument, not from the culture's LCID.
     */
    private int cultureId;
    private String text;
    private int mode;
    private String cultureName;
    private boolean normalized;
    private CultureInfo culture;
    /**
     * Set only in the constructor, from the culture's LCID.
     */
    private boolean turkish;
    private CharInfo2 charData;

    TextInfo(CultureInfo culture, int ieData, CharInfo2 charData) {
        if (charData == null) {
            throw new ArgumentNullException2("data");
        } else if (culture == null) {
            throw new ArgumentNullException2("CultureInfo");
        } else {
            this.cultureId = ieData;
            this.culture = culture;
            this.charData = charData;
            // Turkish (31) and Azeri (44) use the dotted/dotless I rules
            switch (culture.getLcid()) {
                case 31:
                case 44:
                    this.turkish = true;
                default:
            }
        }
    }

    private TextInfo(TextInfo val) {
        this.cultureId = val.cultureId;
        this.mode = val.mode;
        this.normalized = val.normalized;
        // Copies through the getters, so a text or culture name not yet computed is also filled in
        // on the source.
        this.text = val.getText();
        this.cultureName = val.getCultureName();
        this.culture = val.culture;
        this.turkish = val.turkish;
        this.charData = val.charData;
    }

    public int getLowerCode() {
        return this.charData.lowerCode;
    }

    public int getUpperCode() {
        return this.charData.upperCode;
    }

    public int getCultureId() {
        return this.cultureId;
    }

    public String getText() {
        if (this.text == null) {
            // Defaults to the single character from charData; setText can replace it, and setting
            // null brings the default back on the next read.
            this.text = Character.toString(this.charData.character);
        }
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTitleCode() {
        return this.charData.titleCode;
    }

    public int getNumericValue() {
        return this.charData.numericValue;
    }

    public boolean isRightToLeft() {
        // Keyed on cultureId, not on the culture's LCID, so any id outside this list reports
        // false.
        switch (this.cultureId) {
            case 1:
            case 13:
            case 32:
            case 41:
            case 90:
            case 101:
            case 1025:
            case 1037:
            case 1056:
            case 1065:
            case 1114:
            case 1125:
            case 2049:
            case 3073:
            case 4097:
            case 5121:
            case 6145:
            case 7169:
            case 8193:
            case 9217:
            case 10241:
            case 11265:
            case 12289:
            case 13313:
            case 14337:
            case 15361:
            case 16385:
                return true;
            default:
                return false;
        }
    }

    public String getCultureName() {
        if (this.cultureName == null) {
            // Fetched once from the culture, then cached.
            this.cultureName = this.culture.getName();
        }
        return this.cultureName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            TextInfo textInfo = (TextInfo)o;
            if (this.cultureId != textInfo.cultureId) {
                return false;
            } else {
                // Equal when the ids match and the cultures are equal or both null.
                return !(this.culture != null ? !this.culture.equals(textInfo.culture) : textInfo.culture != null);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses only cultureId, which equals already requires to match.
        return this.cultureId;
    }

    @Override
    public String toString() {
        return "TextInfo - " + this.cultureId;
    }

    public char toLower(char c) {
        // Chars below 64 and from 97 to 127 come back unchanged; 64 ('@') and 91 to 96 fall
        // through to the later steps.
        if (c < 64 || '`' < c && c < 128) {
            return c;
        } else if ('A' <= c && c <= 'Z' && (!this.turkish || c != 'I')) {
            return (char)(c + 32);
        } else if (this.culture != null && this.culture.getLcid() != 127) {
            // 'I' reaches this switch only when the turkish flag is set, because any other 'I' has
            // already returned above.
            switch (c) {
                case '\u01c5':
                    return '\u01c6';
                case '\u01c8':
                    return '\u01c9';
                case '\u01cb':
                    return '\u01cc';
                case '\u01f2':
                    return '\u01f3';
                case 'I':
                    if (this.turkish) {
                        return '\u0131';
                    }
                default:
                    return CharHelper.toLower(c);
                case '\u03d2':
                    return '\u03c5';
                case '\u03d3':
                    return '\u03cd';
                case '\u03d4':
                    return '\u03cb';
                case '\u0130':
                    // U+0130 lowers to plain 'i' in every culture that reaches this switch.
                    return 'i';
            }
        } else {
            return CharHelper.toLower(c);
        }
    }

    public String toLower(String val) {
        StringBuilder lowerCase = new StringBuilder();
        // Works per char, so each half of a surrogate pair is handled separately; a null argument
        // throws NullPointerException.
        char[] str = val.toCharArray();

        for (char c : str) {
            lowerCase.append(this.toLower(c));
        }

        return lowerCase.toString();
    }

    public char toUpper(char c) {
        // Everything below 96, digits and capitals included, comes back unchanged.
        if (c < 96) {
            return c;
        } else if ('a' <= c && c <= 'z' && (!this.turkish || c != 'i')) {
            // E.g. 'q' (113) becomes 'Q' (81); with the turkish flag, 'i' goes on to U+0130 below
            // instead.
            return (char)(c - 32);
        } else if (this.culture != null && this.culture.getLcid() != 127) {
            switch (c) {
                case '\u01c5':
                    return '\u01c4';
                case '\u01c8':
                    return '\u01c7';
                case '\u01cb':
                    return '\u01ca';
                case '\u01f2':
                    return '\u01f1';
                case '\u0390':
                    return '\u03aa';
                case '\u03b0':
                    return '\u03ab';
                // Greek symbol forms map to the ordinary capital letters.
                case '\u03d0':
                    return '\u0392';
                case '\u03d1':
                    return '\u0398';
                case '\u03d5':
                    return '\u03a6';
                case '\u03d6':
                    return '\u03a0';
                case '\u03f0':
                    return '\u039a';
                case '\u03f1':
                    return '\u03a1';
                case 'i':
                    if (this.turkish) {
                        return '\u0130';
                    }
                    return CharHelper.toUpper(c);
                case '\u0131':
                    // Dotless i uppercases to plain 'I' whether or not the turkish flag is set.
                    return 'I';
                default:
                    return CharHelper.toUpper(c);
            }
        } else {
            return CharHelper.toUpper(c);
        }
    }

    public char toTitleCase(char c) {
        // Each group of three digraph cases collapses to its middle, title-case form; U+01C4,
        // U+01C5 and U+01C6 all give U+01C5.
        switch (c) {
            case '\u01c4':
            case '\u01c5':
            case '\u01c6':
                return '\u01c5';
            case '\u01c7':
            case '\u01c8':
            case '\u01c9':
                return '\u01c8';
            case '\u01ca':
            case '\u01cb':
            case '\u01cc':
                return '\u01cb';
            case '\u01f1':
            case '\u01f2':
            case '\u01f3':
                return '\u01f2';
            default:
                // Roman numerals and circled letters keep their case
                if ('\u2170' <= c && c <= '\u217f' || '\u24d0' <= c && c <= '\u24e9') {
                    return c;
                }
                // Everything else takes the culture-aware upper case.
                return this.toUpper(c);
        }
    }

    @Override
    public Object clone() {
        return new TextInfo(this);
    }

    /**
     * Fixed per-character data; the enclosing class reads its private fields directly.
     */
    public static class CharInfo2 {
        private int lowerCode;
        private int upperCode;
        private int titleCode;
        private int numericValue;
        private char character;

        public CharInfo2(int lowerCode, int upperCode, int titleCode, int numericValue, char character) {
            this.lowerCode = lowerCode;
            this.upperCode = upperCode;
            this.titleCode = titleCode;
            this.numericValue = numericValue;
            this.character = character;
        }
    }
}
