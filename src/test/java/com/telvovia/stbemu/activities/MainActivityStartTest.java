package com.telvovia.stbemu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

import unnamed.EventBus;
import unnamed.KeymapStore;
import unnamed.WebView2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void theMainScreenOpensTheProvisionedPortal() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        try (FileWriter writer = new FileWriter(new File(downloads, "stbemu-init.yaml"))) {
            writer.write("settings:\n  key: local\nprofiles:\n  - uuid: local\n    name: Local portal\n"
                    + "    portal_url: http://127.0.0.1:8090/c/\n    auth:\n      package_name: com.telvovia.stb.emu.pro\n");
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        KeymapStore webViews = ((unnamed.AppComponentImpl) EventBus.instance).getWebViewManager();
        WebView2 main = webViews.findMainWebView().get();
        assertNotNull(main);
        assertEquals("http://127.0.0.1:8090/c/", shadowOf((WebView) main).getLastLoadedUrl());
    }
}
