/*
 * Checks the main screen's update check against a local HTTP page that names a store version. Each
 * check writes STORE_URL to the default preferences before the screen starts, and its background
 * work waits in a paused executor. It then runs when checkAgainst calls runAll, and its result is
 * delivered when the main looper idles. A newer store version must bring a dialog whose positive
 * button opens the market page and whose negative button finishes the screen. The installed
 * version, an unreachable store or a screen already left must bring no dialog.
 */
package com.talvalin.game_roulette

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask
import store.StorePage

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * Queued AsyncTask work runs only when runAll is called, so the test chooses whether it lands
     * before or after the screen is destroyed.
     */
    private val background = PausedExecutorService()

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        ShadowPausedAsyncTask.overrideExecutor(background)
    }

    /** Starts the main screen with the store page at [url], left first if [leave], and lets its update check finish. */
    private fun checkAgainst(url: String, leave: Boolean = false): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("STORE_URL", url).commit()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With leave set, the screen is destroyed before the check's background work has run.
        if (leave) screen.pause().stop().destroy()
        background.runAll()
        // runAll finishes the background part; idle(0) then runs what it posted back to the main
        // looper, where the dialog is shown.
        idle(0)
        return screen.get()
    }

    @Test
    fun newerVersionAsksToUpdateOkOpensStoreCancelFinishes() = StorePage("2.0").use { store ->
        val activity = checkAgainst(store.url)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text
        // The message must name both 1.0 and the store's 2.0.
        assertTrue(message.contains("1.0") && message.contains("2.0"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("market://details?id=com.example.game_roulette"), opened.data)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // A second screen checks the same page; declining its dialog must finish that screen.
        val declined = checkAgainst(store.url)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle(0)
        assertTrue(declined.isFinishing)
    }

    @Test
    fun installedVersionUnreachableStoreOrLeftScreenBringsNoDialog() {
        StorePage("1.0").use { checkAgainst(it.url) }
        StorePage("2.0").use { checkAgainst(it.url, leave = true) }
        // The server is stopped before use, so the check meets a closed port.
        val gone = StorePage("2.0").apply { close() }.url
        val activity = checkAgainst(gone)
        // No dialog has been shown across any of the three checks.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)
    }
}
