/*
 * Wraps master, region, goods-classify, dictionary and tag data in NodeBo entries for list
 * display. Each entry gets a numeric code chosen by its method, a position that counts up from 1
 * and the string "0". The list converters return null for a null list and an empty list for an
 * empty one. The tag converter instead returns an empty list for null.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo;
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.RegionBo;

import java.util.ArrayList;
import java.util.List;

public class MasterDbo {

    private static class Holder {
        private static MasterDbo mInstance = new MasterDbo();
    }

    public static MasterDbo getInstance() {
        return Holder.mInstance;
    }

    private MasterDbo() {
    }

    /**
     * Each region becomes a node with code 1001. Positions follow input order, so three regions
     * get positions 1, 2 and 3.
     */
    public ArrayList<NodeBo<String, Object>> convertMasterMapPopList2Node(List<RegionBo> regionBos) {
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if(regionBos==null){
            return null;
        }
        if(regionBos.size()<=0){
            return list;
        }
        int i=1;
        for (RegionBo regionBo: regionBos) {
            list.add(new NodeBo(1001, i, "0", regionBo));
            i++;
            regionBo.getQuantity();
        }
        return list;
    }

    public ArrayList<NodeBo<String, Object>> convertMasterFilterNodeList(List<MasterBo> masterBos) {
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if(masterBos==null){
            return null;
        }
        if(masterBos.size()<=0){
            return list;
        }
        int i=1;
        for (MasterBo masterBo: masterBos) {
            // Uses code 1002, the same code convertClassifyNodeList gives goods-classify entries.
            list.add(new NodeBo(1002, i, "0", masterBo));
            i++;
        }
        return list;
    }

    public ArrayList<NodeBo<String, Object>> convertMasterNodeList(List<MasterBo> masterBos) {
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if(masterBos==null){
            return null;
        }
        if(masterBos.size()<=0){
            return list;
        }
        int i=1;
        for (MasterBo masterBo: masterBos) {
            list.add(new NodeBo(1000, i, "0", masterBo));
            i++;
        }
        return list;
    }
    public ArrayList<NodeBo<String, Object>> convertClassifyNodeList(List<GoodsClassifyBo> classifyBos) {
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if(classifyBos==null){
            return null;
        }
        if(classifyBos.size()<=0){
            return list;
        }
        int i=1;
        for (GoodsClassifyBo classifyBo: classifyBos) {
            list.add(new NodeBo(1002, i, "0", classifyBo));
            i++;
        }
        return list;
    }
    /**
     * The output always starts with a fixed node at position 1 that holds only a dictionary name.
     * After it come the items of each leading type whose key is cms_artist_search_condition_3.
     */
    public ArrayList<NodeBo<String, Object>> convertPopList2Node(List<DictionaryTypeBo> beans) {
        int i=1;
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if(beans==null){
            return null;
        }
        if(beans.size()<=0){
            return list;
        }
        DictionaryBo d=new DictionaryBo();
        d.setDictName("仅显示提供定制服务的非遗大师");
        list.add(new NodeBo(1000, 1, "0", d));

        for (DictionaryTypeBo b:beans) {
            // The first null type or the first type with another key ends the loop, so no later
            // type is read even if its key matches.
            if(b==null || !b.getKey().equals("cms_artist_search_condition_3") ){
                break;
            }

            List<DictionaryBo> itemList = b.getList();
            for (DictionaryBo bo:itemList) {
                // All items of one type share that type's position, and i starts at 1. With two
                // matching types of 3 and 2 items, the fixed node and the first three items sit at
                // position 1, and the last two items sit at position 2.
                list.add(new NodeBo(1000, i, "0", bo));
            }
            i++;
        }
        return list;
    }

    /**
     * 标签转换成Node
     */
    public ArrayList<NodeBo<String, Object>> convertTagList2Node(String tagList) {
        int i=1;
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if(tagList==null){
            return list;
        }

        //分割字符串
        String[] strings = tagList.split(",");
        for (String s:strings) {
            if(s==null || s.length()<=0){
                continue;
            }
            list.add(new NodeBo(1000, i, "0", s));
            i++;
        }
        return list;
    }
}
