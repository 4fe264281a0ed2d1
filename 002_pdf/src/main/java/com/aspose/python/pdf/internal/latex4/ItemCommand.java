/*
 * Handles \item inside an itemize, enumerate or description list. execute strips the command,
 * takes an optional bracketed label, flushes any pending equation and sets the indents from the
 * list depth. It then adds a list item to the composer's current list block. A given label, or any
 * description item, is typeset through the parser with text size and font kind set to 1 and then
 * restored, and the line it composes becomes the item. An unlabelled item may instead be returned
 * wrapped in an ItemGroup, in which case no remainder is set.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.composing.ListBlock;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ItemCommand
        extends LatexCommand {
    public ItemCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public Element2 execute(String text) {
        text = StringHelper.substring(text, "\\item".length());
        String[] docBody = new String[] { text };
        // splitArguments takes the text in a one-element array and leaves in it what follows the
        // bracket argument; the returned list holds the bracket contents it found.
        final List<String> labelArgument = parser.splitArguments(docBody, LatexUtils.DelimiterPair.BRACKETS);
        text = docBody[0];

        if (!composer.getLineBox().isEmpty())
            composer.flushEquationDefault();

        final ListBlock topList = composer.currentListBlock();

        // An \item with no enclosing list block is rejected.
        if (topList == null)
            throw new ArgumentException2("\\item command outsite of a list environment.");

        final float columnWidth = composer.getColumnWidth();
        // Predefined values.
        final float labelSpacing = LatexUtils.valueAtOrLast(LABEL_SPACINGS, composer.getListDepth() - 1);

        // Example: for the first item of a list at depth 1 with a column width of 100, the first
        // value is max(100 - 4, 0) = 96. A column width near Float.MIN_VALUE counts as 0. Later
        // items at depth 1 use 8 - 4 = 4.
        if (topList.getItemCount() == 0) {
            composer.setIndentValue(Math.max((FloatFormatter.isNear(columnWidth, Float.MIN_VALUE) ? 0 : columnWidth) - labelSpacing, 0));
            composer.setIndentValue(labelSpacing);
        } else {
            composer.setIndentValue(LatexUtils.valueAtOrLast(ITEM_INDENTS, composer.getListDepth() - 1) - labelSpacing);
            composer.setIndentValue(labelSpacing);
        }

        final ListBlock.ListType type = composer.getListType();
        Element2 item = null;

        // Only these three list types are accepted; any other type reported by the composer raises
        // an error.
        if (type != ListBlock.ListType.ITEMIZE
                && type != ListBlock.ListType.ENUMERATE
                && type != ListBlock.ListType.DESCRIPTION) {
            throw new IllegalArgumentException(StringHelper.concat(new Object[]{"Current list structure type ",
                    type, " can't be parsed. Perhaps the list environment is missed"}));
        }

        if (labelArgument.size() <= 0 && type != ListBlock.ListType.DESCRIPTION) {
            item = composer.addListItem(null);
        } else {
            // "$\ $" is appended after the label text. A description item without a label gets
            // only this entry, so labelArgument is never empty past this point.
            labelArgument.add("$\\ $");
            composer.addListItem(null);

            // The text size is saved and later restored through setIndentLevel, so the label is
            // typeset at level 1 with font kind 1 without changing the settings for the body text.
            final int indentLevel = composer.getTextSize();
            final int font = composer.getFontKind();
            composer.setIndentLevel(1, true);
            composer.setFontKind(1);
            parser.appendAll(labelArgument);
            composer.setIndentLevel(indentLevel, true);
            composer.setFontKind(font);

            // The label's composed nodes become the item only when parsing the label put something
            // on the line box.
            if (!composer.getLineBox().isEmpty())
                item = composer.addListItem(composer.getLineBox().getNodes());
        }

        if (item != null) {
            final List<Element2> itemPendingNodes = new LinkedList<>(Arrays.asList(item));
            composer.getLineBox().setPendingLine(false);

            // Labelled items never reach this branch, since the label list gained an entry above.
            if (labelArgument.size() == 0) {
                composer.addNodes(itemPendingNodes);

                if (itemPendingNodes.size() > 0)
                    return ItemGroup.wrap(item);
            }
        }

        setRemainder(LatexUtils.trimAroundBlankLine(text));
        return null;
    }

    @Override
    public final boolean matches(String text) {
        return text.startsWith("\\item");
    }

    /**
     * Item indents per list depth, indexed by depth minus one.
     */
    private static float[] ITEM_INDENTS = new float[] {
            8f, 4f, 2f
    };

    private static float[] LABEL_SPACINGS = new float[] {
            4f, 2f, 0f
    };

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        dictionary.put("\\item", this);
    }
}
