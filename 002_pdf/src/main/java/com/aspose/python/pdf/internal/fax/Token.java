/*
 * Describes a code token by a byte code, a byte mode, a count and its own TokenInfo. The factories
 * build a fixed default, a text token, or a code token read from an int array in triples.
 */
package com.aspose.python.pdf.internal.fax;

import com.aspose.python.pdf.internal.faxcodes.CodeType;
import com.aspose.python.pdf.internal.imaging5.TokenInfo;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class Token {
    private final TokenInfo info = new TokenInfo();
    private byte code;
    private byte mode;
    private int count;

    private Token(byte code, byte mode, int count, TokenInfo infoBuilder) {
        this.code = code;
        this.mode = mode;
        this.count = count;
        // info is a separate instance filled from the builder, so later changes to the builder do
        // not reach this token. getInfo returns that instance itself.
        infoBuilder.copyTo(info);
    }

    public static Token createDefault() {
        TokenInfo infoBuilder = new TokenInfo();
        infoBuilder.isCode = true;
        infoBuilder.text = null;
        return new Token((byte) 0x0c, (byte) 0, 0, infoBuilder.copy());
    }

    public TokenInfo getInfo() {
        return this.info;
    }

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static Token fromString(String str) {
        TokenInfo infoBuilder = new TokenInfo();
        infoBuilder.text = str;
        infoBuilder.isCode = false;
        return new Token((byte) 0, (byte) 0, 0, infoBuilder.copy());
    }

    public static Token fromArray(int[] data, int index) {
        // Casting to byte wraps values above 127; for example, 200 becomes -56.
        byte code = (byte) data[index * 3];
        byte mode = (byte) data[index * 3 + 1];
        int count = data[index * 3 + 2];
        TokenInfo infoBuilder = new TokenInfo();
        infoBuilder.isCode = true;
        return new Token(code, mode, count, infoBuilder.copy());
    }

    @Override
    public String toString() {
        // Joins the CodeType name for code with count, with no separator between them.
        return StringHelper.concat(new Object[]{EnumBase.getName(CodeType.class, this.code), this.count});
    }
}
