/*
 * Stand-in for zhy's AutoLayout (com.zhy.autolayout.AutoLayoutActivity): the app's activities'
 * AppCompatActivity. Sizes are scaled where the app asks, through AutoUtils.autoSize.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
