/*
 * Writes an ODG image to PDF. The export overloads wrap the OutputStream, use an empty bounds
 * rectangle when none is given, and check that the image is an OdgImage and the options are
 * PdfOptions. writePdfDocument then requires OdgRasterizationOptions and creates a
 * PdfDocumentBuilder. It turns each page, or the single image, into a PageElement through an
 * OdgPageRasterizer in mode 0 and adds it as a PDF page. Document info is set last, followed by
 * save.
 */
package com.aspose.python.pdf.internal.imaging.internal.odgexport;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.util.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.imagerender.PdfDocumentBuilder;
import com.aspose.python.pdf.internal.imaging.internal.imagerender.PdfWriterOptions;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProductFamily;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.odg.OdgImage;
import com.aspose.python.pdf.internal.imaging.internal.render3.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.metadata.DocumentMetadata;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.tiff2.OdgRasterizationOptions;
import com.aspose.python.pdf.internal.tiff2.PdfOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.OutputStream;

/**
 * Exports an ODG image to a PDF document.
 */
public class OdgPdfExporter implements ImageExporter {
	/**
	 * The rasterization options are checked before the builder is created, so a wrong options type
	 * throws before the builder is made.
	 */
	private static void writePdfDocument(ByteStream stream, OdgImage image, PdfOptions options, Rectangle2 boundsRectangle) {
		OdgRasterizationOptions odgRasterizationOptions =
				TypeChecks.asType(options.getVectorRasterizationOptions(), OdgRasterizationOptions.class);
		if (odgRasterizationOptions == null) {
			throw new ArgumentException(StringHelper.concat(new String[]{"Expected ", TypeChecks.typeOf(OdgRasterizationOptions.class).getName(), " type."}));
		}

		PdfWriterOptions pdfWriterOptions = RenderOptions.resolve(options);
		PdfDocumentBuilder documentBuilder = new PdfDocumentBuilder(stream, pdfWriterOptions);
		// For a multi-page image, each page inherits the parent's tag before rendering and is cast
		// to OdgImage. Each page gets its own clone of the bounds rectangle.
		MultiPageImage multiPageImage = TypeChecks.asType(image, MultiPageImage.class);
		if (multiPageImage != null) {
			for (int i = 0; i < multiPageImage.getPages().length; i++) {
				multiPageImage.getPages()[i].setTag(multiPageImage.getTag());
				writePdfPage((OdgImage)multiPageImage.getPages()[i], odgRasterizationOptions, documentBuilder, boundsRectangle.Clone());
			}
		} else {
			writePdfPage(image, odgRasterizationOptions, documentBuilder, boundsRectangle.Clone());
		}

		// Author and title get fixed strings, while subject, keywords and creator come from the
		// options' metadata. The date is set twice, so the value left is
		// documentMetadata.getDate(), not now.
		LengthParser documentInformation = documentBuilder.getDocument().getInfo();
		DocumentMetadata documentMetadata = options.getDocumentInfo();
		documentInformation.setAuthor("Example Software Co.");
		documentInformation.setDate(DateTime.now());
		documentInformation.setTitle(StringHelper.concat(new String[]{"Aspose.Imaging for Java", " ", ProductFamily.productName}));
		documentInformation.setSubject(documentMetadata.getSubject());
		documentInformation.setKeywords(documentMetadata.getKeywords());
		documentInformation.setCreator(documentMetadata.getCreator());
		documentInformation.setDate(documentMetadata.getDate());
		// Save runs only after every page and the info are in place.
		documentBuilder.save();

	}

	/**
	 * A null page tree is skipped without error. The rasterizer is closed in finally, even when
	 * rasterizing or addPage throws.
	 */
	private static void writePdfPage(OdgImage image, VectorRasterizationOptions options, PdfDocumentBuilder builder,
			Rectangle2 boundsRectangle) {

		OdgPageRasterizer odgPageRasterizer = new OdgPageRasterizer(image, 0);
		try {
			PageElement rasterizePage = odgPageRasterizer.rasterizePage(options, boundsRectangle);
			if (rasterizePage != null) {
				builder.addPage(rasterizePage);
			}
		} finally {
			odgPageRasterizer.close();
		}

	}

	@Override
	public final void export(Image2 image, OutputStream stream, ImageOptionsBase options) {
		exportPdf(image, ByteStream.fromJava(stream), options);
	}

	public static void exportPdf(Image2 image, ByteStream stream, ImageOptionsBase options) {
		// An empty rectangle stands for "no bounds requested".
		exportPdfBounded(image, stream, options, Rectangle2.getEmpty());
	}

	@Override
	public final void export(Image2 image, OutputStream stream, ImageOptionsBase options, Rectangle2 boundsRectangle) {
		exportPdfBounded(image, ByteStream.fromJava(stream), options, boundsRectangle);
	}

	/**
	 * The image type is checked before the options, so a call with both wrong reports
	 * ArgumentException, not NotSupportedException.
	 */
	public static void exportPdfBounded(Image2 image, ByteStream stream, ImageOptionsBase options, Rectangle2 boundsRectangle) {
		OdgImage odgImage = TypeChecks.asType(image, OdgImage.class);
		if (odgImage == null) {
			throw new ArgumentException("Image not equal OdgImage.");
		}

		PdfOptions pdfOptionsBase = TypeChecks.asType(options, PdfOptions.class);
		if (pdfOptionsBase == null) {
			throw new NotSupportedException(StringHelper.concat(new String[]{"Supported only PdfOptions type at the moment."}));
		}

		writePdfDocument(stream, odgImage, pdfOptionsBase, boundsRectangle);
	}
}
