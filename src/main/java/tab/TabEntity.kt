package tab

/** The name the simple tab entities implement TabItem by. */
typealias TabEntity = tablayout.TabItem
