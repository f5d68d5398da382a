/*
 * Robolectric tests of the main screen's twelve buttons, banner, interstitial, toolbar menu, Up
 * arrow and window transitions. Against the ad stubs a load completes at once and showing the
 * interstitial reports it closed, so the reload that the main screen schedules after a close can
 * be read off the main looper as the time of its next task. Each test gets its own set-up activity
 * from the field initialisers.
 */
package com.midalor.simunlock

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The controller is kept so a test can drive this same activity through pause, stop and
     * destroy.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val main = controller.get()
    private val looper = shadowOf(Looper.getMainLooper())
    private val buttons = listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
        R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12)

    private fun press(n: Int) = main.findViewById<Button>(buttons[n - 1]).performClick()

    /** How long until the interstitial's pending reload, or zero when none is pending. */
    private fun reloadIn() = looper.nextScheduledTaskTime.let { if (it.isZero) 0 else it.toMillis() - SystemClock.uptimeMillis() }

    @Test
    fun eachButtonOpensItsOwnFadingScreen() {
        for (n in 1..12) {
            press(n)
            val started = shadowOf(main).nextStartedActivityForResult
            assertEquals("com.midalor.simunlock.Button$n", started.intent.component!!.className)
            assertEquals(Constants.TransitionType.FadeXML, started.intent.getSerializableExtra("anim_type"))
            assertNotNull(started.options)
            // The screen class is built from its name with the started intent, so its anim_type
            // extra reaches onCreate and a Fade enter transition shows that the FadeXML branch
            // ran.
            val screen = Robolectric.buildActivity(Class.forName("com.midalor.simunlock.Button$n") as Class<ButtonScreen>, started.intent).setup().get()
            assertEquals("Button $n", screen.findViewById<TextView>(R.id.button_title).text.toString())
            assertTrue(screen.window.enterTransition is Fade)
        }
    }

    @Test
    fun bannerLoadsAnAd() {
        // The stub AdView shows this text only when MobileAds was initialised before loadAd, so
        // this also checks that order.
        assertEquals("Test Ad", main.findViewById<TextView>(R.id.noyanAdd).text.toString())
    }

    @Test
    fun interstitialShowsWhenLoadedAndReloadsAMinuteAfterClosing() {
        looper.idle()
        press(1)
        // Example: the close at uptime t schedules the reload at t + 60000 ms, so reloadIn gives
        // 60000.
        assertEquals(60_000, reloadIn())
        looper.idleFor(Duration.ofSeconds(1))
        press(2)
        assertEquals("com.midalor.simunlock.Button2", shadowOf(main).nextStartedActivity.component!!.className)
        looper.idleFor(Duration.ofSeconds(59))
        // Sixty seconds after the close the reload has run and no task remains, so reloadIn gives
        // 0; the next press finds an ad again and schedules a new reload.
        assertEquals(0, reloadIn())
        press(3)
        assertEquals(60_000, reloadIn())
    }

    @Test
    fun leavingTheScreenCancelsThePendingReload() {
        looper.idle()
        press(1)
        controller.pause().stop().destroy()
        looper.idle()
        // After destroy and idling nothing is left queued, so no reload can fire for the finished
        // activity.
        assertEquals(0, reloadIn())
    }

    @Test
    fun infoMenuShowsInfo() {
        shadowOf(main).clickMenuItem(R.id.info)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.info_text), (shadowOf(dialog).view as TextView).text.toString())
        assertEquals("ok", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
    }

    @Test
    fun shareMenuOpensChooser() {
        shadowOf(main).clickMenuItem(R.id.share)
        assertShareChooser(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun upArrowLeadsHome() {
        navigationButton(main.findViewById(R.id.toolbar)).performClick()
        assertEquals(HomeActivity::class.java.name, main.parentActivityIntent!!.component!!.className)
        assertTrue(main.onNavigateUp())
    }

    @Test
    fun windowSlidesFromTheLeftAndButtonsAnimate() {
        for (transition in listOf(main.window.exitTransition, main.window.reenterTransition)) {
            assertEquals(Gravity.LEFT, (transition as Slide).slideEdge)
            assertEquals(main.resources.getInteger(R.integer.anim_duration_long).toLong(), transition.duration)
        }
        val created = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // Button index i maps to resource trans(i + 1) by reflection, so btn6 expects
        // R.anim.trans6; a missing resource throws NoSuchFieldException.
        assertEntranceAnimations(created, buttons.mapIndexed { i, id -> id to R.anim::class.java.getField("trans${i + 1}").getInt(null) }.toMap())
    }
}
