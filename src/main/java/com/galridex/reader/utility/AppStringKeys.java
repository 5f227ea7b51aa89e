package com.galridex.reader.utility;

import android.net.Uri;

import com.galridex.applicationlevel.ApplicationLevel;

import java.io.File;

public final class AppStringKeys {

    /** The one file in the app's cache that every crop writes to. */
    public static Uri getCropOutputUri() {
        return Uri.fromFile(new File(ApplicationLevel.getInstance().getCacheDir(), "cropped_image.jpg"));
    }
}
