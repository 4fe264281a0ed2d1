/*
 * Groups the FontInfo faces of one named family in a TreeMap keyed by an integer taken from each
 * face. It finds a face by that key, either exactly or by the first key whose bits fit within a
 * requested set. The comparator fixes the walk order that the loose search depends on, and flags
 * accumulates the OR of every added face's index.
 */
package com.aspose.python.barcode.internal.font;

import java.util.Map;

public class FontFamily {
    private final String name;
    private int flags;
    /**
     * Keys are kept in descending order of their normalized value, so for keys 0 to 3 the walk
     * runs 3, 1, 2, 0.
     */
    private final Map<Integer, FontInfo> fonts;

    public FontFamily(final String familyName) {
        name = familyName;
        fonts = new java.util.TreeMap<Integer, FontInfo>(new java.util.Comparator<java.lang.Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Integer left = (Integer)o1;
                Integer right = (Integer)o2;
                // The arguments are swapped so the map sorts in descending order.
                return compareFlags(right, left);
            }

            public int compareFlags(Integer a, Integer b) {
                a = normalizeFlags(a);
                b = normalizeFlags(b);

                return a.compareTo(b);
            }

            // swaps the two low style bits unless both or neither are set
            private Integer normalizeFlags(Integer val) {
                // Example: 1 becomes 2 and 2 becomes 1, while 0 and 3 stay as they are; the
                // mapping is one-to-one, so distinct keys never compare equal.
                if (val == 0) return 0;

                if ((val & 3) == 3) return val;

                if ((val & 2) == 2) {
                    return (val & ~2) | 1;
                } else if ((val & 1) == 1) {
                    return (val & ~1) | 2;
                }

                return val;
            }
        });
    }

    public final String getName() {
        return name;
    }

    public final int size() {
        return fonts.size();
    }

    /**
     * The map key is the face's getUnitsPerEm value, so a later face with the same value replaces
     * the earlier one, while the earlier face's index bits stay in flags.
     */
    public final void add(FontInfo font) {
        fonts.put(font.getUnitsPerEm(), font);
        flags |= font.getIndex();
    }

    /**
     * An exact key hit is returned first. Otherwise, when exact is false, the first key in
     * comparator order whose bits all lie within flags wins. Example: with keys 1 and 2 and flags
     * 3, key 1 comes first and is returned. Returns null when nothing matches.
     */
    public final FontInfo find(int flags, boolean exact) {
        FontInfo result = fonts.get(flags);
        if (result != null) return result;

        if (!exact) {
            for (java.util.Map.Entry<Integer, FontInfo> item : fonts.entrySet()) {
                if ((flags | item.getKey()) == flags) return item.getValue();
            }
        }

        return null;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

}
