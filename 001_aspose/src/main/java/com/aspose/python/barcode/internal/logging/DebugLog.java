/*
 * Sends debug messages to a log4j Logger named "Aspose" that is reached only through reflection.
 * The static initializer decides once whether logging is on. The "aspose.debug" system property,
 * or the environment variable of that name when the property is unset, must equal "enabled"
 * ignoring case, and the logger must load. Each debug method checks that flag and swallows any
 * exception thrown by the reflective call.
 */
package com.aspose.python.barcode.internal.logging;

import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;

import java.lang.reflect.Method;

public final class DebugLog {

    private static Object logger;
    private static Method getLoggerMethod;
    private static Method debugMethod;
    private static Method debugThrowableMethod;
    private static boolean enabled;

    static {
        try {
            String property = System.getProperty("aspose.debug");
            if (property == null) {
                property = System.getenv("aspose.debug");
            }
            enabled = "enabled".equalsIgnoreCase(property);
        } catch (Exception ignored) {
        }

        if (enabled) {
            try {
                // If log4j is not on the classpath, Class.forName throws, the exception is ignored
                // and logger stays null.
                Class loggerClass = Class.forName("org.apache.log4j.Logger");
                getLoggerMethod = loggerClass.getMethod("getLogger", String.class);
                debugMethod = loggerClass.getMethod("debug", Object.class);
                debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);
                logger = getLoggerMethod.invoke(null, "Aspose");
            } catch (Exception ignored) {
            }
        }

        // Logging stays on only if the lookup produced a logger, so a missing class or method
        // turns it off even when the property says "enabled".
        enabled &= logger != null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String text) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(logger, text);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The formatter only runs when logging is enabled, so building the message costs nothing
     * otherwise.
     */
    public static void debugFormatted(MessageFormatter formatter, String pattern, Object... objects) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(logger, formatter.format(pattern, objects));
            } catch (InvalidFormatException ex) {
                try {
                    debugThrowableMethod.invoke(logger, ex.toString(), ex);
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void debugWithThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            try {
                debugThrowableMethod.invoke(logger, message, throwable);
            } catch (Exception ignored) {
            }
        }
    }

    public static abstract class MessageFormatter {
        public abstract String format(String pattern, Object... parameters);
    }
}
