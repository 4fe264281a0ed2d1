/*
 * Parses Huffman table segments from a JPEG stream, derives the decoding and encoding arrays from
 * each table's per-length symbol counts and symbol values, and writes tables back as one segment.
 * The inputs are bits, at indexes 1 to 16, and values. buildTables turns them into the derived
 * arrays, one step at a time, and each step reads what an earlier one built. info packs the class
 * into its high nibble and the destination into its low nibble. The two-array constructor does not
 * build tables, so the derived arrays that start null stay null until buildTables runs.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.imaging.ObjectCloner;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;

/** 
 The huffman table
 
*/
@Immutable
public class HuffmanTable implements java.io.Serializable
{	
	/**
	 * Index 0 is unused. bits[k], for k from 1 to 16, is the number of codes that are k bits long.
	 * The default constructor allocates 17 entries.
	 */
	private byte[] bits;
	/** 
	 Bits 0-3: destination Bits 4-7: class
	 
	*/
	public byte info;

   public HuffmanTable()
   {
   	this.bits = new byte[17];
   }

   /**
	 Constructs a new Huffman table.
	 <param name="bits"></param>
	 <param name="values"></param>
	*/
	public HuffmanTable(byte[] bits, byte[] values)
	{
		this.bits = bits;
		this.values = values;
	}

	/**
	 * Each of the two setters keeps the other nibble, so the order of the two calls does not
	 * matter. For example, class 1 with destination 0 gives info 0x10.
	 */
	public HuffmanTable(byte tableClass, byte dest, byte[] bits, byte[] values)
	{
		setDestinationId(dest);
		setClassId(tableClass);
		this.bits = bits;
		this.values = values;
		buildTables();
	}

	/** 
	 Number of symbols with codes of length k bits, k is the index into the arrray
	 
	*/
    public final byte[] getBits() {
        return bits;
    }
    public final void setBits(byte[] value) {
        bits = value;
    }

	public final byte getDestinationId()
	{
		// Keeps the low nibble. For example, info 0x11 gives destination 1.
		return (byte) ((((int) info & 0xFF) & 0x0F) & 0xFF);
	}
	public final void setDestinationId(byte value)
	{
		info = (byte)((info & 0xFF & 0xF0) | (value & 0xFF));
	}

	/** 
	 The code table
	 
	*/
	private int[] codeTable = new int[256];
    public final int[] getCodeTable() {
        return codeTable;
    }
    public final void setCodeTable(int[] value) {
        codeTable = value;
    }

	/** 
	 The size table
	 
	*/
	private int[] sizeTable = new int[256];
    public final int[] getSizeTable() {
        return sizeTable;
    }
    public final void setSizeTable(int[] value) {
        sizeTable = value;
    }

	/** 
	 The codes
	 
	*/
	private int[] codes;
    public final int[] getCodes() {
        return codes;
    }
    public final void setCodes(int[] value) {
        codes = value;
    }

	/** 
	 The huff sizes
	 
	*/
	private byte[] huffSizes;
    public final byte[] getSizes() {
        return huffSizes;
    }
    public final void setSizes(byte[] value) {
        huffSizes = value;
    }

	/**
	 The values
	*/
	private byte[] values = new byte[256];
    public final byte[] getValues() {
        return values;
    }
    public final void setValues(byte[] value) {
        values = value;
    }

	/** 
	 The count
	 
	*/
	private int count;
    public final int getCount() {
        return count;
    }
    public final void setCount(int value) {
        count = value;
    }

	/** 
	 The look up length
	 
	*/
	private int[] lookupLength = new int[256];
    public final int[] getLookupLength() {
        return lookupLength;
    }
    public final void setLookupLength(int[] value) {
        lookupLength = value;
    }

	/** 
	 The look up value
	 
	*/
	private int[] lookupValue = new int[256];
    public final int[] getLookupValue() {
        return lookupValue;
    }
    public final void setLookupValue(int[] value) {
        lookupValue = value;
    }

