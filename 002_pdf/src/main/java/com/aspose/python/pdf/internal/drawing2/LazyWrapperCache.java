/*
 * Hands out shared paint objects, one per numbered slot, and builds each one only when it is first
 * requested. Each getter checks its own static field. When the field is null, it asks Colour for
 * the wrapper with the same number, unwraps it, wraps the result in a new ClippedPaint, stores
 * that and returns it. Later calls return the stored object without going back to Colour. The
 * slots share no state, and no call order is needed: any getter may be called first, and a getter
 * that is never called never builds its object.
 */
package com.aspose.python.pdf.internal.drawing2;

/**
 * Final, with only static members, so the class is just a holder for the cached objects and their
 * getters. There is nothing to subclass and no instance state.
 */
public final class LazyWrapperCache {

    /**
     * Stays null until getCachedWrapper01 first returns normally. It is package-private and
     * non-final, so code in this package can read it directly (and sees null before that first
     * call) or set it back to null so that the getter builds a new object.
     */
    static ClippedPaint cachedWrapper01;

    /**
     * Private constructor, so no instance is ever made; every member is reached through the class
     * itself.
     */
    private LazyWrapperCache() { }

    /**
     * Trace of two calls. The first finds cachedWrapper01 null, calls Colour.getWrapper01(),
     * passes its unwrap() result to the ClippedPaint constructor, stores the new object and
     * returns it. The second finds the field set and returns that same reference, so the two
     * results compare equal with ==.
     */
    public static BasePaint getCachedWrapper01() {
        // If Colour.getWrapper01(), unwrap() or the constructor throws, the assignment never runs.
        // The field stays null and the next call starts over from the Colour lookup.
        if (cachedWrapper01 == null) { cachedWrapper01 = new ClippedPaint(Colour.getWrapper01().unwrap()); }
        // The return type is BasePaint while the field holds a ClippedPaint, so ClippedPaint must
        // be a BasePaint subtype. Callers only get the BasePaint view unless they cast.
        return cachedWrapper01;
    }


    /**
     * Used only by getCachedWrapper02; no other getter in this class reads or writes it.
     */
    static ClippedPaint cachedWrapper02;

    /**
     * Numbering rule for every slot: getter N reads and writes cachedWrapperN and asks
     * Colour.getWrapperN. When adding or renumbering a slot, keep all three numbers the same.
     * Otherwise two getters share one object, or a slot is built from another slot's wrapper.
     */
    public static BasePaint getCachedWrapper02() {
        // The null test is the only sign of whether this slot has been built; there is no separate
        // flag. A null written here by any code means "not built yet" to the next call.
        if (cachedWrapper02 == null) { cachedWrapper02 = new ClippedPaint(Colour.getWrapper02().unwrap()); }
        return cachedWrapper02;
    }


    static ClippedPaint cachedWrapper03;

    public static BasePaint getCachedWrapper03() {
        // Colour.getWrapper03() is not evaluated when this class loads. Static fields start as
        // null and there is no static initializer, so the lookup waits until this getter is first
        // called.
        if (cachedWrapper03 == null) { cachedWrapper03 = new ClippedPaint(Colour.getWrapper03().unwrap()); }
        return cachedWrapper03;
    }


    static ClippedPaint cachedWrapper04;

    public static BasePaint getCachedWrapper04() {
        // Objects are created in the order their getters are first called, not in numeric order.
        // For example, calling getter 04 before getter 02 builds slot 04 first.
        if (cachedWrapper04 == null) { cachedWrapper04 = new ClippedPaint(Colour.getWrapper04().unwrap()); }
        return cachedWrapper04;
    }


    static ClippedPaint cachedWrapper05;

    public static BasePaint getCachedWrapper05() {
        // What is passed to ClippedPaint is the value returned by unwrap(), not the object
        // returned by Colour.getWrapper05(). The ClippedPaint never holds that outer object
        // through this call.
        if (cachedWrapper05 == null) { cachedWrapper05 = new ClippedPaint(Colour.getWrapper05().unwrap()); }
        return cachedWrapper05;
    }


    static ClippedPaint cachedWrapper06;

    public static BasePaint getCachedWrapper06() {
        // After the first successful call, each call costs one null comparison and one static
        // field read. The Colour call and the construction run only while the field is still null.
        if (cachedWrapper06 == null) { cachedWrapper06 = new ClippedPaint(Colour.getWrapper06().unwrap()); }
        return cachedWrapper06;
    }


    static ClippedPaint cachedWrapper07;

    public static BasePaint getCachedWrapper07() {
        // Every caller gets the same instance from this slot. Anything a caller does to the object
        // returned here is seen by every other caller of getCachedWrapper07.
        if (cachedWrapper07 == null) { cachedWrapper07 = new ClippedPaint(Colour.getWrapper07().unwrap()); }
        return cachedWrapper07;
    }


    static ClippedPaint cachedWrapper08;

    public static BasePaint getCachedWrapper08() {
        // Once stored, the object stays reachable through this static field for as long as the
        // class is loaded, unless code in the package sets the field back to null.
        if (cachedWrapper08 == null) { cachedWrapper08 = new ClippedPaint(Colour.getWrapper08().unwrap()); }
        return cachedWrapper08;
    }


    static ClippedPaint cachedWrapper09;

    public static BasePaint getCachedWrapper09() {
        // Slot 09 follows the same steps as slot 01. Building it does not touch any other
        // cachedWrapper field, and calling any other getter does not build it.
        if (cachedWrapper09 == null) { cachedWrapper09 = new ClippedPaint(Colour.getWrapper09().unwrap()); }
        return cachedWrapper09;
    }


