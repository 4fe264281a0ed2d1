/*
 * Holds one image paragraph and draws it onto a page. Its source is a file path or http URL, a
 * seekable stream, or an in-memory BufferedImage. Setting the file or a non-null stream drops the
 * BufferedImage, and setting a non-null BufferedImage drops the stream. render turns the chosen
 * source into a single stream: it downloads URLs, rasterizes SVG, and re-encodes DICOM, base64
 * PNG, rotated and single-frame TIFF data. It then measures the image, checks the space left in
 * the column, aligns it and appends the page's image operators. Multi-frame TIFFs hand their later
 * frames back to the caller as clones, while writeProperties and readProperties save and restore
 * the settings through the attribute names in propertyKeys.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.RenderSettings;
import com.aspose.python.pdf.internal.crypto.ImageHelper;
import com.aspose.python.pdf.internal.crypto.SvgPreparer;
import com.aspose.python.pdf.internal.dicom.DicomImage;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.rendering.SvgDocumentRenderer;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderer;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderingOptions;
import com.aspose.python.pdf.internal.imaging.ImageSource;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.PropertyItem;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.tiff.TiffFrame;
import com.aspose.python.pdf.internal.tiff.TiffImage;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.units.FunctionRegistry;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class Image extends BaseParagraph {
	private static final Logger logger = LoggerFactory.getLogger(Image.class.getName());
	/**
	 * In-memory source. render uses it only when it is non-null, encoding it to JPEG and ignoring
	 * the file and the stream.
	 */
	BufferedImage bufferedImage;
	/**
	 * Both fields are set only by setFrameIndex. When frameIndexSet is true, render activates
	 * frames[frameIndex] of a TIFF and passes both values to page.addImage instead of splitting
	 * the frames into clones.
	 */
	boolean frameIndexSet;
	int frameIndex;
	/**
	 * Deep clone of the rectangle used by the last successful render; null until then.
	 */
	private Rectangle bounds;

	/**
	 * Lazily filled by getBitmapSize. render uses this cached bitmap once instead of decoding the
	 * stream, then clears it.
	 */
	final BitmapImage getImageData() {
		return imageData;
	}

	private void setImageData(BitmapImage value) {
		imageData = value;
	}

	/**
	 * When true, render turns blackWhite on for 1-bit images and for raster images in which every
	 * loaded pixel has equal red, green and blue values.
	 */
	private boolean blackWhiteForGrayScale;

	final Rectangle getBounds() {
		return bounds;
	}

	/** The marked-content id the image is drawn with in tagged content (InternalHelper.setTaggedInfo); -1 for none. */
	private int mcid = -1;

	void setMcid(int value) {
		mcid = value;
	}

	/**
	 * Used on the clones that render makes for later TIFF frames, so each clone draws only its own
	 * frame.
	 */
	void setFrameIndex(int value) {
		frameIndexSet = true;
		frameIndex = value;
	}

	private BitmapImage imageData;

	public String getFile() {
		return file;
	}

	/**
	 * Dropping the BufferedImage lets the file take effect, but render still prefers a non-null
	 * stream over the file.
	 */
	public void setFile(String value) {
		file = value;
		bufferedImage = null;
	}

	private String file;

	/**
	 * Decodes the image on first call and caches it, then reports its pixel width and height at
	 * the origin. Returns null when createImageData finds no usable file or stream.
	 */
	public final Rectangle getBitmapSize() {
		if (getImageData() == null) {
			setImageData(createImageData());
			if (getImageData() == null) {
				return null;
			}
		}

		return new Rectangle(0.0, 0.0, getImageData().getWidth(), getImageData().getHeight());
	}

	/**
	 * A file path is decoded here only while fileType is Unknown; otherwise the stream is tried.
	 * Returns null when neither is available.
	 */
	private BitmapImage createImageData() {
		BitmapImage imgData = null;
		if (!StringHelper.isNullOrEmpty(getFile()) && getFileType() == ImageFileType.Unknown) {
			imgData = new BitmapImage(getFile());
		} else if (getStream() != null) {
			imgData = new BitmapImage(getStream());
		}

		return imgData;
	}

	public double getFixWidth() {
		return fixWidth;
	}

	public void setFixWidth(double value) {
		fixWidth = value;
	}

	/**
	 * 0 means the width is not fixed; render then derives it from the pixel size or from a fixed
	 * height. fixHeight below follows the same rule.
	 */
	private double fixWidth;

	public double getFixHeight() {
		return fixHeight;
	}

	public void setFixHeight(double value) {
		fixHeight = value;
	}

	private double fixHeight;

	public ImageFileType getFileType() {
		return fileType;
	}

	public void setFileType(ImageFileType value) {
		fileType = value;
	}

	/**
	 * Chooses the conversion branch in render (Svg, Dicom, Base64) and whether createImageData may
	 * decode the file.
	 */
	private ImageFileType fileType = ImageFileType.Unknown;

	/**
	 * Multiplies the measured size in render. In apply-resolution mode render can overwrite it
	 * with the ratio it computes.
	 */
	private double imageScale = 1.0;

	public double getImageScale() {
		return imageScale;
	}

	public void setImageScale(double value) {
		imageScale = value;
	}

	public InputStream getImageStream() {
		return getStream() == null ? null : getStream().toInputStream();
	}

	/**
	 * Rewinds a seekable stream to byte 0 on every call, so each reader starts from the beginning.
	 * A non-seekable stream is returned at its current position.
	 */
	Stream getStream() {
		if (stream != null && stream.canSeek()) {
			stream.seek(0L, 0);
			return stream;
		}
		return stream;
	}

	public void setImageStream(InputStream value) {
		setStream(Stream.fromJava(value));
	}

	/**
	 * A null value is ignored, so this cannot clear a stream that is already set.
	 */
	void setStream(Stream value) {
		if (value != null) {
			stream = value;
			bufferedImage = null;
		}
	}

	private Stream stream;

	public boolean isApplyResolution() {
		return applyResolution;
	}

	public void setApplyResolution(boolean value) {
		applyResolution = value;
	}

	private boolean applyResolution;

	public boolean isBlackWhite() {
		return blackWhite;
	}

	public void setBlackWhite(boolean value) {
		blackWhite = value;
	}

	private boolean blackWhite;

	public TextFragment getTitle() {
		return title;
	}

	public void setTitle(TextFragment value) {
		title = value;
	}

	private TextFragment title;

	final String getName() {
		return name;
	}

	final void setName(String value) {
		name = value;
	}

	private String name = "Image";

	public Image() {
		setImageScale(1.0);
		setName("Image");
	}

	/**
	 * Strings that do not start with "http" are returned unchanged and treated as local paths. A
	 * URL is decoded, saved as a temporary .bmp file, and that file's full path is returned;
	 * render deletes it afterwards. An IOException yields "", while a SecurityException becomes a
	 * PdfException.
	 */
	static String downloadUrl(String strUrl) {
		try {
			if (!StringHelper.startsWith(strUrl, "http")) {
				return strUrl;
			}

			InputStream urlStream = new URL(strUrl).openStream();
			try {
				com.aspose.python.pdf.internal.drawing2.RasterImage bitmap = com.aspose.python.pdf.internal.drawing2.RasterImage
						.openFile(Stream.fromJava(new BufferedInputStream(urlStream)));
				String tempPath = MemoryExtender.createTempPath(".bmp");
				bitmap.saveTo(tempPath);
				return Path2.getFullPath(tempPath);
			} finally {
				// Closes the URL stream even when decoding or saving throws.
				urlStream.close();
			}

		} catch (SecurityException ex) {
			logger.log(Level.INFO, "Exception occur", ex);
			throw new PdfException("Unable to run method in the partial trust environment");
		} catch (IOException ex) {
			logger.log(Level.INFO, "Exception occur", ex);
			return "";
		}
	}

	/**
	 * Parses the SVG relative to baseUrl, which defaults to ".", and rasterizes it into a
	 * MemoryStream that render then treats like any other raster source. The page size comes from
	 * the root width and height when either attribute exists. A non-zero fixWidth or fixHeight, in
	 * points, replaces that size.
	 */
	private Stream renderSvgToStream(Stream svgstream, String baseUrl) {
		// The caller may already have read this stream, so it is rewound before parsing.
		svgstream.seek(0L, 0);
		Stream outStream = null;
		if (baseUrl == null) {
			baseUrl = ".";

		}

		SVGDocument doc = new SVGDocument(svgstream, baseUrl);
		try {
			ImageRenderingOptions renderingOptions = new ImageRenderingOptions();
			renderingOptions.setFormat(1);
			if (doc.getRootElement().getAttributes().getNamedItem("width") != null
					|| doc.getRootElement().getAttributes().getNamedItem("height") != null) {
				renderingOptions.getPageSetup().getAnyPage().setSize(new Size(
						Unit.fromPixels(ValueConverter.toFloat(Float.valueOf(doc.getRootElement().getWidth().getAnimVal().getValue()))),
						Unit.fromPixels(ValueConverter.toFloat(Float.valueOf(doc.getRootElement().getHeight().getAnimVal().getValue())))));
			}

			doc.getRootElement().setAttribute("marginwidth", "auto");
			doc.getRootElement().setAttribute("marginheight", "auto");

			SvgDocumentRenderer renderer = new SvgDocumentRenderer();
			try {
				SvgPreparer.prepare(doc, true, "");
				MemoryStream stream = new MemoryStream();
				// Applied after the size read from the attributes, so a fixed size takes
				// precedence.
				if (getFixWidth() != 0.0 || getFixHeight() != 0.0) {
					renderingOptions.getPageSetup().getAnyPage().setSize(
							new Size(Unit.fromPoints((float) getFixWidth()), Unit.fromPoints((float) getFixHeight())));
				}

				ImageRenderer imgRenderer = new ImageRenderer(renderingOptions, stream);
				try {
					renderer.render(imgRenderer, doc);
				} finally {
					// The image renderer, the SVG renderer and the document are each released in
					// their own finally block, so all three are released even when rendering
					// throws.
					if (imgRenderer != null) {
						imgRenderer.dispose();
					}

				}

				outStream = stream;
			} finally {
				if (renderer != null) {
					renderer.dispose();
				}

			}

		} finally {
			if (doc != null) {
				doc.dispose();
			}

		}

		return outStream;
	}

	/**
	 * Shifts x by the alignment. Right uses width minus image width minus the right margin; Center
	 * uses half the leftover width; any other value uses the left margin. In-line paragraphs also
	 * subtract x - marginLeft, because x has already advanced. Example: width 500, imageWidth 200,
	 * Center, not in-line, x 36 gives a shift of 150, a left edge of 186 and a right edge of 386.
	 */
	private Rectangle calculateRectangle(double x, double y, double imageWidth, double minHeight,
			HorizontalAlignment imgHorizontal, double width, double marginLeft) {
		double alignShift = 0.0;
		switch (imgHorizontal) {
		case Right:
			alignShift = width - imageWidth - getMargin().getRight();
			if (isInLineParagraph()) {
				alignShift -= x - marginLeft;
			}

			break;
		case Center:
			alignShift = (width - imageWidth) / 2.0;
			if (isInLineParagraph()) {
				alignShift -= x - marginLeft;
			}

			break;
		default:
			alignShift = getMargin().getLeft();
			break;
		}
		x += alignShift;
		return new Rectangle(x, y - getMargin().getTop(), x + imageWidth, minHeight);
	}

	/**
	 * Compares the raw-format GUID with each codec's GUID and returns the first match's MIME type,
	 * or "image/unknown" when none match.
	 */
	public static String getMimeType(com.aspose.python.pdf.internal.drawing2.RasterImage image) {
		Guid imgGuid = image.getRawFormat().getGuid().copy();
		for (ImageCodec codec : ImageCodec.getCodecs()) {
			if (Guid.areEqual(codec.getGuid(), imgGuid))
				return codec.getMimeType();
		}
		return "image/unknown";
	}

	/**
	 * x, maxRight, y and paragraphsToNextColumn are one-element arrays used as in/out values.
	 * Returns false when there is no room: y is at or below the bottom margin, or the image does
	 * not fit and heightWasChanged is false. Returns true after placing the image, updating
	 * maxRight and moving the position. Any exception inside the main body is logged and rethrown
	 * as a RuntimeException.
	 */
	boolean render(double[] x, double[] maxRight, double[] y, boolean heightWasChanged, MarginInfo margin,
			double columnWidth, double pageHeight, Page page, GenericList<Operator> operators, boolean isInVML,
			boolean isInTable, boolean useBottomMargin, Paragraphs[] paragraphsToNextColumn, double minHeight,
			double minBottom, int columnIndex, double marginLeft) {
		// Cleared first, so the caller sees null unless this call queues later TIFF frames.
		paragraphsToNextColumn[0] = null;
		// useBottomMargin chooses between the margin passed in and the page's own bottom margin.
		if ((useBottomMargin && y[0] <= margin.getBottom() || !useBottomMargin && y[0] <= page.getPageInfo().getMargin().getBottom())) {
			return false;
		}
		String tempImagePath = null;
		Stream chart = null;
		// The stream wins over the file. When a BufferedImage is set, chart stays null until it is
		// encoded further down.
		if (bufferedImage == null) {
			if (getStream() != null) {
				chart = getStream();
			} else {
				// downloadUrl passes local paths through unchanged, so plain files and downloaded
				// URLs both go through the same FileStream copy.
				tempImagePath = downloadUrl(getFile());

				FileStream fs = new FileStream(tempImagePath, 3, 1);
				try {
					// Copying into memory lets the file be closed at once, and lets chart be
					// rewound and read several times.
					chart = AnnotationValueHelper.copyToMemoryStream(fs);
					chart.setPosition(0L);
				} finally {
					if (fs != null) {
						fs.dispose();
					}

				}
			}

		}

		if (getFileType() == ImageFileType.Svg) {
			// The SVG renderer sets its pages up through a hook that the engine's metering registers;
			// that part and its evaluation-limit helper are out of the build.
			if (FunctionRegistry.lookup("Func3<IDevice, RendererBase, IDisposable>") == null) {
				throw new NotSupportedException3("An SVG image cannot be drawn: the SVG renderer needs the engine's metering and"
						+ " evaluation-limit hooks (security.NetworkThrottler, security.WatermarkHelper), which are not in the build.");
			}
			// The file path serves as the base URL for relative references inside the SVG. The
			// rasterized result replaces chart.
			chart = renderSvgToStream(chart, getFile());
			chart.setPosition(0L);
		}

		boolean originalIsJpeg = false;
		// DICOM data is read from the stream when one exists, otherwise from the file. It is
		// re-encoded at quality 100 into memory, and both the decoder and the file are closed in
		// the finally block.
		if (getFileType() == ImageFileType.Dicom) {
			FileStream svgStream = null;
			DicomImage dicomImage = null;
			if (getStream() != null) {
				dicomImage = new DicomImage(getImageStream());
				ImageHelper.register(dicomImage);
			} else {
				svgStream = new FileStream(getFile(), 3);
				dicomImage = new DicomImage(svgStream.toInputStream());
			}

			try {
				MemoryStream resultStream = new MemoryStream();
				CompressionInfo compressionInfo = new CompressionInfo();
				compressionInfo.setQuality(100);
				dicomImage.save(resultStream.toOutputStream(), compressionInfo);
				chart = resultStream;
			} finally {
				if (dicomImage != null) {
					dicomImage.dispose();
				}
				if (svgStream != null) {
					svgStream.close();
				}

			}

		} else if (getFileType() == ImageFileType.Base64) {
			// Only the first line of chart is read, and it must be a PNG data URI. startPos skips
			// the 21-character prefix plus its separator, so for "data:image/png;base64,iVBOR..."
			// decoding starts at index 22 and runs to the end of the line. The PNG is then
			// re-encoded as JPEG.
			String filter = new LineReader(chart).readLine();
			String prefix = "data:image/png;base64";
			if (StringHelper.startsWith(filter, prefix)) {
				int startPos = prefix.length() + 1;
				String data = StringHelper.substring(filter, startPos, filter.length() - startPos);
				byte[] bytes = ValueConverter.fromBase64(data);
				MemoryStream s1 = new MemoryStream(bytes, 0, bytes.length);
				try {
					Stream newStream = new MemoryStream();
					com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(s1).saveTo(newStream, ImageFormat2.jpeg());
					chart = newStream;
					chart.setPosition(0L);
				} finally {
					if (s1 != null) {
						s1.dispose();
					}

				}

			} else {
				throw new PdfException("Base64 image data is not supported");
			}

		}

		try {
			BitmapImage bm = null;
			boolean canBmpDisp = false;
			try {
				if (chart != null) {
					chart.setPosition(0L);
					try {
						// A bitmap cached by getBitmapSize is reused and the cache is cleared, so
						// the next render decodes afresh.
						bm = (getImageData() == null) ? new BitmapImage(chart) : getImageData();
						setImageData(null);

					} catch (Exception arg) {
						chart.seek(0L, 0);
						Image2 img = Image2.load(chart.toInputStream());
						try {
							ImageHelper.register(img);
							MemoryStream stream = new MemoryStream();
							CompressionInfo options = new CompressionInfo();
							options.setQuality(100);
							img.save(stream.toOutputStream(), options);
							chart = stream;
							bm = new BitmapImage(chart);
						} finally {
							img.close();
						}

					}

				} else if (bufferedImage != null)
					bm = BitmapImage.wrap(bufferedImage);

				// Property 274 is what the code reads as orientation. Its 16-bit value selects a
				// rotateFlip code for values 1 to 8; any other value leaves the pixels unchanged.
				// The stored property is reset to 1 because the pixels are turned here.
				int index = 274;
				if (SystemArray.indexOf2(SystemArray.wrap(bm.getPropertyIds()), Integer.valueOf(index)) > -1) {
					PropertyItem propOrientation = bm.getPropertyItem(index);
					int value = BitConverterHelper.toChar(propOrientation.getValue(), 0);
					propOrientation.setValue(BitConverterHelper.toBytes((short) 1));
					bm.setPropertyItem(propOrientation);
					switch (value) {
					case 1:
						bm.rotateFlip(0);
						break;

					case 2:
						bm.rotateFlip(4);
						break;

					case 3:
						bm.rotateFlip(2);
						break;

					case 4:
						bm.rotateFlip(6);
						break;

					case 5:
						bm.rotateFlip(5);
						break;

					case 6:
						bm.rotateFlip(1);
						break;

					case 7:
						bm.rotateFlip(7);
						break;

					case 8:
						bm.rotateFlip(3);
						break;
					}
					// Only a rotated bitmap replaces chart, saved as JPEG. The old chart is closed
					// unless it is this image's own stream, which stays open for later use.
					if (value != 1) {

						Stream codStream = new MemoryStream();
						bm.saveTo(codStream, ImageFormat2.jpeg());

						canBmpDisp = true;
						if (chart != this.stream)
							chart.close();
						chart = codStream;
					}

				}

			} catch (Throwable ex) {
				// On failure the bitmap is released and the error rethrown. On success it is
				// released just below, after any rotated copy has been saved.
				bm.dispose();
				throw ex;
			}

			bm.dispose();
			com.aspose.python.pdf.internal.drawing2.RasterImage chartPng = null;
			Image2 origImg = null;
			double realWidth;
			double newY;
			Rectangle imgRect;
			GenericList imageOperators;
			try {
				// A BufferedImage is written with ImageIO's JPEG writer. When that writer returns
				// false, BitmapImage's JPEG encoder is used instead; either way the result counts
				// as a JPEG original.
				if (bufferedImage == null) {
					long initialPosition = 0L;
					chart.setPosition(initialPosition);
					origImg = Image2.load(chart.toInputStream());
				} else {
					MemoryStream bufStream = new MemoryStream();
					try {
						if (!ImageIO.write(bufferedImage, "jpg", bufStream.toOutputStream())) {
							BitmapImage bmpToConv = BitmapImage.wrap(bufferedImage);
							bmpToConv.saveTo(bufStream, ImageFormat2.jpeg());
							bmpToConv.dispose();
						}
						bufStream.flush();
						bufStream.setPosition(0L);
						chart = bufStream;

						chart.setPosition(0L);

						origImg = Image2.load(chart.toInputStream());
						ImageHelper.register(origImg);
						originalIsJpeg = true;
					} catch (IOException ex2) {
						logger.log(Level.INFO, "Exception occur", ex2);
					}

				}

				// dpi starts at 72. When this branch runs with one side fixed, dpi is taken from
				// that side. For example, fixHeight 288 on a 600 px image at 300 dpi gives dpi
				// 144. Each unset side then becomes pixels divided by (resolution / dpi): 800 px
				// at 300 dpi gives 800 / (300 / 144) = 384.
				if (isApplyResolution()) {
					double dpi = 72.0;
					if (AnnotationValueHelper.doubleEquals(getFixWidth(), 0.0)
							|| (AnnotationValueHelper.doubleEquals(getFixHeight(), 0.0) && origImg instanceof RasterImage)) {
						if (!AnnotationValueHelper.doubleEquals(getFixHeight(), 0.0)) {
							dpi = getFixHeight() * ((RasterImage) origImg).getVerticalResolution() / origImg.getHeight();
						} else if (!AnnotationValueHelper.doubleEquals(getFixWidth(), 0.0)) {
							dpi = getFixWidth() * ((RasterImage) origImg).getHorizontalResolution() / origImg.getWidth();
						}
					}

					if (AnnotationValueHelper.doubleEquals(getFixWidth(), 0.0)) {
						setFixWidth(origImg.getWidth() / (((RasterImage) origImg).getHorizontalResolution() / dpi));
					}
					if (AnnotationValueHelper.doubleEquals(getFixHeight(), 0.0)) {
						setFixHeight(origImg.getHeight() / (((RasterImage) origImg).getVerticalResolution() / dpi));
					}
				}

				TiffFrame[] frames = null;
				boolean isFramesList = false;
				if (origImg != null && origImg instanceof TiffImage) {
					frames = ((TiffImage) origImg).getFrames();
					isFramesList = true;
				} else if (origImg != null && origImg instanceof JpegImage) {
					originalIsJpeg = true;
				}

				if (isFramesList) {
					// For a multi-frame TIFF, frame 0 is drawn by this image. Every later frame goes
					// into a deep clone that draws that frame of the same file (its frame index),
					// added to paragraphsToNextColumn; the clone is measured by its own frame.
					int count = frames.length;
					// A clone made for a later frame only activates its own frame and queues
					// nothing more.
					if (frameIndexSet) {
						((TiffImage) origImg).setActiveFrame(frames[frameIndex]);
					} else if (count > 1) {
						// A 1-bit source makes this image and every clone black-and-white.
						// canBmpDisp also stops setRasterImage from being called further down.
						boolean bl = 1 == origImg.getBitsPerPixel();
						canBmpDisp = true;
						if (bl) {
							setBlackWhite(true);
						}
						for (int i = 1; i < count; i++) {
							if (paragraphsToNextColumn[0] == null) {
								paragraphsToNextColumn[0] = new Paragraphs();
							}
							Image img = TypeHelper.cast(deepClone(), Image.class);
							img.setFrameIndex(i);
							img.setBlackWhite(bl);
							paragraphsToNextColumn[0].add(img);
						}

					} else {
						// A single-frame TIFF is re-decoded and turned according to its frame's
						// orientation option. It is saved as TIFF when it is 1-bit and as JPEG
						// otherwise, then reloaded so the measured size matches the rotated
						// pixels.
						chart.setPosition(0L);
						com.aspose.python.pdf.internal.drawing2.RasterImage bmp = com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(chart);
						switch (frames[0].getOptions().getOrientation()) {
						case 1:
							bmp.rotateFlip(0);
							break;

						case 2:
							bmp.rotateFlip(4);
							break;

						case 3:
							bmp.rotateFlip(2);
							break;

						case 4:
							bmp.rotateFlip(6);
							break;

						case 5:
							bmp.rotateFlip(5);
							break;

						case 6:
							bmp.rotateFlip(1);
							break;

						case 7:
							bmp.rotateFlip(7);
							break;

						case 8:
							bmp.rotateFlip(3);
							break;
						}

						chart = new MemoryStream();
						if (1 == origImg.getBitsPerPixel())
							bmp.saveTo(chart, ImageFormat2.tiff());
						else
							bmp.saveTo(chart, ImageFormat2.jpeg());

						chart.setPosition(0L);

						origImg.close();
						origImg = Image2.load(chart.toInputStream());
						chart.setPosition(0L);
					}

				}

				if (isBlackWhiteForGrayScale()) {
					if (origImg.getBitsPerPixel() == 1)
						setBlackWhite(true);
					else if (origImg instanceof RasterImage) {
						boolean grayscale = true;
						// The scan stops at the first pixel whose channels differ; otherwise every
						// pixel is checked.
						for (Color2 c : ((RasterImage) origImg).loadPixels(origImg.getBounds())) {
							if (c.getB() != c.getG() || c.getB() != c.getR() || c.getG() != c.getR()) {
								grayscale = false;
								break;
							}
						}
						if (grayscale)
							setBlackWhite(true);
					}
				}

				// The fixed size is used when it is non-zero, otherwise the pixel size (or, when only
				// the other side is fixed, the size that keeps the aspect ratio), and either is
				// multiplied by the scale. For example, fixWidth 0, a width of 400 px and a
				// scale of 0.5 give 200; fixWidth 320 on a 160 x 100 image gives a height of 200.
				boolean fixedWidth = !AnnotationValueHelper.doubleEquals(getFixWidth(), 0.0);
				boolean fixedHeight = !AnnotationValueHelper.doubleEquals(getFixHeight(), 0.0);
				double realHeight = (fixedHeight ? getFixHeight() : fixedWidth ? origImg.getHeight() * getFixWidth() / origImg.getWidth() : origImg.getHeight()) * getImageScale();
				realWidth = (fixedWidth ? getFixWidth() : fixedHeight ? origImg.getWidth() * getFixHeight() / origImg.getHeight() : origImg.getWidth()) * getImageScale();
				// The height is clipped to the area between the margins only when heightWasChanged
				// was already true on entry.
				double areaHeight = pageHeight - margin.getBottom() - margin.getTop();
				if (realHeight > areaHeight && heightWasChanged) {
					realHeight = areaHeight;
				}

				// An image taller than the page's pure height, or taller than the crop box in
				// column 0, is clamped to the pure height. This also marks heightWasChanged, which
				// turns off the no-room return below. realWidth keeps its value.
				if (realHeight > page.getPageInfo().getPureHeight()
						|| realHeight > page.getCropBox().getHeight() && columnIndex == 0) {
					heightWasChanged = true;

					realHeight = page.getPageInfo().getPureHeight();

				}
				// Only the drawn width is clipped to the column. The unclipped realWidth still
				// drives maxRight and the x advance.
				double imageWidth = realWidth < columnWidth ? realWidth : columnWidth;
				if (isApplyResolution()) {
					// The scale becomes the smaller of the width and height ratios against the
					// fixed size, and it is stored on the object. Example: fixed 400 x 300,
					// imageWidth 200, realHeight 300 gives min(0.5, 1) = 0.5, so w is 200 and
					// realHeight drops to 150.
					double scaleMin = MathHelper.min(imageWidth / getFixWidth(), realHeight / getFixHeight());
					if (MathHelper.abs(scaleMin - getImageScale()) > (java.lang.Double.MIN_VALUE)) {
						setImageScale(scaleMin);
						double h = getFixHeight() * getImageScale();
						double w = getFixWidth() * getImageScale();
						if (imageWidth > w) {
							imageWidth = w;
						}

						if (realHeight > h) {
							realHeight = h;
						}

					}

				}

				// The bottom may not go below the larger of minHeight and minBottom. Example: y
				// 700, realHeight 300, top margin 10 gives newY 390, so with minHeight 400 the
				// image does not fit and false is returned.
				minHeight = minHeight > minBottom ? minHeight : minBottom;
				newY = y[0] - realHeight - getMargin().getTop();
				if (!heightWasChanged && newY < minHeight) {
					return false;
				}

				// The bottom edge passed in is newY, raised to minHeight when newY is lower.
				imgRect = calculateRectangle(x[0], y[0], imageWidth, (newY > minHeight) ? newY : minHeight,
						getHorizontalAlignment(), columnWidth, marginLeft);
				RenderSettings img = new RenderSettings();
				chart.setPosition(0L);
				img.setStream(chart);
				img.setBlackWhite(isBlackWhite());

				// A JPEG whose pixel format isSupportedFormat rejects is re-encoded as TIFF. That
				// TIFF also becomes this image's stream, so later renders and writeProperties use
				// it. origImg is closed and set to null here, so the finally block does not close
				// it a second time.
				if (originalIsJpeg && !isSupportedFormat(chart)) {
					MemoryStream tifStream = encodeToStream(origImg);
					setStream(tifStream);
					if (origImg != null) {
						origImg.close();
						origImg = null;
					}

					img.setStream(tifStream);
					imageOperators = page.addImage(img, imgRect, new CompositingParameters(BlendMode.Normal), fixedWidth && fixedHeight, null,
							frameIndexSet, frameIndex);
				} else {
					// A 1-bit image that is not an ImageSource is drawn black-and-white.
					if ((!(origImg instanceof ImageSource) && 1 == origImg.getBitsPerPixel())) {
						img.setBlackWhite(true);
					}

					if (canBmpDisp == false) {
						img.setRasterImage(chartPng);
					}

					// both sides fixed: the image fills the box it was given
					imageOperators = page.addImage(img, imgRect, new CompositingParameters(BlendMode.Normal), fixedWidth && fixedHeight,
							(originalIsJpeg) ? chart : null, frameIndexSet, frameIndex);

				}

			} finally {
				if (origImg != null)

					origImg.close();

			}

			// The hyperlink annotation covers the placement rectangle, and a copy of that
			// rectangle becomes bounds.
			addHyperlinkAnnotation(page, imgRect);
			this.bounds = TypeHelper.cast(imgRect.deepClone(), Rectangle.class);
			// Inside VML the image operators are not added to the caller's list.
			if (!isInVML) {
				// In tagged content the image is a Figure's marked content, with its MCID.
				if (mcid > -1) {
					com.aspose.python.pdf.internal.dashing.PdfDictionary properties = com.aspose.python.pdf.internal.factory.PdfObjectFactory
							.createDictionaryValue((com.aspose.python.pdf.internal.dashing.PdfCatalog) page.getEnginePage());
					properties.put("MCID", new com.aspose.python.pdf.internal.dashing.PdfNumber(mcid));
					operators.addItem(new com.aspose.python.pdf.operators.BDC("Figure", properties));
				}
				operators.addRange(imageOperators);
				if (mcid > -1) {
					operators.addItem(new com.aspose.python.pdf.operators.EMC());
				}
			}
			// maxRight grows to the unclipped right edge when that edge lies beyond it.
			if (x[0] + realWidth > maxRight[0]) {
				maxRight[0] = x[0] + realWidth;
			}

			setCoordinate(x, y, x[0] + realWidth, newY, isInTable);
			// After setCoordinate, a negative newY is written straight into y[0].
			if (newY < 0.0) {
				y[0] = newY;
			}

			return true;
		} catch (Exception ex) {
			LoggerFactory.logException(ex);
			logger.log(Level.INFO, "Exception occur", ex);
			throw new RuntimeException(ex);
		} finally {
			// Only http sources produce a temporary file through downloadUrl, so only those are
			// deleted. A failed delete is logged and does not throw.
			if (tempImagePath != null && getFile().startsWith("http")) {
				try {

					MemoryExtender.deleteTempFile(tempImagePath);
					File file = new File(tempImagePath);
					if (file.exists()) {
						boolean deleted = file.delete();
						if (deleted == false) {
							logger.log(Level.INFO, "Temp file can't be deleted.");
						}
					}
				} catch (Exception ex1) {
					logger.log(Level.INFO, "Exception occur", ex1);
				}

			}

		}

	}

	/**
	 * Turns a TIFF frame in place using the same orientation-to-rotateFlip mapping as render, and
	 * returns the same frame.
	 */
	private TiffFrame applyOrientation(TiffFrame Frame) 
	{
		switch (Frame.getOptions().getOrientation()) 
		{
		case 1:
			Frame.rotateFlip(0);
			break;

		case 2:
			Frame.rotateFlip(4);
			break;

		case 3:
			Frame.rotateFlip(2);
			break;

		case 4:
			Frame.rotateFlip(6);
			break;

		case 5:
			Frame.rotateFlip(5);
			break;

		case 6:
			Frame.rotateFlip(1);
			break;

		case 7:
			Frame.rotateFlip(7);
			break;

		case 8:
			Frame.rotateFlip(3);
			break;
		}

		return Frame;
	}

	/**
	 * Decodes any format RasterImage can open and re-encodes it as JPEG. Returns an InputStream
	 * over the rewound memory buffer.
	 */
	public static InputStream convertToJpeg(InputStream inputStream) {
		MemoryStream encodeStream = new MemoryStream();
		com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(Stream.fromJava(inputStream)).saveTo(encodeStream, ImageFormat2.jpeg());
		encodeStream.setPosition(0L);
		return encodeStream.toInputStream();
		
	}
	/**
	 * Saves the frame with default CompressionInfo and rewinds the buffer so it can be read at
	 * once.
	 */
	private MemoryStream encodeToStream(TiffFrame frame) 
	{
		MemoryStream encodeStream = new MemoryStream();
		{
			frame.save(encodeStream.toOutputStream(), new CompressionInfo());

			encodeStream.setPosition(0L);

		}
		return encodeStream;

	}

	/**
	 * Saves the image as TIFF with TiffOptions(0) and rewinds the buffer. render uses it in place
	 * of an unsupported JPEG.
	 */
	private MemoryStream encodeToStream(Image2 frame)
	{
		MemoryStream encodeStream = new MemoryStream();
		{
			TiffOptions options  = new TiffOptions(0);
			frame.save(encodeStream.toOutputStream(),options);

			encodeStream.setPosition(0L);

		}
		return encodeStream;

	}

	/**
	 * Decodes one pixel to learn the pixel format, rewinds the stream for the next reader, and
	 * reports whether isSupportedPixelFormat accepts that format.
	 */
	private boolean isSupportedFormat(Stream stream) 
	{
		stream.setPosition(0L);
		 Object resources = null;
		{
		 final BufferedImage readBufferedImage = readBufferedImage(stream.toInputStream());
	     stream.setPosition(0L);
			   return isSupportedPixelFormat(getColorDepth(readBufferedImage)) ;
		 
			 }

	}
	
	 /**
     * Reads only the top-left pixel of the first image in the stream,
     * which is enough to learn the image type.
     */
    private BufferedImage readBufferedImage(InputStream imageStream) 
    {
        BufferedImage bufferedImage = null;
        try 
        {
            ImageInputStream iis = ImageIO.createImageInputStream(imageStream);
            try 
            {
                // The first ImageIO reader that claims the stream is used. With no reader, or on
                // an IOException (which is logged), the result is null.
                Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
                if (readers.hasNext()) 
                {
                    ImageReader reader = readers.next();
                    // Seek-forward-only and ignore-metadata are both set, which suits a single
                    // read of the top-left pixel.
                    reader.setInput(iis, true, true);
                    ImageReadParam param = reader.getDefaultReadParam();
                    param.setSourceRegion(new java.awt.Rectangle(0, 0, 1, 1));
                    bufferedImage = reader.read(0, param);
                }
            } finally {
                iis.close();
            }
                    
        } catch (IOException e) 
        {
        	logger.log(Level.INFO, "Exception occur", e);
        	LoggerFactory.logException(e);
        }
     
        return bufferedImage;
    }
    
    /**
     * Returns BitmapImage's pixel-format code, or -1 when the query throws.
     */
    private int getColorDepth(BufferedImage ia) 
    {
    	BitmapImage  sourceImage  = BitmapImage.wrap(ia); 

		{
	         int ret = -1;

		
	            try
	            {
	                ret = sourceImage.getPixelFormat();
	            }
	            catch (Exception e)
	            {
	            	ret = -1;
	            }
	            
	            
	            return ret;
		}

	 
    }
    
    /**
     * True only for the codes listed in the two groups. Anything else is false, including -1 from
     * getColorDepth.
     */
    private static boolean isSupportedPixelFormat(int pixelFormat)
    {
        boolean isSupported = false;


        if ((pixelFormat == 262144) || (pixelFormat == 2097152) ||(pixelFormat == 0) || (pixelFormat == 1048576) || (pixelFormat == 397319) || (pixelFormat == 1052676))
        {
            isSupported = true;
        }
        else
        {
            if (135173 == pixelFormat 
            || 135174 == pixelFormat 
            || 196865 == pixelFormat 
            || 137224 == pixelFormat 
            || 2498570 == pixelFormat
            || 925707 == pixelFormat
            || 139273 == pixelFormat
            || 1060876 == pixelFormat
            || 197634 == pixelFormat
            || 3424269 == pixelFormat
            || 1851406 == pixelFormat
            || 131072 == pixelFormat
            || 65536 == pixelFormat
            || 15 == pixelFormat
            || 524288 == pixelFormat
            || 0 == pixelFormat)
            {
                isSupported = true;
            }
        }

        return isSupported;
    }

    @Override
    public Object deepClone() 
    {
        // Sizing, scale, flags, file, in-line flag and grayscale flag are copied. The
        // BufferedImage and the stream are shared by reference. When a stream exists, setStream
        // runs last and clears the clone's BufferedImage. fileType, title, mcid and the frame
        // index keep the defaults of a new Image.
        Image shallowClone = new Image();
        shallowClone.setFixWidth(getFixWidth());
        shallowClone.setFixHeight(getFixHeight());
        shallowClone.setImageScale(getImageScale());
        shallowClone.setBlackWhite(isBlackWhite());
        shallowClone.setFile(getFile());
        shallowClone.setInLineParagraph(isInLineParagraph());
        shallowClone.bufferedImage = this.bufferedImage;
        shallowClone.setStream(getStream());
        shallowClone.setBlackWhiteForGrayScale(isBlackWhiteForGrayScale());
        return shallowClone;
    }

    @Override
	protected void writeProperties(ReportWriter writer) 
	{
		// Each property is written only when it differs from its default. The image bytes come
		// from the stream, otherwise from a JPEG encoding of the BufferedImage; the base-class
		// properties follow before the element is closed.
		writer.writeStartElement(this.getName());

		if (!StringHelper.equals(getFile(), (String) null)) 
		{
			writer.writeProperty("File", getFile());
		}

		if (Double.compare(getFixWidth(), 0.0) != 0) 
		{
			writer.writeProperty("FixWidth", Double.format(getFixWidth()));
		}

		if (Double.compare(getFixHeight(), 0.0) != 0) 
		{
			writer.writeProperty("FixHeight", Double.format(getFixHeight()));
		}

		if (Double.compare(getImageScale(), 1.0) != 0) 
		{
			writer.writeProperty("ImageScale", Double.format(getImageScale()));
		}

		if (isBlackWhite()) 
		{
			writer.writeProperty("IsBlackWhite", BooleanParser.toString(isBlackWhite()));
		}

		if (getFileType() != ImageFileType.Unknown)
		{
			writer.writeProperty("FileType", Int32.toString(ValueConverter.toInt32(TypeHelper.toObject(getFileType()))));

		}

		if (getTitle() != null) 
		{
			writer.writeStartElement("Title");
			getTitle().writeProperties(writer);
			writer.writeEndElement();
		}

		if (this.getStream() != null) 
		{
			MemoryStream stream = new MemoryStream();
			// getStream rewinds the stream, so the whole image is base64-encoded even if it was
			// read before.
			AnnotationValueHelper.copyStream(getStream(), stream);
			writer.writeProperty("ImageStream", ValueConverter.toBase64(stream.toByteArray()));
		}
		else if (bufferedImage != null) { 
			
			MemoryStream sourceStream = new MemoryStream();
			
				BitmapImage bmpToConv = BitmapImage.wrap(bufferedImage);
				MemoryStream bufStream = new MemoryStream();
					
					try {
						// Same JPEG encoding as in render: ImageIO first, then BitmapImage when
						// ImageIO returns false.
						if (!ImageIO.write(bufferedImage, "jpg", bufStream.toOutputStream())) {
							BitmapImage bmpToConv1 = BitmapImage.wrap(bufferedImage);
							bmpToConv1.saveTo(bufStream, ImageFormat2.jpeg());
							bmpToConv1.dispose();
						}

						bufStream.flush();

						bufStream.setPosition(0L);
						sourceStream = bufStream;
					} catch (IOException ex2) {
						logger.log(Level.INFO, "Exception occur", ex2);
					}
					MemoryStream stream = new MemoryStream();
					AnnotationValueHelper.copyStream(sourceStream, stream);
					writer.writeProperty("ImageStream", ValueConverter.toBase64(stream.toByteArray()));
					bmpToConv.dispose();					
		}
		
		super.writeProperties(writer);
		writer.writeEndElement();
	}

	@Override
	protected void readProperties(AnnotationReader reader) {
		// Each attribute is matched to its case by its index in propertyKeys. Names not in the
		// table go to the base class.
		for (int i = 0, count = reader.getAttributeCount(); i < count; i++) {
			reader.moveToAttribute(i);
			switch (propertyKeys.indexOf(reader.getName())) {
			case 0:
				setFile(reader.getValue());
				break;

			case 1:
				setFixWidth(ValueConverter.toDouble(reader.getValue()));
				break;

			case 2:
				setFixHeight(ValueConverter.toDouble(reader.getValue()));
				break;

			case 3:
				setImageScale(ValueConverter.toDouble(reader.getValue()));
				break;

			case 4:
				setBlackWhite(ValueConverter.toBoolean(reader.getValue()));
				break;

			case 5:
				setFileType(ImageFileType.getByValue((ValueConverter.toInt32(reader.getValue()))));
				break;

			case 6:
				getTitle().readProperties(reader);
				break;

			case 7:
				// The base64 text becomes an in-memory stream, which also drops any BufferedImage.
				setStream(new MemoryStream(ValueConverter.fromBase64(reader.getValue())));
				break;

			default:
				super.readProperties(reader);
				break;
			}
		}

		boolean readed = false;
		// A Title child element starts a new TextFragment read. readed keeps the loop going
		// without asking hasNext. Any other element, or an end element, stops reading.
		while (readed || reader.hasNext()) {
			readed = false;
			// 1: element start, 15: element end
			switch (reader.getNodeType()) {
			case 1:
				switch (propertyKeys.indexOf(reader.getName())) {
				case 6:
					setTitle(new TextFragment());
					getTitle().readProperties(reader);
					readed = true;
					break;

				default:
					return;
				}

				break;

			case 15:
				return;
			}

		}

	}

	/**
	 * The order of these names defines the case numbers in readProperties, so reordering them
	 * changes which setter each attribute reaches.
	 */
	private static final NameTable propertyKeys = new NameTable("File", "FixWidth", "FixHeight", "ImageScale", "IsBlackWhite",
			"FileType", "Title", "ImageStream");

	/**
	 * A null value is ignored. The stream is cleared through the field directly, and the file path
	 * is kept.
	 */
	public void setBufferedImage(BufferedImage value) {
		if (value != null) {
			bufferedImage = value;
			stream = null;
		}

	}

	public BufferedImage getBufferedImage() {

		return bufferedImage;

	}

	public void setBlackWhiteForGrayScale(boolean value) {

		blackWhiteForGrayScale = value;

	}

	public boolean isBlackWhiteForGrayScale() {

		return blackWhiteForGrayScale;

	}

}
