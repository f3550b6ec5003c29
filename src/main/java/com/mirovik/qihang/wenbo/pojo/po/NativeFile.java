/*
 * Groups local media files under a name and a cover path, collecting WBFile entries, including
 * WBVideo ones, in one list. With the takePhoto constructor, the list starts with one placeholder
 * entry, which getCount leaves out. The add methods append in call order, and a Robust patch can
 * take over each of them via changeQuickRedirect.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class NativeFile implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        /**
         * Starts empty. getFiles returns it without copying, so changes made through that list
         * affect getCount.
         */
        private ArrayList<WBFile> files = new ArrayList<>();
        private boolean takePhoto;
        public String coverPath;//封面

        /**
         * Leaves takePhoto false and files empty, so getCount reports exactly the files added
         * later.
         */
        public NativeFile(String name, String coverPath) {
            this.name = name;
            this.coverPath = coverPath;
        }

        /**
         * Leaves name and coverPath null; the placeholder is added only when the flag is true.
         */
        public NativeFile(boolean takePhoto){
            this.takePhoto = takePhoto;
            // placeholder entry for the take-photo item
            if(takePhoto)
            files.add(new WBFile("",""));
        }

        public void addFile(String coverPath, String path){
            if (PatchProxy.proxy(new Object[]{coverPath, path}, this, changeQuickRedirect, false, 12372, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            files.add(new WBFile(coverPath, path));
        }

        public void addFile(WBFile file){
            if (PatchProxy.proxy(new Object[] { file }, this, changeQuickRedirect, false, 12373, new Class[] { WBFile.class }, Void.TYPE).isSupported) {
                return;
            }
            this.files.add(file);
        }

        public void addVideo(String path1, String path2, long size, long duration)
        {
            if (PatchProxy.proxy(new Object[] { path1, path2, new Long(size), new Long(duration) }, this, changeQuickRedirect, false, 12375, new Class[] { String.class, String.class, Long.TYPE, Long.TYPE }, Void.TYPE).isSupported)
            {
                return;
            }
            // WBVideo goes into the WBFile list, so it is a WBFile subtype and comes back through
            // getFiles as a WBFile.
            this.files.add(new WBVideo(path1, path2, size, duration));
        }

    /**
     * Example: built with true and given two addFile calls, the list holds 3 entries and this
     * returns 2. The subtraction relies on the placeholder being present whenever takePhoto is
     * true, which setTakePhoto and setFiles do not keep in step.
     */
    public int getCount()
    {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12374, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // the take-photo placeholder is not counted
            return takePhoto ? files.size() - 1 : files.size();
    }

        public String getCoverPath()
        {
            return this.coverPath;
        }

        public ArrayList<WBFile> getFiles()
        {
            return this.files;
        }

        public String getName()
        {
            return this.name;
        }

        public boolean isTakePhoto() {
            return this.takePhoto;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setFiles(ArrayList<WBFile> files) {
            this.files = files;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTakePhoto(boolean takePhoto) {
            this.takePhoto = takePhoto;
        }
}