    static ClippedPaint cachedWrapper10;

    public static BasePaint getCachedWrapper10() {
        // From slot 10 up to 99 the names keep two digits; slots 1 to 9 are written with a leading
        // zero. So the ninth getter is getCachedWrapper09 and no getCachedWrapper9 exists.
        if (cachedWrapper10 == null) { cachedWrapper10 = new ClippedPaint(Colour.getWrapper10().unwrap()); }
        return cachedWrapper10;
    }


    static ClippedPaint cachedWrapper11;

    public static BasePaint getCachedWrapper11() {
        // A null result is not possible after this line runs normally. The field was either
        // already non-null or has just been given a newly constructed object.
        if (cachedWrapper11 == null) { cachedWrapper11 = new ClippedPaint(Colour.getWrapper11().unwrap()); }
        return cachedWrapper11;
    }


    static ClippedPaint cachedWrapper12;

    public static BasePaint getCachedWrapper12() {
        // The object is built inside the if block, so a call that finds the field set never calls
        // Colour.getWrapper12() or unwrap() at all.
        if (cachedWrapper12 == null) { cachedWrapper12 = new ClippedPaint(Colour.getWrapper12().unwrap()); }
        return cachedWrapper12;
    }


    static ClippedPaint cachedWrapper13;

    public static BasePaint getCachedWrapper13() {
        // Reading cachedWrapper13 directly from elsewhere in the package skips the build step.
        // Going through this getter is what guarantees a built object is returned.
        if (cachedWrapper13 == null) { cachedWrapper13 = new ClippedPaint(Colour.getWrapper13().unwrap()); }
        return cachedWrapper13;
    }


    static ClippedPaint cachedWrapper14;

    public static BasePaint getCachedWrapper14() {
        // Trace for slot 14: the field starts null, so the first call builds and stores an object
        // (call it P). The second call skips the block and returns P. If package code then sets
        // the field to null, the third call builds a second, different object Q.
        if (cachedWrapper14 == null) { cachedWrapper14 = new ClippedPaint(Colour.getWrapper14().unwrap()); }
        return cachedWrapper14;
    }


    static ClippedPaint cachedWrapper15;

    public static BasePaint getCachedWrapper15() {
        if (cachedWrapper15 == null) { cachedWrapper15 = new ClippedPaint(Colour.getWrapper15().unwrap()); }
        return cachedWrapper15;
    }


    static ClippedPaint cachedWrapper16;

    public static BasePaint getCachedWrapper16() {
        // Each getter has one return statement, always the field itself, so whatever the field
        // holds at that moment is what the caller receives.
        if (cachedWrapper16 == null) { cachedWrapper16 = new ClippedPaint(Colour.getWrapper16().unwrap()); }
        return cachedWrapper16;
    }


    static ClippedPaint cachedWrapper17;

    public static BasePaint getCachedWrapper17() {
        if (cachedWrapper17 == null) { cachedWrapper17 = new ClippedPaint(Colour.getWrapper17().unwrap()); }
        return cachedWrapper17;
    }


    static ClippedPaint cachedWrapper18;

    public static BasePaint getCachedWrapper18() {
        if (cachedWrapper18 == null) { cachedWrapper18 = new ClippedPaint(Colour.getWrapper18().unwrap()); }
        return cachedWrapper18;
    }


    static ClippedPaint cachedWrapper19;

    public static BasePaint getCachedWrapper19() {
        if (cachedWrapper19 == null) { cachedWrapper19 = new ClippedPaint(Colour.getWrapper19().unwrap()); }
        return cachedWrapper19;
    }


    static ClippedPaint cachedWrapper20;

    public static BasePaint getCachedWrapper20() {
        // Slot 20 depends on Colour.getWrapper20() existing and returning an object that has
        // unwrap(). It builds nothing until that lookup and unwrap succeed.
        if (cachedWrapper20 == null) { cachedWrapper20 = new ClippedPaint(Colour.getWrapper20().unwrap()); }
        return cachedWrapper20;
    }


    static ClippedPaint cachedWrapper21;

    public static BasePaint getCachedWrapper21() {
        if (cachedWrapper21 == null) { cachedWrapper21 = new ClippedPaint(Colour.getWrapper21().unwrap()); }
        return cachedWrapper21;
    }


    static ClippedPaint cachedWrapper22;

    public static BasePaint getCachedWrapper22() {
        if (cachedWrapper22 == null) { cachedWrapper22 = new ClippedPaint(Colour.getWrapper22().unwrap()); }
        return cachedWrapper22;
    }


    static ClippedPaint cachedWrapper23;

    public static BasePaint getCachedWrapper23() {
        if (cachedWrapper23 == null) { cachedWrapper23 = new ClippedPaint(Colour.getWrapper23().unwrap()); }
        return cachedWrapper23;
    }


    static ClippedPaint cachedWrapper24;

    public static BasePaint getCachedWrapper24() {
        if (cachedWrapper24 == null) { cachedWrapper24 = new ClippedPaint(Colour.getWrapper24().unwrap()); }
        return cachedWrapper24;
    }


    static ClippedPaint cachedWrapper25;

    public static BasePaint getCachedWrapper25() {
        // The field holds the concrete ClippedPaint type even though the getter returns BasePaint.
        // Package code that reads cachedWrapper25 directly can use ClippedPaint members without a
        // cast.
        if (cachedWrapper25 == null) { cachedWrapper25 = new ClippedPaint(Colour.getWrapper25().unwrap()); }
        return cachedWrapper25;
    }


