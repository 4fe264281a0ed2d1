/*
 * Answers script settings with constants. Code generation and debug are reported off, so
 * createDefaultResolver always returns a fresh TypedResolver rather than null.
 */
package com.aspose.python.barcode.internal.settings;

import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.TypedResolver;
import com.aspose.python.barcode.internal.xmlwriter.XmlResolver;

public final class ScriptSupport {
    public static boolean isCodeGenSupported() {
        return false;
    }

    public static XmlResolver createDefaultResolver() {
        return isCodeGenSupported() ? null : new TypedResolver();
    }

    /**
     * Always yields null, and setScript below discards its value, so the script property keeps no
     * state between calls.
     */
    public final String getScript() {
        return null;
    }

    public final void setScript(String value) {
    }

    private boolean isScriptValid() {
        boolean[] result = new boolean[1];
        NumberFormatter.tryParse(getScript(), result);
        return result[0];
    }

    public static boolean isDebugEnabled() {
        return false;
    }

    public ScriptSupport() {
    }
}
