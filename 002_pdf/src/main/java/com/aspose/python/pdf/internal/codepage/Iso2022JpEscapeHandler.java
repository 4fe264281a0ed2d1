/*
 * Recognizes ISO-2022-JP escape sequences one byte at a time. Given the bytes already matched
 * (dataSize of them) and the next byte, it returns whether that byte continues a known sequence.
 * On the byte that completes one, it reports the character set to switch to through the
 * one-element array out-parameters.
 */
package com.aspose.python.pdf.internal.codepage;

class Iso2022JpEscapeHandler extends EscapeStateDecoder 
{
	@Override
	protected boolean matchEscape(byte [] escapeSeq, int dataSize, byte nextByte, boolean [] stateChanged, JisCharset [] newCharset)
	{
		boolean needAdditionalCheck = false;
		// Cleared first so the caller never sees a switch left from an earlier call, and
		// newCharset is written only when this turns true.
		stateChanged[0] = false;

		// A dataSize above 3 matches no case and returns false.
		switch (dataSize)
		{
			case 0:
				if (nextByte == 27)
				{
					needAdditionalCheck = true;
				}
				break;
			case 1:
				if (escapeSeq[0] == 27)
				{
					if (nextByte == '$' || nextByte == '(' || nextByte == '&')
						needAdditionalCheck = true;
				}
				break;
			case 2:
				if (escapeSeq[0] == 27)
				{
					if (escapeSeq[1] == '$')
					{
						if (nextByte == '@' || nextByte == 'B' || nextByte == '(')
						{
							needAdditionalCheck = true;
                                                        // ESC $ @ and ESC $ B complete here with JIS_X_0208,
                                                        // while ESC $ ( is only a prefix of ESC $ ( D, which
                                                        // is finished in the dataSize 3 case.
                                                        if (nextByte != '(')
                                                        {
                                                            stateChanged[0] = true;
                                                            newCharset[0] = JisCharset.JIS_X_0208;
                                                        }
						}
					}
					else if (escapeSeq[1] == '(')
					{
						if (nextByte == 'B' || nextByte == 'H' || nextByte == 'I' || nextByte == 'J')
						{
							needAdditionalCheck = true;
							stateChanged[0] = true;
                                                        if (nextByte == 'I')
                                                        {
							    newCharset[0] = JisCharset.JIS_X_0201;
                                                        }
                                                        else
                                                        {
                                                            newCharset[0] = JisCharset.ASCII;
                                                        }
						}
					}
					else if (escapeSeq[1] == '&' && nextByte == '@')
					{
						needAdditionalCheck = true;
						stateChanged[0] = true;
						newCharset[0] = JisCharset.ASCII;
					}
				}
				break;
			case 3:
				if (escapeSeq[0] == 27 &&
					escapeSeq[1] == '$' &&
					escapeSeq[2] == '(' &&
					nextByte == 'D')
				{
					needAdditionalCheck = true;
					stateChanged[0] = true;
					newCharset[0] = JisCharset.JIS_X_0208;
				}
				break;
		}

		return needAdditionalCheck;
	}
}
