package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fontrender.ShowTextArrayCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * PDF content stream  "TJ" operator (Show text array)
 */
public class SetGlyphsPositionShowText extends TextShowOperator {


    /**
     * Raw items of the TJ array. parseCommand fills this list and so does toCommand. toString
     * prefers it over glyphPositions whenever it is non-null.
     */
    GenericList<ContentItem> operands;
    private String text;
private GenericList2<GlyphPosition> glyphPositions;

    public GenericList2<GlyphPosition> getGlyphPositions() {
        return glyphPositions;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Represents empty object.
     */
public SetGlyphsPositionShowText() {
super(-1, null);
}

    /**
     * Create instance of <see cref="SetGlyphsPositionShowText"/> object.
     * *@param index Position of the object in the content stream.
     * *@param command Show text array command of content stream.
     */
public SetGlyphsPositionShowText(int index, ShowTextArrayCommand command) {
super(index, command);
// parseCommand builds operands, glyphPositions and text from the command's array.
parseCommand(command);
}

    /**
     * Creates a new instance of <see cref="SetGlyphsPositionShowText"/> object
     * *@param glyphPositions Show text array
     */
public SetGlyphsPositionShowText(GenericList2<GlyphPosition> glyphPositions) {
super(-1, null);
// The list is kept by reference, so later changes to it show up in toString and toCommand.
this.glyphPositions = glyphPositions;
if (glyphPositions != null) {
    TextBuilder2 sb = new TextBuilder2();
    for (GlyphPosition glyphPosition : glyphPositions) {
        sb.append(glyphPosition.getText());
    }
    this.text = sb.toString();
}
}

    /**
     *  Accept the corresponding operator
     * *@param visitor the implemented IOperatorSelector
     */
    @Override
    public void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    /**
     * Return string representation of the 'Show text' operator
     * *@return Text of the operator.
     */
@Override
public String toString() {
    TextBuilder2 sb = new TextBuilder2();
    // Parsed or already serialized operators print their raw items. Operators built only from a
    // glyph list fall through to the else branch.
    if (operands != null) {
        String empty = StringHelper.EMPTY;
        for (ContentItem operand :
                operands){
            if (sb.getLength() > 0) {
                sb.append(" ");
            }

            // Strings are escaped and wrapped in parentheses and numbers are written as they are.
            // Any other item kind is left out.
            if (operand.isString()) {
                sb.append(StringHelper.concat(new String[]{"(", escapeText(operand.toString()), ")"}));
            }
            else if (operand.isNumber()){
                sb.append(operand.toString());
            }
        }
    }
    else if (getGlyphPositions() != null) {
        for(GlyphPosition glyphPosition:getGlyphPositions()){
            if (sb.getLength() > 0) {
                sb.append(" ");
            }

            // Each entry is printed as a string followed by its position, whether or not it is
            // positioned.
            sb.append(StringHelper.concat(new String[]{"(", escapeText(glyphPosition.getText()), ")"}));
            sb.append(" ");
            sb.append(glyphPosition.getPosition());
        }
    }
    // The result looks like "[(Hel) -120 (lo)] TJ".
    return StringHelper.format("[{0}] TJ", new Object[]{sb.toString()});
}

    /**
     * Return ShowTextArrayCommand, representing current ShowText operator
     * *@return The object of this operator
     */
    @Override
    protected Command toCommand() {
        // With no glyph list the command carries no array.
        if (glyphPositions == null)
            return new ShowTextArrayCommand();
        // This rebuilds operands, so a later toString reflects the current glyph list.
        operands = new GenericList<ContentItem>();
        for (GlyphPosition glyphPosition : glyphPositions) {
            PdfString pdfString = new PdfString(getOwner(), glyphPosition.getText());
            operands.addItem(pdfString);
            // A number is emitted only for positioned glyphs. An unpositioned entry is written as
            // a bare string.
            if (glyphPosition.isPositioned()) {
                PdfNumber pdfNumber = new PdfNumber(glyphPosition.getPosition());
                operands.addItem(pdfNumber);
            }
        }
        ContentArray oposition = new PdfArray(getOwner());
        oposition.addItems(operands.toArray(new ContentItem[0]));
        return new ShowTextArrayCommand(oposition);
    }

    /**
     * Parse the text array command
     * *@param command ShowTextArray command
     */
    private void parseCommand(ShowTextArrayCommand command) {
        operands = new GenericList<ContentItem>();
        GenericList<GlyphPosition> positions = new GenericList<GlyphPosition>();
        // positions aliases the field, so the entries added below land in glyphPositions.
        glyphPositions = positions;
        if (command.getArray() != null) {
            ContentArray commands = command.getArray();
            if (commands == null) {
                throw new ArgumentException2("Argument of TJ operator must be array.");
            }

            // A string followed by a number becomes one positioned glyph. When two strings come in
            // a row, the earlier one becomes an unpositioned glyph. A number with no pending string changes
            // currentPosition but adds no entry.
            String currentGlyph = null;
            double currentPosition = 0;

            for (ContentItem content :
                    commands) {
                operands.addItem(content);
                if (content.asString() != null) {
                    if (currentGlyph != null) {
                        positions.addItem(new GlyphPosition(currentGlyph));
                    }
                    currentGlyph = content.asString().getValue();
                }
                if (content.asNumber() != null) {
                    currentPosition = content.asNumber().getValue();
                    if (currentGlyph != null) {
                        positions.addItem(new GlyphPosition(currentGlyph, currentPosition));
                        currentGlyph = null;
                    }
                }

            }
            // A trailing string with no number after it becomes an unpositioned glyph.
            if (currentGlyph != null) {
                positions.addItem(new GlyphPosition(currentGlyph));
            }
        }

        TextBuilder2 text = new TextBuilder2();
        // text joins the string items in array order. Numeric adjustments add nothing to it.
        for (ContentItem commandContent : operands) {
            if (commandContent.isString()) {
                text.append(commandContent.asString().toString());
            }
        }

        this.text = text.toString();
    }

    /**
     * Append operands of the operator
     * *@param sb Text of the operands
     */
    @Override
    protected void appendOperands(TextBuilder2 sb) {
        // Operands are appended only when the stored command is a ShowTextArrayCommand. Otherwise
        // nothing is appended.
        ShowTextArrayCommand currentCommand = TypeHelper.castTo(getCommand(), ShowTextArrayCommand.class);
        if (currentCommand != null) {
            sb.append(StringHelper.format("{0} ", new Object[]{toString(currentCommand.getArray())}));
            sb.append(currentCommand.getOperatorName());
        }
    }
}
