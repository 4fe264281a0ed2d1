package com.aspose.python.pdf.internal.imaging.internal.font;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents system font family.
 */
public class FontFamily {
    private int faceFlags;
/**
 * The family name.
 */
    private final String name;
/**
 * Gets the family name.
 */
    public final String getName() {
        return this.name;
    }
/**
 * The font faces keyed by style flags.
 */
    private final Map<Integer, FontInfo> faces;
/**
 * Gets the number of font faces.
 */
    public final int getFaceCount() {
        return faces.size();
    }

    /**
     * Initializes a new instance of the {@link FontFamily} class.
     *
     * @param name The name of the family.
     */
    public FontFamily(String name) {
        this.name = name;
        // Orders faces by descending normalized style flags, with the bits 1 and 2 swapped
        this.faces = new TreeMap<Integer, FontInfo>(new Comparator<Integer>() {
            public int compare(Integer o1, Integer o2) {
                return compareKeys(o1, o2);
            }

            public int compareKeys(Integer x, Integer y) {
                x = normalize(x);
                y = normalize(y);

                return y.compareTo(x);
            }

            private Integer normalize(Integer styleFlags) {
                if (styleFlags == 0) {
                    return 0;
                } else if ((styleFlags & 3) == 3) {
                    return styleFlags;
                } else if ((styleFlags & 2) == 2) {
                    return styleFlags & ~2 | 1;
                } else if ((styleFlags & 1) == 1) {
                    return styleFlags & ~1 | 2;
                }
                return styleFlags;
            }
        });
    }

/**
 * Adds the face.
 *
 * @param face The face to add.
 */
    public final void addFace(FontInfo face) {
        faces.put(face.getUnitsPerEm(), face);
        this.faceFlags |= face.getVersion();
    }

    /**
     * Gets the face by specified style flags.
     *
     * @param styleFlags The style flags.
     * @param strict The strict searching of the flags.
     * @return The detected face for specified style flags.
     */
    public final FontInfo getFace(int styleFlags, boolean strict) {
        // The lookup goes through the comparator, so it matches only the exact flags.
        FontInfo face = faces.get(styleFlags);
        if (face != null) {
            return face;
        }

        // only if not strict, try to check the subsets
        if (!strict) {
            // Returns the first face in comparator order whose flags are a subset of the request.
            // A request for 3 against faces {0, 1, 2} returns the face for 1. A request for 0
            // matches only key 0.
            for (Map.Entry<Integer, FontInfo> entry : faces.entrySet()) {
                if ((styleFlags | entry.getKey()) == styleFlags) {
                    return entry.getValue();
                }
            }
        }

        return null;
    }

	public int getFaceFlags() {
		return faceFlags;
	}

	public void setFaceFlags(int faceFlags) {
		this.faceFlags = faceFlags;
	}
}
