package com.ixrovel.ang.ui

import androidx.appcompat.app.AppCompatActivity

/** The AppCompat base of the app's activities. */
abstract class BaseActivity : AppCompatActivity()
