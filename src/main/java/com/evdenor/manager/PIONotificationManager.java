package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * Handles addition, removal and fetching of Interactive notification category information
 */
enum PIONotificationManager {
    /**
     * This is the single shared instance. init must run before any other method, because the
     * persistence manager is only created there.
     */
    INSTANCE;

    private Context mContext;
    private EvdeNorPersistenceManager mPersistenceManager;

    /**
     * Initialize the INSTANCE with context
     *
     * @param context Context of the application
     */
    final void init(Context context) {
        mContext = context;
        mPersistenceManager = new EvdeNorPersistenceManager(context);
    }

    /**
     * Add an InteractiveNotificationCategory
     *
     * @param notificationCategory PIOInteractiveNotificationCategory object
     * @return BOOLEAN indication the success or failure of the method
     */
    final boolean addInteractiveNotificationCategory(
            PIOInteractiveNotificationCategory notificationCategory) {
        boolean status = false;

        if (notificationCategory == null) {
            PIOLogger.e("PIONM aINC Notification category is null");
            return false;
        }

        if (TextUtils.isEmpty(notificationCategory.getCategory())) {
            PIOLogger.e("PIONM aINC Notification category cannot be empty");
            return false;
        }

        List<PIOInteractiveNotificationButton> inbList = notificationCategory.getInteractiveNotificationButtons();
        if (inbList == null || inbList.isEmpty()) {
            PIOLogger.e("PIONM aINC Atleast one button is required for this notification category");
            return false;
        }

        // Compares each button id with every later one, so any repeated id rejects the whole
        // category; for ids a, b, a the check fails at i=0, j=2. Two buttons without an id count as
        // repeated.
        for (int i = 0; i < inbList.size(); i++) {
            int j = i + 1;
            for (j = j; j < inbList.size(); j++) {
                PIOLogger.d("PIONM", inbList.get(i).getId() + inbList.get(j));
                if (TextUtils.equals(inbList.get(i).getId(), inbList.get(j).getId())) {
                    PIOLogger.e("PIONM aINC ButtonIds should be unique");
                    return false;
                }
            }
        }

        // The key is the fixed prefix plus the category name. Get and delete build the same key,
        // so all three must change together.
        status = mPersistenceManager.putString("evdenor_notification_category_" + notificationCategory.getCategory(), notificationCategory.getFlat());
        return status;
    }

    /**
     * Fetch an InteractiveNotificationCategory object with the given notificationCategory
     *
     * @param notificationCategory Notification Category
     * @return PIOInteractiveNotificationCategory object
     */
    final PIOInteractiveNotificationCategory getInteractiveNotificationCategory(String notificationCategory) {
        String notificationCategoryObjectString = mPersistenceManager.getString("evdenor_notification_category_" + notificationCategory);
        // A missing or empty stored value means no such category and gives null rather than an
        // exception.
        if (TextUtils.isEmpty(notificationCategoryObjectString)) {
            return null;
        }
        return PIOInteractiveNotificationCategory.getObject(notificationCategoryObjectString);
    }

    /**
     * Delete an InteractiveNotificationCategory with the given notification category
     *
     * @param notificationCategory Notification Category
     * @return BOOLEAN indication the success or failure of the method
     */
    final boolean deleteInteractiveNotificationCategory(String notificationCategory) {
        boolean status = false;

        if (TextUtils.isEmpty(notificationCategory)) {
            PIOLogger.e("PIONM aINC Notification category cannot be empty");
            return status;
        }

        // Existence is checked first, so deleting an unknown category logs an error and returns
        // false without touching storage.
        if (getInteractiveNotificationCategory(notificationCategory) != null) {
            status = mPersistenceManager.remove("evdenor_notification_category_" + notificationCategory);
        } else {
            PIOLogger.e("PIONM dINC No such category found");
        }
        return status;
    }
}
