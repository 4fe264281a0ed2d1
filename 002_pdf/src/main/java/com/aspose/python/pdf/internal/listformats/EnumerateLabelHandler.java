/*
 * Applies the enumerate label commands \labelenumi to \labelenumiv to the label generator held in
 * the composer's brushStore, one command per nesting level. applyCommand first turns the value
 * into a LabelFormat. A String is normalized and looked up among five counter-style commands. An
 * Element2 yields a format that returns the text of its first TextRun. assignFormat then passes
 * that format to the setter for the command's level, and an unknown value, format name or command
 * ends in IllegalArgumentException.
 */
package com.aspose.python.pdf.internal.listformats;

import com.aspose.python.pdf.internal.nodes.Element2;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.layout16.DocumentComposer;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.internal.listlabels.LabelFormat;
import com.aspose.python.pdf.internal.listlabels.LabelGenerator;

import java.util.HashMap;
import java.util.Map;

public final class EnumerateLabelHandler implements Converter {
    /**
     * supportsCommand checks against these names, and commandIndex lists the same four names in
     * the same order for the level switch in assignFormat.
     */
    private static final String[] enumerateCommands = {"\\labelenumi", "\\labelenumii", "\\labelenumiii", "\\labelenumiv"};
    private static final NameTable commandIndex = new NameTable("\\labelenumi", "\\labelenumii", "\\labelenumiii", "\\labelenumiv");
    /**
     * The map is static and shared by every instance. Each constructor puts the same five keys
     * again, so the map keeps five entries and each later put replaces a value with an equal one.
     */
    private static final Map<String, LabelFormat> formatsByCommand = new HashMap<String, LabelFormat>();
    private DocumentComposer context;

    public EnumerateLabelHandler(DocumentComposer context) {
        this.context = context;
        formatsByCommand.put("\\arabic", ListNumbering.arabicFormat);
        formatsByCommand.put("\\alph", ListNumbering.alphaLowerFormat);
        formatsByCommand.put("\\Alph", ListNumbering.alphaUpperFormat);
        formatsByCommand.put("\\roman", ListNumbering.romanLowerFormat);
        formatsByCommand.put("\\Roman", ListNumbering.romanUpperFormat);
    }

    @Override
    public void applyCommand(String command, Object value) {
        LabelFormat format = null;
        // A string names a format command; an element supplies the literal label text.
        if (value instanceof String) {
            // Example: a string that normalizes to \roman selects romanLowerFormat, which is then
            // set for the level the command names.
            format = findFormat(StringUtils.normalize((String) value));
            assignFormat(command, format);
            return;
        }

        if (value instanceof Element2) {
            // Only the first TextRun in the element's node list is kept, and its text is read each
            // time the label is formatted, not here.
            TextRun textRun = LatexUtils.findFirstOfType(LatexUtils.toNodeList((Element2) value), TextRun.class);

            format = new LabelFormat() {
                @Override
                public String format(Object value) {
                    return textRun.getText();
                }

                @Override
                public LabelFormat.Kind getKind() {
                    // A null kind makes any switch on getKind, such as the one in LabelDecorator,
                    // throw NullPointerException, so this format is set on the level directly and
                    // is not wrapped.
                    return null;
                }
            };

            assignFormat(command, format);
            return;
        }

        throw new IllegalArgumentException("Specified object can't be processed: " + value);
    }

    @Override
    public boolean supportsCommand(String command) {
        for (String cmd : enumerateCommands) {
            if (cmd.equals(command)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The scan uses exact, case-sensitive equality, so \alph and \Alph stay distinct, and any name
     * outside the five keys throws.
     */
    private LabelFormat findFormat(String name) {
        for (Map.Entry<String, LabelFormat> entry : formatsByCommand.entrySet()) {
            if (name.equals(entry.getKey())) {
                return entry.getValue();
            }
        }

        throw new IllegalArgumentException("Specified format command can't be processed: " + name);
    }

    private void assignFormat(String command, LabelFormat format) {
        LabelGenerator brushStore = context.brushStore;
        // Indexes 0 to 3 select levels one to four, and the setter replaces whatever format that
        // level held before.
        switch (commandIndex.indexOf(command)) {
            case 0:
                brushStore.setFirstLevelFormat(format);
                break;
            case 1:
                brushStore.setSecondLevelFormat(format);
                break;
            case 2:
                brushStore.setThirdLevelFormat(format);
                break;
            case 3:
                brushStore.setFourthLevelFormat(format);
                break;
            default:
                throw new IllegalArgumentException("Specified command can't be processed: " + command);
        }
    }
}
