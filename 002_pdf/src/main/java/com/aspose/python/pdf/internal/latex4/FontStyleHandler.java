package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.errors.ParseException;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parsing.Parser;

import java.util.List;
import java.util.Map;

/// <summary>
/// Internal class to deal with \em, \bfseries, \texbf, etc. simple commands.
/// </summary>
public class FontStyleHandler extends LatexCommand {
    // style values: 2 for the italic commands, 1 for the bold ones
    private static final StyleEntry[] STYLES = new StyleEntry[] {
            new StyleEntry("\\em", 2),
            new StyleEntry("\\bfseries", 1),
            new StyleEntry("\\textit", 2, true),
            new StyleEntry("\\textbf", 1, true),

            // archaisms
            new StyleEntry("\\it", 2),
            new StyleEntry("\\bf", 1),
            new StyleEntry("\\sf", 2),
            new StyleEntry("\\sc", 1),
    };

    /// <summary>
    /// Initializes a new instance of the FontStyleHandler class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public FontStyleHandler(Parser parser, Composable document) {
        super(parser, document);
    }

    /**
     * The first prefix match in STYLES order wins. \bfseries is listed before \bf, so it is
     * matched whole instead of as \bf followed by "series".
     */
    private static StyleEntry findStyle(String token) {
        for (StyleEntry es : STYLES) {
            if (StringHelper.startsWith(token, es.getCommand()))
                return es;
        }

        return null;
    }

    /// <summary>
    /// Determines whether the specified token can be processed.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns>Check that it can process token.</returns>
    @Override
    public boolean canHandle(String token) {
        return findStyle(token) != null;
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
        // what font style we are processing?
        StyleEntry entry = findStyle(token);

        // no need to parse parameters of \sf and \sc
        if (StringHelper.isEqual(entry.getCommand(), "\\sf") || StringHelper.isEqual(entry.getCommand(), "\\sc")) {
            // allow remove blank lines from border
            setRemainder(LatexUtils.trimAroundBlankLine(StringHelper.substring(token, entry.getCommand().length())));
            // \sf and \sc take no argument here. Only the command name is stripped, and the style
            // flags are left unchanged.
            return null;
        }

        String argument;
        List argumentNodes;
        // is text nested to the argument?
        if (entry.isTextMode()) {
            // skip invoking of a font style command
            argument = StringHelper.substring(token, entry.getCommand().length());

            // parse parameters
            String[] argumentHolder = new String[1];
            argumentHolder[0] = argument;
            // The holder works as input and output: it comes back holding the text after the
            // braced argument.
            argumentNodes = parser.parseArgument(argumentHolder, LatexUtils.DelimiterPair.BRACES);
            argument = argumentHolder[0];

            // is the argument empty?
            if (argumentNodes.size() == 0)
                throw new ParseException(entry.getCommand() + ": Invalid content argument.");

            // add style
            int lastStyle = document.getStyleFlags();
            // The previous flags and mode are saved so the style covers only the argument. They
            // are restored after the argument is emitted.
            int lastMode = document.getStyleMode();

            // Value 2 selects 2. Any other value selects 1.
            document.applyStyle(entry.getValue() == 2
                    ? 2
                    : 1, true);
            document.setStyleMode(entry.getValue() == 2
                    ? 2
                    : 1);

            // emit nodes (markup is already specified)
            parser.emit(argumentNodes);

            // remove style
            document.applyStyle(lastStyle, true);
            document.setStyleMode(lastMode);

            // Unlike the other branches, this remainder is not trimmed of blank lines.
            setRemainder(argument);
        } else {
            // Declaration form. \em and \bfseries add their bit to the current flags, so bold (1)
            // followed by \em gives 3. \it and \bf replace the flags, so 3 becomes 2.
            int style = document.getStyleFlags();

            // build in style, update
            if (StringHelper.isEqual("\\em", entry.getCommand()) || StringHelper.isEqual("\\bfseries", entry.getCommand())) {
                if (entry.getValue() == 2)
                    style |= 2;
                else
                    style |= 1;
            } else {
                style = entry.getValue();
            }

            document.applyStyle(style, true);
            // The mode is set to the combined flags, not just to this command's value.
            document.setStyleMode(style);

            // allow remove blank lines from border
            setRemainder(LatexUtils.trimAroundBlankLine(StringHelper.substring(token, entry.getCommand().length())));
        }

        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> map) {
        for (StyleEntry es : STYLES) {
            // Every entry maps to this same instance.
            map.put(es.getCommand(), this);
        }
    }

    /// <summary>
    /// structure describes format
    /// </summary>
    public static final class StyleEntry {
        /**
         * value is the style flag, 1 for bold and 2 for italic. textMode marks the commands that
         * take a braced argument.
         */
        private final String command;
        private final int value;
        private final boolean textMode;

        public StyleEntry(String command, int value, boolean textMode) {
            this.command = command;
            this.value = value;
            this.textMode = textMode;
        }

        public StyleEntry(String command, int value) {
            this(command, value, false);
        }

        public String getCommand() {
            return command;
        }

        public int getValue() {
            return value;
        }

        public boolean isTextMode() {
            return textMode;
        }
    }
}
