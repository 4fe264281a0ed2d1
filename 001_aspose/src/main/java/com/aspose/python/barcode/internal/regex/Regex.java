package com.aspose.python.barcode.internal.regex;

import java.util.regex.Pattern;

/**
 * Finds every match of a pattern in a text, left to right.
 */
public final class Regex {

    private Regex() {
    }

    /**
     * Each match keeps its own matcher, so its index and value stay those of that match. After an
     * empty match the search resumes one character further on.
     */
    public static MatchList matches(String input, String pattern) {
        Pattern compiled = Pattern.compile(pattern);
        MatchList result = new MatchList();
        int start = 0;
        while (start <= input.length()) {
            Match match = new Match(compiled, input, start);
            if (!match.isSuccess()) {
                break;
            }
            result.add(match);
            int end = match.getIndex() + match.getLength();
            start = match.getLength() == 0 ? end + 1 : end;
        }
        return result;
    }
}
