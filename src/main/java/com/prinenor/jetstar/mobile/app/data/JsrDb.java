package com.prinenor.jetstar.mobile.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Log;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.custom.CountryNumbers;
import com.prinenor.jetstar.mobile.app.data.custom.PhoneCategory;
import com.prinenor.jetstar.mobile.app.data.custom.PhoneNumber;
import com.prinenor.jetstar.mobile.app.data.custom.RecentSearch;
import com.prinenor.jetstar.mobile.app.data.featuretoggle.FeatureToggleSection;
import com.prinenor.jetstar.mobile.app.data.featuretoggle.NativeMmbFlowFeatureToggle;
import com.prinenor.jetstar.mobile.app.data.model.Airport;
import com.prinenor.jetstar.mobile.app.data.model.AirportLocationsContent;
import com.prinenor.jetstar.mobile.app.data.model.AppSession;
import com.prinenor.jetstar.mobile.app.data.model.BookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.GigyaCulture;
import com.prinenor.jetstar.mobile.app.data.model.Language;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.data.model.NotificationType;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.prinenor.jetstar.mobile.app.data.model.State;
import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessWebToNativeMapping;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessWebUrlWithParams;
import com.prinenor.jetstar.mobile.app.data.model.booking.AccessRules;
import com.prinenor.jetstar.mobile.app.data.model.booking.AdditionalExtra;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.BookedHotel;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.BookingCharge;
import com.prinenor.jetstar.mobile.app.data.model.booking.CheckInInformation;
import com.prinenor.jetstar.mobile.app.data.model.booking.CheckedBaggage;
import com.prinenor.jetstar.mobile.app.data.model.booking.Contact;
import com.prinenor.jetstar.mobile.app.data.model.booking.Fare;
import com.prinenor.jetstar.mobile.app.data.model.booking.Fee;
import com.prinenor.jetstar.mobile.app.data.model.booking.InfantFare;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PassengerTravelDocument;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxFare;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSeat;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSsr;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.prinenor.jetstar.mobile.app.data.model.booking.SegmentPaxSsr;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellItem;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOption;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.prinenor.jetstar.mobile.app.data.model.booking.UsComplianceSettings;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanners;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.HeroBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalBottom;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalSection;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalTop;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.PricePoint;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;
import com.prinenor.jetstar.mobile.app.data.model.user.Address;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AppBootstrap;
import unnamed.ErrorReporter;

/**
 * The instance write methods throw SQLException to the caller, while the static helpers catch
 * every exception, print it and return normally, so a caller of a static helper cannot tell
 * whether the write happened.
 */
public class JsrDb extends OrmLiteSqliteOpenHelper {
    /**
     * Used as the log tag for the main-thread warning.
     */
    public static final String TAG = "JsrDb";
    /**
     * Current schema version, passed to the SQLite open helper; it equals the highest step
     * constant below, so a new step needs its own constant, a raised value here and a branch at
     * the end of onUpgrade.
     */
    private static final int DATABASE_VERSION = 77;
    /**
     * Each step constant is the schema version that brought a change; onUpgrade runs the step when
     * the stored version is below it and the target is at or above it. No constant exists for 61,
     * so an upgrade across 61 runs no step for it.
     */
    private static final int DATABASE_VERSION_WITH_BOOKING_SUMMARY_TOGGLE = 77;
    private static final int DATABASE_VERSION_WITH_POP_UP_FOR_DOB = 76;
    private static final int DATABASE_VERSION_WITH_ACCOUNT_DELETION = 75;
    private static final int DATABASE_VERSION_WITH_EARLY_ACCESS_HERO_BANNER = 74;
    private static final int DATABASE_VERSION_WITH_EARLY_ACCESS_CAMPAIGN = 73;
    private static final int DATABASE_VERSION_WITH_CLUB_JETSTAR_PRICE = 72;
    private static final int DATABASE_VERSION_WITH_FEATURE_TOGGLE = 71;
    private static final int DATABASE_VERSION_WITH_BOXEVER_RECENT_SEARCH = 70;
    private static final int DATABASE_VERSION_WITH_MC_NOTIFICATION_MESSAGE = 69;
    private static final int DATABASE_VERSION_WITH_NOTIFICATION_SEVERITY = 68;
    private static final int DATABASE_VERSION_WITH_BOXEVER_ADOBE = 67;
    private static final int DATABASE_VERSION_WITH_ASK_JESS = 66;
    private static final int DATABASE_VERSION_WITH_BOXEVER_NEXT_BEST_OFFER = 65;
    private static final int DATABASE_VERSION_WITH_APP_SESSION = 64;
    private static final int DATABASE_VERSION_WITH_RESEND_ITINERARY = 63;
    private static final int DATABASE_VERSION_WITH_ROCI = 62;
    private static final int DATABASE_VERSION_WITH_SUPRESSED_SSR = 60;
    private static final int DATABASE_VERSION_WITH_GIGYA = 59;
    private static final int DATABASE_VERSION_WITH_HOTELS = 58;
    private static final int DATABASE_VERSION_WITH_IS_PACKAGE = 57;
    private static final int DATABASE_VERSION_WITH_INTL_BP = 56;
    private static final int DATABASE_VERSION_WITH_CANCELABLE_JOURNEYS = 55;
    private static final int DATABASE_VERSION_WITH_ACCESS_RULES = 54;
    /**
     * The floor for step-by-step upgrades: a stored version below 53 is not migrated, and all its
     * tables are dropped and rebuilt empty.
     */
    private static final int DATABASE_VERSION_PRE_ACCESS_RULES = 53;
    private static final String DATABASE_NAME = "jsr.db";
    /**
     * Shared helper for the whole process, set by the first getInstance call and cleared only by
     * clearInstance.
     */
    private static JsrDb instance;

