/*
 * Runs a type lookup asynchronously. start hands AsyncRunner a TaskAction that calls the
 * subclass's resolve with the resource key and named data, and stores the TypeMetadata with
 * setResult. getResult passes the handle to AsyncRunner.end and then casts the stored value. Call
 * start first, then give its AsyncResult to getResult.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.NamedData;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class TypeResolveTask extends IdentifiedObject {
    public abstract TypeMetadata resolve(final Object resourceKey, final NamedData namedData);

    public final AsyncResult start(final Object resourceKey, final NamedData namedData, AsyncCallback callback, Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override

            public void run() {
                TypeResolveTask.this.setResult(TypeResolveTask.this.resolve(resourceKey, namedData));
            }
        });
    }

    public final TypeMetadata getResult(AsyncResult result) {
        AsyncRunner.end(this, result);
        return (TypeMetadata) getResult();
    }
}
