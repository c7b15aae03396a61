/*
 * Runs the app from its launcher intent under Robolectric and prints each screen and the log. Each
 * activity's next started intent becomes the next screen, and the walk stops once an activity
 * starts nothing.
 */
package com.melnovio.parkingfury

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The start, not a test: runs the app from its launcher activity and prints each screen and the log. */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val name = intent.component!!.className
            println("== $name opens")
            // setup() takes the activity through create, start and resume, so any activity it
            // starts is already recorded.
            val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
            println("== $name shows")
            print(activity.findViewById<View>(android.R.id.content)!!, "  ")
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun print(view: View, indent: String) {
        // Each level adds two spaces, and the id name appears only for views with an id, e.g. "
        // android.widget.FrameLayout #banner_container".
        println(indent + view.javaClass.name + if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
