/*
 * Builds a greenDAO session that exposes one DAO for GameDBEntity rows: the constructor prepares
 * that DAO's config and registers it, and clear() empties the DAO's identity-scope cache.
 */
package com.seldalia.common.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gameDBEntityDaoConfig;

    private final GameDBEntityDao gameDBEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for GameDBEntityDao or this throws; cloning keeps the
        // identity scope initialized next private to this session.
        gameDBEntityDaoConfig = daoConfigMap.get(GameDBEntityDao.class).clone();
        gameDBEntityDaoConfig.initIdentityScope(type);

        gameDBEntityDao = new GameDBEntityDao(gameDBEntityDaoConfig, this);

        registerDao(GameDBEntity.class, gameDBEntityDao);
    }
    
    public void clear() {
        gameDBEntityDaoConfig.clearIdentityScope();
    }

    public GameDBEntityDao getGameDBEntityDao() {
        return gameDBEntityDao;
    }

}
