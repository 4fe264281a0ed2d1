/*
 * Handles \definecolor{name}{model}{values}. The arguments are split on commas and braces, and rgb
 * or gray values in 0..1 are converted to 0..255 integers. The colour is registered by name in the
 * context. Nothing is drawn and null is returned, and the cursor moves past the third brace group.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.graphics.Color;
import com.aspose.python.pdf.internal.graphics.FormulaElement;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.layout14.LatexUtils;

import java.util.List;
import java.util.StringTokenizer;

public class DefineColorCommand extends LatexCommand {
    public DefineColorCommand(ParseContext context) {
        super(context);
    }

    @Override
    public boolean matches(String token) {
        return "\\definecolor".equals(token);
    }

    @Override
    public List<FormulaElement> layout(String latex, RenderStyle lineStyle, ParseState state, int cursor) {
        cursor += "\\definecolor".length();
        String param = latex.substring(cursor);
        // Missing tokens make nextToken throw NoSuchElementException, and non-numeric values make
        // parseFloat throw NumberFormatException.
        StringTokenizer stringTokenizer = new StringTokenizer(param, ",{}");
        String name = stringTokenizer.nextToken();
        String containerModel = stringTokenizer.nextToken();

        if ("rgb".equals(containerModel)) {
            // The cast truncates, so 0.5 becomes 127 and 1 becomes 255.
            int r = (int) (Float.parseFloat((String) stringTokenizer.nextElement()) * 255);
            int g = (int) (Float.parseFloat((String) stringTokenizer.nextElement()) * 255);
            int b = (int) (Float.parseFloat((String) stringTokenizer.nextElement()) * 255);
            context.defineColor(name, new Color(r, g, b));
        } else if ("gray".equals(containerModel)) {
            // The gray level in 0..1 is scaled like the rgb components and used for all three.
            int level = (int) (Float.parseFloat((String) stringTokenizer.nextElement()) * 255);
            context.defineColor(name, new Color(level, level, level));
        } else {
            // Any other model, such as cmyk, is rejected.
            throw new IllegalArgumentException(
                    "Specified color model: <" + containerModel + "> hasn't supported yet");
        }

        cursor += LatexUtils
                          .indexOfNthDelimiter(param, LatexUtils.DelimiterPair.BRACES, 3) - 1;

        this.endIndex = cursor;

        // Returns null rather than a list; the only effect is the colour defined above.
        return null;
    }

    @Override
    public boolean isMathMode() {
        return false;
    }
}
