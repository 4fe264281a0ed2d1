/*
 * Handles the \color command by storing the text inside the first pair of braces after it on the
 * parse context through setColor. It lays out nothing and returns null, so its only effects are
 * the context change and endIndex.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.latex.CommandProcessor;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;

import java.util.List;

public class ColorFormula extends CommandProcessor {

    public ColorFormula(ParseContext context) {
        super(context);
    }

    @Override
    public boolean matchesCommand(String command) {
        return "\\color".equals(command);
    }

    @Override
    public List<Element2> layout(String formula, RenderStyle style, ParseState state, int
            formulaCommandIndex) {

        // Extract the argument value.
        String text = formula.substring(formulaCommandIndex);
        // For "\color{red}x" at index 0, startTag is 7 and endTag is 10, which gives "red".
        int startTag = text.indexOf('{') + 1;
        int endTag = text.indexOf('}', startTag);
        String color = text.substring(startTag, endTag);
        context.setColor(color);
        // endIndex is the absolute position of the closing brace, 10 in that example. If there is
        // no '}', substring throws before this line.
        endIndex = formulaCommandIndex + endTag;
        return null;
    }

    @Override
    public boolean hasArgument() {
        return false;
    }
}
