package com.aspose.python.pdf.internal.units;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Functions that one part of the program registers under a signature name
 * ("Func3<IDevice, RendererBase, IDisposable>") for another part to look up and call.
 */
public final class FunctionRegistry {
    private static final ConcurrentHashMap<String, Object> functions = new ConcurrentHashMap<String, Object>();

    private FunctionRegistry() {
    }

    public static void register(String signature, Object function) {
        functions.put(signature, function);
    }

    /**
     * The function registered under the name; null when none is.
     */
    public static Object lookup(String signature) {
        return functions.get(signature);
    }
}
