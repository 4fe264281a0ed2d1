/*
 * Represents the text-showing operator, holding the text either as a plain Java string or as a
 * PdfString already encoded for a font. When the encoded form is present it takes precedence in
 * both toString and toCommand. Plain text is turned into a string object through PdfObjectFactory
 * using the operator's context, and with neither value an empty TextShowCommand is produced.
 * OperatorAccessor reads and attaches the encoded form from outside the package.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.exceptions.IncorrectFontUsageException;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.fontrender.TextShowCommand;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

// This operator shows text
public class ShowText extends TextShowOperator {
    private String text;

    private PdfString encodedText;

    @Override
    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    PdfString getEncodedText() {
        return encodedText;
    }

    void setEncodedText(PdfString encodedText) {
        this.encodedText = encodedText;
    }

    public ShowText(int index, TextShowCommand command) {
        super(index, command);

        initFromCommand(command);
    }

    public ShowText(int index, String text) {
        super(index, null);

        this.text = text;
    }

    public ShowText(String text) {
        super(-1, null);

        this.text = text;
    }

    public ShowText(String text, Font font) {
        super(-1, null);

        // The font must already carry an internal font object, as the message says it does once
        // added to resources; otherwise IncorrectFontUsageException is thrown before any encoding.
        if (font.getIPdfFont() == null) {
            throw new IncorrectFontUsageException(
                    "Font usage is incorrect. Please add the font to Resources first.");
        }

        // encodeText returns its result through a one-element array; the slot starts as the
        // current encodedText, still null here, and element 0 is read back afterwards.
        PdfString[] encodedTexts = new PdfString[] {encodedText};
        font.getIPdfFont().encodeText(text, encodedTexts);

        encodedText = encodedTexts[0];
    }

    public ShowText() {
        super(-1, null);
    }

    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }

    @Override
    public String toString() {
        // Encoded text prints as the PdfString's own text, without the parentheses and Tj used for
        // plain text.
        if (encodedText != null) return encodedText.toString();

        return StringHelper.format("({0}) Tj", new Object[]{escapeText(text)});
    }

    @Override
    protected Command toCommand() {
        if (encodedText != null) {
            return new TextShowCommand(encodedText);
        } else {
            if (text != null) {
                // The plain text becomes a string in the context's document.
                PdfString value = PdfObjectFactory.createStringValue(text, getContext());
                return new TextShowCommand(value);
            } else {
                return new TextShowCommand();
            }
        }
    }

    private void initFromCommand(TextShowCommand command) {
        // Only the decoded value is kept, so for parsed operators encodedText stays null and
        // toCommand later re-creates the string from text.
        if (command.getString() != null) {
            text = command.getString().getValue();
        }
    }
}
