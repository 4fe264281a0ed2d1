package com.aspose.python.pdf.internal.imaging.internal.surrogates;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.serialization.StreamingContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The handlers of a formatter, by exact type. A handler serves the streaming states it was
 * registered with.
 */
public class ObjectSerializerRegistry {
    private final Map<Class, Map.Entry<StreamingContext, ObjectHandler>> handlers = new HashMap<Class, Map.Entry<StreamingContext, ObjectHandler>>();

    public final void register(ReflectedType type, StreamingContext context, ObjectHandler handler) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }

        if (handler == null) {
            throw new ArgumentNullException("handler");
        }

        handlers.put(type.getClassObject(), new java.util.AbstractMap.SimpleImmutableEntry<StreamingContext, ObjectHandler>(context, handler));
    }

    /**
     * The handler registered for exactly this type and a state that context shares, or null.
     */
    public final ObjectHandler find(Class type, StreamingContext context) {
        Map.Entry<StreamingContext, ObjectHandler> entry = handlers.get(type);
        if (entry == null || (entry.getKey().getState() & context.getState()) == 0) {
            return null;
        }

        return entry.getValue();
    }
}
