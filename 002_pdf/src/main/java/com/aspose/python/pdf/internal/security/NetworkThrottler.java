/*
 * Meters bytes written to output streams and bytes loaded by browsing contexts, converts them to
 * megabytes and reports them to UsageMeter whenever meteringEnabled allows it. The private
 * constructor runs once through getInstance and registers one factory per signature string in
 * FunctionRegistry; each factory returns a Disposable whose Action forwards its arguments to a
 * static handler built in the static initializer. Those handlers share four lists guarded by one
 * lock: usage per top-level context, device-renderer pairs, exempted streams and acquired
 * contexts. The lists hold their objects through WeakHandle and drop dead handles while they are
 * scanned. lengthRecorder adds loaded content to a top-level context's usage, and
 * streamUsageRecorder later subtracts that usage, once, from the size of a written stream that
 * belongs to the context. Above fixed megabyte thresholds, chargeCalculator turns usage into extra
 * charges that are passed to recordCharges.
 */
package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.LicenseManager;
import com.aspose.python.pdf.internal.html.LicenseStatus;
import com.aspose.python.pdf.internal.html.MeteredStreamCounter;
import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.devices.Device;
import com.aspose.python.pdf.internal.html.rendering.Renderer;
import com.aspose.python.pdf.internal.html.rendering.RendererBase;
import com.aspose.python.pdf.internal.disposables.DisposableFactory;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.delegates.QuaternaryFunction;
import com.aspose.python.pdf.internal.delegates.TernaryCallback;
import com.aspose.python.pdf.internal.delegates.TernaryFunction;
import com.aspose.python.pdf.internal.metering.LicenseState;
import com.aspose.python.pdf.internal.metering.UsageMeter;
import com.aspose.python.pdf.internal.registry.DocumentRegistry;
import com.aspose.python.pdf.internal.registry.RegistryEntry;
import com.aspose.python.pdf.internal.references.WeakHandle;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.EditableTuple;
import com.aspose.python.pdf.internal.units.EditableTuple3;
import com.aspose.python.pdf.internal.units.EditableTuple4;
import com.aspose.python.pdf.internal.units.FunctionRegistry;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;

public class NetworkThrottler {
    /**
     * One entry per top-level browsing context: a weak handle to the context, the megabytes
     * recorded for it, and a flag that streamUsageRecorder sets once it has subtracted those
     * megabytes from a stream; streamChargeHandler clears the flag again.
     */
    private static final GenericList<EditableTuple3<WeakHandle, Double, Boolean>> contextUsage;
    /**
     * Pairs of weak handles (device, renderer) added by the two renderer trackers;
     * writeDeviceHandler finds the renderer for a device here and passes it to meteringEnabled as
     * the state object.
     */
    private static GenericList<EditableTuple<WeakHandle, WeakHandle>> renderers;
    /**
     * Streams registered by streamTracker; streamUsageRecorder skips a registered stream once and
     * removes one registration each time, so a stream registered twice is skipped twice.
     */
    private static final GenericList<WeakHandle> streams;
    /**
     * Top-level contexts acquired through contextAcquirer; while a root is listed here,
     * lengthRecorder and streamChargeHandler return for it without recording anything.
     */
    private static final GenericList<WeakHandle> contexts;
    private static NetworkThrottler instance = null;
    /**
     * Guards singleton creation and every read or change of the four lists; each UsageMeter call
     * below is made after this lock is released.
     */
    private static Object lock = new Object();
    /**
     * 1024 × 1024 bytes.
     */
    private static final double BYTES_PER_MEGABYTE = 1048576.0;
    private static final PropertySetter<Document, Stream> writeDocumentHandler;
    private static final TernaryCallback<Document[], Stream, Device> writeDeviceHandler;
    private static final PropertySetter<Document[], Stream> streamUsageRecorder;
    private static final TernaryCallback<Document, HtmlContext, Stream> streamLengthRecorder;
    private static final TernaryCallback<Document, HtmlContext, byte[]> bytesRecorder;
    private static final PropertySetter<HtmlContext, EditableTuple4<ResponseMessage, Url, MimeType, byte[]>> responseHandler;
    private static final TernaryCallback<Document, HtmlContext, Long> lengthRecorder;
    private static final TernaryCallback<Document, HtmlContext, Stream> streamChargeHandler;
    private static final PropertyGetter<Double, Long> chargeCalculator;
    /**
     * Sets the Boolean in the tuple to true only for the call that newly adds the context's root
     * to contexts.
     */
    private static final PropertySetter<EditableTuple<Boolean, long[]>, HtmlContext> contextAcquirer;
    private static final PropertySetter<Long, HtmlContext> contextReleaser;
    private static final TernaryCallback<Boolean, Boolean, Stream> streamTracker;
    private static final PropertySetter<Device, Renderer> rendererTracker;
    private static PropertySetter<Device, RendererBase> rendererBaseTracker;
    
