/*
 * Holds shared defaults for vector drawing plus small helpers over them. A static initializer
 * fills the default values once when the class loads, and the getters return them unchanged.
 * parsePath turns path text into a node list through a new j_2 each call and returns one shared
 * empty list for null input. colorsEqual and isTintableWithAlphaMask only examine the values
 * passed in and keep no state.
 */
package app.vector;

import java.util.List;

import kotlin.collections.CollectionsKt;

import n1.l2_2;
import n1.n1_2;
import n1.o1_2;
import n1.v2_2;
import n1.w0_2;
import n1.w2_2;
import n1.x0_2;

import app.vector.j_2;

public abstract class VectorHelpers {
   /**
    * One list instance is returned both by getEmptyPath and by parsePath for null, so every caller
    * shares it; Kotlin's emptyList is read-only, so attempts to add to it throw.
    */
   private static final List emptyPath = CollectionsKt.emptyList();
   private static final int defaultStrokeLineCap;
   private static final int defaultStrokeLineJoin;
   private static final int defaultTintBlendMode;
   private static final long defaultTintColor;
   private static final int defaultFillType;

   public static final int getDefaultFillType() {
      return defaultFillType;
   }

   public static final int getDefaultStrokeLineCap() {
      return defaultStrokeLineCap;
   }

   public static final int getDefaultTintBlendMode() {
      return defaultTintBlendMode;
   }

   public static final List getEmptyPath() {
      return emptyPath;
   }

   // A null path string yields the shared empty list.
   public static final List parsePath(String pathData) {
      List nodes;
      if (pathData == null) {
         nodes = emptyPath;
      } else {
         // A new j_2 is created per call, so no parser state carries between calls; an empty
         // string still goes through it rather than taking the null branch.
         nodes = (new j_2()).a(pathData).b();
      }

      return nodes;
   }

   public static final boolean colorsEqual(long first, long second) {
      boolean equal;
      // Equal only when all three accessor results match; the && chain stops at the first
      // mismatch, so later components are not read.
      if (n1_2.x(first) == n1_2.x(second) && n1_2.w(first) == n1_2.w(second) && n1_2.u(first) == n1_2.u(second)) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   // True for null, or for an x0_2 whose mode is one of the two accepted ones.
   public static final boolean isTintableWithAlphaMask(o1_2 colorFilter) {
      boolean result = false;
      boolean matches;
      if (colorFilter instanceof x0_2) {
         int mode = ((x0_2)colorFilter).b();
         w0_2.a_2 modes = w0_2.a;
         int defaultMode = modes.z();
         boolean sameMode;
         // The mode is accepted if it matches either z() or B(). Any other mode leaves the filter
         // not tintable.
         if (w0_2.E(mode, defaultMode)) {
            sameMode = true;
         } else {
            defaultMode = ((x0_2)colorFilter).b();
            sameMode = w0_2.E(defaultMode, modes.B());
         }

         matches = sameMode;
      } else if (colorFilter == null) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         result = true;
      }

      return result;
   }

   static {
      // Runs once during class initialization, which completes before any getter returns, so the
      // getters never observe an unset default.
      defaultStrokeLineCap = v2_2.a.a();
      defaultStrokeLineJoin = w2_2.a.b();
      defaultTintBlendMode = w0_2.a.z();
      defaultTintColor = n1_2.b.f();
      defaultFillType = l2_2.a.b();
   }
}
