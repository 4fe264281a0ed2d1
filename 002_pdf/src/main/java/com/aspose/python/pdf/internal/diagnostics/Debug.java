package com.aspose.python.pdf.internal.diagnostics;

/**
 * Debug assertions: checked only when the JVM runs with assertions enabled (-ea), as .NET's
 * Debug.Assert is checked only in debug builds.
 */
public final class Debug {
    private Debug() {
    }

    public static void assertTrue(boolean condition) {
        assert condition;
    }

    public static void assertTrue(boolean condition, String message) {
        assert condition : message;
    }
}
