/*
 * Drives a TiffTagWriter from a list of tag numbers. A TagSource supplies the numbers, and apply
 * walks them in the source's order, calling the writer method each number maps to; the source
 * decides which entries are written and the writer decides how. The writer, source and skip flag
 * are fixed at construction and shared by every apply call. Numbers with no matching case are
 * passed over silently, and the source's iterator is closed afterwards when it supports closing.
 */
package com.aspose.python.barcode.internal.options3;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tags.ClassTagSource;
import com.aspose.python.barcode.internal.tags.TagSource;
import com.aspose.python.barcode.internal.tiff5.TiffTagWriter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Keeps no per-call state beyond its three fields, so one instance can apply several TiffOptions
 * objects in turn, and the same writer receives the writes of every call.
 */
public class OptionsApplier {
    /**
     * This initializer is always overwritten, since every constructor chains to the three-argument
     * one that assigns the field. True means tags that the options already report having are
     * skipped.
     */
    private boolean skipUnsupported = true;
    /**
     * Never null after construction, because a null argument is replaced by a ClassTagSource.
     */
    private TagSource encoder;
    /**
     * Target of every write call; the constructor rejects null.
     */
    private TiffTagWriter builder;

    /**
     * Uses skip mode on and the default ClassTagSource.
     */
    public OptionsApplier(TiffTagWriter f_context) {
        this(f_context, true);
    }

    /**
     * Passes a null source, so the three-argument constructor substitutes ClassTagSource.
     */
    public OptionsApplier(TiffTagWriter builder, boolean skipUnsupported) {
        this(builder, null, skipUnsupported);
    }

    /**
     * The only constructor that does work; the other two fill in defaults and delegate here.
     */
    public OptionsApplier(TiffTagWriter builder, TagSource encoder,
                          boolean skipUnsupported) {
        if (builder == null)
            throw new ArgumentNullException("builder");

        this.skipUnsupported = skipUnsupported;
        this.builder = builder;
        this.encoder = (encoder != null) ? encoder : new ClassTagSource();
    }

