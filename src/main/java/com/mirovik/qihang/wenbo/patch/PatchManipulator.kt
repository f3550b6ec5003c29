package com.mirovik.qihang.wenbo.patch

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.meituan.robust.Patch
import com.meituan.robust.PatchManipulate
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Finds the Robust patches that PatchExecutor applies. With local set, the patches are the .jar
 * files in the folder that the debug screen stores under "sp_local_patch_path" (by default
 * robust/ in the external cache dir); the server offers no patch list, so otherwise there are none.
 * With showLog set, each step is logged.
 */
class PatchManipulator(private val local: Boolean, private val showLog: Boolean) : PatchManipulate() {

    override fun fetchPatchList(context: Context): List<Patch> {
        if (!local) {
            return emptyList()
        }
        val defaultPath = "${context.externalCacheDir?.path}${File.separator}robust${File.separator}"
        val dir = File(SPUtils.getInstance().getString("sp_local_patch_path", defaultPath))
        val patches = dir.listFiles { file -> file.isFile && file.name.endsWith(".jar") }
            ?.map { file -> Patch().apply { name = file.name; localPath = file.path } }
            ?: emptyList()
        if (showLog) {
            LogUtils.d("patches in ${dir.path}: ${patches.map { it.name }}")
        }
        return patches
    }

    override fun ensurePatchExist(patch: Patch): Boolean = File(patch.localPath).isFile

    /**
     * A Robust patch is a jar that carries the patch classes as classes.dex.
     */
    override fun verifyPatch(context: Context, patch: Patch): Boolean {
        return try {
            ZipFile(patch.localPath).use { it.getEntry("classes.dex") != null }
        } catch (e: IOException) {
            if (showLog) {
                LogUtils.d("patch ${patch.name} is no jar: ${e.message}")
            }
            false
        }
    }
}
