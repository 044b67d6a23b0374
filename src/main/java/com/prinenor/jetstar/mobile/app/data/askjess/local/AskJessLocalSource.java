/*
 * Keeps the AskJess URL mapping in the local database and reads it back through an ORMLite DAO as
 * an Observable. The read expects the table to hold exactly one row, and
 * storeOrUpdateAskJessUrlMapping keeps it that way by clearing the table before each insert.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.local;

import io.reactivex.Observable;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.askjess.AskJessSource;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;


/**
 * Implementation of AskJessSource for working with local data sources.
 */
public class AskJessLocalSource implements AskJessSource {

    private Dao<AskJessUrlMapping, Integer> askJessUrlMappingDao;

    public AskJessLocalSource() {
    }

    @Override
    public Observable<AskJessUrlMapping> getAskJessUrlMappings() {
        try {
            // The DAO is looked up again on every call and kept in the field.
            askJessUrlMappingDao = createAskJessUrlMappingDao();
            List<AskJessUrlMapping> mappings = askJessUrlMappingDao.queryForAll();
            // Exactly one row is emitted and then the stream completes. Two or more rows, for
            // example two mappings, end the stream with an IllegalStateException instead.
            switch (mappings.size()) {
                case 1:
                    return Observable.just(mappings.get(0));
                // When nothing is stored yet, the result is Observable.empty() rather than an error.
                case 0:
                    return Observable.empty();
                default:
                    return Observable.error(new IllegalStateException("Multiple mappings found!"));
            }
        } catch (SQLException e) {
            // A database failure is returned through Observable.error instead of being thrown.
            return Observable.error((Throwable) e);
        }
    }

    private Dao<AskJessUrlMapping, Integer> createAskJessUrlMappingDao() throws SQLException {
        // The DAO comes from the JsrDb singleton tied to the application context.
        return JsrDb.getInstance(JsrApplication.getAppContext()).getDao(AskJessUrlMapping.class);
    }

    /**
     * Clearing the table before inserting keeps a single row, which getAskJessUrlMappings
     * requires. A failure of either step is thrown to the caller as SQLException.
     */
    public void storeOrUpdateAskJessUrlMapping(AskJessUrlMapping mapping) throws SQLException {
        JsrDb.getInstance(JsrApplication.getAppContext()).clear(AskJessUrlMapping.class);
        JsrDb.getInstance(JsrApplication.getAppContext()).insert(mapping, AskJessUrlMapping.class);
    }
}
