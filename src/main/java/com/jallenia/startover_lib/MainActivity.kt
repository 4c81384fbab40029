/*
 * Plain activity that only shows the activity_main layout and adds no behaviour of its own.
 */
package com.jallenia.startover_lib

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
