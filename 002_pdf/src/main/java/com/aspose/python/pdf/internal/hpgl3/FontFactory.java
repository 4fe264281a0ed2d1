/*
 * Maps a numeric size to one of several fixed byte patterns and wraps a private copy of it in a
 * FontDescriptor, along with an optional resource and an invalid flag. Both public entry points
 * delegate to build, and create passes a null resource. Every descriptor gets DEFAULT_SIZE as its
 * width and height, whatever size was requested.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.internal.pcl.document.FontResource;

/**
 * Creates FontDescriptor instances with a pattern chosen by size.
 */
public class FontFactory {
    /**
     * Used as both width and height of every descriptor, independent of the size argument.
     */
    final static int DEFAULT_SIZE = 16;

    final static byte[] BLANK_PATTERN = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    final static byte[] SPECIAL_PATTERN = new byte[]{0, 0, 0, 0, 64, 64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * These tables have zero length, so sizes mapped to them yield an empty but non-null pattern.
     */
    final static byte[] EMPTY_TABLE_LOW = new byte[]{};

    final static byte[] EMPTY_TABLE_MID_LOW = new byte[]{};

    final static byte[] EMPTY_TABLE_MID = new byte[]{};

    final static byte[] EMPTY_TABLE_MID_HIGH = new byte[]{};

    final static byte[] EMPTY_TABLE_HIGH = new byte[]{};

    final static byte[] EMPTY_TABLE_TOP = new byte[]{};

    final static byte[] EMPTY_TABLE_EXTRA = new byte[]{};

    public static FontDescriptor create(int size) {
        return build(size, null);
    }

    public static FontDescriptor createFrom(int size, FontResource resource) {
        return build(size, resource);
    }

    private static FontDescriptor build(int size, FontResource resource) {
        byte[] data = null;
        boolean invalid = false;
        // Sizes below 1 skip the range checks, so the pattern stays null and invalid stays false.
        // For example, size 2 selects SPECIAL_PATTERN, size 15 selects EMPTY_TABLE_MID_LOW, and
        // size 100 or more sets invalid with a null pattern.
        if (size >= 1) {
            if (size > 0 && size < 3) {
                data = SPECIAL_PATTERN;
            } else if (size > 2 && size < 11) {
                data = EMPTY_TABLE_LOW;
            } else if (size > 10 && size < 21) {
                data = EMPTY_TABLE_MID_LOW;
            } else if (size > 20 && size < 36) {
                data = EMPTY_TABLE_MID;
            } else if (size > 35 && size < 56) {
                data = EMPTY_TABLE_MID_HIGH;
            } else if (size > 55 && size < 81) {
                data = EMPTY_TABLE_HIGH;
            } else if (size > 80 && size < 100) {
                data = EMPTY_TABLE_TOP;
            } else {
                invalid = true;
            }
        }

        byte[] pattern = null;
        // Copying keeps a change to the descriptor's pattern from altering the shared static
        // array.
        if (data != null) {
            pattern = new byte[data.length];
            System.arraycopy(data, 0, pattern, 0, data.length);
        }

        // create FontDescriptor
        FontDescriptor desc = new FontDescriptor(size);
        desc.setWidth(DEFAULT_SIZE);
        desc.setHeight(DEFAULT_SIZE);
        desc.setPattern(pattern);
        desc.setResource(resource);
        desc.setInvalid(invalid);
        return desc;
    }
}
