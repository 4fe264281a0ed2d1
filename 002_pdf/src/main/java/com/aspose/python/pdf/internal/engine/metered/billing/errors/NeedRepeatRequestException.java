package com.aspose.python.pdf.internal.engine.metered.billing.errors;

/**
 * The need repeat request exception.
 */
public class NeedRepeatRequestException extends com.aspose.python.pdf.internal.ms.System.SystemException2 {
}
