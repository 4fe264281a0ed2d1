/*
 * Handles \indent by asking the document for a line break and passing on the text after the
 * command, trimmed around blank lines.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;

import java.util.Map;

public class IndentCommand extends LatexCommand {
    public IndentCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public Element2 execute(String text) {
        document.breakLine();
        // The fixed length of "\indent" is cut off because matches has already checked that
        // prefix.
        setRemainder(LatexUtils.trimAroundBlankLine(text.substring("\\indent".length())));
        return null;
    }

    @Override
    public final boolean matches(String text) {
        return text.startsWith("\\indent");
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        dictionary.put("\\indent", this);
    }
}
