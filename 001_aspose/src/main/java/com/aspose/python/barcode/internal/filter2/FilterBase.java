package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the image filters. A filter computes one result per level (region) and image mode (see
 * ImageMode) and keeps each computed result, so a later request for the same level and mode
 * reuses it. Stages ask for results from several threads, so the cache is synchronized.
 */
abstract class FilterBase
{
	protected DecodeOptions hints;

	protected BoolCheck context;

	private final Map<Long, Result> cache = new HashMap<Long, Result>();

	public FilterBase(DecodeOptions hints, BoolCheck context)
	{
		this.hints = hints;
		this.context = context;
	}

	/**
	 * Number of levels (regions) this filter works on.
	 */
	public abstract int getLevelCount();

	/**
	 * Computes the result of the given image mode for the level and stores it with putCached.
	 */
	protected abstract Result computeFilter(int level, int mode);

	protected final Result getCached(int level, int mode)
	{
		synchronized (cache)
		{
			return cache.get(key(level, mode));
		}
	}

	protected final void putCached(int level, int mode, Result result)
	{
		synchronized (cache)
		{
			cache.put(key(level, mode), result);
		}
	}

	/**
	 * Returns the stored result of the level and mode, computing it first when there is none.
	 * Computation of one filter runs one at a time, so two stages asking for the same image do
	 * not both compute it.
	 */
	public final synchronized Result getFiltered(int level, int mode)
	{
		Result result = getCached(level, mode);
		if (null == result)
		{
			result = computeFilter(level, mode);
		}
		return result;
	}

	private static Long key(int level, int mode)
	{
		return (((long) level) << 32) | (mode & 0xFFFFFFFFL);
	}
}
