package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.errors.ParseException;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.helpers.NameTable;

import java.util.List;
import java.util.Map;

/// <summary>
/// Internal class to deal with \setlength and \addtolength commands.
/// </summary>
public class LengthHandler extends LatexCommand {
    /**
     * The order matches COMMAND_TABLE: index 0 is \setlength, index 1 is \addtolength.
     */
    private final static String[] COMMANDS = new String[] { "\\setlength", "\\addtolength"};
    private final static NameTable COMMAND_TABLE = new NameTable("\\setlength", "\\addtolength");

    /// <summary>
    /// Initializes a new instance of the <see cref="LengthHandler"/> class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public LengthHandler(Parser parser, Composable document) {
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
        // what environment are we processing?
        String command = findCommand(token);
        // skip invoking of the command
        String argument = StringHelper.substring(token, command.length());

        // parse parameters
        String[] argumentHolder = new String[1];
        // The holder works as input and output: after parsing it holds the text following the
        // first argument.
        argumentHolder[0] = argument;
        List argumentNodes = parser.parseArguments(argumentHolder);
        argument = argumentHolder[0];

        // exactly one length name is expected
        if (argumentNodes.size() != 1)
            throw new ParseException(command + ": Invalid length parameter.");

        // cut control sequence
        String key = ((String) argumentNodes.get(0)).substring(1);

        // parse parameters
        argumentHolder[0] = argument;
        // The value argument is parsed from what was left after the name. The name loses its first
        // character, so if it arrives as \parindent it is stored as parindent. For example,
        // \setlength{\parindent}{10pt} sets parindent to 10pt.
        argumentNodes = parser.parseArguments(argumentHolder);
        argument = argumentHolder[0];

        // exactly one value is expected
        if (argumentNodes.size() != 1)
            throw new ParseException(command + ": Invalid value parameter.");

        String val = (String) argumentNodes.get(0);

        // There is no default case. canHandle only accepts the two listed commands.
        switch (COMMAND_TABLE.lookup(command)) {
            case 0:
                // register key
                parser.getLengths().set(key, val);
                break;
            case 1:
                // update key
                parser.getLengths().add(key, val);
                break;
        }

        // allow remove blank lines from border
        setRemainder(LatexUtils.trimAroundBlankLine(argument));
        return null;
    }

    /**
     * Returns the first listed name the token starts with, or null. canHandle relies on the null.
     */
    private static String findCommand(String token) {
        for (String c : COMMANDS) {
            if (StringHelper.startsWith(token, c)) {
                return c;
            }
        }

        return null;
    }

    /// <summary>
    /// Determines whether the specified token can be processed.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns>Check that it can process token.</returns>
    @Override
    public final boolean canHandle(String token) {
        return findCommand(token) != null;
    }

    @Override
    public void register(Map<String, LatexCommand> map) {
        for (String c : COMMANDS) {
            map.put(c, this);
        }
    }
}
