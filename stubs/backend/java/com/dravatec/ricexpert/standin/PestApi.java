// Stand-in endpoints of area-pest-solution.md §3.
package com.dravatec.ricexpert.standin;

final class PestApi {

    private PestApi() {
    }

    static void register() {
    }
}
