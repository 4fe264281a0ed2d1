/*
 * Turns PDF function objects into evaluable ColorFunction trees and evaluates them. create reads
 * the FunctionType, Domain and Range and picks a subclass, recursing for arrays of functions and
 * for a stitching function's Functions, so trees of any depth can form. Every evaluation goes
 * through apply, which clips the inputs, calls the subclass's evaluate and clips the outputs;
 * nested functions are reached through apply too, so each level clips against its own Domain and
 * Range. Subclasses read their settings once in the constructor (the PostScript program is parsed
 * then) and use only local working arrays per call.
 */
package com.aspose.python.pdf.internal.functions;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDF function: maps m input values to n output values. Made from a function dictionary or
 * stream by its FunctionType (0 sampled, 2 exponential interpolation, 3 stitching, 4 PostScript
 * calculator), or from an array of functions, which gives the outputs of each function of the
 * array for the same input one after another (a transfer function per colour component).
 * Inputs are clipped to the Domain, outputs to the Range where the function has one.
 */
public abstract class ColorFunction {
    /**
     * Pairs of min and max, one pair per input; the input count is domain.length / 2.
     */
    private final double[] domain;
    /**
     * Pairs of min and max per output, or null when outputs are not clipped at this level.
     */
    private final double[] range;

    protected ColorFunction(double[] domain, double[] range) {
        this.domain = domain;
        this.range = range;
    }

    /**
     * The function of the value: a function dictionary or stream, or an array of them.
     */
    public static ColorFunction create(ContentItem item) {
        // A missing function is an error rather than a default.
        if (item == null) {
            throw new PdfException("No function");
        }
        // Each element is built recursively, so an element may itself be an array. An empty array
        // gives a FunctionArray with an empty domain, which takes no inputs and returns no
        // outputs.
        if (item.isArray()) {
            ContentArray array = item.toArray();
            ColorFunction[] functions = new ColorFunction[array.size()];
            for (int i = 0; i < functions.length; i++) {
                functions[i] = create(array.get(i));
            }
            return new FunctionArray(functions);
        }
        // Anything that is neither an array nor yields a dictionary is rejected here.
        PdfDictionary dictionary = item.toDictionary();
        if (dictionary == null) {
            throw new PdfException("A function is a dictionary or a stream");
        }
        // A missing FunctionType reads as -1 and falls to the default branch. The cast truncates,
        // so a stored 2.7 selects type 2.
        int type = (int) number(dictionary, "FunctionType", -1);
        double[] domain = numbers(dictionary, "Domain");
        double[] range = numbers(dictionary, "Range");
        // Only Domain is required here; the sampled and PostScript constructors reject a null
        // Range themselves.
        if (domain == null) {
            throw new PdfException("A function needs a Domain");
        }
        switch (type) {
            case 0:
                return new SampledFunction(item.toStream(), dictionary, domain, range);
            case 2:
                return new ExponentialFunction(dictionary, domain, range);
            case 3:
                return new StitchingFunction(dictionary, domain, range);
            case 4:
                return new PostScriptFunction(item.toStream(), domain, range);
            default:
                throw new PdfException("Unknown function type " + type);
        }
    }

    /**
     * The outputs for the inputs.
     */
    public final double[] apply(double[] input) {
        // Integer division drops an odd trailing Domain entry: 5 entries give 2 inputs.
        int m = domain.length / 2;
        double[] x = new double[m];
        for (int i = 0; i < m; i++) {
            // Missing inputs count as 0 and extra inputs are ignored before clipping: Domain [0 1]
            // with input [1.5] gives x = [1].
            x[i] = clip(i < input.length ? input[i] : 0, domain[2 * i], domain[2 * i + 1]);
        }
        double[] y = evaluate(x);
        if (range != null) {
            // Clipping stops at the shorter of the outputs and the Range pairs, so outputs without
            // a pair pass through as they are.
            for (int j = 0; j < y.length && 2 * j + 1 < range.length; j++) {
                y[j] = clip(y[j], range[2 * j], range[2 * j + 1]);
            }
        }
        return y;
    }

