/*
 * Resolves a property through the base resolver, then swaps the result for the default value when
 * the entry at a settable index of the property set holds the integer 95.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.parsing.PropertySet;

public class CharMapResolver extends PropertyTable.Resolver {
    /**
     * Index of the property-set entry that resolve checks; it is 0 until setCharIndex changes it.
     */
    private int charIndex = 0;

    public CharMapResolver(int size) {
        super(size);
    }

    public void setCharIndex(int value) {
        this.charIndex = value;
    }

    @Override
    public Value resolve(int key, PropertySet dict, boolean inline, boolean loadData) {
        Value value = super.resolve(key, dict, inline, loadData);
        // A value of 95 at charIndex replaces the result with the default value.
        if (dict.get(charIndex).getIntValue() == 95)
            return StandardValues.DEFAULT;
        return value;
    }
}
