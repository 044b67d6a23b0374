/*
 * Builds a two-row board of special-offer cells on a RelativeLayout, with cell sizes derived from
 * the screen width, and picks which offers go on it. Callers set offers, airports and host, may
 * first narrow the offers with pickRandomOffers or pickRandomOffersByRoute (both keep only
 * preferred-airport matches and cap at seven), then call populateCells. populateCells chooses a
 * layout from the offer count, inflates each cell, positions it with placeCell and fills it
 * through one of the bind methods. The widths tileWidth, wideWidth and fullWidth are computed so
 * that every row spans the same width. Tapping an offer cell or the trailing misc cell pushes a
 * details or list fragment through host, and an ad that reports no content makes the board rebuild
 * without ads.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.SpecialOffer;
import com.prinenor.mobile.tad.view.AdView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.AdOffer;
import unnamed.CompanionHandler;
import unnamed.CurrencyFormats;
import unnamed.CurrencyUtils;
import unnamed.FragmentTransactionHelper;
import unnamed.LocalizedStrings;
import unnamed.OfferFilters;
import unnamed.SpecialOfferDetailsFragment;
import unnamed.SpecialOffersListFragment;

/**
 * The board holds at most six cells in at most two rows, all tileHeight tall. It also holds the
 * clip images that placeCell adds beside clipped cells.
 */
public class SpecialOffersWidget extends RelativeLayout {

   /**
    * Offers to lay out. This must be set before populateCells, which copies it and never changes
    * this list.
    */
   public List<SpecialOffer> offers;

   /**
    * Airport codes for airport-only tiles. populateCells reads them only when no offers remain
    * (the first six) or exactly one remains (the first three).
    */
   public List<String> airports;

   /**
    * Pixels per dp from the display metrics. Every margin and offset below multiplies it by a dp
    * count and truncates to int.
    */
   private double density = 1.0;

   /**
    * Width of a cell spanning a whole row: screen width less 18dp, which is a 9dp margin on each
    * side. This works out to about three tiles plus two 1dp gaps.
    */
   public int fullWidth;

   /**
    * Width of a double cell: two tiles plus the 1dp gap between them. A wide cell and a tile
    * therefore fill the same row width as three tiles.
    */
   public int wideWidth;

   /**
    * Width of a one-third cell. The 20dp taken off the screen width covers the 9dp left margin,
    * two 1dp gaps and 9dp left over on the right.
    */
   public int tileWidth;

   /**
    * Every cell uses this height, whatever its width. The bind methods size images and text
    * padding from it.
    */
   public int tileHeight;

   /**
    * Supplies the fragment transactions used by the click handlers that open offer details or the
    * full offer list.
    */
   public CompanionHandler host;

   /**
    * Each constructor computes the cell sizes right after super, so the size fields are set before
    * populateCells can run.
    */
   public SpecialOffersWidget(Context context) {
      super(context);
      initDimensions();
   }

   public SpecialOffersWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      initDimensions();
   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public SpecialOffersWidget(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initDimensions();
   }

   /**
    * Derives cell sizes from the display width; only the constructors call it. With widthPixels
    * 1080 and density 3: tileWidth = (1080 − 60) / 3 = 340, and wideWidth = 1020 × 2 / 3 + 3 =
    * 683, which is two tiles plus a 3px gap. fullWidth = 1080 − 54 = 1026, which is three tiles
    * plus two gaps.
    */
   private void initDimensions() {
      DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
      density = metrics.density;

      int width = metrics.widthPixels;
      tileWidth = (width - (int) (density * 20)) / 3;
      wideWidth = (width - (int) (density * 20)) * 2 / 3 + (int) (density * 1);
      fullWidth = width - (int) (density * 18);

      tileHeight = tileWidth;
   }

   /**
    * Filters offers by preferred airport.
    * @param offers offers to filter
    * @return filtered offers
    */
   private static List<SpecialOffer> filterByPreferredAirport(List<SpecialOffer> offers) {
      List<SpecialOffer> filtered = new ArrayList<SpecialOffer>();

      // Reads the preferred airport on each call and keeps, in input order, the offers
      // OfferFilters.matchesAirport accepts. The input list is not modified.
      String departureAirport = JsrPreferences.getPreferredAirport(JsrApplication.getInstance());
      for (SpecialOffer offer : offers) {
         if (OfferFilters.matchesAirport(offer, departureAirport)) {
            filtered.add(offer);
         }
      }
      return filtered;
   }

