package com.aspose.python.pdf.internal.parser;

public class PathDataParser extends com.aspose.python.pdf.internal.runtime.Base {
    public static final int BLOCK_SIZE = 4;

    public static final int TOKEN_CM = 5;

    public static final int TOKEN_6 = 6;

    public static final int TOKEN_7 = 7;

    public static final int TOKEN_8 = 8;

    public static final int TOKEN_9 = 9;

    public static final int TOKEN_10 = 10;

    public static final int TOKEN_11 = 11;

    public static final int TOKEN_12 = 12;

    public static final int MAX_LENGTH = 31;

    // Tables for decision 60, unpacked from their encoded form when the class loads.
    private static final short[] Table60Code = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[] Table60Index = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final char[] Table60Chars = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final char[] Table60Names = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final short[] Table60Offsets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[] Table60Lengths = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[][] Table60Sets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortMatrix(PathDataParser.Table60EncodedSets);

    // Tables for decision 62, unpacked from their encoded form when the class loads.
    private static final short[] Table62Code = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[] Table62Index = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final char[] Table62Chars = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final char[] Table62Names = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final short[] Table62Offsets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[] Table62Lengths = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[][] Table62Sets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortMatrix(PathDataParser.Table62EncodedSets);

    // Each of the following binds one decision's tables to the given context.
    protected static class FollowSet62 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FollowSet62(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 62;
            this.code = PathDataParser.Table62Code;
            this.index = PathDataParser.Table62Index;
            this.chars = PathDataParser.Table62Chars;
            this.names = PathDataParser.Table62Names;
            this.offsets = PathDataParser.Table62Offsets;
            this.lengths = PathDataParser.Table62Lengths;
            this.sets = PathDataParser.Table62Sets;
        }
    }

    protected static class FollowSet60 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FollowSet60(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 60;
            this.code = PathDataParser.Table60Code;
            this.index = PathDataParser.Table60Index;
            this.chars = PathDataParser.Table60Chars;
            this.names = PathDataParser.Table60Names;
            this.offsets = PathDataParser.Table60Offsets;
            this.lengths = PathDataParser.Table60Lengths;
            this.sets = PathDataParser.Table60Sets;
        }
    }

    protected static class FollowSet58 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FollowSet58(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 58;
            this.code = PathDataParser.Table58Code;
            this.index = PathDataParser.Table58Index;
            this.chars = PathDataParser.Table58Chars;
            this.names = PathDataParser.Table58Names;
            this.offsets = PathDataParser.Table58Offsets;
            this.lengths = PathDataParser.Table58Lengths;
            this.sets = PathDataParser.Table58Sets;
        }
    }

    protected static class FollowSet43 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FollowSet43(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 43;
            this.code = PathDataParser.Table43Code;
            this.index = PathDataParser.Table43Index;
            this.chars = PathDataParser.Table43Chars;
            this.names = PathDataParser.Table43Names;
            this.offsets = PathDataParser.Table43Offsets;
            this.lengths = PathDataParser.Table43Lengths;
            this.sets = PathDataParser.Table43Sets;
        }
    }

    protected static class FollowSet40 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FollowSet40(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 40;
            this.code = PathDataParser.Table40Code;
            this.index = PathDataParser.Table40Index;
            this.chars = PathDataParser.Table40Chars;
            this.names = PathDataParser.Table40Names;
            this.offsets = PathDataParser.Table40Offsets;
            this.lengths = PathDataParser.Table40Lengths;
            this.sets = PathDataParser.Table40Sets;
        }
    }

    protected static class FollowSet31 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FollowSet31(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 31;
            this.code = PathDataParser.Table31Code;
            this.index = PathDataParser.Table31Index;
            this.chars = PathDataParser.Table31Chars;
            this.names = PathDataParser.Table31Names;
            this.offsets = PathDataParser.Table31Offsets;
            this.lengths = PathDataParser.Table31Lengths;
            this.sets = PathDataParser.Table31Sets;
        }
    }

    protected static class FollowSet28 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FollowSet28(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 28;
            this.code = PathDataParser.Table28Code;
            this.index = PathDataParser.Table28Index;
            this.chars = PathDataParser.Table28Chars;
            this.names = PathDataParser.Table28Names;
            this.offsets = PathDataParser.Table28Offsets;
            this.lengths = PathDataParser.Table28Lengths;
            this.sets = PathDataParser.Table28Sets;
        }
    }

    protected static class FourthTableSet extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public FourthTableSet(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 25;
            this.code = PathDataParser.Table25Code;
            this.index = PathDataParser.Table25Index;
            this.chars = PathDataParser.Table25Chars;
            this.names = PathDataParser.Table25Names;
            this.offsets = PathDataParser.Table25Offsets;
            this.lengths = PathDataParser.Table25Lengths;
            this.sets = PathDataParser.Table25Sets;
        }
    }

    protected static class TableSet20 extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public TableSet20(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 20;
            this.code = PathDataParser.Table20Code;
            this.index = PathDataParser.Table20Index;
            this.chars = PathDataParser.Table20Chars;
            this.names = PathDataParser.Table20Names;
            this.offsets = PathDataParser.Table20Offsets;
            this.lengths = PathDataParser.Table20Lengths;
            this.sets = PathDataParser.Table20Sets;
        }
    }

    protected static class SecondTableSet extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public SecondTableSet(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 14;
            this.code = PathDataParser.Table14Code;
            this.index = PathDataParser.Table14Index;
            this.chars = PathDataParser.Table14Chars;
            this.names = PathDataParser.Table14Names;
            this.offsets = PathDataParser.Table14Offsets;
            this.lengths = PathDataParser.Table14Lengths;
            this.sets = PathDataParser.Table14Sets;
        }
    }

    protected static class ParserTables extends com.aspose.python.pdf.internal.runtime.ParserSet {
        public ParserTables(com.aspose.python.pdf.internal.runtime.ParserContext context) {
            this.owner = context;
            this.size = 10;
            this.code = PathDataParser.Table10Code;
            this.index = PathDataParser.Table10Index;
            this.chars = PathDataParser.Table10Chars;
            this.names = PathDataParser.Table10Names;
            this.offsets = PathDataParser.Table10Offsets;
            this.lengths = PathDataParser.Table10Lengths;
            this.sets = PathDataParser.Table10Sets;
        }
    }

    // Result holders, each carrying a single value produced by a rule.
    private static class ObjectHolder1 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder2 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ArcArgumentSequenceReturn extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CoordinatePairResult2 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CoordinatePairSequenceResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CoordinateResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CoordinatePairResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder8 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CoordinateListResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class NumberSequenceReturn extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ArgumentResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class EllipticalArcReturn extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder13 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder14 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder15 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder16 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class DigitResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder18 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder19 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder20 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder21 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder22 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder23 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder24 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class LineCoordinateResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class LinetoResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CoordinateResult2 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class MovetoResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder29 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder30 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder31 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CommaWspResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class MoveToBox extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class MatrixRule extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder35 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder36 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder37 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder38 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder39 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder40 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder41 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class LengthListResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder43 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder44 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder45 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder46 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder47 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder48 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectBox extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder50 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder51 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class CommandBox extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder53 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class LengthResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder55 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }
}
