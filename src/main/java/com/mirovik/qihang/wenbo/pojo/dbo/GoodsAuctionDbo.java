/*
 * Builds the flat node lists behind an auction item's detail view and parses its rich-text content
 * into child nodes. convertData2AuctionDetail lays out three groups: an optional item node, an
 * expanded "简介" catalog with the item's content as its one child, and an expanded "作品细节" catalog
 * whose children are the media entries. Node ids and parent ids are strings taken from a running
 * counter. json2RichNodeList decodes a JSON array of content entries with Gson and makes each
 * entry a child of a given node. Both methods are reached through one lazily created shared
 * instance.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.google.gson.reflect.TypeToken;
import com.mirovik.qihang.wenbo.pojo.bo.CatalogBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.po.Node;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GoodsAuctionDbo {
    /**
     * The instance is built when Holder is first loaded, which the JVM does on the first call
     * here, so it is created lazily and only once.
     */
    public static GoodsAuctionDbo getInstance() {
        return GoodsAuctionDbo.Holder.mInstance;
    }

    /**
     * 数据转换：拍品详情数据->NodeBo列表
     *
     * @param goodsBo 拍品数据
     * @param list    作品细节的媒体列表
     * @return 拍品详情的NodeBo列表
     */
    public ArrayList<NodeBo<String, Object>> convertData2AuctionDetail(GoodsAuctionBo goodsBo, ArrayList<MediaBo> list) {
        ArrayList docs = new ArrayList<>();

        // Counter behind node ids. With goodsBo present the item gets "1", the intro catalog "2",
        // its content child "20", the details catalog "3" and every media child "30". Without
        // goodsBo each id shifts down by one, giving "1", "10", "2" and "20".
        int viewType = 0;
        if (null != goodsBo) {
            viewType += 1;
            NodeBo<String, Object> nodeBo = new NodeBo<>(1005, String.valueOf(viewType), String.valueOf(viewType - 1), goodsBo);
            docs.add(nodeBo);
        }
        viewType += 1;

        CatalogBo cataLogBo = new CatalogBo();
        cataLogBo.setName("简介");
        NodeBo<String, Object> nodeBoCataLogBo = new NodeBo<>(1010, String.valueOf(viewType), String.valueOf(0), cataLogBo);
        nodeBoCataLogBo.setExpand(true);
        docs.add(nodeBoCataLogBo);

        // A child takes the catalog's id followed by "0" as its own id, and the catalog id as its
        // parent id.
        int parentPoint = viewType;
        ArrayList<Node> childrenCataLogBo = new ArrayList<>();
        NodeBo<String, Object> nodeBoCatalog = new NodeBo<>(1009, parentPoint + "0", String.valueOf(parentPoint), null != goodsBo ? goodsBo.getContent() : null);
        nodeBoCatalog.setParent(nodeBoCataLogBo);
        childrenCataLogBo.add(nodeBoCatalog);
        nodeBoCataLogBo.setChildren(childrenCataLogBo);
        docs.addAll(childrenCataLogBo);
        viewType += childrenCataLogBo.size();

        CatalogBo cataLogBoPic = new CatalogBo();
        cataLogBoPic.setName("作品细节");
        NodeBo<String, Object> nodeBoCatalogPic = new NodeBo<>(1010, String.valueOf(viewType), String.valueOf(0), cataLogBoPic);
        nodeBoCatalogPic.setExpand(true);
        docs.add(nodeBoCatalogPic);

        // A null media list still leaves the details catalog in the result, with no children set.
        if (null != list) {
            int parent = viewType;
            ArrayList<Node> catalogChildPic = new ArrayList<>();

            for (MediaBo mediaBo : list) {
                NodeBo<String, Object> nodeBoCatalogPictures = new NodeBo<>(1007, parent + "0", String.valueOf(parent), mediaBo.getMediaUrlMeta());
                nodeBoCatalogPictures.setParent(nodeBoCatalogPic);
                catalogChildPic.add(nodeBoCatalogPictures);
            }
            nodeBoCatalogPic.setChildren(catalogChildPic);
            docs.addAll(catalogChildPic);
        }

        return docs;
    }

    /**
     * 富文本解析
     */
    public ArrayList<NodeBo<String, Object>> json2RichNodeList(String content, NodeBo nodeBo) {
        ArrayList<NodeBo<String, Object>> result = null;
        try {
            Type type = new TypeToken<ArrayList<GoodsContentBo>>() {
            }.getType();
            ArrayList<GoodsContentBo> temp = (ArrayList<GoodsContentBo>) GsonUtils.getInstance().fromJson(content, type);

            if (temp != null) {
                ArrayList nodes = new ArrayList<>();
                for (int i = 0; i < temp.size(); ++i) {
                    GoodsContentBo goodsContentBo = temp.get(i);
                    Node childNode;
                    // Entries of type 2 become 1007 nodes and all other types become 1009 nodes.
                    // Child ids append the index to the parent id, so a parent "2" with three
                    // entries yields "20", "21" and "22".
                    if (goodsContentBo.getType() == 2)
                        childNode = new NodeBo<>(1007, nodeBo.getId() + "" + i, String.valueOf(nodeBo.getId()), goodsContentBo.getContent());
                    else
                        childNode = new NodeBo<>(1009, nodeBo.getId() + "" + i, String.valueOf(nodeBo.getId()), goodsContentBo.getContent());
                    childNode.setParent(nodeBo);
                    nodes.add(childNode);
                }
                result = nodes;
            }
        } catch (Exception e) {
            // Any exception, including malformed JSON or a null nodeBo, is printed and yields null
            // rather than a partial list. Null is also returned when parsing produces no list.
            e.printStackTrace();
        }
        return result;
    }

    private static class Holder {
        private static GoodsAuctionDbo mInstance = new GoodsAuctionDbo();
    }

    private GoodsAuctionDbo() {
    }
}
