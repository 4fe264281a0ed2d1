/*
 * Holds an old and a new color in two fixed Color2 instances. The setters never replace these
 * fields; they call CloneTo on the argument, with the held instance as the target. The getters
 * return the held instances themselves.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

public final class ColorPair {
    private final Color2 newColor = new Color2();
    private final Color2 oldColor = new Color2();

    public Color2 getOldColor() {
        return oldColor;
    }

    public void setOldColor(Color2 oldColor) {
        oldColor.CloneTo(this.oldColor);
    }

    public Color2 getNewColor() {
        return newColor;
    }

    public void setNewColor(Color2 newColor) {
        newColor.CloneTo(this.newColor);
    }
}
