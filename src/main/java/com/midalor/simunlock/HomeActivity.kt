/*
 * Shows a home screen whose buttons slide or fade into view, then open the main screen, open a
 * store page, share a store link, show an info dialog, or ask before exiting. onCreate wires every
 * button and a navigation drawer tied to the toolbar. onNavigationItemSelected repeats the share
 * and more-apps button actions for the matching drawer entries, then closes the drawer.
 * onBackPressed closes an open drawer first and otherwise shows the same exit dialog as the exit
 * button. Views are not cached in fields; each handler looks its views up again by id.
 */
package com.midalor.simunlock

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

/**
 * Registers itself as the drawer's item listener in onCreate, so drawer taps arrive in
 * onNavigationItemSelected.
 */
class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * InflateParams is suppressed because the privacy dialog's view is inflated with no parent;
     * the dialog supplies its own container.
     */
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar must become the support action bar before the drawer toggle below is built
        // against it.
        setSupportActionBar(toolbar)

        // Each button gets its own Animation, even where two buttons use the same resource such as
        // trans6, because an Animation keeps its own timing state. Assigning it to the view's
        // animation property makes it run on the view's next draw instead of starting it here.
        val animation: Animation = AnimationUtils.loadAnimation(this,R.anim.slide_in_top)
        val open = findViewById<Button>(R.id.open)
        open.animation = animation

        val animation1: Animation = AnimationUtils.loadAnimation(this, R.anim.trans6)
        val rateapps = findViewById<Button>(R.id.rateapps)
        rateapps.animation = animation1

        val animation2: Animation = AnimationUtils.loadAnimation(this, R.anim.trans6)
        val shareapps = findViewById<Button>(R.id.shareapps)
        shareapps.animation = animation2

        val animation3: Animation = AnimationUtils.loadAnimation(this, R.anim.trans7)
        val moreapps = findViewById<Button>(R.id.moreapps)
        moreapps.animation = animation3

        val animation4: Animation = AnimationUtils.loadAnimation(this, R.anim.trans7)
        val privacypolicy = findViewById<Button>(R.id.privacypolicy)
        privacypolicy.animation = animation4

        val animation5: Animation = AnimationUtils.loadAnimation(this, R.anim.trans8)
        val exitapps = findViewById<Button>(R.id.exitapps)
        exitapps.animation = animation5

        // The main screen opens on top of this one, so this activity stays in the back stack and
        // reappears on return.
        findViewById<Button>(R.id.open).setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        findViewById<Button>(R.id.rateapps).setOnClickListener {
            // The fade is attached just before another app is launched, so it may barely be seen.
            val animation = AnimationUtils.loadAnimation(this, R.anim.fade)
            val rate = findViewById<Button>(R.id.rateapps)
            rate.animation = animation
            // The market scheme targets the store app directly, while sharing below sends a web
            // link that any recipient can open.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.midalor.simunlock"))
            startActivity(i)
        }

        findViewById<Button>(R.id.shareapps).setOnClickListener {
            val animation = AnimationUtils.loadAnimation(this, R.anim.fade)
            val share = findViewById<Button>(R.id.shareapps)
            share.animation = animation
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share This Apps...")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.midalor.simunlock")
            // Wrapping the intent in a chooser makes the system list the apps that accept plain
            // text each time, instead of reusing a remembered default.
            startActivity(Intent.createChooser(sharingIntent, "Share Via"))
        }

        findViewById<Button>(R.id.moreapps).setOnClickListener {
            val animation = AnimationUtils.loadAnimation(this, R.anim.fade)
            val more = findViewById<Button>(R.id.moreapps)
            more.animation = animation
            val moreAppsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"))
            startActivity(moreAppsIntent)
        }

        findViewById<Button>(R.id.privacypolicy).setOnClickListener {
            val mDialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog, null)
            // AlertDialogBuilder
            val mBuilder = AlertDialog.Builder(this)
                .setView(mDialogView)
                .setNegativeButton("ok", null)
            //show dialog
            val mAlertDialog = mBuilder.show()
            mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                //open the main screen and dismiss dialog
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                mAlertDialog.dismiss()
            }
        }

        findViewById<Button>(R.id.exitapps).setOnClickListener {
            // The same dialog is built again in onBackPressed; a change to one copy should be made
            // to both.
            val alertDialog = AlertDialog.Builder(this)

            alertDialog.setIcon(R.drawable.icon)
            alertDialog.setTitle("Do you really want to exit?")
            alertDialog.setMessage("If you like our App, please rate us on Play Store")

            alertDialog.setNeutralButton("RATE US") { _, _ ->
                Toast.makeText(this, "Thank you for rating us!", Toast.LENGTH_SHORT).show()
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.midalor.simunlock"))
                startActivity(i)
            }
            // The empty handler is enough, because an AlertDialog dismisses itself after any of
            // its buttons is clicked.
            alertDialog.setNegativeButton("No") { _, _ ->
                //if no finish the dialog
            }
            // Yes is the only path here that finishes the activity.
            alertDialog.setPositiveButton("Yes") { _, _ ->
                finish() //finish the activity
            }
            alertDialog.show()
        }

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navView = findViewById<NavigationView>(R.id.drawer_view)

        // The toggle listens to drawer slides to animate the toolbar's menu icon. It must be added
        // as a listener before syncState, which matches the icon to the drawer's current open or
        // closed state.
        val actionBarDrawerToggle = ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(actionBarDrawerToggle)

        actionBarDrawerToggle.syncState()

        navView.setNavigationItemSelectedListener(this)

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Ids other than these two get no action. The drawer still closes and true is still
        // returned, which marks the tapped item as selected.
        when(item.itemId) {
            R.id.nav_share -> {
                val animation = AnimationUtils.loadAnimation(this, R.anim.fade)
                val share = findViewById<Button>(R.id.shareapps)
                share.animation = animation
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share This Apps...")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.midalor.simunlock")
                startActivity(Intent.createChooser(sharingIntent, "Share Via"))
            }

            R.id.nav_more -> {
                val animation = AnimationUtils.loadAnimation(this, R.anim.fade)
                val more = findViewById<Button>(R.id.moreapps)
                more.animation = animation
                val moreAppsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"))
                startActivity(moreAppsIntent)
            }
        }
        // Closing the drawer after every selection keeps it from staying open behind a chooser or
        // browser.
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawerLayout.closeDrawer(Gravity.START)

        return true
    }

    /**
     * The superclass is never called, so a back press never finishes this activity directly. It
     * either closes the drawer or asks through the dialog.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // An open drawer takes the first back press, and a second press then reaches the exit
        // dialog.
        if(drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        } else {
            val alertDialog = AlertDialog.Builder(this)

            alertDialog.setIcon(R.drawable.icon)
            alertDialog.setTitle("Do you really want to exit?")
            alertDialog.setMessage("If you like our App, please rate us on Play Store")

            alertDialog.setNeutralButton("RATE US") { _, _ ->
                Toast.makeText(this, "Thank you for rating us!", Toast.LENGTH_SHORT).show()
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.midalor.simunlock"))
                startActivity(i)
            }
            alertDialog.setNegativeButton("No") { _, _ ->
                //if no finish the dialog
            }
            alertDialog.setPositiveButton("Yes") { _, _ ->
                finish() //finish the activity
            }
            alertDialog.show()
        }
    }
}
