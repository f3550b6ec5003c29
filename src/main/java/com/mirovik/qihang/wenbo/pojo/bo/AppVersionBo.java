/*
 * Describes an app release: a download URL, int force and version values, a display string and
 * instruction lines. objectFromData builds an instance from a JSON string with a new Gson on each
 * call, unless the patch proxy supplies the result instead.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AppVersionBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String url;
    private int force;
    /**
     * Starts as the empty string, so JSON without a versionDisplay key leaves it empty rather than
     * null; an explicit JSON null still overwrites it.
     */
    private String versionDisplay = "";
    private int version;
    private List<String> instructions;

    public static AppVersionBo objectFromData(String str) {
        // Hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11753,
                new Class[]{String.class}, AppVersionBo.class);
        if (result.isSupported) {
            return (AppVersionBo) result.result;
        }
        // Gson returns null for a null or empty string and throws on malformed JSON, so callers
        // must handle both outcomes.
        return new Gson().fromJson(str, AppVersionBo.class);
    }

    public int getForce() {
        return force;
    }

    public List<String> getInstructions() {
        return instructions;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionDisplay() {
        return versionDisplay;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setInstructions(List<String> instructions) {
        this.instructions = instructions;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionDisplay(String versionDisplay) {
        this.versionDisplay = versionDisplay;
    }

}
