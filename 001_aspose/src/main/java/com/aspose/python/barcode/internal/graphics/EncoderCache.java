/*
 * Lazily builds and hands out one shared CacheEntry per predefined Color2 value, with one static
 * field and one getter for each. Every getter checks its field and, on the first call, builds a
 * CacheEntry from the value of one Color2 predefined accessor, sets that entry's modifiable flag
 * to false, stores it and returns it. Later calls return the stored object without reaching Color2
 * again. The fields are the only state, each is written by its own getter alone, and no getter
 * calls another, so they may be called in any order.
 */
package com.aspose.python.barcode.internal.graphics;

/**
 * Static-only holder: it is final and its constructor is private, so it can be neither subclassed
 * nor instantiated, and all access goes through the static getters below.
 */
public final class EncoderCache {
    /**
     * Each of these fields starts as null by Java default and stays null until its matching getter
     * is first called; after that it holds the one CacheEntry that getter returns for the rest of
     * the run, since nothing here assigns it again.
     */
    private static CacheEntry cachedA;
    private static CacheEntry cachedB;
    private static CacheEntry cachedC;
    private static CacheEntry cachedD;
    private static CacheEntry cachedE;
    private static CacheEntry cachedF;
    private static CacheEntry cachedG;
    private static CacheEntry cachedH;
    private static CacheEntry cachedI;
    private static CacheEntry cachedJ;
    private static CacheEntry cachedK;
    private static CacheEntry cachedL;
    private static CacheEntry cachedM;
    private static CacheEntry cachedN;
    private static CacheEntry cachedO;
    private static CacheEntry cachedP;
    private static CacheEntry cachedQ;
    private static CacheEntry cachedR;
    private static CacheEntry cachedS;
    private static CacheEntry cachedT;
    private static CacheEntry cachedU;
    private static CacheEntry cachedV;
    private static CacheEntry cachedW;
    private static CacheEntry cachedX;
    private static CacheEntry cachedY;
    private static CacheEntry cachedZ;
    private static CacheEntry cachedAUpper;
    private static CacheEntry cachedBUpper;
    private static CacheEntry cachedCUpper;
    private static CacheEntry cachedDUpper;
    private static CacheEntry cachedEUpper;
    private static CacheEntry cachedFUpper;
    private static CacheEntry cachedGUpper;
    private static CacheEntry cachedHUpper;
    private static CacheEntry cachedIUpper;
    private static CacheEntry cachedJUpper;
    private static CacheEntry cachedKUpper;
    private static CacheEntry cachedLUpper;
    private static CacheEntry cachedMUpper;
    private static CacheEntry cachedNUpper;
    private static CacheEntry cachedOUpper;
    private static CacheEntry cachedPUpper;
    private static CacheEntry cachedQUpper;
    private static CacheEntry cachedRUpper;
    private static CacheEntry cachedSUpper;
    private static CacheEntry cachedTUpper;
    private static CacheEntry cachedUUpper;
    private static CacheEntry cachedVUpper;
    private static CacheEntry cachedWUpper;
    private static CacheEntry cachedXUpper;
    private static CacheEntry cachedYUpper;
    private static CacheEntry cachedZUpper;
    private static CacheEntry cachedAa;
    private static CacheEntry cachedAb;
    private static CacheEntry cachedAc;
    private static CacheEntry cachedAd;
    private static CacheEntry cachedAe;
    private static CacheEntry cachedAf;
    private static CacheEntry cachedAg;
    private static CacheEntry cachedAh;
    private static CacheEntry cachedAi;
    private static CacheEntry cachedAj;
    private static CacheEntry cachedAk;
    private static CacheEntry cachedAl;
    private static CacheEntry cachedAm;
    private static CacheEntry cachedAn;
    private static CacheEntry cachedAo;
    private static CacheEntry cachedAp;
    private static CacheEntry cachedAq;
    private static CacheEntry cachedAr;
    private static CacheEntry cachedAs;
    private static CacheEntry cachedAt;
    private static CacheEntry cachedAu;
    private static CacheEntry cachedAv;
    private static CacheEntry cachedAw;
    private static CacheEntry cachedAx;
    private static CacheEntry cachedAy;
    private static CacheEntry cachedAz;
    private static CacheEntry cachedAA;
    private static CacheEntry cachedAB;
    private static CacheEntry cachedAC;
    private static CacheEntry cachedAD;
    private static CacheEntry cachedAE;
    private static CacheEntry cachedAF;
    private static CacheEntry cachedAG;
    private static CacheEntry cachedAH;
    private static CacheEntry cachedAI;
    private static CacheEntry cachedAJ;
    private static CacheEntry cachedAK;
    private static CacheEntry cachedAL;
    private static CacheEntry cachedAM;
    private static CacheEntry cachedAN;
    private static CacheEntry cachedAO;
    private static CacheEntry cachedAP;
    private static CacheEntry cachedAQ;
    private static CacheEntry cachedAR;
    private static CacheEntry cachedAS;
    private static CacheEntry cachedAT;
    private static CacheEntry cachedAU;
    private static CacheEntry cachedAV;
    private static CacheEntry cachedAW;
    private static CacheEntry cachedAX;
    private static CacheEntry cachedAY;
    private static CacheEntry cachedAZ;
    private static CacheEntry cachedBa;
    private static CacheEntry cachedBb;
    private static CacheEntry cachedBc;
    private static CacheEntry cachedBd;
    private static CacheEntry cachedBe;
    private static CacheEntry cachedBf;
    private static CacheEntry cachedBg;
    private static CacheEntry cachedBh;
    private static CacheEntry cachedBi;
    private static CacheEntry cachedBj;
    private static CacheEntry cachedBk;
    private static CacheEntry cachedBl;
    private static CacheEntry cachedBm;
    private static CacheEntry cachedBn;
    private static CacheEntry cachedBo;
    private static CacheEntry cachedBp;
    private static CacheEntry cachedBq;
    private static CacheEntry cachedBr;
    private static CacheEntry cachedBs;
    private static CacheEntry cachedBt;
    private static CacheEntry cachedBu;
    private static CacheEntry cachedBv;
    private static CacheEntry cachedBw;
    private static CacheEntry cachedBx;
    private static CacheEntry cachedBy;
    private static CacheEntry cachedBz;
    private static CacheEntry cachedBUpperA;
    private static CacheEntry cachedBUpperB;
    private static CacheEntry cachedBUpperC;
    private static CacheEntry cachedBUpperD;
    private static CacheEntry cachedBUpperE;
    private static CacheEntry cachedBUpperF;
    private static CacheEntry cachedBUpperG;
    private static CacheEntry cachedBUpperH;
    private static CacheEntry cachedBUpperI;
    private static CacheEntry cachedBUpperJ;
    private static CacheEntry cachedBUpperK;

    /**
     * Private and empty so no instance can be created; the class only groups the static caches and
     * their getters.
     */
    private EncoderCache() {
    }

