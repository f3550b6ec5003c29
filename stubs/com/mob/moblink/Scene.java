// Stand-in for MobLink (not served, a vendor deep-link service): a scene (a page and its
// parameters) that a link opens. The stand-in restores none.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {

    private final HashMap<String, Object> params = new HashMap<>();

    public HashMap<String, Object> getParams() {
        return params;
    }
}
