/*
 * Robolectric tests drive the home screen through its buttons, drawer and back key, then check
 * what Robolectric recorded: the next started intent, the latest alert dialog and toast, and the
 * drawer's visibility. JUnit makes a new test instance for each test, so the field initialisers
 * give every test its own fully set-up activity. The top-level constants and helpers are also used
 * by MainActivityTest to find the toolbar's navigation button and to check the share chooser and
 * entrance animations.
 */
package com.midalor.simunlock

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Compared exactly with the started intent's data string, both for the rate button and for the
 * exit dialog's neutral choice.
 */
const val STORE_PAGE = "market://details?id=com.midalor.simunlock"
const val DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=ExampleStudio"
const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.midalor.simunlock"

/** The toolbar's navigation button: the drawer toggle on the home screen, the Up arrow on the main screen. */
fun navigationButton(toolbar: Toolbar) =
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single()

/** Checks that [started] is the "Share Via" chooser of a text/plain share of the store link. */
fun assertShareChooser(started: Intent) {
    assertEquals(Intent.ACTION_CHOOSER, started.action)
    assertEquals("Share Via", started.getStringExtra(Intent.EXTRA_TITLE))
    // The chooser wraps the real share request in EXTRA_INTENT, so action, type and text are read
    // from that inner intent; if it is absent the !! fails the test.
    val share = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(Intent.ACTION_SEND, share.action)
    assertEquals("text/plain", share.type)
    assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT))
}

/** Checks that each button, just created, has the animation of its resource (their durations differ). */
fun assertEntranceAnimations(activity: Activity, animations: Map<Int, Int>) {
    for ((button, anim) in animations) {
        // The view's animation is a separate instance, so durations are compared rather than
        // objects; a button with no animation gives null here and the test fails with an
        // exception.
        assertEquals(AnimationUtils.loadAnimation(activity, anim).duration, activity.findViewById<Button>(button).animation.duration)
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)

    private fun click(id: Int) = home.findViewById<Button>(id).performClick()
    /**
     * nextStartedActivity takes the oldest recorded intent off the queue, so successive calls step
     * through starts in order, and it gives null when nothing was started.
     */
    private fun started() = shadowOf(home).nextStartedActivity

    private fun pressInDialog(which: Int): AlertDialog {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(which).performClick()
        // Idling the main looper lets work queued by the click run before the caller checks the
        // dialog or its effects.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun openStartsMainScreen() {
        click(R.id.open)
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun rateAndMoreAppsOpenStorePages() {
        for ((button, page) in listOf(R.id.rateapps to STORE_PAGE, R.id.moreapps to DEVELOPER_PAGE)) {
            click(button)
            val started = started()
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(page, started.dataString)
        }
    }

    @Test
    fun shareOpensChooser() {
        click(R.id.shareapps)
        assertShareChooser(started())
    }

    @Test
    fun privacyPolicyShowsPolicyUntilOk() {
        click(R.id.privacypolicy)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.privacy_text), (shadowOf(dialog).view as TextView).text.toString())
        assertEquals("ok", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertFalse(pressInDialog(DialogInterface.BUTTON_NEGATIVE).isShowing)
    }

    @Test
    fun exitAsksFirst() {
        click(R.id.exitapps)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Do you really want to exit?", dialog.title)
        assertEquals(R.drawable.icon, dialog.iconId)
        pressInDialog(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(home.isFinishing)

        // The dialog is shown again for each choice, since pressing a button closes it and the
        // next press acts on the latest dialog.
        click(R.id.exitapps)
        pressInDialog(DialogInterface.BUTTON_NEUTRAL)
        // The neutral choice toasts and opens the store page but leaves the activity running; only
        // the positive one finishes it.
        assertEquals("Thank you for rating us!", ShadowToast.getTextOfLatestToast())
        assertEquals(STORE_PAGE, started().dataString)
        assertFalse(home.isFinishing)

        click(R.id.exitapps)
        pressInDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(home.isFinishing)
    }

    @Test
    fun drawerOpensClosesAndRunsItsItems() {
        val toggle = navigationButton(home.findViewById(R.id.toolbar))
        toggle.performClick()
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        toggle.performClick()
        assertFalse(drawer.isDrawerOpen(Gravity.START))

        // Rows follow the drawer menu's order: the first runs share, the second opens the
        // developer page, and either closes the drawer, so the toggle reopens it before each row.
        val rows = home.findViewById<android.view.ViewGroup>(R.id.drawer_view)
        toggle.performClick()
        rows.getChildAt(0).performClick()
        assertShareChooser(started())
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        toggle.performClick()
        rows.getChildAt(1).performClick()
        assertEquals(DEVELOPER_PAGE, started().dataString)
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun backClosesDrawerThenAsksToExit() {
        drawer.openDrawer(Gravity.START)
        home.onBackPressed()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertFalse(home.isFinishing)
        // No dialog was shown in this test, so a null here shows that the first back press only
        // closed the drawer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        home.onBackPressed()
        assertEquals("Do you really want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun buttonsHaveEntranceAnimations() {
        // This second activity is only created, not resumed, so its buttons are checked right
        // after onCreate.
        assertEntranceAnimations(Robolectric.buildActivity(HomeActivity::class.java).create().get(), mapOf(
            R.id.open to R.anim.slide_in_top, R.id.rateapps to R.anim.trans6, R.id.shareapps to R.anim.trans6,
            R.id.moreapps to R.anim.trans7, R.id.privacypolicy to R.anim.trans7, R.id.exitapps to R.anim.trans8))
    }
}