    /** The outputs for inputs already clipped to the domain. */
    protected abstract double[] evaluate(double[] x);

    protected final double[] getDomain() {
        return domain;
    }

    protected final double[] getRange() {
        return range;
    }

    static double clip(double value, double min, double max) {
        // A NaN value fails both tests and comes back as NaN.
        return value < min ? min : (value > max ? max : value);
    }

    /** The value x on [xMin, xMax] mapped linearly onto [yMin, yMax]. */
    static double interpolate(double x, double xMin, double xMax, double yMin, double yMax) {
        // A zero-width source interval would divide by zero, so it maps to yMin. Otherwise
        // interpolate(0.25, 0, 1, 10, 20) = 10 + 0.25 * 10 = 12.5.
        if (xMax == xMin) {
            return yMin;
        }
        return yMin + (x - xMin) * (yMax - yMin) / (xMax - xMin);
    }

    static double number(PdfDictionary dictionary, String key, double defaultValue) {
        ContentItem item = dictionary.find(key);
        // A missing key or a non-numeric value both give the default.
        return item == null || item.toNumber() == null ? defaultValue : item.toNumber().toDouble();
    }

    static double[] numbers(PdfDictionary dictionary, String key) {
        ContentItem item = dictionary.find(key);
        // Null here lets callers substitute their own default; elements that are not numbers read
        // as 0 below.
        if (item == null || item.toArray() == null) {
            return null;
        }
        ContentArray array = item.toArray();
        double[] result = new double[array.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.get(i).toNumber() == null ? 0 : array.get(i).toNumber().toDouble();
        }
        return result;
    }

    /** An array of functions: each applied to the input, their outputs one after another. */
    private static final class FunctionArray extends ColorFunction {
        private final ColorFunction[] functions;

        FunctionArray(ColorFunction[] functions) {
            // The array takes the first function's Domain and no Range: inputs are clipped once to
            // that domain, then each member clips them again to its own domain and clips its own
            // outputs in apply.
            super(functions.length == 0 ? new double[0] : functions[0].getDomain(), null);
            this.functions = functions;
        }

        @Override
        protected double[] evaluate(double[] x) {
            // Outputs are concatenated in array order: two members giving one value each for input
            // 0.3 give two values.
            List<Double> outputs = new ArrayList<Double>();
            for (ColorFunction function : functions) {
                for (double value : function.apply(x)) {
                    outputs.add(value);
                }
            }
            double[] result = new double[outputs.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = outputs.get(i);
            }
            return result;
        }
    }

    /**
     * Type 2: C0 + x^N (C1 - C0) for one input; C0 defaults to [0], C1 to [1].
     */
    private static final class ExponentialFunction extends ColorFunction {
        private final double[] c0;
        private final double[] c1;
        private final double exponent;

        ExponentialFunction(PdfDictionary dictionary, double[] domain, double[] range) {
            super(domain, range);
            double[] start = numbers(dictionary, "C0");
            double[] end = numbers(dictionary, "C1");
            // With the defaults the function is y = x^N.
            this.c0 = start == null ? new double[] { 0 } : start;
            this.c1 = end == null ? new double[] { 1 } : end;
            // N defaults to 1, which makes the function linear between C0 and C1.
            this.exponent = number(dictionary, "N", 1);
        }

        @Override
        protected double[] evaluate(double[] x) {
            // Only the first input is used, and the output count is the shorter of C0 and C1.
            // Example: C0 = [0 0], C1 = [1 0.5], N = 2, x = 0.5 gives power 0.25 and y = [0.25
            // 0.125].
            double power = Math.pow(x[0], exponent);
            double[] y = new double[Math.min(c0.length, c1.length)];
            for (int j = 0; j < y.length; j++) {
                y[j] = c0[j] + power * (c1[j] - c0[j]);
            }
            return y;
        }
    }

