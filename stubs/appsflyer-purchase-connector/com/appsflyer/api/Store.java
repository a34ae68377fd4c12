// Stand-in for AppsFlyer's Purchase Connector (com.appsflyer.api, com.appsflyer:purchase-connector, not served): the app store.
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
