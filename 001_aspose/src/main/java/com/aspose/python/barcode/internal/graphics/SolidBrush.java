/*
 * Holds one solid colour in a Color2 field and hands it to drawing code as a Paint. A disposed
 * brush reports itself opaque and refuses to be copied. The modifiable flag, which starts true,
 * guards both setColor and disposal.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

import java.awt.Paint;
import java.awt.Transparency;

public final class SolidBrush extends BaseBrush {
    boolean modifiable = true;

    private final Color2 color = new Color2();

    @Override
    public Paint getPaint() {
        return color.toPaint();
    }

    @Override
    public int getTransparency() {
        // Once disposed, the brush reports OPAQUE without asking the paint.
        return isDisposed() ? Transparency.OPAQUE : (getPaint()).getTransparency();
    }

    public SolidBrush(Color2 color) {
        color.copyFrom(this.color);
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        // When modifiable is false, setColor throws ArgumentException instead of changing
        // anything.
        if (modifiable) {
            value.copyFrom(this.color);
        } else {
            throw new ArgumentException("This SolidBrush object can't be modified.") ;
        }
    }

    @Override
    public Object deepClone() {
        if (this.isDisposed()) {
            throw new ArgumentException("Parameter is invalid.") ;
        }
        Color2 color1 = this.color.cloneColor();
        // Only deepClone names the cloned colour, using its ARGB value formatted with the x
        // specifier; copy leaves the name as it is.
        color1.name = StringHelper.format("{0:x}", color1.toArgb());
        return new SolidBrush(color1);
    }
    public SolidBrush copy() {
        if (this.isDisposed()) {
            throw new ArgumentException("Parameter is invalid.") ;
        }
        return new SolidBrush(this.color.cloneColor());

    }

    @Override
    protected void onDispose(boolean disposing) {
        if (!modifiable && disposing) {
            throw new ArgumentException("This SolidBrush object can't be modified.") ;
        }
        markDisposed();
    }

}
