/*
 * Shows twelve animated buttons, and each one opens its own activity with a scene transition and
 * then shows an interstitial ad over it if one has finished loading. onCreate wires everything in
 * a single pass. It sets up the toolbar, the window slide transitions, a banner ad, one shared
 * InterstitialAd whose close listener queues a reload on the handler field, the entrance
 * animations and the click listeners. The options menu offers an info dialog and a plain-text
 * share chooser. onDestroy clears the handler so that a reload queued after an ad closes does not
 * run once the activity is gone.
 */
package com.midalor.simunlock

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.Button

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {

    /**
     * Constructed during activity creation, so it posts to the main looper. It is the only place
     * delayed ad reloads are queued, which lets one call in onDestroy cancel them all.
     */
    private val handler = Handler()

    /**
     * Marked for API 21 and up because setupWindowAnimations and the scene transitions started by
     * the click listeners use Lollipop window transition APIs.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // supportActionBar is non-null here only because setSupportActionBar ran on the line
        // above. Moving these calls before it would make the !! throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Transitions are installed on the window before any listener exists, so the very first
        // button press already slides this screen out.
        setupWindowAnimations()


        // Initialization runs before either the banner or the interstitial is requested, and the
        // app id is read from a string resource.
        MobileAds.initialize(this, getString(R.string.bannar_app_id))
        val adRequest = AdRequest.Builder().build()
        // The banner is requested once per onCreate with no listener attached, so a failed request
        // is not retried from this class.
        this.findViewById<AdView>(R.id.noyanAdd).loadAd(adRequest)


        // This single instance is captured by all twelve click listeners. It is loaded here once
        // and afterwards only by the close listener.
        val noyanad = InterstitialAd(this@MainActivity)
        noyanad.adUnitId = getString(R.string.interstitial_unit_id)
        noyanad.loadAd(AdRequest.Builder().build())
        noyanad.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Reload one minute (60000 ms) after the ad is closed, so the same InterstitialAd
                // instance is ready for a later button press. Each close schedules one reload on
                // the main thread; onDestroy cancels a pending one.
                handler.postDelayed({ noyanad.loadAd(AdRequest.Builder().build()) }, 60000)
            }
        }



        // Each button gets its own animation resource, trans1 through trans12. The animation is
        // assigned through the animation property instead of started explicitly, so it plays as
        // part of the view's drawing.
        val b1 = AnimationUtils.loadAnimation(this, R.anim.trans1)
        findViewById<Button>(R.id.btn1).animation = b1

        val b2 = AnimationUtils.loadAnimation(this, R.anim.trans2)
        findViewById<Button>(R.id.btn2).animation = b2

        val b3 = AnimationUtils.loadAnimation(this, R.anim.trans3)
        findViewById<Button>(R.id.btn3).animation = b3

        val b4 = AnimationUtils.loadAnimation(this, R.anim.trans4)
        findViewById<Button>(R.id.btn4).animation = b4

        val b5 = AnimationUtils.loadAnimation(this, R.anim.trans5)
        findViewById<Button>(R.id.btn5).animation = b5

        val b6 = AnimationUtils.loadAnimation(this, R.anim.trans6)
        findViewById<Button>(R.id.btn6).animation = b6

        val b7 = AnimationUtils.loadAnimation(this, R.anim.trans7)
        findViewById<Button>(R.id.btn7).animation = b7

        val b8 = AnimationUtils.loadAnimation(this, R.anim.trans8)
        findViewById<Button>(R.id.btn8).animation = b8

        val b9 = AnimationUtils.loadAnimation(this, R.anim.trans9)
        findViewById<Button>(R.id.btn9).animation = b9

        val b10 = AnimationUtils.loadAnimation(this, R.anim.trans10)
        findViewById<Button>(R.id.btn10).animation = b10

        val b11 = AnimationUtils.loadAnimation(this, R.anim.trans11)
        findViewById<Button>(R.id.btn11).animation = b11

        val b12 = AnimationUtils.loadAnimation(this, R.anim.trans12)
        findViewById<Button>(R.id.btn12).animation = b12



        // The target activity is started first and the interstitial is checked afterwards, so a
        // ready ad appears over the newly opened screen. If isLoaded is false the press just
        // navigates. makeSceneTransitionAnimation is given no shared elements, so only the window
        // exit transition set in setupWindowAnimations applies. The "anim_type" extra passes
        // Constants.TransitionType.FadeXML to the started activity.
        findViewById<Button>(R.id.btn1).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button1::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        // This listener and the ten after it repeat the btn1 pattern and differ only in the target
        // class, so a change to the navigation or ad logic must be made in all twelve.
        findViewById<Button>(R.id.btn2).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button2::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn3).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button3::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn4).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button4::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn5).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button5::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn6).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button6::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn7).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button7::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn8).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button8::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn9).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button9::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn10).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button10::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn11).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button11::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

        findViewById<Button>(R.id.btn12).setOnClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(this@MainActivity)
            val intent = Intent(this@MainActivity, Button12::class.java)
            intent.putExtra("anim_type", Constants.TransitionType.FadeXML)
            startActivity(intent, options.toBundle())

            if (noyanad.isLoaded) {
                noyanad.show()
            }
        }

    }

    /**
     * One Slide instance serves as both the reenter transition (coming back to this screen) and
     * the exit transition (leaving it), so both move along the same edge for the same time.
     * RtlHardcoded is suppressed because Gravity.LEFT does not flip in right-to-left layouts, as
     * START would.
     */
    @SuppressLint("RtlHardcoded", "PrivateResource")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun setupWindowAnimations() {
        val slideTransition = Slide()
        slideTransition.slideEdge = Gravity.LEFT // coming from left of screen
        // The integer resource is in milliseconds and is converted to Long because
        // Transition.duration is a Long.
        slideTransition.duration = resources.getInteger(R.integer.anim_duration_long).toLong()
        window.reenterTransition = slideTransition
        window.exitTransition = slideTransition

    }

    /**
     * Returning true makes the items inflated from R.menu.main show in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    @SuppressLint("InflateParams")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.info -> {
                val context = this@MainActivity
                // The layout is inflated with a null parent, so any layout params on the root of
                // R.layout.info are dropped, and the InflateParams suppression covers exactly
                // that. Here the dialog supplies the container instead.
                val layout = LayoutInflater.from(context).inflate(R.layout.info, null)

                // show() both displays the dialog and returns it for the lookup below. The "ok"
                // button has a null listener, so pressing it only dismisses the dialog.
                val dialog = AlertDialog.Builder(context)
                    .setView(layout)
                    .setNegativeButton("ok", null)
                    .show()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    startActivity(Intent(this@MainActivity, MainActivity::class.java))
                    dialog.dismiss()
                }
            }
            R.id.share -> {
                // ACTION_SEND with type text/plain lets any text-sharing app receive the subject
                // and the app's store listing text. createChooser makes the picker appear every
                // time rather than reusing a remembered default.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share This Apps")
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.midalor.simunlock"
                )
                startActivity(Intent.createChooser(shareIntent, "Share Via"))
            }
            else -> super.onOptionsItemSelected(item)
        }
        // Every branch, including info and share, ends here, so the value returned is whatever
        // AppCompatActivity reports for the item, and the result of the else branch above is
        // discarded.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The null token matches every pending callback and message on this handler, not only the
        // most recent reload, so several closes in a row leave nothing queued.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