    /**
     * The helper comes from OpenHelperManager on the first call and is cached; later calls return
     * the cached object whatever context they pass, so the context matters only once.
     */
    public static JsrDb getInstance(Context context) {
        if (instance == null) {
            instance = OpenHelperManager.getHelper(context, JsrDb.class);
        }
        return instance;
    }

    /**
     * The null argument is the cursor factory, so SQLite uses its default cursors.
     */
    public JsrDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Removes the database file by name and returns whether Android deleted it; the cached
     * instance is not touched here.
     */
    public static boolean delete(Context context) {
        return context.deleteDatabase(DATABASE_NAME);
    }

    /**
     * Creates each table from its current entity class, so a fresh database already has every
     * column that the upgrade steps add later. createTableIfNotExists leaves existing tables
     * alone, which makes the method safe to run again after dropAllTables. RecentSearch is not
     * created here; only the upgrade at 70 and dropAllTables touch it.
     */
    public void initTables() throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, Airport.class);
        TableUtils.createTableIfNotExists(connectionSource, State.class);
        TableUtils.createTableIfNotExists(connectionSource, AirportLocationsContent.class);
        TableUtils.createTableIfNotExists(connectionSource, Language.class);
        TableUtils.createTableIfNotExists(connectionSource, SpecialOffer.class);
        TableUtils.createTableIfNotExists(connectionSource, Promotion.class);
        TableUtils.createTableIfNotExists(connectionSource, TravelAlert.class);
        TableUtils.createTableIfNotExists(connectionSource, NotificationMessage.class);
        TableUtils.createTableIfNotExists(connectionSource, NotificationType.class);
        TableUtils.createTableIfNotExists(connectionSource, CountryNumbers.class);
        TableUtils.createTableIfNotExists(connectionSource, PhoneCategory.class);
        TableUtils.createTableIfNotExists(connectionSource, PhoneNumber.class);
        TableUtils.createTableIfNotExists(connectionSource, AdditionalExtra.class);
        TableUtils.createTableIfNotExists(connectionSource, Address.class);
        TableUtils.createTableIfNotExists(connectionSource, BoardingPass.class);
        TableUtils.createTableIfNotExists(connectionSource, Booking.class);
        TableUtils.createTableIfNotExists(connectionSource, BookingCharge.class);
        TableUtils.createTableIfNotExists(connectionSource, BookingSummary.class);
        TableUtils.createTableIfNotExists(connectionSource, UnlinkedBookingSummary.class);
        // A second BookingSummary class from the booking package gets its own table, next to the
        // model BookingSummary created two lines above.
        TableUtils.createTableIfNotExists(connectionSource, com.prinenor.jetstar.mobile.app.data.model.booking.BookingSummary.class);
        TableUtils.createTableIfNotExists(connectionSource, CheckedBaggage.class);
        TableUtils.createTableIfNotExists(connectionSource, CheckInInformation.class);
        TableUtils.createTableIfNotExists(connectionSource, Contact.class);
        TableUtils.createTableIfNotExists(connectionSource, Fare.class);
        TableUtils.createTableIfNotExists(connectionSource, Fee.class);
        TableUtils.createTableIfNotExists(connectionSource, InfantFare.class);
        TableUtils.createTableIfNotExists(connectionSource, Journey.class);
        TableUtils.createTableIfNotExists(connectionSource, Leg.class);
        TableUtils.createTableIfNotExists(connectionSource, Passenger.class);
        TableUtils.createTableIfNotExists(connectionSource, PaxFare.class);
        TableUtils.createTableIfNotExists(connectionSource, PaxSeat.class);
        TableUtils.createTableIfNotExists(connectionSource, PaxSegment.class);
        TableUtils.createTableIfNotExists(connectionSource, PaxSsr.class);
        TableUtils.createTableIfNotExists(connectionSource, Seat.class);
        TableUtils.createTableIfNotExists(connectionSource, Segment.class);
        TableUtils.createTableIfNotExists(connectionSource, SegmentPaxSsr.class);
        TableUtils.createTableIfNotExists(connectionSource, Ssr.class);
        TableUtils.createTableIfNotExists(connectionSource, UpsellItem.class);
        TableUtils.createTableIfNotExists(connectionSource, UpsellOption.class);
        TableUtils.createTableIfNotExists(connectionSource, UpsellOptionGroup.class);
        TableUtils.createTableIfNotExists(connectionSource, User.class);
        TableUtils.createTableIfNotExists(connectionSource, AccessRules.class);
        TableUtils.createTableIfNotExists(connectionSource, PassengerTravelDocument.class);
        TableUtils.createTableIfNotExists(connectionSource, BookedHotel.class);
        TableUtils.createTableIfNotExists(connectionSource, GigyaCulture.class);
        TableUtils.createTableIfNotExists(connectionSource, AppSession.class);
        TableUtils.createTableIfNotExists(connectionSource, BoxeverNextBestOffer.class);
        TableUtils.createTableIfNotExists(connectionSource, BoxeverOfferCollection.class);
        TableUtils.createTableIfNotExists(connectionSource, MCNotificationMessage.class);
        TableUtils.createTableIfNotExists(connectionSource, NativeMmbFlowFeatureToggle.class);
        TableUtils.createTableIfNotExists(connectionSource, FeatureToggleSection.class);
        // The AskJess, campaign and campaign banner helpers are shared with onUpgrade, so a fresh
        // install and an upgraded store build these tables from the same code.
        addAskJessUrlMapping(connectionSource);
        createCampaignsTables(connectionSource);
        createCampaignBannersTables(connectionSource);
        TableUtils.createTableIfNotExists(connectionSource, UsComplianceSettings.class);
    }

    /**
     * Called by SQLite only when no database file exists yet; a SQLException is rethrown
     * unchecked, so opening the database fails instead of going on with tables missing.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            initTables();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i2) {
        ErrorReporter.report("Updating DB from version " + String.valueOf(i));
        try {
            // Example: a store at 52 has all its tables dropped, and dropAllTables ends with
            // onCreate, so the store comes back empty at the current schema with no step run.
            if (i < DATABASE_VERSION_PRE_ACCESS_RULES) {
                dropAllTables(sqLiteDatabase);
            } else {
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_ACCESS_RULES)) {
                    addAccessRules(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_CANCELABLE_JOURNEYS)) {
                    addCancelableFields(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_INTL_BP)) {
                    addPassengerTravelDocuments(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_GIGYA)) {
                    TableUtils.createTableIfNotExists(connectionSource, GigyaCulture.class);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_IS_PACKAGE)) {
                    addIsPackage(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_HOTELS)) {
                    addHotels(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_SUPRESSED_SSR)) {
                    addSupressedSsrs(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_ROCI)) {
                    addRoci(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_RESEND_ITINERARY)) {
                    addResendItinerary(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_APP_SESSION)) {
                    addAppSession(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_BOXEVER_NEXT_BEST_OFFER)) {
                    addBoxeverNextBestOffer(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_ASK_JESS)) {
                    addAskJessUrlMapping(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_BOXEVER_ADOBE)) {
                    updateBoxeverCollection(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_NOTIFICATION_SEVERITY)) {
                    addNotificationSeverity(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_MC_NOTIFICATION_MESSAGE)) {
                    addMCNotificationMessage(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_BOXEVER_RECENT_SEARCH)) {
                    dropOldRecentSearchTable(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_FEATURE_TOGGLE)) {
                    addNativeMmbFlowFeatureToggleTable(connectionSource);
                }
                // From 71 the special offer table is dropped with its rows and recreated, and the
                // campaign and banner tables are created if missing.
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_CLUB_JETSTAR_PRICE)) {
                    recreateSpecialOfferTable(connectionSource);
                    createCampaignsTables(connectionSource);
                    createCampaignBannersTables(connectionSource);
                }
                // The steps for 73 and 74 both drop and rebuild the campaign tables, so an upgrade
                // from 72 to 77 rebuilds them twice and any campaign rows written in between are
                // lost.
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_EARLY_ACCESS_CAMPAIGN)) {
                    dropCampaignsTables();
                    createCampaignsTables(connectionSource);
                    addIsClubJetstarMemberColumn();
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_EARLY_ACCESS_HERO_BANNER)) {
                    dropCampaignsTables();
                    createCampaignsTables(connectionSource);
                }
                // Steps 75 to 77 must keep this order: step 77 adds a column to the feature toggle
                // section table that step 75 creates.
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_ACCOUNT_DELETION)) {
                    addFeatureToggleSectionTable(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_POP_UP_FOR_DOB)) {
                    addUsComplianceSettings(connectionSource);
                }
                if (upgradeThreshold(i, i2, DATABASE_VERSION_WITH_BOOKING_SUMMARY_TOGGLE)) {
                    updateFeatureToggleTable(connectionSource);
                }
            }
        } catch (SQLException e) {
            AppBootstrap.initStepSeven();
            ErrorReporter.report(e);
            // dropAllTables throws RuntimeException only if its own drops or rebuild fail, so in
            // most cases the success message below is still reported after this recovery.
            dropAllTables(sqLiteDatabase);
        }
        ErrorReporter.report("Update DB successfully from version: " + i + " to version: " + i2 );
    }

    /**
     * Creates the native MMB feature toggle table; step 77 later drops this table when the target
     * version reaches it.
     */
    private void addNativeMmbFlowFeatureToggleTable(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, NativeMmbFlowFeatureToggle.class);
    }

    /**
     * Rows are deleted one by one through each entity's own delete before the table is dropped, so
     * any delete logic in the entity runs for every stored search.
     */
    private void dropOldRecentSearchTable(ConnectionSource connectionSource) throws SQLException {
        clearTable(RecentSearch.class);
        TableUtils.dropTable(connectionSource, RecentSearch.class, true);
    }

    private void addMCNotificationMessage(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, MCNotificationMessage.class);
    }

    /**
     * Journey rows are removed through the entities' delete and the table dropped, then the
     * Boxever tables and Journey are created from their current classes. The Boxever next best
     * offer table is dropped with its rows, and Journey comes back empty with the columns its
     * class maps now.
     */
    private void updateBoxeverCollection(ConnectionSource connectionSource) throws SQLException {
        clearTable(Journey.class);
        TableUtils.dropTable(connectionSource, Journey.class, true);
        TableUtils.dropTable(connectionSource, BoxeverNextBestOffer.class, true);
        TableUtils.createTableIfNotExists(connectionSource, BoxeverOfferCollection.class);
        TableUtils.createTableIfNotExists(connectionSource, BoxeverNextBestOffer.class);
        TableUtils.createTableIfNotExists(connectionSource, Journey.class);
    }

    /**
     * If the table was missing it is created from the current class with the severity column, and
     * addColumn then finds the column and does nothing.
     */
    private void addNotificationSeverity(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, NotificationMessage.class);
        addColumn(getInstance(JsrApplication.getAppContext()).getDao(NotificationMessage.class), "notification_message", "severity", "TEXT");
    }

    /**
     * Loads every row through the DAO of the shared helper from getInstance, not through the
     * ConnectionSource passed to the upgrade step, and deletes each one through DbEntity.delete.
     * An empty table does nothing.
     */
    private <T extends DbEntity> void clearTable(Class<T> tClass) throws SQLException {
        for (T t : getInstance(JsrApplication.getAppContext()).getDao(tClass).queryForAll()) {
            t.delete();
        }
    }

    /**
     * Creates the three AskJess tables; it runs both from initTables and from the upgrade to 66.
     */
    private void addAskJessUrlMapping(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, AskJessUrlMapping.class);
        TableUtils.createTableIfNotExists(connectionSource, AskJessWebToNativeMapping.class);
        TableUtils.createTableIfNotExists(connectionSource, AskJessWebUrlWithParams.class);
    }

    private void addAppSession(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, AppSession.class);
    }

    private void addBoxeverNextBestOffer(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, BoxeverNextBestOffer.class);
    }

    /**
     * When step 54 already created access_rules from the current class, both columns exist and
     * addColumn skips them; they are added only to a table made from an older class.
     */
    private void addResendItinerary(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, AccessRules.class);
        Dao<AccessRules, Integer> accessRulesDao = getInstance(JsrApplication.getAppContext()).getDao(AccessRules.class);
        addColumn(accessRulesDao, "access_rules", "changeFlight", "SMALLINT");
        addColumn(accessRulesDao, "access_rules", "resendItinerary", "SMALLINT");
    }

    /**
     * Adds a SMALLINT flag to ssr; rows already stored get NULL in it.
     */
    private void addSupressedSsrs(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, Ssr.class);
        addColumn(getInstance(JsrApplication.getAppContext()).getDao(Ssr.class), "ssr", "displayOnBoardingPass", "SMALLINT");
    }
    private void addHotels(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, BookedHotel.class);
    }

    /**
     * Example: from 72 to 77 with threshold 73, 72 < 73 and 77 >= 73, so the step runs; with
     * threshold 72, 72 < 72 fails and it is skipped. A downgrade, where newVersion is below
     * oldVersion, runs no step. AppBootstrap.initStepFour is called once for each step that is
     * chosen.
     */
    private boolean upgradeThreshold(int oldVersion, int newVersion, int threshold) {
        if (oldVersion < threshold && newVersion >= threshold) {
            AppBootstrap.initStepFour();
            return true;
        }

        return false;
    }

    /**
     * Adds two SMALLINT flags to booking; the table is first made sure to exist so the ALTER has a
     * target.
     */
    private void addIsPackage(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, Booking.class);
        Dao<Booking, Integer> bookingDao = getInstance(JsrApplication.getAppContext()).getDao(Booking.class);
        addColumn(bookingDao, "booking", "isPackageBooking", "SMALLINT");
        addColumn(bookingDao, "booking", "isGds", "SMALLINT");
    }

    /**
     * Runs only for stores at 53, since lower versions are rebuilt without steps; the rows linked
     * here are the bookings already stored then.
     */
    private void addAccessRules(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, AccessRules.class);

        Dao<Booking, Integer> bookingDao = getInstance(JsrApplication.getAppContext()).getDao(Booking.class);
        Dao<AccessRules, Integer> accessRulesDao = getInstance(JsrApplication.getAppContext()).getDao(AccessRules.class);
        addColumn(bookingDao, "booking", "accessRules_id", "INTEGER");

        // The stored bookings are read by key with SQL, because the current Booking class also
        // maps the columns that later steps add. Every booking gets an AccessRules with
        // priceSummary on and changeFlight off.
        List<String[]> bookings = bookingDao.queryRaw("SELECT reservationNumber FROM `booking`").getResults();
        for (String[] booking : bookings) {
            AccessRules accessRules = new AccessRules();
            accessRules.setPriceSummary(true);
            accessRules.setChangeFlight(false);
            accessRulesDao.create(accessRules);

            // extractId reads the id that create set on the new object, and it is bound as text;
            // the INTEGER type of the new column makes SQLite store it as a number. Bookings are
            // matched by reservationNumber, so two rows with the same number would end up pointing
            // at the last AccessRules made for it.
            bookingDao.updateRaw("UPDATE `booking` SET accessRules_id = ? WHERE reservationNumber = ?",
                    String.valueOf(accessRulesDao.extractId(accessRules)), booking[0]);
        }
    }

    /**
     * Only access_rules is made sure to exist here; the two columns go into the journey table,
     * which must already exist for the ALTER to work.
     */
    private void addCancelableFields(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, AccessRules.class);

        Dao<Journey, Integer> journeyDao = getInstance(JsrApplication.getAppContext()).getDao(Journey.class);
        addColumn(journeyDao, "journey", "cancelAllowed", "SMALLINT");
        addColumn(journeyDao, "journey", "cancelAllowedUntilUtc", "BIGINT");
    }

    /**
     * Creates the passenger travel document table from its current class.
     */
    private void addPassengerTravelDocuments(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, PassengerTravelDocument.class);
    }

    /**
     * Adds three web check-in columns to booking: two SMALLINT flags and one TEXT URL, all NULL
     * for rows already stored.
     */
    private void addRoci(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, Booking.class);

        Dao<Booking, Integer> bookingDao = getInstance(JsrApplication.getAppContext()).getDao(Booking.class);
        addColumn(bookingDao, "booking", "webCheckInType", "SMALLINT");
        addColumn(bookingDao, "booking", "openWebCheckInUrlInBrowser", "SMALLINT");
        addColumn(bookingDao, "booking", "webCheckinUrl", "TEXT");
    }

    /**
     * Dropping instead of altering means every stored special offer is lost, and the table comes
     * back from the current class.
     */
    private void recreateSpecialOfferTable(ConnectionSource connectionSource) throws SQLException {
        TableUtils.dropTable(connectionSource, SpecialOffer.class, true);
        TableUtils.createTableIfNotExists(connectionSource, SpecialOffer.class);
    }

    /**
     * Creates the campaign table set; the drop counterpart is dropCampaignsTables, which covers
     * the same six classes.
     */
    private void createCampaignsTables(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, Campaigns.class);
        TableUtils.createTableIfNotExists(connectionSource, Campaign.class);
        TableUtils.createTableIfNotExists(connectionSource, HeroBanner.class);
        TableUtils.createTableIfNotExists(connectionSource, LegalSection.class);
        TableUtils.createTableIfNotExists(connectionSource, LegalTop.class);
        TableUtils.createTableIfNotExists(connectionSource, LegalBottom.class);
    }

    /**
     * Creates the campaign banner table set; dropCampaignBannersTables drops the same three
     * classes.
     */
    private void createCampaignBannersTables(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, CampaignBanners.class);
        TableUtils.createTableIfNotExists(connectionSource, CampaignBanner.class);
        TableUtils.createTableIfNotExists(connectionSource, PricePoint.class);
    }

    /**
     * This ALTER runs without first making sure the user table exists, so it needs that table to
     * be present.
     */
    private void addIsClubJetstarMemberColumn() throws SQLException {
        Dao<User, Integer> userDao = getInstance(JsrApplication.getAppContext()).getDao(User.class);
        addColumn(userDao, "user", "isClubJetstarMember", "SMALLINT");
    }

    private void addFeatureToggleSectionTable(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, FeatureToggleSection.class);
    }

    /**
     * Creates the compliance settings table and adds a passenger column that holds the id of a
     * settings row.
     */
    private void addUsComplianceSettings(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, UsComplianceSettings.class);

        Dao<Passenger, Integer> passengerDao = getInstance(JsrApplication.getAppContext()).getDao(Passenger.class);
        addColumn(passengerDao, "passenger", "usComplianceSettings_id", "INTEGER");
    }

    /**
     * Drops the native MMB toggle table with its rows and adds a TEXT url column to the section
     * table that step 75 creates.
     */
    private void updateFeatureToggleTable(ConnectionSource connectionSource) throws SQLException {
        TableUtils.dropTable(connectionSource, NativeMmbFlowFeatureToggle.class, true);

        Dao<FeatureToggleSection, Integer> featureToggleDao = getInstance(JsrApplication.getAppContext()).getDao(FeatureToggleSection.class);
        addColumn(featureToggleDao, "feature_toggle_section", "url", "TEXT");
    }

    /**
     * Builds one SQLite ALTER statement per column. For example, ("booking", "isGds", "SMALLINT")
     * gives "ALTER TABLE `booking` ADD COLUMN isGds SMALLINT;". Only the table name is quoted.
     * Existing rows get NULL in the new column. A column that already exists is left as it is:
     * a table that an earlier step created from the current entity class already has it.
     */
    private void addColumn(Dao dao, String tableName, String columnName, String columnType) throws SQLException {
        for (Object column : dao.queryRaw("PRAGMA table_info(`" + tableName + "`)").getResults()) {
            if (columnName.equalsIgnoreCase(((String[]) column)[1])) {
                return;
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("ALTER TABLE ");
        sb.append("`");
        sb.append(tableName);
        sb.append("`");
        sb.append(" ADD COLUMN ");
        sb.append(columnName);
        sb.append(" ");
        sb.append(columnType);
        sb.append(";");
        dao.executeRaw(sb.toString());
    }


    /**
     * Drops every table of the app, including RecentSearch, with errors ignored so a table that is
     * already gone does not stop the rest, then runs onCreate to build the current schema. The
     * SQLiteDatabase is only handed on to onCreate; the drops go through the helper's own
     * connectionSource.
     */
    private void dropAllTables(SQLiteDatabase sqLiteDatabase) {
        ErrorReporter.report("Drop all tables");
        try {
            TableUtils.dropTable(connectionSource, Airport.class, true);
            TableUtils.dropTable(connectionSource, State.class, true);
            TableUtils.dropTable(connectionSource, AirportLocationsContent.class, true);
            TableUtils.dropTable(connectionSource, Language.class, true);
            TableUtils.dropTable(connectionSource, SpecialOffer.class, true);
            TableUtils.dropTable(connectionSource, TravelAlert.class, true);
            TableUtils.dropTable(connectionSource, NotificationMessage.class, true);
            TableUtils.dropTable(connectionSource, NotificationType.class, true);
            TableUtils.dropTable(connectionSource, Promotion.class, true);
            TableUtils.dropTable(connectionSource, CountryNumbers.class, true);
            TableUtils.dropTable(connectionSource, PhoneCategory.class, true);
            TableUtils.dropTable(connectionSource, PhoneNumber.class, true);
            TableUtils.dropTable(connectionSource, RecentSearch.class, true);

            TableUtils.dropTable(connectionSource, AdditionalExtra.class, true);
            TableUtils.dropTable(connectionSource, Address.class, true);
            TableUtils.dropTable(connectionSource, BoardingPass.class, true);
            TableUtils.dropTable(connectionSource, Booking.class, true);
            TableUtils.dropTable(connectionSource, BookingCharge.class, true);
            TableUtils.dropTable(connectionSource, BookingSummary.class, true);
            TableUtils.dropTable(connectionSource, UnlinkedBookingSummary.class, true);
            TableUtils.dropTable(connectionSource, com.prinenor.jetstar.mobile.app.data.model.booking.BookingSummary.class, true);
            TableUtils.dropTable(connectionSource, CheckedBaggage.class, true);
            TableUtils.dropTable(connectionSource, CheckInInformation.class, true);
            TableUtils.dropTable(connectionSource, Contact.class, true);
            TableUtils.dropTable(connectionSource, Fare.class, true);
            TableUtils.dropTable(connectionSource, Fee.class, true);
            TableUtils.dropTable(connectionSource, InfantFare.class, true);
            TableUtils.dropTable(connectionSource, Journey.class, true);
            TableUtils.dropTable(connectionSource, Leg.class, true);
            TableUtils.dropTable(connectionSource, Passenger.class, true);
            TableUtils.dropTable(connectionSource, PaxFare.class, true);
            TableUtils.dropTable(connectionSource, PaxSeat.class, true);
            TableUtils.dropTable(connectionSource, PaxSegment.class, true);
            TableUtils.dropTable(connectionSource, PaxSsr.class, true);
            TableUtils.dropTable(connectionSource, Seat.class, true);
            TableUtils.dropTable(connectionSource, Segment.class, true);
            TableUtils.dropTable(connectionSource, SegmentPaxSsr.class, true);
            TableUtils.dropTable(connectionSource, Ssr.class, true);
            TableUtils.dropTable(connectionSource, UpsellItem.class, true);
            TableUtils.dropTable(connectionSource, UpsellOption.class, true);
            TableUtils.dropTable(connectionSource, UpsellOptionGroup.class, true);
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, AccessRules.class, true);
            TableUtils.dropTable(connectionSource, PassengerTravelDocument.class, true);
            TableUtils.dropTable(connectionSource, GigyaCulture.class, true);
            TableUtils.dropTable(connectionSource, AppSession.class, true);
            TableUtils.dropTable(connectionSource, BoxeverNextBestOffer.class, true);
            TableUtils.dropTable(connectionSource, BoxeverOfferCollection.class, true);
            TableUtils.dropTable(connectionSource, MCNotificationMessage.class, true);
            TableUtils.dropTable(connectionSource, AskJessUrlMapping.class, true);
            TableUtils.dropTable(connectionSource, AskJessWebToNativeMapping.class, true);
            TableUtils.dropTable(connectionSource, AskJessWebUrlWithParams.class, true);
            TableUtils.dropTable(connectionSource, BookedHotel.class, true);
            TableUtils.dropTable(connectionSource, NativeMmbFlowFeatureToggle.class, true);
            TableUtils.dropTable(connectionSource, FeatureToggleSection.class, true);
            TableUtils.dropTable(connectionSource, UsComplianceSettings.class, true);
            dropCampaignsTables();
            dropCampaignBannersTables();
            // Without this rebuild the store would be left with no tables after a failed or
            // skipped upgrade.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Also used by the upgrade steps for 73 and 74 to throw away campaign tables before they are
     * built again from the current classes.
     */
    private void dropCampaignsTables() throws SQLException {
        TableUtils.dropTable(connectionSource, Campaigns.class, true);
        TableUtils.dropTable(connectionSource, Campaign.class, true);
        TableUtils.dropTable(connectionSource, HeroBanner.class, true);
        TableUtils.dropTable(connectionSource, LegalSection.class, true);
        TableUtils.dropTable(connectionSource, LegalTop.class, true);
        TableUtils.dropTable(connectionSource, LegalBottom.class, true);
    }

    private void dropCampaignBannersTables() throws SQLException {
        TableUtils.dropTable(connectionSource, CampaignBanners.class, true);
        TableUtils.dropTable(connectionSource, CampaignBanner.class, true);
        TableUtils.dropTable(connectionSource, PricePoint.class, true);
    }

    /**
     * createOrUpdate inserts the object when no row has its id and otherwise updates that row. The
     * main-thread check only logs a warning and never blocks the write.
     */
    public <T> void insert(T t, Class<T> tClass) throws SQLException {
        detectDbWriteOperationOnMainThread();
        getDao(tClass).createOrUpdate(t);
    }

    /**
     * All rows are written in one DAO batch. An SQLException from a row is rethrown as it is, any
     * other exception is wrapped in one, and an empty array writes nothing.
     */
    public <T> void insert(final T[] ts, final Class<T> tClass) throws SQLException {
        detectDbWriteOperationOnMainThread();
        final Dao<T, ?> dao = getDao(tClass);

        try {
            dao.callBatchTasks(new Callable<Void>() {
                public Void call() throws SQLException {
                    for (int idx = 0; idx < ts.length; idx++) {
                        dao.createOrUpdate(ts[idx]);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    /**
     * Updates the row that has the object's id; errors reach the caller as SQLException.
     */
    public <T> void update(T t, Class<T> tClass) throws SQLException {
        detectDbWriteOperationOnMainThread();
        getDao(tClass).update(t);
    }

    /**
     * Deletes the row that has the object's id; errors reach the caller as SQLException.
     */
    public <T> void delete(final T t, Class<T> tClass) throws SQLException {
        detectDbWriteOperationOnMainThread();
        getDao(tClass).delete(t);
    }

    /**
     * Removes all rows but keeps the table and its schema.
     */
    public <T> void clear(Class<T> tClass) throws SQLException {
        detectDbWriteOperationOnMainThread();
        TableUtils.clearTable(getConnectionSource(), tClass);
    }

    /**
     * Same write as the instance insert, but through the shared helper, and any failure is only
     * printed, so the caller is not told.
     */
    public static <T> void createEntity(T t, Class<T> tClass) {
        try {
            getInstance(JsrApplication.getAppContext()).insert(t, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the entity's own create inside a batch of the DAO for tClass, so whatever create writes
     * is done in that batch; exceptions are only printed.
     */
    public static <T extends DbEntity> void insertEntityInBatch(final T t, Class<T> tClass) {
        try {
            final Dao<T, ?> dao = getInstance(JsrApplication.getAppContext()).getDao(tClass);

            dao.callBatchTasks(new Callable<Void>() {
                public Void call() {
                    t.create();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls create directly with no batch and no null check, so a null entity throws
     * NullPointerException.
     */
    public static <T extends DbEntity> void createEntity(T t) {
        t.create();
    }

    /**
     * A null collection is ignored, but a null item in it would throw NullPointerException.
     */
    public static <T extends DbEntity> void createEntities(Collection<T> list) {
        if (list != null) {
            for (DbEntity item : list) {
                item.create();
            }
        }
    }

    /**
     * Adds the entities without clearing the table first.
     */
    public static <T extends DbEntity> void insertEntitiesInBatch(T[] ts, Class<T> tClass) {
        insertEntitiesInBatch(ts, false, tClass);
    }

    /**
     * With removeOld true, every stored row is loaded and deleted through its entity's delete
     * before the new ones are created, all in the same batch. Example: removeOld true and entities
     * null leaves the table empty. Any exception is only printed.
     */
    public static <T extends DbEntity> void insertEntitiesInBatch(final T[] entities, final boolean removeOld, final Class<T> tClass) {
        try {
            final Dao<T, ?> dao = getInstance(JsrApplication.getAppContext()).getDao(tClass);

            dao.callBatchTasks(new Callable<Void>() {
                public Void call() throws SQLException {
                    if (removeOld) {
                        List<T> list = dao.queryForAll();
                        if (list != null) {
                            deleteEntities(list);
                        }
                    }

                    if (entities != null) {
                        for (final T item : entities) {
                            item.create();
                        }
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the instance delete, so the main-thread warning applies; failures are only
     * printed.
     */
    public static <T extends DbEntity> void deleteEntity(final T t, Class<T> tClass) {
        try {
            getInstance(JsrApplication.getAppContext()).delete(t, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the entity's own delete inside a batch of the DAO for tClass; exceptions are only
     * printed.
     */
    public static <T extends DbEntity> void deleteEntityInBatch(final T t, Class<T> tClass) {
        try {
            final Dao<T, ?> dao = getInstance(JsrApplication.getAppContext()).getDao(tClass);

            dao.callBatchTasks(new Callable<Void>() {
                public Void call() {
                    t.delete();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null-safe: a null entity is skipped.
     */
    public static <T extends DbEntity> void deleteEntity(T t) {
        if (t != null) {
            t.delete();
        }
    }

    /**
     * A null collection is skipped, but its items are not checked for null.
     */
    public static <T extends DbEntity> void deleteEntities(Collection<T> list) {
        if (list != null) {
            for (DbEntity item : list) {
                item.delete();
            }
        }
    }

    /**
     * Null items are skipped. A null array throws inside the task, and the catch below takes it
     * like any other exception.
     */
    public static <T extends DbEntity> void deleteEntitiesInBatch(final T[] ts, Class<T> tClass) {
        try {
            final Dao<T, ?> dao = getInstance(JsrApplication.getAppContext()).getDao(tClass);

            dao.callBatchTasks(new Callable<Void>() {
                public Void call() {

                    for (final T item : ts) {
                        if (item != null) {
                            item.delete();
                        }
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored row with the same id is removed through its entity's delete before the new entity
     * is created, so delete and create logic both run, unlike a plain createOrUpdate. When no row
     * has that id, only create runs.
     */
    public static <T extends DbEntity> void replaceEntityInBatch(final T t, Class<T> tClass) {
        try {
            final Dao<T, ?> dao = getInstance(JsrApplication.getAppContext()).getDao(tClass);
            dao.callBatchTasks(new Callable<Void>() {
                public Void call() throws SQLException {
                    final T existing = dao.queryForSameId(t);
                    if (existing != null) {
                        existing.delete();
                    }

                    t.create();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports false both when the table is absent and when the check fails with SQLException. It
     * also logs the main-thread warning, even though it only reads.
     */
    public static <T extends DbEntity> boolean tableExists(Class<T> tClass) {
        detectDbWriteOperationOnMainThread();

        try {
            return getInstance(JsrApplication.getAppContext()).getDao(tClass).isTableExists();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Releases the helper in OpenHelperManager, closes the cached instance and clears it so the
     * next getInstance builds a new one. It needs getInstance to have run first, or
     * instance.close() throws NullPointerException.
     */
    public static void clearInstance() {
        OpenHelperManager.releaseHelper();
        instance.close();
        instance = null;
    }

    /**
     * Compares the current thread's looper with the main looper; it only logs and lets the
     * operation go on.
     */
    private static void detectDbWriteOperationOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, "Database operation on the main thread");
        }
    }
}
