package com.mirovik.qihang.wenbo.launch

import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric from its launcher, against the local server, and takes the
 * steps given on the command line; after each it prints the screen and saves target/screens/N.png.
 *   mvn -q test-compile exec:java -Dexec.args="wait:4000 click:我的 back"
 */
object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("launch.args", args.joinToString("\u0001"))
        val result = JUnitCore.runClasses(LaunchScreen::class.java)
        result.failures.forEach { println(it.trace) }
        println(if (result.wasSuccessful()) "launch: OK" else "launch: FAILED")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchScreen {
    @Test
    fun launch() {
        val steps = System.getProperty("launch.args", "").split('\u0001').filter { it.isNotEmpty() }
        val app = AppDriver()
        try {
            app.start(SplashActivity::class.java)
            print(app.show("0-start"))
            steps.forEachIndexed { i, step ->
                app.step(step)
                print(app.show("${i + 1}-${step.replace(Regex("[^\\w一-龥=:-]"), "_")}"))
            }
        } finally {
            app.close()
        }
    }
}
