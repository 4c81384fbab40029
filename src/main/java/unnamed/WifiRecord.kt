package unnamed

/** One recorded Wi-Fi reading of the analysis screen: the network's name and its strength ("-50dbm"). */
data class WifiRecord(val ssid: String, val level: String)