	/** 
	 The max code
	 
	*/
	private int[] maxCode;
    public final int[] getMaxCode() {
        return maxCode;
    }
    public final void setMaxCode(int[] value) {
        maxCode = value;
    }

	/** 
	 The short lookup table.
	 
	*/
	private short[] shortLookup;
    public final short[] getShortLookup() {
        return shortLookup;
    }
    public final void setShortLookup(short[] value) {
        shortLookup = value;
    }

	/** 
	 Whether the table has been written.
	 
	*/
	private boolean written;
    public final boolean isWritten() {
        return written;
    }
    public final void setWritten(boolean value) {
        written = value;
    }

	/** 
	 Bits 0-3: destination Bits 4-7: class
	 
	*/
	public final byte getClassId()
	{
		// Masking with 0xFF first stops sign extension when info is negative. For example, info
		// 0x11 gives class 1.
		return (byte) ((info & 0xFF) >> 4);
	}
	public final void setClassId(byte value)
	{
		info = (byte) ((info & 0x0F) | ((value & 0xFF) << 4));
	}

	/** 
	 The value pointers
	 
	*/
	private int[] valPointers;
    public final int[] getValPointers() {
        return valPointers;
    }
    public final void setValPointers(int[] value) {
        valPointers = value;
    }

	/** 
	 Clones the table.
	 
	 <returns>Huffman table copy.</returns>
	*/
	public final HuffmanTable cloneTable()
	{
		return (HuffmanTable) ObjectCloner.clone(this);
	}

	/** 
	 Duplicates the table.
	 
	 <returns>Huffman table copy.</returns>
	*/
	public final Object duplicate()
	{
		// Deep-copies every array, so the copy shares no array with this table. This needs
		// buildTables to have run, because each derived array is dereferenced for its length.
		byte[] b = new byte[getBits().length];
        System.arraycopy(getBits(), 0, b, 0, b.length);
		int[] cT = new int[getCodeTable().length];
        System.arraycopy(getCodeTable(), 0, cT, 0, cT.length);
		int[] sT = new int[getSizeTable().length];
        System.arraycopy(getSizeTable(), 0, sT, 0, sT.length);
		int[] c = new int[getCodes().length];
        System.arraycopy(getCodes(), 0, c, 0, c.length);
		byte[] s = new byte[getSizes().length];
        System.arraycopy(getSizes(), 0, s, 0, s.length);
		byte[] v = new byte[getValues().length];
        System.arraycopy(getValues(), 0, v, 0, v.length);
		int[] ll = new int[getLookupLength().length];
        System.arraycopy(getLookupLength(), 0, ll, 0, ll.length);
		int[] lv = new int[getLookupValue().length];
        System.arraycopy(getLookupValue(), 0, lv, 0, lv.length);
		int[] mc = new int[getMaxCode().length];
        System.arraycopy(getMaxCode(), 0, mc, 0, mc.length);
		short[] sL = new short[getShortLookup().length];
        System.arraycopy(getShortLookup(), 0, sL, 0, sL.length);
		int[] vP = new int[getValPointers().length];
        System.arraycopy(getValPointers(), 0, vP, 0, vP.length);

		HuffmanTable ht = new HuffmanTable();
		ht.info = info;
		ht.setCount(this.getCount());
		ht.setWritten(isWritten());
		ht.setBits(b);
		ht.setCodeTable(cT);
		ht.setSizeTable(sT);
		ht.setCodes(c);
		ht.setSizes(s);
		ht.setValues(v);
		ht.setLookupLength(ll);
		ht.setLookupValue(lv);
		ht.setMaxCode(mc);
		ht.setShortLookup(sL);
		ht.setValPointers(vP);

		return ht;
	}

	/** 
	 Builds decoding and encoding tables.
	 
	*/
	public final void buildTables()
	{
		// The order is required. buildCodes reads huffSizes and buildMaxCodes reads codes.
		// buildValueTables reads count, codes and huffSizes, and buildLookup reads codes.
		this.buildSizes();
		this.buildCodes();
		this.buildMaxCodes();
		this.buildValueTables();
		this.buildLookup();
	}

