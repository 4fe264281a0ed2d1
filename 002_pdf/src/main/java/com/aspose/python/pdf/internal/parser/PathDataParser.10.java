package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.l38j.l0l;
import com.aspose.python.pdf.internal.l38j.l0t;
import com.aspose.python.pdf.internal.l38j.lt;
import com.aspose.python.pdf.internal.l38j.lu;
import com.aspose.python.pdf.internal.l38p.l0f;
import com.aspose.python.pdf.internal.l38p.l0if;
import com.aspose.python.pdf.internal.l38p.l0u;
import com.aspose.python.pdf.internal.l38p.l1j;
import com.aspose.python.pdf.internal.l38p.l1p;
import com.aspose.python.pdf.internal.l38p.l1u;
import com.aspose.python.pdf.internal.l38p.lb;
import com.aspose.python.pdf.internal.l38p.ld;

public class PathDataParser extends l1p {
    public static final int RULE_COMMA_WSP = 18;
    public static final int RULE_COORDINATE_PAIR_SEQUENCE = 19;
    public static final int RULE_COORDINATE_PAIR_DOUBLE = 20;
    /**
     * Rule number 25 is also what numberSequence and coordinatePair pass to parseRuleWithFollow on
     * failure.
     */
    public static final int RULE_NUMBER_SEQUENCE = 25;
    public static final int RULE_ARC_ARGUMENT_SEQUENCE = 30;
    public static final int MAX_LENGTH = 31;
    public static final int RULE_ELLIPTICAL_ARC = 32;
    public static final int RULE_NUMBER = 49;
    /**
     * Several follow sets below hold equal values but are separate ld instances. Editing one array
     * leaves the others unchanged.
     */
    public static final ld FOLLOW_NUMBER3 = new ld(new long[]{2L});
    public static final ld FOLLOW_COMMA_WSP2 = new ld(new long[]{2L});
    public static final ld FOLLOW_ELLIPTICAL_ARC = new ld(new long[]{206175338496L});
    public static final ld FOLLOW_FLAG2 = new ld(new long[]{4611826755915743232L});
    public static final ld FOLLOW_NUMBER_SEQUENCE = new ld(new long[]{4611826755915743232L});
    public static final ld FOLLOW_COORDINATE_PAIR_DOUBLE = new ld(new long[]{2L});
    public static final ld COORDINATE_PAIR_SEQUENCE_LOOKAHEAD = new ld(new long[]{4611826755915743232L});
    public static final ld ARC_ARGUMENTS_LOOKAHEAD = new ld(new long[]{4611686224602726400L});
    public static final ld FOLLOW_ARC_RADIUS = new ld(new long[]{4611686224602726400L});
    public static final ld FOLLOW_ARC_ROTATION = new ld(new long[]{4611686224602726400L});
    public static final ld FOLLOW_ARC_FLAG_LARGE = new ld(new long[]{2L});
    public static final ld FOLLOW_ARC_NUMBER = new ld(new long[]{4611686224602726466L});
    public static final ld FOLLOW_ARC_COMMA = new ld(new long[]{206175338496L});
    public static final ld FOLLOW_ARC_NUMBER_TAIL = new ld(new long[]{4611686224602726466L});
    public static final ld FOLLOW_COORDINATE_PAIR = new ld(new long[]{4611686224602726466L});
    public static final ld FOLLOW_COORDINATE_COMMA = new ld(new long[]{4611686224602726400L});
    protected lu treeAdaptor = new lt();
    protected NumberSequenceDfa numberSequenceDfa;
    protected CoordinatePairDoubleDfa coordinatePairDoubleDfa;

    // Prediction tables for decision 10.
    protected static class ParserTables extends l0if {
        /**
         * Binds the DFA10 tables to decision 10. lh and the tables assigned below must refer to
         * the same decision.
         */
        public ParserTables(lb recognizer) {
            this.lk = recognizer;
            this.lh = 10;
            this.lf_3 = DFA10_EOT;
            this.lj_3 = DFA10_EOF;
            this.lt_3 = DFA10_MIN;
            this.lb_3 = DFA10_MAX;
            this.ld_3 = DFA10_ACCEPT;
            this.lu = DFA10_SPECIAL;
            this.le = DFA10_TRANSITION;
        }
    }

