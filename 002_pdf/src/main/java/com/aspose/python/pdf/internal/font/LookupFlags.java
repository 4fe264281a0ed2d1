/*
 * Wraps a lookup flag word whose low byte holds bit flags and whose high byte holds a mark
 * attachment type. LookupFlagValues defines the bit values and registers their names with EnumBase
 * so they can be handled as a named flags enum. Each is method tests one of those bits against the
 * stored word after TypeHelper converts both values, and getMarkAttachmentType shifts the high
 * byte down.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

class LookupFlags
{

    @Attribute2
    static  final class LookupFlagValues extends EnumBase
    {
static
{
    // Registers a name for each byte value, marked as combinable flags, so EnumBase can map
    // between names and values.
    EnumBase.register(new EnumBase.FlagsNameMapper(LookupFlagValues.class, Byte.class) {
                          {
                              addValue("RightToLeft", RIGHT_TO_LEFT);
                              addValue("IgnoreBaseGlyphs", IGNORE_BASE_GLYPHS);
                              addValue("IgnoreLigatures", IGNORE_LIGATURES);
                              addValue("IgnoreMarks", IGNORE_MARKS);
                              addValue("UseMarkFilteringSet", USE_MARK_FILTERING_SET);
                          }
                      }
    );
}
        private LookupFlagValues()
        {
        }
        /**
         * Every value is a distinct power of two, so any of them can be combined in one flag byte.
         */
        public static final byte RIGHT_TO_LEFT = 0x01;

        public static final byte IGNORE_BASE_GLYPHS = 0x02;

        public static final byte IGNORE_LIGATURES = 0x04;

        public static final byte IGNORE_MARKS = 0x08;

        public static final byte USE_MARK_FILTERING_SET = 0x10;
    }

    private int flags;

    /**
     * val holds the whole flag word; no range check is made.
     */
    public LookupFlags(int val)
    {
        flags = val;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isRightToLeft()
    {
        return 0 != (TypeHelper.castToShort(Integer.valueOf(flags), 8) & TypeHelper.castToShort(Integer.valueOf(LookupFlagValues.RIGHT_TO_LEFT), 8));
    }
    public boolean isIgnoreBaseGlyphs()
    {
        return 0 != (TypeHelper.castToShort(Integer.valueOf(flags), 8) & TypeHelper.castToShort(Integer.valueOf(LookupFlagValues.IGNORE_BASE_GLYPHS), 8));
    }
    public boolean isIgnoreLigatures()
    {
        return 0 != (TypeHelper.castToShort(Integer.valueOf(flags), 8) & TypeHelper.castToShort(Integer.valueOf(LookupFlagValues.IGNORE_LIGATURES), 8));
    }
    public boolean isIgnoreMarks()
    {
        return 0 != (TypeHelper.castToShort(Integer.valueOf(flags), 8) & TypeHelper.castToShort(Integer.valueOf(LookupFlagValues.IGNORE_MARKS), 8));
    }
    public boolean isUseMarkFilteringSet()
    {
        return 0 != (TypeHelper.castToShort(Integer.valueOf(flags), 8) & TypeHelper.castToShort(Integer.valueOf(LookupFlagValues.USE_MARK_FILTERING_SET), 8));
    }
    // the mark attachment type sits in the high byte of the flags
    public byte getMarkAttachmentType()
    {
        // Example: flags 0x0308 shifted right by 8 give mark attachment type 3, while
        // isIgnoreMarks reads the 0x08 bit of the same word.
        return TypeHelper.castToByte(Integer.valueOf(TypeHelper.castToInt(Integer.valueOf(flags), 8) >> 8), 9);
    }
}
