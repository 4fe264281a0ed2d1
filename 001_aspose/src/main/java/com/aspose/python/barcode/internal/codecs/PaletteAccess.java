/*
 * Declares read-only access to indexed colors, as int values and Color2 entries, with an alpha
 * flag and three index lookups.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.graphics.Color2;

public interface PaletteAccess {

    int getLength();

    int[] getValues();

    Color2[] getColors();

    boolean hasAlpha();

    int getValueAt(int index);

    int findIndex(Color2 color);

    int nearestIndex(int value);

    Color2 getColor(int row);
}
