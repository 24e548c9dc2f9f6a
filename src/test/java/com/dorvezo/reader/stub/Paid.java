package com.dorvezo.reader.stub;

/** Test code alone: a paid recharge, which the server stand-in never completes, adds coins. */
public final class Paid {
    private Paid() {
    }

    public static void coins(ApiServer server, String phone, int coins) {
        synchronized (server.store) {
            server.store.byPhone(phone).coins += coins;
        }
    }
}
