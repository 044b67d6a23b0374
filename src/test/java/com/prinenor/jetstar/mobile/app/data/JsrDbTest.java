/*
 * Checks the booking store of the app's database. A booking parsed from the backend JSON resource,
 * with its boarding passes, is written through the database layer. It is then read back through
 * BookingDatabase with its passengers, contact, segment, leg and one boarding pass intact. The
 * second test stores the same booking, rolls the schema back by hand to version 74, and reopens
 * the database so the upgrade steps run. It then checks the version, a restored column and the
 * booking again.
 */
package com.prinenor.jetstar.mobile.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookingDatabase;

public class JsrDbTest extends AppTest {

    private static void storeBooking() throws Exception {
        // The booking and its passes are parsed from JSON resources with the app's shared mapper,
        // so what is stored has the shape the backend sends.
        Booking booking = Mapper.instance.readValue(resource("booking.json"), Booking.class);
        JsrDb.replaceEntityInBatch(booking, Booking.class);
        BookingDatabase.saveBoardingPasses(booking, Mapper.instance.readValue(resource("boardingpasses.json"), BoardingPass[].class));
    }

    private static Booking loadBooking(BookingDatabase database) {
        // Scans every stored booking and returns null when ABC123 is absent. assertStoredWhole
        // turns that null into an assertNotNull failure.
        for (Booking booking : database.loadAllBookings()) {
            if ("ABC123".equals(booking.getReservationNumber())) {
                return booking;
            }
        }
        return null;
    }

    private static void assertStoredWhole(BookingDatabase database) {
        Booking booking = loadBooking(database);
        assertNotNull(booking);
        List<String> names = new ArrayList<>();
        for (Passenger passenger : booking.getPassengers()) {
            names.add(passenger.getFirstName() + " " + passenger.getLastName());
        }
        // The names go into the failure message. The size check of 2 also catches a passenger
        // stored twice.
        assertTrue(names.toString(), names.contains("Alan Smith") && names.contains("Beth Smith") && names.size() == 2);
        assertEquals("alan@example.com", booking.getContacts().iterator().next().getEmailAddress());
        Journey journey = booking.getJourneys().iterator().next();
        Segment segment = journey.getSegments().iterator().next();
        assertEquals("501", segment.getFlightNumber());
        assertEquals("MEL", segment.getLegs().iterator().next().getArrival());
        // The pass is found by reservation number, segment key, first name and last name. This
        // also proves it was linked to the right passenger.
        BoardingPass pass = database.findBoardingPass("ABC123", "S1", "Beth", "Smith");
        assertEquals("M1SMITH/BETH EABC123 SYDMELJQ 0501", pass.getEncodedQrCode());
    }

    @Test
    public void storesABookingInTheBackendJsonFormAndReadsItBackWhole() throws Exception {
        storeBooking();
        assertStoredWhole(JsrApplication.appComponent.getBookingDatabase());
    }

    @Test
    public void upgradesAnOlderDatabaseToAWorkingOne() throws Exception {
        storeBooking();
        // Turn the database into one of version 74: the tables and columns of steps 75 to 77 go.
        SQLiteDatabase db = JsrDb.getInstance(JsrApplication.getAppContext()).getWritableDatabase();
        // These three statements remove what steps 75 to 77 add. setVersion(74) then records the
        // older version in the file itself.
        db.execSQL("DROP TABLE feature_toggle_section");
        db.execSQL("DROP TABLE us_compliance_settings");
        db.execSQL("ALTER TABLE passenger DROP COLUMN usComplianceSettings_id");
        db.setVersion(74);
        // Dropping the cached instance makes the next getInstance open the file again and apply
        // the upgrade steps from 74.
        JsrDb.clearInstance();

        db = JsrDb.getInstance(JsrApplication.getAppContext()).getWritableDatabase();
        assertEquals(77, db.getVersion());
        try (Cursor columns = db.rawQuery("PRAGMA table_info(feature_toggle_section)", null)) {
            List<String> names = new ArrayList<>();
            while (columns.moveToNext()) {
                names.add(columns.getString(1));
            }
            assertTrue(names.toString(), names.contains("url"));
        }
        // A new BookingDatabase is built over the upgraded file with the app's clock provider, and
        // it must read the same booking back.
        assertStoredWhole(new BookingDatabase(JsrApplication.getAppContext(), JsrApplication.appComponent.getClockProvider()));
    }
}
