/*
 * Exposes the app's bottom sheet dialog style id as a constant.
 */
package w7;

import app.R;

public final class ResourceStyles {
    public static final int CustomBottomSheetDialog = R.style.CustomBottomSheetDialog;
}
