/*
 * Applies font switch commands whose names come from Parser.FontEntry.getAll. execute finds the
 * entry whose key is a prefix of the text and passes it to the composer as the current font
 * switch. It then returns the rest of the text, trimmed around blank lines, as the remainder.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;

import java.util.Map;

public final class FontSwitchCommand extends LatexCommand {
    public FontSwitchCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public Element2 execute(String text) {
        Parser.FontEntry fontEntry = findFont(text);
        composer.setFontSwitch(fontEntry);
        // The key's length marks where the command ends in the text.
        setRemainder(LatexUtils.trimAroundBlankLine(text.substring(fontEntry.getKey().length())));
        return null;
    }

    @Override
    public boolean matches(String text) {
        return findFont(text) != null;
    }

    /**
     * The first entry in getAll order whose key is a prefix wins, so if one key were a prefix of
     * another, the order of that list would decide which applies.
     */
    private Parser.FontEntry findFont(String text) {
        for (Parser.FontEntry i : Parser.FontEntry.getAll())
            if (text.startsWith(i.getKey()))
                return i;

        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        for (Parser.FontEntry k : Parser.FontEntry.getAll())
            dictionary.put(k.getKey(), this);
    }
}
