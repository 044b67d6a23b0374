/*
 * Names the four region events; each constant's toString gives the "$"-prefixed event name sent to
 * the server and carried in request tags, and the response handler strips the "$" before calling
 * valueOf.
 */
package com.evdenor.manager;

/**
 * Region Event Type handling enum
 */

public enum PIORegionEventType {
    GEOFENCE_ENTRY {
        @Override
        public final String toString() {
            return "$GEOFENCE_ENTRY";
        }
    },
    GEOFENCE_EXIT {
        @Override
        public final String toString() {
            return "$GEOFENCE_EXIT";
        }
    },
    BEACON_ENTRY {
        @Override
        public final String toString() {
            return "$BEACON_ENTRY";
        }
    },
    BEACON_EXIT {
        @Override
        public final String toString() {
            return "$BEACON_EXIT";
        }
    }
}
