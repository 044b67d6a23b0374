package com.prinenor.jetstar.mobile.app.data.boxever.local;

import io.reactivex.Observable;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.boxever.BoxeverSource;
import com.prinenor.jetstar.mobile.app.data.model.AppSession;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;


public class BoxeverLocalSource implements BoxeverSource {

    private Dao<AppSession, Integer> appSessionDao;
    private Dao<BoxeverNextBestOffer, Integer> boxeverNextBestOfferDao;

    public BoxeverLocalSource() {
    }

    @Override
    public Observable<String> getBrowserId() {
        try {
            appSessionDao = createAppSessionDao();
            List<AppSession> appSessions = appSessionDao.queryForAll();
            // Only exactly one AppSession row counts. Zero or several rows fall through to the
            // IllegalStateException below.
            if (appSessions.size() == 1) {
                return Observable.just(appSessions.get(0).getBrowserId());
            }
        } catch (SQLException e) {
            // SQL errors are returned through Observable.error, not thrown.
            return Observable.error((Throwable) e);
        }
        return Observable.error(new IllegalStateException("Could not get boxeverId from DB"));

    }

    @Override
    public Observable<BoxeverOfferCollection> getBoxeverOfferCollection(Journey journey) {
        // This reads straight from journey with no database query, and journey must be non-null.
        return Observable.just(journey.getBoxeverOfferCollection());
    }

    private Dao<BoxeverNextBestOffer, Integer> createBoxeverNextBestOfferDao() throws SQLException {
        return JsrDb.getInstance(JsrApplication.getAppContext()).getDao(BoxeverNextBestOffer.class);
    }

    private Dao<AppSession, Integer> createAppSessionDao() throws SQLException {
        return JsrDb.getInstance(JsrApplication.getAppContext()).getDao(AppSession.class);
    }

    public void storeOrUpdateBoxeverId(String browserId) throws SQLException {
        AppSession appSession = new AppSession();
        appSession.setBrowserId(browserId);

        JsrDb db = JsrDb.getInstance(JsrApplication.getAppContext());
        // Clearing first keeps AppSession at one row, which getBrowserId requires.
        db.clear(AppSession.class);
        db.insert(appSession, AppSession.class);

        // The id is also copied into settings, so both places hold the same value after a
        // successful insert.
        JsrApplication.appComponent.getDeviceInfo().setBoxeverBrowserId(browserId);
    }

    public void storeBoxeverOfferCollection(final BoxeverOfferCollection boxeverOfferCollection,
                                            final Journey journey) throws SQLException {
        // One transaction: it takes the database connection before any table's lock, in the order
        // that a booking's batch (Journey.create) takes them, so the two stores never wait on each
        // other.
        TransactionManager.callInTransaction(JsrDb.getInstance(JsrApplication.getAppContext()).getConnectionSource(), () -> {
            Collection<BoxeverNextBestOffer> boxeverNextBestOffers = boxeverOfferCollection.getBoxeverNextBestOffers();
            // The collection is inserted first, so it has its generated id when the offers that point
            // at it are persisted, and before the journey is updated to point at it.
            JsrDb.getInstance(JsrApplication.getAppContext()).insert(boxeverOfferCollection, BoxeverOfferCollection.class);
            // Each offer gets its back-reference to the collection before createEntities persists the
            // offers.
            for (BoxeverNextBestOffer item : boxeverOfferCollection.getBoxeverNextBestOffers()) {
                item.setBoxeverOfferCollection(boxeverOfferCollection);
            }
            JsrDb.createEntities(boxeverNextBestOffers);

            // The journey is written last.
            journey.setBoxeverOfferCollection(boxeverOfferCollection);
            JsrDb.getInstance(JsrApplication.getAppContext()).update(journey, Journey.class);
            return null;
        });
    }
}