    /**
     * Holds one rule result. Each lI(Object) call replaces the previous value, so lI() returns
     * only the last value set. The other holder classes below behave the same way.
     */
    private static class ArcArgumentSequenceReturn extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    private static class NumberSequenceReturn extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    private static class ArgumentResult extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    private static class EllipticalArcReturn extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    private static class CommaWspResult extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    private static class CommandBox extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    /**
     * Parses the flag() result, then zero or more tokens of type 62, then the arc argument
     * sequence. The built tree gets only the flag and the argument-sequence results as children.
     * The 62 tokens are consumed but never attached.
     */
    private EllipticalArcReturn ellipticalArc() {
        EllipticalArcReturn ellipticalArcReturn = new EllipticalArcReturn();
        ellipticalArcReturn.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        Object placeholder4 = null;
        l0t wspStream = new l0t(this.treeAdaptor, "token WSP");
        l0l identStream = new l0l(this.treeAdaptor, "rule elliptical_arc_ident");
        l0l argumentSequenceStream = new l0l(this.treeAdaptor, "rule elliptical_arc_argument_sequence");
        try {
            try {
                // Every lI(FOLLOW_...) placed before a sub-rule call is paired with this.l42t.lf--
                // right after that call. Keep both or neither, and keep them in this order.
                lI(FOLLOW_ARC_RADIUS);
                ArgumentResult argumentResult = flag();
                this.l42t.lf--;
                identStream.lI(argumentResult.lI());
                // i stays 1 while lj(1) returns 62, so any count of 62 tokens is accepted here,
                // including none.
                int i = 1;
                do {
                    int i1 = 2;
                    if (this.l42v.lj(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            wspStream.lI((l0u) lI(this.l42v, 62, FOLLOW_ARC_ROTATION));
                            break;
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                lI(FOLLOW_ARC_FLAG_LARGE);
                ArcArgumentSequenceReturn arcArgumentSequenceReturn = parseEllipticalArcArguments();
                this.l42t.lf--;
                argumentSequenceStream.lI(arcArgumentSequenceReturn.lI());
                // result is never assigned, so this stores null. The value is then replaced by
                // root and finally by treeAdaptor.lj(root) below.
                ellipticalArcReturn.lI(result);
                new l0l(this.treeAdaptor, "rule retval", ellipticalArcReturn != null ? ellipticalArcReturn.lI() : null);
                Object root = this.treeAdaptor.lI();
                this.treeAdaptor.lf(root, identStream.lj());
                this.treeAdaptor.lf(root, argumentSequenceStream.lj());
                ellipticalArcReturn.lI(root);
                ellipticalArcReturn.lI(root);
                ellipticalArcReturn.lj(this.l42v.lI(-1));
                // This last lI(Object) call sets the value that lI() returns to the caller.
                ellipticalArcReturn.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(ellipticalArcReturn.lI(), (l0u) ellipticalArcReturn.lf(), (l0u) ellipticalArcReturn.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                ellipticalArcReturn.lI(this.treeAdaptor.lI(this.l42v, (l0u) ellipticalArcReturn.lf(), this.l42v.lI(-1), e));
            }
            return ellipticalArcReturn;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Matches exactly one token whose lj(1) value is 11 or 12. Any other value throws l0f before
     * lb() runs.
     */
    private ArgumentResult flag() {
        ArgumentResult argumentResult = new ArgumentResult();
        argumentResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        try {
            try {
                Object root = this.treeAdaptor.lI();
                l0u token = this.l42v.lI(1);
                // Accepts a single token of type 11 or 12.
                if (this.l42v.lj(1) < 11 || this.l42v.lj(1) > 12) {
                    throw new l0f(null, this.l42v);
                }
                this.l42v.lb();
                this.treeAdaptor.lf(root, this.treeAdaptor.lI(token));
                this.l42t.lj = false;
                argumentResult.lj(this.l42v.lI(-1));
                argumentResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(argumentResult.lI(), (l0u) argumentResult.lf(), (l0u) argumentResult.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                argumentResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) argumentResult.lf(), this.l42v.lI(-1), e));
            }
            return argumentResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Parses one or more numbers. The first is always attempted. numberSequenceDfa decides whether
     * another follows, and a 6 or 62 token before it is optional. Example: three numbers with
     * separators between them yield a root with three number children. The separators are consumed
     * but not attached.
     */
    private NumberSequenceReturn numberSequence() {
        NumberSequenceReturn numberSequenceReturn = new NumberSequenceReturn();
        numberSequenceReturn.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l numberStream = new l0l(this.treeAdaptor, "rule number");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                lI(FOLLOW_ARC_NUMBER);
                CommandBox unaryResult1 = parseSignedNumber();
                this.l42t.lf--;
                numberStream.lI(unaryResult1.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    // Only a prediction of 1 continues. Any other result ends the sequence, even
                    // right after the first number.
                    switch (this.numberSequenceDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            // This check only decides whether a separator is parsed first. The
                            // following number is parsed in either case.
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_ARC_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_ARC_NUMBER_TAIL);
                            CommandBox unaryResult2 = parseSignedNumber();
                            this.l42t.lf--;
                            numberStream.lI(unaryResult2.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                numberSequenceReturn.lI(result);
                new l0l(this.treeAdaptor, "rule retval", numberSequenceReturn != null ? numberSequenceReturn.lI() : null);
                Object root = this.treeAdaptor.lI();
                // Moves every collected number into root, in the order parsed.
                while (numberStream.lf()) {
                    this.treeAdaptor.lf(root, numberStream.lj());
                }
                numberStream.lI();
                numberSequenceReturn.lI(root);
                numberSequenceReturn.lI(root);
                numberSequenceReturn.lj(this.l42v.lI(-1));
                numberSequenceReturn.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(numberSequenceReturn.lI(), (l0u) numberSequenceReturn.lf(), (l0u) numberSequenceReturn.lj());
            } catch (l1j e) {
                // Unlike flag, ellipticalArc and numberPair, recovery here goes through
                // parseRuleWithFollow, with rule number 25 and the partly filled number stream.
                numberSequenceReturn.lI(parseRuleWithFollow(25, "INVALID_INPUT", e, numberStream));
            }
            return numberSequenceReturn;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Same loop shape as numberSequence. Each item comes from parseCoordinatePairSequence, and
     * coordinatePairDoubleDfa decides whether another item follows. An optional 6 or 62 token may
     * precede each later item. Separators are not attached to root.
     */
    private CoordinateListResult coordinatePairDouble() {
        CoordinateListResult coordinateListResult = new CoordinateListResult();
        coordinateListResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l coordinatePairDoubleStream = new l0l(this.treeAdaptor, "rule coordinate_pair_double");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                lI(FOLLOW_COORDINATE_PAIR);
                CoordinatePairSequenceResult coordinatePairSequenceResult = parseCoordinatePairSequence();
                this.l42t.lf--;
                coordinatePairDoubleStream.lI(coordinatePairSequenceResult.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    switch (this.coordinatePairDoubleDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_COORDINATE_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_COORDINATE_PAIR_NEXT);
                            CoordinatePairSequenceResult coordinatePairSequenceResult2 = parseCoordinatePairSequence();
                            this.l42t.lf--;
                            coordinatePairDoubleStream.lI(coordinatePairSequenceResult2.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                coordinateListResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", coordinateListResult != null ? coordinateListResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (coordinatePairDoubleStream.lf()) {
                    this.treeAdaptor.lf(root, coordinatePairDoubleStream.lj());
                }
                coordinatePairDoubleStream.lI();
                coordinateListResult.lI(root);
                coordinateListResult.lI(root);
                coordinateListResult.lj(this.l42v.lI(-1));
                coordinateListResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(coordinateListResult.lI(), (l0u) coordinateListResult.lf(), (l0u) coordinateListResult.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                coordinateListResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) coordinateListResult.lf(), this.l42v.lI(-1), e));
            }
            return coordinateListResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Same loop shape as numberSequence. Each item comes from parseCoordinatePair, and
     * tripletSequenceDfa decides whether another item follows. Separators are consumed but not
     * attached.
     */
    private TripletSequenceReturn coordinatePairTriplet() {
        TripletSequenceReturn tripletResult = new TripletSequenceReturn();
        tripletResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l tripletStream = new l0l(this.treeAdaptor, "rule coordinate_pair_triplet");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                lI(FOLLOW_TRIPLET);
                CoordinatePairTripletReturn tripletReturn = parseCoordinatePair();
                this.l42t.lf--;
                tripletStream.lI(tripletReturn.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    switch (this.tripletSequenceDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_TRIPLET_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_TRIPLET_TAIL);
                            CoordinatePairTripletReturn nextTripletReturn = parseCoordinatePair();
                            this.l42t.lf--;
                            tripletStream.lI(nextTripletReturn.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                tripletResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", tripletResult != null ? tripletResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (tripletStream.lf()) {
                    this.treeAdaptor.lf(root, tripletStream.lj());
                }
                tripletStream.lI();
                tripletResult.lI(root);
                tripletResult.lI(root);
                tripletResult.lj(this.l42v.lI(-1));
                tripletResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(tripletResult.lI(), (l0u) tripletResult.lf(), (l0u) tripletResult.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                tripletResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) tripletResult.lf(), this.l42v.lI(-1), e));
            }
            return tripletResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * One or more numberPair results. coordinatePairSequenceDfa decides whether another follows,
     * with an optional 6 or 62 token in between. On failure, recovery uses parseRuleWithFollow
     * with 25, as numberSequence does.
     */
    private CoordinatePairResult coordinatePair() {
        CoordinatePairResult coordinatePairResult = new CoordinatePairResult();
        coordinatePairResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l coordinatePairStream = new l0l(this.treeAdaptor, "rule coordinate_pair");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                lI(FOLLOW_PAIR);
                CoordinateResult coordinateResult = numberPair();
                this.l42t.lf--;
                coordinatePairStream.lI(coordinateResult.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    switch (this.coordinatePairSequenceDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_PAIR_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_PAIR_TAIL);
                            CoordinateResult coordinateResult2 = numberPair();
                            this.l42t.lf--;
                            coordinatePairStream.lI(coordinateResult2.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                coordinatePairResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", coordinatePairResult != null ? coordinatePairResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (coordinatePairStream.lf()) {
                    this.treeAdaptor.lf(root, coordinatePairStream.lj());
                }
                coordinatePairStream.lI();
                coordinatePairResult.lI(root);
                coordinatePairResult.lI(root);
                coordinatePairResult.lj(this.l42v.lI(-1));
                coordinatePairResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(coordinatePairResult.lI(), (l0u) coordinatePairResult.lf(), (l0u) coordinatePairResult.lj());
            } catch (l1j e) {
                coordinatePairResult.lI(parseRuleWithFollow(25, "INVALID_INPUT", e, coordinatePairStream));
            }
            return coordinatePairResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Exactly two numbers, with an optional 6 or 62 token between them, and no loop. Example: a
     * number, a 62 token, then a number gives a root with two number children, and the 62 token is
     * dropped.
     */
    private CoordinateResult numberPair() {
        CoordinateResult coordinateResult = new CoordinateResult();
        coordinateResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l numberStream = new l0l(this.treeAdaptor, "rule number");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                lI(FOLLOW_PAIR_NUMBER);
                CommandBox unaryResult1 = parseSignedNumber();
                this.l42t.lf--;
                numberStream.lI(unaryResult1.lI());
                // Defaults to 2, meaning no separator. lj(1) is read only after the first number
                // has been parsed.
                int i = 2;
                int tokenType = this.l42v.lj(1);
                if (tokenType == 6 || tokenType == 62) {
                    i = 1;
                }
                switch (i) {
                    case 1: {
                        lI(FOLLOW_PAIR_NUMBER_COMMA);
                        CommaWspResult commaWspResult = parseArc();
                        this.l42t.lf--;
                        commaWspStream.lI(commaWspResult.lI());
                        break;
                    }
                }
                // The second number is parsed whether or not a separator was consumed, so a single
                // number alone fails this rule.
                lI(FOLLOW_PAIR_NUMBER_TAIL);
                CommandBox unaryResult2 = parseSignedNumber();
                this.l42t.lf--;
                numberStream.lI(unaryResult2.lI());
                coordinateResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", coordinateResult != null ? coordinateResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (numberStream.lf()) {
                    this.treeAdaptor.lf(root, numberStream.lj());
                }
                numberStream.lI();
                coordinateResult.lI(root);
                coordinateResult.lI(root);
                coordinateResult.lj(this.l42v.lI(-1));
                coordinateResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(coordinateResult.lI(), (l0u) coordinateResult.lf(), (l0u) coordinateResult.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                coordinateResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) coordinateResult.lf(), this.l42v.lI(-1), e));
            }
            return coordinateResult;
        } catch (Throwable e) {
            throw e;
        }
    }
}
