/*
 * Exposes SVGTransform objects to script code: defineMembers registers the seven transform-kind
 * constants, three getters and six void setter methods, and each registration forwards to one
 * private helper of this class. Getters box primitive results or wrap DOM objects into ScriptValue
 * instances, while setters unpack the script argument array into Java floats or an SVGMatrix
 * before calling the matching mutator on the transform. The binding keeps no state of its own
 * beyond the HtmlContext handed to the base class, which getMatrix later uses for wrapping.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Binds the SVGTransform type; the script-visible type name comes from getName and the members
 * come from defineMembers.
 */
public class SVGTransformBinding extends ElementBinding2<SVGTransform> {
   public SVGTransformBinding(HtmlContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "SVGTransform";
   }

   @Override
   protected void defineMembers(PropertyRegistry registry) {
      // Integer codes 0 through 6 are registered as constants, so script code can compare the int
      // returned by the type getter against SVG_TRANSFORM_MATRIX and the rest by name instead of
      // by number.
      registry.addConstant("SVG_TRANSFORM_UNKNOWN", this.toConstantValue(TypeHelper.toConstant(Integer.valueOf(0), 8)));
      registry.addConstant("SVG_TRANSFORM_MATRIX", this.toConstantValue(TypeHelper.toConstant(Integer.valueOf(1), 8)));
      registry.addConstant("SVG_TRANSFORM_TRANSLATE", this.toConstantValue(TypeHelper.toConstant(Integer.valueOf(2), 8)));
      registry.addConstant("SVG_TRANSFORM_SCALE", this.toConstantValue(TypeHelper.toConstant(Integer.valueOf(3), 8)));
      registry.addConstant("SVG_TRANSFORM_ROTATE", this.toConstantValue(TypeHelper.toConstant(Integer.valueOf(4), 8)));
      registry.addConstant("SVG_TRANSFORM_SKEWX", this.toConstantValue(TypeHelper.toConstant(Integer.valueOf(5), 8)));
      registry.addConstant("SVG_TRANSFORM_SKEWY", this.toConstantValue(TypeHelper.toConstant(Integer.valueOf(6), 8)));
      // Each of the three properties passes null where a setter would go, so script code changes a
      // transform only through the set methods registered below.
      registry.addProperty("type", 1, new PropertyGetter<SVGTransform, ScriptValue>() {
         @Override
         public ScriptValue get(SVGTransform transform) {
            return SVGTransformBinding.this.getType(transform);
         }
      }, null);
      registry.addProperty("matrix", 1, new PropertyGetter<SVGTransform, ScriptValue>() {
         @Override
         public ScriptValue get(SVGTransform transform) {
            return SVGTransformBinding.this.getMatrix(transform);
         }
      }, null);
      registry.addProperty("angle", 1, new PropertyGetter<SVGTransform, ScriptValue>() {
         @Override
         public ScriptValue get(SVGTransform transform) {
            return SVGTransformBinding.this.getAngle(transform);
         }
      }, null);
      // Each void method receives the raw ScriptValue array and relies on its helper to index and
      // convert the arguments; nothing is returned to the script.
      registry.addVoidMethod("setMatrix", new PropertySetter<SVGTransform, ScriptValue[]>() {
         @Override
         public void set(SVGTransform transform, ScriptValue[] args) {
            SVGTransformBinding.this.applyMatrix(transform, args);
         }
      });
      registry.addVoidMethod("setTranslate", new PropertySetter<SVGTransform, ScriptValue[]>() {
         @Override
         public void set(SVGTransform transform, ScriptValue[] args) {
            SVGTransformBinding.this.applyTranslate(transform, args);
         }
      });
      registry.addVoidMethod("setScale", new PropertySetter<SVGTransform, ScriptValue[]>() {
         @Override
         public void set(SVGTransform transform, ScriptValue[] args) {
            SVGTransformBinding.this.applyScale(transform, args);
         }
      });
      registry.addVoidMethod("setRotate", new PropertySetter<SVGTransform, ScriptValue[]>() {
         @Override
         public void set(SVGTransform transform, ScriptValue[] args) {
            SVGTransformBinding.this.applyRotate(transform, args);
         }
      });
      registry.addVoidMethod("setSkewX", new PropertySetter<SVGTransform, ScriptValue[]>() {
         @Override
         public void set(SVGTransform transform, ScriptValue[] args) {
            SVGTransformBinding.this.applySkewX(transform, args);
         }
      });
      registry.addVoidMethod("setSkewY", new PropertySetter<SVGTransform, ScriptValue[]>() {
         @Override
         public void set(SVGTransform transform, ScriptValue[] args) {
            SVGTransformBinding.this.applySkewY(transform, args);
         }
      });
   }

