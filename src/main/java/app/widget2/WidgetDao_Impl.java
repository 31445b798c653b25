// Room's generated code: made by androidx.room:room-compiler 2.6.1 (javac) from a Java form of the
// Kotlin DAO and database beside it, which room-compiler 2.6.1 cannot read. Make it again when they change.
package app.widget2;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talnovex.androidacts.lib_biz.bean.StringConverters;
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean;
import io.reactivex.rxjava3.core.Single;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetDao_Impl implements WidgetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetDBBean> __insertionAdapterOfWidgetDBBean;

  private final StringConverters __stringConverters = new StringConverters();

  private final EntityDeletionOrUpdateAdapter<WidgetDBBean> __deletionAdapterOfWidgetDBBean;

  private final EntityDeletionOrUpdateAdapter<WidgetDBBean> __updateAdapterOfWidgetDBBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAppWidgetId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimeStamp;

  public WidgetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetDBBean = new EntityInsertionAdapter<WidgetDBBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WIDGET_TABLE` (`id`,`appwidget_id`,`componentId`,`componentName`,`type`,`time_stamp`,`size`,`title`,`subTitle`,`titleColor`,`titleFont`,`content`,`bgColor`,`borderColor`,`borderImage`,`bgImage`,`music`,`alpha`,`contentLocalImage`,`styleLocalImage`,`selected`,`knockCount`,`screenShot`,`temperture`,`isClick`,`loopTime`,`imgList`,`optionList`,`ziXunJson`,`onLineTime`,`offLineTime`,`itemSelectList`,`timeRepeatIndex`,`dateMillis`,`toDoJson`,`appName`,`packageName`,`openUrl`,`powerStatus`,`appList`,`autoSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final WidgetDBBean entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAppWidgetId());
        statement.bindLong(3, entity.getComponentId());
        if (entity.getComponentName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getComponentName());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getType());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTimeStamp());
        }
        if (entity.getSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSize());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubTitle());
        }
        if (entity.getTitleColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitleColor());
        }
        if (entity.getTitleFont() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTitleFont());
        }
        if (entity.getContent() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getContent());
        }
        if (entity.getBgColor() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBgColor());
        }
        if (entity.getBorderColor() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBorderColor());
        }
        if (entity.getBorderImage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBorderImage());
        }
        if (entity.getBgImage() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBgImage());
        }
        if (entity.getMusic() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMusic());
        }
        if (entity.getAlpha() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getAlpha());
        }
        if (entity.getContentLocalImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getContentLocalImage());
        }
        if (entity.getStyleLocalImage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getStyleLocalImage());
        }
        if (entity.getSelected() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSelected());
        }
        statement.bindLong(22, entity.getKnockCount());
        if (entity.getScreenShot() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getScreenShot());
        }
        if (entity.getTemperture() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getTemperture());
        }
        if (entity.getIsClick() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getIsClick());
        }
        if (entity.getLoopTime() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getLoopTime());
        }
        final String _tmp = __stringConverters.objectToString(entity.getImgList());
        if (_tmp == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp);
        }
        final String _tmp_1 = __stringConverters.objectToString(entity.getOptionList());
        if (_tmp_1 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_1);
        }
        if (entity.getZiXunJson() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getZiXunJson());
        }
        if (entity.getOnLineTime() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getOnLineTime());
        }
        if (entity.getOffLineTime() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getOffLineTime());
        }
        final String _tmp_2 = __stringConverters.objectToString(entity.getItemSelectList());
        if (_tmp_2 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_2);
        }
        statement.bindLong(33, entity.getTimeRepeatIndex());
        statement.bindLong(34, entity.getDateMillis());
        if (entity.getToDoJson() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getToDoJson());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getAppName());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getPackageName());
        }
        if (entity.getOpenUrl() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getOpenUrl());
        }
        statement.bindLong(39, entity.getPowerStatus());
        if (entity.getAppList() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getAppList());
        }
        if (entity.getAutoSize() == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.getAutoSize());
        }
      }
    };
    this.__deletionAdapterOfWidgetDBBean = new EntityDeletionOrUpdateAdapter<WidgetDBBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `WIDGET_TABLE` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final WidgetDBBean entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWidgetDBBean = new EntityDeletionOrUpdateAdapter<WidgetDBBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `WIDGET_TABLE` SET `id` = ?,`appwidget_id` = ?,`componentId` = ?,`componentName` = ?,`type` = ?,`time_stamp` = ?,`size` = ?,`title` = ?,`subTitle` = ?,`titleColor` = ?,`titleFont` = ?,`content` = ?,`bgColor` = ?,`borderColor` = ?,`borderImage` = ?,`bgImage` = ?,`music` = ?,`alpha` = ?,`contentLocalImage` = ?,`styleLocalImage` = ?,`selected` = ?,`knockCount` = ?,`screenShot` = ?,`temperture` = ?,`isClick` = ?,`loopTime` = ?,`imgList` = ?,`optionList` = ?,`ziXunJson` = ?,`onLineTime` = ?,`offLineTime` = ?,`itemSelectList` = ?,`timeRepeatIndex` = ?,`dateMillis` = ?,`toDoJson` = ?,`appName` = ?,`packageName` = ?,`openUrl` = ?,`powerStatus` = ?,`appList` = ?,`autoSize` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final WidgetDBBean entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAppWidgetId());
        statement.bindLong(3, entity.getComponentId());
        if (entity.getComponentName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getComponentName());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getType());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTimeStamp());
        }
        if (entity.getSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSize());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubTitle());
        }
        if (entity.getTitleColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitleColor());
        }
        if (entity.getTitleFont() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTitleFont());
        }
        if (entity.getContent() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getContent());
        }
        if (entity.getBgColor() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBgColor());
        }
        if (entity.getBorderColor() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBorderColor());
        }
        if (entity.getBorderImage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBorderImage());
        }
        if (entity.getBgImage() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBgImage());
        }
        if (entity.getMusic() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMusic());
        }
        if (entity.getAlpha() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getAlpha());
        }
        if (entity.getContentLocalImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getContentLocalImage());
        }
        if (entity.getStyleLocalImage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getStyleLocalImage());
        }
        if (entity.getSelected() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSelected());
        }
        statement.bindLong(22, entity.getKnockCount());
        if (entity.getScreenShot() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getScreenShot());
        }
        if (entity.getTemperture() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getTemperture());
        }
        if (entity.getIsClick() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getIsClick());
        }
        if (entity.getLoopTime() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getLoopTime());
        }
        final String _tmp = __stringConverters.objectToString(entity.getImgList());
        if (_tmp == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp);
        }
        final String _tmp_1 = __stringConverters.objectToString(entity.getOptionList());
        if (_tmp_1 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_1);
        }
        if (entity.getZiXunJson() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getZiXunJson());
        }
        if (entity.getOnLineTime() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getOnLineTime());
        }
        if (entity.getOffLineTime() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getOffLineTime());
        }
        final String _tmp_2 = __stringConverters.objectToString(entity.getItemSelectList());
        if (_tmp_2 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_2);
        }
        statement.bindLong(33, entity.getTimeRepeatIndex());
        statement.bindLong(34, entity.getDateMillis());
        if (entity.getToDoJson() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getToDoJson());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getAppName());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getPackageName());
        }
        if (entity.getOpenUrl() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getOpenUrl());
        }
        statement.bindLong(39, entity.getPowerStatus());
        if (entity.getAppList() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getAppList());
        }
        if (entity.getAutoSize() == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.getAutoSize());
        }
        statement.bindLong(42, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WIDGET_TABLE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAppWidgetId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM WIDGET_TABLE where appwidget_id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTimeStamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM WIDGET_TABLE where time_stamp=? ";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insert(final WidgetDBBean bean) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfWidgetDBBean.insertAndReturnId(bean);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final WidgetDBBean bean) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfWidgetDBBean.handle(bean);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public int update(final WidgetDBBean bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfWidgetDBBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> updateRx(final WidgetDBBean bean) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfWidgetDBBean.handle(bean);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<Integer> deleteByAppWidgetId(final int appWidgetId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAppWidgetId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, appWidgetId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByAppWidgetId.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteByTimeStamp(final long timeStamp) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimeStamp.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeStamp);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByTimeStamp.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<WidgetDBBean> getLatest() {
    final String _sql = "SELECT * FROM WIDGET_TABLE ORDER BY id DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<WidgetDBBean>() {
      @Override
      @Nullable
      public WidgetDBBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
          final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
          final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
          final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
          final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
          final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
          final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
          final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
          final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
          final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
          final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
          final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
          final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
          final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
          final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
          final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
          final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
          final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
          final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
          final WidgetDBBean _result;
          if (_cursor.moveToFirst()) {
            _result = new WidgetDBBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            _result.setAppWidgetId(_tmpAppWidgetId);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            _result.setComponentId(_tmpComponentId);
            final String _tmpComponentName;
            if (_cursor.isNull(_cursorIndexOfComponentName)) {
              _tmpComponentName = null;
            } else {
              _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
            }
            _result.setComponentName(_tmpComponentName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _result.setTimeStamp(_tmpTimeStamp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _result.setSize(_tmpSize);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _result.setSubTitle(_tmpSubTitle);
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            _result.setTitleColor(_tmpTitleColor);
            final String _tmpTitleFont;
            if (_cursor.isNull(_cursorIndexOfTitleFont)) {
              _tmpTitleFont = null;
            } else {
              _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
            }
            _result.setTitleFont(_tmpTitleFont);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            _result.setBgColor(_tmpBgColor);
            final String _tmpBorderColor;
            if (_cursor.isNull(_cursorIndexOfBorderColor)) {
              _tmpBorderColor = null;
            } else {
              _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
            }
            _result.setBorderColor(_tmpBorderColor);
            final String _tmpBorderImage;
            if (_cursor.isNull(_cursorIndexOfBorderImage)) {
              _tmpBorderImage = null;
            } else {
              _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
            }
            _result.setBorderImage(_tmpBorderImage);
            final String _tmpBgImage;
            if (_cursor.isNull(_cursorIndexOfBgImage)) {
              _tmpBgImage = null;
            } else {
              _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
            }
            _result.setBgImage(_tmpBgImage);
            final String _tmpMusic;
            if (_cursor.isNull(_cursorIndexOfMusic)) {
              _tmpMusic = null;
            } else {
              _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
            }
            _result.setMusic(_tmpMusic);
            final Integer _tmpAlpha;
            if (_cursor.isNull(_cursorIndexOfAlpha)) {
              _tmpAlpha = null;
            } else {
              _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
            }
            _result.setAlpha(_tmpAlpha);
            final String _tmpContentLocalImage;
            if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
              _tmpContentLocalImage = null;
            } else {
              _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
            }
            _result.setContentLocalImage(_tmpContentLocalImage);
            final String _tmpStyleLocalImage;
            if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
              _tmpStyleLocalImage = null;
            } else {
              _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
            }
            _result.setStyleLocalImage(_tmpStyleLocalImage);
            final String _tmpSelected;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
            }
            _result.setSelected(_tmpSelected);
            final int _tmpKnockCount;
            _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
            _result.setKnockCount(_tmpKnockCount);
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            _result.setScreenShot(_tmpScreenShot);
            final Integer _tmpTemperture;
            if (_cursor.isNull(_cursorIndexOfTemperture)) {
              _tmpTemperture = null;
            } else {
              _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
            }
            _result.setTemperture(_tmpTemperture);
            final String _tmpIsClick;
            if (_cursor.isNull(_cursorIndexOfIsClick)) {
              _tmpIsClick = null;
            } else {
              _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
            }
            _result.setIsClick(_tmpIsClick);
            final Long _tmpLoopTime;
            if (_cursor.isNull(_cursorIndexOfLoopTime)) {
              _tmpLoopTime = null;
            } else {
              _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
            }
            _result.setLoopTime(_tmpLoopTime);
            final List<String> _tmpImgList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImgList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImgList);
            }
            _tmpImgList = __stringConverters.stringToObject(_tmp);
            _result.setImgList(_tmpImgList);
            final List<String> _tmpOptionList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptionList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
            }
            _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
            _result.setOptionList(_tmpOptionList);
            final String _tmpZiXunJson;
            if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
              _tmpZiXunJson = null;
            } else {
              _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
            }
            _result.setZiXunJson(_tmpZiXunJson);
            final String _tmpOnLineTime;
            if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
              _tmpOnLineTime = null;
            } else {
              _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
            }
            _result.setOnLineTime(_tmpOnLineTime);
            final String _tmpOffLineTime;
            if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
              _tmpOffLineTime = null;
            } else {
              _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
            }
            _result.setOffLineTime(_tmpOffLineTime);
            final List<String> _tmpItemSelectList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
            }
            _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
            _result.setItemSelectList(_tmpItemSelectList);
            final int _tmpTimeRepeatIndex;
            _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
            _result.setTimeRepeatIndex(_tmpTimeRepeatIndex);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            _result.setDateMillis(_tmpDateMillis);
            final String _tmpToDoJson;
            if (_cursor.isNull(_cursorIndexOfToDoJson)) {
              _tmpToDoJson = null;
            } else {
              _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
            }
            _result.setToDoJson(_tmpToDoJson);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _result.setAppName(_tmpAppName);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackageName(_tmpPackageName);
            final String _tmpOpenUrl;
            if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
              _tmpOpenUrl = null;
            } else {
              _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
            }
            _result.setOpenUrl(_tmpOpenUrl);
            final int _tmpPowerStatus;
            _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
            _result.setPowerStatus(_tmpPowerStatus);
            final String _tmpAppList;
            if (_cursor.isNull(_cursorIndexOfAppList)) {
              _tmpAppList = null;
            } else {
              _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
            }
            _result.setAppList(_tmpAppList);
            final Integer _tmpAutoSize;
            if (_cursor.isNull(_cursorIndexOfAutoSize)) {
              _tmpAutoSize = null;
            } else {
              _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
            }
            _result.setAutoSize(_tmpAutoSize);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public WidgetDBBean getLatestSync() {
    final String _sql = "SELECT * FROM WIDGET_TABLE ORDER BY id DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
      final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
      final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
      final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
      final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
      final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
      final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
      final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
      final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
      final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
      final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
      final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
      final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
      final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
      final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
      final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
      final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
      final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
      final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
      final WidgetDBBean _result;
      if (_cursor.moveToFirst()) {
        _result = new WidgetDBBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        _result.setAppWidgetId(_tmpAppWidgetId);
        final long _tmpComponentId;
        _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.setComponentId(_tmpComponentId);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _result.setComponentName(_tmpComponentName);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _result.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _result.setSubTitle(_tmpSubTitle);
        final String _tmpTitleColor;
        if (_cursor.isNull(_cursorIndexOfTitleColor)) {
          _tmpTitleColor = null;
        } else {
          _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
        }
        _result.setTitleColor(_tmpTitleColor);
        final String _tmpTitleFont;
        if (_cursor.isNull(_cursorIndexOfTitleFont)) {
          _tmpTitleFont = null;
        } else {
          _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
        }
        _result.setTitleFont(_tmpTitleFont);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        _result.setBgColor(_tmpBgColor);
        final String _tmpBorderColor;
        if (_cursor.isNull(_cursorIndexOfBorderColor)) {
          _tmpBorderColor = null;
        } else {
          _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
        }
        _result.setBorderColor(_tmpBorderColor);
        final String _tmpBorderImage;
        if (_cursor.isNull(_cursorIndexOfBorderImage)) {
          _tmpBorderImage = null;
        } else {
          _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
        }
        _result.setBorderImage(_tmpBorderImage);
        final String _tmpBgImage;
        if (_cursor.isNull(_cursorIndexOfBgImage)) {
          _tmpBgImage = null;
        } else {
          _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
        }
        _result.setBgImage(_tmpBgImage);
        final String _tmpMusic;
        if (_cursor.isNull(_cursorIndexOfMusic)) {
          _tmpMusic = null;
        } else {
          _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
        }
        _result.setMusic(_tmpMusic);
        final Integer _tmpAlpha;
        if (_cursor.isNull(_cursorIndexOfAlpha)) {
          _tmpAlpha = null;
        } else {
          _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        }
        _result.setAlpha(_tmpAlpha);
        final String _tmpContentLocalImage;
        if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
          _tmpContentLocalImage = null;
        } else {
          _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
        }
        _result.setContentLocalImage(_tmpContentLocalImage);
        final String _tmpStyleLocalImage;
        if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
          _tmpStyleLocalImage = null;
        } else {
          _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
        }
        _result.setStyleLocalImage(_tmpStyleLocalImage);
        final String _tmpSelected;
        if (_cursor.isNull(_cursorIndexOfSelected)) {
          _tmpSelected = null;
        } else {
          _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
        }
        _result.setSelected(_tmpSelected);
        final int _tmpKnockCount;
        _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
        _result.setKnockCount(_tmpKnockCount);
        final String _tmpScreenShot;
        if (_cursor.isNull(_cursorIndexOfScreenShot)) {
          _tmpScreenShot = null;
        } else {
          _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
        }
        _result.setScreenShot(_tmpScreenShot);
        final Integer _tmpTemperture;
        if (_cursor.isNull(_cursorIndexOfTemperture)) {
          _tmpTemperture = null;
        } else {
          _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
        }
        _result.setTemperture(_tmpTemperture);
        final String _tmpIsClick;
        if (_cursor.isNull(_cursorIndexOfIsClick)) {
          _tmpIsClick = null;
        } else {
          _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
        }
        _result.setIsClick(_tmpIsClick);
        final Long _tmpLoopTime;
        if (_cursor.isNull(_cursorIndexOfLoopTime)) {
          _tmpLoopTime = null;
        } else {
          _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
        }
        _result.setLoopTime(_tmpLoopTime);
        final List<String> _tmpImgList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImgList);
        }
        _tmpImgList = __stringConverters.stringToObject(_tmp);
        _result.setImgList(_tmpImgList);
        final List<String> _tmpOptionList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOptionList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
        }
        _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
        _result.setOptionList(_tmpOptionList);
        final String _tmpZiXunJson;
        if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
          _tmpZiXunJson = null;
        } else {
          _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
        }
        _result.setZiXunJson(_tmpZiXunJson);
        final String _tmpOnLineTime;
        if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
          _tmpOnLineTime = null;
        } else {
          _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
        }
        _result.setOnLineTime(_tmpOnLineTime);
        final String _tmpOffLineTime;
        if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
          _tmpOffLineTime = null;
        } else {
          _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
        }
        _result.setOffLineTime(_tmpOffLineTime);
        final List<String> _tmpItemSelectList;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
        }
        _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
        _result.setItemSelectList(_tmpItemSelectList);
        final int _tmpTimeRepeatIndex;
        _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
        _result.setTimeRepeatIndex(_tmpTimeRepeatIndex);
        final long _tmpDateMillis;
        _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _result.setDateMillis(_tmpDateMillis);
        final String _tmpToDoJson;
        if (_cursor.isNull(_cursorIndexOfToDoJson)) {
          _tmpToDoJson = null;
        } else {
          _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
        }
        _result.setToDoJson(_tmpToDoJson);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpOpenUrl;
        if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
          _tmpOpenUrl = null;
        } else {
          _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
        }
        _result.setOpenUrl(_tmpOpenUrl);
        final int _tmpPowerStatus;
        _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
        _result.setPowerStatus(_tmpPowerStatus);
        final String _tmpAppList;
        if (_cursor.isNull(_cursorIndexOfAppList)) {
          _tmpAppList = null;
        } else {
          _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
        }
        _result.setAppList(_tmpAppList);
        final Integer _tmpAutoSize;
        if (_cursor.isNull(_cursorIndexOfAutoSize)) {
          _tmpAutoSize = null;
        } else {
          _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
        }
        _result.setAutoSize(_tmpAutoSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetDBBean> getByTimeStamp(final long timeStamp) {
    final String _sql = "SELECT * FROM WIDGET_TABLE WHERE time_stamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
      final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
      final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
      final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
      final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
      final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
      final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
      final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
      final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
      final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
      final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
      final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
      final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
      final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
      final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
      final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
      final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
      final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
      final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
      final List<WidgetDBBean> _result = new ArrayList<WidgetDBBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetDBBean _item;
        _item = new WidgetDBBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        _item.setAppWidgetId(_tmpAppWidgetId);
        final long _tmpComponentId;
        _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
        _item.setComponentId(_tmpComponentId);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _item.setComponentName(_tmpComponentName);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _item.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpTitleColor;
        if (_cursor.isNull(_cursorIndexOfTitleColor)) {
          _tmpTitleColor = null;
        } else {
          _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
        }
        _item.setTitleColor(_tmpTitleColor);
        final String _tmpTitleFont;
        if (_cursor.isNull(_cursorIndexOfTitleFont)) {
          _tmpTitleFont = null;
        } else {
          _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
        }
        _item.setTitleFont(_tmpTitleFont);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        _item.setBgColor(_tmpBgColor);
        final String _tmpBorderColor;
        if (_cursor.isNull(_cursorIndexOfBorderColor)) {
          _tmpBorderColor = null;
        } else {
          _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
        }
        _item.setBorderColor(_tmpBorderColor);
        final String _tmpBorderImage;
        if (_cursor.isNull(_cursorIndexOfBorderImage)) {
          _tmpBorderImage = null;
        } else {
          _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
        }
        _item.setBorderImage(_tmpBorderImage);
        final String _tmpBgImage;
        if (_cursor.isNull(_cursorIndexOfBgImage)) {
          _tmpBgImage = null;
        } else {
          _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
        }
        _item.setBgImage(_tmpBgImage);
        final String _tmpMusic;
        if (_cursor.isNull(_cursorIndexOfMusic)) {
          _tmpMusic = null;
        } else {
          _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
        }
        _item.setMusic(_tmpMusic);
        final Integer _tmpAlpha;
        if (_cursor.isNull(_cursorIndexOfAlpha)) {
          _tmpAlpha = null;
        } else {
          _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        }
        _item.setAlpha(_tmpAlpha);
        final String _tmpContentLocalImage;
        if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
          _tmpContentLocalImage = null;
        } else {
          _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
        }
        _item.setContentLocalImage(_tmpContentLocalImage);
        final String _tmpStyleLocalImage;
        if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
          _tmpStyleLocalImage = null;
        } else {
          _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
        }
        _item.setStyleLocalImage(_tmpStyleLocalImage);
        final String _tmpSelected;
        if (_cursor.isNull(_cursorIndexOfSelected)) {
          _tmpSelected = null;
        } else {
          _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
        }
        _item.setSelected(_tmpSelected);
        final int _tmpKnockCount;
        _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
        _item.setKnockCount(_tmpKnockCount);
        final String _tmpScreenShot;
        if (_cursor.isNull(_cursorIndexOfScreenShot)) {
          _tmpScreenShot = null;
        } else {
          _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
        }
        _item.setScreenShot(_tmpScreenShot);
        final Integer _tmpTemperture;
        if (_cursor.isNull(_cursorIndexOfTemperture)) {
          _tmpTemperture = null;
        } else {
          _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
        }
        _item.setTemperture(_tmpTemperture);
        final String _tmpIsClick;
        if (_cursor.isNull(_cursorIndexOfIsClick)) {
          _tmpIsClick = null;
        } else {
          _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
        }
        _item.setIsClick(_tmpIsClick);
        final Long _tmpLoopTime;
        if (_cursor.isNull(_cursorIndexOfLoopTime)) {
          _tmpLoopTime = null;
        } else {
          _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
        }
        _item.setLoopTime(_tmpLoopTime);
        final List<String> _tmpImgList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImgList);
        }
        _tmpImgList = __stringConverters.stringToObject(_tmp);
        _item.setImgList(_tmpImgList);
        final List<String> _tmpOptionList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOptionList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
        }
        _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
        _item.setOptionList(_tmpOptionList);
        final String _tmpZiXunJson;
        if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
          _tmpZiXunJson = null;
        } else {
          _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
        }
        _item.setZiXunJson(_tmpZiXunJson);
        final String _tmpOnLineTime;
        if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
          _tmpOnLineTime = null;
        } else {
          _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
        }
        _item.setOnLineTime(_tmpOnLineTime);
        final String _tmpOffLineTime;
        if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
          _tmpOffLineTime = null;
        } else {
          _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
        }
        _item.setOffLineTime(_tmpOffLineTime);
        final List<String> _tmpItemSelectList;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
        }
        _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
        _item.setItemSelectList(_tmpItemSelectList);
        final int _tmpTimeRepeatIndex;
        _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
        _item.setTimeRepeatIndex(_tmpTimeRepeatIndex);
        final long _tmpDateMillis;
        _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item.setDateMillis(_tmpDateMillis);
        final String _tmpToDoJson;
        if (_cursor.isNull(_cursorIndexOfToDoJson)) {
          _tmpToDoJson = null;
        } else {
          _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
        }
        _item.setToDoJson(_tmpToDoJson);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpOpenUrl;
        if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
          _tmpOpenUrl = null;
        } else {
          _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
        }
        _item.setOpenUrl(_tmpOpenUrl);
        final int _tmpPowerStatus;
        _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
        _item.setPowerStatus(_tmpPowerStatus);
        final String _tmpAppList;
        if (_cursor.isNull(_cursorIndexOfAppList)) {
          _tmpAppList = null;
        } else {
          _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
        }
        _item.setAppList(_tmpAppList);
        final Integer _tmpAutoSize;
        if (_cursor.isNull(_cursorIndexOfAutoSize)) {
          _tmpAutoSize = null;
        } else {
          _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
        }
        _item.setAutoSize(_tmpAutoSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<WidgetDBBean>> getByTimeStampRx(final long timeStamp) {
    final String _sql = "SELECT * FROM WIDGET_TABLE WHERE time_stamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    return RxRoom.createSingle(new Callable<List<WidgetDBBean>>() {
      @Override
      @Nullable
      public List<WidgetDBBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
          final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
          final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
          final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
          final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
          final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
          final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
          final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
          final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
          final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
          final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
          final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
          final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
          final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
          final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
          final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
          final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
          final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
          final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
          final List<WidgetDBBean> _result = new ArrayList<WidgetDBBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WidgetDBBean _item;
            _item = new WidgetDBBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            _item.setAppWidgetId(_tmpAppWidgetId);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            _item.setComponentId(_tmpComponentId);
            final String _tmpComponentName;
            if (_cursor.isNull(_cursorIndexOfComponentName)) {
              _tmpComponentName = null;
            } else {
              _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
            }
            _item.setComponentName(_tmpComponentName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _item.setTimeStamp(_tmpTimeStamp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.setSubTitle(_tmpSubTitle);
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            _item.setTitleColor(_tmpTitleColor);
            final String _tmpTitleFont;
            if (_cursor.isNull(_cursorIndexOfTitleFont)) {
              _tmpTitleFont = null;
            } else {
              _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
            }
            _item.setTitleFont(_tmpTitleFont);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            _item.setBgColor(_tmpBgColor);
            final String _tmpBorderColor;
            if (_cursor.isNull(_cursorIndexOfBorderColor)) {
              _tmpBorderColor = null;
            } else {
              _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
            }
            _item.setBorderColor(_tmpBorderColor);
            final String _tmpBorderImage;
            if (_cursor.isNull(_cursorIndexOfBorderImage)) {
              _tmpBorderImage = null;
            } else {
              _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
            }
            _item.setBorderImage(_tmpBorderImage);
            final String _tmpBgImage;
            if (_cursor.isNull(_cursorIndexOfBgImage)) {
              _tmpBgImage = null;
            } else {
              _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
            }
            _item.setBgImage(_tmpBgImage);
            final String _tmpMusic;
            if (_cursor.isNull(_cursorIndexOfMusic)) {
              _tmpMusic = null;
            } else {
              _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
            }
            _item.setMusic(_tmpMusic);
            final Integer _tmpAlpha;
            if (_cursor.isNull(_cursorIndexOfAlpha)) {
              _tmpAlpha = null;
            } else {
              _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
            }
            _item.setAlpha(_tmpAlpha);
            final String _tmpContentLocalImage;
            if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
              _tmpContentLocalImage = null;
            } else {
              _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
            }
            _item.setContentLocalImage(_tmpContentLocalImage);
            final String _tmpStyleLocalImage;
            if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
              _tmpStyleLocalImage = null;
            } else {
              _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
            }
            _item.setStyleLocalImage(_tmpStyleLocalImage);
            final String _tmpSelected;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
            }
            _item.setSelected(_tmpSelected);
            final int _tmpKnockCount;
            _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
            _item.setKnockCount(_tmpKnockCount);
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            _item.setScreenShot(_tmpScreenShot);
            final Integer _tmpTemperture;
            if (_cursor.isNull(_cursorIndexOfTemperture)) {
              _tmpTemperture = null;
            } else {
              _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
            }
            _item.setTemperture(_tmpTemperture);
            final String _tmpIsClick;
            if (_cursor.isNull(_cursorIndexOfIsClick)) {
              _tmpIsClick = null;
            } else {
              _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
            }
            _item.setIsClick(_tmpIsClick);
            final Long _tmpLoopTime;
            if (_cursor.isNull(_cursorIndexOfLoopTime)) {
              _tmpLoopTime = null;
            } else {
              _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
            }
            _item.setLoopTime(_tmpLoopTime);
            final List<String> _tmpImgList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImgList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImgList);
            }
            _tmpImgList = __stringConverters.stringToObject(_tmp);
            _item.setImgList(_tmpImgList);
            final List<String> _tmpOptionList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptionList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
            }
            _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
            _item.setOptionList(_tmpOptionList);
            final String _tmpZiXunJson;
            if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
              _tmpZiXunJson = null;
            } else {
              _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
            }
            _item.setZiXunJson(_tmpZiXunJson);
            final String _tmpOnLineTime;
            if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
              _tmpOnLineTime = null;
            } else {
              _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
            }
            _item.setOnLineTime(_tmpOnLineTime);
            final String _tmpOffLineTime;
            if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
              _tmpOffLineTime = null;
            } else {
              _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
            }
            _item.setOffLineTime(_tmpOffLineTime);
            final List<String> _tmpItemSelectList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
            }
            _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
            _item.setItemSelectList(_tmpItemSelectList);
            final int _tmpTimeRepeatIndex;
            _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
            _item.setTimeRepeatIndex(_tmpTimeRepeatIndex);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            _item.setDateMillis(_tmpDateMillis);
            final String _tmpToDoJson;
            if (_cursor.isNull(_cursorIndexOfToDoJson)) {
              _tmpToDoJson = null;
            } else {
              _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
            }
            _item.setToDoJson(_tmpToDoJson);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpOpenUrl;
            if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
              _tmpOpenUrl = null;
            } else {
              _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
            }
            _item.setOpenUrl(_tmpOpenUrl);
            final int _tmpPowerStatus;
            _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
            _item.setPowerStatus(_tmpPowerStatus);
            final String _tmpAppList;
            if (_cursor.isNull(_cursorIndexOfAppList)) {
              _tmpAppList = null;
            } else {
              _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
            }
            _item.setAppList(_tmpAppList);
            final Integer _tmpAutoSize;
            if (_cursor.isNull(_cursorIndexOfAutoSize)) {
              _tmpAutoSize = null;
            } else {
              _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
            }
            _item.setAutoSize(_tmpAutoSize);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public WidgetDBBean getByAppWidgetId(final int appWidgetId) {
    final String _sql = "SELECT * FROM WIDGET_TABLE WHERE appwidget_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appWidgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
      final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
      final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
      final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
      final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
      final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
      final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
      final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
      final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
      final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
      final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
      final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
      final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
      final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
      final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
      final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
      final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
      final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
      final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
      final WidgetDBBean _result;
      if (_cursor.moveToFirst()) {
        _result = new WidgetDBBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        _result.setAppWidgetId(_tmpAppWidgetId);
        final long _tmpComponentId;
        _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.setComponentId(_tmpComponentId);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _result.setComponentName(_tmpComponentName);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _result.setSize(_tmpSize);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _result.setSubTitle(_tmpSubTitle);
        final String _tmpTitleColor;
        if (_cursor.isNull(_cursorIndexOfTitleColor)) {
          _tmpTitleColor = null;
        } else {
          _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
        }
        _result.setTitleColor(_tmpTitleColor);
        final String _tmpTitleFont;
        if (_cursor.isNull(_cursorIndexOfTitleFont)) {
          _tmpTitleFont = null;
        } else {
          _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
        }
        _result.setTitleFont(_tmpTitleFont);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        _result.setBgColor(_tmpBgColor);
        final String _tmpBorderColor;
        if (_cursor.isNull(_cursorIndexOfBorderColor)) {
          _tmpBorderColor = null;
        } else {
          _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
        }
        _result.setBorderColor(_tmpBorderColor);
        final String _tmpBorderImage;
        if (_cursor.isNull(_cursorIndexOfBorderImage)) {
          _tmpBorderImage = null;
        } else {
          _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
        }
        _result.setBorderImage(_tmpBorderImage);
        final String _tmpBgImage;
        if (_cursor.isNull(_cursorIndexOfBgImage)) {
          _tmpBgImage = null;
        } else {
          _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
        }
        _result.setBgImage(_tmpBgImage);
        final String _tmpMusic;
        if (_cursor.isNull(_cursorIndexOfMusic)) {
          _tmpMusic = null;
        } else {
          _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
        }
        _result.setMusic(_tmpMusic);
        final Integer _tmpAlpha;
        if (_cursor.isNull(_cursorIndexOfAlpha)) {
          _tmpAlpha = null;
        } else {
          _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        }
        _result.setAlpha(_tmpAlpha);
        final String _tmpContentLocalImage;
        if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
          _tmpContentLocalImage = null;
        } else {
          _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
        }
        _result.setContentLocalImage(_tmpContentLocalImage);
        final String _tmpStyleLocalImage;
        if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
          _tmpStyleLocalImage = null;
        } else {
          _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
        }
        _result.setStyleLocalImage(_tmpStyleLocalImage);
        final String _tmpSelected;
        if (_cursor.isNull(_cursorIndexOfSelected)) {
          _tmpSelected = null;
        } else {
          _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
        }
        _result.setSelected(_tmpSelected);
        final int _tmpKnockCount;
        _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
        _result.setKnockCount(_tmpKnockCount);
        final String _tmpScreenShot;
        if (_cursor.isNull(_cursorIndexOfScreenShot)) {
          _tmpScreenShot = null;
        } else {
          _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
        }
        _result.setScreenShot(_tmpScreenShot);
        final Integer _tmpTemperture;
        if (_cursor.isNull(_cursorIndexOfTemperture)) {
          _tmpTemperture = null;
        } else {
          _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
        }
        _result.setTemperture(_tmpTemperture);
        final String _tmpIsClick;
        if (_cursor.isNull(_cursorIndexOfIsClick)) {
          _tmpIsClick = null;
        } else {
          _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
        }
        _result.setIsClick(_tmpIsClick);
        final Long _tmpLoopTime;
        if (_cursor.isNull(_cursorIndexOfLoopTime)) {
          _tmpLoopTime = null;
        } else {
          _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
        }
        _result.setLoopTime(_tmpLoopTime);
        final List<String> _tmpImgList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImgList);
        }
        _tmpImgList = __stringConverters.stringToObject(_tmp);
        _result.setImgList(_tmpImgList);
        final List<String> _tmpOptionList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOptionList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
        }
        _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
        _result.setOptionList(_tmpOptionList);
        final String _tmpZiXunJson;
        if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
          _tmpZiXunJson = null;
        } else {
          _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
        }
        _result.setZiXunJson(_tmpZiXunJson);
        final String _tmpOnLineTime;
        if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
          _tmpOnLineTime = null;
        } else {
          _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
        }
        _result.setOnLineTime(_tmpOnLineTime);
        final String _tmpOffLineTime;
        if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
          _tmpOffLineTime = null;
        } else {
          _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
        }
        _result.setOffLineTime(_tmpOffLineTime);
        final List<String> _tmpItemSelectList;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
        }
        _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
        _result.setItemSelectList(_tmpItemSelectList);
        final int _tmpTimeRepeatIndex;
        _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
        _result.setTimeRepeatIndex(_tmpTimeRepeatIndex);
        final long _tmpDateMillis;
        _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _result.setDateMillis(_tmpDateMillis);
        final String _tmpToDoJson;
        if (_cursor.isNull(_cursorIndexOfToDoJson)) {
          _tmpToDoJson = null;
        } else {
          _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
        }
        _result.setToDoJson(_tmpToDoJson);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpOpenUrl;
        if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
          _tmpOpenUrl = null;
        } else {
          _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
        }
        _result.setOpenUrl(_tmpOpenUrl);
        final int _tmpPowerStatus;
        _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
        _result.setPowerStatus(_tmpPowerStatus);
        final String _tmpAppList;
        if (_cursor.isNull(_cursorIndexOfAppList)) {
          _tmpAppList = null;
        } else {
          _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
        }
        _result.setAppList(_tmpAppList);
        final Integer _tmpAutoSize;
        if (_cursor.isNull(_cursorIndexOfAutoSize)) {
          _tmpAutoSize = null;
        } else {
          _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
        }
        _result.setAutoSize(_tmpAutoSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<WidgetDBBean> getByAppWidgetIdRx(final int appWidgetId) {
    final String _sql = "SELECT * FROM WIDGET_TABLE WHERE appwidget_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appWidgetId);
    return RxRoom.createSingle(new Callable<WidgetDBBean>() {
      @Override
      @Nullable
      public WidgetDBBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
          final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
          final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
          final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
          final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
          final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
          final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
          final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
          final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
          final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
          final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
          final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
          final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
          final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
          final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
          final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
          final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
          final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
          final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
          final WidgetDBBean _result;
          if (_cursor.moveToFirst()) {
            _result = new WidgetDBBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            _result.setAppWidgetId(_tmpAppWidgetId);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            _result.setComponentId(_tmpComponentId);
            final String _tmpComponentName;
            if (_cursor.isNull(_cursorIndexOfComponentName)) {
              _tmpComponentName = null;
            } else {
              _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
            }
            _result.setComponentName(_tmpComponentName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _result.setTimeStamp(_tmpTimeStamp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _result.setSize(_tmpSize);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _result.setSubTitle(_tmpSubTitle);
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            _result.setTitleColor(_tmpTitleColor);
            final String _tmpTitleFont;
            if (_cursor.isNull(_cursorIndexOfTitleFont)) {
              _tmpTitleFont = null;
            } else {
              _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
            }
            _result.setTitleFont(_tmpTitleFont);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            _result.setBgColor(_tmpBgColor);
            final String _tmpBorderColor;
            if (_cursor.isNull(_cursorIndexOfBorderColor)) {
              _tmpBorderColor = null;
            } else {
              _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
            }
            _result.setBorderColor(_tmpBorderColor);
            final String _tmpBorderImage;
            if (_cursor.isNull(_cursorIndexOfBorderImage)) {
              _tmpBorderImage = null;
            } else {
              _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
            }
            _result.setBorderImage(_tmpBorderImage);
            final String _tmpBgImage;
            if (_cursor.isNull(_cursorIndexOfBgImage)) {
              _tmpBgImage = null;
            } else {
              _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
            }
            _result.setBgImage(_tmpBgImage);
            final String _tmpMusic;
            if (_cursor.isNull(_cursorIndexOfMusic)) {
              _tmpMusic = null;
            } else {
              _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
            }
            _result.setMusic(_tmpMusic);
            final Integer _tmpAlpha;
            if (_cursor.isNull(_cursorIndexOfAlpha)) {
              _tmpAlpha = null;
            } else {
              _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
            }
            _result.setAlpha(_tmpAlpha);
            final String _tmpContentLocalImage;
            if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
              _tmpContentLocalImage = null;
            } else {
              _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
            }
            _result.setContentLocalImage(_tmpContentLocalImage);
            final String _tmpStyleLocalImage;
            if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
              _tmpStyleLocalImage = null;
            } else {
              _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
            }
            _result.setStyleLocalImage(_tmpStyleLocalImage);
            final String _tmpSelected;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
            }
            _result.setSelected(_tmpSelected);
            final int _tmpKnockCount;
            _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
            _result.setKnockCount(_tmpKnockCount);
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            _result.setScreenShot(_tmpScreenShot);
            final Integer _tmpTemperture;
            if (_cursor.isNull(_cursorIndexOfTemperture)) {
              _tmpTemperture = null;
            } else {
              _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
            }
            _result.setTemperture(_tmpTemperture);
            final String _tmpIsClick;
            if (_cursor.isNull(_cursorIndexOfIsClick)) {
              _tmpIsClick = null;
            } else {
              _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
            }
            _result.setIsClick(_tmpIsClick);
            final Long _tmpLoopTime;
            if (_cursor.isNull(_cursorIndexOfLoopTime)) {
              _tmpLoopTime = null;
            } else {
              _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
            }
            _result.setLoopTime(_tmpLoopTime);
            final List<String> _tmpImgList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImgList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImgList);
            }
            _tmpImgList = __stringConverters.stringToObject(_tmp);
            _result.setImgList(_tmpImgList);
            final List<String> _tmpOptionList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptionList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
            }
            _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
            _result.setOptionList(_tmpOptionList);
            final String _tmpZiXunJson;
            if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
              _tmpZiXunJson = null;
            } else {
              _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
            }
            _result.setZiXunJson(_tmpZiXunJson);
            final String _tmpOnLineTime;
            if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
              _tmpOnLineTime = null;
            } else {
              _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
            }
            _result.setOnLineTime(_tmpOnLineTime);
            final String _tmpOffLineTime;
            if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
              _tmpOffLineTime = null;
            } else {
              _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
            }
            _result.setOffLineTime(_tmpOffLineTime);
            final List<String> _tmpItemSelectList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
            }
            _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
            _result.setItemSelectList(_tmpItemSelectList);
            final int _tmpTimeRepeatIndex;
            _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
            _result.setTimeRepeatIndex(_tmpTimeRepeatIndex);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            _result.setDateMillis(_tmpDateMillis);
            final String _tmpToDoJson;
            if (_cursor.isNull(_cursorIndexOfToDoJson)) {
              _tmpToDoJson = null;
            } else {
              _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
            }
            _result.setToDoJson(_tmpToDoJson);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _result.setAppName(_tmpAppName);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackageName(_tmpPackageName);
            final String _tmpOpenUrl;
            if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
              _tmpOpenUrl = null;
            } else {
              _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
            }
            _result.setOpenUrl(_tmpOpenUrl);
            final int _tmpPowerStatus;
            _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
            _result.setPowerStatus(_tmpPowerStatus);
            final String _tmpAppList;
            if (_cursor.isNull(_cursorIndexOfAppList)) {
              _tmpAppList = null;
            } else {
              _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
            }
            _result.setAppList(_tmpAppList);
            final Integer _tmpAutoSize;
            if (_cursor.isNull(_cursorIndexOfAutoSize)) {
              _tmpAutoSize = null;
            } else {
              _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
            }
            _result.setAutoSize(_tmpAutoSize);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<WidgetDBBean>> getRecentBySize(final int size) {
    final String _sql = "SELECT * FROM WIDGET_TABLE WHERE size = ? ORDER BY time_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    return RxRoom.createSingle(new Callable<List<WidgetDBBean>>() {
      @Override
      @Nullable
      public List<WidgetDBBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
          final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
          final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
          final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
          final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
          final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
          final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
          final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
          final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
          final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
          final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
          final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
          final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
          final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
          final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
          final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
          final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
          final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
          final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
          final List<WidgetDBBean> _result = new ArrayList<WidgetDBBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WidgetDBBean _item;
            _item = new WidgetDBBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            _item.setAppWidgetId(_tmpAppWidgetId);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            _item.setComponentId(_tmpComponentId);
            final String _tmpComponentName;
            if (_cursor.isNull(_cursorIndexOfComponentName)) {
              _tmpComponentName = null;
            } else {
              _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
            }
            _item.setComponentName(_tmpComponentName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _item.setTimeStamp(_tmpTimeStamp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.setSubTitle(_tmpSubTitle);
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            _item.setTitleColor(_tmpTitleColor);
            final String _tmpTitleFont;
            if (_cursor.isNull(_cursorIndexOfTitleFont)) {
              _tmpTitleFont = null;
            } else {
              _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
            }
            _item.setTitleFont(_tmpTitleFont);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            _item.setBgColor(_tmpBgColor);
            final String _tmpBorderColor;
            if (_cursor.isNull(_cursorIndexOfBorderColor)) {
              _tmpBorderColor = null;
            } else {
              _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
            }
            _item.setBorderColor(_tmpBorderColor);
            final String _tmpBorderImage;
            if (_cursor.isNull(_cursorIndexOfBorderImage)) {
              _tmpBorderImage = null;
            } else {
              _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
            }
            _item.setBorderImage(_tmpBorderImage);
            final String _tmpBgImage;
            if (_cursor.isNull(_cursorIndexOfBgImage)) {
              _tmpBgImage = null;
            } else {
              _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
            }
            _item.setBgImage(_tmpBgImage);
            final String _tmpMusic;
            if (_cursor.isNull(_cursorIndexOfMusic)) {
              _tmpMusic = null;
            } else {
              _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
            }
            _item.setMusic(_tmpMusic);
            final Integer _tmpAlpha;
            if (_cursor.isNull(_cursorIndexOfAlpha)) {
              _tmpAlpha = null;
            } else {
              _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
            }
            _item.setAlpha(_tmpAlpha);
            final String _tmpContentLocalImage;
            if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
              _tmpContentLocalImage = null;
            } else {
              _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
            }
            _item.setContentLocalImage(_tmpContentLocalImage);
            final String _tmpStyleLocalImage;
            if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
              _tmpStyleLocalImage = null;
            } else {
              _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
            }
            _item.setStyleLocalImage(_tmpStyleLocalImage);
            final String _tmpSelected;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
            }
            _item.setSelected(_tmpSelected);
            final int _tmpKnockCount;
            _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
            _item.setKnockCount(_tmpKnockCount);
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            _item.setScreenShot(_tmpScreenShot);
            final Integer _tmpTemperture;
            if (_cursor.isNull(_cursorIndexOfTemperture)) {
              _tmpTemperture = null;
            } else {
              _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
            }
            _item.setTemperture(_tmpTemperture);
            final String _tmpIsClick;
            if (_cursor.isNull(_cursorIndexOfIsClick)) {
              _tmpIsClick = null;
            } else {
              _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
            }
            _item.setIsClick(_tmpIsClick);
            final Long _tmpLoopTime;
            if (_cursor.isNull(_cursorIndexOfLoopTime)) {
              _tmpLoopTime = null;
            } else {
              _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
            }
            _item.setLoopTime(_tmpLoopTime);
            final List<String> _tmpImgList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImgList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImgList);
            }
            _tmpImgList = __stringConverters.stringToObject(_tmp);
            _item.setImgList(_tmpImgList);
            final List<String> _tmpOptionList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptionList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
            }
            _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
            _item.setOptionList(_tmpOptionList);
            final String _tmpZiXunJson;
            if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
              _tmpZiXunJson = null;
            } else {
              _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
            }
            _item.setZiXunJson(_tmpZiXunJson);
            final String _tmpOnLineTime;
            if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
              _tmpOnLineTime = null;
            } else {
              _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
            }
            _item.setOnLineTime(_tmpOnLineTime);
            final String _tmpOffLineTime;
            if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
              _tmpOffLineTime = null;
            } else {
              _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
            }
            _item.setOffLineTime(_tmpOffLineTime);
            final List<String> _tmpItemSelectList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
            }
            _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
            _item.setItemSelectList(_tmpItemSelectList);
            final int _tmpTimeRepeatIndex;
            _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
            _item.setTimeRepeatIndex(_tmpTimeRepeatIndex);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            _item.setDateMillis(_tmpDateMillis);
            final String _tmpToDoJson;
            if (_cursor.isNull(_cursorIndexOfToDoJson)) {
              _tmpToDoJson = null;
            } else {
              _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
            }
            _item.setToDoJson(_tmpToDoJson);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpOpenUrl;
            if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
              _tmpOpenUrl = null;
            } else {
              _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
            }
            _item.setOpenUrl(_tmpOpenUrl);
            final int _tmpPowerStatus;
            _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
            _item.setPowerStatus(_tmpPowerStatus);
            final String _tmpAppList;
            if (_cursor.isNull(_cursorIndexOfAppList)) {
              _tmpAppList = null;
            } else {
              _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
            }
            _item.setAppList(_tmpAppList);
            final Integer _tmpAutoSize;
            if (_cursor.isNull(_cursorIndexOfAutoSize)) {
              _tmpAutoSize = null;
            } else {
              _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
            }
            _item.setAutoSize(_tmpAutoSize);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Integer> getAllAppWidgetIds() {
    final String _sql = "SELECT appwidget_id FROM WIDGET_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<Integer>> getAllAppWidgetIdsRx() {
    final String _sql = "SELECT appwidget_id FROM WIDGET_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Integer>>() {
      @Override
      @Nullable
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<WidgetDBBean> getById(final long ID) {
    final String _sql = "SELECT * FROM WIDGET_TABLE WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    return RxRoom.createSingle(new Callable<WidgetDBBean>() {
      @Override
      @Nullable
      public WidgetDBBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
          final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
          final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
          final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
          final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
          final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
          final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
          final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
          final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
          final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
          final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
          final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
          final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
          final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
          final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
          final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
          final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
          final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
          final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
          final WidgetDBBean _result;
          if (_cursor.moveToFirst()) {
            _result = new WidgetDBBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            _result.setAppWidgetId(_tmpAppWidgetId);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            _result.setComponentId(_tmpComponentId);
            final String _tmpComponentName;
            if (_cursor.isNull(_cursorIndexOfComponentName)) {
              _tmpComponentName = null;
            } else {
              _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
            }
            _result.setComponentName(_tmpComponentName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _result.setTimeStamp(_tmpTimeStamp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _result.setSize(_tmpSize);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _result.setSubTitle(_tmpSubTitle);
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            _result.setTitleColor(_tmpTitleColor);
            final String _tmpTitleFont;
            if (_cursor.isNull(_cursorIndexOfTitleFont)) {
              _tmpTitleFont = null;
            } else {
              _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
            }
            _result.setTitleFont(_tmpTitleFont);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            _result.setBgColor(_tmpBgColor);
            final String _tmpBorderColor;
            if (_cursor.isNull(_cursorIndexOfBorderColor)) {
              _tmpBorderColor = null;
            } else {
              _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
            }
            _result.setBorderColor(_tmpBorderColor);
            final String _tmpBorderImage;
            if (_cursor.isNull(_cursorIndexOfBorderImage)) {
              _tmpBorderImage = null;
            } else {
              _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
            }
            _result.setBorderImage(_tmpBorderImage);
            final String _tmpBgImage;
            if (_cursor.isNull(_cursorIndexOfBgImage)) {
              _tmpBgImage = null;
            } else {
              _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
            }
            _result.setBgImage(_tmpBgImage);
            final String _tmpMusic;
            if (_cursor.isNull(_cursorIndexOfMusic)) {
              _tmpMusic = null;
            } else {
              _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
            }
            _result.setMusic(_tmpMusic);
            final Integer _tmpAlpha;
            if (_cursor.isNull(_cursorIndexOfAlpha)) {
              _tmpAlpha = null;
            } else {
              _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
            }
            _result.setAlpha(_tmpAlpha);
            final String _tmpContentLocalImage;
            if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
              _tmpContentLocalImage = null;
            } else {
              _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
            }
            _result.setContentLocalImage(_tmpContentLocalImage);
            final String _tmpStyleLocalImage;
            if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
              _tmpStyleLocalImage = null;
            } else {
              _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
            }
            _result.setStyleLocalImage(_tmpStyleLocalImage);
            final String _tmpSelected;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
            }
            _result.setSelected(_tmpSelected);
            final int _tmpKnockCount;
            _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
            _result.setKnockCount(_tmpKnockCount);
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            _result.setScreenShot(_tmpScreenShot);
            final Integer _tmpTemperture;
            if (_cursor.isNull(_cursorIndexOfTemperture)) {
              _tmpTemperture = null;
            } else {
              _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
            }
            _result.setTemperture(_tmpTemperture);
            final String _tmpIsClick;
            if (_cursor.isNull(_cursorIndexOfIsClick)) {
              _tmpIsClick = null;
            } else {
              _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
            }
            _result.setIsClick(_tmpIsClick);
            final Long _tmpLoopTime;
            if (_cursor.isNull(_cursorIndexOfLoopTime)) {
              _tmpLoopTime = null;
            } else {
              _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
            }
            _result.setLoopTime(_tmpLoopTime);
            final List<String> _tmpImgList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImgList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImgList);
            }
            _tmpImgList = __stringConverters.stringToObject(_tmp);
            _result.setImgList(_tmpImgList);
            final List<String> _tmpOptionList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptionList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
            }
            _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
            _result.setOptionList(_tmpOptionList);
            final String _tmpZiXunJson;
            if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
              _tmpZiXunJson = null;
            } else {
              _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
            }
            _result.setZiXunJson(_tmpZiXunJson);
            final String _tmpOnLineTime;
            if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
              _tmpOnLineTime = null;
            } else {
              _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
            }
            _result.setOnLineTime(_tmpOnLineTime);
            final String _tmpOffLineTime;
            if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
              _tmpOffLineTime = null;
            } else {
              _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
            }
            _result.setOffLineTime(_tmpOffLineTime);
            final List<String> _tmpItemSelectList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
            }
            _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
            _result.setItemSelectList(_tmpItemSelectList);
            final int _tmpTimeRepeatIndex;
            _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
            _result.setTimeRepeatIndex(_tmpTimeRepeatIndex);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            _result.setDateMillis(_tmpDateMillis);
            final String _tmpToDoJson;
            if (_cursor.isNull(_cursorIndexOfToDoJson)) {
              _tmpToDoJson = null;
            } else {
              _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
            }
            _result.setToDoJson(_tmpToDoJson);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _result.setAppName(_tmpAppName);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackageName(_tmpPackageName);
            final String _tmpOpenUrl;
            if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
              _tmpOpenUrl = null;
            } else {
              _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
            }
            _result.setOpenUrl(_tmpOpenUrl);
            final int _tmpPowerStatus;
            _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
            _result.setPowerStatus(_tmpPowerStatus);
            final String _tmpAppList;
            if (_cursor.isNull(_cursorIndexOfAppList)) {
              _tmpAppList = null;
            } else {
              _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
            }
            _result.setAppList(_tmpAppList);
            final Integer _tmpAutoSize;
            if (_cursor.isNull(_cursorIndexOfAutoSize)) {
              _tmpAutoSize = null;
            } else {
              _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
            }
            _result.setAutoSize(_tmpAutoSize);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<WidgetDBBean>> getPage(final int page, final int pageLimit) {
    final String _sql = "SELECT * FROM WIDGET_TABLE ORDER BY id DESC limit (?-1)*?,? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageLimit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageLimit);
    return RxRoom.createSingle(new Callable<List<WidgetDBBean>>() {
      @Override
      @Nullable
      public List<WidgetDBBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
          final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
          final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
          final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
          final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
          final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
          final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
          final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
          final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
          final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
          final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
          final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
          final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
          final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
          final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
          final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
          final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
          final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
          final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
          final List<WidgetDBBean> _result = new ArrayList<WidgetDBBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WidgetDBBean _item;
            _item = new WidgetDBBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            _item.setAppWidgetId(_tmpAppWidgetId);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            _item.setComponentId(_tmpComponentId);
            final String _tmpComponentName;
            if (_cursor.isNull(_cursorIndexOfComponentName)) {
              _tmpComponentName = null;
            } else {
              _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
            }
            _item.setComponentName(_tmpComponentName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _item.setTimeStamp(_tmpTimeStamp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.setSubTitle(_tmpSubTitle);
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            _item.setTitleColor(_tmpTitleColor);
            final String _tmpTitleFont;
            if (_cursor.isNull(_cursorIndexOfTitleFont)) {
              _tmpTitleFont = null;
            } else {
              _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
            }
            _item.setTitleFont(_tmpTitleFont);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            _item.setBgColor(_tmpBgColor);
            final String _tmpBorderColor;
            if (_cursor.isNull(_cursorIndexOfBorderColor)) {
              _tmpBorderColor = null;
            } else {
              _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
            }
            _item.setBorderColor(_tmpBorderColor);
            final String _tmpBorderImage;
            if (_cursor.isNull(_cursorIndexOfBorderImage)) {
              _tmpBorderImage = null;
            } else {
              _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
            }
            _item.setBorderImage(_tmpBorderImage);
            final String _tmpBgImage;
            if (_cursor.isNull(_cursorIndexOfBgImage)) {
              _tmpBgImage = null;
            } else {
              _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
            }
            _item.setBgImage(_tmpBgImage);
            final String _tmpMusic;
            if (_cursor.isNull(_cursorIndexOfMusic)) {
              _tmpMusic = null;
            } else {
              _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
            }
            _item.setMusic(_tmpMusic);
            final Integer _tmpAlpha;
            if (_cursor.isNull(_cursorIndexOfAlpha)) {
              _tmpAlpha = null;
            } else {
              _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
            }
            _item.setAlpha(_tmpAlpha);
            final String _tmpContentLocalImage;
            if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
              _tmpContentLocalImage = null;
            } else {
              _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
            }
            _item.setContentLocalImage(_tmpContentLocalImage);
            final String _tmpStyleLocalImage;
            if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
              _tmpStyleLocalImage = null;
            } else {
              _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
            }
            _item.setStyleLocalImage(_tmpStyleLocalImage);
            final String _tmpSelected;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
            }
            _item.setSelected(_tmpSelected);
            final int _tmpKnockCount;
            _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
            _item.setKnockCount(_tmpKnockCount);
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            _item.setScreenShot(_tmpScreenShot);
            final Integer _tmpTemperture;
            if (_cursor.isNull(_cursorIndexOfTemperture)) {
              _tmpTemperture = null;
            } else {
              _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
            }
            _item.setTemperture(_tmpTemperture);
            final String _tmpIsClick;
            if (_cursor.isNull(_cursorIndexOfIsClick)) {
              _tmpIsClick = null;
            } else {
              _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
            }
            _item.setIsClick(_tmpIsClick);
            final Long _tmpLoopTime;
            if (_cursor.isNull(_cursorIndexOfLoopTime)) {
              _tmpLoopTime = null;
            } else {
              _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
            }
            _item.setLoopTime(_tmpLoopTime);
            final List<String> _tmpImgList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImgList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImgList);
            }
            _tmpImgList = __stringConverters.stringToObject(_tmp);
            _item.setImgList(_tmpImgList);
            final List<String> _tmpOptionList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptionList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
            }
            _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
            _item.setOptionList(_tmpOptionList);
            final String _tmpZiXunJson;
            if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
              _tmpZiXunJson = null;
            } else {
              _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
            }
            _item.setZiXunJson(_tmpZiXunJson);
            final String _tmpOnLineTime;
            if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
              _tmpOnLineTime = null;
            } else {
              _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
            }
            _item.setOnLineTime(_tmpOnLineTime);
            final String _tmpOffLineTime;
            if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
              _tmpOffLineTime = null;
            } else {
              _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
            }
            _item.setOffLineTime(_tmpOffLineTime);
            final List<String> _tmpItemSelectList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
            }
            _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
            _item.setItemSelectList(_tmpItemSelectList);
            final int _tmpTimeRepeatIndex;
            _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
            _item.setTimeRepeatIndex(_tmpTimeRepeatIndex);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            _item.setDateMillis(_tmpDateMillis);
            final String _tmpToDoJson;
            if (_cursor.isNull(_cursorIndexOfToDoJson)) {
              _tmpToDoJson = null;
            } else {
              _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
            }
            _item.setToDoJson(_tmpToDoJson);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpOpenUrl;
            if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
              _tmpOpenUrl = null;
            } else {
              _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
            }
            _item.setOpenUrl(_tmpOpenUrl);
            final int _tmpPowerStatus;
            _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
            _item.setPowerStatus(_tmpPowerStatus);
            final String _tmpAppList;
            if (_cursor.isNull(_cursorIndexOfAppList)) {
              _tmpAppList = null;
            } else {
              _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
            }
            _item.setAppList(_tmpAppList);
            final Integer _tmpAutoSize;
            if (_cursor.isNull(_cursorIndexOfAutoSize)) {
              _tmpAutoSize = null;
            } else {
              _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
            }
            _item.setAutoSize(_tmpAutoSize);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<WidgetDBBean>> getByComponentIdRx(final long componentId) {
    final String _sql = "SELECT * FROM WIDGET_TABLE WHERE componentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, componentId);
    return RxRoom.createSingle(new Callable<List<WidgetDBBean>>() {
      @Override
      @Nullable
      public List<WidgetDBBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appwidget_id");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfTitleFont = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFont");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "borderColor");
          final int _cursorIndexOfBorderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "borderImage");
          final int _cursorIndexOfBgImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImage");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfContentLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLocalImage");
          final int _cursorIndexOfStyleLocalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "styleLocalImage");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfKnockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "knockCount");
          final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
          final int _cursorIndexOfTemperture = CursorUtil.getColumnIndexOrThrow(_cursor, "temperture");
          final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isClick");
          final int _cursorIndexOfLoopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTime");
          final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
          final int _cursorIndexOfOptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "optionList");
          final int _cursorIndexOfZiXunJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ziXunJson");
          final int _cursorIndexOfOnLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onLineTime");
          final int _cursorIndexOfOffLineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineTime");
          final int _cursorIndexOfItemSelectList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSelectList");
          final int _cursorIndexOfTimeRepeatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRepeatIndex");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMillis");
          final int _cursorIndexOfToDoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoJson");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrl");
          final int _cursorIndexOfPowerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStatus");
          final int _cursorIndexOfAppList = CursorUtil.getColumnIndexOrThrow(_cursor, "appList");
          final int _cursorIndexOfAutoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSize");
          final List<WidgetDBBean> _result = new ArrayList<WidgetDBBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WidgetDBBean _item;
            _item = new WidgetDBBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            _item.setAppWidgetId(_tmpAppWidgetId);
            final long _tmpComponentId;
            _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
            _item.setComponentId(_tmpComponentId);
            final String _tmpComponentName;
            if (_cursor.isNull(_cursorIndexOfComponentName)) {
              _tmpComponentName = null;
            } else {
              _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
            }
            _item.setComponentName(_tmpComponentName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _item.setTimeStamp(_tmpTimeStamp);
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.setSubTitle(_tmpSubTitle);
            final String _tmpTitleColor;
            if (_cursor.isNull(_cursorIndexOfTitleColor)) {
              _tmpTitleColor = null;
            } else {
              _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
            }
            _item.setTitleColor(_tmpTitleColor);
            final String _tmpTitleFont;
            if (_cursor.isNull(_cursorIndexOfTitleFont)) {
              _tmpTitleFont = null;
            } else {
              _tmpTitleFont = _cursor.getString(_cursorIndexOfTitleFont);
            }
            _item.setTitleFont(_tmpTitleFont);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            _item.setBgColor(_tmpBgColor);
            final String _tmpBorderColor;
            if (_cursor.isNull(_cursorIndexOfBorderColor)) {
              _tmpBorderColor = null;
            } else {
              _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
            }
            _item.setBorderColor(_tmpBorderColor);
            final String _tmpBorderImage;
            if (_cursor.isNull(_cursorIndexOfBorderImage)) {
              _tmpBorderImage = null;
            } else {
              _tmpBorderImage = _cursor.getString(_cursorIndexOfBorderImage);
            }
            _item.setBorderImage(_tmpBorderImage);
            final String _tmpBgImage;
            if (_cursor.isNull(_cursorIndexOfBgImage)) {
              _tmpBgImage = null;
            } else {
              _tmpBgImage = _cursor.getString(_cursorIndexOfBgImage);
            }
            _item.setBgImage(_tmpBgImage);
            final String _tmpMusic;
            if (_cursor.isNull(_cursorIndexOfMusic)) {
              _tmpMusic = null;
            } else {
              _tmpMusic = _cursor.getString(_cursorIndexOfMusic);
            }
            _item.setMusic(_tmpMusic);
            final Integer _tmpAlpha;
            if (_cursor.isNull(_cursorIndexOfAlpha)) {
              _tmpAlpha = null;
            } else {
              _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
            }
            _item.setAlpha(_tmpAlpha);
            final String _tmpContentLocalImage;
            if (_cursor.isNull(_cursorIndexOfContentLocalImage)) {
              _tmpContentLocalImage = null;
            } else {
              _tmpContentLocalImage = _cursor.getString(_cursorIndexOfContentLocalImage);
            }
            _item.setContentLocalImage(_tmpContentLocalImage);
            final String _tmpStyleLocalImage;
            if (_cursor.isNull(_cursorIndexOfStyleLocalImage)) {
              _tmpStyleLocalImage = null;
            } else {
              _tmpStyleLocalImage = _cursor.getString(_cursorIndexOfStyleLocalImage);
            }
            _item.setStyleLocalImage(_tmpStyleLocalImage);
            final String _tmpSelected;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
            }
            _item.setSelected(_tmpSelected);
            final int _tmpKnockCount;
            _tmpKnockCount = _cursor.getInt(_cursorIndexOfKnockCount);
            _item.setKnockCount(_tmpKnockCount);
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            _item.setScreenShot(_tmpScreenShot);
            final Integer _tmpTemperture;
            if (_cursor.isNull(_cursorIndexOfTemperture)) {
              _tmpTemperture = null;
            } else {
              _tmpTemperture = _cursor.getInt(_cursorIndexOfTemperture);
            }
            _item.setTemperture(_tmpTemperture);
            final String _tmpIsClick;
            if (_cursor.isNull(_cursorIndexOfIsClick)) {
              _tmpIsClick = null;
            } else {
              _tmpIsClick = _cursor.getString(_cursorIndexOfIsClick);
            }
            _item.setIsClick(_tmpIsClick);
            final Long _tmpLoopTime;
            if (_cursor.isNull(_cursorIndexOfLoopTime)) {
              _tmpLoopTime = null;
            } else {
              _tmpLoopTime = _cursor.getLong(_cursorIndexOfLoopTime);
            }
            _item.setLoopTime(_tmpLoopTime);
            final List<String> _tmpImgList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImgList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImgList);
            }
            _tmpImgList = __stringConverters.stringToObject(_tmp);
            _item.setImgList(_tmpImgList);
            final List<String> _tmpOptionList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOptionList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOptionList);
            }
            _tmpOptionList = __stringConverters.stringToObject(_tmp_1);
            _item.setOptionList(_tmpOptionList);
            final String _tmpZiXunJson;
            if (_cursor.isNull(_cursorIndexOfZiXunJson)) {
              _tmpZiXunJson = null;
            } else {
              _tmpZiXunJson = _cursor.getString(_cursorIndexOfZiXunJson);
            }
            _item.setZiXunJson(_tmpZiXunJson);
            final String _tmpOnLineTime;
            if (_cursor.isNull(_cursorIndexOfOnLineTime)) {
              _tmpOnLineTime = null;
            } else {
              _tmpOnLineTime = _cursor.getString(_cursorIndexOfOnLineTime);
            }
            _item.setOnLineTime(_tmpOnLineTime);
            final String _tmpOffLineTime;
            if (_cursor.isNull(_cursorIndexOfOffLineTime)) {
              _tmpOffLineTime = null;
            } else {
              _tmpOffLineTime = _cursor.getString(_cursorIndexOfOffLineTime);
            }
            _item.setOffLineTime(_tmpOffLineTime);
            final List<String> _tmpItemSelectList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemSelectList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemSelectList);
            }
            _tmpItemSelectList = __stringConverters.stringToObject(_tmp_2);
            _item.setItemSelectList(_tmpItemSelectList);
            final int _tmpTimeRepeatIndex;
            _tmpTimeRepeatIndex = _cursor.getInt(_cursorIndexOfTimeRepeatIndex);
            _item.setTimeRepeatIndex(_tmpTimeRepeatIndex);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            _item.setDateMillis(_tmpDateMillis);
            final String _tmpToDoJson;
            if (_cursor.isNull(_cursorIndexOfToDoJson)) {
              _tmpToDoJson = null;
            } else {
              _tmpToDoJson = _cursor.getString(_cursorIndexOfToDoJson);
            }
            _item.setToDoJson(_tmpToDoJson);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpOpenUrl;
            if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
              _tmpOpenUrl = null;
            } else {
              _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
            }
            _item.setOpenUrl(_tmpOpenUrl);
            final int _tmpPowerStatus;
            _tmpPowerStatus = _cursor.getInt(_cursorIndexOfPowerStatus);
            _item.setPowerStatus(_tmpPowerStatus);
            final String _tmpAppList;
            if (_cursor.isNull(_cursorIndexOfAppList)) {
              _tmpAppList = null;
            } else {
              _tmpAppList = _cursor.getString(_cursorIndexOfAppList);
            }
            _item.setAppList(_tmpAppList);
            final Integer _tmpAutoSize;
            if (_cursor.isNull(_cursorIndexOfAutoSize)) {
              _tmpAutoSize = null;
            } else {
              _tmpAutoSize = _cursor.getInt(_cursorIndexOfAutoSize);
            }
            _item.setAutoSize(_tmpAutoSize);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
