/*
 * Holds the settings that text layout reads: a flag word, alignments, hotkey prefix, trimming,
 * digit substitution, tab stops and character ranges, with several getter and setter pairs reading
 * the same field. Copies go through the private copyTo, which clones the tab-stop and range arrays
 * but shares the CharacterRange objects inside them. The flag tests read single bits of flags, so
 * they all change whenever setFlags, setFormatFlags or the int constructor replaces the whole
 * word.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

/**
 * Text layout options: format flags, horizontal alignment (0 near, 1 center, 2 far), vertical
 * alignment, hotkey prefix, digit substitution, tab stops and the character ranges that
 * measureCharacterRanges reports. Flags: 1 right-to-left, 2 vertical, 0x800 measure trailing
 * spaces, 0x1000 no wrap, 0x2000 line limit, 0x4000 no clip.
 */
public final class DefaultOptions implements DeepCloneable, Cloneable
{
    private static final int DIRECTION_VERTICAL = 0x2;
    private static final int NO_WRAP = 0x1000;
    private static final int LINE_LIMIT = 0x2000;
    private static final int NO_CLIP = 0x4000;

    /**
     * Built once at class load by the no-argument constructor, so it holds flags 0, alignments 0
     * and trimming 1.
     */
    private static final DefaultOptions genericDefault = new DefaultOptions();

    private int flags;
    private int alignment;
    private int lineAlignment;
    private int hotkeyPrefix;
    /**
     * Starts at 1, unlike every other field, which starts at 0 or an empty array.
     */
    private int trimming = 1;
    private int languageId;
    private int digitSubstitutionMode;
    private float firstTabOffset;
    private float[] tabStops = new float[0];
    private CharacterRange[] characterRanges = new CharacterRange[0];

    public DefaultOptions()
    {
    }

    public DefaultOptions(int flags)
    {
        this.flags = flags;
    }

    /**
     * A copy of format's settings.
     */
    public DefaultOptions(DefaultOptions format)
    {
        // Field initializers have already run when this body starts, so copyTo overwrites every
        // default; a null format throws NullPointerException.
        format.copyTo(this);
    }

    /**
     * The shared default options. Callers deep-clone it before changing anything.
     */
    public static DefaultOptions getDefault()
    {
        return genericDefault;
    }

    /**
     * New options with the default settings.
     */
    public static DefaultOptions createDefault()
    {
        return new DefaultOptions();
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    public int getFormatFlags()
    {
        return flags;
    }

    public void setFormatFlags(int value)
    {
        flags = value;
    }

    public int getDefaultFlags()
    {
        return flags;
    }

    public int getAlignment()
    {
        return alignment;
    }

    public void setAlignment(int value)
    {
        alignment = value;
    }

    /**
     * getStyle, setStyle and getHorizontalAlign read and write alignment, not a separate field.
     */
    public int getStyle()
    {
        return alignment;
    }

    public void setStyle(int value)
    {
        alignment = value;
    }

    public int getHorizontalAlign()
    {
        return alignment;
    }

    public int getLineAlignment()
    {
        return lineAlignment;
    }

    public void setLineAlignment(int value)
    {
        lineAlignment = value;
    }

    public int getVerticalAlign()
    {
        return lineAlignment;
    }

    public int getHotkeyPrefix()
    {
        return hotkeyPrefix;
    }

    public void setHotkeyPrefix(int value)
    {
        hotkeyPrefix = value;
    }

    public int getTrimming()
    {
        return trimming;
    }

    public void setTrimming(int value)
    {
        trimming = value;
    }

    public int getLanguageId()
    {
        return languageId;
    }

    public int getDigitSubstitutionMode()
    {
        return digitSubstitutionMode;
    }

    /**
     * Both values are set together; no setter changes only one of them.
     */
    public void setDigitSubstitution(int languageId, int mode)
    {
        this.languageId = languageId;
        this.digitSubstitutionMode = mode;
    }

    public boolean isVertical()
    {
        return (flags & DIRECTION_VERTICAL) != 0;
    }

    public boolean isWordWrapped()
    {
        // Wrapping is on unless the no-wrap bit is set, so flags 0 wraps and clips, while flags
        // 0x5000 turns both off.
        return (flags & NO_WRAP) == 0;
    }

    public boolean isClipEnabled()
    {
        return (flags & NO_CLIP) == 0;
    }

    /**
     * True when only whole lines are laid out (line limit).
     */
    public boolean isBlockWrap()
    {
        return (flags & LINE_LIMIT) != 0;
    }

    public float getFirstTabOffset()
    {
        return firstTabOffset;
    }

    public float[] getTabStops()
    {
        // Returns a copy, so changing the result leaves these options alone; getCharacterRanges
        // instead returns the stored array itself.
        return tabStops.clone();
    }

    public void setTabs(float firstTabOffset, float... tabStops)
    {
        // The offset is stored before the array is cloned, so a null tabStops array throws with
        // the offset already changed.
        this.firstTabOffset = firstTabOffset;
        this.tabStops = tabStops.clone();
    }

    public CharacterRange[] getCharacterRanges()
    {
        return characterRanges;
    }

    public void setCharacterRanges(CharacterRange[] ranges)
    {
        // Only the array is cloned; the CharacterRange objects stay shared with the caller, so
        // later changes to their fields show here too.
        characterRanges = ranges.clone();
    }

    private void copyTo(DefaultOptions target)
    {
        target.flags = flags;
        target.alignment = alignment;
        target.lineAlignment = lineAlignment;
        target.hotkeyPrefix = hotkeyPrefix;
        target.trimming = trimming;
        target.languageId = languageId;
        target.digitSubstitutionMode = digitSubstitutionMode;
        target.firstTabOffset = firstTabOffset;
        target.tabStops = tabStops.clone();
        target.characterRanges = characterRanges.clone();
    }

    public Object deepClone()
    {
        // Fills a fresh instance instead of calling Object.clone, so the copy gets its own arrays
        // rather than sharing these ones.
        DefaultOptions clone = new DefaultOptions();
        copyTo(clone);
        return clone;
    }
}
