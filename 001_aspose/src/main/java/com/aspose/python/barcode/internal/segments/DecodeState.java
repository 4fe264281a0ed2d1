/*
 * Holds the state the mode decoders share through one decode: pending text, finished output, and
 * the FNC1 and ECI settings.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class DecodeState
{
    public MutableText output;

    public boolean fnc1Active;

    public int eciValue;

    public MutableText buffer;

    public boolean dataSeen;

    public DecodeState()
    {
        output = new MutableText();
        fnc1Active = false;
        eciValue = 0;
        buffer = new MutableText();
        dataSeen = false;
    }
}