    /**
     * Type 3: one input split by Bounds into the subdomains of the Functions; the input is mapped
     * by the subdomain's pair of Encode values before its function is applied. An input on a
     * bound belongs to the subdomain above it; the domain's end belongs to the last one.
     */
    private static final class StitchingFunction extends ColorFunction {
        private final ColorFunction[] functions;
        private final double[] bounds;
        private final double[] encode;

        StitchingFunction(PdfDictionary dictionary, double[] domain, double[] range) {
            super(domain, range);
            ContentItem items = dictionary.find("Functions");
            // Functions is required; each entry is built through create, so it may be an array or
            // another stitching function.
            if (items == null || items.toArray() == null) {
                throw new PdfException("A stitching function needs Functions");
            }
            ContentArray array = items.toArray();
            this.functions = new ColorFunction[array.size()];
            for (int i = 0; i < functions.length; i++) {
                functions[i] = create(array.get(i));
            }
            double[] b = numbers(dictionary, "Bounds");
            // Without Bounds the whole domain is one subdomain.
            this.bounds = b == null ? new double[0] : b;
            double[] e = numbers(dictionary, "Encode");
            if (e == null) {
                // The default Encode is [0 1] for each function, so each subdomain is stretched
                // onto 0..1.
                e = new double[2 * functions.length];
                for (int i = 0; i < functions.length; i++) {
                    e[2 * i + 1] = 1;
                }
            }
            this.encode = e;
        }

        @Override
        protected double[] evaluate(double[] x) {
            double[] domain = getDomain();
            int i = 0;
            // Steps past each bound the input reaches, so an input equal to a bound goes up. The
            // functions.length - 1 cap keeps the index on a function when there are more bounds
            // than needed.
            while (i < bounds.length && i < functions.length - 1 && x[0] >= bounds[i]) {
                i++;
            }
            // The first subdomain starts at the domain start and the last ends at the domain end.
            // Example: Domain [0 1], Bounds [0.5], Encode [0 1 0 1], x = 0.75 gives i = 1, low
            // 0.5, high 1 and value 0.5; x = 0.5 gives i = 1 and value 0.
            double low = i == 0 ? domain[0] : bounds[i - 1];
            double high = i < bounds.length ? bounds[i] : domain[1];
            double value = interpolate(x[0], low, high, encode[2 * i], encode[2 * i + 1]);
            // The chosen function clips the encoded value to its own domain and its outputs to its
            // own range.
            return functions[i].apply(new double[] { value });
        }
    }

    /**
     * Type 0: a table of samples over the Size grid, BitsPerSample bits each, first input
     * varying fastest; an input is mapped by Encode onto the grid and the samples around it are
     * interpolated linearly along each input (Order 3 too), then mapped by Decode.
     */
    private static final class SampledFunction extends ColorFunction {
        private final int[] size;
        private final int bitsPerSample;
        private final double[] encode;
        private final double[] decode;
        private final byte[] samples;
        private final int outputs;

        SampledFunction(PdfStream stream, PdfDictionary dictionary, double[] domain, double[] range) {
            super(domain, range);
            // Range is required because its pair count fixes the number of outputs per grid point.
            if (stream == null || range == null) {
                throw new PdfException("A sampled function is a stream with a Range");
            }
            double[] sizes = numbers(dictionary, "Size");
            int m = domain.length / 2;
            // A Size entry is needed per input. Sizes below 1 are raised to 1 so each input has at
            // least one grid point.
            if (sizes == null || sizes.length < m) {
                throw new PdfException("A sampled function needs a Size per input");
            }
            this.size = new int[m];
            for (int i = 0; i < m; i++) {
                size[i] = Math.max(1, (int) sizes[i]);
            }
            // BitsPerSample defaults to 8; the cast truncates a fractional value.
            this.bitsPerSample = (int) number(dictionary, "BitsPerSample", 8);
            this.outputs = range.length / 2;
            double[] e = numbers(dictionary, "Encode");
            // The default Encode is [0, size - 1] per input, spreading the domain over the whole
            // grid.
            if (e == null) {
                e = new double[2 * m];
                for (int i = 0; i < m; i++) {
                    e[2 * i + 1] = size[i] - 1;
                }
            }
            this.encode = e;
            double[] d = numbers(dictionary, "Decode");
            // Decode defaults to Range.
            this.decode = d == null ? range : d;
            this.samples = stream.getData();
        }

