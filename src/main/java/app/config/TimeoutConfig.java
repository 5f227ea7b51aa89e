/*
 * Supplies a constant default timeout of 60 through a static getter on a class that cannot be
 * instantiated.
 */
package app.config;

public final class TimeoutConfig {
   
   public static final TimeoutConfig INSTANCE = new TimeoutConfig();
   
   private TimeoutConfig() {
   }
   
   public static final int getDefaultTimeout() {
      return 60;
   }
}
