/*
 * Base of screens that manage their own content and lifecycle (the splash screen).
 */
package com.galvivo.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseLifecycleActivity extends AppCompatActivity {
}
