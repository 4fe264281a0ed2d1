/*
 * Returns the collected exception list unchanged, so callers receive every captured error.
 */
package com.aspose.python.barcode.internal.parallel;

import com.aspose.python.barcode.internal.collections2.GenericList2;

class PassThroughErrorHandler implements ErrorHandler
{
    @Override
    public GenericList2<Exception> handle(GenericList2<Exception> errors)
    {
        return errors;
    }

}
