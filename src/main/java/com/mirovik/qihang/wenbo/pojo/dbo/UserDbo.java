/*
 * Wraps user records as flat nodes of item type 1000 for a list view.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

import java.util.ArrayList;
import java.util.List;

public class UserDbo {

    private UserDbo() {

    }

    private static class Holder {
        private static UserDbo mInstance = new UserDbo();
    }

    public static UserDbo getInstance() {
        return Holder.mInstance;
    }

    /**
     * Null input returns null, and empty input returns a new empty list. Otherwise each user
     * becomes a node under parent "0" keyed by its 1-based position, so three users give keys 1, 2
     * and 3.
     */
    public ArrayList<NodeBo<String, Object>> convertUser2NodeList(List<UserInfoBo> userInfoList) {
        ArrayList list = new ArrayList();
        if (userInfoList == null) {
            return null;
        }
        if (userInfoList.size() <= 0) {
            return list;
        }

        int i = 1;

        for (UserInfoBo bo : userInfoList) {
            list.add(new NodeBo(1000, i, "0", bo));
            ++i;
        }

        return list;
    }
}