    /**
     * Returns the shared entry for Color2.predefinedR(), creating cachedA on the first call only.
     */
    public static CacheEntry getCachedA() {
        // A null field means the entry has not been built yet; once assigned it is never reset
        // here, so in single-threaded use the body below runs once.
        if (cachedA == null) {
            // The Color2 accessor is reached only on this path, so after the first call its value
            // is neither read nor re-read again.
            cachedA = new CacheEntry(Color2.predefinedR().getValue());
            // The flag is set before the method returns, so any caller receives the entry with
            // modifiable already false.
            cachedA.modifiable = false;
        }
        // Returns the stored reference rather than a new object, so every caller of getCachedA
        // shares one instance.
        return cachedA;
    }

    /**
     * On the first call wraps the value of Color2.predefinedS() in cachedB with modifiable set to
     * false; later calls return that same entry.
     */
    public static CacheEntry getCachedB() {
        if (cachedB == null) {
            cachedB = new CacheEntry(Color2.predefinedS().getValue());
            cachedB.modifiable = false;
        }
        return cachedB;
    }

    /**
     * Lazily fills cachedC from Color2.predefinedT() and then keeps returning that single
     * instance.
     */
    public static CacheEntry getCachedC() {
        if (cachedC == null) {
            cachedC = new CacheEntry(Color2.predefinedT().getValue());
            cachedC.modifiable = false;
        }
        return cachedC;
    }

    /**
     * First call builds cachedD from Color2.predefinedU(), marks it non-modifiable and stores it;
     * subsequent calls skip straight to the return.
     */
    public static CacheEntry getCachedD() {
        if (cachedD == null) {
            cachedD = new CacheEntry(Color2.predefinedU().getValue());
            cachedD.modifiable = false;
        }
        return cachedD;
    }

    /**
     * Gives the one CacheEntry for Color2.predefinedV(), held in cachedE once built.
     */
    public static CacheEntry getCachedE() {
        if (cachedE == null) {
            cachedE = new CacheEntry(Color2.predefinedV().getValue());
            cachedE.modifiable = false;
        }
        return cachedE;
    }

    /**
     * Creates cachedF from Color2.predefinedW() when still null, then always returns the stored
     * entry.
     */
    public static CacheEntry getCachedF() {
        if (cachedF == null) {
            cachedF = new CacheEntry(Color2.predefinedW().getValue());
            cachedF.modifiable = false;
        }
        return cachedF;
    }

    /**
     * Lazily builds cachedG from Color2.predefinedX(); every caller gets the same shared object.
     */
    public static CacheEntry getCachedG() {
        if (cachedG == null) {
            cachedG = new CacheEntry(Color2.predefinedX().getValue());
            cachedG.modifiable = false;
        }
        return cachedG;
    }

    /**
     * On first use wraps Color2.predefinedY() in cachedH with modifiable false; afterwards returns
     * it unchanged.
     */
    public static CacheEntry getCachedH() {
        if (cachedH == null) {
            cachedH = new CacheEntry(Color2.predefinedY().getValue());
            cachedH.modifiable = false;
        }
        return cachedH;
    }

    /**
     * Returns cachedI, built once from the value of Color2.predefinedZ().
     */
    public static CacheEntry getCachedI() {
        if (cachedI == null) {
            cachedI = new CacheEntry(Color2.predefinedZ().getValue());
            cachedI.modifiable = false;
        }
        return cachedI;
    }

    /**
     * First call creates cachedJ from Color2.predefinedAUpper() and clears its modifiable flag;
     * later calls reuse it.
     */
    public static CacheEntry getCachedJ() {
        if (cachedJ == null) {
            cachedJ = new CacheEntry(Color2.predefinedAUpper().getValue());
            cachedJ.modifiable = false;
        }
        return cachedJ;
    }

    /**
     * Lazily fills cachedK from Color2.predefinedBUpper() and returns the same entry each time.
     */
    public static CacheEntry getCachedK() {
        if (cachedK == null) {
            cachedK = new CacheEntry(Color2.predefinedBUpper().getValue());
            cachedK.modifiable = false;
        }
        return cachedK;
    }

    /**
     * Gives the single entry for Color2.predefinedCUpper(), stored in cachedL after the first
     * call.
     */
    public static CacheEntry getCachedL() {
        if (cachedL == null) {
            cachedL = new CacheEntry(Color2.predefinedCUpper().getValue());
            cachedL.modifiable = false;
        }
        return cachedL;
    }

    /**
     * Builds cachedM from Color2.predefinedDUpper() only while the field is null; otherwise
     * returns the stored entry.
     */
    public static CacheEntry getCachedM() {
        if (cachedM == null) {
            cachedM = new CacheEntry(Color2.predefinedDUpper().getValue());
            cachedM.modifiable = false;
        }
        return cachedM;
    }

    /**
     * On first call wraps Color2.predefinedEUpper() in cachedN, marked non-modifiable, and keeps
     * it for later calls.
     */
    public static CacheEntry getCachedN() {
        if (cachedN == null) {
            cachedN = new CacheEntry(Color2.predefinedEUpper().getValue());
            cachedN.modifiable = false;
        }
        return cachedN;
    }

    /**
     * Lazily creates cachedO from Color2.predefinedFUpper(); all callers share the result.
     */
    public static CacheEntry getCachedO() {
        if (cachedO == null) {
            cachedO = new CacheEntry(Color2.predefinedFUpper().getValue());
            cachedO.modifiable = false;
        }
        return cachedO;
    }

    /**
     * Returns cachedP, built once from Color2.predefinedGUpper() with modifiable set to false.
     */
    public static CacheEntry getCachedP() {
        if (cachedP == null) {
            cachedP = new CacheEntry(Color2.predefinedGUpper().getValue());
            cachedP.modifiable = false;
        }
        return cachedP;
    }

    /**
     * First call fills cachedQ from Color2.predefinedHUpper(); subsequent calls return that same
     * object.
     */
    public static CacheEntry getCachedQ() {
        if (cachedQ == null) {
            cachedQ = new CacheEntry(Color2.predefinedHUpper().getValue());
            cachedQ.modifiable = false;
        }
        return cachedQ;
    }

    /**
     * Lazily builds cachedR from the value of Color2.predefinedIUpper() and reuses it thereafter.
     */
    public static CacheEntry getCachedR() {
        if (cachedR == null) {
            cachedR = new CacheEntry(Color2.predefinedIUpper().getValue());
            cachedR.modifiable = false;
        }
        return cachedR;
    }

    /**
     * Gives the shared entry for Color2.predefinedJUpper(), created in cachedS on first use.
     */
    public static CacheEntry getCachedS() {
        if (cachedS == null) {
            cachedS = new CacheEntry(Color2.predefinedJUpper().getValue());
            cachedS.modifiable = false;
        }
        return cachedS;
    }

    /**
     * Creates cachedT from Color2.predefinedKUpper() when null, clears its modifiable flag, and
     * returns it on every call.
     */
    public static CacheEntry getCachedT() {
        if (cachedT == null) {
            cachedT = new CacheEntry(Color2.predefinedKUpper().getValue());
            cachedT.modifiable = false;
        }
        return cachedT;
    }

