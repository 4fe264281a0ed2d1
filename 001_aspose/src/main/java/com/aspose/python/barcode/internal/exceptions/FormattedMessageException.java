/*
 * Builds its message when it is read, not when it is constructed. getMessage looks up text for the
 * stored code through ErrorMessages. formatMessage then rewrites that text's placeholders into
 * java.util.Formatter syntax using the static REPLACEMENTS list, and fills them from the arguments
 * given to setArguments. A message passed to a constructor is kept by the superclass, but
 * getMessage ignores it. Set arguments before getMessage is read, because each read formats with
 * whatever array is current.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.CultureContext;
import com.aspose.python.barcode.internal.buffer.MemoryAccessor;
import com.aspose.python.barcode.internal.resources.ErrorMessages;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

/**
 * Exception whose message is looked up by its code and formatted with the arguments
 * provided through setArguments().
 */
public class FormattedMessageException extends ExternalException {
    /**
     * Code used as the ErrorMessages lookup key; constructors that take no code fill it from
     * MemoryAccessor.pointerSize().
     */
    private final int hResult2;
    private Object[] arguments;

    public FormattedMessageException() {
        this(MemoryAccessor.pointerSize());
    }

    public FormattedMessageException(int hResult) {
        hResult2 = hResult;
    }

    public FormattedMessageException(String message) {
        this(MemoryAccessor.pointerSize(), message);
    }

    public FormattedMessageException(int hResult, String message) {
        super(message);
        hResult2 = hResult;
    }

    public FormattedMessageException(String message, Throwable cause) {
        super(message, cause);
        hResult2 = MemoryAccessor.pointerSize();
    }

    public String getMessage() {
        String original = ErrorMessages.getMessage(hResult2);
        return formatMessage(original);
    }

    public int getHResult2() {
        return hResult2;
    }

    /**
     * Keeps the array reference as given, so later changes the caller makes to that array show up
     * in the next getMessage.
     */
    public void setArguments(Object... arguments2) {
        this.arguments = arguments2;
    }

    /**
     * Replaces a null array with an empty one on first read, so Formatter never gets null. With no
     * arguments, any specifier left such as "%1$s" makes Formatter throw
     * MissingFormatArgumentException.
     */
    public Object[] getArguments() {
        if (arguments == null) {
            arguments = new Object[0];
        }
        return arguments;
    }

    /**
     * Runs each pattern with replaceAll over the whole string in list order, so every later
     * pattern sees the output of the earlier ones; reordering the list changes the result.
     */
    String applyReplacements(String message) {
        String result = message;
        for (Replacement rep : REPLACEMENTS) {
            result = result.replaceAll(rep.getPattern(), rep.getReplacement());
        }
        return result;
    }
    
    String formatMessage(String message) {
        String str = applyReplacements(message);

        //
        // apply message arguments
        //
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        // Formats with the current culture's locale, so locale-sensitive conversions follow that
        // culture.
        formatter.format(CultureContext.getCurrentLocale(), str, getArguments());
        formatter.close();
        System.out.println("result string = " + builder.toString());

        return builder.toString();
    }

    private static List<Replacement> REPLACEMENTS = null;

    static {
        // converts message placeholders into java.util.Formatter syntax
        REPLACEMENTS = Replacement.buildReplacements(
                "(\\%\\d+)(!s!|!hs!)", "$1\\$s", // e.g., "%2!s!" => "%2$s"
                "(\\%\\d+)(!lx!)", "$1\\$x", // e.g., %1!lx! => "%1$x"
                "(\\%\\d+)(!d!|!ld!)", "$1\\$d", // e.g., %2!ld! => "%2$d"
                "(\\%\\d+)(]|\\))", "$1\\$s$2", // e.g., "%1]" => "%1$s]"
                "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2", // e.g., "%1," => "%1$s,"
                "(\\%)(wZ)", "$1s", // e.g., "%wZ" => "%s"
                "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X", // e.g., "0x%1!9lx!" => "0x%1$9X"
                "(\\%\\d+)[^d^s^x^]^\\)\\w]", "$1\\$s"
        );
    }

    static class Replacement {
        String pattern;
        String replacement;

        static List<Replacement> buildReplacements(String... patternsAndReplacements) {
            List<Replacement> result = new ArrayList();

            final String PATTERN_REPLACEMENT_DELIMETER = "";
            final String REPLACEMENT_CHAR = "";

            // Reads the input as pattern/replacement pairs; an odd count makes the i + 1 index run
            // past the end and throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < patternsAndReplacements.length; i += 2) {
                String pattern = patternsAndReplacements[i];
                String replacement = patternsAndReplacements[i + 1];
                result.add(new Replacement(pattern, replacement));
            }
            return result;
        }

        Replacement(String pattern, String replacement) {
            this.pattern = pattern;
            this.replacement = replacement;
        }

        public String getPattern() {
            return pattern;
        }

        public String getReplacement() {
            return replacement;
        }
    }
}
