/*
 * Builds a one-line text describing a source file, an optional target and an optional message.
 */
package unnamed

import java.io.File

object FileDescriptions {
    // 生成形如 "source -> target: message" 的描述文本
    fun describe(source: File, target: File?, message: String?): String =
        buildString {
            append(source)
            if (target != null) append(" -> ").append(target)
            // For source a.txt, a null target and message "gone", the result is "a.txt: gone".
            if (message != null) append(": ").append(message)
        }
}