    /**
     * Double-checked creation, so the constructor and its FunctionRegistry registrations run only
     * once, even when several threads race on the first call.
     */
    public static NetworkThrottler getInstance() {
        if (NetworkThrottler.instance == null) {
            synchronized (NetworkThrottler.lock) {
                if (NetworkThrottler.instance == null) {
                    NetworkThrottler.instance = new NetworkThrottler();
                }
            }
        }
        return NetworkThrottler.instance;
    }
    
    /**
     * Returns 0 whatever usage has been recorded.
     */
    public final long getLimit() {
        return 0L;
    }
    
    // Decides whether usage caused by the given owner or document is metered
    private static BinaryCallback<Object, Document, Boolean> meteringEnabled;
    
    /**
     * Each registration wraps a handler call in an Action given to DisposableFactory.create, and
     * the handler runs only when that Action is invoked. The handlers are assigned in the static
     * initializer, which finishes before getInstance can call this constructor, so they are set by
     * then.
     */
    private NetworkThrottler() {
        FunctionRegistry.register("Func3<Document, Stream, IDisposable>", new BinaryCallback<Document, Stream, Disposable>() {
            @Override
            public Disposable invoke(final Document document, final Stream stream) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.writeDocumentHandler.set(document, stream);
                    }
                });
            }
        });
        FunctionRegistry.register("Func4<Document, Stream, IDevice, IDisposable>", new TernaryFunction<Document, Stream, Device, Disposable>() {
            @Override
            public Disposable invoke(final Document document, final Stream stream, final Device device) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        // A single document is wrapped in an array so that both device signatures
                        // share the same array-based handler.
                        NetworkThrottler.writeDeviceHandler.accept(new Document[] { document }, stream, device);
                    }
                });
            }
        });
        FunctionRegistry.register("Func4<List<Document>, Stream, IDevice, IDisposable>", new TernaryFunction<GenericList<Document>, Stream, Device, Disposable>() {
            @Override
            public Disposable invoke(final GenericList<Document> documents, final Stream stream, final Device device) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        // The list is copied into an array; an empty list reaches
                        // streamUsageRecorder as an empty array, so no context usage can be
                        // subtracted from the stream.
                        NetworkThrottler.writeDeviceHandler.accept(documents.toArray(new Document[0]), stream, device);
                    }
                });
            }
        });
        // The Int32 key forwards to streamLengthRecorder, while the same signature with the Int16
        // suffix below forwards to streamChargeHandler; the Boolean argument is not passed on in
        // either case.
        FunctionRegistry.register("Func5<Document, BrowsingContext, Stream, Boolean, IDisposable>.System.Int32", new QuaternaryFunction<Document, HtmlContext, Stream, Boolean, Disposable>() {
            @Override
            public Disposable invoke(final Document document, final HtmlContext context, final Stream stream, Boolean flag) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.streamLengthRecorder.accept(document, context, stream);
                    }
                });
            }
        });
        FunctionRegistry.register("Func3<Document, StreamWriter, IDisposable>", new BinaryCallback<Document, StreamWriter, Disposable>() {
            @Override
            public Disposable invoke(final Document document, final StreamWriter writer) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        // The writer's base stream is what gets measured, so text still buffered
                        // in the writer only counts if it reaches that stream.
                        NetworkThrottler.writeDocumentHandler.set(document, writer.getBaseStream());
                    }
                });
            }
        });
        FunctionRegistry.register("Func4<Boolean, Boolean, Stream, IDisposable>", new TernaryFunction<Boolean, Boolean, Stream, Disposable>() {
            @Override
            public Disposable invoke(final Boolean flag1, final Boolean flag2, final Stream stream) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.streamTracker.accept(flag1, flag2, stream);
                    }
                });
            }
        });
        FunctionRegistry.register("Func3<IDevice, Renderer, IDisposable>", new BinaryCallback<Device, Renderer, Disposable>() {
            @Override
            public Disposable invoke(final Device device, final Renderer renderer) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.rendererTracker.set(device, renderer);
                    }
                });
            }
        });
        FunctionRegistry.register("Func3<IDevice, RendererBase, IDisposable>", new BinaryCallback<Device, RendererBase, Disposable>() {
            @Override
            public Disposable invoke(final Device device, final RendererBase renderer) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.rendererBaseTracker.set(device, renderer);
                    }
                });
            }
        });
        FunctionRegistry.register("Func4<Document, BrowsingContext, byte[], IDisposable>", new TernaryFunction<Document, HtmlContext, byte[], Disposable>() {
            @Override
            public Disposable invoke(final Document document, final HtmlContext context, final byte[] bytes) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.bytesRecorder.accept(document, context, bytes);
                    }
                });
            }
        });
        FunctionRegistry.register("Func3<BrowsingContext, EditableTuple4<ResponseMessage, Url, MimeType, byte[]>, IDisposable>", new BinaryCallback<HtmlContext, EditableTuple4<ResponseMessage, Url, MimeType, byte[]>, Disposable>() {
            @Override
            public Disposable invoke(final HtmlContext context, final EditableTuple4<ResponseMessage, Url, MimeType, byte[]> response) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.responseHandler.set(context, response);
                    }
                });
            }
        });
        FunctionRegistry.register("Func5<Document, BrowsingContext, Stream, Boolean, IDisposable>.System.Int16", new QuaternaryFunction<Document, HtmlContext, Stream, Boolean, Disposable>() {
            @Override
            public Disposable invoke(final Document document, final HtmlContext context, final Stream stream, Boolean flag) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.streamChargeHandler.accept(document, context, stream);
                    }
                });
            }
        });
        FunctionRegistry.register("Func3<EditableTuple<Boolean, long[]>, BrowsingContext, IDisposable>", new BinaryCallback<EditableTuple<Boolean, long[]>, HtmlContext, Disposable>() {
            @Override
            public Disposable invoke(final EditableTuple<Boolean, long[]> acquired, final HtmlContext context) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.contextAcquirer.set(acquired, context);
                    }
                });
            }
        });
        // The tuple is unpacked into the key and the context only when the Action runs, not when
        // the Disposable is built.
        FunctionRegistry.register("Func2<EditableTuple<Long, BrowsingContext>, IDisposable>", new PropertyGetter<EditableTuple<Long, HtmlContext>, Disposable>() {
            @Override
            public Disposable get(final EditableTuple<Long, HtmlContext> tuple) {
                return DisposableFactory.create(new Action() {
                    @Override
                    public void invoke(Object o) {
                        NetworkThrottler.contextReleaser.set(tuple.getFirst(), tuple.getSecond());
                    }
                });
            }
        });
    }
    
    static {
        contextUsage = new GenericList<EditableTuple3<WeakHandle, Double, Boolean>>();
        NetworkThrottler.renderers = new GenericList<EditableTuple<WeakHandle, WeakHandle>>();
        streams = new GenericList<WeakHandle>();
        contexts = new GenericList<WeakHandle>();
        // Checks are made in a fixed order: a licensed status and any registry match each return
        // false before the license state is looked at. Only when none of them applies does state 1
        // turn metering on, and any other state returns false.
        NetworkThrottler.meteringEnabled = new BinaryCallback<Object, Document, Boolean>() {
            @Override
            public Boolean invoke(Object state, Document document) {
                // Looks up a registry entry by hash code and returns true only if one exists and
                // its value equals 2. The entry's value must be an Integer or the cast throws.
                final PropertyGetter<Integer, Boolean> registryCheck = new PropertyGetter<Integer, Boolean>() {
                    @Override
                    public Boolean get(Integer value) {
                        final RegistryEntry entry = DocumentRegistry.getInstance().getEntry(value.intValue());
                        if (entry != null && ((Integer) entry.value).intValue() == 2) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }
                };
                // A document is checked by its own hash code and by its browsing context's hash
                // code. The context is read only when the document is not null, and the state
                // object (a renderer from writeDeviceHandler) is checked the same way.
                if (LicenseManager.getStatus() == LicenseStatus.Licensed) {
                    return false;
                }
                else if (document != null && (registryCheck.get(document.hashCode()) || registryCheck.get(document.getBrowsingContext().hashCode()))) {
                    return false;
                }
                else if (state != null && registryCheck.get(state.hashCode())) {
                    return false;
                }
                else if (LicenseState.getState() == 1) {
                    return true;
                }
                return false;
            }
        };
        writeDocumentHandler = new PropertySetter<Document, Stream>() {
            @Override
            public void set(Document document, Stream stream) {
                // Only a document that passes meteringEnabled has its output stream measured; any
                // other document is ignored here.
                if (!NetworkThrottler.meteringEnabled.invoke(null, document)) {
                    return;
                }
                NetworkThrottler.streamUsageRecorder.set(new Document[] { document }, stream);
            }
        };
        writeDeviceHandler = new TernaryCallback<Document[], Stream, Device>() {
            @Override
            public void accept(Document[] documents, Stream stream, Device device) {
                // Stays false when no live pair matches the device, and in that case nothing is
                // recorded for the stream.
                boolean flag = false;
                synchronized (NetworkThrottler.lock) {
                    // Walks backwards so that removeAt does not shift entries that have not been
                    // visited yet.
                    for (int i = NetworkThrottler.renderers.size() - 1; i >= 0; --i) {
                        final EditableTuple<WeakHandle, WeakHandle> pair = NetworkThrottler.renderers.get_Item(i);
                        if (pair.getFirst().isAlive() && pair.getSecond().isAlive()) {
                            // The device must not be null. When several live pairs match, each one
                            // overwrites the flag, so the pair with the lowest index is checked
                            // last and decides the result.
                            if (device.equals(pair.getFirst().get())) {
                                final Object renderer = pair.getSecond().get();
                                if (renderer == null) {
                                    continue;
                                }
                                flag = NetworkThrottler.meteringEnabled.invoke(renderer, null);
                            }
                        }
                        else {
                            NetworkThrottler.renderers.removeAt(i);
                        }
                    }
                    if (!flag) {
                        return;
                    }
                }
                // Called outside the lock, because streamUsageRecorder takes the lock itself and
                // then calls UsageMeter.
                NetworkThrottler.streamUsageRecorder.set(documents, stream);
            }
        };
        streamUsageRecorder = new PropertySetter<Document[], Stream>() {
            @Override
            public void set(Document[] documents, Stream stream) {
                final MeteredStreamCounter meteredStream = TypeHelper.tryCast(stream, MeteredStreamCounter.class);
                // Worked example: a plain stream of 5242880 bytes gives 5.0 MB. A
                // MeteredStreamCounter uses getCalculatedLength instead of getLength, and a null
                // stream gives 0, which returns at the next check, so stream.equals below never
                // sees null.
                double needsCharge = ((meteredStream == null) ? ((stream != null) ? stream.getLength() : 0L) : meteredStream.getCalculatedLength()) / 1048576.0;
                if (needsCharge <= 0.0) {
                    return;
                }
                synchronized (NetworkThrottler.lock) {
                    // A stream registered by streamTracker is charged nothing this time. Its
                    // registration is removed, so the next write of the same stream is charged
                    // unless it is registered again.
                    for (int j = NetworkThrottler.streams.size() - 1; j >= 0; --j) {
                        final WeakHandle handle = NetworkThrottler.streams.get_Item(j);
                        if (handle.isAlive()) {
                            if (stream.equals(handle.get())) {
                                NetworkThrottler.streams.removeAt(j);
                                return;
                            }
                            continue;
                        }
                        else {
                            NetworkThrottler.streams.removeAt(j);
                        }
                    }
                    // Subtracts each live context's recorded megabytes from the stream amount
                    // once, for the first document whose root is that context. The flag stops a
                    // second subtraction until streamChargeHandler clears it.
                    for (int j = NetworkThrottler.contextUsage.size() - 1; j >= 0; --j) {
                        final EditableTuple3<WeakHandle, Double, Boolean> usage = NetworkThrottler.contextUsage.get_Item(j);
                        if (usage.getFirst().isAlive()) {
                            if (usage.getThird()) {
                                continue;
                            }
                            final Document[] array = documents;
                            for (int length = array.length, k = 0; k < length; ++k) {
                                final Document doc = array[k];
                                // walk up to the top-level context
                                HtmlContext context;
                                // Every document must have a browsing context; the loop climbs to
                                // the context that has no parent, matching the roots stored by
                                // lengthRecorder.
                                for (context = doc.getBrowsingContext(); context.getParent() != null; context = context.getParent()) {}
                                if (context.equals(usage.getFirst().get())) {
                                    needsCharge -= usage.getSecond();
                                    usage.setThird(Boolean.valueOf(true));
                                    break;
                                }
                            }
                        }
                        else {
                            NetworkThrottler.contextUsage.removeAt(j);
                        }
                    }
                }
                // Worked example: a 10 MB stream whose context already recorded 4 MB of loaded
                // content records 6 MB. If the recorded usage is 12 MB, the result is -2 and
                // nothing is recorded.
                if (needsCharge > 0.0) {
                    UsageMeter.getInstance().record(needsCharge);
                }
            }
        };
        streamLengthRecorder = new TernaryCallback<Document, HtmlContext, Stream>() {
            @Override
            public void accept(Document document, HtmlContext context, Stream stream) {
                // The stream's full length is used, whatever its current position.
                NetworkThrottler.lengthRecorder.accept(document, context, Long.valueOf(stream.getLength()));
            }
        };
        bytesRecorder = new TernaryCallback<Document, HtmlContext, byte[]>() {
            @Override
            public void accept(Document document, HtmlContext context, byte[] bytes) {
                // An empty array gives length 0, which lengthRecorder drops at its zero check.
                NetworkThrottler.lengthRecorder.accept(document, context, Long.valueOf(bytes.length));
            }
        };
        responseHandler = new PropertySetter<HtmlContext, EditableTuple4<ResponseMessage, Url, MimeType, byte[]>>() {
            @Override
            public void set(HtmlContext context, EditableTuple4<ResponseMessage, Url, MimeType, byte[]> editableTuple4) {
                // The tuple is filled in place, so the caller reads the request URI, the media
                // type and the content bytes back from the same object after this runs.
                editableTuple4.setSecond(editableTuple4.getFirst().getRequest().getRequestUri());
                editableTuple4.setThird(editableTuple4.getFirst().getHeaders().getContentType().getMediaType());
                // A response with no content yields an empty array, which is recorded as zero
                // length and therefore ignored.
                editableTuple4.setFourth(((editableTuple4.getFirst().getContent() == null) ? new byte[0] : editableTuple4.getFirst().getContent().readAsByteArray()));
                // The metering check is made against the context's active document, not the
                // document that made the request.
                NetworkThrottler.bytesRecorder.accept(context.getActiveDocument(), context, editableTuple4.getFourth());
            }
        };
        lengthRecorder = new TernaryCallback<Document, HtmlContext, Long>() {
            @Override
            public void accept(Document document, HtmlContext context, Long contentLength) {
                if (!NetworkThrottler.meteringEnabled.invoke(null, document)) {
                    return;
                }
                // Worked example: 3145728 bytes gives 3.0 MB; a length of zero or below returns
                // here without touching the lists.
                final double needsCharge = contentLength.longValue() / 1048576.0;
                if (needsCharge <= 0.0) {
                    return;
                }
                // Usage is always stored against the top-level context, so frames and their
                // parents share one total.
                while (context.getParent() != null) {
                    context = context.getParent();
                }
                double currentUsage = 0.0;
                synchronized (NetworkThrottler.lock) {
                    for (int j = NetworkThrottler.contexts.size() - 1; j >= 0; --j) {
                        final WeakHandle handle = NetworkThrottler.contexts.get_Item(j);
                        if (handle.isAlive()) {
                            // An acquired root records nothing, not even the megabyte total sent
                            // to UsageMeter.
                            if (context.equals(handle.get())) {
                                return;
                            }
                            continue;
                        }
                        else {
                            NetworkThrottler.contexts.removeAt(j);
                        }
                    }
                    boolean flag = false;
                    for (int j = NetworkThrottler.contextUsage.size() - 1; j >= 0; --j) {
                        final EditableTuple3<WeakHandle, Double, Boolean> usage = NetworkThrottler.contextUsage.get_Item(j);
                        if (usage.getFirst().isAlive()) {
                            // Every live entry for this root is increased, and currentUsage keeps
                            // the value of the lowest-index match as it was before the increase.
                            if (!context.equals(usage.getFirst().get())) {
                                continue;
                            }
                            currentUsage = usage.getSecond();
                            usage.setSecond(Double.valueOf(usage.getSecond().doubleValue() + needsCharge));
                            flag = true;
                        }
                        else {
                            NetworkThrottler.contextUsage.removeAt(j);
                        }
                    }
                    if (!flag) {
                        // A new root starts with this load as its usage and with the flag clear,
                        // so the next matching stream write subtracts it.
                        NetworkThrottler.contextUsage.addItem(new EditableTuple3<WeakHandle, Double, Boolean>(new WeakHandle(context), needsCharge, false));
                    }
                }
                // The megabytes are recorded for every load that passes the checks above, whether
                // or not extra charges follow.
                UsageMeter.getInstance().record(needsCharge);
                // Worked example: 15 MB already recorded plus 3 MB gives 18, which is below 20, so
                // no charge is computed.
                if (currentUsage + needsCharge < 20.0) {
                    return;
                }
                // Charges only the increase in chargeCalculator's result across this load. Going
                // from 40 MB to 60 MB moves its argument from 1.0 to 2.0; going from 18 MB to 21
                // MB stays below 40 and gives 0 for both, so nothing is charged.
                final Long currentCharge = NetworkThrottler.chargeCalculator.get(Double.valueOf(currentUsage));
                final Long total = NetworkThrottler.chargeCalculator.get(Double.valueOf(currentUsage + needsCharge)) - currentCharge;
                if (total > 0L) {
                    UsageMeter.getInstance().recordCharges(total.longValue());
                }
            }
        };
        streamChargeHandler = new TernaryCallback<Document, HtmlContext, Stream>() {
            @Override
            public void accept(Document document, HtmlContext context, Stream stream) {
                if (!NetworkThrottler.meteringEnabled.invoke(null, document)) {
                    return;
                }
                // Only a top-level context is handled here; a call made for a child context
                // returns at once.
                if (context.getParent() != null) {
                    return;
                }
                double needsCharge = stream.getLength() / 1048576.0;
                // A negative stream length counts as 0 MB.
                if (needsCharge < 0.0) {
                    needsCharge = 0.0;
                }
                double currentUsage = 0.0;
                synchronized (NetworkThrottler.lock) {
                    for (int j = NetworkThrottler.contexts.size() - 1; j >= 0; --j) {
                        final WeakHandle handle = NetworkThrottler.contexts.get_Item(j);
                        if (handle.isAlive()) {
                            if (context.equals(handle.get())) {
                                return;
                            }
                            continue;
                        }
                        else {
                            NetworkThrottler.contexts.removeAt(j);
                        }
                    }
                    boolean set = false;
                    for (int m = NetworkThrottler.contextUsage.size() - 1; m >= 0; --m) {
                        final EditableTuple3<WeakHandle, Double, Boolean> usage = NetworkThrottler.contextUsage.get_Item(m);
                        if (usage.getFirst().isAlive()) {
                            if (!context.equals(usage.getFirst().get())) {
                                continue;
                            }
                            currentUsage = usage.getSecond();
                            // The entry's usage is replaced by this stream's size rather than
                            // added to, and the flag is cleared, so a later streamUsageRecorder
                            // call subtracts the new value once.
                            usage.setSecond(Double.valueOf(needsCharge));
                            usage.setThird(Boolean.valueOf(false));
                            set = true;
                        }
                        else {
                            NetworkThrottler.contextUsage.removeAt(m);
                        }
                    }
                    if (!set) {
                        NetworkThrottler.contextUsage.addItem(new EditableTuple3<WeakHandle, Double, Boolean>(new WeakHandle(context), needsCharge, false));
                    }
                }
                // Worked example: with 30 MB recorded before and a 5 MB stream, all three
                // calculator calls are below 40 and return 0, so calculated is 1 + 0 + 0 = 1,
                // which is above 0, and one charge is recorded. A new root has currentUsage 0 and
                // gets the same single charge.
                final Long previousCharge = NetworkThrottler.chargeCalculator.get(Double.valueOf(currentUsage));
                final Long nextCharge = NetworkThrottler.chargeCalculator.get(Double.valueOf(currentUsage - needsCharge));
                final Long calculated = Long.valueOf(1L + NetworkThrottler.chargeCalculator.get(Double.valueOf(needsCharge)).longValue()) + nextCharge;
                if (calculated > previousCharge) {
                    UsageMeter.getInstance().recordCharges(1L);
                }
            }
        };
        // Number of additional charges for the given amount of megabytes
        chargeCalculator = new PropertyGetter<Double, Long>() {
            @Override
            public Long get(Double usage) {
                // Usage below 40 MB gives 0 charges.
                if (usage < 40.0) {
                    return 0L;
                }
                else {
                    // Worked example: 60 MB gives (60 - 20) / 20 = 2.0 before
                    // TypeHelper.roundToLong; 50 MB gives 1.5.
                    return TypeHelper.roundToLong((usage - 20.0) / 20.0, 14);
                }
            }
        };
        contextAcquirer = new PropertySetter<EditableTuple<Boolean, long[]>, HtmlContext>() {
            @Override
            public void set(EditableTuple<Boolean, long[]> acquired, HtmlContext context) {
                // The flag is set to true before the walk to the root; it is turned back to false
                // only if that root is already listed.
                for (acquired.setFirst(Boolean.valueOf(true)); context.getParent() != null; context = context.getParent()) {}
                synchronized (NetworkThrottler.lock) {
                    for (int i = NetworkThrottler.contexts.size() - 1; i >= 0; --i) {
                        final WeakHandle handle = NetworkThrottler.contexts.get_Item(i);
                        if (handle.isAlive()) {
                            // A root that is already acquired is not added again, so the list
                            // holds at most one live handle per root.
                            if (context.equals(handle.get())) {
                                acquired.setFirst(Boolean.valueOf(false));
                                return;
                            }
                            continue;
                        }
                        else {
                            NetworkThrottler.contexts.removeAt(i);
                        }
                    }
                    // The handle is weak, so a root that is never released leaves the list once
                    // its context is collected.
                    NetworkThrottler.contexts.addItem(new WeakHandle(context));
                }
            }
        };
        contextReleaser = new PropertySetter<Long, HtmlContext>() {
            @Override
            public void set(Long key, HtmlContext context) {
                // Releases by root, so releasing through any child context clears the acquisition.
                // Every live handle equal to the root is removed, along with dead handles, and the
                // Long key plays no part.
                while (context.getParent() != null) {
                    context = context.getParent();
                }
                synchronized (NetworkThrottler.lock) {
                    for (int i = NetworkThrottler.contexts.size() - 1; i >= 0; --i) {
                        final WeakHandle handle = NetworkThrottler.contexts.get_Item(i);
                        if (handle.isAlive()) {
                            if (context.equals(handle.get())) {
                                NetworkThrottler.contexts.removeAt(i);
                            }
                        }
                        else {
                            NetworkThrottler.contexts.removeAt(i);
                        }
                    }
                }
            }
        };
        streamTracker = new TernaryCallback<Boolean, Boolean, Stream>() {
            @Override
            public void accept(Boolean flag1, Boolean flag2, Stream stream) {
                synchronized (NetworkThrottler.lock) {
                    // Only dead handles are pruned; a stream that is already registered is added
                    // again, which gives it one more skipped write in streamUsageRecorder.
                    for (int i = NetworkThrottler.streams.size() - 1; i >= 0; --i) {
                        if (!NetworkThrottler.streams.get_Item(i).isAlive()) {
                            NetworkThrottler.streams.removeAt(i);
                        }
                    }
                    NetworkThrottler.streams.addItem(new WeakHandle(stream));
                }
            }
        };
        rendererTracker = new PropertySetter<Device, Renderer>() {
            @Override
            public void set(Device device, Renderer renderer) {
                synchronized (NetworkThrottler.lock) {
                    for (int i = NetworkThrottler.renderers.size() - 1; i >= 0; --i) {
                        // Pruning checks only the device handle, so a pair whose renderer has died
                        // stays until writeDeviceHandler drops it.
                        if (!NetworkThrottler.renderers.get_Item(i).getFirst().isAlive()) {
                            NetworkThrottler.renderers.removeAt(i);
                        }
                    }
                    NetworkThrottler.renderers.add(new EditableTuple<WeakHandle, WeakHandle>(new WeakHandle(device), new WeakHandle(renderer)));
                }
            }
        };
        NetworkThrottler.rendererBaseTracker = new PropertySetter<Device, RendererBase>() {
            @Override
            public void set(Device device, RendererBase renderer) {
                synchronized (NetworkThrottler.lock) {
                    for (int i = NetworkThrottler.renderers.size() - 1; i >= 0; --i) {
                        if (!NetworkThrottler.renderers.get_Item(i).getFirst().isAlive()) {
                            NetworkThrottler.renderers.removeAt(i);
                        }
                    }
                    // Same bookkeeping as rendererTracker, for RendererBase instances.
                    NetworkThrottler.renderers.addItem(new EditableTuple<WeakHandle, WeakHandle>(new WeakHandle(device), new WeakHandle(renderer)));
                }
            }
        };
    }
}
