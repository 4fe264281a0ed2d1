/*
 * Handles the spacing commands \, \: \; and \!. Each moves the pen by a fixed fraction of the font
 * size and returns one placeholder element that draws nothing.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.graphics.FormulaElement;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.PlaceholderElement;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.Collections;
import java.util.List;

public final class SpaceCommand extends LatexCommand {
    public SpaceCommand(ParseContext context) {
        super(context);
    }

    @Override
    public boolean isMathMode() {
        return false;
    }

    @Override
    public boolean matches(String term) {
        return "\\,".equals(term) ||
                "\\:".equals(term) ||
                "\\;".equals(term) ||
                "\\!".equals(term);
    }

    @Override
    public List<FormulaElement> layout(String source, RenderStyle style, ParseState state, int cursor) {
        float space;
        String spaceCmd = StringUtils.readCommandName(source.substring(cursor));
        // The character after the backslash picks the width in eighteenths of the font size: thin
        // 3, medium 4, thick 5 and negative -3. At size 18, \, advances the pen 3 units and \!
        // moves it back 3.
        switch (spaceCmd.charAt(1)) {
            case ',':
                space = 3f / 18f;
                break;
            case ':':
                space = 4f / 18f;
                break;
            case ';':
                space = 5f / 18f;
                break;
            case '!':
                space = -3f / 18f;
                break;
            default:
                throw new IllegalArgumentException("Specified symbol space is not maintained.");
        }
        state.x += space * style.getFontSize();
        // The command is two characters long, so endIndex lands on its second character.
        cursor += 1;

        this.endIndex = cursor;
        return Collections.singletonList(new PlaceholderElement(null));
    }
}
