package unnamed

import java.io.Serializable

/** One tile of the diagnosis grid: its icon, title and function; [isHot] marks the tiles shown with a "热" badge. */
class DiagnosisOption(val icon: Int, val title: String, val type: DiagnosisType, val isHot: Boolean = false) : Serializable
