package com.bridenia.app.base;

import android.support.v7.app.AppCompatActivity;

/**
 * App页面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
