/*
 * Tracks the images picked for each comment entry, keyed by an Integer position. Each ItemBean
 * holds the chosen picker images and a list of uri strings that getUriStr joins into one string.
 * The outer class owns the table and sums counts across it, while the nested ItemBean reads the
 * shared static limit of three to report how many more images it may take.
 */
package com.dm.dyd.model.order;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CommentImageBean {
    private Hashtable<Integer, ItemBean> imageBeanHashtable = new Hashtable<>();

    public Hashtable<Integer, ItemBean> getImageBeanHashtable() {
        return imageBeanHashtable;
    }

    public void addImageBeanHashtable(Integer key, ItemBean itemBean) {
        imageBeanHashtable.put(key, itemBean);
    }

    private static final int maxImgCount = 3;

    public int getMaxImgCount() {
        return maxImgCount;
    }
    public int getImageNum(){
        int num = 0;
        // Looks up keys 0 through size()-1, so entries are expected under consecutive keys from 0;
        // with keys 0 and 1 holding 2 and 1 images the total is 3.
        for(int i =0;i<imageBeanHashtable.size();i++){

            num+=imageBeanHashtable.get(i).getCurrentCount();
        }
        return num;
    }

    public static class ItemBean {
        private int currentCount = 0;
        private List<ImageItem> imageItemsList = new ArrayList<>();
        private List<String> uriList = new ArrayList<>();

        public void clear() {
            currentCount = 0;
            imageItemsList.clear();
        }

        public int getChoiceCount() {
            // Remaining picks for this item: with one image already chosen, 3 - 1 = 2.
            return maxImgCount - currentCount;
        }


        public List<ImageItem> getImageItemsList() {
            return imageItemsList;
        }

        public void addImageItemsList(List<ImageItem> imageItemsList) {
            this.imageItemsList.addAll(imageItemsList);
            // The count follows the whole list after appending, so adding 2 images to a list of 1
            // sets it to 3.
            currentCount = this.imageItemsList.size();
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public int getCurrentCount() {
            return currentCount;
        }

        public String getUriStr() {
            String imgStr = "";
            for (String item : uriList) {
                imgStr += item;
                imgStr += "*";
            }
            // Drops the trailing separator: ["a","b"] gives "a*b", and an empty list gives ""
            // because the trim is skipped.
            if (imgStr.length() > 0) {
                imgStr = imgStr.substring(0, imgStr.length() - 1);
            }
            // Reading the string consumes it: the list is emptied, so a second call returns ""
            // until new uris are added.
            uriList.clear();
            return imgStr;
        }

        public void addItem2UriList(int position, String uri) {
            uriList.add(uri);
        }
    }

}
