/*
 * Defines intra prediction mode numbers as int constants and registers all of them by name in the
 * EnumBase table at class load. Three groups share the same small numbers, so a value alone does
 * not tell which group it comes from: the ten subblock modes 0 to 9, the whole-block modes, and
 * three DC variants.
 */
package com.aspose.python.pdf.internal.imaging.internal.modes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Prediction modes enumeration.
 */
public final class PredictionModeConstants extends EnumBase {
    public static final int bDcPred = 0;
    public static final int bTmPred = 1;
    public static final int bVePred = 2;
    public static final int bHePred = 3;
    public static final int bRdPred = 4;
    public static final int bVrPred = 5;
    public static final int bLdPred = 6;
    public static final int bVlPred = 7;
    public static final int bHdPred = 8;
    public static final int bHuPred = 9;
    /**
     * Worked out, numBmodes is 10, one past bHuPred, and counts the subblock modes 0 through 9.
     */
    public static final int numBmodes = bHuPred + 1;

    /**
     * The whole-block modes reuse the numbers of the matching subblock modes: dcPred, tmPred,
     * vPred and hPred equal bDcPred, bTmPred, bVePred and bHePred.
     */
    public static final int dcPred = 0;
    public static final int vPred = 2;
    public static final int hPred = 3;
    public static final int tmPred = 1;
    /**
     * bPred takes the value 10, just past the subblock modes, so it collides with none of them.
     */
    public static final int bPred = numBmodes;

    /**
     * Counts dcPred, tmPred, vPred and hPred, which take the values 0 to 3.
     */
    public static final int numPredModes = 4;
    
    /**
     * These DC variants reuse 4, 5 and 6, the same numbers as bRdPred, bVrPred and bLdPred.
     * numBDcModes is therefore 7.
     */
    public static final int bDcPredNotop = 4;
    public static final int bDcPredNoleft = 5;
    public static final int bDcPredNotopleft = 6;
    public static final int numBDcModes = 1 + bDcPredNotopleft;

    static {
        register(new PredictionModeRegistrar());
    }

    private PredictionModeConstants() {
    }

    private static final class PredictionModeRegistrar extends EnumBuilder {
        PredictionModeRegistrar() {
            super(PredictionModeConstants.class, Integer.class);

            addConstant("BDcPred", (long) bDcPred);
            addConstant("BTmPred", (long) bTmPred);
            addConstant("BVePred", (long) bVePred);
            addConstant("BHePred", (long) bHePred);
            addConstant("BRdPred", (long) bRdPred);
            addConstant("BVrPred", (long) bVrPred);
            addConstant("BLdPred", (long) bLdPred);
            addConstant("BVlPred", (long) bVlPred);
            addConstant("BHdPred", (long) bHdPred);
            addConstant("BHuPred", (long) bHuPred);
            addConstant("NumBmodes", (long) numBmodes);

            addConstant("DcPred", (long) dcPred);
            addConstant("VPred", (long) vPred);
            addConstant("HPred", (long) hPred);
            addConstant("TmPred", (long) tmPred);
            addConstant("BPred", (long) bPred);
            addConstant("NumPredModes", (long) numPredModes);

            addConstant("BDcPredNotop", (long) bDcPredNotop);
            addConstant("BDcPredNoleft", (long) bDcPredNoleft);
            addConstant("BDcPredNotopleft", (long) bDcPredNotopleft);
            addConstant("NumBDcModes", (long) numBDcModes);
        }
    }
}
