/*
 * Decodes codewords from position[0] on, appending to result[0] and updating both.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.codewords.CodewordList;

public interface Encoder
{
    Encoder encode(CodewordList input, int[] position, StringBuilder[] result);
}
