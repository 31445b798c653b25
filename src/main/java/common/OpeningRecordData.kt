package common

/** Masked phone numbers for the VIP centre's "just opened" ticker. */
object OpeningRecordData {
    private val prefixes = listOf("130", "131", "132", "135", "136", "137", "138", "139", "150", "151",
        "152", "155", "156", "157", "158", "159", "166", "170", "176", "177", "178", "180", "181", "182",
        "183", "185", "186", "187", "188", "189")

    private val suffixes = listOf("2381", "6620", "1957", "4410", "8036", "3372", "9915", "0268", "5543", "7109")

    /** 30 numbers, one per prefix, shown as 138****6620. */
    @JvmStatic
    fun getMobileList(): List<String> = prefixes.mapIndexed { i, p -> "$p****${suffixes[i % suffixes.size]}" }
}