    static ClippedPaint cachedWrapper26;

    public static BasePaint getCachedWrapper26() {
        if (cachedWrapper26 == null) { cachedWrapper26 = new ClippedPaint(Colour.getWrapper26().unwrap()); }
        return cachedWrapper26;
    }


    static ClippedPaint cachedWrapper27;

    public static BasePaint getCachedWrapper27() {
        if (cachedWrapper27 == null) { cachedWrapper27 = new ClippedPaint(Colour.getWrapper27().unwrap()); }
        return cachedWrapper27;
    }


    static ClippedPaint cachedWrapper28;

    public static BasePaint getCachedWrapper28() {
        if (cachedWrapper28 == null) { cachedWrapper28 = new ClippedPaint(Colour.getWrapper28().unwrap()); }
        return cachedWrapper28;
    }


    static ClippedPaint cachedWrapper29;

    public static BasePaint getCachedWrapper29() {
        if (cachedWrapper29 == null) { cachedWrapper29 = new ClippedPaint(Colour.getWrapper29().unwrap()); }
        return cachedWrapper29;
    }


    static ClippedPaint cachedWrapper30;

    public static BasePaint getCachedWrapper30() {
        // No slot builds another slot on demand. Asking for slot 30 leaves slots 29 and 31 exactly
        // as they were, built or still null.
        if (cachedWrapper30 == null) { cachedWrapper30 = new ClippedPaint(Colour.getWrapper30().unwrap()); }
        return cachedWrapper30;
    }


    static ClippedPaint cachedWrapper31;

    public static BasePaint getCachedWrapper31() {
        if (cachedWrapper31 == null) { cachedWrapper31 = new ClippedPaint(Colour.getWrapper31().unwrap()); }
        return cachedWrapper31;
    }


    static ClippedPaint cachedWrapper32;

    public static BasePaint getCachedWrapper32() {
        if (cachedWrapper32 == null) { cachedWrapper32 = new ClippedPaint(Colour.getWrapper32().unwrap()); }
        return cachedWrapper32;
    }


    static ClippedPaint cachedWrapper33;

    public static BasePaint getCachedWrapper33() {
        if (cachedWrapper33 == null) { cachedWrapper33 = new ClippedPaint(Colour.getWrapper33().unwrap()); }
        return cachedWrapper33;
    }


    static ClippedPaint cachedWrapper34;

    public static BasePaint getCachedWrapper34() {
        if (cachedWrapper34 == null) { cachedWrapper34 = new ClippedPaint(Colour.getWrapper34().unwrap()); }
        return cachedWrapper34;
    }


    static ClippedPaint cachedWrapper35;

    public static BasePaint getCachedWrapper35() {
        if (cachedWrapper35 == null) { cachedWrapper35 = new ClippedPaint(Colour.getWrapper35().unwrap()); }
        return cachedWrapper35;
    }


    static ClippedPaint cachedWrapper36;

    public static BasePaint getCachedWrapper36() {
        if (cachedWrapper36 == null) { cachedWrapper36 = new ClippedPaint(Colour.getWrapper36().unwrap()); }
        return cachedWrapper36;
    }


    static ClippedPaint cachedWrapper37;

    public static BasePaint getCachedWrapper37() {
        if (cachedWrapper37 == null) { cachedWrapper37 = new ClippedPaint(Colour.getWrapper37().unwrap()); }
        return cachedWrapper37;
    }


    static ClippedPaint cachedWrapper38;

    public static BasePaint getCachedWrapper38() {
        if (cachedWrapper38 == null) { cachedWrapper38 = new ClippedPaint(Colour.getWrapper38().unwrap()); }
        return cachedWrapper38;
    }


    static ClippedPaint cachedWrapper39;

    public static BasePaint getCachedWrapper39() {
        if (cachedWrapper39 == null) { cachedWrapper39 = new ClippedPaint(Colour.getWrapper39().unwrap()); }
        return cachedWrapper39;
    }


    static ClippedPaint cachedWrapper40;

    public static BasePaint getCachedWrapper40() {
        // For slot 40, Colour is consulted again only if the stored object is lost, that is, if
        // the field has been reset to null since the last successful call.
        if (cachedWrapper40 == null) { cachedWrapper40 = new ClippedPaint(Colour.getWrapper40().unwrap()); }
        return cachedWrapper40;
    }


    static ClippedPaint cachedWrapper41;

    public static BasePaint getCachedWrapper41() {
        if (cachedWrapper41 == null) { cachedWrapper41 = new ClippedPaint(Colour.getWrapper41().unwrap()); }
        return cachedWrapper41;
    }


    static ClippedPaint cachedWrapper42;

    public static BasePaint getCachedWrapper42() {
        if (cachedWrapper42 == null) { cachedWrapper42 = new ClippedPaint(Colour.getWrapper42().unwrap()); }
        return cachedWrapper42;
    }


    static ClippedPaint cachedWrapper43;

    public static BasePaint getCachedWrapper43() {
        if (cachedWrapper43 == null) { cachedWrapper43 = new ClippedPaint(Colour.getWrapper43().unwrap()); }
        return cachedWrapper43;
    }


    static ClippedPaint cachedWrapper44;

    public static BasePaint getCachedWrapper44() {
        if (cachedWrapper44 == null) { cachedWrapper44 = new ClippedPaint(Colour.getWrapper44().unwrap()); }
        return cachedWrapper44;
    }


    static ClippedPaint cachedWrapper45;

