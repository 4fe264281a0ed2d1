/*
 * Holds per-culture text data and performs culture-aware case mapping on single chars and on
 * strings. Identifiers and code pages come from a TextInfoData record and the name comes from the
 * Culture. The turkish flag, fixed in the constructor from the culture's language id, changes how
 * 'I' and 'i' map. toLower and toUpper try an ASCII fast path first, then a small table of
 * culture-specific mappings, then CharHelper; toTitle has its own table before it falls back to
 * toUpper.
 */
package com.aspose.python.pdf.internal.imaging.internal.globalization;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.CharHelper;

public class TextInfo {
    private String charString;
    private String cultureName;
    private int dataItem;
    private boolean useUserOverride;
    private int lcid;
    private Culture culture;
    private boolean turkish;
    private TextInfoData data;

    TextInfo(Culture ci, int lcid, TextInfoData data) {
        // Both arguments are required and are checked in this order, so a call with both null
        // reports data.
        if (data == null)
            throw new ArgumentNullException("data");
        if (ci == null)
            throw new ArgumentNullException("CultureInfo");
        this.lcid = lcid;
        this.culture = ci;
        this.data = data;
        // these languages map 'I' and 'i' to the dotless and dotted forms
        switch (ci.getLanguageId()) {
            case 31:
            case 44:
                turkish = true;
                break;
            default:
                turkish = false;
                break;
        }
    }

    /**
     * Copy constructor behind clone. It shares the culture and data objects and reads the lazy
     * symbol and name, so the copy holds them already resolved.
     */
    private TextInfo(TextInfo ti) {
        lcid = ti.lcid;
        dataItem = ti.dataItem;
        useUserOverride = ti.useUserOverride;
        charString = ti.getSymbol();
        cultureName = ti.getCultureName();
        culture = ti.culture;
        turkish = ti.turkish;
        data = ti.data;
    }

    public int getCultureId() {
        return data.cultureId;
    }

    public int getParentId() {
        return data.parentId;
    }

    public int getLcid() {
        return lcid;
    }

    public String getSymbol() {
        // Built lazily from the data record's char. A value stored by setCharString takes its
        // place, except null, which brings back the lazy default on the next read.
        if (charString == null)
            charString = Character.toString(data.symbol);
        return charString;
    }

    public void setCharString(String s) {
        charString = s;
    }

    public int getAnsiCodePage() {
        return data.ansiCodePage;
    }

    public int getOemCodePage() {
        return data.oemCodePage;
    }

    public String getCultureName() {
        if (cultureName == null)
            cultureName = culture.getName();
        return cultureName;
    }

    public boolean isTextRange() {
        // True only for the lcid values listed here; any other value, including 0, gives false.
        switch (lcid) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextInfo textInfo = (TextInfo) o;

        if (lcid != textInfo.lcid) return false;
        // Equality needs the same lcid and an equal culture; the data record and the cached
        // strings are not compared.
        if (culture != null ? !culture.equals(textInfo.culture) : textInfo.culture != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses lcid alone, which stays consistent with equals because equal objects always share
        // an lcid.
        return lcid;
    }

    @Override
    public String toString() {
        return "TextInfo - " + lcid;
    }

    public char toLower(char ch) {

        // Chars below '@' and those from 97 to 127 are returned unchanged.
        if (ch < 64 || 96 < ch && ch < 128)
            return ch;

        // ASCII capitals are lowered by adding 32, so 'Q' (81) becomes 'q' (113). A Turkish 'I'
        // skips this step so that it reaches the switch below.
        if ('A' <= ch && ch <= 'Z' && !(turkish && ch == 'I'))
            return (char) (ch + 32);

        // language id 127 gets no culture-specific mappings
        if (culture == null || culture.getLanguageId() == 127)
            return CharHelper.toLower(ch);

        // Culture-specific mappings, checked before the general CharHelper.toLower.
        switch (ch) {
            case 'I':
                // Turkish 'I' lowers to dotless U+0131. In other cultures 'I' falls through to
                // CharHelper.toLower.
                if (turkish)
                    return 0x131;
                break;
            case 0x130:
                return 'i';
            case 0x1C5:
                return 0x1C6;
            case 0x1C8:
                return 0x1C9;
            case 0x1CB:
                return 0x1CC;
            case 0x1F2:
                return 0x1F3;
            case 0x3D2:
                return 0x3C5;
            case 0x3D3:
                return 0x3CD;
            case 0x3D4:
                return 0x3CB;
            default:
                break;
        }
        // Every char not returned by the switch, including '@' and chars 91 to 96, reaches
        // CharHelper.
        return CharHelper.toLower(ch);
    }

    public String toLower(String str) {
        // Maps each char on its own through toLower(char), so the result has the same length as
        // str, and an empty string gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            sb.append(toLower(c));
        }
        return sb.toString();
    }

