package com.aspose.python.pdf.internal.cssserializer;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.PropertyValue;
import com.aspose.python.pdf.internal.cssom.StyleDeclaration;
import com.aspose.python.pdf.internal.cssvalues.CalcValue;
import com.aspose.python.pdf.internal.cssvalues.ColorValue;
import com.aspose.python.pdf.internal.cssvalues.InheritValue;
import com.aspose.python.pdf.internal.cssvalues.UrlValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSCharsetRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSCounterStyleRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSFontFaceRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSImportRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSKeyframeRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSKeyframesRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSMediaRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSPageRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRuleList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.ICSSUnknownRule;
import com.aspose.python.pdf.internal.ms.System.IO.StringWriter;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;

/**
 *  Represents a CSS visitor.
 */
public class CssSerializer

{
    /**
     *  Performs the visitor operation on a StyleSheet.
     *  @param rule Style sheet.
     *  @return CSS source code.
     */
    public static String serialize(ICSSStyleSheet rule) {
        return CssSerializer.serialize(rule, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a StyleSheet object.
     *  @param rule Style sheet.
     *  @param options Serializer options.
     *  @return CSS source code.
     */
    public static String serialize(ICSSStyleSheet rule, SerializerOptions options) {
        // Each call writes into a fresh StringWriter. The writer is disposed after its text is
        // taken, and also when writing throws.
        StringWriter stringWriter = new StringWriter();
        try {
            CssSerializer visitor = new CssSerializer();
            visitor.write(rule, stringWriter, options);
            return stringWriter.getBuilder().toString();
        } finally {
            if (stringWriter != null) {
                stringWriter.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on a CSSRuleList interface object.
     *  @param rules Rule collection.
     *  @return CSS source code.
     */
    public static String serialize(ICSSRuleList rules) {
        return CssSerializer.serialize(rules, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a CSSRuleList interface object.
     *
     *  @param rules Rule collection.
     *  @param options Serializer options.
     *  @return CSS source code.
     */
    public static String serialize(ICSSRuleList rules, SerializerOptions options) {
        StringWriter stringWriter = new StringWriter();
        try {
            CssSerializer visitor = new CssSerializer();
            visitor.write(rules, stringWriter, options);
            return stringWriter.getBuilder().toString();
        } finally {
            if (stringWriter != null) {
                stringWriter.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on an CSSRule object.
     *  @param rule Rule.
     *  @return CSS source code.
     */
    public static String serialize(ICSSRule rule) {
        return CssSerializer.serialize(rule, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on an CSSRule object.
     *  @param rule Rule.
     *
     *  @param options Serializer options.
     *  @return CSS source code.
     */
    public static String serialize(ICSSRule rule, SerializerOptions options) {
        StringWriter stringWriter = new StringWriter();
        try {
            CssSerializer visitor = new CssSerializer();
            visitor.write(rule, stringWriter, options);
            return stringWriter.getBuilder().toString();
        } finally {
            if (stringWriter != null) {
                stringWriter.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on a style declaration.
     *  @param declaration Declaration.
     *  @return CSS source code.
     */
    public static String serialize(ICSSStyleDeclaration declaration) {
        return CssSerializer.serialize(declaration, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a style declaration.
     *  @param declaration Declaration.
     *  @param options Serializer options.
     *  @return CSS source code.
     */
    public static String serialize(ICSSStyleDeclaration declaration, SerializerOptions options) {
        StringWriter stringWriter = new StringWriter();
        try {
            CssSerializer visitor = new CssSerializer();
            visitor.write(declaration, stringWriter, options);
            return stringWriter.getBuilder().toString();
        } finally {
            if (stringWriter != null) {
                stringWriter.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on a CSSValue interface object.
     *  @param value Value.
     *  @return CSS source code.
     */
    public static String serialize(CSSValue value) {
        return CssSerializer.serialize(value, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a CSSValue interface object.
     *  @param value Value.
     *  @param options Serializer options.
     *  @return CSS source code.
     */
    public static String serialize(CSSValue value, SerializerOptions options) {
        StringWriter stringWriter = new StringWriter();
        try {
            CssSerializer visitor = new CssSerializer();
            visitor.write(value, stringWriter, options);
            return stringWriter.getBuilder().toString();
        } finally {
            if (stringWriter != null) {
                stringWriter.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on a StyleSheet object.
     *  @param rule Style sheet.
     *  @param result Text writer.
     */
    public void write(ICSSStyleSheet rule, TextWriter result) {
        this.write(rule, result, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a StyleSheet object.
     *  @param rule Style sheet.
     *  @param result Text writer.
     *  @param options Serializer options.
     */
    public void write(ICSSStyleSheet rule, TextWriter result, SerializerOptions options) {
        // The context is disposed in finally, so any resource scope it opened for external loading
        // is released even when visiting throws.
        SerializationContext context = new SerializationContext(rule, result, options);

        try {
            this.visitStyleSheet(rule, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on a CSSRuleList interface object.
     *  @param rules Rule collection.
     *  @param result Text writer.
     */
    public void write(ICSSRuleList rules, TextWriter result) {
        this.write(rules, result, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a CSSRuleList interface object.
     *  @param rules Rule collection.
     *  @param result Text writer.
     *  @param options Serializer options.
     */
    public void write(ICSSRuleList rules, TextWriter result, SerializerOptions options) {
        SerializationContext context = new SerializationContext(rules, result, options);

        try {
            this.visitRuleList(rules, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on an CSSRule object.
     *  @param rule Rule.
     *  @param result Text writer.
     */
    public void write(ICSSRule rule, TextWriter result) {
        this.write(rule, result, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on an CSSRule object.
     *  @param rule Rule.
     *  @param result Text writer.
     *  @param options Serializer options.
     */
    public void write(ICSSRule rule, TextWriter result, SerializerOptions options) {
        SerializationContext context = new SerializationContext(rule, result, options);

        try {
            this.visitRule(rule, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on a style declaration.
     *  @param declaration Declaration.
     *  @param result Text writer.
     */
    public void write(ICSSStyleDeclaration declaration, TextWriter result) {
        this.write(declaration, result, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a style declaration.
     *  @param declaration Declaration.
     *  @param result Text writer.
     *  @param options Serializer options.
     */
    public void write(ICSSStyleDeclaration declaration, TextWriter result, SerializerOptions options) {
        SerializationContext context = new SerializationContext(declaration, result, options);

        try {
            this.visitStyleDeclaration(declaration, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     *  Performs the visitor operation on a CSSValue interface object.
     *  @param value Value.
     *  @param result Text writer.
     */
    public void write(CSSValue value, TextWriter result) {
        this.write(value, result, new SerializerOptions());
    }

    /**
     *  Performs the visitor operation on a CSSValue interface object.
     *  @param value Value.
     *  @param result Text writer.
     *  @param options Serializer options.
     */
    public void write(CSSValue value, TextWriter result, SerializerOptions options) {
        // A bare value has no link to a style sheet, so only the options' base URL can apply.
        SerializationContext context = new SerializationContext(result, options);

        try {
            this.visitValue(value, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    private void visitStyleSheet(ICSSStyleSheet rule, SerializationContext context) {
        // The start and end calls bracket every node, so the writer produces the surrounding
        // syntax. Nested nodes share this same context; only declarations get a copy.
        context.getWriter().writeStart(rule, context);
        this.visitRuleList(rule.getCSSRules(), context);
        context.getWriter().writeEnd(rule, context);
    }

    private void visitRuleList(ICSSRuleList rules, SerializationContext context) {
        // The writer receives the list and the index around each rule. The length is re-read on
        // every pass.
        for (int i = 0; i < rules.getLength(); i++) {
            context.getWriter().writeStart(rules, i, context);
            this.visitRule(rules.get_Item(i), context);
            context.getWriter().writeEnd(rules, i, context);
        }
    }

    private void visitRule(ICSSRule rule, SerializationContext context) {
        // The cast in each case must match the rule's runtime type, or a ClassCastException
        // follows. Codes 6 and 9 both take the page-rule path. Codes not listed, such as 10, write
        // nothing.
        switch (rule.getType()) {
        case 1:
            this.visitStyleRule((ICSSStyleRule) rule, context);
            break;

        case 2:
            context.getWriter().write((ICSSCharsetRule) rule, context);
            break;

        case 3:
            context.getWriter().write((ICSSImportRule) rule, context);
            break;

        case 4:
            this.visitMediaRule((ICSSMediaRule) rule, context);
            break;

        case 5:
            this.visitFontFaceRule((ICSSFontFaceRule) rule, context);
            break;

        case 6:
        case 9:
            this.visitPageRule((ICSSPageRule) rule, context);
            break;

        case 0:
            context.getWriter().write((ICSSUnknownRule) rule, context);
            break;

        case 7:
            this.visitKeyframesRule((ICSSKeyframesRule) rule, context);
            break;

        case 8:
            this.visitKeyframeRule((ICSSKeyframeRule) rule, context);
            break;

        case 11:
            context.getWriter().write((ICSSCounterStyleRule) rule, context);
            break;
        }
    }

    private void visitFontFaceRule(ICSSFontFaceRule rule, SerializationContext context) {
        context.getWriter().writeStart(rule, context);
        this.visitStyleDeclaration(rule.getStyle(), context);
        context.getWriter().writeEnd(rule, context);
    }

    /**
     * The inner rules go back through visitRuleList and visitRule, so each inner keyframe is
     * handled by the code 8 case.
     */
    private void visitKeyframesRule(ICSSKeyframesRule rule, SerializationContext context) {
        context.getWriter().writeStart(rule, context);
        this.visitRuleList(rule.getCSSRules(), context);
        context.getWriter().writeEnd(rule, context);
    }

    private void visitKeyframeRule(ICSSKeyframeRule rule, SerializationContext context) {
        context.getWriter().writeStart(rule, context);
        this.visitStyleDeclaration(rule.getStyle(), context);
        context.getWriter().writeEnd(rule, context);
    }

    private void visitMediaRule(ICSSMediaRule rule, SerializationContext context) {
        context.getWriter().writeStart(rule, context);
        this.visitRuleList(rule.getCSSRules(), context);
        context.getWriter().writeEnd(rule, context);
    }

    private void visitPageRule(ICSSPageRule rule, SerializationContext context) {
        context.getWriter().writeStart(rule, context);
        this.visitStyleDeclaration(rule.getStyle(), context);
        context.getWriter().writeEnd(rule, context);
    }

    private void visitStyleRule(ICSSStyleRule rule, SerializationContext context) {
        context.getWriter().writeStart(rule, context);
        this.visitStyleDeclaration(rule.getStyle(), context);
        context.getWriter().writeEnd(rule, context);
    }

    private void visitStyleDeclaration(ICSSStyleDeclaration declaration, SerializationContext context) {
        // The copy scopes the suppressed flag to this declaration, so the caller's context keeps
        // its own value. Disposing the copy leaves the shared writer open.
        SerializationContext copy = context.copy();

        try {
            // Suppression is on exactly for StyleDeclaration instances and off for every other
            // declaration, whatever the options say.
            copy.setSuppressed(
                    TypeHelper.isInstanceOf(declaration, StyleDeclaration.class));

            for (int i = 0; i < declaration.getLength(); i++) {
                String item = declaration.get_Item(i);
                // Every declaration that reaches here must be a ComputedStyle, or the cast throws.
                // Properties are written in index order.
                PropertyValue property = ((ComputedStyle) declaration).getProperty(item);

                copy.getWriter().writeStart(declaration, i, copy);
                this.visitValue(property.getValue(), copy);
                copy.getWriter().writeEnd(declaration, i, copy);
            }
        } finally {
            if (copy != null) {
                copy.dispose();
            }
        }
    }

    private void visitValue(CSSValue value, SerializationContext context) {
        // Value type 0 goes through the InheritValue overload. Types other than 0, 1 and 2 fall
        // back to their CSS text.
        switch (value.getCSSValueType()) {
        case 1:
            this.visitPrimitiveValue((CSSPrimitiveValue) value, context);
            break;

        case 2:
            this.visitValueList((CSSValueList) value, context);
            break;

        case 0:
            context.getWriter().write((InheritValue) value, context);
            break;

        default:
            context.getWriter().write(value.getCSSText(), context);
            break;
        }
    }

    private void visitPrimitiveValue(CSSPrimitiveValue value, SerializationContext context) {
        // Only primitive types 22, 27 and 21 have dedicated overloads, as the casts show. Every
        // other primitive is written as its CSS text.
        switch (value.getPrimitiveType()) {
        case 22:
            context.getWriter().write((UrlValue) value, context);
            break;

        case 27:
            context.getWriter().write((ColorValue) value, context);
            break;

        case 21:
            context.getWriter().write((CalcValue) value, context);
            break;

        default:
            context.getWriter().write(value.getCSSText(), context);
            break;
        }
    }

    /**
     * Each item goes back through visitValue, so lists nested inside lists are written at any
     * depth with the same context.
     */
    private void visitValueList(CSSValueList value, SerializationContext context) {
        for (int i = 0; i < value.getLength(); i++) {
            context.getWriter().writeStart(value, i, context);
            this.visitValue(value.get_Item(i), context);
            context.getWriter().writeEnd(value, i, context);
        }
    }
}
