/*
 * Stubs two SQLite helpers: execSql throws UnsupportedOperationException for any arguments, and
 * isWalEnabled reports false whatever database it receives.
 */
package sqlite

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteCompat {
    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase?, sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<Any>?) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isWalEnabled(database: SupportSQLiteDatabase?): Boolean {
        return false
    }
}
