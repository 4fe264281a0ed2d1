/*
 * Groups the faces of one family by face index and picks the best available face for a requested
 * index.
 */
package com.aspose.python.pdf.internal.font3;

import java.util.HashMap;
import java.util.Map;

public class FontFamily {

    private final String name;

    /**
     * Keyed by face index, so adding a second face with the same index replaces the first.
     */
    private final Map<Integer, FontFace> faces;

    public FontFamily(String name) {
        this.name = name;
        this.faces = new HashMap<Integer, FontFace>();
    }

    public String getName() {
        return name;
    }

    public int getFaceCount() {
        return faces.size();
    }

    public void addFace(FontFace face) {
        faces.put(face.getFaceIndex(), face);
    }

    public FontFace findFace(int faceIndex, boolean exactMatchRequired) {
        if (faces.size() == 0) {
            return null;
        }

        // try at first a face with specified faceIndex
        FontFace face = faces.get(faceIndex);
        if (face != null) {
            return face;
        }
        // Each fallback below clears a single bit of the requested index, not the bits cleared
        // before it: for index 7 the keys tried are 3, 7, 5 and 6, in that order.
        if (exactMatchRequired) {
            return null;
        }

        // next try the index with one of its style bits cleared
        face = faces.get(faceIndex & (~4));
        if (face != null) {
            return face;
        }

        face = faces.get(faceIndex & (~8));
        if (face != null) {
            return face;
        }

        face = faces.get(faceIndex & (~2));
        if (face != null) {
            return face;
        }

        face = faces.get(faceIndex & (~1));
        if (face != null) {
            return face;
        }

        // then a face with index 0
        face = faces.get(0);
        if (face != null) {
            return face;
        }

        // otherwise return a first face
        for (FontFace match : faces.values()) {
            // HashMap iteration order is unspecified, so which face is returned here is not fixed.
            return match;
        }
        return null;
    }
}
