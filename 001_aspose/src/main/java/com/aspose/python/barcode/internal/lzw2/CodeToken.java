package com.aspose.python.barcode.internal.lzw2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.enums.TokenKind;
import com.aspose.python.barcode.internal.imaging.TokenValue;

/**
 * Holds a kind, a flag, an integer code and a TokenValue carrying either text or a code marker.
 */
public class CodeToken
{
	private final TokenValue buffer = new TokenValue();
	/** 
	 The token kind.
	*/
	private byte kind;
	/** 
	 The token flag.
	*/
	private byte flag;
	/** 
	 The code.
	*/
	private int code;

	private CodeToken(byte symbol, byte token, int code, TokenValue source)
	{
		this.kind = symbol;
		this.flag = token;
		this.code = code;

		// The buffer field is final, so getBuffer returns the same instance for the token's whole
		// life; only its contents come from source.
		source.copyTo(this.buffer);
	}

	public static CodeToken defaultToken()
	{
		TokenValue value = new TokenValue();
		value.isCode = true;
		value.text = null;
		return new CodeToken((byte)12, (byte)0, 0, value.copy());
	}

	/** 
	 Gets the value of this token.
	 
	 @return The value of this token.
	*/
	public final TokenValue getBuffer()
	{
		return buffer;
	}

	/** 
	 Gets the token kind.
	*/
	public final byte getKind()
	{
		return kind;
	}

	public final void setKind(byte value)
	{
		kind = value;
	}

	/** 
	 Gets the token flag.
	*/
	public final byte getFlag()
	{
		return flag;
	}

	public final void setFlag(byte value)
	{
		flag = value;
	}

	/** 
	 Gets the code of the token.
	*/
	public final int getValue()
	{
		return code;
	}

	public final void setValue(int value)
	{
		code = value;
	}

	public static CodeToken ofText(String text)
	{
		TokenValue value = new TokenValue();
		value.text = text;
		value.isCode = false;
		return new CodeToken((byte)0, (byte)0, 0, value.copy());
	}

	public static CodeToken fromArray(int[] values, int i)
	{
		// values holds three ints per token (kind, flag, code), and entry i starts at 3*i. Kind
		// and flag are narrowed to byte, so only the low 8 bits survive; for example, 300 becomes
		// 44.
		byte kind = (byte)values[3 * i + 0];
		byte flags = (byte)values[3 * i + 1];
		int code = values[3 * i + 2];

		TokenValue tmp = new TokenValue();
		tmp.isCode = true;

		return new CodeToken(kind, flags, code, tmp.copy());
	}

	/** 
	 Returns the string equivalent of this instance value.
	 
	 @return The string equivalent of this instance value.
	*/
	@Override
	public String toString()
	{
		// The kind name and the code are joined with no separator.
		return StringHelper.concatAll(new String[] {EnumFormatter.formatName(TokenKind.class, this.kind), DigitFormat.format(code)});
	}
}
