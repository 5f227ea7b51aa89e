/*
 * Builds a configured painter from an image description and caches it in a composition.
 * rememberVectorPainter checks the image's cache key, the current density and the cached slot.
 * When a rebuild is called for, it copies the image's group tree into a fresh c_2 with
 * copyGroupTree and passes that copy to createVectorPainter. createVectorPainter converts the
 * image's dimensions to a default size through density. It derives a viewport size that falls back
 * to that default for NaN values. It builds an optional colour filter and hands everything to
 * configurePainter.
 */
package app.vector;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.g1_2;

import n1.n1_2;
import n1.o1_2;

import app.vector.c_2;
import app.vector.d_2;
import app.vector.g_2;
import app.vector.n_2;
import app.vector.p_2;
import app.vector.q_2;
import app.vector.s_2;

public abstract class VectorPainters {
   public static final q_2 configurePainter(q_2 painter, long defaultSize, long viewportSize, String name, o1_2 tint, boolean autoMirror) {
      // Sets five properties on the given painter and returns that same instance, so the call can
      // be chained.
      painter.x(defaultSize);
      painter.t(autoMirror);
      painter.u(tint);
      painter.y(viewportSize);
      painter.w(name);
      return painter;
   }

   // No tint when the colour equals the unspecified value.
   private static final o1_2 createColorFilter(long color, int blendMode) {
      o1_2 colorFilter;
      // For example, a colour equal to n1_2.b.g() gives null, and any other colour is paired with
      // blendMode through o1_2.b.a.
      if (color != n1_2.b.g()) {
         colorFilter = o1_2.b.a(color, blendMode);
      } else {
         colorFilter = null;
      }

      return colorFilter;
   }

   // Copies each child of the source group into the target, recursing into nested groups.
   public static final c_2 copyGroupTree(c_2 target, n_2 source) {
      // count is read once before the loop, so the number of children copied is fixed for the
      // whole pass.
      int count = source.p();

      // Children that are neither s_2 nor n_2 are skipped, and nothing is inserted in target at
      // their index.
      for(int index = 0; index < count; ++index) {
         p_2 child = source.b(index);
         if (child instanceof s_2) {
            g_2 pathCopy = new g_2();
            s_2 path = (s_2)child;
            pathCopy.k(path.j());
            pathCopy.l(path.l());
            pathCopy.j(path.i());
            pathCopy.h(path.d());
            pathCopy.i(path.f());
            pathCopy.m(path.m());
            pathCopy.n(path.n());
            pathCopy.r(path.s());
            pathCopy.o(path.p());
            pathCopy.p(path.q());
            pathCopy.q(path.r());
            pathCopy.u(path.x());
            pathCopy.s(path.u());
            pathCopy.t(path.v());
            // Inserted at the same index as in the source, so child order is kept.
            target.i(index, pathCopy);
         } else if (child instanceof n_2) {
            c_2 groupCopy = new c_2();
            n_2 group = (n_2)child;
            groupCopy.p(group.f());
            groupCopy.s(group.l());
            groupCopy.t(group.m());
            groupCopy.u(group.n());
            groupCopy.v(group.q());
            groupCopy.w(group.r());
            groupCopy.q(group.i());
            groupCopy.r(group.j());
            groupCopy.o(group.d());
            // The recursion fills the new group before it is inserted into target, so the copy
            // reaches as deep as the source tree nests.
            copyGroupTree(groupCopy, group);
            target.i(index, groupCopy);
         }
      }

      return target;
   }

   public static final q_2 createVectorPainter(u2.d_2 density, d_2 image, c_2 root) {
      // Each of the image's two dimensions goes through density.l1, and the results are packed
      // into one long.
      long defaultSize = packDpSizeToPx(density, image.e(), image.d());
      // For example, a NaN viewport width with a height of 24 yields a viewport whose width comes
      // from defaultSize and whose height is 24.
      long viewportSize = packSizeOrIntrinsic(defaultSize, image.l(), image.k());
      // The painter receives a null colour filter when the image's colour equals the unspecified
      // value.
      return configurePainter(new q_2(root), defaultSize, viewportSize, image.g(), createColorFilter(image.j(), image.i()), image.c());
   }

   private static final long packDpSizeToPx(u2.d_2 density, float width, float height) {
      return m1.m_2.a(density.l1(width), density.l1(height));
   }

   // NaN dimensions fall back to the matching dimension of the given size.
   private static final long packSizeOrIntrinsic(long size, float width, float height) {
      float resolvedWidth = width;
      if (Float.isNaN(width)) {
         resolvedWidth = m1.l_2.i(size);
      }

      float resolvedHeight = height;
      if (Float.isNaN(height)) {
         resolvedHeight = m1.l_2.g(size);
      }

      return m1.m_2.a(resolvedWidth, resolvedHeight);
   }

   // The painter is rebuilt only when the cache key or the density changes.
   public static final q_2 rememberVectorPainter(d_2 image, Composer composer, int changed) {
      // Each J call is closed later in reverse order: the inner J(511388516) by the first V, and
      // this outer one by the last V before return.
      composer.J(1413834416);
      // The same H() check guards the closing P() call near the end, pairing it with this Q call.
      if (androidx.compose.runtime.d_2.H()) {
         androidx.compose.runtime.d_2.Q(1413834416, changed, -1, "androidx.compose.ui.graphics.vector.rememberVectorPainter (VectorPainter.kt:168)");
      }

      u2.d_2 density = composer.w(g1_2.c());
      Integer cacheKey = image.f();
      composer.J(511388516);
      boolean keyChanged = composer.p(cacheKey);
      boolean densityChanged = composer.p(density);
      Object cached = composer.K();
      // The non-short-circuit | evaluates both p calls every time, even when the first returns
      // true; a rebuild happens when either returns true or when K returned Composer.a.a().
      if (keyChanged | densityChanged || cached == Composer.a.a()) {
         // A fresh c_2 is filled from image.h() before the painter wraps it, so each rebuild gets
         // its own tree instead of reusing the previous one.
         cached = new c_2();
         copyGroupTree((c_2)cached, image.h());
         cached = createVectorPainter(density, image, (c_2)cached);
         // The new painter is handed to E; when no rebuild is needed, the value from K is used as
         // is.
         composer.E(cached);
      }

      composer.V();
      // Every rebuild above stores a q_2, so the cast matches the value this code writes.
      q_2 painter = (q_2)cached;
      if (androidx.compose.runtime.d_2.H()) {
         androidx.compose.runtime.d_2.P();
      }

      composer.V();
      return painter;
   }
}
