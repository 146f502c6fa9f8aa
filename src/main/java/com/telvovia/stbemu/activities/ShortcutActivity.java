/*
 * Answers a create-shortcut request without showing any UI. It returns a shortcut that fires the
 * "com.telvovia.stbemu.RUN_APP" action, labelled with the app name and the launcher icon, then
 * finishes at once.
 */
package com.telvovia.stbemu.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import tv.danmaku.ijk.media.player_x86_64.R;

import unnamed.ActivityHelper;

public class ShortcutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.apply(this);

        final Intent shortcutIntent = new Intent("com.telvovia.stbemu.RUN_APP");
        final Intent.ShortcutIconResource iconResource =
                Intent.ShortcutIconResource.fromContext(ShortcutActivity.this, R.mipmap.ic_launcher);

        final Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // The caller reads the shortcut from this result, so it must be set before finish.
        setResult(RESULT_OK, intent);

        finish();
    }
}
