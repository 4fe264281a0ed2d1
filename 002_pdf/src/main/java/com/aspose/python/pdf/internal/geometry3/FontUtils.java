/*
 * Helper routines for finding package entries, loading fonts and turning numeric strings into
 * doubles, vectors and rectangles. findEntry resolves a resource by its bare name or by a folder
 * path built from segments. loadFont uses findEntry to read an embedded font file into memory
 * before opening it, and falls back to repository lookups. parseNumbers, parseDoubles,
 * Rectangle2.parse and Matrix2.parse all rely on parseNumber, which parses with the invariant
 * culture. transformX and transformY apply the six Matrix2 coefficients as an affine map.
 */
package com.aspose.python.pdf.internal.geometry3;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.internal.action.FontDescriptor;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.packaging.PackageSource;
import com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry;
import com.aspose.python.pdf.internal.packaging.ResourceStream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.fontsources.FontSource;
import com.aspose.python.pdf.internal.fontresources.FontResource;
import com.aspose.python.pdf.internal.fontnames.FontNameHolder;
import com.aspose.python.pdf.internal.borders.FontNames;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

import java.util.Iterator;

public class FontUtils
{
    public static ResourceEntry findEntry(PackageSource relations, String name, String... path)
    {
        // The name is tried as given, after trimming, so an entry stored at a bare path is found
        // without any folder prefix.
        ResourceEntry entry = findEntryByName(relations, StringHelper.trimChars(name, new char[]{}));
        if (entry != null)
            return entry;

        // With no folder segments there is nothing more to try.
        if (path.length == 0)
            return null;

        TextBuilder2 builder = new TextBuilder2();
        for (String p : path)
        {
            builder.append(Path2.trimSeparators(p));
            builder.append('/');
        }

        // The untrimmed name is appended here. For example, name "f.ttf" with segments "Doc" and
        // "Res/Res" builds "Doc/Res/Res/f.ttf".
        builder.append(name);

        // Backslashes become forward slashes across the whole joined path; the first lookup above
        // did not get this conversion.
        name = StringHelper.replace(builder.toString(), '\\', '/');

        return findEntryByName(relations, name);
    }

    private static ResourceEntry findEntryByName(PackageSource relations, String name)
    {
        Iterator iterator = relations.getEntries().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceEntry resource = (ResourceEntry) iterator.next();
                // The first entry whose path compares equal is returned, so the order of
                // getEntries decides among duplicates.
                if (StringHelper.isEqual(resource.getPath(),name, (short)3))
                    return resource;
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return null;
    }

    /** 
     Converts units to points.
     
     @param units Units.
     @return Points.
    */
    public static double toPoints(double units)
    {
        // Scales by 72 over the divisor in convertUnits, so an input equal to that divisor gives
        // 72.
        return convertUnits(units, 72.0);
    }

    static double convertUnits(double value, double points)
    {
        return value * points / 25.399999618530273;
    }

    /** 
     Resolves rectangle from the first available font names.
     
     @param font Font resource.
     @param preferredNames Preferred names.
     @param freeTypeNames Fallback names.
     @return Rectangle.
    */
    public static Rectangle2 resolveRectangle(FontResource font, FontNameHolder preferredNames, FontNameHolder freeTypeNames)
    {
        // Sources are tried in order: preferred names, then fallback names, then the descriptor's
        // names. A holder counts only when its names are non-null.
        if (preferredNames != null && preferredNames.getNames() != null)
            return toRectangle(preferredNames.getNames());

        if (freeTypeNames != null && freeTypeNames.getNames() != null)
            return toRectangle(freeTypeNames.getNames());

        if (font.getDescriptor() != null && font.getDescriptor().getNames() != null)
            return toRectangle(font.getDescriptor().getNames());

        return Rectangle2.parse("");
    }

    /** 
     Converts font names to rectangle.
     
     @param names Font names.
     @return Rectangle.
    */
    static Rectangle2 toRectangle(FontNames names)
    {
        // Falls back from PostScript name to full name to family name, taking the first non-null
        // one.
        String value = names.getPostScriptName();
        if (value == null)
            value = names.getFullName();

        if (value == null)
            value = names.getFamilyName();

        return Rectangle2.parse(value);
    }

    private static int flagsOf(FontDescriptor descriptor)
    {
        int flags = 0;
        // Bold sets value 1 and italic value 2, so a bold italic descriptor yields 3.
        if (descriptor.isBold())
            flags |= 1;

        if (descriptor.isItalic())
            flags |= 2;

        return flags;
    }

