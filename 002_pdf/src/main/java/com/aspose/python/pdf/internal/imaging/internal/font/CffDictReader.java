/*
 * Decodes a CFF DICT byte array into a hashtable keyed by operator, each value being the list of
 * numbers that came before it. parse walks the bytes through readOperand. On a number, readOperand
 * appends the decoded value to the pending operand list. On an operator byte, it stores that list
 * under the operator and starts a new list. readRealNumber and readByte share the single position
 * cursor.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.fontio.NumberHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class CffDictReader
{
	private final byte[] data;
	/**
	 * Index of the next unread byte; only readByte advances it.
	 */
	private int position;
	private final ObjectHashtable dict;
	/**
	 * Operands gathered since the last operator; the list is stored in the hashtable by reference
	 * and then replaced with a new one, never cleared.
	 */
	private ObjectList<Double> operands = new ObjectList<Double>();

	private static final short nibbleDecimal = 10;
	private static final short nibbleExponent = 11;
	private static final short nibbleExponentNegative = 12;
	private static final short nibbleReserved = 13;
	private static final short nibbleMinus = 14;
	private static final short nibbleEnd = 15;

	public CffDictReader(byte[] dict)
	{
		data = dict;
		this.dict = new ObjectHashtable();
	}

	public final ObjectHashtable parse()
	{
		// Operands after the final operator are never stored. A truncated operand reads past the
		// end and throws from the array access.
		while (position < data.length)
		{
			readOperand();
		}

		return this.dict;
	}

	private void readOperand()
	{
		byte[] buf = new byte[5];
		buf[0] = readByte();

		// Calculate operand based on first operator byte.
		if ((buf[0] & 0xFF) >= 0 && (buf[0] & 0xFF) <= 21)
		{
			if ((buf[0] & 0xFF) == 12)
			{
				// The escape byte 12 followed by b1 gives key 1200 + b1, e.g. 12 30 gives 1230. A
				// repeated operator overwrites its earlier list.
				this.dict.put(Integer.valueOf(1200 + (readByte() & 0xFF)), operands);
			}
			else
			{
				this.dict.put(Integer.valueOf(buf[0] & 0xFF), operands);
			}

			operands = new ObjectList<Double>();
		}
		else if ((buf[0] & 0xFF) == 30)
		{
			operands.addItem(readRealNumber());
		}
		else if ((buf[0] & 0xFF) >= 32 && (buf[0] & 0xFF) <= 246)
		{
			// One-byte integer: 139 gives 0, 32 gives -107, 246 gives 107.
			this.operands.addItem((double)((buf[0] & 0xFF) - 139));
		}
		else
		{
			// Read the second byte of the operand.
			buf[1] = readByte();

			if ((buf[0] & 0xFF) >= 247 && (buf[0] & 0xFF) <= 250)
			{
				// e.g. 247 0 gives 108; 250 255 gives 3*256+255+108 = 1131.
				operands.addItem((double)(((buf[0] & 0xFF) - 247) * 256 + (buf[1] & 0xFF) + 108));
			}
			else if ((buf[0] & 0xFF) >= 251 && (buf[0] & 0xFF) <= 254)
			{
				// e.g. 251 0 gives -108; 254 255 gives -1131.
				operands.addItem((double)(-1 * ((buf[0] & 0xFF) - 251) * 256 - (buf[1] & 0xFF) - 108));
			}
			else
			{
				// Read the B2, B3, and B4 bytes for the operand.
				buf[2] = readByte();

				if ((buf[0] & 0xFF) == 28)
				{
					// The cast to short keeps the sign, so 28 FF FF gives -1.
					operands.addItem((double)((short)(((buf[1] & 0xFF) << 8) | (buf[2] & 0xFF))));
				}
				else
				{
					buf[3] = readByte();
					buf[4] = readByte();
					if ((buf[0] & 0xFF) == 29)
					{
						operands.addItem((double)(((buf[1] & 0xFF) << 24) | ((buf[2] & 0xFF) << 16) |
							((buf[3] & 0xFF) << 8) | (buf[4] & 0xFF)));
					}
					else
					{
						// Bytes 22-27, 31 and 255 end here, after five bytes have already been
						// consumed.
						throw new ArgumentException("DICT operand does not fall in either of acceptable values.");
					}
				}
			}
		}
	}

	// Reads a real number operand stored as a sequence of nibbles.
	private double readRealNumber()
	{
		boolean isEnd = false;
		TextBuilder2 sb = new TextBuilder2();
		while (!isEnd)
		{
			int current = readByte() & 0xff;
			// The high nibble is handled first, e.g. bytes E2 A2 5F build "-2.25" (E minus, 2, A
			// point, 2, 5, F end).
			int[] charsToAppend = new int[]{ (current & 0xf0) >> 4, current & 0xf };

			for (int i = 0; i < 2; i++)
			{
				int digit = charsToAppend[i];

				if (digit >= 0 && digit <= 9)
				{
					sb.append(NumberHelper.digitChar(digit));
				}
				else
				{
					switch (digit)
					{
						case nibbleDecimal:
							sb.append(".");
							break;
						case nibbleExponent:
							sb.append("E");
							break;
						case nibbleExponentNegative:
							sb.append("E-");
							break;
						case nibbleMinus:
							sb.append("-");
							break;
						case nibbleEnd:
							isEnd = true;
							break;
						case nibbleReserved:
							throw new ArgumentException("Reserved nibble value.");
					}
				}
			}
		}
		// The built text, such as "1.5E-3", is parsed into the returned value.
		return NumberHelper.parseDouble(sb.toString());
	}

	private byte readByte()
	{
		return data[position++];
	}
}
