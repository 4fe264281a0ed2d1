/*
 * Fifteen weights on a signed scale, from -7 (ULTRA_THIN) through 0 (Medium) to 7 (ULTRA_BLACK),
 * each with a display label. PclLookup.findFontWeight maps a weight number back to its constant.
 */
package com.aspose.python.pdf.internal.font5;

public enum FontWeight {
    /**
     * Ultra Thin
     */
    ULTRA_THIN(-7, "Ultra Thin"),

    /**
     * Extra Thin
     */
    EXTRA_THIN(-6, "Extra Thin"),

    /**
     * Thin
     */
    THIN(-5, "Thin"),

    /**
     * Extra Light
     */
    EXTRA_LIGHT(-4, "Extra Light"),

    /**
     * Light
     */
    LIGHT(-3, "Light"),

    DEMI_LIGHT(-2, "Demi Light"),

    SEMI_LIGHT(-1, "Semi Light"),

    /**
     * Medium
     */
    Medium(0, "Medium"),

    /**
     * Semi Bold
     */
    SEMI_BOLD(1, "Semi Bold"),

    DEMI_BOLD(2, "Demi Bold"),

    /**
     * Bold
     */
    BOLD(3, "Bold"),

    /**
     * Extra Bold
     */
    EXTRA_BOLD(4, "Extra Bold"),

    /**
     * Black
     */
    BLACK(5, "Black"),

    /**
     * Extra Black
     */
    EXTRA_BLACK(6, "Extra Black"),

    /**
     * Ultra Black
     */
    ULTRA_BLACK(7, "Ultra Black");

    /**
     * Indicates the weight
     */
    int weight;

    /**
     * The label
     */
    String label;

    public static FontWeight[] all() {
        return values().clone();
    }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for an unknown name, so the
     * middle weight is found as Medium, not MEDIUM.
     */
    public static FontWeight byName(String name) {
        return valueOf(FontWeight.class, name);
    }

    /**
     * Weights must stay unique, or PclLookup's weight map keeps only the later constant.
     */
    FontWeight(int weight, String description) {
        this.weight = weight;
        this.label = description;
    }

    public int getWeight() {
        return weight;
    }

    public String getLabel() {
        return label;
    }
}
