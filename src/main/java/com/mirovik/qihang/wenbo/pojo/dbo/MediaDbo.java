/*
 * Turns media JSON and server media records into ImageBo, VideoBo and VoiceBo objects, and turns
 * those back into JSON strings through the shared GsonUtils instance. Parsing failures are printed
 * and reported as null. The plural Media2* methods build one object per inner list through the
 * singular ones and drop the nulls. Index helpers map an item position to the matching image
 * position.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.pojo.bo.VoiceBo;
import com.mirovik.qihang.wenbo.pojo.po.WBFile;
import com.mirovik.qihang.wenbo.pojo.po.WBVideo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MediaDbo {

    private static class Holder {
        private static MediaDbo mInstance = new MediaDbo();
    }

    public static MediaDbo getInstance() {
        return Holder.mInstance;
    }

    private MediaDbo() {
    }
    //<editor-fold desc="图片处理">
    public ImageBo json2Image(String imageJson) {
        if(imageJson==null){
            return null;
        }
        // A JSON parse failure is caught here, so callers get null both for null input and for
        // malformed JSON.
        try {
            ImageBo callBack = GsonUtils.getInstance().fromJson(imageJson, ImageBo.class);
            return callBack;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<ImageBo> json2ImageBoList(String json) {
        if(json==null){
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<ImageBo>, so Gson
            // builds ImageBo elements and not untyped maps.
            Type type = new TypeToken<ArrayList<ImageBo>>() {}.getType();
            ArrayList<ImageBo> callBack = (ArrayList<ImageBo>) GsonUtils.getInstance().fromJson(json, type);
            return callBack;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ImageBo json2ImageList(String json) {
        if(json==null){
            return null;
        }
        try {
            Type type = new TypeToken<ArrayList<ImageBo>>() {}.getType();
            ArrayList<ImageBo> list = (ArrayList<ImageBo>) GsonUtils.getInstance().fromJson(json, type);
            // Only the first image is kept. A JSON array with no elements, or the JSON literal
            // null, gives null.
            ImageBo callBack = (list == null || list.isEmpty()) ? null : list.get(0);

            return callBack;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold desc="视频处理">

    /**
     * json转视频对象
     */
    public VideoBo json2Video(String json){
        if(json==null){
            return null;
        }
        try {
            VideoBo callBack = GsonUtils.getInstance().fromJson(json, VideoBo.class);
            return callBack;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold desc="item类型转化">
    public ArrayList<String> mediaList2Images(ArrayList<MediaBo> list) {
        ArrayList<String> images = new ArrayList<>();
        if(list==null){
            return images;
        }
        try {
            for (MediaBo bo:list) {
                // Only media of type 4 are taken as images, and every other type is skipped.
                if(bo.getMediaType()==4){
                    //如果是图片
                    ImageBo image = null;
                    try {
                        // The inner catch makes one bad metadata string drop only that item, not
                        // the whole result.
                        image = GsonUtils.getInstance().fromJson(bo.getMediaUrlMeta(), ImageBo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(image!=null){
                        // Each accepted image adds its getO() value, so the result is a list of
                        // plain strings and not serialized ImageBo objects.
                        images.add(image.getO());
                    }
                }
            }
            return images;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the outer catch fires. This null differs from the empty list returned
        // for null input.
        return null;
    }

    /**
     * 媒体文件转图片
     */
    public ArrayList<String> Media2Images(@Nullable ArrayList<ArrayList<ServerMediaBo>> mediaBos) {
        if(mediaBos==null){
            return null;
        }
        ArrayList<String> Images = new ArrayList<>();

        for (ArrayList<ServerMediaBo> serverMediaBo:mediaBos) {
            // Media2Image returns null only for a null inner list. Any other inner list adds an
            // entry, even when none of its sizes matched.
            ImageBo image = Media2Image(serverMediaBo);
            if(image!=null){
                Images.add(GsonUtils.getInstance().toJson2(image));
            }
        }
        return Images;
    }

    /**
     * 嵌套list转化成image
     */
    public ImageBo Media2Image(@Nullable ArrayList<ServerMediaBo> mediaBo) {
        if(mediaBo==null){
            return null;
        }
        ImageBo image = new ImageBo();

        for (ServerMediaBo bo:mediaBo) {
            // Records with a size type not listed are ignored. If a size type repeats, the later
            // URL overwrites the earlier one.
            switch (bo.getSizetype()) {
                case "original" : //原图
                    image.setO(bo.getUrl());
                    break;
                case "L" : //大图
                    image.setL(bo.getUrl());
                    break;
                case "M"://中图
                    image.setM(bo.getUrl());
                    break;
                case "S"://小图
                    image.setS(bo.getUrl());
                    break;
                default:
                    break;
            }
        }
        return image;
    }
    public VideoBo Media2Video(@Nullable ArrayList<ServerMediaBo> videoBo) {
        if(videoBo==null){
            return null;
        }
        VideoBo video = new VideoBo();

        for (ServerMediaBo bo:videoBo) {
            switch (bo.getSizetype()) {
                // The original record supplies the playback URL and the frame record supplies the
                // cover URL. Every other size type is ignored.
                case "original" : //视频
                    video.setUrl(bo.getUrl());
                    break;
                case "frame" : //封面
                    video.setCoverUrl(bo.getUrl());
                    break;
                default:
                    break;
            }
        }
        return video;
    }


    public VoiceBo Media2Voice(@Nullable ArrayList<ServerMediaBo> videoBo) {
        if(videoBo==null || videoBo.size()<=0){
            return null;
        }
        VoiceBo voiceBo = new VoiceBo();
        // Only the first record is read, and any further records in the list are ignored.
        ServerMediaBo mediaBo = videoBo.get(0);
        voiceBo.setUrl(mediaBo.getUrl());
        voiceBo.setFileType(mediaBo.getFiletype());
        return voiceBo;
    }
    public ArrayList<String> Media2Videos(ArrayList<ArrayList<ServerMediaBo>> mediaBos) {
        if(mediaBos==null){
            return null;
        }
        ArrayList<String> videos = new ArrayList<>();

        for (ArrayList<ServerMediaBo> serverMediaBo:mediaBos) {
            VideoBo vede = Media2Video(serverMediaBo);
            if(vede!=null){
                videos.add(GsonUtils.getInstance().toJson2(vede));
            }
        }
        return videos;
    }
    public ArrayList<String> Media2Videos(ArrayList<ArrayList<ServerMediaBo>> mediaBos, ArrayList<WBFile> wbMedias) {
        if(mediaBos==null){
            return null;
        }
        ArrayList<String> videos = new ArrayList<>();

        for (int i = 0; i < mediaBos.size(); i++) {
            ArrayList<ServerMediaBo> serverMediaBo = mediaBos.get(i);
            VideoBo vede = Media2Video(serverMediaBo);

            WBVideo video = null;
            // Videos are paired with wbMedias by index, and the duration is copied only when a
            // WBVideo sits at the same index. With 3 video lists and 2 wbMedias, the third video
            // is serialized without a duration.
            if(wbMedias.size()>i && wbMedias.get(i) instanceof WBVideo){
                video = (WBVideo) wbMedias.get(i);
            }
            if(vede!=null){
                if(video!=null){
                    //添加时长信息
                    vede.setDuration(video.getDuration());
                }
                videos.add(GsonUtils.getInstance().toJson2(vede));
            }
        }
        return videos;
    }

    public ArrayList<String> Media2Voices(@Nullable ArrayList<ArrayList<ServerMediaBo>> mediaBos) {
        if(mediaBos==null){
            return null;
        }
        ArrayList<String> voices = new ArrayList<>();

        for (ArrayList<ServerMediaBo> serverMediaBo:mediaBos) {
            VoiceBo voice = Media2Voice(serverMediaBo);
            if(voice!=null){
                // Media2Voice gives null for null or empty inner lists, so those lists add no
                // entry.
                voices.add(GsonUtils.getInstance().toJson2(voice));
            }
        }
        return voices;
    }
    /**
     * Finds the first exact string match and returns its index.
     */
    public int findPosFromImageList(ArrayList<String> imageList, String imageString) {
        for (int i = 0; i < imageList.size(); i++) {
            if(imageString.equals(imageList.get(i))){
                return i;
            }
        }
        // A missing image also yields 0, so callers cannot tell it apart from a match at index 0.
        return 0;
    }

    public int findImagePosFromMediaList(ArrayList<MediaBo> mediaBos, int item_pos) {
        int imagePos=0;
        if(mediaBos!=null && mediaBos.size()>=item_pos){
            // Counts type-4 items from index 0 through item_pos inclusive. For types [4, 1, 4] and
            // item_pos 2 the result is 2, a 1-based image count.
            for (int i=0; i<item_pos+1;i++){
                MediaBo mediaBo=mediaBos.get(i);
                if(mediaBo.getMediaType()==4){
                    imagePos++;
                }
            }
        }
        return imagePos;
    }
    //</editor-fold>
}
