/*
 * Refers to one entry of a script array by position and prints as variable[index], e.g. images[2].
 * ImageCache uses it with the images array. The index is not range-checked, so it must match a
 * slot that exists when the script runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ImageReference extends Expression {
    private final String variable;
    private final int index;

    public ImageReference(String variable, int index) {
        if (StringHelper.isNullOrEmpty(variable)) {
            throw new ArgumentException("variable");
        }

        this.variable = variable;
        this.index = index;
    }

    @Override
    public String toString() {
        return StringHelper.format("{0}[{1}]", new Object[]{variable, index});
    }
}
