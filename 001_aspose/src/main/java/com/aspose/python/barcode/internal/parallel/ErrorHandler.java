/*
 * Lets a runner transform the list of exceptions collected from a run before returning it.
 */
package com.aspose.python.barcode.internal.parallel;

import com.aspose.python.barcode.internal.collections2.GenericList2;

interface ErrorHandler
{
    GenericList2<Exception> handle(GenericList2<Exception> errors);

}