    /**
     * Writer calls happen in the order the source's getTags returns the tags. A tag listed twice
     * is written twice.
     */
    public final void apply(TiffOptions imageOptions) {
        // Rejected up front even when skipUnsupported is false, although in that case the options
        // would never be consulted.
        if (imageOptions == null)
            throw new ArgumentNullException("imageOptions");

        // Raw iterator: its elements are whatever getTags holds, and they are converted one at a
        // time below.
        Iterator t = encoder.getTags().iterator();

        // The try spans the whole walk, so the iterator is released even when a writer method
        // throws.
        try {
            while (t.hasNext()) {
                // Each element is turned into a plain int through NumberUtil.castTo before it is
                // matched against the cases.
                int tag = NumberUtil.castTo(t.next(), int.class).intValue();

                // Short-circuits, so hasTag is consulted only when skipping is on. For example,
                // with the flag true and hasTag(256) true, writeImageWidth is not called for that
                // entry and the loop moves to the next number.
                if (skipUnsupported && imageOptions.hasTag(tag))
                    continue;

                // Each case forwards to exactly one writer method that takes no arguments, so the
                // options passed to apply reach the writer only through the skip check. Numbers
                // without a case, such as 260 or 261, fall through and nothing is written for
                // them.
                switch (tag) {
                    // The cases are listed in ascending tag order, but the write order is the
                    // source's, not this listing's.
                    case 254:
                        builder.writeNewSubfileType();
                        break;
                    case 255:
                        builder.writeSlot2();
                        break;
                    case 256:
                        builder.writeImageWidth();
                        break;
                    case 257:
                        builder.writeImageLength();
                        break;
                    case 258:
                        builder.writeBitsPerSample();
                        break;
                    case 259:
                        builder.writeCompression();
                        break;
                    case 262:
                        builder.writePhotometric();
                        break;
                    case 263:
                        builder.writeSlot3();
                        break;
                    case 264:
                        builder.writeSlot4();
                        break;
                    case 265:
                        builder.writeSlot5();
                        break;
                    case 266:
                        builder.writeSlot6();
                        break;
                    case 269:
                        builder.writeSlot7();
                        break;
                    case 270:
                        builder.writeSlot8();
                        break;
                    case 271:
                        builder.writeSlot9();
                        break;
                    case 272:
                        builder.writeSlot10();
                        break;
                    case 273:
                        builder.writeStripOffsets();
                        break;
                    case 274:
                        builder.writeSlot11();
                        break;
                    case 277:
                        builder.writeSamplesPerPixel();
                        break;
                    case 278:
                        builder.writeRowsPerStrip();
                        break;
                    case 279:
                        builder.writeStripByteCounts();
                        break;
                    case 280:
                        builder.writeSlot12();
                        break;
                    case 281:
                        builder.writeSlot13();
                        break;
                    case 282:
                        builder.writeXResolution();
                        break;
                    case 283:
                        builder.writeYResolution();
                        break;
                    case 284:
                        builder.writeSlot14();
                        break;
                    case 285:
                        builder.writeSlot15();
                        break;
                    case 286:
                        builder.writeSlot16();
                        break;
                    case 287:
                        builder.writeSlot17();
                        break;
                    case 288:
                        builder.writeSlot18();
                        break;
                    case 289:
                        builder.writeSlot19();
                        break;
                    case 290:
                        builder.writeSlot20();
                        break;
                    case 291:
                        builder.writeSlot21();
                        break;
                    case 292:
                        builder.writeSlot22();
                        break;
                    case 293:
                        builder.writeSlot23();
                        break;
                    case 296:
                        builder.writeResolutionUnit();
                        break;
                    case 297:
                        builder.writeSlot24();
                        break;
                    case 300:
                        builder.writeSlot25();
                        break;
                    case 301:
                        builder.writeSlot26();
                        break;
                    case 305:
                        builder.writeSlot27();
                        break;
                    case 306:
                        builder.writeSlot28();
                        break;
                    case 315:
                        builder.writeSlot29();
                        break;
                    case 316:
                        builder.writeSlot30();
                        break;
                    case 317:
                        builder.writeSlot31();
                        break;
                    case 318:
                        builder.writeSlot32();
                        break;
                    case 319:
                        builder.writeSlot33();
                        break;
                    case 320:
                        builder.writeColorMap();
                        break;
                    case 321:
                        builder.writeSlot34();
                        break;
                    case 322:
                        builder.writeSlot35();
                        break;
                    case 323:
                        builder.writeSlot36();
                        break;
                    case 324:
                        builder.writeSlot37();
                        break;
                    case 325:
                        builder.writeSlot38();
                        break;
                    case 326:
                        builder.writeSlot39();
                        break;
                    case 327:
                        builder.writeSlot40();
                        break;
                    case 328:
                        builder.writeSlot41();
                        break;
                    case 330:
                        builder.writeSlot42();
                        break;
                    case 332:
                        builder.writeSlot43();
                        break;
                    case 333:
                        builder.writeSlot44();
                        break;
                    case 334:
                        builder.writeSlot45();
                        break;
                    case 336:
                        builder.writeSlot46();
                        break;
                    case 337:
                        builder.writeSlot47();
                        break;
                    case 338:
                        builder.writeSlot48();
                        break;
                    case 339:
                        builder.writeSlot49();
                        break;
                    case 340:
                        builder.writeSlot50();
                        break;
                    case 341:
                        builder.writeSlot51();
                        break;
                    case 342:
                        builder.writeSlot52();
                        break;
                    case 343:
                        builder.writeSlot53();
                        break;
                    case 344:
                        builder.writeSlot54();
                        break;
                    case 345:
                        builder.writeSlot55();
                        break;
                    case 346:
                        builder.writeSlot56();
                        break;
                    case 347:
                        builder.writeSlot57();
                        break;
                    case 351:
                        builder.writeSlot58();
                        break;
                    // From here the numbers leave the dense range. The Slot suffixes on the writer
                    // methods do not equal the tag values, so find a tag by its case label, not by
                    // its method name.
                    case 512:
                        builder.writeSlot59();
                        break;
                    case 513:
                        builder.writeSlot60();
                        break;
                    case 514:
                        builder.writeSlot61();
                        break;
                    case 515:
                        builder.writeSlot62();
                        break;
                    case 517:
                        builder.writeSlot63();
                        break;
                    case 518:
                        builder.writeSlot64();
                        break;
                    case 519:
                        builder.writeSlot65();
                        break;
                    case 520:
                        builder.writeSlot66();
                        break;
                    case 521:
                        builder.writeSlot67();
                        break;
                    case 529:
                        builder.writeSlot68();
                        break;
                    case 530:
                        builder.writeSlot69();
                        break;
                    case 531:
                        builder.writeSlot70();
                        break;
                    case 532:
                        builder.writeSlot71();
                        break;
                    case 700:
                        builder.writeSlot72();
                        break;
                    // These cases sit far above the rest, but the switch compares int values
                    // directly, so their size needs no special handling.
                    case 32781:
                        builder.writeSlot73();
                        break;
                    case 32953:
                        builder.writeSlot74();
                        break;
                    case 33432:
                        builder.writeSlot75();
                        break;
                    case 34665:
                        builder.writeSlot77();
                        break;
                    case 34675:
                        builder.writeSlot76();
                        break;
                }
            }
        } finally {
            // Decides at run time whether the source handed out a closeable iterator; plain
            // iterators are left as they are.
            if (NumberUtil.isInstanceOf(t, CloseableIterator.class)) {
                CloseableIterator ti = (CloseableIterator) t;
                // Runs after both normal completion and an exception. An exception thrown by close
                // replaces one already in flight.
                ti.close();
            }
        }
    }
}
