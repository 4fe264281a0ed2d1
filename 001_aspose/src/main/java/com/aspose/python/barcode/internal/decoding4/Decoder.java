/*
 * Runs a state machine over a byte stream. Each state is a key in the cache for a segment decoder,
 * which consumes its part, appends to the shared result and returns the next state. The cache is
 * built once in the constructor, so fields kept by the decoders (header sizes, the ASCII flags and
 * ended) last between runs. Those fields are copied out at the end of decodeInto. The static
 * helpers unrandomize and splitIndex serve the segment decoders.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.filter2.RegionDecoder;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class Decoder extends RegionDecoder
{
	/**
	 * width, height and dataLength mirror the HeaderDecoder at key 7, and they stay 0 until it has
	 * read a header.
	 */
	private int width;
	public int getWidth() { return width; }
	private void setWidth(int value) { width = value; }

	private int height;
	public int getHeight() { return height; }
	private void setHeight(int value) { height = value; }

	private int dataLength;
	public int getDataLength() { return dataLength; }
	private void setDataLength(int value) { dataLength = value; }

	private boolean ended;
	public boolean isEnded() { return ended; }
	private void setEnded(boolean value) { ended = value; }

	public Decoder()
	{
		this.result = new MutableText();
		this.setState(0);
		// segment decoders keyed by state; state -1 stops decoding
		this.cache = new ResultCache();
		this.cache.put(-1, null);
		this.cache.put(0, new AsciiDecoder());
		this.cache.put(2, new LowerCaseDecoder());
		this.cache.put(1, new C40Decoder());
		this.cache.put(3, new AlphanumericDecoder());
		this.cache.put(4, new EdifactDecoder());
		this.cache.put(5, new Base256Decoder());
		this.cache.put(6, new StopDecoder());
		this.cache.put(7, new HeaderDecoder());
	}

	@Override protected void decodeInto(MemoryStream stream, int offset)
	{
		// The loop stops when the bits run out or a decoder returns -1. Every segment decoder in
		// these files returns 0 or -1, which sends control back to the decoder at key 0.
		while (stream.getBitLength() > 0 && this.getState() != -1)
		{
			SegmentDecoder decoder = this.cache.get(this.getState());
			if (decoder != null)
			{
				// One-element arrays let the decoder replace offset and result, and both are read
				// back after the call.
				int[] offsetArray = {offset};
				MutableText[] resultArray = {result};
				this.setState(decoder.decode(stream, offsetArray, resultArray, this.getState()));
				offset = offsetArray[0];
				this.result = resultArray[0];
			}
		}

		AsciiDecoder flags = (AsciiDecoder)this.cache.get(0);
		if (flags.flags.prependEmpty)
		{
			this.result.insert(0, "");
			this.result.append("");
		}
		if (flags.flags.appendEmpty)
		{
			this.result.insert(0, "");
			this.result.append("");
		}

		HeaderDecoder hD = (HeaderDecoder)this.cache.get(7);
		this.setWidth(hD.getWidth());
		this.setHeight(hD.getHeight());
		this.setDataLength(hD.getDataLength());
		this.setEnded(((AsciiDecoder)this.cache.get(0)).ended);
	}

	public static byte unrandomize(int b, int counter)
	{
		// Subtracts an amount that depends on the position. Counter 1 gives 149%255+1 = 150, so b
		// = 200 yields 50 and b = 100 yields -50+256 = 206.
		int temp = b - ((149 * counter % 255) + 1);
		return (byte)(temp >= 0 ? temp : temp + 256);
	}

	public static void splitIndex(int h, int l, int[] array)
	{
		// Reads the pair as one 16-bit value v and writes v-1 as three base-40 digits. For example
		// h = 1 and l = 150 give 405 = 0*1600 + 10*40 + 5, which is [0, 10, 5].
		int t = l + (h << 8);
			int _t = t - 1;
				int _c1 = _t / 1600;
					array[0] = _c1;
				t = _t - _c1 * 1600;
			int _c2 = t / 40;
				array[1] = _c2;
			array[2] = t - _c2 * 40;
	}
}
