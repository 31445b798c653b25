/*
 * Hilt module supplying one app-wide Room database and its search-history DAO.
 */
package app.database

import android.app.Application
import androidx.room.Room
import app.searchhistory.UserSearchHistoryDao
import com.elvivan.module.common.room.data.ElviVanRoomDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Singleton scope means every injection shares one database opened on ELVIVAN.db.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): ElviVanRoomDatabase =
        Room.databaseBuilder(application, ElviVanRoomDatabase::class.java, "ELVIVAN.db").build()

    /**
     * Unscoped, so each injection asks the shared database for the DAO again.
     */
    @Provides
    fun provideDao(database: ElviVanRoomDatabase): UserSearchHistoryDao =
        database.userSearchHistoryDao()
}
