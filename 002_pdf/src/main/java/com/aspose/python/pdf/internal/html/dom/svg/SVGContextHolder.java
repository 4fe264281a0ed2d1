/*
 * Holds an HtmlContext together with a float amount and a boolean flag, which start at 0 and false
 * and are freely read and written. The context can be set only in the constructor and is dropped
 * on dispose. toReadOnly hands back the read-only form of SVGValueType items and returns every
 * other item as it was.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGValueType;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class SVGContextHolder implements Disposable {
    private HtmlContext context;
    private float amount;
    private boolean flag;

    public SVGContextHolder(HtmlContext context) {
        setContext(context);
        setAmount(0);
        setFlag(false);
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public HtmlContext getContext() {
        return context;
    }

    private void setContext(HtmlContext context) {
        this.context = context;
    }

    /**
     * Casts with tryCast, so an item of any other type, or null, is returned unchanged.
     */
    public <T> T toReadOnly(T item, SVGElement owner, String name) {
        SVGValueType svgItem = TypeHelper.tryCast(item, SVGValueType.class);
        if (svgItem != null) {
            return (T) svgItem.asReadOnly();
        }

        return item;
    }

    @Override
    public void dispose() {
        releaseContext(true);
    }

    /**
     * Clears the context only when disposing is true. A call with false leaves the context in
     * place.
     */
    protected void releaseContext(boolean disposing) {
        if (!disposing) {
            return;
        }

        if (getContext() != null) {
            setContext(null);
        }
    }
}
