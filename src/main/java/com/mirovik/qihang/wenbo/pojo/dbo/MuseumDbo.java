/*
 * Lays out museum entries as a three-column grid of NodeBo cells (TYPE_LEFT, TYPE_MIDDLE,
 * TYPE_RIGHT) followed by one bottom node chosen by the mode string. setMuseum2NodeList builds a
 * nine-cell first page: it pads the entries with blank cells, or, when there are no museums yet,
 * adds nine placeholder cells that carry the list data. addMuseum2NodeList builds a page that
 * completes the last row and then adds one blank row. Both mark the data with the mode, keep only
 * entries whose source type matches it, and finish through addBottom.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.MuseumBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.no.MuseumListNo;

import java.util.ArrayList;

public class MuseumDbo {
    private MuseumDbo(){

    }
    public static MuseumDbo getInstance(){
        return Holder.mInstance;
    }
    private static class Holder {
        private static MuseumDbo mInstance = new MuseumDbo();
    }
    /**
     * Mode and source type pair up as creation 1, manual 2, collection 3 and master 4; an entry
     * with any other source type gets no cell.
     */
    public ArrayList<NodeBo<String, Object>> setMuseum2NodeList(MuseumListNo.Data data, String type, int version){
        ArrayList<NodeBo<String,Object >> nodeBos = new ArrayList<>();
        data.setEnableClick(true);
        data.setMode(type);
        // A list whose first entry has id -1 is handled like an empty list, by the placeholder
        // branch.
        if (data != null && data.getList() != null && data.getList().size() > 0 && data.getList().get(0).getId() != -1){
            //已有博物院
            int i = 0;
            int size = data.getList().size();
            // Padding is counted against the total list size, not the number of matched cells;
            // with more than nine entries this value is negative and the padding loop never runs.
            int blankSize = 9 - size;

            for (; i < size; i++) {
                MuseumBo museumBo = data.getList().get(i);
                // The column comes from the index in the whole list, so skipped entries still
                // advance the column.
                int position = i % 3;
                if (type.equals("type_museum_creation") && museumBo.getSourceType() == 1){
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);
                } else if (type.equals("type_museum_manual") && museumBo.getSourceType() == 2){
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);

                } else if (type.equals("type_museum_collection") && museumBo.getSourceType() == 3){ //我的收藏
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);
                } else if (type.equals("type_museum_master") && museumBo.getSourceType() == 4){ //大师橱窗
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);
                }
            }
            // With no matching entries the list is returned empty, with no padding and no bottom
            // node.
            if (nodeBos.size() <= 0){
                return  nodeBos;
            }
            //用空白项补满九格
            for (int j = blankSize; j >= 1; j--) {
                // Counting j down makes j % 3 equal (3 - column) % 3 for the cell being filled.
                // That is why 1 maps to TYPE_RIGHT and 2 to TYPE_MIDDLE here, matching addMuseumByType.
                // Example: after 4 items, j = 5 fills column 1 with TYPE_MIDDLE.
                int position = j % 3;
                if (position == 0){
                    nodeBos.add(new NodeBo<>(MuseumBo.TYPE_LEFT, "1", "0", null));
                } else if (position == 1){
                    nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", null));
                } else if (position == 2){
                    nodeBos.add(new NodeBo<>(MuseumBo.TYPE_MIDDLE, "1", "0", null));
                } else {
                    nodeBos.add(new NodeBo<>(MuseumBo.TYPE_LEFT, "1", "0", null));
                }
            }
            // The bottom node's data is flagged as first page only when version is 1.
            addBottom(nodeBos, type, data, version == 1);
            return nodeBos;
        }
        else {
            // For a version above 1, the -1 id of the first entry is rewritten to 0 in the
            // caller's data before the placeholders are built.
            if (data != null && data.getList() != null && data.getList().size() > 0 && data.getList().get(0).getId() == -1 && version > 1){
                data.getList().get(0).setId(0);
            }
            //未添加过博物院
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_LEFT, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_MIDDLE, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_LEFT, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_MIDDLE, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_LEFT, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_MIDDLE, "1", "0", data));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", data));
            addBottom(nodeBos, type, data, version == 1);
            return nodeBos;
        }
    }
    public ArrayList<NodeBo<String, Object>> addMuseum2NodeList(MuseumListNo.Data data, String type){
        ArrayList<NodeBo<String,Object >> nodeBos = new ArrayList<>();
        data.setMode(type);
        // Returns an empty list when the list is empty or null, or when it starts with id -1; no
        // placeholders or bottom node are added.
        if (data != null && data.getList() != null && data.getList().size() > 0 && data.getList().get(0).getId() != -1){
            //您添加了博物院
            int i = 0;
            int size = data.getList().size();
            // This is the number of blanks needed to finish the current row: 4 entries give (3 -
            // 1) % 3 = 2, 5 entries give 1, and multiples of 3 give 0.
            int blankSize = (3 - size % 3) % 3;

            for (; i < size; i++) {
                MuseumBo museumBo = data.getList().get(i);
                int position = i % 3;
                if (type.equals("type_museum_creation") && museumBo.getSourceType() == 1){
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);
                } else if (type.equals("type_museum_manual") && museumBo.getSourceType() == 2){
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);

                } else if (type.equals("type_museum_collection") && museumBo.getSourceType() == 3){ //我的收藏
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);
                } else if (type.equals("type_museum_master") && museumBo.getSourceType() == 4){ //大师橱窗
                    nodeBos = addMuseumByType(position, museumBo, nodeBos);
                }
            }
            if (nodeBos.size() <= 0){
                return  nodeBos;
            }
            //补齐当前行，再追加一整行空白项
            if (blankSize == 1){
                nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", null));
            } else {
                for (int j = 0; j < blankSize; j++) {
                    if (j == 0){
                        nodeBos.add(new NodeBo<>(MuseumBo.TYPE_MIDDLE, "1", "0", null));
                    } else {
                        nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", null));
                    }
                }
            }
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_LEFT, "1", "0", null));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_MIDDLE, "1", "0", null));
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", null));
            // Pages built here never set the first-page flag.
            addBottom(nodeBos, type, data, false);
            return nodeBos;
        }
        return nodeBos;
    }
    /**
     * Stores needHead on the data as the first-page flag, then adds TYPE_BOTTOM_2 for creation and
     * TYPE_BOTTOM_1 for manual, collection and master; any other mode adds no bottom node.
     */
    private void addBottom(ArrayList<NodeBo<String,Object >> nodeBos, String type, MuseumListNo.Data data, boolean needHead){
        data.setFirstPage(needHead);
        if (type.equals("type_museum_creation")){
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_BOTTOM_2, "1", "0", data));
        } else if (type.equals("type_museum_manual")){
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_BOTTOM_1, "1", "0", data));
        } else if (type.equals("type_museum_collection")){ //我的收藏
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_BOTTOM_1, "1", "0", data));
        } else if (type.equals("type_museum_master")){ //大师橱窗
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_BOTTOM_1, "1", "0", data));
        }

    }

    /**
     * Appends to the given list and returns that same list; any position other than 0 or 1 yields
     * TYPE_RIGHT.
     */
    private ArrayList<NodeBo<String, Object>> addMuseumByType(int position, MuseumBo museumBo, ArrayList<NodeBo<String, Object>> nodeBos) {
        if (position == 0){
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_LEFT, "1", "0", museumBo));
        } else if (position == 1){
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_MIDDLE, "1", "0", museumBo));
        } else {
            nodeBos.add(new NodeBo<>(MuseumBo.TYPE_RIGHT, "1", "0", museumBo));
        }
        return nodeBos;
    }
}
