/*
 * Static helpers that support LaTeX output: they derive color keys, look up font encoding and
 * family settings, detect, save and rasterize images, test polylines and clip paths for simple
 * geometry, hash streams, and write and compile .tex files. Class loading first fills the shared
 * font-settings map from an embedded XML resource and then reads an embedded placeholder PNG into
 * dummyPng. getFontSettings reads that map and also adds defaults to it. compileToPdf goes through
 * compileTex, which skips empty files, runs pdflatex through runPdfLatex, and then builds the
 * output path from the directory's base path.
 */
package com.aspose.python.pdf.internal.latex;

import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.graphics.CubicBezier;
import com.aspose.python.pdf.internal.graphics.Element2;
import com.aspose.python.pdf.internal.graphics.GradientPaint;
import com.aspose.python.pdf.internal.graphics.ItemList;
import com.aspose.python.pdf.internal.graphics.Paint;
import com.aspose.python.pdf.internal.graphics.Point;
import com.aspose.python.pdf.internal.graphics.Polyline;
import com.aspose.python.pdf.internal.graphics.RgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.validation.Guard;
import com.aspose.python.pdf.internal.colors.FloatColor;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.diagnostics.ProcessRunner;
import com.aspose.python.pdf.internal.diagnostics.ProcessWindowStyle;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.reflection.NameTable;
import com.aspose.python.pdf.internal.interop.MemoryCopier;
import com.aspose.python.pdf.internal.paging.PageCounter;
import com.aspose.python.pdf.internal.crypto2.StreamHasher;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.FileParameter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class LatexUtils
{
	/**
	 * loadFontMap switches on the index this table gives for an XML element name, with cases 0, 1
	 * and 2 treating it as name, encoding or family, so the order of these strings matters.
	 */
	private static final NameTable fontAttributeNames = new NameTable("name", "encoding", "family");
	
	public static final CultureInfo defaultSettings = CultureInfo.getDefault();
	
	/**
	 * Maps a font name to a settings map keyed by ENCODING_KEY and FAMILY_KEY; it is filled at
	 * class load and grows whenever getFontSettings meets an unknown name.
	 */
	private static final Map<String,HashMap<String,String>> fontSettings = new HashMap<String, HashMap<String,String>>();
	
	/**
	 * Filled by the static initializer with the full bytes of the embedded dummy.png resource.
	 */
	public static byte[] dummyPng;
	
	public static final String tempOutputDir = "../../test-out/latex/Temp";
	
	public static final String templateFileName = "dependencies/template_in.tex";
	
	public static final String ENCODING_KEY = "ENCODING";
	
	public static final String FAMILY_KEY = "FAMILY";
	
	public static final String templateResourcePath = "/com/aspose/python/pdf/internal/latex/dependencies/template_in.tex";
	
	public static final String tempTexFile = "./Temp.tex";
	
	private static final double EPSILON = 0.0001;
	
	private static final boolean ENABLED = true;
	
	private static final int MAX_COLOR_VALUE = 255;
	
	/**
	 * The font map is loaded before the PNG is read, so any exception from either resource makes
	 * class initialization fail.
	 */
	static
	{
		loadFontMap();
		
		Stream inputStream = EmbeddedResources.open("/com/aspose/python/pdf/internal/latex/dependencies/dummy.png");
	
		try
		{
			// The buffer is sized to the resource length and filled with a single read of that
			// length.
			dummyPng = new byte[(int)inputStream.getLength()];
			
			inputStream.read(dummyPng, 0, (int)inputStream.getLength());
			
		}
		finally
		{
			if (inputStream != null)
			{
				inputStream.dispose();
			}
		}
		
	}
	
	/**
	 * The key is a base-31 polynomial over the channels, 31*(31*(31+R)+G)+B; for R=1, G=2, B=3
	 * that is 31*(31*32+2)+3 = 30817, giving "color_30817".
	 */
	public static String getColorKey(RgbColor color)
	{
		Guard.notNull(color, "color");
		int seed = 31;
		int hashValue = seed * (seed * (seed * 1 + color.getR()) + color.getG()) + color.getB();
		return "color_" + hashValue;
	}
	
	/**
	 * Each channel is scaled by 255 and truncated before the same polynomial as the RgbColor
	 * overload is applied, so 0.5 becomes 127.
	 */
	public static String getColorKey(FloatColor color)
	{
		Guard.notNull(color, "color");
		int seed = 31;
		int hashValue = seed * (seed * (seed * 1 + (int)(color.getR() * MAX_COLOR_VALUE)) + (int)(color.getG() * MAX_COLOR_VALUE)) + (int)(color.getB() * MAX_COLOR_VALUE);
		return StringHelper.concat("color_", Int32.toString(hashValue));
	}
	
	/**
	 * This is a linear scan that uses String.equals, so the match is exact and case-sensitive.
	 */
	public static boolean containsLine(List<String> lines, final String newLine)
	{
		Guard.notNull(lines, "lines");
		Guard.notNull((Object)newLine, "newLine");
		for (String line : lines)
		{
			if (line.equals(newLine))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The file is created through FileParameter, the bytes are written through a StreamWriter, and
	 * the writer is disposed before the stream it wraps; the caller gets back the FileParameter.
	 */
	public static FileParameter createTexFile(final String fileName, byte[] data) throws IOException
	{
		Guard.notNull((Object)fileName, "name");
		FileParameter result = new FileParameter(fileName);
		result.create();
		
		FileStream outputFileStream = FileHelper.open(fileName);
		try
		{
			StreamWriter writer = new StreamWriter(outputFileStream);
			try
			{
				writer.write(data);
				writer.flush();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (outputFileStream != null)
			{
				outputFileStream.dispose();
			}
		}
		return result;
	}
	
	public static void saveImage(final String fileName, byte[] data, ImageFormat2 imageFormat)
	{
		// An existing file is never overwritten, even when its content differs from data.
		if (FileHelper.exists(fileName))
		{
			return;
		}
		
		MemoryStream memoryStream = new MemoryStream(data);
		try
		{
			RasterImage img = RasterImage.load(memoryStream);
			try
			{
				img.saveTo(fileName, imageFormat);
			}
			finally
			{
				if (img != null)
				{
					img.dispose();
				}
			}
		}
		finally
		{
			if (memoryStream != null)
			{
				memoryStream.dispose();
			}
		}
	}
	
	// Converts a quadratic Bezier curve given by three points into a cubic one.
	public static CubicBezier toCubicBezier(Point[] points, RgbColor color)
	{
		Point[] bezPoints = new Point[4];
		for (int i = 0; i < bezPoints.length; i++)
		{
			bezPoints[i] = new Point();
		}
		bezPoints[0] = points[0];
		bezPoints[1].x = points[0].x / 3.0F + 2.0F * points[1].x / 3.0F;
		bezPoints[1].y = points[0].y / 3.0F + 2.0F * points[1].y / 3.0F;
		bezPoints[2].x = points[2].x / 3.0F + 2.0F * points[1].x / 3.0F;
		bezPoints[2].y = points[2].y / 3.0F + 2.0F * points[1].y / 3.0F;
		bezPoints[3] = points[2];
		return new CubicBezier(bezPoints, color);
	}
	
	/**
	 * The file stream is disposed in finally; the result is null when the bytes cannot be loaded
	 * as an image.
	 */
	public static ImageFormat2 detectImageFormat(final String filename)
	{
		Guard.notNull((Object)filename, "file");
		Stream file = FileHelper.openRead(filename);
		try
		{
			return readImageFormat(file);
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}
	
	/**
	 * The caller's stream is wrapped but not closed here.
	 */
	public static ImageFormat2 detectImageFormat(InputStream inputStream)
	{
		Guard.notNull(inputStream, "stream");
		return readImageFormat(Stream.fromJava(inputStream));
	}
	
	/**
	 * The map returned is the cached instance itself. An unknown name gets a new T1/cmr map that
	 * is stored, so later calls return that same object.
	 */
	public static Map<String, String> getFontSettings(final String fontName)
	{
		Guard.notNull((Object)fontName, "name");
		HashMap<String,String> fontSetting = fontSettings.get(fontName);
		if (fontSetting != null)
		{
			return fontSetting;
		}
		else
		{
			fontSetting = new HashMap<String, String>();
			fontSetting.put(ENCODING_KEY, "T1");
			fontSetting.put(FAMILY_KEY, "cmr");
			fontSettings.put(fontName, fontSetting);
			return fontSetting;
		}
	}
	
	/**
	 * Reading one byte is enough: -1 means the file has zero length. A missing file makes
	 * FileInputStream throw, and that exception propagates.
	 */
	public static boolean isEmptyFile(final String fileName) throws IOException
	{
		Guard.notNull((Object)fileName, "fileName");
		InputStream inputStream = null;
		try
		{
			inputStream = new BufferedInputStream(new FileInputStream(fileName));
			return inputStream.read() == -1;
		}
		finally
		{
			if (inputStream != null)
			{
				inputStream.close();
			}
		}
	}
	
	/**
	 * Each y is compared with the first point's y within EPSILON; for example, 10.0 and 10.00005
	 * count as horizontal, while 10.0 and 10.001 do not.
	 */
	public static boolean isHorizontalLine(final Polyline line)
	{
		Guard.notNull(line, "line");
		if (line.getPoints().isEmpty())
		{
			throw new IllegalArgumentException("Specified line can't has zero points");
		}
		float y = line.getPoints().get(0).y;
		for (Point p : line.getPoints())
		{
			float dif = Math.abs(p.y - y);
			if (dif > EPSILON)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The embedded resource of that name is tried first, and the file system path is used only
	 * when opening the resource throws. Each line is followed by its own newline entry, so a
	 * three-line source yields six list items.
	 */
	public static List<String> readLines(final String inFileName)
	{
		Guard.notNull((Object)inFileName, "inFileName");
		List<String> result = new LinkedList<String>();
		LineReader reader = null;
		try
		{
			Object fileStream = null;
			try
			{
				Stream stream = EmbeddedResources.open(inFileName);
				reader = new LineReader(stream);
			}
			catch (Exception ex)
			{
				reader = new LineReader(inFileName);
			}
			String currentLine;
			while ((currentLine = reader.readLine()) != null)
			{
				result.add(currentLine);
				result.add(Environment.getNewLine());
			}
		}
		catch(FileNotFoundException e)
		{
			// A missing file surfaces as IllegalStateException and not as a checked exception.
			throw new IllegalStateException();
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		return result;
	}
	
	/**
	 * Matching is case-insensitive because each line is lowercased and the Severity texts are
	 * lowercase. Kept lines end in "\n", the platform default charset is used, and the stream is
	 * not closed here.
	 */
	static String filterLines(InputStream inputStream, Severity severity)
		throws IOException
	{
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder builder = new StringBuilder();
		String line;
		while ((line = br.readLine()) != null)
		{
			if (line.toLowerCase().indexOf(severity.getText()) != -1)
			{
				builder.append(line).append("\n");
			}
		}
		return builder.toString();
	}
	
	/**
	 * Standard output is read to the end, then standard error, and only then is the process
	 * awaited. A null result means exit code 0, and compileTex relies on that.
	 */
	public static String runPdfLatex(final String texFile, FileParameter texFileDir)
	{
		ProcessRunner pdfLatex = new ProcessRunner();
		pdfLatex.getStartInfo().setFileName("pdflatex.exe");
		pdfLatex.getStartInfo().setArguments(StringHelper.concat("\"",texFile,"\""));
		pdfLatex.getStartInfo().setRedirectStandardOutput(true);
		pdfLatex.getStartInfo().setUseShellExecute(false);
		pdfLatex.getStartInfo().setRedirectStandardError(true);
		pdfLatex.getStartInfo().setCreateNoWindow(true);
		pdfLatex.getStartInfo().setRedirectStandardInput(true);
		pdfLatex.getStartInfo().setWindowStyle(ProcessWindowStyle.Hidden);
		pdfLatex.getStartInfo().setWorkingDirectory(texFileDir.getWorkingDirectory());
		pdfLatex.start();
		String standartOutput = pdfLatex.getStandardOutput().readToEnd();
		String errorOutput = pdfLatex.getStandardError().readToEnd();
		
		pdfLatex.waitForExit();
		
		return pdfLatex.getExitCode() == 0 ? null : StringHelper.concat("Some error has occurred. \nOuput: ",standartOutput,"\nError = ",errorOutput);
	}
	
	/**
	 * memoryBmp shares "bmp" with bmp, and any format not listed falls back to "png".
	 */
	public static String getImageExtension(ImageFormat2 format)
	{
		if (ImageFormat2.png().equals(format))
		{
			return "png";
		}
		else if (ImageFormat2.tiff().equals(format))
		{
			return "tiff";
		}
		
		else if (ImageFormat2.jpeg().equals(format))
		{
			return "jpeg";
		}
		
		else if (ImageFormat2.gif().equals(format))
		{
			return "gif";
		}
		
		else if (ImageFormat2.bmp().equals(format))
		{
			return "bmp";
		}
		
		else if (ImageFormat2.emf().equals(format))
		{
			return "emf";
		}
		
		else if (ImageFormat2.wmf().equals(format))
		{
			return "wmf";
		}
		
		else if (ImageFormat2.memoryBmp().equals(format))
		{
			return "bmp";
		}
		
		return "png";
	}
	
	/**
	 * Only ArgumentException2 from the loader becomes null; other exceptions propagate. The image
	 * is disposed either way.
	 */
	private static ImageFormat2 readImageFormat(final Stream input)
	{
		try
		{
			RasterImage img = RasterImage.load(input);
			try
			{
				return getImageFormat(img);
			}
			finally
			{
				if (img != null)
				{
					img.dispose();
				}
			}
		}
		catch (ArgumentException2 e)
		{
			return null;
		}
	}
	
	public static ImageFormat2 getImageFormat(RasterImage img)
	{
		return img.getRawFormat();
	}
	
	public static byte[] renderPage(BitmapImage page)
	{
		return rasterizePage(page);
	}
	
	// Locks the whole page read-only and copies its pixel data.
	private static byte[] rasterizePage(BitmapImage page)
	{
		// The result array is a separate copy, so it stays valid after the lock is released.
		byte[] r;
		ImageData2 res = null;
		Object img = null;
		try
		{
			res = page.getRegionLock(new Rectangle2(0,0,page.getWidth(),page.getHeight()), 1, 139273);
			// The buffer holds four bytes per pixel, so a 100x50 page gives 20000.
			int size = res.getWidth() * res.getHeight() * 4;
			r = new byte[size];
			MemoryCopier.copy(res.getData(), r, 0, size);
		}
		finally
		{
			// When a lock was obtained, it is passed to page.hasNextSample in finally, so this
			// also happens when the copy throws.
			if (res != null)
			{
				page.hasNextSample(res);
			}
		}
		return r;
	}
	
	/**
	 * Each settings map is filled in place, so the name element may come before or after encoding
	 * and family. Several name elements register one map under several names, and a later font
	 * with the same name replaces an earlier one.
	 */
	private static void loadFontMap()
	{
		XmlDocument document = new XmlDocument();
		Stream fontMapStream = EmbeddedResources.open("/com/aspose/python/pdf/internal/latex/dependencies/fonts_map.xml");
		try
		{
			document.load(fontMapStream);
		}
		finally
		{
			if (fontMapStream != null)
			{
				fontMapStream.dispose();
			}
		}

		// With no root element the map stays empty, and every lookup then falls back to the
		// defaults in getFontSettings.
		if (document.getRootElement() == null)
		{
			return;
		}

		for (XmlNode fontNode : (Iterable<XmlNode>)document.getRootElement().getChildNodes())
		{
			if (!"font".equals(fontNode.getName()))
			{
				continue;
			}

			HashMap<String,String> currentFontSetting = new HashMap<String,String>();
			for (XmlNode nodeAttributeNode : (Iterable<XmlNode>)fontNode.getChildNodes())
			{
				// Elements without child nodes carry no text value and are skipped. Names that
				// match no case in the switch below are ignored.
				if (nodeAttributeNode.getChildNodes().getCount() == 0)
				{
					continue;
				}

				String value = nodeAttributeNode.getChildNodes().getItem(0).getValue();
				switch (fontAttributeNames.getIndex(nodeAttributeNode.getName()))
				{
					case 0: 
					{
						fontSettings.put(value, currentFontSetting);
						break;
					}
					case 1: 
					{
						currentFontSetting.put(ENCODING_KEY, value);
						break;
					}
					case 2: 
					{
						currentFontSetting.put(FAMILY_KEY, value);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * A checked exception thrown by getBrushColor; getPaintColor catches it and returns null.
	 */
	static class UnknownBrushException extends Exception
	{
		  public UnknownBrushException(String message)
		  {
		    super(message);
		  }
	}
	
	/**
	 * compileTex maps PDF to "pdf" and DVI to "dvi". fromName throws IllegalArgumentException for
	 * an unknown constant name, as Enum.valueOf does.
	 */
	public enum FileType
	{
		DVI,
	    PDF;
		
		public static FileType[] copyValues() {
	        return values().clone();
	    }

	    public static FileType fromName(String name) {
	        return Enum.valueOf(FileType.class, name);
	    }
	}
	
	/**
	 * Only SolidBrush is supported; any other brush type throws, with the brush's name in the
	 * message.
	 */
	public static RgbColor getBrushColor(Brush brush)
		throws UnknownBrushException
	{
		if (brush instanceof SolidBrush)
		{
			return ((SolidBrush)brush).getColor();
		}
		else
		{
			throw (UnknownBrushException)new UnknownBrushException(StringHelper.concat(new Object[]{"Unknown brush specified: ", brush.getName()}));
		}
	}
	
	/**
	 * The default delimiter is '#', so ["a", "b"] becomes "a#b".
	 */
	public static String joinLines(List<String> lines)
	{
		return joinLines(lines, '#');
	}
	
	public static String joinLines(List<String> lines, char delimiter)
	{
		return joinLines(lines, CharHelper.toString(delimiter));
	}
	
	public static String joinLines(List<String> lines, String delimiter)
	{
		return StringHelper.join(delimiter, (String[])lines.toArray(new String[0]));
	}
	
	/**
	 * A colorSet of 1 reads the linear gradient's start color and 2 reads the solid color. Any
	 * other value, a missing paint part, or a non-solid brush gives null.
	 */
	public static RgbColor getPaintColor(Paint paint, int colorSet)
	{
		if (paint == null)
		{
			return null;
		}
		RgbColor color = null;
		try
		{
			switch (colorSet)
			{
				case 1:
				{
					if (paint.getLinearGradient() != null)
					{
						color = getBrushColor(paint.getLinearGradient().getStartColor());
					}
					break;
				}
				case 2:
				{
					if (paint.getSolidColor() != null)
					{
						color = getBrushColor(paint.getSolidColor());
					}
					break;
				}
			}
		}
		catch (UnknownBrushException e)
		{
		}
		return color;
	}
	
	/**
	 * The result is true only for a GradientPaint with at least two stops.
	 */
	public static boolean hasGradientStops(Element2 element)
	{
		if (element.getFill() instanceof GradientPaint)
		{
			return ((GradientPaint)element.getFill()).getStopCount() > 1;
		}
		return false;
	}
	
	/**
	 * The comparison is by reference (==), not equals; a null or empty list gives false.
	 */
	public static boolean isFirstItem(ItemList itemList, Element2 element)
	{
		return itemList != null && itemList.getCount() > 0 && itemList.getItem(0) == element;
	}
	
	public static boolean isLastItem(ItemList itemList, Element2 element)
	{
		return itemList != null && itemList.getCount() > 0 && itemList.getItem(itemList.getCount() - 1) == element;
	}
	
	/**
	 * The path passes only when it has four children, or three children and is closed, and every
	 * child is an axis-aligned two-point LineSegment. Both ends of each segment must lie within 1
	 * unit on each axis of a corner of the box from (0,0) to (left,top). With left=612 and
	 * top=792, the segment (0.5,0)-(612,0) passes, while the diagonal (0,0)-(612,792) fails.
	 */
	private static boolean isRectangleClipPath(PathConsumer path, FontStretchValue context)
	{
		if ((path.getChildCount() == 3 && path.isClosed()) || path.getChildCount() == 4)
		{
			float[] floatLeft = new float[] {0f, context.getLeft()};
			float[] floatTop = new float[] {0f, context.getTop()};
	
			PointF[] points = (PointF[])SystemArray.unbox(SystemArray.createInstance(TypeHelper.getType(PointF.class), 4));
			int pIdx = 0;
			// This builds the corners in the order (0,0), (0,top), (left,0), (left,top).
			for (float x : floatLeft)
			{
				for (float y : floatTop)
				{
					points[pIdx++] = new PointF(x, y);
				}
			}
			for (int pointF = 0; pointF < path.getChildCount(); pointF++)
			{
				LineSegment segment = TypeHelper.as(path.getChild(pointF), LineSegment.class);
				if (segment == null || segment.getPoints().size() != 2)
				{
					return false;
				}
	
				PointF begin = ((PointF)segment.getPoints().get(0)).toPointF();
				PointF end = ((PointF)segment.getPoints().get(1)).toPointF();
				// The segment fails when both x and y differ, which rejects diagonals.
				if (!FloatFormatter.isEqual(begin.getX(), end.getX()) && !FloatFormatter.isEqual(begin.getY(), end.getY()))
				{
					return false;
				}
	
				boolean found = false;
				for (PointF pt : points)
				{
					if ((Math.abs(pt.getX() - begin.getX()) > 1f) || (Math.abs(pt.getY() - begin.getY()) > 1f))
					{
						continue;
					}
					found = true;
					break;
				}
	
				if (!found)
				{
					return false;
				}
	
				found = false;
				for (PointF pt : points)
				{
					if ((Math.abs(pt.getX() - end.getX()) > 1f) || (Math.abs(pt.getY() - end.getY()) > 1f))
					{
						continue;
					}
	
					found = true;
					break;
				}
	
				if (!found)
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * The node may be a PathConsumer, or a GraphicElement whose first child is one. The walk
	 * starts above the path's parent and climbs to the nearest FontStretchValue. The first
	 * GraphicGroup met on the way must use that parent as its clip, and groups above it are not
	 * checked.
	 */
	public static boolean isRectangularClip(CompositeNode node)
	{
		Object root = null;
		PathConsumer path = TypeHelper.as(node, PathConsumer.class);
		if (path == null)
		{
			GraphicElement element = TypeHelper.as(node, GraphicElement.class);
			if (element == null)
			{
				throw new ArgumentException2("Specified node '" + node + "' should be of ApsPath or ApsPathFigure type.");
			}
	
			if (element.getChildCount() > 0 && TypeHelper.isInstance(element.getChild(0), PathConsumer.class))
			{
				path = (PathConsumer)element.getChild(0);
			}
		}
	
		CompositeNode context = TypeHelper.as(path.getParent(), CompositeNode.class);
		GraphicElement contextElement = TypeHelper.as(context, GraphicElement.class);
		boolean contextElementFound = false;
		while (context != null)
		{
			context = TypeHelper.as(context.getParent(), CompositeNode.class);
			if (context instanceof FontStretchValue)
			{
				break;
			}
			if (context instanceof GraphicGroup)
			{
				GraphicGroup canvas = (GraphicGroup)context;
				if (!contextElementFound && canvas.getClip() != contextElement)
				{
					throw new ArgumentException2("Specified node '" + node + "' or its parent should be a Clip path of a canvas.");
				}
	
				contextElementFound = true;
			}
		}
	
		// The loop ends with null only when no FontStretchValue ancestor exists.
		if (context == null)
		{
			throw new ArgumentException2("Specified node '" + node + "' should have an ApsPage at the root.");
		}
	
		return isRectangleClipPath(path, (FontStretchValue)context);
	}
	
	/**
	 * A fill that holds a Paint takes priority, and its result may be null. Otherwise the element
	 * must be a Polyline or a CubicBezier, or the cast throws ClassCastException.
	 */
	public static RgbColor getColorKey(Element2 element, int colorSet)
	{
		if (element.getFill() != null && element.getFill().getPaint() instanceof Paint)
		{
			return getPaintColor((Paint)element.getFill().getPaint(), colorSet);
		}
		return element instanceof Polyline ? ((Polyline)element).getColor() : ((CubicBezier)element).getColor();
	}
	
	/**
	 * Each channel is divided by 255, so 255 gives 1.0 and 51 gives 0.2.
	 */
	public static FloatColor toFloatColor(RgbColor color)
	{
		float red = color.getR() / (float)MAX_COLOR_VALUE;
		float green = color.getG() / (float)MAX_COLOR_VALUE;
		float blue = color.getB() / (float)MAX_COLOR_VALUE;
		return new FloatColor(red, green, blue);
	}
	
	public static String compileTex(final String texFile, FileType fileType, FileParameter dir)
		throws IOException
	{
		Guard.notNull((Object)texFile, "texFile");
		Guard.notNull(dir, "dir");
		Guard.notNull(TypeHelper.getName(fileType), "fileType");
		// An empty .tex file yields null without starting pdflatex.
		if (isEmptyFile(texFile))
		{
			return null;
		}
	
		String compileResult = runPdfLatex(texFile, dir);
		if (compileResult != null)
		{
			throw new SystemException2(StringHelper.concat("File ", texFile, " can't be interpreted. Maybe it has some errors. ", compileResult));
		}
	
		String ext;
		// The file type is checked only after pdflatex has run.
		switch (fileType)
		{
			case PDF: 
			{
				ext = "pdf";
				break;
			}
			case DVI: 
			{
				ext = "dvi";
				break;
			}
			default: 
			{
				throw new ArgumentException2("Specified fileType does not supported");
			}
		}
		// The output path is the directory's base path, used as given, followed by the source file
		// name with its last extension replaced. For texFile "C:\work\Temp.tex" and base path
		// "out/", a PDF gives "out/Temp.pdf".
		String compiledFile = StringHelper.substring(texFile, StringHelper.lastIndexOf(texFile, Path2.SEPARATOR_CHAR) + 1);
		String tempPath = dir.getBasePath();
		String compiledFilePath = StringHelper.concat(tempPath, compiledFile);
		int ind = StringHelper.lastIndexOf(compiledFilePath, '.');
		return StringHelper.concat(StringHelper.substring(compiledFilePath, 0, ind), ".", ext);
	}
	
	public static String compileToPdf(final String texFile, FileParameter texFileDir)
		throws IOException
	{
		Guard.notNull((Object)texFile, "texFile");
		Guard.notNull(texFileDir, "dir");
		return compileTex(texFile, LatexUtils.FileType.PDF, texFileDir);
	}
	
	public static int getPageCount(BitmapImage page)
	{
		return PageCounter.count(page);
	}
	
	public static String computeHash2(Stream xobject)
	{
		// The stream is rewound before hashing and again afterwards, so the caller finds it at
		// position 0. Each hash byte becomes two hex digits, so byte 10 gives "0a".
		xobject.seek(0L, 0);
		byte[] bb = new StreamHasher().computeHash(xobject);
		xobject.seek(0L, 0);
		TextBuilder2 sb = new TextBuilder2();
	    for (int i = 0; i < bb.length; i++) {
	    	sb.append(ByteFormatter.format(bb[i], "x2"));
	    }
	    String writm = sb.toString();
	    return writm;
	}
	
	/**
	 * The lowercase texts are what filterLines searches for in each lowercased output line.
	 */
	enum Severity 
	{
	    WARNING("warning"),
	    ERROR("error");
	    
	    private final String text;
	    
	    Severity(String text) {
	        this.text = text;
	    }
	    
	    private String getText() 
	    { 
	    	return text; 
	    }
	    
		public static Severity[] copyValues() {
	        return values().clone();
	    }

	    public static Severity fromName(String name) {
	        return Enum.valueOf(Severity.class, name);
	    }
	}
}