        @Override
        protected double[] evaluate(double[] x) {
            int m = size.length;
            int[] lower = new int[m];
            double[] fraction = new double[m];
            for (int i = 0; i < m; i++) {
                // The input is mapped from its Domain pair onto its Encode pair, then clipped onto
                // the grid 0..size - 1.
                double e = clip(interpolate(x[i], getDomain()[2 * i], getDomain()[2 * i + 1], encode[2 * i], encode[2 * i + 1]),
                        0, size[i] - 1);
                // The lower grid index is capped at size - 2 so that lower + 1 stays on the grid.
                // Example: size 5 and e = 4 give lower 3 and fraction 1, which selects the top
                // sample. Size 1 gives lower 0 and fraction 0.
                lower[i] = Math.min((int) Math.floor(e), Math.max(0, size[i] - 2));
                fraction[i] = size[i] == 1 ? 0 : e - lower[i];
            }
            // The largest raw sample value: 255 for 8 bits.
            double max = Math.pow(2, bitsPerSample) - 1;
            double[] y = new double[outputs];
            // Multilinear interpolation over the 2^m corners of the grid cell: bit i of corner
            // picks the lower or upper point along input i, and the weight is the product of the
            // matching fractions. With m = 2, corners 0 to 3 cover the four points of a square.
            for (int corner = 0; corner < (1 << m); corner++) {
                double weight = 1;
                int index = 0;
                int stride = 1;
                for (int i = 0; i < m; i++) {
                    boolean upper = (corner & (1 << i)) != 0;
                    weight *= upper ? fraction[i] : 1 - fraction[i];
                    // The grid index is built with the first input varying fastest: each later
                    // input's stride is the product of the earlier sizes. An input of size 1 never
                    // steps to an upper point.
                    index += (lower[i] + (upper && size[i] > 1 ? 1 : 0)) * stride;
                    stride *= size[i];
                }
                // Corners with zero weight add nothing, so their samples are not read.
                if (weight == 0) {
                    continue;
                }
                for (int j = 0; j < outputs; j++) {
                    // The outputs of one grid point are stored next to each other. The long cast
                    // keeps index * outputs from overflowing int.
                    y[j] += weight * sample((long) index * outputs + j);
                }
            }
            for (int j = 0; j < outputs; j++) {
                // The weighted raw value is scaled from 0..max onto the Decode pair: a raw 255
                // with 8 bits and Decode [0 1] gives 1.
                y[j] = interpolate(y[j], 0, max, decode[2 * j], decode[2 * j + 1]);
            }
            return y;
        }

        /** The sample at the position, read big-endian; 0 past the end of the data. */
        private double sample(long position) {
            // Samples are packed bit after bit with no padding, so the first bit is position *
            // bitsPerSample. Example: 4 bits at position 3 start at bit 12, the low half of byte
            // 1.
            long bit = position * bitsPerSample;
            long value = 0;
            for (int k = 0; k < bitsPerSample; k++, bit++) {
                int b = (int) (bit >> 3);
                // Bits are taken from the high end of each byte. Java bytes are signed, but the
                // shift and mask read the single bit, so sign extension has no effect.
                int v = b < samples.length ? (samples[b] >> (7 - (int) (bit & 7))) & 1 : 0;
                value = (value << 1) | v;
            }
            return value;
        }
    }

