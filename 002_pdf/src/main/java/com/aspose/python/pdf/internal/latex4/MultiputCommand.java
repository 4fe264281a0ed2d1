/*
 * Expands \multiput into a series of \put commands that are appended to the parser. execute reads
 * the start position, the step, the count and the content, each through parser.splitArguments on
 * the text left by the previous call. It throws a ParseException when a group is missing or
 * malformed. It then appends one \put per copy, moving the position by one step each time, and
 * returns what follows the arguments as the remainder.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.diagnostics.ParseException;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.List;
import java.util.Map;

/// \multiput (x, y) (deltaX, deltaY) {number of instances} {content}
public class MultiputCommand extends LatexCommand {

    public MultiputCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public boolean matches(String text) {
        return StringHelper.startsWith(text, "\\multiput");
    }

    @Override
    public Element2 execute(String text) {

        final String multiputCommandName = "\\multiput";
        String remainder = text.substring(multiputCommandName.length());
        final String[] docBody = new String[]{remainder};
        List<String> rawArguments;
        String[] arguments;

        // docBody carries the unparsed text in and out, and after each call it holds what follows
        // the group just read, so the four groups must be taken in this order.
        rawArguments = parser.splitArguments(docBody, LatexUtils.DelimiterPair.PARENS);
        remainder = docBody[0];

        if (rawArguments.size() != 1)
            throw new ParseException(multiputCommandName + ": Invalid argument (x, y).");

        arguments = LatexUtils.removeEmptyStrings(StringHelper.split(rawArguments.get(0), ','));

        if (arguments.length != 2)
            throw new ParseException(multiputCommandName + ": Invalid argument (x, y).");

        // Each value is trimmed before parsing, so "( 1 , 2 )" reads as 1 and 2.
        final float x = FloatFormatter.parseFloat(StringHelper.trim(arguments[0]));
        final float y = FloatFormatter.parseFloat(StringHelper.trim(arguments[1]));

        docBody[0] = remainder;
        rawArguments = parser.splitArguments(docBody, LatexUtils.DelimiterPair.PARENS);
        remainder = docBody[0];

        if (rawArguments.size() != 1)
            throw new ParseException(multiputCommandName + ": Invalid argument (dx, dy).");

        arguments = LatexUtils.removeEmptyStrings(StringHelper.split(rawArguments.get(0), ','));

        if (arguments.length != 2)
            throw new ParseException(multiputCommandName + ": Invalid argument (dx, dy).");

        final float dx = FloatFormatter.parseFloat(StringHelper.trim(arguments[0]));
        final float dy = FloatFormatter.parseFloat(StringHelper.trim(arguments[1]));

        docBody[0] = remainder;
        rawArguments = parser.splitArguments(docBody, LatexUtils.DelimiterPair.BRACES);
        remainder = docBody[0];

        if (rawArguments.size() != 1)
            throw new ParseException(multiputCommandName + ": Invalid argument {number}.");

        // The count is parsed as a float and the loop below runs while the index is below it, so
        // 2.5 gives 3 copies and 0 or a negative count gives none.
        final float number = FloatFormatter.parseFloat(rawArguments.get(0));

        docBody[0] = remainder;
        rawArguments = parser.splitArguments(docBody, LatexUtils.DelimiterPair.BRACES);
        remainder = docBody[0];

        if (rawArguments.size() == 0)
            throw new ParseException(multiputCommandName + ": Invalid content argument.");

        String content = "";
        // All content groups that were returned are joined with no separator.
        for (int i = 0; i < rawArguments.size(); ++i)
            content += rawArguments.get(i);

        // Example: "(0,0)(10,5){3}{o}" appends "\put(0.0,0.0){o}", "\put(10.0,5.0){o}" and
        // "\put(20.0,10.0){o}", since Java concatenates floats in their default string form.
        for (int i = 0; i < number; ++i) {
            final String newRawText = "\\put(" + (x + dx * i) + "," + (y + dy * i) + "){" + content + "}";
            parser.append(newRawText);
        }

        setRemainder(LatexUtils.trimAroundBlankLine(remainder));
        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        dictionary.put("\\multiput", this);
    }
}
