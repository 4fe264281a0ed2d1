/*
 * Three vertical script positions, each with a level and a label. Level is 1, 0 or -1, but the
 * declaration order differs, so ordinal() gives 0 for SUPERIOR and 2 for INFERIOR and must not
 * stand in for the level.
 */
package com.aspose.python.pdf.internal.font5;

public enum ScriptPosition {
    SUPERIOR(1, "Superior"),
    NORMAL(0, "Normal"),
    INFERIOR(-1, "Inferior");

    int level;
    String label;

    public static ScriptPosition[] copyValues() {
        return values().clone();
    }

    public static ScriptPosition fromName(String name) {
        return Enum.valueOf(ScriptPosition.class, name);
    }

    ScriptPosition(int level, String label) {
        this.level = level;
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }
}