    /**
     * Type 4: a PostScript calculator program (ISO 32000-1, 7.10.5): the inputs are pushed on the
     * operand stack, the program runs, and the values left on the stack are the outputs.
     */
    private static final class PostScriptFunction extends ColorFunction {
        private final List<Object> program;

        PostScriptFunction(PdfStream stream, double[] domain, double[] range) {
            super(domain, range);
            if (stream == null || range == null) {
                throw new PdfException("A PostScript calculator function is a stream with a Range");
            }
            // ISO-8859-1 maps each byte to one char, so text positions match byte positions.
            String text = new String(stream.getData(), java.nio.charset.StandardCharsets.ISO_8859_1);
            // The cursor sits in a one-element array so that recursive parse calls advance it for
            // their caller. It starts just after the first '{'; a missing brace makes indexOf
            // return -1 and the start 0.
            int[] position = new int[] { text.indexOf('{') + 1 };
            if (position[0] == 0) {
                throw new PdfException("A PostScript calculator function is enclosed in braces");
            }
            // The program is parsed once here; any text after the outer closing brace is ignored.
            this.program = parse(text, position);
        }

        /** The procedure from the position up to its closing brace; nested procedures as lists. */
        private static List<Object> parse(String text, int[] position) {
            List<Object> result = new ArrayList<Object>();
            while (position[0] < text.length()) {
                char c = text.charAt(position[0]);
                if (Character.isWhitespace(c) || c == '\0') {
                    position[0]++;
                } else if (c == '{') {
                    position[0]++;
                    result.add(parse(text, position));
                } else if (c == '}') {
                    // The closing brace ends this procedure; the caller continues from just after
                    // it.
                    position[0]++;
                    return result;
                } else {
                    int start = position[0];
                    // A token runs up to a brace, whitespace or NUL.
                    while (position[0] < text.length() && "{} \t\r\n\f\0".indexOf(text.charAt(position[0])) < 0) {
                        position[0]++;
                    }
                    String token = text.substring(start, position[0]);
                    // Tokens that parse as a Java double become numbers ("3.5" gives 3.5);
                    // anything else, such as "add", is kept as an operator name.
                    try {
                        result.add(Double.valueOf(Double.parseDouble(token)));
                    } catch (NumberFormatException e) {
                        result.add(token);
                    }
                }
            }
            // Reaching the end of the text inside a procedure means a brace is missing.
            throw new PdfException("A PostScript calculator procedure is not closed");
        }

        @Override
        protected double[] evaluate(double[] x) {
            // Each evaluation starts from a fresh stack with the inputs pushed in order, so the
            // last input is on top.
            List<Object> stack = new ArrayList<Object>();
            for (double value : x) {
                stack.add(Double.valueOf(value));
            }
            run(program, stack);
            int n = getRange().length / 2;
            double[] y = new double[n];
            for (int j = 0; j < n; j++) {
                // The outputs are the top n entries, deepest first: a stack [a b c] with n = 2
                // gives [b c]. Missing entries give 0, and a boolean left in place throws in
                // toNumber.
                int k = stack.size() - n + j;
                y[j] = k >= 0 ? toNumber(stack.get(k)) : 0;
            }
            return y;
        }

        @SuppressWarnings("unchecked")
        private static void run(List<Object> procedure, List<Object> stack) {
            for (int i = 0; i < procedure.size(); i++) {
                Object item = procedure.get(i);
                // Numbers, booleans and nested procedure lists are operands; only strings are
                // operators.
                if (!(item instanceof String)) {
                    stack.add(item);
                    continue;
                }
                String op = (String) item;
                if (op.equals("if")) {
                    // The procedure sits above the condition, so it is popped first.
                    List<Object> body = (List<Object>) pop(stack);
                    if (toBoolean(pop(stack))) {
                        run(body, stack);
                    }
                } else if (op.equals("ifelse")) {
                    // The else procedure is on top, then the then procedure, then the condition.
                    List<Object> otherwise = (List<Object>) pop(stack);
                    List<Object> then = (List<Object>) pop(stack);
                    run(toBoolean(pop(stack)) ? then : otherwise, stack);
                } else {
                    operate(op, stack);
                }
            }
        }

