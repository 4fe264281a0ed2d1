/*
 * Exposes TypeInfo objects to script: four derivation constants, two string getters with null
 * setter slots, and one isDerivedFrom method. Each registration forwards to a private helper that
 * reads the TypeInfo and converts its result into a ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.TypeInfo;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class TypeInfoBinding extends ElementBinding2<TypeInfo> {
   public TypeInfoBinding(HtmlContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "TypeInfo";
   }

   @Override
   protected void defineMembers(PropertyRegistry registry) {
      // The values 1, 2, 4 and 8 are distinct powers of two, so they can be combined with bitwise
      // OR; passing 1 | 4 = 5 asks about restriction or union derivation at once.
      registry.addConstant("DERIVATION_RESTRICTION", this.toConstantValue(TypeHelper.toConstant(Long.valueOf(1L), 12)));
      registry.addConstant("DERIVATION_EXTENSION", this.toConstantValue(TypeHelper.toConstant(Long.valueOf(2L), 12)));
      registry.addConstant("DERIVATION_UNION", this.toConstantValue(TypeHelper.toConstant(Long.valueOf(4L), 12)));
      registry.addConstant("DERIVATION_LIST", this.toConstantValue(TypeHelper.toConstant(Long.valueOf(8L), 12)));
      registry.addProperty("typeName", 1, new PropertyGetter<TypeInfo, ScriptValue>() {
         @Override
         public ScriptValue get(TypeInfo info) {
            return TypeInfoBinding.this.getTypeName(info);
         }
      }, null);
      registry.addProperty("typeNamespace", 1, new PropertyGetter<TypeInfo, ScriptValue>() {
         @Override
         public ScriptValue get(TypeInfo info) {
            return TypeInfoBinding.this.getTypeNamespace(info);
         }
      }, null);
      // Registered with addMethod rather than addVoidMethod because the boolean answer must be
      // returned to the script.
      registry.addMethod("isDerivedFrom", new BinaryCallback<TypeInfo, ScriptValue[], ScriptValue>() {
         @Override
         public ScriptValue call(TypeInfo info, ScriptValue[] args) {
            return TypeInfoBinding.this.isDerivedFrom(info, args);
         }
      });
   }

   private ScriptValue getTypeName(TypeInfo info) {
      return this.toScriptValue((Object)info.getTypeName());
   }

   private ScriptValue getTypeNamespace(TypeInfo info) {
      return this.toScriptValue((Object)info.getTypeNamespace());
   }

   /**
    * Expects three arguments: the first two values are cast directly to String for the namespace
    * and type name, and the third is converted to long, so DERIVATION_EXTENSION arrives as 2L; the
    * boolean result is boxed before conversion.
    */
   private ScriptValue isDerivedFrom(TypeInfo info, ScriptValue[] args) {
      return this.toScriptValue(TypeHelper.box(Boolean.valueOf(info.isDerivedFrom((String)args[0].getValue(), (String)args[1].getValue(), ((Long)TypeHelper.cast(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(Long.TYPE)), Long.TYPE)).longValue()))));
   }
}
