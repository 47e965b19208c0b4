/*
 * Holds two permission-name string constants, each formed by joining a dotted package prefix to a
 * fixed permission suffix.
 */
package com.fensaro.vanguard;

/**
 * Wrapper class for AndroidManifest.xml
 * <p/>
 */
public final class Manifest {

    public static final class permission {

        private static final String PREFIX_PERMISSION = "com.maptest.";

        public static final String MAPS_RECEIVE = PREFIX_PERMISSION + "permission.MAPS_RECEIVE";

        public static final String C2D_MESSAGE = "com.fensaro.vanguard.continuum" + ".permission.C2D_MESSAGE";
    }
}