   /**
    * Picks up to 7 random offers.
    */
   public static List<SpecialOffer> pickRandomOffers(List<SpecialOffer> allOffers) {
      List<SpecialOffer> randoms = new ArrayList<SpecialOffer>();

      List<SpecialOffer> offers = filterByPreferredAirport(allOffers);

      // Offers are removed from this local list below, so allOffers is left unchanged.
      offers = new ArrayList<SpecialOffer>(offers);
      Random random = new Random();

      // take up to 7 random
      while (!offers.isEmpty() && randoms.size() < 7) {
         // Removing each drawn index means no offer can be picked twice. With 10 matching offers
         // the loop runs 7 times; with 4 it runs 4 times and returns all of them in random order.
         SpecialOffer removed = offers.remove(random.nextInt(offers.size()));
         randoms.add(removed);
      }

      return randoms;
   }

   /**
    * Picks up to 7 offers, taking consecutive offers that share a route as a group
    * and picking randomly inside each group.
    */
   public static List<SpecialOffer> pickRandomOffersByRoute(List<SpecialOffer> allOffers) {
      List<SpecialOffer> picked = new ArrayList<SpecialOffer>();

      List<SpecialOffer> offers = filterByPreferredAirport(allOffers);

      offers = new ArrayList<SpecialOffer>(offers);
      Random random = new Random();

      SpecialOffer rx;
      List<SpecialOffer> queue;

      // last holds the departure station that the next offer is compared with. null means nothing
      // has been scanned yet, so the first offer always opens a group.
      String last = null;
      int i = 0;
      // Each pass collects one group starting at index i, moves its offers into picked in random
      // order, then sets i to the first offer of the next group. The loop stops once every offer
      // or seven offers are picked; an empty filtered list returns at once because both sizes are
      // zero.
      while (picked.size() != offers.size() && picked.size() < 7) {
         queue = new ArrayList<SpecialOffer>();
         int next = i;
         // An offer joins the current group when its departure or arrival equals last. For X→Y,
         // X→Z, Y→X, Q→R: the first three form one group (Y→X joins through its arrival X), and
         // Q→R breaks it and starts the next group.
         while (true) {
            // Reaching the end resets next to i. By then every remaining offer is queued, so after
            // this queue is drained picked holds all offers or seven, and the outer loop ends.
            if (next >= offers.size()) {
               next = i;
               break;
            }
            rx = offers.get(next);
            // The breaking offer is not queued; last becomes its own departure, so on the next
            // pass it matches its own departure and opens the new group.
            if (last != null && !last.equals(rx.getDepartureStation()) && !last.equals(rx.getArrivalStation())) {
               // route changed, the next group starts with this offer
               last = rx.getDepartureStation();
               break;
            }
            queue.add(rx);
            last = rx.getDepartureStation();
            next++;
         }
         // Random draws happen within one group only, so groups keep their list order while offers
         // inside a group are shuffled. The seven cap can cut a group short.
         while (!queue.isEmpty() && picked.size() < 7) {
            SpecialOffer dice = queue.remove(random.nextInt(queue.size()));
            picked.add(dice);
         }
         // The next pass begins at the offer that broke this group.
         i = next;
      }

      return picked;
   }

   /**
    * Walks backwards so that removing index i does not shift offers that are still to be checked.
    * Ads are recognised by the AdOffer type alone.
    */
   private static void removeAds(List<SpecialOffer> offers) {
      for (int i = offers.size() - 1; i >= 0; i--) {
         SpecialOffer offer = offers.get(i);
         if (offer instanceof AdOffer) {
            offers.remove(i);
         }
      }
   }

