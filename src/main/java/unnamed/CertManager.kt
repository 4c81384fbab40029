package unnamed

/** Holds the name of the flavour's certificate file (an asset named "<package>.cert.pem"). */
object CertManager {
    private var certFileName = ""

    /**
     * The last name set replaces any earlier one.
     */
    fun setCertFileName(name: String) {
        certFileName = name
    }
}
