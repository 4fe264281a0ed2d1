/*
 * Declares a contract of four void block operations over long values, EncoderParamKey arrays and
 * Int64Wrapper holders, so any output an implementation gives can only come back through changes
 * to those holders or other side effects.
 */
package com.aspose.python.barcode.internal.buffer;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.MemberFlag;

@MemberFlag(enabled=false)
public interface BlockOperations {
    void copyRegions(@ParameterMarker EncoderParamKey[] totakeKeys
    ,Int64Wrapper positiveDestinationStart
    ,long offsetForResult
    ,long directionNativeStrideNegativeForXML
    ,Int64Wrapper retVal
    );

    void setRange(long destination
    ,long lenLeftSide
    ,Int64Wrapper second
    );

    void resetValues(long[] offsets);

    /**
     * Four Int64Wrapper holders sit beside plain longs and a short element size.
     */
    void invokeBlockOp(long targetObj
    ,@ParameterMarker EncoderParamKey[] subarrays
    ,long arrayStart
    ,short bytePerElement
    ,Int64Wrapper nativeDestinationPointer
    ,Int64Wrapper lineLength
    ,Int64Wrapper retVal
    ,Int64Wrapper first
    );
}
