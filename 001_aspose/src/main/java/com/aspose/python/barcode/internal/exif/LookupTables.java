/*
 * Builds and holds a table of Color2 entries together with an int of flags and a mutable marker.
 * createGrayscale fills a new table with opaque grays spread evenly from 0 to 255, create wraps a
 * caller's flags and array, and createImmutable returns an empty table marked not mutable. The two
 * private constructors behind these factories start every table as mutable. Package code can
 * replace single entries through setEntry. The public int arrays and flag constants are static
 * data kept alongside the tables.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * Holds a table of color entries together with its flags.
 */
public final class LookupTables {
    /**
     * The FLAG_ and KIND_ values are plain ints. Within this class, only createGrayscale assigns
     * one of them (KIND_NONE), and create stores whatever flags it is given.
     */
    public static final int FLAG_1 = 0x1;

    public static final int FLAG_2 = 0x2;

    public static final int FLAG_4 = 0x4;

    public static final int KIND_NONE = 0;

    public static final int KIND_ONE = 1;

    public static final int KIND_THREE = 3;

    public static final int FLAG_8 = 0x8;

    public static final int FLAG_16 = 0x10;

    public static final int FLAG_32 = 0x20;

    public static final int FLAG_64 = 0x40;

    public static final int FLAG_128 = 0x80;

    public static final int FLAG_256 = 0x100;

    public static final int FLAG_4096 = 0x1000;

    public static final int FLAG_8192 = 0x2000;

    public static final int FLAG_65536 = 0x10000;

    public static final int FLAG_131072 = 0x20000;

    public static final int FLAG_262144 = 0x40000;