        /**
         * Every number is a double; integer operators truncate their operands to long.
         */
        private static void operate(String op, List<Object> stack) {
            double a;
            double b;
            switch (op) {
                case "true": stack.add(Boolean.TRUE); return;
                case "false": stack.add(Boolean.FALSE); return;
                case "abs": push(stack, Math.abs(popNumber(stack))); return;
                case "neg": push(stack, -popNumber(stack)); return;
                case "ceiling": push(stack, Math.ceil(popNumber(stack))); return;
                case "floor": push(stack, Math.floor(popNumber(stack))); return;
                // Halves round up: 2.5 gives 3 and -2.5 gives -2.
                case "round": push(stack, Math.floor(popNumber(stack) + 0.5)); return;
                // Rounds toward zero: -2.7 gives -2.
                case "truncate": a = popNumber(stack); push(stack, a < 0 ? Math.ceil(a) : Math.floor(a)); return;
                case "cvi": a = popNumber(stack); push(stack, (double) (long) a); return;
                case "cvr": push(stack, popNumber(stack)); return;
                case "sqrt": push(stack, Math.sqrt(popNumber(stack))); return;
                // Angles for sin and cos are in degrees.
                case "sin": push(stack, Math.sin(Math.toRadians(popNumber(stack)))); return;
                case "cos": push(stack, Math.cos(Math.toRadians(popNumber(stack)))); return;
                case "ln": push(stack, Math.log(popNumber(stack))); return;
                case "log": push(stack, Math.log10(popNumber(stack))); return;
                // The base lies below the exponent: 2 3 exp gives 8.
                case "exp": b = popNumber(stack); a = popNumber(stack); push(stack, Math.pow(a, b)); return;
                case "atan":
                    b = popNumber(stack);
                    a = popNumber(stack);
                    // Takes numerator then denominator and returns degrees in 0..360: -1 1 atan
                    // gives -45, stored as 315.
                    double angle = Math.toDegrees(Math.atan2(a, b));
                    push(stack, angle < 0 ? angle + 360 : angle);
                    return;
                case "add": b = popNumber(stack); a = popNumber(stack); push(stack, a + b); return;
                case "sub": b = popNumber(stack); a = popNumber(stack); push(stack, a - b); return;
                case "mul": b = popNumber(stack); a = popNumber(stack); push(stack, a * b); return;
                case "div": b = popNumber(stack); a = popNumber(stack); push(stack, a / b); return;
                // The long casts truncate toward zero and Java's / and % keep the dividend's sign,
                // so -7 3 mod gives -1.
                case "idiv": b = popNumber(stack); a = popNumber(stack); push(stack, (double) ((long) a / (long) b)); return;
                case "mod": b = popNumber(stack); a = popNumber(stack); push(stack, (double) ((long) a % (long) b)); return;
                case "bitshift":
                    b = popNumber(stack);
                    a = popNumber(stack);
                    // A positive count shifts left and a negative count shifts right with sign
                    // extension.
                    push(stack, (double) (b >= 0 ? (long) a << (long) b : (long) a >> (long) -b));
                    return;
                case "and": case "or": case "xor": logical(op, stack); return;
                case "not":
                    Object value = pop(stack);
                    // Booleans are negated; numbers get the bitwise complement of their long
                    // value.
                    stack.add(value instanceof Boolean ? Boolean.valueOf(!(Boolean) value) : Double.valueOf(~(long) toNumber(value)));
                    return;
                case "eq": case "ne": case "gt": case "ge": case "lt": case "le": compare(op, stack); return;
                case "dup": stack.add(stack.get(stack.size() - 1)); return;
                case "pop": pop(stack); return;
                case "exch":
                    Object top = pop(stack);
                    Object below = pop(stack);
                    stack.add(top);
                    stack.add(below);
                    return;
                case "copy":
                    int count = (int) popNumber(stack);
                    int from = stack.size() - count;
                    for (int k = 0; k < count; k++) {
                        // The top count items are copied in order: [a b c] with 2 copy gives [a b
                        // c b c].
                        stack.add(stack.get(from + k));
                    }
                    return;
                // 0 index copies the top item, the same as dup.
                case "index": int depth = (int) popNumber(stack); stack.add(stack.get(stack.size() - 1 - depth)); return;
                case "roll":
                    int shift = (int) popNumber(stack);
                    int n = (int) popNumber(stack);
                    if (n > 0) {
                        List<Object> part = new ArrayList<Object>(stack.subList(stack.size() - n, stack.size()));
                        for (int k = 0; k < n; k++) {
                            // Item k of the top n moves to slot (k + shift) mod n: [a b c] 3 1
                            // roll gives [c a b]. floorMod lets a negative shift roll the other
                            // way: 3 -1 roll gives [b c a].
                            stack.set(stack.size() - n + Math.floorMod(k + shift, n), part.get(k));
                        }
                    }
                    return;
                default:
                    // Any name outside the operators handled above stops the evaluation.
                    throw new PdfException("Unknown PostScript calculator operator " + op);
            }
        }

