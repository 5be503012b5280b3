// Stand-in endpoints of area-practice-varieties.md §3.
package com.dravatec.ricexpert.standin;

final class PracticeApi {

    private PracticeApi() {
    }

    static void register() {
    }
}
