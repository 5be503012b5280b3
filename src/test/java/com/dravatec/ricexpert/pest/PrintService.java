/*
 * Robolectric shadow for PrintManager. It records the name and attributes of the last print call
 * in static fields for tests to read, and answers with a PrintJob built by reflection around a new
 * PrintJobInfo and the real manager.
 */
package com.dravatec.ricexpert.pest;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stands in for Android's print service, which Robolectric lacks: records the job handed to it. */
@Implements(PrintManager.class)
public class PrintService {
    /**
     * Static, so a test can read the values without the shadow instance; they hold the last call's
     * values until another print call replaces them.
     */
    static String job;
    static PrintAttributes attributes;
    @RealObject
    PrintManager manager;

    /** No job has news yet. */
    @Implementation
    protected PrintJobInfo getPrintJobInfo(PrintJobId id) {
        return null;
    }

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes printAttributes) {
        job = name;
        attributes = printAttributes;
        // PrintJob and PrintJobInfo have no public constructors, so ReflectionHelpers calls them.
        return ReflectionHelpers.callConstructor(PrintJob.class,
                ReflectionHelpers.ClassParameter.from(PrintJobInfo.class, ReflectionHelpers.callConstructor(PrintJobInfo.class)),
                ReflectionHelpers.ClassParameter.from(PrintManager.class, manager));
    }
}
