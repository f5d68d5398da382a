/*
 * The test resolves the launch intent from the package manager and loads its component class by
 * name, so it follows whichever activity the manifest marks for launch and only then asserts that
 * it is the home screen. The screenshot helper idles the main looper so queued work has run, then
 * draws the decor view into an ARGB_8888 bitmap and writes it as a PNG under target/screens.
 */
package com.midalor.simunlock

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app as the launcher does and writes a PNG of its screen (the README's start command). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherStartsHomeScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        assertEquals(HomeActivity::class.java, activity.javaClass)
        screenshot(activity.window.decorView, "home.png")
    }

    companion object {
        fun screenshot(view: View, name: String) {
            shadowOf(Looper.getMainLooper()).idle()
            // createBitmap throws for a zero width or height, so the view must already be laid
            // out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screens").mkdirs()
            File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
