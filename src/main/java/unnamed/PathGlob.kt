package unnamed

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/**
 * Lists the entries of this directory that match [glob].
 */
@Throws(IOException::class)
fun Path.listGlob(glob: String = "*") =
    Files.newDirectoryStream(this, glob).use { it.toList() }