	/**
	 Reads huffman table from the Jpeg stream.

	 <param name="jpegStream">The Jpeg stream.</param>

	 <returns>An array of huffman tables </returns>
	*/
	public static HuffmanTable[] readTables( JpegInputStream jpegStream)
	{
		// One segment can hold several tables. Its length counts its own 2 bytes, so cread starts
		// at 2, and tables are read until cread reaches len. For example, one table with 12
		// symbols gives len = 2 + 1 + 16 + 12 = 31.
		GenericList2<HuffmanTable> tables = new GenericList2<HuffmanTable>();
		int len = 0;
		int[] lenOut = new int[] {0};
		jpegStream.readUint16(lenOut);
		len = lenOut[0];
		int cread = 2;

		while (cread < len)
		{
			HuffmanTable hu = new HuffmanTable();
			int info = 0;
			int[] infoOut = new int[] {0};
			jpegStream.readUint8(infoOut);
			info = infoOut[0];
			hu.info = (byte) info;
			cread++;
			int remain = 0;

			for (int i = 1; i <= 16; i++)
			{
				int b = 0;
				int[] bOut = new int[] {0};
				jpegStream.readUint8(bOut);
				b = bOut[0];
				hu.bits[i] = (byte) b;
				remain += (hu.bits[i] & 0xFF);
			}

			cread += 16;

			// values holds 256 entries, so a table whose counts add up to more than that is
			// rejected before any symbol is read. Each count alone can be up to 255.
			if (remain > hu.values.length)
			{
				throw new StreamFormatException("Huffman table contains too many symbols.");
			}

			for (int i = 0; i < remain; i++)
			{
				int val = 0;
				int[] valOut = new int[] {0};
				jpegStream.readUint8(valOut);
				val = valOut[0];
				hu.values[i] = (byte) val;
			}

			cread += remain;

			hu.buildTables();

			tables.add3(hu);
		}
		return tables.toArray(new HuffmanTable[]{});
	}

	public static void writeTables(JpegOutputStream jpegStream, HuffmanTable[] hus)
	{
		// The body is buffered because its length must be written before it. That length is the
		// body plus 2, so one table with 12 symbols gives a body of 29 and a length of 31.
		ByteBuffer2 b = new ByteBuffer2();
		try
		{
			jpegStream.writeByte((byte) 0xFF);
			jpegStream.writeByte((byte) 0xC4);

			for (HuffmanTable hu : hus)
			{
				b.writeByte(hu.info);
				int sum = 0;

				for (int j = 1; j <= 16; j++)
				{
					b.writeByte(hu.bits[j]);
					sum += (hu.bits[j] & 0xFF);
				}

				for (int i = 0; i < sum; i++)
				{
					b.writeByte(hu.values[i]);
				}

				hu.setWritten(true);
			}

			jpegStream.writeUInt16((int) (b.getLength() + 2));
			jpegStream.writeAll(b.toArray());
		}
		finally
		{
			if (b != null)
			{
				b.dispose();
			}
		}
	}

	/** 
	 Generates the table of huffman codes
	 
	*/
	private void buildCodes()
	{
		byte size, firstSize;
		int k;
		int code;

		// Assigns canonical codes: codes of the same length are consecutive, and moving to the
		// next length shifts the running code left by one. For example, sizes {2,3,3,0} give codes
		// 0, 2 and 3. If every count is zero, huffSizes[0] is 0 and no code is made.
		codes = new int[257];

		k = 0;
		code = 0;
		firstSize = huffSizes[0];
		size = firstSize;

		byte[] _sizes = huffSizes;
		int[] cc = getCodes();

		while ((_sizes[k] & 0xFF) != 0)
		{
			while ((_sizes[k] & 0xFF) == (size & 0xFF))
			{
				cc[k++] = code++;
			}

			// Fails when one length has more codes than fit in that many bits. For example, 5
			// codes of length 2 exceed 1 << 2 = 4.
			if (code > (1 << (size & 0xFF)))
			{
				throw new StreamFormatException("Bad Huffman table.");
			}

			code = code << 1;
			size++;
		}
	}

