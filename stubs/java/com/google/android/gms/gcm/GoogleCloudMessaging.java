/*
 * Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), Google's push
 * service, which no registry serves. Only what the app calls: getInstance and register.
 * register hands out a fresh registration id; no push message is ever delivered.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        return "stand-in-" + UUID.randomUUID();
    }
}
