/*
 * Holds the settings for laying out a string: alignment, digit substitution, tab stops, trimming,
 * character ranges and an int bitmask of StringFormatFlags. Most settings are plain fields with
 * getters and setters, while the boolean queries such as isVertical or isNoWrap are derived from
 * the bitmask, so changing the flags changes all of them at once. Instances come from the
 * constructors, from the two generic factory methods, or from the copy constructor that deepClone
 * uses.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.FloatList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.CharacterRange;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TextFormat extends DisposableBase
{
    private int alignment;
    private int digitSubstitutionLanguage;
    private int digitSubstitutionMethod;
    private float firstTabOffset;
    private int formatFlags;
    private int hotkeyPrefix;
    private int lineAlignment;
    private final FloatList tabStops = new FloatList();
    private int trimming;
    /**
     * Set only on the generic typographic format and its copies: text is laid out without the
     * extra width GDI-style layout adds at the line ends.
     */
    private boolean typographic;
    /**
     * Whether the text is laid out with pair kerning; no flag of the format names it, so it stays false.
     */
    private boolean kerned;
    private CharacterRange[] characterRanges = new CharacterRange[0];

    public TextFormat()
    {
        this(0);
    }

    /**
     * Starts from the given flags with Near alignment on both axes, User digit substitution,
     * trimming 1, no tab stops and an empty character range array.
     */
    public TextFormat(int options)
    {
        formatFlags = options;
        digitSubstitutionLanguage = 0;
        digitSubstitutionMethod = StringDigitSubstitution.User;
        trimming = 1;
        alignment = StringAlignment.Near;
        hotkeyPrefix = 0;
        lineAlignment = StringAlignment.Near;
    }
    
    /**
     * Copies every field except kerned, which stays false; the copy gets its own tab stop list and
     * a cloned range array, so replacing entries in either leaves the source alone, though the
     * CharacterRange objects inside the array are shared.
     */
    public TextFormat(TextFormat textFormat)
    {
        if (textFormat == null)
            throw new ArgumentNullException("format");
        
        alignment = textFormat.alignment;
        digitSubstitutionLanguage = textFormat.digitSubstitutionLanguage;
        digitSubstitutionMethod = textFormat.digitSubstitutionMethod;
        firstTabOffset = textFormat.firstTabOffset;
        formatFlags = textFormat.formatFlags;
        hotkeyPrefix = textFormat.hotkeyPrefix;
        lineAlignment = textFormat.lineAlignment;
        tabStops.addRange(textFormat.tabStops.toArray());
        trimming = textFormat.trimming;
        typographic = textFormat.typographic;
        characterRanges = textFormat.characterRanges.clone();
    }
    
    /**
     * Returns a fresh instance on every call, so callers may change it without affecting anyone
     * else.
     */
    public static TextFormat getGenericDefault()
    {
        return new TextFormat();
    }
    
    public static TextFormat getGenericTypographic()
    {
        // FitBlackBox | LineLimit | NoClip
        TextFormat result = new TextFormat(24580);
        // Trimming here is 0, not the 1 the constructor sets.
        result.trimming = 0;
        result.typographic = true;
        
        return result;
    }
    
    public int getAlignment()
    {
        return alignment;
    }
    
    public void setAlignment(int value)
    {
        alignment = value;
    }
    
    public int getDigitSubstitutionLanguage()
    {
        return digitSubstitutionLanguage;
    }
    
    public void setDigitSubstitutionLanguage(int value)
    {
        digitSubstitutionLanguage = value;
    }    

    public int getDigitSubstitutionMethod()
    {
        return digitSubstitutionMethod;
    }
    
    public void setDigitSubstitutionMethod(int value)
    {
        digitSubstitutionMethod = value;
    }

    public int getFormatFlags()
    {
        return formatFlags;
    }
    
        /**
         * Replaces the whole bitmask, so every flag query below reflects the new value; to set a
         * single flag, OR it into getFormatFlags first.
         */
        public void setFormatFlags(int value)
    {
        formatFlags = value;
    }

    public float getFirstTabOffset() 
    {
        return firstTabOffset;
    }

    public float[] getTabStops() 
    {
        return tabStops.toArray();
    }

    /**
     * Returns the tab stops and writes the offset of the first one into firstTabOffset[0].
     */
    public float[] getTabStops(float[] firstTabOffset)
    {
        // The caller passes an array of at least one element as an out parameter; an empty one
        // throws ArrayIndexOutOfBoundsException before anything is returned.
        firstTabOffset[0] = this.firstTabOffset;
        return tabStops.toArray();
    }

    /**
     * The character ranges whose regions are measured (MeasureCharacterRanges).
     */
    public CharacterRange[] getCharacterRanges()
    {
        // Returns the stored array itself, so writes into it change this format.
        return characterRanges;
    }

    public void setCharacterRanges(CharacterRange[] ranges)
    {
        // Stores the given array as is, without a copy; the copy constructor clones this field, so
        // it relies on it being non-null.
        characterRanges = ranges;
    }

    public boolean isTypographic()
    {
        return typographic;
    }

    public boolean isKerned()
    {
        return kerned;
    }

    public boolean isRightToLeft()
    {
        return (formatFlags & StringFormatFlags.DirectionRightToLeft) != 0;
    }

    /**
     * Vertical lines are stacked right to left when DirectionRightToLeft is set as well.
     */
    public boolean isReversed()
    {
        // Reads the same DirectionRightToLeft bit as isRightToLeft.
        return isRightToLeft();
    }

    public boolean isVertical()
    {
        return (formatFlags & StringFormatFlags.DirectionVertical) != 0;
    }

    /**
     * FitBlackBox: glyphs are placed without the padding around the layout box.
     */
    public boolean hasNoPadding()
    {
        return (formatFlags & StringFormatFlags.FitBlackBox) != 0;
    }

    public boolean isNoWrap()
    {
        return (formatFlags & StringFormatFlags.NoWrap) != 0;
    }

    public boolean isWrapping()
    {
        // True unless NoWrap is set, so a format with flags 0 wraps.
        return !isNoWrap();
    }

    /**
     * LineLimit: only whole lines that fit in the layout box are laid out.
     */
    public boolean isAutoFit()
    {
        return (formatFlags & StringFormatFlags.LineLimit) != 0;
    }

    /**
     * MeasureTrailingSpaces: trailing spaces count in measuring and layout.
     */
    public boolean keepsTrailingSpaces()
    {
        return (formatFlags & StringFormatFlags.MeasureTrailingSpaces) != 0;
    }

    public boolean isNoClip()
    {
        return (formatFlags & StringFormatFlags.NoClip) != 0;
    }
    
    public TextFormat deepClone()
    {
        // Goes through the copy constructor, so the result has its own tab stop list and range
        // array.
        return new TextFormat(this);
    }

    public int getHotkeyPrefix() 
    {
        return hotkeyPrefix;
    }

    public void setHotkeyPrefix(int value) 
    {
        hotkeyPrefix = value;
    }

    public int getLineAlignment()
    {
        return lineAlignment;
    }

    public void setLineAlignment(int value)
    {
        lineAlignment = value;
    }

    public int getTrimming()
    {
        return trimming;
    }

    public void setTrimming(int value)
    {
        trimming = value;
    }
    
    public void setTabStops(float firstTabOffset, float[] tabStops)
    {
        // Zero is accepted; only negative offsets are rejected. Both checks run before any field
        // changes, so a failed call keeps the old offset and stops.
        if (firstTabOffset < 0)
            throw new ArgumentException("Must be positive number.", "firstTabOffset");
        if (tabStops == null)
            throw new ArgumentNullException("tabStops");
        
        this.firstTabOffset = firstTabOffset;
        // Clears and then refills, so the new stops replace the old ones rather than being
        // appended.
        this.tabStops.clear();
        this.tabStops.addRange(tabStops);
    }
    
    public String toString()
    {
        // Prints the flag bitmask by name through the registered flags enum, for example the
        // FitBlackBox, LineLimit and NoClip bits of the generic typographic format.
        return StringHelper.concat(new String[]{"[StringFormat, FormatFlags=", EnumBase.getName(StringFormatFlags.class, formatFlags), "]"}); 
    }
}
