/*
 * Holds the name of the app's own C2D_MESSAGE permission.
 */
package com.torderix.cricket;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torderix.cricket.gcm.permission.C2D_MESSAGE";
    }
}
