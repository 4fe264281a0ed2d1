package com.aspose.python.barcode.internal.xmpgraphics;

import com.aspose.python.barcode.internal.xmpbase.XmpSchema;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Synthetic color information.
 */
public abstract class GraphicsSchema extends XmpSchema {
    /**
     * Kept in step with the property dictionary by the setters.
     */
    private String swatchName;
    private int type;

    /**
     * Initializes a new instace of the {@link GraphicsSchema} class.
     *
     * @param mode the color space of the swatch
     *             Can be one of:
     *             <list type="bullet">
     *             <item>
     *             <description CMYK</description>
     *             </item>
     *             <item>
     *             <description RGB</description>
     *             </item>
     *             <item>
     *             <description LAB</description>
     *             </item>
     *             </list>
     */
    protected GraphicsSchema(int mode) {
        // Every graphics swatch shares the xmpG prefix and this namespace URI.
        super(GraphicsNamespace.PREFIX, "http://ns.adobe.com/xap/1.0/g/");
        // The mode is held only in the dictionary, and getMode reads it back from there.
        this.setMode(mode);
        // Copies the current swatch name and type, which are still null and 0 here. Later calls to
        // setSwatchName and setType update both the fields and the dictionary.
        this.setProperty(GraphicsProperties.SWATCH_NAME, this.getSwatchName());
        this.setProperty(GraphicsProperties.TYPE, this.getType());
    }

    /**
     * Gets the color space of the swatch.
     *
     * @return Can be one of:
     * <list type="bullet">
     * <item>
     * <description CMYK</description>
     * </item>
     * <item>
     * <description RGB</description>
     * </item>
     * <item>
     * <description LAB</description>
     * </item>
     * </list>
     */
    public final int getMode() {
        // Unboxing relies on every constructor storing the mode first.
        return (Integer) this.properties.get(GraphicsProperties.MODE);
    }

    /**
     * Sets the color space of the swatch.
     *
     */
    private void setMode(int value) {
        this.properties.set(GraphicsProperties.MODE, value);
    }

    /**
     * Gets name of the swatch color.
     *
     * @return Name of the swatch color.
     */
    public final String getSwatchName() {
        return this.swatchName;
    }

    /**
     * Sets name of the swatch color.
     *
     * @param value Name of the swatch color.
     */
    public final void setSwatchName(String value) {
        this.swatchName = value;
        this.setProperty(GraphicsProperties.SWATCH_NAME, value);
    }

    /**
     * Gets the color and type.
     *
     * @return Can be one of:
     * <list type="bullet">
     * <item>
     * <description PROCESS</description>
     * </item>
     * <item>
     * <description SPOT</description>
     * </item>
     * </list>
     */
    public final int getType() {
        return this.type;
    }

    /**
     * Sets the color and type.
     *
     * @param value Can be one of:
     *              <list type="bullet">
     *              <item>
     *              <description PROCESS</description>
     *              </item>
     *              <item>
     *              <description SPOT</description>
     *              </item>
     *              </list>
     */
    public final void setType(int value) {
        this.type = value;
        this.setProperty(GraphicsProperties.TYPE, value);
    }

    @Override
    public String toXmpString() {
        MutableText data = new MutableText();
        Iterator iterator = this.properties.getEntryEnumerator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Object> current = (KeyValuePair<String, Object>) iterator.next();
                // Unlike the base class, entries with null values are written too.
                data.appendFormat("<{0}>{1}</{0}>{2}", current.getKey(), current.getValue(), '\n');
            }
        } finally {
            // release the enumerator when it holds resources
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return data.toString();
    }
}
