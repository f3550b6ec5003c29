/*
 * Converts category and special-topic lists into flat NodeBo lists, numbering entries from 1 as
 * string points with "0" as order. createFixationBo builds a synthetic "系列专题" category (id -99,
 * level 1) that serves as a fixed extra entry. That entry fills an empty list, and it follows the
 * last category when that category has level 1 or lower. The two addFixationBo overloads wrap
 * either payload type in a node and append it to the given list. Callers reach the shared instance
 * through getInstance.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyDbo {
    public static GoodsClassifyDbo getInstance() {
        return Holder.mInstance;
    }

    /**
     * 将分类列表转为NodeBo列表
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2NodeList(List<GoodsClassifyBo> goodList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        GoodsClassifyBo fixationBo = createFixationBo("系列专题", -99, 1);
        // A null list gives null, while an empty list gives a one-element list holding only the
        // fixed entry.
        if (goodList == null) {
            addFixationBo(result, 1009, "1", 0, fixationBo);
            return null;
        } else if (goodList.size() <= 0) {
            addFixationBo(result, 1009, "1", 0, fixationBo);
            return result;
        } else {
            int i = 1;
            for (GoodsClassifyBo goodsBo : goodList) {
                // Levels above 1 get type 1001 and all others get 1009. For example, levels [1, 2,
                // 1] give "1" (1009), "2" (1001) and "3" (1009), then the fixed entry at point
                // "3". Had the last level been 2, no fixed entry would be added.
                if (goodsBo.getLevel() > 1) {
                    addFixationBo(result, 1001, i + "", "0", goodsBo);
                } else {
                    addFixationBo(result, 1009, i + "", "0", goodsBo);
                    if (i == goodList.size()) {
                        addFixationBo(result, 1009, i + "", "0", fixationBo);
                    }
                }
                i++;
            }
            return result;
        }
    }

    /**
     * 将专题列表转为NodeBo列表
     */
    public ArrayList<NodeBo<String, Object>> convertSpecial2NodeList(List<SpecialBo> specialList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        GoodsClassifyBo fixationBo = createFixationBo("系列专题", -99, 1);
        if (specialList == null) {
            addFixationBo(result, 1009, "1", 0, fixationBo);
            return null;
        } else if (specialList.size() <= 0) {
            addFixationBo(result, 1009, "1", 0, fixationBo);
            return result;
        } else {
            int i = 1;
            // Every special becomes a 1012 node. The fixed category entry appears only when the
            // input list is empty.
            for (SpecialBo specialBo : specialList) {
                addFixationBo(result, 1012, i + "", "0", specialBo);
                i++;
            }
            return result;
        }
    }

    /**
     * 将分类列表转为NodeBo列表
     */
    public ArrayList<NodeBo<String, Object>> convertGoodsClassify2NodeList(List<GoodsClassifyBo> goodList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (goodList == null) {
            return null;
        } else if (goodList.size() <= 0) {
            return result;
        } else {
            int i = 1;
            for (GoodsClassifyBo goodsBo : goodList) {
                // This raw constructor call passes the position as an Integer, unlike the String
                // points used by the other builders here.
                result.add(new NodeBo(1012, Integer.valueOf(i), "0", goodsBo));
                i++;
            }
            return result;
        }
    }

    /**
     * order is typed Object, so callers pass both the Integer 0 and the String "0".
     */
    public void addFixationBo(ArrayList<NodeBo<String, Object>> result, int fixationType, String point, Object order, GoodsClassifyBo goodsClassifyBo) {
        NodeBo<String, Object> fixationNodeBo = new NodeBo(fixationType, point, order, goodsClassifyBo);
        result.add(fixationNodeBo);
    }

    public GoodsClassifyBo createFixationBo(String title, int categoryId, int level) {
        GoodsClassifyBo goodsClassifyBo = new GoodsClassifyBo();
        goodsClassifyBo.setCategoryId(categoryId);
        goodsClassifyBo.setCategoryName(title);
        goodsClassifyBo.setLevel(level);
        return goodsClassifyBo;
    }

    /**
     * Same wrapping as the GoodsClassifyBo overload, but it carries a SpecialBo payload.
     */
    public void addFixationBo(ArrayList<NodeBo<String, Object>> result, int fixationType, String point, Object order, SpecialBo specialBo) {
        NodeBo<String, Object> fixationNodeBo = new NodeBo(fixationType, point, order, specialBo);
        result.add(fixationNodeBo);
    }

    /**
     * 单例内部实现类
     */
    private static class Holder {
        private static GoodsClassifyDbo mInstance = new GoodsClassifyDbo();
    }
}
