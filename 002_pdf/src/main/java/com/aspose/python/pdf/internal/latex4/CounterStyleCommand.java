/*
 * Recognises the counter style commands \arabic, \alph, \Alph, \roman and \Roman and consumes each
 * one with its argument without producing an element. execute lets StringUtils.parseCounter, in
 * simple mode, find where the command ends and hands the rest of the text back as the remainder.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.Map;

public final class CounterStyleCommand extends LatexCommand {
    public CounterStyleCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public Element2 execute(String text) {
        final StringBuilder sb = new StringBuilder();
        // The value parseCounter returns is used as the offset just past the command, and the text
        // from that offset on becomes the remainder.
        setRemainder(text.substring(StringUtils.parseCounter(text, StringUtils.Mode.Simple, sb)));
        return null;
    }

    @Override
    public boolean matches(String text) {
        return matchCounter(text) != null;
    }

    /**
     * This is a case-sensitive prefix match, so \alph and \Alph are distinct entries.
     */
    private String matchCounter(String text) {
        for (String i : COUNTER_COMMANDS)
            if (text.startsWith(i))
                return i;

        return null;
    }

    private static final String[] COUNTER_COMMANDS = new String[]{"\\arabic", "\\alph", "\\Alph", "\\roman", "\\Roman"};

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        for (String k : COUNTER_COMMANDS)
            dictionary.put(k, this);
    }
}
