// Stand-in endpoints of area-info-news.md §3.
package com.dravatec.ricexpert.standin;

final class InfoApi {

    private InfoApi() {
    }

    static void register() {
    }
}
