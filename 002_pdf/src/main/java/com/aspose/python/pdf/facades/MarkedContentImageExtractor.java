package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.devices.PngDevice;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.SetColorOperator;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders each marked-content sequence (BMC/BDC ... EMC, outermost ones) of a page on its own to
 * a PNG image, named by its order on the page (1.png, 2.png ...), in the output directory.
 */
class MarkedContentImageExtractor {

    /**
     * Writes one image for every marked-content sequence of the page.
     *
     * @param page The page.
     * @param imagesOutputDirectory The directory the images go to.
     */
    public void process(Page page, String imagesOutputDirectory) {
        GenericList<Operator> operators = page.getContents().toList();
        int depth = 0;
        int start = -1;
        int index = 0;
        for (int i = 0; i < operators.size(); i++) {
            Operator op = operators.get_Item(i);
            if (op instanceof BMC || op instanceof BDC) {
                if (depth++ == 0) {
                    start = i;
                }
            } else if (op instanceof EMC && depth > 0 && --depth == 0) {
                render(page, start, i, new File(imagesOutputDirectory, (++index) + ".png").getPath());
            }
        }
    }

    /**
     * Renders a copy of the page that keeps the operators start..end and, outside them, only the
     * graphics state (save/restore, matrices, colours, line width) the sequence is drawn in.
     */
    private void render(Page page, int start, int end, String fileName) {
        Document document = new Document();
        try {
            Page copy = document.getPages().add(page);
            GenericList<Operator> operators = copy.getContents().toList();
            GenericList<Operator> kept = new GenericList<Operator>();
            for (int i = 0; i < operators.size(); i++) {
                Operator op = operators.get_Item(i);
                if ((i >= start && i <= end) || op instanceof GSave || op instanceof GRestore
                        || op instanceof ConcatenateMatrix || op instanceof GS || op instanceof SetColorOperator
                        || op instanceof SetColorSpace || op instanceof SetColorSpaceStroke || op instanceof SetLineWidth) {
                    kept.addItem(op);
                }
            }
            copy.getContents().replace(kept);
            try (FileOutputStream out = new FileOutputStream(fileName)) {
                new PngDevice().process(copy, out);
            }
        } catch (IOException e) {
            throw new PdfException("The image " + fileName + " could not be written", e);
        } finally {
            document.close();
        }
    }
}
