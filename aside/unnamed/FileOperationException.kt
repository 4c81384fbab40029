/*
 * An IOException about a file and an optional destination, with its message built from them and
 * the reason.
 */
package unnamed

import java.io.File
import java.io.IOException

open class FileOperationException(
    private val file: File,
    private val destination: File?,
    private val reason: String?
) : IOException(ExceptionMessages.build(file, destination, reason))
