/*
 * Drives the app's screens under Robolectric with a paused main looper, so time moves only when a
 * test idles it. Top-level helpers start activities from intents, look up views and advance the
 * clock; the test class records every MediaPlayer the app creates, so sound and music can be
 * checked by raw resource. setUp runs before each test and must come before any activity is built:
 * player creation is hooked there, and the update-check AsyncTask is parked there. The tests cover
 * the intro hand-over, the wheel image, spinning, music, banners, interstitial timing and the
 * menu.
 */
package com.talvalin.game_roulette

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ToggleButton
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask

/** Starts an activity from an intent as the system would, by the class the intent names. */
fun start(intent: Intent): Activity {
    // The cast is unchecked; the intent must be explicit, or the !! on component throws.
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() takes the activity through create, start, resume and visible, so the returned
    // activity is on screen.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * Fails at once with a NullPointerException when the id is not in the current layout.
 */
inline fun <reified T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

/**
 * Moves the paused looper's clock forward by millis and runs every task that falls due on the way.
 */
fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * Each call builds a new MainActivity, so it reads preferences as they are at that moment.
 */
fun mainActivity() = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val players = mutableListOf<MediaPlayer>()

    /**
     * Takes the most recently created player for a resource; throws NoSuchElementException if the
     * app created none.
     */
    private fun player(res: Int) = players.last { shadowOf(it).sourceResId == res }

    @Before
    fun setUp() {
        // Each media source gets a length of 600,000 ms and no preparation delay, so players made
        // from raw resources can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // Appends in creation order; JUnit makes a new test instance per test, so the list starts
        // empty each time.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // The update check waits here unrun; UpdateCheckTest runs it against the store stand-in.
        ShadowPausedAsyncTask.overrideExecutor(Executor {})
    }

    @Test
    fun launcherOpensIntroThenMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent must open a screen that shows a progress bar and is finishing after
        // 2000 ms of idling.
        val intro = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertNotNull(intro.findViewById(R.id.progressBar))
        idle(2000)
        assertTrue(intro.isFinishing)
        val main = start(shadowOf(intro).nextStartedActivity)
        assertTrue(main is MainActivity)
        assertNotNull(main.view<ImageView>(R.id.rouletteImage).drawable)

        // This intro is destroyed before its delay runs out, so idling past 2000 ms must leave
        // nothing started from it.
        val left = Robolectric.buildActivity(IntroViewActivity::class.java).setup().pause().stop().destroy()
        idle(2000)
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    fun wheelShowsSecondImageOnlyForNumberOne() {
        fun wheel() = shadowOf(mainActivity().view<ImageView>(R.id.rouletteImage).drawable).createdFromResId
        assertEquals(R.drawable.roulette, wheel())
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // commit writes at once, so the next wheel() call, which builds a new activity, sees
        // INT_NUMBER 1.
        prefs.edit().putInt("INT_NUMBER", 1).commit()
        assertEquals(R.drawable.drinking_weel_v2, wheel())
    }

    @Test
    fun spinTurnsTheWheelFromWhereItStoppedAndIgnoresClicksMidSpin() {
        val activity = mainActivity()
        val wheel = activity.view<ImageView>(R.id.rouletteImage)
        val button = activity.view<View>(R.id.buttonStart)
        button.performClick()
        val sound = player(R.raw.spin_v4)
        assertTrue(sound.isPlaying)
        val first = wheel.animation as RotateAnimation
        // The spin lasts 3600 to 3959 ms, and the wheel's resting angle is that duration mod 360:
        // 3725 ms leaves lngDegrees at 5.
        assertTrue(first.duration in 3600..3959)
        assertEquals(first.duration % 360, activity.lngDegrees)
        assertTrue(first.fillAfter)

        // Animations start on a later frame, so tasks run one by one until this one starts; the
        // next click then falls mid-spin.
        while (!first.hasStarted()) shadowOf(Looper.getMainLooper()).runOneTask()
        assertFalse(first.hasEnded())
        button.performClick()
        assertSame(first, wheel.animation)

        // Idling past the longest spin ends the animation; completing the sound must release its
        // player (state END) before the button spins again.
        idle(4000)
        shadowOf(sound).invokeCompletionListener()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).state)
        button.performClick()
        val second = wheel.animation
        assertNotSame(first, second)
        // Angles add up: spins of 3725 ms and 3900 ms give 7625 mod 360, so lngDegrees is 65.
        assertEquals((first.duration + second.duration) % 360, activity.lngDegrees)
    }

    @Test
    fun musicLoopsFollowsTheToggleAndTheLifecycle() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val music = player(R.raw.party_effect)
        val toggle = controller.get().view<ToggleButton>(R.id.tbBGM)
        assertTrue(music.isLooping && music.isPlaying)
        toggle.isChecked = false
        assertFalse(music.isPlaying)
        toggle.isChecked = true
        assertTrue(music.isPlaying)

        controller.pause()
        assertFalse(music.isPlaying)
        controller.resume()
        assertTrue(music.isPlaying)

        // Music switched off stays off across a pause and resume; only the toggle restarts it.
        toggle.isChecked = false
        controller.pause().resume()
        assertFalse(music.isPlaying)

        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).state)
    }

    @Test
    fun bannersLoadOnMainAndAboutScreens() {
        val main = mainActivity()
        val about = start(Intent(main, AboutActivity::class.java))
        // Banner loads are posted to the main looper, so idle(0) is needed before each adView
        // holds a child.
        idle(0)
        assertEquals(1, main.view<ViewGroup>(R.id.adView).childCount)
        assertEquals(1, about.view<ViewGroup>(R.id.adView).childCount)
    }

    @Test
    fun interstitialShowsAfter30sThenAgain60sAfterEachDismissal() {
        mainActivity()
        // The first interstitial is due 30 s after the screen starts, so 29 s shows nothing and
        // one more second does.
        idle(29_000)
        assertNull(ShadowDialog.getLatestDialog())
        val first = awaitDialog(1000)
        first.dismiss()
        // The next one is due 60 s after the dismissal: at 59 s the latest dialog is still the
        // first.
        idle(59_000)
        assertSame(first, ShadowDialog.getLatestDialog())
        assertNotSame(first, awaitDialog(1100))
    }

    @Test
    fun leavingTheScreenBeforeOrWhileAnAdLoadsShowsNone() {
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        idle(0)
        // No ad timer outlives the screen: nothing is left scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
        val loading = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Destroying the screen right after a load is requested must keep the loaded ad from being
        // shown.
        loading.get().loadMInterstitialAd()
        loading.pause().stop().destroy()
        idle(0)
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** Idles the main looper by [millis] (frames move the clock a little), then until the ad is up. */
    private fun awaitDialog(millis: Long): android.app.Dialog {
        idle(millis)
        // Tries up to 100 times, sleeping 50 ms of wall time and idling the looper each time, then
        // fails with "no interstitial".
        repeat(100) {
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog?.isShowing == true) return dialog
            Thread.sleep(50)
            idle(0)
        }
        throw AssertionError("no interstitial")
    }

    @Test
    fun menuOpensAboutScreen() {
        val activity = mainActivity()
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings))
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
