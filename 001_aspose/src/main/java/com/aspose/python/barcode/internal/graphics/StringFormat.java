/*
 * Holds text layout settings: alignments, hotkey prefix mode, a flag word, margins, digit
 * substitution, tab stops and measurable character ranges. The is... queries answer by masking one
 * bit of the flag word. Getters and flag queries go through checkNotDisposed, so after dispose()
 * they throw ArgumentException. isGenericTypographic, getMeasurableCharacterRanges and the margin,
 * tab and range setters skip that check. deepClone starts from a field-by-field copy and then
 * gives the copy its own range and tab-stop arrays.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

public final class StringFormat implements CloseableIterator, Cloneable, DeepCloneable
{
	
	
	private int alignment; 
	private int lineAlignment;
	private int hotkeyPrefix;
	private int formatFlags;
	private int trailingMargin;
	private int leadingMargin;
	private int digitSubstitution;
	private int digitSubstitutionLanguage;
	private float firstTabOffset;
	/**
	 * tabStops is null when no stops are set, and getTabStops reports firstTabOffset only while
	 * tabStops is non-null.
	 */
	private float[] tabStops;
	
	public StringFormat() 
	{
		this(0, 0);
	}
	
	public StringFormat(int options) 
	{
		this(options, 0);
	}
	
	/**
	 * The other two constructors delegate here and pass 0 for the missing arguments. options is
	 * stored as the flag word unchanged, alignments and hotkey prefix start at 0, and digit
	 * substitution starts at 1.
	 */
	public StringFormat(int options, int language) 
	{
		this.alignment = 0;
		this.leadingMargin = this.trailingMargin = 0;
		this.formatFlags = options;
		this.hotkeyPrefix = 0;
		this.lineAlignment = 0;
		this.digitSubstitution = 1;
		this.digitSubstitutionLanguage = language;
	}
	
	/**
	 * Each value is read through the source's getters, so a disposed source makes this throw
	 * ArgumentException before anything is copied.
	 */
	public StringFormat(StringFormat source)
	{
		if (source == null) 
		{
			throw new ArgumentNullException("format");
		}
		this.alignment = source.getAlignment();
		this.leadingMargin = source.getLeadingMargin();
		this.trailingMargin = source.getTrailingMargin();
		this.formatFlags = source.getFormatFlags();
		this.hotkeyPrefix = source.getHotkeyPrefix();
		this.lineAlignment = source.getLineAlignment();
		this.digitSubstitution = source.getDigitSubstitutionMethod();
		this.digitSubstitutionLanguage = source.getDigitSubstitutionLanguage();
		this.genericTypographic = source.isGenericTypographic();
	}
	

	/**
	 * Every getter calls this guard, and once dispose() has set the flag nothing clears it.
	 */
	private void checkNotDisposed()
	{
		if (disposed)
			throw new ArgumentException("Already disposed");	
	}
	
	@Override
	public void dispose() 
	{
		disposed = true;
	}
	
	public int getAlignment()
	{
		checkNotDisposed();
		return alignment;
	}
	
	/**
	 * Accepts 0 to 2 only. The range test runs before the disposed check, so a value of 3 throws
	 * InvalidEnumArgumentException even on a disposed format.
	 */
	public void setAlignment(int value)
	{
		if ((value >= 0) && (value <= 2))
		{
			checkNotDisposed();
			alignment = value;
			return;
		}
		throw new InvalidEnumArgumentException("value");
	}
	
	public int getLineAlignment()
	{
		checkNotDisposed();
		return lineAlignment;
	}

	public void setLineAlignment(int value)
	{
		if ((value >= 0) && (value <= 2))
		{
			checkNotDisposed();
			lineAlignment = value;
			return;
		}
		throw new InvalidEnumArgumentException("value");
	}

	public int getFormatFlags()
	{
		checkNotDisposed();
		return formatFlags;
	}
	
	/**
	 * Any int is stored with no range or bit check, and the is... queries below each read a single
	 * bit of it.
	 */
	public void setFormatFlags(int value)
	{
		checkNotDisposed();
		formatFlags = value;
	}

	public int getHotkeyPrefix()
	{
		checkNotDisposed();
		return hotkeyPrefix;
	}

	public void setHotkeyPrefix(int value)
	{
		if ((value >= 0) && (value <= 2))
		{
			checkNotDisposed();
			hotkeyPrefix = value;
			return;
		}
		throw new InvalidEnumArgumentException("value");
	}

	public int getDigitSubstitutionMethod()
	{
		checkNotDisposed();
		return digitSubstitution;
	}
	
	/**
	 * Accepts 0 to 5. The constructors start it at 1 and createGenericTypographic sets 0.
	 */
	public void setDigitSubstitution(int value)
	{
		if ((value >= 0) && (value <= 5))
		{
			checkNotDisposed();
			digitSubstitution = value;
			return;
		}
		throw new InvalidEnumArgumentException("value");
	}

	public int getLeadingMargin()
	{
		checkNotDisposed();
		return leadingMargin;
	}
	
	public int getTrailingMargin()
	{
		checkNotDisposed();
		return trailingMargin;
	}

	public static StringFormat createDefault() 
	{
		return new StringFormat();
	}

	public static StringFormat createGenericTypographic() 
	{
		// 24580 is 16384 + 8192 + 4, the noClip, lineLimit and fitBlackBox bits of
		// StringFormatFlags, so isNoClip, isLineLimit and isFitBlackBox all return true here.
		// genericTypographic is assigned directly because there is no setter for it.
		StringFormat genericTypographic = new StringFormat(24580, 0);
		genericTypographic.setDigitSubstitution(0);
		genericTypographic.genericTypographic = true;
		return genericTypographic;
	}

	/**
	 * 0x1000 is 4096, StringFormatFlags.noWrap. Like the other queries, this reads the flags
	 * through getFormatFlags, so it throws once the format is disposed.
	 */
	public boolean isNoWrap()
	{
		return (getFormatFlags() & 0x1000) != 0;
	}
	
	/**
	 * 2 is StringFormatFlags.directionVertical.
	 */
	public boolean isRotated() 
	{
		return ((getFormatFlags() & 2) != 0);
	}

	/**
	 * 0x800 is 2048, StringFormatFlags.measureTrailingSpaces.
	 */
	public boolean preservesTrailingSpace()
	{
		return ((getFormatFlags() & 0x800) != 0);
	}

	/**
	 * 0x2000 is 8192, StringFormatFlags.lineLimit.
	 */
	public boolean isLineLimit() 
	{
		return ((getFormatFlags() & 0x2000) != 0);
	}
	 	
	/**
	 * 0x4000 is 16384, StringFormatFlags.noClip.
	 */
	public boolean isNoClip() 
	{
		return ((getFormatFlags() & 0x4000) != 0);
	}

	public boolean isRightToLeft() 
	{
		return ((getFormatFlags() & 1) != 0);
	}

	public boolean isFitBlackBox() 
	{
		return ((getFormatFlags() & 4) != 0);
	}

	/**
	 * FitBlackBox: the glyphs are placed without the line-spacing padding.
	 */
	public boolean isSpacingSuppressed()
	{
		return isFitBlackBox();
	}

	/**
	 * 0x400 is 1024, StringFormatFlags.noFontFallback.
	 */
	public boolean isNoFontFallback()
	{
		return ((getFormatFlags() & 0x400) != 0);
	}

	public int getDigitSubstitutionLanguage()
	{
		checkNotDisposed();
		return digitSubstitutionLanguage;
	}
	
	/**
	 * Stays null until setRanges receives a non-empty array.
	 */
	private RegionStats[] ranges;

	/**
	 * Returns the stored array itself, or null, so writes into its slots change this format.
	 */
	public RegionStats[] getMeasurableCharacterRanges() 
	{
		return ranges;
	}
	
	/**
	 * Only createGenericTypographic and the copy constructor set this.
	 */
	private boolean genericTypographic = false;	

	public boolean isGenericTypographic() 
	{
		return genericTypographic;
	}
	
	/**
	 * Rejects null and any array longer than 32, but a length of exactly 32 is accepted. An empty
	 * array returns early and keeps the ranges set before. The stored array is a shallow copy, so
	 * later writes to the caller's array do not reach it.
	 */
	public void setRanges(RegionStats[] range) 
	{
		if (range == null)
			throw new NullReferenceException("Value of 'range' cannot be null");
		if (range.length > 32)
			throw new OverflowException("Value of 'range.length' should be less than 32");
		if (range.length == 0)
			return;

		ranges =  range.clone();
	}
	
	@Override
	public Object deepClone() 
	{
		// The copy from cloneInternal would share both arrays, so they are replaced below. The
		// RegionStats elements themselves are still shared between the two formats.
		StringFormat clone = (StringFormat)cloneInternal();
		if (ranges != null)
			clone.ranges =  ranges.clone();
		if (tabStops != null)
			clone.tabStops =  tabStops.clone();
		return clone;
	}
		
	@Override
	public String toString()
    {
		// Reads the flags through getFormatFlags, so this throws on a disposed format. Naming the
		// bits is left to EnumFormatter and the names registered in StringFormatFlags.
		return "[StringFormat, FormatFlags=" + EnumFormatter.formatName(StringFormatFlags.class, getFormatFlags()) + "]";
    }

	/**
	 * Object.clone copies this flag, so a clone of a disposed format is disposed too.
	 */
	private boolean disposed = false;

	
	/**
	 * The caller has already rejected a null array and a negative offset. An empty array clears
	 * the stops, and getTabStops then reports offset 0 even though the given offset was stored.
	 * Otherwise the values are copied one by one, so the caller keeps its own array.
	 */
	private void applyTabStops(float firstTabOffset, float[] tabStops)
	{
		this.tabStops = null;
		this.firstTabOffset = (tabStops.length >= 0 ? firstTabOffset : 0);
		if (tabStops.length <= 0)
		{
			this.tabStops = null;
			return;
		}
		float[] copy = new float[tabStops.length];
		this.tabStops = copy;
		if (this.tabStops == null)
			throw new OutOfMemoryException();
		for (int index = 0; index < tabStops.length; index++)
			this.tabStops[index] = tabStops[index];
	}

	/***************************************************************************
	*<summary>Sets tab stops for this string format.</summary>
	*<param name="firstTabOffset">The number of spaces
	*from the beginning of a string to the first tab stop.</param>
	*<param name="tabStops">Distances between
	*tab stops in spaces</param>
	***************************************************************************/
	public void setTabStops(float firstTabOffset, float[] tabStops)
	{
		if (tabStops == null)
		{
			throw new NullReferenceException("Value of 'tabStops' cannot be null");
		}
		// Zero is allowed, and only a negative offset is refused.
		if (firstTabOffset < 0.0F)
		{
			throw new ArgumentException("Value of 'firstTabOffset' is invalid");
		}
		applyTabStops(firstTabOffset, tabStops);
	}
	
	/**
	 * Both margins are stored as given, with no range or disposed check.
	 */
	public void setMarginRange(int leadingMargin, int trailingMargin) 
	{
		this.trailingMargin = trailingMargin;
		this.leadingMargin = leadingMargin;
	}

	
	/***************************************************************************
	*<summary>Gets the tab stops for this string format.</summary>
	*<param name="firstTabOffset">One-element array that receives the number of spaces
	*from the beginning of a string to the first tab stop.</param>
	*<returns>A copy of the distances between tab stops
	*in spaces</returns>
	***************************************************************************/
	public float[] getTabStops(float[] firstTabOffset)
	{
		// firstTabOffset works as an out parameter and needs at least one element, because a
		// zero-length array fails at the index-0 write.
		if (firstTabOffset == null)
		{
			throw new ArgumentNullException("Value of 'firstTabOffset' cannot be null");
		}
		// For example, after setTabStops(5f, new float[0]) this path writes 0 and returns an empty
		// array.
		if (tabStops == null)
		{
			firstTabOffset[0] = 0.0F;
			return new float[0];
		}
		firstTabOffset[0] = this.firstTabOffset;
		// A copy is returned, so callers cannot change the stored stops through it.
		float[] copy = new float[tabStops.length];
		for (int index = 0; index < tabStops.length; index++)
			copy[index] = tabStops[index];
		return copy;
	}
	
   	/**
   	 * Object.clone makes the shallow copy. The class implements Cloneable, and any
   	 * CloneNotSupportedException is wrapped as IllegalStateException.
   	 */
   	protected Object cloneInternal() 
   	{
		try 
		{
			return clone();
		} 
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
