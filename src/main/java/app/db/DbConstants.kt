/*
 * Holds the database file name, schema version and four table names as compile-time constants.
 */
package app.db

object DbConstants{
    const val DATABASE_NAME = "ELVIVAN.db"
    const val DB_VERSION = 1
    const val USER_TABLE = "user_table"
    const val AIDM_ART_TABLE = "aidm_art_table"
    const val CHAT_MESSAGE_TABLE = "chat_message_table"
    const val USER_SEARCH_HISTORY_TABLE = "user_search_history_table"
}
