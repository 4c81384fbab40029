package com.ralterix.android.tools.netlib

/** The diagnosis functions under the name the diagnosis page uses (the tools' [unnamed.DiagnosisType]). */
typealias RemoveObstaclesFunction = unnamed.DiagnosisType

/** The diagnosis settings under the name the diagnosis page uses (the tools' [unnamed.NetworkDiagnosisConfig]). */
typealias RemoveObstaclesConfig = unnamed.NetworkDiagnosisConfig
