/*
 * Lists the product categories: cars, hotels, bookings, flights and holiday.
 */
package unnamed;

public enum ProductType {
    CARS,
    HOTELS,
    BOOKINGS,
    FLIGHTS,
    HOLIDAY
}
