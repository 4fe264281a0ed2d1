package com.aspose.python.pdf.internal.regex;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression (the .NET Regex) on java.util.regex. The options are
 * java.util.regex.Pattern flags (2 ignores case, 8 makes ^ and $ match at lines, 32 lets . match
 * line ends). Replacement text follows .NET: $1, ${name}, $0 or $& for the match, $$ for a dollar;
 * a backslash is an ordinary character.
 */
public class RegexPattern {
    private final Pattern pattern;

    public RegexPattern(String pattern) {
        this(pattern, 0);
    }

    public RegexPattern(String pattern, int options) {
        if (pattern == null) {
            throw new ArgumentNullException2("pattern");
        }
        this.pattern = Pattern.compile(pattern, options);
    }

    public Pattern getPattern() {
        return pattern;
    }

    /**
     * The first match in input, or an unsuccessful match.
     */
    public RegexMatch match(String input) {
        return match(input, 0);
    }

    /**
     * The first match at or after startIndex, or an unsuccessful match.
     */
    public RegexMatch match(String input, int startIndex) {
        if (input == null) {
            throw new ArgumentNullException2("input");
        }
        Matcher m = pattern.matcher(input);
        return m.find(startIndex) ? new RegexMatch(m, input) : RegexMatch.EMPTY;
    }

    public boolean isMatch(String input) {
        return match(input).isSuccess();
    }

    /**
     * All matches in input, from left to right.
     */
    public RegexMatcher matcher(String input) {
        if (input == null) {
            throw new ArgumentNullException2("input");
        }
        List<RegexMatch> matches = new ArrayList<RegexMatch>();
        Matcher m = pattern.matcher(input);
        while (m.find()) {
            matches.add(new RegexMatch(m, input));
        }
        return new RegexMatcher(matches);
    }

    /**
     * input with every match replaced by the replacement text (see the class comment).
     */
    public String replace(String input, String replacement) {
        if (input == null) {
            throw new ArgumentNullException2("input");
        }
        if (replacement == null) {
            throw new ArgumentNullException2("replacement");
        }
        return pattern.matcher(input).replaceAll(toJavaReplacement(replacement));
    }

    /**
     * The parts of input between the matches, empty ones included; captured groups are put
     * between the parts as .NET does.
     */
    public String[] split(String input) {
        if (input == null) {
            throw new ArgumentNullException2("input");
        }
        List<String> parts = new ArrayList<String>();
        Matcher m = pattern.matcher(input);
        int last = 0;
        while (m.find()) {
            parts.add(input.substring(last, m.start()));
            for (int g = 1; g <= m.groupCount(); g++) {
                if (m.group(g) != null) {
                    parts.add(m.group(g));
                }
            }
            last = m.end();
        }
        parts.add(input.substring(last));
        return parts.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return pattern.pattern();
    }

    public static RegexMatch match(String input, String pattern) {
        return new RegexPattern(pattern).match(input);
    }

    public static RegexMatch match(String input, String pattern, int options) {
        return new RegexPattern(pattern, options).match(input);
    }

    public static boolean isMatch(String input, String pattern) {
        return new RegexPattern(pattern).isMatch(input);
    }

    public static RegexMatcher matchAll(String input, String pattern) {
        return new RegexPattern(pattern).matcher(input);
    }

    public static RegexMatcher matchAll(String input, String pattern, int options) {
        return new RegexPattern(pattern, options).matcher(input);
    }

    public static String replace(String input, String pattern, String replacement, int options) {
        return new RegexPattern(pattern, options).replace(input, replacement);
    }

    public static String[] split(String input, String pattern) {
        return new RegexPattern(pattern).split(input);
    }

    /** The pattern, with its flags, as a RegexPattern. */
    public static RegexPattern toRegexPattern(Pattern pattern) {
        return new RegexPattern(pattern.pattern(), pattern.flags());
    }

    /**
     * text with the characters that have a meaning in a pattern escaped by a backslash.
     */
    public static String escape(String text) {
        if (text == null) {
            throw new ArgumentNullException2("str");
        }
        StringBuilder sb = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': case '*': case '+': case '?': case '|': case '{': case '[': case '(': case ')':
                case '^': case '$': case '.': case '#': case ' ':
                    sb.append('\\').append(c);
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The .NET replacement text in java.util.regex's form: backslashes escaped, $& as $0, $$ as a
     * literal dollar, and a dollar that starts no substitution kept as it is.
     */
    static String toJavaReplacement(String replacement) {
        StringBuilder sb = new StringBuilder(replacement.length() + 8);
        for (int i = 0; i < replacement.length(); i++) {
            char c = replacement.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '$' && i + 1 < replacement.length()) {
                char n = replacement.charAt(i + 1);
                if (Character.isDigit(n) || n == '{') {
                    sb.append('$');
                } else if (n == '&') {
                    sb.append("$0");
                    i++;
                } else if (n == '$') {
                    sb.append("\\$");
                    i++;
                } else {
                    sb.append("\\$");
                }
            } else if (c == '$') {
                sb.append("\\$");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
