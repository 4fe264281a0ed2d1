/*
 * Adapts a java.util.regex Pattern to the lt base: it reports the pattern's source text and
 * creates a new JavaRegExpMatcher on each match call.
 */
package com.aspose.python.pdf.internal.ms.System.Text.RegularExpressions.java;

import java.util.regex.Pattern;

public class JavaRegExp extends lt {
    private final String source;
    private Pattern pattern;

    public JavaRegExp(Pattern pattern) {
        final String source = pattern.pattern();
        // An empty pattern is reported as "(?:)", an empty non-capturing group that matches the
        // same text, so getSource never returns a zero-length string.
        this.source = source.length() == 0 ? "(?:)" : source;
    	this.pattern = pattern;
    }
    

    public Pattern getPattern() {
        return pattern;
    }

    public static String getFlags(int regexOptions) {
        String flags = "";
        // Only the exact values 66 and 8 add a flag letter; any other value, including 74, gives
        // no letters.
        flags += regexOptions == 66 ? "i" : "";
        flags += regexOptions == 8 ? "m" : "";
        return flags;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public lb match(String input) {
        if (pattern == null) {
            return null;
        }
        return new JavaRegExpMatcher(pattern, input);
    }
}