    public static BasePaint getCachedWrapper45() {
        if (cachedWrapper45 == null) { cachedWrapper45 = new ClippedPaint(Colour.getWrapper45().unwrap()); }
        return cachedWrapper45;
    }


    static ClippedPaint cachedWrapper46;

    public static BasePaint getCachedWrapper46() {
        if (cachedWrapper46 == null) { cachedWrapper46 = new ClippedPaint(Colour.getWrapper46().unwrap()); }
        return cachedWrapper46;
    }


    static ClippedPaint cachedWrapper47;

    public static BasePaint getCachedWrapper47() {
        if (cachedWrapper47 == null) { cachedWrapper47 = new ClippedPaint(Colour.getWrapper47().unwrap()); }
        return cachedWrapper47;
    }


    static ClippedPaint cachedWrapper48;

    public static BasePaint getCachedWrapper48() {
        if (cachedWrapper48 == null) { cachedWrapper48 = new ClippedPaint(Colour.getWrapper48().unwrap()); }
        return cachedWrapper48;
    }


    static ClippedPaint cachedWrapper49;

    public static BasePaint getCachedWrapper49() {
        if (cachedWrapper49 == null) { cachedWrapper49 = new ClippedPaint(Colour.getWrapper49().unwrap()); }
        return cachedWrapper49;
    }


    static ClippedPaint cachedWrapper50;

    public static BasePaint getCachedWrapper50() {
        // The wrapping steps are the same in every slot. Only the number differs, so a change to
        // how objects are built has to be made in each getter separately.
        if (cachedWrapper50 == null) { cachedWrapper50 = new ClippedPaint(Colour.getWrapper50().unwrap()); }
        return cachedWrapper50;
    }


    static ClippedPaint cachedWrapper51;

    public static BasePaint getCachedWrapper51() {
        if (cachedWrapper51 == null) { cachedWrapper51 = new ClippedPaint(Colour.getWrapper51().unwrap()); }
        return cachedWrapper51;
    }


    static ClippedPaint cachedWrapper52;

    public static BasePaint getCachedWrapper52() {
        if (cachedWrapper52 == null) { cachedWrapper52 = new ClippedPaint(Colour.getWrapper52().unwrap()); }
        return cachedWrapper52;
    }


    static ClippedPaint cachedWrapper53;

    public static BasePaint getCachedWrapper53() {
        if (cachedWrapper53 == null) { cachedWrapper53 = new ClippedPaint(Colour.getWrapper53().unwrap()); }
        return cachedWrapper53;
    }


    static ClippedPaint cachedWrapper54;

    public static BasePaint getCachedWrapper54() {
        if (cachedWrapper54 == null) { cachedWrapper54 = new ClippedPaint(Colour.getWrapper54().unwrap()); }
        return cachedWrapper54;
    }


    static ClippedPaint cachedWrapper55;

    public static BasePaint getCachedWrapper55() {
        if (cachedWrapper55 == null) { cachedWrapper55 = new ClippedPaint(Colour.getWrapper55().unwrap()); }
        return cachedWrapper55;
    }


    static ClippedPaint cachedWrapper56;

    public static BasePaint getCachedWrapper56() {
        if (cachedWrapper56 == null) { cachedWrapper56 = new ClippedPaint(Colour.getWrapper56().unwrap()); }
        return cachedWrapper56;
    }


    static ClippedPaint cachedWrapper57;

    public static BasePaint getCachedWrapper57() {
        if (cachedWrapper57 == null) { cachedWrapper57 = new ClippedPaint(Colour.getWrapper57().unwrap()); }
        return cachedWrapper57;
    }


    static ClippedPaint cachedWrapper58;

    public static BasePaint getCachedWrapper58() {
        if (cachedWrapper58 == null) { cachedWrapper58 = new ClippedPaint(Colour.getWrapper58().unwrap()); }
        return cachedWrapper58;
    }


    static ClippedPaint cachedWrapper59;

    public static BasePaint getCachedWrapper59() {
        if (cachedWrapper59 == null) { cachedWrapper59 = new ClippedPaint(Colour.getWrapper59().unwrap()); }
        return cachedWrapper59;
    }


    static ClippedPaint cachedWrapper60;

    public static BasePaint getCachedWrapper60() {
        // Slot 60 follows the same pairing: Colour.getWrapper60() feeds cachedWrapper60 and
        // nothing else.
        if (cachedWrapper60 == null) { cachedWrapper60 = new ClippedPaint(Colour.getWrapper60().unwrap()); }
        return cachedWrapper60;
    }


    static ClippedPaint cachedWrapper61;

    public static BasePaint getCachedWrapper61() {
        if (cachedWrapper61 == null) { cachedWrapper61 = new ClippedPaint(Colour.getWrapper61().unwrap()); }
        return cachedWrapper61;
    }


    static ClippedPaint cachedWrapper62;

    public static BasePaint getCachedWrapper62() {
        if (cachedWrapper62 == null) { cachedWrapper62 = new ClippedPaint(Colour.getWrapper62().unwrap()); }
        return cachedWrapper62;
    }


    static ClippedPaint cachedWrapper63;

    public static BasePaint getCachedWrapper63() {
        if (cachedWrapper63 == null) { cachedWrapper63 = new ClippedPaint(Colour.getWrapper63().unwrap()); }
        return cachedWrapper63;
    }


    static ClippedPaint cachedWrapper64;

    public static BasePaint getCachedWrapper64() {
        if (cachedWrapper64 == null) { cachedWrapper64 = new ClippedPaint(Colour.getWrapper64().unwrap()); }
        return cachedWrapper64;
    }


    static ClippedPaint cachedWrapper65;

