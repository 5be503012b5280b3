// Stand-in endpoints of area-signup-queries.md §3.
package com.dravatec.ricexpert.standin;

final class SignupApi {

    private SignupApi() {
    }

    static void register() {
    }
}