    /**
     * On the first call wraps Color2.predefinedLUpper() in cachedU; afterwards returns it without
     * rebuilding.
     */
    public static CacheEntry getCachedU() {
        if (cachedU == null) {
            cachedU = new CacheEntry(Color2.predefinedLUpper().getValue());
            cachedU.modifiable = false;
        }
        return cachedU;
    }

    /**
     * Lazily fills cachedV from Color2.predefinedMUpper(); every caller receives the one stored
     * entry.
     */
    public static CacheEntry getCachedV() {
        if (cachedV == null) {
            cachedV = new CacheEntry(Color2.predefinedMUpper().getValue());
            cachedV.modifiable = false;
        }
        return cachedV;
    }

    /**
     * Returns cachedW, built once from Color2.predefinedNUpper() and marked non-modifiable.
     */
    public static CacheEntry getCachedW() {
        if (cachedW == null) {
            cachedW = new CacheEntry(Color2.predefinedNUpper().getValue());
            cachedW.modifiable = false;
        }
        return cachedW;
    }

    /**
     * First call builds cachedX from Color2.predefinedOUpper(); later calls return the same
     * instance.
     */
    public static CacheEntry getCachedX() {
        if (cachedX == null) {
            cachedX = new CacheEntry(Color2.predefinedOUpper().getValue());
            cachedX.modifiable = false;
        }
        return cachedX;
    }

    /**
     * Lazily creates cachedY from the value of Color2.predefinedPUpper() and keeps returning it.
     */
    public static CacheEntry getCachedY() {
        if (cachedY == null) {
            cachedY = new CacheEntry(Color2.predefinedPUpper().getValue());
            cachedY.modifiable = false;
        }
        return cachedY;
    }

    /**
     * Gives the single entry for Color2.predefinedQUpper(), held in cachedZ after first use.
     */
    public static CacheEntry getCachedZ() {
        if (cachedZ == null) {
            cachedZ = new CacheEntry(Color2.predefinedQUpper().getValue());
            cachedZ.modifiable = false;
        }
        return cachedZ;
    }

    /**
     * On first call wraps Color2.predefinedRUpper() in cachedAUpper with modifiable false; later
     * calls reuse it.
     */
    public static CacheEntry getCachedAUpper() {
        if (cachedAUpper == null) {
            cachedAUpper = new CacheEntry(Color2.predefinedRUpper().getValue());
            cachedAUpper.modifiable = false;
        }
        return cachedAUpper;
    }

    /**
     * Lazily builds cachedBUpper from Color2.predefinedSUpper(); all callers share that entry.
     */
    public static CacheEntry getCachedBUpper() {
        if (cachedBUpper == null) {
            cachedBUpper = new CacheEntry(Color2.predefinedSUpper().getValue());
            cachedBUpper.modifiable = false;
        }
        return cachedBUpper;
    }

    /**
     * Creates cachedCUpper from Color2.predefinedTUpper() only while null, then always returns the
     * stored object.
     */
    public static CacheEntry getCachedCUpper() {
        if (cachedCUpper == null) {
            cachedCUpper = new CacheEntry(Color2.predefinedTUpper().getValue());
            cachedCUpper.modifiable = false;
        }
        return cachedCUpper;
    }

    /**
     * Returns cachedDUpper, built once from the value of Color2.predefinedUUpper().
     */
    public static CacheEntry getCachedDUpper() {
        if (cachedDUpper == null) {
            cachedDUpper = new CacheEntry(Color2.predefinedUUpper().getValue());
            cachedDUpper.modifiable = false;
        }
        return cachedDUpper;
    }

    /**
     * First call fills cachedEUpper from Color2.predefinedVUpper() and clears its modifiable flag;
     * subsequent calls skip construction.
     */
    public static CacheEntry getCachedEUpper() {
        if (cachedEUpper == null) {
            cachedEUpper = new CacheEntry(Color2.predefinedVUpper().getValue());
            cachedEUpper.modifiable = false;
        }
        return cachedEUpper;
    }

    /**
     * Lazily creates cachedFUpper from Color2.predefinedWUpper() and returns the same entry each
     * time.
     */
    public static CacheEntry getCachedFUpper() {
        if (cachedFUpper == null) {
            cachedFUpper = new CacheEntry(Color2.predefinedWUpper().getValue());
            cachedFUpper.modifiable = false;
        }
        return cachedFUpper;
    }

    /**
     * Gives the shared entry for Color2.predefinedXUpper(), stored in cachedGUpper on first use.
     */
    public static CacheEntry getCachedGUpper() {
        if (cachedGUpper == null) {
            cachedGUpper = new CacheEntry(Color2.predefinedXUpper().getValue());
            cachedGUpper.modifiable = false;
        }
        return cachedGUpper;
    }

    /**
     * On the first call wraps Color2.predefinedYUpper() in cachedHUpper; afterwards returns it
     * unchanged.
     */
    public static CacheEntry getCachedHUpper() {
        if (cachedHUpper == null) {
            cachedHUpper = new CacheEntry(Color2.predefinedYUpper().getValue());
            cachedHUpper.modifiable = false;
        }
        return cachedHUpper;
    }

    /**
     * Lazily builds cachedIUpper from Color2.predefinedZUpper(), marked non-modifiable, and reuses
     * it.
     */
    public static CacheEntry getCachedIUpper() {
        if (cachedIUpper == null) {
            cachedIUpper = new CacheEntry(Color2.predefinedZUpper().getValue());
            cachedIUpper.modifiable = false;
        }
        return cachedIUpper;
    }

    /**
     * Returns cachedJUpper, created once from the value of Color2.predefinedAa().
     */
    public static CacheEntry getCachedJUpper() {
        if (cachedJUpper == null) {
            cachedJUpper = new CacheEntry(Color2.predefinedAa().getValue());
            cachedJUpper.modifiable = false;
        }
        return cachedJUpper;
    }

    /**
     * First call builds cachedKUpper from Color2.predefinedAb(); later calls return that same
     * instance.
     */
    public static CacheEntry getCachedKUpper() {
        if (cachedKUpper == null) {
            cachedKUpper = new CacheEntry(Color2.predefinedAb().getValue());
            cachedKUpper.modifiable = false;
        }
        return cachedKUpper;
    }

    /**
     * Lazily fills cachedLUpper from Color2.predefinedAc() with modifiable false and keeps
     * returning it.
     */
    public static CacheEntry getCachedLUpper() {
        if (cachedLUpper == null) {
            cachedLUpper = new CacheEntry(Color2.predefinedAc().getValue());
            cachedLUpper.modifiable = false;
        }
        return cachedLUpper;
    }

    /**
     * Gives the single entry for Color2.predefinedAd(), held in cachedMUpper once built.
     */
    public static CacheEntry getCachedMUpper() {
        if (cachedMUpper == null) {
            cachedMUpper = new CacheEntry(Color2.predefinedAd().getValue());
            cachedMUpper.modifiable = false;
        }
        return cachedMUpper;
    }

    /**
     * Creates cachedNUpper from Color2.predefinedAe() when still null; every caller then shares
     * it.
     */
    public static CacheEntry getCachedNUpper() {
        if (cachedNUpper == null) {
            cachedNUpper = new CacheEntry(Color2.predefinedAe().getValue());
            cachedNUpper.modifiable = false;
        }
        return cachedNUpper;
    }

