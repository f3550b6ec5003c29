// Stand-in for EasyFloat 1.x (not served): whether the app may draw over other apps, and asking the
// user for it on the system's settings screen for that permission.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionUtils {

    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the settings screen of the permission for the app; onResult gets whether it may draw overlays once the user is back. */
    @JvmStatic
    fun requestPermission(activity: Activity, onResult: (Boolean) -> Unit) {
        val fragment = PermissionFragment()
        fragment.onResult = onResult
        activity.fragmentManager.beginTransaction().add(fragment, PermissionFragment::class.java.name).commitNow()
        fragment.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)), 1)
    }
}

/** A fragment without a view, added to the asking screen to get the settings screen's result. */
class PermissionFragment : Fragment() {
    internal var onResult: ((Boolean) -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        onResult?.invoke(PermissionUtils.checkPermission(activity))
    }
}
