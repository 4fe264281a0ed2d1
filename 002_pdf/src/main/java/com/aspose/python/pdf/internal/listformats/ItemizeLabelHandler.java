/*
 * Applies the itemize label commands \labelitemi to \labelitemiv to the label generator held in
 * the composer's pathStore. applyCommand accepts only an Element2. It takes the text of the first
 * TextRun in the element's node list and stores a FixedLabel holding that text at the level the
 * command names. Any other value, or a command outside the four, throws IllegalArgumentException.
 */
package com.aspose.python.pdf.internal.listformats;

import com.aspose.python.pdf.internal.nodes.Element2;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.layout16.DocumentComposer;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.internal.listlabels.LabelFormat;
import com.aspose.python.pdf.internal.listlabels.LabelGenerator;

public final class ItemizeLabelHandler implements Converter {
    /**
     * commandIndex holds the same four names in the same order, so every command supportsCommand
     * accepts is one the switch maps to a level.
     */
    private static final String[] itemCommands = {"\\labelitemi", "\\labelitemii", "\\labelitemiii", "\\labelitemiv"};
    private static final NameTable commandIndex = new NameTable("\\labelitemi", "\\labelitemii", "\\labelitemiii", "\\labelitemiv");
    private DocumentComposer context;

    public ItemizeLabelHandler(DocumentComposer context) {
        this.context = context;
    }

    @Override
    public boolean supportsCommand(String command) {
        for (String cmd : itemCommands) {
            if (cmd.equals(command)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyCommand(String command, Object value) {
        if (!(value instanceof Element2)) {
            throw new IllegalArgumentException("Specified object can't be processed: " + value);
        }

        TextRun textRun = LatexUtils.findFirstOfType(LatexUtils.toNodeList((Element2) value), TextRun.class);

        LabelGenerator pathStore = context.pathStore;
        // The text is read once here and held by each FixedLabel, whereas EnumerateLabelHandler
        // reads its run's text on every format call.
        String text = textRun.getText();
        switch (commandIndex.indexOf(command)) {
            case 0:
                pathStore.setFirstLevelFormat(new FixedLabel(text));
                break;
            case 1:
                pathStore.setSecondLevelFormat(new FixedLabel(text));
                break;
            case 2:
                pathStore.setThirdLevelFormat(new FixedLabel(text));
                break;
            case 3:
                pathStore.setFourthLevelFormat(new FixedLabel(text));
                break;
            default:
                throw new IllegalArgumentException("Specified command can't be processed: " + command);

        }
    }

    /**
     * A FixedLabel returns the same text for every value, so a level set this way shows one
     * constant symbol for all its items.
     */
    private static final class FixedLabel implements LabelFormat {
        private final String text;

        public FixedLabel(String text) {
            this.text = text;
        }

        @Override
        public String format(Object value) {
            return text;
        }

        /**
         * This method always throws, so a FixedLabel must not be passed to code that reads the
         * kind first, such as LabelDecorator.
         */
        public LabelFormat.Kind getKind() {
            throw new CharacterException("This property should not be invoked. Use override instead");
        }
    }
}