    /**
     * On first use wraps Color2.predefinedAf() in cachedOUpper and returns the stored entry
     * thereafter.
     */
    public static CacheEntry getCachedOUpper() {
        if (cachedOUpper == null) {
            cachedOUpper = new CacheEntry(Color2.predefinedAf().getValue());
            cachedOUpper.modifiable = false;
        }
        return cachedOUpper;
    }

    /**
     * Lazily builds cachedPUpper from Color2.predefinedAg(), clears its modifiable flag, and
     * reuses it.
     */
    public static CacheEntry getCachedPUpper() {
        if (cachedPUpper == null) {
            cachedPUpper = new CacheEntry(Color2.predefinedAg().getValue());
            cachedPUpper.modifiable = false;
        }
        return cachedPUpper;
    }

    /**
     * Returns cachedQUpper, built once from the value of Color2.predefinedAh().
     */
    public static CacheEntry getCachedQUpper() {
        if (cachedQUpper == null) {
            cachedQUpper = new CacheEntry(Color2.predefinedAh().getValue());
            cachedQUpper.modifiable = false;
        }
        return cachedQUpper;
    }

    /**
     * First call creates cachedRUpper from Color2.predefinedAi(); subsequent calls skip straight
     * to the return.
     */
    public static CacheEntry getCachedRUpper() {
        if (cachedRUpper == null) {
            cachedRUpper = new CacheEntry(Color2.predefinedAi().getValue());
            cachedRUpper.modifiable = false;
        }
        return cachedRUpper;
    }

    /**
     * Lazily fills cachedSUpper from Color2.predefinedAj() and returns the same entry on every
     * call.
     */
    public static CacheEntry getCachedSUpper() {
        if (cachedSUpper == null) {
            cachedSUpper = new CacheEntry(Color2.predefinedAj().getValue());
            cachedSUpper.modifiable = false;
        }
        return cachedSUpper;
    }

    /**
     * Gives the shared entry for Color2.predefinedAk(), stored in cachedTUpper after the first
     * call.
     */
    public static CacheEntry getCachedTUpper() {
        if (cachedTUpper == null) {
            cachedTUpper = new CacheEntry(Color2.predefinedAk().getValue());
            cachedTUpper.modifiable = false;
        }
        return cachedTUpper;
    }

    /**
     * On the first call wraps Color2.predefinedAl() in cachedUUpper with modifiable false; later
     * calls reuse it.
     */
    public static CacheEntry getCachedUUpper() {
        if (cachedUUpper == null) {
            cachedUUpper = new CacheEntry(Color2.predefinedAl().getValue());
            cachedUUpper.modifiable = false;
        }
        return cachedUUpper;
    }

    /**
     * Lazily builds cachedVUpper from Color2.predefinedAm(); all callers receive one object.
     */
    public static CacheEntry getCachedVUpper() {
        if (cachedVUpper == null) {
            cachedVUpper = new CacheEntry(Color2.predefinedAm().getValue());
            cachedVUpper.modifiable = false;
        }
        return cachedVUpper;
    }

    /**
     * Creates cachedWUpper from Color2.predefinedAn() only while null, then always returns it.
     */
    public static CacheEntry getCachedWUpper() {
        if (cachedWUpper == null) {
            cachedWUpper = new CacheEntry(Color2.predefinedAn().getValue());
            cachedWUpper.modifiable = false;
        }
        return cachedWUpper;
    }

    /**
     * Returns cachedXUpper, built once from Color2.predefinedAo() and marked non-modifiable.
     */
    public static CacheEntry getCachedXUpper() {
        if (cachedXUpper == null) {
            cachedXUpper = new CacheEntry(Color2.predefinedAo().getValue());
            cachedXUpper.modifiable = false;
        }
        return cachedXUpper;
    }

    /**
     * First call fills cachedYUpper from the value of Color2.predefinedAp(); afterwards returns it
     * unchanged.
     */
    public static CacheEntry getCachedYUpper() {
        if (cachedYUpper == null) {
            cachedYUpper = new CacheEntry(Color2.predefinedAp().getValue());
            cachedYUpper.modifiable = false;
        }
        return cachedYUpper;
    }

    /**
     * Lazily creates cachedZUpper from Color2.predefinedAq() and keeps returning that instance.
     */
    public static CacheEntry getCachedZUpper() {
        if (cachedZUpper == null) {
            cachedZUpper = new CacheEntry(Color2.predefinedAq().getValue());
            cachedZUpper.modifiable = false;
        }
        return cachedZUpper;
    }

    /**
     * Gives the single entry for Color2.predefinedAr(), held in cachedAa once built.
     */
    public static CacheEntry getCachedAa() {
        if (cachedAa == null) {
            cachedAa = new CacheEntry(Color2.predefinedAr().getValue());
            cachedAa.modifiable = false;
        }
        return cachedAa;
    }

    /**
     * On first use wraps Color2.predefinedAs() in cachedAb, clears its modifiable flag, and reuses
     * it.
     */
    public static CacheEntry getCachedAb() {
        if (cachedAb == null) {
            cachedAb = new CacheEntry(Color2.predefinedAs().getValue());
            cachedAb.modifiable = false;
        }
        return cachedAb;
    }

    /**
     * Lazily builds cachedAc from Color2.predefinedAt(); every later call returns the same entry.
     */
    public static CacheEntry getCachedAc() {
        if (cachedAc == null) {
            cachedAc = new CacheEntry(Color2.predefinedAt().getValue());
            cachedAc.modifiable = false;
        }
        return cachedAc;
    }

    /**
     * Returns cachedAd, created once from the value of Color2.predefinedAu().
     */
    public static CacheEntry getCachedAd() {
        if (cachedAd == null) {
            cachedAd = new CacheEntry(Color2.predefinedAu().getValue());
            cachedAd.modifiable = false;
        }
        return cachedAd;
    }

    /**
     * First call builds cachedAe from Color2.predefinedAv() with modifiable false; subsequent
     * calls skip construction.
     */
    public static CacheEntry getCachedAe() {
        if (cachedAe == null) {
            cachedAe = new CacheEntry(Color2.predefinedAv().getValue());
            cachedAe.modifiable = false;
        }
        return cachedAe;
    }

    /**
     * Lazily fills cachedAf from Color2.predefinedAw() and returns the stored object each time.
     */
    public static CacheEntry getCachedAf() {
        if (cachedAf == null) {
            cachedAf = new CacheEntry(Color2.predefinedAw().getValue());
            cachedAf.modifiable = false;
        }
        return cachedAf;
    }

    /**
     * Gives the shared entry for Color2.predefinedAx(), created in cachedAg on first use.
     */
    public static CacheEntry getCachedAg() {
        if (cachedAg == null) {
            cachedAg = new CacheEntry(Color2.predefinedAx().getValue());
            cachedAg.modifiable = false;
        }
        return cachedAg;
    }

    /**
     * Creates cachedAh from Color2.predefinedAy() while null; all callers then share it.
     */
    public static CacheEntry getCachedAh() {
        if (cachedAh == null) {
            cachedAh = new CacheEntry(Color2.predefinedAy().getValue());
            cachedAh.modifiable = false;
        }
        return cachedAh;
    }

