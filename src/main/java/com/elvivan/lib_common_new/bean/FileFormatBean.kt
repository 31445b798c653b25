package com.elvivan.lib_common_new.bean

/** The video file extensions the server allows, comma separated (`open/common/file/format`). */
data class FileFormatBean(val fileFormat: String = "")
