/*
 * Twelve subclasses bind the numbers 1 to 12 to one screen class, so each number has its own
 * activity class while all share one layout whose title and text strings are formatted with that
 * number.
 */
package com.midalor.simunlock

import android.os.Bundle
import android.transition.TransitionInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The screen that main screen button [number] opens; it fades in when "anim_type" asks for FadeXML. */
open class ButtonScreen(private val number: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the lookup gives null, and any value other than FadeXML also fails the
        // comparison, so the window keeps its default enter transition.
        if (intent.getSerializableExtra("anim_type") == Constants.TransitionType.FadeXML) {
            window.enterTransition = TransitionInflater.from(this).inflateTransition(R.transition.fade)
        }
        setContentView(R.layout.activity_button)
        findViewById<TextView>(R.id.button_title).text = getString(R.string.button_title, number)
        findViewById<TextView>(R.id.button_text).text = getString(R.string.button_text, number)
    }
}

class Button1 : ButtonScreen(1)
class Button2 : ButtonScreen(2)
class Button3 : ButtonScreen(3)
class Button4 : ButtonScreen(4)
class Button5 : ButtonScreen(5)
class Button6 : ButtonScreen(6)
class Button7 : ButtonScreen(7)
class Button8 : ButtonScreen(8)
class Button9 : ButtonScreen(9)
class Button10 : ButtonScreen(10)
class Button11 : ButtonScreen(11)
class Button12 : ButtonScreen(12)
