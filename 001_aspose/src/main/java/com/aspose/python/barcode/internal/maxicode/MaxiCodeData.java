/*
 * Mutable holder for one decoded message: text, mode (default MODE_4), checkValue and symbolIndex
 * (default -1).
 */
package com.aspose.python.barcode.internal.maxicode;

import com.aspose.barcode.generation.MaxiCodeMode;

public class MaxiCodeData {

    public String text = "";
    public MaxiCodeMode mode = MaxiCodeMode.MODE_4;
    public int checkValue = 0;
    public int symbolIndex = -1;

}