    /**
     * On the first call wraps Color2.predefinedAz() in cachedAi; afterwards returns it without
     * rebuilding.
     */
    public static CacheEntry getCachedAi() {
        if (cachedAi == null) {
            cachedAi = new CacheEntry(Color2.predefinedAz().getValue());
            cachedAi.modifiable = false;
        }
        return cachedAi;
    }

    /**
     * Lazily builds cachedAj from Color2.predefinedAA(), marked non-modifiable, and reuses it.
     */
    public static CacheEntry getCachedAj() {
        if (cachedAj == null) {
            cachedAj = new CacheEntry(Color2.predefinedAA().getValue());
            cachedAj.modifiable = false;
        }
        return cachedAj;
    }

    /**
     * Returns cachedAk, built once from the value of Color2.predefinedAB().
     */
    public static CacheEntry getCachedAk() {
        if (cachedAk == null) {
            cachedAk = new CacheEntry(Color2.predefinedAB().getValue());
            cachedAk.modifiable = false;
        }
        return cachedAk;
    }

    /**
     * First call fills cachedAl from Color2.predefinedAC(); later calls return that same instance.
     */
    public static CacheEntry getCachedAl() {
        if (cachedAl == null) {
            cachedAl = new CacheEntry(Color2.predefinedAC().getValue());
            cachedAl.modifiable = false;
        }
        return cachedAl;
    }

    /**
     * Lazily creates cachedAm from Color2.predefinedAD() with modifiable false and keeps returning
     * it.
     */
    public static CacheEntry getCachedAm() {
        if (cachedAm == null) {
            cachedAm = new CacheEntry(Color2.predefinedAD().getValue());
            cachedAm.modifiable = false;
        }
        return cachedAm;
    }

    /**
     * Gives the single entry for Color2.predefinedAE(), stored in cachedAn after first use.
     */
    public static CacheEntry getCachedAn() {
        if (cachedAn == null) {
            cachedAn = new CacheEntry(Color2.predefinedAE().getValue());
            cachedAn.modifiable = false;
        }
        return cachedAn;
    }

    /**
     * Creates cachedAo from Color2.predefinedAF() when still null, then always returns the stored
     * entry.
     */
    public static CacheEntry getCachedAo() {
        if (cachedAo == null) {
            cachedAo = new CacheEntry(Color2.predefinedAF().getValue());
            cachedAo.modifiable = false;
        }
        return cachedAo;
    }

    /**
     * Lazily builds cachedAp from the value of Color2.predefinedAH(); every caller shares the
     * result.
     */
    public static CacheEntry getCachedAp() {
        if (cachedAp == null) {
            cachedAp = new CacheEntry(Color2.predefinedAH().getValue());
            cachedAp.modifiable = false;
        }
        return cachedAp;
    }

    /**
     * Lazily builds cachedAq from the value of Color2.predefinedAG() and returns that entry on
     * each call.
     */
    public static CacheEntry getCachedAq() {
        if (cachedAq == null) {
            cachedAq = new CacheEntry(Color2.predefinedAG().getValue());
            cachedAq.modifiable = false;
        }
        return cachedAq;
    }

    /**
     * On first use wraps Color2.predefinedAI() in cachedAr, clears its modifiable flag, and reuses
     * it.
     */
    public static CacheEntry getCachedAr() {
        if (cachedAr == null) {
            cachedAr = new CacheEntry(Color2.predefinedAI().getValue());
            cachedAr.modifiable = false;
        }
        return cachedAr;
    }

    /**
     * Returns cachedAs, created once from Color2.predefinedAJ().
     */
    public static CacheEntry getCachedAs() {
        if (cachedAs == null) {
            cachedAs = new CacheEntry(Color2.predefinedAJ().getValue());
            cachedAs.modifiable = false;
        }
        return cachedAs;
    }

    /**
     * First call builds cachedAt from Color2.predefinedAK(); subsequent calls skip straight to the
     * return.
     */
    public static CacheEntry getCachedAt() {
        if (cachedAt == null) {
            cachedAt = new CacheEntry(Color2.predefinedAK().getValue());
            cachedAt.modifiable = false;
        }
        return cachedAt;
    }

    /**
     * Lazily fills cachedAu from Color2.predefinedAL() and returns the same object each time.
     */
    public static CacheEntry getCachedAu() {
        if (cachedAu == null) {
            cachedAu = new CacheEntry(Color2.predefinedAL().getValue());
            cachedAu.modifiable = false;
        }
        return cachedAu;
    }

    /**
     * Gives the shared entry for Color2.predefinedAM(), held in cachedAv once built.
     */
    public static CacheEntry getCachedAv() {
        if (cachedAv == null) {
            cachedAv = new CacheEntry(Color2.predefinedAM().getValue());
            cachedAv.modifiable = false;
        }
        return cachedAv;
    }

    /**
     * Creates cachedAw from Color2.predefinedAN() only while null, marked non-modifiable.
     */
    public static CacheEntry getCachedAw() {
        if (cachedAw == null) {
            cachedAw = new CacheEntry(Color2.predefinedAN().getValue());
            cachedAw.modifiable = false;
        }
        return cachedAw;
    }

    /**
     * On the first call wraps Color2.predefinedAO() in cachedAx; afterwards returns it unchanged.
     */
    public static CacheEntry getCachedAx() {
        if (cachedAx == null) {
            cachedAx = new CacheEntry(Color2.predefinedAO().getValue());
            cachedAx.modifiable = false;
        }
        return cachedAx;
    }

    /**
     * Lazily builds cachedAy from the value of Color2.predefinedAP() and keeps returning it.
     */
    public static CacheEntry getCachedAy() {
        if (cachedAy == null) {
            cachedAy = new CacheEntry(Color2.predefinedAP().getValue());
            cachedAy.modifiable = false;
        }
        return cachedAy;
    }

    /**
     * Returns cachedAz, built once from Color2.predefinedAQ() with modifiable false.
     */
    public static CacheEntry getCachedAz() {
        if (cachedAz == null) {
            cachedAz = new CacheEntry(Color2.predefinedAQ().getValue());
            cachedAz.modifiable = false;
        }
        return cachedAz;
    }

    /**
     * First call fills cachedAA from Color2.predefinedAR(); later calls reuse that instance.
     */
    public static CacheEntry getCachedAA() {
        if (cachedAA == null) {
            cachedAA = new CacheEntry(Color2.predefinedAR().getValue());
            cachedAA.modifiable = false;
        }
        return cachedAA;
    }

    /**
     * Lazily creates cachedAB from Color2.predefinedAS(); all callers receive one shared entry.
     */
    public static CacheEntry getCachedAB() {
        if (cachedAB == null) {
            cachedAB = new CacheEntry(Color2.predefinedAS().getValue());
            cachedAB.modifiable = false;
        }
        return cachedAB;
    }

    /**
     * Gives the single entry for Color2.predefinedAT(), stored in cachedAC after the first call.
     */
    public static CacheEntry getCachedAC() {
        if (cachedAC == null) {
            cachedAC = new CacheEntry(Color2.predefinedAT().getValue());
            cachedAC.modifiable = false;
        }
        return cachedAC;
    }

