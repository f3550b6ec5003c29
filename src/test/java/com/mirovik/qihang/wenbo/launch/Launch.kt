package com.mirovik.qihang.wenbo.launch

import android.graphics.SurfaceTexture
import android.hardware.Camera
import com.baidu.ar.DefaultParams
import com.baidu.ar.DuMixController
import com.cw.libar.BaseArActivity
import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric from its launcher, against the local server, and takes the
 * steps given on the command line; after each it prints the screen and saves target/screens/N.png.
 * On an AR screen, scan:ID shows the camera the image whose target id is ID; sms:FIELD=PHONE types
 * into FIELD the SMS code that the server sent to PHONE, captcha:FIELD=PHONE the image captcha's code
 * that it made for PHONE. The screen draws before it is printed; once no screen is left, the app has
 * closed and the steps end.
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
            ArCamera.install()
            app.start(SplashActivity::class.java)
            app.frames()
            print(app.show("0-start"))
            steps.forEachIndexed { i, step ->
                val arg = step.substringAfter(':')
                when {
                    step.startsWith("scan:") -> ArCamera.scan(app, arg)
                    // sms:FIELD=PHONE types the code the server last sent to that phone, as its user reads it
                    step.startsWith("sms:") -> app.type(arg.substringBefore('='), app.server.smsCode(arg.substringAfter('=')))
                    // captcha:FIELD=PHONE types the code of the image captcha shown for that phone, as its user reads it off the picture
                    step.startsWith("captcha:") -> app.type(arg.substringBefore('='), app.server.captcha(arg.substringAfter('=')))
                    else -> app.step(step)
                }
                if (app.closed) {
                    println("== ${i + 1}-$step: the app closed")
                    return
                }
                app.frames()
                print(app.show("${i + 1}-${step.replace(Regex("[^\\w一-龥=:-]"), "_")}"))
            }
        } finally {
            app.close()
        }
    }
}

/**
 * The camera of the AR screens. Robolectric has neither a camera nor a GL thread: the device's back
 * camera is declared, and a scan hands the screen the surface its GL thread would have made, then
 * hands the AR engine (its stand-in) the target id, as if the camera had just seen that image.
 */
object ArCamera {
    fun install() {
        val back = Camera.CameraInfo()
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK
        back.orientation = 90
        ShadowCamera.addCameraInfo(0, back)
    }

    fun scan(app: AppDriver, targetId: String) {
        val screen = app.activity as BaseArActivity
        screen.onInputOutputReady(SurfaceTexture(1), SurfaceTexture(2))
        screen.onSurfaceSizeChanged(720, 1280)
        app.settle()
        DuMixController.getInstance(screen.applicationContext, DefaultParams()).recognize(targetId)
        // the engine reports from its own thread
        app.waitFor(300)
    }
}
