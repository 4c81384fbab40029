package com.jallenia.power.ui.main

import androidx.appcompat.app.AppCompatActivity

/** placeholder until the main screen lands */
class MainActivity : AppCompatActivity()
