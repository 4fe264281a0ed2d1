/*
 * Supplies shared pieces for bar-based decoders: a helper that writes one row of values into a
 * flat integer bitmap, a helper that rebuilds a list of bar elements with shifted counts and
 * reversed polarity, and a small list of geometric elements that can be searched by exact center
 * or by closeness. Subclasses provide the element list, settings and bitmap through the abstract
 * getters.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.bitmap.IntBitmap2;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.arrays.MathHelper;

import java.util.Iterator;

abstract class BarcodeDecoderBase extends DecoderBase2
{
    public abstract ElementList getElementList();
    public abstract DecodeSettings getOutput();
    public abstract IntBitmap2 getIntBitmap();

    protected DecodeSettings output = null;
    public float moduleWidth = (float)2;
    public float moduleHeight = (float)20;

    protected BarcodeDecoderBase(DecodeOptions opts)
    {
        super(opts);
        if (opts == null)
        {
            return;
        }
    }

    protected BarcodeDecoderBase()
    {
        super();
    }

    /**
     * The module index is one-based, so index 1 writes bitmap row 0. The bitmap is stored row
     * after row in one array, so with width 10 and index 3 the values land at positions 20 through
     * 29. The index must fall within the height and the data length must equal the bitmap width
     * exactly; otherwise an ArgumentException is thrown before anything is written.
     */
    public static void addDataRowToIntBitmap(int moduleIndex, IntBitmap2 intBitmap, int[] data)
    {
        int row = moduleIndex - 1;
        if (row < 0 || intBitmap.getHeight() <= row)
        {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect index");
        }
        if (intBitmap.getWidth() != data.length)
        {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect data width");
        }
        int[] intBitmapData = intBitmap.getData();
        int iw = intBitmap.getWidth();
        for (int i = 0;i < data.length; i++)
        {
            intBitmapData [row * iw + i] = data[i];
        }
    }

    /**
     * Builds a new list rather than changing the input. Each element gets its own copy of the bits
     * array, its count raised by offset and its inverted flag reversed, so with offset 2 an
     * element with count 5 and inverted false becomes count 7 and inverted true. An empty input
     * gives an empty list.
     */
    protected static GenericList2<BarElement> shiftElements(GenericList2<BarElement> elements, int offset)
    {
        GenericList2<BarElement> tmpElements = new GenericList2<BarElement>();
        for (int i = 0; i < elements.size(); ++i)
        {
            BarElement be = elements.getAt(i);

            byte[] bits = new byte[be.bits.length];
            for (int j = 0; j < bits.length; ++j)
            {
                bits[j] = be.bits[j];
            }

            tmpElements.add3(new BarElement(bits, be.count + offset, !be.inverted));
        }
        return tmpElements;
    }
    static class ElementList
    {
        protected GenericList2<Element2> elements = new GenericList2<Element2>();

        public ElementList()
        {
        }

        public void add(Element2 cross)
        {
            this.elements.add3(cross);
        }

        /**
         * Kind and the integer center must match exactly; the first hit in insertion order is
         * returned, or null when none matches.
         */
        public Element2 findElement(int kind, int x, int y)
        {
            Iterator e = this.elements.getEnumerator();
            while (e.hasNext())
            {
                Element2 te = (Element2)e.next();
                if (te.kind == kind && te.centerX == x && te.centerY == y)
                {
                    return te;
                }
            }
            return null;
        }

        public GenericList2<Element2> findNear(float x, float y, int kind, float tolerance)
        {
            GenericList2<Element2> result = new GenericList2<Element2>();
            Iterator e = this.elements.getEnumerator();
            while (e.hasNext())
            {
                Element2 te = (Element2)e.next();
                if (kind != te.kind)
                {
                    continue;
                }

                // Uses Manhattan distance with a strict bound. A query at (10, 10) with tolerance
                // 4 accepts a center at (12, 11), since 2 + 1 = 3, but rejects one at (12, 12),
                // where the sum equals 4.
                if (MathHelper.abs(x - te.centerX) + MathHelper.abs(y - te.centerY) < tolerance)
                {
                    result.add3(te);
                }
            }
            return result;
        }
    }

    abstract static class Element2
    {
        public int kind;
        protected int startX;
        protected int startY;
        protected int width;
        protected final int height;
        public int centerX;
        public int centerY;
        public int endX;
        public int endY;
        protected final int radius;
        protected final int tolerance;

        public Element2(int kind_, int startX_, int startY_, int width_, int height_, int centerX_, int centerY_, int endX_, int endY_, int radius_, int tolerance_)
        {
            this.kind = kind_;
            this.startX = startX_;
            this.startY = startY_;
            this.width = width_;
            this.height = height_;
            this.centerX = centerX_;
            this.centerY = centerY_;
            this.endX = endX_;
            this.endY = endY_;
            this.radius = radius_;
            this.tolerance = tolerance_;
        }

        public abstract int calculate(int tolerance, int error);
    }
}
