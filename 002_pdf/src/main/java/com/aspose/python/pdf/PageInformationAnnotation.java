package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.ShowText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A page information printer mark: a line below the trim box naming the document's file, the
 * page's number and the date and time it was drawn, in Helvetica, in full ink on every plate.
 */
public final class PageInformationAnnotation extends PrinterMarkAnnotation
{
    /** The name of the appearance's font resource (the standard Helvetica). */
    private static final String FONT = "Helv";
    private static final double MAX_FONT_SIZE = 8;

    PageInformationAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    public PageInformationAnnotation(Page page, Rectangle rect)
    {
        super(page, rect);
        updateAppearances();
    }

    /** The mark keeps the rectangle it was given. */
    @Override
    protected void buildContent()
    {
    }

    /** The line of text: file name (when the document has one), page number, date and time. */
    String getText()
    {
        StringBuilder text = new StringBuilder();
        String fileName = getPage().getDocument().getFileName();
        if (fileName != null && fileName.length() > 0)
        {
            text.append(com.aspose.python.pdf.internal.ms.System.IO.Path2.getFileName(fileName)).append("  ");
        }
        text.append("Page ").append(getPage().getNumber()).append("  ");
        text.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return text.toString();
    }

    /** Draws the text, then gives the appearance the font resource it names. */
    @Override
    void drawAppearance(Annotation annotation)
    {
        super.drawAppearance(annotation);
        XForm form = getAppearance().get_Item("N");
        if (form == null)
        {
            return;
        }
        PdfDictionary resources = form.getResources(true).getEngineDict();
        ContentItem fonts = resources.find("Font");
        PdfDictionary fontDictionary = fonts == null || fonts.toDictionary() == null ? new PdfDictionary(resources) : fonts.toDictionary();
        PdfDictionary helvetica = new PdfDictionary(resources);
        helvetica.set("Type", new PdfName2("Font"));
        helvetica.set("Subtype", new PdfName2("Type1"));
        helvetica.set("BaseFont", new PdfName2("Helvetica"));
        helvetica.set("Encoding", new PdfName2("WinAnsiEncoding"));
        fontDictionary.set(FONT, helvetica);
        resources.set("Font", fontDictionary);
    }

    @Override
    protected List getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
    {
        Rectangle rect = getRect();
        if (rect == null || getPage() == null || rect.getHeight() <= 0)
        {
            return null;
        }
        double size = Math.min(MAX_FONT_SIZE, rect.getHeight() * 0.8);
        GenericList<Operator> operators = new GenericList<Operator>();
        operators.addItem(new GSave());
        operators.addItem(new SetCMYKColor(1, 1, 1, 1));
        operators.addItem(new BT());
        operators.addItem(new SelectFont(FONT, size));
        operators.addItem(new MoveTextPosition(rect.getLLX() + 2, rect.getLLY() + (rect.getHeight() - size) / 2));
        operators.addItem(new ShowText(getText()));
        operators.addItem(new ET());
        operators.addItem(new GRestore());
        return operators;
    }

    @Override
    public AnnotationType getAnnotationType()
    {
        return AnnotationType.PageInformation;
    }

    @Override
    public void accept(AnnotationSelector visitor)
    {
        visitor.visit(this);
    }
}