    /** 
     Loads font from the specified package.
     
     @param relations Font relations package.
     @param document  Root document.
     @param descriptor Font descriptor.
     @param font Font name.
     @return Font.
    */
    public static Font loadFont(PackageSource relations, FontSource document, FontDescriptor descriptor, final String font)
    {
        int flags = flagsOf(descriptor);

        try
        {
            // Without a font file, the font is looked up by descriptor name and style flags,
            // bypassing the package.
            if (StringHelper.isNullOrEmpty(descriptor.getFontFile()))
                return FontRepository.findFont(descriptor.getFontName(), flags);

            // The file is searched as a bare name, then under the document's path followed by the
            // Res/Res folder.
            ResourceEntry entry = findEntry(relations, descriptor.getFontFile(), document.getPath(), "Res/Res");

            // Copying into memory lets the resource stream be disposed before the font is opened.
            // The position is reset to 0 so openFont reads from the start.
            MemoryStream stream = new MemoryStream();
            ResourceStream resource = entry.openStream();
            try
            {
                resource.copyTo(stream);
                stream.setPosition(0);
            }
            finally
            {
                if (resource != null)
                    resource.dispose();
            }

            Font result = FontRepository.openFont(stream.toInputStream(), 0);
            result.setEmbedded(true);

            return result;
        }
        catch (RuntimeException e)
        {
            // Any runtime failure, including a missing entry (entry is dereferenced above), falls
            // back to a lookup by the font argument alone, without style flags.
            return FontRepository.findFont(font);
        }
    }

    private static double[] parseNumbers(String numbers, int length)
    {
        if (StringHelper.isNullOrEmpty(numbers))
            return null;

        // The result always has the requested length; parsed values fill it from the start and the
        // rest is padded.
        double[] result = new double[length];
        String[] items = StringHelper.split(numbers, new char[]{}, (short)1);

        int index = 0;
        for (int i = 0; i < items.length; i++)
        {
            String item = StringHelper.trim(items[i]);

            // An item matching this marker starts a run: the next item is a repeat count and the
            // one after is the value. For example, marker, 3, 5 writes 5 three times, and i then
            // skips both consumed items.
            if (StringHelper.isEqual(item,"", (short)5))
            {
                int count = Int32.parseInt(items[i + 1]);
                double number = parseNumber(items[i + 2]);

                for (int k = 0; k < count && k < length; k++)
                {
                    result[index] = number;
                    index++;
                }

                i = i + 2;
            }
            else
            {
                result[index] = parseNumber(item);
                index++;
            }
        }

        // Remaining slots repeat the last parsed value. For example, length 4 with items 1 and 2
        // gives [1, 2, 2, 2].
        double last = result[index - 1];
        for (int i = index; i < length; i++)
            result[i] = last;

        return result;
    }

    /** 
     Parses transformed vector
     
     @param vector Vector
     @param length Expected length of parsed vector
     @param matrix Transformation matrix
     @return Parsed vector
    */
    public static double[] parseTransformed(String vector, int length, Matrix2 matrix)
    {
        double[] items = parseNumbers(vector, length);
        // With no matrix, the values are returned as parsed, and null input stays null.
        if (matrix == null || items == null)
            return items;

        // Each value is mapped as x with y = 0, giving x*A + E. For example, A = 2 and E = 10 turn
        // 3 into 16.
        for (int i = 0; i < items.length; i++)
            items[i] = transformX(items[i], 0, matrix);

        return items;
    }

    /** 
     Parses vector without any transformation
     
     @param vector Vector
     @param length Expected length of parsed vector
     @param matrix Not used
     @return Parsed vector
    */
    public static double[] parseUntransformed(String vector, int length, Matrix2 matrix)
    {
        // The matrix argument is ignored, so the result is exactly what parseNumbers returns.
        return parseNumbers(vector, length);
    }

    /** 
     Transforms X using transformation matrix
     
     @param x X
     @param y Y
     @param matrix Transformation matrix
     @return Transformed X
    */
    public static double transformX(double x, double y, Matrix2 matrix)
    {
        if (matrix == null)
            return x;

        // Applies x' = x*A + y*C + E; a null matrix above leaves x unchanged.
        return x * matrix.getA() + y * matrix.getC() + matrix.getE();
    }

    /** 
     Transforms Y using transformation matrix
     
     @param x X
     @param y Y
     @param matrix Transformation matrix
     @return Transformed Y
    */
    public static double transformY(double x, double y, Matrix2 matrix)
    {
        if (matrix == null)
            return y;

        // Applies y' = x*B + y*D + F. For example, B = 0, D = -1 and F = 100 map y = 30 to 70.
        return x * matrix.getB() + y * matrix.getD() + matrix.getF();
    }

    /** 
     Parses doubles
     
     @param value String to parse.
     @return Doubles
    */
    public static double[] parseDoubles(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
            return null;

        String[] items = StringHelper.split(value, new char[]{}, (short)1);

        // Gives one double per item with no padding, unlike parseNumbers.
        double[] result = new double[items.length];
        for (int i = 0; i < items.length; i++)
            result[i] = parseNumber(items[i]);

        return result;
    }

    static double parseNumber(String number)
    {
        // The invariant culture makes the result independent of the current locale.
        return Double.parse(number, 36, CultureInfo.invariant());
    }
}
