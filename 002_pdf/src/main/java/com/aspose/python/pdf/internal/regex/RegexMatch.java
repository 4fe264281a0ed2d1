package com.aspose.python.pdf.internal.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One match of a RegexPattern (the .NET Match): its text, place and groups. An unsuccessful match
 * has empty text at index 0.
 */
public class RegexMatch extends RegexGroup {
    static final RegexMatch EMPTY = new RegexMatch();

    private final Pattern pattern;
    private final String input;
    private final RegexGroups groups;

    private RegexMatch() {
        super(null, 0, 0, false);
        this.pattern = null;
        this.input = null;
        this.groups = new RegexGroups(new RegexGroup[] { this }, null);
    }

    RegexMatch(Matcher matcher, String input) {
        super(matcher.group(), matcher.start(), matcher.end() - matcher.start(), true);
        this.pattern = matcher.pattern();
        this.input = input;
        RegexGroup[] all = new RegexGroup[matcher.groupCount() + 1];
        all[0] = this;
        for (int g = 1; g < all.length; g++) {
            String value = matcher.group(g);
            all[g] = value == null ? new RegexGroup(null, 0, 0, false)
                    : new RegexGroup(value, matcher.start(g), value.length(), true);
        }
        this.groups = new RegexGroups(all, pattern);
    }

    /**
     * The whole match first, then each group of the pattern in order.
     */
    public RegexGroups getGroups() {
        return groups;
    }

    /**
     * The next match after this one in the same input (one character on after an empty match),
     * or an unsuccessful match.
     */
    public RegexMatch nextMatch() {
        if (!isSuccess()) {
            return EMPTY;
        }
        int from = getIndex() + getLength() + (getLength() == 0 ? 1 : 0);
        if (from > input.length()) {
            return EMPTY;
        }
        Matcher m = pattern.matcher(input);
        return m.find(from) ? new RegexMatch(m, input) : EMPTY;
    }
}