    public static BasePaint getCachedWrapper65() {
        if (cachedWrapper65 == null) { cachedWrapper65 = new ClippedPaint(Colour.getWrapper65().unwrap()); }
        return cachedWrapper65;
    }


    static ClippedPaint cachedWrapper66;

    public static BasePaint getCachedWrapper66() {
        if (cachedWrapper66 == null) { cachedWrapper66 = new ClippedPaint(Colour.getWrapper66().unwrap()); }
        return cachedWrapper66;
    }


    static ClippedPaint cachedWrapper67;

    public static BasePaint getCachedWrapper67() {
        if (cachedWrapper67 == null) { cachedWrapper67 = new ClippedPaint(Colour.getWrapper67().unwrap()); }
        return cachedWrapper67;
    }


    static ClippedPaint cachedWrapper68;

    public static BasePaint getCachedWrapper68() {
        if (cachedWrapper68 == null) { cachedWrapper68 = new ClippedPaint(Colour.getWrapper68().unwrap()); }
        return cachedWrapper68;
    }


    static ClippedPaint cachedWrapper69;

    public static BasePaint getCachedWrapper69() {
        if (cachedWrapper69 == null) { cachedWrapper69 = new ClippedPaint(Colour.getWrapper69().unwrap()); }
        return cachedWrapper69;
    }


    static ClippedPaint cachedWrapper70;

    public static BasePaint getCachedWrapper70() {
        // A failure inside this block, whether in the Colour call, unwrap() or the constructor,
        // reaches the caller of getCachedWrapper70 unchanged, because no exception is caught here.
        if (cachedWrapper70 == null) { cachedWrapper70 = new ClippedPaint(Colour.getWrapper70().unwrap()); }
        return cachedWrapper70;
    }


    static ClippedPaint cachedWrapper71;

    public static BasePaint getCachedWrapper71() {
        if (cachedWrapper71 == null) { cachedWrapper71 = new ClippedPaint(Colour.getWrapper71().unwrap()); }
        return cachedWrapper71;
    }


    static ClippedPaint cachedWrapper72;

    public static BasePaint getCachedWrapper72() {
        if (cachedWrapper72 == null) { cachedWrapper72 = new ClippedPaint(Colour.getWrapper72().unwrap()); }
        return cachedWrapper72;
    }


    static ClippedPaint cachedWrapper73;

    public static BasePaint getCachedWrapper73() {
        if (cachedWrapper73 == null) { cachedWrapper73 = new ClippedPaint(Colour.getWrapper73().unwrap()); }
        return cachedWrapper73;
    }


    static ClippedPaint cachedWrapper74;

    public static BasePaint getCachedWrapper74() {
        if (cachedWrapper74 == null) { cachedWrapper74 = new ClippedPaint(Colour.getWrapper74().unwrap()); }
        return cachedWrapper74;
    }


    static ClippedPaint cachedWrapper75;

    public static BasePaint getCachedWrapper75() {
        if (cachedWrapper75 == null) { cachedWrapper75 = new ClippedPaint(Colour.getWrapper75().unwrap()); }
        return cachedWrapper75;
    }


    static ClippedPaint cachedWrapper76;

    public static BasePaint getCachedWrapper76() {
        if (cachedWrapper76 == null) { cachedWrapper76 = new ClippedPaint(Colour.getWrapper76().unwrap()); }
        return cachedWrapper76;
    }


    static ClippedPaint cachedWrapper77;

    public static BasePaint getCachedWrapper77() {
        if (cachedWrapper77 == null) { cachedWrapper77 = new ClippedPaint(Colour.getWrapper77().unwrap()); }
        return cachedWrapper77;
    }


    static ClippedPaint cachedWrapper78;

    public static BasePaint getCachedWrapper78() {
        if (cachedWrapper78 == null) { cachedWrapper78 = new ClippedPaint(Colour.getWrapper78().unwrap()); }
        return cachedWrapper78;
    }


    static ClippedPaint cachedWrapper79;

    public static BasePaint getCachedWrapper79() {
        if (cachedWrapper79 == null) { cachedWrapper79 = new ClippedPaint(Colour.getWrapper79().unwrap()); }
        return cachedWrapper79;
    }


    static ClippedPaint cachedWrapper80;

    public static BasePaint getCachedWrapper80() {
        // For slot 80, the first call to return normally decides which object every later call
        // sees, as long as the field is not cleared afterwards.
        if (cachedWrapper80 == null) { cachedWrapper80 = new ClippedPaint(Colour.getWrapper80().unwrap()); }
        return cachedWrapper80;
    }


    static ClippedPaint cachedWrapper81;

    public static BasePaint getCachedWrapper81() {
        if (cachedWrapper81 == null) { cachedWrapper81 = new ClippedPaint(Colour.getWrapper81().unwrap()); }
        return cachedWrapper81;
    }


    static ClippedPaint cachedWrapper82;

    public static BasePaint getCachedWrapper82() {
        if (cachedWrapper82 == null) { cachedWrapper82 = new ClippedPaint(Colour.getWrapper82().unwrap()); }
        return cachedWrapper82;
    }


    static ClippedPaint cachedWrapper83;

    public static BasePaint getCachedWrapper83() {
        if (cachedWrapper83 == null) { cachedWrapper83 = new ClippedPaint(Colour.getWrapper83().unwrap()); }
        return cachedWrapper83;
    }


    static ClippedPaint cachedWrapper84;

    public static BasePaint getCachedWrapper84() {
        if (cachedWrapper84 == null) { cachedWrapper84 = new ClippedPaint(Colour.getWrapper84().unwrap()); }
        return cachedWrapper84;
    }


