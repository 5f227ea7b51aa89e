/*
 * Converts an annotation into an Android TtsSpan by its runtime type. Only j0_2 is handled: its
 * a() value feeds a verbatim span builder.
 */
package app.tts;

import android.text.style.TtsSpan;

import kotlin.NoWhenBranchMatchedException;

import i2.h0_2;
import i2.j0_2;

public abstract class TtsSpans {
   // Only the verbatim kind is supported; anything else throws.
   public static final TtsSpan toTtsSpan(h0_2 annotation) {
      TtsSpan span;
      if (annotation instanceof j0_2) {
         span = verbatimTtsSpan((j0_2)annotation);
      } else {
         throw new NoWhenBranchMatchedException();
      }

      return span;
   }

   public static final TtsSpan verbatimTtsSpan(j0_2 annotation) {
      return new TtsSpan.VerbatimBuilder(annotation.a()).build();
   }
}