    /**
     * Creates cachedAD from Color2.predefinedAU() when null, clears its modifiable flag, and
     * returns it on every call.
     */
    public static CacheEntry getCachedAD() {
        if (cachedAD == null) {
            cachedAD = new CacheEntry(Color2.predefinedAU().getValue());
            cachedAD.modifiable = false;
        }
        return cachedAD;
    }

    /**
     * On first use wraps Color2.predefinedAV() in cachedAE and returns the stored entry
     * thereafter.
     */
    public static CacheEntry getCachedAE() {
        if (cachedAE == null) {
            cachedAE = new CacheEntry(Color2.predefinedAV().getValue());
            cachedAE.modifiable = false;
        }
        return cachedAE;
    }

    /**
     * Lazily builds cachedAF from Color2.predefinedAW(); subsequent calls skip construction.
     */
    public static CacheEntry getCachedAF() {
        if (cachedAF == null) {
            cachedAF = new CacheEntry(Color2.predefinedAW().getValue());
            cachedAF.modifiable = false;
        }
        return cachedAF;
    }

    /**
     * Returns cachedAG, created once from the value of Color2.predefinedAX().
     */
    public static CacheEntry getCachedAG() {
        if (cachedAG == null) {
            cachedAG = new CacheEntry(Color2.predefinedAX().getValue());
            cachedAG.modifiable = false;
        }
        return cachedAG;
    }

    /**
     * First call builds cachedAH from Color2.predefinedAY() with modifiable false; later calls
     * reuse it.
     */
    public static CacheEntry getCachedAH() {
        if (cachedAH == null) {
            cachedAH = new CacheEntry(Color2.predefinedAY().getValue());
            cachedAH.modifiable = false;
        }
        return cachedAH;
    }

    /**
     * Lazily fills cachedAI from Color2.predefinedAZ() and returns the same entry each time.
     */
    public static CacheEntry getCachedAI() {
        if (cachedAI == null) {
            cachedAI = new CacheEntry(Color2.predefinedAZ().getValue());
            cachedAI.modifiable = false;
        }
        return cachedAI;
    }

    /**
     * Gives the shared entry for Color2.predefinedBa(), held in cachedAJ once built.
     */
    public static CacheEntry getCachedAJ() {
        if (cachedAJ == null) {
            cachedAJ = new CacheEntry(Color2.predefinedBa().getValue());
            cachedAJ.modifiable = false;
        }
        return cachedAJ;
    }

    /**
     * Creates cachedAK from Color2.predefinedBb() while null; every caller then shares it.
     */
    public static CacheEntry getCachedAK() {
        if (cachedAK == null) {
            cachedAK = new CacheEntry(Color2.predefinedBb().getValue());
            cachedAK.modifiable = false;
        }
        return cachedAK;
    }

    /**
     * On the first call wraps Color2.predefinedBc() in cachedAL, marked non-modifiable; afterwards
     * returns it unchanged.
     */
    public static CacheEntry getCachedAL() {
        if (cachedAL == null) {
            cachedAL = new CacheEntry(Color2.predefinedBc().getValue());
            cachedAL.modifiable = false;
        }
        return cachedAL;
    }

    /**
     * Lazily builds cachedAM from Color2.predefinedBd() and keeps returning that instance.
     */
    public static CacheEntry getCachedAM() {
        if (cachedAM == null) {
            cachedAM = new CacheEntry(Color2.predefinedBd().getValue());
            cachedAM.modifiable = false;
        }
        return cachedAM;
    }

    /**
     * Returns cachedAN, built once from the value of Color2.predefinedBe().
     */
    public static CacheEntry getCachedAN() {
        if (cachedAN == null) {
            cachedAN = new CacheEntry(Color2.predefinedBe().getValue());
            cachedAN.modifiable = false;
        }
        return cachedAN;
    }

    /**
     * First call fills cachedAO from Color2.predefinedBf(); subsequent calls return the stored
     * object.
     */
    public static CacheEntry getCachedAO() {
        if (cachedAO == null) {
            cachedAO = new CacheEntry(Color2.predefinedBf().getValue());
            cachedAO.modifiable = false;
        }
        return cachedAO;
    }

    /**
     * Lazily creates cachedAP from Color2.predefinedBg(), clears its modifiable flag, and reuses
     * it.
     */
    public static CacheEntry getCachedAP() {
        if (cachedAP == null) {
            cachedAP = new CacheEntry(Color2.predefinedBg().getValue());
            cachedAP.modifiable = false;
        }
        return cachedAP;
    }

    /**
     * Gives the single entry for Color2.predefinedBh(), stored in cachedAQ on first use.
     */
    public static CacheEntry getCachedAQ() {
        if (cachedAQ == null) {
            cachedAQ = new CacheEntry(Color2.predefinedBh().getValue());
            cachedAQ.modifiable = false;
        }
        return cachedAQ;
    }

    /**
     * Creates cachedAR from Color2.predefinedBi() only while null, then always returns it.
     */
    public static CacheEntry getCachedAR() {
        if (cachedAR == null) {
            cachedAR = new CacheEntry(Color2.predefinedBi().getValue());
            cachedAR.modifiable = false;
        }
        return cachedAR;
    }

    /**
     * On first use wraps Color2.predefinedBj() in cachedAS with modifiable false; later calls
     * reuse it.
     */
    public static CacheEntry getCachedAS() {
        if (cachedAS == null) {
            cachedAS = new CacheEntry(Color2.predefinedBj().getValue());
            cachedAS.modifiable = false;
        }
        return cachedAS;
    }

    /**
     * Lazily builds cachedAT from Color2.predefinedBk(); all callers receive the same entry.
     */
    public static CacheEntry getCachedAT() {
        if (cachedAT == null) {
            cachedAT = new CacheEntry(Color2.predefinedBk().getValue());
            cachedAT.modifiable = false;
        }
        return cachedAT;
    }

    /**
     * Returns cachedAU, created once from the value of Color2.predefinedBl().
     */
    public static CacheEntry getCachedAU() {
        if (cachedAU == null) {
            cachedAU = new CacheEntry(Color2.predefinedBl().getValue());
            cachedAU.modifiable = false;
        }
        return cachedAU;
    }

    /**
     * First call builds cachedAV from Color2.predefinedBm(); subsequent calls skip straight to the
     * return.
     */
    public static CacheEntry getCachedAV() {
        if (cachedAV == null) {
            cachedAV = new CacheEntry(Color2.predefinedBm().getValue());
            cachedAV.modifiable = false;
        }
        return cachedAV;
    }

    /**
     * Lazily fills cachedAW from Color2.predefinedBn(), marked non-modifiable, and returns it each
     * time.
     */
    public static CacheEntry getCachedAW() {
        if (cachedAW == null) {
            cachedAW = new CacheEntry(Color2.predefinedBn().getValue());
            cachedAW.modifiable = false;
        }
        return cachedAW;
    }

