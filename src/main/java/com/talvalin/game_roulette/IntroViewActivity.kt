/*
 * Shows the intro layout, then after 2000 ms starts MainActivity and finishes itself, so going
 * back from the main screen does not return to the intro. The delayed hand-over is posted on a
 * main-looper handler that onDestroy empties.
 */
package com.talvalin.game_roulette

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.talvalin.game_roulette.databinding.ActivityIntroViewBinding

class IntroViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityIntroViewBinding
    /**
     * Bound to the main looper, so the posted hand-over runs on the UI thread;
     * removeCallbacksAndMessages(null) clears everything this handler has pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIntroViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intro shows its progress bar for a short while, then hands over to the main screen.
        handler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 2000)
    }

    override fun onDestroy() {
        // Leaving the intro early cancels the hand-over, so the main screen does not open by itself.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
