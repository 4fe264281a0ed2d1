/*
 * Callbacks receiving a result filter: one at its begin, one at its end.
 */
package com.aspose.python.barcode.internal.listeners;

import com.aspose.python.barcode.internal.filter2.ResultFilter;

public interface FilterListener {

    void onBegin(ResultFilter f);

    void onEnd(ResultFilter f);
}
