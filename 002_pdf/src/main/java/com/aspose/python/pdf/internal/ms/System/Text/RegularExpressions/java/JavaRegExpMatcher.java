/*
 * Wraps a java.util.regex MatchResult behind the lb interface. When built from a pattern and an
 * input, it holds a live Matcher, so find works. When built from another MatchResult, find and
 * find(int) throw UnsupportedOperationException, while start, end and group still delegate to the
 * wrapped result.
 */
package com.aspose.python.pdf.internal.ms.System.Text.RegularExpressions.java;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavaRegExpMatcher implements lb {
    public JavaRegExpMatcher(Pattern pattern, String s) {
        this.matcher = pattern.matcher(s);
    }
    @Override
    public MatchResult getMatcher() {
    	return this.matcher;
    }

    public JavaRegExpMatcher(MatchResult matcher) {
        this.matcher = matcher;
    }

    private MatchResult matcher;

    @Override
    public boolean find(int i) {
        // Matcher.find(i) resets the matcher and searches from index i; it throws
        // IndexOutOfBoundsException when i is negative or past the end of the input.
        if (matcher instanceof Matcher) {
            return ((Matcher) matcher).find(i);
        } else {
            throw new UnsupportedOperationException("Unsupported operation for instance " + matcher.getClass());
        }
    }

    @Override
    public boolean find() {
        if (matcher instanceof Matcher) {
            return ((Matcher) matcher).find();
        } else {
            throw new UnsupportedOperationException("Unsupported operation for instance " + matcher.getClass());
        }
    }

    @Override
    public int start() {
        // On a Matcher, these accessors throw IllegalStateException until a find call has
        // succeeded.
        return matcher.start();
    }

    @Override
    public int start(int i) {
        return matcher.start(i);
    }

    @Override
    public int end() {
        return matcher.end();
    }

    @Override
    public int end(int i) {
        return matcher.end(i);
    }

    @Override
    public String group() {
        return matcher.group();
    }

    @Override
    public String group(int i) {
        return matcher.group(i);
    }

    @Override
    public int groupCount() {
        return matcher.groupCount();
    }
}
