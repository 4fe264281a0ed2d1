/*
 * Picks the handler that reads and writes an escape record from its escape function number.
 * Numbers registered in the static table are built reflectively from their no-argument
 * constructor, and every other number gets a plain RecordHandler that treats the payload as raw
 * bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.escapehandlers;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.escapes.DataEscapeHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

public final class RecordHandlerFactory {
    // Handler types keyed by escape function number; other numbers use the raw handler.
    public static final DictionaryObject<ReflectedType> handlers = new DictionaryObject<ReflectedType>();

    static {
        handlers.add(15, TypeChecks.typeOf(WmfEscapeEnhancedHandler.class));
        handlers.add(37, TypeChecks.typeOf(DataEscapeHandler.class));
    }

    public static RecordHandler create(int recordType) {
        if (handlers.containsKey(recordType)) {
            final ReflectedType type = handlers.get(recordType);
            // A new instance is made on every call, so no handler object is shared between
            // records; each registered type must extend RecordHandler or this cast fails.
            return (RecordHandler) Activator.createInstance(type, new Object[0]);
        }

        return new RecordHandler();
    }

    private RecordHandlerFactory() {

    }
}
