/*
 * Base for decoders that turn a byte stream into text. decode() passes the whole stream and its
 * length to the subclass's decodeInto, which fills result. Any RuntimeException becomes a null
 * return.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.decoding4.SegmentDecoder;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public abstract class RegionDecoder
{

	/** 
	 Holds decoding result
	*/
	protected MutableText result;

	/** 
	 Internal decoder state.
	*/
	private int state;
	protected int getState()
	{
		return state;
	}

	protected void setState(int value)
	{
		state = value;
	}

	/** 
	 Caches segment decoders by reference id.
	*/
	protected ResultCache cache;

	protected abstract void decodeInto(MemoryStream arg, int arg2);

	public MutableText decode(MemoryStream dataStream)
	{
		try
		{
			decodeInto(dataStream, (int)dataStream.length());
			return result;
		}
		catch (RuntimeException ex)
		{
			return null;
		}
	}

	public static class ResultCache
	{
		private final HashDictionary<Integer, SegmentDecoder> entries = new HashDictionary<Integer, SegmentDecoder>();

		public void put(Integer refId, SegmentDecoder segmentDecoder)
		{
			// Only the first decoder stored for an id is kept, and later puts with the same id are
			// ignored. get returns null for an unknown id.
			if (!entries.containsKey(refId))
			{
				entries.add(refId, segmentDecoder);
			}
		}

		public SegmentDecoder get(Integer refId)
		{
			if (entries.containsKey(refId))
			{
				return entries.get(refId);
			}
			else
			{
				return null;
			}
		}
	}

}
