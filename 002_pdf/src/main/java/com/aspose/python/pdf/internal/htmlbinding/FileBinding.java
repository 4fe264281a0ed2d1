/*
 * Exposes FileBlob objects to scripts as type File, declared with Blob as its base type name. It
 * adds two read-only properties, name and lastModified, each forwarded through an anonymous getter
 * to a private method that converts the value with toScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.io.FileBlob;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class FileBinding extends ScriptTypeBinding<FileBlob> {
    public FileBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "File";
    }

    @Override
    public String getBaseTypeName() {
        return "Blob";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry) {
        // Both properties pass 1 and a null setter, so neither registers a setter.
        registry.addProperty("name", 1, new PropertyGetter<FileBlob, ScriptValue>() {
            @Override
            public ScriptValue get(FileBlob fileBlob) {
                return FileBinding.this.getName(fileBlob);
            }
        }, null);
        registry.addProperty("lastModified", 1, new PropertyGetter<FileBlob, ScriptValue>() {
            @Override
            public ScriptValue get(FileBlob fileBlob) {
                return FileBinding.this.getLastModified(fileBlob);
            }
        }, null);
    }

    private ScriptValue getName(FileBlob fileBlob) {
        return toScriptValue((Object) fileBlob.getName());
    }

    private ScriptValue getLastModified(FileBlob fileBlob) {
        // lastModified is boxed by TypeHelper.box before conversion, while name is passed directly
        // as an Object.
        return toScriptValue(TypeHelper.box(fileBlob.getLastModified()));
    }
}
