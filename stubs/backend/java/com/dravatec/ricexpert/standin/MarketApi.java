// Stand-in endpoints of area-buy-sell.md §3.
package com.dravatec.ricexpert.standin;

final class MarketApi {

    private MarketApi() {
    }

    static void register() {
    }
}
