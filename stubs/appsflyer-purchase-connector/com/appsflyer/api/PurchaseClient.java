// Stand-in for AppsFlyer's Purchase Connector (com.appsflyer.api, com.appsflyer:purchase-connector, not served). The real
// client watches the store's purchases and reports them to AppsFlyer's servers, which can't be had here: this one takes
// the same settings and reports nothing.
package com.appsflyer.api;

import android.content.Context;

public final class PurchaseClient {

    private PurchaseClient() { }

    public void startObservingTransactions() { }

    public static final class Builder {

        public Builder(Context context, Store store) { }

        public Builder logSubscriptions(boolean log) { return this; }

        public Builder setSandbox(boolean sandbox) { return this; }

        public PurchaseClient build() { return new PurchaseClient(); }
    }
}
