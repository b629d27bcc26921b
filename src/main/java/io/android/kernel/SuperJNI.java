package io.android.kernel;

public class SuperJNI {
    static {
        System.loadLibrary("SuperJNI");
    }

    // The licence and expiry check: the account as JSON, or the refusal text
    public static native String isExpire();
}
