/*
 * Transliterates Latin letters to Cyrillic for \cyr and \CYR. layout takes everything after the
 * command as text and maps it letter by letter through the table. It renders the result with the
 * normal context renderer in Times New Roman, keeping the line's style and size. It runs outside
 * math mode and always consumes the rest of the formula.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.graphics.FormulaElement;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.List;

public final class CyrillicCommand extends LatexCommand {

    /**
     * Latin-to-Cyrillic pairs that keep case. Some targets are shared: q and k, w and v, x and h,
     * and y and i.
     */
    private static final char[][] cyrillicTable =
            {{'a', 'а'}, {'A', 'А'}, {'b', 'б'}, {'B', 'Б'}, {'c', 'ц'}, {'C', 'Ц'}, {'d', 'д'}, {'D', 'Д'},
                    {'e', 'е'}, {'E', 'Е'}, {'f', 'ф'}, {'F', 'Ф'}, {'g', 'г'}, {'G', 'Г'}, {'h', 'х'}, {'H', 'Х'},
                    {'i', 'и'}, {'I', 'И'}, {'j', 'ж'}, {'J', 'Ж'}, {'k', 'к'}, {'K', 'К'}, {'l', 'л'}, {'L', 'Л'},
                    {'m', 'м'}, {'M', 'М'}, {'n', 'н'}, {'N', 'Н'}, {'o', 'о'}, {'O', 'О'}, {'p', 'п'}, {'P', 'П'},
                    {'q', 'к'}, {'Q', 'К'}, {'r', 'р'}, {'R', 'Р'}, {'s', 'с'}, {'S', 'С'}, {'t', 'т'}, {'T', 'Т'},
                    {'u', 'ю'}, {'U', 'Ю'}, {'v', 'в'}, {'V', 'В'}, {'w', 'в'}, {'W', 'В'}, {'x', 'х'}, {'X', 'Х'},
                    {'y', 'и'}, {'Y', 'И'}, {'z', 'з'}, {'Z', 'З'}};

    public CyrillicCommand(ParseContext context) {
        super(context);
    }

    @Override
    public List<FormulaElement> layout(String formula, RenderStyle style, ParseState state, int cursor) {
        String command = StringUtils.readCommandName(formula.substring(cursor));
        cursor += command.length();

        // No argument is parsed, so braces and any later commands are passed on, and their letters
        // are transliterated too.
        String latinStr = formula.substring(cursor);

        // the whole rest of the formula is transliterated
        cursor += latinStr.length();

        String cyrillicStr = transliterate(latinStr);
        RenderStyle normalStyle =
                new RenderStyle("Times New Roman", style.getFontStyle(), style.getFontSize());

        // endIndex is set to the formula length, so nothing after this command is parsed
        // separately.
        this.endIndex = cursor;

        List<FormulaElement> formulaElements = context.render(cyrillicStr, normalStyle, state);

        return formulaElements;
    }

    /**
     * Looks up each character in the table in turn. Characters not in the table, such as digits,
     * spaces, braces and backslashes, are copied unchanged; for example "Da 1" becomes "Да 1".
     */
    public static String transliterate(String latinStr) {
        StringBuilder cyrillicBuilder = new StringBuilder(0);
        for (int i = 0; i < latinStr.length(); i++) {
            char curr = latinStr.charAt(i);
            boolean isMatch = false;
            for (int j = 0; j < cyrillicTable.length; j++) {
                if (curr == cyrillicTable[j][0]) {
                    isMatch = true;
                    cyrillicBuilder.append(cyrillicTable[j][1]);
                    break;
                }
            }
            if (!isMatch) {
                cyrillicBuilder.append(curr);
            }
        }
        return cyrillicBuilder.toString();
    }

    @Override
    public boolean matches(String term) {
        return "\\cyr".equals(term) || "\\CYR".equals(term);
    }

    @Override
    public boolean isMathMode() {
        return false;
    }
}
