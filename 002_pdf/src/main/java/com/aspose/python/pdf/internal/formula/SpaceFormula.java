/*
 * Handles \quad, \qquad and backslash-space by moving the parse cursor right by a multiple of the
 * font size. It returns an immutable one-element list holding a PlaceholderNode built with null.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.latex.CommandProcessor;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.PlaceholderNode;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.Collections;
import java.util.List;

public final class SpaceFormula extends CommandProcessor {

    public SpaceFormula(ParseContext context) {
        super(context);
    }

    @Override
    public boolean hasArgument() {
        return false;
    }

    @Override
    public boolean matchesCommand(String command) {
        return "\\quad".equals(command) || "\\qquad".equals(command) || "\\ ".equals(command);
    }

    @Override
    public List<Element2> layout(String formula, RenderStyle style, ParseState state, int formulaCommandIndex) {
        String cmd = StringUtils.readControlWord(formula.substring(formulaCommandIndex));
        // At size 12, \quad adds 12, \qquad adds 24, and any other word adds 6.
        if ("\\quad".equals(cmd)) {
            state.cursor += style.getFontSize();
        } else if ("\\qquad".equals(cmd)) {
            state.cursor += 2 * style.getFontSize();
        } else {
            state.cursor += style.getFontSize() / 2;
        }
        // endIndex is the position of the command's last character.
        endIndex = formulaCommandIndex + (cmd.length() - 1);

        return Collections.singletonList(new PlaceholderNode(null));
    }
}
