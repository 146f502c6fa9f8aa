package com.telvovia.stbemu.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the app's secondary screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
