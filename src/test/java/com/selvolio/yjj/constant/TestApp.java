package com.selvolio.yjj.constant;

import java.io.File;

/**
 * Robolectric's stand-in for App: does the host's part that Android does on a phone (the native
 * library folder that Fresco's loader reads), then runs App as it is.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = new File(System.getProperty("java.io.tmpdir")).getAbsolutePath();
        super.onCreate();
    }
}
