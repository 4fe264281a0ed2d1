/*
 * Wraps a palette and caches nearest-color lookups so repeated colors skip the source palette's
 * search. The constructor checks whether any entry has an alpha below 0xff. It then picks a cache
 * whose stored index is a byte, short or int by entry count, keyed either on the alpha-flattened
 * color (all entries opaque) or on the raw ARGB value (some translucent). Entry, color and
 * compactness queries go straight to the source palette; only nearest-index lookups pass through
 * the cache.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.IntByteDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.IntDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.brushes.Color2;

public final class CachedPalette implements ColorPalette3
{
	public CachedPalette(ColorPalette3 colorPalette3)
	{
		boolean boolResult = false;
		for (int _int : colorPalette3.getArgb32Entries())
		{
			// Any alpha byte other than 0xff marks the palette as translucent; for example
			// 0x80FF0000 masks to 0x80000000 and sets the flag.
			if ((_int & 0xff000000) != 0xff000000)
			{
				boolResult = true;
				break;
			}
		}
		// The entry count picks the narrowest index width that fits: 200 entries use a byte cache,
		// 300 a short cache, 70000 an int cache.
		if (colorPalette3.getEntriesCount() <= 256)
		{
			if (boolResult)
				m_colorPalette3 = ArgbByteCachingPalette.create(colorPalette3);
			else
				m_colorPalette3 = new OpaqueByteCachingPalette(colorPalette3);
		}
		else if (colorPalette3.getEntriesCount() <= 65536)
		{
			if (boolResult)
				m_colorPalette3 = ArgbShortCachingPalette.create(colorPalette3);
			else
				m_colorPalette3 = new OpaqueShortCachingPalette(colorPalette3);
		}
		else if (boolResult)
			m_colorPalette3 = ArgbIntCachingPalette.create(colorPalette3);
		else
			m_colorPalette3 = new OpaqueIntCachingPalette(colorPalette3);
		// Kept apart from the cache because the caching classes answer nothing but nearest-index
		// lookups.
		m_source = colorPalette3;
	}

	private final ColorPalette3 m_colorPalette3;

	private final ColorPalette3 m_source;

	public int getEntriesCount()
	{
		return m_source.getEntriesCount();
	}

	public int[] getArgb32Entries()
	{
		return m_source.getArgb32Entries();
	}

	public Color2[] getEntries()
	{
		return m_source.getEntries();
	}

	public boolean isCompactPalette()
	{
		return m_source.isCompactPalette();
	}

	public int getNearestColorIndex(int argbValue)
	{
		return m_colorPalette3.getNearestColorIndex(argbValue);
	}

	/**
	 * Gives the same result as getNearestColorIndex(int).
	 */
	public int getCachedNearestColorIndex(int value)
	{
		return m_colorPalette3.getNearestColorIndex(value);
	}

	public int getNearestColorIndex(Color2 color2)
	{
		return getNearestColorIndex(color2.toArgb());
	}

	public int getArgb32Color(int index)
	{
		return m_source.getArgb32Color(index);
	}

	public Color2 getColor(int index)
	{
		return m_source.getColor(index);
	}

	/**
	 * Base for the caches. Only getNearestColorIndex(int) does work; every other member throws
	 * NotImplementedException, so these objects are reached only through the outer class.
	 */
	private abstract static class CachingPalette implements ColorPalette3
	{
		protected CachingPalette(ColorPalette3 palette)
		{
			source = palette;
		}

		protected final ColorPalette3 source;

		public abstract int getNearestColorIndex(int argb);

		public int getEntriesCount()
		{
			throw new NotImplementedException();
		}

		public int[] getArgb32Entries()
		{
			throw new NotImplementedException();
		}

		public Color2[] getEntries()
		{
			throw new NotImplementedException();
		}

		public boolean isCompactPalette()
		{
			throw new NotImplementedException();
		}

		public int getNearestColorIndex(Color2 color)
		{
			throw new NotImplementedException();
		}

		public int getArgb32Color(int index)
		{
			throw new NotImplementedException();
		}

		public Color2 getColor(int index)
		{
			throw new NotImplementedException();
		}

		/**
		 * Produces the cache key for opaque palettes: alpha 0 gives 0, so all fully transparent
		 * colors share one key. Partial alpha scales each channel with ColorMath.multiplyByAlpha
		 * and drops the alpha byte. Full alpha just masks the alpha byte off.
		 */
		protected static int flattenAlpha(int argb)
		{
			int a = (argb >> 24) & 0xff;
			if (a == 0)
				return 0;

			if (a < 255)
			{
				int r = ColorMath.multiplyByAlpha((argb >> 16) & 0xff, a);
				int g = ColorMath.multiplyByAlpha((argb >> 8) & 0xff, a);
				int b = ColorMath.multiplyByAlpha(argb & 0xff, a);
				return (r << 16) | (g << 8) | b;
			}

			return argb & 0x00ffffff;
		}
	}

	private static class OpaqueByteCachingPalette extends CachingPalette
	{
		public OpaqueByteCachingPalette(ColorPalette3 colorPalette3)
		{
			super(colorPalette3);
			cache = new IntDictionary(16);
		}

		private final IntDictionary cache;

		@Override
		public int getNearestColorIndex(int argb)
		{
			// the cache is keyed by the alpha-flattened color
			int key = flattenAlpha(argb);
			int index = 0;
			int[] value = new int[] { 0 };
			// On a hit, tryGetValue fills value[0]; on a miss the source palette is searched once
			// and the answer stored under the key.
			boolean isNew = !cache.tryGetValue(key, value);
			if (isNew)
			{
				// The source is asked with the unflattened color, but the answer is stored under
				// the flattened key. Later colors that flatten to the same key get this first
				// answer.
				index = source.getNearestColorIndex(argb) & 0xff;
				cache.add(key, index);
			}
			else
			{
				index = value[0];
			}
			return index;
		}
	}

	private static class OpaqueShortCachingPalette extends CachingPalette
	{
		public OpaqueShortCachingPalette(ColorPalette3 colorPalette3)
		{
			super(colorPalette3);
			cache = new FontFileLoader();
		}

		private final FontFileLoader cache;

		@Override
		public int getNearestColorIndex(int argb)
		{
			// the cache is keyed by the alpha-flattened color
			int key = flattenAlpha(argb);
			short shortIndex = 0;
			short[] value = new short[] { 0 };
			boolean isNew = !cache.tryGetValue(key, value);
			if (isNew)
			{
				// Indices above 32767 wrap to negative shorts when stored; the mask at the return
				// restores them, so index 40000 is kept as -25536 and returned as 40000.
				shortIndex = (short) source.getNearestColorIndex(argb);
				cache.add(key, shortIndex);
			}
			else
			{
				shortIndex = value[0];
			}
			return shortIndex & 0xFFFF;
		}
	}

	private static class OpaqueIntCachingPalette extends CachingPalette
	{
		public OpaqueIntCachingPalette(ColorPalette3 colorPalette3)
		{
			super(colorPalette3);
			cache = new IntDictionary();
		}

		private final IntDictionary cache;

		@Override
		public int getNearestColorIndex(int argb)
		{
			// the cache is keyed by the alpha-flattened color
			int key = flattenAlpha(argb);
			int index = 0;
			int[] value = new int[] { 0 };
			boolean isNew = !cache.tryGetValue(key, value);
			if (isNew)
			{
				index = source.getNearestColorIndex(argb);
				cache.add(key, index);
			}
			else
			{
				index = value[0];
			}
			return index;
		}
	}

	private static class ArgbByteCachingPalette extends CachingPalette
	{
		public ArgbByteCachingPalette(ColorPalette3 colorPalette3)
		{
			super(colorPalette3);
			cache = new IntByteDictionary();
		}

		/**
		 * If the cache cannot be allocated, the uncached source palette is returned in its place,
		 * so callers get a working palette either way.
		 */
		public static ColorPalette3 create(ColorPalette3 colorPalette3)
		{
			try
			{
				return new ArgbByteCachingPalette(colorPalette3);
			}
			catch (OutOfMemoryError e)
			{
				return colorPalette3;
			}
		}

		private final IntByteDictionary cache;

		@Override
		public int getNearestColorIndex(int argb)
		{
			byte indexByte = 0;
			byte[] value = new byte[] { 0 };
			// Keyed on the full ARGB value, so colors that differ only in alpha get separate
			// entries.
			boolean isNew = !cache.tryGetValue(argb, value);
			if (isNew)
			{
				indexByte = (byte) source.getNearestColorIndex(argb);
				cache.add(argb, indexByte);
			}
			else
			{
				indexByte = value[0];
			}
			// The byte is stored signed; masking turns a stored -56 back into index 200.
			return (int) indexByte & 0xff;
		}
	}

	private static class ArgbShortCachingPalette extends CachingPalette
	{
		public ArgbShortCachingPalette(ColorPalette3 colorPalette3)
		{
			super(colorPalette3);
			cache = new FontFileLoader();
		}

		public static ColorPalette3 create(ColorPalette3 colorPalette3)
		{
			try
			{
				return new ArgbShortCachingPalette(colorPalette3);
			}
			catch (OutOfMemoryError e)
			{
				return colorPalette3;
			}
		}

		private final FontFileLoader cache;

		@Override
		public int getNearestColorIndex(int argb)
		{
			short shortIndex = 0;
			short[] value = new short[] { 0 };
			boolean isNew = !cache.tryGetValue(argb, value);
			if (isNew)
			{
				shortIndex = (short) source.getNearestColorIndex(argb);
				cache.add(argb, shortIndex);
			}
			else
			{
				shortIndex = value[0];
			}
			return shortIndex & 0xFFFF;
		}
	}

	private static class ArgbIntCachingPalette extends CachingPalette
	{
		/**
		 * Private, so instances come only from create and its OutOfMemoryError fallback.
		 */
		private ArgbIntCachingPalette(ColorPalette3 colorPalette3)
		{
			super(colorPalette3);
			cache = new IntDictionary();
		}

		public static ColorPalette3 create(ColorPalette3 colorPalette3)
		{
			try
			{
				return new ArgbIntCachingPalette(colorPalette3);
			}
			catch (OutOfMemoryError e)
			{
				return colorPalette3;
			}
		}

		private final IntDictionary cache;

		@Override
		public int getNearestColorIndex(int argb)
		{
			int index = 0;
			int[] value = new int[] { 0 };
			boolean isNew = !cache.tryGetValue(argb, value);
			if (isNew)
			{
				index = source.getNearestColorIndex(argb);
				cache.add(argb, index);
			}
			else
			{
				index = value[0];
			}
			return index;
		}
	}
}
