// Stand-in for the android-siren library's SirenVersionCheckType (no registry here serves it):
// only the constant that the app uses.
package com.eggheadgames.siren;

public enum SirenVersionCheckType {
    IMMEDIATELY
}
