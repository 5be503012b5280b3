// Stand-in endpoints of area-fertiliser.md §3.
package com.dravatec.ricexpert.standin;

final class FertApi {

    private FertApi() {
    }

    static void register() {
    }
}
