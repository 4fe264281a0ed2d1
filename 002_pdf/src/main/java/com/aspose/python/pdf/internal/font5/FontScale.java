/*
 * Lists width scale steps, each with a signed scale and a label. Scale is negative for narrower
 * steps, 0 for NORMAL and positive for wider ones, and no step uses -1 or 1.
 */
package com.aspose.python.pdf.internal.font5;

public enum FontScale {
    ULTRA_COMPRESSED(-5, "ULTRA COMPRESSED"),
    EXTRA_COMPRESSED(-4, "EXTRA COMPRESSED"),
    COMPRESSED(-3, "COMPRESSED"),
    CONDENSED(-2, "CONDENSED"),
    NORMAL(0, "NORMAL"),
    EXPANDED(2, "EXPANDED"),
    EXTRA_EXPANDED(3, "EXTRA_EXPANDED");

    int scale;
    String label;

    public static FontScale[] copyValues() {
        return values().clone();
    }

    public static FontScale fromName(String name) {
        return Enum.valueOf(FontScale.class, name);
    }

    FontScale(int scale, String label) {
        this.scale = scale;
        this.label = label;
    }

    public int getScale() {
        return scale;
    }

    public String getLabel() {
        return label;
    }
}