    /**
     * Gives the shared entry for Color2.predefinedBo(), held in cachedAX once built.
     */
    public static CacheEntry getCachedAX() {
        if (cachedAX == null) {
            cachedAX = new CacheEntry(Color2.predefinedBo().getValue());
            cachedAX.modifiable = false;
        }
        return cachedAX;
    }

    /**
     * Creates cachedAY from Color2.predefinedBp() when still null; afterwards returns the stored
     * entry.
     */
    public static CacheEntry getCachedAY() {
        if (cachedAY == null) {
            cachedAY = new CacheEntry(Color2.predefinedBp().getValue());
            cachedAY.modifiable = false;
        }
        return cachedAY;
    }

    /**
     * On the first call wraps Color2.predefinedBq() in cachedAZ and keeps returning that instance.
     */
    public static CacheEntry getCachedAZ() {
        if (cachedAZ == null) {
            cachedAZ = new CacheEntry(Color2.predefinedBq().getValue());
            cachedAZ.modifiable = false;
        }
        return cachedAZ;
    }

    /**
     * Lazily builds cachedBa from Color2.predefinedBr() with modifiable false; every caller shares
     * it.
     */
    public static CacheEntry getCachedBa() {
        if (cachedBa == null) {
            cachedBa = new CacheEntry(Color2.predefinedBr().getValue());
            cachedBa.modifiable = false;
        }
        return cachedBa;
    }

    /**
     * Returns cachedBb, built once from the value of Color2.predefinedBs().
     */
    public static CacheEntry getCachedBb() {
        if (cachedBb == null) {
            cachedBb = new CacheEntry(Color2.predefinedBs().getValue());
            cachedBb.modifiable = false;
        }
        return cachedBb;
    }

    /**
     * First call fills cachedBc from Color2.predefinedBt(); later calls return the same object.
     */
    public static CacheEntry getCachedBc() {
        if (cachedBc == null) {
            cachedBc = new CacheEntry(Color2.predefinedBt().getValue());
            cachedBc.modifiable = false;
        }
        return cachedBc;
    }

    /**
     * Lazily creates cachedBd from Color2.predefinedBu(), clears its modifiable flag, and reuses
     * it.
     */
    public static CacheEntry getCachedBd() {
        if (cachedBd == null) {
            cachedBd = new CacheEntry(Color2.predefinedBu().getValue());
            cachedBd.modifiable = false;
        }
        return cachedBd;
    }

    /**
     * Gives the single entry for Color2.predefinedBv(), stored in cachedBe after the first call.
     */
    public static CacheEntry getCachedBe() {
        if (cachedBe == null) {
            cachedBe = new CacheEntry(Color2.predefinedBv().getValue());
            cachedBe.modifiable = false;
        }
        return cachedBe;
    }

    /**
     * Creates cachedBf from Color2.predefinedBw() only while null, then always returns it.
     */
    public static CacheEntry getCachedBf() {
        if (cachedBf == null) {
            cachedBf = new CacheEntry(Color2.predefinedBw().getValue());
            cachedBf.modifiable = false;
        }
        return cachedBf;
    }

    /**
     * On first use wraps Color2.predefinedBx() in cachedBg; subsequent calls skip construction.
     */
    public static CacheEntry getCachedBg() {
        if (cachedBg == null) {
            cachedBg = new CacheEntry(Color2.predefinedBx().getValue());
            cachedBg.modifiable = false;
        }
        return cachedBg;
    }

    /**
     * Lazily builds cachedBh from Color2.predefinedBy() and returns the same entry on every call.
     */
    public static CacheEntry getCachedBh() {
        if (cachedBh == null) {
            cachedBh = new CacheEntry(Color2.predefinedBy().getValue());
            cachedBh.modifiable = false;
        }
        return cachedBh;
    }

    /**
     * Returns cachedBi, created once from Color2.predefinedBz() and marked non-modifiable.
     */
    public static CacheEntry getCachedBi() {
        if (cachedBi == null) {
            cachedBi = new CacheEntry(Color2.predefinedBz().getValue());
            cachedBi.modifiable = false;
        }
        return cachedBi;
    }

    /**
     * First call builds cachedBj from the value of Color2.predefinedBA(); later calls reuse it.
     */
    public static CacheEntry getCachedBj() {
        if (cachedBj == null) {
            cachedBj = new CacheEntry(Color2.predefinedBA().getValue());
            cachedBj.modifiable = false;
        }
        return cachedBj;
    }

    /**
     * Lazily fills cachedBk from Color2.predefinedBB(); all callers receive one shared entry.
     */
    public static CacheEntry getCachedBk() {
        if (cachedBk == null) {
            cachedBk = new CacheEntry(Color2.predefinedBB().getValue());
            cachedBk.modifiable = false;
        }
        return cachedBk;
    }

    /**
     * Gives the shared entry for Color2.predefinedBC(), held in cachedBl once built.
     */
    public static CacheEntry getCachedBl() {
        if (cachedBl == null) {
            cachedBl = new CacheEntry(Color2.predefinedBC().getValue());
            cachedBl.modifiable = false;
        }
        return cachedBl;
    }

    /**
     * Creates cachedBm from Color2.predefinedBD() when null, with modifiable false, and returns it
     * thereafter.
     */
    public static CacheEntry getCachedBm() {
        if (cachedBm == null) {
            cachedBm = new CacheEntry(Color2.predefinedBD().getValue());
            cachedBm.modifiable = false;
        }
        return cachedBm;
    }

    /**
     * On the first call wraps Color2.predefinedBE() in cachedBn; afterwards returns it unchanged.
     */
    public static CacheEntry getCachedBn() {
        if (cachedBn == null) {
            cachedBn = new CacheEntry(Color2.predefinedBE().getValue());
            cachedBn.modifiable = false;
        }
        return cachedBn;
    }

    /**
     * Lazily builds cachedBo from Color2.predefinedBF() and keeps returning that instance.
     */
    public static CacheEntry getCachedBo() {
        if (cachedBo == null) {
            cachedBo = new CacheEntry(Color2.predefinedBF().getValue());
            cachedBo.modifiable = false;
        }
        return cachedBo;
    }

    /**
     * Returns cachedBp, built once from the value of Color2.predefinedBG().
     */
    public static CacheEntry getCachedBp() {
        if (cachedBp == null) {
            cachedBp = new CacheEntry(Color2.predefinedBG().getValue());
            cachedBp.modifiable = false;
        }
        return cachedBp;
    }

    /**
     * First call fills cachedBq from Color2.predefinedBH(), clears its modifiable flag; subsequent
     * calls reuse it.
     */
    public static CacheEntry getCachedBq() {
        if (cachedBq == null) {
            cachedBq = new CacheEntry(Color2.predefinedBH().getValue());
            cachedBq.modifiable = false;
        }
        return cachedBq;
    }

    /**
     * Lazily creates cachedBr from Color2.predefinedBI(); every caller shares the result.
     */
    public static CacheEntry getCachedBr() {
        if (cachedBr == null) {
            cachedBr = new CacheEntry(Color2.predefinedBI().getValue());
            cachedBr.modifiable = false;
        }
        return cachedBr;
    }

