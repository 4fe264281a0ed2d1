package com.aspose.python.pdf.internal.textstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.Type3Font;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Selects a font resource and its size (Tf). */
public class SelectFontCommand extends Command {
    public SelectFontCommand() {
        super("Tf");
    }

    public SelectFontCommand(String fontName, double fontSize) {
        super("Tf", new PdfName2(fontName), new PdfNumber(fontSize));
    }

    public PdfName getFirstOperand() {
        return name(0);
    }

    public PdfNumber getSecondOperand() {
        return number(1);
    }

    @Override
    protected int getParameterCount() {
        return 2;
    }

    /** The name of the font in the resources, such as "F1". */
    public String getFontName() {
        return name(0) == null ? null : name(0).getName();
    }

    public double getFontSize() {
        return number(1) == null ? 0 : number(1).toDouble();
    }

    /**
     * Selects the font (the resource this command names, resolved by the caller from the resources
     * in force) and the size on the device's text state; returns the font, the state the
     * text-showing commands that follow draw with (null when the resource is absent).
     */
    public FontContract apply(GraphicsDevice device, FontContract font) {
        device.getState().setFontSize(getFontSize());
        if (font != null) {
            // A Type 3 font has no font program: its glyphs are procedures (Type3Font.drawText).
            device.getState().setFont(font instanceof Type3Font ? null : font.loadFontProgram());
            device.getState().setFontResource(font);
        }
        return font;
    }
}
