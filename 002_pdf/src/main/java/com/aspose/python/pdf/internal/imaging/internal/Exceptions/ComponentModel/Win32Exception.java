/*
 * Exception that carries a native error code and builds its message from the error text looked up
 * for that code. That text uses Windows-style placeholders such as %1!s!, so getMessage first
 * rewrites it through the ordered regex rules in the shared static list, then fills it with
 * java.util.Formatter using the arguments given to setArgs. Constructors without a code take the
 * last error reported by BufferWriter.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.InteropServices.ExternalException;
import com.aspose.python.pdf.internal.imaging.internal.interop.BufferWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.ErrorMessages;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Win32Exception extends ExternalException {
    /**
     * Built once by the static initializer; every instance reads it and nothing in this class
     * reassigns it afterwards.
     */
    private static List<Win32Exception.FormatRule> formatRules = null;
    private final int nativeErrorCode;
    private Object[] args;

    public Win32Exception() {
        this(BufferWriter.getLastError());
    }

    public Win32Exception(int error) {
        this.nativeErrorCode = error;
    }

    public Win32Exception(String message) {
        this(BufferWriter.getLastError(), message);
    }

    public Win32Exception(int error, String message) {
        super(message);
        this.nativeErrorCode = error;
    }

    public Win32Exception(String message, Throwable cause) {
        super(message, cause);
        this.nativeErrorCode = BufferWriter.getLastError();
    }

    /**
     * The text comes from the error code alone, not from a message passed to a constructor.
     */
    @Override
    public String getMessage() {
        return this.formatMessage(ErrorMessages.getErrorMessage(this.nativeErrorCode));
    }

    public int getNativeErrorCode() {
        return this.nativeErrorCode;
    }

    public void setArgs(Object ... args) {
        this.args = args;
    }

    public Object[] getArgs() {
        // Replaces a missing array with an empty one on first use, so the formatter always
        // receives a non-null argument list.
        if (this.args == null) {
            this.args = new Object[0];
        }

        return this.args;
    }

    /**
     * Rules run in list order, each on the output of the previous one; for example "%1!s!" becomes
     * "%1$s" and "0x%2!8lx!" becomes "0x%2$8X".
     */
    String csToJavaFormat(String cs) {
        String result = cs;
        Iterator<Win32Exception.FormatRule> iterator = formatRules.iterator();

        while(iterator.hasNext()) {
            Win32Exception.FormatRule rule = (Win32Exception.FormatRule)iterator.next();
            result = result.replaceAll(rule.getPattern(), rule.getReplacement());
        }

        return result;
    }

    String formatMessage(String message) {
        String javaFormat = this.csToJavaFormat(message);
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        // Placeholders such as %1$s are positional, so error text that names more arguments than
        // setArgs supplied makes Formatter throw a MissingFormatArgumentException.
        formatter.format(Locale.getDefault(), javaFormat, this.getArgs());
        formatter.close();
        return builder.toString();
    }

    // Regex rewrites turning Windows message placeholders into java.util.Formatter syntax
    static {
        formatRules = Win32Exception.FormatRule.createRules("(\\%\\d+)(!s!|!hs!)", "$1\\$s", "(\\%\\d+)(!lx!)", "$1\\$x", "(\\%\\d+)(!d!|!ld!)", "$1\\$d", "(\\%\\d+)(]|\\))", "$1\\$s$2", "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2", "(\\%)(wZ)", "$1s", "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X", "(\\%\\d+)([^d^s^x^\\]^\\)\\w$])", "$1\\$s$2");
    }

    static class FormatRule {
        String pattern;
        String replacement;

        /**
         * Reads the values as pattern, replacement pairs; an odd count makes the final values[i +
         * 1] read fail with ArrayIndexOutOfBoundsException.
         */
        static List<Win32Exception.FormatRule> createRules(String ... values) {
            List list = new ArrayList();
            String pattern = "";
            String replacement = "";

            for(int i = 0; i < values.length; i += 2) {
                pattern = values[i];
                replacement = values[i + 1];
                list.add(new Win32Exception.FormatRule(pattern, replacement));
            }

            return list;
        }

        FormatRule(String pattern, String replacement) {
            this.pattern = pattern;
            this.replacement = replacement;
        }

        public String getPattern() {
            return this.pattern;
        }

        public String getReplacement() {
            return this.replacement;
        }
    }
}