    /**
     * Gives the single entry for Color2.predefinedBJ(), stored in cachedBs on first use.
     */
    public static CacheEntry getCachedBs() {
        if (cachedBs == null) {
            cachedBs = new CacheEntry(Color2.predefinedBJ().getValue());
            cachedBs.modifiable = false;
        }
        return cachedBs;
    }

    /**
     * Creates cachedBt from Color2.predefinedBK() only while null, then always returns the stored
     * entry.
     */
    public static CacheEntry getCachedBt() {
        if (cachedBt == null) {
            cachedBt = new CacheEntry(Color2.predefinedBK().getValue());
            cachedBt.modifiable = false;
        }
        return cachedBt;
    }

    /**
     * On first use wraps Color2.predefinedBL() in cachedBu with modifiable false; later calls
     * reuse it.
     */
    public static CacheEntry getCachedBu() {
        if (cachedBu == null) {
            cachedBu = new CacheEntry(Color2.predefinedBL().getValue());
            cachedBu.modifiable = false;
        }
        return cachedBu;
    }

    /**
     * Lazily builds cachedBv from Color2.predefinedBM() and returns the same object each time.
     */
    public static CacheEntry getCachedBv() {
        if (cachedBv == null) {
            cachedBv = new CacheEntry(Color2.predefinedBM().getValue());
            cachedBv.modifiable = false;
        }
        return cachedBv;
    }

    /**
     * Returns cachedBw, created once from the value of Color2.predefinedBN().
     */
    public static CacheEntry getCachedBw() {
        if (cachedBw == null) {
            cachedBw = new CacheEntry(Color2.predefinedBN().getValue());
            cachedBw.modifiable = false;
        }
        return cachedBw;
    }

    /**
     * First call builds cachedBx from Color2.predefinedBO(); subsequent calls skip straight to the
     * return.
     */
    public static CacheEntry getCachedBx() {
        if (cachedBx == null) {
            cachedBx = new CacheEntry(Color2.predefinedBO().getValue());
            cachedBx.modifiable = false;
        }
        return cachedBx;
    }

    /**
     * Lazily fills cachedBy from Color2.predefinedBP(), marked non-modifiable, and reuses it.
     */
    public static CacheEntry getCachedBy() {
        if (cachedBy == null) {
            cachedBy = new CacheEntry(Color2.predefinedBP().getValue());
            cachedBy.modifiable = false;
        }
        return cachedBy;
    }

    /**
     * Gives the shared entry for Color2.predefinedBQ(), held in cachedBz once built.
     */
    public static CacheEntry getCachedBz() {
        if (cachedBz == null) {
            cachedBz = new CacheEntry(Color2.predefinedBQ().getValue());
            cachedBz.modifiable = false;
        }
        return cachedBz;
    }

    /**
     * Creates cachedBUpperA from Color2.predefinedBR() when still null; all callers then share it.
     */
    public static CacheEntry getCachedBUpperA() {
        if (cachedBUpperA == null) {
            cachedBUpperA = new CacheEntry(Color2.predefinedBR().getValue());
            cachedBUpperA.modifiable = false;
        }
        return cachedBUpperA;
    }

    /**
     * On the first call wraps Color2.predefinedBS() in cachedBUpperB; afterwards returns it
     * unchanged.
     */
    public static CacheEntry getCachedBUpperB() {
        if (cachedBUpperB == null) {
            cachedBUpperB = new CacheEntry(Color2.predefinedBS().getValue());
            cachedBUpperB.modifiable = false;
        }
        return cachedBUpperB;
    }

    /**
     * Lazily builds cachedBUpperC from Color2.predefinedBT() with modifiable false and keeps
     * returning it.
     */
    public static CacheEntry getCachedBUpperC() {
        if (cachedBUpperC == null) {
            cachedBUpperC = new CacheEntry(Color2.predefinedBT().getValue());
            cachedBUpperC.modifiable = false;
        }
        return cachedBUpperC;
    }

    /**
     * Lazily builds cachedBUpperD from the value of Color2.predefinedQ() and returns that entry on
     * every call.
     */
    public static CacheEntry getCachedBUpperD() {
        if (cachedBUpperD == null) {
            cachedBUpperD = new CacheEntry(Color2.predefinedQ().getValue());
            cachedBUpperD.modifiable = false;
        }
        return cachedBUpperD;
    }

    /**
     * Returns cachedBUpperE, built once from Color2.predefinedBU().
     */
    public static CacheEntry getCachedBUpperE() {
        if (cachedBUpperE == null) {
            cachedBUpperE = new CacheEntry(Color2.predefinedBU().getValue());
            cachedBUpperE.modifiable = false;
        }
        return cachedBUpperE;
    }

    /**
     * First call fills cachedBUpperF from Color2.predefinedBV(), clears its modifiable flag; later
     * calls reuse it.
     */
    public static CacheEntry getCachedBUpperF() {
        if (cachedBUpperF == null) {
            cachedBUpperF = new CacheEntry(Color2.predefinedBV().getValue());
            cachedBUpperF.modifiable = false;
        }
        return cachedBUpperF;
    }

    /**
     * Lazily creates cachedBUpperG from Color2.predefinedBW(); every caller receives the same
     * entry.
     */
    public static CacheEntry getCachedBUpperG() {
        if (cachedBUpperG == null) {
            cachedBUpperG = new CacheEntry(Color2.predefinedBW().getValue());
            cachedBUpperG.modifiable = false;
        }
        return cachedBUpperG;
    }

    /**
     * Gives the single entry for Color2.predefinedBX(), stored in cachedBUpperH after the first
     * call.
     */
    public static CacheEntry getCachedBUpperH() {
        if (cachedBUpperH == null) {
            cachedBUpperH = new CacheEntry(Color2.predefinedBX().getValue());
            cachedBUpperH.modifiable = false;
        }
        return cachedBUpperH;
    }

    /**
     * Creates cachedBUpperI from Color2.predefinedBY() only while null, then always returns it.
     */
    public static CacheEntry getCachedBUpperI() {
        if (cachedBUpperI == null) {
            cachedBUpperI = new CacheEntry(Color2.predefinedBY().getValue());
            cachedBUpperI.modifiable = false;
        }
        return cachedBUpperI;
    }

    /**
     * On first use wraps Color2.predefinedBZ() in cachedBUpperJ, marked non-modifiable; subsequent
     * calls skip construction.
     */
    public static CacheEntry getCachedBUpperJ() {
        if (cachedBUpperJ == null) {
            cachedBUpperJ = new CacheEntry(Color2.predefinedBZ().getValue());
            cachedBUpperJ.modifiable = false;
        }
        return cachedBUpperJ;
    }

    /**
     * Lazily builds cachedBUpperK from Color2.predefinedCa() and returns the same shared entry
     * each time.
     */
    public static CacheEntry getCachedBUpperK() {
        if (cachedBUpperK == null) {
            cachedBUpperK = new CacheEntry(Color2.predefinedCa().getValue());
            cachedBUpperK.modifiable = false;
        }
        // As with every getter here, this hands back the stored reference, so changes a caller
        // makes to the object are seen by all later callers.
        return cachedBUpperK;
    }
}