	/** 
	 Generates the lookup tables.
	 
	*/
	private void buildLookup()
	{
		int k, l, p, size;

		//Clear out the constant size lookup table.
		SystemArray.clear(getLookupLength(), 0, getLookupLength().length);

		// p walks codes and values in step, in order of increasing code length.
		p = 0; //lookup table index

		int[] _codes = this.codes; //local cache of codes...
		int[] _size = this.lookupLength; //local cache of sizes
		int[] _symbolCodes = this.lookupValue; //local cache of symbol codes
		byte[] _symbolValues = this.values;

		for (size = 1; size <= 8; size++)
		{
			for (l = 1; l <= (bits[size] & 0xFF); l++)
			{
				// Every 8-bit index whose top size bits equal the code maps to that code. For
				// example, code 2 of length 3 starts at k = 2 << 5 = 64 and fills indexes 64 to
				// 95. Codes longer than 8 bits get no entry, so their lookupLength stays 0 after
				// the clear.
				k = _codes[p] << (8 - size);
				for (int m = 1 << (8 - size); m > 0; m--)
				{
					_size[k] = (short) size;
					_symbolCodes[k] = ((int) _symbolValues[p] & 0xFF);
					k++;
				}

				p++;
			}
		}
	}

	/** 
	 Generates the table of huffman sizes.
	 
	*/
	private void buildSizes()
	{
		// Lists each symbol's code length in increasing order and ends the list with 0. For
		// example, bits[2]=1 and bits[3]=2 give {2,3,3,0} and count 3. The 257 entries hold up to
		// 256 symbols plus the terminator.
		byte[] _huffsize = new byte[257];
		byte i;
		int j = 0;

		for (i = 1; (i & 0xFF) <= 16; i++)
		{
			int tmp = 0, symbolCount;
			symbolCount = (bits[i & 0xFF] & 0xFF);
			tmp = symbolCount;
			for (int n = 1; n <= tmp; n++)
			{
				_huffsize[j++] = i;
			}
		}

		_huffsize[j] = 0;
		this.count = j;
		this.huffSizes = _huffsize;
	}

	/** 
	 Validates the code lengths and calculates max codes.
	 
	*/
	private void buildMaxCodes()
	{
		// For each length that has codes, the value pointer is the index of its first symbol minus
		// its first code, so the symbol index is code + valPtr[length]. maxCode holds the largest
		// code of that length, or -1 when the length has none. maxCode[17] is a sentinel that
		// stops the length search. For example, with codes 0, 2 and 3, length 3 has valPtr = 1 - 2
		// = -1, so code 3 maps to index 2.
		shortLookup = new short[18];
		int[] _maxCode = new int[18];
		int[] _valPtr = new int[18];
		byte[] _bits = this.bits; //local cache
		int[] _codes = this.codes; //local cache

		int p = 0, start;
		start = 0;
		p = start;

		for (int i = 1; i <= 16; i++)
		{
			if ((_bits[i] & 0xFF) != 0)
			{
				_valPtr[i] = p - _codes[p];
				p += (_bits[i] & 0xFF);
				_maxCode[i] = _codes[p - 1];
			}
			else
			{
				_maxCode[i] = -1; //no codes of this length
			}
		}

		_maxCode[17] = Integer.MAX_VALUE;

		this.maxCode = _maxCode;
		this.valPointers = _valPtr;
	}

	/** 
	 Builds encoding table
	 
	*/
	private void buildValueTables()
	{
		int i;
		int l;

		// The encoding side is indexed by symbol value rather than by code order. For example, if
		// values[2] is 5 and codes[2] is 3, then codeTable[5] is 3 and sizeTable[5] is that
		// symbol's length. Symbols that are not in the table keep 0.
		codeTable = new int[257];
		sizeTable = new int[257];

		for (i = 0; i < count; i++)
		{
			l = ((int) this.values[i] & 0xFF);

			codeTable[l] = codes[i];
			sizeTable[l] = huffSizes[i] & 0xFF;
		}
	}
}