   /**
    * Rebuilds the board and returns the offer count after optional ad removal; that count picks
    * the layout. 0 gives six airport tiles; 1 gives a full-width offer plus three airport tiles; 2
    * gives two full-width rows; 3 gives a full row, then a wide cell and a tile. 4 gives two rows
    * of wide cell plus tile; 5 gives a wide cell and tile, then three tiles; 6 gives two rows of
    * three tiles. 7 or more shows the first five offers plus a misc cell.
    */
   public final int populateCells(boolean adomania) {
      // Clears old cells together with the clip images from earlier layout passes. Repeated calls,
      // including the one from configureAd, therefore start from an empty board.
      removeAllViews();

      // Works on a copy so that removeAds never alters the offers field.
      List<SpecialOffer> local = new ArrayList<SpecialOffer>(offers);

      if (!adomania) {
         removeAds(local);
      }

      switch (local.size()) {
         case 0:

            // Requires at least 6 airports, one for each cell shown. With fewer, no cell is placed
            // and the board stays empty.
            if (airports.size() < 6) {
               new StringBuilder("Special Offers widget error. Airport count is wrong:").append(airports.size());
            } else {

               // Cells one to three form row one, chained with RIGHT_OF. Cells four to six sit
               // BELOW cell one and are chained the same way; each placeCell call refers only to
               // ids of cells in this layout.
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, tileWidth, tileHeight, true);

               bindAirportTile(one, airports.get(0));

               View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(false, 0, true, R.id.id_special_offers_cell_one, R.id.id_special_offers_cell_two, two, tileWidth, tileHeight, true);

               bindAirportTile(two, airports.get(1));

               View three = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(false, 0, true, R.id.id_special_offers_cell_two, R.id.id_special_offers_cell_three, three, tileWidth, tileHeight, true);

               bindAirportTile(three, airports.get(2));

               View four = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_four, four, tileWidth, tileHeight, true);
               bindAirportTile(four, airports.get(3));

               View five = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_four, R.id.id_special_offers_cell_five, five, tileWidth, tileHeight, true);
               bindAirportTile(five, airports.get(4));

