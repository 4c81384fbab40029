/*
 * Serializable entry pairing a position and title with a DiagnosisType, disabled by default.
 */
package unnamed

import java.io.Serializable

class DiagnosisItem(
  val position: Int,
  val title: String,
  val function: DiagnosisType,
  val enabled: Boolean = false
) : Serializable