        private static void logical(String op, List<Object> stack) {
            Object second = pop(stack);
            Object first = pop(stack);
            // Two booleans give a boolean result; otherwise both operands are truncated to long,
            // and a boolean mixed with a number throws in toNumber.
            if (first instanceof Boolean && second instanceof Boolean) {
                boolean p = (Boolean) first;
                boolean q = (Boolean) second;
                stack.add(Boolean.valueOf(op.equals("and") ? p && q : op.equals("or") ? p || q : p ^ q));
            } else {
                long p = (long) toNumber(first);
                long q = (long) toNumber(second);
                stack.add(Double.valueOf(op.equals("and") ? p & q : op.equals("or") ? p | q : p ^ q));
            }
        }

        private static void compare(String op, List<Object> stack) {
            Object second = pop(stack);
            Object first = pop(stack);
            boolean result;
            if (op.equals("eq") || op.equals("ne")) {
                // When either side is a boolean, equals compares type and value, so true 1 eq is
                // false; numbers compare as doubles.
                boolean equal = first instanceof Boolean || second instanceof Boolean
                        ? first.equals(second) : toNumber(first) == toNumber(second);
                // Matching against "eq" turns the same equality test into its negation for ne.
                result = op.equals("eq") == equal;
            } else {
                // Ordering comparisons accept numbers only.
                double a = toNumber(first);
                double b = toNumber(second);
                result = op.equals("gt") ? a > b : op.equals("ge") ? a >= b : op.equals("lt") ? a < b : a <= b;
            }
            stack.add(Boolean.valueOf(result));
        }

        private static Object pop(List<Object> stack) {
            if (stack.isEmpty()) {
                // Popping an empty stack raises a PdfException instead of a list index error.
                throw new PdfException("PostScript calculator stack underflow");
            }
            return stack.remove(stack.size() - 1);
        }

        private static double popNumber(List<Object> stack) {
            return toNumber(pop(stack));
        }

        private static void push(List<Object> stack, double value) {
            stack.add(Double.valueOf(value));
        }

        private static double toNumber(Object value) {
            // Only Double counts as a number; booleans and procedure lists are rejected.
            if (value instanceof Double) {
                return (Double) value;
            }
            throw new PdfException("PostScript calculator: a number was expected");
        }

        private static boolean toBoolean(Object value) {
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            throw new PdfException("PostScript calculator: a boolean was expected");
        }
    }
}
