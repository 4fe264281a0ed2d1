package com.aspose.python.pdf.internal.imaging.internal.unsupported;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.tiff2.UnsupportedImageOptions;

/**
 * Writes a page as an HTML5 canvas document: an HTML page holding a canvas of the page's size and a
 * script that draws the page on it. The page is drawn from its SVG form (SvgWriter), which the
 * script loads as an image.
 */
public final class UnsupportedElementWriter {
    private UnsupportedElementWriter() {
    }

    public static void write(ByteStream stream, PageElement page, UnsupportedImageOptions options) {
        String svg = SvgWriter.toSvg(page, false, false);
        String html = StringHelper.concatAll(new String[] {
                "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n</head>\n<body>\n",
                "<canvas id=\"page\" width=\"", IntFormatter.format(page.getWidthPixels()),
                "\" height=\"", IntFormatter.format(page.getHeightPixels()), "\"></canvas>\n",
                "<script>\n(function () {\n",
                "    var canvas = document.getElementById('page');\n",
                "    var image = new Image();\n",
                "    image.onload = function () { canvas.getContext('2d').drawImage(image, 0, 0); };\n",
                "    image.src = 'data:image/svg+xml;base64,",
                ValueConverter.ToBase64String(CodePageEncoding.getUtf8().getBytes(svg)), "';\n",
                "})();\n</script>\n</body>\n</html>\n" });
        byte[] data = CodePageEncoding.getUtf8Unmarked().getBytes(html);
        stream.write(data, 0, data.length);
    }
}
