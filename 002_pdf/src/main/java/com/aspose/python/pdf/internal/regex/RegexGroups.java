/*
 * Indexes the groups of one match by number or by name. A number indexes the array directly. A
 * name is turned into a number by scanning the pattern text on every call, counting capturing
 * groups from left to right, and is then looked up by that number. Out-of-range numbers and
 * unknown names both yield the shared MISSING group instead of throwing.
 */
package com.aspose.python.pdf.internal.regex;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The groups of a match (the .NET GroupCollection): the whole match at 0, then the pattern's
 * groups in order; a group number or name the pattern lacks gives an unsuccessful group.
 */
public class RegexGroups implements Iterable<RegexGroup> {
    /**
     * One shared unsuccessful group with empty text at index 0, returned for each lookup that
     * finds nothing.
     */
    private static final RegexGroup MISSING = new RegexGroup(null, 0, 0, false);

    private final RegexGroup[] groups;
    /**
     * May be null, as for the empty match; name lookups then always give MISSING.
     */
    private final Pattern pattern;

    RegexGroups(RegexGroup[] groups, Pattern pattern) {
        this.groups = groups;
        this.pattern = pattern;
    }

    public int size() {
        return groups.length;
    }

    public int getCount() {
        return groups.length;
    }

    public RegexGroup get(int groupNumber) {
        return groupNumber >= 0 && groupNumber < groups.length ? groups[groupNumber] : MISSING;
    }

    public RegexGroup getGroup(int groupNumber) {
        return get(groupNumber);
    }

    public RegexGroup get(String groupName) {
        if (pattern != null) {
            // The map is rebuilt on each call, so every name lookup scans the whole pattern.
            Integer number = groupNumbers(pattern.pattern()).get(groupName);
            if (number != null) {
                return get(number);
            }
        }
        return MISSING;
    }

    /**
     * The numbers of the named groups of a pattern: capturing groups are numbered by their opening
     * parenthesis, named or not.
     */
    static Map<String, Integer> groupNumbers(String pattern) {
        Map<String, Integer> numbers = new HashMap<String, Integer>();
        int number = 0;
        boolean inClass = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // A backslash skips the next character, so escaped brackets and parentheses are not
            // counted; \Q jumps past the following \E, or to the end when none follows.
            if (c == '\\') {
                if (i + 1 < pattern.length() && pattern.charAt(i + 1) == 'Q') {
                    int end = pattern.indexOf("\\E", i + 2);
                    i = end < 0 ? pattern.length() : end + 1;
                } else {
                    i++;
                }
            } else if (inClass) {
                // Inside a character class only ']' ends it, so a '(' there is literal.
                inClass = c != ']';
            } else if (c == '[') {
                inClass = true;
            } else if (c == '(') {
                // Only (?< followed by a letter counts as a named group; (?:, lookaheads and (?<=
                // are skipped. Example: in "(a)(?:b)(?<x>c)" the name x gets number 2.
                if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '?') {
                    if (i + 2 < pattern.length() && pattern.charAt(i + 2) == '<' && i + 3 < pattern.length()
                            && Character.isLetter(pattern.charAt(i + 3))) {
                        int end = pattern.indexOf('>', i + 3);
                        numbers.put(pattern.substring(i + 3, end), ++number);
                    }
                } else {
                    number++;
                }
            }
        }
        return numbers;
    }

    @Override
    public Iterator<RegexGroup> iterator() {
        return Arrays.asList(groups).iterator();
    }
}
