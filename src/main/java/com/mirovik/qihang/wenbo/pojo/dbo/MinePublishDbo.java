/*
 * Turns a user's published items into list nodes, picking an Article2Bo type for each item from
 * its document type, its feed info and, for forwards, the referenced item. Each node carries a
 * running number as its version string, data "0" and the source item, and is added through
 * createNodeBo. Items that match no branch add no node.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MinePublishDbo {
    public static MinePublishDbo getInstance(){
        return MinePublishDbo.Holder.mInstance;
    }

    private static class Holder {
        private static MinePublishDbo mInstance = new MinePublishDbo();
    }

    private MinePublishDbo(){

    }

    /**
     * Returns null, not an empty list, when the input is null; null entries are skipped without
     * taking a number.
     */
    public List<NodeBo<String, Object>> sortDocumentType(@Nullable List<MinePublishBo> minePublishBos){
        ArrayList<NodeBo<String, Object>> result = new ArrayList<NodeBo<String, Object>>();
        if (minePublishBos == null){
            return null;
        }
        // The counter starts at 1 and rises once for each pass that reaches the end of the loop,
        // including passes that matched no type; video comments and video forwards add a node but
        // leave it unchanged. Example: a video comment followed by a long post both get "1".
        int i = 1;
        for (MinePublishBo publishBo : minePublishBos) {
            if (publishBo == null){
                continue;
            }
            // Document type 25 is split by feed info; the video flag is checked before the feed
            // type, so a video item of feed type 1 becomes VIDEO_COMMENT.
            if (publishBo.getDocumentType() == 25) {
                if  (publishBo.getFeedInfo() != null && publishBo.getFeedInfo().getWithVideo() == 1){ //视频评论
                    createNodeBo(result, Article2Bo.VIDEO_COMMENT, i + "", "0", publishBo);
                    // 视频项不占用序号
                    continue;
                } else if (publishBo.getFeedInfo() != null && publishBo.getFeedInfo().getFeedType() == 21){//*拾贝评论
                    createNodeBo(result, Article2Bo.COLLECTION_COMMENT, i + "", "0", publishBo);
                } else if (publishBo.getFeedInfo() != null && publishBo.getFeedInfo().getFeedType() == 3){//样本评论
                    createNodeBo(result, Article2Bo.SAMPLE_COMMENT, i + "", "0", publishBo);
                } else if (publishBo.getFeedInfo() != null && (publishBo.getFeedInfo().getFeedType() == 1 || publishBo.getFeedInfo().getFeedType() == 2)){//长文评论
                    createNodeBo(result, Article2Bo.LONG_COMMENT, i + "", "0", publishBo);
                } else if (publishBo.getFeedInfo() != null) {
                    publishBo.getFeedInfo().getFeedType();
                }
            } else {
                // An item counts as a forward only when its referenced item and ref id are present
                // and the ref type is non-zero; otherwise it falls through to the plain feed-type
                // checks.
                if (publishBo.getFeedInfo() != null && publishBo.getFeedInfo().getRefItem() != null
                        && publishBo.getFeedInfo().getRefItem().getRefId() != null && publishBo.getFeedInfo().getRefItem().getRefType() != 0){//转发
                    if (publishBo.getFeedInfo().getRefItem().getWithVideo() == 1){//视频转发
                        createNodeBo(result, Article2Bo.VIDEO_FORWARDING, i + "", "0", publishBo);
                        continue;
                    } else {
                        if  (publishBo.getFeedInfo().getRefItem().getRelic() != null && publishBo.getFeedInfo().getRefItem().getRefType() == 1){//*拾贝转发
                            createNodeBo(result, Article2Bo.COLLECTION_FORWARDING, i + "", "0", publishBo);
                        } else if (publishBo.getFeedInfo().getRefItem().getRefType() == 3) {
                            if (publishBo.getFeedInfo().getRefItem().getRefFeedType() == 3) {//普通样本转发
                                createNodeBo(result, Article2Bo.SAMPLE_FORWARDING, i + "", "0", publishBo);
                            } else if (publishBo.getFeedInfo().getRefItem().getRefFeedType() == 1
                                    || publishBo.getFeedInfo().getRefItem().getRefFeedType() == 2){
                                createNodeBo(result, Article2Bo.LONG_FORWARDING, i + "", "0", publishBo);
                            }
                        } else if (publishBo.getFeedInfo().getRefItem().getRefType() != 2){
                            createNodeBo(result, Article2Bo.SAMPLE_FORWARDING, i + "", "0", publishBo);//普通转发
                        }
                    }
                } else if (publishBo.getFeedInfo() != null && (publishBo.getFeedInfo().getFeedType() == 1 || publishBo.getFeedInfo().getFeedType() == 2)){//长文
                    createNodeBo(result, Article2Bo.LONG, i + "", "0", publishBo);
                } else if (publishBo.getFeedInfo() != null && publishBo.getFeedInfo().getWithVideo() == 1){//视频
                    createNodeBo(result, Article2Bo.VIDEO, i + "", "0", publishBo);
                } else if (publishBo.getFeedInfo() != null && publishBo.getFeedInfo().getFeedType() == 3){//普通样本列表
                    createNodeBo(result, Article2Bo.SAMPLE, i + "", "0", publishBo);
                }
            }
            i ++;
        }
        return result;
    }

    /**
     * Builds the node through the raw NodeBo constructor with type, version, data and the item,
     * then appends it to the caller's list.
     */
    public void createNodeBo(ArrayList<NodeBo<String, Object>> target, int type, String version, Object data,  MinePublishBo minePublishBo){
        NodeBo<String, Object> nodeBo = new NodeBo(type, version, data, minePublishBo);
        target.add(nodeBo);
    }

}
