/*
 * Converts a document file into a layout file. It reads the input into a PageElement, renders it
 * with PageRenderer into a Layout2, then writes that layout to the output path with
 * DwgObjectWriter.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.reader.DocumentReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.fileio.RecordOutputStream;

public final class LayoutExporter {
    private LayoutExporter() {
    }


    public static void export(String inputPath, String outputPath, ImageSource imageSource) {
        FileStream input = new FileStream(inputPath, 3);

        PageElement document;
        try {
            DocumentReader reader = new DocumentReader();
            document = (PageElement) reader.read(input);
        } finally {
            input.dispose();
        }

        PageRenderer renderer = new PageRenderer(new PageElement[]{document});
        Layout2 layout = renderer.render(imageSource);
        RecordOutputStream output = new FileStream(outputPath, 2);
        try {
            DwgObjectWriter writer = new DwgObjectWriter(output, layout);
            writer.write();
        } finally {
            output.dispose();
        }

    }
}