    /**
     * The 16 basic colors. They are also the first 16 entries of {@link #SYSTEM_PALETTE}.
     */
    public static final int[] BASIC_COLORS = {
            0xff000000,
            0xff800000,
            0xff008000,
            0xff808000,
            0xff000080,
            0xff800080,
            0xff008080,
            0xff808080,
            0xffc0c0c0,
            0xffff0000,
            0xff00ff00,
            0xffffff00,
            0xff0000ff,
            0xffff00ff,
            0xff00ffff,
            0xffffffff
    };
    /**
     * A 256-entry palette: the 16 basic colors, 24 empty entries, then the 216 web-safe colors, whose components step by
     * 0x33.
     */
    public static final int[] SYSTEM_PALETTE = {
            0xFF000000,
            0xFF800000,
            0xFF008000,
            0xFF808000,
            0xFF000080,
            0xFF800080,
            0xFF008080,
            0xFF808080,
            0xFFC0C0C0,
            0xFFFF0000,
            0xFF00FF00,
            0xFFFFFF00,
            0xFF0000FF,
            0xFFFF00FF,
            0xFF00FFFF,
            0xFFFFFFFF,
            0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0xFF000000, 0xFF000033, 0xFF000066, 0xFF000099,
            0xFF0000CC, 0xFF0000FF, 0xFF003300, 0xFF003333,
            0xFF003366, 0xFF003399, 0xFF0033CC, 0xFF0033FF,
            0xFF006600, 0xFF006633, 0xFF006666, 0xFF006699,
            0xFF0066CC, 0xFF0066FF, 0xFF009900, 0xFF009933,
            0xFF009966, 0xFF009999, 0xFF0099CC, 0xFF0099FF,
            0xFF00CC00, 0xFF00CC33, 0xFF00CC66, 0xFF00CC99,
            0xFF00CCCC, 0xFF00CCFF, 0xFF00FF00, 0xFF00FF33,
            0xFF00FF66, 0xFF00FF99, 0xFF00FFCC, 0xFF00FFFF,
            0xFF330000, 0xFF330033, 0xFF330066, 0xFF330099,
            0xFF3300CC, 0xFF3300FF, 0xFF333300, 0xFF333333,
            0xFF333366, 0xFF333399, 0xFF3333CC, 0xFF3333FF,
            0xFF336600, 0xFF336633, 0xFF336666, 0xFF336699,
            0xFF3366CC, 0xFF3366FF, 0xFF339900, 0xFF339933,
            0xFF339966, 0xFF339999, 0xFF3399CC, 0xFF3399FF,
            0xFF33CC00, 0xFF33CC33, 0xFF33CC66, 0xFF33CC99,
            0xFF33CCCC, 0xFF33CCFF, 0xFF33FF00, 0xFF33FF33,
            0xFF33FF66, 0xFF33FF99, 0xFF33FFCC, 0xFF33FFFF,
            0xFF660000, 0xFF660033, 0xFF660066, 0xFF660099,
            0xFF6600CC, 0xFF6600FF, 0xFF663300, 0xFF663333,
            0xFF663366, 0xFF663399, 0xFF6633CC, 0xFF6633FF,
            0xFF666600, 0xFF666633, 0xFF666666, 0xFF666699,
            0xFF6666CC, 0xFF6666FF, 0xFF669900, 0xFF669933,
            0xFF669966, 0xFF669999, 0xFF6699CC, 0xFF6699FF,
            0xFF66CC00, 0xFF66CC33, 0xFF66CC66, 0xFF66CC99,
            0xFF66CCCC, 0xFF66CCFF, 0xFF66FF00, 0xFF66FF33,
            0xFF66FF66, 0xFF66FF99, 0xFF66FFCC, 0xFF66FFFF,
            0xFF990000, 0xFF990033, 0xFF990066, 0xFF990099,
            0xFF9900CC, 0xFF9900FF, 0xFF993300, 0xFF993333,
            0xFF993366, 0xFF993399, 0xFF9933CC, 0xFF9933FF,
            0xFF996600, 0xFF996633, 0xFF996666, 0xFF996699,
            0xFF9966CC, 0xFF9966FF, 0xFF999900, 0xFF999933,
            0xFF999966, 0xFF999999, 0xFF9999CC, 0xFF9999FF,
            0xFF99CC00, 0xFF99CC33, 0xFF99CC66, 0xFF99CC99,
            0xFF99CCCC, 0xFF99CCFF, 0xFF99FF00, 0xFF99FF33,
            0xFF99FF66, 0xFF99FF99, 0xFF99FFCC, 0xFF99FFFF,
            0xFFCC0000, 0xFFCC0033, 0xFFCC0066, 0xFFCC0099,
            0xFFCC00CC, 0xFFCC00FF, 0xFFCC3300, 0xFFCC3333,
            0xFFCC3366, 0xFFCC3399, 0xFFCC33CC, 0xFFCC33FF,
            0xFFCC6600, 0xFFCC6633, 0xFFCC6666, 0xFFCC6699,
            0xFFCC66CC, 0xFFCC66FF, 0xFFCC9900, 0xFFCC9933,
            0xFFCC9966, 0xFFCC9999, 0xFFCC99CC, 0xFFCC99FF,
            0xFFCCCC00, 0xFFCCCC33, 0xFFCCCC66, 0xFFCCCC99,
            0xFFCCCCCC, 0xFFCCCCFF, 0xFFCCFF00, 0xFFCCFF33,
            0xFFCCFF66, 0xFFCCFF99, 0xFFCCFFCC, 0xFFCCFFFF,
            0xFFFF0000, 0xFFFF0033, 0xFFFF0066, 0xFFFF0099,
            0xFFFF00CC, 0xFFFF00FF, 0xFFFF3300, 0xFFFF3333,
            0xFFFF3366, 0xFFFF3399, 0xFFFF33CC, 0xFFFF33FF,
            0xFFFF6600, 0xFFFF6633, 0xFFFF6666, 0xFFFF6699,
            0xFFFF66CC, 0xFFFF66FF, 0xFFFF9900, 0xFFFF9933,
            0xFFFF9966, 0xFFFF9999, 0xFFFF99CC, 0xFFFF99FF,
            0xFFFFCC00, 0xFFFFCC33, 0xFFFFCC66, 0xFFFFCC99,
            0xFFFFCCCC, 0xFFFFCCFF, 0xFFFFFF00, 0xFFFFFF33,
            0xFFFFFF66, 0xFFFFFF99, 0xFFFFFFCC, 0xFFFFFFFF
    };

