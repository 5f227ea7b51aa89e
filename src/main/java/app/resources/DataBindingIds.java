/*
 * Holds one public, mutable static int field named dataBinding.
 */
package app.resources;

public abstract class DataBindingIds {
   public static int dataBinding = 2131363535;
}
