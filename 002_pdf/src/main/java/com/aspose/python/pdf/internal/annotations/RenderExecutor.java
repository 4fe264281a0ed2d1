package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.threading.WaitHandle;
import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * Runs a list of commands on a page context for AnnotationRenderer: execute runs them through
 * executeCommands, then hands the finished result (whose object is the given graphics) to the
 * callback and returns it.
 */
public abstract class RenderExecutor {
    public abstract void executeCommands(PageContext context, GenericList<Command> commands);

    public abstract void onEntry(PageContext context, ResourceEntry entry);

    public abstract ValueHolder executeAsync(PageContext context, ResourceEntry resourceEntry, AsyncCallback callback,
            GraphicsDevice targetGraphics);

    public ValueHolder execute(PageContext context, GenericList<Command> commands, AsyncCallback callback,
            GraphicsDevice targetGraphics) {
        executeCommands(context, commands);
        ValueHolder result = new CompletedResult(targetGraphics);
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    /** The result of a run that has finished. */
    private static final class CompletedResult implements ValueHolder {
        private final Object state;

        CompletedResult(Object state) {
            this.state = state;
        }

        @Override
        public Object getObject() {
            return state;
        }

        @Override
        public WaitHandle getTypeInfo() {
            return null;
        }

        @Override
        public boolean isNullable() {
            return true;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }
}