    /**
     * Holds KIND_NONE for grayscale tables, 0 for createImmutable, or the value passed to create.
     */
    private int flags;
    /**
     * True from both constructors; only createImmutable turns it off, and isMutable reports it to
     * package code.
     */
    private boolean mutable;
    /**
     * Starts as an empty array in the no-argument constructor. create stores the caller's array
     * itself rather than a copy, so both refer to the same entries.
     */
    private Color2[] entries;

    /**
     * Creates a table of evenly spaced opaque gray colors.
     *
     * @param count Number of gray scale colors in the table.
     * @return the new table, or null if count is outside 0..256.
     */
    public static LookupTables createGrayscale(int count) {
        // The table object is built before the range check and is simply dropped when count is
        // rejected.
        LookupTables tables = new LookupTables();
        // Counts below 0 or above 256 give null rather than an exception, so callers must check
        // the result; 0 and 256 are both accepted.
        if (count < 0 || count > 256) {
            return null;
        }

        tables.entries = new Color2[count];
        if (tables.entries == null) {
            return null;
        }

        tables.flags = KIND_NONE;
        // At 256 entries, index i is used directly as the gray level, which matches the general
        // formula there: i * 255 / 255 = i, so entry 200 is gray 200.
        if (count == 256) {
            for (int i = 0; i < 256; ++i) {
                tables.entries[i] = Color2.fromArgb(255, i, i, i);
            }
        } else if (count > 0) {
            for (int i = 0; i < count; ++i) {
                // Levels are spread with integer division, so the first is 0 and the last is 255:
                // count 4 gives 0, 85, 170, 255, and count 3 gives 0, 127, 255 because 255 / 2
                // truncates. A count of 1 takes the special case and yields one black entry, which
                // avoids dividing by count - 1 = 0. A count of 0 never reaches this loop and
                // leaves the array empty.
                int grayValue = count == 1 ? 0 : i * 255 / (count - 1);
                // Alpha is fixed at 255, so every gray entry is opaque.
                tables.entries[i] = Color2.fromArgb(255, grayValue, grayValue, grayValue);
            }
        }

        return tables;
    }

    /**
     * Gives an empty entries array and zero flags; createGrayscale and createImmutable start from
     * this.
     */
    private LookupTables() {
        this.mutable = true;
        this.entries = new Color2[0];
    }

    /**
     * Keeps the passed array by reference, so later writes through setEntry also show up in the
     * caller's array.
     */
    private LookupTables(int flags, Color2[] entries) {
        this.mutable = true;
        this.flags = flags;
        this.entries = entries;
    }

    /**
     * The color table entries.
     */
    public Color2[] getEntries() {
        // Returns the internal array, not a copy, so writing into it changes this table's entries
        // directly.
        return entries;
    }

    public int getFlags() {
        return flags;
    }

    boolean isMutable() {
        return mutable;
    }

    /**
     * The result has no entries, zero flags and mutable set to false.
     */
    public static LookupTables createImmutable() {
        LookupTables tables = new LookupTables();
        tables.mutable = false;
        return tables;
    }

    /**
     * Flags and entries are stored exactly as given, with no validation.
     */
    public static LookupTables create(int flags, Color2[] entries) {
        return new LookupTables(flags, entries);
    }

    /**
     * Rejects an index outside 0..entries.length-1 with ArrayIndexOutOfBoundsException, so on an
     * empty table every index fails.
     */
    void setEntry(int i, Color2 value) {
        if ((i < 0) || (i >= entries.length)) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // Stores value.cloneValue() rather than the passed object; a null value throws
        // NullPointerException from that call.
        entries[i] = value.cloneValue();
    }
}
