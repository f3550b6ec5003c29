/*
 * Turns keyword entries into Tag objects for a flow layout, keeping each keyword's text and field.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.lfflowlayout.lib.Tag;
import com.mirovik.qihang.wenbo.pojo.bo.KeywordBo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class KeywordDbo {
    public static KeywordDbo getInstance() {
        return KeywordDbo.Holder.mInstance;
    }

    @Nullable
    public ArrayList<Tag> keywords2Tags(List<KeywordBo> keywords) {
        // A null list gives null, while null entries inside a list are skipped, so the result can
        // be shorter than the input.
        if (keywords == null) {
            return null;
        }

        ArrayList<Tag> tags = new ArrayList<>();
        for (KeywordBo keyword : keywords) {
            if (keyword != null) {
                // Each tag takes the keyword's text and field, with false passed as the third
                // argument.
                tags.add(new Tag(keyword.getText(), keyword.getField(), false));
            }
        }
        return tags;
    }

    private static class Holder {
        private static KeywordDbo mInstance = new KeywordDbo();
    }

    private KeywordDbo() {
    }
}
