package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.errors.ParseException;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.helpers.NameTable;

import java.util.List;
import java.util.Map;

/// <summary>
/// Internal class to deal with Part, Section, Subsection, Subsubsection commands.
/// </summary>
public class SectionHandler extends LatexCommand {
    /**
     * Commands are matched by prefix, so whatever follows the name is treated as the argument.
     */
    private final static String[] SECTION_COMMANDS = new String[]
            {"\\part", "\\section", "\\subsection", "\\subsubsection"};
    /**
     * Indexed by indentIndex: 0 for a section, 1 for a subsection, 2 for a subsubsection. Parts
     * never emit the indentation. The values are points, and the current element's height is
     * subtracted from them when emitted.
     */
    private static float[] INDENTS = new float[]{25F, 31F, 35.5F};

    /**
     * The lookup index follows this order: 0 part, 1 section, 2 subsection, 3 subsubsection. Both
     * switches in process depend on it.
     */
    private final static NameTable SECTION_TABLE =
            new NameTable("\\part", "\\section", "\\subsection", "\\subsubsection");

    /// <summary>
    /// Initializes a new instance of the SectionHandler class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public SectionHandler(Parser parser, Composable document) {
        super(parser, document);
    }

    /**
     * Returns null when no name is a prefix of the token, and canHandle relies on that. The result
     * is non-null in process because parse checks canHandle first.
     */
    private static String findCommand(String token) {
        for (String c : SECTION_COMMANDS) {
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
    public boolean canHandle(String token) {
        return findCommand(token) != null;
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
        String sectionName = findCommand(token);
        // skip invoking of a section command
        String argument = token.substring(sectionName.length());

        // parse parameters
        String[] argumentHolder = new String[1];
        // The one-element array is both input and output: parseArgument reads the text from it and
        // writes back what remains after the braced argument.
        argumentHolder[0] = argument;
        List argumentNodes = parser.parseArgument(argumentHolder, LatexUtils.DelimiterPair.BRACES);
        String rest = argumentHolder[0];

        // is the section title empty?
        if (argumentNodes.size() == 0)
            throw new ParseException(sectionName + ": Invalid content argument.");

        // Sections keep 0. Only subsections and subsubsections select a deeper indent.
        int indentIndex = 0;
        // increment counter for the section
        incrementCounter(StringHelper.trimChars(sectionName, new char[]{'\\'}));

        // current values of the section counters
        int partCount = counterValue("part");
        // The counters are read after the increment, so the title shows the new number. For
        // example, the third \section is numbered 3.
        int sectionCount = counterValue("section");
        int subsectionCount = counterValue("subsection");
        int subsubsectionCount = counterValue("subsubsection");

        // set current position to new line
        document.beginLine();
        // break line
        document.endLine();
        // add size of group
        document.setGroupDepth(document.getGroupDepth() + 1);
        // no indentation
        parser.emit("\\noindent");
        // bold font
        parser.emit("\\bfseries");

        float topSpace = FloatFormatter.areEqual(document.getLastDepth(), Float.MIN_VALUE) ? 0 : 2;

        // For example, a base size of 10 gives 15 before a part or section and 10 before lower
        // levels. The space after the title is 0.75 times that: 11.25 or 7.5.
        float spaceBefore = 0;
        // top space before section title
        switch (SECTION_TABLE.lookup(sectionName)) {
            case 0:
            case 1:
                spaceBefore = 1.5F * document.getBaseSize();
                break;
            case 2:
            case 3:
                spaceBefore = document.getBaseSize();
                break;
            default:
                // Don't add spacing
        }
        document.setSpacing(spaceBefore);

        switch (SECTION_TABLE.lookup(sectionName)) {
            case 0:
                // larger font size
                parser.emit("\\Large");
                // The part number is written in Roman numerals and followed by a line break, so
                // the title itself sits on its own line in \huge.
                parser.emit("Part " + LatexUtils.toRoman(partCount));
                document.beginLine();
                document.endLine();
                // no indentation
                parser.emit("\\noindent");
                // bold font
                parser.emit("\\bfseries");
                // huge font size
                parser.emit("\\huge");
                break;
            case 1:
                // larger font size
                parser.emit("\\Large");

                // format it
                parser.emit(sectionCount + "");
                break;
            case 2:
                indentIndex = 1;
                // large font size
                parser.emit("\\large");

                // format it
                parser.emit(sectionCount + "." + subsectionCount);
                // For example, section 2, subsection 3 is numbered "2.3".
                break;
            case 3:
                indentIndex = 2;
                // normal font size
                parser.emit("\\normalsize");

                // format it
                parser.emit(sectionCount + "." + subsectionCount + "." + subsubsectionCount);
                break;
            default:
                // no numbering
        }

        // don't indent in case of PART
        if (!sectionName.equals("\\part"))
            // add indentation, depend on the level of the nested sections
            parser.emit(StringHelper.format("\\hspace{{{0}pt}}", INDENTS[indentIndex] - document.getCurrentElement().getHeight()));

        // emit argument
        if (argumentNodes.size() > 0)
            parser.emit(argumentNodes);

        // subtract size of group
        document.setGroupDepth(document.getGroupDepth() - 1);

        // set current position to new line
        document.beginLine();
        // break line
        document.endLine();
        // no indentation
        parser.emit("\\noindent");

        // The lower space after a section
        document.setSpacing(0.75f * spaceBefore);

        // Output goes through parser.emit and the document, so nothing is returned. Parsing
        // continues with the trimmed text after the title.
        setRemainder(StringHelper.trim(rest));
        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> map) {
        // All four names share this single instance.
        for (String c : SECTION_COMMANDS) {
            map.put(c, this);
        }
    }

    /**
     * A counter that is missing or not a number counts as 0, because any RuntimeException from the
     * lookup or the parse is swallowed.
     */
    private int counterValue(String name) {
        int num;
        try {
            num = (Int32.parse(document.getCounters().getValue(name)));
        } catch (RuntimeException ignored) {
            num = 0;
        }

        return num;
    }

    /**
     * Stores the current value plus one, so a counter's first use stores 1. Returns the value from
     * before the increment.
     */
    private int incrementCounter(String name) {
        int num = counterValue(name);
        document.getCounters().setValue(name, num + 1);

        switch (SECTION_TABLE.lookup("\\" + name)) {
            case 0:
                document.getCounters().setValue("subsection", 0);
                document.getCounters().setValue("subsubsection", 0);
                break;
            case 1:
                document.getCounters().setValue("subsection", 0);
                document.getCounters().setValue("subsubsection", 0);
                break;
            case 2:
                document.getCounters().setValue("subsubsection", 0);
                break;
            default:
                // subsection and subsubsection are not parents
        }

        return num;
    }
}