    public char toUpper(char ch) {
        // Everything below 96 is returned unchanged, including 'A' to 'Z' and the digits.
        if (ch < 96)
            return ch;
        // ASCII small letters are raised by subtracting 32, so 'q' (113) becomes 'Q' (81). A
        // Turkish 'i' is held back for the switch, where it maps to 0x130.
        if ('a' <= ch && ch <= 'z' && !(turkish && ch == 'i'))
            return (char) (ch - 32);
        // Language id 127 gets no culture-specific mappings, the same as in toLower.
        if (culture == null || culture.getLanguageId() == 127)
            return CharHelper.toUpper(ch);


        switch (ch) {
            case 'i':
                if (turkish)
                    return 0x130;
                break;
            case 0x131:
                return 'I';
            case 0x1C5:
                return 0x1C4;
            case 0x1C8:
                return 0x1C7;
            case 0x1CB:
                return 0x1CA;
            case 0x1F2:
                return 0x1F1;
            case 0x390:
                return 0x3AA;
            case 0x3B0:
                return 0x3AB;
            case 0x3D0:
                return 0x392;
            case 0x3D1:
                return 0x398;
            case 0x3D5:
                return 0x3A6;
            case 0x3D6:
                return 0x3A0;
            case 0x3F0:
                return 0x39A;
            case 0x3F1:
                return 0x3A1;
            default:
                break;
        }
        return CharHelper.toUpper(ch);
    }

    public char toTitle(char ch) {
        // Each group of three case forms maps to its middle member; for example 0x1C4, 0x1C5 and
        // 0x1C6 all give 0x1C5.
        switch (ch) {
            case 0x1C4:
            case 0x1C5:
            case 0x1C6:
                return 0x1C5;
            case 0x1C7:
            case 0x1C8:
            case 0x1C9:
                return 0x1C8;
            case 0x1CA:
            case 0x1CB:
            case 0x1CC:
                return 0x1CB;
            case 0x1F1:
            case 0x1F2:
            case 0x1F3:
                return 0x1F2;
            default:
                // Chars in these two ranges keep their form instead of going through toUpper.
                // Every other char takes toUpper, including its Turkish handling of 'i'.
                if (('\u2170' <= ch && ch <= '\u217f') || ('\u24d0' <= ch && ch <= '\u24e9'))
                    return ch;

                return toUpper(ch);
        }
    }

    @Override
    public Object clone() {
        return new TextInfo(this);
    }

    /**
     * Plain value record; the outer class reads its private fields directly.
     */
    public static class TextInfoData {
        private int cultureId;
        private int parentId;
        private int ansiCodePage;
        private int oemCodePage;
        private char symbol;

        public TextInfoData(int cultureId, int parentId, int ansiCodePage, int oemCodePage, char symbol) {
            this.cultureId = cultureId;
            this.parentId = parentId;
            this.ansiCodePage = ansiCodePage;
            this.oemCodePage = oemCodePage;
            this.symbol = symbol;
        }
    }
}
