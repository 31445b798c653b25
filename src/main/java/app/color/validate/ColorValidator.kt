package app.color.validate

/** The checks of a widget's colour settings; each throws a plain Exception when one fails. */
object ColorValidator {
    /**
     * Throws a plain Exception unless at least two colors are given; an empty list fails too.
     */
    fun validateColorCount(colors: List<Any>) {
        if (colors.size <= 1) {
            throw Exception("IndexOutOfBoundsException===" + "color count not allow ")
        }
    }

    fun validateBorderCount(colors: List<Any>) {
        if (colors.size <= 1) {
            throw Exception("IndexOutOfBoundsException===" + "border count not allow ")
        }
    }

    fun validateColorFormat(color: String) {
        if (!color.contains("#")) {
            throw Exception("color symbol not right ! please container #")
        }
    }
}
