package com.miritix.base.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities (BaseAty).
 */
public class BaseComponentsActivity extends AppCompatActivity {
}