    static ClippedPaint cachedWrapper85;

    public static BasePaint getCachedWrapper85() {
        if (cachedWrapper85 == null) { cachedWrapper85 = new ClippedPaint(Colour.getWrapper85().unwrap()); }
        return cachedWrapper85;
    }


    static ClippedPaint cachedWrapper86;

    public static BasePaint getCachedWrapper86() {
        if (cachedWrapper86 == null) { cachedWrapper86 = new ClippedPaint(Colour.getWrapper86().unwrap()); }
        return cachedWrapper86;
    }


    static ClippedPaint cachedWrapper87;

    public static BasePaint getCachedWrapper87() {
        if (cachedWrapper87 == null) { cachedWrapper87 = new ClippedPaint(Colour.getWrapper87().unwrap()); }
        return cachedWrapper87;
    }


    static ClippedPaint cachedWrapper88;

    public static BasePaint getCachedWrapper88() {
        if (cachedWrapper88 == null) { cachedWrapper88 = new ClippedPaint(Colour.getWrapper88().unwrap()); }
        return cachedWrapper88;
    }


    static ClippedPaint cachedWrapper89;

    public static BasePaint getCachedWrapper89() {
        if (cachedWrapper89 == null) { cachedWrapper89 = new ClippedPaint(Colour.getWrapper89().unwrap()); }
        return cachedWrapper89;
    }


    static ClippedPaint cachedWrapper90;

    public static BasePaint getCachedWrapper90() {
        // Slot 90 starts out unbuilt like every other slot; class loading alone never fills it.
        if (cachedWrapper90 == null) { cachedWrapper90 = new ClippedPaint(Colour.getWrapper90().unwrap()); }
        return cachedWrapper90;
    }


    static ClippedPaint cachedWrapper91;

    public static BasePaint getCachedWrapper91() {
        if (cachedWrapper91 == null) { cachedWrapper91 = new ClippedPaint(Colour.getWrapper91().unwrap()); }
        return cachedWrapper91;
    }


    static ClippedPaint cachedWrapper92;

    public static BasePaint getCachedWrapper92() {
        if (cachedWrapper92 == null) { cachedWrapper92 = new ClippedPaint(Colour.getWrapper92().unwrap()); }
        return cachedWrapper92;
    }


    static ClippedPaint cachedWrapper93;

    public static BasePaint getCachedWrapper93() {
        if (cachedWrapper93 == null) { cachedWrapper93 = new ClippedPaint(Colour.getWrapper93().unwrap()); }
        return cachedWrapper93;
    }


    static ClippedPaint cachedWrapper94;

    public static BasePaint getCachedWrapper94() {
        if (cachedWrapper94 == null) { cachedWrapper94 = new ClippedPaint(Colour.getWrapper94().unwrap()); }
        return cachedWrapper94;
    }


    static ClippedPaint cachedWrapper95;

    public static BasePaint getCachedWrapper95() {
        if (cachedWrapper95 == null) { cachedWrapper95 = new ClippedPaint(Colour.getWrapper95().unwrap()); }
        return cachedWrapper95;
    }


    static ClippedPaint cachedWrapper96;

    public static BasePaint getCachedWrapper96() {
        if (cachedWrapper96 == null) { cachedWrapper96 = new ClippedPaint(Colour.getWrapper96().unwrap()); }
        return cachedWrapper96;
    }


    static ClippedPaint cachedWrapper97;

    public static BasePaint getCachedWrapper97() {
        if (cachedWrapper97 == null) { cachedWrapper97 = new ClippedPaint(Colour.getWrapper97().unwrap()); }
        return cachedWrapper97;
    }


    static ClippedPaint cachedWrapper98;

    public static BasePaint getCachedWrapper98() {
        if (cachedWrapper98 == null) { cachedWrapper98 = new ClippedPaint(Colour.getWrapper98().unwrap()); }
        return cachedWrapper98;
    }


    static ClippedPaint cachedWrapper99;

    public static BasePaint getCachedWrapper99() {
        // Slot 99 is the last one with a two-digit name; the next getter is getCachedWrapper100.
        if (cachedWrapper99 == null) { cachedWrapper99 = new ClippedPaint(Colour.getWrapper99().unwrap()); }
        return cachedWrapper99;
    }


    static ClippedPaint cachedWrapper100;

    public static BasePaint getCachedWrapper100() {
        // From slot 100 on, names use three digits with no padding; the building steps are the
        // same as in the lower slots.
        if (cachedWrapper100 == null) { cachedWrapper100 = new ClippedPaint(Colour.getWrapper100().unwrap()); }
        return cachedWrapper100;
    }


    static ClippedPaint cachedWrapper101;

    public static BasePaint getCachedWrapper101() {
        if (cachedWrapper101 == null) { cachedWrapper101 = new ClippedPaint(Colour.getWrapper101().unwrap()); }
        return cachedWrapper101;
    }


    static ClippedPaint cachedWrapper102;

    public static BasePaint getCachedWrapper102() {
        if (cachedWrapper102 == null) { cachedWrapper102 = new ClippedPaint(Colour.getWrapper102().unwrap()); }
        return cachedWrapper102;
    }


    static ClippedPaint cachedWrapper103;

    public static BasePaint getCachedWrapper103() {
        if (cachedWrapper103 == null) { cachedWrapper103 = new ClippedPaint(Colour.getWrapper103().unwrap()); }
        return cachedWrapper103;
    }


    static ClippedPaint cachedWrapper104;

