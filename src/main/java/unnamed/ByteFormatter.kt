package unnamed

/** Byte rates as text (B, KB, MB, GB) under the name the speed test uses. */
typealias ByteFormatter = SpeedFormatter
