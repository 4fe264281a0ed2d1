/*
 * A CMap for the Identity-H and Identity-V names that accepts any two-byte code without storing
 * codespace ranges. The constructor picks the name from the vertical flag and sets writingMode to
 * TWO_BYTES. It also creates one IdentityMapping bound to this map, which is returned both as the
 * code lookup and as the char mapping.
 */
package com.aspose.python.pdf.internal.cmap;

import com.aspose.python.pdf.exceptions.IncorrectFontUsageException;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class IdentityCMap extends StandardCMap {
    protected IdentityMapping lookup;

    public IdentityCMap(boolean vertical) {
        setVertical(vertical);
        setName(vertical ? "Identity-V" : "Identity-H");
        setFont(null);
        lookup = new IdentityMapping(this);
        writingMode = 1;
    }

    @Override
    public CodeMapping getLookup() {
        return lookup;
    }

    @Override
    public CharMapping getCharMapping() {
        return lookup;
    }

    @Override
    public byte getMaxCodeLength() {
        return 2;
    }

    @Override
    public void addCodespaceRange(byte[] low, byte[] high) {
        // Ranges are refused because the matching methods below are overridden to accept any
        // length-2 input, so the range lists stay empty.
        throw new IncorrectFontUsageException(
                StringHelper.concat(new String[]{INCORRECT_USAGE_MESSAGE,
                        ": Identity map doesn't support codespace ranges"}));
    }

    @Override
    public boolean matchesChar(char ch) {
        return false;
    }

    @Override
    public boolean matchesChars(char[] chars, int length) {
        return length == 2;
    }

    @Override
    public boolean matchesCode(long code) {
        // Single-byte codes fail; any other code matches when its byte array has exactly two
        // entries.
        if (CMapUtils.isSingleByte(code))
            return false;

        return BitConverterHelper.toBytes(code).length == 2;
    }

    @Override
    public boolean matchesBytes(byte[] bytes, int length) {
        return length == 2;
    }

    @Override
    public long getCodeLength() {
        return 2;
    }

    @Override
    public boolean matchesAnyRange(byte bt) {
        // Every byte is accepted as a possible lead byte.
        return true;
    }

    /**
     * Reporting only length 2 makes the inherited hasLongerRange(2) false, so the inherited
     * detectWritingMode settles on TWO_BYTES.
     */
    @Override
    protected boolean hasRangesOfLength(int length) {
        return length == 2;
    }
}