    public static BasePaint getCachedWrapper104() {
        if (cachedWrapper104 == null) { cachedWrapper104 = new ClippedPaint(Colour.getWrapper104().unwrap()); }
        return cachedWrapper104;
    }


    static ClippedPaint cachedWrapper105;

    public static BasePaint getCachedWrapper105() {
        if (cachedWrapper105 == null) { cachedWrapper105 = new ClippedPaint(Colour.getWrapper105().unwrap()); }
        return cachedWrapper105;
    }


    static ClippedPaint cachedWrapper106;

    public static BasePaint getCachedWrapper106() {
        if (cachedWrapper106 == null) { cachedWrapper106 = new ClippedPaint(Colour.getWrapper106().unwrap()); }
        return cachedWrapper106;
    }


    static ClippedPaint cachedWrapper107;

    public static BasePaint getCachedWrapper107() {
        if (cachedWrapper107 == null) { cachedWrapper107 = new ClippedPaint(Colour.getWrapper107().unwrap()); }
        return cachedWrapper107;
    }


    static ClippedPaint cachedWrapper108;

    public static BasePaint getCachedWrapper108() {
        if (cachedWrapper108 == null) { cachedWrapper108 = new ClippedPaint(Colour.getWrapper108().unwrap()); }
        return cachedWrapper108;
    }


    static ClippedPaint cachedWrapper109;

    public static BasePaint getCachedWrapper109() {
        if (cachedWrapper109 == null) { cachedWrapper109 = new ClippedPaint(Colour.getWrapper109().unwrap()); }
        return cachedWrapper109;
    }


    static ClippedPaint cachedWrapper110;

    public static BasePaint getCachedWrapper110() {
        // Slot 110 follows the same pairing: Colour.getWrapper110() is used only here, and only
        // while cachedWrapper110 is null.
        if (cachedWrapper110 == null) { cachedWrapper110 = new ClippedPaint(Colour.getWrapper110().unwrap()); }
        return cachedWrapper110;
    }


    static ClippedPaint cachedWrapper111;

    public static BasePaint getCachedWrapper111() {
        if (cachedWrapper111 == null) { cachedWrapper111 = new ClippedPaint(Colour.getWrapper111().unwrap()); }
        return cachedWrapper111;
    }


    static ClippedPaint cachedWrapper112;

    public static BasePaint getCachedWrapper112() {
        if (cachedWrapper112 == null) { cachedWrapper112 = new ClippedPaint(Colour.getWrapper112().unwrap()); }
        return cachedWrapper112;
    }


    static ClippedPaint cachedWrapper113;

    public static BasePaint getCachedWrapper113() {
        if (cachedWrapper113 == null) { cachedWrapper113 = new ClippedPaint(Colour.getWrapper113().unwrap()); }
        return cachedWrapper113;
    }


    static ClippedPaint cachedWrapper114;

    public static BasePaint getCachedWrapper114() {
        if (cachedWrapper114 == null) { cachedWrapper114 = new ClippedPaint(Colour.getWrapper114().unwrap()); }
        return cachedWrapper114;
    }


    static ClippedPaint cachedWrapper115;

    public static BasePaint getCachedWrapper115() {
        if (cachedWrapper115 == null) { cachedWrapper115 = new ClippedPaint(Colour.getWrapper115().unwrap()); }
        return cachedWrapper115;
    }


    static ClippedPaint cachedWrapper116;

    public static BasePaint getCachedWrapper116() {
        if (cachedWrapper116 == null) { cachedWrapper116 = new ClippedPaint(Colour.getWrapper116().unwrap()); }
        return cachedWrapper116;
    }


    static ClippedPaint cachedWrapper117;

    public static BasePaint getCachedWrapper117() {
        if (cachedWrapper117 == null) { cachedWrapper117 = new ClippedPaint(Colour.getWrapper117().unwrap()); }
        return cachedWrapper117;
    }


    static ClippedPaint cachedWrapper118;

    public static BasePaint getCachedWrapper118() {
        if (cachedWrapper118 == null) { cachedWrapper118 = new ClippedPaint(Colour.getWrapper118().unwrap()); }
        return cachedWrapper118;
    }


    static ClippedPaint cachedWrapper119;

    public static BasePaint getCachedWrapper119() {
        if (cachedWrapper119 == null) { cachedWrapper119 = new ClippedPaint(Colour.getWrapper119().unwrap()); }
        return cachedWrapper119;
    }


    static ClippedPaint cachedWrapper120;

    public static BasePaint getCachedWrapper120() {
        // For slot 120, any code in the package that assigns this field decides what the getter
        // returns next, since the getter checks only for null and never checks the type or origin
        // of what is stored.
        if (cachedWrapper120 == null) { cachedWrapper120 = new ClippedPaint(Colour.getWrapper120().unwrap()); }
        return cachedWrapper120;
    }


    static ClippedPaint cachedWrapper121;

    public static BasePaint getCachedWrapper121() {
        if (cachedWrapper121 == null) { cachedWrapper121 = new ClippedPaint(Colour.getWrapper121().unwrap()); }
        return cachedWrapper121;
    }


    static ClippedPaint cachedWrapper122;

    public static BasePaint getCachedWrapper122() {
        if (cachedWrapper122 == null) { cachedWrapper122 = new ClippedPaint(Colour.getWrapper122().unwrap()); }
        return cachedWrapper122;
    }


    static ClippedPaint cachedWrapper123;

    public static BasePaint getCachedWrapper123() {
        if (cachedWrapper123 == null) { cachedWrapper123 = new ClippedPaint(Colour.getWrapper123().unwrap()); }
        return cachedWrapper123;
    }


