/*
 * Turns the serializer's visits of a CSS object model into text on a single TextWriter.
 * Separators, braces and indentation are written at the edges of each node as the calls arrive;
 * nothing is collected first. The only state is the block depth: @media and @keyframes headers
 * raise it and their closing lowers it, which sets the indentation of the rules inside. The start
 * and end calls must therefore come balanced and in document order.
 */
package com.aspose.python.pdf.internal.csswriting;

import com.aspose.python.pdf.internal.cssserializer.SerializationContext;
import com.aspose.python.pdf.internal.cssvalues.CalcValue;
import com.aspose.python.pdf.internal.cssvalues.ColorValue;
import com.aspose.python.pdf.internal.cssvalues.InheritValue;
import com.aspose.python.pdf.internal.cssvalues.UrlValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSCharsetRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSCounterStyleRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSFontFaceRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSImportRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSKeyframeRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSKeyframesRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSMediaRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSPageRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRuleList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.ICSSUnknownRule;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Writes the CSS text of the nodes the serializer visits, as the CSS object model serializes
 * them: "a { color: red; }", "@media print {\n  a { color: red; }\n}", values of a list separated
 * by ", " or " ". The serializer brackets every node with writeStart and writeEnd and writes the
 * leaves with write.
 */
public class CssWriter {
    /**
     * The only sink; nothing is buffered here, so text appears in the order the calls arrive.
     */
    private final TextWriter output;

    /**
     * How many blocks of rules (@media, @keyframes) the rule being written is nested in.
     */
    private int depth;

    public CssWriter(TextWriter output) {
        this.output = output;
    }

    /**
     * A style sheet adds no text of its own; the line breaks between its rules come from the
     * rule-list writeStart.
     */
    public void writeStart(ICSSStyleSheet sheet, SerializationContext context) {
    }

    public void writeEnd(ICSSStyleSheet sheet, SerializationContext context) {
    }

    /**
     * The rules of a style sheet stand one per line; those of a block each on an indented line.
     */
    public void writeStart(ICSSRuleList rules, int index, SerializationContext context) {
        // Example: inside one @media block, index 0 writes a newline and two spaces; at top level,
        // index 0 writes nothing and index 1 writes a newline, so the text never begins with a
        // newline.
        if (depth > 0) {
            output.write("\n");
            for (int i = 0; i < depth; i++)
                output.write("  ");
        } else if (index > 0) {
            output.write("\n");
        }
    }

    public void writeEnd(ICSSRuleList rules, int index, SerializationContext context) {
    }

    public void writeStart(ICSSStyleRule rule, SerializationContext context) {
        output.write(rule.getSelectorText() + " {");
    }

    public void writeEnd(ICSSStyleRule rule, SerializationContext context) {
        closeDeclarations();
    }

    public void writeStart(ICSSFontFaceRule rule, SerializationContext context) {
        output.write("@font-face {");
    }

    public void writeEnd(ICSSFontFaceRule rule, SerializationContext context) {
        closeDeclarations();
    }

    public void writeStart(ICSSPageRule rule, SerializationContext context) {
        String selector = rule.getSelectorText();
        // An empty or null selector gives "@page {"; the selector :first gives "@page :first {".
        output.write(StringHelper.isNullOrEmpty(selector) ? "@page {" : "@page " + selector + " {");
    }

    public void writeEnd(ICSSPageRule rule, SerializationContext context) {
        closeDeclarations();
    }

    public void writeStart(ICSSKeyframeRule rule, SerializationContext context) {
        output.write(rule.getKeyText() + " {");
    }

    public void writeEnd(ICSSKeyframeRule rule, SerializationContext context) {
        closeDeclarations();
    }

    public void writeStart(ICSSMediaRule rule, SerializationContext context) {
        // A missing media list is treated like an empty one and gives "@media {".
        String media = rule.getMedia() == null ? "" : rule.getMedia().getMediaText();
        output.write(StringHelper.isNullOrEmpty(media) ? "@media {" : "@media " + media + " {");
        // Depth rises after the header, so the header keeps the outer indentation written by the
        // rule-list writeStart and the rules inside get one more level of two spaces.
        depth++;
    }