   /**
    * The int type code is boxed as an Integer before conversion, so a translate transform reaches
    * script as the number 2, matching SVG_TRANSFORM_TRANSLATE.
    */
   private ScriptValue getType(SVGTransform transform) {
      return this.toScriptValue(TypeHelper.box(Integer.valueOf(transform.getType())));
   }

   /**
    * The matrix is passed through TypeHelper.asType to DOMObject and only wrapped when that yields
    * non-null; otherwise the getter returns null instead of a wrapped object.
    */
   private ScriptValue getMatrix(SVGTransform transform) {
      DOMObject domObject = (DOMObject)TypeHelper.asType(transform.getMatrix(), DOMObject.class);
      return domObject != null?ObjectWrapper.wrap(domObject, this.getContext()).toScriptValue():null;
   }

   /**
    * The float angle is boxed as a Float before being turned into a script value.
    */
   private ScriptValue getAngle(SVGTransform transform) {
      return this.toScriptValue(TypeHelper.box(Float.valueOf(transform.getAngle())));
   }

   /**
    * The first argument's value is cast straight to SVGMatrix, so it must already hold an
    * SVGMatrix; any other object throws ClassCastException, and an empty array throws
    * ArrayIndexOutOfBoundsException.
    */
   private void applyMatrix(SVGTransform transform, ScriptValue[] args) {
      transform.setMatrix((SVGMatrix)args[0].getValue());
   }

   /**
    * Each of the two arguments goes through ValueConverter.convert to the float type, then
    * TypeHelper.cast, then is unboxed, so setTranslate(10, 20) from script arrives as 10.0f and
    * 20.0f; at least two arguments are required because indexes 0 and 1 are read unchecked.
    */
   private void applyTranslate(SVGTransform transform, ScriptValue[] args) {
      transform.setTranslate(((Float)TypeHelper.cast(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue(), ((Float)TypeHelper.cast(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue());
   }

   /**
    * Uses the same convert, cast and unbox chain as applyTranslate, with args[0] and args[1] as
    * the two scale factors.
    */
   private void applyScale(SVGTransform transform, ScriptValue[] args) {
      transform.setScale(((Float)TypeHelper.cast(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue(), ((Float)TypeHelper.cast(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue());
   }

   /**
    * Needs three arguments, each converted to float in order; setRotate(45, 5, 5) becomes the
    * floats 45.0f, 5.0f and 5.0f.
    */
   private void applyRotate(SVGTransform transform, ScriptValue[] args) {
      transform.setRotate(((Float)TypeHelper.cast(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue(), ((Float)TypeHelper.cast(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue(), ((Float)TypeHelper.cast(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue());
   }

   /**
    * Only args[0] is read and converted to float; any extra arguments are ignored.
    */
   private void applySkewX(SVGTransform transform, ScriptValue[] args) {
      transform.setSkewX(((Float)TypeHelper.cast(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue());
   }

   /**
    * Mirrors applySkewX, passing the single converted float to setSkewY.
    */
   private void applySkewY(SVGTransform transform, ScriptValue[] args) {
      transform.setSkewY(((Float)TypeHelper.cast(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE)).floatValue());
   }
}
