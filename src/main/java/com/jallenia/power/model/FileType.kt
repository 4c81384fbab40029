/*
 * Lists the file categories; FileBean parcels them by name, so renaming a constant breaks reading.
 */
package com.jallenia.power.model

enum class FileType {
    directory,
    txt,
    zip,
    video,
    music,
    image,
    apk,
    other,
    clearFile,
    doc,
    pdf, ppt, xls
}
