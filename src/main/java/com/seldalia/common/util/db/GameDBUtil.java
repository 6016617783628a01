/*
 * Static greenDAO access to the GameDBEntity table: look up by download URL, save, update and
 * delete. The session is opened once, in a static initialiser, when the class is first used.
 */
package com.seldalia.common.util.db;

import com.seldalia.common.Initialize;
import com.seldalia.common.dao.DaoMaster;
import com.seldalia.common.dao.DaoSession;
import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.dao.GameDBEntityDao;

public class GameDBUtil {
    static DaoSession mDaoSession;

    static {
        // Reads Initialize.mContext when the class loads, so that context must already be set.
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(Initialize.mContext, "gamePlus-app.db", null);
        mDaoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
    }

    public static GameDBEntity findGameDBByDownloadUrl(String downloadUrl) {
        // unique() returns null when no row matches and throws if more than one row has this URL.
        return mDaoSession.getGameDBEntityDao().queryBuilder().where(GameDBEntityDao.Properties.DownloadUrl.eq(downloadUrl)).unique();
    }

    public static void saveGameDB(GameDBEntity entity) {
        // greenDAO's save inserts when the entity has no key yet and updates otherwise.
        mDaoSession.getGameDBEntityDao().save(entity);
    }

    public static void updateGameDB(GameDBEntity entity) {
        mDaoSession.getGameDBEntityDao().update(entity);
    }

    public static void deleteGameDB(GameDBEntity entity) {
        mDaoSession.getGameDBEntityDao().delete(entity);
    }
}
