/*
 * Handles \ref and \eqref by looking up the brace argument in the composer's counters and
 * appending the result to the parser as text. A missing entry yields "??", which is typeset with
 * the indent level briefly set to 1 and then restored to the saved text size. \eqref wraps the
 * result in parentheses. The text after the argument is passed on as the remainder without
 * blank-line trimming.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.diagnostics.ParseException;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.List;
import java.util.Map;

public class ReferenceCommand extends LatexCommand {
    public ReferenceCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public boolean matches(String text) {
        return matchReference(text) != null;
    }

    @Override
    public Element2 execute(String text) {
        final String referenceCommand = matchReference(text);
        // indexOf skips any leading blanks, which matchReference allows because it trims before
        // the prefix test.
        final String[] docBody = new String[]{text.substring(text.indexOf(referenceCommand) + referenceCommand.length())};
        final List<String> arguments = parser.splitArguments(docBody, LatexUtils.DelimiterPair.BRACES);
        final String remainder = docBody[0];

        if (arguments.size() != 1)
            throw new ParseException(referenceCommand + ": Invalid reference argument.");

        final String lookupResult = composer.getOrCreateCounters().lookup(arguments.get(0));
        // Example: if "eq:1" maps to "3", \eqref{eq:1} appends "(3)" and \ref{eq:1} appends "3";
        // an unknown key gives "(??)" or "??".
        final String reference = lookupResult != null ? lookupResult : "??";
        // The warning flag is derived from the text, so a lookup that itself returned "??" is
        // handled the same way as a missing entry.
        final boolean warning = reference.equals("??");
        final int indentLevel = composer.getTextSize();

        if (warning) {
            composer.setIndentLevel(1, true);
        }

        final String pdfText = (referenceCommand.equals("\\eqref") ? "(" : StringHelper.EMPTY) + reference
                + (referenceCommand.equals("\\eqref") ? ")" : StringHelper.EMPTY);
        parser.append(pdfText);

        if (warning) {
            composer.setIndentLevel(indentLevel, true);
        }

        setRemainder(remainder);
        return null;
    }

    private static final String[] REFERENCE_COMMANDS = new String[]{
            "\\ref", "\\eqref"};

    /**
     * "\ref" is tried first, but "\eqref" does not start with it, so the order does not change
     * which command matches.
     */
    private static String matchReference(String text) {
        for (final String k : REFERENCE_COMMANDS)
            if (text.trim().startsWith(k))
                return k;

        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        for (final String k : REFERENCE_COMMANDS)
            dictionary.put(k, this);
    }
}
