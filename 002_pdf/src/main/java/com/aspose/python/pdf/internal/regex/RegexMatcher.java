package com.aspose.python.pdf.internal.regex;

import java.util.Iterator;
import java.util.List;

/**
 * All matches of a pattern in one input, from left to right (the .NET MatchCollection).
 */
public class RegexMatcher implements Iterable<RegexMatch> {
    private final List<RegexMatch> matches;

    RegexMatcher(List<RegexMatch> matches) {
        this.matches = matches;
    }

    public int size() {
        return matches.size();
    }

    public int getCount() {
        return matches.size();
    }

    public RegexMatch get(int index) {
        return matches.get(index);
    }

    public RegexMatch getMatch(int index) {
        return matches.get(index);
    }

    @Override
    public Iterator<RegexMatch> iterator() {
        return matches.iterator();
    }
}
