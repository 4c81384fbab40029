package com.jallenia.tools.wifi.bean

/** A tile of the diagnosis grid under the name RemoveObstaclesFragment uses. */
typealias RemoveObstaclesBean = unnamed.DiagnosisOption
