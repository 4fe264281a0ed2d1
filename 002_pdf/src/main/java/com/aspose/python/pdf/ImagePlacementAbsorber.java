package com.aspose.python.pdf;

import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.ID;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.inlineimages.IdCommand;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the images a page draws: each Do of an image XObject and each inline image (BI ID EI) in
 * the page's contents, in the forms they draw (a form without resources of its own draws with
 * those of its caller) and in its annotations' normal appearances, with the transformation in
 * force at it (q, Q and cm followed, a form's Matrix applied before the matrix it is drawn with;
 * an appearance's box fitted to its annotation's rectangle).
 */
public final class ImagePlacementAbsorber
{
    /** The full names of an inline image's abbreviated keys. */
    private static final Map<String, String> KEYS = new HashMap<String, String>();
    /** The full names of the abbreviated colour space and filter names. */
    private static final Map<String, String> NAMES = new HashMap<String, String>();

    static
    {
        String[] keys = { "BPC", "BitsPerComponent", "CS", "ColorSpace", "D", "Decode", "DP", "DecodeParms",
                "F", "Filter", "H", "Height", "IM", "ImageMask", "I", "Interpolate", "W", "Width", "L", "Length" };
        for (int i = 0; i < keys.length; i += 2)
        {
            KEYS.put(keys[i], keys[i + 1]);
        }
        String[] names = { "G", "DeviceGray", "RGB", "DeviceRGB", "CMYK", "DeviceCMYK", "I", "Indexed",
                "AHx", "ASCIIHexDecode", "A85", "ASCII85Decode", "LZW", "LZWDecode", "Fl", "FlateDecode",
                "RL", "RunLengthDecode", "CCF", "CCITTFaxDecode", "DCT", "DCTDecode" };
        for (int i = 0; i < names.length; i += 2)
        {
            NAMES.put(names[i], names[i + 1]);
        }
    }

    private final ImagePlacementCollection placements = new ImagePlacementCollection();

    /** The placements found on the pages visited so far. */
    public ImagePlacementCollection getImagePlacements()
    {
        return placements;
    }

    /** Adds the images drawn on the page. */
    public void visit(Page page)
    {
        visit(page, page.getContents(), page.getResources(), new Matrix(), new HashSet<Integer>());
        for (Annotation annotation : page.getAnnotations())
        {
            XForm form = annotation.getNormalAppearance();
            Rectangle rect = annotation.getRect();
            if (form != null && rect != null)
            {
                // As Annotation.flatten draws it: the box (BBox through the Matrix) onto the rectangle.
                Rectangle box = form.getMatrix() == null ? form.getBBox() : form.getMatrix().transform(form.getBBox());
                double sx = box.getWidth() == 0 ? 1 : rect.getWidth() / box.getWidth();
                double sy = box.getHeight() == 0 ? 1 : rect.getHeight() / box.getHeight();
                visitForm(page, form, page.getResources(), new Matrix(sx, 0, 0, sy, rect.getLLX() - box.getLLX() * sx,
                        rect.getLLY() - box.getLLY() * sy), new HashSet<Integer>());
            }
        }
    }

    /** Adds the images the form draws when it is drawn under ctm with the caller's resources. */
    private void visitForm(Page page, XForm form, Resources resources, Matrix ctm, Set<Integer> formsInProgress)
    {
        // A form that draws itself, directly or through others, is walked once.
        if (formsInProgress.add(form.engineObj.getObjectNumber()))
        {
            Matrix formMatrix = form.getMatrix();
            visit(page, form.getContents(), form.containsOwnResources() ? form.getResources() : resources,
                    formMatrix == null ? ctm : formMatrix.multiply(ctm), formsInProgress);
            formsInProgress.remove(form.engineObj.getObjectNumber());
        }
    }

    private void visit(Page page, OperatorCollection contents, Resources resources, Matrix start, Set<Integer> formsInProgress)
    {
        Deque<Matrix> saved = new ArrayDeque<Matrix>();
        Matrix ctm = start;
        for (Operator operator : contents)
        {
            if (operator instanceof GSave)
            {
                saved.push(ctm);
            }
            else if (operator instanceof GRestore)
            {
                if (!saved.isEmpty())
                {
                    ctm = saved.pop();
                }
            }
            else if (operator instanceof ConcatenateMatrix)
            {
                ctm = ((ConcatenateMatrix) operator).getMatrix().multiply(ctm);
            }
            else if (operator instanceof ID && operator.getWrittenCommand() instanceof IdCommand)
            {
                PdfStream image = toImageStream((IdCommand) operator.getWrittenCommand(), page.getEngineDict().getCatalog(), resources);
                placements.add(new ImagePlacement(new XImage(image, null), operator, ctm, page));
            }
            else if (operator instanceof Do && resources != null)
            {
                String name = ((Do) operator).getName();
                XImage image = resources.getImages().get_Item(name);
                if (image != null)
                {
                    placements.add(new ImagePlacement(image, operator, ctm, page));
                    continue;
                }
                XForm form = resources.getForms().get_Item(name);
                if (form != null)
                {
                    visitForm(page, form, resources, ctm, formsInProgress);
                }
            }
        }
    }

    /** The inline image as an image stream: its entries under their full names, its data as read. */
    private static PdfStream toImageStream(IdCommand command, PdfCatalog catalog, Resources resources)
    {
        PdfDictionary dictionary = new PdfDictionary(catalog);
        dictionary.set("Type", new PdfName2("XObject"));
        dictionary.set("Subtype", new PdfName2("Image"));
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<ContentItem> entries = command.getOperands();
        for (int i = 0; i + 1 < entries.size(); i += 2)
        {
            String key = entries.get_Item(i).toName().getName();
            String fullKey = KEYS.containsKey(key) ? KEYS.get(key) : key;
            ContentItem value = entries.get_Item(i + 1);
            if ("ColorSpace".equals(fullKey) || "Filter".equals(fullKey))
            {
                value = expand(value, catalog, "ColorSpace".equals(fullKey) ? resources : null);
            }
            dictionary.set(fullKey, value);
        }
        return new PdfStream(catalog, dictionary, command.getData());
    }

    /**
     * A colour space or filter with its abbreviated names written out; a colour space name that is
     * no abbreviation nor a device space names an entry of the resources' ColorSpace dictionary.
     */
    private static ContentItem expand(ContentItem value, PdfCatalog catalog, Resources resources)
    {
        if (value.isArray())
        {
            PdfArray array = new PdfArray(catalog);
            for (int i = 0; i < value.getArray().size(); i++)
            {
                array.add(expand(value.getArray().get(i), catalog, resources));
            }
            return array;
        }
        if (!value.isName())
        {
            return value;
        }
        String name = value.toName().getName();
        if (NAMES.containsKey(name))
        {
            return new PdfName2(NAMES.get(name));
        }
        if (resources != null && !name.startsWith("Device") && !name.equals("Pattern"))
        {
            ContentItem spaces = resources.getEngineDict().find("ColorSpace");
            ContentItem space = spaces == null || spaces.toDictionary() == null ? null : spaces.toDictionary().find(name);
            if (space != null)
            {
                return space;
            }
        }
        return value;
    }
}
