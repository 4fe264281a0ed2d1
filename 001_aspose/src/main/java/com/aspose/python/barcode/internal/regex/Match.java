/*
 * Wraps a java.util.regex Matcher positioned on one match. The constructors run find, optionally
 * from an offset, and index, length and value are read straight from the matcher. nextMatch builds
 * a new Match over the same matcher, so advancing also moves what earlier Match objects report.
 * getGroups2 splits the pattern text into its top-level capturing groups and passes them, with
 * this match, to a MatchCollection that is cached after the first call.
 */
package com.aspose.python.barcode.internal.regex;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Match extends CaptureGroup {
    private Matcher matcher;
    private boolean success;
    private MatchCollection groupCollection2;

    /**
     * super receives the whole input as text and the pattern source, which CaptureGroup keeps in
     * its pattern field for extractGroupPatterns.
     */
    Match(Pattern pattern, String str) {
        super(str, pattern.pattern(), false);
        matcher = pattern.matcher(str);
        success = matcher.find();
    }

    Match(Pattern pattern, String str, int beginningAt) {
        super(str, pattern.pattern(), false);
        matcher = pattern.matcher(str);
        success = matcher.find(beginningAt);
    }

    /**
     * The group is read before find advances the matcher. The stored text is therefore the
     * previous match, while getValue reports the new one.
     */
    private Match(Matcher matcher) {
        super(matcher.group(), false);
        this.matcher = matcher;
        success = this.matcher.find();
    }

    public MatchCollection getGroups2() {
        if (groupCollection2 == null) {
            GenericList2<String> g = extractGroupPatterns();
            groupCollection2 = new MatchCollection(this, g);
        }
        return groupCollection2;
    }

    /**
     * Scans the pattern one character at a time, skips anything inside unescaped square brackets,
     * tracks parenthesis depth, and records the inner span of each outermost group that does not
     * start with '?'. The result lists the whole pattern first, then each span's text. For
     * "a(b(c))(?:d)(e)" it yields the pattern, "b(c)" and "e".
     */
    private GenericList2<String> extractGroupPatterns()
    {
        String exp = pattern;
            GenericList2 <String> gp = new GenericList2();
            int parenCount = 0;
            GenericList2<Span> groups = new GenericList2();
            Span s = new Span();
            int inBraces = 0;

        for (int i = 0; i < exp.length(); i++)
            {
                if (exp.charAt(i) == '[' && !isEscaped(exp, i))
                    inBraces++;
                else if (exp.charAt(i) == ']' && !isEscaped(exp, i))
                    inBraces--;
                else if (inBraces > 0)
                {
                    ; // in braces, do nothing.
                }
                else if (exp.charAt(i) == '(' && !isEscaped(exp, i))
                {
                    parenCount++;
                    if (parenCount <= 1 && exp.charAt(i + 1) != '?')
                    {
                        s.start = (i + 1);
                    }
                }
                else if (exp.charAt(i) == ')' && !isEscaped(exp, i))
                {
                    parenCount--;

                    // A group closes only when depth returns to zero, so nested groups stay inside
                    // their outer span. The s.start check drops groups opened with "(?", whose
                    // start was never recorded.
                    if (parenCount <= 0 && (exp.charAt(i - 1) != '\\' || (i > 1 && exp.charAt(i - 2) == '\\')))
                    {
                        if (s.start >= 0)
                        {
                            s.end = (i);
                            groups.add(s);
                            s = new Span();
                        }
                    }
                }
            }
            gp.addItem(exp);

            for (Span group : groups)
            {
                gp.add(exp.substring(group.start, group.end));
            }
            return gp;
        }

 /**
  * Counts the consecutive backslashes directly before position. An odd count means the character
  * is escaped: with one or three backslashes it is escaped, with two it is not.
  */
 private boolean isEscaped(String exp, int position)
 {
     int i = position;
     boolean isEsc = false;

     while (--i >= 0)
     {
         if (exp.charAt(i) == '\\')
             isEsc = !isEsc;
         else
             break;
     }
     return isEsc;
 }

    @Override
    public boolean isSuccess() {
        return success;
    }

    /**
     * Index, length and value come from the matcher's current match, not from the text stored at
     * construction.
     */
    @Override
    public int getIndex() {
        return matcher.start();
    }

    @Override
    public int getLength() {
        return matcher.end() - matcher.start();
    }

    @Override
    public String getValue() {
        return matcher.group();
    }

    @Override
    public String toString() {
        return getValue();
    }

    public Match nextMatch() {
        return new Match(matcher);
    }

    public static Matcher getMatcher(Match match) {
        if (match == null)
            return null;
        return match.matcher;
    }

    public static Match fromMatcher(Matcher m) {
        if (m == null)
            return null;
        else
            return new Match(m);
    }
    /**
     * Character range [start, end) inside the pattern. A start of -1 marks a group whose opening
     * was not recorded.
     */
    private class Span {
        private int start;
        private int end;

        private Span()
        {
            start = -1;
            end = -1;
        }

        private Span(int begin, int end)
        {
            this.start = begin;
            this.end = end;
        }
    }
}