    public void writeEnd(ICSSMediaRule rule, SerializationContext context) {
        // Each @media or @keyframes writeStart must be matched by its writeEnd, or every later
        // rule is indented at the wrong depth.
        closeBlock();
    }

    public void writeStart(ICSSKeyframesRule rule, SerializationContext context) {
        output.write("@keyframes " + rule.getName() + " {");
        depth++;
    }

    public void writeEnd(ICSSKeyframesRule rule, SerializationContext context) {
        closeBlock();
    }

    /**
     * Declarations are separated by one space and start after the space that follows "{".
     */
    public void writeStart(ICSSStyleDeclaration declaration, int index, SerializationContext context) {
        // The value is not written here; the serializer sends it through the write overloads
        // between this call and writeEnd.
        output.write(" " + declaration.get_Item(index) + ": ");
    }

    public void writeEnd(ICSSStyleDeclaration declaration, int index, SerializationContext context) {
        String priority = declaration.getPropertyPriority(declaration.get_Item(index));
        // Example: color red with priority "important" yields " color: red !important;", and with
        // no priority it yields " color: red;".
        output.write(StringHelper.isNullOrEmpty(priority) ? ";" : " !" + priority + ";");
    }

    public void writeStart(CSSValueList list, int index, SerializationContext context) {
        // The separator goes before every item but the first, giving "1px solid red", or "Arial,
        // serif" for a comma-separated list.
        if (index > 0)
            output.write(list.isCommaSeparatedList() ? ", " : " ");
    }

    public void writeEnd(CSSValueList list, int index, SerializationContext context) {
    }

    public void write(ICSSCharsetRule rule, SerializationContext context) {
        output.write("@charset \"" + rule.getEncoding() + "\";");
    }

    public void write(ICSSImportRule rule, SerializationContext context) {
        String media = rule.getMedia() == null ? "" : rule.getMedia().getMediaText();
        // Example: href a.css with media print gives the text @import url("a.css") print; with the
        // href escaped the way a url() value is.
        output.write("@import " + UrlValue.serialize(rule.getHref()) + (StringHelper.isNullOrEmpty(media) ? "" : " " + media) + ";");
    }

    public void write(ICSSUnknownRule rule, SerializationContext context) {
        // Unknown and counter-style rules are copied unchanged from their own CSS text.
        output.write(rule.getCSSText());
    }

    public void write(ICSSCounterStyleRule rule, SerializationContext context) {
        output.write(rule.getCSSText());
    }

    public void write(InheritValue value, SerializationContext context) {
        output.write(value.getCSSText());
    }

    /**
     * With a style writer (resources loaded and saved with the output) the URL written is the
     * one of the saved copy.
     */
    public void write(UrlValue value, SerializationContext context) {
        String url = value.getStringValue();
        if (context.getStyleWriter() != null)
            url = context.getStyleWriter().saveResource(url);
        // The URL is escaped only after any replacement, so the path of a saved copy is quoted the
        // same way an original URL would be.
        output.write(UrlValue.serialize(url));
    }

    public void write(ColorValue value, SerializationContext context) {
        output.write(value.getCSSText());
    }

    public void write(CalcValue value, SerializationContext context) {
        output.write(value.getCSSText());
    }

    public void write(String text, SerializationContext context) {
        output.write(text);
    }

    /**
     * Each declaration brought its own leading space, so "a {" + " b: c;" + " }" and "a {" + " }".
     */
    private void closeDeclarations() {
        output.write(" }");
    }

    private void closeBlock() {
        // Depth drops before the closing brace is indented, so the "}" lines up with its header;
        // closing an outer @media from depth 1 puts "}" at column 0 on its own line.
        depth--;
        output.write("\n");
        for (int i = 0; i < depth; i++)
            output.write("  ");
        output.write("}");
    }
}
