/*
 * Holds one page's layout for a Printer: colour, orientation, margins, paper size and source,
 * resolution and printable area. The public constructor seeds these from the printer's page range
 * when it has one. Most getters throw NoPrintersInstalledException when the printer's
 * isDuplexSupported check fails, and the setters never check it. deepClone rebuilds the paper,
 * source, resolution and margin objects through the package-private constructor but keeps the same
 * Printer reference.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.NoPrintersInstalledException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util.PrinterSettingsInfo;

@Immutable
public class PageSettings implements DeepCloneable
    {
    private Printer model;
    private boolean color;
    private boolean landscape;
    /**
     * Margins start at zero on every side; setMargins accepts null, but deepClone needs a non-null
     * value here.
     */
    private Margins margins = new Margins(0, 0, 0, 0);
    private PaperSize paperSize;
    private PaperSource paperSource;
    private PrinterResolution printerResolution;
    /**
     * No setter exists for the gaps, so they stay at 16.
     */
    private float gapX = 16.0F;
    private float gapY = 16.0F;
    private RectF printableArea;

    public PageSettings()
    {
        this(new Printer());
    }

    public PageSettings(Printer printer)
    {
        this.model = printer;

        // Without a page range, every copied field keeps its Java default: false for the flags and
        // null for the objects.
        if (model.getPageRange() == null) {
            return;
        }

        this.color = model.getPageRange().color;
        this.landscape = model.getPageRange().landscape;
        this.paperSize = model.getPageRange().paperSize;
        this.paperSource = model.getPageRange().paperSource;
        this.printerResolution = model.getPageRange().printerResolution;
        this.printableArea = model.getPageRange().printableArea;
    }

    PageSettings(Printer printer, boolean color, boolean landscape, PaperSize paperSize, PaperSource paperSource, PrinterResolution printerResolution)
    {
        this.setModel(printer);
        this.color = color;
        this.landscape = landscape;
        this.paperSize = paperSize;
        this.paperSource = paperSource;
        this.printerResolution = printerResolution;
        this.printableArea = getPrintableArea();
    }

    /**
     * Needs a paper size to be set. Landscape swaps the sides, so an 827 x 1169 sheet gives a 1169
     * x 827 rectangle at the origin.
     */
    public IntRect getPageBounds(){
        int width = paperSize.getWidth();
        int height = paperSize.getHeight();

        if (landscape) {
            int temp = width;
            width = height;
            height = temp;
        }
        return new IntRect(0, 0, width, height);
    }

    public boolean isColor() {
        // The same printer check guards each page-setting getter.
        if (!model.isDuplexSupported()) {
            throw new NoPrintersInstalledException(model);
        }
        return this.color;
    }

    public void setColor(boolean value) {
        this.color = value;
    }

    public boolean isLandscape() {
        if (!model.isDuplexSupported()) {
            throw new NoPrintersInstalledException(model);
        }
        return this.landscape;
    }

    public void setLandscape(boolean value) {
        this.landscape = value;
    }

    public Margins getMargins() {
        if (!model.isDuplexSupported()) {
            throw new NoPrintersInstalledException(model);
        }
        return this.margins;
    }

    public void setMargins(Margins value) {
        this.margins = value;
    }

    public PaperSize getPaperSize() {
        if (!model.isDuplexSupported()) {
            throw new NoPrintersInstalledException(model);
        }
        return this.paperSize;
    }

    public void setPaperSize(PaperSize value) {
        // A null value is ignored and the previous paper size is kept; the paper source and
        // resolution setters behave the same way.
        if (value != null) {
            this.paperSize = value;
        }
    }

    public PaperSource getPaperSource() {
        if (!model.isDuplexSupported()) {
            throw new NoPrintersInstalledException(model);
        }
        return this.paperSource;
    }

    public void setPaperSource(PaperSource value) {
        if (value != null) {
            this.paperSource = value;
        }
    }

    public PrinterResolution getPrinterResolution() {
        if (!model.isDuplexSupported()) {
            throw new NoPrintersInstalledException(model);
        }
        return this.printerResolution;
    }

    public void setPrinterResolution(PrinterResolution value) {
        if (value != null) {
            this.printerResolution = value;
        }
    }

    public Printer getModel() {
        return model;
    }

    public void setModel(Printer model) {
        this.model = model;
    }

    public RectF getPrintableArea() {
        return printableArea;
    }

    void setPrintableArea(RectF value){
        this.printableArea = value;
    }

    @Override
    public Object deepClone() {
        // Each value that is present is rebuilt field by field, and absent ones stay null in the
        // copy.
        PrinterResolution pr = null;
        PaperSource ps = null;
        PaperSize psize = null;
        if (printerResolution != null) {
            pr = new PrinterResolution(printerResolution.getX(), printerResolution.getY(), printerResolution.getKind());
        }

        if (paperSource != null) {
            ps = new PaperSource(paperSource.getName(), paperSource.getKind());
        }

        if (paperSize != null) {
            psize = new PaperSize(paperSize.getName(), paperSize.getWidth(), paperSize.getHeight());
            // The kind is not a constructor argument here, so it is copied separately.
            psize.setKind(paperSize.getKind());
        }

        // The Printer is passed as is, so both objects share it. Margins are cloned after
        // construction because that constructor leaves them at zero.
        PageSettings clone = new PageSettings(model, color, landscape, psize, ps, pr);
        clone.setMargins((Margins) margins.deepClone());
        return clone;
    }

    @Override
    public String toString() {

        // Joins six labelled placeholders, numbered 0 to 5, in the same order as the arguments
        // that fill them.
        return StringHelper.format(StringHelper.concat2(StringHelper.concat2(StringHelper.concat2(StringHelper.concat2(StringHelper.concat2(StringHelper.concat2("[PageSettings: Color={0}", ", Landscape={1}"), ", Margins={2}"), ", PaperSize={3}"), ", PaperSource={4}"), ", PrinterResolution={5}"), "]"),
                Boolean.valueOf(color),
                Boolean.valueOf(landscape),
                margins,
                paperSize,
                paperSource,
                printerResolution);
    }

    public float getGapX(){
        return gapX;
    }

    public float getGapY(){
        return gapY;
    }

    /**
     * The printer settings argument is ignored, and the result equals getPageBounds().
     */
    IntRect getPageBounds(PrinterSettingsInfo printerSettings) {
        return getPageBounds();
    }
}
