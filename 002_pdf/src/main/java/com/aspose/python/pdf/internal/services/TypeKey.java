package com.aspose.python.pdf.internal.services;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * Identifies a value type in the service registries (parsers, formatters). Keys are interned, so
 * two keys of one class are the same object.
 */
public final class TypeKey {
    private static final HashDictionary<Class, TypeKey> keys = new HashDictionary<Class, TypeKey>();

    private final Class type;

    private TypeKey(Class type) {
        this.type = type;
    }

    public static TypeKey of(Class type) {
        synchronized (keys) {
            if (keys.containsKey(type))
                return keys.get_Item(type);
            TypeKey key = new TypeKey(type);
            keys.set_Item(type, key);
            return key;
        }
    }

    public Class getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