               View six = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_five, R.id.id_special_offers_cell_six, six, tileWidth, tileHeight, true);
               bindAirportTile(six, airports.get(5));
            }
            break;
         case 1: {
            List<String> airports = this.airports;

            // An ad in the first slot spans the full width under slot name button3 and gets no
            // clip images. Its size matches the full-width offer cell it replaces.
            if (local.get(0) instanceof AdOffer) {
               AdView ad = new AdView(getContext(), 0, "home-page", "button3");
               configureAd(ad);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, ad, fullWidth, tileHeight, false);
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_three, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, fullWidth, tileHeight, true);
               bindThreeCellOffer(one, local.get(0));
            }

            // The three airport tiles form the second row below cell one and take the ids two to
            // four.
            if (airports.size() < 3) {
               new StringBuilder("Special Offers widget error. Airport count is wrong:").append(airports.size());
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_two, one, tileWidth, tileHeight, true);
               bindAirportTile(one, airports.get(0));

               View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_two, R.id.id_special_offers_cell_three, two, tileWidth, tileHeight, true);
               bindAirportTile(two, airports.get(1));

               View three = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_tile, null);
               placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_three, R.id.id_special_offers_cell_four, three, tileWidth, tileHeight, true);
               bindAirportTile(three, airports.get(2));
            }
            break;
         }
         case 2: {
            if (local.get(0) instanceof AdOffer) {
               AdView ad = new AdView(getContext(), 0, "home-page", "button3");
               configureAd(ad);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, ad, fullWidth, tileHeight, false);
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_three, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, fullWidth, tileHeight, true);
               bindThreeCellOffer(one, local.get(0));
            }

            // The second offer is a second full-width row placed below cell one.
            View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_three, null);
            placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_two, two, fullWidth, tileHeight, true);
            bindThreeCellOffer(two, local.get(1));
            break;
         }
         case 3: {
            if (local.get(0) instanceof AdOffer) {
               AdView ad = new AdView(getContext(), 0, "home-page", "button3");
               configureAd(ad);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, ad, fullWidth, tileHeight, false);
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_three, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, fullWidth, tileHeight, true);
               bindThreeCellOffer(one, local.get(0));
            }

            // The second row is a wide cell with a tile to its right, together spanning the same
            // width as the full row above.
            View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_two, null);
            placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_two, two, wideWidth, tileHeight, true);
            bindTwoCellOffer(two, local.get(1));

            View three = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_two, R.id.id_special_offers_cell_three, three, tileWidth, tileHeight, true);
            bindOfferCell(three, local.get(2));
            break;
         }
         case 4: {
            // With four or five offers the first slot is a wide cell, so an ad there uses the slot
            // name button2 and takes wideWidth.
            if (local.get(0) instanceof AdOffer) {
               AdView ad = new AdView(getContext(), 0, "home-page", "button2");
               configureAd(ad);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, ad, wideWidth, tileHeight, false);
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_two, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, wideWidth, tileHeight, true);
               bindTwoCellOffer(one, local.get(0));
            }

            View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(false, 0, true, R.id.id_special_offers_cell_one, R.id.id_special_offers_cell_two, two, tileWidth, tileHeight, true);
            bindOfferCell(two, local.get(1));

            // Cell three goes below cell one and starts row two at the left margin; cell four sits
            // to its right.
            View three = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_two, null);
            placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_three, three, wideWidth, tileHeight, true);
            bindTwoCellOffer(three, local.get(2));

            View four = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_three, R.id.id_special_offers_cell_four, four, tileWidth, tileHeight, true);
            bindOfferCell(four, local.get(3));
            break;
         }
         case 5: {
            if (local.get(0) instanceof AdOffer) {
               AdView ad = new AdView(getContext(), 0, "home-page", "button2");
               configureAd(ad);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, ad, wideWidth, tileHeight, false);
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_two, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, wideWidth, tileHeight, true);
               bindTwoCellOffer(one, local.get(0));
            }

            View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(false, 0, true, R.id.id_special_offers_cell_one, R.id.id_special_offers_cell_two, two, tileWidth, tileHeight, true);
            bindOfferCell(two, local.get(1));

            View three = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            // Row two holds three tiles, starting with cell three below cell one and chained to
            // the right.
            placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_three, three, tileWidth, tileHeight, true);
            bindOfferCell(three, local.get(2));

            View four = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_three, R.id.id_special_offers_cell_four, four, tileWidth, tileHeight, true);
            bindOfferCell(four, local.get(3));

            View five = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_four, R.id.id_special_offers_cell_five, five, tileWidth, tileHeight, true);
            bindOfferCell(five, local.get(4));
            break;
         }
         case 6: {
            // Six offers fill two rows of three tiles. An ad in the first slot is tile-sized and
            // uses the slot name button1.
            if (local.get(0) instanceof AdOffer) {
               AdView ad = new AdView(getContext(), 0, "home-page", "button1");
               configureAd(ad);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, ad, tileWidth, tileHeight, false);
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, tileWidth, tileHeight, true);
               bindOfferCell(one, local.get(0));
            }

            View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(false, 0, true, R.id.id_special_offers_cell_one, R.id.id_special_offers_cell_two, two, tileWidth, tileHeight, true);
            bindOfferCell(two, local.get(1));

            View three = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(false, 0, true, R.id.id_special_offers_cell_two, R.id.id_special_offers_cell_three, three, tileWidth, tileHeight, true);
            bindOfferCell(three, local.get(2));

            View four = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_four, four, tileWidth, tileHeight, true);
            bindOfferCell(four, local.get(3));

            View five = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_four, R.id.id_special_offers_cell_five, five, tileWidth, tileHeight, true);
            bindOfferCell(five, local.get(4));

            View six = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_five, R.id.id_special_offers_cell_six, six, tileWidth, tileHeight, true);
            bindOfferCell(six, local.get(5));
            break;
         }
         default: {
            // This is the same grid as for six offers, but only the first five offers are shown
            // and the last tile becomes the misc cell.
            if (local.get(0) instanceof AdOffer) {
               AdView ad = new AdView(getContext(), 0, "home-page", "button1");
               configureAd(ad);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, ad, tileWidth, tileHeight, false);
            } else {
               View one = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
               placeCell(false, 0, false, 0, R.id.id_special_offers_cell_one, one, tileWidth, tileHeight, true);
               bindOfferCell(one, local.get(0));
            }

            View two = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(false, 0, true, R.id.id_special_offers_cell_one, R.id.id_special_offers_cell_two, two, tileWidth, tileHeight, true);
            bindOfferCell(two, local.get(1));

            View three = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(false, 0, true, R.id.id_special_offers_cell_two, R.id.id_special_offers_cell_three, three, tileWidth, tileHeight, true);
            bindOfferCell(three, local.get(2));

            View four = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, false, 0, R.id.id_special_offers_cell_four, four, tileWidth, tileHeight, true);
            bindOfferCell(four, local.get(3));

            View five = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_one, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_four, R.id.id_special_offers_cell_five, five, tileWidth, tileHeight, true);
            bindOfferCell(five, local.get(4));

            // show button
            View miscellaneous = LayoutInflater.from(getContext()).inflate(R.layout.cell_special_offers_widget_misc, null);
            placeCell(true, R.id.id_special_offers_cell_one, true, R.id.id_special_offers_cell_five, R.id.id_special_offers_cell_six, miscellaneous, tileWidth, tileHeight, true);

            // Opens the offer list fragment with launch_type 0 in content_frame, using slide
            // animations and a back-stack entry so Back returns to this board. It does nothing
            // while host is null.
            miscellaneous.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  if (host != null) {
                     Fragment fragment = new SpecialOffersListFragment();
                     Bundle args = new Bundle();
                     args.putInt("launch_type", 0);
                     fragment.setArguments(args);

                     FragmentTransactionHelper transaction = host.beginTransaction();
                     transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                     transaction.replace(R.id.content_frame, fragment).addToBackStack((String) null).commit();
                  }
               }
            });
            break;
         }
      }
      // Callers get the count after ad removal, not the number of cells placed. For seven or more
      // offers only five are shown.
      return local.size();

   }

   /**
    * Sets placeholder and loading drawables and listens for refreshes. When a refresh reports no
    * ads, the board is rebuilt with adomania false, which drops every AdOffer and falls back to
    * the layout for the smaller count; four offers with an ad first become three and switch to the
    * full-row layout.
    */
   private void configureAd(AdView ad) {
      ad.setPlaceholder(R.drawable.special_offers_widget_bg);
      ad.setLoader(R.drawable.ad_loading);
      ad.setOnAdRefreshListener(new AdView.OnAdRefreshListener() {
         @Override
         public void onAdRefresh(boolean hasAds) {
            if (!hasAds) {
               // no ads - so remove them and reload board
               populateCells(false);
            }
         }
      });
   }

   /**
    * Gives the cell its id and size and adds it to this layout. breakLine puts it BELOW rowAboveId
    * with a 2dp top margin; afterCell puts it RIGHT_OF leftCellId with a 1dp gap, otherwise it
    * gets the 9dp left margin that starts a row. When clip is true, clip images are added after
    * layout.
    */
   private void placeCell(boolean breakLine, int rowAboveId, boolean afterCell, int leftCellId, int currentId, final View cell, int width, int height, boolean clip) {
      cell.setId(currentId);

      LayoutParams params = new LayoutParams(width, height);

      int leftMargin = 0;
      int topMargin = 0;

      if (breakLine) {
         params.addRule(RelativeLayout.BELOW, rowAboveId);
         topMargin = (int) (density * 2);
      }
      if (afterCell) {
         params.addRule(RelativeLayout.RIGHT_OF, leftCellId);
         leftMargin = (int) (density * 1);
      } else {
         leftMargin = (int) (density * 9);
      }

      params.setMargins(leftMargin, topMargin, 0, 0);
      cell.setLayoutParams(params);

      addView(cell);

      // Clip positions depend on the cell's final bounds, which exist only after layout, so the
      // work waits for a global layout callback.
      if (clip) {

         // once the cell is laid out, adds the clip images at its left and right edges
         ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               ImageView left = new ImageView(getContext());
               ImageView right = new ImageView(getContext());

               Bitmap leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.special_offers_widget_clip_left);
               Bitmap rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.special_offers_widget_clip_right);

               left.setImageBitmap(leftBitmap);
               right.setImageBitmap(rightBitmap);

               LayoutParams paramsLeft = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
               // The left clip straddles the cell's left edge with 20% of its width outside. A
               // 30px clip on a cell at left 27 gets leftMargin 27 − 6 = 21.
               paramsLeft.leftMargin = cell.getLeft() - (int) (leftBitmap.getWidth() * 0.2f);
               // Centres the clip vertically on the cell. getTop counts from this layout's top
               // edge, while the margin is measured inside its top padding, hence the subtraction.
               paramsLeft.topMargin = cell.getTop() - getPaddingTop() + cell.getHeight() / 2 - leftBitmap.getHeight() / 2;
               left.setLayoutParams(paramsLeft);

               LayoutParams paramsRight = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

               // The right clip keeps 80% of its width inside the cell's right edge, so 20%
               // overhangs, mirroring the left clip. A 30px clip on a cell ending at 367 gets
               // leftMargin 343.
               paramsRight.leftMargin = cell.getRight() - (int) (rightBitmap.getWidth() * 0.8f);
               paramsRight.topMargin = cell.getTop() - getPaddingTop() + cell.getHeight() / 2 - rightBitmap.getHeight() / 2;
               right.setLayoutParams(paramsRight);

               addView(left);
               addView(right);

               cell.setTag(true);
               // Unregisters after the first callback so each cell gets its clips only once. The
               // older method name is used below API 16, where the newer one is not available.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                  cell.getViewTreeObserver().removeGlobalOnLayoutListener(this);
               } else {
                  cell.getViewTreeObserver().removeOnGlobalLayoutListener(this);
               }
            }
         };
         cell.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
      }
   }

   /**
    * Binds a single-tile special offer cell.
    */
   private void bindOfferCell(View cell, final SpecialOffer offer) {

      // destination name
      TextView destination = (TextView) cell.findViewById(R.id.tv_sow_cell_one_destination);
      // A bottom padding of half the tile height plus 2dp pushes the destination text into the
      // upper half. The matching top padding on the from label pushes that label into the lower
      // half.
      destination.setPadding(0, 0, 0, (int) (tileHeight / 2 + (int) (density * 2)));
      destination.setText(buildRouteCaption(offer));

      TextView from = (TextView) cell.findViewById(R.id.tv_sow_cell_one_from);
      from.setPadding(0, (int) (tileHeight / 2 + (int) (density * 2)), 0, 0);

      // price in currency given
      NumberFormat currencyFormat = CurrencyFormats.getNumberFormat(offer.getCurrency());
      JsrTextView price = (JsrTextView) cell.findViewById(R.id.tv_sow_cell_one_price);
      price.setWidth(tileHeight - 20);
      // Whole prices print without decimals, so 99.0 becomes 99. Other prices allow up to the
      // fraction digits CurrencyUtils gives for the offer's currency.
      if (offer.getPrice() % 1 == 0) {
         currencyFormat.setMaximumFractionDigits(0);
      } else {
         currencyFormat.setMaximumFractionDigits(CurrencyUtils.getFractionDigits(offer.getCurrency()));
      }
      price.setText(OfferFilters.formatPrice(currencyFormat.format(offer.getPrice()), CurrencyFormats.getSymbol(offer.getCurrency()), this.getContext()));

      // Tapping opens the details fragment with the offer serialized under special_offers_details,
      // replacing content_frame with a back-stack entry. host must be set by the time of the tap.
      cell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (offer != null) {
               Fragment fragment = new SpecialOfferDetailsFragment();
               Bundle args = new Bundle();
               args.putSerializable("special_offers_details", offer);
               fragment.setArguments(args);

               FragmentTransactionHelper transaction = host.beginTransaction();
               transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
               transaction.replace(R.id.content_frame, fragment).addToBackStack((String) null).commit();
            }
         }
      });

   }

   /**
    * Binds a double-width special offer cell.
    */
   private void bindTwoCellOffer(View cell, final SpecialOffer offer) {

      // airport image
      ImageView image = (ImageView) cell.findViewById(R.id.iv_sow_destination);
      // A square image, tileHeight on each side, sits at the left and shows the arrival airport
      // with its left corners rounded.
      image.setLayoutParams(new LayoutParams(tileHeight, tileHeight));

      image.setImageBitmap(makeRoundedAirportImage(offer.getArrivalStation()));

      // right part
      RelativeLayout articles = (RelativeLayout) cell.findViewById(R.id.rl_sow_contents);

      // The text block right of the image is half the wide cell's width and is centred vertically.
      LayoutParams parms = new LayoutParams(wideWidth / 2, tileHeight);
      parms.addRule(RelativeLayout.RIGHT_OF, R.id.iv_sow_destination);
      parms.addRule(CENTER_VERTICAL);
      articles.setLayoutParams(parms);

      TextView destination = (TextView) articles.findViewById(R.id.tv_sow_cell_two_destination);
      // The same half-height paddings as in the single tile split the destination above the middle
      // and the from label below it.
      destination.setPadding(0, 0, 0, (int) (tileHeight / 2 + (int) (density * 2)));
      destination.setWidth(tileHeight - 20);
      destination.setText(buildRouteCaption(offer));

      TextView from = (TextView) cell.findViewById(R.id.tv_sow_cell_two_from);
      from.setPadding(0, (int) (tileHeight / 2 + (int) (density * 2)), 0, 0);

      // price in currency given
      NumberFormat currencyFormat = CurrencyFormats.getNumberFormat(offer.getCurrency());
      JsrTextView price = (JsrTextView) articles.findViewById(R.id.tv_sow_cell_two_price);
      price.setWidth(tileHeight - 20);
      // Prices follow the same whole-number rule as bindOfferCell, and taps open the same details
      // navigation.
      if (offer.getPrice() % 1 == 0) {
         currencyFormat.setMaximumFractionDigits(0);
      } else {
         currencyFormat.setMaximumFractionDigits(CurrencyUtils.getFractionDigits(offer.getCurrency()));
      }
      price.setText(OfferFilters.formatPrice(currencyFormat.format(offer.getPrice()), CurrencyFormats.getSymbol(offer.getCurrency()), this.getContext()));

      cell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (offer != null) {
               Fragment fragment = new SpecialOfferDetailsFragment();
               Bundle args = new Bundle();
               args.putSerializable("special_offers_details", offer);
               fragment.setArguments(args);

               FragmentTransactionHelper transaction = host.beginTransaction();
               transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
               transaction.replace(R.id.content_frame, fragment).addToBackStack((String) null).commit();
            }
         }
      });
   }

   /**
    * Binds a full-width special offer cell.
    */
   private void bindThreeCellOffer(View cell, final SpecialOffer offer) {

      // airport image
      ImageView image = (ImageView) cell.findViewById(R.id.iv_sow_destination);
      // Padding is cleared so the rounded bitmap fills the whole square.
      image.setLayoutParams(new LayoutParams(tileHeight, tileHeight));
      image.setPadding(0, 0, 0, 0);
      image.setImageBitmap(makeRoundedAirportImage(offer.getArrivalStation()));

      // middle part
      RelativeLayout articles = (RelativeLayout) cell.findViewById(R.id.rl_sow_airports);

      // The route block takes a third of the full width right of the image. The fare block follows
      // at tileHeight wide right of it, and both are centred vertically.
      LayoutParams parms = new LayoutParams(fullWidth / 3, LayoutParams.WRAP_CONTENT);
      parms.addRule(RelativeLayout.RIGHT_OF, R.id.iv_sow_destination);
      parms.addRule(CENTER_VERTICAL);
      articles.setLayoutParams(parms);

      TextView destination = (TextView) articles.findViewById(R.id.tv_sow_cell_three_destination);
      destination.setWidth(tileHeight - 20);
      destination.setText(buildRouteCaption(offer));

      // right part
      RelativeLayout sows = (RelativeLayout) cell.findViewById(R.id.rl_sow_fare);
      LayoutParams sowsLayout = new LayoutParams(tileHeight, LayoutParams.WRAP_CONTENT);
      sowsLayout.addRule(RelativeLayout.RIGHT_OF, R.id.rl_sow_airports);
      sowsLayout.addRule(CENTER_VERTICAL);
      sows.setLayoutParams(sowsLayout);

      // price in currency given
      NumberFormat currencyFormat = CurrencyFormats.getNumberFormat(offer.getCurrency());
      JsrTextView price = (JsrTextView) sows.findViewById(R.id.tv_sow_cell_three_price);
      price.setWidth(tileHeight - 20);
      // Prices follow the same whole-number rule as the other bind methods.
      if (offer.getPrice() % 1 == 0) {
         currencyFormat.setMaximumFractionDigits(0);
      } else {
         currencyFormat.setMaximumFractionDigits(CurrencyUtils.getFractionDigits(offer.getCurrency()));
      }
      price.setText(OfferFilters.formatPrice(currencyFormat.format(offer.getPrice()), CurrencyFormats.getSymbol(offer.getCurrency()), this.getContext()));

      cell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (offer != null) {
               Fragment fragment = new SpecialOfferDetailsFragment();
               Bundle args = new Bundle();
               args.putSerializable("special_offers_details", offer);
               fragment.setArguments(args);

               FragmentTransactionHelper transaction = host.beginTransaction();
               transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
               transaction.replace(R.id.content_frame, fragment).addToBackStack((String) null).commit();
            }
         }
      });
   }

   /**
    * Fills the GL-RouteCaption template with the localized departure and arrival names, then
    * colours everything before the arrival name gray. The split point is the caption length minus
    * the arrival name length, so it relies on the arrival name ending the caption. For a
    * 16-character caption ending in a 6-character name, the gray span covers indices 0 to 10.
    */
   private static SpannableString buildRouteCaption(SpecialOffer offer) {
      String caption = LocalizedStrings.format("GL-RouteCaption", LocalizedStrings.get("BFAIR-" + offer.getDepartureStation()), LocalizedStrings.get("BFAIR-" + offer.getArrivalStation()));
      SpannableString cname = new SpannableString(caption);

      int startFrom = caption.length() - LocalizedStrings.get("BFAIR-" + offer.getArrivalStation()).length();
      int color = JsrApplication.getInstance().getResources().getColor(R.color.text_gray);
      cname.setSpan(new ForegroundColorSpan(color), 0, startFrom,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return cname;
   }

   /**
    * Binds an airport-only tile.
    */
   private void bindAirportTile(View cell, String airport) {
      // Fills an airport-only tile. The image comes from getAirportImageRes with its default
      // fallback, and the label from the DG- localized string for the code.
      RoundedImageView image = (RoundedImageView) cell.findViewById(R.id.iv_sow_destination);
      image.setLayoutParams(new LayoutParams(tileWidth, tileHeight));
      image.setImageResource(getAirportImageRes(airport));

      TextView destination = (TextView) cell.findViewById(R.id.tv_sow_cell_tile_destination);
      String name = LocalizedStrings.get("DG-" + airport);
      destination.setText(name);
   }

   public static int getAirportImageRes(String airport) {
      // Looks up a drawable named airport_ plus the lower-cased code; lower-casing with Locale.US
      // keeps the name independent of the device language. getIdentifier returns 0 when no such
      // drawable exists, and that selects airport_default.
      int imageId = JsrApplication.getInstance().getResources().getIdentifier("airport_" + airport.toLowerCase(Locale.US), "drawable", JsrApplication.getInstance().getPackageName());
      if (imageId == 0) {
         imageId = R.drawable.airport_default;
      }
      return imageId;
   }

   /**
    * Returns a copy of the airport image with only its left corners rounded. It draws an opaque
    * mask as a rounded rectangle with 8px radius and covers the right half with two plain
    * rectangles so those corners stay square. The source is then drawn with SRC_IN, so pixels
    * survive only where the mask is opaque.
    */
   private static Bitmap makeRoundedAirportImage(String airport) {
      int imageId = JsrApplication.getInstance().getResources().getIdentifier("airport_" + airport.toLowerCase(Locale.US), "drawable", JsrApplication.getInstance().getPackageName());
      if (imageId == 0) {
         imageId = R.drawable.airport_default;
      }
      // Uses the same name lookup and default fallback as getAirportImageRes.
      Bitmap source = BitmapFactory.decodeResource(JsrApplication.getInstance().getResources(), imageId);

      Bitmap output = Bitmap.createBitmap(
            source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);

      Paint paint = new Paint();
      final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
      final RectF rectF = new RectF(rect);

      final Rect middleTop = new Rect(source.getWidth() / 2, 0, source.getWidth(), source.getHeight() / 2);
      final Rect middleBottom = new Rect(source.getWidth() / 2, source.getHeight() / 2, source.getWidth(), source.getHeight());

      paint.setAntiAlias(true);
      // Starts from a fully transparent bitmap so that areas outside the mask stay clear.
      canvas.drawARGB(0, 0, 0, 0);
      // Only the mask's alpha matters: SRC_IN keeps the source colours, so this gray never shows.
      paint.setColor(0xFF424242);
      canvas.drawRoundRect(rectF, 8, 8, paint);
      canvas.drawRect(middleTop, paint);
      canvas.drawRect(middleBottom, paint);

      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, rect, rect, paint);

      // The source bitmap is recycled once it has been drawn into output; only output is returned.
      source.recycle();

      return output;
   }

}