    static ClippedPaint cachedWrapper124;

    public static BasePaint getCachedWrapper124() {
        if (cachedWrapper124 == null) { cachedWrapper124 = new ClippedPaint(Colour.getWrapper124().unwrap()); }
        return cachedWrapper124;
    }


    static ClippedPaint cachedWrapper125;

    public static BasePaint getCachedWrapper125() {
        if (cachedWrapper125 == null) { cachedWrapper125 = new ClippedPaint(Colour.getWrapper125().unwrap()); }
        return cachedWrapper125;
    }


    static ClippedPaint cachedWrapper126;

    public static BasePaint getCachedWrapper126() {
        if (cachedWrapper126 == null) { cachedWrapper126 = new ClippedPaint(Colour.getWrapper126().unwrap()); }
        return cachedWrapper126;
    }


    static ClippedPaint cachedWrapper127;

    public static BasePaint getCachedWrapper127() {
        if (cachedWrapper127 == null) { cachedWrapper127 = new ClippedPaint(Colour.getWrapper127().unwrap()); }
        return cachedWrapper127;
    }


    static ClippedPaint cachedWrapper128;

    public static BasePaint getCachedWrapper128() {
        if (cachedWrapper128 == null) { cachedWrapper128 = new ClippedPaint(Colour.getWrapper128().unwrap()); }
        return cachedWrapper128;
    }


    static ClippedPaint cachedWrapper129;

    public static BasePaint getCachedWrapper129() {
        if (cachedWrapper129 == null) { cachedWrapper129 = new ClippedPaint(Colour.getWrapper129().unwrap()); }
        return cachedWrapper129;
    }


    static ClippedPaint cachedWrapper130;

    public static BasePaint getCachedWrapper130() {
        // Slot 130 follows the same rule as every slot: the object is built once, then returned as
        // the same reference until the field is cleared.
        if (cachedWrapper130 == null) { cachedWrapper130 = new ClippedPaint(Colour.getWrapper130().unwrap()); }
        return cachedWrapper130;
    }


    static ClippedPaint cachedWrapper131;

    public static BasePaint getCachedWrapper131() {
        if (cachedWrapper131 == null) { cachedWrapper131 = new ClippedPaint(Colour.getWrapper131().unwrap()); }
        return cachedWrapper131;
    }


    static ClippedPaint cachedWrapper132;

    public static BasePaint getCachedWrapper132() {
        if (cachedWrapper132 == null) { cachedWrapper132 = new ClippedPaint(Colour.getWrapper132().unwrap()); }
        return cachedWrapper132;
    }


    static ClippedPaint cachedWrapper133;

    public static BasePaint getCachedWrapper133() {
        if (cachedWrapper133 == null) { cachedWrapper133 = new ClippedPaint(Colour.getWrapper133().unwrap()); }
        return cachedWrapper133;
    }


    static ClippedPaint cachedWrapper134;

    public static BasePaint getCachedWrapper134() {
        if (cachedWrapper134 == null) { cachedWrapper134 = new ClippedPaint(Colour.getWrapper134().unwrap()); }
        return cachedWrapper134;
    }


    static ClippedPaint cachedWrapper135;

    public static BasePaint getCachedWrapper135() {
        if (cachedWrapper135 == null) { cachedWrapper135 = new ClippedPaint(Colour.getWrapper135().unwrap()); }
        return cachedWrapper135;
    }


    static ClippedPaint cachedWrapper136;

    public static BasePaint getCachedWrapper136() {
        if (cachedWrapper136 == null) { cachedWrapper136 = new ClippedPaint(Colour.getWrapper136().unwrap()); }
        return cachedWrapper136;
    }


    static ClippedPaint cachedWrapper137;

    public static BasePaint getCachedWrapper137() {
        if (cachedWrapper137 == null) { cachedWrapper137 = new ClippedPaint(Colour.getWrapper137().unwrap()); }
        return cachedWrapper137;
    }


    static ClippedPaint cachedWrapper138;

    public static BasePaint getCachedWrapper138() {
        if (cachedWrapper138 == null) { cachedWrapper138 = new ClippedPaint(Colour.getWrapper138().unwrap()); }
        return cachedWrapper138;
    }


    static ClippedPaint cachedWrapper139;

    public static BasePaint getCachedWrapper139() {
        if (cachedWrapper139 == null) { cachedWrapper139 = new ClippedPaint(Colour.getWrapper139().unwrap()); }
        return cachedWrapper139;
    }


    static ClippedPaint cachedWrapper140;

    public static BasePaint getCachedWrapper140() {
        // Slot 140 follows the same steps, with nothing specific to this number beyond its
        // matching Colour.getWrapper140() call.
        if (cachedWrapper140 == null) { cachedWrapper140 = new ClippedPaint(Colour.getWrapper140().unwrap()); }
        return cachedWrapper140;
    }


    /**
     * The last field; the class has 141 slots, numbered 01 to 141, and each field has exactly one
     * getter.
     */
    static ClippedPaint cachedWrapper141;

    /**
     * The highest getter. A new slot would need its own field, its own getter and a
     * Colour.getWrapper142 with the same number.
     */
    public static BasePaint getCachedWrapper141() {
        // If Colour.getWrapper141() or unwrap() fails, slot 141 stays null and the next call
        // repeats the full lookup.
        if (cachedWrapper141 == null) { cachedWrapper141 = new ClippedPaint(Colour.getWrapper141().unwrap()); }
        return cachedWrapper141;
    }
}
