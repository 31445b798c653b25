// Room's generated code: made by androidx.room:room-compiler 2.6.1 (javac) from a Java form of the
// Kotlin DAO and database beside it, which room-compiler 2.6.1 cannot read. Make it again when they change.
package com.talnovex.androidacts.lib_biz.room.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.widget2.WidgetDao;
import app.widget2.WidgetDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetRoomDatabase_Impl extends WidgetRoomDatabase {
  private volatile WidgetDao _widgetDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `WIDGET_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appwidget_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `componentName` TEXT, `type` INTEGER, `time_stamp` INTEGER, `size` INTEGER, `title` TEXT, `subTitle` TEXT, `titleColor` TEXT, `titleFont` TEXT, `content` TEXT, `bgColor` TEXT, `borderColor` TEXT, `borderImage` TEXT, `bgImage` TEXT, `music` TEXT, `alpha` INTEGER, `contentLocalImage` TEXT, `styleLocalImage` TEXT, `selected` TEXT, `knockCount` INTEGER NOT NULL, `screenShot` TEXT, `temperture` INTEGER, `isClick` TEXT, `loopTime` INTEGER, `imgList` TEXT, `optionList` TEXT, `ziXunJson` TEXT, `onLineTime` TEXT, `offLineTime` TEXT, `itemSelectList` TEXT, `timeRepeatIndex` INTEGER NOT NULL, `dateMillis` INTEGER NOT NULL, `toDoJson` TEXT, `appName` TEXT, `packageName` TEXT, `openUrl` TEXT, `powerStatus` INTEGER NOT NULL DEFAULT 1, `appList` TEXT, `autoSize` INTEGER NOT NULL DEFAULT 9)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b7e1b0ad2097b5dba2ecc35780cc9a5')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `WIDGET_TABLE`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWIDGETTABLE = new HashMap<String, TableInfo.Column>(41);
        _columnsWIDGETTABLE.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("appwidget_id", new TableInfo.Column("appwidget_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("componentId", new TableInfo.Column("componentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("componentName", new TableInfo.Column("componentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("titleColor", new TableInfo.Column("titleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("titleFont", new TableInfo.Column("titleFont", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("borderColor", new TableInfo.Column("borderColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("borderImage", new TableInfo.Column("borderImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("bgImage", new TableInfo.Column("bgImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("music", new TableInfo.Column("music", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("alpha", new TableInfo.Column("alpha", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("contentLocalImage", new TableInfo.Column("contentLocalImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("styleLocalImage", new TableInfo.Column("styleLocalImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("selected", new TableInfo.Column("selected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("knockCount", new TableInfo.Column("knockCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("screenShot", new TableInfo.Column("screenShot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("temperture", new TableInfo.Column("temperture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("isClick", new TableInfo.Column("isClick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("loopTime", new TableInfo.Column("loopTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("imgList", new TableInfo.Column("imgList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("optionList", new TableInfo.Column("optionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("ziXunJson", new TableInfo.Column("ziXunJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("onLineTime", new TableInfo.Column("onLineTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("offLineTime", new TableInfo.Column("offLineTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("itemSelectList", new TableInfo.Column("itemSelectList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("timeRepeatIndex", new TableInfo.Column("timeRepeatIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("toDoJson", new TableInfo.Column("toDoJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("openUrl", new TableInfo.Column("openUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("powerStatus", new TableInfo.Column("powerStatus", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("appList", new TableInfo.Column("appList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWIDGETTABLE.put("autoSize", new TableInfo.Column("autoSize", "INTEGER", true, 0, "9", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWIDGETTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWIDGETTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWIDGETTABLE = new TableInfo("WIDGET_TABLE", _columnsWIDGETTABLE, _foreignKeysWIDGETTABLE, _indicesWIDGETTABLE);
        final TableInfo _existingWIDGETTABLE = TableInfo.read(db, "WIDGET_TABLE");
        if (!_infoWIDGETTABLE.equals(_existingWIDGETTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "WIDGET_TABLE(com.talnovex.androidacts.lib_biz.bean.WidgetDBBean).\n"
                  + " Expected:\n" + _infoWIDGETTABLE + "\n"
                  + " Found:\n" + _existingWIDGETTABLE);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4b7e1b0ad2097b5dba2ecc35780cc9a5", "c10de60f1bc187cf7b8b1942181d4401");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WIDGET_TABLE");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WIDGET_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WidgetDao.class, WidgetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WidgetDao widgetDao() {
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDao_Impl(this);
        }
        return _widgetDao;
      }
    }
  }
}
