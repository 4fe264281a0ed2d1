/*
 * Declares a forward map from T1 to T2 and an inverse back, each given a BoolCheck.
 */
package com.aspose.python.barcode.internal.quantize;

import com.aspose.python.barcode.internal.timing.BoolCheck;

interface Mapper<T1, T2>{
    T2 forward(T1 value, BoolCheck progress);
    T1 inverse(T2 value, BoolCheck progress);
}
