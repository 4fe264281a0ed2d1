/*
 * Maps an object's runtime type to a RendererDescriptor that builds an ExportHandler for it.
 * render looks up the type returned by ObjectHelper.getType and returns null when none is
 * registered. register and unregister change the shared dictionary and reject null arguments.
 * RendererDescriptor is a Delegate whose renderAsync runs createRenderer on AsyncRunner and stores
 * the handler as the task's result, which renderSync waits for and returns.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.exporthandlers.ExportHandler;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

public final class RendererRegistry {
    public static final Dictionary<ReflectedType, RendererDescriptor> renderers = new Dictionary<ReflectedType,
            RendererDescriptor>();

    public static ExportHandler render(FontFileLoader instance, int option, String result) {
        ReflectedType type = ObjectHelper.getType(instance);
        RendererDescriptor[] descriptors = new RendererDescriptor[]{null};
        // tryGetValue fills the one-element array as an out parameter; descriptors[0] is read
        // before the check but used only when the key was found.
        boolean missing = !renderers.tryGetValue(type, descriptors);
        RendererDescriptor descriptor = descriptors[0];
        if (missing) {
            return null;
        }

        return descriptor.createRenderer(instance, option, result);
    }

    public static void register(ReflectedType type, RendererDescriptor rendererDescriptor) {
        // The descriptor is checked before the type, so when both are null the exception names
        // rendererDescriptor.
        if (rendererDescriptor == null) {
            throw new ArgumentNullException("rendererDescriptor");
        }

        if (type == null) {
            throw new ArgumentNullException("type");
        }

        renderers.addItem(type, rendererDescriptor);
    }

    public static void unregister(ReflectedType type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }

        renderers.removeItemByKey(type);
    }

    private RendererRegistry() {
    }

    abstract static class RendererDescriptor extends Delegate {
        public abstract ExportHandler createRenderer(FontFileLoader instance, int option, String rendererResult);

        /**
         * Returns at once with an AsyncResult; the task calls createRenderer with the captured
         * arguments and records the handler through pushResult.
         */
        public final AsyncResult renderAsync(final FontFileLoader instance, final int option, final String rendererResult, AsyncCallback asyncCallback, Object asyncState) {
            return AsyncRunner.start(new AsyncTask(this, asyncCallback, asyncState) {
                @Override
                public void run() {
                    RendererDescriptor.this.pushResult(RendererDescriptor.this.createRenderer(instance, option, rendererResult));
                }
            });
        }

        /**
         * Waits through AsyncRunner.waitFor and then reads the value pushed by renderAsync, so it
         * must be given the AsyncResult that renderAsync returned.
         */
        public final ExportHandler renderSync(AsyncResult asyncResult) {
            AsyncRunner.waitFor(this, asyncResult);
            return (ExportHandler) peekResult();
        }

    }
}
