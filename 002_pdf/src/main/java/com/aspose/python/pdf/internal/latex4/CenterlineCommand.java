/*
 * Handles \centerline by switching the composer to centred layout, one nesting level deeper, and
 * arming a listener that later undoes the centring. execute closes any paragraph already in
 * progress and sets the parser's centerline flag. It raises the nesting level, sets centre
 * justification and opens a centred list, then passes on the text after the command as the
 * remainder. The nested listener, kept in the listener field, watches the items as they are
 * composed. Once an item arrives on the line after the first one it saw, it adds the nodes
 * returned by popJustify and marks itself finished.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout16.DocumentComposer;
import com.aspose.python.pdf.internal.composing.PendingOperation;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.text.NameTable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CenterlineCommand
        extends LatexCommand {
    private static final String CENTERLINE = "\\centerline";
    private static final List<String> CENTERLINE_NAMES = new LinkedList<>();

    static {
        CENTERLINE_NAMES.add(CENTERLINE);
    }

    private final static NameTable centerlinePattern = new NameTable(CENTERLINE);

    public CenterlineCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public Element2 execute(String text) {
        // execute expects matches to have accepted the text, so the matched name is non-null here
        // and its length marks where the remainder starts.
        final String centerline = matchCenterline(text);

        // The current paragraph is ended only when the composer is mid-line; at the start of a
        // line or paragraph nothing is closed.
        if (!composer.getLineBox().isStartOfLine()
                && !composer.getLineBox().isStartOfParagraph()) {
            composer.endParagraphDefault();
        }

        composer.getLineBox().setUnwantedIndent(false);
        // The listener reacts when a context switch starts and gets this command as owner so it
        // can reach the composer later.
        listener = new CenterlineListener(this, PendingOperation.ListenerResponse.ReactOnContextSwitchingStart);
        composer.addPendingOperation(listener);
        parser.setCenterline(true);
        composer.setNestingLevelDefault(composer.getNestingLevel() + 1);
        composer.setJustify(DocumentComposer.TextAlignment.Center);
        composer.beginList(DocumentComposer.TextAlignment.Center);
        // Everything after the command name is trimmed around blank lines and handed back for the
        // parser to process under the centred settings.
        setRemainder(LatexUtils.trimAroundBlankLine(text.substring(centerline.length())));
        return null;
    }

    private PendingOperation listener;

    @Override
    public final boolean matches(String text) {
        return matchCenterline(text) != null;
    }

    /**
     * Returns the matched name rather than a boolean so execute can use its length; returns null
     * when no name is a prefix of the text.
     */
    private String matchCenterline(String text) {
        for (final String k : CENTERLINE_NAMES)
            if (text.startsWith(k))
                return k;

        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        for (final String k : CENTERLINE_NAMES) // Centerline.
            dictionary.put(k, this);
    }

    private static class CenterlineListener extends PendingOperation
    {
        /**
         * Holds the line of the first item seen; it stays 0 until onItem is first called.
         */
        private int lineNumber;
        private final CenterlineCommand owner;
        private boolean first = true;

        public CenterlineListener(CenterlineCommand owner, PendingOperation.ListenerResponse response) {
            super(response);
            this.owner = owner;
        }

        @Override
        public int getLineNumber() {
            return lineNumber;
        } // Returns the number of the line, in which the listener is activated.

        @Override
        public Element2 onStart(Element2 element) {
            return null;
        }

        @Override
        public Element2 onItem(Element2 element, int lineNumber) {
            if (first) {
                first = false;
                this.lineNumber = lineNumber;
            } else if (lineNumber == this.lineNumber + 1) {
                owner.composer.addNodes(owner.composer.popJustify());
                setFinished(true);
            }

            return null;
        }

    }

}
