package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.errors.ParseEvent;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;
import com.aspose.python.pdf.internal.parsing.Parser;

/// <summary>
/// Fallback handler that reports control sequences which are not supported.
/// </summary>
public class CommandHandler extends LatexCommand {
    /// <summary>
    /// Initializes a new instance of the <see cref="CommandHandler"/> class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public CommandHandler(Parser parser, Composable document) {
        super(parser, document);
    }

    /// <summary>
    /// Parses specified control sequence.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns><c>Element</c> node.</returns>
    /// <exception cref="System.ArgumentNullException">token is <c>null</c>.</exception>
    /// /// <exception cref="System.ArgumentException">Unsupported control sequence.</exception>
    @Override
    public Element2 process(String token) {
        // parse control sequence
        String command = null;
        // In math mode the token is not split. The report then names a null command, and the
        // remainder stays null unless output is suppressed.
        String remainder = null;
        if (!parser.isMathMode()) {
            String[] commandHolder = new String[1];
            String[] remainderHolder = new String[1];
            // The command name and the rest of the token come back through the one-element arrays.
            StringUtils.splitCommandAndArgument(token, commandHolder, remainderHolder);
            command = commandHolder[0];
            remainder = remainderHolder[0];
        }
        // Just report
        parser.report(new ParseEvent(99, "Specified command hasn't maintained yet: " + command));

        // check the mode of suppressed output
        if (document.isSuppressed())
            // suppress output of a command
            remainder = "";

        // set remainder
        setRemainder(remainder);
        // No element is produced. The command is only reported as event 99, and parsing resumes at
        // the remainder, which is empty when output is suppressed.
        return null;
    }

    /// <summary>
    /// Determines whether the specified token can be processed.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns>Check that it can process token.</returns>
    @Override
    public final boolean canHandle(String token) {
        // Any control sequence matches, which is what lets this handler act as the fallback.
        return LatexUtils.isControlSequence(token);
    }
}
