/*
 * Receives declarations and applies them to a processor picked once at construction: a
 * ColorPropertyProcessor when a resource resolver is supplied, else a CssStyleBuilder. Each name
 * is looked up case-insensitively in the StyleResolver. Non-inherited properties are parsed by
 * their own parser and applied by index, while inherited ones are handed to a ListPropertyParser
 * with this handler as the sink.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.cssrules.ColorPropertyProcessor;
import com.aspose.python.pdf.internal.imaging.internal.cascade.CssStyleBuilder;
import com.aspose.python.pdf.internal.imaging.internal.cascade.ItemProcessor;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.ColorSpace2;
import com.aspose.python.pdf.internal.imaging.internal.resources.CssResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.valueparse.ListPropertyParser;
import com.aspose.python.pdf.internal.imaging.internal.valueparse.ValueParserBase;

class PropertyValueHandler implements ICssRuleSink {
    private final ItemProcessor handler;
    private final StyleResolver context;

    public PropertyValueHandler(StyleResolver context, CssResourceResolver resourceResolver) {
        this.context = context;
        if (resourceResolver != null)
            handler = new ColorPropertyProcessor(new ColorSpace2(context), resourceResolver, context);
        else
            handler = new CssStyleBuilder(context);
    }

    public ItemProcessor getHandler() {
        return handler;
    }

    @Override
    public void setProperty(String name, CssToken value, boolean important) {
        int index = context.getIndexByName(StringHelper.toLower(name));
        // An index of -1 marks an unknown name, which is reported to the error handler instead of
        // throwing.
        if (index != -1) {
            ValueParserBase prop = context.getPropertyAt(index);
            if (!context.isInherited(index)) {
                CssColor val = prop.parseToken(value, context);
                // A value whose kind is not 2 must be a single token; a chained value throws
                // rather than being applied.
                if (val.getKind() != 2 && value.getNext() != null)
                    throw ParseErrors.invalidPropertyValuesError(name);
                handler.apply(index, val, important);
            } else
                TypeChecks.tryCast(prop, ListPropertyParser.class).apply(context, this, value, important);
        } else
            context.getErrorHandler().report(
                    new CssException(StringHelper.format("Invalid property name '{0}'.", new Object[]{name})));
    }
}
