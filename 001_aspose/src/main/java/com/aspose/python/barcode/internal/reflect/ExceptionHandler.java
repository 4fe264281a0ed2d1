/*
 * Describes one exception clause as offset and length pairs for the protected region and the
 * handler region, plus clause flags, a filter offset and a catch type. The fields are
 * package-private and set by code in this package, and toString renders them.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;

public final class ExceptionHandler {
    /**
     * Holds an ExceptionClauseKind value; toString compares it to filter by equality, not by bit
     * test.
     */
    int flags;
    int tryOffset;
    int tryLength;
    int handlerOffset;
    int handlerLength;
    int filterOffset;
    RuntimeType catchType;

    ExceptionHandler() {

    }

    public RuntimeType getCatchType() {
        return catchType;
    }

    public int getFilterOffset() {
        return filterOffset;
    }

    public int getFlags() {
        return flags;
    }

    public int getHandlerLength() {
        return handlerLength;
    }

    public int getHandlerOffset() {
        return handlerOffset;
    }

    public int getTryLength() {
        return tryLength;
    }

    public int getTryOffset() {
        return tryOffset;
    }

    @Override
    public String toString() {
        String str = StringHelper.format("Flags={0}, TryOffset={1}, TryLength={2}, HandlerOffset={3}, HandlerLength={4}", new Object[]{flags, tryOffset, tryLength, handlerOffset, handlerLength});
        if (catchType != null) {
            str = StringHelper.format("{0}, CatchType={1}", new Object[]{str, catchType});
        }
        // Exact equality, so the filter offset is printed only when flags is exactly 1; for
        // example, flags 1 and filterOffset 40 end the string with ", FilterOffset=40".
        if (flags == ExceptionClauseKind.filter) {
            str = StringHelper.formatWith(Culture.getFormatCulture(), "{0}, FilterOffset={1}", new Object[]{str, filterOffset});
        }
        return str;
    }
}
