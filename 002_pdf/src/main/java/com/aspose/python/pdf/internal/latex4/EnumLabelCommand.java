/*
 * Consumes one of the four commands \labelenumi to \labelenumiv when it makes up the whole trimmed
 * text, producing no element and passing on whatever follows it.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;

import java.util.Map;

public class EnumLabelCommand extends LatexCommand {
    public EnumLabelCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public Element2 execute(String text) {
        // The name's length is cut from the untrimmed text and the rest is trimmed; for text with
        // no leading blanks this leaves an empty remainder.
        setRemainder(text.substring(matchLabel(text).length()).trim());
        return null;
    }

    @Override
    public final boolean matches(String text) {
        return matchLabel(text) != null;
    }

    private static final String[] ENUM_LABEL_COMMANDS = new String[]{"\\labelenumi", "\\labelenumii", "\\labelenumiii", "\\labelenumiv"};

    /**
     * The match is an exact comparison after trimming, so blanks around the name are allowed but
     * any other text, as in "\labelenumi x", prevents a match.
     */
    private String matchLabel(String text) {
        for (final String k : ENUM_LABEL_COMMANDS)
            if (text.trim().equals(k))
                return k;

        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        for (final String k : ENUM_LABEL_COMMANDS)
            dictionary.put(k, this);
    }
}
