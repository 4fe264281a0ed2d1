package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.io.PdfWriter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * One operator of a content stream with its operands, as read from a page's contents or made to be
 * written to them: "1 0 0 1 72 700 cm" is the keyword cm with six numbers.
 */
public class Command {
    private final String keyword;
    private final GenericList<ContentItem> operands = new GenericList<ContentItem>();

    /** A command of the keyword whose operands are added afterwards (as the content parser does). */
    public Command(String keyword) {
        this.keyword = keyword;
    }

    protected Command(String keyword, ContentItem... operands) {
        this(keyword);
        for (ContentItem operand : operands) {
            if (operand != null) {
                this.operands.addItem(operand);
            }
        }
    }

    /** Adds the operands read before the operator, as the content parser does. */
    public void addOperands(Iterable<ContentItem> values) {
        for (ContentItem value : values) {
            operands.addItem(value);
        }
        loaded();
    }

    /** Called once the operands are in place; a command that keeps them in fields reads them here. */
    protected void loaded() {
    }

    /** The operator, such as "re" or "Tj". */
    public String getOperatorName() {
        return keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /** The operator that closes the operands, as written. */
    public String getTrailer() {
        return keyword;
    }

    public GenericList<ContentItem> getOperands() {
        return operands;
    }

    /** Whether the command has as many operands as its operator takes. */
    public boolean hasValidParameterCount() {
        return getParameterCount() < 0 || operands.size() == getParameterCount();
    }

    /** The number of operands the operator takes; -1 when it varies. */
    protected int getParameterCount() {
        return -1;
    }

    /** The operand at the index, or null when there are fewer. */
    protected ContentItem operand(int index) {
        return index < operands.size() ? operands.get_Item(index) : null;
    }

    protected PdfNumber number(int index) {
        ContentItem value = operand(index);
        return value == null || !value.isNumber() ? null : value.toNumber();
    }

    protected PdfName name(int index) {
        ContentItem value = operand(index);
        return value == null || !value.isName() ? null : value.toName();
    }

    protected PdfString string(int index) {
        ContentItem value = operand(index);
        return value == null || !value.isString() ? null : value.toPdfString();
    }

    protected ContentArray array(int index) {
        ContentItem value = operand(index);
        return value == null || !value.isArray() ? null : value.toArray();
    }

    protected PdfDictionary dictionary(int index) {
        ContentItem value = operand(index);
        return value == null || !value.isDictionary() ? null : value.toDictionary();
    }

    /** The command as it stands in a content stream: its operands, then its operator. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (ContentItem operand : operands) {
            text.append(PdfWriter.format(operand)).append(' ');
        }
        return text.append(getTrailer()).toString();
    }

    /**
     * Applies the command to the device the page is drawn on (the renderer's command loop,
     * AnnotationRenderer.executeCommands). A command that changes nothing on the device keeps this
     * body; the others override it.
     */
    public void execute(GraphicsDevice device) {
    }
}
